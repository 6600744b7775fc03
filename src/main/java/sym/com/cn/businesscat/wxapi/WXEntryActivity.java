/*
 * Receives WeChat SDK callbacks for login authorization and for sharing, and turns an approved
 * login into an app login. onCreate and onNewIntent hand their intent to the SDK, which calls back
 * into onResp. An approved auth response goes through two chained OkGo requests: first the code is
 * exchanged for an access token and openid, then those fetch the user profile. The profile is
 * either posted back over EventBus when the "is_again_bind" preference is "yes", or used to start
 * LoginHelper's login. The loading dialog is created in onResp and dismissed on each failure path,
 * and a sticky EventBus subscription lets other screens close this page.
 */
package sym.com.cn.businesscat.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.WxUserInformationBean;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * 接收微信回调.
 */

public class WXEntryActivity extends FragmentActivity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, so it must exist before any new intent
     * arrives.
     */
    private IWXAPI api;
    private Context mContext;
    /**
     * Only assigned in the auth ERR_OK branch; the network callbacks that dismiss it run only
     * after that branch, so it is set whenever they use it.
     */
    private LoadingDialogProxy mLoadingDialogProxy;//load框
    private MyHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_entry);
        mContext = this;
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        handler = new MyHandler(this);
        // Guarding handleIntent keeps a malformed launch intent from crashing the page, and
        // EventBus registration below still runs.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registration also delivers any pending sticky MessageEvent, so onFinishEntry can fire
        // right here.
        EventBus.getDefault().register(this);//注册
    }

    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this intent instead of
        // the one the activity was launched with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    // 微信处理完第三方应用的请求后，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        L.e("微信用户返回code" + resp.errCode + "  - " + resp.getType());
        // Only ERR_OK continues the login; each other code closes the page and clears
        // "is_again_bind", so the next login is not handled as a rebind.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // The dialog is shown before any network call and stays up until a callback in
                    // getUserInformation, getWxUserInfo or LoginHelper dismisses it.
                    mLoadingDialogProxy = new LoadingDialogProxy(mContext);
                    mLoadingDialogProxy.createCustomDialog();
                    mLoadingDialogProxy.showProgressDialog();
                    // The cast to SendAuth.Resp inside getUserInformation holds only because this
                    // branch has already checked for COMMAND_SENDAUTH.
                    getUserInformation(resp);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    finish();
                    ToastUtil.show(mContext, "取消授权");
                    SharedPrefTool.putString(mContext, "wx_user", "is_again_bind", "");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    finish();
                    ToastUtil.show(mContext, "用户拒绝授权");
                    SharedPrefTool.putString(mContext, "wx_user", "is_again_bind", "");
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    finish();
                    ToastUtil.show(mContext, "错误");
                    SharedPrefTool.putString(mContext, "wx_user", "is_again_bind", "");
                    break;
                default:
                    finish();
                    SharedPrefTool.putString(mContext, "wx_user", "is_again_bind", "");
                    break;
            }
        }
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            switch (resp.errCode) {
                // Only a successful share posts Share2WxResultEvent; cancel and other codes close
                // the page without notifying anyone.
                case BaseResp.ErrCode.ERR_OK:
                    L.e("微信分享成功");
                    //微信分享成功
                    EventBus.getDefault().post(new BaseEvents.Share2WxResultEvent());
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    L.e("微信分享取消");
                    finish();
                    finish();
                    break;
                default:
                    finish();
                    break;
            }
        }
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX || resp.getType() == 19) {
            finish();
        }
    }

    /**
     * Builds the OAuth token URL from the SendAuth code and POSTs it; a reply with both
     * access_token and openid leads to getWxUserInfo, and anything else dismisses the dialog,
     * clears "is_again_bind" and finishes.
     */
    private void getUserInformation(BaseResp resp) {
        String get_access_token = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                "appid=YOUR_WX_APP_ID" +
                "&secret=YOUR_WX_APP_SECRET" +
                "&code=" + ((SendAuth.Resp) resp).code +
                "&grant_type=authorization_code";
        L.e("get_access_token");

        OkGo.<String>post(get_access_token).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("获取access_token");
                try {
                    JSONObject json = new JSONObject(response.body());
                    // optString returns an empty string for a missing key, so a reply such as
                    // {"errcode":1} with no token fails the isEmpty checks and shows "授权失败".
                    final String access_token = json.optString("access_token");
                    final String openid = json.optString("openid");
                    if (access_token != null && !access_token.isEmpty() && openid != null && !openid.isEmpty()) {
                        getWxUserInfo(access_token, openid);
                    } else {
                        mLoadingDialogProxy.dismissProgressDialog();
                        ToastUtil.show(mContext, "授权失败");
                        SharedPrefTool.putString(mContext, "wx_user", "is_again_bind", "");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    L.e(e.getMessage());
                    mLoadingDialogProxy.dismissProgressDialog();
                    SharedPrefTool.putString(mContext, "wx_user", "is_again_bind", "");
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mLoadingDialogProxy.dismissProgressDialog();
                SharedPrefTool.putString(mContext, "wx_user", "is_again_bind", "");
                finish();
            }
        });

    }

    /**
     * Fetches the WeChat profile with the token and openid, then routes the raw JSON body either
     * to a rebind event or to an app login.
     */
    private void getWxUserInfo(String access_token, String openid) {
        String get_user_info_url = "https://api.weixin.qq.com/sns/userinfo?" +
                "access_token=" + access_token +
                "&openid=" + openid +
                "&lang=zh_CN";
        OkGo.<String>post(get_user_info_url).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("获取用户信息:" + response.body());
                try {
                    JSONObject json = new JSONObject(response.body());
                    // optInt returns 0 when errcode is absent, so a normal profile body like
                    // {"openid":"a"} counts as success, while {"errcode":1} shows "登录失败".
                    int errorcode = json.optInt("errcode");
                    if (errorcode == 0) {
                        // The flag is cleared before the event is posted, so a single rebind
                        // request is consumed by a single profile response.
                        String again_bind = SharedPrefTool.getString(mContext, "wx_user", "is_again_bind");
                        if ("yes".equals(again_bind)) {
                            SharedPrefTool.putString(mContext, "wx_user", "is_again_bind", "");
                            EventBus.getDefault().post(new BaseEvents.LoginWxUserInfoEvent("wx_user_info", response.body()));
                            mLoadingDialogProxy.dismissProgressDialog();
                            finish();
                        } else {
                            // For a normal login the profile JSON is kept in the "personal"
                            // preferences, and the parsed bean supplies the openid sent with the
                            // login parameters.
                            SharedPrefTool.putString(mContext, "personal", "wx_user_info", response.body());
                            WxUserInformationBean weiXinUserInfo = JsonToObjectUtils.json2WxUserInformationBean(response.body());
                            Map<String, String> map2 = new HashMap<>();
                            map2.put("userType", "0");
                            map2.put("loginType", "2");
                            map2.put("openid", weiXinUserInfo.getOpenid());
                            map2.put("wx_infor", response.body());
                            map2.put("par_type", "1");
                            map2.put("enterType", "wx");
                            // This branch neither dismisses the dialog nor finishes the page; both
                            // the dialog proxy and this activity are handed to
                            // LoginHelper.requestLogin.
                            LoginHelper.requestLogin(mLoadingDialogProxy, WXEntryActivity.this, map2);
                        }
                    } else {
                        mLoadingDialogProxy.dismissProgressDialog();
                        ToastUtil.show(mContext, "登录失败");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    L.e(e.getMessage());
                    mLoadingDialogProxy.dismissProgressDialog();
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                L.e(response.message());
                mLoadingDialogProxy.dismissProgressDialog();
                finish();
            }
        });
    }

    /**
     * Static, with the activity held only through a WeakReference, so queued messages do not keep
     * a finished activity reachable.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXEntryActivity activity) {
            wxEntryActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int msgWhat = msg.what;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering drops the bus's reference to this destroyed activity and stops further
        // event delivery to it.
        EventBus.getDefault().unregister(this);//注销
    }

    /**
     * Runs on the main thread; because it is sticky, a MessageEvent "finish_entry" posted with
     * postSticky before this page opens closes it as soon as onCreate registers. Other messages
     * are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFinishEntry(BaseEvents.MessageEvent messageEvent) {
        if ("finish_entry".equals(messageEvent.getMessage())) {
            L.e("触发关闭页面！！！！!");
            finish();
        }
    }

}
