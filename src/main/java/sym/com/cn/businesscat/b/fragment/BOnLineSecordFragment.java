/*
 * Shows a paged list of online consultation records that come from signed POST requests, with
 * pull-to-refresh and more loading when the list reaches its bottom. initView builds the views and
 * the refresh handler, and initData shows a progress dialog and asks for page 1.
 * getOnLineRecordData parses each reply and passes the rows to setHomeDefaultData for page 1,
 * which rebuilds the adapter, or to setHomeMoreData for later pages, which appends them. The
 * network callbacks, the refresh listener and MyScrollListener share mPageIndex, isLoading and
 * isCanLoadMore, which decide the next page and whether another request may start.
 */
package sym.com.cn.businesscat.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.BOnLineRecordBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.adapter.BOnLineRecordAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

public class BOnLineSecordFragment extends BaseFragment {

    private BetterRecyclerView mRecyclerView;

    private Context mContext;
    private BOnLineRecordAdapter mAdapter;
    /**
     * Rows handed to the adapter; page 1 replaces them and later pages are appended.
     */
    private List<BOnLineRecordBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Page to request next: it starts at 1, pull-to-refresh resets it to 1, and it is incremented
     * only after a page with rows is shown, so after pages 1 and 2 load it holds 3.
     */
    private int mPageIndex = 1;
    /**
     * True while a load-more request is running; MyScrollListener starts no other request until a
     * callback clears it.
     */
    private boolean isLoading;
    /**
     * Stays false until the first page with rows arrives, so reaching the bottom before then
     * starts no request.
     */
    private boolean isCanLoadMore;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private ImageView mIvCollectEmpty;
    private TextView mTvCollectEmpty;
    private LoadingDialogProxy mLoadingDialogProxy;
    private String token;
    /**
     * Kept so that setHomeDefaultData can remove the previous listener before adding a new one,
     * leaving a single listener after repeated refreshes.
     */
    private MyScrollListener mScrollListener;

    public static BOnLineSecordFragment newInstance(String title) {

        BOnLineSecordFragment fragment = new BOnLineSecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cached here because every request callback and adapter built later uses mContext.
        mContext = getContext();

        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        // 加载布局
        View view = inflater.inflate(R.layout.fragment_bon_line_secord, container, false);
        mIvCollectEmpty = view.findViewById(R.id.iv_b_on_line_record_empty_state);
        mTvCollectEmpty = view.findViewById(R.id.tv_b_on_line_record_empty_state);
        mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_b_on_line_record);
        //设置刷新进度圈的背景颜色
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        //设置刷新圆圈的颜色变化
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark);
        //设置刷新进度圈的位置
        mSwipeRefreshLayout.setProgressViewOffset(false, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1, so its reply takes the page 1 path, which clears
                // mDatas and builds a new adapter.
                mPageIndex = 1;
                getOnLineRecordData(mPageIndex);

            }
        });
        //初始化RecyclerView
        mRecyclerView = (BetterRecyclerView) view.findViewById(R.id.recycler_view_b_on_line_record);
        //初始化 RecyclerView 的布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        //设置管理器
        mRecyclerView.setLayoutManager(linearLayoutManager);

        return view;
    }


    @Override
    protected void initData() {

        // The dialog is dismissed in the request's onFinish, which runs after both success and
        // error.
        mLoadingDialogProxy.showProgressDialog();

        getOnLineRecordData(mPageIndex);
    }


    /**
     * 获取在线咨询记录
     *
     * @param pageNum 页码
     */
    private void getOnLineRecordData(final int pageNum) {
        token = SharedPrefTool.getString(mContext, "company", "token");
        String ymdms = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature is an MD5 over the token, page number and timestamp joined as text and
        // keyed with AppApi.SECRET_KEY; for page 2 the hashed input is the token, then "2", then
        // the timestamp string, so it must match the page parameter sent.
        PostRequest<String> request = OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("page", pageNum)
                .params("transid", AppApi.B_ON_LINE_RECORD)
                .params("submittime", ymdms)
                .params("signature", EncryptTool.encryptMD5ToString(token + pageNum + ymdms, AppApi.SECRET_KEY));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("在线咨询列表M667- " + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String resCode = jsonObject.optString("respcode");
                    // "000" means a body to parse, "411" is handled as no data, and any other code
                    // is shown as a server error.
                    if ("000".equals(resCode)) {
                        BOnLineRecordBean bOnLineRecordBean = JsonToObjectUtils.json2BOnLineRecordBean(response.body());
                        if (bOnLineRecordBean != null) {
                            List<BOnLineRecordBean.DataBean> data = bOnLineRecordBean.getData();
                            if (data != null && data.size() > 0) {
                                mIvCollectEmpty.setVisibility(View.GONE);
                                mTvCollectEmpty.setVisibility(View.GONE);
                                // Page 1, from the first load or a pull-to-refresh, replaces the
                                // list; any higher page appends to it.
                                if (pageNum == 1) {
                                    mDatas.clear();
                                    mDatas.addAll(data);
                                    setHomeDefaultData();
                                } else {
                                    // 已经加载更多数据了
                                    mDatas.addAll(data);
                                    setHomeMoreData();
                                }
                            } else {
                                // An empty list clears isLoading so that a later scroll can retry,
                                // and for a load-more request it sets the adapter status to 0;
                                // mAdapter exists here because pages above 1 are requested only
                                // after setHomeDefaultData has built it.
                                isLoading = false;
                                if (pageNum > 1) {
                                    mAdapter.changeLoadStatus(0);
                                }
                                ToastUtil.show(mContext, "获取数据失败，数据出错了");
                                L.e("获取数据失败，数据出错了");
                            }
                        } else {
                            ToastUtil.show(mContext, "获取数据失败，数据出错了");
                            L.e("获取数据失败，数据出错了");
                        }
                    } else if ("411".equals(resCode)) {
                        // Tests the shared mPageIndex, which is still 1 only while no page with
                        // rows has been shown, not this request's pageNum.
                        if (mPageIndex == 1) {
                            //第一页没有取到数据时显示空状态
                            mIvCollectEmpty.setVisibility(View.VISIBLE);
                            mTvCollectEmpty.setVisibility(View.VISIBLE);
                        }

                        if (mAdapter != null) {
                            // Status 2 is the same value set when the first page holds 20 rows or
                            // fewer.
                            mAdapter.changeLoadStatus(2);
                        }
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        ErrorToastProxy.responseCodeError(mContext, resCode, jsonObject.optString("resmsg"));
                        isLoading = false;
                        if (pageNum > 1) {
                            mAdapter.changeLoadStatus(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in the success path, from parsing or from view updates, ends
                    // here with a generic data-error toast.
                    ErrorToastProxy.obtainDataError(mContext, "");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                L.e(response.body());
                // On a network failure isLoading is cleared so that a later scroll can retry.
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                isLoading = false;
                if (pageNum > 1) {
                    mAdapter.changeLoadStatus(0);
                }
                ErrorToastProxy.obtainNetError(mContext, "");
            }

            @Override
            public void onFinish() {
                // Runs after onSuccess or onError, so the dialog and the refresh spinner stop in
                // both cases.
                super.onFinish();
                if (mLoadingDialogProxy != null) {
                    mLoadingDialogProxy.dismissProgressDialog();
                }
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Handles page 1: it stops the spinner, builds a new adapter over mDatas, picks the load
     * status from the row count and registers the scroll listener again.
     */
    private void setHomeDefaultData() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        mAdapter = new BOnLineRecordAdapter(mContext, mDatas);
        // Example: a first page of 15 rows gives status 2, while 25 rows takes the refreshData
        // branch.
        if (mDatas.size() <= 20) {
            mAdapter.changeLoadStatus(2);
        } else {
            mAdapter.refreshData(mDatas, 0);
        }
        mRecyclerView.setAdapter(mAdapter);


        mRecyclerView.removeOnScrollListener(mScrollListener);
        mScrollListener = new MyScrollListener();
        mRecyclerView.addOnScrollListener(mScrollListener);

        // Moves on to page 2 and allows load-more, and it also clears any isLoading left over from
        // before a refresh.
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;
    }

    /**
     * 加载更多数据的时候
     */
    private void setHomeMoreData() {
        // The size tested is the whole accumulated list and not this page, so after two pages of
        // 20 rows each it is 40 and takes the refreshData branch.
        if (mDatas.size() <= 20) {
            mAdapter.changeLoadStatus(2);
        } else {
            mAdapter.refreshData(mDatas, 0);
        }

        mPageIndex++;
        isLoading = false;

        mAdapter.refreshData(mDatas, 0);
    }

    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // 是否已滑动到底部
            boolean isBottom = !recyclerView.canScrollVertically(1);
            // canScrollVertically(1) is false once the list cannot move further down, so a request
            // starts only when scrolling stops at the end, no load is running, the first page has
            // loaded and no refresh is in progress.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom) {
                if (!isLoading && isCanLoadMore && !mSwipeRefreshLayout.isRefreshing()) {
                    getOnLineRecordData(mPageIndex);
                    // Set after the request has started. It is cleared again when a page with data
                    // arrives, or when the request fails or returns an empty list.
                    isLoading = true;
                    // Status 1 is shown while the request runs; the callbacks later set 0 on
                    // failure or 2 on "411".
                    mAdapter.changeLoadStatus(1);
                }
            }
        }
    }

}
