/*
 * Shows the user's sign-ups as a paged list, loaded by signed POST requests to AppApi.SYM_SERVICE
 * that ask for one page number at a time. getData sends one page request. Its callback replaces
 * the list through setHomeDefaultData when the requested page is 1, and appends through
 * setHomeMoreData otherwise; each of those two methods advances mPageIndex. A first load from
 * initData, a pull-to-refresh and a matching sticky EventBus message all reset mPageIndex to 1,
 * while MyScrollListener requests the next page when the list comes to rest at its bottom. The
 * callback and the scroll listener share isLoading and isCanLoadMore, which keep the listener from
 * asking for a page while one is pending or before a first page has been shown.
 */
package sym.com.cn.businesscat.ui.fragment;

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
import sym.com.cn.businesscat.bean.MyCompanionshipBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.activity.CompanionDetailsActivity;
import sym.com.cn.businesscat.ui.adapter.MyCompanionshipAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class MyRegistrationFragment extends BaseFragment {

    private Context mContext;
    private LoadingDialogProxy mLoadingDialogProxy;
    private ImageView mIvEmpty;
    private TextView mTvEmpty;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private BetterRecyclerView mRecyclerView;
    private MyCompanionshipAdapter mAdapter;
    /**
     * Number of the next page to request. It is set back to 1 before each reload and raised by one
     * after each non-empty page is shown, so after page 1 it becomes 2 and the next scroll asks
     * for page 2.
     */
    private int mPageIndex = 1;
    /**
     * True from the moment the scroll listener sends a request until a reply clears it; while
     * true, further scrolling sends nothing.
     */
    private boolean isLoading;
    /**
     * Stays false until a non-empty page 1 has been shown, so reaching the bottom of an empty or
     * unloaded list requests nothing.
     */
    private boolean isCanLoadMore;
    /**
     * Rows shown so far, in the order the server returned them across pages; item clicks index
     * into this list by adapter position.
     */
    private List<MyCompanionshipBean.DataBean> mDatas = new ArrayList<>();
    /**
     * A single listener instance, so setHomeDefaultData can remove it and add it again without
     * stacking copies on repeated reloads.
     */
    private final MyScrollListener mScrollListener = new MyScrollListener();

    /**
     * The title goes into the fragment arguments under the key "title", so it is kept when the
     * system recreates the fragment.
     */
    public static MyRegistrationFragment newInstance(String title) {
        MyRegistrationFragment fragment = new MyRegistrationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void registEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so the latest matching message posted before registration is still delivered once
     * the fragment registers. It runs on the main thread, and message text other than the one
     * checked below is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshNewData(BaseEvents.MessageEvent msg){
        String strNotice = msg.getMessage();
        if (("refresh_MyCompanionship_Registration").equals(strNotice)){
            //刷新数据
            mPageIndex = 1;
            getData(mPageIndex);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        View inflate = inflater.inflate(R.layout.fragment_my_initiated, container, false);
        mIvEmpty = (ImageView) inflate.findViewById(R.id.iv_my_initiated_empty_state);
        mTvEmpty = (TextView) inflate.findViewById(R.id.tv_my_initiated_empty_state);
        mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) inflate.findViewById(R.id.swipe_refresh_companionship_my_initiated);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        //设置下拉圆圈上的颜色，蓝色、绿色、橙色、红色
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        //设置下拉出现小圆圈是否是缩放出现，出现的位置，最大的下拉位置
        mSwipeRefreshLayout.setProgressViewOffset(false,
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()),
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        //刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //重新请求数据
                mPageIndex = 1;
                getData(mPageIndex);
            }
        });
        mRecyclerView = (BetterRecyclerView) inflate.findViewById(R.id.recycler_view_companionship_my_initiated);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        return inflate;
    }

    @Override
    protected void initData() {
        // The progress dialog is shown only for this first load; onFinish dismisses it after each
        // reply.
        mLoadingDialogProxy.showProgressDialog();
        getData(mPageIndex);
    }

    /**
     * The parameter shadows the field, so the callback reads the page that was requested, while
     * setHomeDefaultData and setHomeMoreData change the field.
     */
    private void getData(int mPageIndex) {
        String personalToken = SharedPrefTool.getString(mContext, "personal", "token");
        // One timestamp feeds both submittime and the signature, so the two values match within a
        // request.
        String YMDMS = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", personalToken)
                .params("page", mPageIndex)
                .params("type", 3)
                .params("transid", AppApi.COMPANIONSHIP_MY_SIGN_UP)
                .params("submittime", YMDMS)
                .params("signature", EncryptTool.encryptMD5ToString(personalToken + YMDMS, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("我报名的M080-"+response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            // Only respcode "000" counts as success; "411" and every other code
                            // take the branches below.
                            if (("000").equals(respCode)){
                                MyCompanionshipBean bean = JsonToObjectUtils.json2MyCompanionshipBean(response.body());
                                if (bean != null){
                                    List<MyCompanionshipBean.DataBean> datas = bean.getData();
                                    // A non-empty page makes the list visible again, since an
                                    // earlier empty or failed page 1 may have hidden it.
                                    if (datas != null && datas.size() > 0) {
                                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.VISIBLE);
                                        // Page 1 replaces all rows and builds a new adapter; any
                                        // later page appends to mDatas and updates the existing
                                        // adapter.
                                        if (mPageIndex == 1) {
                                            L.e("首页默认数据");
                                            mDatas.clear();
                                            mDatas.addAll(datas);
                                            setHomeDefaultData();
                                        } else {
                                            mDatas.addAll(datas);
                                            setHomeMoreData();
                                        }
                                    } else if (mPageIndex != 1) {
                                        isLoading = false;
                                        mAdapter.changeLoadStatus(2);
                                    } else {
                                        mSwipeRefreshLayout.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                                        ErrorToastProxy.obtainDataError(mContext, "");
                                    }
                                }else{
                                    mSwipeRefreshLayout.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                                    ErrorToastProxy.obtainDataError(mContext, "");
                                }
                            }else if (("411").equals(respCode)) {
                                // mAdapter is still null here if no non-empty page 1 has been
                                // shown yet.
                                if (mAdapter != null) {
                                    mAdapter.changeLoadStatus(2);
                                }
                                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                                // This reads the requested page, not the field, which a refresh or
                                // an earlier reply may have changed. On later pages the rows
                                // already shown stay visible.
                                if (mPageIndex == 1) {
                                    mSwipeRefreshLayout.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                                }
                            } else {
                                // Any other code clears isLoading so scrolling can request again,
                                // hides the list only when page 1 was asked for, and shows the
                                // server's code and message.
                                isLoading = false;
                                if (mPageIndex == 1) {
                                    mSwipeRefreshLayout.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                                }
                                ErrorToastProxy.responseCodeError(mContext, respCode, resmsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            isLoading = false;
                            if (mPageIndex == 1) {
                                mSwipeRefreshLayout.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                            }
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network or HTTP failures arrive here instead of onSuccess; the handling
                        // matches the catch block above but shows a network error toast.
                        super.onError(response);
                        L.e(response.body());
                        isLoading = false;
                        if (mPageIndex == 1) {
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                        }
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }

                    @Override
                    public void onFinish() {
                        // Runs after onSuccess or onError, so the dialog shown by initData is
                        // dismissed whichever way the first request ends.
                        super.onFinish();
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    private void setHomeDefaultData() {
        // Stops the pull-to-refresh spinner if this load came from a swipe.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        //适配器
        mAdapter = new MyCompanionshipAdapter(mContext, mDatas);
        mAdapter.setOnItemClickCallBack(new MyCompanionshipAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, CompanionDetailsActivity.class);
                // The position indexes the fragment's own mDatas, so this relies on the adapter
                // listing rows in the same order.
                intent.putExtra("kc_id", mDatas.get(position).getJid());
                startActivity(intent);
            }
        });
        // With 20 or fewer rows the load status is set to 2; with more, refreshData is called with
        // 0. For example, 12 rows give status 2 and 25 rows give refreshData(mDatas, 0).
        if (MyRegistrationFragment.this.mDatas.size() <= 20){
            mAdapter.changeLoadStatus(2);
        }else {
            mAdapter.refreshData(mDatas, 0);
        }
        mRecyclerView.setAdapter(mAdapter);
        // Removing first keeps exactly one listener attached however many reloads happen.
        mRecyclerView.removeOnScrollListener(mScrollListener);
        mRecyclerView.addOnScrollListener(mScrollListener);
        // Advances the field from 1 to 2 after a page-1 load, so the next scroll requests page 2.
        mPageIndex++;
        isLoading = false;
        // Scroll paging is enabled only after a non-empty first page exists.
        isCanLoadMore = true;
    }

    /**
     * Requests the next page when scrolling stops at the bottom of the list.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) is false when no more content lies below, that is, when the
            // list is at its bottom.
            boolean b = !recyclerView.canScrollVertically(1);
            // Paging is also skipped while a pull-to-refresh is running, so a page-1 reload and a
            // later page are not requested together.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && b && !isLoading && isCanLoadMore &&
                    !mSwipeRefreshLayout.isRefreshing()) {
                //加载数据
                getData(mPageIndex);
                // This blocks further page requests until the reply clears the flag, in
                // setHomeMoreData or setHomeDefaultData, or on an empty page or a failure.
                isLoading = true;
                // Status 1 is set on the adapter while this request is pending.
                mAdapter.changeLoadStatus(1);
            }
        }
    }

    private void setHomeMoreData() {
        // Uses the same 20-row threshold as setHomeDefaultData, counted on all rows so far. With
        // 20 or fewer, refreshData gets 2, otherwise 0; for example, 18 rows after the append give
        // 2 and 38 give 0.
        if (MyRegistrationFragment.this.mDatas.size() <= 20){
            mAdapter.refreshData(mDatas, 2);
        }else {
            mAdapter.refreshData(mDatas, 0);
        }
        // After page 2 is appended, for example, the field becomes 3, so the next scroll asks for
        // page 3.
        mPageIndex++;
        isLoading = false;
    }

}
