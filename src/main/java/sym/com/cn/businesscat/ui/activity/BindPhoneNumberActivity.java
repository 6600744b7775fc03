/*
 * Binds a mobile number for a user whose WeChat details are stored in shared preferences: the user
 * types a number, requests an SMS code and submits both, and these go through the login request.
 * onCreate sets the layout, binds the views, sizes the status-bar spacer and then wires every
 * listener in bindEvent. The two text watchers and the agreement checkbox share mPhoneNoEmpty,
 * mCodeNoEmpty and the checkbox's selected state to decide whether the submit view is enabled.
 * Closing by the close icon or the back key posts a "finish_entry" event before finishing, and
 * onFinishEntry closes this screen when such an event arrives.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.WxUserInformationBean;
import sym.com.cn.businesscat.customview.CountDownTimerButton;
import sym.com.cn.businesscat.utils.AESUtils;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.RegexTool;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 *  Description:   绑定手机
 */
public class BindPhoneNumberActivity extends BaseActivity {

    @BindView(R.id.iv_close_bind_act)
    ImageView ivCloseBindAct;
    @BindView(R.id.title_bar_bind_act)
    LinearLayout titleBarBindAct;
    @BindView(R.id.ll_bind_text)
    LinearLayout llBindText;
    @BindView(R.id.edt_phone_bind_act)
    EditText edtPhoneBindAct;
    @BindView(R.id.iv_clear_phone_bind_act)
    ImageView ivClearPhoneBindAct;
    @BindView(R.id.edt_msg_code_bind_act)
    EditText edtMsgCodeBindAct;
    @BindView(R.id.iv_clear_code_bind_act)
    ImageView ivClearCodeBindAct;
    @BindView(R.id.countdown_timer_btn_bind_actt)
    CountDownTimerButton countdownTimerBtnBindActt;
    @BindView(R.id.ll_quick_bind_module)
    LinearLayout llQuickBindModule;
    @BindView(R.id.tv_quick_bind_act)
    TextView tvQuickBindAct;
    @BindView(R.id.iv_service_protocol_bind_act)
    ImageView ivServiceProtocolBindAct;
    @BindView(R.id.tv_service_protocol_bind_act)
    TextView tvServiceProtocolBindAct;
    @BindView(R.id.ll_bind_service_agreement)
    LinearLayout llBindServiceAgreement;
    @BindView(R.id.ll_bottom_view)
    LinearLayout llBottomView;
    /**
     * Both references point to this same instance and are set in onCreate before any listener
     * reads them.
     */
    private Context mContext;
    /**
     * True while the phone field holds at least one character; written only by the phone watcher
     * but read by both watchers and by the checkbox listener.
     */
    private boolean mPhoneNoEmpty;
    /**
     * Same flag for the SMS code field, written only by the code watcher.
     */
    private boolean mCodeNoEmpty;
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it; initStatusBar and bindEvent then rely on those bound fields.
        setContentView(R.layout.activity_bind_phone_number);
        ButterKnife.bind(this);
        mContext = BindPhoneNumberActivity.this;
        mActivity = BindPhoneNumberActivity.this;
        initStatusBar(); //初始化沉浸式状态栏
        bindEvent();
    }

    @Override
    protected void registEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * description: 关闭此页面。
     * @param messageEvent  msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onFinishEntry(BaseEvents.MessageEvent messageEvent) {
        // Only the message "finish_entry" closes the screen; any other MessageEvent is ignored.
        // Because the subscription is sticky, a matching sticky event posted before registration
        // is also delivered.
        if ("finish_entry".equals(messageEvent.getMessage())) {
            finish();
        }
    }

    /**
     * 初始化沉浸式标题
     */
    private void initStatusBar() {
        // The spacer is resized to sit under the system bar: the notch height on notched screens,
        // otherwise the status-bar height.
        View statusBarView = findViewById(R.id.status_bar_bind_act);
        //判断是否是刘海屏并适配
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            // Index 1 of the returned array is taken as the spacer height.
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            //这里的高度是刘海屏的高度
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBarView.setLayoutParams(layoutParams);
        } else {
            //这里的高度是状态栏的高度
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setLayoutParams(layoutParams);
        }

        // mImmersionBar is inherited from BaseActivity; this requests dark status-bar text and
        // icons.
        mImmersionBar.statusBarDarkFont(true).init(); //初始化状态栏
    }

    /**
     * Wires every listener on the screen and builds the agreement text; it runs once, from
     * onCreate, after the views are bound.
     */
    private void bindEvent() {

        //将底部视图定位到屏幕底部
        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED specs makes getMeasuredHeight usable before the first layout
        // pass.
        llBottomView.measure(width, height);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llBottomView.getLayoutParams();

        // The bottom block is pushed down by a top margin, for example a 1920 px screen and a 200
        // px measured height give a margin of 1720.
        int topMargin = ScreenUtils.getScreenHeight(mContext) - llBottomView.getMeasuredHeight();
        params.setMargins(0, topMargin, 0, 0);
        L.e("height : " + topMargin + "   ScreenUtils.getScreenHeight(this):" + ScreenUtils.getScreenHeight(mContext) + "   llBottomView.getHeight():" + llBottomView.getMeasuredHeight());

        //关闭此页面
        findViewById(R.id.iv_close_bind_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Uses the shared close path so the finish event is posted as well.
                finishBindPhoneNumberActivityActivity();
            }
        });

        //输入框焦点变化
        edtPhoneBindAct.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                // Gaining focus opens the keyboard; losing it restores the hint text.
                if (hasFocus) {
                    //开启软键盘
                    SoftKeyboardTool.showSoftInput(mContext, edtPhoneBindAct);
                } else {   //恢复提示文字
                    edtPhoneBindAct.setHint("输入手机号码");
                }
            }
        });
        edtMsgCodeBindAct.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                if (hasFocus) {
                    //开启软键盘
                    SoftKeyboardTool.showSoftInput(mContext, edtMsgCodeBindAct);
                } else {   //恢复提示文字
                    edtMsgCodeBindAct.setHint("短信验证码");
                }
            }
        });

        // Phone watcher: after every edit it recomputes the flag, the SMS button colour, the
        // submit state and the clear icon.
        edtPhoneBindAct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPhoneNoEmpty = s.length() > 0;

                // The SMS button is coloured as active only at exactly 11 characters, so 10 or 12
                // leave it grey; this is colour only, and the click listener still checks the
                // format.
                if (s.length() == 11) {
                    countdownTimerBtnBindActt.setTextColor(getResources().getColor(R.color.app_color));
                } else {
                    countdownTimerBtnBindActt.setTextColor(getResources().getColor(R.color.color_cccccc));
                }

                // Submit is enabled only when both fields are non-empty and the agreement is
                // checked; the code watcher repeats this test and the checkbox listener uses it
                // too, so a change to the rule must be made in all three.
                if (mPhoneNoEmpty && mCodeNoEmpty && ivServiceProtocolBindAct.isSelected()) {
                    //设置为可用背景并允许点击
                    tvQuickBindAct.setBackgroundResource(R.drawable.login_act_submit_btn_agreed);
                    tvQuickBindAct.setEnabled(true);
                } else {
                    //设置为不可用背景并设置不能点击
                    tvQuickBindAct.setBackgroundResource(R.drawable.login_act_submit_btn_unagree);
                    tvQuickBindAct.setEnabled(false);
                }
                edtPhoneBindAct.setFocusable(true);  //能够获取焦点
                edtPhoneBindAct.setFocusableInTouchMode(true);
                // The clear icon is visible only while the field has text.
                if (mPhoneNoEmpty) {
                    ivClearPhoneBindAct.setVisibility(View.VISIBLE);
                } else {
                    ivClearPhoneBindAct.setVisibility(View.GONE);
                }
            }
        });

        edtMsgCodeBindAct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Code watcher: same submit rule as the phone watcher, then shows or hides the
                // code's clear icon.
                mCodeNoEmpty = s.length() > 0;
                if (mPhoneNoEmpty && mCodeNoEmpty && ivServiceProtocolBindAct.isSelected()) {
                    //设置为可用背景并允许点击
                    tvQuickBindAct.setBackgroundResource(R.drawable.login_act_submit_btn_agreed);
                    tvQuickBindAct.setEnabled(true);
                } else {
                    //设置为不可用背景并设置不能点击
                    tvQuickBindAct.setBackgroundResource(R.drawable.login_act_submit_btn_unagree);
                    tvQuickBindAct.setEnabled(false);
                }
                edtMsgCodeBindAct.setFocusable(true);  //能够获取焦点
                edtMsgCodeBindAct.setFocusableInTouchMode(true);
                if (mCodeNoEmpty) {
                    ivClearCodeBindAct.setVisibility(View.VISIBLE);
                } else {
                    ivClearCodeBindAct.setVisibility(View.GONE);
                }
            }

        });

        ivClearPhoneBindAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Emptying the field fires the phone watcher, which hides this icon and disables
                // submit.
                edtPhoneBindAct.setText("");
            }
        });

        ivClearCodeBindAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Likewise, the code watcher then hides this icon and disables submit.
                edtMsgCodeBindAct.setText("");
            }
        });

        //获取短信验证码
        countdownTimerBtnBindActt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                //点击过快限制
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }

                String phoneNumber = edtPhoneBindAct.getText().toString();
                // An empty number does nothing and shows no toast; a non-empty one must pass
                // RegexTool.isMobile before a request is sent.
                if (!phoneNumber.isEmpty()) {
                    //检测手机格式
                    if (RegexTool.isMobile(phoneNumber)) {
                        //请求获取验证码
                        requestMsgCode(phoneNumber);
                        // The countdown starts as soon as the request is dispatched, without
                        // waiting for its response.
                        countdownTimerBtnBindActt.startCountDown(); //启动倒计时
                        //自动获取焦点请求提示用户输入手机验证码
                        edtMsgCodeBindAct.setFocusable(true);  //能够获取焦点
                        edtMsgCodeBindAct.setFocusableInTouchMode(true);
                        // Moving focus to the code field also opens the keyboard through its focus
                        // listener.
                        edtMsgCodeBindAct.requestFocus();
                    } else {
                        // 提示用户手机号码规则不对
                        ToastUtil.show(mContext, "手机号违规！");
                    }
                }
            }
        });

        tvQuickBindAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                //隐藏输入法软键盘
                SoftKeyboardTool.hideSoftInput(mActivity);

                //点击过快限制
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }

                String phoneNumber = edtPhoneBindAct.getText().toString();
                String smsCode = edtMsgCodeBindAct.getText().toString();

                //相关检测：手机号码是否合理，短信验证码是否输入，
                if (phoneNumber.isEmpty()) {
                    ToastUtil.show(mContext, "请输入手机号");
                    return;
                }
                if (!RegexTool.isMobile(phoneNumber)) {
                    ToastUtil.show(mContext, "手机号违规");
                    return;
                }
                if (smsCode.isEmpty()) {
                    ToastUtil.show(mContext, "请输入验证码");
                    return;
                }

                requestBindPhoneNumber(phoneNumber,smsCode); //绑定手机号
            }
        });

        // The agreement starts checked, so the watchers can enable submit without the user tapping
        // it first.
        ivServiceProtocolBindAct.setSelected(true);
        //勾选或取消勾选服务协议,取消后不能点击绑定。
        ivServiceProtocolBindAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Unchecking always disables submit; checking enables it only when both fields
                // have text, and otherwise leaves it disabled.
                if (v.isSelected()) {//取消勾选服务协议
                    ivServiceProtocolBindAct.setSelected(false);
                    //设置为不可用背景并设置不能点击
                    tvQuickBindAct.setBackgroundResource(R.drawable.login_act_submit_btn_unagree);
                    tvQuickBindAct.setEnabled(false);
                } else {
                    ivServiceProtocolBindAct.setSelected(true);
                    if (mPhoneNoEmpty && mCodeNoEmpty) {
                        //设置为可用背景并允许点击
                        tvQuickBindAct.setBackgroundResource(R.drawable.login_act_submit_btn_agreed);
                        tvQuickBindAct.setEnabled(true);
                    }
                }
            }
        });

        //未注册的手机号绑定时代表您已经同意   "《服务条款及隐私政策》"
        //局部字体颜色更改
        //"未注册的手机号绑定时代表您已经同意  “《服务条款及隐私政策》”"  其中包含“《服务条款及隐私政策》” 点击事件
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String str = "未注册的手机号绑定时代表您已经同意《服务条款及隐私政策》";
        builder.append(str);
        // start is the index of the bracketed title in str, and 11 is that title's length
        // including both brackets, so both spans cover exactly the title; changing the text means
        // changing 11 too.
        int start = str.indexOf("《服务条款及隐私政策》");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                // Tapping the title opens ServiceAgreementAct with the extra "type" set to
                // "Personal".
                Intent intent = new Intent(mContext, ServiceAgreementAct.class);
                intent.putExtra("type", "Personal");
                startActivity(intent);
            }
        }, start, start + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvServiceProtocolBindAct.setText(builder);
        //处理字体颜色
        final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor
                (R.color.title_color));
        // The colour span is added after the first setText, and the later setText is what shows
        // it.
        builder.setSpan(foregroundColorSpan, start, start + 11, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        //使链接部分可点击
        tvServiceProtocolBindAct.setMovementMethod(LinkMovementMethod.getInstance());
        tvServiceProtocolBindAct.setText(builder);

    }

    /**
     *  description: 根据EventBus机制关闭该页面。
     */
    private void finishBindPhoneNumberActivityActivity() {
        // The event goes to every MessageEvent subscriber, so other screens listening for
        // "finish_entry" close along with this one.
        EventBus.getDefault().post(new BaseEvents.MessageEvent("finish_entry"));
        finish();
    }

    /**
     * description: 请求短信验证码
     */
    private void requestMsgCode(String mobliePhone) {
        //加密参数
        String mobile;
        // The same timestamp string is sent as submittime and used in the signature, so the two
        // must come from this single value.
        String timeStr = DataTool.getYMDMS(System.currentTimeMillis());  //时间信息
        try {
            // The number is AES-encrypted with APIKEY; if encryption throws, mobile becomes null.
            mobile = AESUtils.encrypt(mobliePhone, AppApi.APIKEY);
        } catch (Exception e) {
            e.printStackTrace();
            mobile = null;
        }

        //拼接加密手机号与时间，以secretKey做MD5签名
        String sortStr = mobile + timeStr;
        String signature = EncryptTool.encryptMD5ToString(sortStr, AppApi.SECRET_KEY);

        PostRequest request = OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.PERSONAL_GET_MSG_CODE)
                .params("mobile", mobile)
                .params("submittime", timeStr)
                .params("signature", signature);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("获取短信验证码 004---" + response.body());
                try {
                    JSONObject json = new JSONObject(response.body());
                    String respCode = json.optString("respcode");
                    // Only respcode "000" counts as sent; any other code is passed with resmsg to
                    // ErrorToastProxy, and a body that is not valid JSON reports a data error.
                    if ("000".equals(respCode)) {
                        ToastUtil.show(mContext, "验证码已发送");
                    } else {
                        ErrorToastProxy.responseCodeError(mContext, respCode, json.optString("resmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ErrorToastProxy.obtainDataError(mContext, "");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network failures only show a network-error toast.
                ErrorToastProxy.obtainNetError(mContext, "");
            }
        });
    }

    /**
     * description: 绑定手机号
     */
    private void requestBindPhoneNumber(String mobliePhone,String smsCode) {

        //加密参数
        String mobile = "";
        try {
            // If encryption throws, mobile stays an empty string and is still sent.
            mobile = AESUtils.encrypt(mobliePhone, AppApi.APIKEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String msgCode = smsCode; //短信验证码
        // The stored WeChat JSON is both parsed, to get the openid, and sent unchanged as
        // wx_infor.
        String wxUserInfo = SharedPrefTool.getString(mContext, "personal", "wx_user_info"); //微信详细信息
        //解析微信返回的用户信息
        WxUserInformationBean wxUserInformationBean = JsonToObjectUtils.json2WxUserInformationBean(wxUserInfo);

        Map<String, String> data = new HashMap<>();
        data.put("userType", "0"); //用户类型
        data.put("loginType", "2"); //登录方式
        data.put("openid", wxUserInformationBean.getOpenid()); //第三方登录后的用户id
        data.put("wx_infor", wxUserInfo);
        data.put("par_type", "2");
        data.put("mobile", mobile); //手机号
        // The SMS code is sent under the "password" key.
        data.put("password", msgCode); //短信验证码
        data.put("enterType","bindNum");

        // The dialog is created and shown here, then handed with this activity and the request
        // data to LoginHelper.requestLogin.
        LoadingDialogProxy loadingDialogProxy = new LoadingDialogProxy(mContext);
        loadingDialogProxy.createCustomDialog();
        loadingDialogProxy.showProgressDialog();
        LoginHelper.requestLogin(loadingDialogProxy, this, data);
    }

    /**
     * description: 监听手机硬件返回事件
     * @param keyCode      event
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same close path as the close icon and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishBindPhoneNumberActivityActivity(); //结束此页面
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
