/*
 * Runs the phone-number login screen: the user types a mobile number, requests an SMS code, then
 * submits number and code, or hands off to WeChat authorization instead. Two text watchers share
 * the mPhoneNoEmpty and mCodeNoEmpty flags, so the submit button is enabled only while both fields
 * hold text. The selected state of mIvProtocol works as the agreement checkbox, and both login
 * paths check it first. The static requestMsgCode sends an encrypted, signed request to the
 * gateway, while requestQucikLogin builds the login parameters and passes them to LoginHelper.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.customview.CountDownTimerButton;
import sym.com.cn.businesscat.utils.AESUtils;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.IsInstallWeChatOrAliPay;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.RegexTool;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.LoginHelper;


public class LoginActivity extends BaseActivity {

    /**
     * Serves both as the intent extra key read in onCreate and as the key under which that value
     * is sent in the login parameters.
     */
    public static final String ENTER_TYPE = "enterType";
    private String enterType = "";//是通过什么关联跳往该页面的
    @BindView(R.id.iv_close_login_act)
    ImageView ivCloseLoginAct;
    @BindView(R.id.title_bar_login_act)
    LinearLayout titleBarLoginAct;
    @BindView(R.id.iv_login_logo)
    ImageView ivLoginLogo;
    @BindView(R.id.edt_phone_login_act)
    EditText mEdtPhone;
    @BindView(R.id.iv_clear_phone_login_act)
    ImageView mIvPhoneClear;
    @BindView(R.id.edt_msg_code_login_act)
    EditText mEdtMsgCode;
    @BindView(R.id.iv_clear_code_login_act)
    ImageView mIvCodeClear;
    @BindView(R.id.countdown_timer_btn_login_actt)
    CountDownTimerButton mBtnCountDown;
    @BindView(R.id.tv_quick_login_act)
    TextView mTvQucikLogin;
    @BindView(R.id.iv_service_protocol_login_act)
    ImageView mIvProtocol;
    @BindView(R.id.tv_service_protocol_login_act)
    TextView tvServiceProtocolLoginAct;
    @BindView(R.id.ll_login_service_agreement)
    LinearLayout llLoginServiceAgreement;
    @BindView(R.id.iv_wx_login)
    ImageView ivWxLogin;
    @BindView(R.id.ll_wx_login_title)
    LinearLayout llWxLoginTitle;
    @BindView(R.id.ll_bottom_view)
    LinearLayout llBottomView;
    /**
     * Set to this activity in onCreate, so it is only valid after creation.
     */
    private Context mContext;
    /**
     * Kept up to date by the phone and code text watchers; each watcher reads the other's flag, so
     * the submit button reflects both fields whichever one changed last.
     */
    private boolean mPhoneNoEmpty;
    private boolean mCodeNoEmpty;
    /**
     * Needed because hiding the soft keyboard takes an Activity rather than a Context.
     */
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        // Must run before any bound field is touched; initStatusBar and bindEvent below depend on
        // it.
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;

        Intent intent = getIntent();
        // Replaces the "" default with whatever the intent carries, which is null when the extra
        // is absent.
        enterType = intent.getStringExtra(ENTER_TYPE);

        initStatusBar();

        // Runs after ButterKnife binding and status bar setup, because it dereferences bound views
        // such as llBottomView.
        bindEvent();
    }

    /**
     * Sizes the placeholder view to the top inset. With a notch it uses the second element of the
     * notch size as the height; otherwise it uses the status bar height.
     */
    private void initStatusBar() {
        View llTitleBar = findViewById(R.id.status_bar_login_act);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, notchSize[1]);
            llTitleBar.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            llTitleBar.setLayoutParams(layoutParams);
        }
        // mImmersionBar comes from BaseActivity; dark status bar icons keep them readable on this
        // screen.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * Places the bottom block, then wires every listener on the screen: the close button, focus
     * and text watchers, the clear buttons, the code countdown, submit, the agreement toggle, the
     * privacy-policy link and WeChat login.
     */
    private void bindEvent() {

        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // An UNSPECIFIED measure gives the view its natural height before layout has run, so
        // getMeasuredHeight is usable here.
        llBottomView.measure(w, h);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llBottomView.getLayoutParams();
        // Pushes the block down to the screen bottom with a top margin. For example, a 1920px
        // screen and a 300px block give a top margin of 1620.
        int height = ScreenUtils.getScreenHeight(mContext) - llBottomView.getMeasuredHeight();
        layoutParams.setMargins(0, height, 0, 0);

        L.e("height : " + height + "   ScreenUtils.getScreenHeight(this):" + ScreenUtils.getScreenHeight(mContext)
                + "   llBottomView.getHeight():" + llBottomView.getMeasuredHeight());

        findViewById(R.id.iv_close_login_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        mEdtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                if (hasFocus) { // 获取焦点时弹出软键盘
                    SoftKeyboardTool.showSoftInput(mContext, mEdtPhone);
                } else { // 失去焦点时恢复hint
                    mEdtPhone.setHint("输入手机号码");
                }
            }
        });
        mEdtMsgCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                if (hasFocus) { // 获取焦点时弹出软键盘
                    SoftKeyboardTool.showSoftInput(mContext, mEdtMsgCode);
                } else { // 失去焦点时恢复hint
                    mEdtMsgCode.setHint("短信验证码");
                }
            }
        });
        mEdtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any non-empty input counts here; format is only checked when the code button or
                // the submit button is pressed.
                mPhoneNoEmpty = s.length() > 0;
                // Eleven digits is the mainland mobile length, so the code button turns to the app
                // colour only at exactly 11 characters and greys out again at 10 or 12.
                if (s.length() == 11) {
                    mBtnCountDown.setTextColor(getResources().getColor(R.color.app_color));
                } else {
                    mBtnCountDown.setTextColor(getResources().getColor(R.color.color_cccccc));
                }
                // Same enable rule as in the code watcher; both blocks must stay identical or the
                // button state will depend on which field was edited last.
                if (mPhoneNoEmpty && mCodeNoEmpty) {
                    mTvQucikLogin.setBackgroundResource(R.drawable.login_act_submit_btn_agreed);
                    mTvQucikLogin.setEnabled(true);
                } else {
                    mTvQucikLogin.setBackgroundResource(R.drawable.login_act_submit_btn_unagree);
                    mTvQucikLogin.setEnabled(false);
                }
                mEdtPhone.setFocusable(true);
                mEdtPhone.setFocusableInTouchMode(true);

                if (mPhoneNoEmpty) {
                    mIvPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    mIvPhoneClear.setVisibility(View.GONE);
                }

            }
        });
        mEdtMsgCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Mirror of the phone watcher: updates its own flag, then re-evaluates the submit
                // button using both flags.
                mCodeNoEmpty = s.length() > 0;
                if (mPhoneNoEmpty && mCodeNoEmpty) {
                    mTvQucikLogin.setBackgroundResource(R.drawable.login_act_submit_btn_agreed);
                    mTvQucikLogin.setEnabled(true);
                } else {
                    mTvQucikLogin.setBackgroundResource(R.drawable.login_act_submit_btn_unagree);
                    mTvQucikLogin.setEnabled(false);
                }
                mEdtMsgCode.setFocusable(true);
                mEdtMsgCode.setFocusableInTouchMode(true);

                if (mCodeNoEmpty) {
                    mIvCodeClear.setVisibility(View.VISIBLE);
                } else {
                    mIvCodeClear.setVisibility(View.GONE);
                }
            }
        });
        mIvPhoneClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mEdtPhone.setText("");
            }
        });
        mIvCodeClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mEdtMsgCode.setText("");
            }
        });
        mBtnCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Skips the click when the helper reports a rapid repeat for this view id, so one
                // tap cannot fire two SMS requests.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }

                String phone = mEdtPhone.getText().toString();
                // An empty number is ignored with no message; a non-empty number that fails the
                // mobile check shows a toast.
                if (!phone.isEmpty()) {
                    if (RegexTool.isMobile(phone)) {
                        // The request is asynchronous, so the countdown starts at once, whatever
                        // the server replies, and focus moves to the code field.
                        requestMsgCode(phone, mContext);
                        mBtnCountDown.startCountDown();
                        //提醒用户输入短信验证码
                        mEdtMsgCode.setFocusable(true);
                        mEdtMsgCode.setFocusableInTouchMode(true);
                        mEdtMsgCode.requestFocus();
                    } else {
                        ToastUtil.show(mContext, "手机号违规！");
                    }
                }
            }
        });

        /**
         * 点击快捷登录：校验协议勾选、手机号和验证码后发起登录
         * */
        mTvQucikLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                SoftKeyboardTool.hideSoftInput(mActivity);
                // The keyboard is hidden before the double-click check, so even a suppressed tap
                // still dismisses it.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                String phoneNo = mEdtPhone.getText().toString(); // 获取电话号码

                String msgCode = mEdtMsgCode.getText().toString();
                // Checks run in a fixed order (agreement, empty phone, phone format, empty code),
                // and the first failure shows its toast and stops.
                if (!(mIvProtocol.isSelected())) {
                    ToastUtil.show(mContext, "请阅读并勾选下方使用协议");
                    return;
                }
                if (phoneNo.isEmpty()) {
                    ToastUtil.show(mContext, "请输入手机号");
                    return;
                }
                if (!RegexTool.isMobile(phoneNo)) {
                    ToastUtil.show(mContext, "手机号违规");
                    return;
                }
                if (msgCode.isEmpty()) {
                    ToastUtil.show(mContext, "请输入验证码");
                    return;
                }
                requestQucikLogin(phoneNo, msgCode);
            }
        });

        // Toggles the selected state, which is the only record of agreement; both login paths read
        // it with isSelected.
        mIvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (v.isSelected()) {
                    mIvProtocol.setSelected(false);
                } else {
                    mIvProtocol.setSelected(true);
                    if (mPhoneNoEmpty && mCodeNoEmpty) {
                    }
                }
            }
        });

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The linked range 24 to 30 covers the six characters 《隐私政策》 at the end of this
        // 30-character text; any edit to the text must move both span ranges with it.
        ssb.append("未注册的手机号登录时将自动注册，且代表您已经同意《隐私政策》");
        ClickableSpan clickStr = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                // Opens the agreement page with type "Personal", the value that selects the
                // privacy policy there.
                Intent intent = new Intent(mContext, ServiceAgreementAct.class);
                intent.putExtra("type", "Personal");
                startActivity(intent);
            }
        };
        ssb.setSpan(clickStr, 24, 30, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_color)),
                24, 30, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod; without
        // this line the policy link would do nothing.
        tvServiceProtocolLoginAct.setMovementMethod(LinkMovementMethod.getInstance());
        tvServiceProtocolLoginAct.setText(ssb);

        ivWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The install check runs before the agreement check, but its result is used only
                // once agreement has passed.
                boolean weixinAvilible = IsInstallWeChatOrAliPay.isWeixinAvilible(mContext);

                if (!(mIvProtocol.isSelected())) {
                    ToastUtil.show(mContext, "请阅读并勾选下方使用协议");
                    return;
                }

                if (!weixinAvilible) {
                    ToastUtil.show(mContext, "微信客户端未安装");
                    return;
                }
                //进行微信吊起微信客户端操作
                final SendAuth.Req req = new SendAuth.Req();
                // Asks for the user-info scope; the authorization result comes back through the
                // WeChat SDK callback, not to this listener.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";

                String APP_ID = "YOUR_WECHAT_APP_ID";
                // A new API instance is created on every tap; sendReq then switches to the WeChat
                // client.
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, APP_ID, false);
                api.sendReq(req);

            }
        });
    }

    /**
     * 获取验证码
     */
    public static void requestMsgCode(String telPhone, Context context) {
        // Static and given a Context, so the callbacks can show toasts without holding this
        // activity.
        PostRequest postRequest;
        String param;
        //网关参数
        String timeStampSec = DataTool.getYMDMS(System.currentTimeMillis());
        //加密参数
        try {
            // The mobile number is sent AES-encrypted with the API key; if encryption throws,
            // param stays null.
            param = AESUtils.encrypt(telPhone, AppApi.APIKEY);
        } catch (Exception e) {
            param = null;
            e.printStackTrace();
        }
        // The signature input is the encrypted number followed by the timestamp, then hashed with
        // MD5 under the secret key. The server can check it only if the same timestamp is sent in
        // submittime.
        String strKey = param + timeStampSec;
        //网关参数封装
        postRequest = OkGo.post(AppApi.SYM_SERVICE);
        // transid selects the gateway operation; all four fields go in one POST to the shared
        // service URL.
        postRequest.params("transid", AppApi.PERSONAL_GET_MSG_CODE, new boolean[0]);
        postRequest.params("mobile", param, new boolean[0]);
        postRequest.params("submittime", timeStampSec, new boolean[0]);
        postRequest.params("signature", EncryptTool.encryptMD5ToString(strKey, AppApi.SECRET_KEY), new boolean[0]);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("获取短信验证码 004---" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respcode = jsonObject.optString("respcode");
                    String resmsg = jsonObject.optString("resmsg");
                    // Only respcode "000" counts as success; any other code, including a missing
                    // one (optString gives ""), goes to the error toast helper with the server
                    // message.
                    if ("000".equals(respcode)) {
                        ToastUtil.show(context, "验证码已发送");
                    } else {
                        ErrorToastProxy.responseCodeError(context, respcode, resmsg);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON shows a generic failure toast instead of
                    // crashing.
                    e.printStackTrace();
                    ToastUtil.show(context, "获取验证码失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Transport failures show a network message; the countdown already started is not
                // reset.
                ToastUtil.show(context, "网络异常，请检查网络");
            }


        });
    }

    /**
     * Builds the login parameters and shows a loading dialog, then passes the dialog, this
     * activity and the parameters to LoginHelper.requestLogin. The SMS code goes in the password
     * field.
     */
    private void requestQucikLogin(String phoneNo, String msgCode) {

        //网关参数
        String strEncrypt = "";
        //加密参数
        try {
            // Uses the same AES scheme and key as requestMsgCode, so the server sees the same
            // encrypted number in both requests.
            strEncrypt = AESUtils.encrypt(phoneNo, AppApi.APIKEY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> params = new HashMap<>();
        // enterType may be null here; HashMap accepts null values.
        params.put(ENTER_TYPE, enterType);
        params.put("userType", "0");
        params.put("loginType", "0");
        params.put("mobile", strEncrypt);
        params.put("password", msgCode);

        // The dialog is created and shown before the request is made, and LoginHelper receives it
        // along with the parameters.
        LoadingDialogProxy loadingDialog = new LoadingDialogProxy(mContext);
        loadingDialog.createCustomDialog();
        loadingDialog.showProgressDialog(); // 请求网络时，也就弹出提示对话框
        LoginHelper.requestLogin(loadingDialog, this, params);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking; onResume and onPause must stay paired.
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
        // Stops the countdown started by the code button when the screen is destroyed.
        mBtnCountDown.cancelCountDown();
    }

    @Override
    protected void registEventBus() {
        // Overrides of BaseActivity hooks; register and unregister must stay paired on the default
        // bus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * A sticky subscription also receives the last matching event posted before registration, so a
     * "finish_entry" sent earlier still closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onFinishEntry(BaseEvents.MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        if ("finish_entry".equals(message)) {
            finish();
        }
    }

}
