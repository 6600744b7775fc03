/*
 * An activity that shows a paged list of entries for one area, fetched by signed POST requests and
 * grown page by page as the user scrolls to the bottom. onCreate reads the area id from the intent
 * and loads page 1 behind a progress dialog; pull-to-refresh and onNewIntent restart from page 1.
 * The request callback, the scroll listener and the refresh listener share mPageIndex,
 * mBrandDatas, isLoading and isCanLoadMore. A page-1 result replaces the list and creates the
 * adapter on the first success, and later pages are appended. Failures go through doWithoutData,
 * and a first-page network error swaps the list for an error view.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.SpecialAreaBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.adapter.SpecialAreaAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * description: Banner跳转到专区页面
 */
public class Banner2SpecialArea extends BaseActivity {
    /**
     * Holds this activity; used as the context for the dialog, the adapter, inflation and toasts.
     */
    private Context mContext;
    private SpecialAreaAdapter mAreaAdapter;
    /**
     * Sent as "banana_id" and also used in the signature; no request is started from onCreate or
     * onNewIntent while it is null or empty.
     */
    private String mAreaId;

    private View mErrorView;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private BetterRecyclerView mRecyclerView;
    private View mHeaderView;
    private ImageView mIvHeader;
    private TextView mTvTitle;

    /**
     * Next page to request: starts at 1, rises only after a successful non-empty page, and is
     * reset to 1 by refresh and onNewIntent.
     */
    private int mPageIndex = 1;
    /**
     * The same list instance is handed to the adapter, so page 1 clears and refills it in place
     * and later pages append to it.
     */
    private List<SpecialAreaBean.SpecialAreaEntity> mBrandDatas = new ArrayList<SpecialAreaBean.SpecialAreaEntity>();
    private LoadingDialogProxy mLoadingDialogProxy;

    /**
     * Becomes true after a page-1 success and false when a load-more gets response code "411"; the
     * scroll listener checks it before paging.
     */
    private boolean isCanLoadMore;
    /**
     * Set when a scroll starts a request and cleared on success or in doWithoutData once an
     * adapter exists, so only one load-more runs at a time.
     */
    private boolean isLoading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_area);
        mContext = this;
        mLoadingDialogProxy = new  LoadingDialogProxy(mContext);
        initStatusBar();
        // The "activityAreaId" extra wins; "bannerId" is read only when the first extra is absent.
        mAreaId = getIntent().getStringExtra("activityAreaId");
        if (mAreaId == null) mAreaId = getIntent().getStringExtra("bannerId");//首页、发现页的banner
        initView();


        // With no id nothing is requested and no adapter is ever set on the list.
        if(mAreaId !=null && !mAreaId.isEmpty() ) {
            mLoadingDialogProxy.showProgressDialog();
            getAreaListData(mPageIndex);
        }

    }

    /**
     * Sizes the top placeholder view to the notch height (second element of getNotchSize) or to
     * the status bar height, so the content starts below the system bar.
     */
    private void initStatusBar() {
        View statusBar = findViewById(R.id.status_bar_login_act);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            //获取刘海屏高度
            RelativeLayout.LayoutParams  layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,notchSize[1]);
            statusBar.setLayoutParams(layoutParams);
        } else {
            //获取状态栏高度
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams  layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,statusBarHeight);
            statusBar.setLayoutParams(layoutParams);
        }

        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        findViewById(R.id.iv_back_style1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        mTvTitle = findViewById(R.id.tv_title_style1);

        mErrorView = findViewById(R.id.ll_error_special_area_act);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_special_area_act);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        //下拉刷新的转圈距离顶部的距离
        mSwipeRefreshLayout.setProgressViewOffset(false, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
                getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        // Refresh resets the page to 1, so the callback replaces the list instead of appending.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageIndex = 1;
                getAreaListData(mPageIndex);
            }
        });

        mRecyclerView = findViewById(R.id.recycler_view_special_area_act);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The header layout is inflated with a null parent, so its root layout params are not
        // applied.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.activity_special_area_header, null);
        mIvHeader = mHeaderView.findViewById(R.id.iv_banner_special_area_header);

    }

    /**
     * pageIndex is captured as final, so the callback knows whether its answer was page 1
     * (replace) or a later page (append) even if mPageIndex changes meanwhile.
     */
    private void getAreaListData(final int pageIndex) {
        String key = AppApi.SECRET_KEY;
        String transId = AppApi.BANNER_SPECIAL_AREA;  //  请求编号

        String serviceUrl = AppApi.SYM_SERVICE;
        long currTime = System.currentTimeMillis();
        //签名:专区id + 页码 + 提交时间
        String ymdms = DataTool.getYMDMS(currTime);
        // Plain concatenation, e.g. area id "12" with page 3 gives "123" followed by the time
        // string; this is then MD5-signed with the secret key.
        String signatrue = mAreaId + pageIndex + ymdms;

        // Each trailing empty boolean array fills the varargs flag of OkGo's params overload,
        // leaving its default handling of repeated keys.
        OkGo.<String>post(serviceUrl)
                .params("transid", transId, new boolean[0])
                .params("banana_id", mAreaId, new boolean[0])
                .params("page", pageIndex, new boolean[0])
                .params("version", 1, new boolean[0])
                .params("submittime", ymdms, new boolean[0])
                .params("signature", EncryptTool.encryptMD5ToString(signatrue, key), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(response.body());
                        try {
                            JSONObject json = new JSONObject(response.body());
                            String responseCode = json.optString("respcode");
                            // Only "000" counts as success; any other code, including "" when
                            // "respcode" is missing, goes to doWithoutData with "resmsg".
                            if ("000".equals(responseCode)) {
                                SpecialAreaBean specialAreaBean = JsonToObjectUtils.json2SpecialBean(response.body());
                                if (specialAreaBean != null) {
                                    List<SpecialAreaBean.SpecialAreaEntity> dataList = specialAreaBean.getData();
                                    // An empty page counts as a generic failure. On a load-more,
                                    // isCanLoadMore stays true and mPageIndex is unchanged, so
                                    // reaching the bottom again requests the same page.
                                    if (dataList != null && dataList.size() > 0) {
                                        if (pageIndex == 1) {
                                            mBrandDatas.clear();
                                            mBrandDatas.addAll(dataList);
                                            setAreaDefaultData(specialAreaBean);
                                        } else {
                                            mBrandDatas.addAll(dataList);
                                            setAreaMoreData();
                                        }

                                    } else {
                                        doWithoutData("", "");
                                    }
                                } else {
                                    doWithoutData("", "");
                                }
                            } else {
                                String responseMsg = json.optString("resmsg");
                                doWithoutData(responseCode, responseMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            doWithoutData("", "");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed load-more keeps the loaded list and resets the footer.
                        if (pageIndex > 1 && mAreaAdapter != null) {
                            doWithoutData("", "");
                            return;
                        }
                        // Reached when page 1 fails or no adapter exists yet: the list is hidden
                        // and the error view is shown.
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);

                        //点击重新加载
                        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // Reload starts a fresh instance with the current id under
                                // "activityAreaId" and finishes this one, rather than retrying in
                                // place.
                                Intent intent = new Intent(mContext, Banner2SpecialArea.class);
                                intent.putExtra("activityAreaId",mAreaId);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and error, closing the dialog opened by onCreate
                        // or onNewIntent.
                        if (mLoadingDialogProxy != null)
                            mLoadingDialogProxy.dismissProgressDialog();
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // The area id here comes from the "bannerId" extra, unlike onCreate, and the request
        // starts again from page 1.
        mAreaId = intent.getStringExtra("bannerId");

        // If the new intent carries no "bannerId", nothing is reloaded and the current list stays
        // on screen.
        if(mAreaId !=null && !mAreaId.isEmpty() ) {
            mPageIndex = 1;
            mLoadingDialogProxy.showProgressDialog();
            getAreaListData(mPageIndex);
        }

    }

    /**
     * Works in two modes. With no adapter yet, it only shows a toast, and "411" stays silent. Once
     * an adapter exists, it also resets the loading state and the footer, and "411" ends paging.
     * An empty respCode always means the generic "获取数据失败" toast.
     */
    private void doWithoutData(String respCode, String resMsg) {

        // Stops the spinner on every outcome; left running, it would also block load-more, since
        // the scroll listener checks isRefreshing.
        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);

        if (mAreaAdapter == null) {
            if (respCode.isEmpty()) {
                ToastUtil.show(mContext, "获取数据失败");
            } else {
                if (!"411".equals(respCode))
                    ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
            }
            return;
        }

        isLoading = false;
        // The footer status is first set to 0 and then replaced with 2 only for "411".
        mAreaAdapter.changeLoadStatus(0);
        if (respCode.isEmpty()) {
            ToastUtil.show(mContext, "获取数据失败");
        } else {
            if ("411".equals(respCode)) {
                mAreaAdapter.changeLoadStatus(2);
                isCanLoadMore = false;
            } else {
                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
            }
        }
    }


    /**
     * Shows the list, takes the title from the response when it is non-empty, then binds or
     * refreshes the adapter and advances paging.
     */
    private void setAreaDefaultData(SpecialAreaBean specBean) {
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);

        String specTitle = specBean.getTitle();
        if(specTitle !=null && !specTitle.isEmpty())
            mTvTitle.setText(specTitle);


        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);


        // The adapter and scroll listener are created once; later page-1 reloads reuse them, so
        // the listener is never added twice.
        if (mAreaAdapter == null) {
            mAreaAdapter = new SpecialAreaAdapter(mContext, mBrandDatas);

            mRecyclerView.setAdapter(mAreaAdapter);
            //RecyclerView滚动监听
            mRecyclerView.addOnScrollListener(new MyScrollListener());
        } else {
            mAreaAdapter.notifyDataSetChanged();
        }

        // After page 1 this makes mPageIndex 2, the page the next load-more asks for.
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;
    }

    /**
     * Starts a load-more only when scrolling has stopped at the bottom.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) is false when no content remains below, i.e. the bottom is
            // reached.
            boolean isBottom = !recyclerView.canScrollVertically(1);

            // For example, reaching the bottom during a pull-to-refresh does nothing until the
            // refresh ends and another idle event arrives.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom
                    && !isLoading && isCanLoadMore && !mSwipeRefreshLayout.isRefreshing()) {
                getAreaListData(mPageIndex);
                // Set on the same pass, so another idle event at the bottom cannot start a
                // duplicate request.
                isLoading = true;
                mAreaAdapter.changeLoadStatus(1);
            }
        }
    }


    /**
     * The new rows are already appended to mBrandDatas, which the adapter shares; this method only
     * advances the page, clears isLoading and resets the footer status.
     */
    private void setAreaMoreData() {
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);

        mPageIndex++;
        isLoading = false;
        mAreaAdapter.changeLoadStatus(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
