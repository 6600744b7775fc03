/*
 * Fills the one tab text view field of InventoryFilterAdapter.TabHolder from an inflated row and
 * clears it on unbind; the lookup fails when the id is missing or the view is not a TextView.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class InventoryFilterAdapter$TabHolder_ViewBinding implements Unbinder {
  private InventoryFilterAdapter.TabHolder target;

  @UiThread
  public InventoryFilterAdapter$TabHolder_ViewBinding(InventoryFilterAdapter.TabHolder target, View source) {
    this.target = target;

    target.tvInventoryFilterTab = Utils.findRequiredViewAsType(source, R.id.tvInventoryFilterTab, "field 'tvInventoryFilterTab'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryFilterAdapter.TabHolder target = this.target;
    // A second unbind throws, because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInventoryFilterTab = null;
  }
}
