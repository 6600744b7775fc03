/*
 * Shows a paged list of diary rows fetched from the service with the stored token, with
 * pull-to-refresh, automatic loading of the next page when scrolled to the bottom, like toggling
 * and long-press deletion. getLookDiaryData posts a signed request, and its reply either rebuilds
 * the adapter through setHomeDefaultData (page 1) or appends through setHomeMoreData (later
 * pages). mPageIndex, isLoading, isCanLoadMore and mRefreshSeq are shared between the refresh
 * listener, the scroll listener and the reply callbacks to decide which page to ask for next and
 * whether a reply still applies. Like and delete requests update the same mLookDiaryDatas list the
 * adapter was built on and then notify the adapter of changed positions. When there is nothing to
 * show, cleanData swaps the list for an empty-state view.
 */
package sym.com.cn.businesscat.ui.fragment;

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

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.LookDiaryBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.activity.DiaryDetailsActivity;
import sym.com.cn.businesscat.ui.adapter.LookDiaryAdapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * 我的足迹 - 浏览日记
 * */
public class LookDiaryFragment extends BaseFragment {

    private FragmentActivity activity;
    private BetterRecyclerView mRecyclerView;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Next page to request; reset to 1 on pull-to-refresh and advanced by one after each page is
     * applied, so after the first page arrives it is 2.
     */
    private int mPageIndex = 1;
    private Context mContext;
    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * The adapter is built on this same list instance, so rows removed or edited here are what the
     * adapter shows after a notify call.
     */
    private List<LookDiaryBean.DataBean.DataListBean> mLookDiaryDatas = new ArrayList<>();
    /**
     * Gate for scroll-triggered paging; a page beyond 1 can only be requested while this is true.
     */
    private boolean isCanLoadMore;
    /**
     * Set while a scroll-triggered page request is in flight so a second bottom-of-list idle event
     * does not fire a duplicate request.
     */
    private boolean isLoading;
    private LookDiaryAdapter mLookDiaryAdapter;
    private AlertDialog alertDialog;
    /**
     * Footprint id of the row most recently chosen for deletion, sent by clearItemData.
     */
    private String footprint_id;
    /**
     * Public flag that is true after a page with rows has been applied and false after cleanData,
     * a 411 reply or an error response code.
     */
    public boolean ifDataNull = false;
    private LinearLayout mEmptyState;
    private TextView mLookLook;
    /**
     * A single instance is kept so setHomeDefaultData can remove it before re-adding it on every
     * first page.
     */
    private final MyScrollListener mScrollListener = new MyScrollListener();
    /**
     * Incremented on each page-1 request; later-page requests capture the current value to detect
     * that a refresh started after them.
     */
    private int mRefreshSeq;

    /**
     * Creates the fragment with the given hint stored in its arguments under the key "title".
     */
    public static LookDiaryFragment newInstance(String hint) {
        LookDiaryFragment fragment = new LookDiaryFragment();
        Bundle args = new Bundle();
        args.putString("title", hint);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates the layout, prepares the loading dialog and pull-to-refresh styling, and gives the
     * list a vertical LinearLayoutManager; no adapter is attached until the first page is applied.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_look_diary, container, false);

        mContext = getContext();
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);

        mEmptyState = (LinearLayout) view.findViewById(R.id.ll_empty_state_look);
        mLookLook = (TextView) view.findViewById(R.id.empty_state_look_look);
        mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_look_diary);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // The refresh spinner starts at 0dp and settles 40dp down; applyDimension converts to
        // pixels, e.g. 40dp on a 2.0-density screen becomes 80px, and the int cast truncates any
        // fraction.
        mSwipeRefreshLayout.setProgressViewOffset(false, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets paging to page 1, which also bumps mRefreshSeq inside
                // getLookDiaryData so in-flight later pages are discarded.
                mPageIndex = 1;
                getLookDiaryData(mPageIndex);
            }
        });
        mRecyclerView = (BetterRecyclerView) view.findViewById(R.id.recycler_view_look_diary);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);

        return view;
    }

    /**
     * Switches to the empty-state layout and hides the list container; the rows in mLookDiaryDatas
     * are left as they are. Its button opens PersonalHostAct with intentType 2.
     */
    public void cleanData() {
        ifDataNull = false;
        mEmptyState.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        //点击去看看
        mLookLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonalHostAct.class);
                intent.putExtra("intentType", 2);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Initial load: the progress dialog shown here is dismissed in the request's onFinish,
     * whatever the outcome.
     */
    @Override
    protected void initData() {
        mLoadingDialogProxy.showProgressDialog();
        //获取数据
        getLookDiaryData(mPageIndex);
    }

    /**
     * 获取数据
     */
    private void getLookDiaryData(int page) {
        // The timestamp string is sent as submittime and is also part of the signed text, so both
        // must come from this one value.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String s = DataTool.getYMDMS(System.currentTimeMillis());
        // A later page that a refresh has overtaken is dropped when its reply arrives.
        final int seq = page == 1 ? ++mRefreshSeq : mRefreshSeq;
        // The signature is the MD5 of token, page and timestamp concatenated, keyed with
        // AppApi.SECRET_KEY; changing any of these params without changing the signed text would
        // make them disagree.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.DIARY_BRAND_LIST)
                .params("token", token)
                .params("page", page)
                .params("submittime", s)
                .params("signature", EncryptTool.encryptMD5ToString(token+page+s, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //浏览日记成功
                        L.e("我的足迹->(浏览日记)(M662) --- "+response.body());
                        // Example: page 2 is requested while mRefreshSeq is 3, so seq is 3; the
                        // user then pulls to refresh, making it 4, and the page-2 reply is
                        // ignored. Page-1 replies pass this check regardless of their sequence
                        // value.
                        if (page != 1 && seq != mRefreshSeq) {
                            return;
                        }
                        // Any exception while parsing the body or walking the bean, such as a null
                        // data object, lands in the catch below and shows a data error toast.
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String responseCode = jsonObject.optString("respcode");
                            // Only respcode "000" with a non-empty data_list changes the list; a
                            // null bean, null list or empty list only shows a toast and leaves the
                            // current view as it is.
                            if ("000".equals(responseCode)) {//浏览日记成功
                                LookDiaryBean mLookDiaryBean = JsonToObjectUtils.json2LookDiaryBean(response.body());
                                if (mLookDiaryBean != null) {
                                    List<LookDiaryBean.DataBean.DataListBean> data_list = mLookDiaryBean.getData().getData_list();
                                    if (data_list != null) {
                                        // A non-empty page makes the list visible again, undoing
                                        // any earlier cleanData.
                                        if (!data_list.isEmpty()) {
                                            ifDataNull = true;
                                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                            mEmptyState.setVisibility(View.GONE);
                                            // Page 1 replaces the whole list and rebuilds the
                                            // adapter; later pages are appended to the existing
                                            // adapter.
                                            if (page == 1) {
                                                mLookDiaryDatas.clear();
                                                mLookDiaryDatas.addAll(data_list);
                                                setHomeDefaultData();

                                            } else {
                                                mLookDiaryDatas.addAll(data_list);
                                                setHomeMoreData();
                                            }
                                        } else {
                                            // An empty list under "000" is reported as a data
                                            // error here rather than switching to the empty state.
                                            ToastUtil.show(mContext, "获取数据失败，数据出错了");
                                            L.e("获取数据失败，数据出错了");
                                        }
                                    } else {
                                        ToastUtil.show(mContext, "获取数据失败，数据出错了");
                                        L.e("获取数据失败，数据出错了");
                                    }

                                } else {
                                    ToastUtil.show(mContext, "获取数据失败，数据出错了");
                                    L.e("获取数据失败，数据出错了");
                                }

                            } else if ("411".equals(responseCode)) {
                                // On "411" no rows are added and further paging is switched off
                                // until the next page 1 succeeds.
                                ifDataNull = false;

                                // The empty state is shown only when mPageIndex is 1, that is
                                // before any first page has been applied since the last refresh;
                                // otherwise the rows already shown stay.
                                if (mPageIndex == 1) {
                                    cleanData();
                                }
                                //没有数据
                                if (mLookDiaryAdapter != null) {
                                    mLookDiaryAdapter.changeLoadStatus(2);
                                }
                                // With this false the scroll listener stops requesting pages until
                                // setHomeDefaultData runs again.
                                isCanLoadMore = false;
                                //停止刷新
                                if (mSwipeRefreshLayout != null) {
                                    if (mSwipeRefreshLayout.isRefreshing()) {
                                        mSwipeRefreshLayout.setRefreshing(false);
                                    }
                                }
                            } else {
                                // Other response codes leave the list untouched and hand the code
                                // and resmsg to ErrorToastProxy.
                                ifDataNull = false;
                                ErrorToastProxy.responseCodeError(mContext, responseCode, jsonObject.optString("resmsg"));
                            }

                        } catch (Exception e) {
                            // Parsing failures show a generic data error; the list and visibility
                            // are not changed.
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        //浏览日记失败
                        L.e(response.body());
                        // Same stale-page check as in onSuccess, so an old page's failure does not
                        // blank or alter the current list.
                        if (page != 1 && seq != mRefreshSeq) {
                            return;
                        }
                        // A network failure on page 1 switches to the empty state; on later pages
                        // the rows already shown are kept.
                        if (page == 1) {
                            cleanData();
                        }
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after either onSuccess or onError, so the loading
                        // dialog is dismissed and isLoading cleared on both paths.
                        super.onFinish();
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                        isLoading = false;
                    }
                });
    }

    /**
     * Applies the first page: stops the refresh spinner, builds a fresh adapter over
     * mLookDiaryDatas, wires click and long-press handling, attaches the scroll listener and
     * advances mPageIndex to 2.
     */
    private void setHomeDefaultData() {

        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

        // A new adapter is created for every first page, so the item click callback below is set
        // again each time.
        mLookDiaryAdapter = new LookDiaryAdapter(mContext, mLookDiaryDatas);
        // With 20 or fewer rows the footer is set to status 2; above that refreshData is called
        // instead. For example 15 rows take the first branch and 25 the second.
        if (mLookDiaryDatas.size() <= 20) {
            mLookDiaryAdapter.changeLoadStatus(2);
        }else{
            mLookDiaryAdapter.refreshData(mLookDiaryDatas, 0);
        }

        mRecyclerView.setAdapter(mLookDiaryAdapter);

        //添加滚动监听
        mRecyclerView.removeOnScrollListener(mScrollListener);
        // The listener was removed just above, so repeated first pages leave exactly one instance
        // registered.
        mRecyclerView.addOnScrollListener(mScrollListener);
        //条目点击 - 长按响应
        mLookDiaryAdapter.setOnItemClickCallBack(new LookDiaryAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View itemView, int position, String type) {
                // The adapter reports the gesture as "long" or "click"; a long press opens the
                // delete dialog for that position.
                if ("long".equals(type)) {//条目长按 - 是否删除
                    L.e("点击 long");
                    cleanDialog(position);

                } else if ("click".equals(type)) {

                    // A tap on the like counter toggles the like: is_like "1" sends the
                    // delete-like request, any other value sends the add-like request.
                    if (itemView.getId() ==R.id.tv_look_diary_like_num){
                        if ("1".equals(mLookDiaryDatas.get(position).getIs_like())){
                            deleteLike(position);
                        }else{
                            addLike(position);
                        }
                    }else{
                        L.e("点击 click");

                        // Any other tap opens the diary details screen with the diary id, the row
                        // position and a type string.
                        Intent intent = new Intent(mContext, DiaryDetailsActivity.class);
                        intent.putExtra("did",mLookDiaryDatas.get(position).getDiary_id());
                        intent.putExtra("position",position);
                        intent.putExtra("type","CommunityDiaryFragment");
                        startActivity(intent);
                    }
                }
            }
        });

        //DownRefresh++
        mPageIndex++;
        // Clears isLoading here as well, in case the page-1 reply arrives before onFinish runs.
        isLoading = false;
        // Load-more stays off until the first page has been shown, and after a 411 until the next
        // first page. This method is the only place the flag is set to true.
        isCanLoadMore = true;
    }

    /**
     * Sends a like for the row at position; on success it raises that row's like count by one,
     * marks it liked and redraws only that item.
     */
    private void addLike(int position) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        // An empty token means no stored login, so the login flow is started instead of sending
        // the request.
        if (!token.isEmpty()) {
            String s = DataTool.getYMDMS(System.currentTimeMillis());
            LookDiaryBean.DataBean.DataListBean dataListBean = mLookDiaryDatas.get(position);
            String diary_id = dataListBean.getDiary_id();
            // A null diary id is sent as an empty string; finalDid keeps the same value for the
            // score call made after success.
            if (diary_id == null) {
                diary_id = "";
            }
            String finalDid = diary_id;
            // The signature covers only token and timestamp, not the diary id.
            OkGo.<String>post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.CREAT_LIKE)
                    .params("token", token)
                    .params("did", diary_id)
                    .params("submittime", s)
                    .params("signature", EncryptTool.encryptMD5ToString(token+s, AppApi.SECRET_KEY))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String respcode = jsonObject.getString("respcode");
                                L.e(respcode);

                                // The row object captured when the request was sent is the one
                                // updated, then written back at the same position.
                                if ("000".equals(respcode)) {
                                    String like_num = dataListBean.getLike_num();
                                    // A null or empty count is treated as "0", so the first like
                                    // shows 1.
                                    if (like_num == null || like_num.isEmpty()) {
                                        like_num = "0";
                                    }
                                    int like = 0;
                                    try {
                                        // Example: "7" becomes "8". A non-numeric count throws
                                        // before setLike_num, so the count is left unchanged while
                                        // is_like is still set to "1" below.
                                        like = Integer.parseInt(like_num);
                                        like++;
                                        dataListBean.setLike_num(like+"");
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    //更新局部刷新
                                    dataListBean.setIs_like("1");
                                    // notifyItemChanged with a payload lets the adapter rebind
                                    // just this row rather than redraw the whole list.
                                    mLookDiaryDatas.set(position, dataListBean);
                                    mLookDiaryAdapter.notifyItemChanged(position,"orz");
                                    ToastUtil.show(mContext, "点赞成功");

                                    // After a successful like, MyTextViewUtils.performAddScore is
                                    // called with "5", the diary id and a description string.
                                    MyTextViewUtils.performAddScore(mContext, "5", finalDid, "点赞日记", "", "");

                                } else {
                                    ErrorToastProxy.responseCodeError(mContext, respcode, jsonObject.optString("resmsg"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                ErrorToastProxy.obtainDataError(mContext, "");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ErrorToastProxy.obtainNetError(mContext, "");
                        }
                    });
        } else {
            // Without a token the user is sent to login and no request is made.
            new LoginHelper().login(getActivity(), "");
        }
    }

    /**
     * Sends an unlike for the row at position; on success it lowers that row's like count, sets
     * is_like to "2" and redraws only that item.
     */
    private void deleteLike(int position) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        if (!token.isEmpty()){
            String s = DataTool.getYMDMS(System.currentTimeMillis());
            LookDiaryBean.DataBean.DataListBean dataListBean = mLookDiaryDatas.get(position);
            String diary_id = dataListBean.getDiary_id();
            if (diary_id == null) {
                diary_id = "";
            }
            OkGo.<String>post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.DELETE_LIKE)
                    .params("token", token)
                    .params("did", diary_id)
                    .params("submittime", s)
                    .params("signature", EncryptTool.encryptMD5ToString(token+s, AppApi.SECRET_KEY))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String respcode = jsonObject.getString("respcode");
                                L.e(respcode);

                                if ("000".equals(respcode)) {
                                    String like_num = dataListBean.getLike_num();
                                    if (like_num == null || like_num.isEmpty()) {
                                        like_num = "0";
                                    }
                                    int like = 0;
                                    try {
                                        like = Integer.parseInt(like_num);
                                        // The count never goes below zero: "3" becomes "2" and "0"
                                        // stays "0". A non-numeric count leaves the text
                                        // unchanged.
                                        if (like>0){
                                            like--;
                                        }
                                        dataListBean.setLike_num(like+"");

                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    //更新局部刷新
                                    dataListBean.setIs_like("2");
                                    // Writes the same captured object back at position and rebinds
                                    // that row through the payload notify.
                                    mLookDiaryDatas.set(position, dataListBean);
                                    mLookDiaryAdapter.notifyItemChanged(position,"orz");
                                    ToastUtil.show(mContext, "取消成功");
                                } else {
                                    ErrorToastProxy.responseCodeError(mContext, respcode, jsonObject.optString("resmsg"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                ErrorToastProxy.obtainDataError(mContext, "");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ErrorToastProxy.obtainNetError(mContext, "");
                        }
                    });
        }else{
            new LoginHelper().login(getActivity(), "");
        }
    }

    /**
     * Builds the delete confirmation dialog for the row at position; the cancel view closes it and
     * the other view starts the deletion through clearData.
     */
    private void cleanDialog(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_clean_item_footeprint, null);
        alertDialog = new AlertDialogProxy(getActivity(), view).create();
        TextView mCancel_line1 = (TextView) view.findViewById(R.id.tv_cancel_line1_clean_footeprint);
        TextView mKeep_line1 = (TextView) view.findViewById(R.id.tv_keep_line1_clean_footeprint);

        mCancel_line1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast repeated tap on the same view id is ignored, so the dialog is not
                // dismissed twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    alertDialog.dismiss();
                }
            }
        });

        mKeep_line1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fast double-click guard here keeps one confirm from sending two delete
                // requests.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }

                clearData(position);

            }
        });
        alertDialog.show();
    }

    /**
     * Works out whether the neighbouring rows are both of display type "1" and passes "1" or "2"
     * to clearItemData, which then removes one or two rows on success.
     */
    private void clearData(int pos) {
        L.e("position - " + pos);
        //是否删除日期 -- 先获取数据
        //上一条数据 - 1
        String lastType = "";
        // Previous row type: "" when pos is 0, the row's display_type when pos-1 is inside the
        // list, "1" otherwise. Example: pos 0 gives "", so cleanDate becomes "2".
        int lastPo = pos - 1;
        if (lastPo < 0) {
            lastType = "";
        } else if (lastPo<mLookDiaryDatas.size()){
            lastType = mLookDiaryDatas.get(lastPo).getDisplay_type();
        }else{
            lastType = "1";
        }

        //下一条数据 + 1

        String nestType = "";
        // Next row type falls back to "1" past the end; for a list of 4 rows and pos 3, index 4 is
        // out of range, giving "1".
        int nestPo = pos + 1;
        if (nestPo<mLookDiaryDatas.size()){
            nestType = mLookDiaryDatas.get(nestPo).getDisplay_type();
        }else{
            nestType = "1";
        }


        //防止越界
        if (pos > mLookDiaryDatas.size()) {//超出数据

            L.e("position - 数组越界");

            // When pos is past the list size the row two places back is used, and that index is
            // what clearItemData receives.
            footprint_id = mLookDiaryDatas.get(pos - 2).getFootprint_id();
            if (footprint_id != null && !footprint_id.isEmpty()) {
                L.e("是否一起删除日期 -- lastType" + lastType);
                L.e("是否一起删除日期 -- nestType" + nestType);
                // Only when both neighbours are type "1" is "1" passed, which makes clearItemData
                // also remove the row before pos.
                if ("1".equals(lastType) && "1".equals(nestType)) {//是否一起删除日期 -- true

                    clearItemData("1",footprint_id, pos - 2);
                } else {
                    clearItemData("2",footprint_id, pos - 2);
                }

            }
        }else{
            footprint_id = mLookDiaryDatas.get(pos).getFootprint_id();
            if (footprint_id != null && !footprint_id.isEmpty()) {
                L.e("是否一起删除日期 -- lastType" + lastType);
                L.e("是否一起删除日期 -- nestType" + nestType);
                if ("1".equals(lastType) && "1".equals(nestType)) {//是否一起删除日期 -- true

                    clearItemData("1",footprint_id, pos);
                } else {
                    clearItemData("2",footprint_id, pos);
                }

            }
        }

        // The dialog closes immediately; the list only changes later, when the delete reply
        // succeeds. A null or empty footprint id sends no request.
        alertDialog.dismiss();
    }

    /**
     * Deletes one footprint on the server and, on "000", removes one or two rows from
     * mLookDiaryDatas and tells the adapter which positions moved.
     */
    private void clearItemData(String cleanDate,String footprint_id, int pos) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String s = DataTool.getYMDMS(System.currentTimeMillis());
        // The type param is sent as 0 and the signature covers token, "0" and the timestamp in
        // that order, so the two must change together.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.FOOTEPRINT_CLEAN_DATA)
                .params("token", token)
                .params("id", footprint_id)
                .params("type", 0)
                .params("submittime", s)
                .params("signature", EncryptTool.encryptMD5ToString(token+"0"+s, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //删除足迹成功
                        L.e("删除我的足迹(M664) --- " + response.body());

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String responseCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            if ("000".equals(responseCode)) {//删除足迹成功
                                L.e("是否一起删除日期 -- cleanDate" + cleanDate);

                                // cleanDate "1" removes the row at pos and the row just before it.
                                if ("1".equals(cleanDate)) {
                                    // With pos 1 and at most 2 rows the view switches to the empty
                                    // state instead, leaving mLookDiaryDatas as it is.
                                    if (pos == 1 && mLookDiaryDatas.size() <= 2) {
                                        cleanData();
                                    } else {//连同日期一起删除
                                        L.e("是否一起删除日期 -- ");
                                        // The row at pos is removed before pos-1 so the lower
                                        // index is still valid. Example: 5 rows, pos 2 leaves 3
                                        // rows, then notifyItemRangeChanged(1, 2) rebinds indices
                                        // 1 and 2 so their positions are current.
                                        mLookDiaryDatas.remove(pos);
                                        mLookDiaryAdapter.notifyItemRemoved(pos);

                                        mLookDiaryDatas.remove(pos - 1);
                                        mLookDiaryAdapter.notifyItemRemoved(pos - 1);


                                        if (pos - 1 != mLookDiaryDatas.size()) {
                                            mLookDiaryAdapter.notifyItemRangeChanged(pos - 1, mLookDiaryDatas.size() - pos + 1);
                                        }
                                    }
                                } else {

                                    // Example: 5 rows, pos 2 leaves 4 rows, and
                                    // notifyItemRangeChanged(2, 2) rebinds the two rows that
                                    // shifted up; deleting pos 4 leaves pos equal to the size, so
                                    // no range is rebound.
                                    mLookDiaryDatas.remove(pos);
                                    mLookDiaryAdapter.notifyItemRemoved(pos);

                                    //刷新下标边界异常
                                    if (pos != mLookDiaryDatas.size()) { // 如果移除的是最后一个，忽略
                                        mLookDiaryAdapter.notifyItemRangeChanged(pos,  mLookDiaryDatas.size() - pos);
                                    }

                                }
                            } else if ("411".equals(responseCode)) {
                                //411 不提示
                            } else {
                                // "411" is ignored silently; any other code goes to
                                // ErrorToastProxy and the list stays as it was.
                                ErrorToastProxy.responseCodeError(mContext, responseCode, resMsg);
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or updating the list shows a short data
                            // error toast; rows already removed before the exception stay removed.
                            e.printStackTrace();
                            ToastUtil.show(mContext, "数据出错了");
                            L.e("获取数据失败，数据出错了" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        //删除足迹失败
                        L.e(response.body());
                        // On a network failure nothing is removed from the list; only a toast is
                        // shown.
                        ToastUtil.show(mContext, "网络异常，请检查网络");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Applies an appended page to the adapter created by setHomeDefaultData; later pages are only
     * requested once that method has set isCanLoadMore, so the adapter exists here.
     */
    private void setHomeMoreData() {
        if (mLookDiaryDatas.size() <= 20) {
            mLookDiaryAdapter.changeLoadStatus(2);
        } else {
            mLookDiaryAdapter.refreshData(mLookDiaryDatas, 0);
        }
        //DownRefresh++
        mPageIndex++;

        isLoading = false;
        // refreshData is called again after the page index and isLoading updates, so it runs even
        // when the footer took status 2 above.
        mLookDiaryAdapter.refreshData(mLookDiaryDatas, 0);
    }

    /**
     * 滚动到底部自动加载
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Scrolling itself does nothing; paging is decided only when the scroll state changes.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // canScrollVertically(1) is false when the list cannot move further down, which counts
            // as reaching the bottom.
            boolean isBottom = !recyclerView.canScrollVertically(1);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom) {//到底
                if (!isLoading) {
                    if (isCanLoadMore) {
                        // A page is requested only when the list has come to rest at the bottom,
                        // no page request is in flight, paging is allowed and no pull-to-refresh
                        // is running.
                        if (!mSwipeRefreshLayout.isRefreshing()) {
                            getLookDiaryData(mPageIndex);
                            // isLoading is cleared again when the request finishes. Status 1 is
                            // the footer's loading state.
                            isLoading = true;
                            mLookDiaryAdapter.changeLoadStatus(1);
                        }
                    }
                }
            }
        }
    }
}
