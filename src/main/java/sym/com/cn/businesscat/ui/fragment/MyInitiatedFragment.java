/*
 * Shows the entries returned for the saved token as a paged list that reloads from page 1 at
 * start, on pull-to-refresh and on a sticky EventBus message, and appends the next page when
 * scrolling stops at the bottom. Every load goes through getData, which posts a signed request. On
 * respcode "000" it either replaces mDatas and builds a new adapter (page 1, setHomeDefaultData)
 * or appends and refreshes the adapter (later pages, setHomeMoreData). The callbacks and the
 * scroll listener share mPageIndex, isLoading, isCanLoadMore and mRefreshSeq to pick the next page
 * and to block overlapping or stale load-more requests.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.content.Context;
import android.content.Intent;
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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.MyCompanionshipBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.activity.CompanionDetailsActivity;
import sym.com.cn.businesscat.ui.adapter.MyCompanionshipAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 功能描述： 同行---我发起的界面
 */
public class MyInitiatedFragment extends BaseFragment {

    private Context mContext;
    /**
     * Next page to request; reset to 1 before every reload and advanced by one only after a page
     * with rows has been shown.
     */
    private int mPageIndex = 1;

    /**
     * The title goes into the argument Bundle rather than a field, so Android restores it when it
     * recreates the fragment.
     */
    public static MyInitiatedFragment newInstance(String title) {
        MyInitiatedFragment fragment = new MyInitiatedFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    private ImageView mIvEmpty;
    private TextView mTvEmpty;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private BetterRecyclerView mRecyclerView;
    private MyCompanionshipAdapter mAdapter;
    private List<MyCompanionshipBean.DataBean> mDatas = new ArrayList<>();
    private boolean isLoading;//是否正在加载（控制recyclerView上拉时多次触发）
    private boolean isCanLoadMore;//是否允许加载更多
    /**
     * Counts page-1 requests; each later-page request captures the current value so its reply can
     * be dropped once a newer refresh has started.
     */
    private int mRefreshSeq;
    /**
     * A single instance, so it can be removed and re-added on each reload without stacking
     * duplicate listeners.
     */
    private final MyScrollListener mScrollListener = new MyScrollListener();
    private LoadingDialogProxy mLoadingDialogProxy;

    //注册接收刷新列表事件
    @Override
    protected void registEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so a refresh message posted before this fragment registered is still delivered once
     * it registers; MAIN keeps the view updates on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshNewData(BaseEvents.MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        // Any other message carried by this event type is ignored.
        if ("refresh_MyCompanionship_Initiated".equals(message)) {
            mPageIndex = 1;
            getData(mPageIndex);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        View view = inflater.inflate(R.layout.fragment_my_initiated, container, false);
        mIvEmpty = view.findViewById(R.id.iv_my_initiated_empty_state);
        mTvEmpty = view.findViewById(R.id.tv_my_initiated_empty_state);

        //下拉刷新
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_companionship_my_initiated);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // Converts 0dp and 40dp to pixels for the spinner's start and end offsets; false turns off
        // scaling while it moves.
        mSwipeRefreshLayout.setProgressViewOffset(false, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                0, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                40, getResources().getDisplayMetrics()));
        // A pull always reloads page 1, which also bumps mRefreshSeq in getData so in-flight later
        // pages are discarded.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageIndex = 1;
                getData(mPageIndex);
            }
        });

        mRecyclerView = view.findViewById(R.id.recycler_view_companionship_my_initiated);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Only the layout manager is set here; the adapter is attached after the first page
        // arrives, in setHomeDefaultData.
        mRecyclerView.setLayoutManager(manager);
        return view;
    }

    @Override
    protected void initData() {
        // The dialog is dismissed in the request's onFinish, whatever the result.
        mLoadingDialogProxy.showProgressDialog();
        mPageIndex = 1;
        getData(mPageIndex);
    }

    /**
     * Loads one page: pageNum 1 replaces the list and any other value appends to it. Results are
     * applied later in the callbacks, so nothing is shown yet when this returns.
     */
    private void getData(final int pageNum) {

        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String times = DataTool.getYMDMS(System.currentTimeMillis());
        // Example: mRefreshSeq is 3 and a page-2 request takes seq 3; a pull-to-refresh then takes
        // 4, so when the page-2 reply arrives 3 != 4 and it is dropped.
        final int seq = pageNum == 1 ? ++mRefreshSeq : mRefreshSeq;

        // The signature is built from the token, the same times value sent as submittime, and
        // AppApi.SECRET_KEY, so submittime must stay that exact value.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("page", pageNum)
                .params("type", 3)
                .params("transid", AppApi.COMPANIONSHIP_MY_INITIATED)
                .params("submittime", times)
                .params("signature", EncryptTool.encryptMD5ToString(token + times, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("我发起的M079-" + response.body());
                        // Only later pages are checked; a page-1 reply is always applied.
                        if (pageNum != 1 && seq != mRefreshSeq) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.optString("respcode");
                            // A respcode of "000" carries data and "411" means there is nothing
                            // more to return. Any other code shows the server's resmsg and, for the
                            // first page, hides the list.
                            if ("000".equals(code)) {
                                MyCompanionshipBean bean = JsonToObjectUtils.json2MyCompanionshipBean(response.body());
                                if (bean != null) {
                                    List<MyCompanionshipBean.DataBean> data = bean.getData();
                                    // A null bean or an empty data list on a "000" reply hides the
                                    // list and shows an error toast, on any page.
                                    if (data != null && data.size() > 0) {
                                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.VISIBLE);
                                        // Page 1 replaces the whole list and rebuilds the adapter;
                                        // later pages append and only refresh it.
                                        if (pageNum == 1) {
                                            mDatas.clear();
                                            mDatas.addAll(data);
                                            setHomeDefaultData();
                                        } else {
                                            mDatas.addAll(data);
                                            setHomeMoreData();
                                        }
                                    } else {
                                        mSwipeRefreshLayout.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                                        ToastUtil.show(mContext, "获取数据失败，数据出错了");
                                        L.e("获取数据失败，数据出错了");
                                    }
                                } else {
                                    mSwipeRefreshLayout.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                                    ToastUtil.show(mContext, "获取数据失败，数据出错了");
                                    L.e("获取数据失败，数据出错了");
                                }
                            } else if ("411".equals(code)) {
                                //当前没有更多数据了
                                if (mAdapter != null) {
                                    mAdapter.changeLoadStatus(2);
                                }
                                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                                // Tests the field, not pageNum. A refresh sets mPageIndex to 1
                                // before requesting, and after a shown page it is at least 2, so
                                // only a 411 for the first page hides the list.
                                if (mPageIndex == 1) {
                                    //没有发起的同行
                                    mSwipeRefreshLayout.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                                }
                            } else {
                                // A failed later page leaves the rows already shown in place.
                                if (pageNum == 1) {
                                    mSwipeRefreshLayout.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                                }
                                // Clearing isLoading lets the next scroll to the bottom ask for
                                // the same page again, since mPageIndex was not advanced.
                                isLoading = false;
                                ErrorToastProxy.responseCodeError(mContext, code, jsonObject.optString("resmsg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (pageNum == 1) {
                                mSwipeRefreshLayout.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                            }
                            isLoading = false;
                            ErrorToastProxy.obtainDataError(mContext, "");
                            L.e("获取数据失败，数据出错了" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        if (pageNum == 1) {
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                        }
                        // Same retry rule as for an unexpected respcode.
                        isLoading = false;
                        ErrorToastProxy.obtainNetError(mContext, "");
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
     * Shows a fresh first page: stops the refresh spinner, builds a new adapter over mDatas,
     * attaches it and enables load-more.
     */
    private void setHomeDefaultData() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        mAdapter = new MyCompanionshipAdapter(mContext, mDatas);
        mAdapter.setOnItemClickCallBack(new MyCompanionshipAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, CompanionDetailsActivity.class);
                // position indexes mDatas, which the adapter was built from; the tapped row's jid
                // goes to the details screen as kc_id.
                intent.putExtra("kc_id", mDatas.get(position).getJid());
                startActivity(intent);
            }
        });
        // The size of the first page sets the footer. With 20 rows or fewer it gets status 2, the
        // value the 411 branch uses for no more data; with more than 20 it gets 0. Example: 12
        // rows gives 2, 25 rows gives 0.
        if (mDatas.size() <= 20) {
            mAdapter.changeLoadStatus(2);
        } else {
            //还有数据
            mAdapter.refreshData(mDatas, 0);
        }
        mRecyclerView.setAdapter(mAdapter);
        // Removing first keeps exactly one copy of the listener, because this runs on every
        // successful reload.
        mRecyclerView.removeOnScrollListener(mScrollListener);
        mRecyclerView.addOnScrollListener(mScrollListener);
        // Page 1 is now shown, so the next load-more asks for page 2.
        mPageIndex++;
        isLoading = false;
        // This is the only place that enables load-more, so scrolling requests nothing until a
        // first page with rows has been shown.
        isCanLoadMore = true;
    }

    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) is false once the list cannot move further down, so the last
            // row is fully shown.
            boolean isBottom = !recyclerView.canScrollVertically(1);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom) {//到底部
                // Each guard has a role: isLoading blocks a second request for the same page,
                // isCanLoadMore waits for the first page, and a running pull-to-refresh is already
                // reloading page 1.
                if (!isLoading && isCanLoadMore && !mSwipeRefreshLayout.isRefreshing()) {
                    getData(mPageIndex);
                    // isLoading is cleared when a page loads successfully, in
                    // setHomeDefaultData or setHomeMoreData, or when the request fails.
                    isLoading = true;
                    // Status 1 is set as the request starts; a "000" reply replaces it through
                    // refreshData and a "411" reply through changeLoadStatus(2).
                    mAdapter.changeLoadStatus(1);
                }
            }
        }
    }

    private void setHomeMoreData() {
        // Compares the accumulated size, not the new page. Page 1 with 20 rows plus page 2 with 5
        // gives 25, so 0 is passed; 2 is passed only while the total stays at 20 or fewer.
        if (mDatas.size() <= 20) {
            mAdapter.refreshData(mDatas, 2);
        } else {
            //还有数据
            mAdapter.refreshData(mDatas, 0);
        }
        // Advances only after rows were appended, so a failed or empty page is requested again
        // next time.
        mPageIndex++;
        isLoading = false;
    }

}
