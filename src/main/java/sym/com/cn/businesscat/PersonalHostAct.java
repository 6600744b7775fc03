/*
 * Hosts the app's five-tab main screen, where a tab bar and a pager that cannot be swiped share
 * one position. Tab taps, page changes, launch extras, new intents and EventBus messages all
 * switch the same fragment through that position. On creation it sets up third-party SDKs and then
 * runs a startup chain over HTTP. A version check may open a forced-update dialog that downloads
 * and installs an APK; when that dialog closes, or no update is needed, a newcomer gift popup is
 * requested, and the one-time advertising popup is the fallback when no gift applies. Both popups
 * show only while the home tab is selected. Each resume keeps push tags in step with the login
 * token, with retries through a delayed handler, and fetches a device id when none is stored.
 */
package sym.com.cn.businesscat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.aliyun.downloader.DownloaderManager;
import com.aliyun.vod.common.httpfinal.QupaiHttpFinal;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.meituan.android.walle.WalleChannelReader;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.AliasTagsBean;
import sym.com.cn.businesscat.bean.GiftPackageInfoBean;
import sym.com.cn.businesscat.bean.OperateActivityBean;
import sym.com.cn.businesscat.bean.TabEntity;
import sym.com.cn.businesscat.bean.UpdateAppInfoBean;
import sym.com.cn.businesscat.customview.NoScrollViewPager;
import sym.com.cn.businesscat.customview.UpdateProgressBarView;
import sym.com.cn.businesscat.jpush.TagAliasOperatorHelper;
import sym.com.cn.businesscat.mvvm.ui.project.fragment.JoinClassificationMainFra;
import sym.com.cn.businesscat.netease.login.LoginImService;
import sym.com.cn.businesscat.permission.PermissionUtils;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.ui.activity.SearchPageAct;
import sym.com.cn.businesscat.ui.activity.SimpleH5Act;
import sym.com.cn.businesscat.ui.community.CommunityFragment;
import sym.com.cn.businesscat.ui.home.NewHomeFragment;
import sym.com.cn.businesscat.ui.message.MsgFragment;
import sym.com.cn.businesscat.ui.mine.PersonalCenter2Fragment;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.AppTool;
import sym.com.cn.businesscat.utils.AppUtilsKt;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.ConstantTool;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LecturerBehaviorHelper;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.OperationJumpHelper;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.UserInfoUtils;
import sym.com.cn.businesscat.utils.helper.LoginHelper;
import sym.com.cn.businesscat.utils.service.UpdateAdInfoService;

public class PersonalHostAct extends BaseActivity {
    /**
     * Index of the tab last chosen by the user or by the pager. It starts at 0, and the gift
     * popup, the ad popup and the back-to-top icon only act while it is 0 (home).
     */
    private int mCurrentSelectedPos;
    private ArrayList<Fragment> mFragments;
    private ImageView mTabBackUpIcon;
    private CommonTabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    /**
     * Set only from BackUpEvent. showOrHideBackUpIcon compares it with the icon's real visibility
     * and changes the icon only when the two disagree.
     */
    private boolean mBackUpIsNeedShow;//建议不要用控件的getVisibility判断，这值用于标志是否需要显示
    /**
     * Filled once in initView with five entries. Their order must match mFragments and the two
     * icon arrays, because setTabData takes tab positions from this list.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * The icon arrays are indexed by tab position and must each keep five entries in the same
     * order as the titles built in initView, or the TabEntity loop pairs a title with the wrong
     * icon or runs past the end.
     */
    int[] mIconUnselectIds = {
            R.drawable.main_act_tab_home_unselected, R.drawable.main_act_tab_recipe_unselected,
            R.drawable.main_act_tab_brand_unselected, R.drawable.main_act_tab_message_unselected,
            R.drawable.main_act_tab_mine_unselected};
    int[] mIconSelectIds = {
            R.drawable.main_act_tab_home_selected, R.drawable.main_act_tab_recipe_selected,
            R.drawable.main_act_tab_brand_selected, R.drawable.main_act_tab_message_selected,
            R.drawable.main_act_tab_mine_selected};
    //------------公共部分属性--------------该区域变量不要删除
    public static PersonalHostAct instance = null;
    private Context mContext;
    private Activity mActivity;
    /**
     * Time of the last back press on the home page. Because it starts at 0, the gap to the current
     * epoch time far exceeds 2000 ms, so the first press always shows the exit hint.
     */
    private long exitTime = 0;
    //----------自定义属性区域--------------
    private boolean isFirstSetAliasTags = true;//是否是第一次设置标签
    private boolean isFirstDeleteAliasTags = true;//是否是第一次删除标签
    /**
     * isCanRetrySet and isCanRetryDelete act as one-slot guards. Each is cleared when a 30-second
     * retry message is queued and restored when the handler runs that message, so at most one
     * retry of each kind is ever pending.
     */
    private boolean isCanRetrySet = true;//是否可以重新尝试设置标签
    private boolean isCanRetryDelete = true;//是否可以重新尝试删除标签
    /**
     * The handler is a static nested class that holds the activity only through a weak reference,
     * so messages delayed by up to 30 s do not keep a destroyed activity reachable. After the
     * activity is collected, get() returns null and the message is dropped. Code 200 carries the
     * tag entity in obj, 300 retries clearing the tags, and 400 starts the ad-info service.
     */
    private static class MyHandler extends Handler {
        WeakReference<PersonalHostAct> mActWeakReference = null;

        public MyHandler(PersonalHostAct act) {
            mActWeakReference = new WeakReference<PersonalHostAct>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActWeakReference != null) {
                PersonalHostAct personalHostAct = mActWeakReference.get();
                if (personalHostAct != null) {
                    switch (msg.what) {
                        case 200://设置标签
                            // Runs the deferred setAliasTags with the entity that setAliasTagsData
                            // stored in msg.obj, then reopens the retry slot so a later resume can
                            // queue another attempt.
                            personalHostAct.setAliasTags((AliasTagsBean.AliasTagsEntity) msg.obj);
                            personalHostAct.isCanRetrySet = true;//标记可重试
                            break;
                        case 300://删除清除的标签
                            personalHostAct.deleteAliasCleanTags();//重试
                            personalHostAct.isCanRetryDelete = true;//标记可重试
                            break;
                        case 400://启动广告信息更新服务
                            Intent adInfoIntent = new Intent(personalHostAct.mContext,
                                    UpdateAdInfoService.class);
                            personalHostAct.startService(adInfoIntent);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
    /**
     * Created when the fields are initialised, before onCreate runs. It is shared by the
     * ad-service start and both tag-retry paths.
     */
    private MyHandler mMyHandler = new MyHandler(this);

    /**
     * Values of the int extra intentType that onNewIntent reads. When the extra is missing, 1 is
     * used, so a plain relaunch only switches to currentPosition, which defaults to page 0.
     */
    public static final int TYPE_SWITCH_HOST_TAB = 1;
    public static final int TYPE_SWITCH_HOST_COMMUNITY_TAB1 = 2;
    public static final int TYPE_SWITCH_HOST_COMMUNITY_TAB2 = 3;
    public static final int TYPE_SWITCH_HOST_COMMUNITY_TAB3 = 4;
    public static final int TYPE_SWITCH_HOST_COMMUNITY_TAB0 = 5;

    /**
     * True when the screen is taller than about 16:9. It is set in onCreate and read only by the
     * dark branch of setMainTabBg.
     */
    private boolean isLargeThan16;
    private ImageView mainTabBg;
    private View tabUpDivider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that it already governs the window and the
        // layout inflated next.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        mContext = this;
        mActivity = this;
        // An empty token means the user is not logged in. The login flow is started, but the rest
        // of setup continues either way.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        if (token.isEmpty()) {
            new LoginHelper().login(PersonalHostAct.this, "");
        }
        LecturerBehaviorHelper.recording(mContext, 0);
        // The order of these calls matters. initView finds the pager and builds the tab entities
        // that initFragment binds, and parseIntent runs only after the pages exist. initView's
        // call to setMainTabBg(true) does not read isLargeThan16, so computing that flag
        // afterwards is enough.
        initView();
        initService();
        isLargeThan16 = compareIsLargeThan16();
        initFragment();
        // Starts the startup popup chain: the version check first, then either the gift popup or
        // the ad popup.
        UpdateAppInfo();
        parseIntent();
        //10秒后启动广告信息更新服务
        mMyHandler.sendEmptyMessageDelayed(400, 10000);
    }

    /**
     * Finds the views and builds the tab entities. The titles are taken as tab1, tab3, tab2, tab4,
     * tab5, so position 1 shows the third title string and position 2 the second; this follows the
     * fragment order, not the resource numbering.
     */
    protected void initView() {
        tabUpDivider = findViewById(R.id.divider_tab_main_act);
        mainTabBg = (ImageView) findViewById(R.id.iv_main_act_tab_bg);
        setMainTabBg(true);
        mTabBackUpIcon = (ImageView) findViewById(R.id.tab_home_back_to_top);
        mViewPager = (NoScrollViewPager) findViewById(R.id.view_pager_personal_host_act);
        mTabLayout = (CommonTabLayout) findViewById(R.id.tab_layout_main_act);
        String[] tabTitles = new String[] {getString(R.string.host_tab1_title),
                getString(R.string.host_tab3_title),
                getString(R.string.host_tab2_title), getString(R.string.host_tab4_title),
                getString(R.string.host_tab5_title)};
        for (int i = 0; i < tabTitles.length; i++) {
            mTabEntities.add(new TabEntity(tabTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
    }

    /**
     * The page order here gives every hard-coded index in the class its meaning: 0 home, 1
     * JoinClassificationMainFra, 2 community, 3 messages, 4 personal center. The message badge at
     * 3 and every switch to page 2 depend on this order.
     */
    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(NewHomeFragment.newInstance("首页"));
        mFragments.add(new JoinClassificationMainFra());
        mFragments.add(CommunityFragment.newInstance("生意圈"));
        mFragments.add(MsgFragment.newInstance("消息"));
        mFragments.add(PersonalCenter2Fragment.newInstance("我的"));
        HostPagerAdapter mAdapter = new HostPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // With five pages, an offscreen limit of 4 keeps every page alive from any position. The
        // adapter also never destroys items, so each fragment keeps its state across tab switches.
        mViewPager.setOffscreenPageLimit(4);
        setUpWithViewPager();
        drawTabDot();
    }

    @Override
    public void onResume() {
        // Runs every time the screen comes back. A logged-in user without a stored IM account id
        // or IM token gets a registerImAccount task sent to LoginImService. Push tags are then
        // synced against the token, and a device id is fetched if none is stored. Because this
        // repeats on each resume, the tag work and the device-id request keep being retried until
        // they succeed.
        super.onResume();
        MobclickAgent.onResume(this);
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        if (!token.isEmpty()) {
            String wyAccId = SharedPrefTool.getString(mContext, "personal", "wyAccId");
            String wyToken = SharedPrefTool.getString(mContext, "personal", "wyToken");
            if (wyAccId.isEmpty() || wyToken.isEmpty()) {
                Intent intentSendImMsg = new Intent(mContext, LoginImService.class);
                Bundle bundleRegisterImAcc = new Bundle();
                bundleRegisterImAcc.putString("taskType", "registerImAccount");
                intentSendImMsg.putExtras(bundleRegisterImAcc);
                startService(intentSendImMsg);//注册IM账号
            }
        } else {
            mTabLayout.hideMsg(2);
        }
        checkAliasTags(token);//检测标签
        String deviceId = UserInfoUtils.getDeviceId(mContext);
        if ("".equals(deviceId)) {
            getDeviceId_2();
        }
    }

    /** 请求设备id */
    private void getDeviceId_2() {
        // The signature is an MD5 of submitTime + platform + transaction id, computed with the
        // secret key. The reply is accepted only with respcode "000" and a non-empty data field,
        // which is stored as the device id. Any failure leaves the stored id empty, so the next
        // onResume asks again.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String platForm = "1";
        String sign = submitTime + platForm + AppApi.GET_DEVICE_ID;
        sign = EncryptTool.encryptMD5ToString(sign, AppApi.SECRET_KEY);
        PostRequest<String> post = OkGo.post(AppApi.SYM_SERVICE +AppApi.CURRENT_SERVER_VERSION);
        PostRequest<String> requestDeviceId = post.params("transid", AppApi.GET_DEVICE_ID)
                .params("type", platForm)
                .params("submittime", submitTime)
                .params("signature",sign);
        requestDeviceId.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("设备id=" + response.body());
                try {
                    JSONObject json = new JSONObject(response.body());
                    String respCode = json.optString("respcode");
                    if ("000".equals(respCode)){
                        String deviceId = json.optString("data");
                        if (!TextUtils.isEmpty(deviceId)){
                            UserInfoUtils.setDeviceId(mContext, deviceId);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getNoPopularizations() {
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String sign = token + submitTime;
        sign = EncryptTool.encryptMD5ToString(sign, AppApi.SECRET_KEY);
        PostRequest<String> postNoPopularization = OkGo.post(AppApi.SYM_SERVICE);
        postNoPopularization.params("transid", AppApi.NO_OPEN_POPULARIZATION_LIST)
                .params("token", token)
                .params("submittime", submitTime)
                .params("signature", sign);
        postNoPopularization.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("未开启品牌推广" + response.body());
                try {
                    JSONObject json = new JSONObject(response.body());
                    String respCode = json.optString("respcode");
                    if ("000".equals(respCode)) {
                        UserInfoUtils.setNoPopularizations(mContext, response.body());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static instance is cleared only while it still points to this activity, so a newer
        // instance that has already replaced it is not lost.
        if (instance == this) {
            instance = null;
        }
        //友盟分享
        UMShareAPI.get(this).release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听按下返回键
            // Back on any page other than home returns to page 0. On home, two presses within 2000
            // ms send the user to the launcher home screen without finishing this activity. For
            // example, a press at time t shows the hint; a second press at t+1500 ms passes the
            // check, while a press at t+2500 ms only shows the hint again and restarts the window.
            if (mViewPager.getCurrentItem() == 0) {//在首页请按返回键
                if (System.currentTimeMillis() - exitTime <= 2000) {//判断按两次返回键的间隔
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                    return true;
                }
                ToastUtil.show(mContext, "再按一次退出程序");
                //记录按下返回键的时间
                exitTime = System.currentTimeMillis();
            } else {
                mViewPager.setCurrentItem(0, false);
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /** 检查更新（新） */
    private void UpdateAppInfo() {
        // Posts the current version name. The signature covers only submitTime. A response with
        // respcode "000" is parsed into UpdateAppInfoBean.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String appVersionName = AppTool.getAppVersionName(mContext);
        int platForm = 1;
        PostRequest<String> postAppUpdate = OkGo.post(AppApi.SYM_SERVICE);
        postAppUpdate.params("transid", AppApi.CHECK_VERSIONS);
        postAppUpdate.params("platform", platForm);
        postAppUpdate.params("version", appVersionName);
        postAppUpdate.params("submittime", submitTime);
        String sign = "" + submitTime;
        sign = EncryptTool.encryptMD5ToString(sign, AppApi.SECRET_KEY);
        postAppUpdate.params("signature", sign);
        postAppUpdate.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("版本更新（M008）---"+" "+ response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    if ("000".equals(respCode)) {
                        UpdateAppInfoBean updateAppInfoBean = JsonToObjectUtils.json2UpdateAppInfoBean(response.body());
                        if (updateAppInfoBean != null) {
                            String newVersion = updateAppInfoBean.getData().getVersion();
                            String newApkUrl = updateAppInfoBean.getData().getUrl();
                            int isForce = updateAppInfoBean.getData().getIs_force();
                            String updateDes = updateAppInfoBean.getData().getDescribe();
                            // compareVersion returning 1 is treated as the server version being
                            // newer. Only then, with a non-zero is_force, does the update dialog
                            // open, and the gift request waits for the dialog to close. Every
                            // other parsed case goes straight to the gift request. A non-000 code,
                            // a parse exception or onError ends the chain with no popup at all.
                            int compareVersion = AppTool.compareVersion(newVersion, appVersionName);
                            if (!newVersion.isEmpty()&&compareVersion==1) {
                                if(isForce!=0){
                                    updateVersionPopup(newApkUrl, updateDes, newVersion);//强制新版弹窗
                                }else{
                                    getNewcomerGiftPackageInfo();
                                }
                            }else{
                                getNewcomerGiftPackageInfo();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /** 强制新版本弹窗 */
    private AlertDialog updatePopupWindow;
    /**
     * These views are kept in fields because updateApp's download callbacks update them later,
     * after the dialog has been built. A second call to updateVersionPopup would overwrite them.
     */
    private UpdateProgressBarView updateProBar;
    private TextView updateProBarTv;
    private TextView updateImmediately, updateCancel;
    private void updateVersionPopup(String url, String updateDes, String newVersion) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_new_version_update, null, false);
        updateProBar = (UpdateProgressBarView) view.findViewById(R.id.progress_bar_view_update);
        updateProBarTv = (TextView) view.findViewById(R.id.tv_prv_update);
        updatePopupWindow = new AlertDialogProxy(mActivity,view).create();
        updatePopupWindow.setCanceledOnTouchOutside(false);
        // Every way the dialog closes runs this listener, including the cancel button and the
        // dismiss after a finished download. So the gift request always follows, and any download
        // tagged with TAG that is still running is aborted.
        updatePopupWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                /*弹层消失时请求新人大礼包，并取消下载*/
                getNewcomerGiftPackageInfo();
                OkGo.getInstance().cancelTag(TAG);
            }
        });
        TextView versionNumber = (TextView) view.findViewById(R.id.new_version_number);
        versionNumber.setText("V" + newVersion);
        TextView versionDescribe = (TextView) view.findViewById(R.id.tv_update_new_version_describe);
        versionDescribe.setMovementMethod(ScrollingMovementMethod.getInstance());
        MyTextViewUtils.setCommonText(versionDescribe, updateDes, "");
        updateImmediately = (TextView) view.findViewById(R.id.tv_update_immediately);
        updateImmediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download starts only after both storage permissions are granted. The URL is
                // trimmed first, because whitespace around it would break the request.
                if (!url.isEmpty()) {
                    PermissionUtils.permissions(PersonalHostAct.this,
                            () -> {
                                String trimUrl = url.trim();
                                updateApp(trimUrl);
                            },
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                } else {
                    L.e("未能获取到新版本App地址");
                }
            }
        });
        updateCancel = (TextView) view.findViewById(R.id.tv_update_cancel);
        updateCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updatePopupWindow.dismiss();
            }
        });
        updatePopupWindow.show();
    }

//--------------------------------------------------------------------------

    public String TAG = "UPDATEVERSION";

    /** 创建新人大礼包请求 */
    private PostRequest<String> createNewcomerGiftPackageInfoRequest(String type) {
        // The signature is an MD5 of submitTime + type + transaction id. deviceId comes from
        // preferences and may still be empty if getDeviceId_2 has not stored a value yet.
        String deviceId = UserInfoUtils.getDeviceId(mContext);
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        PostRequest<String> request = OkGo.post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION);
        request.params("type", type)
                .params("onlyid", deviceId)
                .params("token", getToken())
                .params("transid", AppApi.NEWCOMWE_GIFT_PACKAGE_INFO)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(
                        submitTime + type + AppApi.NEWCOMWE_GIFT_PACKAGE_INFO, AppApi.SECRET_KEY));
        return request;
    }

    /** 获取新人大礼包 */
    private void getNewcomerGiftPackageInfo() {
        // The request uses type "4" with imgtype 2. A 000 response whose data has is_ball equal to
        // "1" shows the gift popup. Any other parsed outcome, including a null bean, null data or
        // another code, requests the ad popup instead. An exception or onError shows neither
        // popup.
        PostRequest<String> request = createNewcomerGiftPackageInfoRequest("4");
        request.params("imgtype", 2);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("新人大礼包m405 - " + response.body());
                try {
                    JSONObject json = new JSONObject(response.body());
                    String code = json.optString("respcode");
                    if ("000".equals(code)) {
                        GiftPackageInfoBean giftPackageInfoBean = JsonToObjectUtils.json2GiftPackageInfoBean(response.body());
                        if (giftPackageInfoBean != null) {
                            GiftPackageInfoBean.DataBean data = giftPackageInfoBean.getData();
                            if (data!=null) {
                                String is_ball = data.getIs_ball();
                                if(null != is_ball && !is_ball.isEmpty() && "1".equals(is_ball)){
                                    newcomerGiftPackagePopup(data);
                                }else{
                                    /*广告弹层*/
                                    AdvertisingPopupInfo();
                                }
                            }else{
                                /*广告弹层*/
                                AdvertisingPopupInfo();
                            }
                        }else{
                            /*广告弹层*/
                            AdvertisingPopupInfo();
                        }

                    } else {
                        /*广告弹层*/
                        AdvertisingPopupInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    L.e(e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                L.e(response.body());
            }
        });
    }

    /** 新人大礼包弹层 */
    private void newcomerGiftPackagePopup(GiftPackageInfoBean.DataBean dataBean) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_homepage_newcomer, null, false);
        final AlertDialog popupWindow = new AlertDialogProxy(mActivity,view).create();
        popupWindow.setCanceledOnTouchOutside(false);
        ImageView ivNewcomerImg = (ImageView) view.findViewById(R.id.iv_homepage_newcomer_img);
        ivNewcomerImg.setFocusable(true);
        try {
            String newcomerUrl = dataBean.getImg();
            // A URL ending in .gif, checked case-insensitively, is loaded as an animated GIF
            // decoded in ARGB_8888. A null URL throws here and is caught, which leaves the image
            // empty while the dialog still works.
            if (newcomerUrl.toUpperCase().endsWith(".GIF")) {
                GlideApp.with(mContext).asGif().format(DecodeFormat.PREFER_ARGB_8888).load(newcomerUrl).into(ivNewcomerImg);
            } else {
                GlideApp.with(mContext).load(newcomerUrl).into(ivNewcomerImg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.findViewById(R.id.iv_homepage_newcomer_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });
        ivNewcomerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
                // Tapping the image always closes the popup, but it opens the H5 page only when
                // html_url is non-empty. The title is passed as the page title.
                String jumpUrl = dataBean.getHtml_url();
                if (null != jumpUrl && !jumpUrl.isEmpty()) {
                    Intent intent = new Intent(mContext, SimpleH5Act.class);
                    intent.putExtra("title", dataBean.getTitles());
                    intent.putExtra("h5_url", jumpUrl);
                    startActivity(intent);
                }
            }
        });
        // The popup is built even when the user is off the home tab, but it is shown only if
        // position 0 is selected when the response arrives; otherwise it is discarded.
        if (mCurrentSelectedPos == 0) {
            popupWindow.show();
        }
    }

    /** 处理来自外界的首页相关消息 */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNewcomerGiftPackageListPopup(BaseEvents.MessageEvent event) {
        //收到新人大礼包弹层
        if ("newcomer_gift_package".equals(event.getMessage())) {
            // This is a sticky subscription, so EventBus also delivers the last sticky
            // MessageEvent that was posted before this activity registered. A
            // newcomer_gift_package message reruns the gift request, which can chain into the ad
            // popup just as it does at startup. Each recognised message returns after being
            // handled, and any other message is ignored.
            getNewcomerGiftPackageInfo();
            return;
        }
        if (event.getMessage().equals("select_home_free")) {//切换到商友圈页面，点击免费领取
            // Switches to community page 2 without animation, then tells that page through a
            // follow-up message which sub-section to open. The page already exists because all
            // pages are kept alive.
            mViewPager.setCurrentItem(2,false);
            EventBus.getDefault().post(new BaseEvents.MessageEvent("secret"));
            return;
        }
        if (event.getMessage().equals("click_main_join_project_search")) {//搜索某个具体的字符
            Intent intent = new Intent(this, SearchPageAct.class);
            // The search keyword is the first element of the event's params.
            intent.putExtra("keyword", event.getParams()[0]);
            intent.putExtra("is_main_join_project", true);
            startActivity(intent);
            return;
        }
        if(event.getMessage().equals("click_home_headline_all")){//切换到商友圈，快讯-查看全部
            mViewPager.setCurrentItem(2,false);
            EventBus.getDefault().post(new BaseEvents.MessageEvent("article"));
            return;
        }

    }

    /** 刷新广告弹窗信息 */
    private void AdvertisingPopupInfo() {
        // Requests banner_type 22 with type "1". The signature is an MD5 of submitTime + "1" +
        // transaction id. Only the first entry of the returned list is used, and a missing or
        // empty list shows nothing.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        PostRequest<String> postRequest = OkGo.post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION);
        postRequest.params("type", "1")
                .params("ver", 2)
                .params("imgtype", 2)
                .params("banner_type", 22)// 主页面广告弹窗信息
                .params("transid", AppApi.COUPON_CENTER_ADVERTISING)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(
                        submitTime + "1" + AppApi.COUPON_CENTER_ADVERTISING, AppApi.SECRET_KEY));
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("首页广告弹窗信息m400 - " + response.body());
                try {
                    JSONObject json = new JSONObject(response.body());
                    String code = json.optString("respcode");
                    if ("000".equals(code)) {
                        OperateActivityBean obj = JsonToObjectUtils.json2OperateActivityBean(response.body());
                        if (null != obj) {
                            List<OperateActivityBean.OperationEntity> list = obj.getData();
                            if(null != list && list.size() > 0 ){
                                OperateActivityBean.OperationEntity operationEntity = list.get(0);
                                advertisingPopup(operationEntity);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    L.e(e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                L.e(response.body());
            }
        });
    }
    /** 广告弹层 */
    private void advertisingPopup(OperateActivityBean.OperationEntity operationEntity) {
        // The ad popup is shown at most once per install. The first_show_banner preference stays
        // empty until the popup is actually shown, so when the user is off the home tab the flag
        // remains empty and a later call can still show it.
        String first_show_banner = AppUtilsKt.getStringSP("first_show_banner");
        if(TextUtils.isEmpty(first_show_banner)){
            View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_homepage_advertising, null, false);
            final AlertDialog popupWindow = new AlertDialogProxy(mActivity,view).create();
            popupWindow.setCanceledOnTouchOutside(false);
            ImageView ivAdvertisingImg = (ImageView) view.findViewById(R.id.iv_homepage_advertising_img);
            ivAdvertisingImg.setFocusable(true);
            try {
                String advertisingUrl = operationEntity.getBanner_url();
                if (advertisingUrl.toUpperCase().endsWith(".GIF")) {
                    GlideApp.with(mContext).asGif().format(DecodeFormat.PREFER_ARGB_8888).load(advertisingUrl).into(ivAdvertisingImg);
                } else {
                    //根据图片宽高显示合适比例效果
                    Glide.with(mContext).asBitmap().load(advertisingUrl).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {}

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            int mWidth = resource.getWidth();
                            int mHeight = resource.getHeight();
                            // Casting the width to float avoids integer division, which would
                            // otherwise turn a 900/600 ratio into 1.
                            float aspectRatio = mHeight / (float) mWidth;
                            int imgWidth = (int) AppUtilsKt.pt2px(840f);
                            int imgHeight = (int) (aspectRatio * AppUtilsKt.pt2px(840f));
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
                            ivAdvertisingImg.setLayoutParams(layoutParams);
                            Glide.with(mContext).asBitmap().load(advertisingUrl).into(ivAdvertisingImg);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            view.findViewById(R.id.iv_homepage_advertising_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    popupWindow.dismiss();
                }
            });
            ivAdvertisingImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // A tap passes the entity to OperationJumpHelper. The popup is not dismissed
                    // here, so it stays open behind whatever the jump opens.
                    if (operationEntity!=null){
                        OperationJumpHelper.operateJump(PersonalHostAct.this,operationEntity);
                    }
                }
            });
            if (mCurrentSelectedPos == 0) {
                AppUtilsKt.putStringSP("first_show_banner","first");
                popupWindow.show();
            }
        }
    }

    private void updateApp(String url) {
        // The APK is downloaded under TAG, so dismissing the update dialog can stop the download
        // through cancelTag.
        GetRequest<File> fileGet = OkGo.get(url);
        fileGet.tag(TAG).execute(new FileCallback() {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                // When the download starts, both buttons are hidden and the progress bar and label
                // appear, so the dialog can no longer be closed with its cancel button while
                // downloading.
                updateImmediately.setVisibility(View.GONE);
                updateCancel.setVisibility(View.GONE);
                updateProBar.setVisibility(View.VISIBLE);
                updateProBarTv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response<File> response) {
                ToastUtil.show(mContext, "下载成功");
                File file = response.body();
                intentInstall(file);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                L.e("onError错误 - " + response.message());
                // A response message of "OK" is reported as a cancelled download, such as one
                // stopped by cancelTag; any other message is reported as a failure.
                if ("OK".equals(response.message())) {
                    ToastUtil.show(mContext, "取消下载");
                } else {
                    ToastUtil.show(mContext, "下载失败");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error. It dismisses the dialog, and that
                // dismissal triggers the gift request through the dismiss listener.
                updatePopupWindow.dismiss();
                L.e("onFinish完成");
            }

            @Override
            public void downloadProgress(Progress progress) {
                L.e("下载进度 - " + progress.fraction);
                // fraction runs from 0 to 1. For example, 0.375 becomes 37 after the int cast and
                // is shown as 已完成37%.
                int downloadProBar = (int) (progress.fraction * 100);
                L.e("下载进度 fraction - " + downloadProBar);
                updateProBar.setMax(100);
                updateProBar.setProgress(downloadProBar);
                updateProBarTv.setText("已完成" + downloadProBar + "%");
            }
        });
    }

    /** 通过隐式意图调用系统安装程序安装APK */
    private void intentInstall(File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getApplication(), getApplication().getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    // 处理跳转
    private void parseIntent() {
        // Called only from onCreate, and it reads intentType as a String from the launch extras;
        // missing extras or a missing type do nothing. openAdv opens an H5 page when h5Url is
        // non-empty. commodityDetails opens the product detail page when commodityId is non-empty
        // and ButtonUtils does not report a fast double click.
        Bundle extras = getIntent().getExtras();
        if (extras == null) return;

        String intentType = extras.getString("intentType");
        if (intentType == null) return;
        switch (intentType) {
            case "openAdv":
                String h5Url = extras.getString("h5Url");
                String h5Title = extras.getString("h5Title");
                if (null != h5Url && !h5Url.isEmpty()) {
                    Intent intent = new Intent(mContext, SimpleH5Act.class);
                    intent.putExtra("title", h5Title);
                    intent.putExtra("h5_url", h5Url);
                    startActivity(intent);
                }
                break;
            case "commodityDetails": // 跳转到商品详情
                String commodityId = extras.getString("commodityId");
                boolean isSmallB = extras.getBoolean("isSmallB");
                if (!TextUtils.isEmpty(commodityId) && !ButtonUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(mContext, ProductDetailActivity.class);
                    intent.putExtra("product_Id", commodityId);
                    intent.putExtra("isSmallBProduct", isSmallB);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /** 验证标签 */
    private void checkAliasTags(String token) {
        // When logged in, tags are fetched from the server only while isTagsSet is false. When
        // logged out, the first call clears tags at once; later calls queue a single clear retry
        // 30 s ahead, and isCanRetryDelete blocks a second one until the handler runs.
        if (!token.isEmpty()) {//如果登录了
            boolean isTagsSet = SharedPrefTool.getBoolean(mContext, "personal", "isTagsSet");
            L.e("是否成功设置了标签" + isTagsSet);
            if (!isTagsSet) {//如果标签未成功设置，则重新获取
                getAliasTags();
            }
        } else {//如果未登录
            //应该把登录状态下的标签设置清空
            if (isFirstDeleteAliasTags) {//第一次未登录
                deleteAliasCleanTags();
            } else {//如果是清除标签失败的重试
                if (isCanRetryDelete) {//标签可重试
                    mMyHandler.sendEmptyMessageDelayed(300, 1000 * 30);//30s后重试
                    isCanRetryDelete = false;//标记不可重试
                }
            }
        }
    }

    /** 获取用户标签 */
    private void getAliasTags() {
        // The signature covers only submitTime. Tags are set only when the response has code 000
        // and a non-null data entity. Every other outcome leaves isTagsSet false, so the next
        // resume fetches again.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String platForm = "1";
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String sign = "" + submitTime;
        sign = EncryptTool.encryptMD5ToString(sign, AppApi.SECRET_KEY);
        PostRequest<String> postMsgList = OkGo.post(AppApi.SYM_SERVICE);
        postMsgList.params("transid", AppApi.PERSONAL_TAGS)
                .params("submittime", submitTime)
                .params("type", platForm)
                .params("token", token)
                .params("signature", sign);
        postMsgList.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String resp_code = jsonObject.optString("respcode");
                    if ("000".equals(resp_code)) {//请求成功
                        AliasTagsBean aliasTags = JsonToObjectUtils.json2AliasTags(response.body());
                        if (aliasTags != null) {
                            AliasTagsBean.AliasTagsEntity data = aliasTags.getData();
                            if (data != null) {
                                setAliasTagsData(data);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** 验证标签 */
    private void setAliasTagsData(AliasTagsBean.AliasTagsEntity obj) {
        // The first call sets tags directly; later calls are deferred by 30 s through message 200,
        // and calls made while one is pending are dropped. For example, resume 1 sets immediately,
        // resume 2 queues a retry, and resume 3 within those 30 s does nothing.
        if (isFirstSetAliasTags) {//尝试直接设置
            setAliasTags(obj);
        } else {
            if (isCanRetrySet) {
                //不会立即执行，等待30s后
                Message msg = Message.obtain();
                msg.obj = obj;
                msg.what = 200;
                mMyHandler.sendMessageDelayed(msg, 1000 * 30);//30秒以后再执行
                isCanRetrySet = false;//标记不可重试
            }
        }
    }

    /** 设置合理的标签到sdk */
    private void setAliasTags(AliasTagsBean.AliasTagsEntity obj) {
        //只有前面没有设置过标签才可以设置
        if (!SharedPrefTool.getBoolean(mContext, "personal", "isTagsSet")) {
            // Guarded by isTagsSet, so a deferred retry does nothing once the tags are recorded as
            // set. A null or empty tag list gives an empty set, which is still passed to the SET
            // action.
            Set<String> aliasTagsSet = new HashSet<>();
            List<String> tagsArray = obj.getTag();
            if (tagsArray != null && tagsArray.size() > 0) {
                aliasTagsSet.addAll(tagsArray);
            }
            //过滤规则校验
            Set<String> validTags = JPushInterface.filterValidTags(aliasTagsSet);
            TagAliasOperatorHelper.getInstance().buildTagAliasBean(mContext, false, validTags, null, TagAliasOperatorHelper.ACTION_SET);
            boolean isCleaned = false;//已清除标志置为false
            // Marks the tags as not cleaned, so that a later logout will perform the clean action
            // again.
            SharedPrefTool.putBoolean(mContext, "personal", "isTagsCleaned", isCleaned);
            L.e("orz-执行设置标签操作、同时设置缓存中的isTagsCleaned=false");
        }
        // This flag is recorded even when the set was skipped, so every later fetch goes through
        // the delayed path.
        isFirstSetAliasTags = false;
    }

    /** 删除之前设置的标签--第一次尝试 */
    private void deleteAliasCleanTags() {
        // The clean action is skipped when isTagsCleaned is already true. Otherwise a clean is
        // requested and isTagsSet is reset to false, so the next login fetches and sets tags
        // again.
        boolean isCleared = SharedPrefTool.getBoolean(mContext, "personal", "isTagsCleaned");
        //只有前面没有清除过，才有必要去执行操作
        if (!isCleared) {
            TagAliasOperatorHelper.getInstance().buildTagAliasBean(mContext, false, null, null, TagAliasOperatorHelper.ACTION_CLEAN);
            SharedPrefTool.putBoolean(mContext, "personal", "isTagsSet", false);
        }
        //不管成功不成功，都算第一次执行过了
        isFirstDeleteAliasTags = false;
    }

    private void setUpWithViewPager() {
        mTabLayout.setTabData(mTabEntities);//此行代码设置了tab显示顺序
        // Links the tab bar and the pager both ways. A tab selection moves the pager without
        // animation, and a page change moves the tab; each path updates mCurrentSelectedPos and
        // the back-to-top icon.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mCurrentSelectedPos = position;
                mViewPager.setCurrentItem(position, false);
                showOrHideBackUpIcon();
            }

            @Override
            public void onTabReselect(int position) {
                L.e("重新选中 onTabReselect-- " + position);
                // Reselecting home posts refresh_home. Reselecting position 1 posts
                // refresh_community only when ButtonUtils reports a fast double click.
                switch (position) {
                    case 0:
                        EventBus.getDefault().post(new BaseEvents.MessageEvent("refresh_home"));
                        break;
                    case 1:
                        if (ButtonUtils.isFastDoubleClick()) {
                            EventBus.getDefault().post(new BaseEvents.MessageEvent(
                                    "refresh_community"));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                mCurrentSelectedPos = position;
                L.e("恢复播放-->首页onPageSelected当前选中tab位置=" + position);
                mTabLayout.setCurrentTab(position);
                showOrHideBackUpIcon();
                // Leaving home clears the global IS_VISIBLE_TO_USER flag. Nothing in this class
                // sets it back to true.
                if (position != 0) {
                    ConstantTool.IS_VISIBLE_TO_USER = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        // Selects page 0 once the listeners are attached, so the tab bar and the initial state
        // start out in step.
        mViewPager.setCurrentItem(0);
    }

    /** 供外部判断当前tab，以便下一步处理 */
    public int getCurrentSelectedPos() {
        return mCurrentSelectedPos;
    }

    /**
     * Serves pages from mFragments. The null checks cover the period before initFragment has
     * filled the list, when the adapter reports zero pages.
     */
    class HostPagerAdapter extends FragmentPagerAdapter {
        public HostPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments != null ? mFragments.get(position) : null;
        }

        @Override
        public int getCount() {
            return mFragments != null ? mFragments.size() : 0;
        }

        /**
         * Skipping super keeps each page's fragment attached even after it leaves the offscreen
         * range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //不销毁页面
        }
    }

    private boolean compareIsLargeThan16() {
        // A height-to-width ratio above 1.78 counts as taller than 16:9, using the real height
        // including system bars. For example, 1080×2340 gives 2.17, which is true, while 1080×1920
        // gives 1.7778, which is false.
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int realScreenHeight = ScreenUtils.getRealScreenHeight(mContext);
        double aspectRatio = realScreenHeight / (double) screenWidth;
        return aspectRatio > 1.78;
    }

    //底图颜色 光暗
    private void setMainTabBg(boolean isLight) {
        // Both branches blur the chosen drawable with radius 20 and sampling 5. Light mode uses a
        // white shape and shows the divider. Dark mode uses black on tall screens or transparent
        // otherwise, and hides the divider.
        RequestOptions optionsTop = new RequestOptions().dontAnimate().transform(
                new BlurTransformation(20, 5));
        try {
            if (isLight) {
                Glide.with(mContext).load(R.drawable.shape_solid_fff).apply(optionsTop).into(
                        mainTabBg);
                tabUpDivider.setVisibility(View.VISIBLE);
            } else {
                //黑色效果设置
                if (isLargeThan16) {
                    Glide.with(mContext).load(R.drawable.shape_solid_black).apply(
                            optionsTop).into(mainTabBg);
                } else {
                    Glide.with(mContext).load(R.color.transparent).apply(
                            optionsTop).into(mainTabBg);
                }
                tabUpDivider.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void registEventBus() {
        // Registering makes every @Subscribe method here receive events. Sticky events that were
        // posted earlier are delivered right away on registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNotifyStatusChange(BaseEvents.WyNotificationEvent event) {
        // Any WyNotificationEvent only redraws the message badge from the stored counts; the
        // event's contents are not read.
        drawTabDot();
    }

    private void drawTabDot() {
        // Adds up four unread counters stored in a preferences file named uid + userType. For
        // example, 2 session, 0 interaction, 1 system and 0 activity give 3, shown as a badge on
        // message tab 3 with no stroke and a red background. A total of zero, or a logged-out
        // user, hides the badge.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        if (!token.isEmpty()) {
            String uid = SharedPrefTool.getString(mContext, "personal", "uid");
            String userType = UserInfoUtils.getUserType(mContext);
            int totalMsgCount = SharedPrefTool.getInt(mContext, uid + userType, "sessionMsgNum") +// 商聊会话消息总数
                    SharedPrefTool.getInt(mContext, uid + userType, "interactionUnReadNum") +// 消息互动-未读数
                    SharedPrefTool.getInt(mContext, uid + userType, "systemUnReadNum") +// 系统通知-未读数
                    SharedPrefTool.getInt(mContext, uid + userType, "activityUnReadNum");// 活动通知-未读数
            if (totalMsgCount > 0) {
                //红点提醒主界面：消息中心未读红点
                mTabLayout.showMsg(3, totalMsgCount);
                mTabLayout.setMsgMargin(3, -4, 5);
                MsgView rtv = mTabLayout.getMsgView(3);
                if (rtv != null) {
                    rtv.setStrokeWidth(0);
                    rtv.setBackgroundColor(getResources().getColor(R.color.color_ff2536));
                }

            } else {
                mTabLayout.hideMsg(3);
            }
        } else {
            mTabLayout.hideMsg(3);
        }
    }

    //更新红点 nimMsgTotalCount 为tab的下标
    private void setRedDoc(int nimMsgTotalCount) {
        //显示
        mTabLayout.showDot(nimMsgTotalCount);
        //设置角标
        mTabLayout.setMsgMargin(nimMsgTotalCount, -4, 5);
        MsgView rtv = mTabLayout.getMsgView(nimMsgTotalCount);
        if (rtv != null) {
            UnreadMsgUtils.setSize(rtv, dp2px(8));
            rtv.setBackgroundColor(getResources().getColor(R.color.color_ff2536));
        }
    }

    protected int dp2px(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /** 用户登出操作 */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPersonalLogout(BaseEvents.LogoutEvent event) {
        // Logout reuses drawTabDot, which hides the badge once the stored token is empty.
        drawTabDot();
    }

    /** 用于eventbus 处理来自外界的显示或者隐藏回到顶部图标操作 */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpIconShowOrHide(BaseEvents.BackUpEvent event) {
        //把标志设置好
        mBackUpIsNeedShow = event.isNeedShow();
        showOrHideBackUpIcon();
    }

    private void showOrHideBackUpIcon() {
        // On home, the icon follows mBackUpIsNeedShow and changes only when its visibility
        // disagrees with the flag. On any other tab it is hidden, and switching back to home
        // restores it from the flag.
        if (mCurrentSelectedPos == 0) {//首页tab
            //只有未显示并且需要显示的时候，才显示
            if (mTabBackUpIcon.getVisibility() != View.VISIBLE && mBackUpIsNeedShow) {
                mTabBackUpIcon.setVisibility(View.VISIBLE);
                //如果已经显示了，但是被标志为无需显示，则立刻消失
            } else if (mTabBackUpIcon.getVisibility() == View.VISIBLE && !mBackUpIsNeedShow) {
                mTabBackUpIcon.setVisibility(View.GONE);
            }
        } else {//非首页tab
            mTabBackUpIcon.setVisibility(View.GONE);
        }
    }
//-----------------------根据intent携带的类型进行界面跳转相关处理-----

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles intents delivered to the existing instance, using the int intentType extra.
        // Types 2–5 switch to community page 2 and post a message naming the sub-section to open;
        // type 6 forwards a keyword without switching tabs. getIntent still returns the launch
        // intent, because this intent is not stored.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        //获取intent中携带的参数
        int intentType = intent.getIntExtra("intentType", TYPE_SWITCH_HOST_TAB);
        //开始根据对应的类型处理对应的任务
        switch (intentType) {
            case TYPE_SWITCH_HOST_TAB://切换到指定tab
                // currentPosition defaults to 0 and needs to be in 0–4 to match a page.
                int currentSelectedPos = intent.getIntExtra("currentPosition", 0);
                mTabLayout.setCurrentTab(currentSelectedPos);
                mViewPager.setCurrentItem(currentSelectedPos, false);
                break;
            case TYPE_SWITCH_HOST_COMMUNITY_TAB1://发表分享
                mTabLayout.setCurrentTab(2);
                mViewPager.setCurrentItem(2, false);
                EventBus.getDefault().post(new BaseEvents.MessageEvent("diary"));
                break;
            case TYPE_SWITCH_HOST_COMMUNITY_TAB2://新闻
                mTabLayout.setCurrentTab(2);
                mViewPager.setCurrentItem(2, false);
                EventBus.getDefault().post(new BaseEvents.MessageEvent("article"));
                break;
            case TYPE_SWITCH_HOST_COMMUNITY_TAB3://推荐
                mTabLayout.setCurrentTab(2);
                mViewPager.setCurrentItem(2, false);
                EventBus.getDefault().post(new BaseEvents.MessageEvent("recommend"));
                break;
            case TYPE_SWITCH_HOST_COMMUNITY_TAB0:
                mTabLayout.setCurrentTab(2);
                mViewPager.setCurrentItem(2, false);
                EventBus.getDefault().post(new BaseEvents.MessageEvent("companion"));
                break;
            case 6:
                EventBus.getDefault().post(new BaseEvents.MessageEvent("main_join_project_search_content",
                        intent.getStringExtra("keyword")));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK, so that share flows started from this screen
        // can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

//------------------------第三方服务初始化---------------------

    private void initService() {
        // Submits privacy consent to the Mob SDK, where the result is only logged. Then it starts
        // analytics with the channel read from the APK, falling back to default-sym, and
        // initialises push with debug logging off, followed by the upload and download helpers.
        GrowingIO.getInstance().enableDataCollect();
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                Log.d("ShareSDK","隐私协议授权结果提交：成功");
            }

            @Override
            public void onFailure(Throwable t) {
                Log.d("ShareSDK","隐私协议授权结果提交：失败");
            }
        });
        //友盟统计
        UMConfigure.init(mContext, "YOUR_UMENG_APP_KEY", WalleChannelReader.getChannel(this,
                "default-sym"), UMConfigure.DEVICE_TYPE_PHONE, null);
        // 关闭极光推送（DEBUG模式)
        JPushInterface.setDebugMode(false);
        // 初始化极光推送service
        JPushInterface.init(this);
        // 完成初始化
        QupaiHttpFinal.getInstance().initOkHttpFinal();
        DownloaderManager.getInstance().init(this);
    }

//------------------------说明书/隐私弹窗开始----------------------------------------------

    private View viewUserPrivacyPolicy;
    private void initUserPrivacyPolicy() {
        viewUserPrivacyPolicy = LayoutInflater.from(this).inflate(R.layout.activity_start, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addContentView(viewUserPrivacyPolicy, params);
        RelativeLayout rlDownloadInstructions = findViewById(R.id.rl_download_instructions_start_act);
        rlDownloadInstructions.setVisibility(View.VISIBLE);
    }
//------------------------说明书/隐私弹窗结束----------------------------------------------
}
