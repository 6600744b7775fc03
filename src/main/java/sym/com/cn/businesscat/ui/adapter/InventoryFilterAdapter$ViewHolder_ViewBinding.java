/*
 * Fills the three view fields of InventoryFilterAdapter.ViewHolder (the spec name, the All text
 * and the nested tab list) from an inflated row, and nulls them again on unbind so the holder no
 * longer references those views.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class InventoryFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InventoryFilterAdapter.ViewHolder target;

  @UiThread
  public InventoryFilterAdapter$ViewHolder_ViewBinding(InventoryFilterAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout missing any
    // of these views fails when the binding is built.
    target.tvInventoryFilterSpecName = Utils.findRequiredViewAsType(source, R.id.tvInventoryFilterSpecName, "field 'tvInventoryFilterSpecName'", TextView.class);
    target.tvInventoryFilterAll = Utils.findRequiredViewAsType(source, R.id.tvInventoryFilterAll, "field 'tvInventoryFilterAll'", TextView.class);
    target.rvInventoryFilterTab = Utils.findRequiredViewAsType(source, R.id.rvInventoryFilterTab, "field 'rvInventoryFilterTab'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryFilterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInventoryFilterSpecName = null;
    target.tvInventoryFilterAll = null;
    target.rvInventoryFilterTab = null;
  }
}
