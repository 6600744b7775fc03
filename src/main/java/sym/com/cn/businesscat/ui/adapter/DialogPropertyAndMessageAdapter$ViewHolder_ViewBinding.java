/*
 * Connects the key and value TextViews of a property row holder to views in the shared parameter
 * item layout. On unbind it drops them again. The field names and ids match the parameter
 * adapter's, because both holders bind the same layout.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class DialogPropertyAndMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialogPropertyAndMessageAdapter.ViewHolder target;

  @UiThread
  public DialogPropertyAndMessageAdapter$ViewHolder_ViewBinding(
      DialogPropertyAndMessageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails at once with an exception naming the field if R.id.mTvParameterKey is absent or is not
    // a TextView.
    target.mTvParameterKey = Utils.findRequiredViewAsType(source, R.id.mTvParameterKey, "field 'mTvParameterKey'", TextView.class);
    target.mTvParameterValue = Utils.findRequiredViewAsType(source, R.id.mTvParameterValue, "field 'mTvParameterValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogPropertyAndMessageAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds. After target is cleared, a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvParameterKey = null;
    target.mTvParameterValue = null;
  }
}
