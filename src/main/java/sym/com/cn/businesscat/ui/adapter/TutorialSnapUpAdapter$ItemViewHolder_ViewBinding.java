/*
 * Fills the three view fields of TutorialSnapUpAdapter's item holder from an inflated card layout
 * and nulls them again on request. The constructor does every lookup, and unbind undoes them;
 * unbind works once per instance, since it clears target first and a second call throws
 * IllegalStateException.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;

public class TutorialSnapUpAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TutorialSnapUpAdapter.ItemViewHolder target;

  public TutorialSnapUpAdapter$ItemViewHolder_ViewBinding(TutorialSnapUpAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout and the holder's field types must agree.
    target.ivTutorialSnapUpImg = Utils.findRequiredViewAsType(source, R.id.iv_tutorial_snap_up_img, "field 'ivTutorialSnapUpImg'", CustomRoundAngleImageView.class);
    target.tvTutorialSnapUpPrice = Utils.findRequiredViewAsType(source, R.id.tv_tutorial_snap_up_price, "field 'tvTutorialSnapUpPrice'", TextView.class);
    target.tvTutorialSnapUpDashPrice = Utils.findRequiredViewAsType(source, R.id.tv_tutorial_snap_up_dash_price, "field 'tvTutorialSnapUpDashPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    TutorialSnapUpAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTutorialSnapUpImg = null;
    target.tvTutorialSnapUpPrice = null;
    target.tvTutorialSnapUpDashPrice = null;
  }
}
