/*
 * Shows a paged list of shop plans fetched from the server, with a sized status-bar spacer and an
 * empty-state panel. onCreate binds the views and sizes the spacer, then initView sets the back
 * button, a linear layout manager and a scroll listener, and requests page 1. Each request posts a
 * signed form; a successful response either creates the adapter (page 1) or appends to it, then
 * advances the page. mPage, isLoading and isCanLoadMore are shared by the response callback and
 * the scroll listener, which asks for the next page only when the list rests at its bottom,
 * nothing is loading and more pages may exist.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.ShopPlanBean;
import sym.com.cn.businesscat.ui.adapter.ShopPlanAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class ShopPlanActivity extends BaseActivity {
    //====================初始化控件===============
    @BindView(R.id.ivShopPlanClean)
    ImageView ivShopPlanClean;
    @BindView(R.id.tvShopPlanToolbarTitle)
    TextView tvShopPlanToolbarTitle;
    @BindView(R.id.rlShopPlanToolbar)
    RelativeLayout rlShopPlanToolbar;
    @BindView(R.id.rvShopPlanList)
    RecyclerView rvShopPlanList;
    @BindView(R.id.iv_collect_empty_state)
    ImageView ivCollectEmptyState;
    @BindView(R.id.tv_collect_empty_state)
    TextView tvCollectEmptyState;
    @BindView(R.id.ll_collect_empty_state)
    LinearLayout llCollectEmptyState;
    //================列表必要参数===============
    private Context mContext;
    /**
     * Rises by one after each non-empty page, so it is always the page to request next and tells
     * the callback whether to create or extend the adapter.
     */
    private int mPage = 1;//开店方案的页码
    /**
     * Becomes true only after a non-empty page arrives and false on code 411, so no next-page
     * request can start before page 1 has loaded.
     */
    private boolean isCanLoadMore;
    /**
     * Set by the scroll listener when a next-page request starts and cleared by the callbacks;
     * code 411 leaves it true, which with isCanLoadMore false stops all further requests.
     */
    private boolean isLoading;//判断当前是否正在加载更多
    //====================适配器======================
    private ShopPlanAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_plan);
        // Binding must follow setContentView, since the views are looked up in the window's decor
        // view; every @BindView field is null before this line.
        ButterKnife.bind(this);
        // Must be set before initStatusBar and initView, which pass it to ScreenUtils and to the
        // request code.
        mContext = ShopPlanActivity.this;
        initStatusBar();//初始化状态栏的高度
        initView();
    }

    /**
     * 初始化沉浸式状态栏的适配
     */
    private void initStatusBar() {
        //自定义沉浸式标题栏
        View statusBar = findViewById(R.id.status_bar);


        if (ScreenUtils.hasNotchInScreen(mContext)) {
            //刘海屏
            int[] wh = ScreenUtils.getNotchSize(mContext);
            // The second element of the notch size becomes the spacer's height; width fills the
            // parent.
            statusBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, wh[1]));
        } else {
            //非刘海屏
            int statusHeight = ScreenUtils.getStatusBarHeight(mContext);
            statusBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusHeight));
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        //返回键
        ivShopPlanClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //设置recyclerview的布局
        rvShopPlanList.setLayoutManager(new LinearLayoutManager(mContext));
        //初始化ScrollListener，作用时recyclerview可以监听其滑动
        rvShopPlanList.addOnScrollListener(new MyScrollListener());
        //获取方案列表数据
        getShopPlanData(mPage);
    }

    /**
     * 获取开店方案列表数据
     *
     * @param page 要请求的页码
     */
    private void getShopPlanData(int page) {

        // The token is sent as read, with no check that it exists.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        //9 开店方案
        String transid = AppApi.HOMEPAGE_RELATED;
        String type = "9";
        final String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        // The signed string is the timestamp, then type, then transid, e.g. submittime + "9" +
        // transid; page and token are not part of it.
        final String key = submittime + type + transid;
        String signature = EncryptTool.encryptMD5ToString(key, AppApi.SECRET_KEY);
        //okgo的网络请求
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", transid)
                .params("type", type)
                .params("token", token)
                .params("page", page)
                .params("submittime", submittime)
                .params("signature", signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("开店方案数据m004 " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            // "000" is the success code, "411" means no data, and any other code
                            // goes to the error toast.
                            if ("000".equals(respCode)) {//服务器数据包返回正常
                                ShopPlanBean bean = JsonToObjectUtils.json2ShopPlanBean(response.body());
                                if (bean != null) {//解析开店方案数据
                                    List<ShopPlanBean.DataBean> data = bean.getData();
                                    // A success with a null bean or an empty data list leaves
                                    // flags, page and views as they were.
                                    if (data != null && data.size() > 0) {
                                        llCollectEmptyState.setVisibility(View.GONE);
                                        rvShopPlanList.setVisibility(View.VISIBLE);
                                        // mPage still equals the page just requested, because it
                                        // is only incremented below; e.g. the first response sees
                                        // 1, creates the adapter, then mPage becomes 2.
                                        if (mPage == 1) {//第一页数据
                                            mAdapter = new ShopPlanAdapter(mContext, data);
                                            rvShopPlanList.setAdapter(mAdapter);
                                        } else {//加载更多的数据
                                            mAdapter.addMoreData(data);
                                        }
                                        // Advancing the page and clearing isLoading lets the next
                                        // bottom-of-list stop request mPage, e.g. page 2 after the
                                        // first load.
                                        mPage++;
                                        isLoading = false;
                                        isCanLoadMore = true;
                                        // Status 0 is passed after success and failures, 1 when a
                                        // next-page request starts and 2 when the server reports
                                        // no data; how each looks is up to ShopPlanAdapter.
                                        mAdapter.changeLoadStatus(0);
                                    }
                                }
                            } else if ("411".equals(respCode)) {//没有数据
                                // A 411 on page 1 arrives before any adapter exists, hence the
                                // null check.
                                if (mAdapter!=null){
                                    mAdapter.changeLoadStatus(2);
                                }
                                // Only an empty first page shows the empty panel; a 411 on a later
                                // page keeps the loaded items visible.
                                if (mPage == 1) {
                                    llCollectEmptyState.setVisibility(View.VISIBLE);
                                    rvShopPlanList.setVisibility(View.GONE);
                                }
                                // With isLoading true and isCanLoadMore false, the scroll listener
                                // skips every later request.
                                isLoading = true;
                                isCanLoadMore = false;
                            } else {//其他异常
                                // Other codes show a toast and release the loading flag; the page
                                // is left as it was.
                                isLoading = false;
                                if (mAdapter != null) mAdapter.changeLoadStatus(0);
                                ErrorToastProxy.responseCodeError(mContext, respCode, resmsg);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure is handled like an error code: loading is released
                            // and mPage is unchanged, so the same page is asked for again on the
                            // next bottom stop if isCanLoadMore is true.
                            isLoading = false;
                            if (mAdapter != null) mAdapter.changeLoadStatus(0);
                            ErrorToastProxy.submitDataError(mContext, "获取开店方案列表失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure resets the same state as a parse failure, leaving
                        // mPage on the page that failed.
                        ErrorToastProxy.submitNetError(mContext, "获取开店方案列表失败");
                        isLoading = false;
                        if (mAdapter != null) mAdapter.changeLoadStatus(0);
                    }
                });
    }

    class MyScrollListener extends RecyclerView.OnScrollListener {//列表滑动监听回调类

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) is false when the list cannot move further down, which also
            // holds when all items fit on screen.
            boolean isSlidingToLast = !recyclerView.canScrollVertically(1);

            // Checked only when scrolling comes to rest, so one fling at the bottom starts at most
            // one request.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlidingToLast) {
                if (!isLoading) {//不是正在加载更多数据,并且可以加载更多数据
                    if (isCanLoadMore) {
                        // mAdapter is not null here, because isCanLoadMore only becomes true after
                        // the adapter has been created for page 1.
                        getShopPlanData(mPage);
                        isLoading = true;
                        mAdapter.changeLoadStatus(1);
                    }
                }
            }
        }
    }
}
