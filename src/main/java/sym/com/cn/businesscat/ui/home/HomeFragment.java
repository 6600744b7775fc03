/*
 * Builds the home screen: a pull-to-refresh list whose header holds an image carousel, a
 * four-column grid of industry categories and an empty-state panel, followed by a paged list of
 * brands. initData and the pull-down refresh each send three independent signed POST requests to
 * the same service, told apart by transid, and each response must carry respcode "000" before it
 * is parsed. Brand pages collect in mBrandDatas, while mPageIndex, isLoading and isCanLoadMore are
 * shared between the response handlers and the scroll listener that asks for the next page. Taps
 * on banners, categories and the certification link open other activities.
 */
package sym.com.cn.businesscat.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.banner.Banner;
import sym.com.cn.businesscat.banner.listener.OnBannerListener;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.HomeBannerInfoBean;
import sym.com.cn.businesscat.bean.HomeBrandInfoBean;
import sym.com.cn.businesscat.bean.HomeIndustryTypeBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.activity.Banner2SpecialArea;
import sym.com.cn.businesscat.ui.activity.BannerH5Act;
import sym.com.cn.businesscat.ui.activity.BrandDetailsAct;
import sym.com.cn.businesscat.ui.activity.BrandListAct;
import sym.com.cn.businesscat.ui.activity.Certification1831Act;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideImageLoaderHome;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 主页
 */
public class HomeFragment extends BaseFragment {

    /**
     * Taken from getActivity() in initView; every later request callback, toast and intent uses
     * it.
     */
    private Context mContext;
    private BetterRecyclerView mRecyclerView;
    private RecyclerView mRvTypeLabel;
    private LinearLayout mLlBrandEmpty;
    /**
     * Created lazily by the first brand response, whether it succeeded or failed, and reset to
     * null in initView so each new view gets a fresh adapter over mBrandDatas.
     */
    private HomeAdapter mHomeAdapter;
    private HomeLabelAdapter mLabelAdapter;
    private LoadingDialogProxy mLoadingDialogProxy;
    private List<HomeBrandInfoBean.BrandEntity> mBrandDatas = new ArrayList<>();
    /**
     * Next page to request; starts at 1 and is advanced only after a page's data has been applied.
     */
    private int mPageIndex = 1;
    /**
     * Counts page-1 requests so a later page's reply is appended only if no page-1 request was
     * sent after it. Example: the first load makes this 1, scrolling sends page 2 with snapshot 1,
     * a refresh makes it 2, so the late page-2 reply is dropped.
     */
    private int mFirstPageRequests;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private View mHeaderView;
    /**
     * True while a later page is in flight; stops the scroll listener from requesting it a second
     * time.
     */
    private boolean isLoading;
    /**
     * Set true only when page 1 loads with data, and set false by response code 411, so paging
     * starts only after a successful first page.
     */
    private boolean isCanLoadMore;
    private Banner mBanner;
    /**
     * First assigned the parsed banner list, then replaced by setBannerData with just the entries
     * actually shown; click positions index this list.
     */
    private List<HomeBannerInfoBean.BannerEntity> mBannerEntities = new ArrayList<>();
    private List<String> mBannerUrls = new ArrayList<>();
    /**
     * Double-checked locking: volatile makes the fully built fragment visible to other threads.
     * One instance is shared until it is destroyed, so its lists survive between calls to
     * getInstance. The page index and brand adapter restart with each new view.
     */
    private static volatile HomeFragment homeInstance = null;


    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each creating one.
     */
    public static HomeFragment getInstance() {
        if (homeInstance == null) {
            synchronized (HomeFragment.class) {
                if (homeInstance == null) {
                    homeInstance = new HomeFragment();
                }
            }
        }
        return homeInstance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only while it still points to this fragment, so a destroyed instance
        // cannot wipe out a newer one.
        if (homeInstance == this) {
            homeInstance = null;
        }
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The shared instance can outlive its view, so the adapter and page index are reset here;
        // the next brand response then rebuilds the adapter for the new RecyclerView.
        mHomeAdapter = null;
        mPageIndex = 1;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        View homeView = inflater.inflate(R.layout.fragment_home, container, false);
        mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) homeView.findViewById(R.id.swipe_refresh_home_fragment);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark
        );
        // Offsets are given in dp, 0 for the start and 40 for the end, and converted to pixels for
        // this display.
        mSwipeRefreshLayout.setProgressViewOffset(false,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        // A pull-down reloads all three sections without the progress dialog; the page index goes
        // back to 1 so the brand list is replaced rather than appended.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBanner();
                getIndustryType();
                mPageIndex = 1;
                getHomeBrandInfoData(mPageIndex);
            }
        });

        mRecyclerView = (BetterRecyclerView) homeView.findViewById(R.id.recycler_view_home_fragment);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_header, null);
        mBanner = (Banner) mHeaderView.findViewById(R.id.banner_home_fragment_header);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Because the list holds only entries that have an image, in display order,
                // position matches the tapped slide. The first non-empty link wins: web page URL,
                // then banner id, then project id; an entry with none of them does nothing.
                if (mBannerEntities != null && mBannerEntities.size() > 0) {
                    HomeBannerInfoBean.BannerEntity bannerEntity = mBannerEntities.get(position);
                    String htmlUrl = bannerEntity.getHtml_url();
                    String bannerId = bannerEntity.getBanana_id();
                    String projectId = bannerEntity.getPid();

                    if (htmlUrl != null && !htmlUrl.isEmpty()){
                        Intent intent =new Intent(mContext, BannerH5Act.class);
                        intent.putExtra("html_url",htmlUrl);
                        startActivity(intent);
                    }else if (bannerId != null && !bannerId.isEmpty()){
                        Intent intent =new Intent(mContext, Banner2SpecialArea.class);
                        intent.putExtra("bannerId",bannerId);
                        startActivity(intent);
                    }else if (projectId != null && !projectId.isEmpty()) {
                        Intent intent = new Intent(mContext, BrandDetailsAct.class);
                        intent.putExtra("project_id", projectId);
                        startActivity(intent);
                    }
                }



            }
        });
        mRvTypeLabel = (RecyclerView) mHeaderView.findViewById(R.id.rv_babel_fragment_home_header);
        // Industry categories are laid out four per row.
        mRvTypeLabel.setLayoutManager(new GridLayoutManager(mContext, 4));
        mHeaderView.findViewById(R.id.tv_understand_1831_home_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ButtonUtils.isFastDoubleClick, keyed by the view id, filters repeated taps
                // before the certification screen opens.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    startActivity(new Intent(mContext, Certification1831Act.class));
                }
            }
        });

        // Empty-state panel in the header: shown when the first brand load fails, hidden once page
        // 1 returns data.
        mLlBrandEmpty = (LinearLayout) mHeaderView.findViewById(R.id.ll_brand_empty_home_header);
        return homeView;
    }

    @Override
    protected void initData() {
        // The three requests below run in parallel and each dismisses the dialog in onFinish, so
        // it closes when the first of them ends.
        mLoadingDialogProxy.showProgressDialog();
        getBanner();
        getIndustryType();
        getHomeBrandInfoData(mPageIndex);
    }

    private void getBanner() {
        // The submit time is sent and also signed with the secret key by
        // EncryptTool.encryptMD5ToString; the banner call signs the time alone.
        String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.HOME_BANNER_LIST)
                .params("submittime", currentTime)
                .params("signature", EncryptTool.encryptMD5ToString(currentTime + "", AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("获取Banner轮播图数据--" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String responseCode = jsonObject.optString("respcode");
                            // Only respcode "000" counts as success; any other code is passed to
                            // ErrorToastProxy for its message.
                            if ("000".equals(responseCode)) {
                                HomeBannerInfoBean homeBannerInfoBean = new Gson()
                                        .fromJson(response.body(), HomeBannerInfoBean.class);
                                if (homeBannerInfoBean != null) {
                                    // Stored before it is checked, so a null or empty list
                                    // replaces any earlier banners here; the click handler guards
                                    // against both.
                                    mBannerEntities = homeBannerInfoBean.getData();
                                    if (mBannerEntities != null && mBannerEntities.size() > 0) {
                                        //设置数据
                                        setBannerData(mBannerEntities);
                                    } else {
                                        ToastUtil.show(mContext, "获取首页轮播图失败");
                                    }
                                } else {
                                    ToastUtil.show(mContext, "获取首页轮播图失败");
                                }
                            } else {
                                ErrorToastProxy.toastErrorMsg(mContext, responseCode);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(mContext, "获取首页轮播图失败,");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.show(mContext, "获取首页轮播图失败、网络出错了");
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

    private void setBannerData(List<HomeBannerInfoBean.BannerEntity> bannerEntities) {
        int entitySize = bannerEntities.size();
        // Entries without an image URL are skipped, and the entity list is narrowed to the shown
        // entries so click positions match.
        mBannerUrls.clear();
        List<HomeBannerInfoBean.BannerEntity> shownEntities = new ArrayList<>();
        // Example: entries A (image), B (no image), C (image) give URLs [A, C] and entities [A,
        // C], so tapping slide 1 opens C.
        for (int i = 0; i < entitySize; i++) {
            HomeBannerInfoBean.BannerEntity banner = bannerEntities.get(i);
            if (banner != null) {
                String ivUrl = banner.getBanner_url();
                if (ivUrl != null && !ivUrl.isEmpty()) {
                    mBannerUrls.add(ivUrl);
                    shownEntities.add(banner);
                }
            }
        }
        mBannerEntities = shownEntities;
        //设置图片集合
        mBanner.setImages(mBannerUrls)
                .setBannerStyle(1)
                .setImageLoader(new GlideImageLoaderHome())
                .start();
    }

    /**
     * 获取行业类别
     */
    private void getIndustryType() {
        // The signature covers the image type and then the time, i.e. "3" followed by the time
        // string, matching the imgtype parameter of 3.
        String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
        String imgType = "3";
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.HOME_INDUSTRY_TYPE)
                .params("submittime", currentTime)
                .params("imgtype", 3)
                .params("signature", EncryptTool.encryptMD5ToString(imgType + currentTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("获取行业类别数据" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String responseCode = jsonObject.optString("respcode");
                            if ("000".equals(responseCode)) {

                                // Parsed through JsonToObjectUtils rather than Gson, the same
                                // parser used for the cached copy.
                                HomeIndustryTypeBean industryTypeBean = JsonToObjectUtils.json2HomeIndustryBean(response.body());
                                if (industryTypeBean != null) {
                                    List<HomeIndustryTypeBean.IndustryEntity> industryDatas = industryTypeBean.getData();
                                    if (industryDatas != null && industryDatas.size() > 0) {
                                        setIndustryData(industryDatas);
                                        // The raw body is cached only after it produced a
                                        // non-empty list, so the fallback cache holds only a
                                        // response that showed categories.
                                        SharedPrefTool.putString(mContext, "industry", "industryType", response.body());
                                    } else {
                                        doWithoutIndustryData();
                                    }
                                } else {
                                    doWithoutIndustryData();
                                }
                            } else {
                                // Every failure path, including a non-"000" code, bad JSON and
                                // network errors, falls back to the cached list instead of showing
                                // a code-specific message.
                                doWithoutIndustryData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            doWithoutIndustryData();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        doWithoutIndustryData();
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
     * 根据缓存设置行业数据，无缓存时给予提示
     */
    private void doWithoutIndustryData() {
        // The toast appears only when nothing is cached; a cached body that parses to no data
        // shows nothing and leaves the grid as it was.
        String spIndustry = SharedPrefTool.getString(mContext, "industry", "industryType");
        if (!spIndustry.isEmpty()) {
            HomeIndustryTypeBean industryTypeBean = JsonToObjectUtils.json2HomeIndustryBean(spIndustry);
            if (industryTypeBean != null) {
                List<HomeIndustryTypeBean.IndustryEntity> industryDatas = industryTypeBean.getData();
                if (industryDatas != null && industryDatas.size() > 0) {
                    setIndustryData(industryDatas);
                }
            }
        } else {
            ToastUtil.show(mContext, "获取行业类别数据失败");
        }
    }

    /**
     * 设置行业数据
     */
    private void setIndustryData(final List<HomeIndustryTypeBean.IndustryEntity> industryDatas) {
        // The adapter is built from each list it receives, so the shown items match the list
        // that clicks index.
        mLabelAdapter = new HomeLabelAdapter(mContext, industryDatas);
        mRvTypeLabel.setAdapter(mLabelAdapter);

        mLabelAdapter.setOnItemClickCallBack(new HomeLabelAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View v, int position) {
                // The list captured here is the one this adapter was built from, so position maps
                // straight to the tapped item. Both id and name must be non-empty before the brand
                // list opens.
                HomeIndustryTypeBean.IndustryEntity industryEntity = industryDatas.get(position);
                if (industryEntity != null) {
                    String id = industryEntity.getIndustry_id();
                    String name = industryEntity.getSname();
                    if (id != null && !id.isEmpty() && name != null && !name.isEmpty()) {
                        Intent intent = new Intent(mContext, BrandListAct.class);
                        intent.putExtra("industry_id", id);
                        intent.putExtra("industry_name", name);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 获取品牌信息
     */
    private void getHomeBrandInfoData(final int pageIndex) {
        // Only page-1 requests raise the counter; its value is captured below for this request's
        // callback.
        if (pageIndex == 1) {
            mFirstPageRequests++;
        }
        final int firstPageRequest = mFirstPageRequests;
        String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.HOME_BRAND_LIST)
                .params("submittime", currentTime)
                .params("page", pageIndex)
                .params("signature", EncryptTool.encryptMD5ToString(pageIndex + currentTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String responseCode = jsonObject.optString("respcode");
                            if ("000".equals(responseCode)) {
                                HomeBrandInfoBean homeBrandInfoBean =
                                        new Gson().fromJson(response.body(), HomeBrandInfoBean.class);
                                if (homeBrandInfoBean != null) {
                                    List<HomeBrandInfoBean.BrandEntity> brandDatas = homeBrandInfoBean.getData();
                                    if (brandDatas != null && brandDatas.size() > 0) {
                                        // Page 1 replaces the whole list, so a refresh never
                                        // duplicates brands.
                                        if (pageIndex == 1) {
                                            mBrandDatas.clear();
                                            mBrandDatas.addAll(brandDatas);
                                            setHomeDefaultData();
                                        } else if (firstPageRequest == mFirstPageRequests) {
                                            // Unless page 1 was asked for since.
                                            mBrandDatas.addAll(brandDatas);
                                            setHomeMoreData();
                                        }
                                    } else {
                                        // An empty page with respcode "000" is handled like a
                                        // failure without a code.
                                        doWithoutBrandData("");
                                    }
                                } else {
                                    doWithoutBrandData("");
                                }
                            } else {
                                //错误码友好提示
                                doWithoutBrandData(responseCode);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            doWithoutBrandData("");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        doWithoutBrandData("");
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
     * 获取品牌信息错误友好提示
     */
    private void doWithoutBrandData(String responseCode) {
        // Any failed brand response stops the refresh spinner.
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

        // With no adapter yet, one is built over whatever mBrandDatas holds and the empty panel is
        // shown; isCanLoadMore is not changed here, so on a first load it stays false and paging
        // waits for a successful page 1.
        if (mHomeAdapter == null) {
            mHomeAdapter = new HomeAdapter(mContext, mBrandDatas);
            if (mHeaderView != null) {
                mHomeAdapter.setHeaderView(mHeaderView);
                mLlBrandEmpty.setVisibility(View.VISIBLE);
            }
            mRecyclerView.setAdapter(mHomeAdapter);
            mRecyclerView.addOnScrollListener(new MyScrollListener());
        } else {
            // Otherwise the failure ends a pending load: the flag is cleared and the footer status
            // set to 0 before the code is examined.
            isLoading = false;
            mHomeAdapter.changeLoadStatus(0);
            if (responseCode.isEmpty()) {
                ToastUtil.show(mContext, "获取品牌列表数据失败");
            } else {
                // Code 411 sets status 2 and turns off paging until page 1 loads again; any other
                // code gets ErrorToastProxy's message.
                if ("411".equals(responseCode)) {
                    mHomeAdapter.changeLoadStatus(2);
                    isCanLoadMore = false;
                } else {
                    ErrorToastProxy.toastErrorMsg(mContext, responseCode);
                }
            }
        }
    }

    /**
     * 设置默认首页数据
     */
    private void setHomeDefaultData() {
        // Reached only with a non-empty page 1, so the empty panel is hidden.
        mLlBrandEmpty.setVisibility(View.GONE);
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
        if (mHomeAdapter == null) {
            mHomeAdapter = new HomeAdapter(mContext, mBrandDatas);
            if (mHeaderView != null) {
                mHomeAdapter.setHeaderView(mHeaderView);
            }
            mRecyclerView.setAdapter(mHomeAdapter);
            mRecyclerView.addOnScrollListener(new MyScrollListener());
        } else {
            // An existing adapter already wraps mBrandDatas, so a full notify suffices after the
            // list was replaced in place.
            mHomeAdapter.notifyDataSetChanged();
        }

        // After page 1 the next request is page 2, and paging is switched on.
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;
    }

    /**
     * 设置首页更多数据
     */
    private void setHomeMoreData() {
        // The new page was already appended to mBrandDatas; only the index, the flag and the
        // footer status change here.
        mPageIndex++;
        isLoading = false;
        mHomeAdapter.changeLoadStatus(0);
    }


    /**
     * Requests the next brand page when scrolling comes to rest at the end of the list.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }

        /**
         * 加载更多监听
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) is false when the list cannot move further down, i.e. its end
            // is on screen.
            boolean isBottom =
                    !recyclerView.canScrollVertically(1);
            // All five conditions must hold: scrolling stopped, at the bottom, no page in flight,
            // paging enabled and no pull-down refresh running.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && isBottom
                    && !isLoading && isCanLoadMore && !mSwipeRefreshLayout.isRefreshing()) {

                getHomeBrandInfoData(mPageIndex);

                // Set right after sending; the response handlers clear it.
                isLoading = true;
                // Footer status 1 marks the load in progress until a handler resets it to 0 or 2.
                mHomeAdapter.changeLoadStatus(1);
            }

        }


    }

}
