/*
 * Binds each view field of a CourseManagementAdapter.ItemViewHolder to the view with the matching
 * id in the row layout, and clears those fields again. The constructor fills every field from the
 * source view in one pass and stops with an error if a required view is absent or has another
 * type. unbind nulls the same fields and works only once: the first call drops the stored target,
 * so a second call finds none and throws.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class CourseManagementAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value marks the bindings as already cleared.
   */
  private CourseManagementAdapter.ItemViewHolder target;

  public CourseManagementAdapter$ItemViewHolder_ViewBinding(CourseManagementAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType looks up the id and casts the view to the given class.
    // The description string names the field in the error raised when the id is absent or the view
    // has another type.
    target.tvCourseID = Utils.findRequiredViewAsType(source, R.id.tvCourseID, "field 'tvCourseID'", TextView.class);
    target.ivCourseImage = Utils.findRequiredViewAsType(source, R.id.ivCourseImage, "field 'ivCourseImage'", ImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tvCourseTitle, "field 'tvCourseTitle'", TextView.class);
    target.tvTryTime = Utils.findRequiredViewAsType(source, R.id.tvTryTime, "field 'tvTryTime'", TextView.class);
    target.tvCourseChapterNum = Utils.findRequiredViewAsType(source, R.id.tvCourseChapterNum, "field 'tvCourseChapterNum'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tvCoursePrice, "field 'tvCoursePrice'", TextView.class);
    target.tvCourseOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvCourseOriginalPrice, "field 'tvCourseOriginalPrice'", TextView.class);
    target.tvAuditFailurePrompt = Utils.findRequiredViewAsType(source, R.id.tvAuditFailurePrompt, "field 'tvAuditFailurePrompt'", TextView.class);
    target.tvAuditFailurePromptPackUp = Utils.findRequiredViewAsType(source, R.id.tvAuditFailurePromptPackUp, "field 'tvAuditFailurePromptPackUp'", TextView.class);
    target.tvAuditFailureContent = Utils.findRequiredViewAsType(source, R.id.tvAuditFailureContent, "field 'tvAuditFailureContent'", TextView.class);
    // This field is declared as a plain View, so the lookup needs no cast and uses
    // findRequiredView.
    target.viewDividingLine = Utils.findRequiredView(source, R.id.viewDividingLine, "field 'viewDividingLine'");
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    target.llPreview = Utils.findRequiredViewAsType(source, R.id.llPreview, "field 'llPreview'", LinearLayout.class);
    target.llRelese = Utils.findRequiredViewAsType(source, R.id.llRelese, "field 'llRelese'", LinearLayout.class);
    target.llOffShelf = Utils.findRequiredViewAsType(source, R.id.llOffShelf, "field 'llOffShelf'", LinearLayout.class);
    target.llPutOnSale = Utils.findRequiredViewAsType(source, R.id.llPutOnSale, "field 'llPutOnSale'", LinearLayout.class);
    target.tvCourseState = Utils.findRequiredViewAsType(source, R.id.tvCourseState, "field 'tvCourseState'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and this.target is cleared before the fields. Because of
    // this order, a repeated unbind hits the null check.
    CourseManagementAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the row's views.
    target.tvCourseID = null;
    target.ivCourseImage = null;
    target.tvCourseTitle = null;
    target.tvTryTime = null;
    target.tvCourseChapterNum = null;
    target.tvCoursePrice = null;
    target.tvCourseOriginalPrice = null;
    target.tvAuditFailurePrompt = null;
    target.tvAuditFailurePromptPackUp = null;
    target.tvAuditFailureContent = null;
    target.viewDividingLine = null;
    target.llDelete = null;
    target.llEdit = null;
    target.llPreview = null;
    target.llRelese = null;
    target.llOffShelf = null;
    target.llPutOnSale = null;
    target.tvCourseState = null;
  }
}
