/*
 * Connects the 43 view fields of CourseReleaseActivity to widgets found by id in a view tree, and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view, so it works only after the layout has been set. The two-argument constructor does the
 * lookups in order. Each lookup throws an IllegalStateException naming the field if the id is
 * missing or the widget has the wrong class. unbind reverses the binding once and refuses a second
 * call.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class CourseReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in. It becomes null on unbind, and that null is the guard against
   * unbinding twice.
   */
  private CourseReleaseActivity target;

  public CourseReleaseActivity_ViewBinding(CourseReleaseActivity target) {
    // Every id below must be reachable from the window's root view, so this constructor only works
    // once the activity's content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned one at a time. If a lookup throws, the fields before it stay set, and the
   * caller receives no binding object on which to call unbind.
   */
  public CourseReleaseActivity_ViewBinding(CourseReleaseActivity target, View source) {
    this.target = target;

    // The quoted text appears only in the exception message. The class argument makes the lookup
    // check and cast the widget's type.
    target.ivBackCourseRelease = Utils.findRequiredViewAsType(source, R.id.ivBackCourseRelease, "field 'ivBackCourseRelease'", ImageView.class);
    target.tvPreviewCourseRelease = Utils.findRequiredViewAsType(source, R.id.tvPreviewCourseRelease, "field 'tvPreviewCourseRelease'", TextView.class);
    target.tvSaveDraftCourseRelease = Utils.findRequiredViewAsType(source, R.id.tvSaveDraftCourseRelease, "field 'tvSaveDraftCourseRelease'", TextView.class);
    target.llToolbarCoursRelease = Utils.findRequiredViewAsType(source, R.id.llToolbarCoursRelease, "field 'llToolbarCoursRelease'", LinearLayout.class);
    // tvCurrent1 to tvCurrent4 each pair with the TextView bound right after them, in the order
    // introduction, table of contents, pricing and release.
    target.tvCurrent1CoursRelease = Utils.findRequiredViewAsType(source, R.id.tvCurrent1CoursRelease, "field 'tvCurrent1CoursRelease'", TextView.class);
    target.tvIntroductionCoursRelease = Utils.findRequiredViewAsType(source, R.id.tvIntroductionCoursRelease, "field 'tvIntroductionCoursRelease'", TextView.class);
    target.tvCurrent2CoursRelease = Utils.findRequiredViewAsType(source, R.id.tvCurrent2CoursRelease, "field 'tvCurrent2CoursRelease'", TextView.class);
    target.tvTableOfContentsCoursRelease = Utils.findRequiredViewAsType(source, R.id.tvTableOfContentsCoursRelease, "field 'tvTableOfContentsCoursRelease'", TextView.class);
    target.tvCurrent3CoursRelease = Utils.findRequiredViewAsType(source, R.id.tvCurrent3CoursRelease, "field 'tvCurrent3CoursRelease'", TextView.class);
    target.tvPricingCoursRelease = Utils.findRequiredViewAsType(source, R.id.tvPricingCoursRelease, "field 'tvPricingCoursRelease'", TextView.class);
    target.tvCurrent4CoursRelease = Utils.findRequiredViewAsType(source, R.id.tvCurrent4CoursRelease, "field 'tvCurrent4CoursRelease'", TextView.class);
    target.tvReleaseCoursRelease = Utils.findRequiredViewAsType(source, R.id.tvReleaseCoursRelease, "field 'tvReleaseCoursRelease'", TextView.class);
    target.llStepCoursRelease = Utils.findRequiredViewAsType(source, R.id.llStepCoursRelease, "field 'llStepCoursRelease'", LinearLayout.class);
    // Only the RecyclerView references are bound here. No adapter or layout manager is attached by
    // this class.
    target.rvStep1CoursVideoPicture = Utils.findRequiredViewAsType(source, R.id.rvStep1CoursVideoPicture, "field 'rvStep1CoursVideoPicture'", RecyclerView.class);
    target.rvCourseWelfar = Utils.findRequiredViewAsType(source, R.id.rvCourseWelfar, "field 'rvCourseWelfar'", RecyclerView.class);
    target.tvChooseCategoryCoursRelease = Utils.findRequiredViewAsType(source, R.id.tvChooseCategoryCoursRelease, "field 'tvChooseCategoryCoursRelease'", TextView.class);
    // Field names such as etCoursNmae and etCoursWillLearn match their ids exactly, so the layout,
    // this class and the activity must be renamed together.
    target.etCoursNmae = Utils.findRequiredViewAsType(source, R.id.etCoursNmae, "field 'etCoursNmae'", EditText.class);
    target.etCoursWillLearn = Utils.findRequiredViewAsType(source, R.id.etCoursWillLearn, "field 'etCoursWillLearn'", EditText.class);
    target.etCoursContent = Utils.findRequiredViewAsType(source, R.id.etCoursContent, "field 'etCoursContent'", EditText.class);
    // Step containers are bound in step order. The step-4 price labels sit between the third and
    // fourth container.
    target.llCoursReleaseStep1 = Utils.findRequiredViewAsType(source, R.id.llCoursReleaseStep1, "field 'llCoursReleaseStep1'", LinearLayout.class);
    target.llCoursReleaseStep2 = Utils.findRequiredViewAsType(source, R.id.llCoursReleaseStep2, "field 'llCoursReleaseStep2'", LinearLayout.class);
    target.llCoursReleaseStep3 = Utils.findRequiredViewAsType(source, R.id.llCoursReleaseStep3, "field 'llCoursReleaseStep3'", LinearLayout.class);
    // The four step-4 price fields are plain TextViews, unlike the two editable price inputs at
    // the end.
    target.tvStep4CoursePriceSymbol = Utils.findRequiredViewAsType(source, R.id.tvStep4CoursePriceSymbol, "field 'tvStep4CoursePriceSymbol'", TextView.class);
    target.tvStep4CoursePrice = Utils.findRequiredViewAsType(source, R.id.tvStep4CoursePrice, "field 'tvStep4CoursePrice'", TextView.class);
    target.tvStep4CourseOriginalPriceSymbol = Utils.findRequiredViewAsType(source, R.id.tvStep4CourseOriginalPriceSymbol, "field 'tvStep4CourseOriginalPriceSymbol'", TextView.class);
    target.tvStep4CourseOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvStep4CourseOriginalPrice, "field 'tvStep4CourseOriginalPrice'", TextView.class);
    target.llCoursReleaseStep4 = Utils.findRequiredViewAsType(source, R.id.llCoursReleaseStep4, "field 'llCoursReleaseStep4'", LinearLayout.class);
    // An ImageView, a TextView and their LinearLayout, bound together.
    target.ivServiceProtocol = Utils.findRequiredViewAsType(source, R.id.ivServiceProtocol, "field 'ivServiceProtocol'", ImageView.class);
    target.tvServiceProtocol = Utils.findRequiredViewAsType(source, R.id.tvServiceProtocol, "field 'tvServiceProtocol'", TextView.class);
    target.llCoursReleaseServiceAgreement = Utils.findRequiredViewAsType(source, R.id.llCoursReleaseServiceAgreement, "field 'llCoursReleaseServiceAgreement'", LinearLayout.class);
    // Two TextViews bound as the left and right buttons. Click handling is not attached here, only
    // the references.
    target.tvLeftButtonCourseRelease = Utils.findRequiredViewAsType(source, R.id.tvLeftButtonCourseRelease, "field 'tvLeftButtonCourseRelease'", TextView.class);
    target.tvRightButtonCourseRelease = Utils.findRequiredViewAsType(source, R.id.tvRightButtonCourseRelease, "field 'tvRightButtonCourseRelease'", TextView.class);
    target.tvCloseChooseCategory = Utils.findRequiredViewAsType(source, R.id.tvCloseChooseCategory, "field 'tvCloseChooseCategory'", TextView.class);
    // Despite its prefix this field is bound as a TextView. Because EditText extends TextView,
    // either kind of widget in the layout satisfies it.
    target.etCoursNmaeNum = Utils.findRequiredViewAsType(source, R.id.etCoursNmaeNum, "field 'etCoursNmaeNum'", TextView.class);
    // Two RecyclerViews and a RelativeLayout follow the close control. As elsewhere, only the
    // references are stored.
    target.rvCourseCategorySecondLevel = Utils.findRequiredViewAsType(source, R.id.rvCourseCategorySecondLevel, "field 'rvCourseCategorySecondLevel'", RecyclerView.class);
    target.rvCourseCategoryThirdLevel = Utils.findRequiredViewAsType(source, R.id.rvCourseCategoryThirdLevel, "field 'rvCourseCategoryThirdLevel'", RecyclerView.class);
    target.rlCourseCategoryScreening = Utils.findRequiredViewAsType(source, R.id.rlCourseCategoryScreening, "field 'rlCourseCategoryScreening'", RelativeLayout.class);
    // A LinearLayout, a TextView and a RecyclerView bound together.
    target.llCoursChapterNum = Utils.findRequiredViewAsType(source, R.id.llCoursChapterNum, "field 'llCoursChapterNum'", LinearLayout.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tvCourseNum, "field 'tvCourseNum'", TextView.class);
    target.rvCourseChapterList = Utils.findRequiredViewAsType(source, R.id.rvCourseChapterList, "field 'rvCourseChapterList'", RecyclerView.class);
    // The lookup fails if the layout uses a plain ScrollView here, since that class is not a
    // NestedScrollView.
    target.nsvCourseRelease = Utils.findRequiredViewAsType(source, R.id.nsvCourseRelease, "field 'nsvCourseRelease'", NestedScrollView.class);
    // Both price inputs are EditText, so the class check rejects a plain TextView in these slots.
    target.etCoursePrice = Utils.findRequiredViewAsType(source, R.id.etCoursePrice, "field 'etCoursePrice'", EditText.class);
    target.etCourseOriginalPrice = Utils.findRequiredViewAsType(source, R.id.etCourseOriginalPrice, "field 'etCourseOriginalPrice'", EditText.class);
  }

  @Override
  public void unbind() {
    // The local copy is needed because this.target is nulled before the fields are cleared.
    CourseReleaseActivity target = this.target;
    // A repeated unbind throws here without touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing follows the binding order. No step depends on another, so the order can change
    // freely as long as every field is covered.
    target.ivBackCourseRelease = null;
    target.tvPreviewCourseRelease = null;
    target.tvSaveDraftCourseRelease = null;
    target.llToolbarCoursRelease = null;
    target.tvCurrent1CoursRelease = null;
    target.tvIntroductionCoursRelease = null;
    target.tvCurrent2CoursRelease = null;
    target.tvTableOfContentsCoursRelease = null;
    target.tvCurrent3CoursRelease = null;
    target.tvPricingCoursRelease = null;
    target.tvCurrent4CoursRelease = null;
    target.tvReleaseCoursRelease = null;
    target.llStepCoursRelease = null;
    target.rvStep1CoursVideoPicture = null;
    target.rvCourseWelfar = null;
    target.tvChooseCategoryCoursRelease = null;
    target.etCoursNmae = null;
    target.etCoursWillLearn = null;
    target.etCoursContent = null;
    target.llCoursReleaseStep1 = null;
    target.llCoursReleaseStep2 = null;
    target.llCoursReleaseStep3 = null;
    target.tvStep4CoursePriceSymbol = null;
    target.tvStep4CoursePrice = null;
    target.tvStep4CourseOriginalPriceSymbol = null;
    target.tvStep4CourseOriginalPrice = null;
    target.llCoursReleaseStep4 = null;
    target.ivServiceProtocol = null;
    target.tvServiceProtocol = null;
    target.llCoursReleaseServiceAgreement = null;
    target.tvLeftButtonCourseRelease = null;
    target.tvRightButtonCourseRelease = null;
    target.tvCloseChooseCategory = null;
    target.etCoursNmaeNum = null;
    target.rvCourseCategorySecondLevel = null;
    target.rvCourseCategoryThirdLevel = null;
    target.rlCourseCategoryScreening = null;
    target.llCoursChapterNum = null;
    target.tvCourseNum = null;
    target.rvCourseChapterList = null;
    target.nsvCourseRelease = null;
    target.etCoursePrice = null;
    target.etCourseOriginalPrice = null;
  }
}
