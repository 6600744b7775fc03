/*
 * Binds and releases the one label view of a welfare-tag row holder. The constructor finds
 * tvWelfareLable in the row view and stores it on the holder, and unbind clears it again.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class CourseReleaseCourseWelfareAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CourseReleaseCourseWelfareAdapter.ItemViewHolder target;

  public CourseReleaseCourseWelfareAdapter$ItemViewHolder_ViewBinding(CourseReleaseCourseWelfareAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvWelfareLable = Utils.findRequiredViewAsType(source, R.id.tvWelfareLable, "field 'tvWelfareLable'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseReleaseCourseWelfareAdapter.ItemViewHolder target = this.target;
    // A second unbind call fails here, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWelfareLable = null;
  }
}
