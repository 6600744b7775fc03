/*
 * Shows a list of followed users in one of two modes picked by the intent extra "type". In "mine"
 * mode it shows the current user's followed users with a list of suggested users above it. In "ta"
 * mode it shows the users followed by the account whose id arrives in the "uid" intent extra. Each
 * list is fetched by an OkGo POST to AppApi.SYM_SERVICE that carries a transid, the stored token,
 * a submit time and a signature. The followed list is paged: the scroll listener and the response
 * callbacks share mPageIndex, isLoading and isCanLoadMore, and they fill mDatas, which backs
 * mAdapter. Follow and unfollow taps go through creatAttention and cancelAttention, which either
 * patch the tapped row or reload page 1.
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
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
import sym.com.cn.businesscat.bean.AttentionAndFansBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.adapter.AttentionFansAdapter;
import sym.com.cn.businesscat.ui.adapter.RecommendAttentionAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 我和ta的关注界面
 */

public class MineAttentionActivity extends BaseActivity {

    private ImageView mIvToolbarLeft;
    private TextView mInterested;
    private TextView mAttention;
    private RecommendAttentionAdapter mInterestedAdapter;
    private AttentionFansAdapter mAdapter;
    /**
     * Rows of the suggested-users list, filled only by a successful getInterestedData response.
     * The follow callbacks index into it by adapter position, so it must stay the same list the
     * adapter was built with.
     */
    private List<AttentionAndFansBean.DataBean> interestData;

    /**
     * Accumulated rows of the followed list across all loaded pages. A page-1 response clears it
     * and refills it, later pages append to it, and AttentionFansAdapter is built on it.
     */
    private List<AttentionAndFansBean.DataBean> mDatas = new ArrayList<>();
    private Context mContext;
    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * Mode read from the intent in initView: "mine", "ta", or any other value, for which no list
     * is requested.
     */
    private String type;
    private VerticalSwipeRefreshLayout mSwipeRefresh;
    /**
     * Starts false, so the scroll listener requests nothing until a first page has been shown. The
     * default-data setters set it true, and a 411 response sets it back to false.
     */
    private boolean isCanLoadMore; // 是否可以加载更多
    private boolean isLoading; // 是否正在加载数据
    /**
     * Page to request next. It is passed as pageNum and only grows after a page with rows arrives,
     * so while a request runs it still equals the page being fetched.
     */
    private int mPageIndex = 1; // 默认加载第几页的数据
    private TextView mTvToolbar;
    private RelativeLayout mToolbar;
    private NestedScrollView mNestedScrollView;
    /** 0-不为空，1-为空 */
    private String empty = "0";
    private BetterRecyclerView mRecyclerViewInterested;
    private BetterRecyclerView mRecyclerViewAttentioned;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_attention);
        // mContext must be assigned before the loading dialog and the status-bar setup, because
        // both read it.
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        initStatusBar();
        initView();
    }

    private void initStatusBar() {
        View statusBarView = findViewById(R.id.status_bar);
        // With a notch, the placeholder view takes the notch height, notchSize[1]. Otherwise it
        // takes the plain status-bar height. Either way the toolbar starts below the system area.
        if (ScreenUtils.hasNotchInScreen(mContext) == true) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            // LinearLayout.LayoutParams is used because the placeholder is given LinearLayout
            // params, so its parent is expected to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    notchSize[1]
            );
            statusBarView.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    statusBarHeight
            );
            statusBarView.setLayoutParams(layoutParams);
        }
        // mImmersionBar comes from BaseActivity. Here it switches the status bar to dark icons and
        // text and then applies the setting with init().
        mImmersionBar
                .statusBarDarkFont(true)
                .init();
    }

    private void initView() {

        mIvToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
        mIvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click and visibility change in this class is also passed to VdsAgent with
                // the same view and value, so these calls stay paired with the real UI change.
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        mInterested = (TextView) findViewById(R.id.tv_interested);
        mAttention = (TextView) findViewById(R.id.tv_attention);
        mTvToolbar = (TextView) findViewById(R.id.tv_toolbar);
        mToolbar = (RelativeLayout) findViewById(R.id.toolbar);
        mNestedScrollView = (NestedScrollView) findViewById(R.id.nested_scrollview_attention);
        mNestedScrollView.setOnScrollChangeListener (new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange (NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires on every scroll change. At the bottom, when no page request is running and
                // more content may exist, the next page is requested with the current mPageIndex,
                // and the footer is set to status 1 before the response arrives. Status 2 marks
                // that there is no more content.
                if (!v.canScrollVertically(1) && !isLoading && isCanLoadMore) { //1表示在垂直方向上有没有到达底部，如果是-1的话就是表示有没有到达顶部
                    // 加载更多
                    isLoading = true;
                    if ("ta".equals(type)) {
                        getTaAttentionedData(mPageIndex);
                    } else {
                        getAttentionedData(mPageIndex);
                    }
                    // mAdapter is null until a first page with rows has been shown, so the footer
                    // status can only change once a list exists.
                    if (mAdapter != null)
                        mAdapter.changeLoadStatus(1);
                }
            }
        });
        mRecyclerViewInterested = (BetterRecyclerView) findViewById(R.id.recycler_view_interested_activity);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerViewInterested.setLayoutManager(mLayoutManager);
        // Both RecyclerViews have nested scrolling turned off, so the NestedScrollView alone
        // scrolls. That is what lets its canScrollVertically(1) check above detect the bottom of
        // the whole page.
        mRecyclerViewInterested.setNestedScrollingEnabled(false);

        mRecyclerViewAttentioned = (BetterRecyclerView) findViewById(R.id.recycler_view_attentioned_activity);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(mContext);
        mRecyclerViewAttentioned.setLayoutManager(mLayoutManager2);
        mRecyclerViewAttentioned.setNestedScrollingEnabled(false);
        // The dialog is shown once before any request. Every list request dismisses it in
        // onFinish, so the first list request to finish closes it.
        mLoadingDialogProxy.showProgressDialog();
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // "mine" starts the suggested-users request and the followed-list page-1 request together.
        // Their responses may arrive in either order.
        if ("mine".equals(type)) {
            mTvToolbar.setText("我的关注");
            getInterestedData();
            getAttentionedData(mPageIndex);
        } else if ("ta".equals(type)) {
            mTvToolbar.setText("TA的关注");
            mAttention.setText("TA关注的人");
            mInterested.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mInterested, View.GONE);
            mRecyclerViewInterested.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mRecyclerViewInterested, View.GONE);
            getTaAttentionedData(mPageIndex);
        }
    }

    /**
     * 感兴趣的人
     */
    private void getInterestedData() {
        //获取token
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        //获取系统日期
        String sysDate = DataTool.getYMDMS(System.currentTimeMillis());
        // Signature input is token + sysDate, sent with AppApi.SECRET_KEY to
        // EncryptTool.encryptMD5ToString. The same sysDate string is also sent as submittime, so
        // both come from one clock reading.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("transid", AppApi.MY_INTERESTED_DATA)
                .params("submittime", sysDate)
                .params("signature", EncryptTool.encryptMD5ToString(token + sysDate, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("感兴趣的人的列表(M054)- " + response.body());
                        try {
                            JSONObject indexResultJson = new JSONObject(response.body());
                            String respcode = indexResultJson.optString("respcode");
                            String resmsg = indexResultJson.optString("resmsg");
                            // "000" is success. It makes the scroll view visible even if the
                            // parsed bean or its data turns out null or empty, in which case no
                            // adapter is attached.
                            if ("000".equals(respcode)) {//成功
                                mNestedScrollView.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(mNestedScrollView, View.VISIBLE);
                                AttentionAndFansBean atenInterestBean = JsonToObjectUtils.json2AttentionAndFansBean(response.body());
                                if (atenInterestBean != null) {
                                    interestData = atenInterestBean.getData();
                                    // An empty list leaves mInterestedAdapter null, and the
                                    // suggested-users RecyclerView keeps no adapter.
                                    if (interestData != null && interestData.size() > 0) {
                                        mInterestedAdapter = new RecommendAttentionAdapter(mContext, interestData);
                                        mRecyclerViewInterested.setAdapter(mInterestedAdapter);
                                        mInterestedAdapter.setOnItemClickCallBack(new RecommendAttentionAdapter.OnItemClickCallBack() {
                                            @Override
                                            public void onItemClick(View v, int position) {
                                                switch (v.getId()) {
                                                    case R.id.tv_attention_fans_attention_icon:// 关注
                                                        L.e("关注");
                                                        // Suggested rows are identified by getUid, while
                                                        // followed-list rows use getTo_uid. The follow state
                                                        // decides the call: "0" unfollows and "1" follows,
                                                        // and any other value does nothing.
                                                        String is_follow = interestData.get(position).getIs_follow();// 0-已关注，1-未关注
                                                        String uid = interestData.get(position).getUid();
                                                        if ("0".equals(is_follow)) {
                                                            cancelAttention(position, "interest", uid);
                                                        } else if ("1".equals(is_follow)) {
                                                            creatAttention(position, "interest", uid);
                                                        }
                                                        break;
                                                }
                                            }
                                        });
                                    }
                                }
                            } else if ("411".equals(respcode)) {// 请求成功，但是无内容
                                // Records that the suggested list is empty, so a later page-1
                                // followed-list 411 can hide the entire scroll view instead of
                                // only the followed section.
                                empty = "1";
                                mInterested.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(mInterested, View.GONE);
                                mRecyclerViewInterested.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(mRecyclerViewInterested, View.GONE);
                            } else {
                                // Any other code is shown through ErrorToastProxy together with
                                // the server's resmsg.
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            // Reached when the body is not valid JSON. It is reported as a data
                            // error, separate from network failures, which go to onError.
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        //提示网络异常
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This callback does not touch isLoading, because the suggested list is
                        // not paged.
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * 关注的人
     */
    private void getAttentionedData(final int pageNum) {
        //获取token
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        //获取系统日期
        String sysDate = DataTool.getYMDMS(System.currentTimeMillis());
        // Page number, token and submit time are concatenated in that order for the signature.
        // pageNum + token is string concatenation because token is a String, so page 2 contributes
        // "2" followed by the token text.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("page", pageNum)
                .params("transid", AppApi.MY_ATTENTIONED_DATA)
                .params("submittime", sysDate)
                .params("signature", EncryptTool.encryptMD5ToString(pageNum + token + sysDate, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("关注的人的列表(M052)- " + response.body());
                        try {
                            JSONObject indexResultJson = new JSONObject(response.body());
                            String respcode = indexResultJson.optString("respcode");
                            // A success response first makes the header and list visible again,
                            // because a previous 411 on page 1 may have hidden them.
                            if ("000".equals(respcode)) {//成功
                                mNestedScrollView.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(mNestedScrollView, View.VISIBLE);
                                mAttention.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(mAttention, View.VISIBLE);
                                mRecyclerViewAttentioned.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(mRecyclerViewAttentioned, View.VISIBLE);
                                AttentionAndFansBean atenFansBean = JsonToObjectUtils.json2AttentionAndFansBean(response.body());
                                if (atenFansBean != null) {
                                    List<AttentionAndFansBean.DataBean> data = atenFansBean.getData();
                                    if (data != null && data.size() > 0) {
                                        // Page 1 replaces the list rather than appending. The
                                        // unfollow and follow handlers for suggested users rely on
                                        // this when they reset mPageIndex to 1 to reload.
                                        if (pageNum == 1) { // 默认数据
                                            //清空数据集合
                                            mDatas.clear();
                                            mDatas.addAll(data);
                                            setHomeDefaultData();// 设置默认数据
                                        } else {// 加载更多数据
                                            // A later page appends to the rows already shown. For
                                            // example, 20 rows from page 1 plus 7 from page 2
                                            // leave 27 in mDatas.
                                            mDatas.addAll(data);
                                            setHomeMoreData();// 设置更多数据
                                        }
                                    }
                                }
                            } else if ("411".equals(respcode)) {// 请求成功，但是无内容
                                // 411 on any page stops further scroll loading and sets the footer
                                // to status 2. If it comes for page 3, the rows from pages 1 and 2
                                // stay visible.
                                isCanLoadMore = false;
                                if (mAdapter != null)
                                    mAdapter.changeLoadStatus(2);
                                // Reads the field, which still holds the requested page because it
                                // only advances after rows arrive. empty is read as it stands at
                                // this moment, and it is "1" only if the suggested-users 411 has
                                // already been handled.
                                if (mPageIndex == 1) {
                                    if ("1".equals(empty)) {
                                        mNestedScrollView.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(mNestedScrollView, View.GONE);
                                    } else {
                                        mAttention.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(mAttention, View.GONE);
                                        mRecyclerViewAttentioned.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(mRecyclerViewAttentioned, View.GONE);
                                    }
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respcode, indexResultJson.optString("resmsg"));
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
                        //提示网络异常
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both onSuccess and onError, so isLoading is always
                        // cleared here. A failed page can therefore be retried by scrolling to the
                        // bottom again.
                        isLoading = false;
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * ta的关注人
     */
    private void getTaAttentionedData(final int pageNum) {
        //获取token
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        // The target account id is read from the intent again on each page request. It is sent as
        // a parameter but is not part of the signature input.
        String uid = getIntent().getStringExtra("uid");
        //获取系统日期
        String sysDate = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("uid", uid)
                .params("page", pageNum)
                .params("transid", AppApi.TA_ATTENTIONED_DATA)
                .params("submittime", sysDate)
                .params("signature", EncryptTool.encryptMD5ToString(pageNum + token + sysDate, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("他的关注的人的列表(M075)- " + response.body());
                        try {
                            JSONObject indexResultJson = new JSONObject(response.body());
                            String respcode = indexResultJson.optString("respcode");
                            String resmsg = indexResultJson.optString("resmsg");
                            // Mirrors getAttentionedData, with the extra uid parameter, a
                            // different transid, and setTAHomeDefaultData for page 1.
                            if ("000".equals(respcode)) {//成功
                                mNestedScrollView.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(mNestedScrollView, View.VISIBLE);
                                mAttention.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(mAttention, View.VISIBLE);
                                mRecyclerViewAttentioned.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(mRecyclerViewAttentioned, View.VISIBLE);
                                AttentionAndFansBean atenFansBean = JsonToObjectUtils.json2AttentionAndFansBean(response.body());
                                if (atenFansBean != null) {
                                    List<AttentionAndFansBean.DataBean> data = atenFansBean.getData();
                                    if (data != null && data.size() > 0) {
                                        if (pageNum == 1) { // 默认数据
                                            //清空数据集合
                                            mDatas.clear();
                                            mDatas.addAll(data);
                                            // The TA setter registers callbacks that pass an empty
                                            // list tag, so follow changes patch the tapped row in
                                            // place rather than removing it.
                                            setTAHomeDefaultData();// 设置默认数据
                                        } else {// 加载更多数据
                                            mDatas.addAll(data);
                                            setHomeMoreData();// 设置更多数据
                                        }
                                    }
                                }
                            } else if ("411".equals(respcode)) {// 请求成功，但是无内容
                                isCanLoadMore = false;
                                if (mAdapter != null)
                                    mAdapter.changeLoadStatus(2);
                                if (mPageIndex == 1) {
                                    // In "ta" mode nothing sets empty to "1", so a page-1 411 here
                                    // hides only the followed header and list.
                                    if ("1".equals(empty)) {
                                        mNestedScrollView.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(mNestedScrollView, View.GONE);
                                    } else {
                                        mAttention.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(mAttention, View.GONE);
                                        mRecyclerViewAttentioned.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(mRecyclerViewAttentioned, View.GONE);
                                    }
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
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
                        //提示网络异常
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isLoading = false;
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * 设置默认数据
     */
    private void setHomeDefaultData() {
        // The adapter and its click callback are created only once. Later page-1 reloads keep the
        // same adapter, which is still built on the same mDatas list.
        if (mAdapter == null) {
            mAdapter = new AttentionFansAdapter(mContext, mDatas);
            mAdapter.setOnItemClickCallBack(new AttentionFansAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View v, int position) {
                    switch (v.getId()) {
                        case R.id.tv_attention_fans_attention_icon:// 关注
                            // The row is looked up in mDatas by adapter position, so positions
                            // must match the list. The row removal in cancelAttention keeps them
                            // aligned.
                            String is_follow = mDatas.get(position).getIs_follow();// 0-已关注，1-未关注
                            String to_uid = mDatas.get(position).getTo_uid();
                            if ("0".equals(is_follow)) {
                                cancelAttention(position, "attention", to_uid);
                            } else if ("1".equals(is_follow)) {
                                creatAttention(position, "attention", to_uid);
                            }
                            break;
                    }
                }
            });
            //总条数不超过20条时，暂无更多内容
            if (mDatas.size() <= 20) {
                mAdapter.changeLoadStatus(2);
            } else {
                mAdapter.refreshData(mDatas, 0);
            }
            // setAdapter runs only when the adapter is created. On a reload, the existing adapter
            // is updated through changeLoadStatus or refreshData instead.
            mRecyclerViewAttentioned.setAdapter(mAdapter);
        } else {
            //总条数不超过20条时，暂无更多内容
            if (mDatas.size() <= 20) {
                mAdapter.changeLoadStatus(2);
            } else {
                mAdapter.refreshData(mDatas, 0);
            }
        }
        // After page 1 this becomes 2, so the next bottom scroll asks for page 2. isLoading and
        // isCanLoadMore are set here too, before onFinish clears isLoading again.
        mPageIndex++;//每次加载完成后,当前页码加1
        isLoading = false;
        isCanLoadMore = true;
    }

    /**
     * 设置默认数据(Ta关注)
     */
    private void setTAHomeDefaultData() {
        // Same flow as setHomeDefaultData, but its callbacks use the empty list tag described
        // above.
        if (mAdapter == null) {
            mAdapter = new AttentionFansAdapter(mContext, mDatas);
            mAdapter.setOnItemClickCallBack(new AttentionFansAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View v, int position) {
                    switch (v.getId()) {
                        case R.id.tv_attention_fans_attention_icon:// 关注
                            String is_follow = mDatas.get(position).getIs_follow();// 0-已关注，1-未关注
                            String to_uid = mDatas.get(position).getTo_uid();
                            if ("0".equals(is_follow)) {
                                // The empty tag sends both follow handlers to their last branch,
                                // which flips is_follow on this row and leaves it in the list.
                                cancelAttention(position, "", to_uid);
                            } else if ("1".equals(is_follow)) {
                                creatAttention(position, "", to_uid);
                            }
                            break;
                    }
                }
            });
            //总条数不超过20条时，暂无更多内容
            if (mDatas.size() <= 20) {
                // Uses the same 20-row threshold as the "mine" setter. For example, 35 rows leads
                // to refreshData, and 12 rows leads to footer status 2.
                mAdapter.changeLoadStatus(2);
            } else {
                mAdapter.refreshData(mDatas, 0);
            }
            mRecyclerViewAttentioned.setAdapter(mAdapter);
        } else {
            //总条数不超过20条时，暂无更多内容
            if (mDatas.size() <= 20) {
                mAdapter.changeLoadStatus(2);
            } else {
                mAdapter.refreshData(mDatas, 0);
            }
        }
        // Advances the page and allows scroll loading, the same as in the "mine" setter.
        mPageIndex++;//每次加载完成后,当前页码加1
        isLoading = false;
        isCanLoadMore = true;
    }

    /**
     * 设置更多数据
     */
    private void setHomeMoreData() {
        //总条数不超过20条时，暂无更多内容
        if (mDatas.size() <= 20) {
            mAdapter.changeLoadStatus(2);
        } else {
            mAdapter.refreshData(mDatas, 0);
        }
        // Moves to the following page. isCanLoadMore stays true, so loading continues until a 411
        // response.
        mPageIndex++; //每次加载完成后,当前页码加1
        isLoading = false;
        // Runs after both branches of the size check, so the adapter is refreshed with mDatas on
        // every later page.
        mAdapter.refreshData(mDatas, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics session starts here and ends in onPause, so the two calls must stay paired
        // with the lifecycle callbacks.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 取消关注
     *
     * @param toUid 对方id
     */
    private void cancelAttention(final int position, final String type, final String toUid) {
        String sysDate = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        // Signature input is toUid + token + sysDate. The parameter type hides the field of the
        // same name, so the branches below read the caller's list tag ("attention", "interest" or
        // empty), not the screen's mode.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.CANCEL_ATTENTION)
                .params("to_uid", toUid)
                .params("token", token)
                .params("submittime", sysDate)
                .params("signature", EncryptTool.encryptMD5ToString(toUid + token + sysDate, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("取消关注(M051)- " + response.body());
                        try {
                            JSONObject addAttentionJson = new JSONObject(response.body());
                            String respcode = addAttentionJson.optString("respcode");
                            if ("000".equals(respcode)) {// 成功
                                if ("attention".equals(type)) {
                                    // With several rows, the tapped row is removed.
                                    // notifyItemRangeChanged then rebinds the rows after it, so
                                    // their click positions shift: with 5 rows and position 2
                                    // removed, the range (2, 2) covers the old rows 3 and 4. With
                                    // one row, the section is hidden instead and mDatas keeps that
                                    // row.
                                    if (1 != mDatas.size()) { // 数据集合不止一条数据
                                        mDatas.remove(position);
                                        mAdapter.notifyItemRemoved(position);
                                        mAdapter.notifyItemRangeChanged(position, mDatas.size() - position);
                                    } else {
                                        //暂无数据，页面显示
                                        mAttention.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(mAttention, View.GONE);
                                        mRecyclerViewAttentioned.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(mRecyclerViewAttentioned, View.GONE);
                                    }
                                } else if ("interest".equals(type)) {
                                    // Marks the suggested row as not followed ("1") and reloads
                                    // the followed list from page 1, so the unfollowed user drops
                                    // out of it.
                                    interestData.get(position).setIs_follow("1");
                                    mInterestedAdapter.notifyDataSetChanged();
                                    mPageIndex = 1;
                                    getAttentionedData(mPageIndex);
                                } else {
                                    // Empty tag (TA list): the row stays and only its flag flips
                                    // to "1", and the whole adapter is refreshed.
                                    mDatas.get(position).setIs_follow("1");
                                    mAdapter.notifyDataSetChanged();
                                }
                                ToastUtil.show(mContext, "取消关注");
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respcode, addAttentionJson.optString("resmsg"));
                            }
                        } catch (Exception e) {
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

    /**
     * 创建关注
     */
    private void creatAttention(final int position, final String type, final String toUid) {
        String sysDate = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        // Built the same way as the unfollow request, with CREAT_ATTENTION as the transid and the
        // same toUid + token + sysDate signature input.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.CREAT_ATTENTION)
                .params("to_uid", toUid)
                .params("token", token)
                .params("submittime", sysDate)
                .params("signature", EncryptTool.encryptMD5ToString(toUid + token + sysDate, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("创建关注(M050)- " + response.body());
                        try {
                            JSONObject addAttentionJson = new JSONObject(response.body());
                            String respcode = addAttentionJson.optString("respcode");
                            if ("000".equals(respcode)) {// 成功
                                // In the followed list, the tapped row is left unchanged after a
                                // follow succeeds.
                                if ("attention".equals(type)) {
                                    // 关注人列表无需更新
                                } else if ("interest".equals(type)) {
                                    // Marks the suggested row as followed ("0") and reloads
                                    // followed page 1, so the newly followed user appears there.
                                    interestData.get(position).setIs_follow("0");// 0-已关注，1-未关注
                                    mInterestedAdapter.notifyDataSetChanged();// 改变感兴趣人列表
                                    mPageIndex = 1;
                                    getAttentionedData(mPageIndex);
                                } else {
                                    // Empty tag (TA list): only this row's flag changes, and
                                    // notifyItemChanged redraws just that position.
                                    mDatas.get(position).setIs_follow("0");
                                    mAdapter.notifyItemChanged(position);
                                }
                                // The success toast and the score call run only for a "000"
                                // response, whatever the list tag. The score arguments are passed
                                // as they stand.
                                ToastUtil.show(mContext, "关注成功");
                                // 关注人加积分
                                MyTextViewUtils.performAddScore(mContext, "3", "", "关注", "", "");
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respcode, addAttentionJson.optString("resmsg"));
                            }
                        } catch (Exception e) {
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
}
