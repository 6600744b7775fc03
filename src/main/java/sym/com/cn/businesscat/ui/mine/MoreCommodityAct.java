/*
 * Shows a paged list of goods for one category, whose id comes from the launching intent's
 * "classifyId" extra and whose heading comes from its "title" extra. onCreate and onNewIntent
 * request page 1 with a signed POST. The response callback then does one of three things: it
 * replaces the list and builds the adapter (setCommodityDefault), appends a later page
 * (setCommodityMore), or sends empty data and non-"000" codes to doWithoutCode. mPageIndex,
 * isLoading and isCanLoadMore are shared by the callback and the scroll listener. The listener
 * asks for the next page only when the list rests at its bottom, no request is pending, and the
 * server has not reported the end with code "411". A network error replaces the list with an error
 * view whose reload button relaunches this activity with the same extras.
 */
package sym.com.cn.businesscat.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import sym.com.cn.businesscat.bean.MoreCommodityBean;
import sym.com.cn.businesscat.bean.WelfareCenterBean;
import sym.com.cn.businesscat.ui.adapter.WelfareCenterModuleAdapter;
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
 * 商城福利，更多商品页
 */

public class MoreCommodityAct extends BaseActivity {
    private Context mContext;
    private LoadingDialogProxy mLoadingDialogProxy;
    private RecyclerView mRecyclerView;
    private View mErrorView;
    private WelfareCenterModuleAdapter mCommodityAdapter;
    /**
     * The same list object is handed to the adapter when it is created. Page 1 clears it before
     * filling it, and later pages append to it.
     */
    List<WelfareCenterBean.WelfareCenterEntity.ShopEntity.GoodsEntity> mGoodsEntities = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It is raised only after a page arrives with data, so
     * after page 1 loads it is 2.
     */
    private int mPageIndex = 1;
    /**
     * True while a scroll-triggered request is pending, so repeated scroll stops at the bottom do
     * not fire duplicate requests.
     */
    private boolean isLoading;
    /**
     * Stays false until page 1 loads, so the listener cannot page before there is a first page; a
     * "411" reply sets it back to false.
     */
    private boolean isCanLoadMore;
    private String mClassifyId = "";
    private String mTitleStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_commodity);
        mContext = MoreCommodityAct.this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);

        // Either extra may be null when the caller omits it, and both are checked before use.
        mClassifyId = getIntent().getStringExtra("classifyId");
        mTitleStr = getIntent().getStringExtra("title");

        initView();
        // Runs after setContentView because it looks up the status-bar placeholder in the inflated
        // layout.
        initStatusBar();

        // Without a category id no request is sent, and the list stays empty with no loading
        // dialog.
        if (mClassifyId != null && !mClassifyId.isEmpty()) {
            mLoadingDialogProxy.showProgressDialog();
            getMoreCommodity(mPageIndex);
        }
    }

    /**
     * Sizes the placeholder view to the notch height (the second element of getNotchSize) or else
     * to the status bar height. It then asks the inherited mImmersionBar for dark status-bar
     * icons.
     */
    private void initStatusBar() {
        View view = findViewById(R.id.status_bar_more_commodity_act);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            view.setLayoutParams(param);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            view.setLayoutParams(param);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        findViewById(R.id.iv_back_style1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing title extra leaves the layout's default text in place.
        if (mTitleStr != null) {
            TextView titleTv = findViewById(R.id.tv_title_style1);
            titleTv.setText(mTitleStr.trim());
        }

        mErrorView = findViewById(R.id.ll_error_more_commodity_act);
        mRecyclerView = findViewById(R.id.recycler_more_commodity_act);
        // The adapter is not attached here; setCommodityDefault attaches it once the first page
        // arrives.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Sends the "submittime" value and signs that same string. For classid 12 and time T, the
     * signed text is "12" followed by T, hashed with AppApi.SECRET_KEY.
     */
    private void getMoreCommodity(int page) {
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String sign = mClassifyId + submitTime; //更多商品列表签名规则：mClassifyId + submittime
        String s = EncryptTool.encryptMD5ToString(sign, AppApi.SECRET_KEY);
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.WELFARE_MORE_COMMODITY)//商城福利，更多商品
                .params("classid", mClassifyId)
                .params("page", page) //从1开始
                .params("submittime", submitTime)
                .params("signature", s)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            // "000" is the only success code; every other code goes to
                            // doWithoutCode along with the server message.
                            if ("000".equals(respCode)) {
                                MoreCommodityBean moreCommodityBean = JsonToObjectUtils.json2MoreCommodity(response.body());
                                if (moreCommodityBean != null) {
                                    List<WelfareCenterBean.WelfareCenterEntity.ShopEntity.GoodsEntity> data = moreCommodityBean.getData();
                                    if (data != null && data.size() > 0) {
                                        // The branch uses mPageIndex rather than the page
                                        // argument, which matches because every call passes
                                        // mPageIndex.
                                        if (mPageIndex == 1) {
                                            mGoodsEntities.clear();
                                            mGoodsEntities.addAll(data);
                                            setCommodityDefault();
                                        } else {
                                            mGoodsEntities.addAll(data);
                                            setCommodityMore();
                                        }
                                    } else { // =========没有数据
                                        // An empty code makes doWithoutCode show the generic
                                        // failure toast instead of a server message.
                                        doWithoutCode("", resMsg);
                                    }
                                } else {
                                    doWithoutCode("", resMsg);
                                }
                            } else {
                                doWithoutCode(respCode, resMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Hides the list whatever page failed and shows the error view.
                        mRecyclerView.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reload starts a fresh instance with the same extras, and finish
                                // removes this one, so all paging state starts over.
                                Intent intent = new Intent(mContext, MoreCommodityAct.class);
                                intent.putExtra("classifyId", mClassifyId);
                                intent.putExtra("title", mTitleStr);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the dialog opened before
                        // the request is closed either way.
                        if (mLoadingDialogProxy != null)
                            mLoadingDialogProxy.dismissProgressDialog();
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the old extras.
        setIntent(intent);
        mClassifyId = getIntent().getStringExtra("classifyId");
        mTitleStr = getIntent().getStringExtra("title");
        if (mTitleStr != null) {
            ((TextView) findViewById(R.id.tv_title_style1)).setText(mTitleStr.trim());
        }
        if (mClassifyId != null && !mClassifyId.isEmpty()) {
            if (mLoadingDialogProxy != null) {
                mLoadingDialogProxy.showProgressDialog();
            }
            // The adapter holds its own copy of the category id, so it is updated before the new
            // list arrives.
            if (mCommodityAdapter != null) {
                mCommodityAdapter.setClassifyId(mClassifyId);
            }
            // The new category starts again from its first page, which replaces the list.
            mPageIndex = 1;
            getMoreCommodity(mPageIndex);
        }
    }

    /**
     * Page 1 only shows a toast: the generic one for an empty code and none for "411". For later
     * pages, it first clears isLoading and resets the footer to state 0. With "411" on page 3, the
     * footer then moves to state 2 and isCanLoadMore becomes false. After that, the listener sends
     * no more requests until a successful page 1 sets it true again.
     */
    private void doWithoutCode(String code, String resMsg) {
        if (mPageIndex == 1) {
            if (code.isEmpty()) {
                ToastUtil.show(mContext, "获取数据失败");
            } else if (!"411".equals(code)) {
                ErrorToastProxy.responseCodeError(mContext, code, resMsg);
            }
        } else {
            isLoading = false;
            if (mCommodityAdapter != null) {
                mCommodityAdapter.changeLoadStatus(0);//0,出错处理，需要回到初始状态
            }
            if (code.isEmpty()) {
                ToastUtil.show(mContext, "获取数据失败");
            } else {
                if ("411".equals(code)) {//商品列表全部商品加载完，没有更多商品
                    if (mCommodityAdapter != null) {
                        mCommodityAdapter.changeLoadStatus(2);//2,没有更数据
                    }
                    isCanLoadMore = false;
                } else {
                    ErrorToastProxy.responseCodeError(mContext, code, resMsg);
                }
            }
        }
    }

    /**
     * The adapter and scroll listener are created only once. Later page-1 loads, as after
     * onNewIntent, only notify the adapter because the shared list was already refilled. Loading
     * then resumes from page 2.
     */
    private void setCommodityDefault() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        if (mCommodityAdapter == null) {
            mCommodityAdapter = new WelfareCenterModuleAdapter(mContext, mGoodsEntities);
            if (mClassifyId != null && !mClassifyId.isEmpty()) {
                mCommodityAdapter.setClassifyId(mClassifyId);
            }
            mRecyclerView.setAdapter(mCommodityAdapter);
            mRecyclerView.addOnScrollListener(new MyScrollListener());
        } else {
            mCommodityAdapter.notifyDataSetChanged();
        }
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;
    }

    /**
     * mCommodityAdapter is non-null here: later pages are only requested by the scroll listener,
     * which is attached after the adapter is created.
     */
    private void setCommodityMore() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mPageIndex++;
        isLoading = false;
        mCommodityAdapter.changeLoadStatus(0);//0,需要回到初始状态
    }


    //==============================滑动监听=======================
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //判断是否到达了底部 不能再向上滑动就是底部
            boolean isCanScroll = recyclerView.canScrollVertically(1);
            // canScrollVertically(1) is false when the list cannot move further down, so the
            // request fires only when scrolling stops at the bottom.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !isCanScroll) {
                if (!isLoading) {
                    if (isCanLoadMore) {
                        getMoreCommodity(mPageIndex);//更多商品
                        // isLoading stays true until the response reaches setCommodityMore or
                        // doWithoutCode.
                        isLoading = true;
                        mCommodityAdapter.changeLoadStatus(1);//1,正在加载中
                    }
                }
            }
        }
    }

    /*****************************************友盟统计**********************************************/
    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page's resume and pause to the MobclickAgent analytics SDK, which needs both
        // calls to time the page.
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }
}
