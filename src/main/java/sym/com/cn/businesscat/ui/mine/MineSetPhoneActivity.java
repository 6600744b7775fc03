/*
 * Lets the user replace the mobile number stored for either the company or the personal account,
 * chosen by the "type" intent extra. Tapping the code button checks the typed number, then asks
 * the server through ifRegisterMobile whether it is registered. Only when that reply's userid is
 * "0" does it request an SMS code and start the button countdown. A successful SMS send is what
 * attaches the submit listener through changeMobileBtn, so the submit image does nothing before a
 * code has been sent. Submitting encrypts the number, reads the matching token and posts to the
 * company or personal change endpoint; a "000" reply stores the new number locally and closes the
 * screen.
 */
package sym.com.cn.businesscat.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.ResponseWithoutDataBean;
import sym.com.cn.businesscat.customview.CountDownTimerButton;
import sym.com.cn.businesscat.utils.AESUtils;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.RegexTool;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 修改手机号
 */
public class MineSetPhoneActivity extends BaseActivity {

    /**
     * The field initializer runs during construction, so this holds the activity itself; it serves
     * as the Context for toasts, preferences and screen measurements.
     */
    private Context mContext = this;

    private ImageView mIvToolbarLeft;
    private TextView mTvToolbar;
    private EditText mEtSetphonePhone;
    private EditText mEtSetphoneCode;
    private TextView mTvPhoneHint;
    private ImageView mIvSetPhoneSet;
    private TextView mTvSetphonePhone;
    private CountDownTimerButton mBtnGetCode;
    /**
     * Set when the registration check is sent; the check's callback passes this value, not the
     * field's current text, to requestMsgCode. Edits made while the check is in flight therefore
     * do not change which number gets the code.
     */
    private String phoneNum;
    private ImageView mIvClearPhoneSetphone;
    /**
     * Written by the submit handler and read again in the success callbacks, where it is the value
     * saved to preferences as the new mobile.
     */
    private String phoneStr;
    /**
     * Verification code taken at submit time; both change requests send it under the "password"
     * parameter.
     */
    private String codeStr;
    /**
     * Filled by requestChangeMobile from the company or personal namespace just before a change
     * request, and used in both the token parameter and the signature.
     */
    private String token;
    /**
     * Only the exact string "company" selects the company namespace and endpoint; any other value,
     * including a missing extra, falls through to personal.
     */
    private String type;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_set_phone);
        // initView must run before bindEvent because the listeners are attached to the views it
        // looks up.
        initView();
        initStatusBar();
        bindEvent();
    }

    /**
     * Sizes the status_bar placeholder view to the system bar area. On a notched screen the second
     * element of getNotchSize becomes its height; otherwise the plain status bar height is used.
     */
    private void initStatusBar() {
        View statusBarView = findViewById(R.id.status_bar);
        if (ScreenUtils.hasNotchInScreen(mContext)){
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        // mImmersionBar comes from BaseActivity; this requests dark status bar text and icons and
        // applies the setup with init().
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        mIvToolbarLeft = findViewById(R.id.iv_toolbar_left);
        mTvToolbar = findViewById(R.id.tv_toolbar);
        mTvToolbar.setText("修改手机号");

        mEtSetphonePhone = findViewById(R.id.et_setphone_phone);
        mEtSetphoneCode = findViewById(R.id.et_setphone_code);
        mTvPhoneHint = findViewById(R.id.tv_phone_hint);
        // Starts hidden; later only the registration check's callback makes it visible.
        mTvPhoneHint.setVisibility(View.GONE);
        mIvSetPhoneSet = findViewById(R.id.iv_setPhone_set);
        mTvSetphonePhone = findViewById(R.id.tv_setphone_phone);
        mBtnGetCode = findViewById(R.id.btn_get_code);
        mIvClearPhoneSetphone = findViewById(R.id.iv_clear_phone_setphone);

        // The current number comes from the same namespace that a successful change later writes
        // to, so the masked text matches the account being edited.
        type = getIntent().getStringExtra("type");
        if ("company".equals(type)) {
            mobile = SharedPrefTool.getString(this, "company", "mobile");
        } else {
            mobile = SharedPrefTool.getString(this, "personal", "mobile");
        }
        // Masks the stored number by keeping its first three characters and everything from index
        // 7 on. For example, 13812345678 becomes 138****5678. The two substring calls need a
        // stored value of at least seven characters.
        if (!mobile.isEmpty()) {
            String s = mobile.substring(0, 3);
            String substring = mobile.substring(7);
            mTvSetphonePhone.setText(s + "****" + substring);
        }
    }

    private void bindEvent() {
        mIvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //手机号输入框焦点改变监听
        mEtSetphonePhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On focus the placeholder is cleared, the clear icon shown and the code button
                // text set to opaque dark grey. On blur the "手机号" placeholder returns and the
                // clear icon hides. Both branches hide the hint.
                if (hasFocus) {
                    mTvPhoneHint.setVisibility(View.GONE);
                    mBtnGetCode.setTextColor(0xff333333);
                    mEtSetphonePhone.setHint("");
                    mIvClearPhoneSetphone.setVisibility(View.VISIBLE);
                    SoftKeyboardTool.showSoftInput(mContext, mEtSetphonePhone);
                } else {
                    mTvPhoneHint.setVisibility(View.GONE);
                    mEtSetphonePhone.setHint("手机号");
                    mIvClearPhoneSetphone.setVisibility(View.GONE);
                }
            }
        });
        //验证码输入框焦点改变监听
        mEtSetphoneCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Same placeholder handling as the phone field: it is cleared while focused and
                // restored to "验证码" on blur.
                if (hasFocus) {
                    mEtSetphoneCode.setHint("");
                    SoftKeyboardTool.showSoftInput(mContext, mEtSetphoneCode);
                } else {
                    mEtSetphoneCode.setHint("验证码");
                }
            }
        });

        //清空手机号
        mIvClearPhoneSetphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtSetphonePhone.setText("");
            }
        });

        //获取手机验证码
        mBtnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastDoubleClick, keyed by this view's id, returns true for taps it treats as
                // too rapid, and those taps are ignored.
                if (ButtonUtils.isFastDoubleClick(view.getId())) return;
                // Hides the hint before a new check so the result of an earlier check does not
                // stay on screen.
                mTvPhoneHint.setVisibility(View.GONE);
                //拿到输入框的字符串
                String phone = mEtSetphonePhone.getText().toString();
                // An empty field and an invalid number each get their own toast. Only a number
                // that passes RegexTool.isMobile reaches the registration check.
                if (!phone.isEmpty()) {
                    if (RegexTool.isMobile(phone)) {
                        //请求验证码前判断手机号是否被注册过
                        ifRegisterMobile();
                    } else {
                        ToastUtil.show(mContext, "手机号违规");
                    }
                } else {
                    ToastUtil.show(mContext, "请输入手机号");
                }
            }
        });
    }

    /**
     * Called from requestMsgCode's success callback each time a code is sent. setOnClickListener
     * keeps a single listener, so repeated calls replace rather than stack handlers.
     */
    private void changeMobileBtn() {
        mIvSetPhoneSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before the double-click check, so even an ignored tap
                // closes it.
                SoftKeyboardTool.hideSoftInput(MineSetPhoneActivity.this);
                if (ButtonUtils.isFastDoubleClick(view.getId())) return;

                // Both inputs are read again at submit time and kept in fields that the response
                // callbacks use later.
                phoneStr = mEtSetphonePhone.getText().toString();
                codeStr = mEtSetphoneCode.getText().toString();
                // Checks run in order: empty phone, invalid phone, then empty code. Only input
                // that passes all three is sent.
                if (phoneStr.isEmpty()) {
                    ToastUtil.show(mContext, "请输入手机号");
                } else {
                    if (RegexTool.isMobile(phoneStr)) {
                        if (codeStr.isEmpty()) {
                            ToastUtil.show(mContext, "请输入验证码");
                        } else {
                            requestChangeMobile(phoneStr, codeStr);
                        }
                    } else {
                        ToastUtil.show(mContext, "手机号违规");
                    }
                }
            }
        });
    }

    /**
     * The code argument is not used here; the change methods read codeStr instead. The type field
     * decides both the token namespace and the endpoint.
     */
    private void requestChangeMobile(String phone, String code) {
        String encryptPhoneStr = null;
        // If encryption throws, the stack trace is printed and encryptPhoneStr stays null; that
        // null is still passed on to the change request.
        try {
            encryptPhoneStr = AESUtils.encrypt(phone, AppApi.APIKEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        L.e("encryptPhoneStr加密手机号" + encryptPhoneStr);

        if ("company".equals(type)) {
            token = SharedPrefTool.getString(mContext, "company", "token");
            changeCompanyMobile(encryptPhoneStr);
        } else {
            token = SharedPrefTool.getString(mContext, "personal", "token");
            changePersonalMoblie(encryptPhoneStr);
        }
    }

    /**
     * Posts the personal change transaction. The signature comes from
     * EncryptTool.encryptMD5ToString over token, submitTime and the encrypted phone joined in that
     * order, keyed with SECRET_KEY.
     */
    private void changePersonalMoblie(String encryptPhoneStr) {
        // Computed once so that the submittime parameter and the signed string carry the identical
        // timestamp.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.PERSONAL_CHANGE_MOBILE)
                .params("token", token)
                .params("mobile", encryptPhoneStr)
                .params("password", codeStr)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(
                        token + submitTime + encryptPhoneStr, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("修改用户手机号 002" + response.body());
                        try {
                            JSONObject json = new JSONObject(response.body());
                            String code = json.optString("respcode");
                            String msg = json.optString("resmsg");

                            // On "000" the new number is written to both the "personal" and
                            // "last_personal" namespaces before the screen closes.
                            if ("000".equals(code)) {

                                SharedPrefTool.putString(MineSetPhoneActivity.this, "personal", "mobile", phoneStr);
                                SharedPrefTool.putString(mContext, "last_personal", "mobile", phoneStr);
                                ToastUtil.show(mContext, "修改成功");
                                finish();
                            } else {
                                // Any other code is passed to ErrorToastProxy together with the
                                // server's resmsg text.
                                ErrorToastProxy.responseCodeError(mContext, code, msg);
                            }

                        } catch (Exception e) {
                            // Covers a body that is not valid JSON as well as any exception thrown
                            // while handling the success branch.
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "修改失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Called on network or HTTP failure; only a generic failure message is
                        // shown.
                        ErrorToastProxy.submitNetError(mContext, "修改失败");
                    }
                });
    }

    /**
     * Uses the same parameters and signature order as changePersonalMoblie, but with the company
     * transaction id.
     */
    private void changeCompanyMobile(String encryptPhoneStr) {
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.COMPANY_CHANGE_MOBILE)
                .params("token", token)
                .params("mobile", encryptPhoneStr)
                .params("password", codeStr)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(
                        token + submitTime + encryptPhoneStr, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("修改企业手机号 M646"+response.body());
                        try {
                            JSONObject json = new JSONObject(response.body());
                            String code = json.optString("respcode");
                            String msg = json.optString("resmsg");

                            if ("000".equals(code)) {
                                SharedPrefTool.putString(MineSetPhoneActivity.this, "company", "mobile", phoneStr);
                                // Only the company namespace changes; the personal account's
                                // "last_personal" entry is left as it is.
                                ToastUtil.show(mContext, "修改成功");
                                finish();
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, code, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "修改失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Logs the response message before showing the network error.
                        L.e("修改失败"+response.message());
                        ErrorToastProxy.submitNetError(mContext, "修改失败");
                    }
                });
    }

    /**
     * 请求验证码前判断手机号是否被注册过
     */
    private void ifRegisterMobile() {
        // The registration check carries no token. Its signature covers only the encrypted phone
        // followed by the time.
        String time = DataTool.getYMDMS(System.currentTimeMillis());
        phoneNum = mEtSetphonePhone.getText().toString();
        String encryptPhone = null;
        try {
            // If encryption fails, encryptPhone stays null and the request is still sent with it.
            encryptPhone = AESUtils.encrypt(phoneNum, AppApi.APIKEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.PERSONAL_REGISTER)
                .params("mobile", encryptPhone)
                .params("submittime", time)
                .params("signature", EncryptTool.encryptMD5ToString(
                        encryptPhone + time, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("手机号是否注册过" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            // For a "000" reply, a userid of "0" starts the code request and
                            // countdown, any other userid shows the hint, and a null bean does
                            // nothing. A "004" reply shows the hint, and any other code goes to
                            // ErrorToastProxy.
                            if ("000".equals(respCode)) {
                                ResponseWithoutDataBean bean = JsonToObjectUtils.json2ResWithoutDataBean(response.body());
                                if (bean != null) {
                                    String userid = bean.getUserid();
                                    L.e("是否注册过！" + userid);
                                    if ("0".equals(userid)) {
                                        //请求验证码
                                        requestMsgCode(phoneNum);
                                        //按钮开始倒计时
                                        mBtnGetCode.startCountDown();
                                    } else {
                                        mTvPhoneHint.setVisibility(View.VISIBLE);
                                    }
                                }

                            } else if ("004".equals(respCode)) {
                                mTvPhoneHint.setVisibility(View.VISIBLE);
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                            }
                        } catch (Exception e) {
                            // Exceptions here are only printed, and no message reaches the user.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.show(mContext, "网络异常，请检查网络");
                    }
                });
    }


    /**
     * 请求验证码接口
     */
    private void requestMsgCode(String phoneNum) {
        // Signed the same way as the registration check. A "000" reply switches the submit image
        // to phone_set_select and enables submission through changeMobileBtn.
        String time = DataTool.getYMDMS(System.currentTimeMillis());
        String encryptPhone = null;
        try {
            encryptPhone = AESUtils.encrypt(phoneNum, AppApi.APIKEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.PERSONAL_GET_MSG_CODE)
                .params("mobile", encryptPhone)
                .params("submittime", time)
                .params("signature", EncryptTool.encryptMD5ToString(
                        encryptPhone + time, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("获取短信验证码 004---" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            if ("000".equals(respCode)) {
                                ToastUtil.show(mContext, "验证码已发送");
                                mIvSetPhoneSet.setImageResource(R.drawable.phone_set_select);
                                changeMobileBtn();     //验证码发送后再添加设置点击事件
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                            }
                        } catch (JSONException e) {
                            // Only JSON parse errors are caught in this callback.
                            e.printStackTrace();
                            ToastUtil.show(mContext, "获取验证码失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.show(mContext, "网络异常，请检查网络");
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session statistics need the onResume and onPause calls made as a pair for each
        // visible period of the activity.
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
        // Cancels the countdown so its timer stops once the activity is destroyed.
        mBtnGetCode.cancelCountDown();
    }
}
