/*
 * Binds the single tag text view of a course-tag row holder from its inflated item view and clears
 * it again on unbind. Unbind may be called only once per binding.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class PKMatchViewPageAdapter$PkMatchCourseTagsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PKMatchViewPageAdapter.PkMatchCourseTagsAdapter.ItemViewHolder target;

  @UiThread
  public PKMatchViewPageAdapter$PkMatchCourseTagsAdapter$ItemViewHolder_ViewBinding(
      PKMatchViewPageAdapter.PkMatchCourseTagsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is absent or is not a TextView.
    target.tvCourseTag = Utils.findRequiredViewAsType(source, R.id.tvCourseTag, "field 'tvCourseTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKMatchViewPageAdapter.PkMatchCourseTagsAdapter.ItemViewHolder target = this.target;
    // The stored holder is cleared first, so calling unbind twice is reported rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseTag = null;
  }
}
