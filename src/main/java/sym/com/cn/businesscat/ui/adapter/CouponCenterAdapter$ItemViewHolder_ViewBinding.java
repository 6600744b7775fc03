/*
 * Looks up, by resource id under a source view, the twelve views a coupon-center item holder
 * displays and assigns them to the holder's fields. unbind clears those fields again. The
 * constructor fills the holder and remembers it, and unbind empties the holder and forgets it, so
 * unbind can succeed only once per binding.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class CouponCenterAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding filled. It becomes null after the first unbind, which is how
   * a repeated unbind is detected.
   */
  private CouponCenterAdapter.ItemViewHolder target;

  @UiThread
  public CouponCenterAdapter$ItemViewHolder_ViewBinding(CouponCenterAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // A required lookup throws when the id is not found under source, and the quoted field
    // description names the missing field in that error.
    target.view1 = Utils.findRequiredView(source, R.id.view_coupon_center_recommend1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view_coupon_center_recommend2, "field 'view2'");
    // The AsType variant also casts the found view to the given class, so a view with this id but
    // a different type fails here rather than later.
    target.ivRecommendLabel = Utils.findRequiredViewAsType(source, R.id.iv_coupon_center_recommend_label, "field 'ivRecommendLabel'", ImageView.class);
    target.ivRecommendImg = Utils.findRequiredViewAsType(source, R.id.iv_coupon_center_recommend_img, "field 'ivRecommendImg'", ImageView.class);
    target.tvRecommendUsed = Utils.findRequiredViewAsType(source, R.id.tv_coupon_center_recommend_used, "field 'tvRecommendUsed'", TextView.class);
    target.tvRecommendMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_center_recommend_money, "field 'tvRecommendMoney'", TextView.class);
    target.tvRecommendMoneyDetail = Utils.findRequiredViewAsType(source, R.id.tv_coupon_center_recommend_money_detail, "field 'tvRecommendMoneyDetail'", TextView.class);
    target.tvRecommendGetItRightNow = Utils.findRequiredViewAsType(source, R.id.tv_coupon_center_recommend_get_it_right_now, "field 'tvRecommendGetItRightNow'", TextView.class);
    target.tvRecommendBotton = Utils.findRequiredViewAsType(source, R.id.tv_coupon_center_recommend_botton, "field 'tvRecommendBotton'", TextView.class);
    target.ivRecommendUsed = Utils.findRequiredViewAsType(source, R.id.iv_coupon_center_recommend_used, "field 'ivRecommendUsed'", ImageView.class);
    target.llRecommendUsed = Utils.findRequiredViewAsType(source, R.id.ll_coupon_center_recommend_used, "field 'llRecommendUsed'", LinearLayout.class);
    target.llRecommendBg = Utils.findRequiredViewAsType(source, R.id.ll_coupon_center_recommend_bg, "field 'llRecommendBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponCenterAdapter.ItemViewHolder target = this.target;
    // A second unbind reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the item views once the bindings are
    // released.
    target.view1 = null;
    target.view2 = null;
    target.ivRecommendLabel = null;
    target.ivRecommendImg = null;
    target.tvRecommendUsed = null;
    target.tvRecommendMoney = null;
    target.tvRecommendMoneyDetail = null;
    target.tvRecommendGetItRightNow = null;
    target.tvRecommendBotton = null;
    target.ivRecommendUsed = null;
    target.llRecommendUsed = null;
    target.llRecommendBg = null;
  }
}
