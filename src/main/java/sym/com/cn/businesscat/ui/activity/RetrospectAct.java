/*
 * Shows a paged list of past review entries from the service: page one loads on create, and later
 * pages load when the list is scrolled to its bottom. getRetrospectData posts a signed request,
 * and its callback routes each reply to setRetrospectDefaultData for page one,
 * setRetrospectMoreData for later pages, or doWithoutData for empty, failed or unparsable replies.
 * Those methods share mPageIndex, isLoading and isCanLoadMore with MyScrollListener, which uses
 * the flags to avoid starting a second page request while one is running and to stop once no more
 * data is expected.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.CompanionRetrospectBean;
import sym.com.cn.businesscat.ui.adapter.RetrospectAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

// 往期回顾
public class RetrospectAct extends BaseActivity {

    private Context mContext;

    private LoadingDialogProxy mLoadingDialogProxy;
    private View mErrorView;
    private View mEmptyView;
    private RecyclerView mRecyclerView;
    /**
     * Handed to the adapter; cleared and refilled when page one arrives, and appended to for each
     * later page.
     */
    private List<CompanionRetrospectBean.RetrospectEntity> mDatas = new ArrayList<>();
    private RetrospectAdapter mRetrospectAdapter;
    /**
     * Next page to request; it only advances after a successful reply that holds at least one
     * entry, so a failed page is asked for again.
     */
    private int mPageIndex = 1;// 页码
    /**
     * Set by the scroll listener when it starts a page request; cleared once that page's data or
     * its empty or failed reply is handled.
     */
    private boolean isLoading;// 是否正在加载
    /**
     * True only after page one returns at least 5 entries; cleared when a reply holds too few
     * entries or a later page reports code 411.
     */
    private boolean isCanLoadMore;// 是否可以加载更多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrospect);
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);

        initStatusBar();
        initView();

        // The dialog is dismissed in the request's onFinish, whether the request succeeds or
        // fails.
        mLoadingDialogProxy.showProgressDialog();
        mPageIndex = 1;
        getRetrospectData(mPageIndex);
    }

    private void initStatusBar() {
        View statusBar = findViewById(R.id.status_bar_retrospect_act);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            //说明当前设备有凹槽,我们需要获取当前的刘海尺寸
            int[] screenValue = ScreenUtils.getNotchSize(mContext);
            // Uses the second value of the notch size as the height. RelativeLayout params assume
            // the placeholder's parent is a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenValue[1]);
            statusBar.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            //说明没有刘海,就是普通的全面屏
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(layoutParams);
        }
        // Dark status bar icons, since the status bar area is drawn by this placeholder view.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        findViewById(R.id.iv_back_style1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title_style1)).setText("往期回顾");

        // 错误提示
        mErrorView = findViewById(R.id.ll_error_retrospect_act);

        // 空布局
        mEmptyView = findViewById(R.id.empty_view_retrospect_act);
        ((TextView)mEmptyView.findViewById(R.id.empty_state_title)).setText("暂时还没有往期回顾");
        ((ImageView)mEmptyView.findViewById(R.id.empty_state_img)).setImageResource(R.drawable.ic_companion_retrospect_empty);
        View lookLookView = mEmptyView.findViewById(R.id.empty_state_look_look);
        // The empty view's extra action button is hidden here, leaving only its title and image.
        lookLookView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(lookLookView, View.GONE);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_retrospect_act);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    // 获取往期回顾数据
    private void getRetrospectData(int pageIndex) {
        // One timestamp feeds both the submittime parameter and the signature, so the two always
        // match.
        long currentTimeMillis = System.currentTimeMillis();
        String ymdms = DataTool.getYMDMS(currentTimeMillis);
        String token = SharedPrefTool.getString(mContext, "personal", "token");

        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.RETROSPECT_LIST)
                .params("token", token)
                .params("page", pageIndex)
                .params("imgtype", "3")
                .params("submittime", ymdms)
                .params("signature", EncryptTool.encryptMD5ToString(pageIndex+ymdms,AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");

                            if ("000".equals(respCode)) {
                                // 解析json
                                CompanionRetrospectBean  retrospectBean = JsonToObjectUtils.json2RetrospectBean(response.body());
                                if (retrospectBean != null) {
                                    List<CompanionRetrospectBean.RetrospectEntity> retrospectBeanData = retrospectBean.getData();
                                    if (retrospectBeanData != null && retrospectBeanData.size() > 0) {
                                        // Branches on the field rather than the pageIndex
                                        // argument; every caller passes mPageIndex, so the two
                                        // agree.
                                        if (mPageIndex == 1) {
                                            mDatas.clear();
                                            mDatas.addAll(retrospectBeanData);
                                            setRetrospectDefaultData();
                                        } else {
                                            mDatas.addAll(retrospectBeanData);
                                            setRetrospectMoreData();
                                        }
                                    } else {
                                        // An empty code is not "411", so on page one this path
                                        // shows an error toast rather than the empty view.
                                        doWithoutData("","");
                                    }
                                } else {
                                    doWithoutData("","");
                                }
                            } else {
                                // A code other than "000", together with the server's message, is
                                // passed on so doWithoutData can choose between the empty state
                                // and a toast.
                                String respMsg = jsonObject.optString("resmsg");
                                doWithoutData(respCode,respMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            doWithoutData("","");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Shows only the error view, hiding the list even when a later page fails.
                        mRecyclerView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mRecyclerView, View.GONE);
                        mEmptyView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mEmptyView, View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                        // The listener is replaced on each error; its retry requests mPageIndex,
                        // which did not advance, so the same page is asked for again. Fast repeat
                        // taps on the same view id are ignored.
                        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                    getRetrospectData(mPageIndex);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after either onSuccess or onError, so the dialog closes on
                        // both paths.
                        if (mLoadingDialogProxy != null){
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });

    }

    // 数据为空时处理
    private void doWithoutData(String respCode,String respMsg) {
        // Page one has no list yet to show a footer on, so it switches whole views; later pages
        // only change the adapter's load status.
        if (mPageIndex == 1){
            // 411:请求数据为空
            if ("411".equals(respCode)){
                mErrorView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mRecyclerView, View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mEmptyView, View.VISIBLE);
            } else {
                ErrorToastProxy.responseCodeError(mContext,respCode,respMsg);
            }
        } else {
            // Clearing the flag lets the next scroll to the bottom start a new request.
            isLoading = false;
            // 411:请求数据为空
            if ("411".equals(respCode)){
                // Status 2 is the value also set when fewer than 5 entries arrive, and loading
                // more stops here.
                mRetrospectAdapter.changeLoadStatus(2);
                isCanLoadMore = false;
            } else {
                ErrorToastProxy.responseCodeError(mContext,respCode,respMsg);
                // Status 0 after a failure leaves isCanLoadMore unchanged, so scrolling to the
                // bottom again retries the same page.
                mRetrospectAdapter.changeLoadStatus(0);
            }
        }
    }

    // 当前是第一页的处理(默认数据)
    private void setRetrospectDefaultData() {
        mEmptyView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mEmptyView, View.GONE);
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRecyclerView, View.VISIBLE);

        // The adapter and scroll listener are created only once, on the first successful page one;
        // a later page-one reload just refreshes the same list, so no second listener is added.
        if (mRetrospectAdapter == null) {
            mRetrospectAdapter = new RetrospectAdapter(mContext,mDatas);
            mRecyclerView.setAdapter(mRetrospectAdapter);
            mRecyclerView.addOnScrollListener(new MyScrollListener());
        } else {
            mRetrospectAdapter.notifyDataSetChanged();
        }
        // Advances only after data has been stored, so the next scroll request asks for the
        // following page.
        mPageIndex++;
        isLoading = false;
        // With 3 entries the footer gets status 2 and paging stops; with 5 or more, scrolling to
        // the bottom may request page 2.
        if (mDatas.size() < 5) {// 不足 5 条时视为没有更多数据
            mRetrospectAdapter.changeLoadStatus(2);
            isCanLoadMore = false;
        }else {
            isCanLoadMore = true;
        }
    }

    // 当前是非第一页的数据处理
    private void setRetrospectMoreData() {
        mEmptyView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mEmptyView, View.GONE);
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRecyclerView, View.VISIBLE);

        // Same advance-and-unlock step as for page one; status 0 clears the loading footer set
        // when this request started.
        mPageIndex++;
        isLoading = false;
        mRetrospectAdapter.changeLoadStatus(0);
    }

    // RecyclerView 滚动事件监听
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //获取屏幕最后一条条目的状态
            boolean lastStatus = !recyclerView.canScrollVertically(1);
            // Checking only when scrolling stops avoids starting requests on every scroll frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastStatus) {
                if (!isLoading && isCanLoadMore) {
                    getRetrospectData(mPageIndex);
                    // Set right after the request starts so that later idle events at the bottom
                    // do not start another request before the reply is handled.
                    isLoading = true;
                    mRetrospectAdapter.changeLoadStatus(1);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟页面时长（关联Activity）
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

}
