/*
 * Shows a paged, pull-to-refresh list of entries for the act_str passed in the intent. Each page
 * comes from a signed POST sent by getIndustryListData. Page 1 replaces mBrandDatas and builds or
 * refreshes the adapter, later pages are appended, and empty pages or error codes go to
 * doWithoutIndustry. mPageIndex, isLoading and isCanLoadMore are shared by the network callbacks,
 * the refresh listener and MyScrollListener, which asks for the next page when the list stops at
 * its bottom. A network failure swaps the list for an error view whose reload button opens
 * BrandListAct.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import sym.com.cn.businesscat.bean.BrandBrandInfoBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.adapter.BrandAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 性质：品牌列表界面
 */
public class ActivityBrandListActivity extends BaseActivity {
    private Context mContext;
    private String mActStr;
    /**
     * Backing list handed to BrandAdapter. It is cleared and refilled on page 1, and appended to
     * on later pages.
     */
    private List<BrandBrandInfoBean.BrandEntity> mBrandDatas = new ArrayList<>();
    private BrandAdapter mBrandAdapter;
    /**
     * Next page to request. It starts at 1, is reset to 1 by a refresh or a new intent, and rises
     * by one after each page that returned items. Example: page 1 loads, the value becomes 2, and
     * the next bottom scroll asks for page 2.
     */
    private int mPageIndex = 1;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * True from the moment a bottom scroll starts a request until its response is handled, so a
     * second scroll cannot ask for the same page again.
     */
    private boolean isLoading;
    /**
     * False until the first page arrives, so scrolling does nothing before that. It becomes false
     * again when the server answers 411, and true again after any page-1 load.
     */
    private boolean isCanLoadMore;
    private BetterRecyclerView mRecyclerView;
    private View mErrorView;
    private LoadingDialogProxy mLoadingDialogProxy;
    //使用RecyclerView作为容器,纵向排列,有下拉刷新功能,通过适配器展示列表内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_list);
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        mActStr = getIntent().getStringExtra("act_str");
        initStatusBar();
        initView();
        // Without a non-empty act_str no request is sent and the screen keeps its empty layout.
        if (mActStr!=null &&!mActStr.isEmpty()){
            mLoadingDialogProxy.showProgressDialog();
            getIndustryListData(mPageIndex);
        }
    }

    private void initStatusBar() {
        // The placeholder view is sized to the notch height when the screen has a notch, and
        // otherwise to the status bar height, so the content starts below it.
        View fakeStatus = findViewById(R.id.status_bar_brand_list_act);
        //判断有无刘海屏
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            //有刘海屏，调用方法
            int[] size = ScreenUtils.getNotchSize(mContext);
            ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size[1]);
            fakeStatus.setLayoutParams(layoutParams);
        } else {
            //没有刘海屏
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            fakeStatus.setLayoutParams(layoutParams);
        }
        //沉侵式状态栏 字体变黑
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        //返回事件处理
        findViewById(R.id.iv_back_style1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        TextView title = findViewById(R.id.tv_title_style1);
        title.setText("活动列表");
        //网络错误时显示的视图
        mErrorView = findViewById(R.id.ll_error_brand_list_act);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_brand_list_act);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(
                ContextCompat.getColor(mContext, R.color.background));
        // The offsets applied below are in pixels: 0 dp stays 0, and 40 dp becomes 120 px on a
        // screen of density 3.
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light, android.R.color.holo_blue_dark, android.R
                        .color
                        .holo_orange_dark);
        // 手指按压时距离顶端多少距离:
        float startDistance = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
        // 手指放开后距离顶端多少距离:
        float endDistance = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        // 进度条显示的起始和结束距离
        mSwipeRefreshLayout.setProgressViewOffset(false, (int) (startDistance),
                (int) (endDistance));
        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the response replace the whole list and re-enables
                // paging in setHomeDefaultData.
                mPageIndex = 1;
                getIndustryListData(mPageIndex);
            }
        });
        mRecyclerView = findViewById(R.id.recycler_view_brand_list_act);
        //纵向线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    private void getIndustryListData(int pageIndex) {
        L.e("act_str + " + mActStr);
        long currentTimeMillis = System.currentTimeMillis();
        String time = DataTool.getYMDMS(currentTimeMillis);
        // The signature is an MD5 built from act_str, the page and the same time string that is
        // posted as submittime, keyed with SECRET_KEY. All three must therefore match the posted
        // values.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.BRAND_ACTIVITY_LIST)
                .params("act_str", mActStr)
                .params("page", pageIndex)
                .params("submittime", time)
                .params("signature", EncryptTool.encryptMD5ToString(mActStr + pageIndex + time,
                        AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("活动列表数据--" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            // Only respcode "000" counts as success. A missing respcode reads as
                            // an empty string through optString.
                            if ("000".equals(respcode)) {
                                BrandBrandInfoBean brandInfoBean =
                                        JsonToObjectUtils.json2HomeBranInfoBean(response.body());
                                if (brandInfoBean != null) {
                                    List<BrandBrandInfoBean.BrandEntity> list =
                                            brandInfoBean.getData();
                                    if (list != null && list.size() > 0) {
                                        // pageIndex is the argument captured for this request, not
                                        // mPageIndex, so a later change to the field does not
                                        // alter how this response is merged.
                                        if (pageIndex == 1) {
                                            mBrandDatas.clear();
                                            mBrandDatas.addAll(list);
                                            setHomeDefaultData();
                                        } else {
                                            mBrandDatas.addAll(list);
                                            setHomeMoreData();
                                        }
                                    } else {
                                        // An empty or missing data list on a "000" response
                                        // reaches doWithoutIndustry with code "000" and no
                                        // message.
                                        doWithoutIndustry(respcode, "");
                                    }
                                } else {
                                    doWithoutIndustry(respcode, "");
                                }
                            } else {
                                doWithoutIndustry(respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Undoes every loading state, so the user can refresh or scroll again
                            // after a response that is not valid JSON.
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                            isLoading = false;
                            if (mBrandAdapter != null) {
                                mBrandAdapter.changeLoadStatus(0);
                            }
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The list is hidden and the error view shown, even when earlier pages are
                        // already on screen.
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                //重新加载
                                Intent intent = new Intent(mContext,BrandListAct.class);
                                intent.putExtra("act_str",mActStr);
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after both onSuccess and onError, so the loading dialog
                        // opened in onCreate or onNewIntent is closed either way.
                        super.onFinish();
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // The new act_str is requested from page 1, so its items replace the current list.
        mActStr = intent.getStringExtra("act_str");
        if (mActStr!=null &&!mActStr.isEmpty()){
            mLoadingDialogProxy.showProgressDialog();
            mPageIndex = 1;
            getIndustryListData(mPageIndex);
        }
    }

    /**
     * Ends any refresh and handles a response without items. Before the first page, when no
     * adapter exists, it only reports the code; after that it also clears isLoading and resets the
     * footer status to 0. An empty respcode gives a generic failure toast, 411 gives no toast, and
     * any other code goes to ErrorToastProxy.
     */
    private void doWithoutIndustry(String respcode, String resmsg) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mBrandAdapter == null) {
            if (respcode.isEmpty()) {
                ToastUtil.show(mContext, "获取数据失败");
            } else if ("411".equals(respcode)) {
                //不处理
            } else {
                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
            }
        } else {
            isLoading = false;
            mBrandAdapter.changeLoadStatus(0);
            if (respcode.isEmpty()) {
                ToastUtil.show(mContext, "获取数据失败");
            } else if ("411".equals(respcode)) {
                // 411 is treated as the end of the data: status 2 replaces the 0 set above, and
                // bottom scrolling stops asking for pages.
                mBrandAdapter.changeLoadStatus(2);
                isCanLoadMore = false;
            } else {
                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
            }
        }
    }

    private void setHomeDefaultData() {
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
        //刷新状态恢复
        if (mSwipeRefreshLayout!=null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The adapter and its scroll listener are created once, on the first successful page, so
        // only one MyScrollListener is ever attached.
        if (mBrandAdapter == null) {
            mBrandAdapter = new BrandAdapter(mContext, mBrandDatas);
            mRecyclerView.setAdapter(mBrandAdapter);
            mRecyclerView.addOnScrollListener(new MyScrollListener());
        } else {
            mBrandAdapter.notifyDataSetChanged();
        }
        // Moves to the next page only after items arrived, and allows loading more again.
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;
    }

    private void setHomeMoreData() {
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
        mPageIndex++;
        isLoading = false;
        // Resets the footer status from the 1 set when MyScrollListener started this load.
        mBrandAdapter.changeLoadStatus(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause to record Umeng session statistics.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * RecycleView滑动监听
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //RecyclerView无法再向下滚动时即已到达底部
            boolean isBottom = !recyclerView.canScrollVertically(1);
            //newState == 0 表示滑动已停止
            if (newState == 0 && isBottom) {
                // A request starts only when none is in flight, paging is allowed and no
                // pull-to-refresh is running, so refresh and load-more never overlap.
                if (!isLoading && isCanLoadMore) {
                    if (!mSwipeRefreshLayout.isRefreshing()) {
                        getIndustryListData(mPageIndex);
                        isLoading = true;
                        // Status 1 stays on the footer until setHomeMoreData, doWithoutIndustry or
                        // the JSON error path sets it back.
                        mBrandAdapter.changeLoadStatus(1);
                    }
                }
            }
        }
    }
}
