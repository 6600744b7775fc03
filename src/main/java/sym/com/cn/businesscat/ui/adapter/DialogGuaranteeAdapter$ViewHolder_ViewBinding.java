/*
 * Connects the two text fields of a guarantee row holder to the matching views in its item layout,
 * and clears them on unbind. The binding keeps its target only until the first unbind.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class DialogGuaranteeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialogGuaranteeAdapter.ViewHolder target;

  @UiThread
  public DialogGuaranteeAdapter$ViewHolder_ViewBinding(DialogGuaranteeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a layout
    // lacking either view fails at bind time rather than on first use.
    target.mTvGuaranteeKey = Utils.findRequiredViewAsType(source, R.id.mTvGuaranteeKey, "field 'mTvGuaranteeKey'", TextView.class);
    target.mTvGuaranteeValue = Utils.findRequiredViewAsType(source, R.id.mTvGuaranteeValue, "field 'mTvGuaranteeValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogGuaranteeAdapter.ViewHolder target = this.target;
    // Once target is nulled, any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGuaranteeKey = null;
    target.mTvGuaranteeValue = null;
  }
}
