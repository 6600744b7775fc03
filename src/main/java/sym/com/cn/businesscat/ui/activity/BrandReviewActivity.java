/*
 * Shows the signed-in user's brand reviews as a paged list with pull-to-refresh and load-more on
 * scroll. onCreate sizes the status-bar spacer, wires the views and requests page 1 through
 * getBrandReviewData. A successful page goes to setHomeDefaultData for page 1, which builds the
 * adapter and scroll listener, or to setHomeMoreData for later pages. mDatas, mPageIndex,
 * isLoading and isCanLoadMore are shared by the request callbacks, the refresh listener and
 * MyScrollListener, and decide which page is requested next and whether another request may start.
 * A 411 response code ends paging and, while mPageIndex is 1, shows the empty-state panel.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.BrandReviewBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.adapter.BrandReviewAdpater;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class BrandReviewActivity extends BaseActivity {

    private Context mContext;
    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * Holds every loaded review in order and is the list passed to the adapter's constructor and
     * to refreshData; page 1 clears and refills it rather than assigning a new list.
     */
    private List<BrandReviewBean.DataBean.DataListBean> mDatas = new ArrayList<>();
    private BrandReviewAdpater mAdapter;
    /**
     * Next page to request: starts at 1, is incremented only after a non-empty page is applied,
     * and is reset to 1 by pull-to-refresh. After page 1 succeeds it is 2, so the next
     * scroll-to-bottom load asks for page 2.
     */
    private int mPageIndex = 1;
    /**
     * True from the moment MyScrollListener starts a load until onFinish or a setHome method
     * clears it; while true it blocks further load-more requests and pull-to-refresh.
     */
    private boolean isLoading;
    /**
     * Starts false, so no load-more can happen before page 1 arrives; set true after each applied
     * page 1 and false when the server answers 411.
     */
    private boolean isCanLoadMore;

    private ImageView mIvToolbarLeft;
    private TextView mTvToolbar;
    private TextView mEmptyStateLookLook;
    private LinearLayout mLlEmptyStateLook;
    private TextView mEmptyStateTitle;
    private ImageView mLlEmptyStateImg;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private BetterRecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_review);

        mContext = this;
        // The dialog is shown only for the initial load in initView, but onFinish dismisses it
        // after every request.
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        initStatusBar();
        initView();
    }

    /**
     * init状态栏
     */
    private void initStatusBar() {
        // The status_bar view is a spacer whose height is set below to the notch height on notched
        // screens or to the system status bar height otherwise.
        View statusbarView = findViewById(R.id.status_bar);
        // 获取异形屏最佳适配方案的参数信息
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            // 适配刘海屏
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusbarView.setLayoutParams(layoutParams);
        } else {
            // 获取状态栏高度
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            // 为状态栏预留空间
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusbarView.setLayoutParams(layoutParams);
        }

        // mImmersionBar is inherited from BaseActivity; dark status-bar text is requested after
        // the spacer is sized.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        mIvToolbarLeft = findViewById(R.id.iv_toolbar_left);
        mIvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to the VdsAgent analytics hook before closing the screen.
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        mTvToolbar = findViewById(R.id.tv_toolbar);
        mTvToolbar.setText("我的点评");

        mEmptyStateLookLook = findViewById(R.id.empty_state_look_look);
        mEmptyStateLookLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Opens PersonalHostAct from the empty state with intentType 1 and currentPosition
                // 0 as extras.
                Intent intent = new Intent(mContext, PersonalHostAct.class);
                intent.putExtra("intentType", 1);
                intent.putExtra("currentPosition", 0);
                mContext.startActivity(intent);
            }
        });
        mLlEmptyStateLook = findViewById(R.id.ll_empty_state_look);
        mEmptyStateTitle = findViewById(R.id.empty_state_title);
        mEmptyStateTitle.setText("您还没有点评过品牌");
        mLlEmptyStateImg = findViewById(R.id.empty_state_img);
        mLlEmptyStateImg.setImageResource(R.drawable.placeholder_without_im_msg_data);

        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_brand_review_activity);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext,
                R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark);// 设置颜色
        // applyDimension converts dp to pixels using the display density: with density 3, 0 dp
        // stays 0 px and 40 dp becomes 120 px, the spinner's start and resting offsets.
        float startDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
                getResources().getDisplayMetrics());
        float endDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        mSwipeRefreshLayout.setProgressViewOffset(false,(int) startDistance, (int) endDistance);// 设置起始和停留位置
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1, and the page-1 branch replaces mDatas rather
                // than appending to it. It is skipped while a later page is still loading.
                if (isLoading) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                mPageIndex = 1;
                getBrandReviewData(mPageIndex);
            }
        });


        mRecyclerView = findViewById(R.id.recycler_view_brand_review_activity);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);

        // The progress dialog covers only this first request; later loads rely on the refresh
        // spinner or the adapter's load status.
        mLoadingDialogProxy.showProgressDialog();
        getBrandReviewData(mPageIndex);
    }

    /**
     * 服务器请求数据
     */
    private void getBrandReviewData(final int pageNum) {
        // The token read from the "personal" preferences file is both sent and folded into the
        // signature.
        String token = SharedPrefTool.getString(mContext,"personal", "token");
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature comes from EncryptTool.encryptMD5ToString over token, page number and
        // submission time concatenated, with AppApi.SECRET_KEY; for page 2 the input is token +
        // "2" + submittime.
        PostRequest<String> postRequest = OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token",token)
                .params("page", pageNum)
                .params("version", 1)
                .params("transid", AppApi.MY_BRAND_REVIEW)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(token + pageNum +
                        submittime, AppApi.SECRET_KEY));
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("我的品牌点评(M659) - " + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    // "000" is the success code; only then is the body mapped to BrandReviewBean.
                    if ("000".equals(respCode)) {
                        BrandReviewBean brandReviewBean =
                                JsonToObjectUtils.json2BrandReviewBean(response.body());
                        if (brandReviewBean != null) {
                            List<BrandReviewBean.DataBean.DataListBean> dataList =
                                    brandReviewBean.getData().getData_list();
                            // An empty page leaves the list and mPageIndex as they were and only
                            // ends the footer's loading state.
                            if (dataList == null || dataList.size() <= 0) {
                                if (mAdapter != null) {
                                    mAdapter.changeLoadStatus(2);
                                }
                            } else {
                                // Any non-empty page hides the empty-state panel, including one
                                // shown by an earlier 411.
                                mLlEmptyStateLook.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(mLlEmptyStateLook, View.GONE);
                                // pageNum is the value captured when this request was made, so the
                                // reply to a refresh replaces the list even if mPageIndex has
                                // changed since.
                                if (pageNum == 1) {
                                    mDatas.clear();
                                    mDatas.addAll(dataList);
                                    setHomeDefaultData();
                                } else {
                                    mDatas.addAll(dataList);
                                    setHomeMoreData();
                                }
                            }
                        }
                    } else if ("411".equals(respCode)) {
                        // This tests mPageIndex rather than pageNum: the panel appears only while
                        // mPageIndex is still 1, that is, before any page was applied or right
                        // after a pull-to-refresh reset it.
                        if (mPageIndex == 1) {
                            // 显示所需要的提示视图
                            mLlEmptyStateLook.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mLlEmptyStateLook, View.VISIBLE);
                        }
                        if (mAdapter != null) {
                            mAdapter.changeLoadStatus(2);
                        }
                        // Load-more stays off until the next applied page 1 turns it back on in
                        // setHomeDefaultData.
                        isCanLoadMore = false;
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }else {
                        // Any other response code shows the server message; the list and paging
                        // state are left unchanged.
                        ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString
                                ("resmsg"));
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON shows a data error toast and likewise leaves
                    // the list unchanged.
                    ErrorToastProxy.obtainDataError(mContext,"");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                L.e(response.body());
                ErrorToastProxy.obtainNetError(mContext,"");
            }

            @Override
            public void onFinish() {
                // OkGo calls onFinish once the request ends, after success or error, so isLoading
                // is cleared and the dialog and spinner stopped here; without it a failed
                // load-more would leave isLoading true and block all later loads and refreshes.
                super.onFinish();
                if (mLoadingDialogProxy != null) {
                    mLoadingDialogProxy.dismissProgressDialog();
                }
                isLoading = false;
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Applies page 1: stops the spinner, creates the adapter and scroll listener on the first call
     * only, then advances mPageIndex and enables load-more. The size test uses the whole list:
     * with 20 or fewer items the adapter gets load status 2, the value also used for empty pages
     * and 411; with more, the list is passed through refreshData.
     */
    private void setHomeDefaultData() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mAdapter == null) {
            mAdapter = new BrandReviewAdpater(this, mContext, mDatas);
            // 下拉刷新
            if (mDatas.size() <= 20) {
                mAdapter.changeLoadStatus(2);
            } else {
                mAdapter.refreshData(mDatas, 0);
            }
            mRecyclerView.setAdapter(mAdapter);
            // Added only together with the adapter's creation, so a refresh does not stack a
            // second listener.
            mRecyclerView.addOnScrollListener(new MyScrollListener());
        } else {
            // 下拉刷新
            if (mDatas.size() <= 20) {
                mAdapter.changeLoadStatus(2);
            } else {
                mAdapter.refreshData(mDatas, 0);
            }
        }
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;
    }

    /**
     * Applies a later page already appended to mDatas. mAdapter exists here because only
     * MyScrollListener requests pages above 1, and it is attached in setHomeDefaultData together
     * with the adapter.
     */
    private void setHomeMoreData() {
        // 上拉加载
        if (mDatas.size() <= 20) {
            mAdapter.changeLoadStatus(2);
        } else {
            mAdapter.refreshData(mDatas, 0);
        }
        mPageIndex++;
        isLoading = false;

        // Runs whichever branch ran above, so the adapter receives the appended list in both
        // cases.
        mAdapter.refreshData(mDatas, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI after the superclass handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts load-more when scrolling stops at the end of the list.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 判断是否滚到到底部
            boolean isBottom = !recyclerView.canScrollVertically(1);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (isBottom) {
                    // The refresh check keeps a load-more from running alongside a page-1 refresh
                    // that clears mDatas.
                    if (!isLoading && isCanLoadMore &&
                            !mSwipeRefreshLayout.isRefreshing()) {
                        getBrandReviewData(mPageIndex);
                        isLoading = true;
                        // Status 1 marks the list footer as loading until setHomeMoreData or the
                        // empty-page and 411 paths change it.
                        mAdapter.changeLoadStatus(1);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放友盟分享
        UMShareAPI.get(this).release();
    }

}
