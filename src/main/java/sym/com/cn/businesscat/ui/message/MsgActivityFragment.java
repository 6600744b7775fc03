/*
 * Shows the paged list of activity notifications on a message screen and opens a detail screen
 * when one is tapped. When its view is built, it zeroes the stored unread count for activity
 * messages and posts an event, then initData requests page 1 from the service. getMessageData's
 * callback does one of three things: it replaces the shared list for page 1 through
 * setHomeDefaultData, appends to it for later pages through setHomeMoreData, or falls through to
 * doWithoutActivityData. mPageIndex, isLoading and isCanLoadMore are shared by these paths and the
 * scroll listener, which asks for the next page only when the list rests at its bottom and no
 * request or refresh is running.
 */
package sym.com.cn.businesscat.ui.message;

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
import sym.com.cn.businesscat.bean.ActivtiyMessageBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.ui.activity.ActivityBrandListActivity;
import sym.com.cn.businesscat.ui.activity.ArticleDetailsActivity;
import sym.com.cn.businesscat.ui.activity.DiaryDetailsActivity;
import sym.com.cn.businesscat.ui.activity.HisDiaryListActivity;
import sym.com.cn.businesscat.ui.activity.ProgramDetailsH5Activity;
import sym.com.cn.businesscat.ui.activity.SimpleH5ShareAct;
import sym.com.cn.businesscat.ui.adapter.ActivityMessageAdapter;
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
import sym.com.cn.businesscat.utils.UserInfoUtils;

/**
 * 类的功能描述 ：消息中活动通知
 */
public class MsgActivityFragment extends BaseFragment {
    private boolean isLoading;//数据是否正在加载
    /**
     * Gate for paging. setHomeDefaultData sets it to true. It becomes false when a later page is
     * short or a later page answers 411, and after that the scroll listener stops requesting pages
     * until a first page arrives again.
     */
    private boolean isCanLoadMore;
    private Context mContext;
    private BetterRecyclerView mRecyclerView;
    private ActivityMessageAdapter mActivityMessageAdapter;
    /**
     * Every loaded page is held here in order. It is cleared and refilled for page 1, appended for
     * later pages, and item clicks read it by adapter position.
     */
    private List<ActivtiyMessageBean.DataBean> mMessageDatas = new ArrayList<>();
    /**
     * Next page to request. It starts at 1, goes up by one after each page that returns data, and
     * goes back to 1 on pull-to-refresh. doWithoutActivityData also reads it to tell a first-page
     * failure from a later-page one.
     */
    private int mPageIndex = 1;
    private LoadingDialogProxy mLoadingDialogProxy;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private View mEmptyView;

    /**
     * Stores the given title under the "title" key of the fragment's arguments bundle before
     * returning the new instance.
     */
    public static MsgActivityFragment newInstance(String title) {
        MsgActivityFragment messageFragment = new MsgActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        messageFragment.setArguments(bundle);
        return messageFragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context is kept in a field because the network callbacks, the adapter and the click
        // handler all use it after this method returns.
        mContext = getContext();
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        View inflate = inflater.inflate(R.layout.fragment_msg_activity, container, false);
        mSwipeRefreshLayout = inflate.findViewById(R.id.swipe_refresh_activity_msg);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        // Sets the four colours of the spinner. The next call positions the spinner between 0dp
        // and 40dp, converted to pixels for the current display.
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        //手势下拉刷新距离现调整
        mSwipeRefreshLayout.setProgressViewOffset(false,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, this.getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, this.getResources().getDisplayMetrics()));
        // Resetting the page to 1 makes the response be treated as a first page, so the list is
        // cleared and refilled rather than appended to.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mPageIndex = 1;
            getMessageData(mPageIndex);
        });

        mRecyclerView = inflate.findViewById(R.id.recycler_view_activity_msg);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);

        mEmptyView = inflate.findViewById(R.id.empty_view_activity_frag);
        ImageView emptyImg = inflate.findViewById(R.id.empty_img);
        emptyImg.setImageResource(R.drawable.placeholder_without_activity_notification_data);
        TextView emptyText = inflate.findViewById(R.id.empty_text);
        emptyText.setText("您还没有收到任何活动消息哦~");
        // The unread counter is stored in a preference group named by the user id followed by the
        // user type. Opening this screen sets activityUnReadNum to 0 there, and the event posted
        // next lets subscribers react to the change.
        String uid = SharedPrefTool.getString(mContext, "personal", "uid");
        String userInfo = UserInfoUtils.getUserType(mContext);
        SharedPrefTool.putInt(mContext, uid + userInfo, "activityUnReadNum", 0);
        BaseEvents.WyNotificationEvent event = BaseEvents.WyNotificationEvent.ActivityEvent;
        EventBus.getDefault().post(event);
        return inflate;
    }

    @Override
    protected void initData() {
        // The progress dialog opened here is dismissed in the request's onFinish, so it closes
        // whether the first load succeeds or fails.
        mLoadingDialogProxy.showProgressDialog();
        getMessageData(mPageIndex);
    }

    /**
     * 获取活动消息数据
     */
    private void getMessageData(final int index) {
        // The same timestamp string is sent as submittime and used in the signature, so both must
        // come from this one call.
        String dateTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(getContext(), "personal", "token");
        // The signature is an MD5 of the page index followed by the timestamp, computed with
        // AppApi.SECRET_KEY. For page 2 the signed text is "2" with the timestamp appended.
        OkGo.<String>post(AppApi.SYM_SERVICE)//
                .params("transid", AppApi.ACTIVITY_MESSAGE)
                .params("page", index)
                .params("token", token)
                .params("version", 1)
                .params("submittime", dateTime)
                .params("signature", EncryptTool.encryptMD5ToString(index + dateTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("活动信息列表(M043)--" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String respMsg = jsonObject.optString("resmsg");
                            // Only respcode "000" is read as success. Any other code, including
                            // 411, goes to doWithoutActivityData along with the server message.
                            if ("000".equals(respCode)) {
                                ActivtiyMessageBean activtiyMessageBean = JsonToObjectUtils.json2ActivtiyMessageBean(response.body());
                                if (activtiyMessageBean != null) {
                                    List<ActivtiyMessageBean.DataBean> data = activtiyMessageBean.getData();
                                    if (data != null && data.size() > 0) {
                                        // Branching on the requested index rather than on the
                                        // field: page 1 replaces all rows, and any other page
                                        // appends and passes its own size so setHomeMoreData can
                                        // tell whether it was the last one.
                                        if (index == 1) {
                                            mMessageDatas.clear();
                                            mMessageDatas.addAll(data);
                                            setHomeDefaultData();
                                        } else {
                                            mMessageDatas.addAll(data);
                                            setHomeMoreData(data.size());
                                        }
                                    } else {
                                        // Empty data, a null bean and a JSON parse error all pass
                                        // empty strings. They can never match "411", so they
                                        // always take the toast branch of doWithoutActivityData.
                                        doWithoutActivityData("", "");
                                    }
                                } else {
                                    doWithoutActivityData("", "");
                                }
                            } else {
                                doWithoutActivityData(respCode, respMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            doWithoutActivityData("", "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network error the loading flag is cleared so scrolling can retry,
                        // and the footer goes back to status 0.
                        super.onError(response);
                        L.e(response);
                        ErrorToastProxy.obtainNetError(mContext, "");
                        isLoading = false;
                        // The adapter is still null if no first page has ever been shown, so there
                        // is no footer to reset yet.
                        if (mActivityMessageAdapter != null) mActivityMessageAdapter.changeLoadStatus(0);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after either outcome. It closes the initial dialog and
                        // stops the pull-to-refresh spinner.
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /***
     * 无数据为空时进行处理
     */
    private void doWithoutActivityData(String respCode, String respMsg) {
        // mPageIndex is still 1 until a first page succeeds. This branch therefore covers both the
        // initial load and a pull-to-refresh that returned nothing.
        if (mPageIndex == 1) {
            // Code 411 swaps the list for the empty placeholder. Any other code shows an error
            // toast and leaves the current views as they are.
            if ("411".equals(respCode)) {
                mSwipeRefreshLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mEmptyView, View.VISIBLE);
            } else {
                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
            }
        } else {
            // For a later page, 411 marks the end: the footer gets status 2 and paging stops.
            // Other failures show a toast and set the footer to status 0, so another scroll to the
            // bottom can try again.
            isLoading = false;
            if ("411".equals(respCode)) {
                mActivityMessageAdapter.changeLoadStatus(2);
                isCanLoadMore = false;
            } else {
                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                mActivityMessageAdapter.changeLoadStatus(0);
            }
        }
    }

    /**
     * 设置第一页数据
     */
    private void setHomeDefaultData() {
        mEmptyView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mEmptyView, View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.VISIBLE);
        // The refresh spinner is also stopped here, before onFinish runs, so it is already off
        // when the rows appear.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The adapter, click callback and scroll listener are created only on the first successful
        // page. Later first pages, such as after a refresh, reuse them, so the scroll listener is
        // added exactly once.
        if (mActivityMessageAdapter == null) {
            mActivityMessageAdapter = new ActivityMessageAdapter(mContext, mMessageDatas);
            // A first page of up to 20 items only sets the footer to status 2. A larger one passes
            // the whole list with status 0. isCanLoadMore is set to true afterwards in both cases.
            if (mMessageDatas.size() <= 20) {
                mActivityMessageAdapter.changeLoadStatus(2);
            } else {
                mActivityMessageAdapter.refreshData(mMessageDatas, 0);
            }
            mRecyclerView.setAdapter(mActivityMessageAdapter);
            mActivityMessageAdapter.setOnItemClickCallBack(new ActivityMessageAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position) {
                    // The tapped row's type picks the target screen. A null or empty type, or any
                    // value other than "1" to "7", does nothing.
                    String type = mMessageDatas.get(position).getType();
                    ActivtiyMessageBean.DataBean dataBean = mMessageDatas.get(position);
                    String did = dataBean.getPdid();
                    if (type == null || type.isEmpty()) {
                        return;
                    }
                    // pdid is passed as "did" for article and diary details (types 1 and 2) and as
                    // "id" for project details (type 3). Type 6 uses it as the other user's uid.
                    switch (type) {
                        case "1"://跳转到文章详情
                            Intent articleIntent = new Intent(mContext, ArticleDetailsActivity.class);
                            articleIntent.putExtra("did", did);
                            startActivity(articleIntent);
                            break;
                        case "2"://跳转到日记详情
                            Intent diaryIntent = new Intent(mContext, DiaryDetailsActivity.class);
                            diaryIntent.putExtra("did", did);
                            startActivity(diaryIntent);
                            break;
                        case "3"://跳转到项目活动详情
                            Intent projectIntent = new Intent(mContext, JoinProjectDetailAct.class);
                            projectIntent.putExtra("id", did);
                            mContext.startActivity(projectIntent);
                            break;
                        case "4"://跳转到活动品牌列表
                            String act_str = dataBean.getAct_str();
                            Intent brandListIntent = new Intent(mContext, ActivityBrandListActivity.class);
                            brandListIntent.putExtra("act_str", act_str);
                            startActivity(brandListIntent);
                            break;
                        case "5"://跳转到活动详情h5页面
                            String h5Url = dataBean.getH5_url();
                            String titles = dataBean.getTitle();
                            String subtitle = dataBean.getDescribe();
                            String banner_url = dataBean.getImg();
                            // The share screens of types 5 and 7 need all four fields. If any of
                            // them is null, a toast is shown and nothing opens.
                            if (h5Url == null || titles == null || subtitle == null || banner_url == null) {
                                ToastUtil.show(mContext, "数据异常");
                                return;
                            }
                            Intent presentIntent = new Intent(mContext, SimpleH5ShareAct.class);
                            presentIntent.putExtra("title", "活动详情");
                            presentIntent.putExtra("h5_url", h5Url);
                            presentIntent.putExtra("taskName", "分享活动");
                            presentIntent.putExtra("titles", titles);
                            presentIntent.putExtra("subtitle", subtitle);
                            presentIntent.putExtra("banner_url", banner_url);
                            startActivity(presentIntent);
                            break;
                        case "6"://跳转到他人的日记列表
                            String buid = dataBean.getPdid();
                            // Type 6 also rejects an empty pdid, because it is used as the other
                            // user's uid.
                            if (buid == null || buid.isEmpty()) {
                                ToastUtil.show(mContext, "数据异常");
                                return;
                            }
                            Intent PersonalDiaryIntent = new Intent(mContext, HisDiaryListActivity.class);
                            PersonalDiaryIntent.putExtra("other_uid", buid);
                            PersonalDiaryIntent.putExtra("type", "CommunityDiaryFragment");
                            startActivity(PersonalDiaryIntent);
                            break;
                        case "7"://跳转到方案详情h5页面
                            String h5_url = dataBean.getH5_url();
                            String title = dataBean.getTitle();
                            String des = dataBean.getDescribe();
                            String imgUrl = dataBean.getImg();
                            if (h5_url == null || title == null || des == null || imgUrl == null) {
                                ToastUtil.show(mContext, "数据异常");
                                return;
                            }
                            Intent cInfoIntent = new Intent(mContext, ProgramDetailsH5Activity.class);
                            cInfoIntent.putExtra("title", "方案详情");
                            cInfoIntent.putExtra("h5_url", h5_url);
                            cInfoIntent.putExtra("taskName", "分享活动");
                            cInfoIntent.putExtra("titles", title);
                            cInfoIntent.putExtra("subtitle", des);
                            cInfoIntent.putExtra("banner_url", imgUrl);
                            startActivity(cInfoIntent);
                            break;
                    }
                }
            });
            // Added inside the branch that builds the adapter, so it is registered once per view.
            mRecyclerView.addOnScrollListener(new MyScrollListener());
        } else {
            if (mMessageDatas.size() <= 20) {
                mActivityMessageAdapter.changeLoadStatus(2);
            } else {
                mActivityMessageAdapter.refreshData(mMessageDatas, 0);
            }
        }
        // After page 1 the next request is page 2. isLoading is cleared here as well as on errors,
        // so the listener can fire again.
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;
    }

    /**
     * 加载更多数据
     */
    private void setHomeMoreData(int pageSize) {
        // A page that returned data advances the counter: after page 2 loads, the next scroll
        // requests page 3.
        mPageIndex++;
        isLoading = false;
        // The check is on the page just loaded: one of fewer than 20 items is the last, so the
        // footer gets status 2 and no further page is requested.
        if (pageSize < 20) {
            mActivityMessageAdapter.refreshData(mMessageDatas, 2);
            isCanLoadMore = false;
        } else {
            // A full page of 20 keeps paging open with footer status 0.
            mActivityMessageAdapter.refreshData(mMessageDatas, 0);
        }
    }

    /**
     * RecyclerView滚动监听,滚动到底部时加载更多
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //当已经滚动到最底部时调用下一页接口加载数据的标示符
            boolean isBottom = !recyclerView.canScrollVertically(1);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // All four conditions must hold: the list cannot scroll further down, no request
                // is in flight, more pages may exist, and no pull-to-refresh is running. This
                // keeps paging from racing a refresh that resets mPageIndex.
                if (isBottom && !isLoading && isCanLoadMore && !mSwipeRefreshLayout.isRefreshing()) {
                    getMessageData(mPageIndex);
                    // The flag is set right after the request is queued. The callback runs later,
                    // so it clears the flag only after this line.
                    isLoading = true;
                    //显示加载中状态
                    mActivityMessageAdapter.changeLoadStatus(1);
                }
            }
        }
    }
}
