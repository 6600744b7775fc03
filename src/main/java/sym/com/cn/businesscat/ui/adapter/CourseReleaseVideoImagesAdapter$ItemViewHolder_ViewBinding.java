/*
 * Binds and releases the five views of a video/image slot holder: the preview image, the
 * add-prompt text, its container, the video badge and the delete button. The constructor looks
 * each one up in the row view by id and assigns it to the holder. unbind nulls all of them so the
 * holder no longer refers to the row's views.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class CourseReleaseVideoImagesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CourseReleaseVideoImagesAdapter.ItemViewHolder target;

  public CourseReleaseVideoImagesAdapter$ItemViewHolder_ViewBinding(
      CourseReleaseVideoImagesAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.ivImageCourseIntroduction = Utils.findRequiredViewAsType(source, R.id.ivImageCourseIntroduction, "field 'ivImageCourseIntroduction'", ImageView.class);
    target.tvAddTypeText = Utils.findRequiredViewAsType(source, R.id.tvAddTypeText, "field 'tvAddTypeText'", TextView.class);
    target.llAddVideoImage = Utils.findRequiredViewAsType(source, R.id.llAddVideoImage, "field 'llAddVideoImage'", LinearLayout.class);
    target.ivVideoIcon = Utils.findRequiredViewAsType(source, R.id.ivVideoIcon, "field 'ivVideoIcon'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseReleaseVideoImagesAdapter.ItemViewHolder target = this.target;
    // The target is cleared on the first call, so a repeated unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImageCourseIntroduction = null;
    target.tvAddTypeText = null;
    target.llAddVideoImage = null;
    target.ivVideoIcon = null;
    target.ivDelete = null;
  }
}
