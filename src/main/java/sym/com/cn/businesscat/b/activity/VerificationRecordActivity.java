/*
 * Shows a paged list of scan verification records for the logged-in company account and lets the
 * user delete single records. onCreate sizes the status bar spacer, wires the views and requests
 * page 1 behind a loading dialog. getVerificationRecordData posts a signed request; on respcode
 * "000" it either rebuilds the adapter for page 1 or appends a later page. mPageIndex, isLoading
 * and isCanLoadMore are shared by the refresh listener, the scroll listener and the response
 * callbacks to decide which page comes next and whether a request may start. Tapping a row opens a
 * confirm dialog whose OK button sends a signed delete and removes the row locally on "000".
 */
package sym.com.cn.businesscat.b.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.VerificationRecordBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.adapter.VerificationRecordAdapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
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

/**
 * 企业扫码 -> 验证记录
 */
public class VerificationRecordActivity extends BaseActivity {
    private Context mContext;
    private TextView mTvToolbar;
    private ImageView mIvToolbarLeft;

    private ImageView mIvEmpty;
    private TextView mTvEmpty;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;//刷新
    private BetterRecyclerView mRecyclerView;

    /**
     * Backing list handed to the adapter. Page 1 replaces its contents and later pages append to
     * it, and deletions remove from it by adapter position, so its order must match the rows on
     * screen.
     */
    private List<VerificationRecordBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Next page to request. It starts at 1, is reset to 1 by pull-to-refresh, and rises by one
     * only when a page arrives with data: page 1 loads and it becomes 2, a bottom scroll requests
     * page 2, and on success it becomes 3.
     */
    private int mPageIndex = 1;
    /**
     * Set true when a scroll-triggered request starts and back to false when a page is applied,
     * when an error code other than "411" arrives or when the network fails; while it is true,
     * further bottom scrolls send nothing.
     */
    private boolean isLoading;
    /**
     * Stays false until page 1 has been shown, so no next page is requested before the adapter
     * exists.
     */
    private boolean isCanLoadMore;
    /**
     * Holds the latest delete confirmation so the delete request's success callback can dismiss
     * it.
     */
    private AlertDialog alertDialog;

    private LoadingDialogProxy mLoadingDialogProxy;
    private String token;

    /**
     * Created in setHomeDefaultData, which is also where the scroll listener is attached; the
     * "411" branch checks it for null because that code can arrive before any page was shown.
     */
    private VerificationRecordAdapter mAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_record);
        mContext = this;
        // Created before initView because initView shows this dialog for the first request.
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        initStatusBar();
        initView();
    }

    private void initStatusBar() {
        View statusBarView = findViewById(R.id.status_bar);//高度为设置状态栏高度
        // On a notched screen the spacer takes the second value from getNotchSize as its height
        // instead of the system status bar height, so the toolbar sits below the cutout.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] ints = ScreenUtils.getNotchSize(mContext);
            statusBarView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ints[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            statusBarView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        // mImmersionBar is not declared here, so it comes from the superclass; this switches the
        // status bar to dark text.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        mIvToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
        mTvToolbar = (TextView) findViewById(R.id.tv_toolbar);
        mTvToolbar.setText("验证记录");

        //左上角图标的处理
        mIvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to the GrowingIO tracking agent before the screen closes.
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        //1、初始化自定义部分
        //图片 文字
        mIvEmpty = (ImageView) findViewById(R.id.iv_verification_record_empty_state);
        mTvEmpty = (TextView) findViewById(R.id.tv_verification_record_empty_state);

        //2、初始化部分
        mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.swipe_refresh_verification_record_activity);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // The spinner travels from 0dp to 40dp; applyDimension turns dp into pixels for the screen
        // density, e.g. 40dp at density 3 gives 120px.
        mSwipeRefreshLayout.setProgressViewOffset(false, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            //刷新监听
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, so the success handler clears mDatas and
                // rebuilds the adapter instead of appending.
                mPageIndex = 1;
                getVerificationRecordData(mPageIndex);
            }
        });

        //3、RecyclerView recycler_view_verification_record_activity
        mRecyclerView = (BetterRecyclerView) findViewById(R.id.recycler_view_verification_record_activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        //Loading加载
        mLoadingDialogProxy.showProgressDialog();
        //默认获取第一页数据
        getVerificationRecordData(mPageIndex);
    }

    /**
     * Fetches one page. On "000" with a non-empty list the page is shown or appended; on "000"
     * with no rows nothing changes; on "411" the adapter's load status is set to 2 and any refresh
     * spinner stops; on other codes the server message is shown and isLoading is cleared; a body
     * that is not JSON shows a data error.
     */
    private void getVerificationRecordData(final int pageNum) {
        //默认登录的B店
        token = SharedPrefTool.getString(mContext, "company", "token");
        //获取当前时间 数据提交时间
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        // The token is re-read from preferences on each call, and the signature is built from
        // token plus submittime with AppApi.SECRET_KEY, so it must use the same two values sent as
        // parameters.
        OkGo.<String>post(AppApi.SYM_SERVICE)//
                .params("token", token)//
                .params("page", pageNum)//
                .params("transid", AppApi.VERIFICATION_RECORD_DATA)//
                .params("submittime", submitTime)//
                .params("signature", EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY))//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("企业扫码记录M077- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            // Only the "000" code leads to parsing the body into a
                            // VerificationRecordBean.
                            if ("000".equals(respCode)) {
                                //解析数
                                VerificationRecordBean verificationRecordBean = JsonToObjectUtils.json2VerificationRecordAdapter(response.body());
                                if (verificationRecordBean != null) {
                                    List<VerificationRecordBean.DataBean> data = verificationRecordBean.getData();
                                    // An empty or missing list leaves rows, page index and
                                    // empty-state views untouched, so a page without rows never
                                    // advances mPageIndex.
                                    if (data != null && data.size() > 0) {
                                        mIvEmpty.setVisibility(View.GONE);
                                        mTvEmpty.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(mTvEmpty, View.GONE);
                                        //判断列表如果第一页则清除原有数据
                                        if (pageNum == 1) {
                                            // Page 1 replaces everything: after a refresh with 20
                                            // old rows and 10 new ones, mDatas holds just the 10
                                            // new rows and a new adapter is built.
                                            mDatas.clear();
                                            mDatas.addAll(data);
                                            //mRecyclerView第一页展示数据
                                            setHomeDefaultData();
                                        } else {
                                            //设置分页桥梁 添加到集合最底下
                                            mDatas.addAll(data);
                                            //mRecyclerView刷新数据
                                            setHomeMoreData();
                                        }
                                    }
                                }
                            } else if ("411".equals(respCode)) {
                                //最后一条加载完毕改变最后一个item显示状态
                                if (mAdapter != null) {
                                    // Across this class the adapter's load status is set to 0 when
                                    // a page is shown, 1 while a scroll-triggered load runs, and 2
                                    // here, where the code's own comment treats "411" as the last
                                    // record already loaded.
                                    mAdapter.changeLoadStatus(2);
                                }
                                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                            } else {
                                //输出response异常信息 Toast
                                ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
                                // mPageIndex was not advanced, so clearing isLoading lets the next
                                // bottom scroll ask for the same page again.
                                isLoading = false;
                            }
                        } catch (JSONException e) {
                            L.e("获取数据失败" + e.getMessage());
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        ErrorToastProxy.obtainNetError(mContext, "");
                        // As in the error-code branch, the page index stays put, so a later scroll
                        // retries the same page.
                        isLoading = false;
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the loading dialog from
                        // the first request is closed either way.
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });

    }

    /**
     * Shows page 1: stops the refresh spinner and builds a fresh adapter over mDatas.
     */
    private void setHomeDefaultData() {
        //更新UI
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter = new VerificationRecordAdapter(this, mContext, mDatas);
        mAdapter.changeLoadStatus(0);
        // The click reads the oid at the clicked position; a row with a null or empty oid opens no
        // dialog.
        mAdapter.setOnItemClickCallBack(new VerificationRecordAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View v, int position) {
                String oid = mDatas.get(position).getOid();
                //清除列表
                if (oid != null && !oid.isEmpty()) {
                    cleanDialog(position, oid);
                }

            }
        });
        mRecyclerView.setAdapter(mAdapter);

        //滑动监听
        mRecyclerView.addOnScrollListener(new MyScrollListener());
        //加完后页码的增加
        mPageIndex++;
        //控制加载更多状态
        isLoading = false;
        // Page 1 is on screen and mPageIndex is now 2, so bottom-of-list loading may start from
        // here on.
        isCanLoadMore = true;
    }

    /**
     * Applies a later page already appended to mDatas: raises the page index, clears isLoading and
     * passes the whole list to the adapter created by setHomeDefaultData.
     */
    private void setHomeMoreData() {
        //加完后页码的增加 因为会多次发送请求
        mPageIndex++;
        //控制加载更多状态
        isLoading = false;

        //加载更多的数据改变
        mAdapter.refreshData(mDatas, 0);
    }

    //自定义滑动监听
    class MyScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Nothing happens per scrolled pixel; loading is decided only when scrolling stops.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //使用RecyclerView.canScrollVertically(1)判断是否已滑到底部
            boolean isBottom = !recyclerView.canScrollVertically(1);
            // All four must hold: scrolling has stopped, the list is at its end, no
            // scroll-triggered load is pending, and page 1 has been shown.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom && !isLoading && isCanLoadMore) {
                // Skipped during a pull-to-refresh, whose page-1 response would otherwise compete
                // with a next-page response over mDatas.
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    getVerificationRecordData(mPageIndex);
                    //控制加载更多状态
                    isLoading = true;
                    mAdapter.changeLoadStatus(1);
                }
            }
        }
    }

    /**
     * Builds the delete confirmation from a custom layout; position and oid are captured so OK
     * deletes exactly the tapped row.
     */
    private void cleanDialog(final int position, final String oid) {
        //自定义布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_clean_item_footeprint, null);
        alertDialog = new AlertDialogProxy(this, view).create();
        //内容
        TextView tv_dialog_title_text = (TextView) view.findViewById(R.id.tv_clean_footeprint_text);
        tv_dialog_title_text.setText("确认删除此条日记吗？");
        //取消
        TextView tv_cancel_line1_check_footeprint = (TextView) view.findViewById(R.id.tv_cancel_line1_clean_footeprint);
        TextView tv_keep_line1_check_footeprint = (TextView) view.findViewById(R.id.tv_keep_line1_clean_footeprint);
        tv_cancel_line1_check_footeprint.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // isFastDoubleClick, keyed by the view id, drops taps that follow each other
                // quickly, so a double tap on OK sends a single delete request.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    alertDialog.dismiss();
                }
            }
        });
        //确定
        tv_keep_line1_check_footeprint.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    clearItemData(oid, position);
                }
            }
        });
        alertDialog.show();
        VdsAgent.showDialog(alertDialog);

    }

    /**
     * Sends a signed delete for one oid. The dialog stays open until the server answers "000";
     * "411" is ignored without a message, and other codes show the server message.
     */
    private void clearItemData(String oid, final int position) {
        //默认登录的B店
        String token = SharedPrefTool.getString(mContext, "company", "token");
        //获取当前时间 数据提交时间
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)//
                .params("transid", AppApi.DELETE_SACN_CODE_RECORDING)//
                .params("token", token)//
                .params("oid", oid)//
                .params("submittime", submitTime)//
                .params("signature", EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("删除扫码记录 - " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            if ("000".equals(respCode)) {
                                // Removing the only remaining row redraws the whole list and shows
                                // the empty-state image and text again.
                                if (mDatas.size() == 1) {
                                    mDatas.remove(position);
                                    mAdapter.notifyDataSetChanged();
                                    mIvEmpty.setVisibility(View.VISIBLE);
                                    mTvEmpty.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(mTvEmpty, View.VISIBLE);
                                } else {
                                    //定点刷新
                                    mDatas.remove(position);
                                    //局部刷新
                                    mAdapter.notifyItemRemoved(position);
                                    //防止界面出现混乱
                                    if (position != mDatas.size()) { // 如果移除的是最后一个，忽略
                                        L.e("删除动画");
                                        mAdapter.notifyItemRangeChanged(position, mDatas.size() - position);
                                    }
                                }
                                alertDialog.dismiss();
                            } else if (!"411".equals(respCode)) {
                                //其它的异常 输出response异常信息 Toast
                                ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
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
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking is paired: started here and paused in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
