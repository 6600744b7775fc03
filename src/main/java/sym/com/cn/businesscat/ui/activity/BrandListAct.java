/*
 * Shows a paged, pull-to-refresh list of brands for one industry, chosen by the "industry_id" and
 * "industry_name" intent extras. onCreate and onNewIntent start at page 1 and call
 * getIndustryListData, which posts a signed request. On success it either replaces (page 1) or
 * appends to mBrandDatas, then hands off to setHomeDefaultData or setHomeMoreData; empty,
 * unparseable or non-"000" responses go to doWithoutIndustry instead. mPageIndex holds the next
 * page to fetch and advances only after a page with items arrives, while isLoading and
 * isCanLoadMore gate the scroll listener that asks for further pages. The adapter and that
 * listener are created together on the first successful page 1, so load-more cannot start before
 * data exists; network errors swap the list for an error view whose reload button restarts the
 * activity.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.BrandBrandInfoBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.adapter.BrandAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

public class BrandListAct extends BaseActivity {

    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private BetterRecyclerView mRecyclerView;
    private View mErrorView;

    private Context mContext;
    /**
     * Next page number to request: starts at 1, is reset to 1 by pull-to-refresh and onNewIntent,
     * and is incremented only in setHomeDefaultData and setHomeMoreData.
     */
    private int mPageIndex = 1;
    private String mIndustryName;
    private String mIndustryId;
    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * True while a load-more request is pending, so the scroll listener cannot fire a second
     * request for the same page; the success paths and doWithoutIndustry clear it.
     */
    private boolean isLoading;
    /**
     * Defaults to false, so no load-more happens until a first page succeeds; a 411 code during
     * load-more sets it back to false for good.
     */
    private boolean isCanLoadMore;
    private BrandAdapter mBrandAdapter;
    /**
     * Passed to BrandAdapter; a page-1 load clears and refills this same list instead of assigning
     * a new one.
     */
    private List<BrandBrandInfoBean.BrandEntity> mBrandDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_list);
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        mIndustryName = getIntent().getStringExtra("industry_name");
        mIndustryId = getIntent().getStringExtra("industry_id");
        initStatusBar();
        initView();
        // With a null or empty id no request is made and no dialog is shown, so the list stays
        // empty.
        if (mIndustryId != null && !mIndustryId.isEmpty()) {
            mLoadingDialogProxy.showProgressDialog();
            getIndustryListData(mPageIndex);
        }
    }

    private void initStatusBar(){
        View statusBar = findViewById(R.id.status_bar_brand_list_act);
        if (ScreenUtils.hasNotchInScreen(mContext)){
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            // On notched screens the spacer takes the notch height, notchSize[1], instead of the
            // status bar height.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,notchSize[1]);
            statusBar.setLayoutParams(layoutParams);
        }else {
            // Without a notch the spacer takes the normal status bar height.
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,statusBarHeight);
            statusBar.setLayoutParams(layoutParams);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView(){
        findViewById(R.id.iv_back_style1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        TextView mTitle = findViewById(R.id.tv_title_style1);
        mTitle.setText(mIndustryName);
        mErrorView = findViewById(R.id.ll_error_brand_list_act);

        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_brand_list_act);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext,R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // Both offsets are converted from dp to pixels for the current density; at density 3.0 the
        // end offset of 40dp becomes 120px.
        mSwipeRefreshLayout.setProgressViewOffset(false,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so onSuccess clears the old items before adding; no
                // loading dialog is shown because the refresh spinner is already visible.
                mPageIndex = 1;
                getIndustryListData(mPageIndex);
            }
        });
        mRecyclerView = findViewById(R.id.recycler_view_brand_list_act);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * 获取行业列表
     * @param pageIndex 当前页
     */
    private void getIndustryListData(final int pageIndex) {
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        // submittime is sent as a parameter and also concatenated after the page number for the
        // signature; for page 2 the signed string is "2" followed by submittime, keyed with
        // AppApi.SECRET_KEY.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.BRAND_INDUSTRY_LIST)
                .params("industry_tag_id", mIndustryId)
                .params("page", pageIndex)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(pageIndex + submittime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("获取行业列表数据--" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            final String responseCode = jsonObject.optString("respcode");
                            // Only respcode "000" is treated as success; every other code, 411
                            // included, goes to doWithoutIndustry with the code and resmsg.
                            if ("000".equals(responseCode)) {
                                BrandBrandInfoBean brandInfoBean = JsonToObjectUtils.json2HomeBranInfoBean(response.body());
                                if (brandInfoBean != null) {
                                    List<BrandBrandInfoBean.BrandEntity> brandList = brandInfoBean.getData();
                                    // A success reply with a missing or empty data list is handled
                                    // like a failure with an empty code, which shows the generic
                                    // failure toast.
                                    if (brandList != null && brandList.size()>0) {
                                        // Page 1 replaces the list contents; any later page is
                                        // appended after the existing items.
                                        if (pageIndex == 1) {
                                            mBrandDatas.clear();
                                            mBrandDatas.addAll(brandList);
                                            setHomeDefaultData();
                                        } else {
                                            mBrandDatas.addAll(brandList);
                                            setHomeMoreData();
                                        }
                                    }else {
                                        //暂未获取到数据
                                        doWithoutIndustry("","");
                                    }
                                }else {
                                    //暂未获取到数据
                                    doWithoutIndustry("","");
                                }
                            } else {
                                //其他错误码(非"000")
                                doWithoutIndustry(responseCode,jsonObject.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            // An unparseable body takes the same empty-code path as an empty list.
                            e.printStackTrace();
                            //暂未获取到数据
                            doWithoutIndustry("","");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The list is hidden and the error view shown whichever page failed, so a
                        // failed load-more also hides items already on screen.
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                //重新加载
                                Intent intentSelf = new Intent(mContext, BrandListAct.class);
                                intentSelf.putExtra("industry_name",mIndustryName);
                                intentSelf.putExtra("industry_id",mIndustryId);
                                startActivity(intentSelf);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after both onSuccess and onError, so the dialog shown in
                        // onCreate or onNewIntent is closed on either outcome.
                        super.onFinish();
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // The name and id are replaced before the check, so a new intent without an id still
        // overwrites them but triggers no request and leaves the current list and page index as
        // they were.
        mIndustryName = intent.getStringExtra("industry_name");
        mIndustryId = intent.getStringExtra("industry_id");
        if (mIndustryId != null && !mIndustryId.isEmpty()) {
            mPageIndex = 1;
            mLoadingDialogProxy.showProgressDialog();
            getIndustryListData(mPageIndex);
        }
    }

    /**
     * 获取数据为空/异常
     * @param respCode 请求失败code
     * @param respMsg 错误描述
     */
    private void doWithoutIndustry(String respCode,String respMsg) {
        //刷新状态
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // A null adapter means no page has loaded yet, so there is no footer to update and only a
        // toast is shown; an empty code gives the generic toast, 411 is silent, and other codes go
        // to ErrorToastProxy.
        if (mBrandAdapter == null) {
            if (respCode.isEmpty()) {
                ToastUtil.show(mContext,"获取数据失败");
            }else {
                if (!"411".equals(respCode)) {
                    ErrorToastProxy.responseCodeError(mContext,respCode,respMsg);
                }
            }
        }else {
            //取消加载更多状态
            isLoading = false;
            // With an adapter the footer first goes back to status 0; if respcode is "411" it then
            // changes to status 2 and isCanLoadMore turns false, so scrolling to the bottom of,
            // say, page 3 requests nothing more.
            mBrandAdapter.changeLoadStatus(0);
            if (respCode.isEmpty()) {
                ToastUtil.show(mContext,"获取数据失败");
            }else {
                if ("411".equals(respCode)) {
                    mBrandAdapter.changeLoadStatus(2);
                    isCanLoadMore = false;
                }else {
                    ErrorToastProxy.responseCodeError(mContext,respCode,respMsg);
                }
            }
        }
    }

    /**
     * 设置第一页行业列表数据
     */
    private void setHomeDefaultData() {
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The adapter and scroll listener are created once, on the first page-1 success; later
        // refreshes reuse the same adapter and only notify it.
        if (mBrandAdapter == null) {
            mBrandAdapter = new BrandAdapter(mContext, mBrandDatas);
            mRecyclerView.setAdapter(mBrandAdapter);
            mRecyclerView.addOnScrollListener(new MyScrollListener());
        }else {
            mBrandAdapter.notifyDataSetChanged();
        }
        // After page 1 loads mPageIndex becomes 2, so the next load-more asks for page 2.
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;
    }

    /**
     * 加载更多行业列表数据
     */
    private void setHomeMoreData() {
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
        // A successful append advances the page, for example from 3 to 4 after page 3 arrives, and
        // returns the footer to status 0.
        mPageIndex++;
        isLoading = false;
        mBrandAdapter.changeLoadStatus(0);
    }

    /**
     * 滚动监听
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) returning false means the list cannot move further down, that
            // is, it sits at the bottom.
            boolean isBottom = !recyclerView.canScrollVertically(1);
            // A page is requested only when scrolling has stopped at the bottom, no load-more is
            // pending, more pages are allowed and no refresh is running, so this listener never
            // starts a request alongside a refresh.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom && !isLoading && isCanLoadMore && !mSwipeRefreshLayout.isRefreshing()) {
                getIndustryListData(mPageIndex);
                // The flag and the footer status 1 are set right after the request is started; the
                // response later clears them through setHomeMoreData or doWithoutIndustry.
                isLoading = true;
                mBrandAdapter.changeLoadStatus(1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking for this screen starts here and is paired with the
        // MobclickAgent.onPause call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
