/*
 * ButterKnife view binder for LoginActivity: it looks up every @BindView field by id and assigns
 * it, then nulls them all again on unbind. Lookups use findRequiredViewAsType, so a missing id or
 * wrong view type fails at bind time with the field name in the message.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.CountDownTimerButton;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so every id must be in the content set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The field-name strings appear only in the error messages, so they should match the field
    // each line assigns.
    target.ivCloseLoginAct = Utils.findRequiredViewAsType(source, R.id.iv_close_login_act, "field 'ivCloseLoginAct'", ImageView.class);
    target.titleBarLoginAct = Utils.findRequiredViewAsType(source, R.id.title_bar_login_act, "field 'titleBarLoginAct'", LinearLayout.class);
    target.ivLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'ivLoginLogo'", ImageView.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone_login_act, "field 'mEdtPhone'", EditText.class);
    target.mIvPhoneClear = Utils.findRequiredViewAsType(source, R.id.iv_clear_phone_login_act, "field 'mIvPhoneClear'", ImageView.class);
    target.mEdtMsgCode = Utils.findRequiredViewAsType(source, R.id.edt_msg_code_login_act, "field 'mEdtMsgCode'", EditText.class);
    target.mIvCodeClear = Utils.findRequiredViewAsType(source, R.id.iv_clear_code_login_act, "field 'mIvCodeClear'", ImageView.class);
    target.mBtnCountDown = Utils.findRequiredViewAsType(source, R.id.countdown_timer_btn_login_actt, "field 'mBtnCountDown'", CountDownTimerButton.class);
    target.mTvQucikLogin = Utils.findRequiredViewAsType(source, R.id.tv_quick_login_act, "field 'mTvQucikLogin'", TextView.class);
    target.mIvProtocol = Utils.findRequiredViewAsType(source, R.id.iv_service_protocol_login_act, "field 'mIvProtocol'", ImageView.class);
    target.tvServiceProtocolLoginAct = Utils.findRequiredViewAsType(source, R.id.tv_service_protocol_login_act, "field 'tvServiceProtocolLoginAct'", TextView.class);
    target.llLoginServiceAgreement = Utils.findRequiredViewAsType(source, R.id.ll_login_service_agreement, "field 'llLoginServiceAgreement'", LinearLayout.class);
    target.ivWxLogin = Utils.findRequiredViewAsType(source, R.id.iv_wx_login, "field 'ivWxLogin'", ImageView.class);
    target.llWxLoginTitle = Utils.findRequiredViewAsType(source, R.id.ll_wx_login_title, "field 'llWxLoginTitle'", LinearLayout.class);
    target.llBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'llBottomView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails fast instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    // Releases every view reference so the activity's views are no longer held through these
    // fields.
    target.ivCloseLoginAct = null;
    target.titleBarLoginAct = null;
    target.ivLoginLogo = null;
    target.mEdtPhone = null;
    target.mIvPhoneClear = null;
    target.mEdtMsgCode = null;
    target.mIvCodeClear = null;
    target.mBtnCountDown = null;
    target.mTvQucikLogin = null;
    target.mIvProtocol = null;
    target.tvServiceProtocolLoginAct = null;
    target.llLoginServiceAgreement = null;
    target.ivWxLogin = null;
    target.llWxLoginTitle = null;
    target.llBottomView = null;
  }
}
