/*
 * Shows a pageable list of brands for one industry, loaded from a signed form POST and filtered by
 * the public filter fields, with an optional advert header above the list. initData reads the
 * arguments and asks for page 1. Pull-to-refresh, the reload and reset buttons, and scrolling to
 * the bottom all call getIndustryData again. Its callback routes each reply to setDefaultData (new
 * first page), setMoreData (appended page) or doWithoutBrandData (empty or refused reply). The
 * callbacks share mPageIndex, isLoading, isCanLoadMore and mFirstPageRequests, and they use views
 * found in initView, so initView must have run before any reply arrives.
 */
package sym.com.cn.businesscat.ui.brand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.BrandIndustryBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.ui.adapter.BrandIndustryAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;

public class BrandIndustryFrag extends BaseFragment {
    private Context mContext;
    private BrandIndustryAdapter mBrandAdapter;
    private BetterRecyclerView mRecyclerView;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private View mErrorView;
    private View mHeaderView;
    private TextView mReloadBtn;
    private LinearLayout mLlResetFilter;
    private TextView mTvResetFilter;

    /**
     * Backing list handed to each new adapter; a page-1 reply clears and refills it, and a
     * later-page reply appends to it in place.
     */
    private List<BrandIndustryBean.BIndustryEntity.BrandEntity> mBrandEntities = new ArrayList<>();
    private List<BrandIndustryBean.BIndustryEntity.AdvEntity> mAdvEntities = new ArrayList<>();
    private MyScrollListener mScrollListener;

    /**
     * True from the moment a load-more request is sent until its reply is handled; while true, the
     * scroll listener starts no second load-more.
     */
    private boolean isLoading;
    /**
     * Enabled by setDefaultData when page 1 has at least 5 brands, and cleared when page 1 is
     * short or a later page returns "411".
     */
    private boolean isCanLoadMore;
    /**
     * Next page to request: getIndustryData sets it to the requested page, and a handled page then
     * bumps it, so after page 1 is shown it holds 2.
     */
    private int mPageIndex = 1;
    /**
     * Counts page-1 requests; a later-page reply compares its captured count with this to tell
     * whether a refresh was asked for after it was sent.
     */
    private int mFirstPageRequests;

    private LoadingDialogProxy mLoadingDialogProxy;

    /**
     * Kept from the last request so refresh, reload and load-more ask for the same industry;
     * getIndustryData only overwrites them with non-empty values.
     */
    public String mIndustryId = "";
    public String mBannerType = "";

    /**
     * Filter values sent with every request; getIndustryData stores them verbatim, even when
     * empty, so later pages keep the filter of page 1.
     */
    public String mIsScreen = "";
    public String mInvestAcount = "";
    public String mIsCertified = "";
    public String mDirectStore = "";
    public String mJoinStore = "";
    public String mSupportLabel = "";
    public String mJoinArea = "";

    /**
     * Puts the two ids under the keys "industryId" and "bannerType", which initData reads back
     * before the first request.
     */
    public static BrandIndustryFrag newInstance(String industryId, String bannerType) {

        BrandIndustryFrag fragment = new BrandIndustryFrag();
        Bundle args = new Bundle();
        args.putString("industryId", industryId);
        args.putString("bannerType", bannerType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        // 加载主布局
        View rootView = inflater.inflate(R.layout.fragment_brand_industry, container, false);
        // 加载异常
        mErrorView = rootView.findViewById(R.id.ll_error_brand_industry_frag);
        mReloadBtn = rootView.findViewById(R.id.tv_reload_network_error);
        // 筛选无结果
        mLlResetFilter = rootView.findViewById(R.id.ll_reset_filter_brand_industry_frag);
        mTvResetFilter = rootView.findViewById(R.id.tv_reset_filter_brand_industry_frag);
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_brand_industry_frag);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // Converts 0dp and 40dp to pixels for the screen density, so the refresh spinner starts at
        // the top and settles 40dp down.
        mSwipeRefreshLayout.setProgressViewOffset(false, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, this.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, this.getResources().getDisplayMetrics()));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 with the stored filters; the page-1 reply replaces
                // the list and the adapter.
                mPageIndex = 1;
                getIndustryData(mPageIndex, mIndustryId, mBannerType, mIsScreen, mInvestAcount, mIsCertified, mDirectStore, mJoinStore, mSupportLabel, mJoinArea);
            }
        });
        mRecyclerView = rootView.findViewById(R.id.recycler_view_brand_industry_frag);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Header
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.fragment_brand_industry_header, null);
        return rootView;
    }

    @Override
    protected void initData() {
        // No request is made when the arguments are missing or either id is null, so the list then
        // stays empty.
        Bundle args = getArguments();
        L.e(args);
        if (args != null) {
            mIndustryId = args.getString("industryId");
            mBannerType = args.getString("bannerType");
            L.e("哈哈", mIndustryId + "***" + mBannerType);
            if (mIndustryId != null && mBannerType != null) {
                if (mLoadingDialogProxy != null) {
                    mLoadingDialogProxy.showProgressDialog();
                }
                mPageIndex = 1;
                // First load uses is_screen "1" and empty filters, the same defaults the
                // reset-filter button sends; the loading dialog is dismissed in onFinish.
                getIndustryData(mPageIndex, mIndustryId, mBannerType, "1", "", "", "", "", "", "");
            }
        }
    }

    /**
     * Sends one page request with the given filters and handles the reply on the callback. Page 1
     * replaces the list and rebuilds the adapter; a later page appends. Empty data, a non-"000"
     * code or a network error go to the page-1 panels or to the load-more footer, depending on
     * pageNum.
     */
    public void getIndustryData(final int pageNum, String industryId, String bannerType, String mIsScreen, String investAcount, String isCertified, String mDirectStore, String mJoinStore, String mSupportLabel, String mJoinArea) {
        // Each page-1 request raises the counter, and every request captures its value. Example:
        // load-more for page 3 captures 4; a refresh then raises it to 5, so the page-3 reply
        // finds 4 != 5 and is not appended.
        if (pageNum == 1) {
            mFirstPageRequests++;
        }
        final int firstPageRequest = mFirstPageRequests;
        // 判断当前行业 id  和 类型
        if (industryId != null && !industryId.isEmpty()) {
            this.mIndustryId = industryId;
        }
        if (bannerType != null && !bannerType.isEmpty()) {
            this.mBannerType = bannerType;
        }
        // 计划投资额
        this.mIsScreen = mIsScreen;
        this.mInvestAcount = investAcount;
        // 认证
        this.mIsCertified = isCertified;
        this.mDirectStore = mDirectStore;
        this.mJoinStore = mJoinStore;
        this.mSupportLabel = mSupportLabel;
        this.mJoinArea = mJoinArea;
        // mPageIndex is set to the requested page before the request is sent. The reply tells a
        // first-page load (1) from a load-more by the page it asked for, so a load-more that fails
        // while a refresh is pending is not taken for a first-page failure.
        this.mPageIndex = pageNum;
        // The signature is computed from the page number followed by this submit time, using the
        // shared key. Example: page 2 signs the string "2" plus the time string, so page and time
        // must match the params sent below.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.BRAND_INDUSTRY_DATA)
                .params("submittime", submitTime)
                .params("version", 1)
                .params("signature", EncryptTool.encryptMD5ToString(String.valueOf(pageNum) + submitTime, AppApi.SECRET_KEY))
                .params("industry_id", mIndustryId)
                .params("banner_type", mBannerType)
                .params("is_screen", mIsScreen)
                .params("imgtype", "2")
                .params("money", investAcount)
                .params("is_certified", isCertified)
                .params("total_direct_store", mDirectStore)
                .params("join_store", mJoinStore)
                .params("join_support_tag", mSupportLabel)
                .params("join_area", mJoinArea)
                .params("page", pageNum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("行业 - " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            // Only "000" is parsed into a bean; any other code is passed with its
                            // resmsg to doWithoutBrandData.
                            if ("000".equals(respCode)) {
                                BrandIndustryBean brandIndustry = JsonToObjectUtils.json2BrandIndustryBean(response.body());
                                if (brandIndustry != null) {
                                    BrandIndustryBean.BIndustryEntity industryEntity = brandIndustry.getData();
                                    if (industryEntity != null) {
                                        // 品牌
                                        List<BrandIndustryBean.BIndustryEntity.BrandEntity> brandList = industryEntity.getLists();
                                        if (brandList != null && brandList.size() > 0) {
                                            // A page-1 reply always replaces the list, whatever
                                            // mFirstPageRequests holds, and the header is shown
                                            // only if the reply has at least one advert.
                                            if (pageNum == 1) {
                                                mBrandEntities.clear();
                                                mBrandEntities.addAll(brandList);
                                                // 头部广告位
                                                boolean hasHeader = false;
                                                List<BrandIndustryBean.BIndustryEntity.AdvEntity> advLists = industryEntity.getAdv();
                                                if (advLists != null && advLists.size() > 0) {
                                                    initHeaderView(advLists);
                                                    hasHeader = true;
                                                }
                                                // 更新数据初始化View
                                                setDefaultData(hasHeader);
                                            } else if (firstPageRequest == mFirstPageRequests) {
                                                // A later page is appended unless page 1 was
                                                // asked for since.
                                                mBrandEntities.addAll(brandList);
                                                // 更新数据加载更多
                                                setMoreData();
                                            }
                                        } else {
                                            // A "000" reply with no brands, no data object or an
                                            // unparsed bean is handled with an empty code, so it
                                            // never matches "411".
                                            doWithoutBrandData(pageNum, "", "");
                                        }
                                    } else {
                                        doWithoutBrandData(pageNum, "", "");
                                    }
                                } else {
                                    doWithoutBrandData(pageNum, "", "");
                                }
                            } else {
                                String msg = jsonObject.optString("resmsg");
                                doWithoutBrandData(pageNum, respCode, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unparsable JSON only stops the page-1 spinner, or resets the
                            // load-more state for a later page, so the user can retry; the current
                            // list is left in place.
                            if (pageNum == 1) {
                                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                            } else {
                                isLoading = false;
                                mBrandAdapter.changeLoadStatus(0);
                            }
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed page-1 request hides both the list and the reset-filter panel
                        // and shows the error view, whose reload button asks for page 1 again.
                        if (pageNum == 1) {
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility((View) mSwipeRefreshLayout, View.GONE);
                            mLlResetFilter.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility((View) mLlResetFilter, View.GONE);
                            mErrorView.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                            mReloadBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                        // Inside this callback the plain names mIsScreen,
                                        // mDirectStore, mJoinStore, mSupportLabel and mJoinArea
                                        // would mean the method's parameters, so they are
                                        // qualified to read the current fields instead.
                                        getIndustryData(1, mIndustryId, mBannerType, BrandIndustryFrag.this.mIsScreen, mInvestAcount, mIsCertified, BrandIndustryFrag.this.mDirectStore, BrandIndustryFrag.this.mJoinStore, BrandIndustryFrag.this.mSupportLabel, BrandIndustryFrag.this.mJoinArea);
                                    }
                                }
                            });
                        } else {
                            // A failed later page clears isLoading and sets the footer to status
                            // 0, so scrolling to the bottom again retries the same mPageIndex.
                            isLoading = false;
                            mBrandAdapter.changeLoadStatus(0);
                            ErrorToastProxy.obtainNetError(mContext, "");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and error, so the dialog shown by initData is
                        // dismissed whatever the outcome.
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Handles a reply that brought no brands. respCode is "" for empty data, so only a server
     * "411" takes the no-results or end-of-list paths.
     */
    private void doWithoutBrandData(int pageNum, String respCode, String respMsg) {
        // The refresh spinner is stopped for every page, so an empty refresh does not leave it
        // spinning.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        if (pageNum == 1) {
            // On page 1, "411" swaps the list and error view for the reset-filter panel; any other
            // code only shows a toast and leaves the previous list visible.
            if ("411".equals(respCode)) {
                mErrorView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
                mSwipeRefreshLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) mSwipeRefreshLayout, View.GONE);
                mLlResetFilter.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) mLlResetFilter, View.VISIBLE);

                mTvResetFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            // Reset clears every filter back to the initData defaults and asks for
                            // page 1 again.
                            getIndustryData(1, mIndustryId, mBannerType, "1", "", "", "", "", "", "");
                        }
                    }
                });
            } else {
                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
            }
        } else {
            // On a later page, "411" sets the footer to status 2 and stops further loads. Other
            // codes set status 0, so scrolling down again retries.
            isLoading = false;
            if ("411".equals(respCode)) {
                mBrandAdapter.changeLoadStatus(2);
                // 不再加载更多
                isCanLoadMore = false;
            } else {
                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                mBrandAdapter.changeLoadStatus(0);
            }
        }
    }

    /**
     * Called only for a non-empty page 1. It shows the list, builds a fresh adapter over
     * mBrandEntities, reattaches the scroll listener and decides whether more pages may follow.
     */
    private void setDefaultData(boolean hasHeader) {

        // 隐藏错误页面
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
        mLlResetFilter.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) mLlResetFilter, View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) mSwipeRefreshLayout, View.VISIBLE);
        // 隐藏refresh状态
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // An id of "0" marks the all-industries view; the same test in initHeaderView decides
        // whether the header shows the industry name.
        boolean isAllIndustry = mIndustryId.equals("0");
        mBrandAdapter = new BrandIndustryAdapter(mContext, mBrandEntities, isAllIndustry);
        if (hasHeader) {
            if (mHeaderView != null) {
                mBrandAdapter.setHeaderView(mHeaderView);
            }
        }

        mRecyclerView.setAdapter(mBrandAdapter);
        // 加载更多
        mRecyclerView.removeOnScrollListener(mScrollListener);
        mScrollListener = new MyScrollListener();
        mRecyclerView.addOnScrollListener(mScrollListener);

        // After page 1 is shown, the next load-more asks for page 2.
        mPageIndex++;
        isLoading = false;
        // Fewer than 5 brands on page 1 is taken as the only page. Example: 3 brands gives footer
        // status 2 and no load-more; 5 or more enables it.
        if (mBrandEntities.size() < 5) {
            mBrandAdapter.changeLoadStatus(2);
            isCanLoadMore = false;
        } else {
            isCanLoadMore = true;
        }

    }

    /**
     * Called after a later page is appended to mBrandEntities: it advances the page, allows the
     * next load-more and sets the footer back to status 0.
     */
    private void setMoreData() {
        mPageIndex++;
        isLoading = false;
        mBrandAdapter.changeLoadStatus(0);
    }

    /**
     * Fills the shared header view from the first advert only; any further adverts in the list are
     * not shown. Every field has an empty-value fallback so a reused header never keeps text from
     * an earlier load.
     */
    private void initHeaderView(List<BrandIndustryBean.BIndustryEntity.AdvEntity> advLists) {
        BrandIndustryBean.BIndustryEntity.AdvEntity headerData = advLists.get(0);
        if (headerData != null) {
            // 顶部图
            String topImg = headerData.getBanner_url();
            ImageView ivTopImg = mHeaderView.findViewById(R.id.iv_thumb_brand_industry_header);
            try {
                RequestOptions options = new RequestOptions()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(new GlidePlaceholder().getPlaceholder())
                        .error(new GlidePlaceholder().getPlaceholder())
                        .transform(new GlideRoundTransform(mContext, 2));

                // Image load failures are caught and printed, so a bad URL cannot stop the rest of
                // the header from being filled in.
                Glide.with(mContext)
                        .load(topImg)
                        .apply(options)
                        .into(ivTopImg);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // 视频标志
            ImageView ivVideo = mHeaderView.findViewById(R.id.iv_video_brand_industry_header);
            String isVideo = headerData.getIs_video();
            if ("1".equals(isVideo)) {
                ivVideo.setVisibility(View.VISIBLE);
            } else {
                ivVideo.setVisibility(View.GONE);
            }

            // 行业类型
            if ("0".equals(mIndustryId)) {
                // 行业类型
                String industryName = headerData.getIndustry_name();
                TextView tvIndustryType = mHeaderView.findViewById(R.id.tv_industry_type_brand_industry_header);
                if (industryName != null && !industryName.isEmpty()) {
                    tvIndustryType.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility((View) tvIndustryType, View.VISIBLE);
                    tvIndustryType.setText(industryName.trim());
                } else {
                    tvIndustryType.setText("");
                }
            }

            // 认证标志
            String isCertified = headerData.getIs_certified();
            ImageView ivCertified = mHeaderView.findViewById(R.id.iv_1831_certify_brand_industry_header);
            if ("1".equals(isCertified)) {
                ivCertified.setVisibility(View.VISIBLE);
            } else {
                ivCertified.setVisibility(View.GONE);
            }
            // 标题
            String brandName = headerData.getBrand_name();
            TextView tvTitle = mHeaderView.findViewById(R.id.tv_title_brand_industry_header);
            if (brandName != null && !brandName.isEmpty()) {
                tvTitle.setText(brandName.trim());
            } else {
                tvTitle.setText("");
            }
            // 投资额
            TextView tvInvest = mHeaderView.findViewById(R.id.tv_invest_brand_industry_header);
            String min_money = headerData.getMin_money();
            String max_money = headerData.getMax_money();
            // Builds "min~max", with "0" for a missing minimum and fixed text for a missing
            // maximum. Example: min null, max "50" gives "0~50".
            StringBuilder sbInvest = new StringBuilder();
            if (min_money != null && !min_money.isEmpty()) {
                sbInvest.append(min_money);
            } else {
                sbInvest.append("0");
            }
            sbInvest.append("~");
            if (max_money != null && !max_money.isEmpty()) {
                sbInvest.append(max_money);
            } else {
                sbInvest.append("待定");
            }
            tvInvest.setText(sbInvest.toString());
            // 扶持标签
            TextView tvLabel1 = mHeaderView.findViewById(R.id.tv_label1_brand_industry_header);
            TextView tvLabel2 = mHeaderView.findViewById(R.id.tv_label2_brand_industry_header);
            TextView tvLabel3 = mHeaderView.findViewById(R.id.tv_label3_brand_industry_header);
            // With no tags from the server, three fixed default tags are shown. Only the first
            // three entries are used, and an empty entry leaves its TextView as it was.
            List<String> labels = headerData.getJoin_support_tag();
            if (labels == null || labels.isEmpty()) {
                labels = new ArrayList<>();
                labels.add("经营支持");
                labels.add("运营督导");
                labels.add("加盟培训");
            }
            int labelNum = labels.size();
            if (labelNum > 0) {
                String label1 = labels.get(0);
                if (label1 != null && !label1.isEmpty()) {
                    initLabel(tvLabel1, label1.trim());
                }
            }

            if (labelNum > 1) {
                String label2 = labels.get(1);
                if (label2 != null && !label2.isEmpty()) {
                    initLabel(tvLabel2, label2.trim());
                }
            }

            if (labelNum > 2) {
                String label3 = labels.get(2);
                if (label3 != null && !label3.isEmpty()) {
                    initLabel(tvLabel3, label3.trim());
                }
            }
            // 门店家数
            String storeNum = headerData.getStore_num();
            TextView tvStoreNum = mHeaderView.findViewById(R.id.tv_store_brand_industry_header);
            if (storeNum == null || storeNum.isEmpty()) {
                storeNum = "0";
            }
            tvStoreNum.setText(storeNum.trim());
            // 浏览量
            String view = headerData.getView();
            TextView tvView = mHeaderView.findViewById(R.id.tv_browse_brand_industry_header);
            if (view == null || view.isEmpty()) {
                view = "0";
            }
            tvView.setText(view.trim());
            // 相关日记
            String rj_num = headerData.getRj_num();
            TextView tvDiary = mHeaderView.findViewById(R.id.tv_diary_num_brand_industry_header);
            // The diary line is shown only for a non-empty count other than "0"; otherwise it is
            // cleared.
            if (rj_num != null && !rj_num.isEmpty() && !"0".equals(rj_num)) {
                tvDiary.setText("相关日记" + rj_num.trim() + "篇");
            } else {
                tvDiary.setText("");
            }
            // 项目id
            final String projectId = headerData.getProject_id();
            // The header opens JoinProjectDetailAct with the project id under "id". Without an id
            // the listener is cleared, so a reused header cannot open a project from an earlier
            // load.
            if (projectId != null && !projectId.isEmpty()) {
                mHeaderView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                            intent.putExtra("id", projectId);
                            mContext.startActivity(intent);
                        }
                    }
                });
            } else {
                mHeaderView.setOnClickListener(null);
            }
        }
    }

    /**
     * Sets the tag text, then maps the known tag names to keys 0–5, each with its own background
     * drawable. All tags share one text colour.
     */
    private void initLabel(TextView labelV, String label) {
        labelV.setText(label);
        int key = 0;
        switch (label) {
            case "店面选址":
                key = 0;
                break;
            case "经营支持":
                key = 1;
                break;
            case "设计装修":
                key = 2;
                break;
            case "运营督导":
                key = 3;
                break;
            case "加盟培训":
                key = 4;
                break;
            case "新品研发":
                key = 5;
                break;
            // An unknown tag name gets key -1, which falls to the default branch below.
            default:
                key = -1;
                break;
        }
        switch (key) {
            case 0:
                labelV.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                labelV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_dmxz_bg));
                break;
            case 1:
                labelV.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                labelV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_jyzc_bg));
                break;
            case 2:
                labelV.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                labelV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_sjzx_bg));
                break;
            case 3:
                labelV.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                labelV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_yydd_bg));
                break;
            case 4:
                labelV.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                labelV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_jmpx_bg));
                break;
            case 5:
                labelV.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                labelV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_xpyf_bg));
                break;
            // The fallback uses the same background as key 5.
            default:
                labelV.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                labelV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_xpyf_bg));
                break;
        }
    }

    /**
     * RecyclerView的OnScrollListener
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 判断是否滑动到底部
            boolean isBottom = !recyclerView.canScrollVertically(1);

            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom) {
                if (!isLoading && isCanLoadMore) {

                    // No load-more during a pull-to-refresh. isLoading and footer status 1 are set
                    // right after the asynchronous call returns, before any reply can run.
                    if (!mSwipeRefreshLayout.isRefreshing()) {
                        // 加载更多
                        getIndustryData(mPageIndex, mIndustryId, mBannerType, mIsScreen, mInvestAcount, mIsCertified, mDirectStore, mJoinStore, mSupportLabel, mJoinArea);
                        // 设置正在加载更多
                        isLoading = true;
                        // 改变状态，显示正在加载进度条
                        mBrandAdapter.changeLoadStatus(1);
                    }
                }
            }


        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the loading dialog when the view is destroyed, so it does not stay on screen
        // if a request is still pending.
        if (mLoadingDialogProxy != null) {
            mLoadingDialogProxy.dismissProgressDialog();
        }
    }
}
