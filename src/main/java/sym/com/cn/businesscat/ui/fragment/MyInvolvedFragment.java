/*
 * Shows a pull-to-refresh, paged list of companionship entries fetched from AppApi.SYM_SERVICE
 * with transid COMPANIONSHIP_MY_PARTICIPATE. initView builds the views, then initData shows a
 * loading dialog and requests the page held in mPageIndex. getData posts a signed request, and its
 * reply either replaces mDatas (page 1) or appends to it (later pages). Each page-1 reply builds a
 * new adapter and later pages refresh that adapter. The reply handler, the refresh listener and
 * the scroll listener share mPageIndex, isLoading and isCanLoadMore to decide which page comes
 * next and whether another request may start.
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

import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.MyCompanionshipBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.activity.CompanionDetailsActivity;
import sym.com.cn.businesscat.ui.adapter.MyCompanionshipAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

public class MyInvolvedFragment extends BaseFragment {

    private Context mContext;
    private LoadingDialogProxy mLoadingDialogProxy;

    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private ImageView mIvEmpty;
    private TextView mTvEmpty;
    private BetterRecyclerView mRecyclerView;
    private MyCompanionshipAdapter mAdapter;
    /**
     * Holds the next page to request. It starts at 1, pull-to-refresh resets it to 1, and it only
     * advances after a reply that carried rows, so a failed or empty reply leaves it on the same
     * page.
     */
    private int mPageIndex = 1;//页码
    /**
     * Gates load-more in the scroll listener. It is only assigned in setHomeDefaultData, so
     * scrolling to the bottom cannot fetch more until a first page has arrived.
     */
    private boolean isCanLoadMore;
    /**
     * True while a load-more request started from the scroll listener is outstanding, which stops
     * a second bottom-of-list request from being sent.
     */
    private boolean isLoading;
    /**
     * Rows accumulated across all loaded pages. The same list object is handed to the adapter and
     * is read by position in the click callback.
     */
    private List<MyCompanionshipBean.DataBean> mDatas = new ArrayList<>();
    /**
     * A single instance so that setHomeDefaultData can remove it before adding it again.
     */
    private final MyScrollListener mScrollListener = new MyScrollListener();


    /**
     * Puts param into the arguments under the key "title"; nothing else is set.
     */
    public static MyInvolvedFragment newInstance(String param) {
        MyInvolvedFragment fragment = new MyInvolvedFragment();
        Bundle args = new Bundle();
        args.putString("title", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context captured here is used later by the network callbacks, the toasts and the
        // adapter.
        mContext= MyInvolvedFragment.this.getContext();
        //创建dialog
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        View view=inflater.inflate(R.layout.fragment_my_initiated, container,false);


        this.mIvEmpty = (ImageView) view.findViewById(R.id.iv_my_initiated_empty_state);
        this.mTvEmpty = (TextView) view.findViewById(R.id.tv_my_initiated_empty_state);

        this.mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_companionship_my_initiated);
        this.mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        this.mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // The offsets are converted from dp to pixels and truncated by the int cast, so the
        // spinner travels from 0 to 40 dp; for example, 40 dp at density 2.0 gives 80 px.
        this.mSwipeRefreshLayout.setProgressViewOffset(false, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0F,
                MyInvolvedFragment.this.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0F,
                MyInvolvedFragment.this.getResources().getDisplayMetrics()));
        this.mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            //下拉刷新数据时触发
            @Override
            public void onRefresh() {
                // Rewinding to page 1 makes the reply take the replace path, which clears mDatas
                // and rebuilds the adapter.
                mPageIndex = 1;
                getData(mPageIndex);
            }
        });

        this.mRecyclerView = (BetterRecyclerView) view.findViewById(R.id.recycler_view_companionship_my_initiated);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        this.mRecyclerView.setLayoutManager(layoutManager);

        return view;
    }

    @Override
    protected void initData() {
        //展示加载框
        mLoadingDialogProxy.showProgressDialog();
        // mPageIndex is still 1 on the first load, so this reply takes the page-1 path.
        getData(mPageIndex);
    }

    /**
     * 获取数据
     *
     * @param pageNum 页码
     */
    private void getData(int pageNum) {
        // The stored token is both sent as a parameter and folded into the signature below.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        final String submitTime = DataTool.getYMDMS(System.currentTimeMillis());

        // The signature comes from EncryptTool.encryptMD5ToString over token plus submitTime with
        // AppApi.SECRET_KEY, so it uses the same two values that are sent as the token and
        // submittime params; type is fixed at 3.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("page", pageNum)
                .params("type", 3)
                .params("transid", AppApi.COMPANIONSHIP_MY_PARTICIPATE)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("我参与的M081-" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            // Only respcode "000" counts as success, and the body is then parsed a
                            // second time into a MyCompanionshipBean.
                            if ("000".equals(respCode)) {
                                MyCompanionshipBean myCompanionshipBean = JsonToObjectUtils.json2MyCompanionshipBean(response.body());
                                if (myCompanionshipBean != null) {

                                    List<MyCompanionshipBean.DataBean> dataBeans = myCompanionshipBean.getData();
                                    if (dataBeans != null && dataBeans.size() > 0) {
                                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.VISIBLE);

                                        // Page 1 replaces everything and rebuilds the adapter;
                                        // later pages append, so earlier rows keep their
                                        // positions.
                                        if (pageNum == 1) {
                                            mDatas.clear();
                                            mDatas.addAll(dataBeans);
                                            setHomeDefaultData();
                                        }//分页加载更多
                                        else {
                                            mDatas.addAll(dataBeans);
                                            setHomeMoreData();
                                        }
                                    } else if (pageNum == 1) {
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

                            } else if ("411".equals(respCode)) {
                                // The adapter may not exist yet if this reply answers the first
                                // request.
                                if (mAdapter != null) {
                                    mAdapter.changeLoadStatus(2);
                                }

                                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }

                                // This reads the requested page, not the field, which a refresh or
                                // an earlier reply may have changed. On later pages the rows
                                // already shown stay visible.
                                if (pageNum == 1) {
                                    mSwipeRefreshLayout.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                                }

                            } else {
                                if (pageNum == 1) {
                                    mSwipeRefreshLayout.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                                }
                                // Any other code passes the server's resmsg to ErrorToastProxy
                                // together with the code.
                                ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure on a later page keeps the rows already shown
                            // visible.
                            if (pageNum == 1) {
                                mSwipeRefreshLayout.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                            }
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        // Same page rule as the other failure paths: only a failed first page
                        // hides the list.
                        if (pageNum == 1) {
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                        }
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                        // Runs after every reply. If a load-more is still flagged because no rows
                        // arrived, this clears it and sets the adapter's load status to 2,
                        // replacing the 1 set by the scroll listener.
                        if (isLoading) {
                            isLoading = false;
                            mAdapter.changeLoadStatus(2);
                        }
                    }
                });

    }



    /**
     * 第一次加载数据
     */
    private void setHomeDefaultData() {
        // Ends the pull-to-refresh spinner when this page-1 reply came from a swipe.
        if (this.mSwipeRefreshLayout != null && this.mSwipeRefreshLayout.isRefreshing()) {
            this.mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter = new MyCompanionshipAdapter(mContext, mDatas);
        mAdapter.setOnItemClickCallBack(new MyCompanionshipAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, CompanionDetailsActivity.class);
                // The jid of the entry at the clicked position in mDatas is passed under the kc_id
                // extra.
                intent.putExtra("kc_id", mDatas.get(position).getJid());
                startActivity(intent);
            }
        });
        // With 20 or fewer rows the adapter gets load status 2; otherwise refreshData is called
        // with 0. For example, a first page of 15 rows takes the first branch, and mPageIndex then
        // becomes 2.
        if (mDatas.size() <= 20) {
            mAdapter.changeLoadStatus(2);
        } else {
            mAdapter.refreshData(mDatas, 0);
        }
        mRecyclerView.setAdapter(mAdapter);
        // Removing before adding keeps the shared listener registered only once, even after
        // several refreshes.
        mRecyclerView.removeOnScrollListener(mScrollListener);
        mRecyclerView.addOnScrollListener(mScrollListener);
        // After page 1 this makes mPageIndex 2, the page the scroll listener asks for next.
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;
    }

    /**
     * 加载更多数据
     */
    private void setHomeMoreData() {

        // The test uses the accumulated size, not the size of the new page. If page 1 gave 20 rows
        // and page 2 gives 5, mDatas holds 25 and refreshData gets 0.
        if (mDatas.size() <= 20) {
            mAdapter.refreshData(mDatas, 2);
        } else {
            mAdapter.refreshData(mDatas, 0);
        }
        // Advancing only here and in setHomeDefaultData ties the page number to replies that
        // actually carried rows.
        mPageIndex++;
        isLoading = false;
    }

    /**
     * 滑动监听RecyclerView
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // canScrollVertically(1) returning false means the list cannot move any further down.
            boolean isBottom = !recyclerView.canScrollVertically(1);
            // 当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 判断是否滚动到底部且未在加载中，并且可以加载更多
                if (isBottom && !isLoading && isCanLoadMore && !mSwipeRefreshLayout.isRefreshing()) {
                    getData(mPageIndex);
                    // Setting this after the call is enough because OkGo delivers the callback
                    // later. It is cleared again in setHomeDefaultData, setHomeMoreData or onFinish.
                    isLoading = true;
                    // Load status 1 stays on the adapter while the request is out; the reply
                    // replaces it through refreshData or changeLoadStatus(2).
                    mAdapter.changeLoadStatus(1);
                }
            }

        }

    }

}
