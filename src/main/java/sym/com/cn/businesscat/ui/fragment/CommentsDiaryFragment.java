/*
 * Shows the signed-in user's comments as a paged list that supports pull-to-refresh, loading more
 * at the bottom, and deleting one comment after a confirmation dialog. The first page is requested
 * when the fragment loads its data and again on each pull-refresh, and later pages are requested
 * when the list is scrolled to its end. Every request goes through getCommentsInfoData, whose
 * callback either replaces or appends to mDatas and then hands off to setHomeDefaultData or
 * setHomeMoreData. The isLoading, isCanLoadMore and mPageIndex fields are shared between the
 * refresh listener, the scroll listener and the request callbacks, and they keep page requests
 * from overlapping. Deletion sends a separate signed request and then edits mDatas in place,
 * notifying the adapter that holds that same list.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import sym.com.cn.businesscat.bean.CommentsArticleBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.adapter.CommentsArticleAdapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 评论Fragment
 */
public class CommentsDiaryFragment extends BaseFragment {

    /**
     * Set while a load-more request is in flight and cleared in onFinish; the refresh and scroll
     * listeners both read it so that a second page request is not started.
     */
    private boolean isLoading;
    private Context mContext;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private BetterRecyclerView mRecyclerView;
    private ImageView mIvCollectEmpty;
    private TextView mTvCollectEmpty;
    /**
     * Backs the adapter: setHomeDefaultData passes this same list to the adapter's constructor, so
     * removing items here during deletion and then notifying the adapter keeps the two in step.
     */
    private List<CommentsArticleBean.DataBean.DataListBean> mDatas = new ArrayList<CommentsArticleBean.DataBean.DataListBean>();
    private CommentsArticleAdapter mAdapter;
    /**
     * Only true after a first page has been shown; a 411 reply sets it to false, and paging stays
     * off until a page-1 load succeeds again.
     */
    private boolean isCanLoadMore;
    /**
     * Holds the next page to request. It is reset to 1 on refresh and incremented after each
     * non-empty page, so after the first load it is 2.
     */
    private int mPageIndex =1;
    private String token;
    /**
     * Holds the delete-confirmation dialog that is currently open; its button listeners and the
     * delete callback dismiss it through this field.
     */
    private AlertDialog alertDialog;
    private LoadingDialogProxy mLoadingDialogProxy;

    /**
     * Creates the fragment with the given title stored in its arguments under the key "title".
     */
    public static CommentsDiaryFragment newInstance(String title) {
        CommentsDiaryFragment fragment = new CommentsDiaryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context is kept in a field because the loading dialog, the toasts, SharedPrefTool
        // and the dialog inflater all need it after this method returns.
        mContext= getContext();
        //进度框
        mLoadingDialogProxy=new LoadingDialogProxy(mContext);
        View view = inflater.inflate(R.layout.fragment_comments_article, container, false);
        mIvCollectEmpty = view.findViewById(R.id.iv_comments_article_empty_state);
        mTvCollectEmpty = view.findViewById(R.id.tv_comments_article_empty_state);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_comments_article);
        //设置背景颜色
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        //设置进度条颜色变化
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // Places the refresh spinner between 0dp and 40dp from the top, converting both values to
        // pixels with the current display density.
        mSwipeRefreshLayout.setProgressViewOffset(false, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
                getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A page request still in flight would otherwise land on the refreshed list.
                if (isLoading) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                // A refresh always restarts from page 1, and a successful reply then replaces the
                // list and rebuilds the adapter.
                mPageIndex = 1;
                getCommentsInfoData(mPageIndex);
            }
        });
        mRecyclerView = view.findViewById(R.id.recycler_view_comments_article);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        return view;
    }

    /**
     * Runs the first load behind the progress dialog, using mPageIndex, which is still 1 here;
     * onFinish dismisses the dialog whether the request succeeds or fails.
     */
    @Override
    protected void initData() {
        //显示进度条
        mLoadingDialogProxy.showProgressDialog();
        getCommentsInfoData(mPageIndex);
    }

    //获取数据
    private void getCommentsInfoData(final int page){
        // The token is read again on every call, so a token saved after the fragment was created
        // is still the one sent.
        token = SharedPrefTool.getString(mContext, "personal", "token");
        final String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature is the MD5, keyed with SECRET_KEY, of token, the literal type 1, the page
        // number and the submit time joined as a string; for page 2 that is token + "1" + "2" +
        // submitTime, so any change to these parameters has to be mirrored here.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("page", page)
                .params("type", 1)
                .params("transid", AppApi.MINE_COMMENTS_DATA)
                .params("submittime", submitTime)
                .params("signature",EncryptTool.encryptMD5ToString(token+1+page+submitTime,AppApi.SECRET_KEY))
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("我的评论(M660)--- " + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    String resMsg = jsonObject.optString("resmsg");
                    // "000" means success, and "411" is treated as having no more rows; any other
                    // code goes to ErrorToastProxy.
                    if ("000".equals(respCode)) {
                        CommentsArticleBean bean = JsonToObjectUtils.json2CommentsArticleBean(response.body());
                        if (bean != null) {
                            List<CommentsArticleBean.DataBean.DataListBean> data_list = bean.getData().getData_list();
                            // A success reply with an empty or missing list is shown as an error
                            // toast, and the list on screen is left unchanged.
                            if (data_list != null && data_list.size() > 0) {
                                mIvCollectEmpty.setVisibility(View.GONE);
                                mTvCollectEmpty.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(mTvCollectEmpty, View.GONE);
                                // Page 1 replaces the whole list, while a later page is appended
                                // to it.
                                if (page == 1) {
                                    mDatas.clear();
                                    mDatas.addAll(data_list);
                                    setHomeDefaultData();
                                }else {
                                    mDatas.addAll(data_list);
                                    setHomeMoreData();
                                }
                            } else {
                                ToastUtil.show(mContext, "获取数据失败，数据出错了");
                                L.e("获取数据失败，数据出错了");
                            }
                        } else {
                            ToastUtil.show(mContext, "获取数据失败，数据出错了");
                            L.e("获取数据失败，数据出错了");
                        }
                    } else if ("411".equals(respCode)){
                        // A 411 for page 1 (first load or pull refresh) means there are no
                        // comments: the list is emptied and the empty-state views shown.
                        if (page == 1) {
                            mDatas.clear();
                            mIvCollectEmpty.setVisibility(View.VISIBLE);
                            mTvCollectEmpty.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mTvCollectEmpty, View.VISIBLE);
                        }
                        // The footer status is set to 2, the same value used when the list fits in
                        // a single page.
                        if (mAdapter != null) {
                            mAdapter.changeLoadStatus(2);
                        }
                        // onFinish ends isLoading, so this stops paging until a refresh.
                        isCanLoadMore = false;
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()){
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    } else  {
                        // Any other response code, along with its message, is passed on to
                        // ErrorToastProxy to report.
                        ErrorToastProxy.responseCodeError(mContext,respCode,resMsg);
                    }
                } catch (Exception e) {
                    // Reached on malformed JSON, or when getData() on the parsed bean is null and
                    // the dereference throws; the user only sees a generic toast.
                    e.printStackTrace();
                    ToastUtil.show(mContext, "获取数据失败，数据出错了");
                    L.e("获取数据失败，数据出错了"+e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A failed page request does not change mPageIndex, so the next scroll to the
                // bottom asks for the same page again.
                super.onError(response);
                L.e(response.body());
                // On a network error with nothing listed yet, the whole swipe layout is hidden,
                // not just the list.
                if (mDatas.isEmpty()) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                }
                ToastUtil.show(mContext, "网络异常，请检查网络");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and error, so isLoading is cleared and the spinner and
                // progress dialog close whatever the outcome.
                isLoading = false;
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (mLoadingDialogProxy!=null){
                    mLoadingDialogProxy.dismissProgressDialog();
                }
            }
        });
    }

    // 构造填充首页RecyclerView
    private void setHomeDefaultData() {
        // The spinner is stopped here as well, since this runs inside onSuccess before onFinish
        // does.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // A fresh adapter is built on each page-1 load, so a refresh replaces the old adapter
        // rather than updating it.
        mAdapter = new CommentsArticleAdapter(getActivity(),mContext, mDatas);
        // With 20 or fewer rows the footer is set to status 2; otherwise the adapter is handed the
        // list through refreshData.
        if (mDatas.size()<=20){
            mAdapter.changeLoadStatus(2);
        }else {
            mAdapter.refreshData(mDatas,0);
        }
        mRecyclerView.setAdapter(mAdapter);
        // A scroll listener is added each time this method runs.
        mRecyclerView.addOnScrollListener(new MyScrollListener());
        mAdapter.setOnItemClickCallBack(new CommentsArticleAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is resolved against mDatas, and the item is skipped when its
                // comment id or did is null or empty, because the delete request needs both.
                String commentId = mDatas.get(position).getComment_id();
                String did = mDatas.get(position).getDid();
                if (commentId==null||commentId.isEmpty()||did==null||did.isEmpty()){
                    return;
                }
                cleanDialog(position,commentId,did);
            }
        });
        // Page 1 has been consumed, so the next load-more request asks for page 2, and paging is
        // switched on from here.
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;
    }

    // 加载更多构造填充
    private void setHomeMoreData(){
        // The 20-row check is made against the whole accumulated list, not against the page that
        // was just received.
        if (mDatas.size()<=20){
            mAdapter.changeLoadStatus(2);
        }else {
            mAdapter.refreshData(mDatas,0);
        }
        // Advances to the following page; isLoading is also cleared in onFinish.
        mPageIndex++;
        isLoading = false;
    }

    /**
     * Triggers a load-more request once scrolling stops at the bottom of the list.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener{

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) returns false when the list cannot move further down, which
            // means it is at its end.
            boolean isSLideToBottom = !recyclerView.canScrollVertically(1);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isSLideToBottom) {//到了最底部，开始加载更多数据
                // Blocks a load when one is already running, when paging is off after a 411 or
                // before the first page, or while a pull-refresh is in progress.
                if (!isLoading&&isCanLoadMore&&!mSwipeRefreshLayout.isRefreshing()) {
                    getCommentsInfoData(mPageIndex);
                    // The flag is set just after the call, which is fine because the callback
                    // cannot run before this handler returns on the main thread.
                    isLoading = true;
                    // Status 1 switches the adapter's footer to its loading state while the page
                    // is fetched.
                    mAdapter.changeLoadStatus(1);
                }
            }
        }
    }

    /**
     * Builds and shows a confirmation dialog; the position, id and did are captured in final
     * parameters for use by the confirm button.
     */
    private void cleanDialog(final int position, final String id, final String did) {
        //加载布局文件
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_clean_item_footeprint, null);
        AlertDialogProxy alertDialogProxy = new AlertDialogProxy(getActivity(), view);
        alertDialog = alertDialogProxy.create();

        //提示
        TextView tvCleanFootepringText = view.findViewById(R.id.tv_clean_footeprint_text);
        tvCleanFootepringText.setText("确认删除此条评论吗？");
        //取消
        TextView tvLine1 = view.findViewById(R.id.tv_cancel_line1_clean_footeprint);
        //向后台请求数据，然后返回成功后再清空
        TextView tvLine2 = view.findViewById(R.id.tv_keep_line1_clean_footeprint);
        tvLine1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // ButtonUtils.isFastDoubleClick is checked per view id, so a second tap that comes
                // too quickly is ignored.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    alertDialog.dismiss();
                }
            }
        });
        tvLine2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    // The dialog stays open here and is dismissed only after the server confirms
                    // the deletion.
                    clearItemData(id,position,did);
                }
            }
        });
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
    }

    //清除一个数据
    private void clearItemData(final String id, final int position, String did) {
        final String token = SharedPrefTool.getString(mContext, "personal", "token");
        final String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        // The delete signature covers only the token, the comment id and the submit time; did is
        // sent but is not part of the signature.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.DELETE_MINE_COMMENT)
                .params("token", token)
                .params("id", id)
                .params("did", did)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(token+id+submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("删除我的评论(M669) - " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            if ("000".equals(respCode)) {
                                // With a single item left, it is removed and the empty-state
                                // views are shown.
                                if (mDatas.size() == 1) {
                                    mDatas.remove(position);
                                    // The footer goes with the last row, so the whole list is redrawn.
                                    mAdapter.notifyDataSetChanged();
                                    mIvCollectEmpty.setVisibility(View.VISIBLE);
                                    mTvCollectEmpty.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(mTvCollectEmpty, View.VISIBLE);
                                } else {
                                    mDatas.remove(position);
                                    // For example, with 5 rows and position 1 deleted, the size
                                    // becomes 4, so the item removal is followed by
                                    // notifyItemRangeChanged(1, 3) to rebind the shifted rows.
                                    // Deleting position 4 makes the position equal the new size,
                                    // and the range update is skipped.
                                    mAdapter.notifyItemRemoved(position);
                                    if (position != mDatas.size()) { // 刷新被删除的地方后面的所有items
                                        L.e("删除动画");
                                        mAdapter.notifyItemRangeChanged(position,mDatas.size()-position);
                                    }
                                }
                                // Runs only on "000"; on any other code or a network error the
                                // dialog stays open so the user can try again or cancel.
                                alertDialog.dismiss();
                            }else {
                                // Failure codes and their message are reported through
                                // ErrorToastProxy, and the list is left untouched.
                                ErrorToastProxy.responseCodeError(mContext,respCode,resMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show(mContext, "数据出错了");
                            L.e("获取数据失败，数据出错了"+e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure changes neither the list nor the dialog; only a toast
                        // is shown.
                        super.onError(response);
                        L.e(response.body());
                        ToastUtil.show(mContext, "网络异常，请检查网络");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

}
