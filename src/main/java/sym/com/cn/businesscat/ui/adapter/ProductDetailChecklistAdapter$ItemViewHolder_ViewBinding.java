/*
 * Binds the four views of a checklist row holder to children of the inflated row, looked up by id,
 * and clears them on unbind. The constructor fills the holder's fields. unbind nulls those fields
 * and drops its own target, so calling unbind a second time throws.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class ProductDetailChecklistAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ProductDetailChecklistAdapter.ItemViewHolder target;

  /**
   * Each lookup throws if the row layout lacks the id, and the message names the field. The typed
   * lookups also cast the found view to TextView.
   */
  public ProductDetailChecklistAdapter$ItemViewHolder_ViewBinding(ProductDetailChecklistAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvNameChecklist = Utils.findRequiredViewAsType(source, R.id.tvNameChecklist, "field 'tvNameChecklist'", TextView.class);
    target.tvUnitsChecklist = Utils.findRequiredViewAsType(source, R.id.tvUnitsChecklist, "field 'tvUnitsChecklist'", TextView.class);
    target.viewChecklistLine = Utils.findRequiredView(source, R.id.viewChecklistLine, "field 'viewChecklistLine'");
    target.viewChecklistLineTriangle = Utils.findRequiredView(source, R.id.viewChecklistLineTriangle, "field 'viewChecklistLineTriangle'");
  }

  @Override
  public void unbind() {
    ProductDetailChecklistAdapter.ItemViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameChecklist = null;
    target.tvUnitsChecklist = null;
    target.viewChecklistLine = null;
    target.viewChecklistLineTriangle = null;
  }
}
