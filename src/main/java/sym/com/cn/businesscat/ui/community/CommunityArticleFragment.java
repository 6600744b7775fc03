/*
 * Shows one page of the community screen: a paged, pull-to-refresh list of articles loaded from
 * the service with signed POST requests. initData shows a progress dialog and requests page 1.
 * Each reply is parsed in getCommunityArticleListData and routed to setHomeDefaultData (page 1
 * replaces the list), setHomeMoreData (a later page is appended) or stopLoadingState.
 * MyScrollListener requests the next page when the list stops at the bottom. Pull-to-refresh, a
 * sticky "refresh_community" event and a tap on the error view each restart at page 1. isLoading,
 * isCanLoadMore, mPageIndex and mFirstPageRequests are shared by these paths and keep paging in
 * order.
 */
package sym.com.cn.businesscat.ui.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import sym.com.cn.businesscat.bean.ArticleBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.activity.ArticleDetailsActivity;
import sym.com.cn.businesscat.ui.adapter.CommunityArticleAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * @description: 攻略fragment
 **/
public class CommunityArticleFragment extends BaseFragment {

    /**
     * Guards against duplicate requests. Set true as soon as a scroll-triggered page is posted and
     * false once a page has been applied or the request has failed. A 411 reply also sets it true, together with
     * isCanLoadMore false, which stops paging.
     */
    private boolean isLoading;
    /**
     * False until a first page has been applied; setHomeDefaultData sets it true and a 411 reply
     * sets it false. MyScrollListener pages only while it is true.
     */
    private boolean isCanLoadMore;
    /**
     * Next page to request. It is reset to 1 on every refresh and incremented after each applied
     * page: a first load applied leaves 2, then a scroll requests 2 and its reply leaves 3.
     */
    private int mPageIndex = 1;
    /**
     * Counts page-1 requests. A later-page reply is applied only if this count is unchanged since
     * that request was posted, so a page fetched before a refresh is not appended to the refreshed
     * list.
     */
    private int mFirstPageRequests;
    private MyScrollListener mScrollListener;
    private View articleView;
    private BetterRecyclerView mRecyclerView;
    private CommunityArticleAdapter mArticleAdapter;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private LoadingDialogProxy mLoadingDialogProxy;
    private View mErrorView;
    /**
     * The same list instance is handed to the adapter, so the clear/addAll calls here change what
     * the adapter shows once it is notified.
     */
    private List<ArticleBean.DataBean> mArticleDatas = new ArrayList<>();
    private String token;
    /**
     * Request code for the detail screen; onActivityResult acts only on results carrying this
     * code.
     */
    private int ARTIVLE_REQUEST_CODE = 300;
    private Context mContext;

    /**
     * Puts the title into the arguments under "title"; nothing in this class reads it back.
     */
    public static CommunityArticleFragment newInstance(String title) {
        CommunityArticleFragment fragment = new CommunityArticleFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The isRegistered check keeps a second call from registering twice, which EventBus rejects
     * with an exception.
     */
    @Override
    protected void registEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void unRegistEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sticky, so the last posted MessageEvent is also delivered when this fragment registers; any
     * message other than "refresh_community" is ignored. The null checks let the handler run
     * before initData has looked up the views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshCommunityArticleData(BaseEvents.MessageEvent event) {
        if ("refresh_community".equals(event.getMessage())) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
            mPageIndex = 1;
            getCommunityArticleListData(mPageIndex);
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        articleView = inflater.inflate(R.layout.fragment_find_article, container, false);
        return articleView;
    }

    @Override
    protected void initData() {
        mContext = getActivity();
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        mErrorView = articleView.findViewById(R.id.ll_error_community_strategy_act);
        mSwipeRefreshLayout = articleView.findViewById(R.id.swipe_refresh_community_strategy_fragment);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // Sets the spinner's resting offset to 30dp converted to pixels for this screen's density.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
        // Until the adapter exists, a pull reloads from page 1; setHomeDefaultData later installs
        // an equivalent listener.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageIndex = 1;
                getCommunityArticleListData(mPageIndex);
            }
        });
        mRecyclerView = articleView.findViewById(R.id.recycler_view_community_strategy_fragment);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // A zero change duration lets notifyItemChanged, used after an article is read, redraw the
        // row without the change animation.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        // The dialog is dismissed in the request's onFinish, which runs after both success and
        // error.
        mLoadingDialogProxy.showProgressDialog();
        getCommunityArticleListData(mPageIndex);
    }


    /**
     * 获取攻略数据
     */
    private void getCommunityArticleListData(final int currentPage) {
        if (currentPage == 1) {
            mFirstPageRequests++;
        }
        // Captured per request so the callback can tell whether a page-1 request was made after
        // this one. For example, page 3 is sent when the count is 2; a refresh raises it to 3, and
        // the page-3 reply is then dropped.
        final int firstPageRequest = mFirstPageRequests;
        // The token is reread from shared preferences on every request.
        token = SharedPrefTool.getString(getActivity(), "personal", "token");
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());

        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.COMMUNITY_ARTICLE_LIST)
                .params("page", currentPage)
                .params("token", token)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(currentPage + submittime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("获取攻略列表（M630）---" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // optString yields an empty string when "respcode" is absent, so such
                            // a reply falls through to the generic error branch.
                            String resCode = jsonObject.optString("respcode");
                            // "000" is success. Only a non-null, non-empty list changes the list
                            // or the page index.
                            if ("000".equals(resCode)) {
                                ArticleBean articleBean = JsonToObjectUtils.json2ArticleBeanInfoBean(response.body());
                                if (articleBean != null) {
                                    List<ArticleBean.DataBean> articleList = articleBean.getData();
                                    if (articleList != null && articleList.size() > 0) {
                                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.VISIBLE);
                                        mErrorView.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
                                        // Page 1 replaces the list (first load or refresh). A
                                        // later page is appended unless page 1 was asked for since.
                                        if (currentPage == 1) {
                                            mArticleDatas.clear();
                                            mArticleDatas.addAll(articleList);
                                            setHomeDefaultData();
                                        } else if (firstPageRequest == mFirstPageRequests) {
                                            mArticleDatas.addAll(articleList);
                                            setHomeMoreData();
                                        }
                                    } else {
                                        stopLoadingState();
                                    }
                                }
                            } else if ("411".equals(resCode)) {
                                if (mArticleAdapter != null) {
                                    mArticleAdapter.changeLoadStatus(2);
                                }
                                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                                isLoading = true;
                                isCanLoadMore = false;
                            } else {
                                // Any other code shows the server's "resmsg" and resets the
                                // loading state.
                                ErrorToastProxy.responseCodeError(mContext, resCode, jsonObject.optString("resmsg"));
                                stopLoadingState();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "");
                            stopLoadingState();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response);
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                        mErrorView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                mArticleAdapter = null;
                                mPageIndex = 1;
                                getCommunityArticleListData(mPageIndex);
                            }
                        });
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
     * Applies a page-1 result. On the first call it creates the adapter over mArticleDatas, wires
     * item clicks to the detail screen and attaches one scroll listener, removing any earlier one
     * first. Later calls only notify the adapter. It then advances mPageIndex to 2 and re-enables
     * paging.
     */
    private void setHomeDefaultData() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mArticleAdapter == null) {
            mArticleAdapter = new CommunityArticleAdapter(getContext(), mArticleDatas);
            mArticleAdapter.setOnItemClickCallBack(new CommunityArticleAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position) {
                    //点击aapter中的item触发的事件在这里写
                    ArticleBean.DataBean articleInfoBean = mArticleDatas.get(position);
                    if (articleInfoBean != null) {
                        String articleId = articleInfoBean.getDid();
                        Intent intent = new Intent(mContext, ArticleDetailsActivity.class);
                        intent.putExtra("did", articleId);
                        intent.putExtra("position", position);
                        startActivityForResult(intent, ARTIVLE_REQUEST_CODE);
                    }
                }
            });
            mRecyclerView.setAdapter(mArticleAdapter);
            mRecyclerView.removeOnScrollListener(mScrollListener);
            mScrollListener = new MyScrollListener();
            mRecyclerView.addOnScrollListener(mScrollListener);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPageIndex = 1;
                    getCommunityArticleListData(mPageIndex);
                }
            });
        } else {
            mArticleAdapter.notifyDataSetChanged();
        }
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;
    }

    /**
     * Applies a later page. It assumes the adapter already exists, because only the scroll
     * listener, which setHomeDefaultData attaches, requests pages above 1.
     */
    private void setHomeMoreData() {
        mPageIndex++;
        isLoading = false;
        mArticleAdapter.changeLoadStatus(0);
    }

    /**
     * Used when a reply brings nothing to show. It stops the refresh spinner and resets the footer
     * to status 0 only while paging is still allowed, so a 411 end state is kept.
     */
    private void stopLoadingState() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mArticleAdapter != null && isCanLoadMore) {
            mArticleAdapter.changeLoadStatus(0);
        }
        isLoading = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ARTIVLE_REQUEST_CODE) {
                int position = data.getIntExtra("position", 0);
                if (mArticleDatas != null) {
                    ArticleBean.DataBean mArticleDataBean = mArticleDatas.get(position);
                    if (mArticleDataBean != null) {
                        mArticleDataBean.setIs_read("1");
                    }
                }
                mArticleDatas.get(position).getIs_read();
                mArticleAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Loads the next page when scrolling stops at the bottom. canScrollVertically(1) being false
     * means the list cannot move further down.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            boolean isToBottom = !recyclerView.canScrollVertically(1);
            // All five checks must pass: idle, at bottom, no page in flight, paging allowed, and
            // no pull-to-refresh running, so a refresh and a page load never overlap.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isToBottom && !isLoading && isCanLoadMore && !mSwipeRefreshLayout.isRefreshing()) {
                getCommunityArticleListData(mPageIndex);
                // Marked as loading right after posting so later idle events at the bottom do not
                // post the same page again; status 1 is passed to the adapter until the reply
                // resets it.
                isLoading = true;
                mArticleAdapter.changeLoadStatus(1);
            }
        }
    }
}
