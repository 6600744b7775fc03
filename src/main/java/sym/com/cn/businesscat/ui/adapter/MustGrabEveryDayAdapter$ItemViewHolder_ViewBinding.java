/*
 * Fills the eight view fields of MustGrabEveryDayAdapter.ItemViewHolder from a row view by
 * resource id, and clears them again on unbind. Each lookup goes through ButterKnife's Utils. It
 * throws if the id is missing, or, for the typed lookups, if the view is of another class, and the
 * quoted field name appears in that error message.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class MustGrabEveryDayAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MustGrabEveryDayAdapter.ItemViewHolder target;

  public MustGrabEveryDayAdapter$ItemViewHolder_ViewBinding(MustGrabEveryDayAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.ivLabel = Utils.findRequiredViewAsType(source, R.id.iv_must_grab_every_day_label, "field 'ivLabel'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_must_grab_every_day_price, "field 'tvPrice'", TextView.class);
    target.tvCouponDescribe = Utils.findRequiredViewAsType(source, R.id.tv_must_grab_every_day_coupon_describe, "field 'tvCouponDescribe'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_must_grab_every_day_limit, "field 'tvLimit'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_must_grab_every_day_use, "field 'tvUse'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_must_grab_every_day_bg, "field 'rlBg'", RelativeLayout.class);
    // startView and endView are plain View fields, so they use the untyped lookup and need no
    // class check.
    target.startView = Utils.findRequiredView(source, R.id.view_start_margin, "field 'startView'");
    target.endView = Utils.findRequiredView(source, R.id.view_end_margin, "field 'endView'");
  }

  @Override
  public void unbind() {
    MustGrabEveryDayAdapter.ItemViewHolder target = this.target;
    // unbind works only once. The target is nulled on the first call, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLabel = null;
    target.tvPrice = null;
    target.tvCouponDescribe = null;
    target.tvLimit = null;
    target.tvUse = null;
    target.rlBg = null;
    target.startView = null;
    target.endView = null;
  }
}
