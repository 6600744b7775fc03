/*
 * Shows the user's browsed-brand list as pages fetched by a signed POST to the service, with
 * pull-to-refresh, loading of the next page at the bottom of the list, and deletion of single
 * entries by long press. The page counter mPageIndex and the flags isLoading and isCanLoadMore are
 * shared by the network callbacks, the refresh listener and MyScrollListener. A non-empty page 1
 * rebuilds the adapter and enables paging, a later page appends to mLookBrandDatas, and each
 * non-empty page moves the counter on by one. Deletion runs from the long-press callback to a
 * confirm dialog, then through clearData, which picks the index, and clearItemData, which removes
 * rows once the server answers 000.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.LookBrandBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.ui.activity.IndustryListAct;
import sym.com.cn.businesscat.ui.adapter.LookBrandAdapter;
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

public class LookBrandFragment extends BaseFragment {

    /**
     * Set true when a 000 answer carries at least one row, and set false by the empty state, a 411
     * answer or any other error code.
     */
    public boolean ifDataNull = false;
    private BetterRecyclerView mRecyclerView;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private LookBrandAdapter mLookBrandAdapter;
    /**
     * Page to request next: it starts at 1, pull-to-refresh resets it to 1, and it rises by one
     * after each non-empty page is shown.
     */
    private int mPageIndex = 1;
    /**
     * Stops MyScrollListener from sending a second page request while one is pending; it is
     * cleared when a page, an empty row list or a network error comes back.
     */
    private boolean isLoading;
    /**
     * False until the first page has been shown, and no code here sets it back afterwards.
     */
    private boolean isCanLoadMore;
    /**
     * Rows handed to the adapter: page 1 replaces its contents, later pages append to it, and
     * deletions remove from it before notifying the adapter.
     */
    private List<LookBrandBean.DataBean.DataListBean> mLookBrandDatas = new ArrayList<>();
    private Context mContext;
    private LinearLayout mEmptyState;
    private TextView mLookLook;
    /**
     * Footprint id of the entry most recently picked for deletion.
     */
    private String footprint_id;
    private AlertDialog alertDialog;
    private LoadingDialogProxy mLoadingDialogProxy;
    private FragmentActivity activity;
    /**
     * A single instance is kept so it can be removed before it is added again on each page-1 load.
     */
    private final MyScrollListener mScrollListener = new MyScrollListener();

    /**
     * Creates the fragment through the no-argument constructor and passes the text in the
     * arguments bundle under the key "title".
     */
    public static LookBrandFragment newInstance(String text) {
        LookBrandFragment fragment = new LookBrandFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", text);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_look_brand, container, false);
        mContext = getContext();

        mLoadingDialogProxy = new LoadingDialogProxy(mContext);

        mEmptyState = view.findViewById(R.id.ll_empty_state_look);
        mLookLook = view.findViewById(R.id.empty_state_look_look);

        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_look_brand);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark
        );
        // The spinner starts at 0 dp and is pulled down to 40 dp, both converted to pixels for the
        // screen density; false means the spinner does not scale as it moves.
        mSwipeRefreshLayout.setProgressViewOffset(false,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
                        getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                        getResources().getDisplayMetrics()));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1, so its result replaces the list instead of
                // being appended.
                mPageIndex = 1;
                getLookBrandData(mPageIndex);
            }
        });
        mRecyclerView = view.findViewById(R.id.recycler_view_look_brand);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        return view;
    }

    /**
     * Swaps the list for the empty-state panel and sets its button to open IndustryListAct;
     * mLookBrandDatas itself is not cleared.
     */
    public void cleanData() {
        ifDataNull = false;
        mEmptyState.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) mEmptyState, View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) mSwipeRefreshLayout, View.GONE);
        mLookLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                startActivity(new Intent(mContext, IndustryListAct.class));
            }
        });
    }

    @Override
    protected void initData() {
        // The progress dialog shown here is closed in the request's onFinish, which runs after
        // both success and error.
        mLoadingDialogProxy.showProgressDialog();
        getLookBrandData(mPageIndex);
    }

    private void getLookBrandData(final int pageIndex) {

        // The signature is an MD5 with the secret key over token, page number and submit time
        // joined in that order, so any change to these parameters must also change the signed
        // string.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());

        PostRequest<String> request = OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.LOOK_BRAND_LIST, new boolean[0])
                .params("token", token,  new boolean[0])
                .params("page", pageIndex,  new boolean[0])
                .params("submittime", submittime,  new boolean[0])
                .params("signature", EncryptTool.encryptMD5ToString(token + pageIndex + submittime, AppApi.SECRET_KEY),  new boolean[0]);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("我的足迹->(浏览品牌)(M661) --- " + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    // Only the success code 000 leads to parsing the body into LookBrandBean.
                    if ("000".equals(respCode)) {
                        LookBrandBean bean = JsonToObjectUtils.json2LookBrandBean(response.body());
                        if (bean != null) {
                            List<LookBrandBean.DataBean.DataListBean> data_list = bean.getData().getData_list();
                            if (data_list != null && !data_list.isEmpty()) {
                                ifDataNull = true;
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility((View) mSwipeRefreshLayout, View.VISIBLE);
                                mEmptyState.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility((View) mEmptyState, View.GONE);
                                // Page 1 replaces the held rows and rebuilds the adapter; any
                                // later page is added to the end.
                                if (pageIndex == 1) {
                                    mLookBrandDatas.clear();
                                    mLookBrandDatas.addAll(data_list);
                                    setHomeDefaultData();
                                } else {
                                    mLookBrandDatas.addAll(data_list);
                                    setHomeMoreData();
                                }
                            } else {
                                // A 000 answer with no rows clears the loading flag and the
                                // spinner but leaves the rows and mPageIndex as they are, so the
                                // same page is asked for again on the next scroll to the bottom.
                                ToastUtil.show(mContext, "获取数据失败，数据出错了");
                                isLoading = false;
                                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                                L.e("获取数据失败，数据出错了");
                            }
                        } else {
                            ToastUtil.show(mContext, "获取收数据失败，数据出错了");
                            L.e("获取数据失败，数据出错了");
                        }

                    } else if ("411".equals(respCode)) {
                        // A 411 answer shows the empty panel only while the page counter is still
                        // 1, so a 411 on a later page keeps the rows on screen. isLoading is not
                        // reset here, so bottom loads stay blocked until setHomeDefaultData runs
                        // again.
                        ifDataNull = false;

                        if (mPageIndex == 1) {
                            cleanData();
                        }

                        if (mLookBrandAdapter != null) {
                            // Load status 2 is the same status given when a first page holds 20
                            // rows or fewer.
                            mLookBrandAdapter.changeLoadStatus(2);
                        }
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        ifDataNull = false;
                        // Any other code is shown to the user with the server's code and message.
                        ErrorToastProxy.responseCodeError(mContext, jsonObject.optString("respcode"), jsonObject.optString("resmsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that is not valid JSON, or any exception while handling it, ends in a
                    // generic data-error toast.
                    ErrorToastProxy.obtainDataError(mContext, "");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                L.e(response.body());
                // A network error switches to the empty state only when no rows are on screen.
                isLoading = false;
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (mLookBrandDatas.isEmpty()) {
                    cleanData();
                }
                ErrorToastProxy.obtainNetError(mContext, "");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Because this runs after onSuccess or onError, the dialog from initData closes in
                // either case.
                if (mLoadingDialogProxy != null) {
                    mLoadingDialogProxy.dismissProgressDialog();
                }
            }
        });

    }

    /**
     * Runs for a non-empty page 1 and builds a new adapter over mLookBrandDatas each time, so its
     * click callback and load status start fresh after every refresh.
     */
    private void setHomeDefaultData() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        mLookBrandAdapter = new LookBrandAdapter(mContext, mLookBrandDatas);
        // With 20 rows or fewer the adapter gets load status 2; with more rows it gets the list
        // through refreshData. For example, a first page of 15 rows gets status 2, and one of 25
        // rows gets refreshData.
        if (mLookBrandDatas.size() <= 20) {
            mLookBrandAdapter.changeLoadStatus(2);
        } else {
            mLookBrandAdapter.refreshData(mLookBrandDatas, 0);
        }
        mRecyclerView.setAdapter(mLookBrandAdapter);

        // The scroll listener is registered again on every page-1 load, replacing the earlier one.
        mRecyclerView.removeOnScrollListener(mScrollListener);
        mRecyclerView.addOnScrollListener(mScrollListener);
        mLookBrandAdapter.setOnItemClickCallBack(new LookBrandAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position, String type) {
                // The type string picks the action: "long" opens the delete dialog and "click"
                // opens the project detail with that row's diary id, and position indexes
                // mLookBrandDatas directly.
                if ("long".equals(type)) {
                    L.e("点击 long");
                    cleanDialog(position);
                } else if ("click".equals(type)) {
                    L.e("点击 click");
                    Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                    intent.putExtra("id", mLookBrandDatas.get(position).getDiary_id());
                    startActivity(intent);
                }
            }
        });
        // With page 1 shown, the next bottom load asks for page 2, and setting isCanLoadMore here
        // is what lets MyScrollListener start paging.
        mPageIndex ++;
        isLoading = false;
        isCanLoadMore = true;
    }

    //清空足迹
    private void cleanDialog(final int position) {
        // Builds the delete confirmation for the row at position and keeps it in alertDialog so
        // clearData can close it.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_clean_item_footeprint, null);
        alertDialog = new AlertDialogProxy(getActivity(), contentView).create();
        TextView cancel = contentView.findViewById(R.id.tv_cancel_line1_clean_footeprint);
        TextView keep = contentView.findViewById(R.id.tv_keep_line1_clean_footeprint);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A repeat tap that ButtonUtils judges too fast for this view id is ignored.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                alertDialog.dismiss();
            }
        });
        keep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // This button runs the deletion; the other button only closes the dialog.
                clearData(position);
            }
        });
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
    }

    /**
     * Works out which footprint to delete and, from the display types of the rows around it,
     * whether the row above goes as well.
     */
    private void clearData(final int position) {
        String lastType;
        String nestType;

        L.e("position - " + position);

        // The row above gives its display type, or "" when the chosen row is the first, or "1"
        // when position - 1 lies past the end of the list.
        int last = position - 1;
        if (last >= 0 && last < mLookBrandDatas.size()) {
            lastType = mLookBrandDatas.get(last).getDisplay_type();
        } else {
            lastType = last < 0 ? "" : "1";
        }

        // The row below gives its display type, or "1" when none follows. For example, position 4
        // in a 5-row list has no row below, so nestType is "1".
        int nest = position + 1;
        if (nest < mLookBrandDatas.size()) {
            nestType = mLookBrandDatas.get(nest).getDisplay_type();
        } else {
            nestType = "1";
        }

        // When position exceeds the list size, the footprint id and the removal index come from
        // position - 2, while the neighbour types are still those worked out for the original
        // position.
        if (position > mLookBrandDatas.size()) {
            L.e("position - 数组越界");

            footprint_id = mLookBrandDatas.get(position - 2).getFootprint_id();
            // With no footprint id no request is sent, but the dialog still closes below.
            if (footprint_id != null && !footprint_id.isEmpty()) {
                L.e("是否一起删除日期 -- lastType" + lastType);
                L.e("是否一起删除日期 -- nestType" + nestType);
                // When both neighbours have type "1", cleanDate "1" is sent, and the success
                // handler then removes the row above along with this one; any other mix sends "2"
                // and removes only this row.
                if ("1".equals(lastType) && "1".equals(nestType)) {
                    clearItemData("1", footprint_id, position - 2);
                } else {
                    clearItemData("2", footprint_id, position - 2);
                }
            }
        } else {
            footprint_id = mLookBrandDatas.get(position).getFootprint_id();
            if (footprint_id != null && !footprint_id.isEmpty()) {
                L.e("是否一起删除日期 -- lastType" + lastType);
                L.e("是否一起删除日期 -- nestType" + nestType);
                if ("1".equals(lastType) && "1".equals(nestType)) {
                    clearItemData("1", footprint_id, position);
                } else {
                    clearItemData("2", footprint_id, position);
                }
            }
        }
        // The dialog closes as soon as the request is sent, before the server answers, and rows
        // disappear later only on a 000 answer.
        alertDialog.dismiss();
    }

    /**
     * Sends the delete for one footprint and, on a 000 answer, removes rows at position from
     * mLookBrandDatas as cleanDate directs; cleanDate is never sent to the server.
     */
    private void clearItemData(final String cleanDate, String footprint_id, final int position) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());

        // The signature covers the token, the fixed type 1 and the submit time, but not the
        // footprint id.
        PostRequest<String> request = OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.FOOTEPRINT_CLEAN_DATA,  new boolean[0])
                .params("token", token,  new boolean[0])
                .params("id", footprint_id,  new boolean[0])
                .params("type", 1,  new boolean[0])
                .params("submittime", submittime,  new boolean[0])
                .params("signature", EncryptTool.encryptMD5ToString(token + 1 + submittime, AppApi.SECRET_KEY),  new boolean[0]);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("删除我的足迹(M664) --- " + response.body());
                try {

                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");

                    if ("000".equals(respCode)) {
                        L.e("是否一起删除日期 -- cleanDate" + cleanDate);
                        if ("1".equals(cleanDate)) {
                            // Deleting row 1 of a 2-row list would also remove row 0 and leave
                            // nothing, so the empty panel is shown instead and the list contents
                            // are left unchanged.
                            if (position == 1 && mLookBrandDatas.size() <= 2) {
                                cleanData();
                            } else {
                                L.e("是否一起删除日期 -- ");
                                // The higher index is removed first so that position - 1 still
                                // points at the row above when it is removed.
                                mLookBrandDatas.remove(position);
                                mLookBrandAdapter.notifyItemRemoved(position);

                                mLookBrandDatas.remove(position - 1);
                                mLookBrandAdapter.notifyItemRemoved(position - 1);

                                // Rows after the removed ones moved up, so they are rebound to
                                // their new positions. When the removal was at the end (position - 1
                                // equals the new size), nothing follows and no rebind is needed.
                                if (position - 1 != mLookBrandDatas.size()) {
                                    // Example: with 6 rows and position 3, both removals leave 4
                                    // rows, and 4 - 3 + 1 = 2 rows from index 2 are rebound.
                                    mLookBrandAdapter.notifyItemRangeChanged(position - 1, mLookBrandDatas.size() - position + 1);
                                }
                            }
                        } else {
                            // A single removal rebinds the rows from position to the new end. For
                            // example, 5 rows and position 1 leave 4 rows, and 3 rows are rebound
                            // from index 1.
                            mLookBrandDatas.remove(position);
                            mLookBrandAdapter.notifyItemRemoved(position);

                            if (position != mLookBrandDatas.size()) {
                                mLookBrandAdapter.notifyItemRangeChanged(position, mLookBrandDatas.size() - position);
                            }
                        }

                    } else if (!"411".equals(respCode)) {
                        // A 411 answer to a delete is dropped with no message and no change; any
                        // other code shows the server's message.
                        ErrorToastProxy.responseCodeError(mContext, jsonObject.optString("respcode"), jsonObject.optString("resmsg"));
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
                // A network failure only shows a toast: the dialog is already closed and no row is
                // removed.
                ErrorToastProxy.obtainNetError(mContext, "");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    /**
     * Runs after a non-empty later page has been appended. It applies the same 20-row check as
     * setHomeDefaultData, moves the page counter on, and clears isLoading so the next bottom
     * scroll can load again, then calls refreshData with the whole list in every case.
     */
    private void setHomeMoreData() {
        if (mLookBrandDatas.size() <= 20) {
            mLookBrandAdapter.changeLoadStatus(2);
        } else {
            mLookBrandAdapter.refreshData(mLookBrandDatas, 0);
        }
        mPageIndex ++;
        isLoading = false;
        mLookBrandAdapter.refreshData(mLookBrandDatas, 0);
    }

    /**
     * Requests the next page when scrolling settles; onScrolled only calls the base
     * implementation.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // load the next page once scrolling stops at the bottom
            boolean isBottom = !recyclerView.canScrollVertically(1);
            // canScrollVertically(1) is false once no content lies below. isCanLoadMore keeps
            // paging off until the first page arrives, and the refresh check keeps it from running
            // alongside a page-1 reload.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && isBottom &&
                    !isLoading && isCanLoadMore &&
                    !mSwipeRefreshLayout.isRefreshing()) {
                getLookBrandData(mPageIndex);
                // The request runs asynchronously, so setting isLoading right after sending still
                // takes effect before its callbacks; the adapter shows load status 1 while the
                // page is pending.
                isLoading = true;
                mLookBrandAdapter.changeLoadStatus(1);
            }
        }
    }
}
