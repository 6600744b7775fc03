/*
 * Connects DynamicDetailsActivity's view fields to the views in its layout and later disconnects
 * them, through the ButterKnife Unbinder interface. A constructor looks up each view by resource
 * id in a root view and stores it into the matching field of the activity. unbind sets every one
 * of those fields back to null and drops the reference to the activity. The binding is one-shot:
 * once unbind has run, a second call throws.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class DynamicDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private DynamicDetailsActivity target;

  /**
   * Binds against the window's decor view, so the layout must already be set on the activity, or
   * the required lookups fail.
   */
  public DynamicDetailsActivity_ViewBinding(DynamicDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicDetailsActivity_ViewBinding(DynamicDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view is not of the
    // given class; the quoted field name is the text used in that error.
    target.ivToolbarLeftImg = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left_img, "field 'ivToolbarLeftImg'", ImageView.class);
    target.ivDynamicDetailsAvatar = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_details_Avatar, "field 'ivDynamicDetailsAvatar'", ImageView.class);
    target.tvToolbarImg = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_img, "field 'tvToolbarImg'", TextView.class);
    target.tvDynamicDetailsAttention = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_details_attention, "field 'tvDynamicDetailsAttention'", TextView.class);
    target.toolbarImg = Utils.findRequiredViewAsType(source, R.id.toolbar_img, "field 'toolbarImg'", RelativeLayout.class);
    target.rlDynamicDetailsShop = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_details_shop, "field 'rlDynamicDetailsShop'", RelativeLayout.class);
    target.ivDynamicDetailsLike = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_details_like, "field 'ivDynamicDetailsLike'", ImageView.class);
    target.tvDynamicDetailsLike = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_details_like, "field 'tvDynamicDetailsLike'", TextView.class);
    target.rlDynamicDetailsLike = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_details_like, "field 'rlDynamicDetailsLike'", RelativeLayout.class);
    target.ivDynamicDetailsCollection = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_details_collection, "field 'ivDynamicDetailsCollection'", ImageView.class);
    target.tvDynamicDetailsCollection = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_details_collection, "field 'tvDynamicDetailsCollection'", TextView.class);
    target.rlDynamicDetailsCollection = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_details_collection, "field 'rlDynamicDetailsCollection'", RelativeLayout.class);
    target.rlDynamicDetailsComment = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_details_comment, "field 'rlDynamicDetailsComment'", RelativeLayout.class);
    target.llDynamicDetailsBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_details_bottom_bar, "field 'llDynamicDetailsBottomBar'", LinearLayout.class);
    // This view is looked up without a type check, so the field receives it as a plain View.
    target.lineBottomBarDynamicDeltails = Utils.findRequiredView(source, R.id.line_bottom_bar_dynamic_deltails, "field 'lineBottomBarDynamicDeltails'");
    target.recyclerViewDynamicDeltailsAct = Utils.findRequiredViewAsType(source, R.id.recycler_view_dynamic_deltails_act, "field 'recyclerViewDynamicDeltailsAct'", RecyclerView.class);
    target.tvDynamicDetailsUserName = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_details_user_name, "field 'tvDynamicDetailsUserName'", TextView.class);
    target.rlDynamicDetailsActivity = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_details_activity, "field 'rlDynamicDetailsActivity'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DynamicDetailsActivity target = this.target;
    // Guards against a second unbind after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    // Nulling each field lets the views be released while the activity object itself may still be
    // alive.
    target.ivToolbarLeftImg = null;
    target.ivDynamicDetailsAvatar = null;
    target.tvToolbarImg = null;
    target.tvDynamicDetailsAttention = null;
    target.toolbarImg = null;
    target.rlDynamicDetailsShop = null;
    target.ivDynamicDetailsLike = null;
    target.tvDynamicDetailsLike = null;
    target.rlDynamicDetailsLike = null;
    target.ivDynamicDetailsCollection = null;
    target.tvDynamicDetailsCollection = null;
    target.rlDynamicDetailsCollection = null;
    target.rlDynamicDetailsComment = null;
    target.llDynamicDetailsBottomBar = null;
    target.lineBottomBarDynamicDeltails = null;
    target.recyclerViewDynamicDeltailsAct = null;
    target.tvDynamicDetailsUserName = null;
    target.rlDynamicDetailsActivity = null;
  }
}
