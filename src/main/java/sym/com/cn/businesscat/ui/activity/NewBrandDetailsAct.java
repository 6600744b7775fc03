/*
 * Shows one franchise brand's detail page and the actions a visitor can take on it. onCreate reads
 * the project id from the intent and starts five independent requests: core brand data, the diary
 * and review data, recommended brands, collection status and a token check. Their callbacks may
 * run in any order, and each fills its own part of a single RecyclerView header. A scroll listener
 * fades the title bar and its icons from the banner's window position, and the collection
 * callbacks reuse that saved position. Actions that need login hand a key to LoginHelper and
 * resume through the sticky login event, while the "BBrandManageActivity" type switches the page
 * to a read-only preview that uses the company token.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zaaach.citypicker.adapter.decoration.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.BrandCollectionStatus;
import sym.com.cn.businesscat.bean.BrandDetails160Bean;
import sym.com.cn.businesscat.bean.BrandDetails160LikeBean;
import sym.com.cn.businesscat.bean.BrandDetails160OtherBean;
import sym.com.cn.businesscat.bean.BrandDetails160OtherBean.DataBean.DiaryData;
import sym.com.cn.businesscat.bean.JoinRemarkDetailsBean;
import sym.com.cn.businesscat.bean.LikeHeadBean;
import sym.com.cn.businesscat.bean.PrivacyPhoneBean;
import sym.com.cn.businesscat.bean.ShareSymBean;
import sym.com.cn.businesscat.bean.VerifyTokenBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.CustomRatingBar;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.customview.videoplayer.MyStandardGSYVideoPlayer;
import sym.com.cn.businesscat.netease.login.LoginImService;
import sym.com.cn.businesscat.netease.session.SessionHelper;
import sym.com.cn.businesscat.ui.adapter.BannerVideoPicAdapter;
import sym.com.cn.businesscat.ui.adapter.BrandDetailsDiaryAdapter;
import sym.com.cn.businesscat.ui.adapter.BrandGuessAdapter;
import sym.com.cn.businesscat.ui.adapter.BrandJoinRemarkAdapter;
import sym.com.cn.businesscat.ui.adapter.BrandRemarkAdapter;
import sym.com.cn.businesscat.ui.adapter.NewBrandDetailsAdapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.ConstantTool;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.HtmlUtil;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.MyWebViewClient;
import sym.com.cn.businesscat.utils.OneKeyShareHelper;
import sym.com.cn.businesscat.utils.RegexTool;
import sym.com.cn.businesscat.utils.RudenessScreenHelper;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * 新的品牌详情页面
 */
public class NewBrandDetailsAct extends BaseActivity {
    /**
     * The activity itself, assigned first in onCreate; every request callback, dialog and Glide
     * call reads it, so nothing that touches it can run before onCreate.
     */
    private Context mContext;
    /**
     * Kept as a field because the web-intro collapse handler scrolls the list through it with a
     * pixel offset.
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Pages for the banner ViewPager, in display order. Pictures are appended in server order, the
     * video container is inserted at index 0 when a video exists, and a single placeholder page is
     * added when there is neither. Its size drives the index text and the offscreen page limit.
     */
    private List<View> mBannerViews = new ArrayList<>();

    // 视频
    private OrientationUtils orientationUtils;
    /**
     * The one player instance, taken from mGSYVideoContainer in initView and later configured by
     * the option builder in setBrandData; lifecycle, scroll and page callbacks all pause it
     * through this reference.
     */
    private MyStandardGSYVideoPlayer mGSYVideoPlayer;
    /**
     * Inflated without a parent and later inserted as banner page 0, so it is only on screen when
     * the brand has a video.
     */
    private View mGSYVideoContainer;

    // 图片和视频布置banner
    private ViewPager mViewPager;
    /**
     * The whole page scrolls as this list; every detail module lives in its header view, so the
     * scroll listener measures header children in window coordinates rather than adapter
     * positions.
     */
    private BetterRecyclerView mRecyclerView;
    /**
     * Four bottom-bar variants; setBrandData makes at most one visible from the server field: "1"
     * shows mRlBottomBar1, "2" shows mRlBottomBar2, "3" shows mRlBottomBar3 and "4" shows
     * mRlBottomBar. Preview mode hides all four.
     */
    private RelativeLayout mRlTitleBar, mRlBottomBar, mRlBottomBar3, mRlBottomBar2, mRlBottomBar1;
    private ImageView mIvBack, mIvShare, mIvCollection, mIvBrandIcon;
    private TextView mTvTitle, mSeeMoreDiary;
    private View mTitleBarDivider;
    private View mStatusBar;
    private View mErrorView;
    /**
     * Null until the core brand request succeeds; the share click, the chat action, the IM
     * observer and shareBrandDetails read it directly, so those paths expect that request to have
     * finished.
     */
    private BrandDetails160Bean.DataBean mBrandDetailsEntity;
    /**
     * Set only by a successful diary/review request; setBrandOtherData and refreshJoinDiary read
     * it right after assignment.
     */
    private BrandDetails160OtherBean.DataBean mBrandDetailsOtherEntity;

    // 品牌详情头部的元素
    private RelativeLayout mRlBrandModule1, mRlContainerJoinRemark;
    /**
     * Holds the RudeWebView for the HTML introduction; its height is switched between two thirds
     * of the screen and WRAP_CONTENT by the open and close rows.
     */
    private LinearLayout mWebViewContainer;
    private LinearLayout mLlOpenClose;
    private LinearLayout mLlContainerDiary;
    private LinearLayout mContainerRemark;
    private LinearLayout mLlContainerGuessLike;
    private RecyclerView mDiaryRecycleView;
    private TextView mTvBrandIntroduce;
    private TextView mTvVideoIndicator;
    private TextView mTvPicIndicator;
    private TextView mTvBannerIndex;
    private LinearLayout mVideoPicContainer;
    private NewBrandDetailsAdapter mBrandAdapter;
    private View mHeaderView;
    /**
     * Created in setBrandData only when project_introduce is non-empty, so the lifecycle methods
     * null-check it before resume, pause and destroy.
     */
    private RudeWebView mRudeWebView;

    /**
     * One dialog shown before the requests start; each of the three data requests dismisses it in
     * onFinish, so the first one to complete hides it.
     */
    private LoadingDialogProxy mLoadingDialogProxy;

    /**
     * Scroll state. bannerHeight is the window distance from the banner top to the basic-info
     * module top, measured once; halfHeight is its half. alpha is the icon alpha and alphaTitlebar
     * the title-bar background alpha, both 0..255 while the module is below the window top.
     */
    int bannerHeight = 0, halfHeight = 0, alpha = 0, alphaTitlebar = 0;
    /**
     * Fractions 0..1 used to derive the two alphas above; kept as fields but only read inside the
     * scroll listener.
     */
    double scale = 0, scaleTitlebar = 0;
    /**
     * Last window Y of the banner and of the basic-info module, saved on every scroll so the
     * collection callbacks can pick a white or black icon that matches the current fade.
     */
    private int mBannerTempY, mRlBrandModule1TempY;
    /**
     * Comes from the "project_id" extra; when it is null or empty no request is sent. It is the
     * pid of every brand request and part of their signature.
     */
    private String mProjectId;
    /**
     * Empty until brand data provides search_list_img_1; used as the thumbnail of the brand share
     * card.
     */
    private String mShareThumbUrl = "";
    /**
     * isHasPic and isHasVideo record what the banner holds; isPlay and isPause gate rotation to
     * fullscreen; isFirstScroll stays true until the banner height is measured; isFirstSetAlpha
     * makes the opaque title-bar state apply once per pass of the module above the window top;
     * isCantAddWeb stops the web view from being added twice.
     */
    private boolean isHasPic, isHasVideo, isPause, isPlay, isFirstScroll = true, isFirstSetAlpha = true, isCantAddWeb = true;

    // 网易
    private UserInfoObserver uinfoObserver;
    /**
     * From the "type" extra. "BBrandManageActivity" turns on preview mode; any non-null value also
     * skips the browse score in setBrandData.
     */
    private String intentType; // 用于区分不同入口
    /**
     * Overwritten by each of the three data requests just before sending; holds the company token
     * in preview mode and the personal token otherwise.
     */
    private String token;
    /**
     * "0" means collected, any other value not collected. It starts as "1" so the icon shows
     * unselected until the status request reports otherwise, and the click handler uses it to
     * choose between delete and add.
     */
    private String mCollectionStatus = "1";
    /**
     * From the "joninid" extra, left empty when the extra is missing or empty; sent only with the
     * core brand request and carried into the reload intent.
     */
    private String mJoinid = "";

    /**
     * Replaced by setBrandOtherData with the server's score list; the remark item callback passes
     * an adapter position that performRemark uses as an index here.
     */
    private List<JoinRemarkDetailsBean.DataBean> mScoreLists = new ArrayList<>();
    /**
     * Replaced in refreshJoinDiary; like, follow and share handlers all look entries up by adapter
     * position in this list, so it must be the same list the diary adapter holds.
     */
    private List<BrandDetails160OtherBean.DataBean.DiaryData> mDiaryDatas = new ArrayList<>();

    // 分享
    private UMShareListener diaryShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // Diary-share success: reads the diary id at sharePosition, which shareDiary sets before
        // opening the panel, and reports a score entry with code "7", the platform name and the
        // URL stored in urlShare.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // The SHARE_MEDIA enum name, sent as the type argument of the score entry.
            String typeName = share_media.toString();
            String businessId = mDiaryDatas.get(sharePosition).getDiary().getDid();
            MyTextViewUtils.performAddScore(mContext, "7", businessId, "分享日记", typeName, urlShare);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Failure only shows a toast with the throwable's message and logs it; no score is
            // reported.
            ToastUtil.show(mContext, "分享失败了 " + throwable.getMessage());
            L.e("失败" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
    /**
     * Last share link built, written by shareDiary or shareBrandDetails before the panel opens and
     * read by both share listeners when the share succeeds.
     */
    private String urlShare;

    /**
     * Setup order matters: the layout must be set before initView looks views up, initStatusBar
     * tints views that initView found, and preview mode must hide bars before any data arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById in initView depends on this layout being in place.
        setContentView(R.layout.activity_new_brand_details);
        mContext = NewBrandDetailsAct.this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        // The project id alone decides whether anything is loaded; with no id the screen keeps its
        // layout defaults.
        mProjectId = getIntent().getStringExtra("project_id");
        // The extra key is spelled "joninid" here, in the reload intent and in the request
        // parameter alike, so the names must stay in step.
        String joninid = getIntent().getStringExtra("joninid");
        if (joninid != null && !joninid.isEmpty()) {
            mJoinid = joninid;
        }
        // Must come before initStatusBar, which sets colours and alphas on mRlTitleBar, mIvBack
        // and the other views found here.
        initView();
        initStatusBar();
        // Read after the views exist because preview mode immediately hides the title bar, bottom
        // bars, remark and diary sections.
        intentType = getIntent().getStringExtra("type");
        if (intentType != null && !intentType.isEmpty()) {
            if ("BBrandManageActivity".equals(intentType)) {
                // 品牌管理跳转过来，仅预览品牌
                initLookBrandView();
            }
        }
        // Listeners are bound after the preview check; in preview the hidden bars still carry
        // listeners but cannot be tapped.
        bindEvent();
        // All five requests depend on the id; without it the loading dialog is never shown.
        boolean isProjectId = mProjectId != null && !mProjectId.isEmpty();
        if (isProjectId) {
            // Dismissed by whichever of the three data requests finishes first; the collection and
            // token requests do not touch it.
            mLoadingDialogProxy.showProgressDialog();
            // Fire-and-forget requests with independent callbacks. Collection status only sends
            // when a personal token exists, and refreshContractTime refreshes the stored
            // contract_time that goPublishDiary checks.
            getBrandData160();
            getBrandOtherData160();
            getBrandLikeData160();
            getCollectionStatus();
            refreshContractTime();
        }
    }

    /**
     * Sizes the status-bar spacer to the notch height when a notch is present, otherwise to the
     * status bar height, then puts the title bar in its top-of-page state: opaque white icons on a
     * fully transparent background, with title and brand icon hidden.
     */
    private void initStatusBar() {
        mStatusBar = findViewById(R.id.status_bar_brand_details_act);
        // 检测是否是刘海屏，进行statusbar沉浸式
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            // The second element of the returned pair is used as the spacer height.
            int[] ints = ScreenUtils.getNotchSize(mContext);
            mStatusBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ints[1]));
        } else {
            int statusHeight = ScreenUtils.getStatusBarHeight(mContext);
            mStatusBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusHeight));
        }
        // Requests dark status-bar text; initLookBrandView repeats this with a white status-bar
        // colour in preview mode.
        mImmersionBar.statusBarDarkFont(true).init();
        // alpha 255 and alphaTitlebar 0 match what the scroll listener computes with the banner at
        // the top, so the first scroll does not jump.
        alpha = 255;
        alphaTitlebar = 0;
        mStatusBar.setBackgroundColor(Color.argb(alphaTitlebar, 255, 255, 255));
        mRlTitleBar.setBackgroundColor(Color.argb(alphaTitlebar, 255, 255, 255));
        mTitleBarDivider.setBackgroundColor(Color.argb(alphaTitlebar, 0xef, 0xef, 0xef));
        mIvBack.setImageResource(R.drawable.brand_details_back_white_icon);
        mIvBack.setImageAlpha(alpha);
        mIvShare.setImageResource(R.drawable.brand_details_share_white_icon);
        mIvShare.setImageAlpha(alpha);
        // mCollectionStatus is still its default "1" at this point, so this picks the unselected
        // icon; it follows the same rule as the scroll listener for consistency.
        if ("0".equals(mCollectionStatus)) {
            mIvCollection.setImageResource(R.drawable.brand_details_collection_selected_white_icon);
        } else {
            mIvCollection.setImageResource(R.drawable.brand_details_collection_unselected_white_icon);
        }
        mIvCollection.setImageAlpha(alpha);
        mTvTitle.setTextColor(Color.argb(alphaTitlebar, 0x33, 0x33, 0x33));
        mIvBrandIcon.setImageAlpha(alphaTitlebar);
    }

    private void initView() {
        //整体盒子
        mRecyclerView = (BetterRecyclerView) this.findViewById(R.id.recycler_view_brand_details_act);
        // 布置线性布局管理器
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        // The outer list uses a plain vertical layout; all detail modules sit in one header view,
        // so the list scrolls as one long page.
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // 实例化头部元素
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.activity_new_brand_details_header, mRecyclerView, false);
        // 模块 - 基础信息
        mRlBrandModule1 = (RelativeLayout) mHeaderView.findViewById(R.id.rl_brand_module1_brand_details_header);
        // The header was inflated with the RecyclerView as parent but not attached, so
        // RecyclerView layout params apply while the adapter adds it itself.
        mTvBrandIntroduce = (TextView) mHeaderView.findViewById(R.id.tv_brand_introduce_brand_details_header);
        mWebViewContainer = (LinearLayout) mHeaderView.findViewById(R.id.ll_web_container_brand_details_header);
        mLlOpenClose = (LinearLayout) mHeaderView.findViewById(R.id.ll_check_container_brand_details_header);
        // banner部分
        mViewPager = (ViewPager) mHeaderView.findViewById(R.id.view_pager_brand_details_header);
        // The video/picture switch shown over the banner only when the brand has both kinds of
        // media.
        mVideoPicContainer = (LinearLayout) mHeaderView.findViewById(R.id.ll_container_video_pic_brand_details_header);
        mTvVideoIndicator = (TextView) mHeaderView.findViewById(R.id.tv_video_icon_brand_details_header);
        mTvPicIndicator = (TextView) mHeaderView.findViewById(R.id.tv_pic_icon_brand_details_header);
        mTvBannerIndex = (TextView) mHeaderView.findViewById(R.id.tv_pic_index_brand_details_header);
        // 视频容器
        mGSYVideoContainer = LayoutInflater.from(mContext).inflate(R.layout.video_container_brand_details, null);
        // 首先释放所有播放器
        GSYVideoManager.releaseAllVideos();
        // The container is inflated without a parent so setBrandData can insert it as banner page
        // 0; all videos held by the shared GSYVideoManager are released first so no earlier player
        // keeps playing into this screen.
        mGSYVideoPlayer = (MyStandardGSYVideoPlayer) mGSYVideoContainer.findViewById(R.id.standard_video_player_brand_details);
        // 隐藏标题
        TextView titleTextView = mGSYVideoPlayer.getTitleTextView();
        titleTextView.setVisibility(View.GONE);
        // 隐藏返回按钮
        ImageView backButton = mGSYVideoPlayer.getBackButton();
        backButton.setVisibility(View.GONE);
        // 设置初始化视频播放的功能，自动旋转等等
        orientationUtils = new OrientationUtils(this, mGSYVideoPlayer);
        // 默认禁止旋转屏幕
        orientationUtils.setEnable(false);
        // OrientationUtils starts disabled so turning the device does not switch modes; only the
        // lock listener enables it. The fullscreen button rotates by click and opens window
        // fullscreen with the action bar and status bar flags set.
        mGSYVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                mGSYVideoPlayer.startWindowFullscreen(NewBrandDetailsAct.this, true, true);
            }
        });

        // 加盟日记
        mLlContainerDiary = (LinearLayout) mHeaderView.findViewById(R.id.ll_container_join_diary_brand_details_header);
        // "See more" stays hidden until refreshJoinDiary finds more than two diaries.
        mSeeMoreDiary = (TextView) mHeaderView.findViewById(R.id.tv_more_join_diary_brand_details_header);
        mDiaryRecycleView = (RecyclerView) mHeaderView.findViewById(R.id.rv_join_diary_brand_details_header);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mDiaryRecycleView.setLayoutManager(layoutManager);
        // 加盟点评
        mContainerRemark = (LinearLayout) mHeaderView.findViewById(R.id.ll_container_remark_brand_details_act);
        // The block showing the first two review details; setBrandOtherData hides it in preview
        // mode or when there is no review content.
        mRlContainerJoinRemark = (RelativeLayout) mHeaderView.findViewById(R.id.rl_container_join_remark_brand_details_header);
        // 猜你喜欢
        mLlContainerGuessLike = (LinearLayout) mHeaderView.findViewById(R.id.ll_container_guess_like_brand_details_header);

        // 品牌详情header+recyclerView
        mBrandAdapter = new NewBrandDetailsAdapter();
        // The adapter draws this header above its own rows, so every header child found above must
        // be looked up through mHeaderView, not the activity.
        mBrandAdapter.setHeaderView(mHeaderView);
        mRecyclerView.setAdapter(mBrandAdapter);
        // 缺省页面
        mErrorView = this.findViewById(R.id.ll_error_brand_details_act);
        // 品牌详情分类底部
        mRlBottomBar = (RelativeLayout) this.findViewById(R.id.rl_bottom_bar_brand_details_act);
        mRlBottomBar3 = (RelativeLayout) this.findViewById(R.id.rl_bottom_bar_brand_details_act3);
        mRlBottomBar2 = (RelativeLayout) this.findViewById(R.id.rl_bottom_bar_brand_details_act2);
        mRlBottomBar1 = (RelativeLayout) this.findViewById(R.id.rl_bottom_bar_brand_details_act1);
        // 品牌详情分类顶部
        mRlTitleBar = (RelativeLayout) this.findViewById(R.id.rl_title_bar_brand_details_act);
        // Title-bar views whose colours and alphas the scroll listener and the collection
        // callbacks keep rewriting.
        mIvBack = (ImageView) this.findViewById(R.id.iv_back_brand_details_act);
        mIvShare = (ImageView) this.findViewById(R.id.iv_share_brand_details_act);
        mIvCollection = (ImageView) this.findViewById(R.id.iv_collect_brand_details_act);
        mIvBrandIcon = (ImageView) this.findViewById(R.id.iv_brand_icon_brand_details_act);
        mTvTitle = (TextView) this.findViewById(R.id.tv_brand_name_brand_details_act);
        mTitleBarDivider = this.findViewById(R.id.divider_title_bar_brand_details_act);
    }

    // 绑定各种点击事件
    private void bindEvent() {
        // Back simply finishes; it does not exit video fullscreen, which onBackPressed handles for
        // the system back key.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast double clicks are dropped. After a request is sent the icon is disabled
                // until the callback re-enables it; when login is needed instead, onStart
                // re-enables it on return.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if ("0".equals(mCollectionStatus)) {
                        deleteCollection();
                    } else {
                        addCollection();
                    }
                    mIvCollection.setEnabled(false);
                }
            }
        });
        // Share title is brand name + join area + a fixed suffix, only when both fields are
        // non-null; otherwise the title is empty. For example name "A" and area "B" give "AB"
        // followed by the suffix.
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    String shareTitle = "";
                    String brandName = mBrandDetailsEntity.getBrand_name();
                    String joinArea = mBrandDetailsEntity.getJoin_area();
                    boolean isName = brandName != null && joinArea != null;
                    if (isName) {
                        shareTitle = brandName + joinArea + "火热招商中";
                    }
                    shareBrandDetails(mProjectId, shareTitle, "我在生意猫看到了一个加盟项目，帮我参考一下吧。", mShareThumbUrl);
                }
            }
        });
        // 发布日记
        this.findViewById(R.id.tv_publish_diary_brand_details_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One of four publish-diary buttons, one per bottom-bar variant; all route through
                // goPublishDiary so the login and contract checks stay in one place.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    goPublishDiary();
                }
            }
        });
        // 发布日记
        this.findViewById(R.id.ll_publish_diary_brand_details_act3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    goPublishDiary();
                }
            }
        });
        // 发布日记
        this.findViewById(R.id.ll_publish_diary_brand_details_act2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    goPublishDiary();
                }
            }
        });
        // 发布日记
        this.findViewById(R.id.ll_publish_diary_brand_details_act1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    goPublishDiary();
                }
            }
        });
        // 隐私电话
        this.findViewById(R.id.tv_privacy_phone_brand_details_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Login is judged by a non-empty personal token. When absent, the key
                    // "brandPrivacyPhone" is handed to LoginHelper, and the login event later
                    // calls performPrivacyPhone.
                    boolean isLogin = !SharedPrefTool.getString(mContext, "personal", "token").isEmpty();
                    if (isLogin) {
                        performPrivacyPhone();
                    } else {
                        new LoginHelper().login(NewBrandDetailsAct.this, "brandPrivacyPhone");
                    }
                }
            }
        });
        // 隐私电话
        this.findViewById(R.id.ll_privacy_phone_brand_details_act2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    boolean isLogin = !SharedPrefTool.getString(mContext, "personal", "token").isEmpty();
                    if (isLogin) {
                        performPrivacyPhone();
                    } else {
                        new LoginHelper().login(NewBrandDetailsAct.this, "brandPrivacyPhone");
                    }
                }
            }
        });
        // 在线商谈
        this.findViewById(R.id.ll_im_chat_brand_details_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Same login gate for the chat action; the key "brandImChat" brings the user
                    // back into performChat after login.
                    boolean isLogin = !SharedPrefTool.getString(mContext, "personal", "token").isEmpty();
                    if (isLogin) {
                        performChat();
                    } else {
                        new LoginHelper().login(NewBrandDetailsAct.this, "brandImChat");
                    }
                }
            }
        });
        // 在线商谈
        this.findViewById(R.id.ll_im_chat_brand_details_act3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    boolean isLogin = !SharedPrefTool.getString(mContext, "personal", "token").isEmpty();
                    if (isLogin) {
                        performChat();
                    } else {
                        new LoginHelper().login(NewBrandDetailsAct.this, "brandImChat");
                    }
                }
            }
        });
        // video-pic部分布局
        mTvVideoIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected indicator means the video page is already showing, so the pager moves
                // to page 0 only when it is not selected.
                boolean isSelected = !v.isSelected();
                if (isSelected) {
                    mViewPager.setCurrentItem(0);
                }
            }
        });
        // Page 1 is the first picture because the video occupies page 0 whenever this switch is
        // visible.
        mTvPicIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
            }
        });
    }

    /**
     * ClickableSpan that forwards taps to a listener after reporting them to the GrowingIO agent,
     * and paints text in clickable_color.
     */
    public class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the span keeps no underline and only takes this colour.
            int color = mContext.getResources().getColor(R.color.clickable_color);
            ds.setColor(color);
        }
    }

    // 发布日记
    private void goPublishDiary() {
        // Logged-in users with an empty stored contract_time go to the contract prompt first;
        // those with one go straight to the diary editor. Logged-out users go to login with the
        // key "brandJoinDiary", which calls this method again.
        boolean isLogin = !SharedPrefTool.getString(mContext, "personal", "token").isEmpty();
        if (isLogin) {
            String contractTime = SharedPrefTool.getString(mContext, "personal", "contract_time");
            // 用户还未签订入驻平台协议，先签订协议
            boolean isContractTime = contractTime.isEmpty();
            if (isContractTime) {
                Intent intent = new Intent(mContext, DiaryContractPromptAct.class);
                intent.putExtra("pid", mProjectId);
                startActivity(intent);
            } else {// 用户已经签订入驻平台协议，直接进行日记编写
                Intent intent = new Intent(mContext, JoinDiaryAct.class);
                intent.putExtra("pid", mProjectId);
                // Started for a result so onActivityResult can reload the diary and review data
                // when the editor returns RESULT_OK.
                startActivityForResult(intent, BRAND_TO_JOINDIARY);
            }
        } else {
            new LoginHelper().login(NewBrandDetailsAct.this, "brandJoinDiary");
        }
    }

    /**
     * Request code for the diary editor, matched in onActivityResult.
     */
    public static final int BRAND_TO_JOINDIARY = 0x378;
    private TextView mLookBrandtext;
    private ImageView mLookBrandleft;
    private RelativeLayout mLookBrandTitleBar;

    /**
     * Preview mode: immersion bar with white status bar, the simple toolbar shown, and the title
     * bar, all bottom bars, remark and diary sections hidden. It runs from onCreate and again from
     * setBrandData, which re-hides views the data path may have shown.
     */
    private void initLookBrandView() {
        mImmersionBar.statusBarDarkFont(true).statusBarColor(R.color.white).init();
        mLookBrandTitleBar = (RelativeLayout) this.findViewById(R.id.toolbar_look_brand);
        mLookBrandleft = (ImageView) this.findViewById(R.id.iv_toolbar_left);
        mLookBrandtext = (TextView) this.findViewById(R.id.tv_toolbar);
        //屏蔽其他功能
        mRlTitleBar.setVisibility(View.GONE);
        mRlBottomBar.setVisibility(View.GONE);
        mRlBottomBar3.setVisibility(View.GONE);
        mRlBottomBar2.setVisibility(View.GONE);
        mRlBottomBar1.setVisibility(View.GONE);
        mContainerRemark.setVisibility(View.GONE);
        mLookBrandTitleBar.setVisibility(View.VISIBLE);
        mLookBrandleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLookBrandtext.setText("品牌预览");
        // No bottom bar is shown in preview, so the list's padding reserved for it is removed.
        mRecyclerView.setPadding(0, 0, 0, 0);
        mLlContainerDiary.setVisibility(View.GONE);
    }

    // 品牌详情-数据-160
    private void getBrandData160() {
        // One timestamp per request; the same string goes into submittime and the signature, which
        // is an MD5 of pid + timestamp keyed with the app secret.
        String tm = DataTool.getYMDMS(System.currentTimeMillis());
        // 判断数据来源
        if (intentType != null && !intentType.isEmpty()) {
            // Preview mode reads the token stored under "company"; every other entry uses the
            // "personal" token.
            if ("BBrandManageActivity".equals(intentType)) {
                token = SharedPrefTool.getString(mContext, "company", "token");
            } else {
                token = SharedPrefTool.getString(mContext, "personal", "token");
            }
        } else {
            token = SharedPrefTool.getString(mContext, "personal", "token");
        }
        // Core brand request; on success setBrandData fills the whole header. This is the only
        // request whose failure replaces the page with the error view.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.BRAND_DETAILS_DATA_160)
                .params("token", token)
                .params("pid", mProjectId)
                .params("joninid", mJoinid)
                .params("submittime", tm)
                .params("signature", EncryptTool.encryptMD5ToString(mProjectId + tm, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("M224 - " + response.body());
                        try {
                            // The body is parsed once to read respcode and resmsg, then converted
                            // to the bean separately on success.
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String respMsg = jsonObject.optString("resmsg");
                            // "000" is treated as success; "411" skips any toast; every other code
                            // shows the server message through ErrorToastProxy.
                            if ("000".equals(respCode)) {
                                BrandDetails160Bean brandDetails160Bean = JsonToObjectUtils.json2BrandDetails160Bean(response.body());
                                if (brandDetails160Bean != null) {
                                    mBrandDetailsEntity = brandDetails160Bean.getData();
                                    if (mBrandDetailsEntity != null) {
                                        setBrandData();
                                    } else {
                                        ErrorToastProxy.obtainDataError(mContext, "品牌详情");
                                    }
                                } else {
                                    ErrorToastProxy.obtainDataError(mContext, "品牌详情");
                                }
                            } else if (!"411".equals(respCode)) {
                                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "品牌详情");
                        }
                    }

                    // Network failure hides the list, title bar and all bottom bars and shows the
                    // error view; its reload button starts a fresh copy with the same project_id
                    // and joninid, without the type extra, and finishes this one.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mRlTitleBar.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.GONE);
                        mRlBottomBar.setVisibility(View.GONE);
                        mRlBottomBar3.setVisibility(View.GONE);
                        mRlBottomBar2.setVisibility(View.GONE);
                        mRlBottomBar1.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        findViewById((R.id.tv_reload_network_error)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                    Intent intent = new Intent(mContext, NewBrandDetailsAct.class);
                                    intent.putExtra("project_id", mProjectId);
                                    intent.putExtra("joninid", mJoinid);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        });
                    }

                    // Dismisses the shared loading dialog whether the request succeeded or failed.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    // 品牌详情-其他信息-160
    private void getBrandOtherData160() {
        // Diary and review request, signed like the core request. Every failure path calls
        // doWithoutOtherData. It also runs again from onActivityResult after a diary is published.
        String tm = DataTool.getYMDMS(System.currentTimeMillis());
        // 判断数据来源
        if (intentType != null && !intentType.isEmpty()) {
            if ("BBrandManageActivity".equals(intentType)) {
                token = SharedPrefTool.getString(mContext, "company", "token");
            } else {
                token = SharedPrefTool.getString(mContext, "personal", "token");
            }
        } else {
            token = SharedPrefTool.getString(mContext, "personal", "token");
        }
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.BRAND_DETAILS_OTHER_DATA_160)
                .params("token", token)
                .params("pid", mProjectId)
                .params("submittime", tm)
                .params("signature", EncryptTool.encryptMD5ToString(mProjectId + tm, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("M225 - " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String respMsg = jsonObject.optString("resmsg");
                            // Any non-"000" code hides the diary and review sections; only codes
                            // other than "411" also show a toast.
                            if ("000".equals(respCode)) {
                                BrandDetails160OtherBean brandDetails160OtherBean = JsonToObjectUtils.json2BrandDetails160OtherBean(response.body());
                                if (brandDetails160OtherBean != null) {
                                    mBrandDetailsOtherEntity = brandDetails160OtherBean.getData();
                                    if (mBrandDetailsOtherEntity != null) {
                                        setBrandOtherData();
                                    } else {
                                        doWithoutOtherData();
                                        ErrorToastProxy.obtainDataError(mContext, "UGC");
                                    }
                                } else {
                                    doWithoutOtherData();
                                    ErrorToastProxy.obtainDataError(mContext, "UGC");
                                }
                            } else {
                                doWithoutOtherData();
                                if (!"411".equals(respCode)) {
                                    ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            doWithoutOtherData();
                            ErrorToastProxy.obtainDataError(mContext, "UGC");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        doWithoutOtherData();
                        ErrorToastProxy.obtainNetError(mContext, "UGC");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Hides the diary list, the review list and the review-detail block together when their data
     * cannot be shown.
     */
    private void doWithoutOtherData() {
        mLlContainerDiary.setVisibility(View.GONE);
        mContainerRemark.setVisibility(View.GONE);
        mRlContainerJoinRemark.setVisibility(View.GONE);
    }

    /**
     * Recommended-brands request, signed like the others; every failure path hides the guess-like
     * section, and success hands the data to setGuessLike.
     */
    private void getBrandLikeData160() {
        String tm = DataTool.getYMDMS(System.currentTimeMillis());
        // 判断数据来源
        if (intentType != null && !intentType.isEmpty()) {
            if ("BBrandManageActivity".equals(intentType)) {
                token = SharedPrefTool.getString(mContext, "company", "token");
            } else {
                token = SharedPrefTool.getString(mContext, "personal", "token");
            }
        } else {
            token = SharedPrefTool.getString(mContext, "personal", "token");
        }
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.BRAND_DETAILS_LIKE_DATA_160)
                .params("token", token)
                .params("pid", mProjectId)
                .params("submittime", tm)
                .params("signature", EncryptTool.encryptMD5ToString(mProjectId + tm, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("M226 - " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String respMsg = jsonObject.optString("resmsg");
                            if ("000".equals(respCode)) {
                                BrandDetails160LikeBean brandDetails160LikeBean = JsonToObjectUtils.json2BrandDetails160LikeBean(response.body());
                                if (brandDetails160LikeBean != null) {
                                    BrandDetails160LikeBean.DataBean data = brandDetails160LikeBean.getData();
                                    if (data != null) {
                                        setGuessLike(data);
                                    } else {
                                        mLlContainerGuessLike.setVisibility(View.GONE);
                                        ErrorToastProxy.obtainDataError(mContext, "用户推荐");
                                    }
                                } else {
                                    mLlContainerGuessLike.setVisibility(View.GONE);
                                    ErrorToastProxy.obtainDataError(mContext, "用户推荐");
                                }
                            } else {
                                mLlContainerGuessLike.setVisibility(View.GONE);
                                if (!"411".equals(respCode)) {
                                    ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mLlContainerGuessLike.setVisibility(View.GONE);
                            ErrorToastProxy.obtainDataError(mContext, "用户推荐");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mLlContainerGuessLike.setVisibility(View.GONE);
                        ErrorToastProxy.obtainNetError(mContext, "用户推荐");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });

    }

    // 品牌详情-数据
    private void setBrandData() {
        // 网络请求失败时缺省页面显隐
        mErrorView.setVisibility(View.GONE);
        // Bars are chosen from the brand's server field: preview mode re-runs initLookBrandView,
        // other entries show the title bar and at most one bottom bar. The null-type branch below
        // repeats the non-preview branch.
        if (intentType != null && !intentType.isEmpty()) {
            if ("BBrandManageActivity".equals(intentType)) {
                initLookBrandView();
            } else {
                mRlTitleBar.setVisibility(View.VISIBLE);
                String server = mBrandDetailsEntity.getServer();
                if (server != null) {
                    if ("1".equals(server)) {
                        mRlBottomBar1.setVisibility(View.VISIBLE);
                    } else if ("2".equals(server)) {
                        mRlBottomBar2.setVisibility(View.VISIBLE);
                    } else if ("3".equals(server)) {
                        mRlBottomBar3.setVisibility(View.VISIBLE);
                    } else if ("4".equals(server)) {
                        mRlBottomBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        }  else {
            mRlTitleBar.setVisibility(View.VISIBLE);
            String server = mBrandDetailsEntity.getServer();
            if (server != null) {
                if ("1".equals(server)) {
                    mRlBottomBar1.setVisibility(View.VISIBLE);
                } else if ("2".equals(server)) {
                    mRlBottomBar2.setVisibility(View.VISIBLE);
                } else if ("3".equals(server)) {
                    mRlBottomBar3.setVisibility(View.VISIBLE);
                } else if ("4".equals(server)) {
                    mRlBottomBar.setVisibility(View.VISIBLE);
                }
            }
        }

        // The scroll listener is added here rather than in initView because it measures the
        // banner, which only has content once data arrives; brand data loads once per screen.
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.addOnScrollListener(new MyScrollListener());
        // Logo goes to the title-bar brand icon with a circle transform, caching the decoded
        // resource on disk; load exceptions are only logged.
        String upLoadLogo = mBrandDetailsEntity.getLogo();
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(new GlidePlaceholder().getPlaceholder())
                .error(new GlidePlaceholder().getPlaceholder())
                .transform(new GlideCircleTransform(mContext, 0, mContext.getResources().getColor(R.color.white)));
        try {
            Glide.with(mContext)
                    .load(upLoadLogo)
                    .apply(requestOptions)
                    .into(mIvBrandIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When project_img is null the banner gets no adapter and no page listener at all.
        BrandDetails160Bean.DataBean.ProjectImgBean projectImg = mBrandDetailsEntity.getProject_img();
        if (projectImg != null) {
            // 获取到视频、图片、封面
            final List<BrandDetails160Bean.DataBean.ProjectImgBean.Type1Bean> type1s = projectImg.getType1();
            // From the usage below: type1 entries are banner pictures, the first type2 entry is
            // the video and the first type3 entry is its cover.
            final List<BrandDetails160Bean.DataBean.ProjectImgBean.Type2Bean> type2s = projectImg.getType2();
            List<BrandDetails160Bean.DataBean.ProjectImgBean.Type3Bean> type3s = projectImg.getType3();
            // 视频宽高
            final GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
            // Every banner page uses 1080 x 835 design units converted to pixels, so pictures,
            // cover and placeholder share one size.
            int width = (int) RudenessScreenHelper.pt2px(mContext, 1080);
            int height = (int) RudenessScreenHelper.pt2px(mContext, 835);
            //增加封面
            ImageView imageView = new ImageView(this);
            // This ImageView becomes the video thumbnail: the first type3 cover when present,
            // otherwise the first banner picture.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Set once a thumbnail has been attached, so the picture loop only uses its first
            // usable picture as the cover when no type3 cover existed.
            boolean isPraseCover = false;
            if (type3s != null && type3s.size() > 0) {
                BrandDetails160Bean.DataBean.ProjectImgBean.Type3Bean type3Bean = type3s.get(0);
                if (type3Bean != null) {
                    final String coverUrl = type3Bean.getImg_url();
                    if (coverUrl != null && !coverUrl.isEmpty()) {
                        try {
                            Glide.with(mContext)
                                    .load(coverUrl)
                                    .into(imageView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        gsyVideoOptionBuilder.setThumbImageView(imageView);
                        isPraseCover = true;
                    }
                }
            }
            // 添加图片banner
            if (type1s != null && type1s.size() > 0) {
                // Each entry with a non-empty URL becomes its own page, in server order; entries
                // with empty URLs are skipped without leaving a gap.
                for (int i = 0; i < type1s.size(); i++) {
                    BrandDetails160Bean.DataBean.ProjectImgBean.Type1Bean type1Bean = type1s.get(i);
                    if (type1Bean != null) {
                        String imgUrl = type1Bean.getImg_url();
                        if (imgUrl != null && !imgUrl.isEmpty()) {
                            ImageView imageView1 = new ImageView(mContext);
                            imageView1.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                            imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            // 加载广告图片
                            RequestOptions options = new RequestOptions()
                                    .dontAnimate()
                                    .placeholder(new GlidePlaceholder().getPlaceholder())
                                    .error(new GlidePlaceholder().getPlaceholder());
                            try {
                                Glide.with(mContext)
                                        .load(imgUrl)
                                        .apply(options)
                                        .into(imageView1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Finding at least one picture sets isHasPic, which decides the
                            // switch, the index text and the pause logic later.
                            mBannerViews.add(imageView1);
                            isHasPic = true;
                            if (!isPraseCover) {
                                try {
                                    Glide.with(mContext)
                                            .load(imgUrl)
                                            .apply(options)
                                            .into(imageView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                gsyVideoOptionBuilder.setThumbImageView(imageView);
                                isPraseCover = true;
                            }
                        }
                    }
                }
            }
            // 添加视频
            if (type2s != null && type2s.size() > 0) {
                // Only the first type2 entry is used; any further videos are ignored.
                BrandDetails160Bean.DataBean.ProjectImgBean.Type2Bean type2Bean = type2s.get(0);
                if (type2Bean != null) {
                    String videoUrl = type2Bean.getImg_url();
                    if (videoUrl != null && !videoUrl.isEmpty()) {
                        // Builder settings: touch gestures on, no automatic rotation, fullscreen
                        // sized to the video, caching while playing and an empty title, then the
                        // callbacks below; build applies everything to mGSYVideoPlayer.
                        gsyVideoOptionBuilder
                                .setIsTouchWiget(true)
                                .setRotateViewAuto(false)
                                .setLockLand(false)
                                .setAutoFullWithSize(true)
                                .setShowFullAnimation(false)
                                .setNeedLockFull(true)
                                .setUrl(videoUrl)
                                .setCacheWithPlay(true)
                                .setVideoTitle("")
                                .setVideoAllCallBack(new GSYSampleCallBack() {
                                    @Override
                                    public void onPrepared(String url, Object... objects) {
                                        super.onPrepared(url, objects);
                                        // Preparation keeps rotation disabled and sets isPlay,
                                        // which onConfigurationChanged needs before it passes
                                        // rotations to the player.
                                        orientationUtils.setEnable(false);
                                        isPlay = true;
                                    }

                                    @Override
                                    public void onClickStartIcon(String url, Object... objects) {
                                        // Starting playback hides the video/picture switch;
                                        // stopping shows it again and resuming hides it, so the
                                        // switch only covers a still banner.
                                        super.onClickStartIcon(url, objects);
                                        L.e("开始按键播放");
                                        mVideoPicContainer.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onClickStop(String url, Object... objects) {
                                        super.onClickStop(url, objects);
                                        L.e("点击了播放状态下的开始按键");
                                        mVideoPicContainer.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onClickResume(String url, Object... objects) {
                                        super.onClickResume(url, objects);
                                        L.e("点击了暂停状态下的开始按键");
                                        mVideoPicContainer.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAutoComplete(String url, Object... objects) {
                                        super.onAutoComplete(url, objects);
                                        L.e("播放完了");
                                    }

                                    @Override
                                    public void onQuitFullscreen(String url, Object... objects) {
                                        // Leaving fullscreen restores portrait orientation.
                                        super.onQuitFullscreen(url, objects);
                                        if (orientationUtils != null) {
                                            orientationUtils.backToProtVideo();
                                        }
                                    }
                                })
                                .setLockClickListener(new LockClickListener() {
                                    // Locking the player disables orientation changes and
                                    // unlocking enables them, working with onConfigurationChanged.
                                    @Override
                                    public void onClick(View view, boolean lock) {
                                        if (orientationUtils != null) {
                                            //配合下方的onConfigurationChanged
                                            orientationUtils.setEnable(!lock);
                                        }
                                    }
                                })
                                .build(mGSYVideoPlayer);
                        // Inserted at index 0 so the video is the first page and pictures shift to
                        // positions 1..n.
                        mBannerViews.add(0, mGSYVideoContainer);
                        isHasVideo = true;
                    }
                }
            }

            // 初始化设置
            if (isHasPic && isHasVideo) {
                // With both kinds the switch shows with video selected. On Wi-Fi playback starts
                // at once and the switch hides; on other networks nothing starts; with no network
                // only a toast appears.
                mVideoPicContainer.setVisibility(View.VISIBLE);
                mTvVideoIndicator.setSelected(true);
                mTvVideoIndicator.setTextColor(getResources().getColor(R.color.white));
                mTvPicIndicator.setSelected(false);
                mTvPicIndicator.setTextColor(getResources().getColor(R.color.title_color));
                if (NetworkUtils.isAvailable(mContext)) {
                    if (NetworkUtils.isWifiConnected(mContext)) {
                        // wifi状态下自动开始播放
                        mGSYVideoPlayer.startPlayLogic();
                        mVideoPicContainer.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.show(mContext, "网络不可用，请检查网络连接是否正常");
                }
            } else {
                // With a single kind the switch stays hidden. Pictures only show a one-based
                // index, a video alone starts playing whatever the network, and with neither a
                // single placeholder page is added.
                mVideoPicContainer.setVisibility(View.GONE);
                if (!isHasVideo && isHasPic) {
                    mTvBannerIndex.setVisibility(View.VISIBLE);
                    // Example: three pictures and no video give "1/3".
                    String tip = "1" + "/" + mBannerViews.size();
                    mTvBannerIndex.setText(tip);
                } else if (isHasVideo && !isHasPic) {
                    mTvBannerIndex.setVisibility(View.GONE);
                    mGSYVideoPlayer.startPlayLogic();
                } else {
                    ImageView imageView1 = new ImageView(mContext);
                    imageView1.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                    imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView1.setImageResource(R.drawable.shape_placeholder_chart);
                    mBannerViews.add(imageView1);
                }
            }

            // 初始化adapter
            BannerVideoPicAdapter vpAdapter = new BannerVideoPicAdapter(mBannerViews);
            // The adapter shows the views from mBannerViews directly, one per page.
            mViewPager.setAdapter(vpAdapter);
            // Limit is page count minus one so every page, including the video, stays alive while
            // swiping. Example: video plus three pictures gives a limit of 3.
            mViewPager.setOffscreenPageLimit(mBannerViews.size() - 1);
            // Updates the switch, the index text and pauses the video when a picture page is
            // selected.
            mViewPager.addOnPageChangeListener(new MyPageChangeListener());
        }
        // 基础信息模块文字内容
        TextView brandName = (TextView) mHeaderView.findViewById(R.id.tv_brand_name_brand_details_header);
        // The brand name goes to the title bar, the header and the certification line; when it is
        // empty all three show a fixed default label.
        TextView codeBrandName = (TextView) mHeaderView.findViewById(R.id.tv_certify_brand_name_brand_details_header);
        String strBrandName = mBrandDetailsEntity.getBrand_name();
        if (strBrandName != null && !strBrandName.isEmpty()) {
            mTvTitle.setText(strBrandName);
            brandName.setText(strBrandName);
            codeBrandName.setText(strBrandName);
        } else {
            mTvTitle.setText("品牌名称");
            brandName.setText("品牌名称");
            codeBrandName.setText("品牌名称");
        }
        TextView description = (TextView) mHeaderView.findViewById(R.id.tv_brand_description_brand_details_header);
        String strDescription = mBrandDetailsEntity.getDescribction();
        if (strDescription != null && !strDescription.isEmpty()) {
            description.setText(strDescription);
        } else {
            // INVISIBLE rather than GONE keeps the description's space, so the layout below does
            // not move up.
            description.setVisibility(View.INVISIBLE);
        }
        TextView companyLocation = (TextView) mHeaderView.findViewById(R.id.tv_company_location_brand_details_header);
        String strCompanyLocation = mBrandDetailsEntity.getHeadlocatiuon();
        // MyTextViewUtils builds a label plus coloured value; the final argument varies by call,
        // so each field passes its own fallback.
        MyTextViewUtils.setHtmlTextVariableEnd(companyLocation, "总部位置：", strCompanyLocation, "#333333", "");
        TextView companyProduct = (TextView) mHeaderView.findViewById(R.id.tv_company_product_brand_details_header);
        String strCompanyProduct = mBrandDetailsEntity.getProduct();
        // When the main product is empty, the industry name is shown under the same label instead.
        boolean isCompanyProduct = strCompanyProduct != null && !strCompanyProduct.isEmpty();
        if (isCompanyProduct) {
            MyTextViewUtils.setHtmlTextVariableEnd(companyProduct, "主营产品：", strCompanyProduct, "#333333", "");
        } else {
            MyTextViewUtils.setHtmlTextVariableEnd(companyProduct, "主营产品：", mBrandDetailsEntity.getIndustry_name(), "#333333", "");
        }

        // 1831品牌评估报告
        RelativeLayout rlContainerCertify = (RelativeLayout) mHeaderView.findViewById(R.id.rl_container_1831_certify_brand_details_header);
        String isCertified = mBrandDetailsEntity.getIs_certified();
        // Only the value "1" shows the certification block. Outside preview, the report text opens
        // an H5 page when its URL exists, and the block opens the certificate page with both URLs
        // when the authentication URL exists.
        if ("1".equals(isCertified)) {
            rlContainerCertify.setVisibility(View.VISIBLE);
            boolean isLookBrand = intentType != null && !intentType.isEmpty() && "BBrandManageActivity".equals(intentType);
            if (!isLookBrand) {
                // Captured by the anonymous listeners below; it is assigned once, so it is
                // effectively final.
                String assessmentUrl = mBrandDetailsEntity.getCertified_h5_url();
                if (assessmentUrl != null && !assessmentUrl.isEmpty()) {
                    TextView assessmentReport = (TextView) mHeaderView.findViewById(R.id.tv_assessment_report_brand_details_header);
                    assessmentReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                Intent simpleH5Intent = new Intent(mContext, SimpleH5Act.class);
                                simpleH5Intent.putExtra("title", "1831品牌评估报告");
                                simpleH5Intent.putExtra("h5_url", assessmentUrl);
                                startActivity(simpleH5Intent);
                            }
                        }
                    });
                }
                String authentificationUrl = mBrandDetailsEntity.getAuthentication_h5_url();
                if (authentificationUrl != null && !authentificationUrl.isEmpty()) {
                    rlContainerCertify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                Intent certificatedIntent = new Intent(mContext, CertificationCertificateH5Act.class);
                                certificatedIntent.putExtra("title", "1831认证证书");
                                certificatedIntent.putExtra("h5_url", authentificationUrl);
                                certificatedIntent.putExtra("assessmentUrl",assessmentUrl);
                                startActivity(certificatedIntent);
                            }
                        }
                    });
                }
            }
        } else {
            rlContainerCertify.setVisibility(View.GONE);
        }
        String investSum = mBrandDetailsEntity.getSumMoney();
        // The value "无" hides the whole investment block; any other value, including null, goes to
        // the else branch.
        if ("无".equals(investSum)) {
            View rlContainerInvest = mHeaderView.findViewById(R.id.rl_container_invest_brand_details_header);
            rlContainerInvest.setVisibility(View.GONE);
        } else {
            TextView totalInvest = (TextView) mHeaderView.findViewById(R.id.tv_total_invest_brand_details_header);
            String investCost = mBrandDetailsEntity.getMin_money();
            if (investCost == null || investCost.isEmpty()) {
                investCost = "0";
            }
            // The sum is cut at "万" and the part before it shown. Example: "10万" gives "10", and
            // "5-10万" gives "5-10".
            String[] agentMoneys = investSum.split("万");
            // The minimum cost is the final argument here and falls back to "0" when the server
            // sends nothing.
            MyTextViewUtils.setHtmlTextVariableEnd(totalInvest, "", agentMoneys[0], "#e11a1b", investCost);
            TextView joinFee = (TextView) mHeaderView.findViewById(R.id.tv_join_fee_brand_details_header);
            MyTextViewUtils.setHtmlTextVariableEnd(joinFee, "加盟费：", mBrandDetailsEntity.getFranchise_fee(), "#333333", "未知");
            TextView promiseFund = (TextView) mHeaderView.findViewById(R.id.tv_bzj_brand_details_header);
            MyTextViewUtils.setHtmlTextVariableEnd(promiseFund, "保证金：", mBrandDetailsEntity.getDeposit(), "#333333", "未知");
            TextView deviceFee = (TextView) mHeaderView.findViewById(R.id.tv_device_fee_brand_details_header);
            MyTextViewUtils.setHtmlTextVariableEnd(deviceFee, "设备费：", mBrandDetailsEntity.getEquipment_fee(), "#333333", "未知");
            TextView otherFee = (TextView) mHeaderView.findViewById(R.id.tv_other_fee_brand_details_header);
            MyTextViewUtils.setHtmlTextVariableEnd(otherFee, "其他费用：", mBrandDetailsEntity.getOther_money(), "#333333", "未知");
        }
        TextView directStoreNumber = (TextView) mHeaderView.findViewById(R.id.tv_direct_store_brand_details_header);
        // Store counts get the unit "家" appended before display.
        MyTextViewUtils.setHtmlTextVariableEnd(directStoreNumber, "直营店：", mBrandDetailsEntity.getTotal_direct_store() + "家", "#333333", "未知");
        TextView joinStoreNumber = (TextView) mHeaderView.findViewById(R.id.tv_join_store_brand_details_header);
        MyTextViewUtils.setHtmlTextVariableEnd(joinStoreNumber, "加盟店：", mBrandDetailsEntity.getJoin_store() + "家", "#333333", "未知");
        TextView storeArea = (TextView) mHeaderView.findViewById(R.id.tv_store_area_brand_details_header);
        MyTextViewUtils.setHtmlTextVariableEnd(storeArea, "店铺面积：", mBrandDetailsEntity.getShop_acreage(), "#333333", "未知");
        TextView contacts = (TextView) mHeaderView.findViewById(R.id.tv_brand_contacts_brand_details_header);
        MyTextViewUtils.setHtmlTextVariableEnd(contacts, "联系人：", mBrandDetailsEntity.getCombiner(), "#333333", "未知");
        TextView investArea = (TextView) mHeaderView.findViewById(R.id.tv_invest_area_brand_details_header);
        MyTextViewUtils.setHtmlTextVariableEnd(investArea, "招商区域：", mBrandDetailsEntity.getJoin_area(), "#333333", "未知");
        // webview部分
        String projectIntroduce = mBrandDetailsEntity.getProject_introduce();
        // The introduction is shown in a web view only when non-empty; otherwise the label,
        // container and open/close row are all hidden.
        if (projectIntroduce != null && !projectIntroduce.isEmpty()) {
            mTvBrandIntroduce.setVisibility(View.VISIBLE);
            mWebViewContainer.setVisibility(View.VISIBLE);
            mLlOpenClose.setVisibility(View.VISIBLE);
            // Horizontal padding of 22 pixels around the web view.
            mWebViewContainer.setPadding(22, 0, 22, 0);
            // 设置 webView 缓存基本路径
            String dir = getApplicationContext().getCacheDir().getAbsolutePath() + "/webcache";
            // A new RudeWebView is created on each call, while isCantAddWeb lets only the first be
            // added to the container.
            mRudeWebView = new RudeWebView(mContext);
            WebSettings settings = mRudeWebView.getSettings();
            // The app's own user-agent suffix is appended to the default string so the page can
            // tell it runs inside the app.
            String userAgentString = settings.getUserAgentString() + ConstantTool.getCustomizeUseragent(mContext);
            settings.setUserAgentString(userAgentString);
            L.e("userAgentString - :" + settings.getUserAgentString());
            // App cache and database both live in webcache under the app cache directory; file
            // access is off and JavaScript on, which the bridge below needs.
            settings.setAppCachePath(dir);
            settings.setDatabasePath(dir);
            //设置是否启用缓存
            settings.setAppCacheEnabled(true);
            //Dom storage (本地存储)
            settings.setDomStorageEnabled(true);
            //总是允许SQL数据库
            settings.setDatabaseEnabled(true);
            //禁止文件访问
            settings.setAllowFileAccess(false);
            //javaScript可使用
            settings.setJavaScriptEnabled(true);
            //wideViewPort 是否一直显示
            settings.setUseWideViewPort(true);
            // 设置字体大小
            settings.setTextZoom(100);
            // Mixed-content mode exists from API 21, so older devices keep the default.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                // 混合内容使用兼容模式
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            //加载方式
            settings.setLoadWithOverviewMode(true);

            mRudeWebView.setWebChromeClient(new WebChromeClient());
            // Both error callbacks call super first; only the legacy overload below hides
            // anything.
            mRudeWebView.setWebViewClient(new MyWebViewClient(mRudeWebView) {
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // From Android M on this overload returns without hiding, so only earlier
                    // releases hide the introduction on a load error.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        return;
                    }
                    mTvBrandIntroduce.setVisibility(View.GONE);
                    mWebViewContainer.setVisibility(View.GONE);
                    mLlOpenClose.setVisibility(View.GONE);
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                }
            });
            // The raw introduction is wrapped into a full HTML document and then passed through a
            // replacement step before loading.
            String htmlData = HtmlUtil.getHtmlData(projectIntroduce);
            String htmlString = HtmlUtil.getReplaceString(htmlData);
            // A null base URL means relative links in the HTML have no base to resolve against.
            mRudeWebView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
            mRudeWebView.setDefaultHandler(new DefaultHandler());
            // The page can call "testMethod" through the JS bridge; a payload whose "data" is
            // "error" hides the introduction like a load failure.
            mRudeWebView.registerHandler("testMethod", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    try {
                        // getString throws when "data" is missing; the JSONException is only
                        // logged and the introduction stays visible.
                        JSONObject dataJsonObject = new JSONObject(data);
                        String dataReceive = dataJsonObject.getString("data");
                        // 判断webview的返回
                        if (dataReceive != null && "error".equals(dataReceive)) {
                            mTvBrandIntroduce.setVisibility(View.GONE);
                            mWebViewContainer.setVisibility(View.GONE);
                            mLlOpenClose.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Added once only; the container starts collapsed at two thirds of the screen height,
            // for example 1280 px on a 1920 px screen.
            if (isCantAddWeb) {
                mWebViewContainer.addView(mRudeWebView);
                int webHeight = ScreenUtils.getScreenHeight(mContext) * 2 / 3;
                mWebViewContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, webHeight));
                isCantAddWeb = false;
            }
            LinearLayout llClose = (LinearLayout) mHeaderView.findViewById(R.id.ll_close_web_brand_details_header);
            LinearLayout llOpen = (LinearLayout) mHeaderView.findViewById(R.id.ll_open_web_brand_details_header);
            // Collapse restores the two-thirds height, swaps the rows and scrolls the header so
            // the introduction label sits just under the title bar.
            llClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 收起webview
                    int webHeight = ScreenUtils.getScreenHeight(mContext) * 2 / 3;
                    mWebViewContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, webHeight));
                    llClose.setVisibility(View.GONE);
                    llOpen.setVisibility(View.VISIBLE);
                    // Offset is the title bar bottom minus the label top within the header.
                    // Example: label top 1500 and bar bottom 200 give -1300 at position 0.
                    mLinearLayoutManager.scrollToPositionWithOffset(0, -mTvBrandIntroduce.getTop() + mRlTitleBar.getBottom());

                }
            });
            // Expanding switches to WRAP_CONTENT so the whole introduction is shown; no scroll is
            // applied.
            llOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 展开webview
                    mWebViewContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    llClose.setVisibility(View.VISIBLE);
                    llOpen.setVisibility(View.GONE);
                }
            });
        } else {
            mTvBrandIntroduce.setVisibility(View.GONE);
            mWebViewContainer.setVisibility(View.GONE);
            mLlOpenClose.setVisibility(View.GONE);
        }

        // 统计浏览品牌
        if (intentType == null) {
            // The browse score, code "9", is sent only when no type extra was given, so preview
            // and other typed entries are not counted.
            MyTextViewUtils.performAddScore(mContext, "9", mProjectId, "浏览品牌", "", "");
        }
        // Stored for the brand share card; when null the previous value, "" at first, stays.
        String shareThumb = mBrandDetailsEntity.getSearch_list_img_1();
        if (shareThumb != null) {
            mShareThumbUrl = shareThumb;
        }
        // 网易IM
        registerUserInfoObserver();
        // Registers the NIM user-info observer, then requests the brand account's extension data
        // when an account id exists.
        String toAccountId = mBrandDetailsEntity.getToacctid();
        if (toAccountId != null && !toAccountId.isEmpty()) {
            UserInfoHelper.getUserExtension(toAccountId);
        }
    }

    // 品牌详情-其他数据
    private void setBrandOtherData() {
        // 加盟日记
        refreshJoinDiary();

        // 用户点评
        RecyclerView rvRemark = (RecyclerView) mHeaderView.findViewById(R.id.rv_remark_brand_details_header);
        // Fills the diary list first, then the remark list, then the first two review details from
        // mBrandDetailsOtherEntity. It runs again after a diary is published, so each step resets
        // what it shows.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvRemark.setLayoutManager(manager);
        // Shows the remark list when it has entries; otherwise the whole remark container is
        // hidden.
        mScoreLists = mBrandDetailsOtherEntity.getScore();
        boolean isShowRemark = mScoreLists != null && mScoreLists.size() > 0;
        if (isShowRemark) {
            mContainerRemark.setVisibility(View.VISIBLE);
            final BrandRemarkAdapter remarkAdapter = new BrandRemarkAdapter(mContext, mScoreLists);
            rvRemark.setAdapter(remarkAdapter);
            remarkAdapter.setOnItemClickCallBack(new BrandRemarkAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position) {
                    // Logged-out taps store the item position in LoginHelper; the login event
                    // returns it and performRemark uses it as the index.
                    boolean isLogin = !SharedPrefTool.getString(mContext, "personal", "token").isEmpty();
                    if (isLogin) {
                        performRemark(position);
                    } else {
                        LoginHelper loginHelper = new LoginHelper();
                        loginHelper.setLoginPosition(position);
                        loginHelper.login(NewBrandDetailsAct.this, "brandRemark");
                    }
                }
            });
        } else {
            mContainerRemark.setVisibility(View.GONE);
        }
        // The review-detail block is visible outside preview, but it can be hidden again below
        // when there are no details or the first detail has no content.
        if (intentType != null && !intentType.isEmpty()) {
            if ("BBrandManageActivity".equals(intentType)) {
                mRlContainerJoinRemark.setVisibility(View.GONE);
            } else {
                mRlContainerJoinRemark.setVisibility(View.VISIBLE);
            }
        } else {
            mRlContainerJoinRemark.setVisibility(View.VISIBLE);
        }
        RelativeLayout rllookall = (RelativeLayout) mHeaderView.findViewById(R.id.rl_look_all);
        TextView tvLookAll = (TextView) mHeaderView.findViewById(R.id.tv_more_join_remark_brand_details_header);
        ImageView ivLookAll = (ImageView) mHeaderView.findViewById(R.id.iv_join_remark_all);
        // The arrow opens the full review list for this project whatever the count.
        ivLookAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, JoinRemarkActivity.class);
                intent.putExtra("pid", mProjectId);
                startActivity(intent);
            }
        });
        // 点评条数
        String remarkNum = mBrandDetailsOtherEntity.getScore_details_num();
        // A non-empty count is shown in full-width brackets. Above 2 the "view all" row is shown
        // and made clickable; at 2 or below its visibility is left as is. A non-numeric count is
        // logged and changes nothing.
        boolean isRemarkNum = remarkNum != null && !remarkNum.isEmpty();
        if (isRemarkNum) {
            TextView remarkNumView = (TextView) mHeaderView.findViewById(R.id.tv_join_remark_num);
            remarkNumView.setText("（" + remarkNum + "）");
            try {
                int num = Integer.parseInt(remarkNum);
                if (num > 2) {
                    rllookall.setVisibility(View.VISIBLE);
                    tvLookAll.setText("查看全部加盟点评");
                    rllookall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, JoinRemarkActivity.class);
                            intent.putExtra("pid", mProjectId);
                            startActivity(intent);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            rllookall.setVisibility(View.GONE);
        }

        // 加盟点评
        List<BrandDetails160OtherBean.DataBean.ScoreDetailsBean> scoreDetails = mBrandDetailsOtherEntity.getScore_details();
        // Up to two details are rendered into two fixed header slots. Zero hides the first slot's
        // block, and fewer than two hide the second slot.
        final int scoreDetailsSize = scoreDetails != null ? scoreDetails.size() : 0;
        if (scoreDetailsSize > 0) {
            final BrandDetails160OtherBean.DataBean.ScoreDetailsBean scoreDetail = scoreDetails.get(0);
            if (scoreDetail != null) {
                // 点评头像
                ImageView remarkAvatar = (ImageView) mHeaderView.findViewById(R.id.iv_avatar_join_remark_brand_details_header);
                // The reviewer avatar gets the same circle transform as the brand logo; load
                // errors are only logged.
                String remarkAvatarUrl = scoreDetail.getLogo();
                RequestOptions requestOptions = new RequestOptions()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(new GlidePlaceholder().getPlaceholder())
                        .error(new GlidePlaceholder().getPlaceholder())
                        .transform(new GlideCircleTransform(mContext, 0, mContext.getResources().getColor(R.color.white)));
                try {
                    Glide.with(mContext)
                            .load(remarkAvatarUrl)
                            .apply(requestOptions)
                            .into(remarkAvatar);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Avatar and nickname taps both open the reviewer's homepage with this uid.
                final String remarkUid = scoreDetail.getUid();
                remarkAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        intent.putExtra("uid", remarkUid);
                        mContext.startActivity(intent);
                    }
                });
                TextView remarkName = (TextView) mHeaderView.findViewById(R.id.tv_name_join_remark_brand_details_header);
                MyTextViewUtils.setCommonText(remarkName, scoreDetail.getNickname(), "");
                remarkName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        intent.putExtra("uid", remarkUid);
                        mContext.startActivity(intent);
                    }
                });
                TextView user_level = (TextView) mHeaderView.findViewById(R.id.tv_remark_brand_details_header_user_level);
                MyTextViewUtils.setCommonText(user_level, scoreDetail.getGrade(), "");
                TextView user_resource = (TextView) mHeaderView.findViewById(R.id.tv_join_remark_brand_details_header_type);
                String type_name = scoreDetail.getType_name();
                // Non-empty type names get a leading "#", so "food" shows as "#food".
                if (type_name != null && !type_name.isEmpty()) {
                    type_name = "#" + type_name;
                }
                MyTextViewUtils.setCommonText(user_resource, type_name, "");
                CustomRatingBar ratingBar = (CustomRatingBar) mHeaderView.findViewById(R.id.rating_bar_remark_brand_details_header);
                // A star count that is not an integer is logged and the rating bar keeps its
                // previous value.
                String scoreNumber = scoreDetail.getStars_num();
                if (!scoreNumber.isEmpty()) {
                    try {
                        ratingBar.setStar(Integer.parseInt(scoreNumber));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                TextView date = (TextView) mHeaderView.findViewById(R.id.tv_date_join_remark_brand_details_header);
                MyTextViewUtils.setCommonText(date, scoreDetail.getPublish_time(), "");
                // 文字内容
                final TextView tvContent = (TextView) mHeaderView.findViewById(R.id.tv_content_join_remark_brand_details_header);
                final TextView tvContentExpand = (TextView) mHeaderView.findViewById(R.id.tv_join_remark_brand_expand);
                final TextView tvContentAll = (TextView) mHeaderView.findViewById(R.id.tv_join_remark_brand_content_all);
                final TextView tvContentCollapse = (TextView) mHeaderView.findViewById(R.id.tv_join_remark_brand_collapse_all);
                String strContent = scoreDetail.getContent();
                if (strContent != null && !strContent.isEmpty()) {
                    // Content is URL-decoded before display and fills both the truncated and the
                    // full text views.
                    String remarkContent = EncodeTool.urlDecode(strContent);
                    tvContent.setText(remarkContent);
                    tvContentAll.setText(remarkContent);
                    int length = remarkContent.length();
                    // The expand button is shown when the decoded text is MAX_LINE_COUNT (75)
                    // characters or longer. Example: 80 characters show it and 74 hide it.
                    if (MAX_LINE_COUNT > length) {
                        tvContentExpand.setVisibility(View.GONE);
                    } else {
                        tvContentExpand.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A detail with empty content hides the whole review-detail block, not just
                    // this entry.
                    mRlContainerJoinRemark.setVisibility(View.GONE);
                }
                // Tapping either text view opens the full review list rather than toggling.
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, JoinRemarkActivity.class);
                        intent.putExtra("pid", mProjectId);
                        startActivity(intent);
                    }
                });
                tvContentAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, JoinRemarkActivity.class);
                        intent.putExtra("pid", mProjectId);
                        startActivity(intent);
                    }
                });
                // Expand and collapse swap the truncated view and the full view and swap their
                // buttons, keeping exactly one pair visible.
                tvContentExpand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 展开
                        tvContent.setVisibility(View.GONE);
                        tvContentExpand.setVisibility(View.GONE);
                        tvContentAll.setVisibility(View.VISIBLE);
                        tvContentCollapse.setVisibility(View.VISIBLE);
                    }
                });
                tvContentCollapse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 收起
                        tvContent.setVisibility(View.VISIBLE);
                        tvContentExpand.setVisibility(View.VISIBLE);
                        tvContentAll.setVisibility(View.GONE);
                        tvContentCollapse.setVisibility(View.GONE);
                    }
                });

                // 点评缩略图
                ImageView ivThumb = (ImageView) mHeaderView.findViewById(R.id.iv_thumb_join_remark_brand_details_header);
                RecyclerView rvRemarkImg = (RecyclerView) mHeaderView.findViewById(R.id.rv_brand_details_header_img3);
                // One image shows a single rounded thumbnail, zero hides both views, and two or
                // three images fill a grid with as many columns and 10 units of spacing.
                List<String> imgs = scoreDetail.getScore_img();
                if (imgs != null) {
                    int imgsSize = imgs.size();
                    L.e("点评缩略图 - " + imgsSize);
                    if (imgsSize == 1) {
                        ivThumb.setVisibility(View.VISIBLE);
                        rvRemarkImg.setVisibility(View.GONE);
                        RequestOptions requestOptions1 = new RequestOptions()
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(new GlidePlaceholder().getPlaceholder())
                                .error(new GlidePlaceholder().getPlaceholder())
                                .transform(new GlideRoundTransform(mContext, 2));
                        try {
                            Glide.with(mContext)
                                    .load(imgs.get(0))
                                    .apply(requestOptions1)
                                    .into(ivThumb);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (imgsSize == 0) {
                        ivThumb.setVisibility(View.GONE);
                        rvRemarkImg.setVisibility(View.GONE);
                    } else {
                        ivThumb.setVisibility(View.GONE);
                        rvRemarkImg.setVisibility(View.VISIBLE);
                        BrandJoinRemarkAdapter remarkImgsAdapter = new BrandJoinRemarkAdapter(mContext, imgs);

                        // Existing decorations are removed first, because a reload after
                        // publishing a diary reuses this RecyclerView and would stack the spacing
                        // otherwise.
                        while (rvRemarkImg.getItemDecorationCount() > 0) {
                            rvRemarkImg.removeItemDecorationAt(0);
                        }
                        if (imgsSize == 2) {
                            rvRemarkImg.setLayoutManager(new GridLayoutManager(mContext, 2));
                            rvRemarkImg.addItemDecoration(new GridItemDecoration(2, 10));
                            rvRemarkImg.setAdapter(remarkImgsAdapter);
                        } else if (imgsSize == 3) {
                            rvRemarkImg.setLayoutManager(new GridLayoutManager(mContext, 3));
                            rvRemarkImg.addItemDecoration(new GridItemDecoration(3, 10));
                            rvRemarkImg.setAdapter(remarkImgsAdapter);
                        }
                    }
                } else {
                    ivThumb.setVisibility(View.GONE);
                    rvRemarkImg.setVisibility(View.GONE);
                }
            } else {
                mRlContainerJoinRemark.setVisibility(View.GONE);
            }
        } else {
            mRlContainerJoinRemark.setVisibility(View.GONE);
        }
        // 第二条记录
        RelativeLayout rlContainer2 = (RelativeLayout) mHeaderView.findViewById(R.id.ll_container_join_remark_brand_details_header2);
        // The second slot repeats the first slot's rendering with the views whose ids end in "2";
        // only empty content hides this slot alone.
        if (scoreDetailsSize > 1) {
            rlContainer2.setVisibility(View.VISIBLE);
            final BrandDetails160OtherBean.DataBean.ScoreDetailsBean scoreDetail1 = scoreDetails.get(1);
            if (scoreDetail1 != null) {
                // 点评头像
                ImageView remarkAvatar = (ImageView) mHeaderView.findViewById(R.id.iv_avatar_join_remark_brand_details_header2);
                String remarkAvatarUrl = scoreDetail1.getLogo();
                RequestOptions requestOptions = new RequestOptions().dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(new GlidePlaceholder().getPlaceholder())
                        .error(new GlidePlaceholder().getPlaceholder())
                        .transform(new GlideCircleTransform(mContext, 0, mContext.getResources().getColor(R.color.white)));
                try {
                    Glide.with(mContext)
                            .load(remarkAvatarUrl)
                            .apply(requestOptions)
                            .into(remarkAvatar);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String remarkUid = scoreDetail1.getUid();
                remarkAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        intent.putExtra("uid", remarkUid);
                        mContext.startActivity(intent);
                    }
                });
                TextView remarkName = (TextView) mHeaderView.findViewById(R.id.tv_name_join_remark_brand_details_header2);
                MyTextViewUtils.setCommonText(remarkName, scoreDetail1.getNickname(), "");
                remarkName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        intent.putExtra("uid", remarkUid);
                        mContext.startActivity(intent);
                    }
                });
                TextView user_level = (TextView) mHeaderView.findViewById(R.id.tv_remark_brand_details_header_user_level2);
                MyTextViewUtils.setCommonText(user_level, scoreDetail1.getGrade(), "");
                TextView user_resource = (TextView) mHeaderView.findViewById(R.id.tv_join_remark_brand_details_header_type2);
                String type_name = scoreDetail1.getType_name();
                if (type_name != null && !type_name.isEmpty()) {
                    type_name = "#" + type_name;
                }
                MyTextViewUtils.setCommonText(user_resource, type_name, "");
                CustomRatingBar ratingBar = (CustomRatingBar) mHeaderView.findViewById(R.id.rating_bar_remark_brand_details_header2);
                String scoreNumber = scoreDetail1.getStars_num();
                if (!scoreNumber.isEmpty()) {
                    try {
                        ratingBar.setStar(Integer.parseInt(scoreNumber));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                TextView date = (TextView) mHeaderView.findViewById(R.id.tv_date_join_remark_brand_details_header2);
                MyTextViewUtils.setCommonText(date, scoreDetail1.getPublish_time(), "");
                // 文字内容
                final TextView tvContent = (TextView) mHeaderView.findViewById(R.id.tv_content_join_remark_brand_details_header2);
                final TextView tvContentExpand = (TextView) mHeaderView.findViewById(R.id.tv_join_remark_brand_expand2);
                final TextView tvContentAll = (TextView) mHeaderView.findViewById(R.id.tv_join_remark_brand_content_all2);
                final TextView tvContentCollapse = (TextView) mHeaderView.findViewById(R.id.tv_join_remark_brand_collapse_all2);
                String strContent = scoreDetail1.getContent();
                if (strContent != null && !strContent.isEmpty()) {
                    String remarkContent = EncodeTool.urlDecode(strContent);
                    tvContent.setText(remarkContent);
                    tvContentAll.setText(remarkContent);
                    int length = remarkContent.length();
                    if (MAX_LINE_COUNT > length) {
                        tvContentExpand.setVisibility(View.GONE);
                    } else {
                        tvContentExpand.setVisibility(View.VISIBLE);
                    }
                } else {
                    rlContainer2.setVisibility(View.GONE);
                }
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, JoinRemarkActivity.class);
                        intent.putExtra("pid", mProjectId);
                        startActivity(intent);
                    }
                });
                tvContentAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, JoinRemarkActivity.class);
                        intent.putExtra("pid", mProjectId);
                        startActivity(intent);
                    }
                });
                tvContentExpand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 展开
                        tvContent.setVisibility(View.GONE);
                        tvContentExpand.setVisibility(View.GONE);
                        tvContentAll.setVisibility(View.VISIBLE);
                        tvContentCollapse.setVisibility(View.VISIBLE);
                    }
                });
                tvContentCollapse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 收起
                        tvContent.setVisibility(View.VISIBLE);
                        tvContentExpand.setVisibility(View.VISIBLE);
                        tvContentAll.setVisibility(View.GONE);
                        tvContentCollapse.setVisibility(View.GONE);
                    }
                });

                // 点评缩略图
                ImageView ivThumb = (ImageView) mHeaderView.findViewById(R.id.iv_thumb_join_remark_brand_details_header2);
                RecyclerView rvRemarkImg = (RecyclerView) mHeaderView.findViewById(R.id.rv_brand_details_header_img32);
                List<String> imgs = scoreDetail1.getScore_img();
                if (imgs != null) {
                    int imgsSize = imgs.size();
                    L.e("点评缩略图 - " + imgsSize);
                    if (imgsSize == 1) {
                        ivThumb.setVisibility(View.VISIBLE);
                        rvRemarkImg.setVisibility(View.GONE);
                        RequestOptions requestOptions1 = new RequestOptions()
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(new GlidePlaceholder().getPlaceholder())
                                .error(new GlidePlaceholder().getPlaceholder())
                                .transform(new GlideRoundTransform(mContext, 2));
                        try {
                            Glide.with(mContext)
                                    .load(imgs.get(0))
                                    .apply(requestOptions1)
                                    .into(ivThumb);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (imgsSize == 0) {
                        ivThumb.setVisibility(View.GONE);
                        rvRemarkImg.setVisibility(View.GONE);
                    } else {
                        ivThumb.setVisibility(View.GONE);
                        rvRemarkImg.setVisibility(View.VISIBLE);
                        BrandJoinRemarkAdapter remarkImgsAdapter = new BrandJoinRemarkAdapter(mContext, imgs);

                        while (rvRemarkImg.getItemDecorationCount() > 0) {
                            rvRemarkImg.removeItemDecorationAt(0);
                        }
                        if (imgsSize == 2) {
                            rvRemarkImg.setLayoutManager(new GridLayoutManager(mContext, 2));
                            rvRemarkImg.addItemDecoration(new GridItemDecoration(2, 10));
                            rvRemarkImg.setAdapter(remarkImgsAdapter);
                        } else if (imgsSize == 3) {
                            rvRemarkImg.setLayoutManager(new GridLayoutManager(mContext, 3));
                            rvRemarkImg.addItemDecoration(new GridItemDecoration(3, 10));
                            rvRemarkImg.setAdapter(remarkImgsAdapter);
                        }
                    }
                } else {
                    ivThumb.setVisibility(View.GONE);
                    rvRemarkImg.setVisibility(View.GONE);
                }
            } else {
                rlContainer2.setVisibility(View.GONE);
            }
        } else {
            rlContainer2.setVisibility(View.GONE);
        }
    }

    // 设置猜你喜欢
    private void setGuessLike(BrandDetails160LikeBean.DataBean data) {
        // An empty or null list hides the section; otherwise it is shown except in preview, and
        // the adapter is rebuilt with the new list.
        List<BrandDetails160LikeBean.DataBean.LikeProjectBean> likeProjectBeans = data.getLike_project();
        if (likeProjectBeans != null && likeProjectBeans.size() > 0) {
            if (intentType != null && !intentType.isEmpty()) {
                if ("BBrandManageActivity".equals(intentType)) {
                    mLlContainerGuessLike.setVisibility(View.GONE);
                }else {
                    mLlContainerGuessLike.setVisibility(View.VISIBLE);
                }
            }else {
                mLlContainerGuessLike.setVisibility(View.VISIBLE);
            }

            RecyclerView rvGuessLike = (RecyclerView) mHeaderView.findViewById(R.id.rv_guess_like_brand_details_header);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            rvGuessLike.setLayoutManager(layoutManager);
            BrandGuessAdapter guessLikeAdapter = new BrandGuessAdapter(mContext, likeProjectBeans);
            rvGuessLike.setAdapter(guessLikeAdapter);
        } else {
            mLlContainerGuessLike.setVisibility(View.GONE);
        }
    }

    /******************************** 网易IM start ****************************************/
    private void registerUserInfoObserver() {
        // One observer is created per screen and registered with true; unregisterUserInfoObserver
        // passes the same observer with false.
        if (uinfoObserver == null) {
            uinfoObserver = new UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    String accountId = mBrandDetailsEntity.getToacctid();
                    if (accountId != null) {
                        accounts.contains(accountId);
                    }
                }
            };
        }
        NimUIKit.getUserInfoObservable().registerObserver(uinfoObserver, true);
    }

    private void unregisterUserInfoObserver() {
        if (uinfoObserver != null) {
            // Passing false to registerObserver detaches the observer; called from onDestroy.
            NimUIKit.getUserInfoObservable().registerObserver(uinfoObserver, false);
        }
    }

    /******************************** 加盟日记 start ****************************************/
    private BrandDetailsDiaryAdapter mDiaryAdapter;

    /**
     * Replaces mDiaryDatas with the server list, shows the section except in preview, and builds a
     * fresh adapter whose item callbacks dispatch on the tapped view id.
     */
    private void refreshJoinDiary() {
        // 获取加盟数据
        mDiaryDatas = mBrandDetailsOtherEntity.getDiary_data();
        if (mDiaryDatas != null && mDiaryDatas.size() > 0) {
            // 显示模块
            if (intentType != null && !intentType.isEmpty()) {
                if ("BBrandManageActivity".equals(intentType)) {
                    mLlContainerDiary.setVisibility(View.GONE);
                }else {
                    mLlContainerDiary.setVisibility(View.VISIBLE);
                }
            }else {
                mLlContainerDiary.setVisibility(View.VISIBLE);
            }
            // The adapter receives this activity as well as the context, and the same list object
            // stays in mDiaryDatas, so in-place bean updates show after notifyItemChanged.
            mDiaryAdapter = new BrandDetailsDiaryAdapter(this, mContext, mDiaryDatas);
            mDiaryRecycleView.setAdapter(mDiaryAdapter);
            mDiaryAdapter.setOnItemClickCallBack(new BrandDetailsDiaryAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position) {
                    // Entries or diaries that are null make the tap do nothing.
                    DiaryData data = mDiaryDatas.get(position);
                    if (data != null) {
                        DiaryData.DiaryBean entity = data.getDiary();
                        if (entity != null) {
                            final String did = entity.getDid();
                            // Views without a case of their own, such as avatar and nickname, fall
                            // to default and open that author's diary list.
                            switch (view.getId()) {
                                // 头像和昵称
                                default:
                                    Intent nickNameIntent = new Intent(mContext, HisDiaryListActivity.class);
                                    nickNameIntent.putExtra("other_uid", entity.getUid());
                                    nickNameIntent.putExtra("type", "CommunityDiaryFragment");
                                    startActivity(nickNameIntent);
                                    break;
                                //点击地址跳转到地图可选位置
                                case R.id.community_diary_address:
                                    // The map opens only when both coordinates are non-empty; they
                                    // are parsed with Double.parseDouble.
                                    String strLongitude = entity.getLongitude();
                                    String strLatitude = entity.getLatitude();
                                    if (strLongitude != null && !strLongitude.isEmpty()) {

                                        if (strLatitude != null && !strLatitude.isEmpty()) {
                                            double dLongitude = Double.parseDouble(strLongitude);
                                            double dLatitude = Double.parseDouble(strLatitude);

                                            Intent intent = new Intent(mContext, MapCenterActivity.class);
                                            intent.putExtra("longitude", dLongitude);
                                            intent.putExtra("latitude", dLatitude);
                                            startActivity(intent);
                                        }
                                    }
                                    break;
                                //点击分享
                                case R.id.iv_community_diary_share:
                                    // Diaries with empty content are not shared. The content is
                                    // URL-decoded into the description and the first image, or "",
                                    // becomes the thumbnail.
                                    String content = entity.getContent();
                                    if (content != null && !content.isEmpty()) {
                                        String brandName = entity.getBrand_name();
                                        String nickName = entity.getNickname();
                                        String encodeUrl = EncodeTool.urlDecode(content);
                                        String imgUrl = (entity.getImg() != null && !entity.getImg().isEmpty()) ? entity.getImg().get(0) : "";
                                        shareDiary(did, brandName, nickName, encodeUrl, imgUrl, position);
                                    }
                                    break;
                                // 点赞
                                case R.id.ll_community_diary_like:
                                    // Like state 1 removes the like and 2 adds it; any other value
                                    // does nothing.
                                    int status = entity.getIs_like();
                                    if (1 == status) {
                                        deleteLike(position);
                                    } else if (2 == status) {
                                        addLike(position);
                                    }
                                    break;
                                // 评论
                                case R.id.ll_community_diary_comment:
                                    // Started with request code 300, while onActivityResult acts
                                    // only on BRAND_TO_JOINDIARY.
                                    Intent toComment = new Intent(mContext, DiaryDetailsActivity.class);
                                    toComment.putExtra("did", did);
                                    toComment.putExtra("position", position);
                                    toComment.putExtra("name", "HomeFragment");
                                    toComment.putExtra("type", "CommunityDiaryFragment");
                                    startActivityForResult(toComment, 300);
                                    break;
                                // 关注/取消关注
                                case R.id.tv_community_diary_attention:
                                    // Follow state "1" unfollows and "2" follows. When logged out,
                                    // login starts with an empty key, so no action resumes
                                    // afterwards.
                                    boolean isLogin = !SharedPrefTool.getString(mContext, "personal", "token").isEmpty();
                                    if (isLogin) {
                                        String relation = entity.getIs_follow();
                                        if ("1".equals(relation)) {
                                            cancelAttention(position);
                                        } else if ("2".equals(relation)) {
                                            creatAttention(position);
                                        }
                                    } else {
                                        new LoginHelper().login(NewBrandDetailsAct.this, "");
                                    }
                                    break;
                            }
                        }
                    }

                }
            });
            // More than two diaries show the "see more" link; a count that is not an integer is
            // treated as 0 and leaves it hidden.
            String diaryNum = mBrandDetailsOtherEntity.getDiary_num();
            if (diaryNum != null && !diaryNum.isEmpty()) {
                try {
                    int num;
                    try {
                        num = Integer.parseInt(diaryNum);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        num = 0;
                    }
                    if (num > 2) {
                        mSeeMoreDiary.setVisibility(View.VISIBLE);
                        mSeeMoreDiary.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, SeeAllDiaryAct.class);
                                intent.putExtra("pid", mProjectId);
                                startActivity(intent);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            mLlContainerDiary.setVisibility(View.GONE);
        }
    }

    /******************************** 推荐加盟商 start ****************************************/

    private void performRemark(int position) {
        // The selected score entry goes to PublishRemarkAct with the project id; a null entry only
        // shows a toast.
        JoinRemarkDetailsBean.DataBean scoreEntity = mScoreLists.get(position);
        if (scoreEntity != null) {
            Intent intent = new Intent(mContext, PublishRemarkAct.class);
            intent.putExtra("pid", mProjectId);
            intent.putExtra("score", scoreEntity);
            mContext.startActivity(intent);
        } else {
            ToastUtil.show(mContext, "扶持数据出错了");
        }
    }

    /**
     * Builds the phone dialog. The switch reflects and writes the stored number-protection flag,
     * and the call button requests a number for this project and opens the dialer with it.
     */
    private void performPrivacyPhone() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_privacv_phone, null);
        AlertDialog alertDialog = new AlertDialogProxy(this, dialogView).create();
        // 查找控件
        Switch switchPrivacvPhone = (Switch) dialogView.findViewById(R.id.switch_phone);
        TextView tvPrivacvPhoneWarn = (TextView) dialogView.findViewById(R.id.privacv_phone_warn);
        // The stored flag is written on every toggle, before any call is made, so closing the
        // dialog keeps the change.
        boolean isPrivacyNumber = SharedPrefTool.getBoolean(mContext, "personal", "number_protect_state");
        switchPrivacvPhone.setChecked(isPrivacyNumber);
        if (isPrivacyNumber) {
            tvPrivacvPhoneWarn.setText("已开启号码保护");
        } else {
            tvPrivacvPhoneWarn.setText("未开启号码保护");
        }
        switchPrivacvPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPrefTool.putBoolean(mContext, "personal", "number_protect_state", isChecked);
                if (isChecked) {
                    tvPrivacvPhoneWarn.setText("已开启号码保护");
                } else {
                    tvPrivacvPhoneWarn.setText("未开启号码保护");
                }
            }
        });
        dialogView.findViewById(R.id.privacv_phone_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.privacv_phone_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tm = DataTool.getYMDMS(System.currentTimeMillis());
                String token = SharedPrefTool.getString(mContext, "personal", "token");
                // Signed with token + timestamp rather than pid + timestamp like the brand data
                // requests.
                OkGo.<String>post(AppApi.SYM_SERVICE)
                        .params("transid", AppApi.BRAND_PRIVACY_PHONE)
                        .params("token", token)
                        .params("pid", mProjectId)
                        .params("submittime", tm)
                        .params("signature", EncryptTool.encryptMD5ToString(token + tm, AppApi.SECRET_KEY))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                L.e(response.body());
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    String respCode = jsonObject.optString("respcode");
                                    String respMsg = jsonObject.optString("resmsg");
                                    if ("000".equals(respCode)) {
                                        PrivacyPhoneBean privacyPhoneBean = JsonToObjectUtils.json2PrivacyPhone(response.body());
                                        if (privacyPhoneBean != null) {
                                            String phone = privacyPhoneBean.getData();
                                            // Only a number that passes RegexTool.isMobile is
                                            // used; any other value, a null bean or code "411"
                                            // shows the "phone empty" toast.
                                            if (phone != null && RegexTool.isMobile(phone)) {
                                                // ACTION_DIAL only fills the number into the dialer;
                                                // the user still places the call. The score entry,
                                                // code "12", is sent right after and the dialog
                                                // closes.
                                                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
                                                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(phoneIntent);
                                                // 隐私电话-积分规则12
                                                MyTextViewUtils.performAddScore(mContext, "12", mProjectId, "电话咨询品牌", "", "");
                                                alertDialog.dismiss();
                                            } else {
                                                ToastUtil.show(mContext, "电话为空");
                                            }
                                        } else {
                                            ToastUtil.show(mContext, "电话为空");
                                        }
                                    } else if ("411".equals(respCode)) {
                                        ToastUtil.show(mContext, "电话为空");
                                    } else {
                                        ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ErrorToastProxy.obtainDataError(mContext, "");
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                ErrorToastProxy.obtainNetError(mContext, "隐私电话");
                            }
                        });
            }
        });
        alertDialog.show();
    }

    private void performChat() {
        String myAccountId = SharedPrefTool.getString(getApplicationContext(), "personal", "wyAccId");
        String brandAccountId = mBrandDetailsEntity.getToacctid();
        // Needs the user's NIM account from preferences. With the brand's account too, a session
        // opens and score "13" is reported, except when both accounts are equal, where nothing
        // happens.
        if (myAccountId != null && !myAccountId.isEmpty()) {
            if (brandAccountId != null && !brandAccountId.isEmpty()) {
                if (!myAccountId.equals(brandAccountId)) {
                    SessionHelper.startMyP2PSession(mContext, brandAccountId, "C2B", true);
                    // 实时商谈--积分规则13
                    MyTextViewUtils.performAddScore(mContext, "13", mProjectId, "在线咨询品牌", "", "");
                }
            } else {
                ToastUtil.show(mContext, "会话建立失败,请稍后重试");
            }
        } else {
            // 进行网易云IM云端注册
            Intent loginStartIntent = new Intent(getApplicationContext(), LoginImService.class);
            // With no NIM account the registration task starts in LoginImService and the user is
            // asked to retry; the session is not opened now.
            Bundle bundle = new Bundle();
            bundle.putString("taskType", "registerImAccount");
            loginStartIntent.putExtras(bundle);
            startService(loginStartIntent);
            ToastUtil.show(mContext, "会话建立失败,请稍后重试");
        }
    }

    /********************************* 点赞 取消点赞 start ************************************/
    // 点赞功能
    private void addLike(int position) {
        // The login check repeats here because this also runs from the login event. A logged-out
        // call stores the position and resumes through "brandDetailsAddLike".
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        boolean isLogin = !token.isEmpty();
        if (isLogin) {
            String tm = DataTool.getYMDMS(System.currentTimeMillis());
            // The diary bean is taken before sending so the callback updates the same object the
            // adapter shows.
            DiaryData.DiaryBean diaryBean = mDiaryDatas.get(position).getDiary();
            String str = "";
            String did = diaryBean.getDid();
            if (did != null) {
                str = did;
            }
            final String businessId = str;
            // Like request keyed by diary id and signed with token + timestamp.
            OkGo.<String>post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.CREAT_LIKE)
                    .params("token", token)
                    .params("did", businessId)
                    .params("submittime", tm)
                    .params("signature", EncryptTool.encryptMD5ToString(token + tm, AppApi.SECRET_KEY))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            L.e("/执行点赞---" + response.body());
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response.body());
                                String respCode = jsonObject.getString("respcode");
                                String respMsg = jsonObject.optString("resmsg");
                                L.e(respCode);
                                // On "000" the bean is set to liked (1) with the returned avatars
                                // and count, the row is refreshed with payload "orz" and score "5"
                                // is reported; a null bean gives no feedback.
                                if ("000".equals(respCode)) {
                                    LikeHeadBean head = JsonToObjectUtils.json2LikeHeadData(response.body());
                                    if (head != null) {
                                        List<String> headImgs = head.getData().getLike_logo();
                                        String likeNumber = head.getData().getLike_num();
                                        diaryBean.setIs_like(1); // 已点赞
                                        diaryBean.setLike_logo(headImgs);
                                        diaryBean.setLike_num(likeNumber);
                                        mDiaryAdapter.notifyItemChanged(position, "orz");
                                        ToastUtil.show(mContext, "点赞成功");
                                        // 点赞社区日记-积分规则5
                                        MyTextViewUtils.performAddScore(mContext, "5", businessId, "点赞日记", "", "");
                                    }
                                } else {
                                    ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ErrorToastProxy.obtainDataError(mContext, "点赞");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ErrorToastProxy.obtainNetError(mContext, "点赞");
                        }
                    });

        } else {
            // The position survives the login round trip through LoginHelper and comes back in the
            // event.
            LoginHelper loginHelper = new LoginHelper();
            loginHelper.setLoginPosition(position);
            loginHelper.login(NewBrandDetailsAct.this, "brandDetailsAddLike");
        }
    }

    // 取消点赞
    private void deleteLike(int position) {
        // Mirror of addLike with state 2. When the server returns no like data, the bean is reset
        // to no avatars and count "0".
        L.e("取消点赞的position--- " + position);
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        boolean isLogin = !token.isEmpty();
        if (isLogin) {
            String tm = DataTool.getYMDMS(System.currentTimeMillis());
            DiaryData.DiaryBean diaryBean = mDiaryDatas.get(position).getDiary();
            String str = "";
            String did = diaryBean.getDid();
            if (did != null) {
                str = did;
            }
            OkGo.<String>post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.DELETE_LIKE)
                    .params("token", token)
                    .params("did", str)
                    .params("submittime", tm)
                    .params("signature", EncryptTool.encryptMD5ToString(token + tm, AppApi.SECRET_KEY))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            L.e("/取消点赞---" + response.body());
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response.body());
                                String respCode = jsonObject.getString("respcode");
                                if ("000".equals(respCode)) {
                                    LikeHeadBean head = JsonToObjectUtils.json2LikeHeadData(response.body());
                                    if (head != null) {
                                        List<String> headImgs = head.getData().getLike_logo();
                                        String likeNumber = head.getData().getLike_num();
                                        diaryBean.setIs_like(2); //未点赞
                                        diaryBean.setLike_logo(headImgs);
                                        diaryBean.setLike_num(likeNumber);
                                        mDiaryAdapter.notifyItemChanged(position, "orz");
                                        ToastUtil.show(mContext, "取消成功");
                                    } else {
                                        ArrayList<String> arrayList = new ArrayList<>();
                                        diaryBean.setIs_like(2); //未点赞
                                        diaryBean.setLike_logo(arrayList);
                                        diaryBean.setLike_num("0");
                                        mDiaryAdapter.notifyItemChanged(position, "orz");
                                        ToastUtil.show(mContext, "取消成功");
                                    }
                                } else {
                                    String respMsg = jsonObject.optString("resmsg");
                                    ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ErrorToastProxy.obtainDataError(mContext, "");
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ErrorToastProxy.obtainNetError(mContext, "");
                        }
                    });
        } else {
            LoginHelper loginHelper = new LoginHelper();
            loginHelper.setLoginPosition(position);
            loginHelper.login(NewBrandDetailsAct.this, "brandDetailsDeleteLike");
        }

    }

    // 取消关注
    private void cancelAttention(int position) {
        L.e("关注position -- " + position);
        String tm = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        // The author's uid is both the target and part of the signature, uid + token + timestamp.
        String to_uid = mDiaryDatas.get(position).getDiary().getUid();
        DiaryData.DiaryBean diaryBean = mDiaryDatas.get(position).getDiary();
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.CANCEL_ATTENTION)
                .params("to_uid", to_uid)
                .params("token", token)
                .params("submittime", tm)
                .params("signature", EncryptTool.encryptMD5ToString(to_uid + token + tm, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("取消关注(M051)- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            // On "000" the bean is set to not following ("2") and only that row is
                            // refreshed.
                            if ("000".equals(respCode)) {
                                diaryBean.setIs_follow("2");
                                mDiaryAdapter.notifyItemChanged(position, "orz");
                                ToastUtil.show(mContext, "取消关注");
                            } else {
                                String respMsg = jsonObject.optString("resmsg");
                                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }
                });
    }

    //添加关注
    private void creatAttention(int position) {
        // Mirror of cancelAttention: on "000" the bean becomes following ("1") and score "3" is
        // reported with the project id as the business id.
        L.e("关注position -- " + position);
        String tm = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String uid = mDiaryDatas.get(position).getDiary().getUid();
        // M050 -- 创建关注
        DiaryData.DiaryBean diaryBean = mDiaryDatas.get(position).getDiary();
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.CREAT_ATTENTION)
                .params("to_uid", uid)
                .params("token", token)
                .params("submittime", tm)
                .params("signature", EncryptTool.encryptMD5ToString(uid + token + tm, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("创建关注(M050)- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            if ("000".equals(respCode)) {
                                diaryBean.setIs_follow("1"); // 已关注
                                mDiaryAdapter.notifyItemChanged(position, "orz");
                                ToastUtil.show(mContext, "关注成功");
                                // 关注社区用户-积分规则3
                                MyTextViewUtils.performAddScore(mContext, "3", mProjectId, "关注", "", "");
                            } else {
                                String respMsg = jsonObject.optString("resmsg");
                                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }
                });
    }

    /******************************** 收藏列表 start ***************************************/
    // 获取收藏状态
    private void getCollectionStatus() {
        // Skipped entirely when there is no personal token, so logged-out users keep the
        // unselected icon.
        String tm = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        // Asks for collection type 1 with the project id sent as "did"; every failure is silent.
        if (!token.isEmpty()) {
            OkGo.<String>post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.BRAND_COLLECTION_STATUS)
                    .params("token", token)
                    .params("did", mProjectId)
                    .params("type", 1)
                    .params("submittime", tm)
                    .params("signature", EncryptTool.encryptMD5ToString(token + tm, AppApi.SECRET_KEY))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            L.e("获取收藏状态--" + response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String respCode = jsonObject.optString("respcode");
                                if ("000".equals(respCode)) {
                                    BrandCollectionStatus brandCollectionStatus = JsonToObjectUtils.json2BrandCollectionStatus(response.body());
                                    if (brandCollectionStatus != null) {
                                        BrandCollectionStatus.CollectionStatusEntity collectionStatusEntity = brandCollectionStatus.getData();
                                        if (collectionStatusEntity != null) {
                                            initCollectionIcon(collectionStatusEntity);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                        }
                    });
        }
    }

    private void initCollectionIcon(BrandCollectionStatus.CollectionStatusEntity collectionStatusEntity) {
        // Any non-empty status is stored, but only "0" changes the icon, to the selected white
        // one.
        String collectionStatus = collectionStatusEntity.getIs_dele();
        if (collectionStatus != null && !collectionStatus.isEmpty()) {
            if ("0".equals(collectionStatus)) {
                mIvCollection.setImageResource(R.drawable.brand_details_collection_selected_white_icon);
            }
            mCollectionStatus = collectionStatus;
        }
    }

    // 添加收藏状态--type=1
    private void addCollection() {
        // Sends is_dele 0 for type 1. Logged-out users go to login with "brandAddCollection",
        // which calls this again.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        boolean isLogin = !token.isEmpty();
        if (isLogin) {
            String tm = DataTool.getYMDMS(System.currentTimeMillis());
            OkGo.<String>post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.BRAND_OPERATE_COLLECTION)
                    .params("token", token)
                    .params("did", mProjectId)
                    .params("type", 1)
                    .params("is_dele", 0)
                    .params("submittime", tm)
                    .params("signature", EncryptTool.encryptMD5ToString(token + tm, AppApi.SECRET_KEY))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            L.e(response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String respCode = jsonObject.optString("respcode");
                                String respMsg = jsonObject.optString("resmsg");
                                // The icon follows the saved scroll state: before any scroll or
                                // while the banner is less than half gone it is white at the
                                // current alpha; past half it is black at that alpha; once the
                                // module passes the window top it is opaque black.
                                if ("000".equals(respCode)) {
                                    // 根据当前滑动位置选择图标
                                    if (isFirstScroll || mRlBrandModule1TempY > 0) {
                                        if (isFirstScroll || -mBannerTempY < halfHeight) {
                                            mIvCollection.setImageResource(R.drawable.brand_details_collection_selected_white_icon);
                                            mIvCollection.setImageAlpha(alpha);
                                        } else {
                                            mIvCollection.setImageResource(R.drawable.brand_details_collection_selected_black_icon);
                                            mIvCollection.setImageAlpha(alpha);
                                        }
                                    } else {
                                        mIvCollection.setImageResource(R.drawable.brand_details_collection_selected_black_icon);
                                        mIvCollection.setImageAlpha(255);
                                    }
                                    mCollectionStatus = "0"; //收藏
                                    // Every callback path re-enables the icon that the click
                                    // handler disabled.
                                    mIvCollection.setEnabled(true);
                                    ToastUtil.show(mContext, "收藏成功");
                                } else {
                                    mIvCollection.setEnabled(true);
                                    ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mIvCollection.setEnabled(true);
                                ErrorToastProxy.obtainDataError(mContext, "");
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            mIvCollection.setEnabled(true);
                            ErrorToastProxy.obtainNetError(mContext, "");
                        }
                    });
        } else {
            new LoginHelper().login(NewBrandDetailsAct.this, "brandAddCollection");
        }
    }

    // 取消收藏状态
    private void deleteCollection() {
        // Same request as addCollection with is_dele 1; success stores "1" and picks the
        // unselected icon by the same scroll rules.
        final String token = SharedPrefTool.getString(mContext, "personal", "token");
        boolean isLogin = !token.isEmpty();
        if (isLogin) {
            String tm = DataTool.getYMDMS(System.currentTimeMillis());
            OkGo.<String>post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.BRAND_OPERATE_COLLECTION)
                    .params("token", token)
                    .params("did", mProjectId)
                    .params("type", 1)
                    .params("is_dele", 1)
                    .params("submittime", tm)
                    .params("signature", EncryptTool.encryptMD5ToString(token + tm, AppApi.SECRET_KEY))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            L.e("取消收藏 --- " + response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String respCode = jsonObject.optString("respcode");
                                String respMsg = jsonObject.optString("resmsg");
                                if ("000".equals(respCode)) {
                                    // 根据当前滑动位置选择图标
                                    if (isFirstScroll || mRlBrandModule1TempY > 0) {
                                        if (isFirstScroll || -mBannerTempY < halfHeight) {
                                            mIvCollection.setImageResource(R.drawable.brand_details_collection_unselected_white_icon);
                                            mIvCollection.setImageAlpha(alpha);
                                        } else {
                                            mIvCollection.setImageResource(R.drawable.brand_details_collection_unselected_black_icon);
                                            mIvCollection.setImageAlpha(alpha);
                                        }
                                    } else {
                                        mIvCollection.setImageResource(R.drawable.brand_details_collection_unselected_black_icon);
                                        mIvCollection.setImageAlpha(255);
                                    }
                                    mCollectionStatus = "1"; // 未收藏
                                    mIvCollection.setEnabled(true);
                                    ToastUtil.show(mContext, "取消收藏");
                                } else {
                                    mIvCollection.setEnabled(true);
                                    ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mIvCollection.setEnabled(true);
                                ErrorToastProxy.obtainDataError(mContext, "");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            mIvCollection.setEnabled(true);
                            ErrorToastProxy.obtainNetError(mContext, "");
                        }
                    });
        } else {
            new LoginHelper().login(NewBrandDetailsAct.this, "brandDeleteCollection");
        }
    }

    private void refreshContractTime() {
        // Runs on every open, even with an empty token; failures are silent.
        String tm = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.CHECK_TOKEN)
                .params("token", token)
                .params("submittime", tm)
                .params("signature", EncryptTool.encryptMD5ToString(token + tm, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("验证token" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            // On success contract_time, p_is_open, p_brand_name and p_logo are
                            // saved under "personal", each only when non-null; goPublishDiary
                            // reads contract_time.
                            if ("000".equals(respCode)) {
                                VerifyTokenBean verifyTokenBean = JsonToObjectUtils.json2VerifyTokenBean(response.body());
                                if (verifyTokenBean != null) {
                                    String contractTime = verifyTokenBean.getContract_time();
                                    if (contractTime != null) {
                                        SharedPrefTool.putString(mContext, "personal", "contract_time", contractTime);
                                    }
                                    String isOpen = verifyTokenBean.getP_is_open();
                                    if (isOpen != null) {
                                        SharedPrefTool.putString(mContext, "personal", "p_is_open", isOpen);
                                    }
                                    String brandName = verifyTokenBean.getP_brand_name();
                                    if (brandName != null) {
                                        SharedPrefTool.putString(mContext, "personal", "p_brand_name", brandName);
                                    }
                                    String logo = verifyTokenBean.getP_logo();
                                    if (logo != null) {
                                        SharedPrefTool.putString(mContext, "personal", "p_logo", logo);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /********************************* 滑动事件监听 start ************************************/
    class MyScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Each scroll reads the banner's and the info module's window Y. While the module is below
         * the window top, icons fade white-out then black-in across the banner and the bar
         * background fades in; once it reaches the top everything turns opaque once.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // 获取banner在窗口中的位置
            int[] originalTitleLoc = new int[2];
            // The banner's window Y, becoming more negative as the page scrolls up.
            mViewPager.getLocationInWindow(originalTitleLoc);

            // 获取基础信息模块在窗口中的位置
            int[] movingTitleLoc = new int[2];
            mRlBrandModule1.getLocationInWindow(movingTitleLoc);

            // 取两者的y坐标
            int headerX = originalTitleLoc[1];
            int headerY = movingTitleLoc[1];
            // Measured only once both positions are non-zero, meaning laid out. Example: banner at
            // 100 and module at 900 give bannerHeight 800 and halfHeight 400.
            if (isFirstScroll && headerX != 0 && headerY != 0) {
                bannerHeight = headerY - headerX;
                halfHeight = bannerHeight / 2;
                isFirstScroll = false;
            }

            // Saved so addCollection and deleteCollection can match the fade state.
            mBannerTempY = headerX;
            mRlBrandModule1TempY = headerY;
            // The fade runs only while the module's top is below the window top; otherwise the
            // else branch applies the opaque state.
            if (mRlBrandModule1TempY > 0) {
                if (-mBannerTempY < halfHeight) {
                    // 渐变过程，从1到0
                    scale = (double) (halfHeight + mBannerTempY) / (double) halfHeight;
                    // First half: scale falls from 1 to 0. Example: halfHeight 400 and banner Y
                    // -100 give (400 - 100) / 400 = 0.75 and alpha ceil(191.25) = 192, white
                    // icons.
                    alpha = (int) Math.ceil((255 * scale));
                    mIvBack.setImageResource(R.drawable.brand_details_back_white_icon);
                    mIvBack.setImageAlpha(alpha);
                    mIvShare.setImageResource(R.drawable.brand_details_share_white_icon);
                    mIvShare.setImageAlpha(alpha);
                    if ("0".equals(mCollectionStatus)) {
                        mIvCollection.setImageResource(R.drawable.brand_details_collection_selected_white_icon);
                    } else {
                        mIvCollection.setImageResource(R.drawable.brand_details_collection_unselected_white_icon);
                    }
                    mIvCollection.setImageAlpha(alpha);
                } else if ((-mBannerTempY > halfHeight) && (-mBannerTempY < bannerHeight)) {
                    // 渐变过程，从0到1
                    scale = (float) ((double) (-mBannerTempY - halfHeight) / (double) halfHeight);
                    // Second half: scale rises from 0 to 1. Example: banner Y -600 with halfHeight
                    // 400 gives 200 / 400 = 0.5 and alpha ceil(127.5) = 128, black icons. At
                    // exactly -halfHeight neither branch runs.
                    alpha = (int) Math.ceil((255 * scale));
                    mIvBack.setImageResource(R.drawable.brand_details_back_black_icon);
                    mIvBack.setImageAlpha(alpha);
                    mIvShare.setImageResource(R.drawable.brand_details_share_black_icon);
                    mIvShare.setImageAlpha(alpha);
                    if ("0".equals(mCollectionStatus)) {
                        mIvCollection.setImageResource(R.drawable.brand_details_collection_selected_black_icon);
                    } else {
                        mIvCollection.setImageResource(R.drawable.brand_details_collection_unselected_black_icon);
                    }
                    mIvCollection.setImageAlpha(alpha);
                }
                // The bar fades over the full banner height. Example: banner Y -600 and
                // bannerHeight 800 give 0.75 and alphaTitlebar 192.
                scaleTitlebar = (float) ((double) -mBannerTempY / (double) bannerHeight);
                alphaTitlebar = (int) Math.ceil((255 * scaleTitlebar));
                mStatusBar.setBackgroundColor(Color.argb(alphaTitlebar, 255, 255, 255));
                mRlTitleBar.setBackgroundColor(Color.argb(alphaTitlebar, 255, 255, 255));
                mTitleBarDivider.setBackgroundColor(Color.argb(alphaTitlebar, 0xef, 0xef, 0xef));
                mTvTitle.setTextColor(Color.argb(alphaTitlebar, 0x33, 0x33, 0x33));
                mIvBrandIcon.setImageAlpha(alphaTitlebar);
                // Re-armed here so the next pass above the window top applies the opaque state
                // again.
                isFirstSetAlpha = true;
            } else if (isFirstSetAlpha) {
                // Applied once per crossing because isFirstSetAlpha is cleared below, saving
                // redundant redraws on every scroll event.
                mStatusBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                mRlTitleBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                mTitleBarDivider.setBackgroundColor(Color.argb(255, 0xef, 0xef, 0xef));
                mTvTitle.setTextColor(getResources().getColor(R.color.title_color));
                mIvBrandIcon.setImageAlpha(255);
                mIvBack.setImageResource(R.drawable.brand_details_back_black_icon);
                mIvBack.setImageAlpha(255);
                mIvShare.setImageResource(R.drawable.brand_details_share_black_icon);
                mIvShare.setImageAlpha(255);
                if ("0".equals(mCollectionStatus)) {
                    mIvCollection.setImageResource(R.drawable.brand_details_collection_selected_black_icon);
                } else {
                    mIvCollection.setImageResource(R.drawable.brand_details_collection_unselected_black_icon);
                }
                mIvCollection.setImageAlpha(255);
                isFirstSetAlpha = false;
                // Without both media kinds the switch just hides. With both and the video playing,
                // playback pauses, isPause stops rotation to fullscreen, and the switch reappears.
                if ((!isHasPic) || (!isHasVideo)) {
                    mVideoPicContainer.setVisibility(View.GONE);
                } else if (mGSYVideoPlayer.isInPlayingState()) {
                    mGSYVideoPlayer.getCurrentPlayer().onVideoPause();
                    isPause = true;
                    mVideoPicContainer.setVisibility(View.VISIBLE);
                }
            }

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 可以知道RecyclerView有没有滑到最底部
            boolean canScrollVertically = recyclerView.canScrollVertically(1);
        }
    }

    /********************************* ViewPager 监视事件 start ************************************/
    class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * With both kinds, page 0 is the video, and picture pages are numbered from 1 against the
         * page count minus one; moving to one pauses the video. Example: video plus three pictures
         * at position 2 shows "2/3".
         */
        @Override
        public void onPageSelected(int position) {
            if ((isHasPic) && (isHasVideo)) {
                mVideoPicContainer.setVisibility(View.VISIBLE);
                if (position == 0) {
                    mTvVideoIndicator.setSelected(true);
                    mTvVideoIndicator.setTextColor(getResources().getColor(R.color.white));
                    mTvPicIndicator.setSelected(false);
                    mTvPicIndicator.setTextColor(getResources().getColor(R.color.title_color));
                    mTvBannerIndex.setVisibility(View.GONE);
                } else {
                    mTvVideoIndicator.setSelected(false);
                    mTvVideoIndicator.setTextColor(getResources().getColor(R.color.title_color));
                    mTvPicIndicator.setSelected(true);
                    mTvPicIndicator.setTextColor(getResources().getColor(R.color.white));
                    mTvBannerIndex.setVisibility(View.VISIBLE);
                    String tip = position + "/" + (mBannerViews.size() - 1);
                    mTvBannerIndex.setText(tip);
                    mGSYVideoPlayer.getCurrentPlayer().onVideoPause();
                    isPause = true;
                }
            } else {
                // With a single media kind the switch stays hidden; pictures only are numbered
                // position + 1 against the full page count, and a video alone shows no index.
                mVideoPicContainer.setVisibility(View.GONE);
                if ((!isHasVideo) && (isHasPic)) {
                    mTvBannerIndex.setVisibility(View.VISIBLE);
                    String tip = (position + 1) + "/" + ' ' + mBannerViews.size();
                    mTvBannerIndex.setText(tip);
                } else if ((isHasVideo) && (!isHasPic)) {
                    mTvBannerIndex.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    // 点评内容超过该长度时显示展开按钮
    private static final int MAX_LINE_COUNT = 75;

    @Override
    protected void onStart() {
        super.onStart();
        // Re-enables the collection icon, which stays disabled when the click sent the user to
        // login instead of making a request.
        mIvCollection.setEnabled(true);
    }

    /**
     * Resumes the web view and analytics session and clears isPause so rotations reach the player
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mRudeWebView != null) {
            mRudeWebView.onResume();
        }
        MobclickAgent.onResume(this);
        isPause = false;
    }

    /**
     * Pauses the web view and the analytics session; a playing video is paused and the switch
     * shown so the user can pick pictures on return.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mRudeWebView != null) {
            mRudeWebView.onPause();
        }
        //统计时长
        MobclickAgent.onPause(this);
        if (mGSYVideoPlayer.isInPlayingState()) {
            mGSYVideoPlayer.getCurrentPlayer().onVideoPause();
            isPause = true;
            mVideoPicContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Blanks and detaches the web view before destroying it, then releases all videos, the
     * orientation listener, the NIM observer and the share API.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRudeWebView != null) {
            mRudeWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mRudeWebView.clearHistory();
            ViewGroup parent = (ViewGroup) mRudeWebView.getParent();
            if (parent != null) {
                parent.removeView(mRudeWebView);
            }
            mRudeWebView.destroy();
            mRudeWebView = null;
        }
        this.finish();
        //释放所有
        GSYVideoManager.releaseAllVideos();
        // Releases the orientation listener that OrientationUtils registered for the player.
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        unregisterUserInfoObserver();

        /*释放分享*/
        UMShareAPI.get(this).release();
    }

    /**
     * Back first restores portrait; if the player was in window fullscreen, that fullscreen closes
     * and the activity stays.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Rotations go to the player only after it has prepared and while it is not paused,
            // letting it switch fullscreen with the device.
            mGSYVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /********************************* 分享 start ************************************/
    private int sharePosition;
    /**
     * Brand-share success reports score "10" with the project id, the platform name and urlShare.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            String typeName = share_media.toString();
            MyTextViewUtils.performAddScore(mContext, "10", mProjectId, "品牌分享", typeName, urlShare);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.show(mContext, "分享失败了 " + throwable.getMessage());
            L.e("失败" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Builds the diary share card: link from SHARE_DIARY_URL + diary id + "?from=native", title
     * with the brand and author, thumbnail and decoded content as description.
     */
    private void shareDiary(String did, String brandName, String nickName, String urlDecode, String imgUrl, int position) {
        // diaryShareListener reads sharePosition to find the diary id for the score, so it must be set
        // before the share panel opens.
        sharePosition = position;
        // 描述
        String description = nickName + "这么说";
        // 跳转的url地址
        urlShare = AppApi.SHARE_DIARY_URL + did + "?from=native";
        UMWeb web = new UMWeb(urlShare);
        // Title is "加盟" + brand + "的" + nickname + "这么说"; null brand or nickname values are
        // concatenated as they are.
        web.setTitle("加盟" + brandName + "的" + description);
        UMImage image = new UMImage(mContext, imgUrl);
        web.setThumb(image);
        web.setDescription(urlDecode);

        // An empty ShareSymBean is passed, unlike the brand share, which fills every field.
        ShareSymBean shareSymBean = new ShareSymBean();

        // Six channel codes for the share panel; the brand share passes the same codes plus 101.
        List<Integer> channelList = new ArrayList<>();
        channelList.add(102);
        channelList.add(103);
        channelList.add(104);
        channelList.add(105);
        channelList.add(106);
        channelList.add(107);

        // The helper receives the RecyclerView and diaryShareListener; the listener reads
        // sharePosition set above.
        new OneKeyShareHelper(this, mRecyclerView, channelList, shareSymBean, web, diaryShareListener);
    }

    /**
     * Supplies EventBus registration for this activity to the base class.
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
     * Sticky subscription on the main thread, so a login result posted while this screen was in
     * the background still arrives when it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginActivityResult(BaseEvents.LogiResultEvent event) {
        if ("loginResultType".equals(event.getMessage())) {
            // message2 is the key given to LoginHelper.login; each key resumes the action that
            // needed login, and the position carries the list index for remarks and likes.
            switch (event.getMessage2()) {
                // 添加收藏
                case "brandAddCollection":
                    addCollection();
                    break;
                // 取消收藏
                case "brandDeleteCollection":
                    deleteCollection();
                    break;
                // 隐私电话
                case "brandPrivacyPhone":
                    performPrivacyPhone();
                    break;
                // 在线商谈
                case "brandImChat":
                    performChat();
                    break;
                // 添加加盟日记
                case "brandJoinDiary":
                    goPublishDiary();
                    break;
                // 点评
                case "brandRemark":
                    performRemark(event.getPosition());
                    break;
                // 点赞
                case "brandDetailsAddLike":
                    addLike(event.getPosition());
                    break;
                case "brandDetailsDeleteLike":
                    deleteLike(event.getPosition());
                    break;
                case "popupShareSym":
                    // Rebuilds the same brand share as the share icon, so mBrandDetailsEntity must
                    // already be loaded.
                    String shareTitle = "";
                    String brandName = mBrandDetailsEntity.getBrand_name();
                    String joinArea = mBrandDetailsEntity.getJoin_area();
                    boolean isName = brandName != null && joinArea != null;
                    if (isName) {
                        shareTitle = brandName + joinArea + "火热招商中";
                    }
                    shareBrandDetails(mProjectId, shareTitle, "我在生意猫看到了一个加盟项目，帮我参考一下吧。", mShareThumbUrl);
                    break;
            }
        }
    }

    /**
     * Share results go to UMShareAPI first so the share callbacks fire; only RESULT_OK from the
     * diary editor reloads the diary and review data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case BRAND_TO_JOINDIARY:
                    getBrandOtherData160();
                    break;
            }

        }
    }

    /********************************* 分享品牌 ************************************/
    private void shareBrandDetails(String pid, String shareTitle, String shareDescription, String shareThumb) {
        // Link is BRAND_DETAILS_H5_URL + pid + "?from=native", stored in urlShare for
        // shareListener.
        urlShare = AppApi.BRAND_DETAILS_H5_URL + pid + "?from=native";
        UMWeb web = new UMWeb(urlShare);
        web.setTitle(shareTitle);
        UMImage image = new UMImage(mContext, shareThumb);
        web.setThumb(image);
        web.setDescription(shareDescription);

        // Filled with brand fields, each null replaced by a default: thumbnail "", is_video "0", a
        // fixed brand-name label, and "" for the rest.
        ShareSymBean shareSymBean = new ShareSymBean();
        String thumb = mBrandDetailsEntity.getSearch_list_img_1();
        if (thumb == null) {
            thumb = "";
        }
        String isVideo = mBrandDetailsEntity.getIs_video();
        if (isVideo == null) {
            isVideo = "0";
        }
        String brandName = mBrandDetailsEntity.getBrand_name();
        if (brandName == null) {
            brandName = "品牌名";
        }
        String totalMean = mBrandDetailsEntity.getCom_total_mean();
        if (totalMean == null) {
            totalMean = "";
        }

        String storeTotal = mBrandDetailsEntity.getStore_total();
        if (storeTotal == null) {
            storeTotal = "";
        }
        String view = mBrandDetailsEntity.getView();
        if (view == null) {
            view = "";
        }

        // Location 1 plus the link and brand id accompany the card fields in the bean.
        shareSymBean.setCallLocation(1);
        shareSymBean.setShareUrl(urlShare);
        shareSymBean.setBrandId(mProjectId);
        shareSymBean.setBrandName(brandName);
        shareSymBean.setIs_video(isVideo);
        shareSymBean.setSearch_list_img_1(thumb);
        shareSymBean.setCom_total_mean(totalMean);
        shareSymBean.setStore_total(storeTotal);
        shareSymBean.setView(view);

        List<Integer> list = new ArrayList<>();
        list.add(101);
        list.add(102);
        list.add(103);
        list.add(104);
        list.add(105);
        list.add(106);
        list.add(107);
        // Opens the share panel anchored to the list with seven channel codes, reporting through
        // shareListener.
        new OneKeyShareHelper(this, mRecyclerView, list, shareSymBean, web, shareListener);
    }
}
