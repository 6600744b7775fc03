/*
 * Fills the ten view fields of a chapter-row holder from its row view and nulls them again on
 * unbind. Unbinding twice throws.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class CourseChapterListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CourseChapterListAdapter.ItemViewHolder target;

  public CourseChapterListAdapter$ItemViewHolder_ViewBinding(
      CourseChapterListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // The lookups run in order; a missing id or wrong type stops at that line, and later fields
    // stay unset.
    target.tvCourseChapterNum = Utils.findRequiredViewAsType(source, R.id.tvCourseChapterNum, "field 'tvCourseChapterNum'", TextView.class);
    target.tvCourseChapterDelete = Utils.findRequiredViewAsType(source, R.id.tvCourseChapterDelete, "field 'tvCourseChapterDelete'", TextView.class);
    // This is the only EditText in the row, the field the adapter's text watchers attach to.
    target.etCoursChapterNmae = Utils.findRequiredViewAsType(source, R.id.etCoursChapterNmae, "field 'etCoursChapterNmae'", EditText.class);
    // Bound as a TextView despite its prefix; the adapter writes the "/25" length counter into it.
    target.etCoursChapterNmaeNum = Utils.findRequiredViewAsType(source, R.id.etCoursChapterNmaeNum, "field 'etCoursChapterNmaeNum'", TextView.class);
    target.tvSetTryTime = Utils.findRequiredViewAsType(source, R.id.tvSetTryTime, "field 'tvSetTryTime'", TextView.class);
    target.ivVideoImageCourse = Utils.findRequiredViewAsType(source, R.id.ivVideoImageCourse, "field 'ivVideoImageCourse'", ImageView.class);
    target.ivVideoPlayCourse = Utils.findRequiredViewAsType(source, R.id.ivVideoPlayCourse, "field 'ivVideoPlayCourse'", ImageView.class);
    target.ivDeleteVideoCourse = Utils.findRequiredViewAsType(source, R.id.ivDeleteVideoCourse, "field 'ivDeleteVideoCourse'", ImageView.class);
    // rlVideoCourse and llAddVideoImage are the layouts the adapter clicks on and toggles between,
    // depending on whether a cover exists.
    target.rlVideoCourse = Utils.findRequiredViewAsType(source, R.id.rlVideoCourse, "field 'rlVideoCourse'", RelativeLayout.class);
    target.llAddVideoImage = Utils.findRequiredViewAsType(source, R.id.llAddVideoImage, "field 'llAddVideoImage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseChapterListAdapter.ItemViewHolder target = this.target;
    // Throws if unbind already ran, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the holder no longer points at the row's views.
    target.tvCourseChapterNum = null;
    target.tvCourseChapterDelete = null;
    target.etCoursChapterNmae = null;
    target.etCoursChapterNmaeNum = null;
    target.tvSetTryTime = null;
    target.ivVideoImageCourse = null;
    target.ivVideoPlayCourse = null;
    target.ivDeleteVideoCourse = null;
    target.rlVideoCourse = null;
    target.llAddVideoImage = null;
  }
}
