/*
 * Binds the nine widget fields of an order-management row holder to views found in the inflated
 * row, and clears them again in unbind. ButterKnife.bind in the holder's constructor builds it
 * once per holder. unbind may run only once: a second call throws because the stored holder is
 * already null.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class ShopSearchAdapter$OrderManagementItemViewHolder_ViewBinding implements Unbinder {
  private ShopSearchAdapter.OrderManagementItemViewHolder target;

  public ShopSearchAdapter$OrderManagementItemViewHolder_ViewBinding(
      ShopSearchAdapter.OrderManagementItemViewHolder target, View source) {
    this.target = target;

    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.ivOrderImg = Utils.findRequiredViewAsType(source, R.id.ivOrderImg, "field 'ivOrderImg'", ImageView.class);
    target.tvOrderConsignee = Utils.findRequiredViewAsType(source, R.id.tvOrderConsignee, "field 'tvOrderConsignee'", TextView.class);
    // orderTime and tvOrderTime are separate widgets with separate ids; the adapter writes only
    // tvOrderTime.
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvOrderShopNum = Utils.findRequiredViewAsType(source, R.id.tvOrderShopNum, "field 'tvOrderShopNum'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tvOrderAmount, "field 'tvOrderAmount'", TextView.class);
    target.itemRlShopManagementOrder = Utils.findRequiredViewAsType(source, R.id.itemRlShopManagementOrder, "field 'itemRlShopManagementOrder'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShopSearchAdapter.OrderManagementItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored holder first is what makes a repeated unbind throw
    // IllegalStateException.
    this.target = null;

    target.tvOrderNumber = null;
    target.tvOrderStatus = null;
    target.ivOrderImg = null;
    target.tvOrderConsignee = null;
    target.orderTime = null;
    target.tvOrderTime = null;
    target.tvOrderShopNum = null;
    target.tvOrderAmount = null;
    target.itemRlShopManagementOrder = null;
  }
}
