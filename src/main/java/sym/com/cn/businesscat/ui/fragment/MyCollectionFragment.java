/*
 * Shows the user's collected companionship entries as a list that refreshes by pulling down and
 * loads more pages on scroll. initView builds the views, and initData shows a progress dialog and
 * asks for page 1. A pull-to-refresh and a matching sticky EventBus message both reset to page 1.
 * getData posts a signed request; its callback replaces mDatas for page 1 or appends to it for
 * later pages, updates the adapter and advances mPageIndex. The scroll listener asks for
 * mPageIndex when the list rests at its bottom, guarded by isLoading, which onFinish clears after
 * every reply.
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
 * 我收藏的
 */
public class MyCollectionFragment extends BaseFragment {

    private ImageView mIvEmpty;
    private TextView mTvEmpty;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private BetterRecyclerView mRecyclerView;
    private MyCompanionshipAdapter mAdapter;
    private Context mContext;
    /**
     * Set true by the scroll listener once a request is issued and cleared in onFinish, so a
     * second bottom-scroll cannot start an overlapping page request.
     */
    private boolean isLoading;  // 是否正在加载
    /**
     * Only set to true, after a non-empty first page has been shown, so scrolling cannot request
     * more before the adapter and scroll listener exist.
     */
    private boolean isCanLoadMore;  // 是否可以加载更多
    /**
     * The next page to request. It starts at 1 and rises by one after each non-empty page, so
     * after page 1 succeeds the next scroll asks for page 2.
     */
    private int mPageIndex = 1;
    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * The same list instance is handed to the adapter in setHomeDefaultData, so clearing or
     * appending here changes what the adapter shows.
     */
    private List<MyCompanionshipBean.DataBean> mDatas = new ArrayList<>();
    /**
     * A single listener instance, so setHomeDefaultData can remove it before adding it again.
     */
    private final MyScrollListener mScrollListener = new MyScrollListener();


    /**
     * Stores the given title in the fragment arguments under the key "title".
     */
    public static MyCollectionFragment newInstance(String title) {
        MyCollectionFragment myToChooseFragment = new MyCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        myToChooseFragment.setArguments(bundle);
        return myToChooseFragment;
    }

    @Override
    protected void registEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, a matching event already posted as sticky is delivered
     * as soon as registration happens, on the main thread. Only the refresh message for this list
     * reloads page 1; other messages are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshNewData(BaseEvents.MessageEvent messageEvent) {
        if ("refresh_MyCompanionship_Collection".equals(messageEvent.getMessage())) {
            mPageIndex = 1;
            getData(mPageIndex);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);

        // The layout and view ids are shared with the initiated-list screen, so id changes there
        // affect this fragment too.
        View view = inflater.inflate(R.layout.fragment_my_initiated, container, false);
        mIvEmpty = view.findViewById(R.id.iv_my_initiated_empty_state);
        mTvEmpty = view.findViewById(R.id.tv_my_initiated_empty_state);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_companionship_my_initiated);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // Moves the refresh spinner so it starts at 0dp and ends at 40dp, each converted to pixels
        // for the current screen density.
        mSwipeRefreshLayout.setProgressViewOffset(false, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageIndex = 1;
                getData(mPageIndex);
            }
        });
        mRecyclerView = view.findViewById(R.id.recycler_view_companionship_my_initiated);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        return view;
    }

    @Override
    protected void initData() {
        mLoadingDialogProxy.showProgressDialog();
        getData(mPageIndex);
    }

    /**
     * 获取指定页的收藏数据
     */
    private void getData(int pageIndex) {
        // The token from the "personal" preferences is sent both as a parameter and as part of the
        // signature. The submit time is signed with it, so both values must come from the same
        // call.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        // The pageIndex parameter is captured by the callback, so the reply is handled for the
        // page that was requested even if mPageIndex changes before it arrives.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("page", pageIndex)
                .params("type", 3)
                .params("transid", AppApi.COMPANIONSHIP_MY_COLLECTION)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(token + submittime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("我收藏的M082-" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            // "000" means success. "411" ends paging without a toast. Any other
                            // code shows the server's resmsg through ErrorToastProxy.
                            if ("000".equals(respCode)) {
                                MyCompanionshipBean myCompanionshipBean = JsonToObjectUtils.json2MyCompanionshipBean(response.body());
                                if (myCompanionshipBean != null) {
                                    List<MyCompanionshipBean.DataBean> datas = myCompanionshipBean.getData();
                                    if (datas != null && datas.size() > 0) {
                                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                        // Page 1 replaces the whole list, as after a refresh, and
                                        // rebuilds the adapter. Later pages append and only
                                        // refresh the existing adapter.
                                        if (pageIndex == 1) {
                                            mDatas.clear();
                                            mDatas.addAll(datas);
                                            setHomeDefaultData();
                                        } else {
                                            mDatas.addAll(datas);
                                            setHomeMoreData();
                                        }
                                    } else if (pageIndex != 1 && mAdapter != null) {
                                        // A later page with no items only ends the paging.
                                        mAdapter.changeLoadStatus(2);
                                    } else {
                                        // An empty or missing first page hides the list and shows
                                        // an error toast, even when respcode is 000.
                                        mSwipeRefreshLayout.setVisibility(View.GONE);
                                        ToastUtil.show(mContext, "获取数据失败，数据出错了");
                                        L.e("获取数据失败，数据出错了");
                                    }
                                } else {
                                    // A body that JsonToObjectUtils cannot turn into a bean is
                                    // handled like an empty first page.
                                    mSwipeRefreshLayout.setVisibility(View.GONE);
                                    ToastUtil.show(mContext, "获取数据失败，数据出错了");
                                    L.e("获取数据失败，数据出错了");
                                }
                            } else if ("411".equals(respCode)) {
                                // Ends paging with status 2 and stops the refresh spinner. The
                                // list is hidden only when page 1 itself gets 411.
                                if (mAdapter != null) {
                                    mAdapter.changeLoadStatus(2);
                                }
                                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                                if (pageIndex == 1) {
                                    mSwipeRefreshLayout.setVisibility(View.GONE);
                                }
                            } else {
                                if (pageIndex == 1) {
                                    mSwipeRefreshLayout.setVisibility(View.GONE);
                                }
                                ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
                            }
                        } catch (Exception e) {
                            // A parse failure shows the generic data error toast and, for the
                            // first page, hides the list.
                            e.printStackTrace();
                            if (pageIndex == 1) {
                                mSwipeRefreshLayout.setVisibility(View.GONE);
                            }
                            ErrorToastProxy.obtainDataError(mContext, "");
                            L.e("获取数据失败，数据出错了" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        // On a network failure, items already loaded stay visible, and the list is
                        // hidden only when nothing has been loaded yet.
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (mDatas.isEmpty()) {
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                        }
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and error, so the loading flag is cleared and
                        // the progress dialog shown by initData is dismissed whatever the outcome.
                        super.onFinish();
                        isLoading = false;
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * 初始化数据
     */
    private void setHomeDefaultData() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // A new adapter is built on every first-page load, including each refresh, and the click
        // handler reads jid from mDatas at the clicked position.
        mAdapter = new MyCompanionshipAdapter(mContext, mDatas);
        mAdapter.setOnItemClickCallBack(new MyCompanionshipAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View childView, int position) {
                Intent intent = new Intent(mContext, CompanionDetailsActivity.class);
                intent.putExtra("kc_id", mDatas.get(position).getJid());
                startActivity(intent);
            }
        });
        // A list of 20 items or fewer gets load status 2, the same value used when a later page
        // comes back empty. A larger list is refreshed with status 0.
        if (mDatas.size() <= 20) {
            mAdapter.changeLoadStatus(2);
        } else {
            mAdapter.refreshData(mDatas, 0);
        }
        mRecyclerView.setAdapter(mAdapter);
        // Removing before adding keeps one listener attached even after repeated refreshes, so a
        // single bottom-scroll does not fire several requests.
        mRecyclerView.removeOnScrollListener(mScrollListener);
        mRecyclerView.addOnScrollListener(mScrollListener);

        // After page 1 succeeds mPageIndex becomes 2, the page the scroll listener will request
        // next.
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;
    }

    /**
     * 加载更多数据
     */
    private void setHomeMoreData() {
        // mDatas holds every page loaded so far, so after page 1 with 20 items plus page 2 with 5
        // items the size is 25 and status 0 is used.
        if (mDatas.size() <= 20) {
            mAdapter.refreshData(mDatas, 2);
        } else {
            mAdapter.refreshData(mDatas, 0);
        }
        mPageIndex++;
        isLoading = false;
    }

    //列表滑动监听
    class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) is false when the list cannot move further down, which means
            // its last content is in view.
            boolean isBottom = !recyclerView.canScrollVertically(1);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom) {
                // No page is requested while another request is pending, before the first page has
                // loaded, or while a pull-to-refresh is running.
                if (!isLoading && isCanLoadMore && !mSwipeRefreshLayout.isRefreshing()) {
                    getData(mPageIndex);
                    // Set after the call is issued; the reply arrives later through the callback,
                    // which clears the flag in onFinish.
                    isLoading = true;
                    // Status 1 is set as the request leaves. The reply later replaces it with 0 or
                    // 2, or leaves it unchanged on a network error.
                    mAdapter.changeLoadStatus(1);
                }
            }
        }
    }
}
