/*
 * Shows a paged list of call records fetched from a signed POST request, and lets each row dial a
 * brand through a privacy number, open a chat, or switch acceptance of privacy calls on or off.
 * Startup runs onCreate, then initView, which calls getSearchRecordData; its success callback
 * fills mDatas and passes to setHomeDefaultData for page 1 or setHomeMoreData otherwise. The
 * adapter holds the same mDatas list, and mPageIndex, isLoading and isCanLoadMore are shared
 * between the network callbacks, pull-to-refresh and MyScrollListener. Each request reads the
 * token from shared preferences and sends an MD5 signature built with AppApi.SECRET_KEY over the
 * fields it names.
 */
package sym.com.cn.businesscat.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.PrivacyPhoneBean;
import sym.com.cn.businesscat.bean.SearchRecordBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.netease.login.LoginImService;
import sym.com.cn.businesscat.netease.session.SessionHelper;
import sym.com.cn.businesscat.ui.adapter.SearchRecordAdapter;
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
import sym.com.cn.businesscat.utils.RegexTool;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

//通话记录
public class SearchRecordActivity extends BaseActivity {

    /**
     * Set in onCreate before initView runs, so every helper and callback below can use it.
     */
    private Context mContext;
    private ImageView mIvToolbarLeft;
    private TextView mTvToolbar;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private BetterRecyclerView mRecyclerView;
    /**
     * The same list instance is handed to the adapter, so clear and addAll change what the adapter
     * shows on its next refresh, and item callbacks index into it by adapter position.
     */
    private List<SearchRecordBean.DataBean> mDatas = new ArrayList<>();
    private String token;
    /**
     * Starts at 1, is reset to 1 by pull-to-refresh, and is incremented only after a page has been
     * applied to the list.
     */
    private int mPageIndex = 1;
    /**
     * isLoading stops a second page request while one is pending: the scroll listener sets it, and
     * applying a page or a network error clears it. isCanLoadMore becomes true only once a first
     * page has been applied.
     */
    private boolean isCanLoadMore, isLoading;
    /**
     * Created lazily on the first non-empty page, so it is null until then; the "411" branch
     * checks for null for that reason.
     */
    private SearchRecordAdapter mAdapter = null;
    private ImageView mIvEmpty;
    private TextView mTvEmpty;
    /**
     * Shown before the first request and dismissed in onFinish of every getSearchRecordData call.
     */
    private LoadingDialogProxy mLoadingDialogProxy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById, and mContext and the dialog proxy must
        // exist before initView, which uses both.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_record);
        mContext=this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        initStatusBar();
        initView();
    }

    //初始化状态栏
    private void initStatusBar() {
        View statusBar = findViewById(R.id.status_bar);
        // The placeholder view's height is the second entry of the notch size on notched screens,
        // otherwise the system status bar height.
        if (ScreenUtils.hasNotchInScreen(mContext)) {//判断是否是刘海屏
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    notchSize[1]);
            statusBar.setLayoutParams(layoutParams);
        } else {//普通屏幕
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    statusBarHeight);
            statusBar.setLayoutParams(layoutParams);
        }
        // mImmersionBar comes from BaseActivity; dark status bar icons suit the light header.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        mIvToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
        mTvToolbar = (TextView) findViewById(R.id.tv_toolbar);
        mTvToolbar.setText("通话记录");
        mIvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // These empty-state views are hidden only when a page returns at least one record;
        // otherwise they stay as the layout defines them.
        mIvEmpty = findViewById(R.id.iv_search_record_empty_state);
        mTvEmpty = findViewById(R.id.tv_search_record_empty_state);
        mIvEmpty.setImageResource(R.drawable.search_record_empty);
        mTvEmpty.setText("您还没有任何记录");

        mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.swipe_refresh_search_record_activity);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // Converts 0dp and 40dp to pixels for this screen's density, e.g. at density 3 the spinner
        // ends 120px from the top.
        mSwipeRefreshLayout.setProgressViewOffset(false, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
                getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the success branch replace the list instead of
                // appending to it.
                mPageIndex = 1;
                getSearchRecordData(mPageIndex);
            }
        });
        mRecyclerView = (BetterRecyclerView) findViewById(R.id.recycler_view_search_record_activity);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        // The blocking dialog is shown only for this first load, not for refresh or paging.
        mLoadingDialogProxy.showProgressDialog();
        getSearchRecordData(mPageIndex);
    }

    /**
     * token	    token令牌
     * page	        第几页（传空值）
     * transid	    接口 id
     * submittime	yyyyMMddHHmmss
     * 签名：MD5(page + token + submittime, secret_key)
     */
    private void getSearchRecordData(int page) {
        // The token is read again on every call rather than cached at creation.
        token = SharedPrefTool.getString(mContext, "personal", "token");
        // The same submitTime string goes into both the submittime field and the signature, so it
        // is computed once.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature covers the page number, token and submit time concatenated in that order,
        // e.g. page 2 signs "2" + token + time, while the "page" field itself is sent empty.
        PostRequest<String> request = OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("page", "")
                .params("transid", AppApi.SEARCH_RECORD_DATA)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(page + token + submitTime, AppApi.SECRET_KEY));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("我的咨询记录 --- " + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    // Only respcode "000" leads to parsing records; a null bean or empty data list
                    // leaves the list and empty-state views unchanged.
                    if ("000".equals(respCode)) {
                        SearchRecordBean recordBean = JsonToObjectUtils.json2CollectListBean(response.body());
                        if (recordBean != null) {
                            List<SearchRecordBean.DataBean> data = recordBean.getData();
                            if (data != null && data.size() > 0) {
                                mIvEmpty.setVisibility(View.GONE);
                                mTvEmpty.setVisibility(View.GONE);
                                // Uses the page argument captured for this request, not the
                                // current mPageIndex: page 1 replaces the list, any other page
                                // appends to it.
                                if (page == 1) {
                                    mDatas.clear();
                                    mDatas.addAll(data);
                                    setHomeDefaultData();
                                } else {
                                    mDatas.addAll(data);
                                    setHomeMoreData();
                                }
                            }
                        }
                    } else if ("411".equals(respCode)) {
                        // For "411" the list is left as is; the adapter gets load status 2 and the
                        // refresh spinner is stopped.
                        if (mAdapter != null) {
                            mAdapter.changeLoadStatus(2);
                        }
                        if (mSwipeRefreshLayout != null) {
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    } else {
                        // Any other code is reported together with the server's resmsg text.
                        ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON produces the generic data error.
                    ErrorToastProxy.obtainDataError(mContext, "");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                L.e(response.message());
                ErrorToastProxy.obtainNetError(mContext, "");
                // mPageIndex was not advanced, so clearing isLoading lets the next scroll to the
                // bottom request the same page again.
                isLoading = false;
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFinish() {
                // OkGo calls onFinish after either outcome, so the first-load dialog and the
                // refresh spinner are cleared whichever branch ran.
                super.onFinish();
                if (mLoadingDialogProxy != null) {
                    mLoadingDialogProxy.dismissProgressDialog();
                }
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    //设置 首次的数据
    private void setHomeDefaultData() {
        // Runs only after a page 1 result with records, so the pull-to-refresh spinner is stopped
        // here as well as in onFinish.
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

        // The first non-empty result builds the adapter over mDatas and wires the row callbacks;
        // later page 1 results only refresh the existing adapter.
        if (mAdapter == null) {
            mAdapter = new SearchRecordAdapter(this, mContext, mDatas);
            // The check is on total list size, e.g. 15 records give load status 2 and 25 records
            // call refreshData with 0.
            if (mDatas.size() <= 20) {
                mAdapter.changeLoadStatus(2);
            } else {
                mAdapter.refreshData(mDatas, 0);
            }
            mAdapter.setOnItemClickCallBack(new SearchRecordAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position, String data) {
                    switch (view.getId()) {
                        case R.id.tv_search_record_call://电话
                            // Repeated taps on the same view id within the helper's interval are
                            // dropped.
                            if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                String token = SharedPrefTool.getString(mContext, "personal", "token");
                                // With an empty token the login flow starts instead of requesting
                                // a privacy number.
                                if (!token.isEmpty()) {
                                    String pid = mDatas.get(position).getPid();
                                    performPrivacyPhone(pid);
                                } else {
                                    LoginHelper loginHelper = new LoginHelper();
                                    loginHelper.login(SearchRecordActivity.this, "");
                                }
                            }
                            break;
                        case R.id.tv_search_record_chat://聊天
                            String accid = mDatas.get(position).getAccid();
                            performChat(accid);
                            break;
                    }
                }

                // Turning the switch on sends type "1" at once; turning it off sends nothing until
                // the user confirms in addBlackDialog.
                @Override
                public void onCheckedChanged(View view, int position, boolean isChecked) {
                    String pid = mDatas.get(position).getPid();
                    if (isChecked) {//要设置
                        setIsCall(pid, "1");
                    } else {//要添加到黑名单
                        addBlackDialog(pid, position);
                    }
                }
            });

            mRecyclerView.setAdapter(mAdapter);
        } else {
            // Same threshold as on first creation, but the small case is passed to refreshData
            // with 2 rather than through changeLoadStatus.
            if (mDatas.size() <= 20) {
                mAdapter.refreshData(mDatas, 2);
            } else {
                mAdapter.refreshData(mDatas, 0);
            }
        }
        // After a page is applied the next request asks for the following page, e.g. after page 1
        // mPageIndex becomes 2, and scroll loading is enabled.
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;
    }

    /**
     * Asks for confirmation before turning off privacy calls for pid; the dialog cannot be
     * cancelled by back or outside taps, so only its two buttons close it.
     */
    private void addBlackDialog(String pid, final int position) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_be_sure_add_black_list, null);
        final AlertDialog builder = new AlertDialogProxy(this, contentView).create();
        builder.setCancelable(false);
        TextView mTvCancel = (TextView) contentView.findViewById(R.id.tv_cancel_add_black_list);
        TextView mTvSure = (TextView) contentView.findViewById(R.id.tv_sure_add_black_list);

        TextView mTvRemind = (TextView) contentView.findViewById(R.id.tv_remind);

        mTvRemind.setText("您将不再接听对方的隐私电话");

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling sends no request; it asks the adapter to rebind just this row with
                // the "orz" payload.
                mAdapter.notifyItemChanged(position, "orz");
                builder.dismiss();
            }
        });
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming sends type "2" for this pid.
                setIsCall(pid, "2");
                builder.dismiss();
            }
        });

        builder.show();
    }

    /**
     * 设置接听隐私电话
     */
    private void setIsCall(String pid, String type) {
        // Shared by the switch-on path (type "1") and the confirmed switch-off path (type "2");
        // the signature covers token, submit time and type in that order.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");

        PostRequest<String> request = OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.SET_C_IS_CALL)//M204
                .params("token", token)
                .params("type", type)
                .params("pid", pid)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(token + submitTime + type, AppApi.SECRET_KEY));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("设置接听隐私电话(M204) - " + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respcode = jsonObject.optString("respcode");
                    // Success gives no feedback; only other codes or a bad body show a toast.
                    if (!"000".equals(respcode)) {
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
    }

    //设置 更多的数据
    private void setHomeMoreData() {
        // Called only for pages after the first, when the adapter already exists; the threshold is
        // on the accumulated list, e.g. 15 earlier plus 10 new records make 25 and take the
        // refreshData branch.
        if (mDatas.size() <= 20) {
            mAdapter.changeLoadStatus(2);
        } else {
            mAdapter.refreshData(mDatas, 0);
        }
        // Advancing the page and clearing isLoading lets the scroll listener fetch the next page.
        mPageIndex++;
        isLoading = false;
        mAdapter.refreshData(mDatas, 0);
    }

    /**
     * 品牌隐私电话
     */
    private void performPrivacyPhone(final String pid) {
        // Asks the server for a privacy number for pid; this signature covers only token and
        // submit time.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        PostRequest<String> request = OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.BRAND_PRIVACY_PHONE)
                .params("token", token)
                .params("pid", pid)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e(response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respcode = jsonObject.optString("respcode");
                    if ("000".equals(respcode)) {
                        PrivacyPhoneBean phoneBean = JsonToObjectUtils.json2PrivacyPhone(response.body());
                        if (phoneBean != null) {
                            String phoneNumber = phoneBean.getData();
                            // Dials only when a number is present and RegexTool.isMobile accepts
                            // it; ACTION_DIAL opens the dialer with the number filled in and does
                            // not place the call itself.
                            if (phoneNumber != null && RegexTool.isMobile(phoneNumber)) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                                // Starts the dialer as a new task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                // The score is reported only after the dialer has been started
                                // with a valid number.
                                MyTextViewUtils.performAddScore(mContext, "12", pid, "电话咨询品牌",
                                        "", "");
                            } else {
                                ToastUtil.show(mContext, "电话为空");
                            }
                        } else {
                            ToastUtil.show(mContext, "电话为空");
                        }
                    } else if ("411".equals(respcode)) {
                        // "411" shows the same message as a missing or invalid number.
                        ToastUtil.show(mContext, "电话为空");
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
    }

    //聊天
    private void performChat(String accid) {
        // Chat needs the user's own IM account id; without it the IM registration service is
        // started and the user is told to retry, so no chat opens on this tap.
        String wyAccId = SharedPrefTool.getString(getApplicationContext(), "personal", "wyAccId");
        if (wyAccId == null || wyAccId.isEmpty()) {
            Intent intent = new Intent(getApplicationContext(), LoginImService.class);
            Bundle bundle = new Bundle();
            bundle.putString("taskType", "registerImAccount");
            intent.putExtras(bundle);
            startService(intent);
            ToastUtil.show(mContext, "会话建立失败,请稍后重试");
        } else {
            if (accid != null && !accid.isEmpty()) {
                // Chatting with one's own account is refused and only logged.
                if (!wyAccId.equals(accid)) {//如果聊天的对方不是自己
                    SessionHelper.startMyP2PSession(mContext, accid,
                            "C2C", false);
                } else {//是自己
                    L.e("不能与自己聊天");
                }
            } else {//accid为空
                ToastUtil.show(mContext, "会话建立失败,请稍后重试");
            }
        }
    }

    /**
     * Requests the next page when scrolling stops with the list at its bottom, as long as no page
     * is loading, paging is enabled and no refresh is running.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //dx 水平上的位移量   dy 竖直上的位移量
        }

        //滚动状态改变回调
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // canScrollVertically(1) returns false when the list cannot scroll further down, i.e.
            // it is at the bottom.
            boolean isBottom = !recyclerView.canScrollVertically(1);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom) {//滚动停止且到达底部时加载下一页
                if (!isLoading && isCanLoadMore && !mSwipeRefreshLayout.isRefreshing()) {
                    getSearchRecordData(mPageIndex);
                    // The request is asynchronous, so setting the flag right after the call still
                    // blocks further triggers until a callback clears it.
                    isLoading = true;
                    // The adapter gets load status 1 while the next page is in flight.
                    mAdapter.changeLoadStatus(1);
                }
            }
        }
    }


    @Override//第一步 在onResume
    public void onResume() {
        super.onResume();
        /**友盟 统计时间*/
        MobclickAgent.onResume(this);
    }

    @Override//第二步：在onPause方法中调用onPause
    public void onPause() {
        super.onPause();
        /**友盟 统计时间*/
        MobclickAgent.onPause(this);
    }
}
