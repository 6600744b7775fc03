/*
 * Acts as the launch screen: after a short delay it decides where the user goes next, based on
 * stored guide, terms and ad settings. Returning users either see a cached ad image with a skip
 * countdown or go straight to the main page, whose class depends on user type and join state.
 * First-run users see the terms panel, and only after they consent are the IM, GrowingIO and Umeng
 * SDKs started. The delayed runnable and the countdown timer are the shared pending state, and
 * onDestroy clears both. Every navigation path ends in finish().
 */
package sym.com.cn.businesscat.ui.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.huawei.hms.support.common.ActivityMgr;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.https.HttpsUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.meituan.android.walle.WalleChannelReader;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.MyApplication;
import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.b.BMainActivity;
import sym.com.cn.businesscat.netease.DemoCache;
import sym.com.cn.businesscat.netease.NIMInitManager;
import sym.com.cn.businesscat.netease.NimSDKOptionConfig;
import sym.com.cn.businesscat.netease.event.DemoOnlineStateContentProvider;
import sym.com.cn.businesscat.netease.mixpush.DemoMixPushMessageHandler;
import sym.com.cn.businesscat.netease.mixpush.DemoPushContentProvider;
import sym.com.cn.businesscat.netease.preference.UserPreferences;
import sym.com.cn.businesscat.netease.session.SessionHelper;
import sym.com.cn.businesscat.permission.PermissionUtils;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LecturerBehaviorHelper;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.UserInfoUtils;

/**
 * 启动页
 */
public class AppStartActivity extends AppCompatActivity {
    /**
     * Assigned to this in onCreate, and used by the listeners and network callbacks below.
     */
    Context mContext;
    /**
     * 倒计时间隔
     */
    private static final long COUNT_DOWN_INTERVAL = 1000;


    private RelativeLayout rlDownloadInstructions;
    private RelativeLayout rlAdvertisement;
    private ImageView ivAdvertisement;
    private TextView tvReject;
    private TextView tvIKnow;
    ImageView imgSelectAgreement;
    private TextView tvCountDown;
    private TextView tvPrivacyPolicy;
    /**
     * Set only by a successful getDeviceId(false); the same value is also persisted through
     * UserInfoUtils.
     */
    private String mDeviceId = "";

    /**
     * Created lazily by startCountDown and reset to null by cancelCountDown, so a later start
     * after a cancel builds a fresh timer.
     */
    private AdCountDownTimer mAdCountDownTimer;

    /**
     * Created on the thread that builds the activity, so the posted runnable runs on the UI
     * thread; onDestroy removes the pending post.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning before setContentView means a duplicate launch never inflates the layout or
        // schedules the delayed decision.
        if (finishIfRepeatLaunch()) return;
        setContentView(R.layout.activity_start);
        mContext = this;
        tvReject = findViewById(R.id.tv_reject);
        tvCountDown = findViewById(R.id.tv_count_down_start_act);
        imgSelectAgreement = findViewById(R.id.img_select_agreement);
        ivAdvertisement = findViewById(R.id.iv_advertisement_start_act);
        rlAdvertisement = findViewById(R.id.rl_advertisement_start_act);
        tvIKnow = findViewById(R.id.tv_download_instructions_start_act_i_know);
        rlDownloadInstructions = findViewById(R.id.rl_download_instructions_start_act);
        tvPrivacyPolicy = findViewById(R.id.tv_download_instructions_start_act_privacy_policy);

        // After 900 ms the runnable calls analyseNextAction; removing it in onDestroy stops a
        // destroyed screen from navigating.
        mHandler.postDelayed(runnable, 900);//延时决定下一步

        LecturerBehaviorHelper.recording(mContext, 0);
        // The server is asked only when no device id is stored yet; passing false stores the id
        // instead of navigating.
        if ("".equals(UserInfoUtils.getDeviceId(mContext))) {
            getDeviceId(false);
        }
    }

    /**
     * 非任务根且从桌面启动时直接结束，避免重复启动
     */
    private boolean finishIfRepeatLaunch() {
        // A launcher intent for an activity that is not the task root means the app already has a
        // task, so finishing returns the user to the existing screen instead of starting over.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return true;
            }
        }
        return false;
    }


    /**
     * 申请权限
     */
    private void requestPermission() {
        // analyseNextAction is handed to PermissionUtils as the callback for this set of
        // permissions.
        PermissionUtils.permissions(this, () -> analyseNextAction(),
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The same instance is posted in onCreate and removed in onDestroy; removeCallbacks matches by
     * identity.
     */
    private Runnable runnable = () -> analyseNextAction();

    /**
     * Returning users go to the ad branch or straight to the main page; others are checked for
     * earlier term acceptance and otherwise shown the agreement.
     */
    private void analyseNextAction() {
        if (UserInfoUtils.getIsHasShowedGuide(mContext)) {
            // Dividing by 1000 puts the comparison in seconds, the unit used for adEndTime; for
            // example, 12,345 ms becomes 12 s.
            long currentTimeStamp = System.currentTimeMillis() / 1000;//精确到秒
            // The ad is used only while its stored end time is strictly later than now.
            if (DataTool.stringToLong(SharedPrefTool.getString(mContext, "sym", "adEndTime")) > currentTimeStamp) {
                String imgPath = SharedPrefTool.getString(mContext, "sym", "adImgPath");
                L.e("广告路径" + imgPath);
                // An empty stored path skips the ad and falls through to goNextPage.
                if (!imgPath.isEmpty()) {
                    Bitmap bitmap = null;
                    // try-with-resources closes the stream; a missing file or read error leaves
                    // bitmap null, so the flow falls through to the main page.
                    try (FileInputStream in = new FileInputStream(imgPath)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    L.e("广告图片" + bitmap);
                    if (bitmap != null) {
                        rlAdvertisement.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(bitmap).into(ivAdvertisement);
                        ivAdvertisement.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String h5Url = SharedPrefTool.getString(mContext, "sym", "adH5Url");
                                String h5Title = SharedPrefTool.getString(mContext, "sym", "h5Title");
                                // With no stored URL a click does nothing, and the ad and
                                // countdown keep running.
                                if (!h5Url.isEmpty()) {
                                    Bundle bundle = new Bundle();
                                    // goNextPage only sets the component on this same intent, so
                                    // these extras reach whichever main page is chosen.
                                    bundle.putString("intentType", "openAdv");
                                    bundle.putString("h5Url", h5Url);
                                    bundle.putString("h5Title", h5Title);
                                    Intent intent = new Intent();
                                    intent.putExtras(bundle);
                                    goNextPage(intent);
                                    // Cancelling after navigation stops onTick from calling
                                    // goNextPage a second time.
                                    cancelCountDown();
                                }
                            }
                        });
                        // The countdown label doubles as the skip button.
                        tvCountDown.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goNextPage(new Intent());
                                cancelCountDown();
                            }
                        });
                        // adDuration is in seconds; startCountDown converts it to milliseconds.
                        startCountDown(DataTool.stringToInt(SharedPrefTool.getString(mContext, "sym", "adDuration")));

                        // Returning here leaves navigation to the ad click, the skip label or the
                        // countdown, instead of the direct goNextPage below.
                        return;
                    }
                }

            }
            // Reached when the guide was seen but no unexpired, readable ad exists.
            goNextPage(new Intent());
        } else {
            // "1" is written when the user accepts the terms; in that case the guide flag is set
            // here so later launches take the first branch.
            if ("1".equals(SharedPrefTool.getString(mContext, "sym", "isReadingTerms"))) {
                UserInfoUtils.setIsShowedGuide(mContext, true);
                goNextPage(new Intent());
            } else {
                showAgreement();
            }
        }
    }

    /**
     * 跳转主页面
     */
    final void goNextPage(Intent intent) {
        // BMainActivity is chosen only when both values are "1"; any other combination, including
        // missing prefs, goes to PersonalHostAct.
        String bType = UserInfoUtils.getUserType(mContext);
        String ApplyJionState = SharedPrefTool.getString(mContext, "company", "ApplyJionState");
        if ("1".equals(bType) && "1".equals(ApplyJionState)) {
            intent.setComponent(new ComponentName(this, BMainActivity.class));
        } else {
            intent.setComponent(new ComponentName(this, PersonalHostAct.class));
        }
        startActivity(intent);
        // Finishing keeps the launch screen out of the back stack.
        finish();
    }

    /**
     * 开始倒计时
     */
    private void startCountDown(int timeStamp) {
        // One extra second is added; for example, adDuration 5 gives 6000 ms.
        long total = (timeStamp + 1) * 1000;
        // An existing timer is reused, and start() restarts it from its full length.
        if (mAdCountDownTimer == null) {
            mAdCountDownTimer = new AdCountDownTimer(total, COUNT_DOWN_INTERVAL);
        }
        mAdCountDownTimer.start();
    }

    /**
     * 广告倒计时
     */
    class AdCountDownTimer extends CountDownTimer {
        public AdCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Integer division drops the fraction; for example, 5400 ms shows "跳过5s".
            String time = "跳过" + l / 1000 + "s";
            tvCountDown.setText(time);
            L.e("时间" + l);
            // With 6000 ms the ticks fall near 6000, 5000, 4000, 3000 and 2000, and the screen
            // leaves at the last of these, so on this path onFinish is normally not reached.
            if ((l) <= 2000) {
                goNextPage(new Intent());
                cancelCountDown();
            }
        }

        @Override
        public void onFinish() {
            // Runs only if the timer was not cancelled before it ran out.
            tvCountDown.setVisibility(View.GONE);

        }
    }

    /**
     * 取消广告倒计时
     */
    private void cancelCountDown() {
        // The null check lets this run repeatedly, for example from onTick and again from
        // onDestroy.
        if (mAdCountDownTimer != null) {
            mAdCountDownTimer.cancel();
            mAdCountDownTimer = null;
        }
    }


    /**
     * Builds a signed POST: the signature is an MD5 keyed with SECRET_KEY over submittime, type
     * and transid concatenated in that order, using the same timestamp string that is sent.
     */
    private PostRequest<String> createDeviceRequest(String type) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(1000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(1000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(1000L, TimeUnit.MILLISECONDS);
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));

        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();
        builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);

        //参数
        String mSubmitTime = DataTool.getYMDMS(System.currentTimeMillis());
        return OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.GET_DEVICE_ID)
                .params("type", type)
                .params("submittime", mSubmitTime)
                .params("signature", EncryptTool.encryptMD5ToString(mSubmitTime + type + AppApi.GET_DEVICE_ID, AppApi.SECRET_KEY));
    }

    /**
     * With isDealJump true, success opens the first-order page and every failure path falls back
     * to goNextPage; with false, the id is only stored and nothing navigates.
     */
    private void getDeviceId(boolean isDealJump) {
        createDeviceRequest("1").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("设备id" + response.body());
                try {
                    JSONObject json = new JSONObject(response.body());
                    String respcode = json.optString("respcode");
                    // Only respcode "000" with non-empty data counts as success; other codes,
                    // empty data and JSON errors take the failure path.
                    if ("000".equals(respcode)) {
                        String deviceId = json.optString("data");
                        if (!TextUtils.isEmpty(deviceId)) {
                            if (isDealJump) {
                                jumpFirstOrderQaAct(deviceId);
                            } else {
                                mDeviceId = deviceId;
                                UserInfoUtils.setDeviceId(mContext, deviceId);
                            }
                        } else if (isDealJump) {
                            goNextPage(new Intent());
                        }
                    } else if (isDealJump) {
                        goNextPage(new Intent());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (isDealJump) {
                        goNextPage(new Intent());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (isDealJump) {
                    goNextPage(new Intent());
                }
            }
        });
    }

    /**
     * 首次下单问答页
     */
    private void jumpFirstOrderQaAct(String deviceId) {
        // The guide flag is set before leaving, so the next launch takes the returning-user
        // branch.
        UserInfoUtils.setDeviceId(mContext, deviceId);
        UserInfoUtils.setIsShowedGuide(mContext, true);
        // The device id is appended directly to the base URL.
        String url = AppApi.FIRST_ORDER_REWARD_H5 + deviceId;
        Intent intent = new Intent(mContext, FirstOrderRewardH5Act.class);
        intent.putExtra("h5Url", url);
        intent.putExtra("deviceId", deviceId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking relies on onResume and onPause being called as a pair.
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
        // Clearing the pending post and the timer stops either of them from starting a new
        // activity after destroy.
        mHandler.removeCallbacks(runnable);
        cancelCountDown();
    }


    /**
     * 第一次启动app，展示使用协议
     */
    private void showAgreement() {
        // The panel and all of its handlers are set up only on this first-run path.
        rlDownloadInstructions.setVisibility(View.VISIBLE);
        tvReject.setOnClickListener(view -> {
            // Rejecting opens a confirmation dialog whose confirm button behaves like accepting
            // the terms.
            AlertDialogProxy proxy = new AlertDialogProxy(this, "只有您同意后，我们才能继续为您提供优质的产品和服务哦"
                    , "不同意并退出", "同意并使用");
            final AlertDialog dialog = proxy.create();
            proxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
                @Override
                public void onConfirm(View view) {
                    dialog.dismiss();
                    initIM();
                    initGrowingIo();
                    initUmeng();
                    goNextPage(new Intent());
                    // goNextPage only calls finish, so these lines still run and persist the
                    // acceptance flag.
                    imgSelectAgreement.setSelected(true);
                    SharedPrefTool.putString(mContext, "sym", "isReadingTerms", "1");
                }

                @Override
                public void onCancel(View view) {
                    // Leaving without writing isReadingTerms means the agreement is shown again on
                    // the next launch.
                    AppStartActivity.this.finish();
                    dialog.dismiss();
                }
            });
            dialog.show();
        });

        // Toggles the selected state that tvIKnow checks before it lets the user continue.
        findViewById(R.id.ll_select_agreement).setOnClickListener(v -> {
            imgSelectAgreement.setSelected(!imgSelectAgreement.isSelected());
        });
        tvIKnow.setOnClickListener(view -> {
            // Continuing needs the box checked; otherwise a toast asks the user to read and tick
            // the agreement.
            if (imgSelectAgreement.isSelected()) {
                SharedPrefTool.putString(mContext, "sym", "isReadingTerms", "1");
                initIM();
                initGrowingIo();
                initUmeng();
                goNextPage(new Intent());
            } else {
                ToastUtils.showShort("请阅读并勾选下方使用协议");
            }
        });

        //隐私政策
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("关于您个人信息的相关问题请详见《隐私政策》，请您认真阅读并充分理解，我们会不断完善技术和安全管理，保护您的个人信息。");
        // Indices 15 to 21 cover characters 15 through 20, the six characters of 《隐私政策》 including
        // the brackets, so any edit to the text must move both spans.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The span opens ServiceAgreementAct with type "Personal".
                Intent intent = new Intent(mContext, ServiceAgreementAct.class);
                intent.putExtra("type", "Personal");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        }, 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_4173AF)), 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //使链接可点击
        tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyPolicy.setText(builder);
    }

    //初始化友盟
    private void initUmeng() {
        //解析渠道号
        String channel = WalleChannelReader.getChannel(this, "vivo");
        L.e("channel \u6e20\u9053\u540d\u5b57 \uff1a " + channel);
        // Walle reads the channel from the APK and falls back to "vivo" when none is present; that
        // channel is passed to Umeng's pre-initialization.
        UMConfigure.preInit(mContext, "YOUR_UMENG_APP_KEY", channel);
    }

    //初始化网易云
    private void initIM() {

        // 初始化缓存
        DemoCache.setContext(MyApplication.getmContext());
        // getLoginInfo may return null when no account or token is stored, and NIMClient.init
        // still runs with that value.
        NIMClient.init(MyApplication.getmContext(), getLoginInfo(), NimSDKOptionConfig.getSDKOptions(MyApplication.getmContext()));
        // In processes other than the main one, only the core client initialization above is done.
        if (!NIMUtil.isMainProcess(MyApplication.getmContext())) {
            // 若为云信的 SDK 服务进程，无需进行以下的初始化
            return;
        }

        // UI初始化
        ActivityMgr.INST.init(MyApplication.mAppInstance);
        NIMPushClient.registerMixPushMessageHandler(new DemoMixPushMessageHandler());
        PinYin.init(MyApplication.getmContext());
        PinYin.validate();
        initUIKit();

        // 通知栏提醒配置
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        NIMInitManager.getInstance().init(true);
    }

    private LoginInfo getLoginInfo() {
        String account;
        String token;
        // User type "0" reads the personal prefs; any other value, including empty, reads the
        // company prefs.
        if ("0".equals(UserInfoUtils.getUserType(getApplicationContext()))) {
            account = SharedPrefTool.getString(getApplicationContext(), "personal", "wyAccId");
            token = SharedPrefTool.getString(getApplicationContext(), "personal", "wyToken");
        } else {
            account = SharedPrefTool.getString(getApplicationContext(), "company", "wyAccId");
            token = SharedPrefTool.getString(getApplicationContext(), "company", "wyToken");
        }
        // Only the account is logged, followed by a fixed mask in place of the token.
        L.e("云信账户信息", account + "***");
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // The cache gets a lower-cased account, while LoginInfo keeps the original case.
            DemoCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    /**
     * Called only from initIM after the main-process check, so NIMClient.init has already run.
     */
    private void initUIKit() {
        // 初始化 UIKit
        NimUIKit.init(this, buildUIKitOptions());
        // 会话窗口的定制初始化。
        SessionHelper.init();

        // 添加自定义推送文案
        NimUIKit.setCustomPushContentProvider(new DemoPushContentProvider());
        // 在线状态自定义通知栏内容
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/" + "app";
        return options;
    }

    private void initGrowingIo() {
        // Fragments are tracked, but data collection starts disabled and clipboard reading is
        // turned off.
        GrowingIO.startWithConfiguration(
                MyApplication.mAppInstance,
                new Configuration()
                        .trackAllFragments()
                        .disableDataCollect()
                        .setReadClipBoardEnable(false)
        );
    }
}
