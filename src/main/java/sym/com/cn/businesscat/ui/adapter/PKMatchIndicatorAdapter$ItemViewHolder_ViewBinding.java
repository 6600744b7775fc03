/*
 * Binds the two indicator views of a PKMatchIndicatorAdapter.ItemViewHolder from its inflated item
 * view and clears them on unbind. Unbind may run only once per binding.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class PKMatchIndicatorAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PKMatchIndicatorAdapter.ItemViewHolder target;

  @UiThread
  public PKMatchIndicatorAdapter$ItemViewHolder_ViewBinding(PKMatchIndicatorAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Plain View lookups with no type cast; each throws, naming the quoted field, if the id is
    // missing from the item layout.
    target.viewIndicator1 = Utils.findRequiredView(source, R.id.viewIndicator1, "field 'viewIndicator1'");
    target.viewIndicator2 = Utils.findRequiredView(source, R.id.viewIndicator2, "field 'viewIndicator2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PKMatchIndicatorAdapter.ItemViewHolder target = this.target;
    // Clearing the stored holder first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewIndicator1 = null;
    target.viewIndicator2 = null;
  }
}
