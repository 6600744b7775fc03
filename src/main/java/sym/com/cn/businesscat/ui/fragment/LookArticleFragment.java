/*
 * Shows a paged list of viewed articles fetched from AppApi.SYM_SERVICE and lets the user open or
 * delete rows. initData asks for page 1 behind a progress dialog. Pull-to-refresh resets
 * mPageIndex to 1, and MyScrollListener asks for mPageIndex when the list comes to rest at its
 * bottom. A reply with rows either replaces mLookArticleDatas and builds a new adapter (page 1) or
 * appends to it; then mPageIndex advances and isLoading clears. A long press opens a confirm
 * dialog that posts the row's footprint id and, on success, removes that row, sometimes with the
 * one above it, from the list and the adapter.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.LookArticleBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.activity.ArticleDetailsActivity;
import sym.com.cn.businesscat.ui.adapter.LookArticleAdapter;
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

public class LookArticleFragment extends BaseFragment {

    private Context mContext;
    private FragmentActivity activity;
    private LoadingDialogProxy mLoadingDialogProxy;

    private LinearLayout mEmptyState;
    private TextView mLookLook;
    /**
     * Holds the confirm dialog built by cleanDialog so that clearData can dismiss it; each long
     * press replaces it with a new one.
     */
    private AlertDialog alertDialog;

    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private BetterRecyclerView mRecyclerView;
    private LookArticleAdapter mLookArticleAdapter;
    /**
     * Next page to request. It starts at 1 and pull-to-refresh resets it to 1. It rises by one
     * only after a page that had rows, so a "411" or row-less reply leaves it on the same page.
     */
    private int mPageIndex = 1;

    /**
     * Rows shown so far, in server order; the positions passed by the adapter's click callback
     * index straight into this list.
     */
    private List<LookArticleBean.DataBean.DataListBean> mLookArticleDatas = new ArrayList<>();
    /**
     * True while a scroll-triggered page request is out; MyScrollListener sends nothing while it
     * is set.
     */
    private boolean isLoading;
    /**
     * False until the first page with rows arrives, so scrolling loads nothing before an adapter
     * exists; setHomeDefaultData sets it true and nothing here sets it back.
     */
    private boolean isCanLoadMore;
    /**
     * Public flag: true after a page with rows was shown; false after the empty state, a "411"
     * reply or any other error code.
     */
    public boolean ifDataNull = false;

    /**
     * Id of the row chosen by the last clearData call, sent as the id to delete.
     */
    private String footprint_id;

    private final MyScrollListener mScrollListener = new MyScrollListener();

    /**
     * Stores the title under "title" in the arguments; nothing in this class reads it back.
     */
    public static LookArticleFragment newInstance(String title) {
        LookArticleFragment fragment = new LookArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_look_article, container, false);
        mContext = getContext();
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);

        mEmptyState = view.findViewById(R.id.ll_empty_state_look);
        mLookLook = view.findViewById(R.id.empty_state_look_look);

        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_look_article);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext ,
                R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.
                R.color.holo_green_light, android.R.color.holo_blue_dark, android.R.color.
                holo_orange_dark);
        // The refresh spinner starts at 0 dp and travels to 40 dp, both converted to pixels for
        // the current screen density.
        mSwipeRefreshLayout.setProgressViewOffset(false, (int) TypedValue.
                        applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().
                                        getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().
                        getDisplayMetrics()));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts over from page 1, so the reply replaces the rows instead
                // of appending to them.
                mPageIndex = 1;
                getLookArticleData(mPageIndex);
            }
        });
        mRecyclerView = view.findViewById(R.id.recycler_view_look_article);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // No adapter is set here; one is attached only when the first page with rows arrives.
        mRecyclerView.setLayoutManager(manager);
        return view;
    }


    //无数据的-空白页面
    public void cleanData() {
        // Hides the list and shows the empty state. Rows in mLookArticleDatas stay in memory until
        // a later page-1 reply replaces them. Called for a first-page "411", a first-page network
        // failure, and a delete that would empty the list.
        ifDataNull = false;
        mEmptyState.setVisibility(View.VISIBLE);
        // Each visibility change is also passed to VdsAgent, as with every setVisibility in this
        // class.
        VdsAgent.onSetViewVisibility(mEmptyState, View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);

        // Called again on each empty state; the new listener replaces the earlier one.
        mLookLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, PersonalHostAct.class);
                intent.putExtra("intentType", 3);
                mContext.startActivity(intent);
            }
        });

    }



    @Override
    protected void initData() {
        // The dialog opened here is closed in the request's onFinish, whatever the outcome.
        mLoadingDialogProxy.showProgressDialog();
        getLookArticleData(mPageIndex);
    }

    //获取数据 (M663-浏览文章)
    private void getLookArticleData(int PageIndex) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        long date = System.currentTimeMillis();
        String submitTime = DataTool.getYMDMS(date);

        // The signature input is token, page and submit time joined in that order; for example
        // token "t", page 2 and time S give "t2S". EncryptTool.encryptMD5ToString combines it with
        // AppApi.SECRET_KEY, and the three values are also sent as plain parameters.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.DIARY_ARTICLE_LIST)
                .params("token", token)
                .params("page", PageIndex)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(token +
                        PageIndex + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        L.e("我的足迹->(浏览文章)(M663) --- " + response.body());

                        // Any exception while parsing the body, reading the bean or updating views
                        // falls through to the catch, which shows a data error toast.
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());

                            // respcode picks the branch: "000" carries rows, "411" is handled as
                            // no more data, and any other code is shown as an error with resmsg.
                            String type = jsonObject.optString("respcode");

                            if ("000".equals(type)) {
                                LookArticleBean lookArticleBean = JsonToObjectUtils.json2LookArticleBean(response.
                                        body());
                                if (lookArticleBean != null) {

                                    List<LookArticleBean.DataBean.DataListBean> news_list =
                                            lookArticleBean.getData().getData_list();

                                    // A "000" reply with no rows only shows a toast. It leaves the
                                    // views, mPageIndex and isLoading as they were.
                                    if (news_list != null && !news_list.isEmpty()) {

                                        ifDataNull = true;
                                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.VISIBLE);
                                        mEmptyState.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(mEmptyState, View.GONE);

                                        //2.获取数据成功 - 装数据集合
                                        if (PageIndex == 1) {
                                            mLookArticleDatas.clear();
                                            mLookArticleDatas.addAll(news_list);
                                            setHomeDefaultData();
                                        } else {
                                            mLookArticleDatas.addAll(news_list);
                                            setHomeMoreData();
                                        }
                                    } else {
                                        //无数据
                                        ToastUtil.show(mContext,"获取数据失败，数据出错了");
                                        L.e("获取数据失败，数据出错了");
                                    }
                                } else {
                                    //无数据
                                    ToastUtil.show(mContext,"获取数据失败，数据出错了");
                                    L.e("获取数据失败，数据出错了");
                                }
                            } else if("411".equals(type)){

                                //没有更多数据
                                ifDataNull = false;
                                // Tests the field, not the PageIndex argument. mPageIndex is still
                                // 1 only while no page with rows has loaded since the last
                                // refresh, so a "411" on page 2 or later keeps the rows on screen.
                                if (mPageIndex == 1) {
                                    cleanData();
                                }
                                // The adapter is still null if no page with rows has arrived yet.
                                if (mLookArticleAdapter != null) {
                                    mLookArticleAdapter.changeLoadStatus(2);
                                }

                                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                            }else{
                                ifDataNull = false;
                                ErrorToastProxy.responseCodeError(mContext, type,
                                        jsonObject.optString("resmsg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext,"");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        // A network failure on page 1 shows the empty page; on later pages the
                        // rows already shown are kept and scrolling may ask again.
                        if (PageIndex == 1) {
                            cleanData();
                        }
                        isLoading = false;
                        ErrorToastProxy.obtainNetError(mContext,"");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs once the request has ended, on success or failure, so the dialog
                        // from initData and any refresh spinner close here.
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                    }
                });
    }

    //刷新数据
    private void setHomeDefaultData() {

        // Builds the adapter for page 1. It is reached only after mLookArticleDatas was cleared
        // and refilled.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        mLookArticleAdapter = new LookArticleAdapter(mContext, mLookArticleDatas);


        // With 20 rows or fewer, the adapter gets changeLoadStatus(2), the same call the "411"
        // branch makes; above 20 it gets refreshData instead. For example, a first page of 15 rows
        // takes the first path and one of 25 rows the second.
        if (mLookArticleDatas.size() <= 20) {
            mLookArticleAdapter.changeLoadStatus(2);
        } else {
            mLookArticleAdapter.refreshData(mLookArticleDatas, 0);
        }
        mRecyclerView.setAdapter(mLookArticleAdapter);
        // Every refresh comes back through here, so removing first keeps exactly one registration
        // of the shared mScrollListener.
        mRecyclerView.removeOnScrollListener(mScrollListener);
        mRecyclerView.addOnScrollListener(mScrollListener);

        // The callback's from string picks the action; any value other than "long" or "click" does
        // nothing.
        mLookArticleAdapter.setOnItemClickCallBack(new LookArticleAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, final int position, String from) {
                if ("long".equals(from)) {
                    L.e("点击 long");
                    cleanDialog(position);

                } else if ("click".equals(from)) {
                    L.e("点击 click");
                    Intent lookArticleIntent = new Intent(mContext, ArticleDetailsActivity.class);
                    lookArticleIntent.putExtra("did", mLookArticleDatas.get(position).getDiary_id());
                    startActivity(lookArticleIntent);
                }

            }
        });

        // Page 1 is done, so the next scroll load asks for page 2, and isCanLoadMore turns scroll
        // loading on from here.
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;

    }

    /**
     * Only tvKeep leads to a delete, through clearData; tvCancel just dismisses. A tap on either
     * is ignored when ButtonUtils.isFastDoubleClick reports a fast repeat for that view id.
     */
    private void cleanDialog(final int position) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_clean_item_footeprint, null);
        alertDialog = new AlertDialogProxy(getActivity(), view).create();

        TextView tvCancel = view.findViewById(R.id.tv_cancel_line1_clean_footeprint);
        TextView tvKeep = view.findViewById(R.id.tv_keep_line1_clean_footeprint);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    alertDialog.dismiss();
                }
            }
        });

        tvKeep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    clearData(position);
                }
            }
        });
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
    }

    /**
     * Picks the row to delete and decides whether the row above it goes too. The choice depends on
     * the display types of the rows on either side.
     */
    private void clearData(int position) {

        String lastType;
        String nextType;

        L.e("position - " + position);

        // The display type of the row above. A missing row counts as "" at the top and as "1" past
        // the end: position 0 gives "", and position size+1 gives "1".
        if (position - 1 >= 0 && position - 1 < mLookArticleDatas.size()) {
            lastType = mLookArticleDatas.get(position - 1).getDisplay_type();
        } else {
            lastType = position - 1 < 0 ? "" : "1";
        }

        // The display type of the row below, or "1" when there is none, as for the last row.
        if (position + 1 < mLookArticleDatas.size()) {
            nextType = mLookArticleDatas.get(position + 1).getDisplay_type();
        } else {
            nextType = "1";
        }

        // Example: with 10 rows and position 11, row 9 (the last row) is used. lastType and
        // nextType are both "1" there, so the row above it is deleted as well.
        if (position > mLookArticleDatas.size()) {//点击到最后的 “查看更多” position比size大了1
            L.e("position - 数组越界");
            footprint_id = mLookArticleDatas.get(position - 2).getFootprint_id();
            if (footprint_id != null && !footprint_id.isEmpty()) {

                L.e("是否一起删除日期 -- lastType" + lastType);
                L.e("是否一起删除日期 -- nestType" + nextType);

                if ("1".equals(lastType) && "1".equals(nextType)) {
                    clearItemData("1", footprint_id, position - 2);
                } else {
                    clearItemData("2", footprint_id, position - 2);
                }
            }

        } else {
            footprint_id = mLookArticleDatas.get(position).getFootprint_id();
            // A null or empty footprint id sends no request, but the dialog is still dismissed
            // below.
            if (footprint_id != null && !footprint_id.isEmpty()) {

                L.e("是否一起删除日期 -- lastType" + lastType);
                L.e("是否一起删除日期 -- nestType" + nextType);

                // When both neighbours report "1" (or are past the end), cleanDate is "1" and a
                // successful delete also removes the row above; otherwise only the row itself
                // goes.
                if ("1".equals(lastType) && "1".equals(nextType)) {
                    clearItemData("1", footprint_id, position);
                } else {
                    clearItemData("2", footprint_id, position);
                }
            }

        }
        // The dialog closes as soon as the request is sent; the list changes only later, in
        // clearItemData's success callback.
        alertDialog.dismiss();
    }

    //清除足迹 (M664 - 我的足迹 - 清除足迹)
    private void clearItemData(final String cleanDate, String footprint_id, final int position) {
        // Posts a delete for one footprint id with type 2. The signature covers token, "2" and
        // submit time, matching the type parameter. Only a "000" reply changes the list or the
        // adapter.
        long date = System.currentTimeMillis();
        String token = SharedPrefTool.getString(mContext, "personal",
                "token");
        String submitTime = DataTool.getYMDMS(date);

        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.FOOTEPRINT_CLEAN_DATA)
                .params("token", token)
                .params("id", footprint_id)
                .params("type", 2)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(token +
                        "2" + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {

                        L.e("删除我的足迹(M664) --- " + response.body());

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());

                            String type = jsonObject.optString("respcode");

                            if ("000".equals(type)) {

                                L.e("是否一起删除日期 -- cleanDate" + cleanDate);
                                if ("1".equals(cleanDate)) {

                                    // At position 1 with two rows or fewer, removing the pair
                                    // would empty the list, so the empty state is shown instead
                                    // and both rows stay in mLookArticleDatas.
                                    if (position == 1 && mLookArticleDatas.size() <= 2) {
                                        cleanData();
                                    } else {
                                        L.e("是否一起删除日期 -- ");
                                        // The row is removed first and the one above it second, so
                                        // position - 1 still points at the right row after the
                                        // first removal.
                                        mLookArticleDatas.remove(position);
                                        mLookArticleAdapter.notifyItemRemoved(position);
                                        mLookArticleDatas.remove(position - 1);
                                        mLookArticleAdapter.notifyItemRemoved(position - 1);

                                        // Example: 6 rows at position 3. Removing rows 3 and 2
                                        // leaves 4 rows; 2 != 4, so rows 2 to 3 (count 4 - 3 + 1 =
                                        // 2) rebind with their new positions. If the pair was at
                                        // the end, position - 1 equals the new size and nothing
                                        // rebinds.
                                        if (position - 1 != mLookArticleDatas.size()) {
                                            mLookArticleAdapter.notifyItemRangeChanged(position - 1,
                                                    mLookArticleDatas.size() - position + 1);
                                        }
                                    }
                                } else {
                                    mLookArticleDatas.remove(position);
                                    mLookArticleAdapter.notifyItemRemoved(position);

                                    // Example: 5 rows at position 1. 4 rows remain, and rows 1 to
                                    // 3 (count 4 - 1 = 3) rebind. Deleting the last row makes
                                    // position equal the new size, so this step is skipped.
                                    if (position != mLookArticleDatas.size()) {
                                        mLookArticleAdapter.notifyItemRangeChanged(position,
                                                mLookArticleDatas.size() - position);
                                    }
                                }
                            }else{
                                // A "411" reply to a delete is ignored without a message; other
                                // codes show resmsg.
                                if(!"411".equals(type)){
                                    ErrorToastProxy.responseCodeError(mContext, type,
                                            jsonObject.optString("resmsg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext,"");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());

                        // On a network failure the list is left as it was and the row stays.
                        ErrorToastProxy.obtainNetError(mContext,"");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                });
    }

    /**
     * Applies an appended page. The final refreshData runs at every size. With 20 rows or fewer,
     * changeLoadStatus(2) comes first; above 20, refreshData runs twice. For example, pages of 20
     * and 5 rows give 25, so it runs twice. isCanLoadMore keeps the value setHomeDefaultData gave
     * it.
     */
    private void setHomeMoreData() {
        if (mLookArticleDatas.size() <= 20) {
            mLookArticleAdapter.changeLoadStatus(2);
        } else {
            mLookArticleAdapter.refreshData(mLookArticleDatas, 0);
        }
        mPageIndex++;
        isLoading = false;
        mLookArticleAdapter.refreshData(mLookArticleDatas, 0);
    }


    /**
     * Loads the next page when a scroll comes to rest at the bottom; onScrolled adds nothing to
     * the base behaviour.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) is false once the list cannot move further down: the last row
            // is fully shown, or the list is shorter than the view.
            boolean isBottom = !recyclerView.canScrollVertically(1);

            // Checking only at idle sends one request per fling, not one per scroll frame.
            // isCanLoadMore keeps this off until setHomeDefaultData has built the adapter that
            // changeLoadStatus below calls.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom && !isLoading && isCanLoadMore
                    && !mSwipeRefreshLayout.isRefreshing()) {

                getLookArticleData(mPageIndex);
                // isLoading is cleared when a page with rows arrives or the request fails. After
                // a "411", scrolling requests nothing more until a refresh brings rows back.
                isLoading = true;
                // Status 1 is sent only here, when a scroll load starts. Status 2 comes from the
                // "411" branch and from lists of 20 rows or fewer.
                mLookArticleAdapter.changeLoadStatus(1);

            }

        }

    }
}
