/*
 * Binds the four view fields of a CourseMoreAdapter.ViewHolder from an inflated item view, and
 * clears them again on unbind. The constructor looks up each view by resource id and expected
 * class. Unbind may run only once, because it drops the target reference before clearing the
 * fields.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class CourseMoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseMoreAdapter.ViewHolder target;

  public CourseMoreAdapter$ViewHolder_ViewBinding(CourseMoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, quoting the given field name, if source has no view with that id or the
    // view is not of the stated class.
    target.ivCourseMoreImage = Utils.findRequiredViewAsType(source, R.id.ivCourseMoreImage, "field 'ivCourseMoreImage'", ImageView.class);
    target.tvCourseMoreName = Utils.findRequiredViewAsType(source, R.id.tvCourseMoreName, "field 'tvCourseMoreName'", TextView.class);
    target.tvCourseMorePrice = Utils.findRequiredViewAsType(source, R.id.tvCourseMorePrice, "field 'tvCourseMorePrice'", TextView.class);
    target.tvCourseMoreLook = Utils.findRequiredViewAsType(source, R.id.tvCourseMoreLook, "field 'tvCourseMoreLook'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseMoreAdapter.ViewHolder target = this.target;
    // Since target is set to null just below, a second unbind reaches this check and throws
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseMoreImage = null;
    target.tvCourseMoreName = null;
    target.tvCourseMorePrice = null;
    target.tvCourseMoreLook = null;
  }
}
