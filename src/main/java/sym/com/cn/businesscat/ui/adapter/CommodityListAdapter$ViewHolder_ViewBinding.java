/*
 * Connects each view field of the commodity row holder to its view in an inflated row layout, and
 * later releases those references. The constructor looks up every view by resource id beneath the
 * given source view and stores it in the holder field of the matching type. unbind clears the same
 * fields and the stored target. Construction must come before unbind, and unbind can succeed only
 * once per instance.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class CommodityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set in the constructor and cleared by unbind, which uses
   * null here to detect a repeated call.
   */
  private CommodityListAdapter.ViewHolder target;

  /**
   * Runs on the UI thread because it reads the view tree. source is the row's root view, and every
   * lookup searches beneath it.
   */
  @UiThread
  public CommodityListAdapter$ViewHolder_ViewBinding(CommodityListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is absent under source, or the view is not of the
    // requested class, the call throws with the quoted field name in its message. The row layout
    // must therefore contain all twenty ids.
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPrice'", TextView.class);
    target.tvCommodityNumber = Utils.findRequiredViewAsType(source, R.id.tvCommodityNumber, "field 'tvCommodityNumber'", TextView.class);
    target.tvCommodityStatus = Utils.findRequiredViewAsType(source, R.id.tvCommodityStatus, "field 'tvCommodityStatus'", TextView.class);
    target.ivCommodityImg = Utils.findRequiredViewAsType(source, R.id.ivCommodityImg, "field 'ivCommodityImg'", ImageView.class);
    target.tvCommodityNmae = Utils.findRequiredViewAsType(source, R.id.tvCommodityNmae, "field 'tvCommodityNmae'", TextView.class);
    target.tvCommodityMoney = Utils.findRequiredViewAsType(source, R.id.tvCommodityMoney, "field 'tvCommodityMoney'", TextView.class);
    target.tvCommoditySalePrice = Utils.findRequiredViewAsType(source, R.id.tvCommoditySalePrice, "field 'tvCommoditySalePrice'", TextView.class);
    target.tvCommodityOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvCommodityOriginalPrice, "field 'tvCommodityOriginalPrice'", TextView.class);
    target.tvWindowCommodity = Utils.findRequiredViewAsType(source, R.id.tvWindowCommodity, "field 'tvWindowCommodity'", TextView.class);
    target.tvHotCommodity = Utils.findRequiredViewAsType(source, R.id.tvHotCommodity, "field 'tvHotCommodity'", TextView.class);
    target.tvNewCommodity = Utils.findRequiredViewAsType(source, R.id.tvNewCommodity, "field 'tvNewCommodity'", TextView.class);
    // This is the only lookup whose resource id is written in snake_case and differs from the
    // field name.
    target.llCommodityLabel = Utils.findRequiredViewAsType(source, R.id.ll_commodity_label, "field 'llCommodityLabel'", LinearLayout.class);
    target.tvCommodityMonthlySalesNum = Utils.findRequiredViewAsType(source, R.id.tvCommodityMonthlySalesNum, "field 'tvCommodityMonthlySalesNum'", TextView.class);
    target.tvCommodityInventoryNum = Utils.findRequiredViewAsType(source, R.id.tvCommodityInventoryNum, "field 'tvCommodityInventoryNum'", TextView.class);
    target.tvCommodityPutOnShelvesBtn = Utils.findRequiredViewAsType(source, R.id.tvCommodityPutOnShelvesBtn, "field 'tvCommodityPutOnShelvesBtn'", TextView.class);
    target.tvCommodityCancelBtn = Utils.findRequiredViewAsType(source, R.id.tvCommodityCancelBtn, "field 'tvCommodityCancelBtn'", TextView.class);
    target.tvCommodityRecommendedManagementBtn = Utils.findRequiredViewAsType(source, R.id.tvCommodityRecommendedManagementBtn, "field 'tvCommodityRecommendedManagementBtn'", TextView.class);
    target.tvCommodityPullOffShelvesBtn = Utils.findRequiredViewAsType(source, R.id.tvCommodityPullOffShelvesBtn, "field 'tvCommodityPullOffShelvesBtn'", TextView.class);
    target.tvCommoditySortBtn = Utils.findRequiredViewAsType(source, R.id.tvCommoditySortBtn, "field 'tvCommoditySortBtn'", TextView.class);
    // The row's root container, to which the adapter attaches its whole-row click listener.
    target.itemRlShopManagementCommodity = Utils.findRequiredViewAsType(source, R.id.itemRlShopManagementCommodity, "field 'itemRlShopManagementCommodity'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copy to a local first, so the instance field can be cleared before the holder's own fields
    // are.
    CommodityListAdapter.ViewHolder target = this.target;
    // A second unbind finds the field already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer references the row's views, so it must not read these fields
    // until a new binding runs.
    target.originalPrice = null;
    target.tvCommodityNumber = null;
    target.tvCommodityStatus = null;
    target.ivCommodityImg = null;
    target.tvCommodityNmae = null;
    target.tvCommodityMoney = null;
    target.tvCommoditySalePrice = null;
    target.tvCommodityOriginalPrice = null;
    target.tvWindowCommodity = null;
    target.tvHotCommodity = null;
    target.tvNewCommodity = null;
    target.llCommodityLabel = null;
    target.tvCommodityMonthlySalesNum = null;
    target.tvCommodityInventoryNum = null;
    target.tvCommodityPutOnShelvesBtn = null;
    target.tvCommodityCancelBtn = null;
    target.tvCommodityRecommendedManagementBtn = null;
    target.tvCommodityPullOffShelvesBtn = null;
    target.tvCommoditySortBtn = null;
    target.itemRlShopManagementCommodity = null;
  }
}
