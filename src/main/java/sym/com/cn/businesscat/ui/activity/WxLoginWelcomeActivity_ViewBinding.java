/*
 * Connects the WeChat login screen's seven bound fields to views in its window: the status-bar
 * spacer, the close button, the title bar, the avatar, the name, and the two login buttons.
 * unbind() nulls them and the stored target, and may run only once.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class WxLoginWelcomeActivity_ViewBinding implements Unbinder {
  private WxLoginWelcomeActivity target;

  public WxLoginWelcomeActivity_ViewBinding(WxLoginWelcomeActivity target) {
    // This form looks views up from the window's decor view, so the content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public WxLoginWelcomeActivity_ViewBinding(WxLoginWelcomeActivity target, View source) {
    this.target = target;

    // The spacer is bound as a plain View with no type check, since only its layout params are
    // changed. The other lookups also check the view's class and throw on a mismatch.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivCloseLoginWx = Utils.findRequiredViewAsType(source, R.id.iv_close_login_wx, "field 'ivCloseLoginWx'", ImageView.class);
    target.titleBarLoginWx = Utils.findRequiredViewAsType(source, R.id.title_bar_login_wx, "field 'titleBarLoginWx'", LinearLayout.class);
    target.ivAvatarLoginWx = Utils.findRequiredViewAsType(source, R.id.iv_avatar_login_wx, "field 'ivAvatarLoginWx'", ImageView.class);
    target.ivNameLoginWx = Utils.findRequiredViewAsType(source, R.id.iv_name_login_wx, "field 'ivNameLoginWx'", TextView.class);
    target.ivButtonLoginWx = Utils.findRequiredViewAsType(source, R.id.iv_button_login_wx, "field 'ivButtonLoginWx'", TextView.class);
    target.ivButtonOtherLoginWx = Utils.findRequiredViewAsType(source, R.id.iv_button_other_login_wx, "field 'ivButtonOtherLoginWx'", TextView.class);
  }

  @Override
  public void unbind() {
    WxLoginWelcomeActivity target = this.target;
    // After the first unbind, target is null, so repeated calls throw here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivCloseLoginWx = null;
    target.titleBarLoginWx = null;
    target.ivAvatarLoginWx = null;
    target.ivNameLoginWx = null;
    target.ivButtonLoginWx = null;
    target.ivButtonOtherLoginWx = null;
  }
}
