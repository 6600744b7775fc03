/*
 * Shows the user's interaction messages in two lists sharing one swipe layout: a one-shot list of
 * new messages and a paged history list, each fed by a signed POST through OkGo. initData asks for
 * new messages first. If items come back, they are shown with a button that leads to history; an
 * empty list, a 411 code or a network error fall through to history page 1 instead. History paging
 * shares three fields: mPageIndex holds the next page to request, isLoading blocks overlapping
 * requests and isCanLoadMore stops paging after a later page answers 411. Page 1 is requested by
 * the button, pull-to-refresh or the fallback; later pages only by MyScrollListener.
 */
package sym.com.cn.businesscat.ui.message;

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
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.IntreactMessageBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.adapter.InteractMessageAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.UserInfoUtils;

/**
 * 消息中心---互动Fragment
 **/
public class MsgInteractFragment extends BaseFragment {
    /**
     * History items shown by mRecyclerView. A page-1 answer clears and refills this list, later
     * pages append to it, and mMessageAdapter is built over it.
     */
    private List<IntreactMessageBean.MessageEntity> mMessageDatas = new ArrayList<>();
    /**
     * New messages shown by mNewRecyclerView, cleared and refilled on each non-empty new-message
     * answer.
     */
    private List<IntreactMessageBean.MessageEntity> mNewMessageDatas = new ArrayList<>();
    private Context mContext;
    private BetterRecyclerView mRecyclerView;
    private BetterRecyclerView mNewRecyclerView;
    private InteractMessageAdapter mMessageAdapter;
    private InteractMessageAdapter mNewMessageAdapter;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Next history page to request. It is set back to 1 before every page-1 request and bumped
     * only after a page arrives with items, so while a request is pending it still equals the page
     * asked for.
     */
    private int mPageIndex = 1;
    private boolean isLoading;//过滤频繁触发
    private boolean isCanLoadMore;//是否还能上拉加载更多
    private TextView mReadHistoryMessage;
    private View mEmptyView;
    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * One shared instance, so setHistoryDefaultData can remove the earlier registration before
     * adding it again.
     */
    private final MyScrollListener mScrollListener = new MyScrollListener();

    public MsgInteractFragment() {

    }

    /**
     * Stores the given title in the arguments under the key "title".
     */
    public static MsgInteractFragment newInstance(String title) {
        MsgInteractFragment msgInteractFragment = new MsgInteractFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        msgInteractFragment.setArguments(bundle);
        return msgInteractFragment;
    }

    /**
     * Inflates the layout, caches the views and wires the history button and pull-to-refresh; the
     * empty view's image and text are set here once.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        View root = inflater.inflate(R.layout.fragment_msg_interact, null, false);
        mReadHistoryMessage = (TextView) root.findViewById(R.id.tv_read_history_meassage);
        mReadHistoryMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The dialog is closed by the history request's onFinish.
                mLoadingDialogProxy.showProgressDialog();
                // Resetting to 1 makes the answer replace the list and lets doWithoutHistoryData
                // treat it as the first page.
                mPageIndex = 1;
                getHistoryMessage(mPageIndex);
                mReadHistoryMessage.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mReadHistoryMessage, View.GONE);
            }
        });
        mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) root.findViewById(R.id.swipe_interact_fragment);
        // 设置下拉进度的背景颜色
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        // 设置下拉刷新圈圈的颜色
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // 设置下拉圆圈的位置
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));

        // Refresh always reloads history page 1, even while new messages are on screen;
        // getHistoryMessage's onFinish stops the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mReadHistoryMessage.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mReadHistoryMessage, View.GONE);
                mPageIndex = 1;
                getHistoryMessage(mPageIndex);
            }
        });
        // History list; only one of the two lists is visible at a time, switched by
        // setNewMessageData and setHistoryDefaultData.
        mRecyclerView = (BetterRecyclerView) root.findViewById(R.id.rv_interact_fragment);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mNewRecyclerView = (BetterRecyclerView) root.findViewById(R.id.rv_new_message_fragment);
        LinearLayoutManager mNewLinearLayoutManager = new LinearLayoutManager(getContext());
        mNewRecyclerView.setLayoutManager(mNewLinearLayoutManager);

        // Shown only when history page 1 answers 411, in place of the whole swipe layout.
        mEmptyView = root.findViewById(R.id.empty_view_interact_frag);
        ImageView emptyImg = (ImageView) root.findViewById(R.id.empty_img);
        emptyImg.setImageResource(R.drawable.placeholder_without_activity_notification_data);
        TextView emptyMsg = (TextView) root.findViewById(R.id.empty_msg);
        emptyMsg.setText("您还没有收到任何互动消息哦~");
        return root;
    }

    /**
     * Shows the loading dialog, which getNewMessageData's onFinish closes, then starts the chain
     * at the new-message request.
     */
    @Override
    protected void initData() {
        mLoadingDialogProxy.showProgressDialog();
        getNewMessageData();
    }

    /**
     * 获取我的通知（评论，回复）列表
     **/
    private void getNewMessageData() {
        // The same submitTime is sent as a parameter and fed into the signature, so both come from
        // this one value.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(getContext(), "personal", "token");
        // The signature is an MD5 of token followed by submitTime, keyed with SECRET_KEY.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.GET_NEW_MESSAGE)
                .params("token", token)
                .params("submittime", submitTime)
                .params("version", "1")
                .params("signature", EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("获取我的通知（评论，回复）列表 (M015)  新消息---" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            // Only "000" may show new messages. "411" is handled like an empty
                            // list and falls back to history page 1. Any other code shows an error
                            // toast and loads no history.
                            if ("000".equals(respCode)) {
                                IntreactMessageBean mIntreactMessageBean = JsonToObjectUtils.json2IntreactMessageBean(response.body());
                                if (mIntreactMessageBean != null) {
                                    List<IntreactMessageBean.MessageEntity> newMessageEntityList = mIntreactMessageBean.getData();
                                    if (newMessageEntityList != null && newMessageEntityList.size() > 0) {
                                        mNewMessageDatas.clear();
                                        mNewMessageDatas.addAll(newMessageEntityList);
                                        setNewMessageData();
                                    } else {
                                        mPageIndex = 1;
                                        getHistoryMessage(mPageIndex);
                                    }
                                } else {
                                    mPageIndex = 1;
                                    getHistoryMessage(mPageIndex);
                                }
                            } else if ("411".equals(respCode)){
                                mPageIndex = 1;
                                getHistoryMessage(mPageIndex);
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    // A network failure falls back to history page 1, so the user still sees older
                    // messages.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response);
                        mPageIndex = 1;
                        getHistoryMessage(mPageIndex);
                    }

                    // Closes the dialog opened by initData; the null check guards the proxy field.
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
     * Switches the screen to new messages: the empty view and history list are hidden, and the
     * button to read history is shown. A fresh adapter is built on every call and given load
     * status 3. The unread counter is then zeroed and the event posted.
     */
    private void setNewMessageData() {
        mEmptyView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mEmptyView, View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.VISIBLE);
        mReadHistoryMessage.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mReadHistoryMessage, View.VISIBLE);
        mNewRecyclerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mNewRecyclerView, View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRecyclerView, View.GONE);

        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mNewMessageAdapter = new InteractMessageAdapter(mContext, mNewMessageDatas);
        mNewRecyclerView.setAdapter(mNewMessageAdapter);
        mNewMessageAdapter.changeLoadStatus(3);

        // 清空未读消息数量
        String uid = SharedPrefTool.getString(mContext, "personal", "uid");
        String userType = UserInfoUtils.getUserType(mContext);
        // The counter lives under uid concatenated with the user type, in the slot that holds
        // "personal" in the token lookup; uid "42" with type "1" gives "421".
        SharedPrefTool.putInt(mContext, uid + userType, "interactionUnReadNum", 0);
        // Posts InteractionEvent on the default EventBus after the stored count is zeroed.
        EventBus.getDefault().post(BaseEvents.WyNotificationEvent.InteractionEvent);
    }

    /**
     * 获得历史通知
     *
     * @param pageNum 页码
     **/
    private void getHistoryMessage(final int pageNum) {
        // pageNum is final because the callbacks read it: onSuccess uses it to choose replace or
        // append, and onFinish uses it to stop the pull-to-refresh spinner only for page 1. The
        // signature here mixes pageNum, not the token, with submitTime.
        final String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(getContext(), "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.HISTORY_MESSAGE)
                .params("page", pageNum)
                .params("token", token)
                .params("submittime", submitTime)
                .params("version", "1")
                .params("signature", EncryptTool.encryptMD5ToString(pageNum + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("历史通知 (M037)" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            if ("000".equals(respCode)){
                                IntreactMessageBean mIntreactMessageBean = JsonToObjectUtils.json2IntreactMessageBean(response.body());
                                if (mIntreactMessageBean != null) {
                                    List<IntreactMessageBean.MessageEntity> messageEntityList = mIntreactMessageBean.getData();
                                    if (messageEntityList != null && messageEntityList.size() > 0) {
                                        // Page 1 replaces the list and rebuilds the adapter; any
                                        // later page appends and only updates the load status.
                                        if (pageNum == 1) {
                                            mMessageDatas.clear();
                                            mMessageDatas.addAll(messageEntityList);
                                            setHistoryDefaultData();
                                        } else {
                                            mMessageDatas.addAll(messageEntityList);
                                            setHistoryMoreData();
                                        }
                                    } else {
                                        // An empty or missing list passes an empty code, so it
                                        // never counts as 411: on page 1 it shows a toast, and on
                                        // later pages it shows a toast and leaves paging allowed.
                                        doWithoutHistoryData("", resMsg);
                                    }
                                } else {
                                    doWithoutHistoryData("", resMsg);
                                }
                            } else {
                                // Any code other than "000", including "411", is passed on so
                                // doWithoutHistoryData can pick the empty or end-of-list handling.
                                doWithoutHistoryData(respCode, resMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    // Clears isLoading so the next scroll to the bottom can retry the same page.
                    // The adapter is null until a first page has arrived, hence the check.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response);
                        ErrorToastProxy.obtainNetError(mContext, "");
                        isLoading = false;
                        if (mMessageAdapter != null) mMessageAdapter.changeLoadStatus(0);
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                        // A pull-to-refresh ends with its page-1 request, whatever the answer.
                        if (pageNum == 1 && mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Picks the page by mPageIndex, which still equals the requested page because it only grows on
     * success. Trace: page 2 has loaded, mPageIndex is 3, and page 3 answers "411". mPageIndex is
     * not 1, so isLoading clears, status becomes 2 and isCanLoadMore becomes false, stopping the
     * scroll listener. A page-1 "411" instead swaps the swipe layout for the empty view.
     */
    private void doWithoutHistoryData(String respCode, String resMsg){
        if (mPageIndex==1){
            if ("411".equals(respCode)){
                mSwipeRefreshLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mEmptyView, View.VISIBLE);
            } else {
                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
            }
        } else {
            isLoading = false;
            if ("411".equals(respCode)){
                // mMessageAdapter is set here because mPageIndex only exceeds 1 after
                // setHistoryDefaultData has built it.
                mMessageAdapter.changeLoadStatus(2);
                isCanLoadMore = false;
            } else {
                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                mMessageAdapter.changeLoadStatus(0);
            }
        }
    }

    /**
     * Switches the screen to history. It hides the new-message list and the history button, and
     * rebuilds the adapter over mMessageDatas. It also arms paging and zeroes the unread counter
     * as setNewMessageData does.
     */
    private void setHistoryDefaultData() {
        mEmptyView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mEmptyView, View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.VISIBLE);
        mNewRecyclerView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mNewRecyclerView, View.GONE);
        mReadHistoryMessage.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mReadHistoryMessage, View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRecyclerView, View.VISIBLE);
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mMessageAdapter = new InteractMessageAdapter(mContext, mMessageDatas);
        mRecyclerView.setAdapter(mMessageAdapter);
        // Removing first keeps the listener from being added twice when page 1 loads again after a
        // refresh or button tap.
        mRecyclerView.removeOnScrollListener(mScrollListener);
        mRecyclerView.addOnScrollListener(mScrollListener);
        // After page 1 the next request is page 2; a fresh load also re-enables paging that a 411
        // had stopped.
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;

        // 清空未读消息数量
        String uid = SharedPrefTool.getString(mContext, "personal", "uid");
        String userType = UserInfoUtils.getUserType(mContext);
        SharedPrefTool.putInt(mContext, uid + userType, "interactionUnReadNum", 0);
        EventBus.getDefault().post(BaseEvents.WyNotificationEvent.InteractionEvent);
    }

    /**
     * A later page arrived with items: the next page number advances, and the load status set by
     * the scroll listener goes back to 0.
     */
    private void setHistoryMoreData() {
        mPageIndex++;
        isLoading = false;
        mMessageAdapter.changeLoadStatus(0);
    }

    /**
     * Requests the next history page when the user stops scrolling at the bottom of the history
     * list; it is attached only after the history adapter exists.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 已滑到底部，不能再向下滚动
            boolean isSlidingUpward = !recyclerView.canScrollVertically(1);
            // All conditions must hold: scrolling has stopped, the end is visible, no page request
            // is pending, no 411 has ended paging, and no pull-to-refresh is running that would
            // reload page 1.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlidingUpward && !isLoading && isCanLoadMore && !mSwipeRefreshLayout.isRefreshing()) {
                getHistoryMessage(mPageIndex);
                // The flag stays set until a later-page answer or a network error clears it, so
                // repeated scroll stops at the bottom don't request the same page twice.
                isLoading = true;
                mMessageAdapter.changeLoadStatus(1);
            }
        }
    }

}
