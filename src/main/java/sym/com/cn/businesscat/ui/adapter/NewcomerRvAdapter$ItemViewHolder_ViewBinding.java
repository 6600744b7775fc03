/*
 * Binds the four text views of a NewcomerRvAdapter item holder to views looked up by resource id
 * in the inflated row, and releases them again. The constructor fills the holder's fields from
 * source, and unbind() sets them back to null. Each binding may be unbound once; a second unbind()
 * finds target already cleared and throws.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class NewcomerRvAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private NewcomerRvAdapter.ItemViewHolder target;

  @UiThread
  public NewcomerRvAdapter$ItemViewHolder_ViewBinding(NewcomerRvAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a layout
    // missing any of these ids fails when the holder is created.
    target.tvMoneyItemNewcomerGiftPackage = Utils.findRequiredViewAsType(source, R.id.tv_money_item_newcomer_gift_package, "field 'tvMoneyItemNewcomerGiftPackage'", TextView.class);
    target.tvCouponDescriptionItemNewcomerGiftPackage = Utils.findRequiredViewAsType(source, R.id.tv_coupon_description_item_newcomer_gift_package, "field 'tvCouponDescriptionItemNewcomerGiftPackage'", TextView.class);
    target.tvCouponNameItemNewcomerGiftPackage = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name_item_newcomer_gift_package, "field 'tvCouponNameItemNewcomerGiftPackage'", TextView.class);
    target.tvCouponTimeItemNewcomerGiftPackage = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time_item_newcomer_gift_package, "field 'tvCouponTimeItemNewcomerGiftPackage'", TextView.class);
  }

  @Override
  public void unbind() {
    NewcomerRvAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind() hits the check above instead of
    // touching the holder again.
    this.target = null;

    target.tvMoneyItemNewcomerGiftPackage = null;
    target.tvCouponDescriptionItemNewcomerGiftPackage = null;
    target.tvCouponNameItemNewcomerGiftPackage = null;
    target.tvCouponTimeItemNewcomerGiftPackage = null;
  }
}
