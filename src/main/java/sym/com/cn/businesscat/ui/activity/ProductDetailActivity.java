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

/**
 * Single activity that receives callbacks for recommended-product clicks, the parameter and
 * guarantee dialogs, SKU tab clicks and product recommendations, so each of those callbacks must
 * be handled here.
 */
public class ProductDetailActivity extends BaseActivity implements RecommendProductAdapter.OnItemClickListener,
        DialogProductParameter.OnDialogListener, DialogProductGuarantee.OnDialogListener, ProductSkuAdapter.OnTabClickListener
        , IProductRecommendListener {
    /**
     * Intent extra keys. They are public so senders and this screen read the same strings. Note
     * that PRODUCT_ID's value uses mixed case, so a hand-typed key will not match.
     */
    public static final String COURSE_ID = "courseId";
    public static final String IS_PREVIEW = "isPreview";
    public static final String IS_SMALL_B = "isSmallBProduct";
    public static final String PRODUCT_ID = "product_Id";
    private FragmentActivity mActivity;
    private Context mContext;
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
     * ButterKnife cannot inject private fields, so bound views stay package-private. They are null
     * until binding runs. Each tab item is a container, a label and an underline. The top tab bar
     * repeats the same four-item layout.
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
    @BindView(R.id.frame_video_button_product_detail) //视频按钮
            FrameLayout mVideoBtnContainer;
    @BindView(R.id.frame_img_button_product_detail)
    FrameLayout mImgBtnContainer;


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
    /**
     * The snap-up price is split across two views, for example 12.50 as "12" and ".50".
     */
    @BindView(R.id.mTvBuySnapUpCouponPrice)
    TextView mTvBuySnapUpCouponPrice;//秒杀活动价格整数位
    @BindView(R.id.mTvBuySnapUpCouponPricePoint)
    TextView mTvBuySnapUpCouponPricePoint;//秒杀活动价格小数位
    @BindView(R.id.mLlBuySnapUp)
    LinearLayout mLlBuySnapUp; //秒杀购买布局
    /**
     * One tick per second when read as milliseconds.
     */
    private static final long COUNT_DOWN_INTERVAL = 1000; //每间隔秒后回调一次函数.
    private ProductSnapUpCountDownTimer mCountDownTimer;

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
    @BindView(R.id.llBulletChatContainer) //弹幕容器
            LinearLayout mLlBulletChatContainer;

    // toptabbar
    @BindView(R.id.topTabBarContainer)
    View mTopTabBarContainer;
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

    @BindView(R.id.tvTryToSeeCourse) //试看课程按钮
            TextView mTvTryToSeeCourse;

    @BindView(R.id.nestedScrollview)
    VerticalNestedScrollView mNestedScrollView;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private String mPreviewCourseId = "";
    private OrientationUtils orientationUtils;
    /**
     * These views and the player are not injected. They stay null until code assigns them.
     */
    private View mGSYVideoContainer;//自定义视频播放器
    private ProductBannerStandardGSYVideoPlayer mGsyVideoPlayer; //视频播放器
    private String mVideoPath;
    private String mMarketPrice; //市场价
    private String mShopPrice; //店内售价
    private String mGoodsName;//商品名字
    private int mGoodsid = 0;
    private int mActId = 0;  //参与拼团 mainId
    private String mFoundId = "0";//砍价发起时 为0  参与砍价时值为砍价主动方id号
    private String mCollectImg = "";
    /**
     * This list has no initializer, unlike mBulletChatEntities. It is null until banner data is
     * assigned.
     */
    private ArrayList<String> mListImgBanner; //轮播图地址
    /**
     * This starts at 1, while ViewPager positions start at 0. Any conversion between them differs
     * by one.
     */
    private int mCurrPage = 1; //当前轮播图位置
    private long taobaoId; //淘宝ID
    private String mainId; //商品主ID
    private boolean isCloudDisk; // 商品属性是否为网盘
    private boolean isTaobaoLike; //商品是否参加淘宝爆款
    private boolean isPreview; //是否是试看商品  展示课程时长
    private boolean isBasicPartRefresh; //刷新基本信息部分
    private boolean isCollect; //是否已收藏
    private boolean isSmallBFollow; //是否已关注
    private int collectPlanId; //小b收藏ID
    private boolean isCourse; //是否是课程
    private int collectPlanConId; //小b收藏课程Id
    private boolean isPhysical; //是否实体
    private boolean hasVideo; //是否有视频
    private boolean isSmallB;//是否是小b特供商品
    @BindView(R.id.ivBannerPlaceholder)
    ImageView mIvBannerPlaceholder; //banner 占位图
    private boolean mIntentPlay;
    double scale = 0.0;
    double titleBarScale = 0.0;
    int alpha = 0;
    int titleBarAlpha = 0;
    /**
     * Stays true until alpha is first applied, which separates the first pass from later updates.
     */
    private boolean isFirstSetAlpha = true;

    @BindView(R.id.ivTitleBarShareWx)
    ImageView mIvTitleBarShareWX; //titleBar上的微信分享图标
    @BindView(R.id.ivTitleBarShareMore)
    ImageView mIvTitleBarShareMore; //titleBar上的更多分享图标
    @BindView(R.id.ivTitleBarShareCircle)
    ImageView mIvTitleBarShareCircle; //titleBar上的朋友圈分享图标

    /**
     * These containers are also assigned by hand and are null before that.
     */
    private LinearLayout mWebContainer;//网页父容器视图
    private RudeWebView mRudeWebView;
    private LinearLayout mPriceDescriptionContainer; //价格说明内容父容器
    private LoadingDialogProxy mLoadingDialogProxy;

    //规格选择
    private DialogProductDetailSkuSelect mDialogProductDetailSkuSelect;
    /**
     * Spec data and list are null until the SKU data is assigned.
     */
    private SkuBean.DataBean mSpecData;//规格数据
    private ArrayList<SkuBean.DataBean.GoodsSpecListBean> mGoodsSpecList; //规格列表

    private DialogProductParameter mDialogParameter; //自定义参数信息
    private List<TaoBaoProductDetailBean.DataBean.ParamsBean> mParamsBeansList; //参数信息数据
    private TaoBaoProductDetailBean mTaoBaoTaoBaoProductDetailBean; //商品详情数据
    private DialogProductGuarantee mDialogProductGuarantee; //服务信息

    private DialogProductPropertyAndMessage mDialogProductPropertyAndMessage; //淘宝商品属性(安心购+小店担保+实时验货)
    private List<TaoBaoProductDetailBean.DataBean.ServiceBean> mServiceDataList; //商品服务数据
    private LinearLayout mLlEvaluateContainer; //评论父容器
    private LinearLayout mLlCheckListContainer; //验机清单父容器

    private RelativeLayout mLlRecommendContainer; //推荐商品区


    private View mSmallBBaseInfoContainer; //小B特供居中模式基本信息容器
    private View mTaoBaoBaseInfoContainer; //淘宝商品基本信息容器
    private SmallBProductDetailBean mSmallBProductDetailBean;

    /**
     * This index into mBulletChatEntities must stay below its size before an entry is read.
     */
    private int currentBulletIndex; //当前弹幕已经说到的下标

    /**
     * Initialized empty rather than null, so size checks before any bullet data arrives return 0.
     */
    private List<BulletChatBean.BulletChatEntity> mBulletChatEntities = new ArrayList<>();


    /**
     * Created once with this activity during construction, before onCreate runs.
     */
    private MyHandler mMyHandler = new MyHandler(this);


    /**
     * Share start and cancel produce no feedback. Only success logs and failure shows a toast.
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
            // This relies on mContext already being set when a share fails. If t.getMessage() is
            // null, the concatenation shows the text "null".
            ToastUtil.show(ProductDetailActivity.this.mContext, "\u5206\u4eab\u5931\u8d25\u4e86 " + t.getMessage());
            // The same failure is also logged.
            L.e("\u5931\u8d25" + t.getMessage());
        }
    };
}
