/*
 * Shows the user's interaction messages in two lists: a one-shot list of new messages and a paged
 * list of history messages. initData first requests new messages. If that yields rows, they fill
 * the new-message list and a button offers to load history; otherwise history page 1 loads at
 * once. getHistoryMessage hands page 1 to setHomeDefaultData and later pages to setHomeMoreData,
 * and the scroll listener asks for the next page when the list stops at its bottom. mPageIndex,
 * isLoading, isCanLoadMore and mHistorySerial are shared by these steps to pick the next page and
 * to drop replies to superseded requests.
 */
package sym.com.cn.businesscat.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.IntreactMessageBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 互动消息Fragment
 */
public class MsgInteractFragment extends BaseFragment {

    private static volatile MsgInteractFragment homeInstance = null;
    private TextView mReadHistoryMessage;
    //SwipeRefresh下拉刷新控件
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    //历史消息和新消息的适配器
    private InteractMessageAdapter mMessageAdapter;
    private InteractNewMessageAdapter mNewMessageAdapter;
    //数据集合
    private List<IntreactMessageBean.MessageEntity> mMessageDatas = new ArrayList<>();
    private List<IntreactMessageBean.MessageEntity> mNewMessageDatas = new ArrayList<>();
    //RecyclerView
    private BetterRecyclerView mRecyclerView;
    private BetterRecyclerView mNewRecyclerView;
    //是否正在加载数据
    private boolean isLoading;
    //是否可以继续加载更多数据
    private boolean isCanLoadMore;
    private Context mContext;
    private LoadingDialogProxy mLoadingDialogProxy;
    private String token;
    /**
     * Next history page to request. It is reset to 1 before each reload and incremented only after
     * a page's rows are shown, so once page 1 is displayed it holds 2.
     */
    private int mPageIndex = 1;
    //历史消息请求的序号，每次从第1页开始加载时递增
    private int mHistorySerial;
    /**
     * A single listener instance lets setHomeDefaultData remove and re-add it on every page-1 load
     * without stacking duplicates.
     */
    private final MyScrollListener mScrollListener = new MyScrollListener();
    private ImageView mEmptyImg;
    private TextView mEmptyText;


    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two threads from each creating
     * one.
     */
    public static MsgInteractFragment getInstance() {
        if (homeInstance == null) {
            synchronized (MsgInteractFragment.class) {
                if (homeInstance == null) {
                    homeInstance = new MsgInteractFragment();
                }
            }
        }
        return homeInstance;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        View view = inflater.inflate(R.layout.fragment_msg_interact, null, false);
        mReadHistoryMessage = (TextView) view.findViewById(R.id.tv_read_history_meassage);

        // Switches from new messages to history: shows the dialog, restarts paging at page 1 and
        // hides the button so it is not pressed again while history loads.
        mReadHistoryMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingDialogProxy.showProgressDialog();

                mPageIndex = 1;
                getHistoryMessage(mPageIndex);
                mReadHistoryMessage.setVisibility(View.GONE);
            }
        });

        //configs
        mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.swipe_interact_fragment);
        //背景颜色
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(getContext(), R.color.background));
        //颜色控制
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        //刷新的起始位置和结束位置
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, this.getResources().getDisplayMetrics()));
        //刷新的监听事件
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Pull-to-refresh reloads history page 1, not new messages. The spinner is stopped
            // when that request finishes.
            @Override
            public void onRefresh() {
                // The refresh replaces whatever is shown with history, so the read-history button
                // is no longer needed.
                mReadHistoryMessage.setVisibility(View.GONE);
                mPageIndex = 1;
                getHistoryMessage(mPageIndex);
            }
        });

        //RecyclerView及其LayoutManager
        mRecyclerView = (BetterRecyclerView) view.findViewById(R.id.rv_interact_fragment);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mNewRecyclerView = (BetterRecyclerView) view.findViewById(R.id.rv_new_message_fragment);
        LinearLayoutManager newLinearLayoutManager = new LinearLayoutManager(getContext());
        mNewRecyclerView.setLayoutManager(newLinearLayoutManager);

        mEmptyImg = (ImageView) view.findViewById(R.id.empty_interact_im);
        mEmptyImg.setImageResource(R.drawable.message_interactive_empty);
        mEmptyText = (TextView) view.findViewById(R.id.empty_interact_text);
        mEmptyText.setText("您还没有收到互动消息");

        return view;
    }

    @Override
    protected void initData() {
        // The dialog is closed in onFinish of the request callbacks, not here.
        mLoadingDialogProxy.showProgressDialog();
        //先获取新消息，没有新消息或获取失败时再获取历史消息
        getNewMessageData();
    }

    @Override
    protected void initImmersionBar() {

    }


    /**
     * 获取新消息列表
     */
    private void getNewMessageData() {
        // The same currentTime is sent as submittime and mixed into the signature, an MD5 over
        // token plus time keyed by AppApi.SECRET_KEY, so both must come from this one value.
        String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(getContext(), "personal", "token");

        OkGo.<String>post(AppApi.SYM_SERVICE).params("transid", AppApi.GET_NEW_MESSAGE)
                .params("token", token)
                .params("submittime", currentTime)
                .params("signature", EncryptTool.encryptMD5ToString(token + currentTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("获取我的通知（评论，回复）列表 (M015)  新消息---" + response.body());

                        // A null result means the body could not be turned into a bean; that case
                        // falls back to history below.
                        IntreactMessageBean findDiaryListBean = JsonToObjectUtils.json2IntreactMessageBean(response.body());
                        if (findDiaryListBean != null) {
                            String responseCode = findDiaryListBean.getRespcode();
                            if ("000".equals(responseCode)) {
                                L.e(responseCode);
                                List<IntreactMessageBean.MessageEntity> diarDatas = findDiaryListBean.getData();
                                // Only a non-empty list counts as new messages. A null or empty
                                // list falls through to loading history page 1.
                                if (diarDatas != null && diarDatas.size() > 0) {
                                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                    mReadHistoryMessage.setVisibility(View.VISIBLE);
                                    // Hides the history list so only new messages show until the
                                    // user asks for history.
                                    mRecyclerView.setVisibility(View.GONE);

                                    mNewMessageDatas.clear();
                                    mNewMessageDatas.addAll(diarDatas);

                                    setNewMessageData();
                                } else {
                                    // The empty list here, a non-"000" code, an unparseable body
                                    // and a network error each reset mPageIndex to 1 and load
                                    // history page 1.
                                    mPageIndex = 1;
                                    getHistoryMessage(mPageIndex);
                                }
                            } else {
                                L.e(responseCode);
                                mPageIndex = 1;
                                getHistoryMessage(mPageIndex);
                            }
                        } else {
                            L.e("实体类解析不了");
                            mPageIndex = 1;
                            getHistoryMessage(mPageIndex);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response);
                        mPageIndex = 1;
                        getHistoryMessage(mPageIndex);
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
     * Loads one page of history. Page 1 replaces the list and builds a new adapter; later pages
     * are appended. An empty page, another response code or an unparseable body sets the footer to
     * state 2 if an adapter exists. A network error shows a toast and allows paging to go on.
     */
    private void getHistoryMessage(int pageNum) {
        // Only page-1 requests bump the serial, so a reload invalidates every request still
        // pending, while later pages keep the serial of the page 1 they extend. Example: page 3 is
        // pending with serial 2, the user pulls to refresh and the serial becomes 3; when page 3
        // answers, 2 != 3 and its rows are dropped.
        if (pageNum == 1) {
            mHistorySerial++;
        }
        final int serial = mHistorySerial;
        String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(getContext(), "personal", "token");

        // Unlike the new-message request, the signature here is built from the page number and
        // time rather than the token.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.HISTORY_MESSAGE)
                .params("page", pageNum)
                .params("token", token)
                .params("submittime", currentTime)
                .params("signature", EncryptTool.encryptMD5ToString(String.valueOf(pageNum) + currentTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("历史通知 (M037)" + response.body());
                        // A stale reply is ignored entirely. onFinish still runs for it, but only
                        // closes the dialog.
                        if (serial != mHistorySerial) {
                            return;
                        }

                        IntreactMessageBean findDiaryListBean = JsonToObjectUtils.json2IntreactMessageBean(response.body());
                        if (findDiaryListBean != null) {
                            String responseCode = findDiaryListBean.getRespcode();
                            if ("000".equals(responseCode)) {
                                L.e(responseCode);
                                List<IntreactMessageBean.MessageEntity> diarDatas = findDiaryListBean.getData();
                                if (diarDatas != null && diarDatas.size() > 0) {
                                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                    // History with rows takes over the screen from the new-message
                                    // list.
                                    mNewRecyclerView.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);

                                    // Page 1 replaces the list and builds a fresh adapter; any
                                    // later page is appended to the same list and the existing
                                    // adapter is refreshed.
                                    if (pageNum == 1) {
                                        mMessageDatas.clear();
                                        mMessageDatas.addAll(diarDatas);

                                        setHomeDefaultData();
                                    } else {
                                        mMessageDatas.addAll(diarDatas);

                                        setHomeMoreData();
                                    }
                                } else {
                                    if (mMessageAdapter != null && mMessageDatas != null) {
                                        //没有更多数据了
                                        mMessageAdapter.changeLoadStatus(2);
                                    }
                                }
                            } else {
                                if (mMessageAdapter != null && mMessageDatas != null) {
                                    //没有更多数据了
                                    mMessageAdapter.changeLoadStatus(2);
                                }
                            }
                        } else {
                            if (mMessageAdapter != null && mMessageDatas != null) {
                                //没有更多数据了
                                mMessageAdapter.changeLoadStatus(2);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response);
                        // Only the current request may change isLoading and the footer; the toast
                        // shows even for a stale failure.
                        if (serial == mHistorySerial) {
                            isLoading = false;
                            // For a later page, footer state 0 plus isLoading false lets the next
                            // scroll to the bottom retry. mPageIndex was not incremented, so the
                            // same page is requested again. A page-1 failure leaves the footer as
                            // it was.
                            if (pageNum != 1 && mMessageAdapter != null) {
                                mMessageAdapter.changeLoadStatus(0);
                            }
                        }
                        ToastUtil.show(mContext, "网络异常，请检查网络");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                        // Only the current request stops the spinner, so a late reply to an older
                        // request cannot end a refresh that is still loading.
                        if (serial == mHistorySerial && mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }


    /**
     * 设置新消息适配器，结束刷新状态
     */
    private void setNewMessageData() {
        // Stops a pull-to-refresh spinner that may still be showing.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // A new adapter is built over mNewMessageDatas on each call, so it shows whatever was just
        // copied into that list.
        mNewMessageAdapter = new InteractNewMessageAdapter(getContext(), mNewMessageDatas);
        mNewRecyclerView.setAdapter(mNewMessageAdapter);
    }



    /**
     * 设置默认数据，结束刷新状态，重置加载状态
     */
    private void setHomeDefaultData() {
        L.e("设置首页默认数据");

        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        L.e("mMessageAdapter------");

        // The adapter is given mMessageDatas itself; later pages append to that list and call
        // refreshData on this same adapter.
        mMessageAdapter = new InteractMessageAdapter(getContext(), mMessageDatas);
        mRecyclerView.setAdapter(mMessageAdapter);
        // Removing before adding keeps exactly one copy of the listener attached, since this runs
        // on every page-1 load.
        mRecyclerView.removeOnScrollListener(mScrollListener);
        mRecyclerView.addOnScrollListener(mScrollListener);

        // Page 1 has been shown, so the next scroll request asks for page 2.
        mPageIndex++;
        //设置加载的默认状态
        isLoading = false;
        // Enables scroll paging once a first page exists; the listener checks this flag before
        // requesting more.
        isCanLoadMore = true;
    }

    /**
     * 获取更多，页码自增长，重置加载状态，刷新数据
     */
    private void setHomeMoreData() {
        // Moves to the following page. Example: after page 2 is appended, mPageIndex goes from 3
        // to 4.
        mPageIndex++;
        // isLoading is cleared here, in setHomeDefaultData and on a network error.
        isLoading = false;
        // Reuses the adapter built for page 1, which holds the grown mMessageDatas list.
        mMessageAdapter.refreshData(mMessageDatas, 0);
    }

    /**
     * RecyclerView的滑动监听器
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Nothing extra is done while scrolling; paging is decided only when scrolling stops.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //如果滑动到了最底部，就加载数据
            boolean isScrollToBottom = !(recyclerView.canScrollVertically(1));
            // Loads only when scrolling has stopped, the list cannot scroll further down, no page
            // request is pending, paging is enabled and no refresh is running. This keeps at most
            // one page request open at a time.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrollToBottom
                    && !isLoading && isCanLoadMore && !mSwipeRefreshLayout.isRefreshing()) {
                getHistoryMessage(mPageIndex);
                // Set right after starting the request, so a further idle event at the bottom does
                // not request the same page again.
                isLoading = true;
                //状态更新为加载中
                mMessageAdapter.changeLoadStatus(1);
            }
        }
    }

}
