/*
 * Phone-number login screen that uses an SMS code. The user enters a number, taps the countdown
 * button to request a code, types the code and taps the login image. The login image is enabled
 * only while both fields have text and the protocol checkbox image is selected. Both requests post
 * to the same service endpoint and differ by transid: the phone number is AES-encrypted with
 * AppApi.APIKEY, and a signature is built from the encrypted number, any code and a submit
 * timestamp. A successful login stores the returned user data, then uses the "loginType" extra to
 * open a follow-up page or return a result to the caller before finishing.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.PersonalUserBean;
import sym.com.cn.businesscat.customview.CountDownTimerButton;
import sym.com.cn.businesscat.ui.mine.MineCollectActivity;
import sym.com.cn.businesscat.ui.mine.MineMessageActivity;
import sym.com.cn.businesscat.ui.mine.MineSetActivity;
import sym.com.cn.businesscat.utils.AESUtils;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.DeviceTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.RegexTool;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.UserInfoUtils;

/**
 * Function:普通账户快速登录页面
 */

public class LoginAct extends BaseActivity {

    private Context mContext;
    private EditText mEdtPhone;
    private EditText mEdtMsgCode;
    private ImageView mIvPhoneClear;
    private ImageView mIvCodeClear;
    private CountDownTimerButton mBtnCountDown;
    private ImageView mIvQucikLogin;
    /**
     * True while the phone field holds at least one character, kept in step by its TextWatcher;
     * the protocol toggle also reads it to decide whether to re-enable login.
     */
    private boolean mPhoneNoEmpty;
    /**
     * Same as mPhoneNoEmpty but for the code field; both start false, so login is enabled only
     * after the user types into both fields.
     */
    private boolean mCodeNoEmpty;
    private ImageView mIvProtocol;
    /**
     * Shown just before the login request and dismissed in that request's onFinish, so it closes
     * after success and failure alike.
     */
    private LoadingDialogProxy mLoadingDialogProxy;

    private Intent intent;
    private int noResultCode = 2;
    private int yesResultCode = 3;
    /**
     * Replaced in initView by the launching intent's "loginType" extra; if that extra is absent it
     * becomes null, and enterLoginPage then matches no branch because every comparison calls
     * equals on a literal.
     */
    private String mLoginType = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // mContext must be assigned before the loading dialog and initStatusBar use it, and
        // initView must run before bindEvent because bindEvent dereferences the views that
        // initView looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        initStatusBar();
        initView();
        bindEvent();
    }

    /**
     * Uses the inherited notch helpers and mImmersionBar: on a notched screen the placeholder
     * status bar view is resized to the notch height, otherwise the title bar is handed to the
     * immersion bar for padding and keyboard handling.
     */
    private void initStatusBar() {
        View viewStatusBar = findViewById(R.id.status_bar_login_act);
        if (hasNotchInScreen(mContext)) {
            int[] notchSize = getNotchSize(mContext);
            // notchSize[1] is used as the height, so a notch of 80 px gives an 80 px tall
            // placeholder across the full width.
            viewStatusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, notchSize[1]));
            mImmersionBar.statusBarDarkFont(true).init();
        } else {
            mImmersionBar.titleBar(findViewById(R.id.title_bar_login_act)).keyboardEnable(true).statusBarDarkFont(true).init();
        }
    }

    protected void initView() {
        mEdtPhone = (EditText) findViewById(R.id.edt_phone_login_act);
        mEdtMsgCode = (EditText) findViewById(R.id.edt_msg_code_login_act);
        mIvPhoneClear = (ImageView) findViewById(R.id.iv_clear_phone_login_act);
        mIvCodeClear = (ImageView) findViewById(R.id.iv_clear_code_login_act);
        mBtnCountDown = (CountDownTimerButton) findViewById(R.id.countdown_timer_btn_login_actt);
        mIvQucikLogin = (ImageView) findViewById(R.id.iv_quick_login_act);
        mIvProtocol = (ImageView) findViewById(R.id.iv_service_protocol_login_act);
        // Read once at creation; later intents delivered to this activity do not change it.
        mLoginType = getIntent().getStringExtra("loginType");
    }

    protected void bindEvent() {
        findViewById(R.id.iv_close_login_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mEdtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows that field's clear icon and opens the keyboard for it;
                // losing focus hides the icon and restores the hint, so only the focused field
                // shows a clear icon.
                if (hasFocus) {
                    mIvPhoneClear.setVisibility(View.VISIBLE);
                    SoftKeyboardTool.showSoftInput(mContext, mEdtPhone);
                } else {
                    mEdtPhone.setHint("手机号");
                    mIvPhoneClear.setVisibility(View.GONE);
                }
            }
        });
        mEdtMsgCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mIvCodeClear.setVisibility(View.VISIBLE);
                    SoftKeyboardTool.showSoftInput(mContext, mEdtMsgCode);
                } else {
                    mEdtMsgCode.setHint("验证码");
                    mIvCodeClear.setVisibility(View.GONE);
                }
            }
        });
        mEdtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only emptiness is checked here; number format and code content are validated
                // when the buttons are clicked.
                if (editable.length() > 0) {
                    mPhoneNoEmpty = true;
                } else {
                    mPhoneNoEmpty = false;
                }
                // All three conditions are needed. For example, phone "13800000000" and an empty
                // code leave login disabled; typing "1" into the code field then enables it only
                // if the protocol is still selected.
                if (mPhoneNoEmpty && mCodeNoEmpty && mIvProtocol.isSelected()) {
                    mIvQucikLogin.setImageResource(R.drawable.login_act_submit_btn_agreed);
                    mIvQucikLogin.setEnabled(true);
                } else {
                    mIvQucikLogin.setImageResource(R.drawable.login_act_submit_btn_unagree);
                    mIvQucikLogin.setEnabled(false);
                }
            }
        });
        mEdtMsgCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the phone watcher so that either field becoming empty immediately greys
                // out and disables the login image.
                if (editable.length() > 0) {
                    mCodeNoEmpty = true;
                } else {
                    mCodeNoEmpty = false;
                }
                if (mPhoneNoEmpty && mCodeNoEmpty && mIvProtocol.isSelected()) {
                    mIvQucikLogin.setImageResource(R.drawable.login_act_submit_btn_agreed);
                    mIvQucikLogin.setEnabled(true);
                } else {
                    mIvQucikLogin.setImageResource(R.drawable.login_act_submit_btn_unagree);
                    mIvQucikLogin.setEnabled(false);
                }
            }
        });
        mIvPhoneClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the phone TextWatcher, which clears mPhoneNoEmpty and
                // disables login.
                mEdtPhone.setText("");
            }
        });
        mIvCodeClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fires the code TextWatcher in the same way, disabling login.
                mEdtMsgCode.setText("");
            }
        });
        mBtnCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick is keyed on the view id, so rapid repeat taps on this button
                // are ignored and do not send several code requests.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    String phoneNum = mEdtPhone.getText().toString();
                    if (phoneNum.isEmpty()) {
                        ToastUtil.show(mContext, "请输入手机号");
                    } else {
                        if (RegexTool.isMobile(phoneNum)) {
                            requestMsgCode(phoneNum);
                            // The countdown starts as soon as the request is sent, not when the
                            // server answers, so it runs even if the request later fails.
                            mBtnCountDown.startCountDown();
                        } else {
                            ToastUtil.show(mContext, "手机号违规！");
                        }
                    }
                }
            }
        });
        mIvQucikLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before the double-click check, so even a suppressed tap
                // closes it.
                SoftKeyboardTool.hideSoftInput(LoginAct.this);
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    String phoneNum = mEdtPhone.getText().toString();
                    String phoneCode = mEdtMsgCode.getText().toString();
                    // These checks run again on click even though the button is enabled only with
                    // both fields filled, because the number must also pass RegexTool.isMobile.
                    if (phoneNum.isEmpty()) {
                        ToastUtil.show(mContext, "请输入手机号");
                    } else {
                        if (RegexTool.isMobile(phoneNum)) {
                            if (phoneCode.isEmpty()) {
                                ToastUtil.show(mContext, "请输入验证码");
                            } else {
                                // Shown before the request; requestQucikLogin dismisses it in
                                // onFinish, so every path that reaches here closes it.
                                mLoadingDialogProxy.showProgressDialog();
                                requestQucikLogin(phoneNum, phoneCode);
                            }
                        } else {
                            ToastUtil.show(mContext, "手机号违规");
                        }
                    }

                }
            }
        });
        // The protocol starts selected, so at first enabling login depends only on the two text
        // fields.
        mIvProtocol.setSelected(true);
        mIvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deselecting always disables login. Reselecting enables it only when both fields
                // already have text; otherwise login stays disabled from the earlier deselection.
                if (view.isSelected()) {
                    mIvProtocol.setSelected(false);
                    mIvQucikLogin.setImageResource(R.drawable.login_act_submit_btn_unagree);
                    mIvQucikLogin.setEnabled(false);
                } else {
                    mIvProtocol.setSelected(true);
                    if (mPhoneNoEmpty && mCodeNoEmpty) {
                        mIvQucikLogin.setImageResource(R.drawable.login_act_submit_btn_agreed);
                        mIvQucikLogin.setEnabled(true);
                    }

                }
            }
        });
        findViewById(R.id.tv_service_protocol_login_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ServiceAgreementAct.class));
            }
        });
    }

    /**
     * 获取短信验证码
     *
     * @param phoneNum
     */
    private void requestMsgCode(String phoneNum) {
        // Timestamp formatted by DataTool; the same string goes into both the submittime parameter
        // and the signature, so the two stay in step.
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        String mobile = null;
        try {
            // If encryption throws, the stack trace is printed and mobile stays null, and the
            // request is still sent with that value.
            mobile = AESUtils.encrypt(phoneNum, AppApi.APIKEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.PERSONAL_GET_MSG_CODE)
                .params("mobile", mobile)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(mobile + submittime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("获取短信验证码 004---" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respcode = object.optString("respcode");
                            // "000" is the service's success code; any other respcode, including
                            // an empty one from a missing field, goes to ErrorToastProxy for its
                            // message.
                            if ("000".equals(respcode)) {
                                ToastUtil.show(mContext, "验证码已发送");
                            } else {
                                ErrorToastProxy.toastErrorMsg(mContext, respcode);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Reached only when the body is not valid JSON.
                            ToastUtil.show(mContext, "获取验证码失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Called for transport or HTTP failures; the countdown already started on
                        // click keeps running.
                        ToastUtil.show(mContext, "网络异常，请检查网络");
                    }
                });
    }

    /**
     * 快速登录
     *
     * @param phoneStr
     * @param codeStr
     */
    private void requestQucikLogin(String phoneStr, String codeStr) {
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        String mobile = null;
        try {
            // Encrypted the same way as in requestMsgCode so the server can match the number that
            // received the code.
            mobile = AESUtils.encrypt(phoneStr, AppApi.APIKEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.PERSONAL_USER_LOGIN)
                .params("mobile", mobile)
                .params("password", codeStr)
                .params("device", DeviceTool.getSystemVersion())
                .params("platform", 1)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(mobile + codeStr + submittime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // the body carries the session token, so only the status is logged
                        L.e("快速登录---" + response.code());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respcode = object.optString("respcode");
                            // The body is parsed twice: once as a JSONObject to read respcode,
                            // then into PersonalUserBean only on success.
                            if ("000".equals(respcode)) {
                                PersonalUserBean personalUserBean = JsonToObjectUtils.json2PersonalUserBean(response.body());
                                if (personalUserBean != null) {
                                    PersonalUserBean.UserInfoEntity userInfo = personalUserBean.getData();
                                    if (userInfo != null) {
                                        String enMobile = userInfo.getMobile();
                                        // The server returns the number encrypted, so it is
                                        // decrypted with the same key before being stored; a
                                        // decrypt failure lands in the outer catch and shows the
                                        // data-error toast.
                                        String mobile = AESUtils.decrypt(enMobile, AppApi.APIKEY);
                                        // The true argument is passed with the rest of the
                                        // profile; all fields come straight from the response's
                                        // data object.
                                        UserInfoUtils.savePersonalUserInfo(mContext, userInfo.getToken(), userInfo.getUid(), userInfo.getStart_time(), userInfo.getEnd_time(), userInfo.getIp()
                                                , userInfo.getType(), userInfo.getNickname(), userInfo.getLogo(), userInfo.getSex(), userInfo.getContract_time(), mobile,
                                                true, userInfo.getWy_accid(), userInfo.getWy_token(), userInfo.getStore_id(), userInfo.getOpenid(), userInfo.getRealname());
                                        // Routing runs before finish so that a result set in
                                        // enterLoginPage is in place when the activity closes.
                                        enterLoginPage();
                                        finish();
                                    } else {
                                        ToastUtil.show(mContext, "登录失败，数据出错了");
                                    }
                                } else {
                                    ToastUtil.show(mContext, "登录失败，数据出错了");
                                }
                            } else {
                                ErrorToastProxy.toastErrorMsg(mContext, respcode);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show(mContext, "登录失败，数据出错了");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.show(mContext, "登录失败，网络出错了");
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after onSuccess or onError, which makes it the
                        // single place that closes the loading dialog.
                        super.onFinish();
                        // Null-checked, although the proxy is created in onCreate before any
                        // request can start.
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * 进入登录后对应的页面
     */
    private void enterLoginPage() {
        // For "mine" and "personinfo" nothing is started and no result is set, so the caller
        // simply resumes once this activity finishes.
        if ("mine".equals(mLoginType)) {
            // no follow-up page
        } else if ("message".equals(mLoginType)) {
            // Follow-up pages are started on top; this activity then finishes in the success
            // callback, so back returns to the screen that opened login.
            Intent messageIntent = new Intent(this, MineMessageActivity.class);
            startActivity(messageIntent);
        } else if ("set".equals(mLoginType)) {
            Intent setIntent = new Intent(this, MineSetActivity.class);
            startActivity(setIntent);
        } else if ("personinfo".equals(mLoginType)) {
            // no follow-up page
        } else if ("collector".equals(mLoginType)) {
            Intent setIntent = new Intent(this, MineCollectActivity.class);
            startActivity(setIntent);
        } else if ("brandAddCollection".equals(mLoginType)) {
            // The launching intent is returned with loginResultType set, so the caller can carry
            // on with the action that required login.
            Intent intent = getIntent();
            intent.putExtra("loginResultType", "brandAddCollection");
            setResult(RESULT_OK, intent);
            finish();
        } else if ("brandDeleteCollection".equals(mLoginType)) {
            Intent intent = getIntent();
            intent.putExtra("loginResultType", "brandDeleteCollection");
            setResult(RESULT_OK, intent);
            finish();
        } else if ("brandJoinDiary".equals(mLoginType)) {
            Intent intent = getIntent();
            intent.putExtra("loginResultType", "brandJoinDiary");
            setResult(RESULT_OK, intent);
            finish();
        } else if ("brandPrivacyPhone".equals(mLoginType)) {
            Intent intent = getIntent();
            intent.putExtra("loginResultType", "brandPrivacyPhone");
            setResult(RESULT_OK, intent);
            finish();
        } else if ("diaryListAddLike".equals(mLoginType)) {
            Intent intent = getIntent();
            // The incoming position is copied back with a default of 0, so a caller that sent
            // position 5 receives 5, and one that sent none receives 0.
            intent.putExtra("position", intent.getIntExtra("position", 0));
            // Each brand and diary branch sets RESULT_OK on the launching intent, and its
            // loginResultType matches its loginType, so the caller can tell which action to
            // resume.
            intent.putExtra("loginResultType", "diaryListAddLike");
            setResult(RESULT_OK, intent);
            finish();
        } else if ("diaryListDeleteLike".equals(mLoginType)) {
            Intent intent = getIntent();
            intent.putExtra("position", intent.getIntExtra("position", 0));
            intent.putExtra("loginResultType", "diaryListDeleteLike");
            setResult(RESULT_OK, intent);
            finish();
        } else if ("diaryListComment".equals(mLoginType)) {
            Intent intent = getIntent();
            intent.putExtra("position", intent.getIntExtra("position", 0));
            intent.putExtra("loginResultType", "diaryListComment");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics library records this screen's visible
        // time.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the running SMS countdown so it does not keep ticking against a destroyed screen.
        mBtnCountDown.cancelCountDown();
    }
}
