/*
 * Shows the results of one search as either a paged list of goods or a paged list of brands,
 * chosen by a search type that comes from the launching intent, a sticky EventBus event or a
 * filter tap. Filter choices live in string fields; each change sets the page back to 1 and calls
 * getCommodityData or getBrandData. On page 1 the callbacks fill shared lists and build a fresh
 * adapter; on later pages they append to the same lists. A request-generation counter makes
 * responses to a superseded search get ignored. Drop-down panels and side-filter popups edit the
 * fields, and a scroll listener loads further pages and reports goods exposure to GrowingIO.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.collection.GrowingIO;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.BrandIndustryBean;
import sym.com.cn.businesscat.bean.BrandIndustryTypeBean;
import sym.com.cn.businesscat.bean.BrandListBean;
import sym.com.cn.businesscat.bean.CommodityEntity;
import sym.com.cn.businesscat.bean.CommoditySearchResultBean;
import sym.com.cn.businesscat.ui.adapter.BrandIndustryAdapter;
import sym.com.cn.businesscat.ui.adapter.CommoditySearchResultAdapter;
import sym.com.cn.businesscat.ui.adapter.SearchCriteriaAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.helper.BrandFilterHelper;
import sym.com.cn.businesscat.utils.helper.CommodityFilterHelper;

/**
 * One RecyclerView is shared by both result kinds, and its adapter is swapped between a
 * CommoditySearchResultAdapter and a BrandIndustryAdapter by whichever page-1 response arrives
 * last. Many fields are plain strings sent as request parameters, where an empty string means no
 * filter.
 */
public class SearchResultAct extends BaseActivity {
    private Context mContext;
    private View errorView;
    private LoadingDialogProxy mLoadingDialogProxy;
    private View brandEmptyView;
    private View commodityEmptyView;
    private LinearLayoutManager mLinearLayoutManager;
    private CommoditySearchResultAdapter mCommoditySearchResultAdapter;
    private BrandIndustryAdapter mBrandAdapter;
    private HorizontalScrollView mHSVKeyword;
    private TextView mTvKeyword;
    private View mHSVRemainedPart;
    private TextView mTvComprehensiveTab;
    private ImageView mIvComprehensiveTab;
    private TextView mTvSortTab;
    private ImageView mIvSortTab;
    private TextView mTvPriceTab;
    private ImageView mIvPriceTab;
    private ImageView mBackToTop;
    private RecyclerView mRecyclerView;
    /**
     * The three drop-down panels, always at indexes 0 (comprehensive), 1 (sort) and 2 (price),
     * matching the tab positions passed to showFilterPopup. initFilterContent rebuilds them each
     * time a panel opens or is switched.
     */
    private List<View> popupViews = new ArrayList<>();
    private View mDropdownMask;
    private FrameLayout mDropdownContent;
    /**
     * Intent extra keys read in initData; the voucher, entrance, label and ad values are read only
     * for comprehensive or commodity searches.
     */
    public static final String COMMODITY_SEARCH_ENTRANCE_KEY = "commoditySearchEntrance";
    public static final String COMMODITY_VOUCHER_ID_KEY = "commodityVoucherId";
    public static final String COMMODITY_LABEL_ID_KEY = "commodityLabelId";
    public static final String COMMODITY_AD_ID_KEY = "commodityAdId";

    /**
     * Index of the drop-down panel now open, or -1 when none is. showFilterPopup compares against
     * it to toggle a panel closed, and closePopupMenu sets it back to -1.
     */
    private int currentTabPosition = -1;
    /**
     * The last selected item in each panel, or -1 for none; each is handed to a new
     * SearchCriteriaAdapter so a rebuilt panel shows the current selection. For tab 1 the value
     * also encodes the search type: 0 is the "DIY开店" item (commodity) and 1 the "加盟创业" item
     * (brand).
     */
    private int tab1LastSelectedPos = -1;
    private int tab2LastSelectedPos = -1;
    private int tab3LastSelectedPos = -1;

    /**
     * Values in use are "0" (default), "1" and "2", set by the sort panel; both goods and brand
     * requests send it as "sort".
     */
    private String mSortCriteria = "0";//排序条件
    /**
     * A range such as "10~20" picked in the price panel, or empty for none; only brand requests
     * send it.
     */
    private String mBrandPriceCriteria = "";//价格条件
    /**
     * The price tab cycles this "0" to "1" to "2" and back to "0" on each tap during a goods
     * search; picking a sort item sets it back to "0".
     */
    private String mCommodityPriceSort = "0";//商品价格排序标志 0为默认值，1依据价格升序，2依据价格降序

    //品牌
    private String mBrandSelectedIndustryId = "";
    /**
     * Brand side-filter values as returned by BrandFilterHelper's callback; they are handed back
     * to the helper on the next open so the popup can restore them.
     */
    private String mBrandSelectedIsCertified = "";
    private String mBrandSelectedDirectStore = "";
    private String mBrandSelectedJoinStore = "";
    private String mBrandSelectedSupportLabel = "";
    private String mBrandSelectedJoinArea = "";

    //商品
    private String mCommodityFilterType = "";
    /**
     * Goods side-filter values as returned by CommodityFilterHelper's callback. The third-level
     * category can also come from an intent extra or from a recommend-label event when there is no
     * keyword.
     */
    private String mCommodityPriceInterval = "";
    private String mCommodityCategoryId = "";
    private String mCommoditySpecificationIds = "";
    private String mCommodityTwoLevelCategoryId = "";
    private String mCommodityThreeLevelCategoryId = "";
    public static final String THREE_LEVEL_CATEGORY_KEY = "threeLevelCategory";
    /**
     * Set from intent extras and sent as coupon_id, search_type, label_id and mod_id; the entrance
     * value falls back to "0" when its extra is empty.
     */
    private String mCommodityVoucherId = "";
    private String mCommoditySearchEntrance = "0";
    private String mCommodityLabelId = "";
    private String mCommodityAdId = "";

    /**
     * Filter options from the latest page-1 goods response and from the industry request, given to
     * the side-filter popups as their choices.
     */
    private List<CommoditySearchResultBean.CommoditySearchResultEntity.CategoryEntity> mCommodityCategoryEntities = new ArrayList<>();
    private List<String> mPriceIntervals = new ArrayList<>();
    private List<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean> mSpecificationBeans = new ArrayList<>();
    private List<BrandIndustryTypeBean.IndustryEntity> mBrandIndustryEntities = new ArrayList<>();

    public static final String SEARCH_TYPE_KEY = "searchType";
    /**
     * Holds one of the three SEARCH_TYPE constants. Brand runs getBrandData; comprehensive and
     * commodity both run getCommodityData and differ only in choice_type ("0" or "1") and the
     * tab-1 preselection.
     */
    private String mSearchType = "comprehensive";
    public static final String SEARCH_TYPE_COMMODITY = "commodity";
    public static final String SEARCH_TYPE_BRAND = "brand";
    public static final String SEARCH_TYPE_COMPREHENSIVE = "comprehensive";

    public static final String KEYWORD_KEY = "keyword";
    /**
     * Stays unchanged by initVariables, so an intent or event without a keyword keeps the previous
     * one.
     */
    private String mKeyword = "";

    /**
     * The adapters are built over these same list objects, so later pages are appended in place
     * instead of being passed to the adapter again.
     */
    private List<CommodityEntity> mGoodsEntities = new ArrayList<>();
    private List<BrandIndustryBean.BIndustryEntity.BrandEntity> mBrandListEntities = new ArrayList<>();

    /**
     * Next page to request. It advances only after a non-empty response is shown, and every new
     * search sets it back to 1.
     */
    private int mPageIndex = 1;
    /**
     * Bumped each time a page-1 request is sent; a response whose value no longer matches belongs
     * to an older search and is dropped.
     */
    private int mRequestGeneration;
    /**
     * Number of header rows in front of the goods in the goods adapter (0 or 1).
     */
    private int mGoodsHeaderCount;
    /**
     * Set by the scroll listener once it requests the next page and cleared when that response or
     * error is handled, so a second idle-at-bottom event cannot start a duplicate load.
     */
    private boolean isLoading;
    /**
     * Becomes true only when page 1 brings at least 10 goods or 5 brands, and false again when a
     * later page returns code 411.
     */
    private boolean isCanLoadMore;

    private GrowingIO mGrowingInstance;         // gio统计
    private JSONObject jsonObjectGio;           // gio json数据
    /**
     * Sent as search_result_var in the act_search event. It changes only on a non-empty page 1 or
     * a page-1 code 411, and otherwise keeps its last value.
     */
    private String isData = "无";                // 是否有搜索结果
    /**
     * Goods ids already reported as shown; only setGio adds to it and initVariables does not clear
     * it, so each id is reported at most once per activity instance.
     */
    private ArrayList<String> exposureVideoId;  // 用于判断重复曝光

    /**
     * Builds the loading dialog and GrowingIO handle, prepares the shared event JSON, then runs
     * views before data, because initData writes to mTvKeyword and mIvPriceTab and starts the
     * first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        mContext = SearchResultAct.this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        mGrowingInstance = GrowingIO.getInstance();

        // gio 集成sdk
        exposureVideoId = new ArrayList<>();
        // This object is reused by both search callbacks' onFinish, which overwrite
        // search_keyword_var and search_result_var on it; origin_var is set once here.
        jsonObjectGio = new JSONObject();
        try {
            jsonObjectGio.put("origin_var", "home_search");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // initView must come before initData, or the keyword label and price-tab icon would still
        // be null when initData sets them.
        initStatusBar();
        initView();
        initData(getIntent());
    }

    /**
     * Runs when a new intent reaches this existing instance. initData overwrites only the fields
     * whose extras are present, so all filter state is reset first and any open drop-down is
     * closed before the new search starts.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initVariables();
        closePopupMenu();
        initData(intent);
    }

    /**
     * Reads keyword and search type from the intent, fires one search request plus the industry
     * request, and updates the keyword label and tab visuals. Example: an intent with searchType
     * "brand" calls getBrandData, sets a grey down arrow on the price tab and preselects item 1 in
     * the comprehensive panel.
     */
    private void initData(Intent intent) {
        String keyword = intent.getStringExtra(KEYWORD_KEY);
        // A missing keyword extra keeps the current keyword; an empty-string extra replaces it and
        // hides the label below.
        if (keyword != null) {
            mKeyword = keyword;
        }

        String searchType = intent.getStringExtra(SEARCH_TYPE_KEY);
        if (searchType != null && !searchType.isEmpty()) {
            mSearchType = searchType;
        }

        if (mSearchType.equals(SEARCH_TYPE_BRAND)) {
            getBrandData();
        } else if (mSearchType.equals(SEARCH_TYPE_COMPREHENSIVE) || mSearchType.equals(SEARCH_TYPE_COMMODITY)) {
            // The commodity-only extras are read here, so a brand intent leaves them at the
            // defaults set by initVariables or field initialisation.
            String threeLevelCategory = intent.getStringExtra(THREE_LEVEL_CATEGORY_KEY);
            if (threeLevelCategory != null && !threeLevelCategory.isEmpty()) {
                mCommodityThreeLevelCategoryId = threeLevelCategory;
            }
            String commodityVoucherId = intent.getStringExtra(COMMODITY_VOUCHER_ID_KEY);
            if (commodityVoucherId != null && !commodityVoucherId.isEmpty()) {
                mCommodityVoucherId = commodityVoucherId;
            }
            String commoditySearchEntrance = intent.getStringExtra(COMMODITY_SEARCH_ENTRANCE_KEY);
            if (!TextUtils.isEmpty(commoditySearchEntrance)) {
                mCommoditySearchEntrance = commoditySearchEntrance;
            }
            String labelId = intent.getStringExtra(COMMODITY_LABEL_ID_KEY);
            if (!TextUtils.isEmpty(labelId)) {
                mCommodityLabelId = labelId;
            }
            String adId = intent.getStringExtra(COMMODITY_AD_ID_KEY);
            if (!TextUtils.isEmpty(adId)) {
                mCommodityAdId = adId;
            }
            getCommodityData();
        }
        // The industry list is loaded whatever the search type, so the brand side filter has its
        // options if the user switches to brand results later.
        getIndustryType();

        // An empty keyword hides the label entirely, leaving only the remainder area to tap.
        if (mKeyword.isEmpty()) {
            mTvKeyword.setText("");
            mTvKeyword.setVisibility(View.GONE);
        } else {
            mTvKeyword.setText(mKeyword);
            mTvKeyword.setVisibility(View.VISIBLE);
        }

        // Tab-1 preselection follows the panel order: commodity maps to item 0 and brand to item
        // 1, while comprehensive selects nothing. The brand case shows a dropdown arrow because
        // its price tab opens a panel, whereas goods searches use it as a sort toggle.
        switch (mSearchType) {
            case SEARCH_TYPE_COMPREHENSIVE:
                mIvPriceTab.setImageResource(R.drawable.search_result_up_down_arrow);
                tab1LastSelectedPos = -1;
                break;
            case SEARCH_TYPE_COMMODITY:
                mIvPriceTab.setImageResource(R.drawable.search_result_up_down_arrow);
                tab1LastSelectedPos = 0;
                break;
            case SEARCH_TYPE_BRAND:
                mIvPriceTab.setImageResource(R.drawable.search_result_down_grey_arrow);
                tab1LastSelectedPos = 1;
                break;

        }
    }

    /**
     * Returns every filter, paging and tab-selection field to its default. It leaves mKeyword,
     * mSearchType, the request generation, the result lists and the adapters untouched, so callers
     * set the search type afterwards as needed.
     */
    private void initVariables() {
        mSortCriteria = "0";
        mBrandPriceCriteria = "";
        mCommodityPriceSort = "0";
        currentTabPosition = -1;
        tab1LastSelectedPos = -1;
        tab2LastSelectedPos = -1;
        tab3LastSelectedPos = -1;
        mBrandSelectedIndustryId = "";
        mBrandSelectedIsCertified = "";
        mBrandSelectedDirectStore = "";
        mBrandSelectedJoinStore = "";
        mBrandSelectedSupportLabel = "";
        mBrandSelectedSupportLabel = "";
        mBrandSelectedJoinArea = "";
        mCommodityCategoryEntities.clear();
        mPriceIntervals.clear();
        mSpecificationBeans.clear();
        mCommodityFilterType = "";
        mCommodityPriceInterval = "";
        mCommodityCategoryId = "";
        mCommoditySpecificationIds = "";
        mCommodityTwoLevelCategoryId = "";
        mCommodityThreeLevelCategoryId = "";
        mCommodityVoucherId = "";
        mCommoditySearchEntrance = "0";
        mCommodityLabelId = "";
        mCommodityAdId = "";
        mPageIndex = 1;
        isLoading = false;
        isCanLoadMore = false;
    }

    /**
     * Sizes the spacer view at the top to the notch height when a notch is reported, taking the
     * second element of getNotchSize, and otherwise to the status bar height.
     */
    private void initStatusBar() {
        View statusBarView = findViewById(R.id.status_bar_search_result_act);
        int statusBarHeight;
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            statusBarHeight = notchSize[1];
            statusBarView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        } else {
            statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            statusBarView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        // mImmersionBar is an inherited field; dark status-bar text is switched on after the
        // spacer is sized.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * All clickable views share one SearchResultClickListener, so the 500 ms double-click guard
     * applies to every tab and button. The shopping-cart icon uses its own listener and skips that
     * guard.
     */
    private void initView() {
        SearchResultClickListener listener = new SearchResultClickListener();
        findViewById(R.id.iv_left_arrow_search_result_act).setOnClickListener(listener);
        mHSVKeyword = (HorizontalScrollView) findViewById(R.id.horizontal_sv_keyword_search_result_act);
        mTvKeyword = (TextView) findViewById(R.id.tv_keyword_search_result_act);
        // Tapping the keyword text itself opens the search page with an empty keyword, while
        // tapping the area after it opens the page with the current keyword; both pass the current
        // search type.
        mTvKeyword.setOnClickListener(listener);
        mHSVRemainedPart = findViewById(R.id.keyword_remained_part_search_result_act);
        mHSVRemainedPart.setOnClickListener(listener);

        mTvComprehensiveTab = (TextView) findViewById(R.id.tv_comprehensive_filter_search_result_act);
        mIvComprehensiveTab = (ImageView) findViewById(R.id.iv_comprehensive_filter_search_result_act);
        mTvSortTab = (TextView) findViewById(R.id.tv_sort_filter_search_result_act);
        mIvSortTab = (ImageView) findViewById(R.id.iv_sort_filter_search_result_act);
        mTvPriceTab = (TextView) findViewById(R.id.tv_price_filter_search_result_act);
        mIvPriceTab = (ImageView) findViewById(R.id.iv_price_filter_search_result_act);
        findViewById(R.id.ll_container_comprehensive_filter_search_result_act).setOnClickListener(listener);
        findViewById(R.id.ll_container_sort_filter_search_result_act).setOnClickListener(listener);
        findViewById(R.id.ll_container_price_filter_search_result_act).setOnClickListener(listener);
        findViewById(R.id.ll_container_sideSlip_menu_filter_search_result_act).setOnClickListener(listener);
        mDropdownContent = (FrameLayout) findViewById(R.id.container_dropdown_content_search_result_act);
        mDropdownMask = findViewById(R.id.mask_view_dropdown_search_result_act);
        mDropdownMask.setOnClickListener(listener);

        commodityEmptyView = findViewById(R.id.empty_commodity_view_search_result_act);
        brandEmptyView = findViewById(R.id.empty_brand_view_search_result_act);
        errorView = findViewById(R.id.error_view_search_result_act);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_search_result_act);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnScrollListener(new SearchOnScrollListener());

        mBackToTop = (ImageView) findViewById(R.id.floating_action_btn_search_result_act);
        mBackToTop.setOnClickListener(listener);
        // 查看购物车
        findViewById(R.id.iv_shopping_car_search_result).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ShoppingCarActivity.class));
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // 关键词后剩余部分的宽度
            int length = mHSVKeyword.getMeasuredWidth() - mTvKeyword.getMeasuredWidth();
            // The spacer fills whatever width the keyword leaves in the scroll view; for example,
            // a 600 px scroll view with a 450 px keyword gives a 150 px spacer. A keyword at least
            // as wide as the view gives zero or less, and 180 px is used instead.
            if (length <= 0) {
                length = 180;
            }
            mHSVRemainedPart.setLayoutParams(new LinearLayout.LayoutParams(length, LinearLayout.LayoutParams.MATCH_PARENT));

            //新建Handler及延迟执行
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Run 100 ms later so the scroll to the right edge happens after the re-layout
                    // requested by setLayoutParams, leaving the end of a long keyword and the
                    // spacer in view.
                    mHSVKeyword.fullScroll(View.FOCUS_RIGHT);
                }
            }, 100);
            L.e("关键词滚动处理");
        }
    }

    /**
     * Sends one goods search with every current filter field. Page 1 replaces the list and
     * rebuilds the adapter, while later pages append. The result, empty state, error view and load
     * status are all settled in the callbacks below.
     */
    private void getCommodityData() {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String date = DataTool.getYMDMS(System.currentTimeMillis());
        // Comprehensive searches use the same goods request and differ only in choice_type "0"
        // instead of "1".
        String choiceTypeValue = mSearchType.equals(SEARCH_TYPE_COMMODITY) ? "1" : "0";
        L.e("商品搜索请求参数" + "->" + "keyword=" + mKeyword + "choice_type=" + choiceTypeValue + "sort=" + mSortCriteria + "money_sort=" + mCommodityPriceSort + "screen_type=" + mCommodityFilterType + "money=" + mCommodityPriceInterval +
                "cat_id=" + mCommodityCategoryId + "cat_id2=" + mCommodityTwoLevelCategoryId + "cat_id3=" + mCommodityThreeLevelCategoryId + "spec_item_id=" + mCommoditySpecificationIds + "page=" + mPageIndex);
        // Only a page-1 request starts a new generation, so next-page requests share the current
        // one; starting a new search therefore also invalidates any next-page request still in
        // flight.
        if (mPageIndex == 1) {
            mRequestGeneration++;
        }
        // Each callback compares this captured value with the field and returns early when they
        // differ, so a response to a replaced search cannot overwrite newer results.
        final int generation = mRequestGeneration;
        // Requests are signed by EncryptTool.encryptMD5ToString over the submit time, "1" and the
        // transaction id, keyed by AppApi.SECRET_KEY; the same time string goes in submittime.
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.COMMODITY_SEARCH_RELATED)
                .params("type", "1")
                .params("token", token)
                .params("submittime", date)
                .params("signature", EncryptTool.encryptMD5ToString(date + "1" + AppApi.COMMODITY_SEARCH_RELATED, AppApi.SECRET_KEY))
                .params("keyword", mKeyword)
                .params("choice_type", choiceTypeValue)
                .params("sort", mSortCriteria)//1.综合，2.新品优先
                .params("money_sort", mCommodityPriceSort)//1依据价格升序，2依据价格降序
                .params("screen_type", mCommodityFilterType)
                .params("money", mCommodityPriceInterval)
                .params("cat_id", mCommodityCategoryId)//一级类目
                .params("cat_id2", mCommodityTwoLevelCategoryId)//二级类目
                .params("cat_id3", mCommodityThreeLevelCategoryId)//三级类目
                .params("spec_item_id", mCommoditySpecificationIds)
                .params("coupon_id", mCommodityVoucherId)
                .params("search_type", mCommoditySearchEntrance)
                .params("label_id", mCommodityLabelId)              // 搜索页标签ID
                .params("mod_id", mCommodityAdId)                   // 搜索页广告模块ID
                .params("page", mPageIndex)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (generation != mRequestGeneration) return;
                        L.e("搜索结果页商品列表" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String respMessage = jsonObject.optString("resmsg");
                            // Only respcode "000" counts as success; any other code, along with
                            // its resmsg, is handed to doWithoutCommodityData.
                            if ("000".equals(respCode)) {
                                CommoditySearchResultBean bean = JsonToObjectUtils.json2CommoditySearchResult(response.body());
                                if (bean != null) {
                                    CommoditySearchResultBean.CommoditySearchResultEntity data = bean.getData();
                                    if (data != null) {
                                        List<CommodityEntity> goodsEntities = data.getGoods_list();
                                        // Page 1 clears and refills the list before
                                        // setCommodityData builds the adapter over it. The filter
                                        // options are refreshed even when no goods came back.
                                        if (mPageIndex == 1) {
                                            if (goodsEntities != null && goodsEntities.size() > 0) {
                                                mGoodsEntities.clear();
                                                mGoodsEntities.addAll(goodsEntities);
                                                setCommodityData(data);
                                                isData = "有";
                                            } else {
                                                doWithoutCommodityData("", "");
                                            }
                                            updateCommodityFilterData(data);
                                        } else { //mPageIndex>1
                                            if (goodsEntities != null && goodsEntities.size() > 0) {
                                                // Later pages append to the list the adapter already
                                                // holds, then setMoreCommodityData advances the
                                                // page.
                                                mGoodsEntities.addAll(goodsEntities);
                                                setMoreCommodityData();
                                            } else {
                                                doWithoutCommodityData("", "");
                                            }
                                        }
                                    } else {
                                        doWithoutCommodityData("", "");
                                    }
                                } else {
                                    doWithoutCommodityData("", "");
                                }
                            } else {
                                doWithoutCommodityData(respCode, respMessage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            doWithoutCommodityData("", "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Errors for a superseded search are dropped, just like successful
                        // responses.
                        if (generation != mRequestGeneration) return;
                        // A failed page 1 shows the error view, and its reload button calls
                        // getCommodityData with the page still at 1, which starts a new
                        // generation. A failed later page keeps the list, restores load status 0
                        // and clears isLoading, so scrolling to the bottom again retries the same
                        // page.
                        if (mPageIndex == 1) {
                            mRecyclerView.setVisibility(View.GONE);
                            commodityEmptyView.setVisibility(View.GONE);
                            brandEmptyView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                            errorView.findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getCommodityData();
                                }
                            });
                        } else {
                            isLoading = false;
                            mCommoditySearchResultAdapter.changeLoadStatus(0);
                            ErrorToastProxy.obtainNetError(mContext, "商品");
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and error and reports act_search with the
                        // keyword and the current isData label; it has no generation check and
                        // fires for later pages too.
                        super.onFinish();
                        try {
                            // gio 搜索到结果埋点
                            jsonObjectGio.put("search_keyword_var", mKeyword);
                            jsonObjectGio.put("search_result_var", isData);
                            mGrowingInstance.track("act_search", jsonObjectGio);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 更新商品分类筛选的数据
     */
    private void updateCommodityFilterData(CommoditySearchResultBean.CommoditySearchResultEntity data) {
        // Each option list is replaced only when the response carries a non-empty one; a missing
        // or empty list keeps the options from the previous page-1 response.
        List<String> priceList = data.getPrice_list();
        if (priceList != null && priceList.size() > 0) {
            mPriceIntervals.clear();
            mPriceIntervals.addAll(priceList);
        }
        List<CommoditySearchResultBean.CommoditySearchResultEntity.CategoryEntity> categoryList = data.getCat_list();
        if (categoryList != null && categoryList.size() > 0) {
            mCommodityCategoryEntities.clear();
            mCommodityCategoryEntities.addAll(categoryList);
        }
        List<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean> specList = data.getSpec_list();
        if (specList != null && specList.size() > 0) {
            mSpecificationBeans.clear();
            mSpecificationBeans.addAll(specList);
        }
    }

    /**
     * 搜索无结果
     */
    private void doWithoutCommodityData(String respCode, String respMessage) {
        // Code 411 is the only code that shows the empty view (page 1) or ends paging with load
        // status 2 (later pages). Any other code, including the empty string passed after parse
        // failures, goes to ErrorToastProxy.responseCodeError. On later pages isLoading is cleared
        // first, whichever branch is taken.
        if (mPageIndex == 1) {
            if ("411".equals(respCode)) {
                mRecyclerView.setVisibility(View.GONE);
                brandEmptyView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                commodityEmptyView.setVisibility(View.VISIBLE);
                isData = "无";
            } else {
                ErrorToastProxy.responseCodeError(mContext, respCode, respMessage);
            }
        } else {
            isLoading = false;
            if ("411".equals(respCode)) {
                mCommoditySearchResultAdapter.changeLoadStatus(2);
                isCanLoadMore = false;
            } else {
                ErrorToastProxy.responseCodeError(mContext, respCode, respMessage);
            }
        }
    }

    /**
     * 设置第一页商品数据
     */
    private void setCommodityData(CommoditySearchResultBean.CommoditySearchResultEntity data) {
        // The header is inflated every time but attached only when the coupon description is
        // non-empty, and mGoodsHeaderCount records that choice so setGio can turn adapter
        // positions back into list indexes.
        String couponDes = data.getCoupon_des();
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.search_result_commodity_header, mRecyclerView, false);

        commodityEmptyView.setVisibility(View.GONE);
        brandEmptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mCommoditySearchResultAdapter = new CommoditySearchResultAdapter(mContext, mGoodsEntities, mKeyword);
        mGoodsHeaderCount = TextUtils.isEmpty(couponDes) ? 0 : 1;
        if (!TextUtils.isEmpty(couponDes)) {
            TextView tvHeader = (TextView) headerView.findViewById(R.id.tv_commodity_search_result_header);
            tvHeader.setText(couponDes);
            mCommoditySearchResultAdapter.setHeaderView(headerView);
        }
        mRecyclerView.setAdapter(mCommoditySearchResultAdapter);
        // After page 1 the next request asks for page 2.
        mPageIndex++;
        isLoading = false;
        // Fewer than 10 goods on page 1 is taken to mean there are no more pages: load status 2
        // and paging off. For example, 8 goods stops paging here, while 10 goods lets the scroll
        // listener request page 2.
        if (mGoodsEntities.size() < 10) {
            mCommoditySearchResultAdapter.changeLoadStatus(2);
            isCanLoadMore = false;
        } else {
            isCanLoadMore = true;
        }
    }

    /**
     * Advances to the next page and sets load status 0 after goods are appended; load status 1 was
     * set by the scroll listener when the request started.
     */
    private void setMoreCommodityData() {
        mPageIndex++;
        isLoading = false;
        mCommoditySearchResultAdapter.changeLoadStatus(0);
    }

    /**
     * Sends one brand search with the brand filters and mBrandPriceCriteria. Paging and generation
     * handling match getCommodityData, but the response carries no filter options and the brand
     * list is always the page data.
     */
    private void getBrandData() {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String date = DataTool.getYMDMS(System.currentTimeMillis());
        L.e("品牌搜索请求参数-->keyword=" + mKeyword + "sort=" + mSortCriteria + "money=" + mBrandPriceCriteria + "industry_id=" + mBrandSelectedIndustryId +
                "is_certified=" + mBrandSelectedIsCertified + "total_direct_store=" + mBrandSelectedDirectStore + "join_store=" + mBrandSelectedJoinStore +
                "join_support_tag=" + mBrandSelectedSupportLabel + "join_area=" + mBrandSelectedJoinArea + "page=" + mPageIndex);
        // As with goods, only page 1 starts a new generation, so a brand search also invalidates a
        // goods request still in flight.
        if (mPageIndex == 1) {
            mRequestGeneration++;
        }
        final int generation = mRequestGeneration;
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.BRAND_SEARCH_RELATED)
                .params("type", "1")
                .params("token", token)
                .params("submittime", date)
                .params("signature", EncryptTool.encryptMD5ToString(date + "1" + AppApi.BRAND_SEARCH_RELATED, AppApi.SECRET_KEY))
                .params("keyword", mKeyword)
                .params("sort", mSortCriteria)
                .params("money", mBrandPriceCriteria)
                .params("industry_id", mBrandSelectedIndustryId)
                .params("is_certified", mBrandSelectedIsCertified)
                .params("total_direct_store", mBrandSelectedDirectStore)
                .params("join_store", mBrandSelectedJoinStore)
                .params("join_support_tag", mBrandSelectedSupportLabel)
                .params("join_area", mBrandSelectedJoinArea)
                .params("page", mPageIndex)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (generation != mRequestGeneration) return;
                        L.e("搜索结果页品牌列表" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String respMessage = jsonObject.optString("resmsg");
                            if ("000".equals(respCode)) {
                                BrandListBean bean = JsonToObjectUtils.json2BrandListBean(response.body());
                                if (bean != null) {
                                    List<BrandIndustryBean.BIndustryEntity.BrandEntity> brandEntities = bean.getData();
                                    if (brandEntities != null && brandEntities.size() > 0) {
                                        // A non-empty page 1 replaces the brand list and builds a
                                        // new adapter, while a non-empty later page appends. An
                                        // empty list under "000" is handled like a failure with no
                                        // code.
                                        if (mPageIndex == 1) {
                                            mBrandListEntities.clear();
                                            mBrandListEntities.addAll(brandEntities);
                                            setBrandDefaultData();
                                            isData = "有";
                                        } else {
                                            mBrandListEntities.addAll(brandEntities);
                                            setMoreBrandData();
                                        }
                                    } else {
                                        doWithoutBrandData("", "");
                                    }
                                } else {
                                    doWithoutBrandData("", "");
                                }
                            } else {
                                doWithoutBrandData(respCode, respMessage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            doWithoutBrandData("", "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Same error handling as goods: page 1 shows the error view with a reload
                        // that calls getBrandData, while later pages restore load status 0 so the
                        // next scroll can retry.
                        if (generation != mRequestGeneration) return;
                        if (mPageIndex == 1) {
                            mRecyclerView.setVisibility(View.GONE);
                            commodityEmptyView.setVisibility(View.GONE);
                            brandEmptyView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                            errorView.findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getBrandData();
                                }
                            });
                        } else {
                            isLoading = false;
                            mBrandAdapter.changeLoadStatus(0);
                            ErrorToastProxy.obtainNetError(mContext, "品牌");
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Reports the same act_search event as the goods path, using whatever
                        // isData holds at that point.
                        super.onFinish();
                        try {
                            jsonObjectGio.put("search_keyword_var", mKeyword);
                            jsonObjectGio.put("search_result_var", isData);
                            mGrowingInstance.track("act_search", jsonObjectGio);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same rules as doWithoutCommodityData, applied to the brand empty view and the brand adapter.
     */
    private void doWithoutBrandData(String respCode, String respMessage) {
        if (mPageIndex == 1) {
            if ("411".equals(respCode)) {
                mRecyclerView.setVisibility(View.GONE);
                commodityEmptyView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                brandEmptyView.setVisibility(View.VISIBLE);
                isData = "无";
            } else {
                ErrorToastProxy.responseCodeError(mContext, respCode, respMessage);
            }
        } else {
            isLoading = false;
            if ("411".equals(respCode)) {
                mBrandAdapter.changeLoadStatus(2);
                isCanLoadMore = false;
            } else {
                ErrorToastProxy.responseCodeError(mContext, respCode, respMessage);
            }
        }
    }

    /**
     * Shows the brand list with a new adapter over mBrandListEntities and advances to page 2.
     */
    private void setBrandDefaultData() {
        commodityEmptyView.setVisibility(View.GONE);
        brandEmptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mBrandAdapter = new BrandIndustryAdapter(mContext, mBrandListEntities, false);
        mRecyclerView.setAdapter(mBrandAdapter);
        mPageIndex++;
        isLoading = false;
        // The brand page threshold is 5: for example, 4 brands on page 1 sets load status 2 and
        // turns paging off.
        if (mBrandListEntities.size() < 5) {
            mBrandAdapter.changeLoadStatus(2);
            isCanLoadMore = false;
        } else {
            isCanLoadMore = true;
        }
    }

    /**
     * Appending a brand page mirrors setMoreCommodityData, advancing the page and restoring load
     * status 0.
     */
    private void setMoreBrandData() {
        mPageIndex++;
        isLoading = false;
        mBrandAdapter.changeLoadStatus(0);
    }


    /**
     * Loads the industry types that the brand side filter offers. It is independent of the request
     * generation and only replaces mBrandIndustryEntities with a non-empty list.
     */
    private void getIndustryType() {
        String date = DataTool.getYMDMS(System.currentTimeMillis());
        // Unlike the search requests, this one posts to SYM_SERVICE without the version suffix,
        // sends version 1 and signs only the submit time.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.BRAND_INDUSTRY_TYPE)
                .params("submittime", date)
                .params("version", 1)
                .params("signature", EncryptTool.encryptMD5ToString("" + date, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            // A non-"000" code shows a toast and keeps the current list without
                            // using the cached copy; an empty list, a parse failure or a network
                            // error falls back to it.
                            if ("000".equals(respCode)) {
                                BrandIndustryTypeBean bean = JsonToObjectUtils.json2BrandIndustryTypeBean(response.body());
                                if (bean != null) {
                                    List<BrandIndustryTypeBean.IndustryEntity> industryEntities = bean.getData();
                                    if (industryEntities != null && industryEntities.size() > 0) {
                                        mBrandIndustryEntities.clear();
                                        mBrandIndustryEntities.addAll(industryEntities);
                                    } else {
                                        doWithoutIndustryType();
                                    }
                                } else {
                                    doWithoutIndustryType();
                                }
                            } else {
                                String respMessage = jsonObject.optString("resmsg");
                                ErrorToastProxy.responseCodeError(mContext, respCode, respMessage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            doWithoutIndustryType();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        doWithoutIndustryType();
                    }
                });
    }

    /**
     * Fallback used when the industry request yields nothing usable: it parses the JSON stored
     * under "brandIndustry"/"industryType" in shared preferences and uses it only when that string
     * and its parsed list are non-empty.
     */
    private void doWithoutIndustryType() {
        String industryType = SharedPrefTool.getString(mContext, "brandIndustry", "industryType");
        // With nothing cached, the list keeps whatever it held before.
        if (!industryType.isEmpty()) {
            BrandIndustryTypeBean bean = JsonToObjectUtils.json2BrandIndustryTypeBean(industryType);
            if (bean != null) {
                List<BrandIndustryTypeBean.IndustryEntity> industryEntities = bean.getData();
                if (industryEntities != null && industryEntities.size() > 0) {
                    mBrandIndustryEntities.clear();
                    mBrandIndustryEntities = industryEntities;
                }
            }
        }
    }

    /**
     * Opens the goods side filter with the options gathered from the last page-1 goods response. A
     * fresh copy of the activity layout is inflated only to give the helper a root view.
     */
    private void showCommoditySlideMenu() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_search_result, null);
        CommodityFilterHelper filterHelper = new CommodityFilterHelper();
        filterHelper.setCommodityFilterCallback(new CommodityFilterHelper.CommodityFilterCallback() {
            @Override
            public void onSureCallback(String filterType, String priceInterval, String categoryId, String specificationIds, String twoLevelCategoryId, String threeLevelCategoryId) {
                mCommodityFilterType = filterType;
                mCommodityPriceInterval = priceInterval;
                mCommodityCategoryId = categoryId;
                mCommoditySpecificationIds = specificationIds;
                mCommodityTwoLevelCategoryId = twoLevelCategoryId;
                mCommodityThreeLevelCategoryId = threeLevelCategoryId;
                // Confirming the side filter starts a new goods search from page 1 with the six
                // returned values. It calls getCommodityData directly, so isLoading and
                // isCanLoadMore stay as they are until the response arrives.
                mPageIndex = 1;
                getCommodityData();
            }
        });
        // The option lists are passed as the activity's own list objects, which later page-1
        // responses clear and refill.
        filterHelper.showCommodityFilterPopup(this, mContext, rootView, mKeyword, mPriceIntervals, mCommodityCategoryEntities, mSpecificationBeans);

        L.e("全部分类" + mCommodityCategoryEntities.size() + "商品规格" + mSpecificationBeans.size());
    }

    /**
     * Opens the brand side filter with the industry list and the current selections, so the popup
     * can show what is already applied.
     */
    private void showBrandSlideMenu() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_search_result, null);
        BrandFilterHelper filterHelper = new BrandFilterHelper();
        filterHelper.setFilterCallback(new BrandFilterHelper.BrandFilterCallback() {
            @Override
            public void onSureCallback(String industryId, String isCertified, String directStore, String joinStore, String supportLabel, String joinArea) {
                mBrandSelectedIndustryId = industryId;
                mBrandSelectedIsCertified = isCertified;
                mBrandSelectedDirectStore = directStore;
                mBrandSelectedJoinStore = joinStore;
                mBrandSelectedSupportLabel = supportLabel;
                mBrandSelectedJoinArea = joinArea;
                mPageIndex = 1;
                getBrandData();
            }
        });

        // Confirming calls back with six values that replace the brand filters and restart the
        // brand search at page 1.
        filterHelper.showBrandFilterPopup(this, mContext, rootView, mBrandIndustryEntities, mBrandSelectedIndustryId, mBrandSelectedIsCertified, mBrandSelectedDirectStore,
                mBrandSelectedJoinStore, mBrandSelectedSupportLabel, mBrandSelectedJoinArea);
    }

    /**
     * Single restart point for the drop-down panels, the price tab and recommend-label events. It
     * resets paging and dispatches on mSearchType, and the page-1 response then replaces the list
     * and adapter.
     */
    private void performFilterRequest() {
        mPageIndex = 1;
        isLoading = false;
        isCanLoadMore = false;
        switch (mSearchType) {
            case SEARCH_TYPE_BRAND:
                getBrandData();
                break;
            case SEARCH_TYPE_COMMODITY:
            case SEARCH_TYPE_COMPREHENSIVE:
                getCommodityData();
                break;
        }
    }

    /**
     * The register and unregister hooks are inherited from BaseActivity; this subscribes the
     * activity to the recommend-label event below.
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
     * 搜索页推荐标签（热门分类、热门品牌）点击后，搜索结果页重新加载
     *
     * @param recommendLabelEvent 标签事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRecommendLabelClick(BaseEvents.SearchRecommendLabelEvent recommendLabelEvent) {
        // The event is sticky, so one posted before this activity registered is still delivered on
        // registration.
        String type = recommendLabelEvent.getType();
        String commodityCategoryId = recommendLabelEvent.getCategoryId();

        // Type "1" switches to a goods search by category. With a keyword the id is sent as the
        // first-level category, without one as the third-level category. Type "2" switches to
        // brands and ignores the id, and any other type changes nothing.
        if ("1".equals(type)) {
            initVariables();
            mSearchType = SEARCH_TYPE_COMMODITY;
            // initVariables has just cleared both category fields, so only the one set here is
            // sent.
            if (!mKeyword.isEmpty()) {
                mCommodityCategoryId = commodityCategoryId; //一级类目
            } else {
                mCommodityThreeLevelCategoryId = commodityCategoryId; //三级类目
            }

            performFilterRequest();
        } else if ("2".equals(type)) {
            // The keyword is kept, so the brand search runs on the same keyword with every filter
            // cleared.
            initVariables();
            mSearchType = SEARCH_TYPE_BRAND;
            performFilterRequest();
        }
    }

    /**
     * 设置Gio埋点
     *
     * @param startIndex 开始索引
     * @param endIndex   结束索引
     */
    private void setGio(int startIndex, int endIndex) {
        // Reports each goods item shown in the given adapter position range once. Positions are
        // shifted by the header count. For example, with a coupon header, visible positions 0 to 4
        // map to list indexes -1 to 3, and the header at -1 is skipped. Positions past the list
        // end, such as the load-status footer, are skipped as well.
        if (mGoodsEntities.size() == 0) return;
        for (int index = startIndex; index <= endIndex; index++) {
            int dataIndex = index - mGoodsHeaderCount;
            if (dataIndex >= 0 && dataIndex < mGoodsEntities.size()) {
                String goods_id = mGoodsEntities.get(dataIndex).getGoods_id();
                // Each id is reported once per activity instance because it is recorded before the
                // event is sent.
                if (!exposureVideoId.contains(goods_id)) {
                    L.e("曝光曝光 " + goods_id);
                    exposureVideoId.add(goods_id);
                    try {
                        GrowingIO growingIO = GrowingIO.getInstance();
                        JSONObject jsonObject = new JSONObject();
                        // 来源页面
                        jsonObject.put("origin_var", "home_search");
                        // 内容编号
                        jsonObject.put("result_content_id", goods_id);
                        // 搜索关键词
                        jsonObject.put("search_keyword_var", mKeyword);
                        // 内容类型
                        String type = mGoodsEntities.get(dataIndex).getType();
                        // Type "1" and "2" goods get a content-type value; any other type sends
                        // the event without result_content_type_var.
                        switch (type) {
                            case "1":
                                jsonObject.put("result_content_type_var", "is_tp_product");
                                break;
                            case "2":
                                jsonObject.put("result_content_type_var", "is_tb_product");
                                break;
                        }
                        growingIO.track("act_show_in_search", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 展示筛选项弹窗
     *
     * @param position 弹窗类型
     */
    private void showFilterPopup(int position) {
        // Tapping the tab of the open panel closes it. Any other tab rebuilds all three panels so
        // each adapter starts from the latest selection, then either opens the drop-down (none was
        // open) or swaps in the new panels without the open animation.
        if (currentTabPosition == position) {
            closePopupMenu();
        } else {
            initFilterContent();

            // openPopupMenu adds the panels itself; when a panel is already open, the container is
            // refilled here, because the rebuilt panels replace the old ones.
            if (currentTabPosition == -1) {
                openPopupMenu();
            } else {
                mDropdownContent.removeAllViews();
                for (int i = 0; i < popupViews.size(); i++) {
                    mDropdownContent.addView(popupViews.get(i), i);
                }
            }
            // All three panels are added, but only the tapped one stays visible.
            for (int i = 0; i < popupViews.size(); i++) {
                if (i == position) {
                    popupViews.get(i).setVisibility(View.VISIBLE);
                } else {
                    popupViews.get(i).setVisibility(View.GONE);
                }
            }
            initFilterTab();
            // Tab 2 is highlighted with the same style as a selected brand price tab; the click
            // handler opens panel 2 only for brand searches.
            switch (position) {
                case 0:
                    setFilterTab1Selected();
                    break;
                case 1:
                    setFilterTab2Selected();
                    break;
                case 2:
                    setFilterTab3BrandSelected();
                    break;
            }
            // Stored last, so the next tap on the same tab closes the panel.
            currentTabPosition = position;
        }
    }

    /**
     * Builds the three panels as two-column grids, each wired so that a tap changes the matching
     * fields, restarts the search and closes the drop-down.
     */
    private void initFilterContent() {
        //综合
        popupViews.clear();
        View popupView1 = LayoutInflater.from(mContext).inflate(R.layout.popup_search_result_search_criteria, mDropdownContent, false);
        final RecyclerView recyclerView1 = (RecyclerView) popupView1.findViewById(R.id.rv_popup_search_result_search_criteria);
        recyclerView1.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The comprehensive panel switches the result kind: "DIY开店" selects goods and "加盟创业"
        // selects brands. The labels are matched by text below, so renaming one here needs the
        // same change there.
        final List<String> comprehensiveItems = Arrays.asList("DIY开店", "加盟创业");
        final SearchCriteriaAdapter comprehensiveAdapter = new SearchCriteriaAdapter(mContext, comprehensiveItems, tab1LastSelectedPos);
        comprehensiveAdapter.setOnItemClickCallBack(new SearchCriteriaAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                // Switching the result kind clears every filter first, including sort and price
                // sort. This must come before the new tab-1 position is stored, or initVariables
                // would wipe it.
                initVariables();
                // Tapping the already-selected item deselects it and falls back to the
                // comprehensive search.
                if (view.isSelected()) {
                    comprehensiveAdapter.notifyItemChanged(position, "unSelected");
                    tab1LastSelectedPos = -1;
                    mSearchType = SEARCH_TYPE_COMPREHENSIVE;
                } else {
                    comprehensiveAdapter.notifyItemChanged(tab1LastSelectedPos, "unSelected");
                    comprehensiveAdapter.notifyItemChanged(position, "selected");
                    tab1LastSelectedPos = position;
                    String name = comprehensiveItems.get(position);
                    if ("DIY开店".equals(name)) {
                        mSearchType = SEARCH_TYPE_COMMODITY;
                    } else if ("加盟创业".equals(name)) {
                        mSearchType = SEARCH_TYPE_BRAND;
                    }
                }
                performFilterRequest();
                closePopupMenu();
            }
        });
        recyclerView1.setAdapter(comprehensiveAdapter);
        popupViews.add(0, popupView1);


        //排序
        View popupView2 = LayoutInflater.from(mContext).inflate(R.layout.popup_search_result_search_criteria, mDropdownContent, false);
        RecyclerView recyclerView2 = (RecyclerView) popupView2.findViewById(R.id.rv_popup_search_result_search_criteria);
        recyclerView2.setLayoutManager(new GridLayoutManager(mContext, 2));
        // "综合排序" sends sort "1" and "新品优先" sends sort "2", and deselecting sends "0".
        final List<String> sortItems = Arrays.asList("综合排序", "新品优先");
        final SearchCriteriaAdapter sortAdapter = new SearchCriteriaAdapter(mContext, sortItems, tab2LastSelectedPos);
        sortAdapter.setOnItemClickCallBack(new SearchCriteriaAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.isSelected()) {
                    sortAdapter.notifyItemChanged(position, "unSelected");
                    tab2LastSelectedPos = -1;
                    mSortCriteria = "0";
                } else {
                    sortAdapter.notifyItemChanged(tab2LastSelectedPos, "unSelected");
                    sortAdapter.notifyItemChanged(position, "selected");
                    tab2LastSelectedPos = position;
                    String name = sortItems.get(position);
                    switch (name) {
                        case "综合排序":
                            mSortCriteria = "1";
                            break;
                        case "新品优先":
                            mSortCriteria = "2";
                            break;
                    }
                    // For goods searches a sort choice clears the price-order toggle and its
                    // arrow, so sort and price order are never sent together. The price-tab
                    // handler does the reverse.
                    if (mSearchType.equals(SEARCH_TYPE_COMMODITY) || mSearchType.equals(SEARCH_TYPE_COMPREHENSIVE)) {
                        mCommodityPriceSort = "0";
                        setFilterTab3CommodityDisorder();
                    }
                }
                performFilterRequest();
                closePopupMenu();
            }
        });
        recyclerView2.setAdapter(sortAdapter);
        popupViews.add(1, popupView2);

        //价格
        View popupView3 = LayoutInflater.from(mContext).inflate(R.layout.popup_search_result_search_criteria, mDropdownContent, false);
        RecyclerView recyclerView3 = (RecyclerView) popupView3.findViewById(R.id.rv_popup_search_result_search_criteria);
        recyclerView3.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Only brand searches open this panel; each label maps to a range string in the label's
        // own unit, sent as money.
        final List<String> priceItems = Arrays.asList("1万以下", "1-10万", "10-20万", "20-50万", "50-100万", "100万以上");
        final SearchCriteriaAdapter priceAdapter = new SearchCriteriaAdapter(mContext, priceItems, tab3LastSelectedPos);
        priceAdapter.setOnItemClickCallBack(new SearchCriteriaAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.isSelected()) {
                    priceAdapter.notifyItemChanged(position, "unSelected");
                    tab3LastSelectedPos = -1;
                    mBrandPriceCriteria = "";
                } else {
                    priceAdapter.notifyItemChanged(tab3LastSelectedPos, "unSelected");
                    priceAdapter.notifyItemChanged(position, "selected");
                    tab3LastSelectedPos = position;
                    String name = priceItems.get(position);
                    // For example "10-20万" becomes "10~20", and the open-ended "100万以上" becomes
                    // "100~99999".
                    switch (name) {
                        case "1万以下":
                            mBrandPriceCriteria = "0~1";
                            break;
                        case "1-10万":
                            mBrandPriceCriteria = "1~10";
                            break;
                        case "10-20万":
                            mBrandPriceCriteria = "10~20";
                            break;
                        case "20-50万":
                            mBrandPriceCriteria = "20~50";
                            break;
                        case "50-100万":
                            mBrandPriceCriteria = "50~100";
                            break;
                        case "100万以上":
                            mBrandPriceCriteria = "100~99999";
                            break;
                    }
                }
                // For goods searches, changing this value is sent nowhere, since only getBrandData
                // reads mBrandPriceCriteria.
                performFilterRequest();
                closePopupMenu();
            }
        });
        recyclerView3.setAdapter(priceAdapter);
        popupViews.add(2, popupView3);
    }

    /**
     * Resets all three tabs to their idle look. Tab 3 instead shows the current goods price order,
     * so the price arrow survives closing the drop-down.
     */
    private void initFilterTab() {
        setFilterTab1Unselected();
        setFilterTab2Unselected();
        initFilterTab3();
    }

    private void initFilterTab3() {
        if (mSearchType.equals(SEARCH_TYPE_BRAND)) {
            setFilterTab3BrandUnselected();
        } else if (mSearchType.equals(SEARCH_TYPE_COMMODITY) || mSearchType.equals(SEARCH_TYPE_COMPREHENSIVE)) {
            // For example, a price sort of "2" keeps the red down arrow even while another tab's
            // panel is highlighted.
            if ("0".equals(mCommodityPriceSort)) {
                setFilterTab3CommodityDisorder();
            } else if ("1".equals(mCommodityPriceSort)) {
                setFilterTab3CommodityAscending();
            } else if ("2".equals(mCommodityPriceSort)) {
                setFilterTab3CommodityDescending();
            }
        }
    }

    private void setFilterTab1Selected() {
        setFilterTabRes(mTvComprehensiveTab, mIvComprehensiveTab, R.color.color_e60012, R.drawable.search_result_up_red_arrow);
    }

    private void setFilterTab1Unselected() {
        setFilterTabRes(mTvComprehensiveTab, mIvComprehensiveTab, R.color.title_color2, R.drawable.search_result_down_grey_arrow);
    }

    private void setFilterTab2Selected() {
        setFilterTabRes(mTvSortTab, mIvSortTab, R.color.color_e60012, R.drawable.search_result_up_red_arrow);
    }

    private void setFilterTab2Unselected() {
        setFilterTabRes(mTvSortTab, mIvSortTab, R.color.title_color2, R.drawable.search_result_down_grey_arrow);
    }

    /**
     * Tab 3 has two roles: a dropdown tab for brand searches (selected or unselected) and a
     * three-state price-order toggle for goods searches (no order, ascending or descending), each
     * with its own color and arrow.
     */
    private void setFilterTab3BrandSelected() {
        setFilterTabRes(mTvPriceTab, mIvPriceTab, R.color.color_e60012, R.drawable.search_result_up_red_arrow);
    }

    private void setFilterTab3BrandUnselected() {
        setFilterTabRes(mTvPriceTab, mIvPriceTab, R.color.title_color2, R.drawable.search_result_down_grey_arrow);
    }

    private void setFilterTab3CommodityDisorder() {
        setFilterTabRes(mTvPriceTab, mIvPriceTab, R.color.title_color2, R.drawable.search_result_up_down_arrow);
    }

    private void setFilterTab3CommodityAscending() {
        setFilterTabRes(mTvPriceTab, mIvPriceTab, R.color.color_e60012, R.drawable.search_result_up_red_arrow);
    }

    private void setFilterTab3CommodityDescending() {
        setFilterTabRes(mTvPriceTab, mIvPriceTab, R.color.color_e60012, R.drawable.search_result_down_red_arrow);
    }

    /**
     * Every tab look is a text color plus an arrow drawable, both resolved through ContextCompat.
     */
    private void setFilterTabRes(TextView tv, ImageView iv, int colorRes, int drawableRes) {
        tv.setTextColor(ContextCompat.getColor(mContext, colorRes));
        iv.setImageDrawable(ContextCompat.getDrawable(mContext, drawableRes));
    }

    /**
     * The tab visuals are reset even when the drop-down is already closed. The slide-out, hiding,
     * clearing and resetting of currentTabPosition happen only when it is visible.
     */
    private void closePopupMenu() {
        initFilterTab();

        // The container is emptied after hiding, so the next open starts from freshly built
        // panels.
        if (mDropdownContent.getVisibility() == View.VISIBLE) {
            mDropdownContent.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_from_top));
            mDropdownContent.setVisibility(View.GONE);
            mDropdownMask.setVisibility(View.GONE);
            currentTabPosition = -1;
            mDropdownContent.removeAllViews();
        }
    }

    private void openPopupMenu() {
        // Panels are added by index so that child order matches the tab positions used by
        // showFilterPopup.
        mDropdownContent.removeAllViews();
        for (int i = 0; i < popupViews.size(); i++) {
            mDropdownContent.addView(popupViews.get(i), i);
        }

        mDropdownContent.setVisibility(View.VISIBLE);
        mDropdownContent.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_top));
        mDropdownMask.setVisibility(View.VISIBLE);
        mDropdownMask.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dropdown_mask_in));
    }

    class SearchResultClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Repeated taps on the same view id within 500 ms are ignored.
            if (ButtonUtils.isFastDoubleClick(v.getId(), 500L))
                return;

            switch (v.getId()) {
                case R.id.iv_left_arrow_search_result_act:
                    finish();
                    break;
                // The keyword text starts a new search with an empty keyword, while the area after
                // it lets the user edit the current one.
                case R.id.tv_keyword_search_result_act:
                    Intent intent1 = new Intent(mContext, SearchPageAct.class);
                    intent1.putExtra(KEYWORD_KEY, "");
                    intent1.putExtra(SEARCH_TYPE_KEY, mSearchType);
                    startActivity(intent1);
                    break;
                case R.id.keyword_remained_part_search_result_act:
                    Intent intent = new Intent(mContext, SearchPageAct.class);
                    intent.putExtra(KEYWORD_KEY, mKeyword);
                    intent.putExtra(SEARCH_TYPE_KEY, mSearchType);
                    startActivity(intent);
                    break;
                case R.id.ll_container_comprehensive_filter_search_result_act:
                    showFilterPopup(0);
                    break;
                case R.id.ll_container_sort_filter_search_result_act:
                    showFilterPopup(1);
                    break;
                case R.id.ll_container_price_filter_search_result_act:
                    // For brands the price tab opens panel 2. For goods it closes any panel and
                    // steps the price order "0" to "1" to "2" to "0", updating the arrow, then
                    // clears the sort choice so only one ordering is sent before restarting the
                    // search.
                    if (mSearchType.equals(SEARCH_TYPE_BRAND)) {
                        showFilterPopup(2);
                    } else if (mSearchType.equals(SEARCH_TYPE_COMMODITY) || mSearchType.equals(SEARCH_TYPE_COMPREHENSIVE)) {
                        closePopupMenu();
                        if ("0".equals(mCommodityPriceSort)) {
                            setFilterTab3CommodityAscending();
                            mCommodityPriceSort = "1";
                        } else if ("1".equals(mCommodityPriceSort)) {
                            setFilterTab3CommodityDescending();
                            mCommodityPriceSort = "2";
                        } else if ("2".equals(mCommodityPriceSort)) {
                            setFilterTab3CommodityDisorder();
                            mCommodityPriceSort = "0";
                        }
                        // The sort panel's selection index is cleared as well, so the next rebuilt
                        // sort panel shows nothing selected.
                        mSortCriteria = "0";
                        tab2LastSelectedPos = -1;
                        performFilterRequest();
                    }
                    break;
                // The drop-down is closed first, so its panel and the side-filter popup are not
                // shown together.
                case R.id.ll_container_sideSlip_menu_filter_search_result_act:
                    closePopupMenu();
                    if (mSearchType.equals(SEARCH_TYPE_BRAND)) {
                        showBrandSlideMenu();
                    } else if (mSearchType.equals(SEARCH_TYPE_COMMODITY) || mSearchType.equals(SEARCH_TYPE_COMPREHENSIVE)) {
                        showCommoditySlideMenu();
                    }
                    break;
                case R.id.mask_view_dropdown_search_result_act:
                    closePopupMenu();
                    break;
                // Scrolls straight to the first position, which is the coupon header when there is
                // one.
                case R.id.floating_action_btn_search_result_act:
                    mRecyclerView.scrollToPosition(0);
                    break;
            }
        }
    }


    /**
     * Triggers loading of the next page and reports goods exposure whenever the scroll state
     * changes; onScrolled controls the back-to-top button.
     */
    class SearchOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The list counts as at the bottom when it can no longer scroll down.
            boolean isBottom = !recyclerView.canScrollVertically(1);
            // The next page loads only when scrolling has stopped at the bottom, no load is
            // pending and the last response allowed more pages.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom && !isLoading && isCanLoadMore) {
                if (mSearchType.equals(SEARCH_TYPE_BRAND)) {
                    getBrandData();
                    mBrandAdapter.changeLoadStatus(1);
                } else if (mSearchType.equals(SEARCH_TYPE_COMMODITY) || mSearchType.equals(SEARCH_TYPE_COMPREHENSIVE)) {
                    getCommodityData();
                    mCommoditySearchResultAdapter.changeLoadStatus(1);
                }
                // Marked after the request is sent; its callback is handled later and clears this
                // flag again.
                isLoading = true;
                L.e("触发加载更多");
            }

            // Exposure is reported for every visible row on each state change, not just when idle;
            // the exposed-id list keeps repeats out, and brand searches report nothing.
            int endIndex = mLinearLayoutManager.findLastVisibleItemPosition();
            int startIndex = mLinearLayoutManager.findFirstVisibleItemPosition();
            if (mSearchType.equals(SEARCH_TYPE_COMPREHENSIVE) || mSearchType.equals(SEARCH_TYPE_COMMODITY)) {
                setGio(startIndex, endIndex);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The button appears once the last visible position passes 30 and hides again below
            // 30; at exactly 30 it keeps its current state, which stops it flickering at the
            // boundary.
            int dragItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
            boolean canShowBackToTop = mBackToTop.getVisibility() != View.VISIBLE;
            // The canShowBackToTop flag is true while the button is hidden, so each branch changes
            // visibility only when that state is changing.
            if (dragItemPosition > 30 && canShowBackToTop) {
                mBackToTop.setVisibility(View.VISIBLE);
            } else if (dragItemPosition < 30 && !canShowBackToTop) {
                mBackToTop.setVisibility(View.GONE);
            }
        }
    }
}
