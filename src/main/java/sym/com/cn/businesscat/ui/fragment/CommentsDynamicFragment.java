/*
 * Shows a paged list of comments fetched by a signed POST request, with pull-to-refresh reloading
 * page one and a scroll listener asking for the next page once the list rests at its bottom.
 * getCommentsInfoData is the one loader: its callback either replaces mDatas and builds a new
 * adapter through setHomeDefaultData (page 1) or appends through setHomeMoreData, and each of
 * these advances mPageIndex. mPageIndex, isLoading and isCanLoadMore are shared by the scroll
 * listener and the callbacks, and together decide when another page may be requested. Tapping a
 * row with a nonzero comment id opens a confirmation dialog whose confirm button sends a delete
 * request and removes that row on success. Response code "000" is treated as success and "411" as
 * the end of the data.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.CommentsDynamicBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.adapter.CommentsDynamicAdapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * initView must run before initData, because initData uses the loading dialog proxy that initView
 * creates.
 */
public class CommentsDynamicFragment extends BaseFragment {


    /**
     * These four views are set by ButterKnife.bind in initView and set back to null by
     * unbinder.unbind in onDestroyView, so a network callback arriving after that sees null; the
     * callbacks check swipeRefreshCommentsDynamic for null before touching it.
     */
    @BindView(R.id.recyclerViewCommentsDynamic)
    BetterRecyclerView recyclerViewCommentsDynamic;
    @BindView(R.id.swipeRefreshCommentsDynamic)
    VerticalSwipeRefreshLayout swipeRefreshCommentsDynamic;
    @BindView(R.id.ivEmptyStateCommentsDynamic)
    ImageView ivEmptyStateCommentsDynamic;
    @BindView(R.id.tvEmptyStateCommentsDynamic)
    TextView tvEmptyStateCommentsDynamic;
    /**
     * Holds the binding from initView; onDestroyView unbinds it, and a second unbind throws
     * IllegalStateException.
     */
    Unbinder unbinder;

    private Context mContext;
    private LoadingDialogProxy mLoadingDialogProxy;
    private CommentsDynamicAdapter mAdapter;
    /**
     * Next page to request, starting at 1. It grows by one only after a page with rows is added,
     * in setHomeDefaultData or setHomeMoreData, and a refresh puts it back to 1. Example: once
     * page 1 loads it is 2, so the next bottom-of-list scroll asks for page 2.
     */
    private int mPageIndex = 1;
    /**
     * The same list object is handed to CommentsDynamicAdapter; page 1 clears and refills it,
     * later pages append, and a delete removes by position.
     */
    private List<CommentsDynamicBean.DataBean> mDatas = new ArrayList<>();
    /**
     * True while a load-more request is pending. It blocks further bottom-of-list triggers until
     * the request finishes.
     */
    private boolean isLoading;
    /**
     * Turned on when page one loads and off when the server answers 411; the scroll listener asks
     * for more only while it is true.
     */
    private boolean isCanLoadMore;
    /**
     * The delete confirmation most recently built by cleanDialog; the delete callback dismisses it
     * on success.
     */
    private AlertDialog alertDialog;

    /**
     * Creates the fragment with the given title stored under the "title" argument key.
     */
    public static CommentsDynamicFragment newInstance(String title) {
        CommentsDynamicFragment commentsDynamicFragment = new CommentsDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        commentsDynamicFragment.setArguments(bundle);
        return commentsDynamicFragment;
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comments_dynamic, container, false);
        // Binding must come before any use of the view fields below.
        unbinder = ButterKnife.bind(this, view);
        mContext = getContext();
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        swipeRefreshCommentsDynamic.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        swipeRefreshCommentsDynamic.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // The spinner travels from 0 to 40 dp below the top; applyDimension turns dp into pixels
        // for the screen's density, e.g. 40 dp becomes 120 px at density 3.
        swipeRefreshCommentsDynamic.setProgressViewOffset(false, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        swipeRefreshCommentsDynamic.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {                         //刷新操作
                // Going back to page 1 makes the callback take its replace branch instead of
                // appending.
                mPageIndex = 1;
                getCommentsInfoData(mPageIndex);
            }
        });
        recyclerViewCommentsDynamic.setLayoutManager(new LinearLayoutManager(mContext));
        return view;
    }

    @Override
    protected void initData() {
        // The blocking progress dialog is dismissed in onFinish of the request, whatever the
        // outcome.
        mLoadingDialogProxy.showProgressDialog();
        getCommentsInfoData(mPageIndex);
    }


    /**
     * Posts a type 11 request for one page with the saved token. The signature is
     * EncryptTool.encryptMD5ToString over submit time, "11" and the transaction id concatenated in
     * that order, with AppApi.SECRET_KEY. The page argument is captured by the callbacks, which
     * compare it with 1 to choose between replacing and appending.
     */
    private void getCommentsInfoData(int page) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        // One timestamp string is sent as submittime and also fed into the signature, so both must
        // come from this single call.
        String currentDate = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("token", token)
                .params("type", "11")
                .params("transid", AppApi.DYNAMIC_RELATED)
                .params("page", page)
                .params("submittime", currentDate)
                .params("signature", EncryptTool.encryptMD5ToString(currentDate + "11" + AppApi.DYNAMIC_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m003 11 - " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            if ("000".equals(respCode)) {
                                // The body is parsed a second time, now into the bean; a null
                                // result stops here with a toast.
                                CommentsDynamicBean commentsDynamicBean = JsonToObjectUtils.json2CommentsDynamicBean(response.body());
                                if (commentsDynamicBean == null) {
                                    ToastUtil.show(mContext, "获取数据失败，数据出错了");
                                    L.e("获取数据失败，数据出错了");
                                    return;
                                }
                                List<CommentsDynamicBean.DataBean> data = commentsDynamicBean.getData();
                                // A success with an empty or missing data list only shows a toast;
                                // the list and mPageIndex stay as they were.
                                if (data != null && data.size() > 0) {
                                    ivEmptyStateCommentsDynamic.setVisibility(View.GONE);
                                    tvEmptyStateCommentsDynamic.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(tvEmptyStateCommentsDynamic, View.GONE);
                                    if (page == 1) {
                                        mDatas.clear();
                                        mDatas.addAll(data);
                                        setHomeDefaultData();
                                    } else {
                                        mDatas.addAll(data);
                                        setHomeMoreData();
                                    }
                                } else {
                                    ToastUtil.show(mContext, "获取数据失败，数据出错了");
                                    L.e("获取数据失败，数据出错了");
                                }
                            } else if ("411".equals(respCode)) {
                                if (page == 1) {  //如果第一页就么有数据了，就无数据显示
                                    mDatas.clear();
                                    if (mAdapter != null) {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    ivEmptyStateCommentsDynamic.setVisibility(View.VISIBLE);
                                    tvEmptyStateCommentsDynamic.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(tvEmptyStateCommentsDynamic, View.VISIBLE);
                                }
                                if (mAdapter != null) {
                                    mAdapter.changeLoadStatus(2);
                                }
                                // onFinish ends isLoading, so this stops paging until a refresh.
                                isCanLoadMore = false;
                                if (swipeRefreshCommentsDynamic != null) {
                                    if (swipeRefreshCommentsDynamic.isRefreshing()) {
                                        swipeRefreshCommentsDynamic.setRefreshing(false);
                                    }
                                }

                            } else {
                                // Any other code is shown through ErrorToastProxy with the
                                // server's resmsg.
                                ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        // A network failure keeps the refresh layout and list as they are.
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (page == 1) {
                            if (swipeRefreshCommentsDynamic != null) {
                                swipeRefreshCommentsDynamic.setRefreshing(false);
                            }
                        } else {
                            isLoading = false;
                            // A page that failed or came back empty did not move mPageIndex: its
                            // footer goes back from loading to pull-up.
                            if (mPageIndex == page && isCanLoadMore) {
                                // Example: page 3 is requested while mPageIndex is 3; if it added
                                // rows, setHomeMoreData already moved mPageIndex to 4, so the
                                // footer set there is left alone.
                                mAdapter.changeLoadStatus(0);
                            }
                        }
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    //设置默认数据和触摸加载
    private void setHomeDefaultData() {
        // Stops the spinner, builds a fresh adapter over mDatas, attaches it with a new scroll
        // listener and wires row taps to the delete dialog, then moves past page one and turns
        // paging on.
        if (swipeRefreshCommentsDynamic != null) {
            if (swipeRefreshCommentsDynamic.isRefreshing()) {
                swipeRefreshCommentsDynamic.setRefreshing(false);
            }
        }
        mAdapter = new CommentsDynamicAdapter(mContext, mDatas);
        // The total row count picks the footer: a first page of 15 rows sets status 2, while 25
        // rows calls refreshData with status 0.
        if (mDatas.size() <= 20) {
            mAdapter.changeLoadStatus(2);
        } else {
            mAdapter.refreshData(mDatas, 0);
        }
        recyclerViewCommentsDynamic.setAdapter(mAdapter);
        recyclerViewCommentsDynamic.addOnScrollListener(new MyScrollListener());

        mAdapter.setOnItemClickCallBack(new CommentsDynamicAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes mDatas directly; a comment id of 0 opens no dialog.
                int transaction_id = mDatas.get(position).getComment_id();
                if (transaction_id != 0) {
                    cleanDialog(position, transaction_id);
                }
            }
        });

        // Page one is done, so the next scroll request asks for page 2.
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;
    }

    /**
     * 底部刷新更多数据
     */
    private void setHomeMoreData() {
        // mDatas now holds every loaded page, so the count is cumulative: after pages of 20 and 20
        // it is 40, which takes the refreshData branch.
        if (mDatas.size() <= 20) {
            mAdapter.changeLoadStatus(2);
        } else {
            mAdapter.refreshData(mDatas, 0);
        }
        mPageIndex++;
        isLoading = false;
    }

    /**
     * Requests the next page only when scrolling has come to rest, the list cannot scroll further
     * down, no load is pending, paging is on and no refresh is running.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            boolean isBottom = !recyclerView.canScrollVertically(1);
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && isBottom
                    && !isLoading
                    && isCanLoadMore
                    && !swipeRefreshCommentsDynamic.isRefreshing()) {

                getCommentsInfoData(mPageIndex);
                // The flag and the loading footer (status 1) block repeat requests until onFinish
                // clears them.
                isLoading = true;
                mAdapter.changeLoadStatus(1);
            }
        }
    }

    /**
     * Builds the confirmation from its own layout through AlertDialogProxy with the hosting
     * activity and keeps it in alertDialog so the delete callback can close it. Cancel only
     * dismisses; confirm sends the delete for this id and position, and the dialog stays open
     * until the server reports success.
     */
    private void cleanDialog(int position, int id) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_clean_item_footeprint, null);
        alertDialog = new AlertDialogProxy(getActivity(), inflate).create();
        TextView tvCleanFootText = inflate.findViewById(R.id.tv_clean_footeprint_text);
        tvCleanFootText.setText("确认删除此条评论吗？");
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel_line1_clean_footeprint);
        TextView tvKeep = inflate.findViewById(R.id.tv_keep_line1_clean_footeprint);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                alertDialog.dismiss();
            }
        });
        tvKeep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                clearItemData(id, position);
            }
        });
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
    }

    /**
     * Posts a type 12 request carrying comment_id, signed like the page request but with "12" in
     * the concatenation. On "000" it removes the row at the position captured when the dialog
     * opened.
     */
    private void clearItemData(int id, int position) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String currentDate = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("token", token)
                .params("type", "12")
                .params("transid", AppApi.DYNAMIC_RELATED)
                .params("comment_id", id)
                .params("submittime", currentDate)
                .params("signature", EncryptTool.encryptMD5ToString(currentDate + "12" + AppApi.DYNAMIC_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m003 12 - " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String respMsg = jsonObject.optString("resmsg");
                            if ("000".equals(respCode)) {
                                // Removing the only row leaves the list empty, so the empty-state
                                // views are shown.
                                if (mDatas.size() == 1) {
                                    mDatas.remove(position);
                                    // The footer goes with the last row, so the whole list is redrawn.
                                    mAdapter.notifyDataSetChanged();
                                    ivEmptyStateCommentsDynamic.setVisibility(View.VISIBLE);
                                    tvEmptyStateCommentsDynamic.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(tvEmptyStateCommentsDynamic, View.VISIBLE);
                                } else {
                                    mDatas.remove(position);
                                    // With several rows the removal is animated, then the rows
                                    // after it are rebound so their positions match. Example: 5
                                    // rows, delete position 1, leaves 4 and rebinds positions 1 to
                                    // 3, a range of 3. Deleting the last position needs no
                                    // rebinding.
                                    mAdapter.notifyItemRemoved(position);
                                    if (position != mDatas.size()) {
                                        mAdapter.notifyItemRangeChanged(position, mDatas.size() - position);
                                    }
                                }
                                alertDialog.dismiss();
                            } else {
                                // On an error code the dialog stays open and the row is kept.
                                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show(mContext, "数据出错了");
                            L.e("获取数据失败，数据出错了" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        // A network failure only shows a toast; the row and the dialog stay.
                        ToastUtil.show(mContext, "网络异常，请检查网络");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; later callbacks then find them null.
        unbinder.unbind();
    }
}
