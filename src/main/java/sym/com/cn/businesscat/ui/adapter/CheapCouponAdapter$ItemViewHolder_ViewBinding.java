/*
 * Connects the five annotated fields of CheapCouponAdapter.ItemViewHolder to views found by id in
 * the row layout, and clears them again in unbind. findRequiredViewAsType fails, naming the field,
 * when a view is missing or has the wrong type.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;

public class CheapCouponAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CheapCouponAdapter.ItemViewHolder target;

  public CheapCouponAdapter$ItemViewHolder_ViewBinding(CheapCouponAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.ivCheapCouponImg = Utils.findRequiredViewAsType(source, R.id.iv_cheap_coupon_img, "field 'ivCheapCouponImg'", CustomRoundAngleImageView.class);
    target.tvCheapCouponProductName = Utils.findRequiredViewAsType(source, R.id.tv_cheap_coupon_product_name, "field 'tvCheapCouponProductName'", TextView.class);
    target.tvCheapCouponProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_cheap_coupon_product_price, "field 'tvCheapCouponProductPrice'", TextView.class);
    target.tvCheapCouponReceiveCoupon = Utils.findRequiredViewAsType(source, R.id.tv_cheap_coupon_receive_coupon, "field 'tvCheapCouponReceiveCoupon'", TextView.class);
    target.llCheapCouponReceiveCoupon = Utils.findRequiredViewAsType(source, R.id.ll_cheap_coupon_receive_coupon, "field 'llCheapCouponReceiveCoupon'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheapCouponAdapter.ItemViewHolder target = this.target;
    // The target is nulled before its fields are cleared, so a second unbind call throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheapCouponImg = null;
    target.tvCheapCouponProductName = null;
    target.tvCheapCouponProductPrice = null;
    target.tvCheapCouponReceiveCoupon = null;
    target.llCheapCouponReceiveCoupon = null;
  }
}
