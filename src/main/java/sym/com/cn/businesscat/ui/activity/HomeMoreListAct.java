/*
 * Shows a paged vertical list of project entries fetched from one signed POST endpoint, and loads
 * the next page when the list comes to rest at its bottom. onCreate sends the first request only
 * when the "type" extra equals FROM_HOME_BRAND_RECOMMEND, and onNewIntent sends another.
 * getBrandRecommend posts the current mPageIndex. Its callback passes the result to setDefaultData
 * on page 1, which replaces the list, to setMoreData on later pages, which appends, or to
 * doWithoutData for empty, unparsable or non-"000" replies. The callback and MyScrollListener
 * share mPageIndex, isLoading and isCanLoadMore. The adapter's load status is set to 1 while a
 * next page is requested, to 2 once no more pages are expected, and to 0 otherwise.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.HomePopularityBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.ui.adapter.HomeMoreAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;

/**
 * 首页品牌推荐界面
 */
public class HomeMoreListAct extends BaseActivity {

    /**
     * onCreate compares the "type" extra with this value, and only a match sets the title and
     * sends the first request.
     */
    public static int FROM_HOME_BRAND_RECOMMEND = 111;//品牌推荐
    public static int FROM_HOME_POPULARITY = 222;//人气项目

    private Context mContext;

    private TextView mTvTitle;
    private BetterRecyclerView mRecyclerView;
    private HomeMoreAdapter mAdapter;
    /**
     * The adapter holds this same list, so it must be changed in place: page 1 clears and refills
     * it, and later pages append to it.
     */
    private List<HomePopularityBean.PopularityProjectEntity> mProjectEntities = new ArrayList<>();
    /**
     * This is the next page to request, starting at 1. It advances only after a non-empty page is
     * stored, so a failed or empty page is asked for again at the same index.
     */
    private int mPageIndex = 1;
    /**
     * The scroll listener sets this while a next-page request is in flight so that it does not
     * send a second one. Success or failure of that page clears it.
     */
    private boolean isLoading;//页面是否正在加载数据
    /**
     * This starts false, so scroll loading stays off until a first page of at least 20 items
     * arrives. A "411" reply on a later page turns it off again.
     */
    private boolean isCanLoadMore;//是否可以加载更多（数据不满一页不能加载更多）
    /**
     * This view is shown only when the page-1 request fails at the network level. It is hidden
     * again by any page that loads.
     */
    private View mErrorView;//错误信息

    private LoadingDialogProxy mLoadingDialogProxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_more_list);
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);

        initView();
        initStatusBar();

        // A missing extra gives 0, which matches neither constant, so no request is sent from
        // here.
        int type = getIntent().getIntExtra("type", 0);
        if (FROM_HOME_BRAND_RECOMMEND == type) {
            mLoadingDialogProxy.showProgressDialog();
            mTvTitle.setText("品牌推荐");
            getBrandRecommend();
        }

    }

    private void initView() {
        findViewById(R.id.iv_back_style1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        mTvTitle = (TextView) findViewById(R.id.tv_title_style1);
        mErrorView = findViewById(R.id.ll_error_home_more_list);
        mRecyclerView = (BetterRecyclerView) findViewById(R.id.recycler_view_home_more_list);
        RecyclerView.LayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is built over mProjectEntities itself, so later list changes appear once the
        // adapter is notified.
        mAdapter = new HomeMoreAdapter(mContext, mProjectEntities);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new MyScrollListener());
    }


    /**
     * 沉浸式状态栏相关
     */
    private void initStatusBar() {
        // The placeholder view takes the notch height, the second element of getNotchSize, on
        // notched screens and the status bar height elsewhere. It is then combined with a dark
        // status-bar font.
        View statusBar = findViewById(R.id.status_bar_home_more_list);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBar.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(layoutParams);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }


    /**
     * 请求品牌推荐
     */
    private void getBrandRecommend() {
        // The same formatted time string is sent as submittime and fed into the MD5 signature with
        // AppApi.SECRET_KEY, so both must come from this single reading of the clock.
        long currentTimeMillis = System.currentTimeMillis();
        String currentTime = DataTool.getYMDMS(currentTimeMillis);
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.HOME_BRAND_MORE)
                .params("submittime", currentTime)
                .params("version", 1)
                .params("page", mPageIndex)
                .params("signature", EncryptTool.encryptMD5ToString("" + currentTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("更多品牌推荐" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String respMsg = jsonObject.optString("resmsg");
                            // Only respcode "000" is parsed further. Any other code reaches
                            // doWithoutData together with its message, while a null bean or empty
                            // data passes empty strings, which are treated as a data error.
                            if ("000".equals(respCode)) {
                                HomePopularityBean bean = JsonToObjectUtils.json2PopularityBean(response.body());
                                if (bean != null) {
                                    List<HomePopularityBean.PopularityProjectEntity> data = bean.getData();
                                    if (data != null && !data.isEmpty()) {
                                        // Example: page 1 returns 20 items, so the list holds 20,
                                        // mPageIndex becomes 2 and loading more is allowed. Page 2
                                        // returns 5 items, so the list holds 25 and mPageIndex
                                        // becomes 3. Loading more stays allowed until a later page
                                        // replies "411".
                                        if (mPageIndex == 1) {
                                            mProjectEntities.clear();
                                            mProjectEntities.addAll(data);
                                            setDefaultData();
                                        } else {
                                            mProjectEntities.addAll(data);
                                            setMoreData();
                                        }
                                    } else {
                                        doWithoutData("", "");
                                    }
                                } else {
                                    doWithoutData("", "");
                                }
                            } else {
                                doWithoutData(respCode, respMsg);
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is handled the same way as one with no
                            // data.
                            e.printStackTrace();
                            doWithoutData("", "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On page 1 shows the error view and wires its reload button. The reload
                        // starts HomeMoreListAct with no "type" extra.
                        super.onError(response);
                        // When a later page fails, the list and mPageIndex are kept and loading is
                        // unblocked, so the next scroll to the bottom retries the same page.
                        if (mPageIndex > 1) {
                            isLoading = false;
                            mAdapter.changeLoadStatus(0);
                            ErrorToastProxy.obtainNetError(mContext, "");
                            return;
                        }
                        mErrorView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                        findViewById(R.id.tv_reload_network_error)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                        if (ButtonUtils.isFastDoubleClick(v.getId())) {
                                            return;
                                        }
                                        startActivity(new Intent(mContext, HomeMoreListAct.class));
                                        finish();
                                    }
                                });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls this after either success or error, so the dialog is closed
                        // whichever way the request ended.
                        if (mLoadingDialogProxy != null)
                            mLoadingDialogProxy.dismissProgressDialog();
                    }
                });
    }

    private void setDefaultData() {
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
        // initView has already created the adapter, so the usual path only notifies it of the
        // refilled list.
        if (mAdapter == null) {
            mAdapter = new HomeMoreAdapter(mContext, mProjectEntities);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // Page 1 has been stored, so the next request asks for page 2.
        mPageIndex++;
        isLoading = false;

        // 20 is the full page size. With 12 items, for example, the footer goes to status 2 and
        // isCanLoadMore stays false, so scrolling never requests page 2.
        if (mProjectEntities.size() < 20) {
            mAdapter.changeLoadStatus(2);
            isCanLoadMore = false;
        } else {
            isCanLoadMore = true;
        }
    }

    private void setMoreData() {
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
        // The page counter moves on only after new items were appended, and status 0 takes the
        // footer out of its loading state.
        mPageIndex++;
        isLoading = false;
        mAdapter.changeLoadStatus(0);
    }

    private void doWithoutData(String respCode, String respMsg) {
        // On page 1, "411" is shown silently and any other code shows a toast. isCanLoadMore is
        // not changed here, so scroll loading stays off after a failed first page.
        if (mPageIndex == 1) {
            if (respCode.isEmpty()) {
                ErrorToastProxy.obtainDataError(mContext, "");
            } else if (!"411".equals(respCode)) {
                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
            }
        } else {
            // On later pages, loading is unblocked and the footer reset before the code is
            // checked. "411" then marks the end of the list and stops further requests.
            isLoading = false;
            mAdapter.changeLoadStatus(0);
            if (respCode.isEmpty()) {
                ErrorToastProxy.obtainDataError(mContext, "");
            } else if ("411".equals(respCode)) {//没有更多数据
                mAdapter.changeLoadStatus(2);
                isCanLoadMore = false;
            } else {
                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
            }
        }
    }

    class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) is false when the list cannot move further down, meaning the
            // last row is in view.
            boolean isBottom = !recyclerView.canScrollVertically(1);
            // All four conditions must hold: the scroll has stopped, the list is at the bottom, no
            // page is in flight, and more pages are allowed.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom && !isLoading && isCanLoadMore)//滑动到底部
            {
                getBrandRecommend();
                // This flag is set just after the request is queued. The reply comes later through
                // the callback, which clears it again.
                isLoading = true;
                mAdapter.changeLoadStatus(1);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // mPageIndex is not reset here. If earlier pages have loaded, this request fetches the
        // next page and appends it rather than reloading page 1.
        mLoadingDialogProxy.showProgressDialog();
        getBrandRecommend();
    }
}
