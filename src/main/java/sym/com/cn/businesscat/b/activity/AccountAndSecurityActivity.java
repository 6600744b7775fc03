/*
 * Shows the account and security screen, where the user can open the phone-binding screen and bind
 * or unbind WeChat. Binding state comes from the stored openid under "personal": a non-empty value
 * means bound. Tapping the WeChat row either asks for confirmation and sends an unbind request
 * with type "5", or starts a WeChat authorization. The user info from that authorization reaches
 * bindWx as a LoginWxUserInfoEvent and is then sent as a bind request with type "9". A successful
 * server reply updates the label and the stored preferences, and onResume refreshes the masked
 * phone number each time the screen returns.
 */
package sym.com.cn.businesscat.b.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.WxUserInformationBean;
import sym.com.cn.businesscat.ui.mine.MineSetPhoneActivity;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.IsInstallWeChatOrAliPay;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

public class AccountAndSecurityActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.iv_toolbar_right)
    TextView ivToolbarRight;
    @BindView(R.id.ll_toolbar_right)
    LinearLayout llToolbarRight;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout rlBindPhone;
    @BindView(R.id.iv_bind_wx)
    ImageView ivBindWx;
    @BindView(R.id.tv_bind_wx)
    TextView tvBindWx;
    @BindView(R.id.rl_bind_wx)
    RelativeLayout rlBindWx;
    @BindView(R.id.iv_bind_phone)
    ImageView ivBindPhone;
    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;
    /**
     * Holds the activity itself. It is set in onCreate before any listener or helper that reads it
     * can run.
     */
    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_and_security);
        // Fills every @BindView field through the generated binding class; before this call those
        // fields are null.
        ButterKnife.bind(this);
        mContext = this;
        // Must follow the assignment of mContext, because initStatusBar passes it to the
        // ScreenUtils calls.
        initStatusBar();
        tvToolbar.setText("账号与安全");
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                AccountAndSecurityActivity.this.finish();
            }
        });

        rlBindPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startActivity(new Intent(mContext,MineSetPhoneActivity.class));
            }
        });

        rlBindWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                //判断是否绑定过微信
                String openid = SharedPrefTool.getString(mContext,"personal","openid");
                // A non-empty stored openid counts as already bound, so the tap leads to the
                // unbind confirmation instead of a new authorization.
                if (!openid.isEmpty()){
                    //点击解绑提示
                    showUntiedTip();
                }else {
                    // The is_again_bind flag under "wx_user" is written before the install check,
                    // so it is set even when WeChat is missing and no request is sent.
                    SharedPrefTool.putString(mContext,"wx_user","is_again_bind","yes");
                    if (!IsInstallWeChatOrAliPay.isWeixinAvilible(mContext)){
                        ToastUtil.show(mContext,"微信客户端未安装");
                    }else {
                        // Only sends the authorization request and returns nothing here; the
                        // activity gets user info later, through bindWx, when a
                        // LoginWxUserInfoEvent is posted.
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_demo_test";
                        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
                        api.sendReq(req);
                    }

                }
            }
        });
        // Sets the first WeChat label from the stored openid, before any request has run.
        judgeWxBind();
    }

    @Override
    protected void registEventBus() {
        // Registration makes bindWx reachable; unRegistEventBus below reverses it with the same
        // default bus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindWx(BaseEvents.LoginWxUserInfoEvent loginWxUserInfoEvent){
        String message = loginWxUserInfoEvent.getMessage();
        // Only events whose message is "wx_user_info" are handled; other messages on this event
        // type are ignored.
        if ("wx_user_info".equals(message)){
            String wxUserInfo = loginWxUserInfoEvent.getMessage2();
            L.e("获取微信用户信息："+wxUserInfo);
            //保存用户信息
            SharedPrefTool.putString(mContext,"personal","wx_user_info",wxUserInfo);
            WxUserInformationBean bean = JsonToObjectUtils.json2WxUserInformationBean(wxUserInfo);
            // Sends the openid and unionid parsed from the event as a bind request.
            wxBindAndUntied("9",bean.getOpenid(),bean.getUnionid());
        }
    }

    private void showUntiedTip(){
        AlertDialogProxy proxy = new AlertDialogProxy(this,
                "解绑后将无法使用微信快捷登录本账号，您可用当前手机号" +
                "继续登录","取消","确认");
        final AlertDialog alertDialog = proxy.create();
        proxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
            @Override
            public void onConfirm(View v) {
                alertDialog.dismiss();
                // Unbinding sends empty openid and unionid; only the type "5" tells the server
                // what to do.
                wxBindAndUntied("5","","");
            }
            @Override
            public void onCancel(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        // Reports the shown dialog to the GrowingIO agent, in the same way the click listeners
        // report taps through VdsAgent.onClick.
        VdsAgent.showDialog((Dialog) alertDialog);
    }

    /**
     * 绑定微信或解绑：5解绑，9绑定
     */
    private void wxBindAndUntied(final String type, final String openid, final String unionid) {
        // The same submitTime string goes into both the submittime parameter and the signature, so
        // the two must come from one value. For an unbind, the signed text is submitTime, then
        // "5", then WX_BIND.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext,"personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.WX_BIND)
                .params("type", type)
                .params("openid", openid)
                .params("unionid", unionid)
                .params("token", token)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(submitTime + type + AppApi.WX_BIND, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("解绑或者再次绑定微信：" + type + " -- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The code reads the message from the key "resmsg". Only "000" counts
                            // as success; any other code goes to ErrorToastProxy with that
                            // message.
                            final String respCode = jsonObject.optString("respcode");
                            final String respMsg = jsonObject.optString("resmsg");
                            switch (respCode) {
                                case "000":
                                    if ("5".equals(type)){
                                        //解绑操作
                                        ToastUtil.show(mContext,"解绑成功");
                                        tvBindWx.setText("未绑定");
                                        // Clearing openid to an empty string makes judgeWxBind and
                                        // the row's click handler treat WeChat as unbound again.
                                        SharedPrefTool.putString(mContext,"personal","openid","");
                                        SharedPrefTool.putString(mContext,"personal","wx_user_info","");
                                        SharedPrefTool.putString(mContext,"wx_user","last_is_login","0");
                                    }else if ("9".equals(type)){
                                        ToastUtil.show(mContext,"绑定成功");
                                        tvBindWx.setText("解绑");
                                        // Stores the openid captured in the final parameter, which
                                        // switches the row to the unbind path on the next tap.
                                        SharedPrefTool.putString(mContext,"personal","openid",openid);
                                        // Reads back the user info that bindWx saved before it
                                        // sent this request.
                                        WxUserInformationBean bean = JsonToObjectUtils.json2WxUserInformationBean(SharedPrefTool.getString(mContext,"personal","wx_user_info"));
                                        SharedPrefTool.putString(mContext,"wx_user","nickname",bean.getNickname());
                                        SharedPrefTool.putString(mContext,"wx_user","logo",bean.getHeadimgurl());
                                    }
                                    break;
                                default:
                                    ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }
                });
    }

    private void judgeWxBind() {
        String openId = SharedPrefTool.getString(this,"personal","openid");
        if (!openId.isEmpty()){
            //微信已绑定
            tvBindWx.setText("解绑");
        }else {
            //微信未绑定
            tvBindWx.setText("未绑定");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so a number changed in MineSetPhoneActivity shows here on
        // return.
        String mobile = SharedPrefTool.getString(mContext,"personal","mobile");
        MyTextViewUtils.setCommonText(tvBindPhone, DataTool.hideMobilePhone4(mobile),"");
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        /**
         * 真正设置成和木有刘海屏一样的显示方式
         */
        if (ScreenUtils.hasNotchInScreen(mContext)) {
           // The notch height, element 1 of the returned array, is used as the height of the
           // status bar spacer.
           int[] notchSize = ScreenUtils.getNotchSize(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBar.setLayoutParams(params);
        } else {
            //得到状态栏高度
            int statusHeight = ScreenUtils.getStatusBarHeight(mContext);
            //设置状态栏高度
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
            statusBar.setLayoutParams(params);
        }
        // mImmersionBar comes from BaseActivity; dark status bar text is turned on after the
        // spacer height is set.
        mImmersionBar.statusBarDarkFont(true).init();
    }
}
