/*
 * Connects the five views of a material list row to the fields of
 * MaterialManagementAdapter.ItemViewHolder and later clears those links. The constructor looks up
 * each view by id in the row's root view, checks its type and stores it on the holder. unbind then
 * nulls the fields and drops the holder, so it can run only once.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;

public class MaterialManagementAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MaterialManagementAdapter.ItemViewHolder target;

  public MaterialManagementAdapter$ItemViewHolder_ViewBinding(
      MaterialManagementAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.ivMaterialImage = Utils.findRequiredViewAsType(source, R.id.ivMaterialImage, "field 'ivMaterialImage'", CustomRoundAngleImageView.class);
    target.tvMaterialTitle = Utils.findRequiredViewAsType(source, R.id.tvMaterialTitle, "field 'tvMaterialTitle'", TextView.class);
    target.tvMaterialTime = Utils.findRequiredViewAsType(source, R.id.tvMaterialTime, "field 'tvMaterialTime'", TextView.class);
    target.tvMaterialEditTitle = Utils.findRequiredViewAsType(source, R.id.tvMaterialEditTitle, "field 'tvMaterialEditTitle'", TextView.class);
    target.ivMaterialSelect = Utils.findRequiredViewAsType(source, R.id.ivMaterialSelect, "field 'ivMaterialSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    MaterialManagementAdapter.ItemViewHolder target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMaterialImage = null;
    target.tvMaterialTitle = null;
    target.tvMaterialTime = null;
    target.tvMaterialEditTitle = null;
    target.ivMaterialSelect = null;
  }
}
