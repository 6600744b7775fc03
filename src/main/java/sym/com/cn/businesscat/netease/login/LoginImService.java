/*
 * Runs NetEase IM account setup in an IntentService. A "registerImAccount" task posts a signed
 * request to the app service for the IM account id and token, stores them under "personal" or
 * "company" preferences by user type, and logs in with them. A "loginImAccount" task logs in
 * directly with the ids carried in the intent. A successful login records the account in DemoCache
 * and applies notification settings. Two static flags, shared by every instance in the process,
 * limit how often the service restarts itself after registration errors or login failures.
 */
package sym.com.cn.businesscat.netease.login;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.bean.ImUserInfoBean;
import sym.com.cn.businesscat.netease.DemoCache;
import sym.com.cn.businesscat.netease.preference.UserPreferences;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.UserInfoUtils;

public class LoginImService extends IntentService {
    /**
     * Set by a registration error and cleared by any registration response, so it allows one
     * restart per run of errors.
     */
    private static boolean registerRetried;
    /**
     * Set by a failed login and cleared by a successful one.
     */
    private static boolean loginRetried;

    public LoginImService(String name) {
        super(name);
    }

    /**
     * The system creates services through the no-argument constructor, so this one must stay.
     */
    public LoginImService() {
        super("LoginImService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents with no extras, or with an unrecognised taskType, are dropped without any work.
        Bundle extras = (intent != null) ? intent.getExtras() : null;
        if (extras != null) {
            String task = extras.getString("taskType");
            // A switch on a null String throws NullPointerException, so a missing task is mapped
            // to "", which matches no case.
            if (task == null) task = "";
            switch (task) {
                case "registerImAccount":
                    registerImAccount(this.getApplicationContext());
                    break;
                case "loginImAccount":
                    String accid = extras.getString("imAccid");
                    String token = extras.getString("imToken");
                    loginImAccount(accid, token);
                    break;
            }
        }
    }

    private void registerImAccount(Context context) {
        // A userType of "0" reads the "personal" token. Any other value, including empty, reads
        // the "company" token, and the same split decides where the IM credentials are saved
        // below.
        String userType = UserInfoUtils.getUserType(getApplicationContext());
        String token;
        if ("0".equals(userType)) {
            token = SharedPrefTool.getString(context, "personal", "token");
        } else {
            token = SharedPrefTool.getString(context, "company", "token");
        }
        long currentTime = System.currentTimeMillis();
        String time = DataTool.getYMDMS(currentTime);
        // The signature covers token + time, the same values sent as params, so both come from
        // this single timestamp.
        PostRequest<String> registerUser = OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("transid", AppApi.REGISTER_IM_ACCOUNT)
                .params("submittime", time)
                .params("type", userType)
                .params("signature", EncryptTool.encryptMD5ToString(token + time, AppApi.SECRET_KEY));
        registerUser.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("网易云信注册 (M038) --- " + response.body());
                // Reset on any response, even a failing code, so a later network error can trigger
                // one more restart.
                registerRetried = false;
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    // Both "000" and "216" are treated as returning usable IM credentials. Every
                    // other code is ignored with no retry.
                    if ("000".equals(respCode) || "216".equals(respCode)) {
                        ImUserInfoBean imUserInfoBean = JsonToObjectUtils.json2ImUserInfoBean(response.body());
                        if (imUserInfoBean != null) {
                            ImUserInfoBean.ImUserInfoEntity data = imUserInfoBean.getData();
                            if (data != null) {
                                String accid = data.getWy_accid();
                                String token = data.getWy_token();
                                L.e("网易云信注册成功 --- " + accid);
                                // Credentials are used only when both values are present.
                                // Otherwise the response is dropped silently.
                                if (accid != null && token != null) {
                                    // The login is asynchronous, so the credentials are saved to
                                    // preferences while the login is still in progress.
                                    loginImAccount(accid, token);
                                    if ("0".equals(userType)) {
                                        SharedPrefTool.putString(getApplicationContext(), "personal", "wyAccId", accid);
                                        SharedPrefTool.putString(getApplicationContext(), "personal", "wyToken", token);
                                    } else {
                                        SharedPrefTool.putString(getApplicationContext(), "company", "wyAccId", accid);
                                        SharedPrefTool.putString(getApplicationContext(), "company", "wyToken", token);
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // An error restarts the service once with the same task; further errors are not
                // retried until a registration response is received.
                if (registerRetried) {
                    return;
                }
                registerRetried = true;
                Intent intent = new Intent(getApplicationContext(), LoginImService.class);
                Bundle bundle = new Bundle();
                bundle.putString("taskType", "registerImAccount");
                intent.putExtras(bundle);
                startService(intent);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void loginImAccount(final String imAccount, String imToken) {
        LoginInfo loginInfo = new LoginInfo(imAccount, imToken);
        NimUIKit.login(loginInfo, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                DemoCache.setAccount(imAccount);
                loginRetried = false;
                initNotificationConfig();
                L.e("云信用户成功登录");
            }

            @Override
            public void onFailed(int code) {
                L.e("云信用户登录失败重启登录服务", code);
                // A failed login restarts registration once, until a login succeeds. An
                // exception in onException is only logged and is not retried.
                if (loginRetried) {
                    return;
                }
                loginRetried = true;
                Intent intent = new Intent(getApplicationContext(), LoginImService.class);
                Bundle bundle = new Bundle();
                bundle.putString("taskType", "registerImAccount");
                bundle.putString("imAccid", imAccount);
                bundle.putString("imToken", imToken);
                intent.putExtras(bundle);
                startService(intent);
            }

            @Override
            public void onException(Throwable exception) {
                L.e("云信用户登录异常", exception.getMessage());
            }
        });
    }

    /**
     * Turns IM notifications on or off from the user's preference, then pushes the status-bar
     * config to NIMClient.
     */
    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // With no saved config, the DemoCache default is stored first, so later reads of
        // UserPreferences find it.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }
}
