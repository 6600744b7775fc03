/*
 * Shows a business account's interaction messages on one pull-to-refresh screen that switches
 * between a list of new messages and a paged history list. initData and every pull-to-refresh call
 * getInteractNewData. A non-empty new list goes to setNewMsgData; an empty or missing list, code
 * "411" or unparsable JSON falls through to getInteractHistory with page 1. History page 1 goes to
 * setDefaultHistoryData and later pages go to setMoreHistoryData, while MyScrollListener asks for
 * the next page when scrolling stops at the bottom. The network callbacks and the scroll listener
 * share mPageIndex, isLoading and isCanLoadMore, and both list screens reset the stored
 * interaction unread count.
 */
package sym.com.cn.businesscat.b.message;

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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.b.adapter.BInteractMsgAdapter;
import sym.com.cn.businesscat.b.adapter.NewBInteractMsgAdapter;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.BInteractMsgBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.UserInfoUtils;

/**
 * Each visibility change of a view is paired with a VdsAgent call that has the same view and
 * value, so a new visibility change should add its matching VdsAgent call too.
 */
public class BMsgInteractFrag extends BaseFragment {

    private Context mContext;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Both lists sit inside the same swipe layout, and setNewMsgData and setDefaultHistoryData
     * each show one and hide the other.
     */
    private BetterRecyclerView mRecyclerView, mHistoryRecyclerView;
    private NewBInteractMsgAdapter mNewAdapter;
    private BInteractMsgAdapter mHistoryAdapter;
    /**
     * Refilled on each successful new-message reply; the adapter built in setNewMsgData is given
     * this same list object.
     */
    private List<BInteractMsgBean.InteractMsgEntity> mNewMsgDatas = new ArrayList<>();
    /**
     * Cleared and refilled for history page 1 and appended to for later pages; the history adapter
     * is built once over this same list object.
     */
    private List<BInteractMsgBean.InteractMsgEntity> mHistoryMsgDatas = new ArrayList<>();
    private View mEmptyView, mErrorView;
    private TextView mTvReadHistort;
    /**
     * True from the moment a scroll load is queued until a later page arrives or resetLoadMore
     * clears it, so repeated idle-at-bottom events send only one request.
     */
    private boolean isLoading;
    /**
     * Set only by setDefaultHistoryData from the size of the first history page; later pages never
     * turn it off, they end through the "411" branch instead.
     */
    private boolean isCanLoadMore;
    private LoadingDialogProxy mLoadingDialogProxy;//加载动画
    /**
     * Page the next history reply must match. It starts each history run at 1 and goes up after
     * each page is shown. Example: page 1 shown makes it 2, a scroll asks for page 2, and the
     * reply for 2 matches and is accepted, leaving it at 3.
     */
    private int mPageIndex = 1;

    /**
     * Stores the title under the "title" argument key; nothing in this class reads it back.
     */
    public static BMsgInteractFrag newInstance(String title) {
        BMsgInteractFrag fragment = new BMsgInteractFrag();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only inflates the layout, looks up views and wires listeners; the first request is started
     * from initData.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b_msg_interact, container, false);
        // The host activity, used for the loading dialog, toasts and shared preferences inside the
        // network callbacks.
        mContext = getActivity();
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_b_msg_interact_frag);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(getContext(), R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        //刷新圈下拉后停在距顶部30dp的位置
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
        // A pull always starts again from the new-message request, not from a history page, so
        // refreshing while history is shown can switch back to the new list.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //请求数据
                getInteractNewData();
            }
        });
        mRecyclerView = view.findViewById(R.id.recycler_new_b_msg_interact_frag);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);

        mTvReadHistort = view.findViewById(R.id.tv_history_b_msg_interact_frag);

        mHistoryRecyclerView = view.findViewById(R.id.recycler_history_b_msg_interact_frag);
        LinearLayoutManager historyManager = new LinearLayoutManager(getContext());
        mHistoryRecyclerView.setLayoutManager(historyManager);

        mEmptyView = view.findViewById(R.id.empty_view_b_msg_interact_frag);
        ImageView img = view.findViewById(R.id.empty_img);
        img.setImageResource(R.drawable.message_interactive_empty);
        TextView tv = view.findViewById(R.id.tv_empty_msg);
        tv.setText("您还没有收到互动消息");
        mErrorView = view.findViewById(R.id.ll_error_b_msg_interact_frag);
        TextView tvReloadNetworkError = view.findViewById(R.id.tv_reload_network_error);
        // The reload button sits inside the error view, so it is reachable only after an onError
        // has shown that view.
        tvReloadNetworkError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Taps that ButtonUtils treats as a quick repeat on the same view id are dropped,
                // so one burst of taps sends one request.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The dialog shown here is dismissed by the onFinish of the new-message request,
                // or of the history request it may chain to.
                mLoadingDialogProxy.showProgressDialog();
                getInteractNewData();
            }
        });
        return view;
    }

    @Override
    protected void initData() {
        // Null check because the proxy is created in initView; when it exists, the first load
        // shows the dialog, unlike a pull refresh, which only shows the spinner.
        if (mLoadingDialogProxy != null) {
            mLoadingDialogProxy.showProgressDialog();
        }
        //获取新数据
        getInteractNewData();
    }


    /**
     * 获取企业互动消息新消息
     */
    private void getInteractNewData() {
        // One timestamp feeds both the submittime param and the signature input, so the two always
        // agree.
        String times = DataTool.getYMDMS(System.currentTimeMillis());
        String key = SharedPrefTool.getString(getContext(), "company", "token");
        // All calls post to the single service URL, with transid choosing the operation. The
        // signature is EncryptTool.encryptMD5ToString over the token followed by the timestamp,
        // using AppApi.SECRET_KEY.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.B_INTERACT_NEW_MSG)
                .params("submittime", times)
                .params("token", key)
                .params("signature", EncryptTool.encryptMD5ToString(key + times, AppApi.SECRET_KEY))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            // Only "000" with a non-empty list shows the new-message list. An
                            // empty or missing list, code "411" and unparsable JSON all fall back
                            // to history page 1. Other codes only show a toast and stop the refresh
                            // spinner.
                            if ("000".equals(respCode)) {
                                // The body is parsed a second time into the bean; a null bean
                                // takes the same history fallback as an empty list.
                                BInteractMsgBean mBInteractMsgBean = JsonToObjectUtils.json2BInteractMsgBean(response.body());
                                if (mBInteractMsgBean != null) {
                                    List<BInteractMsgBean.InteractMsgEntity> list = mBInteractMsgBean.getData();
                                    if (list != null && list.size() > 0) {
                                        // Clearing before addAll makes a refresh replace the shown
                                        // new messages instead of appending duplicates.
                                        mNewMsgDatas.clear();
                                        mNewMsgDatas.addAll(list);
                                        setNewMsgData();//设置新消息数据
                                    } else {
                                        mPageIndex = 1;
                                        getInteractHistory(mPageIndex);
                                    }
                                } else {
                                    mPageIndex = 1;
                                    getInteractHistory(mPageIndex);
                                }
                            } else if ("411".equals(respCode)) {
                                mPageIndex = 1;
                                getInteractHistory(mPageIndex);
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
                                // Only this branch stops the spinner directly; the other branches
                                // stop it in setNewMsgData or on the history path.
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mPageIndex = 1;
                            getInteractHistory(mPageIndex);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                        mEmptyView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mEmptyView, View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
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
     * 设置新消息数据
     */
    private void setNewMsgData() {
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
        mEmptyView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mEmptyView, View.GONE);

        mHistoryRecyclerView.setVisibility(View.GONE);//历史消息RecyclerView隐藏
        VdsAgent.onSetViewVisibility(mHistoryRecyclerView, View.GONE);

        mRecyclerView.setVisibility(View.VISIBLE);//新消息的RecyclerView显示
        VdsAgent.onSetViewVisibility(mRecyclerView, View.VISIBLE);
        mTvReadHistort.setVisibility(View.VISIBLE);//查看历史消息的TextView显示
        VdsAgent.onSetViewVisibility(mTvReadHistort, View.VISIBLE);
        mTvReadHistort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }

                // Resetting to 1 lets the reply pass the page check in getInteractHistory and go
                // to setDefaultHistoryData, which switches the screen to history.
                mPageIndex = 1;
                //查询历史消息列表
                getInteractHistory(mPageIndex);
            }
        });

        mSwipeRefreshLayout.setVisibility(View.VISIBLE);//整个滑动下拉控件显示
        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.VISIBLE);
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // A fresh adapter is built over the same list on each call, replacing whatever adapter the
        // new list had.
        mNewAdapter = new NewBInteractMsgAdapter(mContext, mNewMsgDatas);
        mRecyclerView.setAdapter(mNewAdapter);


        //将商家互动消息的未读数清零
        String uid = SharedPrefTool.getString(mContext, "company", "uid");
        // The unread counter is stored under the key uid plus user type, in the
        // "interactionUnRead" field. It is set to 0 once the list is shown, and InteractionEvent
        // is posted on the default EventBus.
        String userType = UserInfoUtils.getUserType(mContext);
        SharedPrefTool.putInt(mContext, uid + userType, "interactionUnRead", 0);
        EventBus.getDefault().post(BaseEvents.BWyNotificationEvent.InteractionEvent);
    }


    /**
     * 根据某页码查排序的历史互动消息记录
     *
     * @param pageIndex 页码
     */
    private void getInteractHistory(final int pageIndex) {
        String times = DataTool.getYMDMS(System.currentTimeMillis());
        String key = SharedPrefTool.getString(getContext(), "company", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.B_INTERACT_HISTORY_MSG)
                .params("submittime", times)
                .params("token", key)
                .params("page", pageIndex)
                .params("signature", EncryptTool.encryptMD5ToString(key + times, AppApi.SECRET_KEY))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(response.body());
                        // A reply for a page other than the one now expected, such as a scroll
                        // load overtaken by a pull refresh, is ignored.
                        if (pageIndex != mPageIndex) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            if ("000".equals(respCode)) {
                                BInteractMsgBean mBInteractMsgBean = JsonToObjectUtils.json2BInteractMsgBean(response.body());
                                if (mBInteractMsgBean != null) {
                                    List<BInteractMsgBean.InteractMsgEntity> list = mBInteractMsgBean.getData();
                                    if (list != null && list.size() > 0) {
                                        // The page check above has already passed here, so
                                        // mPageIndex equals the requested page: 1 replaces the
                                        // list and anything above 1 appends to it.
                                        if (mPageIndex == 1) {
                                            mHistoryMsgDatas.clear();
                                            mHistoryMsgDatas.addAll(list);
                                            //设置历史数据
                                            setDefaultHistoryData();
                                        } else {
                                            mHistoryMsgDatas.addAll(list);
                                            //设置更多数据
                                            setMoreHistoryData();
                                        }
                                    } else {
                                        // An empty list with code "000" shows a toast; for pages
                                        // above 1, resetLoadMore clears the loading state so a
                                        // later scroll asks for the same page again.
                                        ToastUtil.show(mContext, "数据异常");
                                        resetLoadMore(pageIndex);
                                    }
                                } else {
                                    ToastUtil.show(mContext, "数据异常");
                                    resetLoadMore(pageIndex);
                                }
                            } else if ("411".equals(respCode)) {
                                //无消息数据
                                if (mPageIndex == 1) {
                                    // On page 1, "411" means there is no history at all, so the
                                    // whole swipe layout gives way to the empty view.
                                    mSwipeRefreshLayout.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                                    mErrorView.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
                                    mEmptyView.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(mEmptyView, View.VISIBLE);
                                } else if (mHistoryAdapter != null) {
                                    // On a later page, "411" puts the footer in status 2.
                                    // isLoading stays true, so the scroll listener sends no
                                    // further requests until page 1 is loaded again.
                                    mHistoryAdapter.changeLoadStatus(2);
                                }
                            } else {
                                // Any other code shows the server's resmsg through ErrorToastProxy
                                // and, for later pages, frees scroll loading to try the same page
                                // again.
                                ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
                                resetLoadMore(pageIndex);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                        mEmptyView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mEmptyView, View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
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
     * 设置历史消息分页数据
     */
    private void setDefaultHistoryData() {
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
        mEmptyView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mEmptyView, View.GONE);
        mRecyclerView.setVisibility(View.GONE);//新消息的RecyclerView隐藏
        VdsAgent.onSetViewVisibility(mRecyclerView, View.GONE);
        mTvReadHistort.setVisibility(View.GONE);//查看历史消息的TextView隐藏
        VdsAgent.onSetViewVisibility(mTvReadHistort, View.GONE);

        mHistoryRecyclerView.setVisibility(View.VISIBLE);//历史消息RecyclerView显示
        VdsAgent.onSetViewVisibility(mHistoryRecyclerView, View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);//整个滑动下拉控件显示
        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.VISIBLE);
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The adapter and scroll listener are created only on the first history load, so later
        // reloads never add a second listener.
        if (mHistoryAdapter == null) {
            mHistoryAdapter = new BInteractMsgAdapter(mContext, mHistoryMsgDatas);
            mHistoryRecyclerView.setAdapter(mHistoryAdapter);
            mHistoryRecyclerView.addOnScrollListener(new MyScrollListener());
        } else {
            // A reloaded first page resets the footer from any earlier "no more data" state before
            // the size check below sets it again, and its rows are all redrawn.
            mHistoryAdapter.changeLoadStatus(0);
            mHistoryAdapter.notifyDataSetChanged();
        }

        // Ten is the size treated as a full page. Example: a first page of 7 rows sets footer
        // status 2 and turns off scroll loading; a page of 10 rows turns it on, and the next
        // bottom scroll asks for page 2.
        if (mHistoryMsgDatas.size() < 10) {
            mHistoryAdapter.changeLoadStatus(2);
            isCanLoadMore = false;
        } else {
            isCanLoadMore = true;
        }
        // Moves from 1 to 2, so the next scroll load asks for the second page.
        mPageIndex++;
        //滑动加载成功
        isLoading = false;

        //将商家互动消息的未读数清零
        String uid = SharedPrefTool.getString(mContext, "company", "uid");
        String userType = UserInfoUtils.getUserType(mContext);
        SharedPrefTool.putInt(mContext, uid + userType, "interactionUnRead", 0);
        EventBus.getDefault().post(BaseEvents.BWyNotificationEvent.InteractionEvent);
    }

    /**
     * 设置更多历史消息记录分页数据
     */
    private void setMoreHistoryData() {
        // Same rule as the first page: count up only once data has arrived, so a failed request is
        // asked for again with the same page.
        mPageIndex++;
        //滑动加载成功
        isLoading = false;
        // Status 0 replaces the status 1 set by the scroll listener when this page was requested.
        mHistoryAdapter.changeLoadStatus(0);
    }

    /**
     * Acts only for pages above 1, the ones started by a scroll. mPageIndex is left as it is, so
     * the next scroll to the bottom asks for the same page.
     */
    private void resetLoadMore(int pageIndex) {
        if (pageIndex > 1 && mHistoryAdapter != null) {
            isLoading = false;
            mHistoryAdapter.changeLoadStatus(0);
        }
    }

    /**
     * Added to the history list only; it loads the next page when a scroll comes to rest at the
     * bottom.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) being false means the list cannot move further down, so the
            // last row is in view.
            boolean isScrolledBottom = !recyclerView.canScrollVertically(1);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrolledBottom) {
                //是否需要加载
                if (!isLoading) {//不是正在加载更多
                    if (isCanLoadMore) {//还有更多数据可以加载
                        // Scroll loads are skipped while the pull-to-refresh spinner is running.
                        if (!mSwipeRefreshLayout.isRefreshing()) {
                            getInteractHistory(mPageIndex);
                            // isLoading is set right after the request is queued. It blocks repeat
                            // requests from further idle events until setDefaultHistoryData,
                            // setMoreHistoryData or a failed later-page reply clears it.
                            isLoading = true;
                            // Footer status 1 marks a load in flight; setMoreHistoryData or
                            // resetLoadMore puts it back to 0, and the "411" branch sets 2.
                            mHistoryAdapter.changeLoadStatus(1);
                        }
                    }
                }
            }
        }
    }
}
