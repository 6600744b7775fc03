package sym.com.cn.businesscat.ui.activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.growingio.android.sdk.collection.GrowingIO;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.BannerProductDataBean;
import sym.com.cn.businesscat.bean.SmallBProductDetailBean;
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
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.UserInfoUtils;

public class ProductDetailActivity extends BaseActivity implements RecommendProductAdapter.OnItemClickListener
        , DialogProductParameter.OnDialogListener, DialogProductGuarantee.OnDialogListener, ProductSkuAdapter.OnTabClickListener, IProductRecommendListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details);
        ButterKnife.bind(this);
        mGrowingInstance = GrowingIO.getInstance();
        mContext = this;
        mActivity = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        if (getIntent() == null) {
            finish();
            return;
        }
        isPreview = getIntent().getBooleanExtra("isPreview", false);
        mainId = getIntent().getStringExtra("product_Id");
        L.e("PRODUCT_ID:" + mainId);
        isSmallB = getIntent().getBooleanExtra("isSmallBProduct", false);
        initStatusBar();
        initView();
        mLoadingDialogProxy.showProgressDialog();
        if (isPreview) {
            mPreviewCourseId = getIntent().getStringExtra("courseId");
            try {
                ViewStub viewStub = findViewById(R.id.viewStubSmallBProductInfo);
                if (viewStub != null) {
                    mSmallBBaseInfoContainer = viewStub.inflate();
                    mSmallBBaseInfoContainer.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadPreviewCourseData();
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
                loadProductDetail(mainId, 3, AppApi.SMALL_B_PRODUCT_DETAIL);
                loadProductDetail(mainId, 14, AppApi.SMALL_B_PRODUCT_DETAIL);
                loadProductDetail(mainId, 10, AppApi.SMALL_B_PRODUCT_DETAIL);
                getCollectState("1", mainId);
            } else {
                mGrowingInstance.setPageVariable(this, "page_name_var", "淘宝中间页");
                mGrowingInstance.setPageVariable(this, "type_var", "taobao");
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

    private void initStatusBar() {
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            mStatusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            mStatusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        mImmersionBar.statusBarDarkFont(false).init();
    }

    private void initView() {
        mDialogProductPropertyAndMessage = new DialogProductPropertyAndMessage(mContext);
        mDialogProductDetailSkuSelect = new DialogProductDetailSkuSelect(this, mContext, mainId);
        mOnClickListener = new MyOnClickListener();
        mNestedScrollView.setOnScrollChangeListener(new MyOnScrollChangeListener());
        GSYVideoManager.releaseAllVideos();
        mGSYVideoContainer = LayoutInflater.from(mContext).inflate(R.layout.pager_video_layout, null);
        mGsyVideoPlayer = mGSYVideoContainer.findViewById(R.id.videoStanderView);
        TextView titleTextView = mGsyVideoPlayer.getTitleTextView();
        ImageView backButton = mGsyVideoPlayer.getBackButton();
        titleTextView.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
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

    @Override
    protected void onResume() {
        super.onResume();
        if (mIntentPlay && isVideo && mNestedScrollView.getScrollY() <= 10) {
            GSYVideoManager.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mIntentPlay && GSYVideoManager.instance().isPlaying()) {
            GSYVideoManager.onPause();
        }
    }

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
    protected void onDestroy() {
        super.onDestroy();
        cancelCountDown();
        clearCookie(mRudeWebView);
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        mMyHandler.removeCallbacksAndMessages(null);
    }

    private boolean hasVideo;
    private boolean isPreview;
    private boolean isSmallB;
    private Context mContext;
    private FragmentActivity mActivity;
    private LoadingDialogProxy mLoadingDialogProxy;
    @BindView(R.id.ivTitleBarShoppingCar)
    ImageView mIvTitleBarShoppingCar;
    @BindView(R.id.ivTitleBarShareMore)
    ImageView mIvTitleBarShareMore;
    @BindView(R.id.ivTitleBarShareCircle)
    ImageView mIvTitleBarShareCircle;
    @BindView(R.id.ivTitleBarShareWx)
    ImageView mIvTitleBarShareWX;
    @BindView(R.id.llTab1ContentContainer)
    LinearLayout mLlTab1ContentContainer;
    @BindView(R.id.llTab2ContentContainer)
    LinearLayout mLlTab2ContentContainer;
    @BindView(R.id.statusBar)
    View mStatusBar;
    @BindView(R.id.nestedScrollview)
    VerticalNestedScrollView mNestedScrollView;
    private GrowingIO mGrowingInstance;
    private MyOnClickListener mOnClickListener;
    private OrientationUtils orientationUtils;
    private DialogProductPropertyAndMessage mDialogProductPropertyAndMessage;
    private DialogProductDetailSkuSelect mDialogProductDetailSkuSelect;
    private View mGSYVideoContainer;
    private ProductBannerStandardGSYVideoPlayer mGsyVideoPlayer;
    private boolean mIntentPlay;
    private String mGoodsName;
    private String mShopPrice;
    private String mMarketPrice;
    private RudeWebView mRudeWebView;
    private SmallBProductDetailBean mSmallBProductDetailBean;
    private String mainId;

    private View mSmallBBaseInfoContainer;
    private View mTaoBaoBaseInfoContainer;

    private String mPreviewCourseId = "";
    private Boolean isVideo = false;
    private MyHandler mMyHandler = new MyHandler(this);

    private void loadPreviewCourseData() {
        String personalToken = UserInfoUtils.getPersonalToken(mContext);
        String currentTimeMillis = String.valueOf(System.currentTimeMillis());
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
                            if ("000".equals(responseCode)) {
                                mSmallBProductDetailBean = JsonToObjectUtils.json2SmallBProductDetailBean(response.body());
                                if (mSmallBProductDetailBean != null) {
                                    SmallBProductDetailBean.DataBean dataBean = mSmallBProductDetailBean.getData();
                                    if (dataBean != null) {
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
        pricePlaceholder.setVisibility(View.VISIBLE);
        setLecturerInfoData(bean);
        setCourseCatalogData(course_info, course_other_info);
        initCoursePreviewTabBar();
        addCourseIntroductionModule(mLlTab1ContentContainer, course_other_info);
    }

    //加载商品详情
    private void loadProductDetail(final String resourceId, final int type, final String api) {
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
                        Log.e(getClass().getSimpleName(), response.getException() != null ? response.getException().getMessage() : "请求项目详情错误");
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
}
