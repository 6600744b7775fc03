/*
 * Looks up the four row views of a checklist item inside the inflated item layout and stores them
 * on the holder, then clears them again on unbind. The constructor must run before the holder's
 * fields are read. Each lookup throws if its id is missing from source. unbind may run only once:
 * a second call finds the target already null and throws.
 */
package sym.com.cn.businesscat.utils.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class ChecklistPopupWindowHelper$ChecklistAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ChecklistPopupWindowHelper.ChecklistAdapter.ItemViewHolder target;

  public ChecklistPopupWindowHelper$ChecklistAdapter$ItemViewHolder_ViewBinding(ChecklistPopupWindowHelper.ChecklistAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.ivChecklistGoodsImage = Utils.findRequiredViewAsType(source, R.id.ivChecklistGoodsImage, "field 'ivChecklistGoodsImage'", ImageView.class);
    target.ivChecklistGoodsTitle = Utils.findRequiredViewAsType(source, R.id.ivChecklistGoodsTitle, "field 'ivChecklistGoodsTitle'", TextView.class);
    target.ivChecklistGoodsMoney = Utils.findRequiredViewAsType(source, R.id.ivChecklistGoodsMoney, "field 'ivChecklistGoodsMoney'", TextView.class);
    // Unlike the three lookups above, the placeholder is fetched as a plain View with no type
    // check.
    target.viewPlaceholder = Utils.findRequiredView(source, R.id.view_placeholder, "field 'viewPlaceholder'");
  }

  @Override
  public void unbind() {
    ChecklistPopupWindowHelper.ChecklistAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChecklistGoodsImage = null;
    target.ivChecklistGoodsTitle = null;
    target.ivChecklistGoodsMoney = null;
    target.viewPlaceholder = null;
  }
}
