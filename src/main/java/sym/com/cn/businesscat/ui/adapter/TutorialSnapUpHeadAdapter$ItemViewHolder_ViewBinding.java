/*
 * Fills the image and two price fields of TutorialSnapUpHeadAdapter's item holder from an inflated
 * card and nulls them on unbind. A second unbind throws IllegalStateException because target has
 * already been cleared.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class TutorialSnapUpHeadAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TutorialSnapUpHeadAdapter.ItemViewHolder target;

  public TutorialSnapUpHeadAdapter$ItemViewHolder_ViewBinding(
      TutorialSnapUpHeadAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // item layout must declare all three views with matching types.
    target.ivTutorialSnappingHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_tutorial_snapping_head_img, "field 'ivTutorialSnappingHeadImg'", ImageView.class);
    target.tvTutorialSnappingHeadPrice = Utils.findRequiredViewAsType(source, R.id.tv_tutorial_snapping_head_price, "field 'tvTutorialSnappingHeadPrice'", TextView.class);
    target.tvTutorialSnappingHeadOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_tutorial_snapping_head_original_price, "field 'tvTutorialSnappingHeadOriginalPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    TutorialSnapUpHeadAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTutorialSnappingHeadImg = null;
    target.tvTutorialSnappingHeadPrice = null;
    target.tvTutorialSnappingHeadOriginalPrice = null;
  }
}
