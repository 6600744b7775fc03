/*
 * Connects ItemViewHolder's tvLable field to the R.id.tvLable view inside the item when the
 * binding is constructed, and clears that field on unbind.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class CustomCourseLabelAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CustomCourseLabelAdapter.ItemViewHolder target;

  public CustomCourseLabelAdapter$ItemViewHolder_ViewBinding(
      CustomCourseLabelAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Throws if the item view has no R.id.tvLable or if that view is not a TextView.
    target.tvLable = Utils.findRequiredViewAsType(source, R.id.tvLable, "field 'tvLable'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomCourseLabelAdapter.ItemViewHolder target = this.target;
    // The binding can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLable = null;
  }
}
