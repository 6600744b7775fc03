/*
 * Binds the coupon center activity's status bar spacer, toolbar back icon, toolbar title and
 * coupon list to its fields, and clears them in unbind(). Every lookup is required, so each id
 * must exist with the stated view type. unbind() may run only once; a second call throws.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.library.AgileRecyclerView;

import sym.com.cn.businesscat.R;

public class CouponCenterActivity_ViewBinding implements Unbinder {
  private CouponCenterActivity target;

  public CouponCenterActivity_ViewBinding(CouponCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponCenterActivity_ViewBinding(CouponCenterActivity target, View source) {
    this.target = target;

    // findRequiredView does no cast, so the status bar can be any View type. The other three
    // lookups check the class they are given.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_coupon_center, "field 'mRecyclerView'", AgileRecyclerView.class);
  }

  @Override
  public void unbind() {
    CouponCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivToolbarLeft = null;
    target.tvToolbar = null;
    target.mRecyclerView = null;
  }
}
