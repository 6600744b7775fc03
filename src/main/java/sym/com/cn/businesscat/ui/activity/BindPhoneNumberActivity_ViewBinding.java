/*
 * Looks up each view of BindPhoneNumberActivity by its id, assigns it to the matching field, and
 * clears those fields again on unbind. The two-argument constructor searches a given root view,
 * while the one-argument form uses the activity window's decor view. Every lookup is required, so
 * a missing id or a view of the wrong type fails at binding time with the field name in the
 * message.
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

public class BindPhoneNumberActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared.
   */
  private BindPhoneNumberActivity target;

  public BindPhoneNumberActivity_ViewBinding(BindPhoneNumberActivity target) {
    // The decor view is the window's top-level view, so it contains every view set through
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneNumberActivity_ViewBinding(BindPhoneNumberActivity target, View source) {
    this.target = target;

    target.ivCloseBindAct = Utils.findRequiredViewAsType(source, R.id.iv_close_bind_act, "field 'ivCloseBindAct'", ImageView.class);
    target.titleBarBindAct = Utils.findRequiredViewAsType(source, R.id.title_bar_bind_act, "field 'titleBarBindAct'", LinearLayout.class);
    target.llBindText = Utils.findRequiredViewAsType(source, R.id.ll_bind_text, "field 'llBindText'", LinearLayout.class);
    target.edtPhoneBindAct = Utils.findRequiredViewAsType(source, R.id.edt_phone_bind_act, "field 'edtPhoneBindAct'", EditText.class);
    target.ivClearPhoneBindAct = Utils.findRequiredViewAsType(source, R.id.iv_clear_phone_bind_act, "field 'ivClearPhoneBindAct'", ImageView.class);
    target.edtMsgCodeBindAct = Utils.findRequiredViewAsType(source, R.id.edt_msg_code_bind_act, "field 'edtMsgCodeBindAct'", EditText.class);
    target.ivClearCodeBindAct = Utils.findRequiredViewAsType(source, R.id.iv_clear_code_bind_act, "field 'ivClearCodeBindAct'", ImageView.class);
    target.countdownTimerBtnBindActt = Utils.findRequiredViewAsType(source, R.id.countdown_timer_btn_bind_actt, "field 'countdownTimerBtnBindActt'", CountDownTimerButton.class);
    target.llQuickBindModule = Utils.findRequiredViewAsType(source, R.id.ll_quick_bind_module, "field 'llQuickBindModule'", LinearLayout.class);
    target.tvQuickBindAct = Utils.findRequiredViewAsType(source, R.id.tv_quick_bind_act, "field 'tvQuickBindAct'", TextView.class);
    target.ivServiceProtocolBindAct = Utils.findRequiredViewAsType(source, R.id.iv_service_protocol_bind_act, "field 'ivServiceProtocolBindAct'", ImageView.class);
    target.tvServiceProtocolBindAct = Utils.findRequiredViewAsType(source, R.id.tv_service_protocol_bind_act, "field 'tvServiceProtocolBindAct'", TextView.class);
    target.llBindServiceAgreement = Utils.findRequiredViewAsType(source, R.id.ll_bind_service_agreement, "field 'llBindServiceAgreement'", LinearLayout.class);
    target.llBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'llBottomView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BindPhoneNumberActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views.
    target.ivCloseBindAct = null;
    target.titleBarBindAct = null;
    target.llBindText = null;
    target.edtPhoneBindAct = null;
    target.ivClearPhoneBindAct = null;
    target.edtMsgCodeBindAct = null;
    target.ivClearCodeBindAct = null;
    target.countdownTimerBtnBindActt = null;
    target.llQuickBindModule = null;
    target.tvQuickBindAct = null;
    target.ivServiceProtocolBindAct = null;
    target.tvServiceProtocolBindAct = null;
    target.llBindServiceAgreement = null;
    target.llBottomView = null;
  }
}
