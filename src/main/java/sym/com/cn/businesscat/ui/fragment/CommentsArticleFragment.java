/*
 * Shows a paged list of comments fetched with the stored token, with pull-to-refresh, loading more
 * at the bottom of the list, and deletion after a confirmation dialog. initView wires the views,
 * initData starts the first request, and getCommentsInfoData posts a signed page request. Its
 * reply either replaces the shared list (page 1, through setHomeDefaultData) or extends it (later
 * pages, through setHomeMoreData). mPageIndex, isLoading and isCanLoadMore are shared between
 * these callbacks and MyScrollListener to gate further page requests. A row click opens
 * cleanDialog, and confirming calls clearItemData, which removes the row locally only after the
 * server answers with code 000.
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

public class CommentsArticleFragment extends BaseFragment {

    private Context mContext;
    private ImageView mIvCollectEmpty;
    private TextView mTvCollectEmpty;
    private BetterRecyclerView mRecyclerView;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Single list created in the constructor: page 1 replaces its contents, later pages append,
     * deletions remove from it, and it is passed to every adapter built here.
     */
    private List<CommentsArticleBean.DataBean.DataListBean> mCollectDatas;
    private CommentsArticleAdapter mCollectAdapter;
    /**
     * Next page to request: 1 until the first page succeeds, then advanced after each non-empty
     * page, and reset to 1 by pull-to-refresh.
     */
    private int mPageIndex = 1;
    /**
     * True from the moment a load-more request starts until a non-empty later page or a network
     * error arrives; while it is true, MyScrollListener starts no new request.
     */
    private boolean isLoading;
    /**
     * Set only in setHomeDefaultData, so loading at the bottom can start only after a page-1 reply
     * with rows, which also means mCollectAdapter exists when setHomeMoreData runs.
     */
    private boolean isCanLoadMore;
    private LoadingDialogProxy mLoadingDialogProxy;
    private String token;
    /**
     * Latest delete-confirmation dialog, kept in a field so the delete reply can dismiss it.
     */
    private AlertDialog alertDialog;

    public CommentsArticleFragment() {
        mCollectDatas = new ArrayList<>();
    }

    /**
     * Stores title in the arguments bundle under the key title.
     */
    public static CommentsArticleFragment newInstance(String title) {
        CommentsArticleFragment fragment = new CommentsArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        View view = inflater.inflate(R.layout.fragment_comments_article, container, false);
        mIvCollectEmpty = view.findViewById(R.id.iv_comments_article_empty_state);
        mTvCollectEmpty = view.findViewById(R.id.tv_comments_article_empty_state);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_comments_article);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light, android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark);

        // The spinner starts 0 dp from the top and comes to rest 40 dp down, both converted to
        // pixels with the screen density; e.g. 40 dp is 120 px at density 3.
        mSwipeRefreshLayout.setProgressViewOffset(false,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, so the reply takes the page-1 branch that
                // clears and rebuilds the list.
                mPageIndex = 1;
                getCommentsInfoData(mPageIndex);
            }
        });
        mRecyclerView = view.findViewById(R.id.recycler_view_comments_article);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        return view;
    }

    @Override
    protected void initData() {
        // The loading dialog opened here is closed in the request's onFinish.
        mLoadingDialogProxy.showProgressDialog();
        getCommentsInfoData(mPageIndex);
    }

    private void getCommentsInfoData(final int page) {
        // The token is read again from preferences on every request.
        token = SharedPrefTool.getString(mContext, "personal", "token");
        // submitTime is sent as a parameter and also feeds the signature, which joins token, the
        // literal 0 (the same value as the type parameter), the page and submitTime before passing
        // them with AppApi.SECRET_KEY to EncryptTool.encryptMD5ToString; e.g. token abc and page 2
        // give abc02 followed by submitTime.
        final String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        // 参数排序：token、page、type、transid、submittime
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("page", page)
                .params("type", 0)
                .params("transid", AppApi.MINE_COMMENTS_DATA)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(token + "0" + page + submitTime,
                        AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("我的评论(M660)--- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            // Only respcode 000 is read as data; 411 and all other codes are
                            // handled below, and a body that is not valid JSON ends in the catch.
                            if ("000".equals(respCode)) {
                                CommentsArticleBean bean = JsonToObjectUtils.json2CommentsArticleBean(response.body());
                                if (bean != null) {
                                    List<CommentsArticleBean.DataBean.DataListBean> collectDatas = bean.getData().getData_list();
                                    // A 000 reply with a null or empty data_list is reported as a
                                    // data error, and the list, page index and load flags stay as
                                    // they were.
                                    if (collectDatas != null && collectDatas.size() > 0) {
                                        mIvCollectEmpty.setVisibility(View.GONE);
                                        mTvCollectEmpty.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(mTvCollectEmpty, View.GONE);
                                        // page is the value captured when the request was made,
                                        // not the current mPageIndex, so a refresh reply always
                                        // rebuilds the list.
                                        if (page == 1) {
                                            mCollectDatas.clear();
                                            mCollectDatas.addAll(collectDatas);
                                            setHomeDefaultData();
                                        } else {
                                            mCollectDatas.addAll(collectDatas);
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
                            } else if ("411".equals(respCode)) {
                                // A 411 for page 1 (first load or pull refresh) means there are no
                                // comments: the list is emptied and the empty state shown.
                                if (page == 1) {
                                    mCollectDatas.clear();
                                    mIvCollectEmpty.setVisibility(View.VISIBLE);
                                    mTvCollectEmpty.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(mTvCollectEmpty, View.VISIBLE);
                                }
                                // The footer is set to status 2 on every 411, on page 1 and on
                                // later pages alike.
                                if (mCollectAdapter != null) {
                                    mCollectAdapter.changeLoadStatus(2);
                                }
                                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                            } else {
                                // Other codes are shown through ErrorToastProxy with the server's
                                // resmsg; the list and load flags are left unchanged.
                                ErrorToastProxy.responseCodeError(mContext, respCode,
                                        jsonObject.optString("resmsg"));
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
                        // On a network error the refresh layout is hidden only while no comments
                        // are shown.
                        if (mCollectDatas.isEmpty()) {
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                        }
                        isLoading = false;
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only page-1 requests stop the refresh spinner here; for later pages the
                        // spinner is not touched.
                        if (page == 1 && mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Runs after each non-empty page-1 reply: stops the spinner, builds a new adapter over the
     * shared list, sets its footer state and click handling, attaches it with a scroll listener,
     * then enables loading more with mPageIndex advanced from 1 to 2.
     */
    private void setHomeDefaultData() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mCollectAdapter = new CommentsArticleAdapter(getActivity(),mContext, mCollectDatas);
        // The check is on the total number of rows held, not the page size: with 15 rows the
        // footer is set to status 2, with 35 the adapter gets refreshData with 0.
        if (mCollectDatas.size() <= 20) {
            mCollectAdapter.changeLoadStatus(2);
        } else {
            mCollectAdapter.refreshData(mCollectDatas, 0);
        }
        mCollectAdapter.setOnItemClickCallBack(new CommentsArticleAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int index) {
                // Rows are read at the index the adapter reports; comment_id is later sent as id
                // and did as did in the delete request.
                final String news_id = mCollectDatas.get(index).getComment_id();
                final String did = mCollectDatas.get(index).getDid();
                // A row without a did opens no dialog.
                if (did == null || did.isEmpty()) {
                    return;
                }
                cleanDialog(index, news_id,did);
            }
        });
        mRecyclerView.setAdapter(mCollectAdapter);
        mRecyclerView.addOnScrollListener(new MyScrollListener());
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;
    }

    private void setHomeMoreData() {
        // Same rule as for the first page, applied to the grown total; e.g. 18 rows plus a page of
        // 20 gives 38, so refreshData is called.
        if (mCollectDatas.size() <= 20) {
            mCollectAdapter.changeLoadStatus(2);
        } else {
            mCollectAdapter.refreshData(mCollectDatas, 0);
        }
        // isLoading is reset here after a non-empty later page, and after a network error. After a
        // 411 or an error reply it stays true and no further load-more fires.
        mPageIndex++;
        isLoading = false;
    }

    class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) is false once the list cannot move further down.
            boolean isBottom =
                    !recyclerView.canScrollVertically(1);
            // All four must hold: scrolling has stopped, the bottom is reached, no load-more is in
            // flight, and a first page has loaded.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom && !isLoading && isCanLoadMore) {
                // While a pull-to-refresh runs no later page is requested, so only the page-1
                // reply touches the list at that time.
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    getCommentsInfoData(mPageIndex);
                    // isLoading is set right after the request is queued; the reply comes later
                    // through the callback, so further scroll events in the meantime start no
                    // second request.
                    isLoading = true;
                    mCollectAdapter.changeLoadStatus(1);
                }
            }
        }
    }

    /**
     * Builds a confirmation dialog from dialog_clean_item_footeprint; tv_cancel only closes it,
     * while tv_keep sends the delete and leaves the dialog open until a 000 reply dismisses it.
     */
    private void cleanDialog(final int index, final String news_id,final String did) {
        final View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_clean_item_footeprint, null);
        alertDialog = new AlertDialogProxy(getActivity(), mView).create();
        TextView mCleanFootprintText = mView.findViewById(R.id.tv_clean_footeprint_text);
        mCleanFootprintText.setText("确认删除此条评论吗？");
        TextView mTvCancel = mView.findViewById(R.id.tv_cancel_line1_clean_footeprint);
        TextView mTvKeep = mView.findViewById(R.id.tv_keep_line1_clean_footeprint);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Clicks that ButtonUtils.isFastDoubleClick flags for this view id are ignored, so
                // a quick double tap does not act twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    alertDialog.dismiss();
                }
            }
        });
        mTvKeep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    clearItemData(news_id, index,did);
                }
            }
        });
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
    }

    /**
     * Deletes one comment on the server and mirrors it locally only on a 000 reply; index is the
     * position captured when the row was clicked.
     */
    private void clearItemData(final String news_id,final int index,final String did) {
        final String token = SharedPrefTool.getString(mContext, "personal", "token");
        // The signature covers token, news_id and submitTime only; did is sent as a plain
        // parameter.
        final String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        // 参数排序: transid、token、id、did、submittime
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.DELETE_MINE_COMMENT)
                .params("token", token)
                .params("id", news_id)
                .params("did", did)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(token + news_id + submitTime,
                        AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("删除我的评论(M669) - " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            if ("000".equals(respCode)) {
                                // When the last remaining item is deleted, the row is removed and
                                // the empty state is shown.
                                if (mCollectDatas.size() == 1) {
                                    mCollectDatas.remove(index);
                                    // The footer goes with the last row, so the whole list is redrawn.
                                    mCollectAdapter.notifyDataSetChanged();
                                    mIvCollectEmpty.setVisibility(View.VISIBLE);
                                    mTvCollectEmpty.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(mTvCollectEmpty, View.VISIBLE);
                                } else {
                                    mCollectDatas.remove(index);
                                    mCollectAdapter.notifyItemRemoved(index);
                                    // If the removed row was not the last, the rows that moved up
                                    // are bound again; e.g. with 5 rows and index 1, 4 remain and
                                    // positions 1 to 3 are refreshed.
                                    if (index != mCollectDatas.size()) {
                                        L.e("删除动画");
                                        mCollectAdapter.notifyItemRangeChanged(index, mCollectDatas.size() - index);
                                    }
                                }
                                alertDialog.dismiss();
                            } else if (!"411".equals(respCode)) {
                                ErrorToastProxy.responseCodeError(mContext, respCode,
                                        jsonObject.optString("resmsg"));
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
                        // On a network error the dialog stays open and the row is kept, so the
                        // delete can be confirmed again.
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }
}
