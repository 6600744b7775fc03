/*
 * Shows one product's detail page as a single scrolling screen: a video and image banner, a basic
 * info block, and tab sections for web details, price notes, reviews and recommendations. onCreate
 * sends one detail request, and its reply is parsed as status 3. handleSmallBData then fills the
 * header, builds the sections and sends asynchronous requests for statuses 6, 4, 7, 14 and 8, each
 * reply routed back through distributeSmallB to its own setter. A scroll listener keeps the tab
 * bars, the fading title bar and video playback in step with the scroll offset. A weakly held
 * Handler cycles bullet-chat items on a timer.
 */
package sym.com.cn.businesscat.mvvm.ui.project.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.willy.ratingbar.BaseRatingBar;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.BannerProductDataBean;
import sym.com.cn.businesscat.bean.BulletChatBean;
import sym.com.cn.businesscat.bean.ProductCommentBean;
import sym.com.cn.businesscat.bean.ProductHtmlBean;
import sym.com.cn.businesscat.bean.ShareSymBean;
import sym.com.cn.businesscat.bean.SkuBean;
import sym.com.cn.businesscat.bean.SmallBProductDetailBean;
import sym.com.cn.businesscat.bean.TaoBaoProductDetailBean;
import sym.com.cn.businesscat.bean.TaobaoRecommendBean;
import sym.com.cn.businesscat.bean.mSmallBRecommendBean;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.customview.VerticalNestedScrollView;
import sym.com.cn.businesscat.customview.videoplayer.ProductBannerStandardGSYVideoPlayer;
import sym.com.cn.businesscat.dialog.DialogProductDetailSkuSelect;
import sym.com.cn.businesscat.dialog.DialogProductGuarantee;
import sym.com.cn.businesscat.dialog.DialogProductParameter;
import sym.com.cn.businesscat.mvvm.ui.other.activity.PreviewPhotoAct;
import sym.com.cn.businesscat.mvvm.ui.project.adapter.AgencyDetailRecommendAda;
import sym.com.cn.businesscat.publicinterface.IProductRecommendListener;
import sym.com.cn.businesscat.ui.activity.CommentListActivity;
import sym.com.cn.businesscat.ui.adapter.FlowlabelRvAdapter;
import sym.com.cn.businesscat.ui.adapter.ProductCommentAdapter;
import sym.com.cn.businesscat.ui.adapter.ProductSkuAdapter;
import sym.com.cn.businesscat.ui.adapter.RecommendProductAdapter;
import sym.com.cn.businesscat.ui.adapter.ViewPagerAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.AppUtilsKt;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.ConstantTool;
import sym.com.cn.businesscat.utils.DataTool;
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
import sym.com.cn.businesscat.utils.RudenessScreenHelper;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.ShapeUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * 产品详情
 */
public class AgencyDetailAct extends BaseActivity implements
        RecommendProductAdapter.OnItemClickListener, DialogProductParameter.OnDialogListener,
        DialogProductGuarantee.OnDialogListener, ProductSkuAdapter.OnTabClickListener,IProductRecommendListener {

    /**
     * Intent extra key for the product id; onCreate reads it into mainId, and every recommendation
     * click reuses it to open another instance of this activity.
     */
    public static final String PRODUCT_ID = "product_Id";
    /**
     * Source tag handed to LoginHelper.login by toLogin.
     */
    private static final String PRODUCT_DETAIL = "ProductDetailPage";
    private static final long COUNT_DOWN_INTERVAL = 1000;
    private boolean isPhysical;
    /**
     * Set to true only by onActivityResult before it calls loadDetail again; handleSmallBData
     * reads it to skip rebuilding the sections and banner, then resets it to false so any later
     * load rebuilds fully.
     */
    private boolean isBasicPartRefresh;///是否只刷新Basic和Part

    /**
     * Dialog listener callback; nothing happens when the parameter dialog completes.
     */
    @Override
    public void onParameterComplete() {

    }

    /**
     * Dialog listener callback; nothing happens when the guarantee dialog completes.
     */
    @Override
    public void onGuaranteeComplete() {

    }

    /**
     * Reopens the SKU dialog built in initView; the clicked spec bean is not read here.
     */
    @Override
    public void onTabClick(SkuBean.DataBean.GoodsSpecListBean.SpecListBean bean) {
        mDialogProductDetailSkuSelect.show();
    }

    /**
     * Opens a new instance of this page for the clicked item, with its numeric goods id turned
     * into the string extra that onCreate expects; unlike onItemSimilarityRecommendClick there is
     * no double-click guard.
     */
    @Override
    public void onSmallBItemClick(mSmallBRecommendBean.SmallBDataBean smallBDataBean) {
        Intent intent = new Intent(this, AgencyDetailAct.class);
        intent.putExtra(PRODUCT_ID, String.valueOf(smallBDataBean.getGoods_id()));
        startActivity(intent);
    }

    /**
     * Same as onSmallBItemClick, but the id comes from the product id of a TaobaoRecommendBean
     * entry.
     */
    @Override
    public void onTaobaoItemClick(TaobaoRecommendBean.TaoBaoDataBean taoBaoDataBean) {
        Intent intent = new Intent(this, AgencyDetailAct.class);
        intent.putExtra(PRODUCT_ID, String.valueOf(taoBaoDataBean.getProductid()));
        startActivity(intent);
    }

    /**
     * Countdown that writes hours, minutes and seconds into three TextViews on each tick; onTick
     * and onFinish dereference those views, so instances need the constructor that supplies them.
     */
    class ProductSnapUpCountDownTimer extends CountDownTimer {
        private TextView mTvSnapUpCountdownHour;
        private TextView mTvSnapUpCountdownMinute;
        private TextView mTvSnapUpCountdownSecond;

        public ProductSnapUpCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public ProductSnapUpCountDownTimer(long millisInFuture, long countDownInterval, TextView
                mTvSnapUpCountdownHour, TextView mTvSnapUpCountdownMinute, TextView
                                                   mTvSnapUpCountdownSecond) {
            super(millisInFuture, countDownInterval);
            this.mTvSnapUpCountdownHour = mTvSnapUpCountdownHour;
            this.mTvSnapUpCountdownMinute = mTvSnapUpCountdownMinute;
            this.mTvSnapUpCountdownSecond = mTvSnapUpCountdownSecond;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // The helper returns a list of strings; indices 1, 2 and 3 are shown as hour, minute
            // and second, and index 0 is not displayed.
            List<String> dayHourMinuteSecond = DataTool.getDayHourMinuteSecond(millisUntilFinished);

            String hour = dayHourMinuteSecond.get(1);
            String minute = dayHourMinuteSecond.get(2);
            String second = dayHourMinuteSecond.get(3);

            mTvSnapUpCountdownHour.setText(hour);
            mTvSnapUpCountdownMinute.setText(minute);
            mTvSnapUpCountdownSecond.setText(second);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onFinish() {
            // CountDownTimer's last onTick can fire with time still remaining, so onFinish writes
            // "00" to all three fields to avoid leaving a stale value on screen.
            mTvSnapUpCountdownHour.setText("00");
            mTvSnapUpCountdownMinute.setText("00");
            mTvSnapUpCountdownSecond.setText("00");
        }
    }
    /**
     * Spacer whose height initStatusBar sets to the notch or status bar height, and whose
     * background alpha the scroll listener raises from 0 to 255.
     */
    @BindView(R.id.statusBar)
    View mStatusBar;
    /**
     * Loading overlay that every request's onFinish hides, whichever request ends first.
     */
    @BindView(R.id.vLoad)
    View vLoad;

    /**
     * Title bar; its bottom edge is the offset used for scrolling to tab 1, and its background
     * fades in with scroll.
     */
    @BindView(R.id.rlTitleBarContainer)
    RelativeLayout mRlTitleBarContainer;
    @BindView(R.id.tvTitle)
    TextView tvTitle;//标题
    @BindView(R.id.ivTitleBarBack)
    ImageView mIvTitleBarBack;
    @BindView(R.id.imgFinishCircle)
    ImageView imgFinishCircle;
    @BindView(R.id.ivTitleBarShareWx)
    ImageView mIvTitleBarShareWX;
    @BindView(R.id.ivTitleBarShareCircle)
    ImageView mIvTitleBarShareCircle;
    @BindView(R.id.ivTitleBarShareMore)
    ImageView mIvTitleBarShareMore;
    @BindView(R.id.nestedScrollview)
    VerticalNestedScrollView mNestedScrollView;

    /**
     * Bullet-chat bubble that MyHandler alternately shows and hides.
     */
    @BindView(R.id.llBulletChatContainer)
    LinearLayout mLlBulletChatContainer;
    @BindView(R.id.tvContentBulletChat)
    TextView mTvContentBulletChat;
    @BindView(R.id.ivAvatarBulletChat)
    ImageView mIvAvatarBulletChat;

    /**
     * Banner pager: page 0 is always the video container, followed by one page per banner image.
     */
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mTvCurrPage)
    TextView mTvCurrentPage;
    @BindView(R.id.ll_video_img_button_product)
    LinearLayout mllVideoImgBtnContainer;
    @BindView(R.id.tv_video_select_product_detail)
    TextView mTvVideoSelected;
    @BindView(R.id.tv_video_unselect_product_detail)
    TextView mTvVideoUnselected;
    @BindView(R.id.tv_img_unselect_product_detail)
    TextView mTvImgUnselected;
    @BindView(R.id.tv_img_select_product_detail)
    TextView mTvImgSelected;
    @BindView(R.id.ivBannerPlaceholder)
    ImageView mIvBannerPlaceholder;
    @BindView(R.id.frame_video_button_product_detail)
    FrameLayout mVideoBtnContainer;
    @BindView(R.id.frame_img_button_product_detail)
    FrameLayout mImgBtnContainer;


    /**
     * Fixed top tab bar; its bottom edge is subtracted from section tops so tabs 2 to 4 land just
     * below it.
     */
    @BindView(R.id.topTabBarContainer)
    View mTopTabBarContainer;
    @BindView(R.id.tvTopTabBarItem1)
    TextView mTvTopTabBarItem1;
    @BindView(R.id.viewLineTopTabBarItem1)
    View mViewLineTopTabBarItem1;
    @BindView(R.id.rlTopTabBarItem1)
    RelativeLayout mRlTopTabBarItem1;
    @BindView(R.id.tvTopTabBarItem2)
    TextView mTvTopTabBarItem2;
    @BindView(R.id.viewLineTopTabBarItem2)
    View mViewLineTopTabBarItem2;
    @BindView(R.id.rlTopTabBarItem2)
    RelativeLayout mRlTopTabBarItem2;
    @BindView(R.id.tvTopTabBarItem3)
    TextView mTvTopTabBarItem3;
    @BindView(R.id.viewLineTopTabBarItem3)
    View mViewLineTopTabBarItem3;
    @BindView(R.id.rlTopTabBarItem3)
    RelativeLayout mRlTopTabBarItem3;
    @BindView(R.id.tvTopTabBarItem4)
    TextView mTvTopTabBarItem4;
    @BindView(R.id.viewLineTopTabBarItem4)
    View mViewLineTopTabBarItem4;
    @BindView(R.id.viewTopBarBottomDivider)
    View mTopBarBottomDivider;
    /**
     * Tab bar that scrolls with the content; its top minus the title bar bottom is the scroll
     * offset at which tab 1 becomes active.
     */
    @BindView(R.id.scrollTabBarContainer)
    LinearLayout mScrollTabBarContainer;
    @BindView(R.id.tvScrollTabBarItem1)
    TextView mTvScrollTabBarItem1;
    @BindView(R.id.viewLineScrollTabBarItem1)
    View mViewLineScrollTabBarItem1;
    @BindView(R.id.rlScrollTabBarItem1)
    RelativeLayout mRlScrollTabBarItem1;
    @BindView(R.id.tvScrollTabBarItem2)
    TextView mTvScrollTabBarItem2;
    @BindView(R.id.viewLineScrollTabBarItem2)
    View mViewLineScrollTabBarItem2;
    @BindView(R.id.rlScrollTabBarItem2)
    RelativeLayout mRlScrollTabBarItem2;
    @BindView(R.id.tvScrollTabBarItem3)
    TextView mTvScrollTabBarItem3;
    @BindView(R.id.viewLineScrollTabBarItem3)
    View mViewLineScrollTabBarItem3;
    @BindView(R.id.rlScrollTabBarItem3)
    RelativeLayout mRlScrollTabBarItem3;

    /**
     * Section containers: tab 1 gets the web detail and price note, tab 2 the evaluations, tab 3
     * the recommendations; this class adds nothing to tab 4.
     */
    @BindView(R.id.llTab1ContentContainer)
    LinearLayout mLlTab1ContentContainer;
    @BindView(R.id.llTab2ContentContainer)
    LinearLayout mLlTab2ContentContainer;
    @BindView(R.id.tab2ContentUpDivider)
    View mTab2ContentUpDivider;
    @BindView(R.id.llTab3ContentContainer)
    LinearLayout mLlTab3ContentContainer;
    @BindView(R.id.tab3ContentUpDivider)
    View mTab3ContentUpDivider;
    @BindView(R.id.llTab4ContentContainer)
    LinearLayout mLlTab4ContentContainer;
    @BindView(R.id.tab4ContentUpDivider)
    View mTab4ContentUpDivider;

    private Context mContext;
    /**
     * True while banner page 0 shows the video; onResume and the scroll listener resume playback
     * only while it is true.
     */
    private Boolean isVideo = false;

    /**
     * Player inside mGSYVideoContainer; handleVideo configures it, and GSYVideoManager's static
     * calls drive its play and pause.
     */
    private ProductBannerStandardGSYVideoPlayer mGsyVideoPlayer;
    private OrientationUtils orientationUtils;
    /**
     * Banner image URLs rebuilt by handlerBannerVideoData; its size feeds the page counter, and
     * the list is passed to PreviewPhotoAct.
     */
    private ArrayList<String> mListImgBanner;
    /**
     * Info block inflated from the ViewStub in onCreate; most header views are looked up inside
     * it, so it stays null if the stub was missing or inflation failed.
     */
    private View mSmallBBaseInfoContainer;
    private int mActId = 0;
    private String mShopPrice;
    private String mMarketPrice;
    private String mainId;
    private int mGoodsid = 0;
    private ProductSnapUpCountDownTimer mCountDownTimer;
    private SmallBProductDetailBean mSmallBProductDetailBean;
    private String mFoundId = "0";
    /**
     * Created in initView with mainId, then given the product detail (status 3) and the spec list
     * (status 8) as the replies arrive.
     */
    private DialogProductDetailSkuSelect mDialogProductDetailSkuSelect;
    private GrowingIO mGrowingInstance;
    private String mGoodsName;
    private ArrayList<SkuBean.DataBean.GoodsSpecListBean> mGoodsSpecList;
    /**
     * Set to true only when the start icon is tapped or Wi-Fi autoplay begins; every resume and
     * pause path checks it, so a video the user never started is left alone.
     */
    private boolean mIntentPlay;

    /**
     * Counts how often the scroll view reaches its bottom, stopping at 3; at 3 the listener
     * returns early at the bottom edge.
     */
    private int mCurrPage = 1;

    private LinearLayout mWebContainer;
    private RudeWebView mRudeWebView;
    private LinearLayout mPriceDescriptionContainer;
    private View mGSYVideoContainer;
    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * True when the detail data has a non-empty video URL; setBannerIndex uses it to treat page 0
     * as the video and to choose the counter format.
     */
    private boolean hasVideo;
    private LinearLayout mLlEvaluateContainer;

    /**
     * Message codes for the bullet-chat cycle: SHOW updates and reveals the bubble, HIDE hides it,
     * and each schedules the other.
     */
    private static final int MSG_HANDLE_BULLET_CHAT_CONTENT = 100;
    private static final int MSG_HIDE_BULLET_CHAT_CONTAINER = 110;

    /** 弹幕数据 */
    private List<BulletChatBean.BulletChatEntity> mBulletChatEntities = new ArrayList<>();
    /** 当前获取到弹幕数据在集合中所在的下标 */
    private int currentBulletIndex;
    private RelativeLayout mLlRecommendContainer;
    /**
     * Created with this activity at field init; onDestroy clears its queue.
     */
    private MyHandler mMyHandler = new MyHandler(this);
    private FragmentActivity mActivity;

    /**
     * Static handler that holds the activity only weakly, so pending delayed bullet-chat messages
     * do not keep a finished activity reachable; handleMessage does nothing once the reference is
     * cleared.
     */
    private static class MyHandler extends Handler{

        WeakReference<AgencyDetailAct> mActWeakReference;

        MyHandler(AgencyDetailAct responsibilityAct) {
            mActWeakReference = new WeakReference<>(responsibilityAct);
        }

        @Override
        public void handleMessage(Message msg) {
            // Cycle timing: SHOW fills and reveals the bubble, then posts HIDE after 5000 ms; HIDE
            // posts SHOW after 10000 ms. The bubble is visible for 5 s out of every 15 s, starting
            // 6 s after setBulletChatData.
            if(mActWeakReference!=null){
                AgencyDetailAct responsibilityAct = mActWeakReference.get();
                if(responsibilityAct!=null){
                    int what = msg.what;
                    switch (what) {
                        case MSG_HANDLE_BULLET_CHAT_CONTENT:
                            responsibilityAct.updateBulletChatItem();
                            responsibilityAct.mLlBulletChatContainer.setVisibility(View.VISIBLE);
                            responsibilityAct.mMyHandler.sendEmptyMessageDelayed(MSG_HIDE_BULLET_CHAT_CONTAINER, 5000);
                            break;
                        case MSG_HIDE_BULLET_CHAT_CONTAINER:
                            responsibilityAct.mLlBulletChatContainer.setVisibility(View.INVISIBLE);
                            responsibilityAct.mMyHandler.sendEmptyMessageDelayed(MSG_HANDLE_BULLET_CHAT_CONTENT, 10000);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Views are bound before anything touches them, and mContext is set before LoadingDialogProxy
     * uses it. initView builds the SKU dialog before loadDetail, and the ViewStub is inflated
     * synchronously. Both must exist before the network callbacks, which run later, reach
     * distributeSmallB.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_detail);
        ButterKnife.bind(this);
        mGrowingInstance = GrowingIO.getInstance();
        mContext = this;
        mActivity=this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        if (getIntent() == null) {
            finish();
            return;
        }

        // A missing extra leaves mainId null, and that value is still sent as resource_id.
        mainId = getIntent().getStringExtra(PRODUCT_ID);
        L.e("PRODUCT_ID:"+mainId);
        initStatusBar();
        initView();
        // Shown once here; each request's onFinish dismisses it, so it closes when the first
        // request completes.
        mLoadingDialogProxy.showProgressDialog();
        try {
            // Exceptions from stub lookup or inflation are only printed, leaving
            // mSmallBBaseInfoContainer null.
            ViewStub vs = findViewById(R.id.viewStubSmallBProductInfo);
            if (vs != null) {
                mSmallBBaseInfoContainer = vs.inflate();
                mSmallBBaseInfoContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadDetail();
        // Both the message text and the bottom view send the same upload request, and only when
        // AppUtilsKt.isLogin returns true for this activity.
        AppUtilsKt.RxView(findViewById(R.id.tv_upload_message)).subscribe(o -> {
            if (AppUtilsKt.isLogin(this)) {
                uploadMessage();
            }
        });
        AppUtilsKt.RxView(findViewById(R.id.v_bottom_refer)).subscribe(o -> {
            if (AppUtilsKt.isLogin(this)) {
                uploadMessage();
            }
        });
    }

    /**
     * With a notch, the spacer takes the second value of getNotchSize as its height; otherwise it
     * takes the status bar height. The LinearLayout params assume the spacer's parent is a
     * LinearLayout. Light status bar icons suit the transparent header over the banner.
     */
    private void initStatusBar() {
        //适配刘海屏
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            mStatusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, notchSize[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            mStatusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        //沉浸式状态栏
        mImmersionBar.statusBarDarkFont(false).init();
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private void initView() {
        // The dialog is bound to mainId here, before any reply can call setProductDetail or
        // setSkuDataSource on it.
        mDialogProductDetailSkuSelect = new DialogProductDetailSkuSelect(this, mContext,mainId);

        mNestedScrollView.setOnScrollChangeListener(new MyOnScrollChangeListener());

        //GSY方式初始化视频播放器
        GSYVideoManager.releaseAllVideos();
        // Inflated without a parent; handlerBannerVideoData later inserts it as banner page 0.
        mGSYVideoContainer = LayoutInflater.from(mContext).inflate(R.layout.pager_video_layout, null);

        mGsyVideoPlayer = mGSYVideoContainer.findViewById(R.id.videoStanderView);
        //隐藏title
        TextView titleTextView = mGsyVideoPlayer.getTitleTextView();
        titleTextView.setVisibility(View.GONE);

        //隐藏返回按键
        ImageView backButton = mGsyVideoPlayer.getBackButton();
        backButton.setVisibility(View.GONE);
        //设置旋转
        orientationUtils = new OrientationUtils(this, mGsyVideoPlayer);
        orientationUtils.setEnable(false);
        ImageView fullscreenButton = mGsyVideoPlayer.getFullscreenButton();
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                mGsyVideoPlayer.startWindowFullscreen(mContext, true, true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume only when the banner shows the video page, the content is scrolled at most 10 px,
        // and the user started playback.
        if (isVideo && mNestedScrollView.getScrollY() <=10 && mIntentPlay) {
            GSYVideoManager.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        //视频页暂停
        if (mIntentPlay) {
            if (GSYVideoManager.instance().isPlaying()) {
                GSYVideoManager.onPause();
            }
        }
    }

    /**
     * backToProtVideo restores portrait first; backFromWindowFull returns true when it closed a
     * fullscreen player, and that consumes the back press.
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

    /**
     * Stops the countdown, clears the web view's cookies, releases all players, and removes every
     * queued bullet-chat message so no callback runs after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountDown();
        clearCookie(mRudeWebView);
        GSYVideoManager.releaseAllVideos();

        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        mMyHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Posts a type 3 request with source 1, the stored mobile number and the current time. The
     * signature is MD5 of submittime + "3" + transid + secret key, the int being concatenated as
     * its digits. The server's resmsg is shown as a toast.
     */
    private void uploadMessage() {
        long currentTimeMillis = System.currentTimeMillis();
        String ymdms = DataTool.getYMDMS(currentTimeMillis);
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("token", getToken())
                .params("type", 3)
                .params("source", 1)
                .params("resource_id", mainId)
                .params("submittime", ymdms)
                .params("transid", AppApi.AGENCY_SEARCH)
                .params("mobile", SharedPrefTool.getString(this, "personal", "mobile"))
                .params("signature", EncryptTool.encryptMD5ToString(ymdms + 3 + AppApi.AGENCY_SEARCH + AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.d(body);
                        if (!TextUtils.isEmpty(body)) {
                            try {
                                // getString throws JSONException when resmsg is absent, so a reply
                                // without it shows no toast.
                                JSONObject jsonObject = new JSONObject(body);
                                Toast toast = Toast.makeText(AgencyDetailAct.this, jsonObject.getString("resmsg"), Toast.LENGTH_SHORT);
                                toast.show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(getClass().getSimpleName(), response.getException() != null ? response.getException().getMessage() : "请求项目详情错误");
                    }

                    // Hides the loading overlay and dialog even though this request did not show
                    // them.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        vLoad.setVisibility(View.GONE);
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * 加载商品详情页
     */
    private void loadDetail() {
        // Sends a type 2 request, but onSuccess routes the reply through distributeSmallB as
        // status 3, so it is parsed as SmallBProductDetailBean. onActivityResult calls it again
        // for a partial refresh.
        long currentTimeMillis = System.currentTimeMillis();
        String ymdms = DataTool.getYMDMS(currentTimeMillis);
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("token", getToken())
                .params("type", 2)
                .params("resource_id", mainId)
                .params("submittime", ymdms)
                .params("transid", AppApi.AGENCY_SEARCH)
                .params("signature", EncryptTool.encryptMD5ToString(ymdms + 2 + AppApi.AGENCY_SEARCH + AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!TextUtils.isEmpty(body)) {
                            LogUtils.json(body);

                            distributeSmallB(body, 3);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(getClass().getSimpleName(), response.getException() != null ? response.getException().getMessage() : "请求项目详情错误");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        vLoad.setVisibility(View.GONE);
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * 请求商品详情页数据
     *
     * @param goodid 商品Id
     * @param status 请求详情的类型
     */
    private void loadProductDetail(String goodid, final int status, String transid) {
        long currentTimeMillis = System.currentTimeMillis();
        String ymdms = DataTool.getYMDMS(currentTimeMillis);
        PostRequest<String> request = OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION);

        if ("m009".equals(transid)) {
            if (3 == status) {
                request.params("version", 5);
            }
            if (7 == status) {
                request.params("version", 1);
            }
            if (11 == status) {
                request.params("goods_id", goodid);
            }
            if (13 == status) {
                request.params("goods_id", goodid);
                request.params("page", 1);
            }
            if (10 == status) {
                request.params("resource_id", goodid);
            }
        }

        if ("m008".equals(transid)) {
            if (3 == status) {
                request.params("version", 1);
            }
        }


        request.params("token", getToken())
                .params("transid", transid)
                .params("type", status)
                .params("resource_id", goodid)
                .params("verson", "1")
                .params("submittime", ymdms)
                .params("signature", EncryptTool.encryptMD5ToString(ymdms + status + transid + AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        L.e("api: "+transid+" - type: "+status+" - result: "+result);
                        if (!TextUtils.isEmpty(result)) {
                            distributeSmallB(result, status);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(getClass().getSimpleName(), response.getException() != null ? response.getException().getMessage() : "请求项目详情错误");
                    }

                    // Unlike the other requests, vLoad is hidden only inside the null check on the
                    // dialog proxy.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mLoadingDialogProxy != null) {
                            vLoad.setVisibility(View.GONE);
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * 商品详情数据的分发
     */
    private void distributeSmallB(String result, int status) {
        LogUtils.json(result);
        switch (status) {
            case 3:
                //商品详情
                mSmallBProductDetailBean = JsonToObjectUtils.json2SmallBProductDetailBean(result);
                if (mSmallBProductDetailBean != null) {
                    // "000" is the success code. Any other code, or a success reply without data,
                    // shows an error toast and finishes the activity.
                    if ("000".equals(mSmallBProductDetailBean.getRespcode())) {
                        // The dialog receives the detail data before handleSmallBData builds the
                        // page.
                        mDialogProductDetailSkuSelect.setProductDetail(mSmallBProductDetailBean.getData());
                        SmallBProductDetailBean.DataBean dataBean = mSmallBProductDetailBean.getData();
                        if (dataBean != null) {
                            handleSmallBData(dataBean);
                        } else {
                            ErrorToastProxy.responseCodeError(mContext, mSmallBProductDetailBean.getRespcode(), mSmallBProductDetailBean.getMsg());
                            finish();
                        }
                    } else {
                        ErrorToastProxy.responseCodeError(mContext, mSmallBProductDetailBean.getRespcode(), mSmallBProductDetailBean.getMsg());
                        finish();
                    }
                } else {
                    ToastError(result);
                }
                break;
            case 4:
                //评价模块
                setEvaluateModuleData(result);
                break;
            case 6:
                //Web图文详情
                setWebDetailsData(result);
                break;
            case 7:
                //推荐模块
                setRecommendData(result);
                break;
            case 8:
                //商品的sku数据
                SkuBean skuBean = JsonToObjectUtils.json2SkuBean(result);
                if (skuBean != null && "000".equals(skuBean.getRespcode())) {
                    SkuBean.DataBean specData = skuBean.getData();
                    RelativeLayout mRelaSkuStandard = mSmallBBaseInfoContainer.findViewById(R.id.mRelaSkuStandard);
                    TextView mTvSkuStandardValue = mSmallBBaseInfoContainer.findViewById(R.id.mTvSkuStandardValue);
                    RelativeLayout mRelaAttribute = mSmallBBaseInfoContainer.findViewById(R.id.mRelaAttribute);
                    TextView mValueTvProductAttributeValue = mSmallBBaseInfoContainer.findViewById(R.id.mValueTvProductAttributeValue);
                    View viewSkuStandardAndAttribute = mSmallBBaseInfoContainer.findViewById(R.id.viewSkuStandardAndAttribute);
                    View viewClassifyStoreAddressAndSkuStandard = mSmallBBaseInfoContainer.findViewById(R.id.viewClassifyStoreAddressAndSkuStandard);

                    // Stored in a field and passed to the dialog even when empty, so the dialog
                    // always gets the latest list.
                    mGoodsSpecList = specData.getGoods_spec_list();
                    if (mGoodsSpecList.size() > 0) {
                        mRelaSkuStandard.setVisibility(View.VISIBLE);
                        StringBuilder sb = new StringBuilder();
                        for (SkuBean.DataBean.GoodsSpecListBean goodsSpecListBean : mGoodsSpecList) {
                            if (goodsSpecListBean.getSpec_list().isEmpty()) {
                                continue;
                            }
                            String item = goodsSpecListBean.getSpec_list().get(0).getItem();
                            if (item != null && !item.isEmpty()) {
                                sb.append(item).append("  ");
                            }
                        }
                        mTvSkuStandardValue.setText(sb.toString());
                    } else {
                        mRelaSkuStandard.setVisibility(View.GONE);
                    }
                    mDialogProductDetailSkuSelect.setSkuDataSource(mGoodsSpecList);

                    List<SkuBean.DataBean.GoodsAttributeBean> goods_attribute = specData.getGoods_attribute();
                    if (goods_attribute.size() == 0) {
                        mRelaAttribute.setVisibility(View.GONE);
                    } else {
                        mRelaAttribute.setVisibility(View.VISIBLE);
                        StringBuilder build = new StringBuilder();
                        //只取前四个属性值
                        int loopSize = goods_attribute.size() > 4 ? 4 : goods_attribute.size();
                        for (int i = 0; i < loopSize; i++) {
                            build.append(goods_attribute.get(i).getAttr_name()).append("  ");
                        }
                        mValueTvProductAttributeValue.setText(build.toString());
                    }

                    //商品属性和商品规格布局都显示
                    if (mRelaAttribute.getVisibility() == View.VISIBLE && mRelaSkuStandard.getVisibility() == View.VISIBLE) {
                        viewSkuStandardAndAttribute.setVisibility(View.VISIBLE);
                        viewClassifyStoreAddressAndSkuStandard.setVisibility(View.VISIBLE);
                    } else if (View.GONE == mRelaAttribute.getVisibility() && View.GONE == mRelaSkuStandard.getVisibility()) {
                        viewClassifyStoreAddressAndSkuStandard.setVisibility(View.GONE);
                    } else {
                        viewSkuStandardAndAttribute.setVisibility(View.GONE);
                        viewClassifyStoreAddressAndSkuStandard.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 14:
                //弹幕
                setBulletChatData(result);
                break;
            default:
                break;
        }
    }

    /**
     * Used when the detail JSON will not map to a bean. A non-"000" respcode toasts and finishes,
     * a "000" code does nothing, and text that is not JSON shows a generic load error without
     * closing.
     */
    private void ToastError(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String respcode = jsonObject.optString("respcode");
            String respmsg = jsonObject.optString("resmsg");
            if (!"000".equals(respcode)) {
                ErrorToastProxy.responseCodeError(mContext, respcode, respmsg);
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ErrorToastProxy.obtainDataError(mContext, "加载商品详情失败");
        }

    }

    /**
     * Fills the header from detail data. It also chooses between a full build and a partial
     * refresh using isBasicPartRefresh, which it resets before returning.
     */
    @SuppressLint("SetTextI18n")
    private void handleSmallBData(SmallBProductDetailBean.DataBean dataBean) {
        ArrayList<String> tag_two = (ArrayList<String>) dataBean.getTag_two();
        //控制标签的显示隐藏
        boolean hideTag = tag_two == null || tag_two.isEmpty();
        View ll_label = findViewById(R.id.ll_label);
        ll_label.setVisibility(hideTag ? View.GONE : View.VISIBLE);
        View tv_label_one = findViewById(R.id.tv_label_one);
        tv_label_one.setVisibility(hideTag ? View.GONE : View.VISIBLE);
        View tv_label_two = findViewById(R.id.tv_label_two);
        tv_label_two.setVisibility(hideTag || tag_two.size() <= 1 ? View.GONE : View.VISIBLE);
        View tv_label_three = findViewById(R.id.tv_label_three);
        tv_label_three.setVisibility(hideTag || tag_two.size() <= 2 ? View.GONE : View.VISIBLE);
        if(!hideTag){
            ((TextView) findViewById(R.id.tv_label_one)).setText(tag_two.get(0));
        }
        if(!hideTag && tag_two.size()>1){
            ((TextView) findViewById(R.id.tv_label_two)).setText(tag_two.get(1));
        }
        if(!hideTag && tag_two.size()>2){
            ((TextView) findViewById(R.id.tv_label_three)).setText(tag_two.get(2));
        }

        //埋点数据准备
        mGoodsName = dataBean.getGoods_name();
        mGrowingInstance.setPageVariable(this, "product_name_var", mGoodsName);
        mShopPrice = dataBean.getShop_price();
        mGrowingInstance.setPageVariable(this, "price_var", mShopPrice);
        mMarketPrice = dataBean.getMarket_price();
        dataBean.getCourse_info();
        dataBean.getCourse_other_info();
        dataBean.getAct_info();
        dataBean.getAct_type();
        // Only the exact string "1" marks the product virtual; this decides whether the inventory
        // row can appear.
        boolean isVirtual = "1".equals(dataBean.getIs_virtual());

        isPhysical = true;
        //刷新只刷新部分数据
        if (isBasicPartRefresh) {
            //只刷新部分数据
            loadProductDetail(mainId, 8, AppApi.SMALL_B_PRODUCT_DETAIL);
        } else {
            //加载全部数据，刚打开页面的时候。
            setCategoryData(dataBean);
            initRealTabBar();
            addDetailsWebModule(mLlTab1ContentContainer);//加载web详情
            addPriceDescription(mLlTab1ContentContainer);//价格说明

            //添加商品评价模块
            addEvaluateModule(mLlTab2ContentContainer);
            //添加推荐模块
            addRecommendModule(mLlTab3ContentContainer);

            //请求商品详情Web图文详情
            loadProductDetail(mainId, 6, AppApi.SMALL_B_PRODUCT_DETAIL);
            //请求商品详情评价
            loadProductDetail(mainId, 4, AppApi.SMALL_B_PRODUCT_DETAIL);
            //请求底部总体推荐
            loadProductDetail(mainId, 7, AppApi.SMALL_B_PRODUCT_DETAIL);
            //请求弹幕
            loadProductDetail(mainId, 14, AppApi.SMALL_B_PRODUCT_DETAIL);
            loadProductDetail(mainId, 8, AppApi.SMALL_B_PRODUCT_DETAIL);
        }

        //如果有视频内容  则将视频显示在第一位，并且隐藏类型显示的TextView
        hasVideo = !TextUtils.isEmpty(dataBean.getVideo());
        List<BannerProductDataBean> mListBanner = new ArrayList<>();

        // Each gallery image becomes a banner entry holding only its URL.
        for (SmallBProductDetailBean.DataBean.ImageBean bean : dataBean.getGoods_images()) {
            BannerProductDataBean bannerProductDataBean = new BannerProductDataBean();
            bannerProductDataBean.setImagePath(bean.getImage_url());
            mListBanner.add(bannerProductDataBean);
        }
        // The banner is built only on a full load; a partial refresh keeps the existing pages and
        // video.
        if(!isBasicPartRefresh) {
            handlerBannerVideoData(mListBanner, dataBean.getImg(), dataBean.getVideo());
        }

        //基本信息刷新
        MyTextViewUtils.setCommonText(mSmallBBaseInfoContainer.findViewById(R.id.tvSmallBCommodityName), mGoodsName, "");

        MyTextViewUtils.setCommonText(tvTitle, mGoodsName, "");
        if (!isBasicPartRefresh) {
            // On a full load the title starts fully transparent so it can fade in as the scroll
            // listener raises its alpha; a partial refresh keeps the current alpha.
            tvTitle.setTextColor(Color.argb(0, 51, 51, 51));
        }



        String rank = dataBean.getRank();

        //只有物理商品才会有实物名额
        View upDividerInventory = mSmallBBaseInfoContainer.findViewById(R.id.upDividerInventory);
        RelativeLayout mRelaInventory = mSmallBBaseInfoContainer.findViewById(R.id.mRelaSmallBInventory);
        TextView mValueTvInventory = mSmallBBaseInfoContainer.findViewById(R.id.mValueTvInventory);
        if (isVirtual) {
            //虚拟商品
            upDividerInventory.setVisibility(View.GONE);
            mRelaInventory.setVisibility(View.GONE);
        } else {
            //实物商品
            String store_count = dataBean.getStore_count();
            if (store_count != null && !store_count.isEmpty()) {
                upDividerInventory.setVisibility(View.VISIBLE);
                mRelaInventory.setVisibility(View.VISIBLE);
                mValueTvInventory.setText(MessageFormat.format("{0}件", store_count));
            } else {
                upDividerInventory.setVisibility(View.GONE);
                mRelaInventory.setVisibility(View.GONE);
            }
        }
        // Reset only after both the banner and the title checks have read the flag.
        isBasicPartRefresh = false;

        //商品属性
        RelativeLayout mRelaAttribute = mSmallBBaseInfoContainer.findViewById(R.id.mRelaAttribute);
        TextView mValueTvProductAttributeValue = mSmallBBaseInfoContainer.findViewById(R.id.mValueTvProductAttributeValue);
        List<SmallBProductDetailBean.DataBean.GoodsAttributeBean> goods_attribute = dataBean.getGoods_attribute();

        if (goods_attribute.size() == 0) {
            mRelaAttribute.setVisibility(View.GONE);
        } else {
            mRelaAttribute.setVisibility(View.VISIBLE);
            int num = goods_attribute.size();
            if (goods_attribute.size() > 4) {
                num = 4;
            }
            StringBuilder parameter = new StringBuilder();
            for (int i = 0; i < num; i++) {
                parameter.append(goods_attribute.get(i).getAttr_name() + "  ");
            }
            mValueTvProductAttributeValue.setText(parameter.toString());
        }

    }

    /**
     * 服务保障布局添加
     */
    private void setCategoryData(SmallBProductDetailBean.DataBean dataBean) {
        LinearLayout mLinearServiceTab = mSmallBBaseInfoContainer.findViewById(R.id.mLinearServiceTab);
        List<String> data = new ArrayList<>();
        String iswarra = dataBean.getCat_id3();
        if (!TextUtils.isEmpty(iswarra))
            data.add(iswarra);

        for (int i = 0; i < data.size(); i++) {
            View tabView = LayoutInflater.from(this).inflate(R.layout.tab_view_layout, null, false);
            TextView mTvTabContent = tabView.findViewById(R.id.mTvTabContent);
            TextView mTvPoint = tabView.findViewById(R.id.mTvPoint);
            if (i == data.size() - 1) {
                mTvPoint.setVisibility(View.GONE);
            } else {
                mTvPoint.setVisibility(View.VISIBLE);
            }
            mTvTabContent.setText(data.get(i));
            mLinearServiceTab.addView(tabView);
        }
    }



    /**
     * Nulls the field after cancelling, so repeated calls do nothing.
     */
    private void cancelCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }


    /**
     * 处理Banner以及视频内容
     */
    private void handlerBannerVideoData(List<BannerProductDataBean> mListBanner, String imgBase, String video) {
        List<View> listView = new ArrayList<>();
        listView.add(mGSYVideoContainer);

        mListImgBanner = new ArrayList<>();

        int maxSize = mListBanner.size();

        for (int i = 0; i < maxSize; i++) {
            BannerProductDataBean dataBean = mListBanner.get(i);
            if (dataBean != null) {
                mListImgBanner.add(dataBean.getImagePath());
            }
        }

        // Sets the counter and switch buttons for page 0 before the adapter exists; mListImgBanner
        // must already be filled because the counter uses its size.
        setBannerIndex(0);


        for (int i = 0; i < mListImgBanner.size(); i++) {
            listView.add(LayoutInflater.from(mContext).inflate(R.layout.pager_banner_layout, null, false));
        }

        //没有图片并且视频不存在
        if ((mListImgBanner.size() == 0) && (!hasVideo)) {
            mViewPager.setVisibility(View.GONE);
            mTvCurrentPage.setVisibility(View.GONE);
            mllVideoImgBtnContainer.setVisibility(View.GONE);
            mIvBannerPlaceholder.setVisibility(View.VISIBLE);
            return;
        }

        //设置Banner滑动监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @SuppressWarnings("EmptyMethod")
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //设置Banner顶部信息
                setBannerIndex(position);
            }

            @SuppressWarnings("EmptyMethod")
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(AgencyDetailAct.this, mListImgBanner, listView, false);

        //设置缓存两页
        mViewPager.setOffscreenPageLimit(2);
        //设置适配器
        mViewPager.setAdapter(viewPagerAdapter);
        //设置初始值
        mViewPager.setCurrentItem(0);
        viewPagerAdapter.setOnItemClickCallBack(new ViewPagerAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the photo preview at the tapped adapter position.
                startIntentProductDetailLookActivity(position, imgBase, video);
            }
        });
        // The video is configured after the adapter, once page 0 holds the player view.
        handleVideo(imgBase, video);
    }

    /**
     * 跳转至商品查看页面
     */
    private void startIntentProductDetailLookActivity(int position, String mImgBase, String mVideoBase) {
        Intent intent = new Intent(this, PreviewPhotoAct.class);
        intent.putStringArrayListExtra("photos", mListImgBanner);
        intent.putExtra("position", position);
        intent.putExtra("title", "");
        startActivity(intent);
    }

    /**
     * 控制视频
     */
    private void handleVideo(String mImgBase, String mVideoBase) {
        if (TextUtils.isEmpty(mVideoBase)) {
            return;
        }
        //增加封面
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = (int) RudenessScreenHelper.pt2px(this,1080);
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, screenHeight));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (!TextUtils.isEmpty(mImgBase)) {
            Glide.with(getApplicationContext())
                    .load(mImgBase)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        }

        //GSYVideoOptionBuilder
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Enables touch gestures, leaves auto-rotation and landscape lock off, sizes fullscreen by
        // video dimensions, shows a fullscreen lock button and caches the stream while playing.
        gsyVideoOption.setIsTouchWiget(true)
                .setThumbImageView(imageView)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(mVideoBase)
                .setCacheWithPlay(true)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Sensor rotation is turned off again once the video is prepared.
                        orientationUtils.setEnable(false);
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        L.e("开始按键播放");
                        // Records that playback was started by the user, which enables the resume
                        // and pause logic elsewhere.
                        mIntentPlay = true;
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        L.e("点击暂停");
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        L.e("点击了暂停状态下的开始按键");
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        L.e("播放完了");
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Returns to portrait after leaving fullscreen.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onClickBlank(String url, Object... objects) {
                        // A tap on the player's blank area opens the photo preview at position 0.
                        super.onClickBlank(url, objects);
                        //单击按键跳转至查看页面
                        startIntentProductDetailLookActivity(0, mImgBase, mVideoBase);
                    }
                })
                .setLockClickListener((view, lock) -> {
                    if (orientationUtils != null) {
                        orientationUtils.setEnable(!lock);
                    }
                })
                .build(mGsyVideoPlayer);

        //是否wifi播放，wifi自动播放视频
        boolean wifiConnected = CommonUtil.isWifiConnected(mContext);
        if (wifiConnected) {
            mGsyVideoPlayer.startPlayLogic();
            mIntentPlay = true;
        }
    }

    /**
     * 设置Banner顶部信息,显示索引等状态信息
     * 按照有视频状态进行分配，将播放进行更改
     */
    private void setBannerIndex(int position) {

        if (hasVideo && position==0) {
            isVideo = true;
            mTvCurrentPage.setVisibility(View.GONE);
            if (mIntentPlay){

                GSYVideoManager.onResume();

            }
        } else {
            isVideo = false;

            mTvCurrentPage.setVisibility(View.VISIBLE);
            if (mIntentPlay && GSYVideoManager.instance().isPlaying()){

                GSYVideoManager.onPause();

            }

        }

        String temp;
        if (hasVideo) {
            //有视频时索引从0开始
            temp = position +
                    "/" +
                    mListImgBanner.size();
        } else {
            temp = (position + 1) +
                    "/" +
                    mListImgBanner.size();
        }
        mTvCurrentPage.setText(temp);
        //没有视频或者没有banner图时隐藏视频/图片切换按钮
        if (!hasVideo || mListImgBanner.size() <= 0) {
            mllVideoImgBtnContainer.setVisibility(View.GONE);
        }
        if (position == 0) {
            // 如果是有视频，设置视频按钮颜色
            mTvVideoSelected.setVisibility(View.VISIBLE);
            mTvVideoUnselected.setVisibility(View.GONE);
            // 如果是有视频，设置图片按钮颜色
            mTvImgSelected.setVisibility(View.GONE);
            mTvImgUnselected.setVisibility(View.VISIBLE);
        } else {
            // 如果是有视频，设置视频按钮颜色
            mTvVideoSelected.setVisibility(View.GONE);
            mTvVideoUnselected.setVisibility(View.VISIBLE);
            // 如果是有视频，设置图片按钮颜色
            mTvImgSelected.setVisibility(View.VISIBLE);
            mTvImgUnselected.setVisibility(View.GONE);
        }

        // Rebound on every page change: the video button jumps to page 0 and the image button to
        // page 1.
        mVideoBtnContainer.setOnClickListener(v -> mViewPager.setCurrentItem(0));
        mImgBtnContainer.setOnClickListener(v -> mViewPager.setCurrentItem(1));
    }

    /**
     * 初始化导航
     */
    private void initRealTabBar() {
        mTvTopTabBarItem1.setText("详情");
        mTvScrollTabBarItem1.setText("详情");
        mTvTopTabBarItem2.setText("评价");
        mTvScrollTabBarItem2.setText("评价");
        mTvTopTabBarItem3.setText("推荐");
        mTvScrollTabBarItem3.setText("推荐");

    }

    /**
     * 加载商品详情Web图文详情布局
     */
    private void addDetailsWebModule(ViewGroup mLlRootLayout) {
        mWebContainer = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.product_details_web_container, mLlRootLayout, false);
        initWebView();
        mWebContainer.removeAllViews();
        mWebContainer.addView(mRudeWebView);
        mLlRootLayout.addView(mWebContainer);
    }

    /**
     * 价格说明布局
     */
    private void addPriceDescription(ViewGroup mLlRootLayout) {
        // Static price-description layout appended to tab 1 after the web details.
        mPriceDescriptionContainer = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.include_agency_detail_description, mLlRootLayout, false);

        mLlRootLayout.addView(mPriceDescriptionContainer);
    }

    /**
     * 商品详情商品评价部分加载数据
     */
    private void setEvaluateModuleData(String result) {
        TextView mTvProductComment;
        TextView mTvCommentNum;
        LinearLayout llAverageScore;
        TextView tvAverageScore;
        BaseRatingBar ratingBar;
        RecyclerView rvTagDetails;
        RecyclerView rvEvaluate;
        mTvProductComment = mLlEvaluateContainer.findViewById(R.id.mTvProductCommentReality);
        mTvCommentNum = mLlEvaluateContainer.findViewById(R.id.mTvCommentNumReality);

        llAverageScore = mLlEvaluateContainer.findViewById(R.id.llAverageScoreEvaluate);
        tvAverageScore = mLlEvaluateContainer.findViewById(R.id.tvAverageScoreEvaluate);
        ratingBar = mLlEvaluateContainer.findViewById(R.id.ratingBarEvaluate);
        rvTagDetails = mLlEvaluateContainer.findViewById(R.id.rvTagDetailsEvaluate);
        rvEvaluate = mLlEvaluateContainer.findViewById(R.id.rvEvaluate);
        mTvProductComment.setText("暂无评价");
        mTvCommentNum.setVisibility(View.GONE);
        llAverageScore.setVisibility(View.GONE);
        rvTagDetails.setVisibility(View.GONE);
        rvEvaluate.setVisibility(View.GONE);
        ProductCommentBean productCommentBean = JsonToObjectUtils.json2ProductCommentBean(result);
        if (productCommentBean == null) {
            return;
        }
        if ("000".equals(productCommentBean.getRespcode())) {
            List<ProductCommentBean.DataBean> dataBeans = productCommentBean.getData();
            if (dataBeans == null || dataBeans.size() <= 0) {
                return;
            }
            // 只显示评论的条数, 点击后跳转至评论详情
            String commentNum = productCommentBean.getNumber();
            int hasCommentNum = 0;
            try {
                hasCommentNum = Integer.parseInt(commentNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (hasCommentNum > 0) {
                mTvCommentNum.setVisibility(View.VISIBLE);
                mTvCommentNum.setText(commentNum + "条评论");
            }
            mTvCommentNum.setOnClickListener(v -> intoCommentList());

            rvEvaluate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rvEvaluate.setAdapter(new ProductCommentAdapter(this, dataBeans));
            rvEvaluate.setVisibility(View.VISIBLE);
            mTvProductComment.setText("评价");
            ProductCommentBean.CommentLabelBean comment_label = productCommentBean.getComment_label();
            if (comment_label != null) {
                String rank = comment_label.getRank();
                // For a rank such as "4.5", the bar and the text both show 4.5. A non-numeric rank
                // throws before setText and is caught, but the score row is still made visible.
                try {
                    ratingBar.setRating(Float.parseFloat(rank));
                    tvAverageScore.setText(rank);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                llAverageScore.setVisibility(View.VISIBLE);
                List<ProductCommentBean.CommentLabelBean.LabelBean> label = comment_label.getLabel();
                if (!DataTool.isEmpty(label)) {
                    rvTagDetails.setVisibility(View.VISIBLE);
                    initFlowLabel(rvTagDetails);
                    int size = label.size();
                    // Null label entries are skipped; only titles reach the flow adapter.
                    List<String> data = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        ProductCommentBean.CommentLabelBean.LabelBean labelBean = label.get(i);
                        if (labelBean != null) {
                            data.add(labelBean.getTitle());
                        }
                    }
                    rvTagDetails.setAdapter(new FlowlabelRvAdapter(mContext, data, 7));
                }
            }
        }
    }

    /**
     * 评论标签设置
     */
    private void initFlowLabel(RecyclerView rvTagDetails) {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //方向 — 主轴为水平方向，起点在左端。
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        //主轴起点对齐
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        rvTagDetails.setLayoutManager(flexboxLayoutManager);
        Drawable divider = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_flextag_course_evaluate);
        rvTagDetails.addItemDecoration(new DividerGridItemDecoration(divider));
        rvTagDetails.setNestedScrollingEnabled(false);
    }


    /**
     * 评价模块展示
     */
    private void addEvaluateModule(ViewGroup mLlRootLayout) {
        // Inflated into tab 2 and kept in mLlEvaluateContainer, where setEvaluateModuleData later
        // finds its views.
        mLlEvaluateContainer = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.product_details_evaluate, mLlRootLayout, false);
        mLlRootLayout.addView(mLlEvaluateContainer);
    }

    /**
     * 加载商品详情Web图文详情数据
     */
    private void setWebDetailsData(String res) {
        ProductHtmlBean productHtmlBean = JsonToObjectUtils.json2ProductHtmlBean(res);
        if (productHtmlBean != null && "000".equals(productHtmlBean.getRespcode())) {
            if (productHtmlBean.getData() == null) {
                return;
            }
            String goods_content = productHtmlBean.getData().getGoods_content();
            if (!TextUtils.isEmpty(goods_content)) {
                loadWebView(goods_content);
            }
        }
    }

    /**
     * 加载商品详情Web图文详情WebView配置
     */
    @SuppressLint({"WrongConstant", "JavascriptInterface"})
    private void initWebView() {
        mRudeWebView = new RudeWebView(mContext);
        mRudeWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRudeWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings webSettings = mRudeWebView.getSettings();
        String useragent = webSettings.getUserAgentString();
        useragent += ConstantTool.getCustomizeUseragent(mContext);
        webSettings.setUserAgentString(useragent);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true);
        //这个属性是设置字体所占屏幕的百分比
        webSettings.setTextZoom(100);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath() + "/webcache";
        webSettings.setAppCachePath(cacheDirPath);
        //设置数据库缓存路径
        webSettings.setDatabasePath(cacheDirPath);
        // 开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mRudeWebView.setWebChromeClient(new WebChromeClient());
        mRudeWebView.setWebViewClient(new MyWebViewClient(mRudeWebView));
        mRudeWebView.setDefaultHandler(new DefaultHandler());
    }

    /**
     * 加载商品详情Web图文详情WebView加载数据
     */
    private void loadWebView(String goods_content) {

        try {

            String htmlContent = HtmlUtil.getHtmlData(URLDecoder.
                    decode(goods_content, "utf-8"));
            L.e("webview htmlData decode: "+URLDecoder.decode(goods_content, "utf-8"));
            mRudeWebView.loadDataWithBaseURL("file:///android_asset/", htmlContent,
                    "text/html", "utf-8", null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 底部推荐布局加载
     */
    private void addRecommendModule(ViewGroup mLlRootLayout) {
        // Inflated into tab 3 and kept in mLlRecommendContainer for setRecommendData.
        mLlRecommendContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.product_details_recommend, mLlRootLayout, false);
        mLlRootLayout.addView(mLlRecommendContainer);
    }

    /**
     * 加载推荐数据
     */
    private void setRecommendData(String result) {
        TextView mTvTitleProductRecommend;
        TextView mTvSeeMoreProductRecommend;
        RelativeLayout mRlRecommendRvContainer;
        RecyclerView rvVerticalProductRecommend;
        RecyclerView rvHorizontalProductRecommend;
        mTvTitleProductRecommend = mLlRecommendContainer.findViewById(R.id.mTvTitleProductRecommend);
        mTvSeeMoreProductRecommend = mLlRecommendContainer.findViewById(R.id.mTvSeeMoreProductRecommend);
        mRlRecommendRvContainer = mLlRecommendContainer.findViewById(R.id.rlRecommendRvContainer);
        rvVerticalProductRecommend = mLlRecommendContainer.findViewById(R.id.rvVerticalProductRecommend);
        rvHorizontalProductRecommend = mLlRecommendContainer.findViewById(R.id.rvHorizontalProductRecommend);
        rvVerticalProductRecommend.setNestedScrollingEnabled(false);
        rvHorizontalProductRecommend.setNestedScrollingEnabled(false);

        mTvTitleProductRecommend.setText("暂无推荐");
        mTvSeeMoreProductRecommend.setVisibility(View.GONE);
        mRlRecommendRvContainer.setVisibility(View.GONE);
        mSmallBRecommendBean mSmallBRecommendBean = JsonToObjectUtils.json2GuessYouLikeBean(result);
        if (mSmallBRecommendBean == null) {

            return;
        }
        if ("000".equals(mSmallBRecommendBean.getRespcode())) {
            mRlTopTabBarItem3.setVisibility(View.VISIBLE);
            mRlScrollTabBarItem3.setVisibility(View.VISIBLE);
            mRlTopTabBarItem2.setVisibility(View.VISIBLE);
            mRlScrollTabBarItem2.setVisibility(View.VISIBLE);
            List<mSmallBRecommendBean.SmallBDataBean> smallBDataBeans = mSmallBRecommendBean.getData();
            if (DataTool.isEmpty(smallBDataBeans)) {
                return;
            }
            mRlRecommendRvContainer.setVisibility(View.VISIBLE);
            mTvTitleProductRecommend.setText("推荐");
            // 一行显示两个商品
            rvHorizontalProductRecommend.setVisibility(View.GONE);
            rvVerticalProductRecommend.setVisibility(View.VISIBLE);
            rvVerticalProductRecommend.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
            AgencyDetailRecommendAda adapter = new AgencyDetailRecommendAda(this, smallBDataBeans);
            adapter.setOnItemClickListener(this);
            rvVerticalProductRecommend.setAdapter(adapter);
        }
    }

    /**
     * 加载feeds流数据
     */
    private void setBulletChatData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String respcode = jsonObject.optString("respcode");
            if (!"000".equals(respcode)) {
                return;
            }

            BulletChatBean bulletChatBean = JsonToObjectUtils.json2BulletChatBean(response);
            if (bulletChatBean == null) {
                return;
            }
            List<BulletChatBean.BulletChatEntity> data = bulletChatBean.getData();
            if (DataTool.isEmpty(data)) {
                return;
            }
            mBulletChatEntities.clear();
            mBulletChatEntities.addAll(data);

            ShapeUtils.setShapeBackground(mLlBulletChatContainer, "#A6000000", 43);

            mMyHandler.sendEmptyMessageDelayed(MSG_HANDLE_BULLET_CHAT_CONTENT, 6000);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新弹幕条数据
     */
    private void updateBulletChatItem() {
        int size = mBulletChatEntities.size();

        if (currentBulletIndex < size) {
            BulletChatBean.BulletChatEntity entity = mBulletChatEntities.get(currentBulletIndex);

            if (entity != null) {
                String logo = entity.getLogo();
                String comment = entity.getComment();

                // The same placeholder is used while loading and on error, and the avatar is
                // cropped to a circle.
                int placeholder = new GlidePlaceholder().getPlaceholder();
                RequestOptions requestOptions = new RequestOptions().placeholder(placeholder).error(placeholder).transform(new GlideCircleTransform(mContext));
                try {
                    Glide.with(mContext).load(logo).apply(requestOptions).into(mIvAvatarBulletChat);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                MyTextViewUtils.setCommonText(mTvContentBulletChat, comment, "");
            }

            if (currentBulletIndex == size - 1) {
                currentBulletIndex = 0;
            } else {
                currentBulletIndex++;
            }
        }
    }

    /**
     * 切换TabBar指示器
     */
    private void setTabBarIndicatorSwitch(boolean isClick, int tabIndex) {
        // All four titles are reset first and only the matching case selects one again. Indexes
        // 2..4 scroll the section right under the fixed top tab bar, index 1 puts the in-content
        // tab bar under the title bar; each moves only on a click and otherwise just restyles.
        setTabUnSelected(mTvTopTabBarItem1);
        setTabUnSelected(mTvTopTabBarItem2);
        setTabUnSelected(mTvTopTabBarItem3);
        setTabUnSelected(mTvTopTabBarItem4);
        switch (tabIndex) {
            case 1:
                if (isClick) {
                    // Scrolls so the in-content tab bar sits just under the title bar;
                    // stopNestedScroll ends any nested scroll still in progress.
                    mNestedScrollView.scrollTo(0, mScrollTabBarContainer.getTop() - mRlTitleBarContainer.getBottom());
                    mNestedScrollView.stopNestedScroll();
                }
                setTabSelected(mTvTopTabBarItem1);
                break;
            case 2:
                if (isClick) {
                    mNestedScrollView.scrollTo(0, mLlTab2ContentContainer.getTop() - mTopTabBarContainer.getBottom());
                    mNestedScrollView.stopNestedScroll();
                }
                setTabSelected(mTvTopTabBarItem2);
                break;
            case 3:
                if (isClick) {
                    mNestedScrollView.scrollTo(0, mLlTab3ContentContainer.getTop() - mTopTabBarContainer.getBottom());
                    mNestedScrollView.stopNestedScroll();
                }
                setTabSelected(mTvTopTabBarItem3);
                break;
            case 4:
                if (isClick) {
                    mNestedScrollView.scrollTo(0, mLlTab4ContentContainer.getTop() - mTopTabBarContainer.getBottom());
                    mNestedScrollView.stopNestedScroll();
                }
                setTabSelected(mTvTopTabBarItem4);
                break;
            default:
                break;
        }
        // Top and scroll bar indicators are set together so both bars show the same tab.
        mViewLineTopTabBarItem1.setVisibility(tabIndex == 1 ? View.VISIBLE : View.GONE);
        mViewLineScrollTabBarItem1.setVisibility(tabIndex == 1 ? View.VISIBLE : View.GONE);
        mViewLineTopTabBarItem2.setVisibility(tabIndex == 2 ? View.VISIBLE : View.GONE);
        mViewLineScrollTabBarItem2.setVisibility(tabIndex == 2 ? View.VISIBLE : View.GONE);
        mViewLineTopTabBarItem3.setVisibility(tabIndex == 3 ? View.VISIBLE : View.GONE);
        mViewLineScrollTabBarItem3.setVisibility(tabIndex == 3 ? View.VISIBLE : View.GONE);
        mViewLineTopTabBarItem4.setVisibility(tabIndex == 4 ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置TabBar的选中样式
     */
    private void setTabSelected(TextView tvTabBarItem) {
        tvTabBarItem.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
        MyTextViewUtils.setTextBold(tvTabBarItem);
    }

    /**
     * 设置TabBar的未选中样式
     */
    private void setTabUnSelected(TextView tvTabBarItem) {
        tvTabBarItem.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
        MyTextViewUtils.setTextNormal(tvTabBarItem);
    }

    /**
     * On each scroll change it handles the bottom counter, picks the active tab from the section
     * offsets, fades the title bar and icons, and pauses or resumes the video.
     */
    class MyOnScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // True when the content is scrolled fully to the bottom: scroll offset equals child
            // height minus viewport height.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                //判断当前页是否为最后一页
                if (mCurrPage == 3) {
                    //如果是最后一页，则不能上滑
                    return;
                } else {
                    mCurrPage++;
                }
            }
            //判断控件top值按照标题栏动态计算得出TabBar此时所处的位置，是否应该显示
            int mScrollTabBarTop = mScrollTabBarContainer.getTop() - mRlTitleBarContainer.getBottom();
            boolean topTabBarVisible = mTopTabBarContainer.getVisibility() == View.VISIBLE;
            int mTab2Top;
            int mTab3Top;
            int mTab4Top;

            mTab2Top = mLlTab2ContentContainer.getTop() - mTopTabBarContainer.getBottom();
            mTab3Top = mLlTab3ContentContainer.getTop() - mTopTabBarContainer.getBottom();
            mTab4Top = mLlTab4ContentContainer.getTop() - mTopTabBarContainer.getBottom();

            // Active tab by range: from the in-content bar's offset up to tab 2 is tab 1, and so
            // on; at or past tab 4's offset is tab 4. Above the first offset the indicator is left
            // unchanged.
            if (scrollY >= mScrollTabBarTop && scrollY < mTab2Top) {
                //设置tabBar，topTabBar导航栏下划线以及显示动画层
                setTabBarIndicatorSwitch(false, 1);
            } else if (scrollY >= mTab2Top && scrollY < mTab3Top) {
                setTabBarIndicatorSwitch(false, 2);
            } else if (scrollY >= mTab3Top && scrollY < mTab4Top) {
                setTabBarIndicatorSwitch(false, 3);
            }else if (scrollY >= mTab4Top) {
                setTabBarIndicatorSwitch(false, 4);
            }


            // Up to 540 px the round white icons fade out: scrollY 270 gives scale 0.5 and alpha
            // ceil(127.5) = 128. From 540 to 1080 the black icons fade in the same way. The bar
            // background and title alpha follow scrollY / 1080 * 255, so 540 gives 128.
            if (scrollY <= 1080) {
                //用于记录标题栏滑动到指定位置的alpha，
                if (scrollY <= 540) {
                    scale = (540 - scrollY) * 1.0 / (540 * 1.0);
                    alpha = (int) Math.ceil(scale * 255);
                    mIvTitleBarBack.setVisibility(View.GONE);
                    imgFinishCircle.setVisibility(View.VISIBLE);
                    mIvTitleBarShareWX.setImageResource(R.drawable.product_details_title_bar_wx_white);
                    mIvTitleBarShareCircle.setImageResource(R.drawable.product_details_title_bar_circle_white);
                    mIvTitleBarShareMore.setImageResource(R.drawable.product_details_title_bar_share_white);
                } else {
                    scale = (scrollY - 540) * 1.0 / (540 * 1.0);
                    alpha = (int) Math.ceil(scale * 255);
                    imgFinishCircle.setVisibility(View.GONE);
                    mIvTitleBarBack.setVisibility(View.VISIBLE);
                    mIvTitleBarShareWX.setImageResource(R.drawable.product_details_title_bar_wx_black);
                    mIvTitleBarShareCircle.setImageResource(R.drawable.product_details_title_bar_circle_black);
                    mIvTitleBarShareMore.setImageResource(R.drawable.product_details_title_bar_share_black);
                }
                mIvTitleBarBack.setImageAlpha(alpha);
                imgFinishCircle.setImageAlpha(alpha);
                mIvTitleBarShareWX.setImageAlpha(alpha);
                mIvTitleBarShareCircle.setImageAlpha(alpha);
                mIvTitleBarShareMore.setImageAlpha(alpha);
                titleBarScale = 1.0 * scrollY / 1080 * 1.0;
                titleBarAlpha = (int) Math.ceil(titleBarScale * 255);
                mStatusBar.setBackgroundColor(Color.argb(titleBarAlpha, 255, 255, 255));
                tvTitle.setTextColor(Color.argb(titleBarAlpha, 51, 51, 51));
                mRlTitleBarContainer.setBackgroundColor(Color.argb(titleBarAlpha, 255, 255, 255));
                if(mTopBarBottomDivider.getVisibility()!=View.GONE){
                    mTopBarBottomDivider.setVisibility(View.GONE);
                }

                mImmersionBar.statusBarDarkFont(false).init();
                isFirstSetAlpha = true;
            } else {
                // Past 1080 px the fully opaque style is applied once, guarded by isFirstSetAlpha,
                // which resets whenever the offset returns to 1080 or below.
                if (isFirstSetAlpha) {
                    imgFinishCircle.setVisibility(View.GONE);
                    mIvTitleBarBack.setVisibility(View.VISIBLE);
                    //分享按钮设置为黑色
                    mIvTitleBarShareWX.setImageResource(R.drawable.product_details_title_bar_wx_black);
                    mIvTitleBarShareCircle.setImageResource(R.drawable.product_details_title_bar_circle_black);
                    mIvTitleBarShareMore.setImageResource(R.drawable.product_details_title_bar_share_black);

                    mIvTitleBarBack.setImageAlpha(255);
                    mIvTitleBarShareWX.setImageAlpha(255);
                    mIvTitleBarShareCircle.setImageAlpha(255);
                    mIvTitleBarShareMore.setImageAlpha(255);
                    tvTitle.setTextColor(Color.argb(255, 51, 51, 51));
                    mStatusBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    mRlTitleBarContainer.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    mTopBarBottomDivider.setVisibility(View.VISIBLE);
                    mImmersionBar.statusBarDarkFont(true).init();
                    isFirstSetAlpha = false;
                }
            }

            //如果播放中，且视频已滑出可见区域，则视频暂停
            boolean visible = (scrollY + mStatusBar.getMeasuredHeight()) > mViewPager.getBottom();
            if (visible) {
                if (mIntentPlay) {
                    if (GSYVideoManager.instance().isPlaying()) {
                        GSYVideoManager.onPause();
                    }
                }
            }
            //判断如果滑动过程中，当前视频处于显示状态，则重新自动播放
            boolean isPlaying = (scrollY + mStatusBar.getMeasuredHeight()) < mViewPager.getBottom();

            //增加开关判断，如果是空闲状态，则不播放，只在手动点击开始，而不是滑动
            if (isPlaying) {
                if (mIntentPlay) {
                    if (!isVideo) {
                        return;
                    }
                    GSYVideoManager.onResume();

                }
            }

        }


    }
    /**
     * Scratch values written by the scroll listener for the icon and title bar fades.
     */
    double scale = 0.0;
    double titleBarScale = 0.0;
    int alpha = 0;
    int titleBarAlpha = 0;
    /**
     * Ensures the opaque title-bar style is applied only on the first scroll event past 1080 px.
     */
    private boolean isFirstSetAlpha = true;


    /**
     * Handles the back buttons, the three share buttons and the tab items of both bars; a tab
     * click passes isClick as true, so it also scrolls. Ids with no case do nothing.
     */
    @OnClick({R.id.ivTitleBarBack, R.id.imgFinishCircle, R.id.ivTitleBarShareWx, R.id.ivTitleBarShareCircle, R.id.ivTitleBarShareMore, 2131300116, R.id.rlTopTabBarItem1, R.id.rlTopTabBarItem2, R.id.rlTopTabBarItem3, R.id.rlScrollTabBarItem1, R.id.rlScrollTabBarItem2, R.id.rlScrollTabBarItem3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgFinishCircle:
            case R.id.ivTitleBarBack:
                finish();
                break;
            case R.id.ivTitleBarShareWx:
                shareDetail("Wx");
                break;
            case R.id.ivTitleBarShareCircle:
                shareDetail("Circle");
                break;
            case R.id.ivTitleBarShareMore:
                shareDetail("More");
                break;

            case R.id.rlTopTabBarItem1:
                setTabBarIndicatorSwitch(true, 1);
                break;
            case R.id.rlTopTabBarItem2:
                setTabBarIndicatorSwitch(true, 2);
                break;
            case R.id.rlTopTabBarItem3:
                setTabBarIndicatorSwitch(true, 3);
                break;
            case R.id.rlScrollTabBarItem1:
                setTabBarIndicatorSwitch(true, 1);
                break;
            case R.id.rlScrollTabBarItem2:
                setTabBarIndicatorSwitch(true, 2);
                break;
            case R.id.rlScrollTabBarItem3:
                setTabBarIndicatorSwitch(true, 3);
                break;
        }
    }

    /**
     * Logs a successful share and toasts the error message on failure; start and cancel are
     * ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            L.e("成功");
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
     * 分享商品详情到各个渠道
     */
    private void shareDetail(String channelName) {
        String shareUrl = "https://m.shop-app.example/goodsdetail/" + mainId;
        UMWeb web = new UMWeb(shareUrl);//分享链接
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.share_default_thumb);
        UMImage image = new UMImage(mContext, bm);
        web.setThumb(image);  //缩略图
        if (mSmallBProductDetailBean != null) {
            SmallBProductDetailBean.DataBean data = mSmallBProductDetailBean.getData();
            if (data != null) {
                //商品标题
                String goods_name = data.getGoods_name();
                if (goods_name != null) {
                    web.setTitle(goods_name);//标题
                } else {
                    web.setTitle("");
                }
                SmallBProductDetailBean.DataBean.CourseOtherInfoBean course_other_info = data.getCourse_other_info();
                if (course_other_info != null) {
                    String desc = course_other_info.getCourse_content();
                    if (desc != null) {
                        web.setDescription(desc);//描述
                    } else {
                        web.setDescription("最专业的开店手艺，最便捷的学习方式，尽在示例商城");
                    }
                } else {
                    web.setDescription("最专业的开店手艺，最便捷的学习方式，尽在示例商城");
                }

            } else {
                web.setTitle("");
                web.setDescription("最专业的开店手艺，最便捷的学习方式，尽在示例商城");
            }
        } else {
            web.setTitle("");
            web.setDescription("最专业的开店手艺，最便捷的学习方式，尽在示例商城");
        }

        switch (channelName) {
            case "Wx":
                //分享给微信好友
                new OneKeyShareHelper().performShareUmWeb(mActivity, web, SHARE_MEDIA.WEIXIN, shareListener);
                break;
            case "Circle":
                //分享到朋友圈
                new OneKeyShareHelper().performShareUmWeb(mActivity, web, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
                break;
            case "More":
                ShareSymBean shareSymBean = new ShareSymBean();
                List<Integer> sharePlatformList = new ArrayList<>();
                sharePlatformList.add(102);
                sharePlatformList.add(103);
                sharePlatformList.add(104);
                sharePlatformList.add(105);
                sharePlatformList.add(106);
                sharePlatformList.add(107);
                OneKeyShareHelper shareHelper = new OneKeyShareHelper(mActivity, mNestedScrollView, sharePlatformList
                        , shareSymBean, web, shareListener);
                break;

        }
    }

    /**
     * Opens the recommended product in a new instance of this page, ignoring rapid repeat taps.
     */
    @Override
    public void onItemSimilarityRecommendClick(TaoBaoProductDetailBean.DataBean.RecommendBean recommendBean) {
        if (!ButtonUtils.isFastDoubleClick()) {
            Intent intent = new Intent(this, AgencyDetailAct.class);
            intent.putExtra(PRODUCT_ID, String.valueOf(recommendBean.getProductid()));
            startActivity(intent);
        }
    }

    /**
     * Share results are forwarded to UMShareAPI so the share SDK can deliver its callbacks.
     * Request code 256 triggers a partial refresh: only the basic info and SKU data are reloaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 256) {
            isBasicPartRefresh = true;
            loadDetail();
        }
    }

    /**
     * 如果未登录，跳转至登录页面
     *
     * @return 返回登录状态
     */
    private boolean toLogin() {
        if (!getLoginState()) {
            LoginHelper loginHelper = new LoginHelper();
            loginHelper.login(this, PRODUCT_DETAIL);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取登录状态
     */
    private boolean getLoginState() {
        String token = SharedPrefTool.getString(mContext, "personal", "token");

        return !TextUtils.isEmpty(token);
    }
    /**
     * Opens the comment list for this product with content type "1".
     */
    private void intoCommentList() {

        Intent intent = new Intent(this, CommentListActivity.class);
        intent.putExtra("ProductId", mainId);
        intent.putExtra("ContentType", "1");
        startActivity(intent);
    }
}
