/*
 * Connects the key and value TextViews of a parameter row holder to the views in its item layout,
 * and clears them again on unbind. The target reference lives only until the first unbind.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class DialogParameterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialogParameterAdapter.ViewHolder target;

  @UiThread
  public DialogParameterAdapter$ViewHolder_ViewBinding(DialogParameterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the view is missing or
    // is not a TextView.
    target.mTvParameterKey = Utils.findRequiredViewAsType(source, R.id.mTvParameterKey, "field 'mTvParameterKey'", TextView.class);
    target.mTvParameterValue = Utils.findRequiredViewAsType(source, R.id.mTvParameterValue, "field 'mTvParameterValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogParameterAdapter.ViewHolder target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind fail fast instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvParameterKey = null;
    target.mTvParameterValue = null;
  }
}
