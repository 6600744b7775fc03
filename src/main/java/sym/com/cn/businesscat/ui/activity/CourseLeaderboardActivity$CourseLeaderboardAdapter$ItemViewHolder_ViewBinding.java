/*
 * Fills the view fields of one course leaderboard row holder and later clears them. The
 * constructor looks up fifteen views inside the row's root view by resource id and stores each in
 * the matching ItemViewHolder field. unbind sets all fifteen back to null and drops the holder
 * reference, so it can run only once for each binding.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.PileLayout;

public class CourseLeaderboardActivity$CourseLeaderboardAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null after unbind, and that null marks a finished
   * binding.
   */
  private CourseLeaderboardActivity.CourseLeaderboardAdapter.ItemViewHolder target;

  /**
   * Runs once per row from ItemViewHolder's constructor, where source is the inflated row view;
   * all fifteen fields are set before the holder is used.
   */
  public CourseLeaderboardActivity$CourseLeaderboardAdapter$ItemViewHolder_ViewBinding(
      CourseLeaderboardActivity.CourseLeaderboardAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from source, and the quoted field name goes
    // into that error message, so a missing view fails here and not later at bind time.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.ivLeaderboardIcon = Utils.findRequiredViewAsType(source, R.id.ivLeaderboardIcon, "field 'ivLeaderboardIcon'", ImageView.class);
    target.tvLeaderboardText = Utils.findRequiredViewAsType(source, R.id.tvLeaderboardText, "field 'tvLeaderboardText'", TextView.class);
    target.tvLeaderboardShang = Utils.findRequiredViewAsType(source, R.id.tvLeaderboardShang, "field 'tvLeaderboardShang'", TextView.class);
    target.tvLeaderboardXia = Utils.findRequiredViewAsType(source, R.id.tvLeaderboardXia, "field 'tvLeaderboardXia'", TextView.class);
    // Looked up as a plain View with no type cast, the same as viewLine, because the holder
    // declares this field as View.
    target.tvLeaderboardPing = Utils.findRequiredView(source, R.id.tvLeaderboardPing, "field 'tvLeaderboardPing'");
    target.ivCourseImage = Utils.findRequiredViewAsType(source, R.id.ivCourseImage, "field 'ivCourseImage'", ImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tvCourseTitle, "field 'tvCourseTitle'", TextView.class);
    target.tvCourseLecturerName = Utils.findRequiredViewAsType(source, R.id.tvCourseLecturerName, "field 'tvCourseLecturerName'", TextView.class);
    target.ivStackHead = Utils.findRequiredViewAsType(source, R.id.ivStackHead, "field 'ivStackHead'", PileLayout.class);
    target.tvStudyingNum = Utils.findRequiredViewAsType(source, R.id.tvStudyingNum, "field 'tvStudyingNum'", TextView.class);
    target.tvrenzaixue = Utils.findRequiredViewAsType(source, R.id.tvrenzaixue, "field 'tvrenzaixue'", TextView.class);
    target.tvCourseFreePrice = Utils.findRequiredViewAsType(source, R.id.tvCourseFreePrice, "field 'tvCourseFreePrice'", TextView.class);
    target.llCourseLeaderboardFree = Utils.findRequiredViewAsType(source, R.id.llCourseLeaderboardFree, "field 'llCourseLeaderboardFree'", LinearLayout.class);
    target.tvCoursePriceHint = Utils.findRequiredViewAsType(source, R.id.tvCoursePriceHint, "field 'tvCoursePriceHint'", TextView.class);
  }

  /**
   * Clears the holder's view fields so the holder holds no reference to the row views once the
   * binding is released.
   */
  @Override
  public void unbind() {
    CourseLeaderboardActivity.CourseLeaderboardAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.ivLeaderboardIcon = null;
    target.tvLeaderboardText = null;
    target.tvLeaderboardShang = null;
    target.tvLeaderboardXia = null;
    target.tvLeaderboardPing = null;
    target.ivCourseImage = null;
    target.tvCourseTitle = null;
    target.tvCourseLecturerName = null;
    target.ivStackHead = null;
    target.tvStudyingNum = null;
    target.tvrenzaixue = null;
    target.tvCourseFreePrice = null;
    target.llCourseLeaderboardFree = null;
    target.tvCoursePriceHint = null;
  }
}
