/*
 * Runs sign-in and phone binding for consumer ("0") and brand ("1") accounts. login,
 * loginIsSeecond and bind set up the one-tap verification page callbacks and UI, then open
 * LoginActivity, WxLoginWelcomeActivity or BindPhoneNumberActivity. requestLogin posts the M001
 * request, adding a signature and credentials that depend on loginType, and on success saves the
 * returned profile. It then starts IM sign-in (either in this process or through LoginImService),
 * reports analytics, and routes to the next screen: bApplyState for brand accounts, enterLoginPage
 * for consumers. Two static fields are shared across instances: the last position set through
 * setLoginPosition, and one reusable location client. Results reach other screens as EventBus
 * messages such as "finish_wx_welcome" and "refresh_user_info".
 */
package sym.com.cn.businesscat.utils.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.blankj.utilcode.util.LogUtils;
import com.growingio.android.sdk.collection.GrowingIO;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.mob.secverify.CustomUIRegister;
import com.mob.secverify.SecVerify;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.b.BMainActivity;
import sym.com.cn.businesscat.b.activity.ApplyJoinActivity;
import sym.com.cn.businesscat.b.activity.BrandAddActivity;
import sym.com.cn.businesscat.bean.BrandAddStateBean;
import sym.com.cn.businesscat.bean.ImUserInfoBean;
import sym.com.cn.businesscat.bean.PersonalUserBean;
import sym.com.cn.businesscat.bean.WxUserInformationBean;
import sym.com.cn.businesscat.netease.DemoCache;
import sym.com.cn.businesscat.netease.login.LoginImService;
import sym.com.cn.businesscat.netease.login.LogoutHelper;
import sym.com.cn.businesscat.netease.preference.UserPreferences;
import sym.com.cn.businesscat.ui.activity.BindPhoneNumberActivity;
import sym.com.cn.businesscat.ui.activity.LoginActivity;
import sym.com.cn.businesscat.ui.activity.LoginGuideActivity;
import sym.com.cn.businesscat.ui.activity.WxLoginWelcomeActivity;
import sym.com.cn.businesscat.ui.message.MsgNotifyAct;
import sym.com.cn.businesscat.utils.AESUtils;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.AppTool;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.DeviceTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.IsInstallWeChatOrAliPay;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.UserInfoUtils;

/**
 * <p>手机登录及登录后处理逻辑类</p>
 *
 */
public class LoginHelper {
    /**
     * Created only on the first startSingleLocation call, using that call's Context, and reused
     * afterwards. Each later call replaces its option and listener, so only the most recent user's
     * attributes are reported.
     */
    private static AMapLocationClient locationClientSingle; // 单次定位
    /**
     * Static, so a value set through any LoginHelper instance is seen by every later
     * enterLoginPage call until it is set again. It is read only for the brandRemark,
     * brandDetailsAddLike and brandDetailsDeleteLike result events.
     */
    private static int positionLogin;

    /**
     * 检查用户登陆状态
     */
    public void isLoginDefault(FragmentActivity activity, LoginCallback loginCallback) {
        // Only the personal token is checked, so a stored company token alone still counts as
        // logged out here.
        String mToken = SharedPrefTool.getString(activity, "personal", "token");
        // An empty token starts login with an empty resultType, and the callback is not called in
        // this branch. The callback runs synchronously only when a token already exists.
        if (mToken.isEmpty()) {
            // 未登录，跳转登录获取token，登录
            login(activity, "");
        } else {
            // 登录态没问题，登录之后的事件
            if (loginCallback != null) loginCallback.loginResultCallback();
        }
    }

    /**
     * 校验登录态回调接口
     */
    public interface LoginCallback {
        /**
         * Invoked only by isLoginDefault, and only when a personal token is already stored.
         */
        void loginResultCallback(); // 登录结果的回调
    }

    /**
     * 启动 LoginActivity
     *
     * @param context
     * @param resultType 返回结果类型
     */
    private void startLoginActivity(Context context, String resultType) {
        // resultType travels as the "enterType" extra. It later decides which screen or event
        // enterLoginPage produces.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("enterType", resultType);
        context.startActivity(intent);
        // Posted after the login screen is started, so a WeChat welcome screen opened by login()
        // can close once LoginActivity takes over.
        EventBus.getDefault().post(new BaseEvents.MessageEvent("finish_wx_welcome"));
    }

    /**
     * C端绑定手机号RX操作入口
     *
     * @param mLoadingDialogProxy
     * @param resultType          各种登录的回调类型
     */
    public void bind(LoadingDialogProxy mLoadingDialogProxy, FragmentActivity activity, String resultType) {
        // Order: page callbacks, then the bind custom view, then portrait settings with landscape
        // cleared, then verify with type "bind". That opens BindPhoneNumberActivity, and the
        // verify branch never reads resultType.
        otherOauthPageCallback(mLoadingDialogProxy);
        addBindCustomView(activity);
        // Only portrait settings are supplied; passing null for landscape leaves no separate
        // landscape layout configured.
        SecVerify.setUiSettings(CustomizeUtils.customizeUiBind()); // 竖屏
        SecVerify.setLandUiSettings(null);           // 横屏
        verify(activity, "bind", resultType, mLoadingDialogProxy);
    }

    /**
     * C端登录RX操作入口
     *
     * @param resultType 各种登录的回调类型
     */
    public void login(FragmentActivity activity, String resultType) {
        // A stored "1" sends the user to WxLoginWelcomeActivity with the same enterType. Any other
        // value, including an empty one, goes to loginIsSeecond.
        if ("1".equals(SharedPrefTool.getString(activity, "wx_user", "last_is_login"))) {
            Intent intent = new Intent(activity, WxLoginWelcomeActivity.class);
            intent.putExtra("enterType", resultType);
            activity.startActivity(intent);
        } else {
            loginIsSeecond(activity, resultType);
        }
    }

    /**
     * C端登录是否运营商登录RX操作入口
     *
     * @param activity
     * @param resultType 各种登录的回调类型
     */
    public void loginIsSeecond(FragmentActivity activity, String resultType) {
        // The dialog shown here can be dismissed by the page-open callback registered next. It is
        // also dismissed once verify returns.
        LoadingDialogProxy mLoadingDialogProxy = new LoadingDialogProxy(activity);
        mLoadingDialogProxy.createCustomDialog();
        mLoadingDialogProxy.showProgressDialog();
        otherOauthPageCallback(mLoadingDialogProxy);
        SecVerify.setUiSettings(CustomizeUtils.customizeUi()); // 竖屏
        SecVerify.setLandUiSettings(null);           // 横屏
        // verify only starts an activity synchronously, so the dismiss on the following line runs
        // right after the screen is requested.
        verify(activity, "login", resultType, mLoadingDialogProxy);
        // Dismissing is harmless if the page-open callback has already closed the dialog.
        mLoadingDialogProxy.dismissProgressDialog();
    }

    /**
     * 回调设置
     */
    private void otherOauthPageCallback(LoadingDialogProxy proxy) {
        // Sets the verification timeout in milliseconds, so 5000 is five seconds.
        SecVerify.setTimeOut(5000);
        // Only the page-open callback has an effect, closing the loading dialog passed in. Every
        // other callback just logs a timestamped event name.
        SecVerify.OtherOAuthPageCallBack(callback -> {
            callback.pageOpenCallback(() -> {
                L.e(System.currentTimeMillis() + " pageOpened");
                proxy.dismissProgressDialog();
            });
            callback.loginBtnClickedCallback(() -> L.e(System.currentTimeMillis() + " loginBtnClicked"));
            callback.agreementPageClosedCallback(() -> L.e(System.currentTimeMillis() + " agreementPageClosed"));
            callback.agreementPageOpenedCallback(() -> L.e(System.currentTimeMillis() + " agreementPageOpened"));
            callback.cusAgreement1ClickedCallback(() -> L.e(System.currentTimeMillis() + " cusAgreement1ClickedCallback"));
            callback.cusAgreement2ClickedCallback(() -> L.e(System.currentTimeMillis() + " cusAgreement2ClickedCallback"));
            callback.pageCloseCallback(() -> L.e(System.currentTimeMillis() + " pageClosed"));
        });
    }

    /**
     * 增加自定义View
     *
     * @param context
     */
    private void addCustomView(Context context) {
        CustomUIRegister.addCustomizedUi(CustomizeUtils.buildCustomView(context), view -> {
            if (view.getId() == R.id.customized_btn_id_1) {
                if (!IsInstallWeChatOrAliPay.isWeixinAvilible(context)) {
                    ToastUtil.show(context, "微信客户端未安装");
                } else {
                    SecVerify.finishOAuthPage();
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo"; // 应用授权作用域，获取用户个人信息则填写snsapi_userinfo
                    req.state = "wechat_sdk_demo_test"; // 用于保持请求和回调的状态，授权请求后原样带回给第三方。
                    IWXAPI mWXApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                    mWXApi.sendReq(req);
                }
            }
        });
    }

    /**
     * 增加绑定手机号的自定义View
     *
     * @param context
     */
    private void addBindCustomView(Context context) {
        // The bind view is added with an empty click handler, so taps on its custom controls do
        // nothing.
        CustomUIRegister.addCustomizedUi(CustomizeUtils.buildBindCustomView(context), view -> {
        });
    }

    /**
     * 开始验证
     */
    private void verify(FragmentActivity activity, String type, String resultType, LoadingDialogProxy mLoadingDialogProxy) {
        // "login" opens LoginActivity, which also posts "finish_wx_welcome"; "bind" opens
        // BindPhoneNumberActivity. Any other type does nothing, and the loading dialog argument is
        // not used here.
        if ("login".equals(type)) {
            startLoginActivity(activity, resultType);
        } else if ("bind".equals(type)) {
            activity.startActivity(new Intent(activity, BindPhoneNumberActivity.class));
        }
    }

    /**
     * 验证成功
     *
     * @param activity
     * @param data
     * @param type
     * @param resultType
     */
    private void verifySuccess(FragmentActivity activity, VerifyResult data, String type, String resultType) {
        // A fresh dialog is shown here and handed to requestLogin, whose callbacks are responsible
        // for dismissing it.
        LoadingDialogProxy mLoadingDialogProxy = new LoadingDialogProxy(activity);
        mLoadingDialogProxy.createCustomDialog();
        mLoadingDialogProxy.showProgressDialog();
        if (data != null) {
            if ("login".equals(type)) {
                L.e("免密登录获取token成功");
                Map<String, String> mapValues = new HashMap<>();
                // C端 userType=0，一键免密登录 loginType=1，运营商返回的 bj_token/bj_opToken/bj_operator
                mapValues.put("userType", "0");
                // These keys match requestLogin's loginType "1" branch, which signs loginType plus
                // submittime and sends the three operator values.
                mapValues.put("loginType", "1");
                mapValues.put("bj_token", data.getToken());
                mapValues.put("bj_opToken", data.getOpToken());
                mapValues.put("bj_operator", data.getOperator());
                mapValues.put("enterType", resultType);
                requestLogin(mLoadingDialogProxy, activity, mapValues);
            } else if ("bind".equals(type)) {
                // 微信登录参数bj_token/bj_opToken/bj_operator，
                String wx_user_info = SharedPrefTool.getString(activity, "personal", "wx_user_info");
                WxUserInformationBean mWxUserInformationBean = JsonToObjectUtils.json2WxUserInformationBean(wx_user_info);
                L.e("绑定手机号获取token成功");
                Map<String, String> mapValues = new HashMap<>();
                // C端 userType=0，微信登录 loginType=2，运营商返回的 bj_token/bj_opToken/bj_operator
                mapValues.put("userType", "0");
                // loginType "2" with par_type "3" selects requestLogin's nested branch that sends
                // the operator tokens. enterType "bindPhoneNum" matches no case in enterLoginPage,
                // so only its closing events are posted.
                mapValues.put("loginType", "2");//微信统一登录
                mapValues.put("par_type", "3");
                mapValues.put("wx_infor", wx_user_info);//微信统一登录
                mapValues.put("openid", mWxUserInformationBean.getOpenid());
                mapValues.put("bj_token", data.getToken());//微信统一登录
                mapValues.put("bj_opToken", data.getOpToken());//微信统一登录
                mapValues.put("bj_operator", data.getOperator());//微信统一登录
                mapValues.put("enterType", "bindPhoneNum");
                requestLogin(mLoadingDialogProxy, activity, mapValues);
            }
        }
    }

    /**
     * 验证失败
     *
     * @param e
     */
    private void verifyFailure(VerifyException e) {
        // Builds a message from the code, the message and the cause's message when it is
        // non-empty, then only logs it.
        int code = e.getCode();
        String msg = e.getMessage();
        Throwable exp = e.getCause();
        String desc = null;
        if (exp != null) {
            desc = exp.getMessage();
        }
        String errMsg = "错误码: " + code + "\n" + "错误信息: " + msg;
        if (!TextUtils.isEmpty(desc)) {
            errMsg += "\n" + "详细信息: " + desc;
        }
        L.e("verifyFailure::" + errMsg);
    }

    /**
     * M001---快速登录
     *
     * @param activity
     * @param mapValues userType 用户类型 C端：0，B端：1；
     *                  loginType 登录方式 0 账号登录(mobile/password)，1 运营商一键登录(bj_token/bj_opToken/bj_operator)，
     *                  2 微信登录(openid/wx_infor/par_type)，3 token登录
     */
    public static void requestLogin(LoadingDialogProxy mLoadingDialogProxy, FragmentActivity activity, Map<String, String> mapValues) {
        // The same submitTime is sent as "submittime" and is part of every signature below, so
        // both must come from this one value.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String deviceId = UserInfoUtils.getDeviceId(activity);
        // These parameters are common to all login types. Type-specific signature and credential
        // parameters are added by the switch below before the request executes.
        PostRequest mRequest = OkGo.post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.PERSONAL_USER_LOGIN)
                .params("submittime", submitTime)
                .params("platform", 1)
                .params("device", DeviceTool.getSystemVersion())
                .params("mode_type", DeviceTool.getBuildBrandModel())
                .params("channel_flavor", AppTool.umengChannel(activity))
                .params("user_type", mapValues.get("userType"))
                .params("only_id", deviceId)
                .params("login_type", mapValues.get("loginType"));
        // A missing loginType throws NullPointerException, since switching on a null String does.
        // A value outside "0" to "3" adds neither a signature nor credentials.
        switch (mapValues.get("loginType")) {
            // Account login signs mobile + password + submittime. For example, with the inputs
            // "138…", "pw" and T, it signs "138…pwT" under AppApi.SECRET_KEY.
            case "0":
                // params 快捷登录
                mRequest.params("signature", EncryptTool.encryptMD5ToString(mapValues.get("mobile") + mapValues.get("password") + submitTime, AppApi.SECRET_KEY))
                        .params("mobile", mapValues.get("mobile"))
                        .params("password", mapValues.get("password"));
                break;
            // Operator one-tap login signs loginType + submittime, so the signed text starts with
            // "1". The tokens themselves are not part of the signature.
            case "1":
                // params 运营商登录
                mRequest.params("signature", EncryptTool.encryptMD5ToString(mapValues.get("loginType") + submitTime, AppApi.SECRET_KEY))
                        .params("bj_token", mapValues.get("bj_token"))
                        .params("bj_opToken", mapValues.get("bj_opToken"))
                        .params("bj_operator", mapValues.get("bj_operator"));
                break;
            // WeChat login signs openid + loginType + submittime, and par_type then chooses the
            // extra credentials.
            case "2":
                // params 微信登录
                mRequest.params("signature", EncryptTool.encryptMD5ToString(mapValues.get("openid") + mapValues.get("loginType") + submitTime, AppApi.SECRET_KEY))
                        .params("wx_infor", mapValues.get("wx_infor"))
                        .params("par_type", mapValues.get("par_type"));
                // par_type "2" adds mobile and password, and "3" adds the operator tokens. Any
                // other value adds nothing more, and a null par_type throws NullPointerException.
                switch (mapValues.get("par_type")) {
                    case "2":
                        mRequest.params("mobile", mapValues.get("mobile"))
                                .params("password", mapValues.get("password"));
                        break;
                    case "3":
                        mRequest.params("bj_token", mapValues.get("bj_token"))
                                .params("bj_opToken", mapValues.get("bj_opToken"))
                                .params("bj_operator", mapValues.get("bj_operator"));
                        break;
                }
                break;
            // userType "1" reads the company token, "0" the personal token, and anything else
            // leaves it empty. The token is read before the IM and Sym logout calls, so the value
            // signed and sent is the one held before logout.
            case "3":
                //token  用户token，未登录为空
                String mToken = "";
                if ("1".equals(mapValues.get("userType"))) {
                    mToken = SharedPrefTool.getString(activity, "company", "token");
                } else if ("0".equals(mapValues.get("userType"))) {
                    mToken = SharedPrefTool.getString(activity, "personal", "token");
                }
                LogoutHelper.logoutIm(activity); //退出当前IM账号
                LogoutHelper.logoutSym(activity); // 退出Sym账号
                EventBus.getDefault().post("logoutShoppingCar");
                // 加签：token + 登录方式（loginType）+ submittime
                mRequest.params("signature", EncryptTool.encryptMD5ToString(mToken + mapValues.get("loginType") + submitTime, AppApi.SECRET_KEY))
                        .params("token", mToken);
                break;
        }
        mRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("m001快速登录---" + response.code());
                try {
                    // respcode "000" means success, "600" restarts as a phone-binding flow, and
                    // any other code shows the server message. A body that is not JSON falls into
                    // the catch below.
                    JSONObject resultObject = new JSONObject(response.body());
                    String respCode = resultObject.optString("respcode");
                    String respMsg = resultObject.optString("resmsg");
                    if ("000".equals(respCode)) {
                        // 获取用户信息
                        PersonalUserBean mPersonalUserBean = JsonToObjectUtils.json2PersonalUserBean(response.body());
                        // If the parsed bean or its data is null, nothing further runs in this
                        // branch.
                        if (mPersonalUserBean != null) {
                            PersonalUserBean.UserInfoEntity mUserInfoEntity = mPersonalUserBean.getData();
                            if (mUserInfoEntity != null) {
                                // 保存微信信息
                                if ("2".equals(mapValues.get("loginType"))) {// 微信登录
                                    // 保存用户信息
                                    String wx_user_info = SharedPrefTool.getString(activity, "personal", "wx_user_info");
                                    WxUserInformationBean bean = JsonToObjectUtils.json2WxUserInformationBean(wx_user_info);
                                    UserInfoUtils.saveWxUserInfo(activity, "1", bean.getNickname(), bean.getHeadimgurl());//保存微信登录信息
                                } else {
                                    UserInfoUtils.saveWxUserInfo(activity, "0", "", "");//保存微信登录信息
                                }
                                // Analytics run before the profile is stored. When is_exists is
                                // "0", a location-based register_success report is queued instead
                                // of login_success.
                                setGio(activity, mUserInfoEntity, mapValues.get("userType"));// 设置GrowingIO登录成功的参数
                                String mMobile = mUserInfoEntity.getMobile();
                                // The server returns the mobile number AES-encrypted with
                                // AppApi.APIKEY. A null or empty value is stored as "".
                                if (mMobile != null && !mMobile.isEmpty()) {
                                    mMobile = AESUtils.decrypt(mMobile, AppApi.APIKEY);
                                } else mMobile = "";
                                // 保存个人信息
                                if ("0".equals(mapValues.get("userType"))) {// 个人版登录成功
                                    // 保存用户信息
                                    UserInfoUtils.savePersonalUserInfo(activity, mUserInfoEntity.getToken(),
                                            mUserInfoEntity.getUid(), mUserInfoEntity.getStart_time(),
                                            mUserInfoEntity.getEnd_time(), mUserInfoEntity.getIp(),
                                            mUserInfoEntity.getType(), mUserInfoEntity.getNickname(),
                                            mUserInfoEntity.getLogo(), mUserInfoEntity.getSex(),
                                            mUserInfoEntity.getContract_time(), mMobile,
                                            true, mUserInfoEntity.getWy_accid(), mUserInfoEntity.getWy_token(),
                                            mUserInfoEntity.getStore_id(), mUserInfoEntity.getOpenid(),
                                            mUserInfoEntity.getRealname());
                                    EventBus.getDefault().post("refreshShoppingCar");
                                } else { // B端登录成功
                                    // 保存用户信息
                                    UserInfoUtils.saveCompanyUserInfo(activity, mUserInfoEntity.getToken(),
                                            mUserInfoEntity.getUid(), mUserInfoEntity.getStart_time(),
                                            mUserInfoEntity.getEnd_time(), mUserInfoEntity.getIp(),
                                            mUserInfoEntity.getType(), "", "", mUserInfoEntity.getSex(),
                                            mUserInfoEntity.getContract_time(), mMobile,
                                            true, mUserInfoEntity.getWy_accid(), mUserInfoEntity.getWy_token(),
                                            "0", mUserInfoEntity.getRealname());
                                }
                                // Saved here so that later readers, such as registerImAccount's
                                // storage step, can tell which account type signed in.
                                UserInfoUtils.setUserType(activity, mapValues.get("userType")); // 保存登录的userType
                                String wy_accid = mUserInfoEntity.getWy_accid();
                                String wy_token = mUserInfoEntity.getWy_token();
                                L.e("服务端返回Accid" + wy_accid);
                                // Consumer logins entered from brandDetailsIm or msgFragIm run IM
                                // sign-in in this process, so its success can post the result
                                // event. In that path, the IM callbacks close the dialog.
                                if ("0".equals(mapValues.get("userType")) && ("brandDetailsIm".equals(mapValues.get("enterType")) || "msgFragIm".equals(mapValues.get("enterType")))) {
                                    if (wy_accid != null && wy_token != null) {
                                        // Both accid and token must be non-empty to sign in;
                                        // otherwise a new IM account is registered first.
                                        if (!wy_accid.isEmpty() && !wy_token.isEmpty()) {
                                            // 网易易信登录
                                            loginImAccount(mLoadingDialogProxy, activity, wy_accid, wy_token, mapValues.get("enterType"));
                                        } else {
                                            // 网易易信注册
                                            registerImAccount(mLoadingDialogProxy, activity, mapValues.get("userType"), mapValues.get("enterType"));
                                        }
                                    } else {
                                        // 网易易信注册
                                        registerImAccount(mLoadingDialogProxy, activity, mapValues.get("userType"), mapValues.get("enterType"));
                                    }
                                } else {
                                    // 启动IM登录服务
                                    Intent intent = new Intent(activity, LoginImService.class);
                                    Bundle bundle = new Bundle();
                                    if (wy_accid != null && wy_token != null) {
                                        if (!wy_accid.isEmpty() && !wy_token.isEmpty()) {
                                            // 网易易信登录
                                            bundle.putString("taskType", "loginImAccount");// 登录网易账号
                                            bundle.putString("imAccid", wy_accid);        // 网易账号标识
                                            bundle.putString("imToken", wy_token);        // 网易账号密码
                                            intent.putExtras(bundle);
                                            activity.startService(intent);
                                        } else {
                                            // 网易易信注册
                                            bundle.putString("taskType", "registerImAccount");// 注册网易账号
                                            intent.putExtras(bundle);
                                            activity.startService(intent);
                                        }
                                    } else {
                                        // 网易易信注册
                                        bundle.putString("taskType", "registerImAccount");// 注册网易账号
                                        intent.putExtras(bundle);
                                        activity.startService(intent);
                                    }
                                    mLoadingDialogProxy.dismissProgressDialog();
                                }
                                // These two keys are not set by any caller in this class, so for
                                // those maps the log shows null.
                                L.e("mSelfBrandState:" + mapValues.get("mSelfBrandState") + " -- mIsFirstEnter:" + mapValues.get("mIsFirstEnter"));
                                // Brand accounts continue to the admission-state check. Consumer
                                // accounts may see the guide and are then routed by enterType.
                                if ("1".equals(mapValues.get("userType"))) {
                                    bApplyState(activity);
                                } else {
                                    String popup = mUserInfoEntity.getPopup();
                                    // The guide shows only when the server sends popup "1" and
                                    // "is_popup" is still empty. Storing "1" first means later
                                    // logins on this device skip it. The guide is started before
                                    // the screen that enterLoginPage opens.
                                    if (popup != null && !popup.isEmpty() && "1".equals(popup) && SharedPrefTool.getString(activity, "personal", "is_popup").isEmpty()) {
                                        SharedPrefTool.putString(activity, "personal", "is_popup", "1");
                                        Intent newUserIntent = new Intent(activity, LoginGuideActivity.class);
                                        activity.startActivity(newUserIntent);
                                    }
                                    enterLoginPage(activity, mapValues.get("enterType"));
                                }
                                // Posted after routing for both account types, so the profile
                                // screen reloads the user info just saved.
                                EventBus.getDefault().post(new BaseEvents.MessageEvent("refresh_user_info")); // 刷新个人中心用户信息
                            }
                        }
                    } else if ("600".equals(respCode)) {
                        // Closes the verification page and the dialog, then starts the bind flow
                        // with resultType "default". That opens BindPhoneNumberActivity, reusing
                        // the already dismissed dialog.
                        SecVerify.finishOAuthPage();
                        mLoadingDialogProxy.dismissProgressDialog();
                        new LoginHelper().bind(mLoadingDialogProxy, activity, "default");
                    } else {
                        ErrorToastProxy.responseCodeError(activity, respCode, respMsg);
                        mLoadingDialogProxy.dismissProgressDialog();
                    }
                } catch (Exception e) {
                    // Any exception in handling, including a parse error or a null from the beans,
                    // ends here. It shows a toast, closes the dialog and asks the WeChat welcome
                    // screen to finish.
                    e.printStackTrace();
                    ToastUtil.show(activity, "登录失败，数据出错了");
                    L.e("登录失败，数据出错了:" + e.getMessage());
                    mLoadingDialogProxy.dismissProgressDialog();
                    EventBus.getDefault().post(new BaseEvents.MessageEvent("finish_wx_welcome"));
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a network failure it closes the verification page and posts three finish
                // events, so the entry, WeChat welcome and brand main screens can close.
                super.onError(response);
                ToastUtil.show(activity, "登录失败，网络出错了");
                mLoadingDialogProxy.dismissProgressDialog();
                L.e("登录失败，网络出错了:" + response.message());
                SecVerify.finishOAuthPage();
                EventBus.getDefault().post(new BaseEvents.MessageEvent("finish_entry"));
                EventBus.getDefault().post(new BaseEvents.MessageEvent("finish_wx_welcome"));
                EventBus.getDefault().post(new BaseEvents.MessageEvent("finish_b_main_activity"));
            }
        });
    }

    /**
     * M038---网易易信注册
     *
     * @param activity
     */
    private static void registerImAccount(LoadingDialogProxy mLoadingDialogProxy, Context activity, String userType, String enterType) {
        // Always reads the personal token, even when userType is "1". The signature is token +
        // submittime.
        String mToken = SharedPrefTool.getString(activity, "personal", "token");
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", mToken)
                .params("transid", AppApi.REGISTER_IM_ACCOUNT)
                .params("submittime", submitTime)
                .params("type", userType)
                .params("signature", EncryptTool.encryptMD5ToString(mToken + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("网易易信注册 (M038) --- " + response.code());
                        try {
                            JSONObject resultObject = new JSONObject(response.body());
                            String respCode = resultObject.optString("respcode");
                            // Success requires accid and token to be non-null, but empty strings
                            // are accepted here. Every failure path shows the same toast and
                            // closes the dialog.
                            if ("000".equals(respCode)) {
                                ImUserInfoBean mImUserInfoBean = JsonToObjectUtils.json2ImUserInfoBean(response.body());
                                if (mImUserInfoBean != null) {
                                    ImUserInfoBean.ImUserInfoEntity infoData = mImUserInfoBean.getData();
                                    if (infoData != null) {
                                        String wy_accid = infoData.getWy_accid(); // 网易账号标识
                                        String wy_token = infoData.getWy_token(); // 网易账号密码
                                        if (wy_accid != null && wy_token != null) {
                                            // 网易易信登录
                                            loginImAccount(mLoadingDialogProxy, activity, wy_accid, wy_token, enterType);
                                            // Sign-in is asynchronous, so the credentials are
                                            // stored right after it starts. They go under
                                            // "personal" or "company" based on the userType that
                                            // requestLogin saved earlier.
                                            if ("0".equals(UserInfoUtils.getUserType(activity))) {
                                                SharedPrefTool.putString(activity, "personal", "wyAccId", wy_accid);
                                                SharedPrefTool.putString(activity, "personal", "wyToken", wy_token);
                                            } else {
                                                SharedPrefTool.putString(activity, "company", "wyAccId", wy_accid);
                                                SharedPrefTool.putString(activity, "company", "wyToken", wy_token);
                                            }
                                        } else {
                                            getImAccountError(activity);
                                            mLoadingDialogProxy.dismissProgressDialog();
                                        }
                                    } else {
                                        getImAccountError(activity);
                                        mLoadingDialogProxy.dismissProgressDialog();
                                    }
                                } else {
                                    getImAccountError(activity);
                                    mLoadingDialogProxy.dismissProgressDialog();
                                }
                            } else {
                                // A non-"000" code shows the server's resmsg through the shared
                                // error proxy.
                                ErrorToastProxy.responseCodeError(activity, respCode, resultObject.optString("resmsg"));
                                mLoadingDialogProxy.dismissProgressDialog();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getImAccountError(activity);
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e("失败，网络出错了:" + response.message());
                        // A network error only closes the dialog; no toast is shown.
                        mLoadingDialogProxy.dismissProgressDialog();
                    }
                });
    }

    /**
     * 获取IM账号出错
     */
    private static void getImAccountError(Context activity) {
        // Shared by every registration failure path that has no server message to show.
        ToastUtil.show(activity, "登录失败，数据出错了");
    }

    /**
     * 网易易信登录
     *
     * @param imAccount 网易账号标识
     * @param imToken   网易账号密码
     * @param enterType
     */
    private static void loginImAccount(LoadingDialogProxy mLoadingDialogProxy, Context activity, String imAccount, String imToken, String enterType) {
        // Signs in asynchronously. Each of the three outcomes closes the dialog, and only success
        // records the account and applies notification settings.
        NimUIKit.login(new LoginInfo(imAccount, imToken), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                mLoadingDialogProxy.dismissProgressDialog();
                // The account is cached before notifications are configured, so later code reading
                // DemoCache sees the signed-in IM account.
                DemoCache.setAccount(imAccount);
                initNotificationConfig();
                L.e("云信用户手动登录成功");
                // Only msgFragIm and brandDetailsIm post a LoginWxUserInfoEvent carrying that
                // enterType; other values post nothing. A null enterType would throw
                // NullPointerException.
                switch (enterType) {
                    case "msgFragIm":
                        EventBus.getDefault().post(new BaseEvents.LoginWxUserInfoEvent("loginResultType", enterType));
                        break;
                    case "brandDetailsIm":
                        EventBus.getDefault().post(new BaseEvents.LoginWxUserInfoEvent("loginResultType", enterType));
                        break;
                }
            }

            @Override
            public void onFailed(int code) {
                mLoadingDialogProxy.dismissProgressDialog();
                ToastUtil.show(activity, "登录失败");
            }

            @Override
            public void onException(Throwable exception) {
                mLoadingDialogProxy.dismissProgressDialog();
                ToastUtil.show(activity, "登录异常");
            }
        });
    }

    /**
     * 通知栏设置
     */
    private static void initNotificationConfig() {
        // 初始化消息提醒配置
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // With no saved status-bar settings, the cached default is used and also saved, so later
        // calls find it in preferences.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // Applied on every successful IM login, whether the settings came from preferences or from
        // the cache default.
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);// 更新配置
    }

    /**
     * 设置GrowingIO登录成功的参数
     *
     * @param activity
     * @param mUserInfoEntity
     */
    private static void setGio(FragmentActivity activity, PersonalUserBean.UserInfoEntity mUserInfoEntity, String userType) {
        // Any is_exists other than "0", including null, reports login_success immediately. The "0"
        // case is reported as register_success after a location attempt.
        if (!"0".equals(mUserInfoEntity.getIs_exists())) {
            try {
                // The user id is set before tracking so the event is linked to that uid.
                GrowingIO gio = GrowingIO.getInstance();
                gio.setUserId(mUserInfoEntity.getUid());
                JSONObject loginAttributes = new JSONObject();
                loginAttributes.put("origin_var", "");
                loginAttributes.put("user_id_var", mUserInfoEntity.getUid());
                loginAttributes.put("user_name_var", mUserInfoEntity.getNickname());
                // The login method is always reported as "mobi", whichever loginType was used.
                loginAttributes.put("login_method_var", "mobi");
                loginAttributes.put("account_level_var", mUserInfoEntity.getLevel());
                loginAttributes.put("user_type_var", userType);
                gio.track("login_success", loginAttributes);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // No login_success event is sent for this user; only the register_success report from
            // the location listener follows.
            requestLocationPermission(activity, mUserInfoEntity, userType);
        }
    }

    /**
     * 开始单次定位，出错时只打印异常
     */
    private static void requestLocationPermission(FragmentActivity activity, PersonalUserBean.UserInfoEntity mUserInfoEntity, String userType) {
        // Any exception while starting location is only printed, so the register_success report is
        // skipped and login continues.
        try {
            // 单次定位
            startSingleLocation(activity, mUserInfoEntity, userType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始单次定位，定位结束后上报注册成功
     */
    private static void startSingleLocation(Context activity, PersonalUserBean.UserInfoEntity mUserInfoEntity, String userType) throws Exception {
        // The client keeps the Context of the first call, because it is built only once.
        if (null == locationClientSingle) {
            locationClientSingle = new AMapLocationClient(activity);
        }
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        // A single fix is requested, address data is included so the city is available, and the
        // cache is disabled so a cached fix is not reused.
        locationOption.setOnceLocation(true);// 设置单次精确定位
        locationOption.setNeedAddress(true);
        locationOption.setLocationCacheEnable(false);
        locationClientSingle.setLocationOption(locationOption);// 设置定位参数
        // The listener replaces any earlier one on the shared client and captures this call's user
        // and userType.
        locationClientSingle.setLocationListener(location -> {
            try {
                GrowingIO mGrowingIO = GrowingIO.getInstance();
                mGrowingIO.setUserId(mUserInfoEntity.getUid());
                JSONObject registerAttributes = new JSONObject();
                registerAttributes.put("origin_var", "");
                registerAttributes.put("user_id_var", mUserInfoEntity.getUid());
                registerAttributes.put("user_name_var", mUserInfoEntity.getNickname());
                registerAttributes.put("user_type_var", userType);
                registerAttributes.put("register_time_var", mUserInfoEntity.getStart_time());
                registerAttributes.put("register_method_var", "mobi");// 注册方式（手机号）
                String sex = mUserInfoEntity.getSex();
                // Sex "2" and "1" map to the two stored gender values; any other value leaves
                // gender_var out.
                if ("2".equals(sex)) {
                    registerAttributes.put("gender_var", "famale");
                } else if ("1".equals(sex)) {
                    registerAttributes.put("gender_var", "male");
                }
                // A null location still reports the event, using the failure text in place of a
                // city.
                if (location == null) {
                    registerAttributes.put("register_loc_var", "定位失败");
                } else {
                    registerAttributes.put("register_loc_var", location.getCity());
                }
                mGrowingIO.track("register_success", registerAttributes);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        // Starts asynchronously. register_success is sent only when the listener fires.
        locationClientSingle.startLocation();// 开始定位
    }

    /**
     * 获取登录的 Token 成功以后进入对应的页面
     * 根据不同的 resultType 做对应 eventType 的回调
     *
     * @param activity
     * @param resultType
     */
    private static void enterLoginPage(Context activity, String resultType) {
        // The verification page is closed before routing, whatever resultType is. A null
        // resultType throws NullPointerException at the switch.
        SecVerify.finishOAuthPage();
        switch (resultType) {
            // Asks the brand main screen to finish, then opens PersonalHostAct with intentType 1
            // and currentPosition 4.
            case "goC":
                EventBus.getDefault().post(new BaseEvents.MessageEvent("finish_b_main_activity"));
                Intent goCIntent = new Intent(activity, PersonalHostAct.class);
                goCIntent.putExtra("intentType", 1);
                goCIntent.putExtra("currentPosition", 4);
                activity.startActivity(goCIntent);
                break;
            case "msgNotifyAct_activityTab":
                Intent intent1 = new Intent(activity, MsgNotifyAct.class);
                intent1.putExtra("currentIndex", 0);
                activity.startActivity(intent1);
                break;
            // These values post a LogiResultEvent carrying resultType and no position, which
            // listeners match by resultType.
            case "brandAddCollection":     // 品牌添加收藏
            case "brandDeleteCollection":  // 品牌取消收藏
            case "brandJoinDiary":         // 加入日记(点赞)
            case "firstOrderReward":
            case "brandImChat":
            case "popupShareSym":
            case "articleShareSym":
            case "thematicBargainH5Act":
                EventBus.getDefault().post(new BaseEvents.LogiResultEvent("loginResultType", resultType));
                break;
            // These values also carry the stored position. For example, after setLoginPosition(3),
            // a brandRemark result posts an event with position 3.
            case "brandRemark":            // 品牌添加评论
            case "brandDetailsAddLike":    // 品牌详情添加点赞
            case "brandDetailsDeleteLike": // 品牌详情取消点赞
                BaseEvents.LogiResultEvent loginResultEvent = new BaseEvents.LogiResultEvent("loginResultType", resultType);
                loginResultEvent.setPosition(positionLogin);
                EventBus.getDefault().post(loginResultEvent);
                break;
            case "msgFragIm":
                EventBus.getDefault().post(new BaseEvents.LogiResultEvent("loginResultType", resultType));
                break;
            // Posts a plain message rather than a LogiResultEvent.
            case "NewcomerGiftPackage":
                EventBus.getDefault().post(new BaseEvents.MessageEvent("newcomer_gift_package"));
                break;
            // This is the last case, so reaching the end without a break simply leaves the switch.
            // An unknown resultType matches nothing and posts only the two messages below.
            case "HomeFragmentLecturerApplication":
                EventBus.getDefault().post(new BaseEvents.MessageEvent("HomeFragmentLecturerApplication"));
        }
        // Posted for every resultType, after any case-specific event.
        EventBus.getDefault().post(new BaseEvents.MessageEvent("finish_entry")); // 关闭引导页面
        EventBus.getDefault().post(new BaseEvents.MessageEvent("finish_wx_welcome")); // 关闭微信欢迎页面
    }

    /**
     * 设置登录后回调事件携带的位置
     *
     * @param position
     */
    public void setLoginPosition(int position) {
        // Writes the static field, so the value is shared by all instances and kept until the next
        // call.
        positionLogin = position;
    }

    /**
     * B端入驻申请状态
     * 品牌后台登录后展示页面
     */
    private static void bApplyState(Context context) {
        // Uses the company token; the signature is token + submittime.
        String token = SharedPrefTool.getString(context, "company", "token");
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("transid", AppApi.B_BRAND_ADD_STATE)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(token + submittime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("获取企业后台登录后展示页面（M640） --- " + response.body());
                        try {
                            JSONObject mJsonObject = new JSONObject(response.body());
                            LogUtils.json(response.body());
                            String respCode = mJsonObject.optString("respcode");
                            if ("000".equals(respCode)) {
                                BrandAddStateBean mBrandAddStateBean = JsonToObjectUtils.json2BrandAddStateBean(response.body());//返回的实例
                                if (mBrandAddStateBean != null) {
                                    BrandAddStateBean.DataBean dataBean = mBrandAddStateBean.getData();
                                    if (dataBean != null) {
                                        String is_admission = dataBean.getIs_admission();
                                        String is_first_enter = dataBean.getIs_first_enter();
                                        String reason = dataBean.getReason();
                                        // "1" with is_first_enter "1" opens BMainActivity and
                                        // saves ApplyJionState "1". "1" otherwise opens
                                        // BrandAddActivity with the is_first_enter extra set. "2"
                                        // shows a toast and opens ApplyJoinActivity. Any other
                                        // value opens BrandAddActivity with an empty
                                        // is_first_enter.
                                        if (is_admission.equals("1")) {//代表通过
                                            if (is_first_enter.equals("1")) {
                                                //后台首页，入驻通过的第一次，需要登录后跳转至后台首页
                                                context.startActivity(new Intent(context, BMainActivity.class));
                                                SharedPrefTool.putString(context, "company", "ApplyJionState", "1");
                                            } else {//不是第一次，跳转B端alert页面
                                                Intent intent = new Intent(context, BrandAddActivity.class);
                                                intent.putExtra("is_first_enter", "is_first_enter");
                                                intent.putExtra("is_admission", is_admission);
                                                intent.putExtra("reason", reason);
                                                context.startActivity(intent);
                                            }
                                        } else if (is_admission.equals("2")) {//代表驳回
                                            ToastUtil.show(context, "数据不完整，请重新入驻");
                                            //开始入驻流程
                                            context.startActivity(new Intent(context, ApplyJoinActivity.class));
                                        } else {//代表待审批
                                            Intent intent = new Intent(context, BrandAddActivity.class);
                                            intent.putExtra("is_first_enter", "");
                                            intent.putExtra("is_admission", is_admission);
                                            intent.putExtra("reason", reason);
                                            context.startActivity(intent);
                                        }
                                    }
                                }
                            } else {
                                // A non-"000" code shows the server's resmsg. A body that is not
                                // JSON shows the data-error toast instead.
                                ErrorToastProxy.responseCodeError(context, respCode, mJsonObject.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(context, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure shows only the network error toast; no screen is
                        // opened.
                        ErrorToastProxy.obtainNetError(context, "");
                    }

                    @Override
                    public void onFinish() {
                        // Adds nothing beyond the superclass behaviour.
                        super.onFinish();
                    }
                });
    }
}
