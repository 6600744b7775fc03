/*
 * Shows a paged list of browsing records from the service and loads the next page when the list is
 * scrolled to the bottom. onCreate sizes the status-bar spacer, then initView wires the toolbar,
 * swipe-to-refresh and RecyclerView and requests page 1 behind a progress dialog.
 * getLookRecordData posts a signed request. Its callback either rebuilds the adapter for page 1
 * through setHomeDefaultData or appends through setHomeMoreData, and both advance mPageIndex. The
 * refresh listener, the response callback and MyScrollListener share mPageIndex, isLoading and
 * isCanLoadMore, which decide which page is asked for next and whether a bottom scroll may start a
 * fetch.
 */
package sym.com.cn.businesscat.b.activity;

import android.content.Context;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.b.adapter.BLookRecordAdapter;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.LookRecordBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * 浏览记录
 */
public class BLookRecordActivity extends BaseActivity {

    private Context mContext;
    private LoadingDialogProxy mLoadingDialogProxy;
    private ImageView mIvToolbarLeft;
    private TextView mTvToolbar;
    private BetterRecyclerView mRecyclerView;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private ImageView mIvCollectEmpty;
    private TextView mTvCollectEmpty;
    /**
     * Read again from shared preferences on every request, so each call signs with the token
     * stored at that moment.
     */
    private String token;
    //  加载更多
    private boolean isLoading;
    /**
     * Stays false until the first non-empty page builds the adapter, so scrolling before then
     * never fetches. Nothing in this class sets it back to false.
     */
    private boolean isCanLoadMore;

    /**
     * The same list object is handed to the adapter. Page 1 replaces its contents and later pages
     * append to it.
     */
    private List<LookRecordBean.DataBean> mDatas = new ArrayList<>();
    /**
     * The page to request next. It starts at 1 and grows only after a non-empty page arrives, so
     * an empty or failed page is asked for again with the same number. Refresh resets it to 1.
     */
    private int mPageIndex = 1;
    /**
     * Null until the first non-empty page arrives, which is why the callbacks check it before
     * calling changeLoadStatus.
     */
    private BLookRecordAdapter mAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blook_record);
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        initStatusBar();
        initView();
    }

    /**
     * Sets the spacer view's height to the notch height on notched screens, otherwise to the
     * status-bar height. It then asks mImmersionBar from BaseActivity for dark status-bar icons.
     * The spacer gets LinearLayout params, so its parent in the layout is expected to be a
     * LinearLayout.
     */
    private void initStatusBar() {
        View statusBar = (View) findViewById(R.id.status_bar);
        int statusBarHeight;
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            // The second element of the notch size is used as the height.
            statusBarHeight = notchSize[1];
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(layoutParams);
        } else {
            statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(layoutParams);
        }
        mImmersionBar
                .statusBarDarkFont(true)
                .init();
    }

    private void initView() {
        mContext = this;
        mIvToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
        mTvToolbar = (TextView) findViewById(R.id.tv_toolbar);

        mTvToolbar.setText("浏览记录");
        mIvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        mIvCollectEmpty = findViewById(R.id.iv_look_record_empty_state);
        mTvCollectEmpty = findViewById(R.id.tv_look_record_empty_state);

        mIvCollectEmpty.setImageResource(R.drawable.search_record_empty);
        mTvCollectEmpty.setText("您还没有任何记录");

        mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.swipe_refresh_look_record_activity);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // Converts 0dp and 40dp to pixels for the start and end offsets of the refresh spinner.
        mSwipeRefreshLayout.setProgressViewOffset(false,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
                        getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                        getResources().getDisplayMetrics()));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 sends the answer down the clear-and-rebuild branch instead
                // of appending. This listener does not check isLoading.
                mPageIndex = 1;
                getLookRecordData(mPageIndex);
            }
        });

        mRecyclerView = (BetterRecyclerView) findViewById(R.id.recycler_view_look_record_activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);

        // The dialog is shown only for this first load. onFinish dismisses it after every request.
        mLoadingDialogProxy.showProgressDialog();
        getLookRecordData(mPageIndex);
    }

    /**
     * pageNum is final so the callback can compare it with 1 and decide whether to replace or
     * append. For example, pageNum 2 signs the concatenation token + "2" + timeStamp with
     * AppApi.SECRET_KEY.
     */
    private void getLookRecordData(final int pageNum) {
        token = SharedPrefTool.getString(mContext, "company", "token");
        // Taken once so that submittime and the signature carry the same string.
        String timeStamp = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("page", pageNum)
                .params("transid", AppApi.LOOK_RECORD_DATA)
                .params("submittime", timeStamp)
                .params("signature", EncryptTool.encryptMD5ToString(token + pageNum + timeStamp, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("浏览记录M668- "+response.body());
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            String respCode = obj.optString("respcode");
                            // Only "000" with a non-empty data list fills mDatas and hides the
                            // empty-state views. An empty list stops the loading indicators, and on
                            // page 1 it clears the list and shows the empty state.
                            if ("000".equals(respCode)) {
                                LookRecordBean bean = JsonToObjectUtils.json2LookRecordBean(response.body());
                                if (null != bean) {
                                    List<LookRecordBean.DataBean> data = bean.getData();
                                    if (null != data && data.size() > 0) {
                                        mIvCollectEmpty.setVisibility(View.GONE);
                                        mTvCollectEmpty.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(mTvCollectEmpty, View.GONE);
                                        // Page 1, whether from the first load or a refresh,
                                        // replaces the list. Any other page appends and keeps what
                                        // is already shown.
                                        if (pageNum == 1) {
                                            mDatas.clear();
                                            mDatas.addAll(data);
                                            // Builds a new adapter on each page-1 result instead
                                            // of reusing the old one.
                                            setHomeDefaultData();
                                        } else {
                                            mDatas.addAll(data);
                                            setHomeMoreData();
                                        }
                                    } else {
                                        // An empty page must still stop the refresh spinner and
                                        // clear isLoading, or later scrolls could not fetch.
                                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                                            mSwipeRefreshLayout.setRefreshing(false);
                                        }
                                        isLoading = false;
                                        // Example: a refresh that returns no rows clears mDatas,
                                        // pushes the empty list to any existing adapter and shows
                                        // the empty-state views. An empty later page only sets
                                        // load status 2 and leaves mPageIndex unchanged.
                                        if (pageNum == 1) {
                                            mDatas.clear();
                                            if (mAdapter != null) {
                                                mAdapter.refreshData(mDatas, 0);
                                            }
                                            mIvCollectEmpty.setVisibility(View.VISIBLE);
                                            mTvCollectEmpty.setVisibility(View.VISIBLE);
                                            VdsAgent.onSetViewVisibility(mTvCollectEmpty, View.VISIBLE);
                                        } else if (mAdapter != null) {
                                            mAdapter.changeLoadStatus(2);
                                        }
                                    }
                                }
                            }  else if ("411".equals(respCode)) {
                                // This branch stops the spinner and sets status 2 but leaves
                                // isLoading and mPageIndex as they were.
                                if (mAdapter != null) {
                                    mAdapter.changeLoadStatus(2);
                                }
                                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                            } else {
                                // Any other code shows a toast built from respcode and resmsg. It
                                // clears isLoading and sets status 0 so that a later bottom scroll
                                // asks for the same page again.
                                ErrorToastProxy.responseCodeError(mContext, respCode, obj.optString("resmsg"));
                                isLoading = false;
                                if (mAdapter != null) {
                                    mAdapter.changeLoadStatus(0);
                                }
                            }
                        } catch (JSONException e) {
                            // Only logs and shows a toast. The flags and the spinner are left as
                            // they were.
                            L.e("获取数据失败" + e.getMessage());
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        ErrorToastProxy.obtainNetError(mContext, "");
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        isLoading = false;
                        if (mAdapter != null) {
                            mAdapter.changeLoadStatus(0);
                        }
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
     * 设置数据
     */
    private void setHomeDefaultData() {
        // Called only for a non-empty page 1. mPageIndex goes from 1 to 2 here, and isCanLoadMore
        // opens loading by scroll.
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
        mAdapter = new BLookRecordAdapter(mContext, mDatas);
        mAdapter.changeLoadStatus(0);
        mRecyclerView.setAdapter(mAdapter);
        // Scroll-driven loading is attached here, so no page past 1 is requested before the
        // adapter exists.
        mRecyclerView.addOnScrollListener(new MyScrollListener());
        mPageIndex = mPageIndex + 1;
        isLoading = false;
        isCanLoadMore = true;
    }

    /**
     * mAdapter is non-null here because pages past 1 are only requested by MyScrollListener, which
     * is added together with the adapter. Example: after page 3 arrives, mPageIndex goes from 3 to
     * 4.
     */
    private void setHomeMoreData() {
        mPageIndex = mPageIndex + 1;
        isLoading = false;
        mAdapter.refreshData(mDatas, 0);
    }

    /**
     * Starts the next page only when scrolling has stopped at the bottom and no load or refresh is
     * in progress.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) is false once the list cannot move further down, so a fetch
            // starts only after scrolling settles at the bottom.
            boolean ScrollToBottom = !recyclerView.canScrollVertically(1);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && ScrollToBottom) {
                if (!isLoading) {
                    if (isCanLoadMore) {
                        // Skipping while the refresh spinner is showing keeps a load-more from
                        // running alongside a page-1 reload.
                        if (!mSwipeRefreshLayout.isRefreshing()) {
                            getLookRecordData(mPageIndex);
                            // isLoading is set as soon as the request is sent, before any answer,
                            // so another idle-at-bottom event cannot send a second one. Status 1
                            // is pushed to the adapter.
                            isLoading = true;
                            mAdapter.changeLoadStatus(1);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the resume to the analytics SDK, paired with onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
