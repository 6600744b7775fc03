/*
 * Fills the eight view fields of the fragment's header holder from an inflated header layout, and
 * clears them again on unbind. The constructor looks up each id under the given root view, checks
 * it against the expected widget class and stores it straight into the holder. unbind takes the
 * holder out of the field and nulls that field first, so a second call fails, then drops every
 * view reference.
 */
package sym.com.cn.businesscat.ui.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class CompanionInvestigationFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  private CompanionInvestigationFragment.HeaderViewHolder target;

  @UiThread
  public CompanionInvestigationFragment$HeaderViewHolder_ViewBinding(
      CompanionInvestigationFragment.HeaderViewHolder target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the id is not found under source or
    // the view is not of the given class. A layout that loses one of these ids therefore fails
    // here, at construction, rather than later as a null field.
    target.pastReview = Utils.findRequiredViewAsType(source, R.id.past_review, "field 'pastReview'", ImageView.class);
    target.tvPastReviewEgImg1 = Utils.findRequiredViewAsType(source, R.id.tv_past_review_eg_img_1, "field 'tvPastReviewEgImg1'", ImageView.class);
    target.tvPastReviewEgImg1Mc = Utils.findRequiredViewAsType(source, R.id.tv_past_review_eg_img_1_mc, "field 'tvPastReviewEgImg1Mc'", ImageView.class);
    target.tvPastReviewEg1 = Utils.findRequiredViewAsType(source, R.id.tv_past_review_eg_1, "field 'tvPastReviewEg1'", TextView.class);
    target.tvPastReviewEgImg2 = Utils.findRequiredViewAsType(source, R.id.tv_past_review_eg_img_2, "field 'tvPastReviewEgImg2'", ImageView.class);
    target.tvPastReviewEgImg2Mc = Utils.findRequiredViewAsType(source, R.id.tv_past_review_eg_img_2_mc, "field 'tvPastReviewEgImg2Mc'", ImageView.class);
    target.tvPastReviewEg2 = Utils.findRequiredViewAsType(source, R.id.tv_past_review_eg_2, "field 'tvPastReviewEg2'", TextView.class);
    target.ivPastReview = Utils.findRequiredViewAsType(source, R.id.iv_past_review, "field 'ivPastReview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanionInvestigationFragment.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's fields, so a second unbind throws instead of
    // running again.
    this.target = null;

    target.pastReview = null;
    target.tvPastReviewEgImg1 = null;
    target.tvPastReviewEgImg1Mc = null;
    target.tvPastReviewEg1 = null;
    target.tvPastReviewEgImg2 = null;
    target.tvPastReviewEgImg2Mc = null;
    target.tvPastReviewEg2 = null;
    target.ivPastReview = null;
  }
}
