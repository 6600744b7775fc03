/*
 * Binds the category holder's text view from a row view and clears it again on unbind; each
 * binding can be unbound only once.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class CourseCategoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CourseCategoryAdapter.ItemViewHolder target;

  public CourseCategoryAdapter$ItemViewHolder_ViewBinding(CourseCategoryAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Looks up tvCategory in the row and checks its type; the quoted field name goes into the
    // error raised if the view is missing.
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCategoryAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategory = null;
  }
}
