/*
 * Shows a paged list of store plan entries loaded from a signed POST request, with the toolbar
 * title taken from the launching intent's "title" extra. onCreate binds the views, sizes the
 * status bar spacer, then requests page 1; a scroll listener asks for the next page when the list
 * comes to rest at its bottom. The fields mPage, isLoading and isCanLoadMore are shared by the
 * response callback and the scroll listener. The callback advances mPage only after a non-empty
 * page and sets the flags that decide whether another request may start. The first non-empty page
 * creates the adapter, and later pages are appended to it.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.ShopPlan2Bean;
import sym.com.cn.businesscat.bean.StoreSchemeBean;
import sym.com.cn.businesscat.ui.adapter.ShopPlan2Adapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * 开店方案列表
 */

public class ShopPlan2Activity extends BaseActivity {

    @BindView(R.id.rlShopPlanToolbar)
    RelativeLayout rlShopPlanToolbar;
    @BindView(R.id.ivShopPlanClean)
    ImageView ivShopPlanClean;
    @BindView(R.id.tvShopPlanToolbarTitle)
    TextView tvShopPlanToolbarTitle;
    @BindView(R.id.rvShopPlanList)
    RecyclerView rvShopPlanList;
    @BindView(R.id.iv_collect_empty_state)
    ImageView ivCollectEmptyState;
    @BindView(R.id.tv_collect_empty_state)
    TextView tvCollectEmptyState;
    @BindView(R.id.ll_collect_empty_state)
    LinearLayout llCollectEmptyState;

    /**
     * Set to this activity in onCreate before any helper receives it.
     */
    private Context mContext;

    /**
     * Created on the first non-empty page and null until then, so the callback paths check it
     * before updating the load status. The scroll listener can skip that check because
     * isCanLoadMore only becomes true after the adapter exists.
     */
    private ShopPlan2Adapter mAdapter;
    /**
     * Set true while a request is in flight, and kept true once the server answers with code 411,
     * which blocks further loads.
     */
    private boolean isLoading; // 是否正在加载数据
    /**
     * Starts at 1 and rises by one only after a non-empty successful page; after a failure or
     * another response code the same number is requested again.
     */
    private int mPage = 1; // 加载开店方案列表数据的当前页数
    /**
     * False until the first non-empty page arrives, so scrolling cannot start a request before
     * page 1 has loaded; set back to false on code 411.
     */
    private boolean isCanLoadMore; // 是否允许分页加载更多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_plan);
        // bind must come after setContentView, since it looks up the @BindView ids in the layout
        // just inflated.
        ButterKnife.bind(this);
        mContext = this;

        initStatusBar();
        initView();
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        // The spacer gets new RelativeLayout params: full width, with a height computed below.
        View statusBar = findViewById(R.id.status_bar);

        // 设置状态栏高度
        if (ScreenUtils.hasNotchInScreen(mContext)) { // 有刘海屏
            // With a notch, the spacer's height is the notch height taken from index 1 of this
            // array instead of the status bar height.
            int[] notchSize = ScreenUtils.getNotchSize(mContext); // 获取刘海尺寸：width、height
            // 得到刘海的高度
            statusBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]));
        } else { // 无刘海屏
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            statusBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        }

        // 更改状态栏字体颜色
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        MyTextViewUtils.setCommonText(tvShopPlanToolbarTitle, title, "");

        // 返回上一个Activity
        ivShopPlanClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        // 加载开店方案列表数据
        rvShopPlanList.setLayoutManager(new LinearLayoutManager(mContext));
        // The listener is attached before the first request but does nothing until isCanLoadMore
        // turns true.
        rvShopPlanList.addOnScrollListener(new MyScrollListener());
        // mPage is 1 at this point, so the response creates the adapter rather than appending.
        getShopPlanData(mPage);
    }

    /**
     * 获取列表数据
     *
     * @param page 页码
     */
    private void getShopPlanData(int page) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature is an MD5 string keyed with AppApi.SECRET_KEY over the submit time, the
        // literal type "12" and the transid, joined in that order. The same currentTime value is
        // also sent as submittime, so both come from a single clock read. Page and token are not
        // part of the signed text.
        PostRequest<String> stringPostRequest = OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.HOMEPAGE_RELATED)
                .params("type", "12")
                .params("token", token)
                .params("page", page)
                .params("submittime", currentTime)
                .params("signature", EncryptTool.encryptMD5ToString(currentTime + "12" + AppApi.HOMEPAGE_RELATED, AppApi.SECRET_KEY));

        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                L.e("开店方案数据m004 " + data);
                try {
                    // The body is parsed twice: here only for respcode and resmsg, then again by
                    // JsonToObjectUtils into ShopPlan2Bean.
                    JSONObject jsonObject = new JSONObject(data);
                    String respCode = jsonObject.optString("respcode");
                    String resMsg = jsonObject.optString("resmsg");
                    // Three outcomes: 000 with data, 411 when there is no more data, and any other
                    // code, which shows the server's message.
                    if ("000".equals(respCode)) { // 成功
                        ShopPlan2Bean shopPlan2Bean = JsonToObjectUtils.json2ShopPlan2Bean(response.body());
                        List<StoreSchemeBean.DataBean.StoreSchemeEntity> storeSchemeEntityList;
                        // A null bean or an empty list under 000 leaves the page number, the
                        // visibility and the footer status as they were.
                        if (shopPlan2Bean != null) {
                            storeSchemeEntityList = shopPlan2Bean.getData();

                            if (storeSchemeEntityList != null && storeSchemeEntityList.size() > 0) {
                                llCollectEmptyState.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(llCollectEmptyState, View.GONE);
                                rvShopPlanList.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(rvShopPlanList, View.VISIBLE);

                                // This reads mPage, not the page argument; the two match because
                                // every request is made with the current mPage.
                                if (mPage == 1) {
                                    mAdapter = new ShopPlan2Adapter(ShopPlan2Activity.this, mContext, storeSchemeEntityList);
                                    rvShopPlanList.setAdapter(mAdapter);
                                } else {
                                    mAdapter.addMoreData(storeSchemeEntityList);
                                }
                                // Example: after page 1 succeeds mPage becomes 2, so the next stop
                                // at the bottom requests page 2.
                                mPage++;
                                isLoading = false;
                                isCanLoadMore = true;
                                // Status 0 is set after each loaded page; the scroll listener sets
                                // 1 when it starts a request, and code 411 sets 2.
                                mAdapter.changeLoadStatus(0);
                            }
                        }

                    } else if ("411".equals(respCode)) { // 没有更多数据
                        // mAdapter is still null here if page 1 itself returned 411.
                        if (mAdapter != null) {
                            mAdapter.changeLoadStatus(2);
                        }
                        // Only an empty first page shows the empty-state layout; on later pages
                        // the rows already loaded stay visible.
                        if (mPage == 1) {
                            llCollectEmptyState.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(llCollectEmptyState, View.VISIBLE);
                            rvShopPlanList.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(rvShopPlanList, View.GONE);
                        }
                        // With isLoading true and isCanLoadMore false, the scroll listener never
                        // requests again while this screen lives.
                        isLoading = true;
                        isCanLoadMore = false;
                    } else {
                        // mPage stays unchanged and isLoading is cleared, so the next stop at the
                        // bottom retries the same page if loading was already allowed.
                        ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                        isLoading = false;
                        if (mAdapter != null) mAdapter.changeLoadStatus(0);
                    }
                } catch (Exception e) {
                    // Exceptions from parsing or from adapter calls end here and show a toast with
                    // a fixed message.
                    e.printStackTrace();
                    ErrorToastProxy.submitDataError(mContext, "获取开店方案列表失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // mPage is kept, so the retry after a network failure asks for the same page.
                ErrorToastProxy.submitNetError(mContext, "获取开店方案列表失败");
                isLoading = false;
                if (mAdapter != null) mAdapter.changeLoadStatus(0);
            }
        });
    }

    /**
     * 分页加载数据的监听
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) is false once the list cannot move further down, that is,
            // when its last content is fully shown.
            boolean isBottom = !recyclerView.canScrollVertically(1); // 已滑动到底部
            // The check runs only when scrolling comes to rest, so one fling to the end starts at
            // most one request per stop.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom) {
                if (!isLoading && isCanLoadMore) {
                    getShopPlanData(mPage);
                    // Set right after the request starts, so further idle events at the bottom are
                    // ignored until a callback clears the flag.
                    isLoading = true;
                    mAdapter.changeLoadStatus(1);
                }
            }
        }
    }
}
