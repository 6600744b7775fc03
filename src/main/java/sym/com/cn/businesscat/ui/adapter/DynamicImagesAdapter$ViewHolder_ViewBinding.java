/*
 * Binds and clears the one view of a DynamicImagesAdapter.ViewHolder: the constructor finds the
 * required ImageView in the source view and assigns it to the holder's field, and unbind() nulls
 * that field and drops the target, throwing IllegalStateException on a second call.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class DynamicImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicImagesAdapter.ViewHolder target;

  public DynamicImagesAdapter$ViewHolder_ViewBinding(DynamicImagesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_dynamic_images = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_images, "field 'iv_dynamic_images'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicImagesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_dynamic_images = null;
  }
}
