/*
 * Shows one product's detail page in one of three modes chosen from intent extras: a course
 * preview, a small-B product, or otherwise a product handled by the TaoBao-named beans and
 * methods. onCreate inflates the matching info ViewStub, and the two product modes fire several
 * signed POSTs through loadProductDetail, each tagged with a numeric type that distributeSmallB or
 * distributeTaoBaoData uses to pick the view-filling method. Content modules are inflated into
 * four tab containers before their data requests go out, and each tab item stays hidden until its
 * section's response succeeds. A scroll listener fades the title bar, pins the tab bar, moves the
 * tab indicator and pauses or resumes the banner video, while MyHandler cycles bullet-chat
 * comments. Buy, collect and follow actions first pass toLogin, and returning from request code
 * 256 reloads only the basic part, with isBasicPartRefresh set.
 */
package sym.com.cn.businesscat.ui.activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.growingio.android.sdk.collection.GrowingIO;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.BulletChatBean;
import sym.com.cn.businesscat.bean.SkuBean;
import sym.com.cn.businesscat.bean.SmallBProductDetailBean;
import sym.com.cn.businesscat.bean.TaoBaoProductDetailBean;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.customview.VerticalNestedScrollView;
import sym.com.cn.businesscat.customview.videoplayer.ProductBannerStandardGSYVideoPlayer;
import sym.com.cn.businesscat.dialog.DialogProductDetailSkuSelect;
import sym.com.cn.businesscat.dialog.DialogProductGuarantee;
import sym.com.cn.businesscat.dialog.DialogProductParameter;
import sym.com.cn.businesscat.dialog.DialogProductPropertyAndMessage;
import sym.com.cn.businesscat.publicinterface.IProductRecommendListener;
import sym.com.cn.businesscat.ui.adapter.ProductSkuAdapter;
import sym.com.cn.businesscat.ui.adapter.RecommendProductAdapter;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ToastUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewStub;
import butterknife.ButterKnife;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import org.json.JSONException;
import org.json.JSONObject;
import sym.com.cn.businesscat.bean.BannerProductDataBean;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.UserInfoUtils;
import android.os.Build;
import com.growingio.android.sdk.autoburry.VdsAgent;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.willy.ratingbar.BaseRatingBar;
import java.text.MessageFormat;
import sym.com.cn.businesscat.customview.AnimationUtils;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.PileLayout;
import sym.com.cn.businesscat.ui.adapter.HeadCouponAdapter;
import sym.com.cn.businesscat.utils.helper.CouponPopup2Helper;
import android.graphics.Typeface;
import android.text.Spannable;
import androidx.appcompat.app.AlertDialog;
import sym.com.cn.businesscat.ui.adapter.ProductInfoCourseCatalogAdapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.ClipboardUtil;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import sym.com.cn.businesscat.ui.adapter.ViewPagerAdapter;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.RudenessScreenHelper;
import sym.com.cn.businesscat.utils.ShapeUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import sym.com.cn.businesscat.bean.ProductCommentBean;
import sym.com.cn.businesscat.bean.ProductHtmlBean;
import sym.com.cn.businesscat.bean.TaobaoRecommendBean;
import sym.com.cn.businesscat.bean.mSmallBRecommendBean;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.ui.adapter.CourseMoreAdapter;
import sym.com.cn.businesscat.ui.adapter.FlowlabelRvAdapter;
import sym.com.cn.businesscat.ui.adapter.ProductCommentAdapter;
import sym.com.cn.businesscat.ui.adapter.SmallBRecommendAdapter;
import sym.com.cn.businesscat.ui.adapter.TaobaoRecommendAdapter;
import sym.com.cn.businesscat.utils.ConstantTool;
import sym.com.cn.businesscat.utils.HtmlUtil;
import sym.com.cn.businesscat.utils.MyWebViewClient;
import sym.com.cn.businesscat.bean.ProductDetailChecklistBean;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.ui.adapter.ProductDetailChecklistAdapter;
import sym.com.cn.businesscat.utils.helper.ChecklistPopupWindowHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ScrollView;
import butterknife.OnClick;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import sym.com.cn.businesscat.bean.ShareSymBean;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.OneKeyShareHelper;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.helper.LikeDynamicRequest;
import sym.com.cn.businesscat.utils.helper.LoginHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import sym.com.cn.businesscat.bean.FollowBean;
import sym.com.cn.businesscat.netease.login.LoginImService;
import sym.com.cn.businesscat.netease.session.SessionHelper;
import sym.com.cn.businesscat.netease.session.extension.CommodityProfileAttachment;
import sym.com.cn.businesscat.utils.helper.AddCollectionHelper;
import sym.com.cn.businesscat.utils.helper.CollectHelper;
import sym.com.cn.businesscat.utils.helper.CollectStateRequest;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import androidx.core.widget.NestedScrollView;
import java.lang.ref.WeakReference;

/**
 * Implements the recommend-adapter, dialog, SKU-tab and IProductRecommendListener callbacks
 * itself; those callbacks only dismiss a dialog, open the SKU dialog, or start another instance of
 * this activity for the tapped product.
 */
public class ProductDetailActivity extends BaseActivity implements RecommendProductAdapter.OnItemClickListener,
        DialogProductParameter.OnDialogListener, DialogProductGuarantee.OnDialogListener, ProductSkuAdapter.OnTabClickListener
        , IProductRecommendListener {
    /**
     * Intent extra keys. onCreate and the recommend click handlers read and write the same values
     * as string literals rather than through these constants, so renaming a key means changing
     * those literals as well.
     */
    public static final String COURSE_ID = "courseId";
    public static final String IS_PREVIEW = "isPreview";
    public static final String IS_SMALL_B = "isSmallBProduct";
    public static final String PRODUCT_ID = "product_Id";
    private FragmentActivity mActivity;
    private Context mContext;
    /**
     * Same text as the literal source name that toLogin passes to the login helper.
     */
    private static final String PRODUCT_DETAIL = "ProductDetailPage";

    private GrowingIO mGrowingInstance;
    //防止界面异常时声音继续播放
    private Boolean isVideo = false;

    private MyOnClickListener mOnClickListener;
    //顶部状态栏父容器
    @BindView(R.id.rlTitleBarContainer)
    RelativeLayout mRlTitleBarContainer;
    //统计消费人数
    @BindView(R.id.mTvBoughtGoCheck)
    TextView mTvBoughtGoCheck;
    // scrolltabbar
    @BindView(R.id.scrollTabBarContainer)
    LinearLayout mScrollTabBarContainer;
    /**
     * The scroll tab bar sits inside the scrolling content; each item is a container, a label and
     * an underline. Every visibility or text change to an item here is made together with the same
     * item of the pinned top tab bar.
     */
    @BindView(R.id.rlScrollTabBarItem1)
    RelativeLayout mRlScrollTabBarItem1;
    @BindView(R.id.tvScrollTabBarItem1)
    TextView mTvScrollTabBarItem1;
    @BindView(R.id.viewLineScrollTabBarItem1)
    View mViewLineScrollTabBarItem1;

    @BindView(R.id.rlScrollTabBarItem2)
    RelativeLayout mRlScrollTabBarItem2;
    @BindView(R.id.tvScrollTabBarItem2)
    TextView mTvScrollTabBarItem2;
    @BindView(R.id.viewLineScrollTabBarItem2)
    View mViewLineScrollTabBarItem2;

    @BindView(R.id.rlScrollTabBarItem3)
    RelativeLayout mRlScrollTabBarItem3;
    @BindView(R.id.tvScrollTabBarItem3)
    TextView mTvScrollTabBarItem3;
    @BindView(R.id.viewLineScrollTabBarItem3)
    View mViewLineScrollTabBarItem3;

    @BindView(R.id.rlScrollTabBarItem4)
    RelativeLayout mRlScrollTabBarItem4;
    @BindView(R.id.tvScrollTabBarItem4)
    TextView mTvScrollTabBarItem4;
    @BindView(R.id.viewLineScrollTabBarItem4)
    View mViewLineScrollTabBarItem4;

    //点赞
    @BindView(R.id.mTvProductFavour)
    TextView mTvProductFavour;
    @BindView(R.id.mImgIconFavour)
    ImageView mImgIconFavour;
    //选择视频图标
    @BindView(R.id.tv_video_select_product_detail)
    TextView mTvVideoSelected;
    @BindView(R.id.tv_video_unselect_product_detail)
    TextView mTvVideoUnselected;

    //选择相册图标
    @BindView(R.id.tv_img_select_product_detail)
    TextView mTvImgSelected;
    @BindView(R.id.tv_img_unselect_product_detail)
    TextView mTvImgUnselected;

    //视频/图片切换按钮
    @BindView(R.id.ll_video_img_button_product)
    LinearLayout mllVideoImgBtnContainer;
    /**
     * The video/image switch is shown only when the product has both a video and at least one
     * image; setBannerIndex swaps each selected/unselected label pair and rewires the two button
     * containers to jump to page 0 or page 1.
     */
    @BindView(R.id.frame_video_button_product_detail) //视频按钮
            FrameLayout mVideoBtnContainer;
    @BindView(R.id.frame_img_button_product_detail)
    FrameLayout mImgBtnContainer;


    /**
     * Found in setLecturerInfoData and null before it runs; followOrUnFollow rewrites its text
     * after a successful request.
     */
    private TextView mTvFollowLecturer;
    //收藏
    @BindView(R.id.mImgIconCollectB)
    ImageView mImgIconCollectB;

    @BindView(R.id.mImgIconFollow)
    ImageView mImgIconFollow;

    //销售,进店
    @BindView(R.id.mLlBuyNow)
    LinearLayout mLlBuyNow;
    @BindView(R.id.mTvBuyNow)
    TextView mTvBuyNow;

    //立即购买
    @BindView(R.id.mLlBuy)
    LinearLayout mLlBuy;
    @BindView(R.id.mTvBuy)
    TextView mTvBuy;

    @BindView(R.id.mRlSnapUpCouponPrice)
    RelativeLayout mRlSnapUpCouponPrice;//秒杀活动布局
    @BindView(R.id.mTvBuySnapUpCouponPrice)
    TextView mTvBuySnapUpCouponPrice;//秒杀活动价格整数位
    @BindView(R.id.mTvBuySnapUpCouponPricePoint)
    TextView mTvBuySnapUpCouponPricePoint;//秒杀活动价格小数位
    @BindView(R.id.mLlBuySnapUp)
    LinearLayout mLlBuySnapUp; //秒杀购买布局
    private static final long COUNT_DOWN_INTERVAL = 1000; //每间隔秒后回调一次函数.
    /**
     * At most one timer runs: handleSmallBData cancels the old one before creating a new one, and
     * onDestroy cancels it so it stops writing to views.
     */
    private ProductSnapUpCountDownTimer mCountDownTimer;

    /**
     * Shows the current image position as "current/total"; hidden while the video page is
     * selected.
     */
    @BindView(R.id.mTvCurrPage)
    TextView mTvCurrentPage;
    //---------------------------拼团视图部分---------------------------------------
    @BindView(R.id.mLlBargain)
    LinearLayout mLlBargain;
    @BindView(R.id.mTvBargainCouponText)
    TextView mTvBargainCouponText;//砍价活动文字描述
    @BindView(R.id.mTvBargainCoupon)
    TextView mTvBargainCoupon;//砍价活动金额描述
    @BindView(R.id.mTvBargainAloneShoppingCoupon)
    TextView mTvBargainAloneShoppingCoupon; //单独购买布局
    @BindView(R.id.mTvBuyCoupon)
    TextView mTvBuyCoupon; //购买价格整数位
    @BindView(R.id.mLlBargainSpell)
    LinearLayout mLlBargainSpell;//砍价按钮
    @BindView(R.id.mTvBuyNowCoupon)
    TextView mTvBuyNowCoupon;//砍价按钮整数位

    //---------------------------拼团视图部分结束---------------------------------------
    //---------------------------小B特供部分---------------------------------------
    @BindView(R.id.mLlBuyTogether)
    LinearLayout mLlBuyTogether;
    @BindView(R.id.mTvBuyTogetherAloneShoppingCoupon)
    TextView mTvBuyTogetherAloneShoppingCoupon; //单独购买布局
    //---------------------------小B特供部分结束---------------------------------------
    @BindView(R.id.mTvSnapUpNowBuy)
    TextView mTvSnapUpNowBuy;

    @BindView(R.id.mTvJoinShoppingCat)
    TextView mTvJoinShoppingCat; //加入购物车
    @BindView(R.id.tvContentBulletChat) //弹幕内容
            TextView mTvContentBulletChat;
    @BindView(R.id.ivAvatarBulletChat) //弹幕图像
            ImageView mIvAvatarBulletChat;
    /**
     * MyHandler toggles this container between VISIBLE and INVISIBLE, so it keeps its layout space
     * while hidden.
     */
    @BindView(R.id.llBulletChatContainer) //弹幕容器
            LinearLayout mLlBulletChatContainer;

    // toptabbar
    @BindView(R.id.topTabBarContainer)
    View mTopTabBarContainer;
    /**
     * The pinned top tab bar, shown by the scroll listener once the scroll tab bar reaches the
     * title bar; its items mirror the scroll tab bar's items one to one.
     */
    @BindView(R.id.rlTopTabBarItem1)
    RelativeLayout mRlTopTabBarItem1;
    @BindView(R.id.tvTopTabBarItem1)
    TextView mTvTopTabBarItem1;
    @BindView(R.id.viewLineTopTabBarItem1)
    View mViewLineTopTabBarItem1;

    @BindView(R.id.rlTopTabBarItem2)
    RelativeLayout mRlTopTabBarItem2;
    @BindView(R.id.tvTopTabBarItem2)
    TextView mTvTopTabBarItem2;
    @BindView(R.id.viewLineTopTabBarItem2)
    View mViewLineTopTabBarItem2;

    @BindView(R.id.rlTopTabBarItem3)
    RelativeLayout mRlTopTabBarItem3;
    @BindView(R.id.tvTopTabBarItem3)
    TextView mTvTopTabBarItem3;
    @BindView(R.id.viewLineTopTabBarItem3)
    View mViewLineTopTabBarItem3;

    @BindView(R.id.rlTopTabBarItem4)
    RelativeLayout mRlTopTabBarItem4;
    @BindView(R.id.tvTopTabBarItem4)
    TextView mTvTopTabBarItem4;
    @BindView(R.id.viewLineTopTabBarItem4)
    View mViewLineTopTabBarItem4;
    //状态栏
    @BindView(R.id.statusBar)
    View mStatusBar;

    /**
     * Divider under the title bar, made visible only after scrolling past 1080 px, where the title
     * bar turns fully opaque, and hidden again below that.
     */
    @BindView(R.id.viewTopBarBottomDivider)
    View mTopBarBottomDivider;

    //课程简介
    @BindView(R.id.llTab1ContentContainer)
    LinearLayout mLlTab1ContentContainer;
    //课程视频
    @BindView(R.id.llTab2ContentContainer)
    LinearLayout mLlTab2ContentContainer;
    @BindView(R.id.tab2ContentUpDivider)
    View mTab2ContentUpDivider;

    //测评
    @BindView(R.id.llTab3ContentContainer)
    LinearLayout mLlTab3ContentContainer;

    @BindView(R.id.tab3ContentUpDivider)
    View mTab3ContentUpDivider;
    //推荐
    @BindView(R.id.llTab4ContentContainer)
    LinearLayout mLlTab4ContentContainer;
    @BindView(R.id.tab4ContentUpDivider)
    View mTab4ContentUpDivider;
    @BindView(R.id.ivTitleBarShoppingCar)
    ImageView mIvTitleBarShoppingCar;
    @BindView(R.id.ivTitleBarBack)
    ImageView mIvTitleBarBack;

    /**
     * Made visible in handleSmallBData only for courses whose course_other_info has is_try_first
     * equal to 1, and hidden again when the product is already bought.
     */
    @BindView(R.id.tvTryToSeeCourse) //试看课程按钮
            TextView mTvTryToSeeCourse;

    /**
     * The single vertical scroll view holding the banner, the info container and the four tab
     * content containers; setTabBarIndicatorSwitch scrolls it and MyOnScrollChangeListener reacts
     * to it. The containers' getTop values drive both jumping and indicator updates.
     */
    @BindView(R.id.nestedScrollview)
    VerticalNestedScrollView mNestedScrollView;
    /**
     * Banner pager; page 0 is always the video container, followed by one page per banner image.
     */
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Read only in preview mode and sent as course_id.
     */
    private String mPreviewCourseId = "";
    /**
     * Created in initView with rotation following disabled; the video lock listener switches it on
     * only while the player is unlocked, and back presses or quitting fullscreen return to
     * portrait through it.
     */
    private OrientationUtils orientationUtils;
    /**
     * Inflated once in initView without a parent and reused as page 0 each time
     * handlerBannerVideoData builds the page list.
     */
    private View mGSYVideoContainer;//自定义视频播放器
    private ProductBannerStandardGSYVideoPlayer mGsyVideoPlayer; //视频播放器
    /**
     * Kept so clickCollect can send the video address along with a collection.
     */
    private String mVideoPath;
    private String mMarketPrice; //市场价
    private String mShopPrice; //店内售价
    private String mGoodsName;//商品名字
    /**
     * mGoodsid, mActId and mFoundId are filled from act_info for act_type "2" and placed into the
     * group-buy invite URL; they keep these defaults when that data is absent.
     */
    private int mGoodsid = 0;
    private int mActId = 0;  //参与拼团 mainId
    private String mFoundId = "0";//砍价发起时 为0  参与砍价时值为砍价主动方id号
    /**
     * Thumbnail sent with collections and with the chat product card; set from the first picture
     * or from the img field.
     */
    private String mCollectImg = "";
    /**
     * Image URLs only, without the video page; its size is the total in the page counter and the
     * list is handed to the full-screen viewer.
     */
    private ArrayList<String> mListImgBanner; //轮播图地址
    /**
     * Incremented each time the scroll view reaches its bottom and capped at 3; once it is 3,
     * reaching the bottom makes the scroll listener return before doing anything else.
     */
    private int mCurrPage = 1; //当前轮播图位置
    /**
     * Only logged when the look button is tapped.
     */
    private long taobaoId; //淘宝ID
    /**
     * Product id from the intent; used as resource_id for every detail request and for sharing,
     * collecting, chat cards and the comment list.
     */
    private String mainId; //商品主ID
    /**
     * isCloudDisk, isCourse and isPhysical are set in handleSmallBData, at most one per product;
     * the asynchronous section callbacks use them to decide which tab item a successful response
     * reveals.
     */
    private boolean isCloudDisk; // 商品属性是否为网盘
    private boolean isTaobaoLike; //商品是否参加淘宝爆款
    private boolean isPreview; //是否是试看商品  展示课程时长
    /**
     * Set by onActivityResult for request 256 and cleared at the end of handleSmallBData; while
     * true, handleSmallBData reloads only the SKU data and skips re-adding modules and rebuilding
     * the banner.
     */
    private boolean isBasicPartRefresh; //刷新基本信息部分
    /**
     * isCollect, collectPlanId and collectPlanConId mirror the server's collect state; removing a
     * collection needs both ids to be non-zero.
     */
    private boolean isCollect; //是否已收藏
    private boolean isSmallBFollow; //是否已关注
    private int collectPlanId; //小b收藏ID
    private boolean isCourse; //是否是课程
    private int collectPlanConId; //小b收藏课程Id
    private boolean isPhysical; //是否实体
    /**
     * Must be set before handlerBannerVideoData runs, since the page counter, the video/image
     * switch and the pager adapter all read it.
     */
    private boolean hasVideo; //是否有视频
    private boolean isSmallB;//是否是小b特供商品
    @BindView(R.id.ivBannerPlaceholder)
    ImageView mIvBannerPlaceholder; //banner 占位图
    /**
     * Becomes true when playback starts, either by tapping start or by auto-play on Wi-Fi; every
     * pause and resume elsewhere is skipped while it is false, so the page never resumes a video
     * that was not started.
     */
    private boolean mIntentPlay;
    /**
     * Working values of the scroll listener: scale and alpha fade the title bar icons,
     * titleBarScale and titleBarAlpha fade the title bar background.
     */
    double scale = 0.0;
    double titleBarScale = 0.0;
    int alpha = 0;
    int titleBarAlpha = 0;
    /**
     * True while the scroll is at or above 1080 px; lets the opaque title bar state be applied
     * once when crossing 1080 instead of on every scroll event.
     */
    private boolean isFirstSetAlpha = true;

    @BindView(R.id.ivTitleBarShareWx)
    ImageView mIvTitleBarShareWX; //titleBar上的微信分享图标
    @BindView(R.id.ivTitleBarShareMore)
    ImageView mIvTitleBarShareMore; //titleBar上的更多分享图标
    @BindView(R.id.ivTitleBarShareCircle)
    ImageView mIvTitleBarShareCircle; //titleBar上的朋友圈分享图标

    /**
     * mWebContainer and mRudeWebView are replaced each time addDetailsWebModule runs; loadWebView
     * writes into the latest web view.
     */
    private LinearLayout mWebContainer;//网页父容器视图
    private RudeWebView mRudeWebView;
    private LinearLayout mPriceDescriptionContainer; //价格说明内容父容器
    private LoadingDialogProxy mLoadingDialogProxy;

    //规格选择
    private DialogProductDetailSkuSelect mDialogProductDetailSkuSelect;
    /**
     * SKU data from the type 8 response; virtualProductBuyNow reads its spec list to decide
     * between buying at once and opening the SKU dialog.
     */
    private SkuBean.DataBean mSpecData;//规格数据
    /**
     * Typed as ArrayList because it is passed through putParcelableArrayListExtra to the
     * full-screen viewer.
     */
    private ArrayList<SkuBean.DataBean.GoodsSpecListBean> mGoodsSpecList; //规格列表

    private DialogProductParameter mDialogParameter; //自定义参数信息
    /**
     * mParamsBeansList and mServiceDataList feed the dialogs opened from the parameter and
     * guarantee rows; a null or empty list means the dialog is not shown.
     */
    private List<TaoBaoProductDetailBean.DataBean.ParamsBean> mParamsBeansList; //参数信息数据
    private TaoBaoProductDetailBean mTaoBaoTaoBaoProductDetailBean; //商品详情数据
    private DialogProductGuarantee mDialogProductGuarantee; //服务信息

    private DialogProductPropertyAndMessage mDialogProductPropertyAndMessage; //淘宝商品属性(安心购+小店担保+实时验货)
    private List<TaoBaoProductDetailBean.DataBean.ServiceBean> mServiceDataList; //商品服务数据
    /**
     * mLlEvaluateContainer, mLlCheckListContainer and mLlRecommendContainer are null until their
     * add...Module method runs, so each module must be added before the request whose handler
     * fills it is sent.
     */
    private LinearLayout mLlEvaluateContainer; //评论父容器
    private LinearLayout mLlCheckListContainer; //验机清单父容器

    private RelativeLayout mLlRecommendContainer; //推荐商品区


    /**
     * The small-B container is inflated from its ViewStub in the preview and small-B paths, the
     * other container in the remaining path; code that looks up views in one container only runs
     * in the mode that inflated it.
     */
    private View mSmallBBaseInfoContainer; //小B特供居中模式基本信息容器
    private View mTaoBaoBaseInfoContainer; //淘宝商品基本信息容器
    private SmallBProductDetailBean mSmallBProductDetailBean;

    /**
     * Index of the next bullet comment to show; wraps to 0 after the last one.
     */
    private int currentBulletIndex; //当前弹幕已经说到的下标

    private List<BulletChatBean.BulletChatEntity> mBulletChatEntities = new ArrayList<>();


    /**
     * Holds the activity through a weak reference; onDestroy removes its pending messages so the
     * bullet loop stops.
     */
    private MyHandler mMyHandler = new MyHandler(this);


    /**
     * Share callbacks: start and cancel do nothing, success only logs, and failure shows a toast
     * with the throwable's message and logs it.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            L.e("\u6210\u529f");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(ProductDetailActivity.this.mContext, "\u5206\u4eab\u5931\u8d25\u4e86 " + t.getMessage());
            L.e("\u5931\u8d25" + t.getMessage());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before any bound field
        // is used; the info ViewStubs are inflated later, so their views are looked up by hand.
        setContentView(R.layout.activity_course_details);
        ButterKnife.bind(this);
        mGrowingInstance = GrowingIO.getInstance();
        mContext = this;
        mActivity = this;
        // One loading dialog serves the whole page; it is shown before the first request and every
        // request's onFinish dismisses it, so it closes when the first of several parallel
        // requests ends.
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        // Without an intent there is no product id, so the screen closes before any extras are
        // read.
        if (getIntent() == null) {
            finish();
            return;
        }
        isPreview = getIntent().getBooleanExtra("isPreview", false);
        // Null when the extra is absent; it is sent as is in every request.
        mainId = getIntent().getStringExtra("product_Id");
        L.e("PRODUCT_ID:" + mainId);
        isSmallB = getIntent().getBooleanExtra("isSmallBProduct", false);
        // initView must follow reading mainId because it builds the SKU dialog with it, and must
        // precede the requests because the response handlers use the video container and dialogs
        // it creates.
        initStatusBar();
        initView();
        mLoadingDialogProxy.showProgressDialog();
        if (isPreview) {
            mPreviewCourseId = getIntent().getStringExtra("courseId");
            try {
                // findViewById returns null once a ViewStub has been replaced by its layout, hence
                // the null check; any inflate failure is only printed.
                ViewStub viewStub = findViewById(R.id.viewStubSmallBProductInfo);
                if (viewStub != null) {
                    mSmallBBaseInfoContainer = viewStub.inflate();
                    mSmallBBaseInfoContainer.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadPreviewCourseData();
            // In preview mode this bottom bar takes the place of purchasing; tapping it closes the
            // screen.
            FrameLayout coursePreviewBottomBar = findViewById(R.id.coursePreviewBottomBar);
            coursePreviewBottomBar.setVisibility(View.VISIBLE);
            coursePreviewBottomBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            if (isSmallB) {
                // GrowingIO page variables tag this page view; the product name and price
                // variables are added later, when the detail arrives.
                mGrowingInstance.setPageVariable(this, "type_var", "tpshop");
                mGrowingInstance.setPageVariable(this, "page_name_var", "商品详情页");
                try {
                    ViewStub viewStub = findViewById(R.id.viewStubSmallBProductInfo);
                    if (viewStub != null) {
                        mSmallBBaseInfoContainer = viewStub.inflate();
                        mSmallBBaseInfoContainer.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                View mIncludeViewMinBStyle = findViewById(R.id.mIncludeViewMinBStyle);
                mIncludeViewMinBStyle.setVisibility(View.VISIBLE);
                // Fires types 3 (detail), 14 (bullet chat) and 10 in parallel; the remaining
                // section requests are sent from handleSmallBData once the product kind is known.
                // A type 10 response reaches distributeSmallB's default branch, which changes
                // nothing.
                loadProductDetail(mainId, 3, AppApi.SMALL_B_PRODUCT_DETAIL);
                loadProductDetail(mainId, 14, AppApi.SMALL_B_PRODUCT_DETAIL);
                loadProductDetail(mainId, 10, AppApi.SMALL_B_PRODUCT_DETAIL);
                // The callback sets isCollect and swaps the collect icon chosen by isSmallB.
                getCollectState("1", mainId);
            } else {
                mGrowingInstance.setPageVariable(this, "page_name_var", "淘宝中间页");
                mGrowingInstance.setPageVariable(this, "type_var", "taobao");
                // Share and cart icons are hidden in this mode, so their click cases cannot be
                // reached here.
                mIvTitleBarShareWX.setVisibility(View.GONE);
                mIvTitleBarShareCircle.setVisibility(View.GONE);
                mIvTitleBarShareMore.setVisibility(View.GONE);
                mIvTitleBarShoppingCar.setVisibility(View.GONE);
                try {
                    ViewStub viewStub = findViewById(R.id.viewStubTaoBaoProductInfo);
                    if (viewStub != null) {
                        mTaoBaoBaseInfoContainer = viewStub.inflate();
                        mTaoBaoBaseInfoContainer.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                View mIncludeViewTaoBaoStyle = findViewById(R.id.mIncludeViewTaoBaoStyle);
                mIncludeViewTaoBaoStyle.setVisibility(View.VISIBLE);
                // Here the modules are added before the requests because the tab layout does not
                // depend on the response: the details web view and price note go in tab 1,
                // recommendations in tab 2. Type 2 loads the detail and type 3 the
                // recommendations.
                initTaoBaoTabBar();
                addDetailsWebModule(mLlTab1ContentContainer);
                addPriceDescription(mLlTab1ContentContainer);
                addRecommendModule(mLlTab2ContentContainer);
                loadProductDetail(mainId, 2, AppApi.TAOBAO_LIST_AND_TAOBAO_PRODUCT_DETAIL);
                loadProductDetail(mainId, 3, AppApi.TAOBAO_LIST_AND_TAOBAO_PRODUCT_DETAIL);
                getCollectState("5", mainId);
            }
        }
    }

    /**
     * Sizes the status bar spacer to the notch height on notched screens, otherwise to the system
     * status bar height, so the title bar starts below it.
     */
    private void initStatusBar() {
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            mStatusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            mStatusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        // Light status bar icons suit the transparent title bar over the banner; the scroll
        // listener switches to dark icons once scrolled past 1080 px.
        mImmersionBar.statusBarDarkFont(false).init();
    }

    private void initView() {
        // Both dialogs are built once here and kept for the activity's whole life.
        mDialogProductPropertyAndMessage = new DialogProductPropertyAndMessage(mContext);
        mDialogProductDetailSkuSelect = new DialogProductDetailSkuSelect(this, mContext, mainId);
        mOnClickListener = new MyOnClickListener();
        mNestedScrollView.setOnScrollChangeListener(new MyOnScrollChangeListener());
        // GSYVideoManager is a shared singleton, so any player left from another screen is
        // released before this page's player is created.
        GSYVideoManager.releaseAllVideos();
        // Inflated without a parent because the pager adapter attaches it as page 0.
        mGSYVideoContainer = LayoutInflater.from(mContext).inflate(R.layout.pager_video_layout, null);
        mGsyVideoPlayer = mGSYVideoContainer.findViewById(R.id.videoStanderView);
        // The player's own title and back button are hidden; the page's title bar is used instead.
        TextView titleTextView = mGsyVideoPlayer.getTitleTextView();
        ImageView backButton = mGsyVideoPlayer.getBackButton();
        titleTextView.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        // Orientation following is off, so rotating the device does not enter fullscreen;
        // fullscreen happens only through the fullscreen button below.
        orientationUtils = new OrientationUtils(this, mGsyVideoPlayer);
        orientationUtils.setEnable(false);
        mGsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                mGsyVideoPlayer.startWindowFullscreen(mContext, true, true);
            }
        });
    }

    /**
     * Playback resumes only if it had been started, the video page is selected, and the page is
     * scrolled no more than 10 px from the top.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mIntentPlay && isVideo && mNestedScrollView.getScrollY() <= 10) {
            GSYVideoManager.onResume();
        }
    }

    /**
     * Pauses only a player this page has started.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mIntentPlay && GSYVideoManager.instance().isPlaying()) {
            GSYVideoManager.onPause();
        }
    }

    /**
     * Portrait is restored first; if the player is in window fullscreen, backFromWindowFull leaves
     * it and the back press is consumed without closing the page.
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
     * The countdown and the bullet loop are stopped so no later callbacks touch this page's views;
     * clearCookie, inherited from BaseActivity, receives the latest web view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountDown();
        clearCookie(mRudeWebView);
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        mMyHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Loads a course preview with type 9 on the material transid. The signature hashes submittime,
     * the type and the transid, with the secret key passed as a separate argument, so these three
     * params and the hashed string must always change together.
     */
    private void loadPreviewCourseData() {
        String personalToken = UserInfoUtils.getPersonalToken(mContext);
        String currentTimeMillis = String.valueOf(System.currentTimeMillis());
        // currentTimeMillis goes to a string and back to a long only to be formatted; the
        // formatted value is both sent and signed.
        String submittime = DataTool.getYMDMS(Long.parseLong(currentTimeMillis));
        String small_course_purchase_details = AppApi.MATERIAL_DATA_RELATED;
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", small_course_purchase_details)
                .params("type", 9)
                .params("token", personalToken)
                .params("submittime", submittime)
                .params("course_id", mPreviewCourseId)
                .params("signature", EncryptTool.encryptMD5ToString(submittime + 9 + small_course_purchase_details, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("预览数据" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String responseCode = jsonObject.optString("respcode");
                            String reMsg = jsonObject.optString("resmsg");
                            // "000" is the success code; any other code is shown with the server
                            // message.
                            if ("000".equals(responseCode)) {
                                mSmallBProductDetailBean = JsonToObjectUtils.json2SmallBProductDetailBean(response.body());
                                if (mSmallBProductDetailBean != null) {
                                    SmallBProductDetailBean.DataBean dataBean = mSmallBProductDetailBean.getData();
                                    if (dataBean != null) {
                                        // Absent data and JSON that fails to parse both show the
                                        // same preview data error.
                                        handleCoursePreview(dataBean);
                                    } else {
                                        ErrorToastProxy.obtainDataError(mContext, "课程预览");
                                    }
                                } else {
                                    ErrorToastProxy.obtainDataError(mContext, "课程预览");
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, responseCode, reMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "课程预览");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.obtainNetError(mContext, "课程预览");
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

    //处理课程预览数据
    private void handleCoursePreview(SmallBProductDetailBean.DataBean bean) {
        // Fills the preview from the course bean. hasVideo is set before handlerBannerVideoData
        // because the banner reads it; the tab bar and the introduction come last, and
        // addCourseIntroductionModule reveals tab 1 only when it has content.
        mGoodsName = bean.getGoods_name();
        mShopPrice = bean.getShop_price();
        mMarketPrice = bean.getMarket_price();
        List<SmallBProductDetailBean.DataBean.CourseInfoBean> course_info = bean.getCourse_info();
        SmallBProductDetailBean.DataBean.CourseOtherInfoBean course_other_info = bean.getCourse_other_info();

        String video = bean.getVideo();
        hasVideo = !TextUtils.isEmpty(video);
        List<SmallBProductDetailBean.DataBean.ImageBean> goodsImages = bean.getGoods_images();

        List<BannerProductDataBean> imagePathList = new ArrayList<>();
        for (SmallBProductDetailBean.DataBean.ImageBean imageBean : goodsImages) {
            // Each image becomes one banner bean; goods_images order is the page order.
            BannerProductDataBean bannerProductDataBean = new BannerProductDataBean();
            bannerProductDataBean.setImagePath(imageBean.getImage_url());
            imagePathList.add(bannerProductDataBean);
        }
        handlerBannerVideoData(imagePathList, bean.getImg(), video);
        /*名称*/
        MyTextViewUtils.setCommonText((TextView) mSmallBBaseInfoContainer.findViewById(R.id.tvSmallBCommodityName), mGoodsName, "");
        /*价格*/
        setNormalPriceData(bean);
        //占位
        View pricePlaceholder = mSmallBBaseInfoContainer.findViewById(R.id.priceBottomPlaceholder);
        // Makes room under the price in the course layout, as handleSmallBData does for courses.
        pricePlaceholder.setVisibility(View.VISIBLE);
        setLecturerInfoData(bean);
        setCourseCatalogData(course_info, course_other_info);
        initCoursePreviewTabBar();
        addCourseIntroductionModule(mLlTab1ContentContainer, course_other_info);
    }

    //加载商品详情
    private void loadProductDetail(final String resourceId, final int type, final String api) {
        // Builds one signed POST for a section type; the response is routed by isSmallB, not by
        // api, to distributeSmallB or distributeTaoBaoData. For api "m009", type 3 adds version 5,
        // type 7 version 1, types 11 and 13 add goods_id (13 also page 1) and type 10 adds
        // resource_id; for "m008", type 3 adds version 1.
        String currentTimeMillis = String.valueOf(System.currentTimeMillis());
        String submittime = DataTool.getYMDMS(Long.parseLong(currentTimeMillis));
        PostRequest<String> request = OkGo.post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION);
        if ("m009".equals(api)) {
            if (3 == type) {
                request.params("version", 5);
            }
            if (7 == type) {
                request.params("version", 1);
            }
            if (11 == type) {
                request.params("goods_id", resourceId);
            }
            if (13 == type) {
                request.params("goods_id", resourceId);
                request.params("page", 1);
            }
            if (10 == type) {
                request.params("resource_id", resourceId);
            }
        }
        if ("m008".equals(api)) {
            if (3 == type) {
                request.params("version", 1);
            }
        }
        // The signature is the MD5 of submittime, type, api and the secret key joined together;
        // e.g. type 3 hashes submittime + "3" + api + key. Any change to these params must change
        // the hashed string the same way.
        request.params("token", getToken())
                .params("transid", api)
                .params("type", type)
                .params("resource_id", resourceId)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(submittime + type + api + AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        final String responseString = response.body();
                        L.e("api: " + api + " - type: " + type + " - result: " + responseString);
                        // An empty body is dropped silently and the section keeps its empty state.
                        if (!TextUtils.isEmpty(responseString)) {
                            if (isSmallB) {
                                distributeSmallB(responseString, type);
                            } else {
                                distributeTaoBaoData(responseString, type);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Failures are only logged; the section stays in its placeholder state.
                        Log.e(getClass().getSimpleName(), response.getException() != null ? response.getException().getMessage() : "请求项目详情错误");
                    }

                    @Override
                    public void onFinish() {
                        // Every request dismisses the shared loading dialog when it ends, whether
                        // it succeeded or not.
                        super.onFinish();
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Routes a small-B response by request type: 3 detail, 6 rich-text details, 4 comments, 7 and
     * 13 recommendations, 11 checklist, 14 bullet chat, 8 SKU data; any other type is ignored.
     */
    private void distributeSmallB(String result, int type) {
        switch (type) {
            case 3:   //商品详情
                mSmallBProductDetailBean = JsonToObjectUtils.json2SmallBProductDetailBean(result);
                if (mSmallBProductDetailBean != null) {
                    if ("000".equals(mSmallBProductDetailBean.getRespcode())) {
                        // The SKU dialog receives the detail before handleSmallBData runs, so it
                        // already holds the product when a purchase starts.
                        mDialogProductDetailSkuSelect.setProductDetail(mSmallBProductDetailBean.getData());
                        SmallBProductDetailBean.DataBean smallBData = mSmallBProductDetailBean.getData();
                        if (smallBData != null) {
                            handleSmallBData(smallBData);
                        } else {
                            ErrorToastProxy.responseCodeError(mContext, mSmallBProductDetailBean.getRespcode(), mSmallBProductDetailBean.getMsg());
                            // A non-"000" detail or null data closes the page after the toast,
                            // since nothing else can be shown without it.
                            finish();
                        }
                    } else {
                        ErrorToastProxy.responseCodeError(mContext, mSmallBProductDetailBean.getRespcode(), mSmallBProductDetailBean.getMsg());
                        finish();
                    }
                } else {
                    // A null bean means parsing failed; ToastError inspects the raw JSON instead.
                    ToastError(result);
                }
                break;
            case 6: //图文详情
                setWebDetailsData(result);
                break;
            case 4: //评论

                setEvaluateModuleData(result);
                break;
            case 7: //智能推荐
            case 13:

                setRecommendData(result);
                break;
            case 11:
                setCheckListData(result);
                break;
            case 14:
                setBulletChatData(result);
                break;
            case 8:  //获取商品的sku数据

                // SKU data fills the spec and attribute rows of the info container and feeds the
                // SKU dialog; it is requested on the first load and again on every refresh.
                SkuBean skuBean = JsonToObjectUtils.json2SkuBean(result);
                if (skuBean != null && "000".equals(skuBean.getRespcode())) {
                    mSpecData = skuBean.getData();
                    RelativeLayout mRelaSkuStandard = mSmallBBaseInfoContainer.findViewById(R.id.mRelaSkuStandard);
                    TextView mTvSkuStandardValue = mSmallBBaseInfoContainer.findViewById(R.id.mTvSkuStandardValue);
                    RelativeLayout mRelaAttribute = mSmallBBaseInfoContainer.findViewById(R.id.mRelaAttribute);
                    TextView mValueTvProductAttributeValue = mSmallBBaseInfoContainer.findViewById(R.id.mValueTvProductAttributeValue);

                    View viewSkuStandardAndAttribute = mSmallBBaseInfoContainer.findViewById(R.id.viewSkuStandardAndAttribute);
                    View viewClassifyStoreAddressAndSkuStandard = mSmallBBaseInfoContainer.findViewById(R.id.viewClassifyStoreAddressAndSkuStandard);

                    mGoodsSpecList = mSpecData.getGoods_spec_list();

                    // Each spec group contributes only its first option followed by two spaces;
                    // e.g. groups with options [red, blue] and [S] give "red  S  ". Null or empty
                    // first items are skipped.
                    int size = mGoodsSpecList.size();
                    if (size > 0) {
                        mRelaSkuStandard.setVisibility(View.VISIBLE);
                        // VdsAgent.onSetViewVisibility, from the GrowingIO SDK package, reports a
                        // visibility change to the tracker; most setVisibility calls in this file
                        // are followed by it, so keep the pairs together when editing.
                        VdsAgent.onSetViewVisibility(mRelaSkuStandard, View.VISIBLE);
                        StringBuilder sb = new StringBuilder();
                        for (SkuBean.DataBean.GoodsSpecListBean goodsSpecListBean : mGoodsSpecList) {
                            List<SkuBean.DataBean.GoodsSpecListBean.SpecListBean> spec_list = goodsSpecListBean.getSpec_list();
                            String item = spec_list.get(0).getItem();
                            if (item != null && !item.isEmpty()) {
                                sb.append(item);
                                sb.append("  ");
                            }
                        }

                        mTvSkuStandardValue.setText(sb.toString());
                    } else {
                        mRelaSkuStandard.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mRelaSkuStandard, View.GONE);
                    }

                    mDialogProductDetailSkuSelect.setSkuDataSource(mGoodsSpecList);

                    List<SkuBean.DataBean.GoodsAttributeBean> goods_attribute = mSpecData.getGoods_attribute();

                    if (goods_attribute.size() == 0) {
                        mRelaAttribute.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mRelaAttribute, View.GONE);
                    } else {
                        mRelaAttribute.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mRelaAttribute, View.VISIBLE);

                        StringBuilder build = new StringBuilder();

                        //只取前四个属性值
                        int loopSize = goods_attribute.size() > 4 ? 4 : goods_attribute.size();

                        // At most four attribute names are shown; six attributes give the first
                        // four, each followed by two spaces.
                        for (int i = 0; i < loopSize; i++) {

                            build.append(goods_attribute.get(i).getAttr_name()).append("  ");
                        }

                        mValueTvProductAttributeValue.setText(build.toString());
                    }

                    //商品属性和商品规格布局都显示
                    if (mRelaAttribute.getVisibility() == View.VISIBLE && mRelaSkuStandard.getVisibility() == View.VISIBLE) {
                        // Both rows visible shows both dividers; both rows gone (the else-if)
                        // hides only the address divider; exactly one row visible (the else) hides
                        // the divider between the rows and keeps the address divider.
                        viewSkuStandardAndAttribute.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewSkuStandardAndAttribute, View.VISIBLE);
                        viewClassifyStoreAddressAndSkuStandard.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewClassifyStoreAddressAndSkuStandard, View.VISIBLE);
                    } else if (View.GONE == mRelaAttribute.getVisibility() && View.GONE == mRelaSkuStandard.getVisibility()) {
                        viewClassifyStoreAddressAndSkuStandard.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewClassifyStoreAddressAndSkuStandard, View.GONE);
                    } else {
                        viewSkuStandardAndAttribute.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewSkuStandardAndAttribute, View.GONE);
                        viewClassifyStoreAddressAndSkuStandard.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewClassifyStoreAddressAndSkuStandard, View.VISIBLE);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 处理淘宝的数据
     */
    private void distributeTaoBaoData(String result, int type) {
        // Routes a non-small-B response: type 2 is the detail, type 3 the recommendations.
        switch (type) {
            case 2:
                mTaoBaoTaoBaoProductDetailBean = JsonToObjectUtils.json2ProductDetailBean(result);
                if (mTaoBaoTaoBaoProductDetailBean != null) {
                    if ("000".equals(mTaoBaoTaoBaoProductDetailBean.getRespcode())) {
                        TaoBaoProductDetailBean.DataBean taoBaoData = mTaoBaoTaoBaoProductDetailBean.getData();
                        handlerTaoBaoData(taoBaoData);
                        // Rich-text details exist only when localdesc is non-empty; then the web
                        // view loads it and tab 1 is revealed on both bars.
                        String localDesc = taoBaoData.getLocaldesc();
                        if (!TextUtils.isEmpty(localDesc)) {
                            loadWebView(localDesc);
                            mRlTopTabBarItem1.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mRlTopTabBarItem1, View.VISIBLE);
                            mRlScrollTabBarItem1.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mRlScrollTabBarItem1, View.VISIBLE);
                        }

                        // is_like "1" means liked; taoBaoLike with isServer false only renders the
                        // state and the count without changing the count.
                        String isLike = taoBaoData.getIs_like();
                        isTaobaoLike = "1".equals(isLike);
                        taoBaoLike(isTaobaoLike, false);

                    } else {
                        ErrorToastProxy.responseCodeError(mContext, mTaoBaoTaoBaoProductDetailBean.getRespcode(), mTaoBaoTaoBaoProductDetailBean.getMsg());
                        finish();
                    }
                } else {
                    ToastError(result);
                }
                break;
            case 3:
                setRecommendData(result);
                break;
            default:
                break;
        }
    }

    /**
     * 数据解析错误的跳转
     *
     * @param result
     */
    private void ToastError(String result) {
        // Called when a bean failed to parse. Valid JSON with a code other than "000" shows the
        // server message and closes the page; a "000" body that did not parse is ignored; a body
        // that is not JSON shows the load error and leaves the page open.
        String respcode = "";
        String resmsg = "";
        try {
            JSONObject jsonObject = new JSONObject(result);
            respcode = jsonObject.optString("respcode");
            resmsg = jsonObject.optString("resmsg");

            if (!"000".equals(respcode)) {
                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ErrorToastProxy.obtainDataError(mContext, "加载商品详情失败");
        }
    }

    /**
     * Fills the non-small-B info container: name, banner, split price, sales, category, shop
     * grades, ship-from address, and the service and parameter rows that open dialogs through
     * mOnClickListener.
     */
    private void handlerTaoBaoData(TaoBaoProductDetailBean.DataBean taoBaoData) {
        taobaoId = taoBaoData.getPro_id();
        mGoodsName = taoBaoData.getTitle();

        //设置growingIO 商品名称标识
        mGrowingInstance.setPageVariable(this, "product_name_var", mGoodsName);

        TextView mTvTaoBaoProductName = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvTaoBaoProductName);
        mTvTaoBaoProductName.setText(mGoodsName);

        List<String> pics = taoBaoData.getPic();
        // The first picture becomes the collect and chat thumbnail.
        if (pics != null && taoBaoData.getPic().size() != 0) {
            mCollectImg = taoBaoData.getPic().get(0);
        }

        List<BannerProductDataBean> bannerList = new ArrayList<>();
        for (String path : taoBaoData.getPic()) {
            bannerList.add(new BannerProductDataBean().setImagePath(path));
        }
        // No cover and no video are passed, so handleVideo skips player setup and the banner shows
        // images only.
        handlerBannerVideoData(bannerList, "", "");

        mMarketPrice = taoBaoData.getPrice();
        mShopPrice = taoBaoData.getExtraprice();

        //设置growingIO  商品价格标识
        mGrowingInstance.setPageVariable(this, "price_var", mShopPrice);


        TextView mTvPrice1 = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvPrice1);
        TextView mTvPricePoint1 = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvPricePoint1);
        // The price is split at the first dot into integer and decimal views; "129.90" becomes
        // "129" and ".90", while "88" fills only the integer view and hides the decimal view.
        if (mShopPrice != null) {
            if (mShopPrice.contains(".")) {
                int indexOf = mShopPrice.indexOf(".");
                String price = mShopPrice.substring(0, indexOf);
                String pricePoint = mShopPrice.substring(indexOf);
                mTvPrice1.setText(price);
                mTvPricePoint1.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvPricePoint1, View.VISIBLE);
                mTvPricePoint1.setText(pricePoint);
            } else {
                mTvPrice1.setText(mShopPrice);
                mTvPricePoint1.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvPricePoint1, View.GONE);
            }
        }

        //展示部分(销量...)

        TextView mTvSalesNum1 = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvSalesNum1);
        mTvSalesNum1.setText(String.valueOf(taoBaoData.getSalenum()));

        TextView mTvTrainCategory = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvTrainCategory);
        mTvTrainCategory.setText(taoBaoData.getFkeyword());

        RelativeLayout mRelaCategoryAndPlatform = mTaoBaoBaseInfoContainer.findViewById(R.id.mRelaCategoryAndPlatform);

        // An empty keyword hides the category row; nothing here shows it again.
        if (TextUtils.isEmpty(taoBaoData.getFkeyword())) {
            mRelaCategoryAndPlatform.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mRelaCategoryAndPlatform, View.GONE);
        }
        TextView mTvLearningPlatform = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvLearningPlatform);
        mTvLearningPlatform.setText("");

        //店铺名称、描述评分、服务态度、发货速度
        TextView mTvStoreName = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvStoreName);

        MyTextViewUtils.setCommonText(mTvStoreName, taoBaoData.getShopname(), "");

        String grade_desc = taoBaoData.getGrade_desc(); //店铺描述的评分
        String grade_service = taoBaoData.getGrade_service();   //服务态度的评分
        String grade_logistics = taoBaoData.getGrade_logistics();    //发货速度的评分

        TextView mTvDescribeGrade = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvDescribeGrade);
        TextView mTvServiceGrade = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvServiceGrade);
        TextView mTvConsignmentGrade = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvConsignmentGrade);

        ImageView mImgDescribeGrade = mTaoBaoBaseInfoContainer.findViewById(R.id.mImgDescribeGrade);
        ImageView mImgServiceGrade = mTaoBaoBaseInfoContainer.findViewById(R.id.mImgServiceGrade);
        ImageView mImgConsignmentGrade = mTaoBaoBaseInfoContainer.findViewById(R.id.mImgConsignmentGrade);


        // Each grade shows its score in red and an arrow chosen by the matching credit flag.
        setGradeView(mTvDescribeGrade, mImgDescribeGrade, grade_desc, taoBaoData.getIs_desccredit());
        setGradeView(mTvServiceGrade, mImgServiceGrade, grade_service, taoBaoData.getIs_servicecredit());
        setGradeView(mTvConsignmentGrade, mImgConsignmentGrade, grade_logistics, taoBaoData.getIs_deliverycredit());


        //发货地址
        TextView mTvAddress = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvAddress);
        ImageView mImgLocation = mTaoBaoBaseInfoContainer.findViewById(R.id.mImgLocation);

        mTvAddress.setText(taoBaoData.getAddress());
        // The location icon is hidden when the address is empty.
        if (TextUtils.isEmpty(mTvAddress.getText().toString())) {
            mImgLocation.setVisibility(View.GONE);
        }


        //服务和参数
        RelativeLayout mRelaSafeguardAndParameter = mTaoBaoBaseInfoContainer.findViewById(R.id.mRelaSafeguardCon);

        // Both rows open their dialogs through mOnClickListener, which checks the data lists
        // before showing.
        mRelaSafeguardAndParameter.setOnClickListener(mOnClickListener);

        mRelaSafeguardAndParameter.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRelaSafeguardAndParameter, View.VISIBLE);

        RelativeLayout mRelaParameter = mTaoBaoBaseInfoContainer.findViewById(R.id.mRelaParameter);
        mRelaParameter.setOnClickListener(mOnClickListener);
        mRelaParameter.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRelaParameter, View.VISIBLE);

        List<TaoBaoProductDetailBean.DataBean.ServiceBean> service = taoBaoData.getService();
        List<TaoBaoProductDetailBean.DataBean.ParamsBean> params = taoBaoData.getParams();

        // Takes the first three service titles, each followed by " · ", then cuts the last two
        // characters; e.g. ["A", "B"] builds "A · B · " (8 chars) and shows "A · B ", while an
        // empty list shows "".
        StringBuilder serviceStringBuilder = new StringBuilder();

        for (int i = 0; i < service.size(); i++) {
            if (i < 3) {
                serviceStringBuilder.append(service.get(i).getTitle()).append(" · ");
            }
        }

        TextView mTvSafeguardValue = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvSafeguardValue);
        mTvSafeguardValue.setText(serviceStringBuilder.substring(0, serviceStringBuilder.toString().length() > 2 ? serviceStringBuilder.toString().length() - 2 : 0));

        // The same builder is emptied and reused for the parameter summary.
        serviceStringBuilder.delete(0, serviceStringBuilder.length());


        StringBuilder parameterStringBuilder = serviceStringBuilder;


        for (int i = 0; i < params.size(); i++) {
            if (i < 3) {
                // Up to three parameters as "title content", each followed by three spaces.
                parameterStringBuilder.append(params.get(i).getTitle()).append(" ").append(params.get(i).getContent()).append("   ");
            }
        }


        TextView mTvParameterValue = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvParameterValue);
        mTvParameterValue.setText(parameterStringBuilder.toString());


        mServiceDataList = taoBaoData.getService();
        mParamsBeansList = taoBaoData.getParams();

        // Without services only the value text is hidden and the row stays, but tapping it shows
        // nothing because the click handler checks the list; without parameters the whole row is
        // hidden.
        if (mServiceDataList == null || mServiceDataList.size() == 0) {
            mTvSafeguardValue.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvSafeguardValue, View.GONE);
        }

        if (mParamsBeansList == null || mParamsBeansList.size() == 0) {
            mRelaParameter.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mRelaParameter, View.GONE);
        }
    }

    /**
     * Shows a score with a trend arrow: credit flag "0" flat, "1" up, "2" down, while null or any
     * other flag leaves the arrow hidden. The score is always red; getColor(int) needs API 23, so
     * older versions use the Resources method.
     */
    private void setGradeView(TextView mTvDescribeGrade, ImageView mImgDescribeGrade, String grade_desc, String is_desccredit) {
        mImgDescribeGrade.setVisibility(View.GONE);

        if (is_desccredit != null) {
            switch (is_desccredit) {
                case "0":
                    mImgDescribeGrade.setVisibility(View.VISIBLE);
                    mImgDescribeGrade.setImageResource(R.drawable.icon_flat);
                    break;
                case "1":
                    mImgDescribeGrade.setVisibility(View.VISIBLE);
                    mImgDescribeGrade.setImageResource(R.drawable.icon_up);
                    break;
                case "2":
                    mImgDescribeGrade.setVisibility(View.VISIBLE);
                    mImgDescribeGrade.setImageResource(R.drawable.icon_down);
                    break;

            }
        }

        mTvDescribeGrade.setText(grade_desc);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTvDescribeGrade.setTextColor(getColor(R.color.color_E6122C));
        } else {
            mTvDescribeGrade.setTextColor(getResources().getColor(R.color.color_E6122C));
        }

    }
    /**
     * Renders a small-B detail. is_virtual "1" with prom_type "7" is a course, other virtual
     * products are cloud-disk products, and the rest are physical; each kind gets its own tab bar,
     * modules, section requests and buy bar, the latter chosen from is_buy and act_type. Then come
     * banner, rating, buyer avatars, act_type price module, inventory and coupon row. On a refresh
     * only the SKU request repeats and modules and banner are kept.
     */
    private void handleSmallBData(SmallBProductDetailBean.DataBean smallBData){
        mGoodsName = smallBData.getGoods_name();
        mGrowingInstance.setPageVariable(this, "product_name_var", mGoodsName);
        mShopPrice = smallBData.getShop_price();
        mGrowingInstance.setPageVariable(this, "price_var", mShopPrice);
        mMarketPrice = smallBData.getMarket_price();
        List<SmallBProductDetailBean.DataBean.CourseInfoBean> courseInfoBeans = smallBData.getCourse_info();
        SmallBProductDetailBean.DataBean.CourseOtherInfoBean courseOtherInfoBean = smallBData.getCourse_other_info();
        SmallBProductDetailBean.DataBean.ActInfoBean actInfoBean = smallBData.getAct_info();
        // A switch on a null String throws NullPointerException, so a null act_type becomes "" and
        // falls through every act_type switch below.
        String actType = smallBData.getAct_type() == null ? "" : smallBData.getAct_type();

        // Virtual products never show inventory and get a buy bar only while not bought; physical
        // ones skip the is_buy check.
        boolean isVirtual = "1".equals(smallBData.getIs_virtual());
        if (isVirtual) {
            String promType = smallBData.getProm_type();
            if ("7".equals(promType)) {//promType为7时为课程
                // Course layout needs extra space under the price.
                View pricePlaceholder = mSmallBBaseInfoContainer.findViewById(R.id.priceBottomPlaceholder);
                pricePlaceholder.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(pricePlaceholder, View.VISIBLE);
                isCourse = true;
                if (isBasicPartRefresh) {
                    // A refresh after returning from the bargain or group-buy page needs only new
                    // SKU data.
                    loadProductDetail(mainId, 8, AppApi.SMALL_B_PRODUCT_DETAIL);
                }else {
                    // Modules go in before their requests are fired so the response handlers find
                    // their containers: introduction in tab 1, checklist in tab 2, comments,
                    // purchase notes and recommendations in tab 4. Tab 3 stays empty for courses.
                    setLecturerInfoData(smallBData);//老师模块
                    setCourseCatalogData(courseInfoBeans, courseOtherInfoBean);
                    setStudentGroupData("course", courseOtherInfoBean, null);
                    initCourseTabBar();
                    addCourseIntroductionModule(mLlTab1ContentContainer, courseOtherInfoBean);//课程介绍

                    addCheckListModule(mLlTab2ContentContainer);//清单模块
                    addEvaluateModule(mLlTab4ContentContainer);//评价模块
                    addPurchaseNotesModule(mLlTab4ContentContainer);
                    addRecommendModule(mLlTab4ContentContainer);//推荐模块

                    // Section requests: 11 checklist, 4 comments, 13 recommendations, 8 SKU.
                    loadProductDetail(mainId, 11, AppApi.SMALL_B_PRODUCT_DETAIL);
                    loadProductDetail(mainId, 4, AppApi.SMALL_B_PRODUCT_DETAIL);
                    loadProductDetail(mainId, 13, AppApi.SMALL_B_PRODUCT_DETAIL);
                    loadProductDetail(mainId, 8, AppApi.SMALL_B_PRODUCT_DETAIL);
                    // The trial button opens the first lesson whose is_try_first is 1 and does
                    // nothing if no lesson is marked.
                    if (1 == courseOtherInfoBean.getIs_try_first()) {
                        mTvTryToSeeCourse.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mTvTryToSeeCourse, View.VISIBLE);
                        mTvTryToSeeCourse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (courseInfoBeans != null && courseInfoBeans.size() > 0) {
                                    int size = courseInfoBeans.size();
                                    for (int i = 0; i < size; i++) {
                                        SmallBProductDetailBean.DataBean.CourseInfoBean courseInfoBean = courseInfoBeans.get(i);
                                        if (courseInfoBean != null && 1 == courseInfoBean.getIs_try_first()) {
                                            Intent intent = new Intent(mContext, CourseTryToSeeAct.class);
                                            intent.putExtra("commodityId", mainId);//商品id
                                            intent.putExtra("tryData", courseInfoBean);//试看的课程信息
                                            startActivity(intent);
                                            return;
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            } else {
                // Any virtual product whose prom_type is not "7" takes this path.
                isCloudDisk = true;
                if (isBasicPartRefresh) {
                    loadProductDetail(mainId, 8, AppApi.SMALL_B_PRODUCT_DETAIL);
                }else {
                    // Cloud-disk modules: details and price note in tab 1, checklist in tab 2,
                    // comments in tab 3, recommendations in tab 4; requests 6 details, 11
                    // checklist, 4 comments, 7 recommendations, 8 SKU.
                    setCategoryData(smallBData);
                    setStudentGroupData("cloudDisk", null, smallBData.getVirtual_info());
                    initCloudDiskTabBar();
                    addDetailsWebModule(mLlTab1ContentContainer);
                    addPriceDescription(mLlTab1ContentContainer);
                    addCheckListModule(mLlTab2ContentContainer);//清单模块
                    addEvaluateModule(mLlTab3ContentContainer);//评价模块
                    addRecommendModule(mLlTab4ContentContainer);//推荐模块

                    loadProductDetail(mainId, 6, AppApi.SMALL_B_PRODUCT_DETAIL);
                    loadProductDetail(mainId, 11, AppApi.SMALL_B_PRODUCT_DETAIL);
                    loadProductDetail(mainId, 4, AppApi.SMALL_B_PRODUCT_DETAIL);
                    loadProductDetail(mainId, 7, AppApi.SMALL_B_PRODUCT_DETAIL);
                    loadProductDetail(mainId, 8, AppApi.SMALL_B_PRODUCT_DETAIL);
                }
            }
            // is_buy "0" means not bought; any other value is used as an id: a course id for
            // courses or act_type "3", an order id otherwise. E.g. "512" opens course 512 at
            // lesson 0. A non-numeric value makes Integer.valueOf throw, which the click catches
            // and prints.
            String isBuy = smallBData.getIs_buy();
            if(!"0".equals(isBuy)){//已购买，去查看
                mTvTryToSeeCourse.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvTryToSeeCourse, View.GONE);
                mTvBoughtGoCheck.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvBoughtGoCheck, View.VISIBLE);
                if ("7".equals(promType) || "3".equals(actType)) {//课程 或 砍价
                    mTvBoughtGoCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            try {
                                Intent intent = new Intent(mContext, CourseLearningAct.class);
                                intent.putExtra("learnCourseId", Integer.valueOf(isBuy));//课程id
                                intent.putExtra("currentPosition", 0);//第一个item
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {//其他
                    mTvBoughtGoCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            try {
                                Intent intent = new Intent(mContext, BuyerOrderDetailsAct.class);
                                intent.putExtra("orderId", Integer.valueOf(isBuy));//订单id
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }else {//未购买
                // Values other than "0" to "3", a missing act_type included, leave every buy bar
                // hidden.
                switch (actType) {
                    case "0"://普通
                        mLlBuyNow.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mLlBuyNow, View.VISIBLE);
                        break;
                    case "1"://抢购
                        mLlBuySnapUp.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mLlBuySnapUp, View.VISIBLE);
                        break;
                    case "2"://拼团
                        mLlBuyTogether.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mLlBuyTogether, View.VISIBLE);
                        // The buy-alone label starts with the plain shop price; the coupon block
                        // below may overwrite it with a coupon price.
                        if (mShopPrice != null && !mShopPrice.isEmpty()) {
                            mTvBuyTogetherAloneShoppingCoupon.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mTvBuyTogetherAloneShoppingCoupon, View.VISIBLE);
                            mTvBuyTogetherAloneShoppingCoupon.setText("\u00A5" + mShopPrice);
                        }
                        break;
                    case "3"://拼团砍价
                        mLlBargain.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mLlBargain, View.VISIBLE);
                        if (mShopPrice != null && !mShopPrice.isEmpty()) {
                            mTvBargainAloneShoppingCoupon.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mTvBargainAloneShoppingCoupon, View.VISIBLE);
                            mTvBargainAloneShoppingCoupon.setText("\u00A5" + mShopPrice);
                        }
                        // act_info decides the bargain button: is_cut "0" opens the bargain page
                        // for result 256, "1" shows the cut price and buys through the SKU dialog;
                        // any other value leaves the button without a listener.
                        if (actInfoBean != null) {
                            String isCut = actInfoBean.getIs_cut();
                            if ("0".equals(isCut)) {
                                mTvBargainCouponText.setText("去砍价");
                                mTvBargainCoupon.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(mTvBargainCoupon, View.GONE);
                                mLlBargainSpell.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                        if (toLogin()) {
                                            return;
                                        }
                                        int bargainId = actInfoBean.getBargin_id();
                                        int actPromId = actInfoBean.getAct_prom_id();
                                        // The page URL carries the user token, bargain id,
                                        // activity id and product id as query parameters.
                                        String h5Url = AppApi.BARGAIN_DETAILS_H5_URL + UserInfoUtils
                                                .getPersonalToken(mContext) + "&" +
                                                "bargain_id=" +
                                                bargainId + "&" + "act_id=" + actPromId + "&goods_id=" + mainId;
                                        Intent intent = new Intent(mContext, BargainDetailsH5Act.class);
                                        intent.putExtra("h5Url", h5Url);
                                        // Result code 256 makes onActivityResult refresh the basic
                                        // part when this page returns.
                                        startActivityForResult(intent, 256);
                                    }
                                });
                            } else if ("1".equals(isCut)) {
                                mTvBargainCouponText.setText("惊喜价购买");
                                mTvBargainCoupon.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(mTvBargainCoupon, View.VISIBLE);
                                String cutPrice = actInfoBean.getCut_price();
                                if (cutPrice != null && !cutPrice.isEmpty()) {
                                    mTvBargainCoupon.setText("\u00A5" + cutPrice);
                                }

                                mLlBargainSpell.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                        if (toLogin()) {
                                            return;
                                        }
                                        mDialogProductDetailSkuSelect.buyNow(false);
                                    }
                                });
                            }
                        }
                        break;
                }
            }
        } else {
            // Physical modules: details and price note in tab 1, comments in tab 2,
            // recommendations in tab 3; requests 6, 4, 7 and 8. Tab 4 is not set up for physical
            // products.
            isPhysical = true;
            if (isBasicPartRefresh) {
                loadProductDetail(mainId, 8, AppApi.SMALL_B_PRODUCT_DETAIL);
            }else {
                setCategoryData(smallBData);
                initRealTabBar();
                addDetailsWebModule(mLlTab1ContentContainer);
                addPriceDescription(mLlTab1ContentContainer);

                addEvaluateModule(mLlTab2ContentContainer);//评价模块
                addRecommendModule(mLlTab3ContentContainer);//推荐模块

                loadProductDetail(mainId, 6, AppApi.SMALL_B_PRODUCT_DETAIL);
                loadProductDetail(mainId, 4, AppApi.SMALL_B_PRODUCT_DETAIL);
                loadProductDetail(mainId, 7, AppApi.SMALL_B_PRODUCT_DETAIL);
                loadProductDetail(mainId, 8, AppApi.SMALL_B_PRODUCT_DETAIL);
            }
            // Physical buy bars: act_type "0" and "1" show cart and buy, "2" shows none, "3" shows
            // the bargain bar with the buy-alone price; other values show nothing.
            switch (actType) {
                case "0"://普通
                    mTvJoinShoppingCat.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mTvJoinShoppingCat, View.VISIBLE);
                    mLlBuy.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mLlBuy, View.VISIBLE);
                    break;
                case "1"://抢购
                    mTvJoinShoppingCat.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mTvJoinShoppingCat, View.VISIBLE);
                    mLlBuy.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mLlBuy, View.VISIBLE);
                    break;
                case "2"://拼团

                    break;
                case "3"://拼团砍价
                    mLlBargain.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mLlBargain, View.VISIBLE);
                    if (mShopPrice != null && !mShopPrice.isEmpty()) {
                        mTvBargainAloneShoppingCoupon.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mTvBargainAloneShoppingCoupon, View.VISIBLE);
                        mTvBargainAloneShoppingCoupon.setText("\u00A5" + mShopPrice);
                    }
                    break;
            }
        }
        // img becomes the thumbnail when present; otherwise the previous value stays.
        if(smallBData.getImg()!= null){
            mCollectImg = smallBData.getImg();
        }
        // Set before handlerBannerVideoData reads it below.
        hasVideo = !TextUtils.isEmpty(smallBData.getVideo());
        List<BannerProductDataBean> dataBeans = new ArrayList<>();
        for (SmallBProductDetailBean.DataBean.ImageBean image : smallBData.getGoods_images()) {
            BannerProductDataBean dataBean = new BannerProductDataBean();
            dataBean.setImagePath(image.getImage_url());
            dataBeans.add(dataBean);
        }
        // On a refresh the banner and the player are left as they are.
        if (!isBasicPartRefresh) {
            handlerBannerVideoData(dataBeans, smallBData.getImg(), smallBData.getVideo());
        }
        MyTextViewUtils.setCommonText((TextView) mSmallBBaseInfoContainer.findViewById(R.id.tvSmallBCommodityName), mGoodsName, "");

        String rank = smallBData.getRank();//综合评分
        // The rating shows only when rank parses to a non-zero number; "4.5" shows the text and
        // 4.5 stars, "0" shows nothing, and an unparseable value is caught and printed.
        if (!DataTool.isEmpty(rank)) {
            try {
                float rating = Float.parseFloat(rank);
                if (rating != 0) {
                    TextView tvAverageScoreProductInfo = mSmallBBaseInfoContainer.findViewById(R.id.tvAverageScoreProductInfo);
                    tvAverageScoreProductInfo.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvAverageScoreProductInfo, View.VISIBLE);
                    tvAverageScoreProductInfo.setText(rank);
                    BaseRatingBar baseRatingBarProductInfo = mSmallBBaseInfoContainer.findViewById(R.id.baseRatingBarProductInfo);
                    baseRatingBarProductInfo.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(baseRatingBarProductInfo, View.VISIBLE);
                    baseRatingBarProductInfo.setRating(rating);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        if (courseOtherInfoBean != null) {
            PileLayout pileLayoutAvatarProductInfo
                    = mSmallBBaseInfoContainer.findViewById(R.id.pileLayoutAvatarProductInfo);
            TextView tvLearnNumProductInfo
                    = mSmallBBaseInfoContainer.findViewById(R.id.tvLearnNumProductInfo);
            //商品已售数量
            int sellNum = courseOtherInfoBean.getSell_num();
            if (sellNum > 0) {
                tvLearnNumProductInfo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvLearnNumProductInfo, View.VISIBLE);
                String learnNum = String.valueOf(sellNum);
                // The span covers just the digits after the one-character prefix; for 256 it runs
                // from index 1 to 4.
                String text = "有" + learnNum + courseOtherInfoBean.getSell_num_str();
                ColorStateList colorStateList =
                        ColorStateList.valueOf(Color.parseColor("#E60012"));
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                TextAppearanceSpan textAppearanceSpan =
                        new TextAppearanceSpan(null, 0, 0, colorStateList, null);
                //设置单个字体样式
                builder.setSpan(textAppearanceSpan, 1, learnNum.length() + 1, Spanned
                        .SPAN_EXCLUSIVE_INCLUSIVE);
                tvLearnNumProductInfo.setText(builder);
            }

            List<String> avatarUrlList = courseOtherInfoBean.getBuy_users();//购买用户头像
            // Buyer avatars also force the count text visible, even when sell_num is 0 and its
            // text was never set.
            if (!DataTool.isEmpty(avatarUrlList)) {
                tvLearnNumProductInfo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvLearnNumProductInfo, View.VISIBLE);
                pileLayoutAvatarProductInfo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(pileLayoutAvatarProductInfo, View.VISIBLE);
                pileLayoutAvatarProductInfo.removeAllViews();
                LayoutInflater from = LayoutInflater.from(mContext);
                // One avatar view per URL; a Glide exception is printed and the view is still
                // added.
                for (int i = 0, length = avatarUrlList.size(); i < length; i++) {
                    CircleImageView headForBargain =
                            (CircleImageView) from.inflate(R.layout.item_bargaining_avatar_head,
                                    pileLayoutAvatarProductInfo, false);
                    try {
                        Glide.with(mActivity).load(avatarUrlList.get(i)).into(headForBargain);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    pileLayoutAvatarProductInfo.addView(headForBargain);
                }
            }
        }
        //设置商品价格
        switch (actType) {
            // The price module shown depends on act_type: "0" normal, "1" snap-up with countdown,
            // "2" group-buy, "3" bargain; other values show none.
            case "0"://普通商品
                setNormalPriceData(smallBData);
                break;
            case "1"://抢购商品
                RelativeLayout mRlSnapUpPriceModule = mSmallBBaseInfoContainer.findViewById(R.id
                        .mRlSnapUpPriceModule);
                mRlSnapUpPriceModule.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mRlSnapUpPriceModule, View.VISIBLE);

                TextView mTvOriginalRealitySnapUpPrice = mSmallBBaseInfoContainer.findViewById(R
                        .id.mTvOriginalRealitySnapUpPrice);
                TextView OriginalRealitySnapUpPrice = mSmallBBaseInfoContainer.findViewById(R.id
                        .OriginalRealitySnapUpPrice);
                TextView mTvRealitySnapUpPrice = mSmallBBaseInfoContainer.findViewById(R.id
                        .mTvRealitySnapUpPrice);
                TextView mTvRealitySnapUpPricePoint = mSmallBBaseInfoContainer.findViewById(R.id
                        .mTvRealitySnapUpPricePoint);

                TextView tv_snap_up_countdown_hour = mSmallBBaseInfoContainer.findViewById(R.id
                        .mTvSnapUpCountdownHour);
                TextView tv_snap_up_countdown_minute = mSmallBBaseInfoContainer.findViewById(R.id
                        .mTvSnapUpCountdownMinute);
                TextView tv_snap_up_countdown_second = mSmallBBaseInfoContainer.findViewById(R.id
                        .mTvSnapUpCountdownSecond);
                // The struck-through market price is hidden when it is empty or parses to zero.
                if (TextUtils.isEmpty(mMarketPrice) || Double.parseDouble(mMarketPrice) == 0) {
                    mTvOriginalRealitySnapUpPrice.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mTvOriginalRealitySnapUpPrice, View.GONE);
                    OriginalRealitySnapUpPrice.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(OriginalRealitySnapUpPrice, View.GONE);
                } else {
                    mTvOriginalRealitySnapUpPrice.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mTvOriginalRealitySnapUpPrice, View.VISIBLE);
                    OriginalRealitySnapUpPrice.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(OriginalRealitySnapUpPrice, View.VISIBLE);
                    if (mMarketPrice != null && !mMarketPrice.isEmpty()) {
                        SpannableString spannableString = new SpannableString(mMarketPrice);
                        //添加删除线
                        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                        spannableString.setSpan(strikethroughSpan, 0, spannableString.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        mTvOriginalRealitySnapUpPrice.setMovementMethod(LinkMovementMethod
                                .getInstance());
                        mTvOriginalRealitySnapUpPrice.setText(spannableString);
                    }

                }
                if (actInfoBean != null) {
                    //活动价格
                    String actPrice = actInfoBean.getAct_price();
                    if (actPrice != null) {
                        // Same split as the other prices: "59.9" shows "59" and ".9".
                        if (actPrice.contains(".")) {
                            int index = actPrice.indexOf(".");
                            String priceIntegers = actPrice.substring(0, index);
                            String priceDecimals = actPrice.substring(index);
                            mTvRealitySnapUpPrice.setText(priceIntegers);
                            mTvRealitySnapUpPricePoint.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mTvRealitySnapUpPricePoint, View.VISIBLE);
                            mTvRealitySnapUpPricePoint.setText(priceDecimals);
                        } else {
                            mTvRealitySnapUpPrice.setText(actPrice);
                            mTvRealitySnapUpPricePoint.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(mTvRealitySnapUpPricePoint, View.GONE);

                        }
                    }

                    //倒计时
                    long actEnd = actInfoBean.getAct_end();
                    // act_end is multiplied by 1000 and passed as the remaining duration, so it is
                    // read as seconds left: 3600 counts down one hour. Zero means no countdown.
                    // Any earlier timer is cancelled first so only one writes to the views.
                    if (actEnd != 0) {
                        cancelCountDown();
                        mCountDownTimer = new ProductSnapUpCountDownTimer(actEnd * 1000, 1000,
                                tv_snap_up_countdown_hour, tv_snap_up_countdown_minute,
                                tv_snap_up_countdown_second);
                        mCountDownTimer.start();
                    }
                }
                break;
            case "2"://拼团商品
                RelativeLayout mRlBuyTogetherPriceModule = mSmallBBaseInfoContainer.findViewById(R
                        .id.mRlBuyTogetherPriceModule);
                mRlBuyTogetherPriceModule.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mRlBuyTogetherPriceModule, View.VISIBLE);

                TextView mTvOriginalRealityBuyTogetherPrice = mSmallBBaseInfoContainer.findViewById
                        (R.id.mTvOriginalRealityBuyTogetherPrice);
                TextView OriginalRealityBuyTogetherPrice = mSmallBBaseInfoContainer.findViewById(R
                        .id.OriginalRealityBuyTogetherPrice);

                TextView mTvBuyTogetherPeopleTogetherNum = mSmallBBaseInfoContainer.findViewById
                        (R.id.mTvBuyTogetherPeopleTogetherNum);
                TextView mTvBuyTogetherPeopleNum = mSmallBBaseInfoContainer.findViewById(R.id
                        .mTvBuyTogetherPeopleNum);

                PileLayout mStackHeadBuyTogether = mSmallBBaseInfoContainer.findViewById(R.id
                        .mStackHeadBuyTogether);
                // For group-buy the shop price is the struck-through original price, hidden when
                // empty or zero.
                if (TextUtils.isEmpty(mShopPrice) || Double.parseDouble(mShopPrice) == 0) {
                    mTvOriginalRealityBuyTogetherPrice.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mTvOriginalRealityBuyTogetherPrice, View.GONE);
                    OriginalRealityBuyTogetherPrice.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(OriginalRealityBuyTogetherPrice, View.GONE);
                } else {
                    mTvOriginalRealityBuyTogetherPrice.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mTvOriginalRealityBuyTogetherPrice, View.VISIBLE);
                    OriginalRealityBuyTogetherPrice.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(OriginalRealityBuyTogetherPrice, View.VISIBLE);
                    if (mShopPrice != null && !mShopPrice.isEmpty()) {
                        SpannableString spannableString = new SpannableString(mShopPrice);
                        //添加删除线
                        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                        spannableString.setSpan(strikethroughSpan, 0, spannableString.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        mTvOriginalRealityBuyTogetherPrice.setMovementMethod(LinkMovementMethod
                                .getInstance());
                        mTvOriginalRealityBuyTogetherPrice.setText(spannableString);
                    }

                }
                // These ids go into the group-buy invite link built in onViewClicked.
                if (actInfoBean != null) {
                    //拼团商品id
                    mGoodsid = smallBData.getGoods_id();
                    //拼团活动id
                    mActId = actInfoBean.getAct_prom_id();
                    mFoundId = actInfoBean.getFound_id();
                    //成团人数
                    String groupNum = actInfoBean.getGroup_num();
                    if (groupNum != null && !groupNum.isEmpty()) {
                        mTvBuyTogetherPeopleTogetherNum.setText(groupNum + "人拼");
                    }
                    MyTextViewUtils.setCommonText(mTvBuyTogetherPeopleNum, actInfoBean.getSell_num
                            (), "");
                    //拼团用户头像
                    List<String> logo = actInfoBean.getLogo();
                    if (logo != null && logo.size() > 0) {
                        // The avatar stack is cleared before re-adding, so a second render does
                        // not duplicate avatars.
                        mStackHeadBuyTogether.removeAllViews();
                        LayoutInflater from = LayoutInflater.from(mContext);
                        for (int i = 0; i < logo.size(); i++) {
                            CircleImageView headForbuyTogether = (CircleImageView) from.inflate(R
                                    .layout.pilelayout_58, mStackHeadBuyTogether, false);
                            try {
                                Glide.with(mContext).load(logo.get(i)).into(headForbuyTogether);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mStackHeadBuyTogether.addView(headForbuyTogether);
                            mStackHeadBuyTogether.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mStackHeadBuyTogether, View.VISIBLE);
                        }
                    } else {
                        mStackHeadBuyTogether.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mStackHeadBuyTogether, View.GONE);
                    }
                }
                break;
            case "3"://砍价商品
                RelativeLayout mRlBargainPriceModule = mSmallBBaseInfoContainer.findViewById(R.id
                        .mRlBargainPriceModule);
                mRlBargainPriceModule.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mRlBargainPriceModule, View.VISIBLE);

                // The bargain module shows the shop price as the original price.
                TextView tvBargainOriginalPrice = mSmallBBaseInfoContainer.findViewById(R.id
                        .tvBargainOriginalPrice);
                //设置商品原价
                MyTextViewUtils.setCommonText(tvBargainOriginalPrice, mShopPrice, "");
                // OR-ing the flag keeps the paint's existing flags while adding strike-through,
                // unlike the spans used elsewhere.
                tvBargainOriginalPrice.getPaint().setFlags(tvBargainOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                TextView tvBargainLowestPrice = mSmallBBaseInfoContainer.findViewById(R.id
                        .tvBargainLowestPrice);

                TextView mTvBargainPeopleNum = mSmallBBaseInfoContainer.findViewById(R.id
                        .mTvBargainPeopleNum);

                PileLayout mStackHeadBargain = mSmallBBaseInfoContainer.findViewById(R.id
                        .mStackHeadBargain);
                if (actInfoBean != null) {
                    // The lowest-price text comes from and_bargain_num.
                    MyTextViewUtils.setCommonText(tvBargainLowestPrice, actInfoBean
                            .getAnd_bargain_num(), "");
                    //砍价人数
                    MyTextViewUtils.setCommonText(mTvBargainPeopleNum, actInfoBean.getSell_num(),
                            "");
                    //用户头像
                    List<String> logo = actInfoBean.getLogo();
                    if (logo != null && logo.size() > 0) {
                        mStackHeadBargain.removeAllViews();
                        LayoutInflater from = LayoutInflater.from(mContext);
                        for (int i = 0; i < logo.size(); i++) {
                            CircleImageView headForbuyTogether = (CircleImageView) from.inflate(R
                                    .layout.pilelayout_58, mStackHeadBargain, false);
                            try {
                                Glide.with(mContext).load(logo.get(i)).into(headForbuyTogether);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mStackHeadBargain.addView(headForbuyTogether);
                            mStackHeadBargain.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mStackHeadBargain, View.VISIBLE);
                        }
                    } else {
                        mStackHeadBargain.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mStackHeadBargain, View.GONE);
                    }
                }
                break;
        }
        View upDividerInventory = mSmallBBaseInfoContainer.findViewById(R.id.upDividerInventory);
        RelativeLayout mRelaSmallBInventory = mSmallBBaseInfoContainer.findViewById(R.id
                .mRelaSmallBInventory);
        TextView tvSmallBInventory = mSmallBBaseInfoContainer.findViewById(R.id.mValueTvInventory);
        // Virtual products never show inventory; physical ones show store_count with a unit suffix
        // when it is non-empty, and hide the row otherwise.
        if (isVirtual) {
            upDividerInventory.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(upDividerInventory, View.GONE);
            mRelaSmallBInventory.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mRelaSmallBInventory, View.GONE);
        } else {
            String storeCount = smallBData.getStore_count();
            if (storeCount != null && !storeCount.isEmpty()) {
                upDividerInventory.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(upDividerInventory, View.VISIBLE);
                mRelaSmallBInventory.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mRelaSmallBInventory, View.VISIBLE);
                // MessageFormat puts store_count in place of {0}.
                tvSmallBInventory.setText(MessageFormat.format("{0}件", storeCount));
            } else {
                upDividerInventory.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(upDividerInventory, View.GONE);
                mRelaSmallBInventory.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mRelaSmallBInventory, View.GONE);
            }
        }

        List<String> couponTag = smallBData.getCoupon_tag();
        View viewSmallBInfoReceiveCoupon = mSmallBBaseInfoContainer.findViewById(R.id
                .upDividerReceiveCoupon);
        RelativeLayout mRelaSmallBInfoReceiveCoupon = mSmallBBaseInfoContainer.findViewById(R.id
                .mRelaSmallBInfoReceiveCoupon);
        final View viewRelaSmallBInfoReceiveCoupon = mSmallBBaseInfoContainer.findViewById(R.id
                .viewRelaSmallBInfoReceiveCoupon);
        RecyclerView mRvSmallBCoupon = mSmallBBaseInfoContainer.findViewById(R.id.mRvSmallBCoupon);
        final TextView mTvSmallBInfoCouponSelectText = mSmallBBaseInfoContainer.findViewById(R.id
                .mTvSmallBInfoCouponSelectText);
        final ImageView mIvSmallBInfoCouponSelect = mSmallBBaseInfoContainer.findViewById(R.id
                .mIvSmallBInfoCouponSelect);
        // A non-empty coupon_tag list shows the coupon row, opens the coupon popup on tap, lists
        // the tags horizontally and starts with the coupon selected.
        if (couponTag != null && couponTag.size() > 0) {
            viewSmallBInfoReceiveCoupon.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewSmallBInfoReceiveCoupon, View.VISIBLE);
            mRelaSmallBInfoReceiveCoupon.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mRelaSmallBInfoReceiveCoupon, View.VISIBLE);
            viewRelaSmallBInfoReceiveCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    new CouponPopup2Helper().showPopup(mActivity, mContext, mNestedScrollView,
                            "5", mainId);
                }
            });
            mRvSmallBCoupon.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager
                    .HORIZONTAL, false));
            HeadCouponAdapter headCouponAdapter = new HeadCouponAdapter(mContext, couponTag);
            mRvSmallBCoupon.setAdapter(headCouponAdapter);


            // For act_type "0" every coupon price uses yh_price; for other act types the main
            // buttons use act_info's con_price while the buy-alone labels still use yh_price.
            // Without act_info nothing changes for other types.
            if ("0".equals(actType)) {//普通商品
                mTvBuyCoupon.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvBuyCoupon, View.VISIBLE);
                mTvBuy.setText("领券购买");
                MyTextViewUtils.setCommonText(mTvBuyCoupon, "券后\u00A5" + smallBData.getYh_price(), "");
                mTvBuyNowCoupon.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvBuyNowCoupon, View.VISIBLE);
                mTvBuyNow.setText("领券购买");
                MyTextViewUtils.setCommonText(mTvBuyNowCoupon, "券后\u00A5" + smallBData.getYh_price(), "");
                mRlSnapUpCouponPrice.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mRlSnapUpCouponPrice, View.VISIBLE);
                mTvBuySnapUpCouponPricePoint.setText("领券购买");
                String snapUp = smallBData.getYh_price();
                // Same integer/decimal split as the other prices.
                if (snapUp != null) {
                    if (snapUp.contains(".")) {
                        int index = snapUp.indexOf(".");
                        String priceIntegers = snapUp.substring(0, index);
                        String priceDecimals = snapUp.substring(index);
                        mTvBuySnapUpCouponPrice.setText(priceIntegers);
                        mTvBuySnapUpCouponPricePoint.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mTvBuySnapUpCouponPricePoint, View.VISIBLE);
                        mTvBuySnapUpCouponPricePoint.setText(priceDecimals);
                    } else {
                        mTvBuySnapUpCouponPrice.setText(snapUp);
                        mTvBuySnapUpCouponPricePoint.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mTvBuySnapUpCouponPricePoint, View.GONE);

                    }
                }
                mTvBuyTogetherAloneShoppingCoupon.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvBuyTogetherAloneShoppingCoupon, View.VISIBLE);
                MyTextViewUtils.setCommonText(mTvBuyTogetherAloneShoppingCoupon,"券后\u00A5" + smallBData.getYh_price(),"");
                mTvBargainAloneShoppingCoupon.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvBargainAloneShoppingCoupon, View.VISIBLE);
                MyTextViewUtils.setCommonText(mTvBargainAloneShoppingCoupon,"券后\u00A5" + smallBData.getYh_price(),"");
            } else {//秒杀、拼团
                if (smallBData.getAct_info() != null) {
                    mTvBuyCoupon.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mTvBuyCoupon, View.VISIBLE);
                    mTvBuy.setText("领券购买");
                    MyTextViewUtils.setCommonText(mTvBuyCoupon, "券后\u00A5" + smallBData.getAct_info
                            ().getCon_price(), "");
                    mTvBuyNowCoupon.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mTvBuyNowCoupon, View.VISIBLE);
                    mTvBuyNow.setText("领券购买");
                    MyTextViewUtils.setCommonText(mTvBuyNowCoupon, "券后\u00A5" + smallBData.getAct_info
                            ().getCon_price(), "");
                    mRlSnapUpCouponPrice.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mRlSnapUpCouponPrice, View.VISIBLE);
                    mTvBuySnapUpCouponPricePoint.setText("领券购买");
                    String promPrice = smallBData.getAct_info().getCon_price();
                    if (promPrice != null) {
                        if (promPrice.contains(".")) {
                            int index = promPrice.indexOf(".");
                            String priceIntegers = promPrice.substring(0, index);
                            String priceDecimals = promPrice.substring(index);
                            mTvBuySnapUpCouponPrice.setText(priceIntegers);
                            mTvBuySnapUpCouponPricePoint.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mTvBuySnapUpCouponPricePoint, View.VISIBLE);
                            mTvBuySnapUpCouponPricePoint.setText(priceDecimals);
                        } else {
                            mTvBuySnapUpCouponPrice.setText(promPrice);
                            mTvBuySnapUpCouponPricePoint.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(mTvBuySnapUpCouponPricePoint, View.GONE);

                        }
                    }

                    mTvBuyTogetherAloneShoppingCoupon.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mTvBuyTogetherAloneShoppingCoupon, View.VISIBLE);
                    MyTextViewUtils.setCommonText(mTvBuyTogetherAloneShoppingCoupon, "券后\u00A5" + smallBData.getYh_price(), "");
                    mTvBargainAloneShoppingCoupon.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mTvBargainAloneShoppingCoupon, View.VISIBLE);
                    MyTextViewUtils.setCommonText(mTvBargainAloneShoppingCoupon, "券后\u00A5" + smallBData.getYh_price(), "");
                }
            }
            MyTextViewUtils.setCommonText(mTvSmallBInfoCouponSelectText, smallBData.getYh_desc(), "");
            mIvSmallBInfoCouponSelect.setSelected(true);
            // Toggles coupon use. Deselecting tells the SKU dialog, hides the coupon texts and
            // prices, restores the plain button text (act_type "1" gets its own wording), hides
            // the coupon price panel over 300 ms and shows the plain shop price in the
            // buy-together label. Selecting reverses this over 500 ms.
            mIvSmallBInfoCouponSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mIvSmallBInfoCouponSelect.isSelected()) {
                        mDialogProductDetailSkuSelect.setIsSelectCoupon(false);
                        mIvSmallBInfoCouponSelect.setSelected(false);
                        mTvSmallBInfoCouponSelectText.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mTvSmallBInfoCouponSelectText, View.GONE);
                        mTvBuyCoupon.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mTvBuyCoupon, View.GONE);
                        mTvBuyNowCoupon.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mTvBuyNowCoupon, View.GONE);
                        if ("1".equals(actType)) {
                            mTvBuyNow.setText("立即抢购");
                            mTvBuy.setText("立即抢购");
                            mTvSnapUpNowBuy.setText("立即抢购");
                        } else {
                            mTvBuyNow.setText("立即购买");
                            mTvBuy.setText("立即购买");
                            mTvSnapUpNowBuy.setText("立即购买");
                        }
                        // Duration in milliseconds of the hide animation; the show animation uses
                        // 500.
                        AnimationUtils.showAndHiddenAnimation(mRlSnapUpCouponPrice, AnimationUtils
                                .AnimationState.STATE_HIDDEN, 300);
                        MyTextViewUtils.setCommonText(mTvBuyTogetherAloneShoppingCoupon,
                                "\u00A5"+smallBData.getShop_price(),"");
                    } else {
                        mDialogProductDetailSkuSelect.setIsSelectCoupon(true);
                        mIvSmallBInfoCouponSelect.setSelected(true);
                        mTvSmallBInfoCouponSelectText.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mTvSmallBInfoCouponSelectText, View.VISIBLE);
                        mTvBuyCoupon.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mTvBuyCoupon, View.VISIBLE);
                        mTvBuyNowCoupon.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mTvBuyNowCoupon, View.VISIBLE);
                        mTvBuyNow.setText("领券购买");
                        mTvBuy.setText("领券购买");
                        mTvSnapUpNowBuy.setText("领券购买");
                        AnimationUtils.showAndHiddenAnimation(mRlSnapUpCouponPrice, AnimationUtils
                                .AnimationState.STATE_SHOW, 500);
                        if (smallBData.getAct_info()!= null) {
                            MyTextViewUtils.setCommonText(mTvBuyTogetherAloneShoppingCoupon, "券后\u00A5" + smallBData.getAct_info
                                    ().getCon_price(), "");
                        }
                    }
                }
            });
            // The dialog's coupon flag starts true whenever coupons exist and false otherwise,
            // matching the initial selected state of the toggle.
            mDialogProductDetailSkuSelect.setIsSelectCoupon(true);
            L.e("is_select_coupon:" + mDialogProductDetailSkuSelect.getIsSelectCoupon());
        } else {
            viewSmallBInfoReceiveCoupon.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewSmallBInfoReceiveCoupon, View.GONE);
            mRelaSmallBInfoReceiveCoupon.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mRelaSmallBInfoReceiveCoupon, View.GONE);
            mDialogProductDetailSkuSelect.setIsSelectCoupon(false);
        }


        // Cleared last; the flag only affects the detail response that follows a 256 result.
        isBasicPartRefresh = false;
    }

    /**
     * Normal price module: the shop price is split into integer and decimal views, and the market
     * price is shown struck through unless it is empty, zero or numerically equal to the shop
     * price. E.g. market "99.00" with shop "99" hides it.
     */
    private void setNormalPriceData(SmallBProductDetailBean.DataBean data) {
        RelativeLayout mRlNormalPriceModule = mSmallBBaseInfoContainer.findViewById(R.id.mRlNormalPriceModule);
        mRlNormalPriceModule.setVisibility(View.VISIBLE);
        TextView mTvRealityPrice = mSmallBBaseInfoContainer.findViewById(R.id.mTvRealityPrice);
        TextView mTvRealityPricePoint = mSmallBBaseInfoContainer.findViewById(R.id.mTvRealityPricePoint);
        TextView mTvOriginalRealityPrice = mSmallBBaseInfoContainer.findViewById(R.id.mTvOriginalRealityPrice);
        TextView mTvPromotionPriceRealityTag = mSmallBBaseInfoContainer.findViewById(R.id.mTvPromotionPriceRealityTag);
        TextView mOriginalRealityPriceTv = mSmallBBaseInfoContainer.findViewById(R.id.OriginalRealityPrice);
        TextView mTvPostageFree = mSmallBBaseInfoContainer.findViewById(R.id.mTvPostageFree);

        if (mShopPrice != null) {
            if (mShopPrice.contains(".")) { //截取小数点
                int pintPosition = mShopPrice.indexOf(".");
                String integer = mShopPrice.substring(0, pintPosition);
                String decimals = mShopPrice.substring(pintPosition);
                mTvRealityPrice.setText(integer);
                mTvRealityPricePoint.setVisibility(View.VISIBLE);
                mTvRealityPricePoint.setText(decimals);
            } else {
                mTvRealityPrice.setText(mShopPrice);
                mTvRealityPricePoint.setVisibility(View.GONE);
            }
        }

        //控制显示市场价
        if (TextUtils.isEmpty(mMarketPrice) || Double.parseDouble(mMarketPrice) == 0 || Double.parseDouble(mMarketPrice) == Double.parseDouble(mShopPrice)) {
            mTvOriginalRealityPrice.setVisibility(View.GONE);
            mTvPromotionPriceRealityTag.setVisibility(View.GONE);
            mOriginalRealityPriceTv.setVisibility(View.GONE);
        } else {
            mTvPromotionPriceRealityTag.setVisibility(View.VISIBLE);
            mOriginalRealityPriceTv.setVisibility(View.VISIBLE);
            mTvOriginalRealityPrice.setVisibility(View.VISIBLE);
            if (mMarketPrice != null && !mMarketPrice.isEmpty()) {
                SpannableString spannableString = new SpannableString(mMarketPrice);
                spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvOriginalRealityPrice.setMovementMethod(LinkMovementMethod.getInstance());
                mTvOriginalRealityPrice.setText(spannableString);
            }
        }


        // Free shipping "1" shows the tag; this method only ever shows it.
        if ("1".equals(data.getIs_free_shipping())) {
            mTvPostageFree.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the study group and guide areas from course_other_info ("course") or virtual_info
     * ("cloudDisk"). An unknown type or null source leaves every value empty, so the group area is
     * not shown and the guide area is hidden.
     */
    private void setStudentGroupData(String productType, SmallBProductDetailBean.DataBean.CourseOtherInfoBean courseOtherInfo,
                                     SmallBProductDetailBean.DataBean.VirtualInfoBean virtualInfo) {
        String qrcode = null;
        String groupWeChatCode = null;
        int studiedNum = 0;
        List<String> buyUsers = null;
        String guideWeChatCode = null;
        if ("course".equals(productType) && !DataTool.isEmpty(courseOtherInfo)) {
            qrcode = courseOtherInfo.getQrcode();
            groupWeChatCode = courseOtherInfo.getWechat_code();
            studiedNum = courseOtherInfo.getSell_num();
            buyUsers = courseOtherInfo.getBuy_users();
            guideWeChatCode = courseOtherInfo.getService_wechat_code();
        } else if ("cloudDisk".equals(productType) && !DataTool.isEmpty(virtualInfo)) {
            qrcode = virtualInfo.getQrcode();
            groupWeChatCode = virtualInfo.getWechat_code();
            studiedNum = virtualInfo.getSell_num();
            buyUsers = virtualInfo.getBuy_users();
            guideWeChatCode = virtualInfo.getService_wechat_code();
        }

        // The group area needs both qrcode and the group code; both are passed to
        // EntryGuideActivity from the join button.
        View upDividerStudentGroup = (View)mSmallBBaseInfoContainer.findViewById(R.id.upDividerStudentGroup);
        RelativeLayout rlStudentGroupContainer = (RelativeLayout) mSmallBBaseInfoContainer.findViewById(R.id.rlStudentGroupContainer);

        // 课程购买学习群自己会判断对应字段是否为null或空
        if (!DataTool.isEmpty(qrcode) && !DataTool.isEmpty(groupWeChatCode)) {
            upDividerStudentGroup.setVisibility(View.VISIBLE);
            rlStudentGroupContainer.setVisibility(View.VISIBLE);

            PileLayout pileLayoutStudentGroup = mSmallBBaseInfoContainer.findViewById(R.id.pileLayoutStudentGroup);
            TextView tvStudiedNumStudentGroup = mSmallBBaseInfoContainer.findViewById(R.id.tvStudiedNumStudentGroup);
            if (studiedNum > 0) {
                tvStudiedNumStudentGroup.setVisibility(View.VISIBLE);
                String studiedNumStr = String.valueOf(studiedNum);
                String studiedNumDetail = "已有" + studiedNumStr + "人学过";
                // 设置已学人数的颜色
                ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#E60012"));
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(studiedNumDetail);
                // The span starts at index 2, after the two-character prefix, and covers the
                // digits; for 37 it covers indexes 2 to 4.
                spannableStringBuilder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, colorStateList, null), 2, 2 + studiedNumStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvStudiedNumStudentGroup.setText(spannableStringBuilder);
            }
            if (!DataTool.isEmpty(buyUsers)) {
                pileLayoutStudentGroup.setVisibility(View.VISIBLE);
                pileLayoutStudentGroup.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(mContext);
                int headSize = buyUsers.size();
                for (int i = 0; i < headSize; i++) {
                    CircleImageView imageView = (CircleImageView)inflater.inflate(R.layout.item_bargaining_avatar_head, pileLayoutStudentGroup, false);
                    try {
                        Glide.with(mActivity).load(buyUsers.get(i)).into(imageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    pileLayoutStudentGroup.addView(imageView);
                }
            }

            TextView tvSharedJoinGroup = (TextView)mSmallBBaseInfoContainer.findViewById(R.id.tvSharedJoinGroup);
            tvSharedJoinGroup.setText("入群1对1指导");
            // Copies into new locals because the originals are reassigned above and so cannot be
            // captured by the listener.
            String finalQrcode = qrcode;
            String finalGroupWeChatCode = groupWeChatCode;
            tvSharedJoinGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ButtonUtils.isFastDoubleClick with the view id filters repeated taps.
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        Intent intent = new Intent(mContext, EntryGuideActivity.class);
                        intent.putExtra("qrcode", finalQrcode);
                        intent.putExtra("wechat_code", finalGroupWeChatCode);
                        startActivity(intent);
                    }
                }
            });
        }

        // 课程购买三合一设置内容，自己会判断字段是否为null或空
        ImageView ivOpeningGuide = mSmallBBaseInfoContainer.findViewById(R.id.ivOpeningGuide);
        // The guide code controls the guide image and the three-cover area together; without it
        // both are hidden.
        View llTrinityContainer = mSmallBBaseInfoContainer.findViewById(R.id.llTrinityContainer);
        // 引导图片、微课、资料包不显示时，学习辅导区域也要隐藏
        if (!DataTool.isEmpty(guideWeChatCode)) {
            // 备注：引导图片是存在才显示微课和资料包
            // 引导
            ivOpeningGuide.setVisibility(View.VISIBLE);
            String openingGuideWeChatCode = guideWeChatCode;
            ivOpeningGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        showOpeningGuideDialog(openingGuideWeChatCode);
                    }
                }
            });
            // 微课、资料包
            llTrinityContainer.setVisibility(View.VISIBLE);
            // Image URLs come from mSmallBProductDetailBean, which distributeSmallB stores before
            // calling handleSmallBData.
            Glide.with(this).load(mSmallBProductDetailBean.getData().getAndroid_service_wechat_code_img()).into(ivOpeningGuide);

            // Up to three covers are loaded in list order, into views looked up on the whole
            // activity.
            ArrayList<String> android_three_in_one_img = (ArrayList<String>) mSmallBProductDetailBean.getData().getAndroid_three_in_one_img();
            if (android_three_in_one_img != null && !android_three_in_one_img.isEmpty()) {
                Glide.with(this).load(mSmallBProductDetailBean.getData().getAndroid_three_in_one_img().get(0)).into((ImageView)findViewById(R.id.img_trinity_cover_one));
                if (android_three_in_one_img.size() > 1) {
                    Glide.with(this).load(mSmallBProductDetailBean.getData().getAndroid_three_in_one_img().get(1)).into((ImageView)findViewById(R.id.img_trinity_cover_two));
                }
                if (android_three_in_one_img.size() > 2) {
                    Glide.with(this).load(mSmallBProductDetailBean.getData().getAndroid_three_in_one_img().get(2)).into((ImageView)findViewById(R.id.img_trinity_cover_three));
                }
            }
        } else {
            ivOpeningGuide.setVisibility(View.GONE);
            llTrinityContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Modal dialog showing the code: outside taps do not close it; close dismisses; copy puts the
     * code on the clipboard, shows a toast and dismisses.
     */
    private void showOpeningGuideDialog(String wechat_code) {
        View openingGuideDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_opening_guide, null);
        AlertDialog openingGuideDialog = new AlertDialogProxy(mActivity, openingGuideDialogView).create();
        openingGuideDialog.setCanceledOnTouchOutside(false);

        ImageView ivCloseOpeningGuide = (ImageView) openingGuideDialogView.findViewById(R.id.ivCloseOpeningGuide);
        TextView tvWeChatCodeOpeningGuide = (TextView) openingGuideDialogView.findViewById(R.id.tvWeChatCodeOpeningGuide);
        TextView tvCopyWeChatCodeOpeningGuide = (TextView) openingGuideDialogView.findViewById(R.id.tvCopyWeChatCodeOpeningGuide);
        ivCloseOpeningGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openingGuideDialog.dismiss();
            }
        });
        tvWeChatCodeOpeningGuide.setText(wechat_code);
        tvCopyWeChatCodeOpeningGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardUtil.clipboardCopyText(mContext, wechat_code);
                ToastUtil.show(mContext, "微信号已复制到剪切板");
                openingGuideDialog.dismiss();
            }
        });
        openingGuideDialog.show();
    }

    /**
     * Shows total duration and lesson count and a lesson list capped at three, with an expand
     * toggle; a null or empty list leaves the section hidden. With 5 lessons the list shows 3,
     * expanding shows all 5, collapsing returns to 3.
     */
    private void setCourseCatalogData(List<SmallBProductDetailBean.DataBean.CourseInfoBean> courseInfoList,
                                      SmallBProductDetailBean.DataBean.CourseOtherInfoBean courseOtherInfoBean) {
        if (courseInfoList != null && courseInfoList.size() > 0) {
            View upDividerCourseCatalog = (View)mSmallBBaseInfoContainer.findViewById(R.id.upDividerCourseCatalog);
            RelativeLayout rlCourseCatalogContainer = (RelativeLayout)mSmallBBaseInfoContainer.findViewById(R.id.rlCourseCatalogContainer);
            upDividerCourseCatalog.setVisibility(View.VISIBLE);
            rlCourseCatalogContainer.setVisibility(View.VISIBLE);

            // 设置课程总时长和课节数
            String totalTime = courseOtherInfoBean.getDuration_sum();
            int totalSectionNum = courseOtherInfoBean.getCatalog_num();
            TextView tvTotalTimeCourseCatalog = rlCourseCatalogContainer.findViewById(R.id.tvTotalTimeCourseCatalog);
            // course_other_info must be non-null whenever the lesson list is non-empty.
            tvTotalTimeCourseCatalog.setText("课程总时长" + totalTime + " | 共" + totalSectionNum + "节");

            RecyclerView rvCourseCatalog = (RecyclerView) rlCourseCatalogContainer.findViewById(R.id.rvCourseCatalog);
            LinearLayout containerOpenMoreCourseCatalog = (LinearLayout)rlCourseCatalogContainer.findViewById(R.id.containerOpenMoreCourseCatalog);
            TextView tvOpenCloseCourseCatalog = (TextView)rlCourseCatalogContainer.findViewById(R.id.tvOpenCloseCourseCatalog);
            ImageView ivOpenCloseCourseCatalog = (ImageView)rlCourseCatalogContainer.findViewById(R.id.ivOpenCloseCourseCatalog);

            // 判断课程大于3个才显示container并且显示前3个章节内容（后面可以展开）
            List<SmallBProductDetailBean.DataBean.CourseInfoBean> catalogList;
            if (courseInfoList.size() > 3) {
                catalogList = new ArrayList<>(courseInfoList.subList(0, 3));
                containerOpenMoreCourseCatalog.setVisibility(View.VISIBLE);
            } else {
                catalogList = new ArrayList<>(courseInfoList);
                containerOpenMoreCourseCatalog.setVisibility(View.GONE);
            }
            // catalogListShort is the same object as catalogList; the adapter owns catalogListAll,
            // a separate copy that is cleared and refilled on each toggle, which keeps the short
            // list intact.
            List<SmallBProductDetailBean.DataBean.CourseInfoBean> catalogListShort = catalogList; // 默认（得用到）
            List<SmallBProductDetailBean.DataBean.CourseInfoBean> catalogListAll = new ArrayList<>(); // 展开后
            catalogListAll.addAll(catalogListShort);
            rvCourseCatalog.setLayoutManager(new LinearLayoutManager(mContext));
            rvCourseCatalog.setNestedScrollingEnabled(false);
            ProductInfoCourseCatalogAdapter adapter = new ProductInfoCourseCatalogAdapter(mContext, catalogListAll);
            adapter.setCommodityId(mainId);
            rvCourseCatalog.setAdapter(adapter);

            // The container's selected state records whether the list is expanded.
            containerOpenMoreCourseCatalog.setSelected(false);
            containerOpenMoreCourseCatalog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    catalogListAll.clear();
                    if (view.isSelected()) {
                        catalogListAll.addAll(catalogListShort);
                        adapter.notifyDataSetChanged();
                        tvOpenCloseCourseCatalog.setText("展开全部章节");
                        ivOpenCloseCourseCatalog.setImageResource(R.drawable.brand_frag_filter_open_area);
                        containerOpenMoreCourseCatalog.setSelected(false);
                    } else {
                        catalogListAll.addAll(courseInfoList);
                        adapter.notifyDataSetChanged();
                        tvOpenCloseCourseCatalog.setText("收起章节");
                        ivOpenCloseCourseCatalog.setImageResource(R.drawable.brand_frag_filter_close_area);
                        containerOpenMoreCourseCatalog.setSelected(true);
                    }
                }
            });
        }
    }

    /**
     * 设置讲师信息的数据
     */
    private void setLecturerInfoData(SmallBProductDetailBean.DataBean data) {
        // Lecturer card: avatar, title, name, strengths, follow button and occupation tags;
        // without course_teacher the card is left untouched.
        SmallBProductDetailBean.DataBean.CourseTeacherBean teacherData = data.getCourse_teacher();
        RelativeLayout rlLecturerInfoContainer = mSmallBBaseInfoContainer.findViewById(R.id.rlLecturerInfoContainer);
        if (teacherData != null) {
            L.e("讲师其他描述信息：" + new Gson().toJson(teacherData.getTeacher_occupation()));
            rlLecturerInfoContainer.setVisibility(View.VISIBLE);
            //圆角背景
            String colorWhite = "#F4ECE7";
            // Rounded background with radius 35.
            ShapeUtils.setShapeBackground(rlLecturerInfoContainer, colorWhite, 35);

            CircleImageView ivLecturerAvatarCourseInfo = rlLecturerInfoContainer.findViewById(R.id.ivLecturerAvatarCourseInfo);
            String teacherAvatar = teacherData.getTeacher_avatar();
            // The same placeholder is used while loading and on error.
            int placeholder = new GlidePlaceholder().getPlaceholder();
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholder)
                    .error(placeholder);
            try {
                Glide.with(mContext)
                        .load(teacherAvatar)
                        .apply(options)
                        .into(ivLecturerAvatarCourseInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ivLecturerAvatarCourseInfo.setOnClickListener(mOnClickListener);

            TextView tvLecturerJobCourseInfo = rlLecturerInfoContainer.findViewById(R.id.tvLecturerJobCourseInfo);
            String teacherJob = teacherData.getTeacher_title();
            MyTextViewUtils.setVisibilityText(tvLecturerJobCourseInfo, teacherJob);

            TextView tvLecturerNameCourseInfo = rlLecturerInfoContainer.findViewById(R.id.tvLecturerNameCourseInfo);
            String teacherName = teacherData.getTeacher_name();
            MyTextViewUtils.setCommonText(tvLecturerNameCourseInfo, teacherName, "");
            TextView tvLecturerDescriptionCourseInfo = rlLecturerInfoContainer.findViewById(R.id.tvLecturerDescriptionCourseInfo);
            String teacherBegoodat = teacherData.getTeacher_begoodat();
            MyTextViewUtils.setCommonText(tvLecturerDescriptionCourseInfo, teacherBegoodat, "");
            mTvFollowLecturer = rlLecturerInfoContainer.findViewById(R.id.tvAttentionLecturerCourseInfo);
            mTvFollowLecturer.setOnClickListener(mOnClickListener);
            String isFollow = data.getIs_follow();
            // is_follow "1" means already followed.
            isSmallBFollow = "1".equals(isFollow);
            String setTextData = isSmallBFollow ? "已关注" : "+关注";
            mTvFollowLecturer.setText(setTextData);

            LinearLayout llContainerOtherDescriptionCourseInfo = rlLecturerInfoContainer.findViewById(R.id.llContainerOtherDescriptionCourseInfo);
            View viewLineLecturer = rlLecturerInfoContainer.findViewById(R.id.viewLineLecturer);
            // The divider stays transparent and the tags hidden unless at least one non-empty
            // occupation is added below.
            viewLineLecturer.setBackgroundColor(getResources().getColor(R.color.transparent));
            llContainerOtherDescriptionCourseInfo.setVisibility(View.GONE);
            llContainerOtherDescriptionCourseInfo.removeAllViews();
            List<String> teacherOccupation = teacherData.getTeacher_occupation();
            if (teacherOccupation != null && teacherOccupation.size() > 0) {
                for (int i = 0; i < teacherOccupation.size(); i++) {
                    LinearLayout viewGroup = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_lecturer_description_course_info, llContainerOtherDescriptionCourseInfo, false);
                    TextView tvLecturerDescriptionCourseInfoItem = viewGroup.findViewById(R.id.tvLecturerDescriptionCourseInfoItem);
                    String setData = teacherOccupation.get(i);
                    // Blank entries are skipped, so the child count can be lower than the list
                    // size.
                    if (!DataTool.isEmpty(setData)) {
                        tvLecturerDescriptionCourseInfoItem.setText(setData);
                        llContainerOtherDescriptionCourseInfo.addView(viewGroup);
                    }
                }

                if (llContainerOtherDescriptionCourseInfo.getChildCount() > 0) {
                    viewLineLecturer.setBackgroundColor(getResources().getColor(R.color.hint_color));
                    llContainerOtherDescriptionCourseInfo.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 设置数据
     */
    private void setCategoryData(SmallBProductDetailBean.DataBean data) {
        //类别信息
        RelativeLayout rlCategoryContainer = mSmallBBaseInfoContainer.findViewById(R.id.rlCategoryContainer);
        // Category tags: only cat_id3 is used, so there is one tag at most, and the separator dot
        // is hidden after the last tag. Tags are appended to mLinearServiceTab on each call.
        rlCategoryContainer.setVisibility(View.VISIBLE);
        LinearLayout mLinearServiceTab = mSmallBBaseInfoContainer.findViewById(R.id.mLinearServiceTab);
        List<String> tabList = new ArrayList<>();
        String cat_id3 = data.getCat_id3();
        if (!TextUtils.isEmpty(cat_id3)) {
            tabList.add(cat_id3);
        }
        for (int i = 0; i < tabList.size(); i++) {
            // Inflated without a parent; addView below attaches it.
            View tabView = LayoutInflater.from(this).inflate(R.layout.tab_view_layout, null, false);
            TextView mTvTabContent = tabView.findViewById(R.id.mTvTabContent);
            TextView mTvPoint = tabView.findViewById(R.id.mTvPoint);
            if (i == tabList.size() - 1) {
                mTvPoint.setVisibility(View.GONE);
            } else {
                mTvPoint.setVisibility(View.VISIBLE);
            }
            mTvTabContent.setText(tabList.get(i));
            mLinearServiceTab.addView(tabView);
        }
    }

    /**
     * Stops and drops the running snap-up timer, if any.
     */
    private void cancelCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Builds the banner: page 0 is the video container, then one inflated page per non-null banner
     * bean. With no images and no video it hides the pager, counter and switch, shows the
     * placeholder and returns before any player setup. Otherwise page changes update the counter,
     * a tap opens the full viewer at that page, and handleVideo configures the player.
     */
    private void handlerBannerVideoData(List<BannerProductDataBean> bannerDataList, String imageCover, String videoPath) {
        mVideoPath = videoPath;
        List<View> list = new ArrayList<>();
        list.add(mGSYVideoContainer);
        mListImgBanner = new ArrayList<>();
        int size = bannerDataList.size();
        for (int i = 0; i < size; i++) {
            BannerProductDataBean bannerProductDataBean = bannerDataList.get(i);
            if (bannerProductDataBean != null) {
                mListImgBanner.add(bannerProductDataBean.getImagePath());
            }
        }
        // Runs before the adapter exists so the counter and the video/image switch show the first
        // page's state at once; it needs hasVideo and mListImgBanner already set.
        setBannerIndex(0);
        int size1 = mListImgBanner.size();
        for (int i = 0; i < size1; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.pager_banner_layout, null, false);
            list.add(view);
        }
        // Stops here, so no adapter or player is created for a product without media.
        if (mListImgBanner.size() == 0 && !hasVideo) {
            mViewPager.setVisibility(View.GONE);
            mTvCurrentPage.setVisibility(View.GONE);
            mllVideoImgBtnContainer.setVisibility(View.GONE);
            mIvBannerPlaceholder.setVisibility(View.VISIBLE);
            return;
        } else {
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    setBannerIndex(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }

        ViewPagerAdapter adapter = new ViewPagerAdapter(ProductDetailActivity.this, mListImgBanner, list, hasVideo);
        // Keeps two pages on each side alive, so the video page is kept while one of the first two
        // images is shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);


        adapter.setOnItemClickCallBack(new ViewPagerAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                // The pager position is passed through as the viewer's start position.
                startIntentProductDetailLookActivity(position, imageCover, videoPath);
            }
        });

        handleVideo(imageCover, videoPath);

    }

    /**
     * Opens the full-screen viewer with everything it needs to show the media and buy: pictures,
     * video, prices, name, product id, plus the small-B detail and spec list when loaded.
     */
    private void startIntentProductDetailLookActivity(int position, String imageCover, String videoPath) {
        Intent intent = new Intent(mContext, ProductDetailLookActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("hasVideo", hasVideo);
        intent.putStringArrayListExtra("imgUrls", mListImgBanner);
        intent.putExtra("imageCover", imageCover);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("shopPrice", mShopPrice);
        intent.putExtra("marketPrice", mMarketPrice);
        intent.putExtra("goodsName", mGoodsName);
        intent.putExtra("isSmallB", isSmallB);
        intent.putExtra("productId", mainId);
        if (mSmallBProductDetailBean != null) {
            intent.putExtra("productDetailData", mSmallBProductDetailBean.getData());
        }
        if (mGoodsSpecList != null) {
            intent.putParcelableArrayListExtra("skuData", mGoodsSpecList);
        }
        startActivity(intent);
    }

    /**
     * Sets up the player only when videoPath is non-empty: a cover image, touch gestures,
     * fullscreen locking and playback callbacks. Playback starts by itself only on Wi-Fi.
     */
    private void handleVideo(String imageCover, String videoPath) {
        //视频初始化
        if (!TextUtils.isEmpty(videoPath)) {
            ImageView imageView = new ImageView(this);
            // The screen width in pixels, used as the cover width. The
            // height is 1080 pt converted to pixels.
            float screenWidth = getResources().getDisplayMetrics().widthPixels;
            // The cover spans the screen width in pixels and 1080 pt of height, converted by
            // RudenessScreenHelper.
            int videoHeight = (int) RudenessScreenHelper.pt2px(ProductDetailActivity.this, 1080.0F);
            ViewGroup.LayoutParams videoParams = new ViewGroup.LayoutParams((int) screenWidth, videoHeight);
            imageView.setLayoutParams(videoParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (!TextUtils.isEmpty(imageCover)) {
                Glide.with(getApplicationContext())
                        .load(imageCover)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false from both callbacks lets Glide handle the result
                                // as usual.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(imageView);
            }
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            gsyVideoOption.setIsTouchWiget(true)
                    .setThumbImageView(imageView)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setAutoFullWithSize(true)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setUrl(videoPath)
                    .setCacheWithPlay(true)
                    .setVideoTitle("")
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // Rotation following is switched off again once the video is prepared.
                            orientationUtils.setEnable(false);
                        }

                        @Override
                        public void onClickStartIcon(String url, Object... objects) {
                            super.onClickStartIcon(url, objects);
                            L.e("开始按键播放");
                            // From here on the page may pause and resume the video.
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
                            if (orientationUtils != null) {
                                orientationUtils.backToProtVideo();
                            }
                        }

                        @Override
                        public void onClickBlank(String url, Object... objects) {
                            super.onClickBlank(url, objects);
                            // Tapping the video area opens the viewer at position 0.
                            startIntentProductDetailLookActivity(0, imageCover, videoPath);
                        }

                    }).setLockClickListener((view, lock) -> {
                // Locking fullscreen disables orientation following; unlocking enables it.
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }).build(mGsyVideoPlayer);

            // Auto-play on Wi-Fi also marks the video as started, so pause and resume work without
            // a tap.
            if (CommonUtil.isWifiConnected(mContext)) {
                mGsyVideoPlayer.startPlayLogic();
                mIntentPlay = true;
            }
        }
    }

    /**
     * Updates per-page state: the video page resumes a started video and hides the counter, image
     * pages pause it and show the counter. The video/image switch shows only when both exist, and
     * its buttons are rewired.
     */
    @SuppressLint("SetTextI18n")
    private void setBannerIndex(int position) {
        if (hasVideo && position == 0) {
            isVideo = true;
            mTvCurrentPage.setVisibility(View.GONE);
            if (mIntentPlay) {
                GSYVideoManager.onResume();
            }
        } else {
            isVideo = false;
            mTvCurrentPage.setVisibility(View.VISIBLE);
            if (mIntentPlay) {
                if (GSYVideoManager.instance().isPlaying()) {
                    GSYVideoManager.onPause();
                }
            }
        }
        // With a video the counter uses the page index as is, otherwise index + 1; e.g. with a
        // video and 3 images page 2 shows "2/3", without a video page 0 shows "1/3".
        int currentPosition = hasVideo ? position : position + 1;
        mTvCurrentPage.setText(currentPosition + "/" + mListImgBanner.size());
        if (hasVideo && mListImgBanner.size() > 0) {
            mllVideoImgBtnContainer.setVisibility(View.VISIBLE);
        } else {
            mllVideoImgBtnContainer.setVisibility(View.GONE);
        }
        //切换状态
        if (position == 0) {
            mTvVideoSelected.setVisibility(View.VISIBLE);
            mTvVideoUnselected.setVisibility(View.GONE);

            mTvImgSelected.setVisibility(View.GONE);
            mTvImgUnselected.setVisibility(View.VISIBLE);
        } else {
            mTvVideoSelected.setVisibility(View.GONE);
            mTvVideoUnselected.setVisibility(View.VISIBLE);

            mTvImgSelected.setVisibility(View.VISIBLE);
            mTvImgUnselected.setVisibility(View.GONE);
        }

        // Listeners are replaced on every call; the image button always goes to page 1, the first
        // image.
        mVideoBtnContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(0);
            }
        });
        mImgBtnContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(1);
            }
        });
    }

    /**
     * Physical tab bar: item 2 is visible from the start, items 1 and 3 wait for their data, and
     * item 4 is not touched.
     */
    private void initRealTabBar() {
        mRlTopTabBarItem1.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem1, View.GONE);
        mRlScrollTabBarItem1.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem1, View.GONE);
        mTvTopTabBarItem1.setText("详情");
        mTvScrollTabBarItem1.setText("详情");

        mRlTopTabBarItem2.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem2, View.VISIBLE);
        mRlScrollTabBarItem2.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem2, View.VISIBLE);
        mTvTopTabBarItem2.setText("评价");
        mTvScrollTabBarItem2.setText("评价");

        mRlTopTabBarItem3.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem3, View.GONE);
        mRlScrollTabBarItem3.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem3, View.GONE);
        mTvTopTabBarItem3.setText("推荐");
        mTvScrollTabBarItem3.setText("推荐");

    }

    /**
     * Cloud-disk tab bar: item 3 is visible from the start; items 1, 2 and 4 are revealed by the
     * details, checklist and recommendation responses.
     */
    private void initCloudDiskTabBar() {
        mRlTopTabBarItem1.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem1, View.GONE);
        mRlScrollTabBarItem1.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem1, View.GONE);
        mTvTopTabBarItem1.setText("详情");
        mTvScrollTabBarItem1.setText("详情");

        mRlTopTabBarItem2.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem2, View.GONE);
        mRlScrollTabBarItem2.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem2, View.GONE);
        mTvTopTabBarItem2.setText("食材推荐");
        mTvScrollTabBarItem2.setText("食材推荐");

        mRlTopTabBarItem3.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem3, View.VISIBLE);
        mRlScrollTabBarItem3.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem3, View.VISIBLE);
        mTvTopTabBarItem3.setText("评价");
        mTvScrollTabBarItem3.setText("评价");

        mRlTopTabBarItem4.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem4, View.GONE);
        mRlScrollTabBarItem4.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem4, View.GONE);
        mTvTopTabBarItem4.setText("推荐");
        mTvScrollTabBarItem4.setText("推荐");
    }

    /**
     * Course tab bar: item 4 is visible from the start; items 1 and 2 are revealed by the
     * introduction and the checklist, and item 3's container gets no module.
     */
    private void initCourseTabBar() {
        mRlTopTabBarItem1.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem1, View.GONE);
        mRlScrollTabBarItem1.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem1, View.GONE);
        mTvTopTabBarItem1.setText("课程简介");
        mTvScrollTabBarItem1.setText("课程简介");

        mRlTopTabBarItem2.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem2, View.GONE);
        mRlScrollTabBarItem2.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem2, View.GONE);
        mTvTopTabBarItem2.setText("食材推荐");
        mTvScrollTabBarItem2.setText("食材推荐");

        mRlTopTabBarItem3.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem3, View.GONE);
        mRlScrollTabBarItem3.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem3, View.GONE);
        mTvTopTabBarItem3.setText("课程作业");
        mTvScrollTabBarItem3.setText("课程作业");

        mRlTopTabBarItem4.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem4, View.VISIBLE);
        mRlScrollTabBarItem4.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem4, View.VISIBLE);
        mTvTopTabBarItem4.setText("课程评价");
        mTvScrollTabBarItem4.setText("课程评价");
    }

    /**
     * Preview tab bar: all items hidden; addCourseIntroductionModule can reveal item 1.
     */
    private void initCoursePreviewTabBar() {
        mRlTopTabBarItem1.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem1, View.GONE);
        mRlScrollTabBarItem1.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem1, View.GONE);
        mTvTopTabBarItem1.setText("课程简介");
        mTvScrollTabBarItem1.setText("课程简介");

        mRlTopTabBarItem2.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem2, View.GONE);
        mRlScrollTabBarItem2.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem2, View.GONE);

        mRlTopTabBarItem3.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem3, View.GONE);
        mRlScrollTabBarItem3.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem3, View.GONE);

        mRlTopTabBarItem4.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem4, View.GONE);
        mRlScrollTabBarItem4.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem4, View.GONE);

    }

    /**
     * Item 1 is visible from the start and item 2 stays hidden; the detail and recommendation
     * responses of this mode reveal item 1.
     */
    private void initTaoBaoTabBar() {
        mRlTopTabBarItem1.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem1, View.VISIBLE);
        mRlScrollTabBarItem1.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem1, View.VISIBLE);
        mTvTopTabBarItem1.setText("详情");
        mTvScrollTabBarItem1.setText("详情");

        mRlTopTabBarItem2.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem2, View.GONE);
        mRlScrollTabBarItem2.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem2, View.GONE);
        mTvTopTabBarItem2.setText("推荐");
        mTvScrollTabBarItem2.setText("推荐");
    }

    /**
     * 添加细节页
     */
    private void addDetailsWebModule(ViewGroup container) {
        // Creates a fresh web view, places it alone in the inflated wrapper and appends the
        // wrapper to the container; loadWebView later writes into this web view.
        mWebContainer = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.product_details_web_container, container, false);
        initWebView();
        mWebContainer.removeAllViews();
        mWebContainer.addView(mRudeWebView);
        container.addView(mWebContainer);
    }

    /**
     * 添加评论模块
     */
    private void addEvaluateModule(ViewGroup container) {
        // Inflated before the comment request goes out so setEvaluateModuleData finds it.
        mLlEvaluateContainer = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.product_details_evaluate, container, false);
        container.addView(mLlEvaluateContainer);
    }

    /**
     * 添加推荐商品
     */
    private void addRecommendModule(ViewGroup container) {
        // The recommendation handler reads this container, so it must be added before a type 7, 13
        // or 3 response arrives.
        mLlRecommendContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.product_details_recommend, container, false);
        container.addView(mLlRecommendContainer);

    }

    /**
     * 添加checkList
     */
    private void addCheckListModule(ViewGroup container) {
        // setCheckListData reads this container when the type 11 response arrives.
        mLlCheckListContainer = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.product_detail_checklist_layout, container, false);
        container.addView(mLlCheckListContainer);
    }

    /**
     * 添加课程简介模块
     */
    private void addCourseIntroductionModule(ViewGroup container, SmallBProductDetailBean.DataBean.CourseOtherInfoBean courseOtherInfo) {
        // Builds the introduction from course_acquire, course_content and the welfare flag; each
        // section starts hidden and is shown only with data. The module is added, and tab 1
        // revealed, only if at least one section has content; null info adds nothing.
        LinearLayout courseIntroductionContainer = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.product_details_course_introduction, container, false);
        if (courseOtherInfo != null) {
            // 课程收获列表
            TextView tvTitleWillLearn = courseIntroductionContainer.findViewById(R.id.tvTitleWillLearnCourseIntroduction);
            LinearLayout llWillLearn = courseIntroductionContainer.findViewById(R.id.llWillLearnCourseIntroduction);
            tvTitleWillLearn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvTitleWillLearn, View.GONE);
            llWillLearn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llWillLearn, View.GONE);
            List<String> course_acquire = courseOtherInfo.getCourse_acquire();
            if (!DataTool.isEmpty(course_acquire)) {
                int size = course_acquire.size();
                LayoutInflater from = LayoutInflater.from(mContext);
                for (int i = 0; i < size; i++) {
                    RelativeLayout view = (RelativeLayout) from.inflate(R.layout.item_course_introduction_will_learn, llWillLearn, false);
                    TextView textView = view.findViewById(R.id.tvWillLearnItem);
                    textView.setText(course_acquire.get(i));
                    llWillLearn.addView(view);
                }
                tvTitleWillLearn.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvTitleWillLearn, View.VISIBLE);
                llWillLearn.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llWillLearn, View.VISIBLE);
            }
            // 课程内容
            TextView tvTitleCourseContent = courseIntroductionContainer.findViewById(R.id.tvTitleCourseContentCourseIntroduction);
            TextView tvCourseContent = courseIntroductionContainer.findViewById(R.id.tvCourseContentCourseIntroduction);
            tvTitleCourseContent.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvTitleCourseContent, View.GONE);
            tvCourseContent.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvCourseContent, View.GONE);
            String course_content = courseOtherInfo.getCourse_content();
            if (!TextUtils.isEmpty(course_content)) {
                tvCourseContent.setText(course_content);
                tvTitleCourseContent.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvTitleCourseContent, View.VISIBLE);
                tvCourseContent.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvCourseContent, View.VISIBLE);
            }

            // 课程福利
            TextView tvTitleCourseWelfare = courseIntroductionContainer.findViewById(R.id.tvTitleCourseWelfareCourseIntroduction);
            ImageView ivCourseWelfare = courseIntroductionContainer.findViewById(R.id.ivCourseWelfareCourseIntroduction);
            tvTitleCourseWelfare.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvTitleCourseWelfare, View.GONE);
            ivCourseWelfare.setVisibility(View.GONE);
            int is_welfare = courseOtherInfo.getIs_welfare();
            boolean courseWelfare = 1 == is_welfare;
            if (courseWelfare) {
                tvTitleCourseWelfare.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvTitleCourseWelfare, View.VISIBLE);
                ivCourseWelfare.setVisibility(View.VISIBLE);
                // The welfare image URL comes from the stored detail bean.
                String android_course_welfare_img = mSmallBProductDetailBean.getData().getAndroid_course_welfare_img();
                Glide.with(this).load(android_course_welfare_img).into(ivCourseWelfare);
            }

            if (!DataTool.isEmpty(course_acquire) || !DataTool.isEmpty(course_content) || courseWelfare) {
                mRlTopTabBarItem1.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mRlTopTabBarItem1, View.VISIBLE);
                mRlScrollTabBarItem1.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mRlScrollTabBarItem1, View.VISIBLE);
                container.addView(courseIntroductionContainer);
            }
        }

    }

    /**
     * 购买须知
     */
    private void addPurchaseNotesModule(ViewGroup container) {
        // Adds the purchase notes; its price link opens PriceDescriptionActivity.
        LinearLayout mPurchaseNotesContainer = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.product_detail_purchase_notes_layout, container, false);
        container.addView(mPurchaseNotesContainer);
        //价格说明
        TextView tvPurchasePriceDescription = mPurchaseNotesContainer.findViewById(R.id.tvPurchaseNotePriceDescription);
        tvPurchasePriceDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startActivity(new Intent(mContext, PriceDescriptionActivity.class));
            }
        });
    }

    /**
     * 价格说明
     */
    private void addPriceDescription(ViewGroup container) {
        // Appended after any web module added to the same container before it.
        mPriceDescriptionContainer = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.product_detail_price_description_layout, container, false);
        container.addView(mPriceDescriptionContainer);
    }

    /**
     * 商品评价数据
     */
    private void setEvaluateModuleData(String response) {

        // Type 4 handler. The module is first reset to its empty state, so a failed parse leaves
        // it reading as no comments. A "000" response reveals the tab for the product kind even
        // with an empty list. Comments, count, average rating and labels follow, each step
        // returning early when its data is absent.
        TextView mTvProductComment = mLlEvaluateContainer.findViewById(R.id.mTvProductCommentReality);
        TextView mTvCommentNum = mLlEvaluateContainer.findViewById(R.id.mTvCommentNumReality);

        LinearLayout mLlAverageScore = mLlEvaluateContainer.findViewById(R.id.llAverageScoreEvaluate);
        TextView tvAverageScore = mLlEvaluateContainer.findViewById(R.id.tvAverageScoreEvaluate);
        BaseRatingBar ratingBarEvaluate = mLlEvaluateContainer.findViewById(R.id.ratingBarEvaluate);
        RecyclerView recyclerViewTagDetails = mLlEvaluateContainer.findViewById(R.id.rvTagDetailsEvaluate);
        RecyclerView mRecyclerView = mLlEvaluateContainer.findViewById(R.id.rvEvaluate);

        mTvProductComment.setText("暂无评价");
        mTvCommentNum.setVisibility(View.GONE);
        mLlAverageScore.setVisibility(View.GONE);
        recyclerViewTagDetails.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);

        ProductCommentBean productCommentBean = JsonToObjectUtils.json2ProductCommentBean(response);

        if (productCommentBean == null || !"000".equals(productCommentBean.getRespcode())) {
            return;
        }
        //当有评价数据时，显示对应的tabbar
        if (isPhysical) {
            mRlTopTabBarItem2.setVisibility(View.VISIBLE);
            mRlScrollTabBarItem2.setVisibility(View.VISIBLE);
        } else if (isCloudDisk) {
            mRlTopTabBarItem3.setVisibility(View.VISIBLE);
            mRlScrollTabBarItem3.setVisibility(View.VISIBLE);
        } else if (isCourse) {
            mRlTopTabBarItem4.setVisibility(View.VISIBLE);
            mRlScrollTabBarItem4.setVisibility(View.VISIBLE);
        }

        List<ProductCommentBean.DataBean> commentData = productCommentBean.getData();
        if (commentData == null || commentData.size() <= 0) {
            return;
        }

        String commentNumStr = productCommentBean.getNumber();
        int commentNum = 0;
        try {
            // A null or non-numeric number counts as 0 and keeps the count hidden; the listener
            // that opens the comment list is still set.
            commentNum = Integer.parseInt(commentNumStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (commentNum > 0) {
            mTvCommentNum.setVisibility(View.VISIBLE);
            mTvCommentNum.setText(commentNumStr + "条评论");
        }
        mTvCommentNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击更多评论  进入评论列表界面
                intoCommentList();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(ProductDetailActivity.this, LinearLayoutManager.VERTICAL, false));
        ProductCommentAdapter productCommentAdapter = new ProductCommentAdapter(ProductDetailActivity.this, commentData);
        mRecyclerView.setAdapter(productCommentAdapter);
        mRecyclerView.setVisibility(View.VISIBLE);

        if (isCourse) {
            mTvProductComment.setText("课程评价");
        } else {
            mTvProductComment.setText("评价");
        }

        ProductCommentBean.CommentLabelBean commentLabelBean = productCommentBean.getComment_label();
        if (commentLabelBean == null) {
            return;
        }
        String rottenRank = commentLabelBean.getRank();
        try {
            // A bad rank is caught and printed, but the average score row is still shown.
            float rank = Float.parseFloat(rottenRank);
            ratingBarEvaluate.setRating(rank);
            tvAverageScore.setText(rottenRank);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLlAverageScore.setVisibility(View.VISIBLE);

        List<ProductCommentBean.CommentLabelBean.LabelBean> labelBeans = commentLabelBean.getLabel();
        if (DataTool.isEmpty(labelBeans)) {
            return;
        }
        recyclerViewTagDetails.setVisibility(View.VISIBLE);
        initFlowLabel(recyclerViewTagDetails);
        int totalCount = labelBeans.size();
        List<String> mDataList = new ArrayList<>();
        for (int i = 0; i < totalCount; i++) {
            ProductCommentBean.CommentLabelBean.LabelBean labelBean = labelBeans.get(i);
            if (labelBean != null) {
                mDataList.add(labelBean.getTitle());
            }
        }
        FlowlabelRvAdapter flowlabelRvAdapter = new FlowlabelRvAdapter(mContext, mDataList, 7);
        recyclerViewTagDetails.setAdapter(flowlabelRvAdapter);
    }

    /**
     * Wraps labels into left-aligned rows; the layout manager refuses vertical scrolling and
     * nested scrolling is off, so the outer scroll view handles all scrolling.
     */
    private void initFlowLabel(RecyclerView recyclerView) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //设置主轴排列方式  水平横向排布
        layoutManager.setFlexDirection(FlexDirection.ROW);
        //flexWrap属性，是换行相关的属性，值wrap代表超过父容器宽度换行，如值nowrap，代表不换行，超过父容器宽度，也不会换行，单行显示,值wrap_reverse也代表换行，但是排布顺序倒序
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        //justifyContent  这个属性跟AlignItems属性类似 定义item在主轴上的对齐方式包括：右对齐、左对齐、居中对齐
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        recyclerView.setLayoutManager(layoutManager);
        Drawable divider = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_flextag_course_evaluate);
        DividerGridItemDecoration decoration = new DividerGridItemDecoration(divider);//用被定义的网格线分隔
        recyclerView.addItemDecoration(decoration);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 详情数据
     */
    private void setWebDetailsData(String response) {
        // Type 6 handler. A "000" response reveals tab 1 for physical and cloud-disk products even
        // without content; non-empty goods_content is then loaded into the web view.
        ProductHtmlBean htmlBean = JsonToObjectUtils.json2ProductHtmlBean(response);
        if (htmlBean == null || !"000".equals(htmlBean.getRespcode())) {
            return;
        }
        if (isPhysical) {
            mRlTopTabBarItem1.setVisibility(View.VISIBLE);
            mRlScrollTabBarItem1.setVisibility(View.VISIBLE);
        } else if (isCloudDisk) {
            mRlTopTabBarItem1.setVisibility(View.VISIBLE);
            mRlScrollTabBarItem1.setVisibility(View.VISIBLE);
        }

        if (htmlBean.getData() == null) {
            return;
        }
        String content = htmlBean.getData().getGoods_content();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        loadWebView(content);
    }

    /**
     * Web view for rich-text details: app user-agent suffix, file access, JavaScript, fixed 100%
     * text zoom, wide viewport fitted to the screen, DOM storage, cache and database under the
     * cache dir's webcache folder, mixed content in compatibility mode from API 21, and
     * DefaultHandler for bridge messages that have no registered handler.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mRudeWebView = new RudeWebView(mContext);

        ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRudeWebView.setLayoutParams(params2);
        mRudeWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        WebSettings webSettings = mRudeWebView.getSettings();
        // The suffix from ConstantTool is appended to the default user agent rather than replacing
        // it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ConstantTool.getCustomizeUseragent(mContext));//自定义的useragent
        webSettings.setAllowFileAccess(true);///设置可以访问文件
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextZoom(100);//文字缩放固定为100

        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);

        //开启应用程序缓存功能
        String cacheDirPath = this.getApplicationContext().getCacheDir().getAbsolutePath() + "/webcache";
        webSettings.setAppCachePath(cacheDirPath);// 设置  Application Caches 缓存目录
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setAppCacheEnabled(true);///使用Application Caches缓存数据
        webSettings.setDatabaseEnabled(true);//启用数据库
        //允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//Android5.0以后才有的
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mRudeWebView.setWebChromeClient(new WebChromeClient());
        mRudeWebView.setWebViewClient(new MyWebViewClient(mRudeWebView));
        mRudeWebView.setDefaultHandler(new DefaultHandler());
    }

    /**
     * Content arrives URL-encoded; it is decoded as UTF-8, wrapped into a page by HtmlUtil and
     * loaded with the app's asset folder as base URL, so relative references resolve against the
     * assets. URLDecoder also turns each '+' into a space.
     */
    private void loadWebView(String content) {
        try {
            String html = HtmlUtil.getHtmlData(URLDecoder.decode(content, "utf-8"));
            L.e("webview htmlData decode: " + URLDecoder.decode(content, "utf-8"));
            mRudeWebView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 猜你喜欢/推荐
     */
    private void setRecommendData(String response) {

        // Shared by small-B types 7 and 13 and non-small-B type 3. Small-B: a "000" response
        // reveals tab 3 for physical or tab 4 for cloud disk and courses; courses get a horizontal
        // list with a link to the store owner's homepage, others a two-column grid. Non-small-B: a
        // "000" response reveals tab 1 and fills a grid. Item taps come back to this activity's
        // listener methods.
        TextView mTvTitleProductRecommend = mLlRecommendContainer.findViewById(R.id.mTvTitleProductRecommend);
        TextView mTvSeeMore = mLlRecommendContainer.findViewById(R.id.mTvSeeMoreProductRecommend);
        RelativeLayout mRlYouLikeRvContainer = mLlRecommendContainer.findViewById(R.id.rlRecommendRvContainer);
        RecyclerView mRecyclerViewV = mLlRecommendContainer.findViewById(R.id.rvVerticalProductRecommend);
        RecyclerView mRecyclerViewH = mLlRecommendContainer.findViewById(R.id.rvHorizontalProductRecommend);
        mRecyclerViewV.setNestedScrollingEnabled(false);
        mRecyclerViewH.setNestedScrollingEnabled(false);

        mTvTitleProductRecommend.setText("暂无推荐");
        mTvSeeMore.setVisibility(View.GONE);
        mRlYouLikeRvContainer.setVisibility(View.GONE);

        if (isSmallB) {//小B店铺/普通店铺
            mSmallBRecommendBean mSmallBRecommendBean = JsonToObjectUtils.json2GuessYouLikeBean(response);
            if (mSmallBRecommendBean == null || !"000".equals(mSmallBRecommendBean.getRespcode())) {
                return;
            }
            //当有推荐数据时，显示对应的tabbar
            if (isPhysical) {
                mRlTopTabBarItem3.setVisibility(View.VISIBLE);
                mRlScrollTabBarItem3.setVisibility(View.VISIBLE);
            } else if (isCloudDisk) {
                mRlTopTabBarItem4.setVisibility(View.VISIBLE);
                mRlScrollTabBarItem4.setVisibility(View.VISIBLE);
            } else if (isCourse) {
                mRlTopTabBarItem4.setVisibility(View.VISIBLE);
                mRlScrollTabBarItem4.setVisibility(View.VISIBLE);
            }

            List<mSmallBRecommendBean.SmallBDataBean> mSBRecommendBeans = mSmallBRecommendBean.getData();
            if (DataTool.isEmpty(mSBRecommendBeans)) {
                return;
            }
            mRlYouLikeRvContainer.setVisibility(View.VISIBLE);

            if (isCourse) {
                //课程
                mTvTitleProductRecommend.setText("老师的其它课程");
                mRecyclerViewV.setVisibility(View.GONE);
                mRecyclerViewH.setVisibility(View.VISIBLE);

                mRecyclerViewH.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

                mTvSeeMore.setVisibility(View.VISIBLE);
                mTvSeeMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//查看个人主页
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            // The store owner's id is read from the stored detail at tap time.
                            intent.putExtra("uid", String.valueOf(mSmallBProductDetailBean.getData().getStoreinfo().getUser_id()));
                            mContext.startActivity(intent);
                        }
                    }
                });

                CourseMoreAdapter mMoreAdapter = new CourseMoreAdapter(mContext, mSBRecommendBeans);
                mRecyclerViewH.setAdapter(mMoreAdapter);
            } else {
                //网盘 和 实物
                mTvTitleProductRecommend.setText("推荐");
                mRecyclerViewH.setVisibility(View.GONE);
                mRecyclerViewV.setVisibility(View.VISIBLE);

                //设置layoutManager
                int spanCount = 2;//列数,网格
                // Two columns; the adapter's item clicks call onSmallBItemClick here.
                mRecyclerViewV.setLayoutManager(new GridLayoutManager(this, spanCount, RecyclerView.VERTICAL, false));

                SmallBRecommendAdapter recommendRvAdapter = new SmallBRecommendAdapter(ProductDetailActivity.this, mSBRecommendBeans);
                recommendRvAdapter.setOnItemClickListener(this);
                mRecyclerViewV.setAdapter(recommendRvAdapter);
            }

        } else {
            //大B接口调用及赋值
            TaobaoRecommendBean mTaobaoRecommendBean = JsonToObjectUtils.json2ProductBottomRecommendBean(response);

            if (mTaobaoRecommendBean != null && "000".equals(mTaobaoRecommendBean.getRespcode())) {
                //当有推荐数据时，显示对应的tabbar

                mRlTopTabBarItem1.setVisibility(View.VISIBLE);
                mRlScrollTabBarItem1.setVisibility(View.VISIBLE);

                List<TaobaoRecommendBean.TaoBaoDataBean> mTaoBaoDataBeanS = mTaobaoRecommendBean.getData();

                if (DataTool.isEmpty(mTaoBaoDataBeanS)) {
                    return;
                }
                mTvTitleProductRecommend.setText("推荐");
                mRlYouLikeRvContainer.setVisibility(View.VISIBLE);
                mRecyclerViewH.setVisibility(View.GONE);
                mRecyclerViewV.setVisibility(View.VISIBLE);

                //设置layoutManager
                int spanCount = 2;//列数,网格
                mRecyclerViewV.setLayoutManager(new GridLayoutManager(this, spanCount, RecyclerView.VERTICAL, false));

                TaobaoRecommendAdapter recommendRvAdapter = new TaobaoRecommendAdapter(ProductDetailActivity.this, mTaoBaoDataBeanS);
                recommendRvAdapter.setOnItemClickListener(this);
                mRecyclerViewV.setAdapter(recommendRvAdapter);
            }
        }
    }


    /**
     * Type 11 handler. The module stays hidden unless the response is "000"; then tab 2 is
     * revealed for cloud disk and courses. Ingredient groups are flattened into one list, each
     * group as a header row (info_type 2, named from its title and sum_num) followed by its items;
     * lists over four rows show four with expand and collapse buttons. E.g. two groups of three
     * give eight rows, four shown. The device list follows the same rules without headers.
     */
    private void setCheckListData(String data) {
        mLlCheckListContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mLlCheckListContainer, View.GONE);
        TextView mTvTitleIngredientsChecklist = mLlCheckListContainer.findViewById(R.id.tvTitleIngredientsChecklist);
        TextView mButtonIngredientsBuy = mLlCheckListContainer.findViewById(R.id.mButtonIngredientsBuy);
        RecyclerView mRvIngredientsChecklist = mLlCheckListContainer.findViewById(R.id.mRvIngredientsChecklist);
        mRvIngredientsChecklist.setNestedScrollingEnabled(false);
        TextView mTvIngredientsExpand = mLlCheckListContainer.findViewById(R.id.mTvIngredientsExpand);
        TextView mTvIngredientsReceive = mLlCheckListContainer.findViewById(R.id.mTvIngredientsReceive);

        View mViewDeviceChecklist = mLlCheckListContainer.findViewById(R.id.mViewDeviceChecklist);
        LinearLayout mLlTitleDeviceChecklist = mLlCheckListContainer.findViewById(R.id.mLlTitleDeviceChecklist);
        TextView mTvTitleDeviceChecklist = mLlCheckListContainer.findViewById(R.id.tvTitleDeviceChecklist);
        TextView mButtonDeviceBuy = mLlCheckListContainer.findViewById(R.id.mButtonDeviceBuy);
        RecyclerView mRvDeviceChecklist = mLlCheckListContainer.findViewById(R.id.mRvDeviceChecklist);
        mRvDeviceChecklist.setNestedScrollingEnabled(false);
        TextView mTvDeviceExpand = mLlCheckListContainer.findViewById(R.id.mTvDeviceExpand);
        TextView mTvDeviceReceive = mLlCheckListContainer.findViewById(R.id.mTvDeviceReceive);

        ProductDetailChecklistBean productDetailChecklistBean = JsonToObjectUtils.json2ProductDetailChecklistBean(data);

        if (productDetailChecklistBean != null && "000".equals(productDetailChecklistBean.getRespcode())) {
            mLlCheckListContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLlCheckListContainer, View.VISIBLE);
            if (isCloudDisk) {
                mRlTopTabBarItem2.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mRlTopTabBarItem2, View.VISIBLE);
                mRlScrollTabBarItem2.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mRlScrollTabBarItem2, View.VISIBLE);
            } else if (isCourse) {
                mRlTopTabBarItem2.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mRlTopTabBarItem2, View.VISIBLE);
                mRlScrollTabBarItem2.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mRlScrollTabBarItem2, View.VISIBLE);
            }
            ProductDetailChecklistBean.DataBean checklistData = productDetailChecklistBean.getData();
            if (checklistData != null) {
                List<ProductDetailChecklistBean.DataBean.InfoBean> infoInentory = new ArrayList<>();
                ProductDetailChecklistBean.DataBean.InentoryBean inentoryBean = checklistData.getInentory();
                if (inentoryBean != null) {
                    List<ProductDetailChecklistBean.DataBean.InentoryBean.InentoryInfoBean> infoInentoryBeans = inentoryBean.getInfo();
                    if (infoInentoryBeans != null && infoInentoryBeans.size() > 0) {
                        for (int i = 0; i < infoInentoryBeans.size(); i++) {
                            ProductDetailChecklistBean.DataBean.InentoryBean.InentoryInfoBean inentoryInfoBean = infoInentoryBeans.get(i);
                            if (inentoryInfoBean != null) {
                                ProductDetailChecklistBean.DataBean.InfoBean infoBean = new ProductDetailChecklistBean.DataBean.InfoBean();
                                infoBean.setInfo_type(2);
                                infoBean.setName(inentoryInfoBean.getTitle() + "(" + inentoryInfoBean.getSum_num() + "种)");
                                infoInentory.add(infoBean);
                                // Each group's items follow its header row in the flat list.
                                infoInentory.addAll(inentoryInfoBean.getContent());
                            }
                        }
                    }

                    if (infoInentory.size() > 0) {
                        mRvIngredientsChecklist.setLayoutManager(new LinearLayoutManager(mContext));
                        ProductDetailChecklistAdapter mInentoryChecklistAdapter = new ProductDetailChecklistAdapter(mContext);
                        mRvIngredientsChecklist.setAdapter(mInentoryChecklistAdapter);
                        if (4 < infoInentory.size()) {
                            // subList is a view of infoInentory and stays valid only while
                            // infoInentory is not structurally changed; nothing changes it after
                            // this point.
                            List<ProductDetailChecklistBean.DataBean.InfoBean> infoBeans = infoInentory.subList(0, 4);
                            mInentoryChecklistAdapter.setData(infoBeans);
                            mRvIngredientsChecklist.setBackgroundResource(R.drawable.checklist_half_bg);
                            mTvIngredientsExpand.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mTvIngredientsExpand, View.VISIBLE);
                            mTvIngredientsExpand.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    mRvIngredientsChecklist.setBackgroundResource(R.drawable.shape_solid_f6f8f8_corners_17);
                                    mTvIngredientsExpand.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(mTvIngredientsExpand, View.GONE);
                                    mTvIngredientsReceive.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(mTvIngredientsReceive, View.VISIBLE);
                                    mInentoryChecklistAdapter.setData(infoInentory);
                                }
                            });

                            mTvIngredientsReceive.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    mRvIngredientsChecklist.setBackgroundResource(R.drawable.checklist_half_bg);
                                    mTvIngredientsExpand.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(mTvIngredientsExpand, View.VISIBLE);
                                    mTvIngredientsReceive.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(mTvIngredientsReceive, View.GONE);
                                    mInentoryChecklistAdapter.setData(infoBeans);
                                }
                            });

                        } else {
                            mInentoryChecklistAdapter.setData(infoInentory);
                            mRvIngredientsChecklist.setBackgroundResource(R.drawable.shape_solid_f6f8f8_corners_17);
                        }
                    }

                    // The title count comes from the server's num, not from the number of rows.
                    mTvTitleIngredientsChecklist.setText("食材清单" + "（" + inentoryBean.getNum() + "种）");
                    String goods_ids = inentoryBean.getGoods_ids();
                    if (goods_ids != null && !goods_ids.isEmpty()) {
                        mButtonIngredientsBuy.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mButtonIngredientsBuy, View.VISIBLE);
                        mButtonIngredientsBuy.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // This button passes "1"; the device button below passes "2".
                                ChecklistPopupWindowHelper.showPopup(mActivity, mNestedScrollView, mainId, goods_ids, "1");
                            }
                        });
                    }
                }

                ProductDetailChecklistBean.DataBean.DeviceBean deviceBean = checklistData.getDevice();
                if (deviceBean != null) {
                    List<ProductDetailChecklistBean.DataBean.InfoBean> infoBeans = deviceBean.getInfo();
                    if (infoBeans != null && infoBeans.size() > 0) {
                        mViewDeviceChecklist.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mViewDeviceChecklist, View.VISIBLE);
                        mLlTitleDeviceChecklist.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mLlTitleDeviceChecklist, View.VISIBLE);
                        mRvDeviceChecklist.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mRvDeviceChecklist, View.VISIBLE);
                        mRvDeviceChecklist.setLayoutManager(new LinearLayoutManager(mContext));
                        ProductDetailChecklistAdapter deviceChecklistAdapter = new ProductDetailChecklistAdapter(mContext);
                        mRvDeviceChecklist.setAdapter(deviceChecklistAdapter);

                        // Same four-row collapse as the ingredient list; infoBeans1 is a view of
                        // infoBeans.
                        if (4 < infoBeans.size()) {
                            List<ProductDetailChecklistBean.DataBean.InfoBean> infoBeans1 = infoBeans.subList(0, 4);
                            deviceChecklistAdapter.setData(infoBeans1);
                            mRvDeviceChecklist.setBackgroundResource(R.drawable.checklist_half_bg);
                            mTvDeviceExpand.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mTvDeviceExpand, View.VISIBLE);
                            mTvDeviceExpand.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    mRvDeviceChecklist.setBackgroundResource(R.drawable.shape_solid_f6f8f8_corners_17);
                                    mTvDeviceExpand.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(mTvDeviceExpand, View.GONE);
                                    mTvDeviceReceive.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(mTvDeviceReceive, View.VISIBLE);
                                    deviceChecklistAdapter.setData(infoBeans);
                                }
                            });

                            mTvDeviceReceive.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    mRvDeviceChecklist.setBackgroundResource(R.drawable.checklist_half_bg);
                                    mTvDeviceExpand.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(mTvDeviceExpand, View.VISIBLE);
                                    mTvDeviceReceive.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(mTvDeviceReceive, View.GONE);
                                    deviceChecklistAdapter.setData(infoBeans1);
                                }
                            });

                        } else {
                            deviceChecklistAdapter.setData(infoBeans);
                            mRvDeviceChecklist.setBackgroundResource(R.drawable.shape_solid_f6f8f8_corners_17);
                        }
                    }

                    mTvTitleDeviceChecklist.setText("设备清单" + "（" + deviceBean.getNum() + "种）");
                    String goods_ids = deviceBean.getGoods_ids();
                    if (goods_ids != null && !goods_ids.isEmpty()) {
                        mButtonDeviceBuy.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mButtonDeviceBuy, View.VISIBLE);
                        mButtonDeviceBuy.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                ChecklistPopupWindowHelper.showPopup(mActivity, mNestedScrollView, mainId, goods_ids, "2");
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Type 14 handler. Only a "000" response with a non-empty list replaces the stored comments
     * and styles the container.
     */
    private void setBulletChatData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String respcode = jsonObject.optString("respcode");
            if (!"000".equals(respcode)) {
                return;
            }
            BulletChatBean bulletChatBean = JsonToObjectUtils.json2BulletChatBean(data);
            if (bulletChatBean != null) {
                List<BulletChatBean.BulletChatEntity> bulletChatEntities = bulletChatBean.getData();
                if (!DataTool.isEmpty(bulletChatEntities)) {
                    mBulletChatEntities.clear();
                    mBulletChatEntities.addAll(bulletChatEntities);

                    ShapeUtils.setShapeBackground(mLlBulletChatContainer, "#A6000000", 43);
                    // The first comment appears after 6 s through message 100; MyHandler then
                    // keeps the loop going.
                    mMyHandler.sendEmptyMessageDelayed(100, 6000);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示当前弹幕内容并切换到下一条
     */
    private void updateBulletChatItem() {
        // Shows the comment at currentBulletIndex and advances, wrapping to 0 after the last; with
        // three comments the order is 0, 1, 2, 0. A null entry is skipped but still advances the
        // index; an empty list does nothing.
        int totalSize = mBulletChatEntities.size();
        if (currentBulletIndex < totalSize) {
            BulletChatBean.BulletChatEntity entity = mBulletChatEntities.get(currentBulletIndex);
            if (entity != null) {
                String logo = entity.getLogo();
                String comment = entity.getComment();
                int placeholder = new GlidePlaceholder().getPlaceholder();
                RequestOptions options = new RequestOptions()
                        .placeholder(placeholder)
                        .error(placeholder)
                        .transform(new GlideCircleTransform(mContext));
                try {
                    Glide.with(mContext).load(logo).apply(options).into(mIvAvatarBulletChat);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                MyTextViewUtils.setCommonText(mTvContentBulletChat, comment, "");

            }
            if (currentBulletIndex == totalSize - 1) {
                // 回到第一项
                currentBulletIndex = 0;
            } else {
                // 加到下一个
                currentBulletIndex++;
            }
        }
    }

    /**
     * 根据位置，切换tab Bar的指示器
     *
     * @param isScrollToPosition 是否需要滚动到指定位置
     * @param index              要显示的页码
     */
    private void setTabBarIndicatorSwitch(boolean isScrollToPosition, int index) {
        // Clears all four labels, then handles index: 0 scrolls to the top and selects none; 1 to
        // 4 select their label and, when isScrollToPosition is true, scroll so the section starts
        // under the pinned bar. The scroll listener passes false so it only moves the indicator.
        // Underlines show only for the given index.
        setTabUnSelected(mTvTopTabBarItem1);
        setTabUnSelected(mTvTopTabBarItem2);
        setTabUnSelected(mTvTopTabBarItem3);
        setTabUnSelected(mTvTopTabBarItem4);
        switch (index) {
            case 0:
                //顶部，即商品基本信息部分
                mNestedScrollView.fullScroll(ScrollView.FOCUS_UP);
                //这里需要多调用一次，才能顺利滚动到顶部
                mNestedScrollView.fullScroll(ScrollView.FOCUS_UP);
                break;

            case 1:
                //商品详情部分
                if (isScrollToPosition) {
                    // Item 1 scrolls so the scroll tab bar meets the title bar's bottom; e.g. tab
                    // bar top 900 and title bar bottom 150 give scrollTo 750.
                    int topContainerHeight = mRlTitleBarContainer.getBottom();
                    int setTopTabBarHeight = mScrollTabBarContainer.getTop();
                    mNestedScrollView.scrollTo(0, setTopTabBarHeight - topContainerHeight);
                    // Ends any nested scroll still in progress after the jump.
                    mNestedScrollView.stopNestedScroll();
                }
                setTabSelected(mTvTopTabBarItem1);
                break;

            case 2:
                //商品参数部分
                if (isScrollToPosition) {
                    //设置在固定位置的tab Bar容器
                    int setTopTabBarHeight = mTopTabBarContainer.getBottom();
                    // Items 2 to 4 subtract the pinned bar's bottom from their container's top;
                    // e.g. container top 2400 and bar bottom 260 give 2140.
                    int productParameterContainerTop = mLlTab2ContentContainer.getTop();
                    int scrollToContainerHeight = productParameterContainerTop - setTopTabBarHeight;
                    mNestedScrollView.scrollTo(0, scrollToContainerHeight);
                    mNestedScrollView.stopNestedScroll();
                }
                setTabSelected(mTvTopTabBarItem2);
                break;

            case 3:
                if (isScrollToPosition) {
                    //设置在固定位置的tab Bar容器
                    int setTopTabBarHeight = mTopTabBarContainer.getBottom();
                    int productRecommendContainerTop = mLlTab3ContentContainer.getTop();
                    int scrollToContainerHeight = productRecommendContainerTop - setTopTabBarHeight;
                    mNestedScrollView.scrollTo(0, scrollToContainerHeight);
                    mNestedScrollView.stopNestedScroll();
                }
                setTabSelected(mTvTopTabBarItem3);
                break;

            case 4:
                if (isScrollToPosition) {
                    //设置在固定位置的tab Bar容器
                    int setTopTabBarHeight = mTopTabBarContainer.getBottom();
                    int productRecommendContainerTop = mLlTab4ContentContainer.getTop();
                    int scrollToContainerHeight = productRecommendContainerTop - setTopTabBarHeight;
                    mNestedScrollView.scrollTo(0, scrollToContainerHeight);
                    mNestedScrollView.stopNestedScroll();
                }
                setTabSelected(mTvTopTabBarItem4);
                break;
            default:
                //nothing
                break;
        }
        // Each underline pair shows only for its own index; index 0 hides all four.
        int tab1Visibility = index == 1 ? View.VISIBLE : View.GONE;
        mViewLineTopTabBarItem1.setVisibility(tab1Visibility);
        VdsAgent.onSetViewVisibility(mViewLineTopTabBarItem1, tab1Visibility);
        mViewLineScrollTabBarItem1.setVisibility(tab1Visibility);
        VdsAgent.onSetViewVisibility(mViewLineScrollTabBarItem1, tab1Visibility);
        int tab2Visibility = index == 2 ? View.VISIBLE : View.GONE;
        mViewLineTopTabBarItem2.setVisibility(tab2Visibility);
        VdsAgent.onSetViewVisibility(mViewLineTopTabBarItem2, tab2Visibility);
        mViewLineScrollTabBarItem2.setVisibility(tab2Visibility);
        VdsAgent.onSetViewVisibility(mViewLineScrollTabBarItem2, tab2Visibility);
        int tab3Visibility = index == 3 ? View.VISIBLE : View.GONE;
        mViewLineTopTabBarItem3.setVisibility(tab3Visibility);
        VdsAgent.onSetViewVisibility(mViewLineTopTabBarItem3, tab3Visibility);
        mViewLineScrollTabBarItem3.setVisibility(tab3Visibility);
        VdsAgent.onSetViewVisibility(mViewLineScrollTabBarItem3, tab3Visibility);
        int tab4Visibility = index == 4 ? View.VISIBLE : View.GONE;
        mViewLineTopTabBarItem4.setVisibility(tab4Visibility);
        VdsAgent.onSetViewVisibility(mViewLineTopTabBarItem4, tab4Visibility);
        mViewLineScrollTabBarItem4.setVisibility(tab4Visibility);
        VdsAgent.onSetViewVisibility(mViewLineScrollTabBarItem4, tab4Visibility);
    }

    /**
     * Selected label: title color and bold; unselected uses body color and normal weight.
     */
    private void setTabSelected(TextView tabItem) {
        tabItem.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
        MyTextViewUtils.setTextBold(tabItem);
    }

    private void setTabUnSelected(TextView tabItem) {
        tabItem.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
        MyTextViewUtils.setTextNormal(tabItem);
    }


    /**
     * ButterKnife click hub for views in the main layout. Tab items jump through
     * setTabBarIndicatorSwitch; chat, collect, favour, follow and purchase actions start with
     * toLogin and stop if it opened login; share buttons go to shareDetail. Listed ids without a
     * case fall to default and do nothing.
     */
    @OnClick({R.id.ivTitleBarBack, R.id.ivTitleBarShareWx, R.id.ivTitleBarShareCircle, R.id.ivTitleBarShareMore
            , R.id.ivTitleBarShoppingCar, 2131300116, R.id.mRelaFollow, R.id.mRelaFavour, R.id.mTvToLook
            , R.id.mRelaStoreB, R.id.mRelaConsultB, R.id.mRelaCollectB, R.id.mTvJoinShoppingCat, R.id.mLlBuy
            , R.id.mLlBuyNow, R.id.mLlBuySnapUp, R.id.mLlBuyTogetherSpell, R.id.mLlBuyTogetherAloneShopping
            , R.id.mLlBargainAloneShopping
            , R.id.rlTopTabBarItem1, R.id.rlTopTabBarItem2, R.id.rlTopTabBarItem3, R.id.rlTopTabBarItem4
            , R.id.rlScrollTabBarItem1, R.id.rlScrollTabBarItem2, R.id.rlScrollTabBarItem3, R.id.rlScrollTabBarItem4
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTitleBarShoppingCar:
                //跳转到购物车
                jumpShoppingCar();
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
            case R.id.rlScrollTabBarItem4:
                setTabBarIndicatorSwitch(true, 4);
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
            case R.id.rlTopTabBarItem4:
                setTabBarIndicatorSwitch(true, 4);
                break;
            case R.id.ivTitleBarBack:
                finish();
                break;
            case R.id.mTvToLook:
                L.e("淘宝id ：" + taobaoId);
                break;
            case R.id.mRelaConsultB:
                if (toLogin()) {
                    return;
                }
                //以店铺的accid发起聊天
                if (mSmallBProductDetailBean != null && mSmallBProductDetailBean.getData() != null
                        && mSmallBProductDetailBean.getData().getStoreinfo() != null) {
                    // The chat target is the store's IM account id.
                    performChat(mSmallBProductDetailBean.getData().getStoreinfo().getAccid());
                }
                break;
            case R.id.mRelaStoreB:
                if (mSmallBProductDetailBean != null && mSmallBProductDetailBean.getData() != null
                        && mSmallBProductDetailBean.getData().getStoreinfo() != null) {
                    Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                    intent.putExtra("uid", String.valueOf(mSmallBProductDetailBean.getData().getStoreinfo().getUser_id()));
                    mContext.startActivity(intent);
                }
                break;
            case R.id.mRelaCollectB:
                if (toLogin()) {
                    return;
                }
                // Collect type 1 here and 5 for the follow button; both go through clickCollect.
                clickCollect(1);
                break;
            //点击收藏
            case R.id.mRelaFavour:
                if (toLogin()) {
                    return;
                }
                // The request callback flips the local like state and moves the shown count by
                // one.
                new LikeDynamicRequest(this, mainId, "2", result -> {
                    isTaobaoLike = !isTaobaoLike;
                    taoBaoLike(isTaobaoLike, true);
                });
                break;
            case R.id.mRelaFollow:
                //关注ob
                if (toLogin()) {
                    return;
                }
                clickCollect(5);
                break;
            //点击选购
            case R.id.mTvJoinShoppingCat:
            case R.id.mLlBuy:
                if (toLogin()) {
                    return;
                }
                // Cart and buy both open the SKU dialog, which handles spec choice.
                mDialogProductDetailSkuSelect.show();
                break;
            //点击立即购买
            case R.id.mLlBuyNow:
                if (toLogin()) {
                    return;
                }
                // Buy-now and snap-up pass false to virtualProductBuyNow, the buy-alone buttons
                // pass true.
                virtualProductBuyNow(false);
                break;

            case R.id.mLlBuyTogetherAloneShopping://我要当团长
                if (toLogin()) {
                    return;
                }
                virtualProductBuyNow(true);
                break;
            case R.id.mLlBuyTogetherSpell://拼团
                if (toLogin()) {
                    return;
                }
                // The invite page URL carries token, activity id, goods id and found id; result
                // code 256 refreshes the basic part on return.
                Intent intent = new Intent(mContext, BuyTogetherInviteH5Activity.class);
                intent.putExtra("h5_url", "https://api.shop-app.example/h5/togetherlearn/index.html"
                        + "?token=" + getToken()
                        + "&act_id=" + mActId
                        + "&goods_id=" + mGoodsid
                        + "&found_id=" + mFoundId);
                startActivityForResult(intent, 256);
                break;
            case R.id.mLlBargainAloneShopping://单独购买
                if (toLogin()) {
                    return;
                }
                virtualProductBuyNow(true);
                break;
            case R.id.mLlBuySnapUp://点击抢购
                if (toLogin()) {
                    return;
                }
                virtualProductBuyNow(false);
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
            default:
                break;
        }
    }

    /**
     * 执行商品分享逻辑
     *
     * @param share_target "Wx"、"Circle" 或 "More"
     */
    private void shareDetail(String share_target) {
        // Shares the product page for mainId with a bundled thumbnail. Title and description come
        // from the small-B detail, with course_content as description; absent data gives an empty
        // title and the fixed default description. "Wx" and "Circle" share directly; "More" opens
        // the share panel with a fixed list of six channel codes.
        String shareUrl = "https://m.shop-app.example/goodsdetail/" + mainId;
        UMWeb web = new UMWeb(shareUrl);
        Bitmap mThumb;
        // The thumbnail bitmap is decoded from resources on every share.
        mThumb = BitmapFactory.decodeResource(getResources(), R.drawable.share_default_thumb);
        UMImage thumb = new UMImage(mContext, mThumb);
        web.setThumb(thumb);
        if (mSmallBProductDetailBean != null) {
            SmallBProductDetailBean.DataBean data = mSmallBProductDetailBean.getData();
            if (data != null) {
                String shareTitle = data.getGoods_name();
                if (shareTitle != null) {
                    web.setTitle(shareTitle);
                } else {
                    web.setTitle("");
                }
                //课程内容作为分享描述
                String shareTaobaoGoodsDesc = "";
                SmallBProductDetailBean.DataBean.CourseOtherInfoBean course_other_info = data.getCourse_other_info();
                if (course_other_info != null) {
                    shareTaobaoGoodsDesc = course_other_info.getCourse_content();
                    if (shareTaobaoGoodsDesc != null) {
                        web.setDescription(shareTaobaoGoodsDesc);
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
        // Any other target string builds the share content but shares nothing.
        switch (share_target) {
            case "Wx":
                new OneKeyShareHelper().performShareUmWeb(mActivity, web
                        , SHARE_MEDIA.WEIXIN, shareListener);
                break;
            case "Circle":
                new OneKeyShareHelper().performShareUmWeb(mActivity, web
                        , SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
                break;
            case "More":
                ShareSymBean shareSymBean = new ShareSymBean();
                List<Integer> shareChannelList = new ArrayList<>();
                shareChannelList.add(102);
                shareChannelList.add(103);
                shareChannelList.add(104);
                shareChannelList.add(105);
                shareChannelList.add(106);
                shareChannelList.add(107);
                new OneKeyShareHelper(mActivity, mNestedScrollView, shareChannelList
                        , shareSymBean, web, shareListener);
                break;
        }
    }

    /**
     * Overrides a BaseActivity hook that registers this activity on the default EventBus;
     * unRegistEventBus below undoes it.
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
     * Sticky, so a PurchaseEvent posted before registration is still delivered when this activity
     * registers; each delivery starts a purchase with true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPurchase(BaseEvents.PurchaseEvent event) {
        virtualProductBuyNow(true);
    }

    /**
     * Umeng needs the result for its share callbacks. Request 256 comes from the bargain and
     * group-buy pages; the refresh flag makes handleSmallBData reload only the SKU data and update
     * prices and bars.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 256) {
            isBasicPartRefresh = true;
            loadProductDetail(mainId, 3, AppApi.SMALL_B_PRODUCT_DETAIL);
        }
    }

    /**
     * Returns true when login was started; callers then return without acting.
     */
    private boolean toLogin() {
        if (!getLoginState()) {
            LoginHelper loginHelper = new LoginHelper();
            loginHelper.login(this, "ProductDetailPage");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Logged in means a non-empty stored personal token.
     */
    private boolean getLoginState() {
        return !TextUtils.isEmpty(SharedPrefTool.getString(mContext, "personal", "token"));
    }

    private void jumpShoppingCar() {
        Intent intent = new Intent(mContext, ShoppingCarActivity.class);
        startActivity(intent);
    }

    /**
     * A non-empty data object means collected, and its plan ids are kept for removal; an empty one
     * means not collected. The icon changed depends on isSmallB.
     */
    private void getCollectState(String resourceId, String collectType) {
        //请求服务器收藏状态
        new CollectStateRequest(mContext, resourceId, collectType, "", new CollectStateRequest.OnBakcListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    // getJSONObject throws when data is absent or not an object; the catch shows
                    // the collect-state error.
                    JSONObject mRes = new JSONObject(response).getJSONObject("data");
                    if (mRes.length() != 0) { //表示收藏
                        isCollect = true;
                        if (isSmallB) {
                            mImgIconCollectB.setImageResource(R.drawable.ico_collect_select);
                        } else {
                            mImgIconFollow.setImageResource(R.drawable.ico_collect_select);
                        }
                        collectPlanConId = mRes.optInt("plan_con_id", 0);
                        collectPlanId = mRes.optInt("plan_id", 0);
                    } else {
                        isCollect = false;
                        if (isSmallB) {
                            mImgIconCollectB.setImageResource(R.drawable.ico_collect);
                        } else {
                            mImgIconFollow.setImageResource(R.drawable.ico_collect);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorToastProxy.submitDataError(mContext, "获取收藏状态失败");
                }
            }
        });
    }

    /**
     * 点击收藏或取消收藏
     */
    private void clickCollect(int collectType) {
        // Not collected: builds the add request with thumbnail, video, price and title and shows
        // the collect popup; a success with non-empty data stores the new plan ids. Collected:
        // removes by plan ids.
        if (!isCollect) { //做收藏操作
            PostRequest<String> request = new AddCollectionHelper.Build()
                    .setCollectType(collectType)
                    .setResourceId(mainId)
                    .setUrl(mCollectImg)
                    .setVideoUrl(mVideoPath)
                    .setPrice(mShopPrice)
                    .setTitle(mGoodsName).build();

            //提交用户收藏
            new AddCollectionHelper().showCollectPopup(mActivity, mContext, mNestedScrollView, request, mCollectImg,
                    new AddCollectionHelper.AddCollectionCallback() {
                        @Override
                        public void collectResultCallback(boolean success, String result) {
                            if (success) {
                                try {
                                    JSONObject mRes = new JSONObject(result).getJSONObject("data");
                                    if (mRes != null && mRes.length() != 0) {
                                        isCollect = true;

                                        if (isSmallB) {
                                            mImgIconCollectB.setImageResource(R.drawable.ico_collect_select);
                                        } else {
                                            mImgIconFollow.setImageResource(R.drawable.ico_collect_select);
                                        }
                                        collectPlanId = mRes.optInt("plan_id", 0);
                                        collectPlanConId = mRes.optInt("plan_con_id", 0);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } else { //做取消收藏操作
            // Without both ids, removal does nothing and the icon stays collected.
            if (collectPlanConId == 0 || collectPlanId == 0) {
                return;
            }
            CollectHelper collectHelper = new CollectHelper();
            collectHelper.deleteCollectRequest(mContext, String.valueOf(collectPlanConId), String.valueOf(collectPlanId), new CollectHelper.OnBakcListener() {
                @Override
                public void onSuccess(String response) {
                    isCollect = false;

                    if (isSmallB) {
                        mImgIconCollectB.setImageResource(R.drawable.ico_collect);
                    } else {
                        mImgIconFollow.setImageResource(R.drawable.ico_collect);
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * 淘宝 -> 商品点赞
     *
     * @param isIncrease 是否是添加操作
     * @param isServer   是否更新点赞数
     */
    private void taoBaoLike(boolean isIncrease, boolean isServer) {
        // Colors the count by isTaobaoLike and shows the detail's num. With isServer the count
        // moves by one in isIncrease's direction, is clamped at 0 and written back; e.g. "10"
        // liked becomes "11", "0" unliked stays "0". A non-numeric num is shown unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isTaobaoLike) {
                mTvProductFavour.setTextColor(getColor(R.color.color_recommend_product_red));
            } else {
                mTvProductFavour.setTextColor(getColor(R.color.color_product_follow));
            }
        } else {
            if (isTaobaoLike) {
                mTvProductFavour.setTextColor(getResources().getColor(R.color.color_recommend_product_red));
            } else {
                mTvProductFavour.setTextColor(getResources().getColor(R.color.color_product_follow));
            }
        }
        String productFavour;
        try {
            // Parsing and re-printing normalises a numeric count; a NumberFormatException keeps
            // the raw text.
            int likeCount = Integer.parseInt(mTaoBaoTaoBaoProductDetailBean.getData().getNum());
            productFavour = String.valueOf(likeCount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            productFavour = mTaoBaoTaoBaoProductDetailBean.getData().getNum();
        }
        if (isServer) {
            try {
                int num = Integer.parseInt(productFavour);
                if (isIncrease) {
                    num++;
                } else {
                    num--;
                }
                productFavour = String.valueOf(num <= 0 ? 0 : num);
                mTaoBaoTaoBaoProductDetailBean.getData().setNum(productFavour);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        mTvProductFavour.setText(productFavour);

        if (isTaobaoLike) {
            mImgIconFavour.setImageResource(R.drawable.product_favou);
        } else {
            mImgIconFavour.setImageResource(R.drawable.product_un_favour);
        }
    }

    /**
     * Opens a chat with the store. Without a local IM account it starts LoginImService to register
     * one and asks the user to retry; an empty target shows the same toast; chatting with oneself
     * is skipped.
     */
    private void performChat(String wyAccountId) {
        String User = SharedPrefTool.getString(getApplicationContext(), "personal", "wyAccId");
        if (User == null || User.isEmpty()) {
            Intent intent = new Intent(getApplicationContext(), LoginImService.class);
            Bundle bundle = new Bundle();
            bundle.putString("taskType", "registerImAccount");
            intent.putExtras(bundle);
            startService(intent);
            ToastUtil.show(mContext, "会话建立失败,请稍后重试");
            return;
        }

        if (wyAccountId == null || wyAccountId.isEmpty()) {
            ToastUtil.show(mContext, "会话建立失败,请稍后重试");
            return;
        }

        // The product card is saved before the session opens, so it is already in the
        // conversation.
        if (!User.equals(wyAccountId)) {//不能与自己聊天
            sendProductCard(wyAccountId);
            SessionHelper.startMyP2PSession(mContext, wyAccountId, "C2C", false);
        } else {
            L.e("不能与自己聊天");
        }
    }

    /**
     * Builds a product card attachment with name, thumbnail, price and id, and saves it only to
     * the local message store.
     */
    private void sendProductCard(String wyAccountId) {
        CommodityProfileAttachment commodityAttachment = new CommodityProfileAttachment();
        commodityAttachment.setCommodityTitle(mGoodsName);// 商品名字标题
        commodityAttachment.setCommodityThumb(mCollectImg);// 商品略缩图
        commodityAttachment.setCommodityPrice(mShopPrice);// 商品价格
        commodityAttachment.setCommodityId(mainId);// 商品ID
        commodityAttachment.setIsHidden("0");// 是否隐藏
        //保存自定义消息到本地
        IMMessage mIMMsg = MessageBuilder.createCustomMessage(wyAccountId, SessionTypeEnum.P2P, "商品链接", commodityAttachment);
        CustomMessageConfig config = new CustomMessageConfig();
        // Marked successful and not counted as unread, so it shows in the session without raising
        // an unread badge.
        config.enableUnreadCount = false;
        mIMMsg.setConfig(config);
        mIMMsg.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).saveMessageToLocal(mIMMsg, false);
    }


    /**
     * 虚拟商品购买
     *
     * @param isBuyNow 是否立即购买
     */
    private void virtualProductBuyNow(boolean isBuyNow) {
        //购买时需要弹框处理
        if (mSpecData != null) {
            //有规格属性时, 弹出选择规格弹框
            if (mSpecData.getGoods_spec_list().size() == 0) {
                // With SKU data loaded and an empty spec list, buys at once with the given flag;
                // with specs, or before SKU data arrives, the dialog is shown so a spec can be
                // picked.
                mDialogProductDetailSkuSelect.buyNow(isBuyNow);
            } else {
                mDialogProductDetailSkuSelect.show();
            }
        } else {
            mDialogProductDetailSkuSelect.show();
        }
    }

    /**
     * 关注或取消关注
     *
     * @param isCurrStatue 是否关注
     */
    private void followOrUnFollow(boolean isCurrStatue) {
        // isCurrStatue true follows the store owner, false unfollows. The signature hashes to_uid,
        // the token and the raw millisecond timestamp with the secret key. On success the stored
        // is_follow and the button text are updated, and following adds 3 points.
        if (mSmallBProductDetailBean == null || mSmallBProductDetailBean.getData() == null) {
            return;
        }
        SmallBProductDetailBean.DataBean.StoreinfoBean storeInfo = mSmallBProductDetailBean.getData().getStoreinfo();
        if (storeInfo == null) {
            return;
        }
        int to_uid = storeInfo.getUser_id();
        String timestamp = String.valueOf(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", isCurrStatue ? AppApi.CREAT_ATTENTION : AppApi.CANCEL_ATTENTION)
                .params("to_uid", to_uid)
                .params("token", getToken())
                .params("submittime", timestamp)
                .params("signature", EncryptTool.encryptMD5ToString(to_uid + getToken() + timestamp, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("关注相关 - " + response.body());
                        FollowBean followBean = JsonToObjectUtils.json2FollowBean(response.body());
                        // Only "000" updates local state; other codes show the server message.
                        if ("000".equals(followBean.getRespcode())) {
                            String follow = isCurrStatue ? "1" : "0";
                            //更新关注状态到本地
                            SmallBProductDetailBean.DataBean detailBean = mSmallBProductDetailBean.getData();
                            detailBean.setIs_follow(follow);
                            mSmallBProductDetailBean.setData(detailBean);
                            // isSmallBFollow is re-read from the stored bean so it matches
                            // is_follow.
                            isSmallBFollow = "1".equals(mSmallBProductDetailBean.getData().getIs_follow());
                            mTvFollowLecturer.setText(isSmallBFollow ? "已关注" : "关注");
                            ToastUtil.show(mContext, isCurrStatue ? "关注成功" : "取消关注");

                            // 用户关注商家+3分
                            if (isCurrStatue) {
                                MyTextViewUtils.performAddScore(mContext, "3", "",
                                        "关注", "", "");
                            }

                        } else {
                            ErrorToastProxy.responseCodeError(mContext, followBean.getRespcode(), followBean.getResmsg());
                        }
                    }
                });
    }

    /**
     * 进入店铺
     */
    private void intoStore() {
        // Opens the store page by store_id; needs the detail and its store info.
        if (mSmallBProductDetailBean == null) {
            return;
        }
        if (mSmallBProductDetailBean.getData().getStoreinfo() == null) {
            return;
        }
        Intent intent = new Intent(mContext, ShopDetailsActivity.class);
        intent.putExtra("store_id", String.valueOf(mSmallBProductDetailBean.getData().getStoreinfo().getStore_id()));
        mContext.startActivity(intent);
    }

    /**
     * 进入评论列表
     */
    private void intoCommentList() {
        // Opens all comments for this product with content type "1".
        Intent intent = new Intent(this, CommentListActivity.class);
        intent.putExtra("ProductId", mainId);
        intent.putExtra("ContentType", "1");
        startActivity(intent);
    }

    /**
     * Completion callbacks from the guarantee and parameter dialogs; each dismisses the dialog
     * instance last created by mOnClickListener.
     */
    @Override
    public void onGuaranteeComplete() {
        mDialogProductGuarantee.dismiss();
    }

    @Override
    public void onParameterComplete() {
        mDialogParameter.dismiss();
    }

    /**
     * Recommendation taps open a new detail page; the flag picks the small-B mode or not.
     */
    @Override
    public void onTaobaoItemClick(TaobaoRecommendBean.TaoBaoDataBean dataBean) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("product_Id", String.valueOf(dataBean.getProductid()));
        intent.putExtra("isSmallBProduct", false);
        startActivity(intent);
    }

    @Override
    public void onSmallBItemClick(mSmallBRecommendBean.SmallBDataBean dataBean) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("product_Id", String.valueOf(dataBean.getGoods_id()));
        intent.putExtra("isSmallBProduct", true);
        startActivity(intent);
    }

    /**
     * Any SKU tab tap opens the full SKU dialog.
     */
    @Override
    public void onTabClick(SkuBean.DataBean.GoodsSpecListBean.SpecListBean data) {
        mDialogProductDetailSkuSelect.show();
    }

    /**
     * Debounced; isSmallB equal to 1 opens the small-B mode.
     */
    @Override
    public void onItemSimilarityRecommendClick(TaoBaoProductDetailBean.DataBean.RecommendBean bean) {
        if (!ButtonUtils.isFastDoubleClick()) {
            Intent intent = new Intent(this, ProductDetailActivity.class);
            intent.putExtra("product_Id", String.valueOf(bean.getProductid()));
            if (bean.getIsSmallB() == 1) {
                intent.putExtra("isSmallBProduct", true);
            } else {
                intent.putExtra("isSmallBProduct", false);
            }
            startActivity(intent);
        }
    }

    /**
     * On each scroll it counts bottom arrivals in mCurrPage, pins or unpins the top tab bar, moves
     * the tab indicator, fades the title bar, and pauses or resumes the banner video, in that
     * order.
     */
    class MyOnScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // At the bottom, scrollY equals content height minus view height; once mCurrPage is 3,
            // this returns before the rest of the handler runs.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                if (mCurrPage == 3) return;
                mCurrPage++;
            }
            //TabBar悬浮
            int tabBarScrollDistance = mScrollTabBarContainer.getTop() - mRlTitleBarContainer.getBottom();
            // The scroll tab bar reaches the title bar when scrollY equals the gap between their
            // positions; from there on the pinned copy is shown, and below it hidden.
            int topTabBarContainerVisible = mTopTabBarContainer.getVisibility();
            if ((scrollY >= tabBarScrollDistance) && topTabBarContainerVisible != View.VISIBLE) {
                mTopTabBarContainer.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTopTabBarContainer, View.VISIBLE);
            } else if ((scrollY < tabBarScrollDistance) && topTabBarContainerVisible == View.VISIBLE) {
                mTopTabBarContainer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTopTabBarContainer, View.GONE);
            }

            //根据滚动高度设置TabBar选中指示器位子
            int llTab2ScrollDistance = mLlTab2ContentContainer.getTop() - mTopTabBarContainer.getBottom();
            // Section thresholds use the pinned bar's bottom; e.g. tab 2 at 2000, tab 3 at 2600,
            // tab 4 lower, bar bottom 260: scrollY 1800 selects tab 2 and 2400 selects tab 3.
            // Before the tab bar pins, the indicator is left unchanged.
            int llTab3ScrollDistance = mLlTab3ContentContainer.getTop() - mTopTabBarContainer.getBottom();
            int llTab4ScrollDistance = mLlTab4ContentContainer.getTop() - mTopTabBarContainer.getBottom();
            if (scrollY >= tabBarScrollDistance
                    && scrollY < llTab2ScrollDistance) {
                setTabBarIndicatorSwitch(false, 1);
            } else if (scrollY >= llTab2ScrollDistance
                    && scrollY < llTab3ScrollDistance) {
                setTabBarIndicatorSwitch(false, 2);
            } else if (scrollY >= llTab3ScrollDistance
                    && scrollY < llTab4ScrollDistance) {
                setTabBarIndicatorSwitch(false, 3);
            } else if (scrollY >= llTab4ScrollDistance) {
                setTabBarIndicatorSwitch(false, 4);
            }
            //当前透明度[0,255]
            if (scrollY <= 1080) {
                // Up to 540 px the white icons fade out, from 540 to 1080 the black icons fade in;
                // scrollY 270 gives scale 0.5 and alpha ceil(127.5) = 128 with white icons, and
                // 810 gives 128 with black icons.
                if (scrollY <= 540) {
                    scale = (540 - scrollY) * 1.0 / (540 * 1.0);
                    alpha = (int) Math.ceil(scale * 255);
                    mIvTitleBarBack.setImageResource(R.drawable.back_icon_white);
                    mIvTitleBarShareWX.setImageResource(R.drawable.product_details_title_bar_wx_white);
                    mIvTitleBarShareCircle.setImageResource(R.drawable.product_details_title_bar_circle_white);
                    mIvTitleBarShareMore.setImageResource(R.drawable.product_details_title_bar_share_white);
                    mIvTitleBarShoppingCar.setImageResource(R.drawable.product_details_title_bar_shopping_car_white);
                } else {
                    scale = (scrollY - 540) * 1.0 / (540 * 1.0);
                    alpha = (int) Math.ceil(scale * 255);
                    mIvTitleBarBack.setImageResource(R.drawable.back_icon_black);
                    mIvTitleBarShareWX.setImageResource(R.drawable.product_details_title_bar_wx_black);
                    mIvTitleBarShareCircle.setImageResource(R.drawable.product_details_title_bar_circle_black);
                    mIvTitleBarShareMore.setImageResource(R.drawable.product_details_title_bar_share_black);
                    mIvTitleBarShoppingCar.setImageResource(R.drawable.product_details_title_bar_shopping_car_black);
                }
                mIvTitleBarBack.setImageAlpha(alpha);
                mIvTitleBarShareWX.setImageAlpha(alpha);
                mIvTitleBarShareCircle.setImageAlpha(alpha);
                mIvTitleBarShareMore.setImageAlpha(alpha);
                mIvTitleBarShoppingCar.setImageAlpha(alpha);

                // The title bar background goes from clear to white over 0 to 1080 px, so scrollY
                // 540 gives alpha 128.
                titleBarScale = (scrollY * 1.0) / (1080 * 1.0);
                titleBarAlpha = (int) Math.ceil(titleBarScale * 255);
                // The status bar spacer and title bar get the same white with the same alpha.
                mStatusBar.setBackgroundColor(Color.argb(titleBarAlpha, 255, 255, 255));
                mRlTitleBarContainer.setBackgroundColor(Color.argb(titleBarAlpha, 255, 255, 255));
                if (mTopBarBottomDivider.getVisibility() != View.GONE) {
                    mTopBarBottomDivider.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mTopBarBottomDivider, View.GONE);
                }
                mImmersionBar.statusBarDarkFont(false).init();
                isFirstSetAlpha = true;
            } else {
                // Past 1080 the opaque state is applied once, then skipped until the scroll comes
                // back within 1080.
                if (isFirstSetAlpha) {
                    mIvTitleBarBack.setImageResource(R.drawable.back_icon_black);
                    mIvTitleBarShareWX.setImageResource(R.drawable.product_details_title_bar_wx_black);
                    mIvTitleBarShareCircle.setImageResource(R.drawable.product_details_title_bar_circle_black);
                    mIvTitleBarShareMore.setImageResource(R.drawable.product_details_title_bar_share_black);
                    mIvTitleBarShoppingCar.setImageResource(R.drawable.product_details_title_bar_shopping_car_black);
                    mIvTitleBarBack.setImageAlpha(255);
                    mIvTitleBarShareWX.setImageAlpha(255);
                    mIvTitleBarShareCircle.setImageAlpha(255);
                    mIvTitleBarShareMore.setImageAlpha(255);
                    mIvTitleBarShoppingCar.setImageAlpha(255);
                    mStatusBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    mRlTitleBarContainer.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    mTopBarBottomDivider.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mTopBarBottomDivider, View.VISIBLE);
                    mImmersionBar.statusBarDarkFont(true).init();
                    isFirstSetAlpha = false;
                }
            }
            //判断banner是否滑出，如果滑出就暂停视频
            int bannerHeight = mViewPager.getBottom();
            int barHeight = mStatusBar.getMeasuredHeight();
            boolean isBannerScrolledOut = (scrollY + barHeight > bannerHeight);
            if (isBannerScrolledOut && mIntentPlay) {
                if (GSYVideoManager.instance().isPlaying()) {
                    GSYVideoManager.onPause();
                }

            }
            //判断banner是否划进来，如果划进来就继续播放视频
            if ((scrollY + mStatusBar.getMeasuredHeight() < mViewPager.getBottom()) && mIntentPlay && isVideo) {
                GSYVideoManager.onResume();
            }
        }
    }

    /**
     * Handles views found after ViewStub inflation: follow, lecturer avatar, parameter row and
     * guarantee row.
     */
    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.tvAttentionLecturerCourseInfo:
                    // The follow request passes true when is_follow is "0", so it follows when not
                    // yet followed and unfollows otherwise; an empty is_follow does nothing.
                    if (toLogin()) return;
                    if (mSmallBProductDetailBean != null) {
                        SmallBProductDetailBean.DataBean dataBean = mSmallBProductDetailBean.getData();
                        if (dataBean != null) {
                            String isFollow = dataBean.getIs_follow();
                            if (!TextUtils.isEmpty(isFollow))
                                followOrUnFollow("0".equals(isFollow));
                        }
                    }
                    break;
                case R.id.ivLecturerAvatarCourseInfo:
                    if (mSmallBProductDetailBean != null) {
                        SmallBProductDetailBean.DataBean dataBean = mSmallBProductDetailBean.getData();
                        if (dataBean != null) {
                            SmallBProductDetailBean.DataBean.StoreinfoBean stroreInfo = dataBean.getStoreinfo();
                            if (stroreInfo != null) {
                                int uid = stroreInfo.getUser_id();

                                Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                                intent.putExtra("uid", String.valueOf(uid));
                                mContext.startActivity(intent);
                            }
                        }
                    }
                    break;
                case R.id.mRelaParameter:
                    // A new dialog is created on each tap and shown only when there is data;
                    // onParameterComplete dismisses this latest instance.
                    mDialogParameter = new DialogProductParameter(mContext);
                    mDialogParameter.setOnDialogListener(ProductDetailActivity.this);
                    if (mParamsBeansList != null && mParamsBeansList.size() > 0) {
                        mDialogParameter.setDataSource(mParamsBeansList);
                        mDialogParameter.show();
                    }
                    break;
                case R.id.mRelaSafeguardCon:
                    mDialogProductGuarantee = new DialogProductGuarantee(mContext);
                    mDialogProductGuarantee.setOnDialogListener(ProductDetailActivity.this);
                    if (mServiceDataList != null && mServiceDataList.size() > 0) {
                        mDialogProductGuarantee.setDataSource(mServiceDataList);
                        mDialogProductGuarantee.show();
                    }
                    break;
            }
        }
    }


    /**
     * Snap-up countdown that writes hour, minute and second text views; handleSmallBData creates
     * it with a one-second tick.
     */
    class ProductSnapUpCountDownTimer extends CountDownTimer {
        private TextView mTvSnapUpCountdownHour;
        private TextView mTvSnapUpCountdownMinute;
        private TextView mTvSnapUpCountdownSecond;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public ProductSnapUpCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * @param millisInFuture     The number of millis in the future from the call
         *                           to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                           is called.
         * @param countDownInterval  The interval along the way to receive
         *                           {@link #onTick(long)} callbacks.
         * @param mTvSnapUpHour:     小时
         * @param mTvSnapUpMinute:   分钟
         * @param mTvSnapUpSecond:   秒
         */
        public ProductSnapUpCountDownTimer(long millisInFuture,
                                           long countDownInterval,
                                           TextView mTvSnapUpHour,
                                           TextView mTvSnapUpMinute,
                                           TextView mTvSnapUpSecond) {
            super(millisInFuture, countDownInterval);
            this.mTvSnapUpCountdownHour = mTvSnapUpHour;
            this.mTvSnapUpCountdownMinute = mTvSnapUpMinute;
            this.mTvSnapUpCountdownSecond = mTvSnapUpSecond;
        }

        /**
         * Entries 1 to 3 of DataTool's list go to the hour, minute and second views; entry 0 is
         * not shown.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            List<String> strings = DataTool.getDayHourMinuteSecond(millisUntilFinished);
            String hournsecond = strings.get(1);
            String mintuesecond = strings.get(2);
            String secondtimer = strings.get(3);
            mTvSnapUpCountdownHour.setText(hournsecond);
            mTvSnapUpCountdownMinute.setText(mintuesecond);
            mTvSnapUpCountdownSecond.setText(secondtimer);
        }

        /**
         * The timer ends showing all zeros.
         */
        @Override
        public void onFinish() {
            mTvSnapUpCountdownHour.setText("00");
            mTvSnapUpCountdownMinute.setText("00");
            mTvSnapUpCountdownSecond.setText("00");
        }
    }

    /**
     * 弹幕循环：显示5秒后隐藏，隐藏10秒后再显示
     */
    private static class MyHandler extends Handler {
        /**
         * Bullet loop on the main thread: message 100 shows the next comment and schedules 110
         * after 5 s; 110 hides it as INVISIBLE and schedules 100 after 10 s, so each comment
         * appears for 5 s in every 15 s.
         */
        WeakReference<ProductDetailActivity> mActWeakReference;

        MyHandler(ProductDetailActivity activity) {
            mActWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference lets a message that fires after the activity is collected do
            // nothing.
            if (mActWeakReference != null) {
                ProductDetailActivity activity = mActWeakReference.get();
                if (activity != null) {
                    switch (msg.what) {
                        case 100:
                            activity.updateBulletChatItem();
                            activity.mLlBulletChatContainer.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(activity.mLlBulletChatContainer, View.VISIBLE);
                            // Each state schedules the other, so the loop runs until onDestroy
                            // removes the messages.
                            activity.mMyHandler.sendEmptyMessageDelayed(110, 5000);
                            break;
                        case 110:
                            activity.mLlBulletChatContainer.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(activity.mLlBulletChatContainer, View.INVISIBLE);
                            activity.mMyHandler.sendEmptyMessageDelayed(100, 10000);
                            break;
                    }
                }
            }
        }
    }
}
