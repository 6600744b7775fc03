/*
 * Binds and releases the four row views of an ItemHolder. The constructor looks up each view by id
 * inside the row's root view and stores it in the holder's fields, and unbind clears those fields
 * again. ItemHolder's constructor reaches this class through ButterKnife.bind.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class ShopManagementOrderDetailsActivity$ItemHolder_ViewBinding implements Unbinder {
  private ShopManagementOrderDetailsActivity.ItemHolder target;

  /**
   * The source must be the inflated row layout, because every id below is searched for inside it.
   */
  public ShopManagementOrderDetailsActivity$ItemHolder_ViewBinding(ShopManagementOrderDetailsActivity.ItemHolder target, View source) {
    this.target = target;

    // The quoted field text names the field in the error raised when the id is missing or the view
    // has a different type.
    target.tvOrderCommodityImg = Utils.findRequiredViewAsType(source, R.id.tvOrderCommodityImg, "field 'tvOrderCommodityImg'", ImageView.class);
    target.tvOrderCommodityName = Utils.findRequiredViewAsType(source, R.id.tvOrderCommodityName, "field 'tvOrderCommodityName'", TextView.class);
    target.tvOrderCommodityMoney = Utils.findRequiredViewAsType(source, R.id.tvOrderCommodityMoney, "field 'tvOrderCommodityMoney'", TextView.class);
    target.tvOrderCommodityNum = Utils.findRequiredViewAsType(source, R.id.tvOrderCommodityNum, "field 'tvOrderCommodityNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopManagementOrderDetailsActivity.ItemHolder target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderCommodityImg = null;
    target.tvOrderCommodityName = null;
    target.tvOrderCommodityMoney = null;
    target.tvOrderCommodityNum = null;
  }
}
