/*
 * Connects the image view of a CommentsDynamicImagesAdapter.ViewHolder from its layout and later
 * clears it. The constructor requires item_gv_img to exist as an ImageView. unbind nulls the field
 * and the stored target, so a second call throws IllegalStateException.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class CommentsDynamicImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentsDynamicImagesAdapter.ViewHolder target;

  @UiThread
  public CommentsDynamicImagesAdapter$ViewHolder_ViewBinding(
      CommentsDynamicImagesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.item_gv_img = Utils.findRequiredViewAsType(source, R.id.item_gv_img, "field 'item_gv_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsDynamicImagesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_gv_img = null;
  }
}
