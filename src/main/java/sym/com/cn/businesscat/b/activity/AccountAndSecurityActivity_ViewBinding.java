/*
 * Connects the activity's view fields to views found by id under a root view, and clears them
 * again on unbind. The single-argument constructor uses the window's decor view as that root, so
 * the content view must already be set. Each lookup passes a field description used in the
 * library's error when a required view is missing or of the wrong type.
 */
package sym.com.cn.businesscat.b.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class AccountAndSecurityActivity_ViewBinding implements Unbinder {
  private AccountAndSecurityActivity target;

  public AccountAndSecurityActivity_ViewBinding(AccountAndSecurityActivity target) {
    // Delegates to the two-argument constructor with the decor view, so lookups search the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public AccountAndSecurityActivity_ViewBinding(AccountAndSecurityActivity target, View source) {
    this.target = target;

    // statusBar is only used as a plain View, so it needs no type cast, unlike the other fields.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", TextView.class);
    target.llToolbarRight = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_right, "field 'llToolbarRight'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.ivBindPhone = Utils.findRequiredViewAsType(source, R.id.iv_bind_phone, "field 'ivBindPhone'", ImageView.class);
    target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
    target.rlBindPhone = Utils.findRequiredViewAsType(source, R.id.rl_bind_phone, "field 'rlBindPhone'", RelativeLayout.class);
    target.ivBindWx = Utils.findRequiredViewAsType(source, R.id.iv_bind_wx, "field 'ivBindWx'", ImageView.class);
    target.tvBindWx = Utils.findRequiredViewAsType(source, R.id.tv_bind_wx, "field 'tvBindWx'", TextView.class);
    target.rlBindWx = Utils.findRequiredViewAsType(source, R.id.rl_bind_wx, "field 'rlBindWx'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AccountAndSecurityActivity target = this.target;
    // A second unbind call fails here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first lets the activity be collected even though this binder object
    // stays alive.
    this.target = null;

    // Nulls each view field so the activity no longer holds views after unbinding.
    target.statusBar = null;
    target.ivToolbarLeft = null;
    target.tvToolbar = null;
    target.ivToolbarRight = null;
    target.llToolbarRight = null;
    target.toolbar = null;
    target.ivBindPhone = null;
    target.tvBindPhone = null;
    target.rlBindPhone = null;
    target.ivBindWx = null;
    target.tvBindWx = null;
    target.rlBindWx = null;
  }
}
