/*
 * Offers a quick WeChat login screen, showing the nickname and avatar stored earlier under the
 * "wx_user" preferences. The main button sends a WeChat auth request when the WeChat client is
 * installed. The other button hands over to LoginHelper along with the caller's enterType. The
 * close button, or a "finish_wx_welcome" event from the EventBus, ends the screen.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.IsInstallWeChatOrAliPay;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

public class WxLoginWelcomeActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_close_login_wx)
    ImageView ivCloseLoginWx;
    @BindView(R.id.title_bar_login_wx)
    LinearLayout titleBarLoginWx;
    @BindView(R.id.iv_avatar_login_wx)
    ImageView ivAvatarLoginWx;
    @BindView(R.id.iv_name_login_wx)
    TextView ivNameLoginWx;
    @BindView(R.id.iv_button_login_wx)
    TextView ivButtonLoginWx;
    @BindView(R.id.iv_button_other_login_wx)
    TextView ivButtonOtherLoginWx;
    private Context mContext;

    /**
     * Views are bound before initStatusBar and the listeners use them, and mContext is set before
     * any preference read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_login_welcome);
        ButterKnife.bind(this);
        mContext = this;
        initStatusBar();
        String nick_name = SharedPrefTool.getString(mContext, "wx_user", "nickname");
        MyTextViewUtils.setCommonText(ivNameLoginWx, nick_name, "");
        String logo = SharedPrefTool.getString(mContext, "wx_user", "logo");
        try {
            // A circle transform turns the stored logo into a round avatar. Any exception during
            // loading is only logged, so the rest of onCreate still runs.
            GlideApp.with(mContext).load(logo).transform(new GlideCircleTransform(mContext)).into(ivAvatarLoginWx);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ivButtonLoginWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Without the WeChat client the request has nowhere to go, so the click only shows
                // a toast and stops.
                if (!IsInstallWeChatOrAliPay.isWeixinAvilible(mContext)) {
                    ToastUtil.show(mContext, "微信客户端未安装");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();             // 用于微信授权登录
                // The snsapi_userinfo scope asks for the user's profile, not just a silent login.
                // The state string is sent with the request.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER", false);
                api.sendReq(req);
            }
        });
        // Read once at creation and captured by the listener. It is null when the caller passed no
        // "enterType" extra, and it is handed on unchanged.
        String enterType = getIntent().getStringExtra("enterType");
        ivButtonOtherLoginWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                new LoginHelper().loginIsSeecond(WxLoginWelcomeActivity.this, enterType);
            }
        });
        ivCloseLoginWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }
    /**
     * Gives the status_bar spacer the notch height (notchSize[1]) on notched screens, otherwise
     * the status bar height, and then turns on dark status icons through the immersion bar.
     */
    private void initStatusBar() {
        if (ScreenUtils.hasNotchInScreen(mContext)) {                                                     //如果有刘海屏
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(                                  //修改 View 的高度等于手机状态栏的高度,即去除刘海区域
                    ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBar.setLayoutParams(lp);
        } else {                                                                                            //如果没有刘海屏
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);                               //设置的高度就是状态栏的高度啦,写死一个值也可以哒
            ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(lp);                                                                     //将设置好的布局参数应用到 View 上
        }
        mImmersionBar
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Hooks called by BaseActivity that register this screen on the default EventBus so
     * onFinishEntry can receive events, and unregister it again.
     */
    @Override
    protected void registEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }


    /**
     * Sticky delivery means a "finish_wx_welcome" event posted before this screen registered is
     * still delivered when it registers. MAIN ensures finish() runs on the UI thread. Any other
     * message is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFinishEntry(BaseEvents.MessageEvent event) {
        String message = event.getMessage();
        if ("finish_wx_welcome".equals(message)) finish();
    }
}
