package sym.com.cn.businesscat.ui.activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.willy.ratingbar.BaseRatingBar;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.BannerProductDataBean;
import sym.com.cn.businesscat.bean.SmallBProductDetailBean;
import sym.com.cn.businesscat.customview.AnimationUtils;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.PileLayout;
import sym.com.cn.businesscat.customview.VerticalNestedScrollView;
import sym.com.cn.businesscat.dialog.DialogProductDetailSkuSelect;
import sym.com.cn.businesscat.dialog.DialogProductGuarantee;
import sym.com.cn.businesscat.dialog.DialogProductParameter;
import sym.com.cn.businesscat.publicinterface.IProductRecommendListener;
import sym.com.cn.businesscat.ui.adapter.HeadCouponAdapter;
import sym.com.cn.businesscat.ui.adapter.ProductSkuAdapter;
import sym.com.cn.businesscat.ui.adapter.RecommendProductAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.UserInfoUtils;
import sym.com.cn.businesscat.utils.helper.CouponPopup2Helper;

/**
 * Screen that shows the details of a product. The small-B product data is bound to the views,
 * choosing the layout by product type (course, cloud disk or physical) and by activity type
 * (bargain, group buy, snap-up or normal).
 */
public class ProductDetailActivity extends BaseActivity implements RecommendProductAdapter.OnItemClickListener
        , DialogProductParameter.OnDialogListener, DialogProductGuarantee.OnDialogListener
        , ProductSkuAdapter.OnTabClickListener, IProductRecommendListener {

    private FragmentActivity mActivity;
    @BindView(R.id.nestedScrollview)
    VerticalNestedScrollView mNestedScrollView;
    private View mSmallBBaseInfoContainer;
    private boolean isCourse;
    private boolean isCloudDisk;
    private boolean isPhysical;
    private Context mContext;
    private boolean hasVideo;
    /**
     * Only one snap-up countdown is kept; it is cancelled before a new one is created.
     */
    private ProductSnapUpCountDownTimer mCountDownTimer;
    /**
     * When true, the next handleSmallBData call reissues only request 8 and skips the module build
     * and the banner; that method clears the flag afterwards.
     */
    private boolean isBasicPartRefresh;
    private DialogProductDetailSkuSelect mDialogProductDetailSkuSelect;

    @BindView(R.id.llTab1ContentContainer)
    LinearLayout mLlTab1ContentContainer;
    @BindView(R.id.llTab2ContentContainer)
    LinearLayout mLlTab2ContentContainer;
    @BindView(R.id.llTab3ContentContainer)
    LinearLayout mLlTab3ContentContainer;
    @BindView(R.id.llTab4ContentContainer)
    LinearLayout mLlTab4ContentContainer;

    @BindView(R.id.mTvBoughtGoCheck)
    TextView mTvBoughtGoCheck;
    @BindView(R.id.tvTryToSeeCourse)
    TextView mTvTryToSeeCourse;
    @BindView(R.id.mTvJoinShoppingCat)
    TextView mTvJoinShoppingCat;
    @BindView(R.id.mLlBuy)
    LinearLayout mLlBuy;
    @BindView(R.id.mTvBuyCoupon)
    TextView mTvBuyCoupon;
    @BindView(R.id.mTvBuy)
    TextView mTvBuy;
    @BindView(R.id.mLlBuyNow)
    LinearLayout mLlBuyNow;
    @BindView(R.id.mTvBuyNowCoupon)
    TextView mTvBuyNowCoupon;
    @BindView(R.id.mTvBuyNow)
    TextView mTvBuyNow;
    @BindView(R.id.mLlBuySnapUp)
    LinearLayout mLlBuySnapUp;
    @BindView(R.id.mRlSnapUpCouponPrice)
    RelativeLayout mRlSnapUpCouponPrice;
    @BindView(R.id.mTvBuySnapUpCouponPrice)
    TextView mTvBuySnapUpCouponPrice;
    @BindView(R.id.mTvBuySnapUpCouponPricePoint)
    TextView mTvBuySnapUpCouponPricePoint;
    @BindView(R.id.mTvSnapUpNowBuy)
    TextView mTvSnapUpNowBuy;
    @BindView(R.id.mLlBuyTogether)
    LinearLayout mLlBuyTogether;
    @BindView(R.id.mTvBuyTogetherAloneShoppingCoupon)
    TextView mTvBuyTogetherAloneShoppingCoupon;

    @BindView(R.id.mLlBargain)
    LinearLayout mLlBargain;
    @BindView(R.id.mTvBargainAloneShoppingCoupon)
    TextView mTvBargainAloneShoppingCoupon;
    @BindView(R.id.mLlBargainSpell)
    LinearLayout mLlBargainSpell;
    @BindView(R.id.mTvBargainCouponText)
    TextView mTvBargainCouponText;
    @BindView(R.id.mTvBargainCoupon)
    TextView mTvBargainCoupon;

    private String mShopPrice;//商品售价
    private int mGoodsid = 0;//商品id
    private int mActId = 0;//活动id
    /**
     * Stays "0" unless a group-buy response with act_info supplies a found id.
     */
    private String mFoundId = "0";//开团id
    private String mMarketPrice;//商品原价
    private String mainId;
    private String mGoodsName;

    private GrowingIO mGrowingInstance;
    /**
     * Keeps its previous value when a response has no img.
     */
    private String mCollectImg = "";
    /**
     * Binds one small-B product response to the screen. It branches on is_virtual and prom_type
     * (course, cloud disk or physical) and on act_type (normal, snap-up, group buy or bargain).
     * When isBasicPartRefresh is set, the module build is skipped and only request 8 is reissued,
     * so the tab containers never get a second copy of each module. Buy-bar visibility, prices,
     * inventory and the coupon row are re-applied on every call.
     */
    private void handleSmallBData(SmallBProductDetailBean.DataBean smallBData){
        mGoodsName = smallBData.getGoods_name();
        // Product name and price are pushed to GrowingIO as page variables on every bind,
        // including partial refreshes.
        mGrowingInstance.setPageVariable(this, "product_name_var", mGoodsName);
        mShopPrice = smallBData.getShop_price();
        mGrowingInstance.setPageVariable(this, "price_var", mShopPrice);
        mMarketPrice = smallBData.getMarket_price();
        List<SmallBProductDetailBean.DataBean.CourseInfoBean> courseInfoBeans = smallBData.getCourse_info();
        SmallBProductDetailBean.DataBean.CourseOtherInfoBean courseOtherInfoBean = smallBData.getCourse_other_info();
        SmallBProductDetailBean.DataBean.ActInfoBean actInfoBean = smallBData.getAct_info();
        String actType = smallBData.getAct_type();

        // Only the exact string "1" marks a product as virtual; null or any other value takes the
        // physical branch.
        boolean isVirtual = "1".equals(smallBData.getIs_virtual());
        if (isVirtual) {
            String promType = smallBData.getProm_type();
            if ("7".equals(promType)) {//promType为7时为课程
                // This method only ever makes the placeholder visible, and only for courses.
                View view1 = mSmallBBaseInfoContainer.findViewById(R.id.priceBottomPlaceholder);
                view1.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(view1, View.VISIBLE);
                isCourse = true;
                // A partial refresh reloads only request 8. The lecturer, catalog, tab and module
                // setup above must run only once per screen.
                if (isBasicPartRefresh) {
                    loadProductDetail(mainId, 8, AppApi.SMALL_B_PRODUCT_DETAIL);
                }else {
                    setLecturerInfoData(smallBData);//老师模块
                    setCourseCatalogData(courseInfoBeans, courseOtherInfoBean);
                    setStudentGroupData("course", courseOtherInfoBean, null);
                    initCourseTabBar();
                    addCourseIntroductionModule(mLlTab1ContentContainer, courseOtherInfoBean);//课程介绍

                    addCheckListModule(mLlTab2ContentContainer);//清单模块
                    addEvaluateModule(mLlTab4ContentContainer);//评价模块
                    addPurchaseNotesModule(mLlTab4ContentContainer);
                    addRecommendModule(mLlTab4ContentContainer);//推荐模块

                    // Each module added above is filled by its own request, keyed by the number
                    // passed here.
                    loadProductDetail(mainId, 11, AppApi.SMALL_B_PRODUCT_DETAIL);
                    loadProductDetail(mainId, 4, AppApi.SMALL_B_PRODUCT_DETAIL);
                    loadProductDetail(mainId, 13, AppApi.SMALL_B_PRODUCT_DETAIL);
                    loadProductDetail(mainId, 8, AppApi.SMALL_B_PRODUCT_DETAIL);
                    // Course products are expected to carry course_other_info, because it is read
                    // here without a null check.
                    if (1 == courseOtherInfoBean.getIs_try_first()) {
                        mTvTryToSeeCourse.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mTvTryToSeeCourse, View.VISIBLE);
                        mTvTryToSeeCourse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // Opens the first lesson flagged is_try_first. If no lesson
                                // carries the flag, or the list is empty, the tap does nothing.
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
                // Every virtual product whose prom_type is not "7", including a null prom_type, is
                // treated as a cloud disk.
                isCloudDisk = true;
                if (isBasicPartRefresh) {
                    loadProductDetail(mainId, 8, AppApi.SMALL_B_PRODUCT_DETAIL);
                }else {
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
            // is_buy is "0" when the product has not been bought. Any other value is used directly
            // as a numeric id: a course id for courses and bargains, an order id otherwise.
            String isBuy = smallBData.getIs_buy();
            if(!"0".equals(isBuy)){//已购买，去查看
                mTvTryToSeeCourse.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvTryToSeeCourse, View.GONE);
                mTvBoughtGoCheck.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvBoughtGoCheck, View.VISIBLE);
                // Course or bargain purchases open the learning page; every other bought product
                // opens the order detail page.
                if ("7".equals(promType) || "3".equals(actType)) {//课程 或 砍价
                    mTvBoughtGoCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // A non-numeric is_buy makes Integer.valueOf throw; the catch swallows
                            // it, so the tap just does nothing.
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
                // act_type must be non-null here, because a switch on a null String throws
                // NullPointerException. Values other than "0" to "3" leave every buy bar hidden.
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
                        // If is_cut is "0", the user has not bargained yet and the button opens
                        // the bargain page. If it is "1", the user buys at the cut price through
                        // the SKU dialog. Any other value leaves the label and click listener as
                        // they were.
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
                                        String h5Url = AppApi.BARGAIN_DETAILS_H5_URL + UserInfoUtils
                                                .getPersonalToken(mContext) + "&" +
                                                "bargain_id=" +
                                                bargainId + "&" + "act_id=" + actPromId + "&goods_id=" + mainId;
                                        Intent intent = new Intent(mContext, BargainDetailsH5Act.class);
                                        intent.putExtra("h5Url", h5Url);
                                        // Request code 256 is the value the result handler has to
                                        // match for the bargain page.
                                        startActivityForResult(intent, 256);
                                    }
                                });
                            } else if ("1".equals(isCut)) {
                                mTvBargainCouponText.setText("惊喜价购买");
                                mTvBargainCoupon.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(mTvBargainCoupon, View.VISIBLE);
                                String cutPrice = actInfoBean.getCut_price();
                                // The cut price label keeps its previous text when cut_price is
                                // null or empty.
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
            // The physical product layout has no course or cloud-disk modules, so the evaluate and
            // recommend modules take tabs 2 and 3.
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
            // For physical products, normal and snap-up both show the cart and buy bar, and group
            // buy shows no bar. This switch runs on partial refreshes too.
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
        // A null img keeps the previous mCollectImg, which starts as an empty string.
        if(smallBData.getImg()!= null){
            mCollectImg = smallBData.getImg();
        }
        // Any non-empty video string counts as having a video.
        hasVideo = !TextUtils.isEmpty(smallBData.getVideo());
        List<BannerProductDataBean> dataBeans = new ArrayList<>();
        // goods_images must be non-null, because a for-each over null throws NullPointerException.
        // An empty list gives an empty banner list.
        for (SmallBProductDetailBean.DataBean.ImageBean image : smallBData.getGoods_images()) {
            BannerProductDataBean dataBean = new BannerProductDataBean();
            dataBean.setImagePath(image.getImage_url());
            dataBeans.add(dataBean);
        }
        // The banner is built only on a full load, so a partial refresh does not reset the image
        // and video carousel.
        if (!isBasicPartRefresh) {
            handlerBannerVideoData(dataBeans, smallBData.getImg(), smallBData.getVideo());
        }
        MyTextViewUtils.setCommonText((TextView) mSmallBBaseInfoContainer.findViewById(R.id.tvSmallBCommodityName), mGoodsName, "");

        String rank = smallBData.getRank();//综合评分
        // The rating views are only ever made visible here. A zero score or an unparsable rank
        // leaves them in their layout state.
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
            // The span colours only the number. The text starts with the single character "有", so
            // the number runs from index 1 to length + 1. For example, a sellNum of 128 gives
            // "有128…", and the span covers indices 1 to 4 (end exclusive), which is "128".
            if (sellNum > 0) {
                tvLearnNumProductInfo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvLearnNumProductInfo, View.VISIBLE);
                String learnNum = String.valueOf(sellNum);
                // The sold count is followed by the server-provided suffix sell_num_str.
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
            // Avatars are cleared before adding, so repeated calls do not stack duplicate heads.
            // The learn-count view is shown whenever avatars exist, even when sellNum is 0.
            if (!DataTool.isEmpty(avatarUrlList)) {
                tvLearnNumProductInfo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvLearnNumProductInfo, View.VISIBLE);
                pileLayoutAvatarProductInfo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(pileLayoutAvatarProductInfo, View.VISIBLE);
                pileLayoutAvatarProductInfo.removeAllViews();
                LayoutInflater from = LayoutInflater.from(mContext);
                // Each URL gets one avatar view. A failed Glide call is caught so that one bad URL
                // does not stop the remaining avatars from being added.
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
                // The empty check runs first, so parseDouble never sees null or "". A non-empty
                // market_price must be numeric, because a NumberFormatException is not caught
                // here. A market price of zero hides the crossed-out original price.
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
                        // The price is split at the first '.', and the decimal point stays with
                        // the second part. For example, "99.50" shows as "99" in the large view
                        // and ".50" in the small view. A price with no dot is shown whole, and the
                        // small view is hidden.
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
                    // An act_end of 0 starts no countdown. Any running timer is cancelled first,
                    // so only one timer updates the hour, minute and second views. act_end is a
                    // long, so multiplying by 1000 to go from seconds to milliseconds cannot
                    // overflow int. The tick is one second.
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
                // For group buys, the crossed-out price is the shop price, not the market price.
                // As with the market price above, a non-empty value must parse as a number.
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
                // The goods, activity and found ids used for group buying are set only here.
                // Without act_info, they keep their defaults (0, 0 and "0") or the values from an
                // earlier call.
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
                    // An empty or null logo list hides the avatar stack instead of leaving avatars
                    // from an earlier call.
                    if (logo != null && logo.size() > 0) {
                        mStackHeadBuyTogether.removeAllViews();
                        LayoutInflater from = LayoutInflater.from(mContext);
                        // Group-buy avatars are inflated from pilelayout_58, whereas the course
                        // buyers above use the bargaining avatar layout.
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

                TextView tvBargainOriginalPrice = mSmallBBaseInfoContainer.findViewById(R.id
                        .tvBargainOriginalPrice);
                //设置商品原价
                MyTextViewUtils.setCommonText(tvBargainOriginalPrice, mShopPrice, "");
                // The original bargain price is drawn crossed out through the paint flags instead
                // of a span.
                tvBargainOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                TextView tvBargainLowestPrice = mSmallBBaseInfoContainer.findViewById(R.id
                        .tvBargainLowestPrice);

                TextView mTvBargainPeopleNum = mSmallBBaseInfoContainer.findViewById(R.id
                        .mTvBargainPeopleNum);

                PileLayout mStackHeadBargain = mSmallBBaseInfoContainer.findViewById(R.id
                        .mStackHeadBargain);
                if (actInfoBean != null) {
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
        // The inventory row never appears for virtual products. Physical products show it only
        // when store_count is non-empty; for example, "12" is shown as "12件".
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
        // The coupon row appears only when coupon tags exist. In that case the coupon starts
        // selected, and the icon, the labels and the SKU dialog flag must all agree. Without tags,
        // the dialog is told no coupon is selected.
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


            // Normal products show the coupon price from yh_price. Other activity types use
            // con_price from act_info for the buy and snap-up labels, but still use yh_price for
            // the group-buy and bargain alone-purchase labels.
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
                // This uses the same split as the snap-up price: "12.80" becomes "12" and ".80". A
                // null yh_price leaves both views unchanged.
                String snapUp = smallBData.getYh_price();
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
                // Without act_info, non-normal products keep whatever coupon labels the layout or
                // an earlier call left.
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
            // The selected state of the icon is the toggle state read by the click listener below.
            // It starts as selected to match the setIsSelectCoupon(true) call after the listener.
            mIvSmallBInfoCouponSelect.setSelected(true);
            mIvSmallBInfoCouponSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Deselecting tells the SKU dialog to drop the coupon. It also hides the
                    // coupon labels and restores the plain buy wording; snap-up ("1") gets its own
                    // wording. The coupon price block slides out over 300 ms. Reselecting reverses
                    // all of this, and the block slides in over 500 ms.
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
                        AnimationUtils.showAndHiddenAnimation(mRlSnapUpCouponPrice, AnimationUtils
                                .AnimationState.STATE_HIDDEN, 300);
                        // When the coupon is deselected, the group-buy alone label returns to the
                        // plain shop price.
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
                        // On reselect, the group-buy alone label is reset only when act_info
                        // exists; otherwise it keeps the shop price.
                        if (smallBData.getAct_info()!= null) {
                            MyTextViewUtils.setCommonText(mTvBuyTogetherAloneShoppingCoupon, "券后\u00A5" + smallBData.getAct_info
                                    ().getCon_price(), "");
                        }
                    }
                }
            });
            // Sets the dialog's initial coupon state to match the selected icon above, so the
            // first tap deselects.
            mDialogProductDetailSkuSelect.setIsSelectCoupon(true);
            L.e("is_select_coupon:" + mDialogProductDetailSkuSelect.getIsSelectCoupon());
        } else {
            viewSmallBInfoReceiveCoupon.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewSmallBInfoReceiveCoupon, View.GONE);
            mRelaSmallBInfoReceiveCoupon.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mRelaSmallBInfoReceiveCoupon, View.GONE);
            mDialogProductDetailSkuSelect.setIsSelectCoupon(false);
        }


        // Clears the partial-refresh flag so the next call does a full build, unless a caller sets
        // it again first.
        isBasicPartRefresh = false;
    }
}
