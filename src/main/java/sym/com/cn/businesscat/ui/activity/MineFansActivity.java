/*
 * Shows a paged list of fans, either of the signed-in user ("mine") or of another user whose uid
 * comes in the intent ("ta"). In "mine" mode it also shows a list of people who looked, above the
 * fans inside one NestedScrollView. Each list comes from a signed POST to AppApi.SYM_SERVICE. Its
 * JSON reply is parsed by JsonToObjectUtils and routed on respcode, where "000" carries rows and
 * "411" is treated as nothing to show. Reaching the bottom of the scroll view drives paging, and
 * mPageIndex, isLoading and mDatas carry state between the scroll listener, the request callbacks
 * and setHomeDefaultData/setHomeMoreData. Tapping the follow icon in either list sends a follow or
 * unfollow request and flips that row's is_follow value on success.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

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

public class MineFansActivity extends BaseActivity {

    private Context mContext;
    private VerticalSwipeRefreshLayout mSwipeRefresh;
    private NestedScrollView mNestedScrollView;
    private BetterRecyclerView mRecyclerViewFans;
    private TextView mTvToolbar;
    private RelativeLayout mToolbar;
    private ImageView mIvToolbarLeft;
    /**
     * Fans rows collected across pages: a page-1 reply clears and refills this list in place,
     * later pages append to it, and row clicks index into it by adapter position.
     */
    private List<AttentionAndFansBean.DataBean> mDatas = new ArrayList<>();
    private AttentionFansAdapter mAdapter;
    /**
     * Next page to request. It starts at 1 and is raised only by setHomeDefaultData or
     * setHomeMoreData, so a page that fails, answers 411 or returns no rows is asked for again on
     * the next scroll to the bottom. A follow change in the looked list resets it to 1.
     */
    private int mPageIndex = 1;
    /**
     * Stops the bottom-of-scroll listener from sending a second page request while one is running;
     * set true there, cleared in the fans requests' onFinish and in the setHome methods.
     */
    private boolean isLoading;
    private boolean isCanLoadMore;
    private TextView mLooked;
    private TextView mAllFans;
    private BetterRecyclerView mRecyclerViewLooked;
    /**
     * Rows of the looked list, kept so its click callback and the follow/unfollow callbacks can
     * read and update is_follow by position.
     */
    private List<AttentionAndFansBean.DataBean> interestData;
    private RecommendAttentionAdapter mInterestedAdapter;
    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * Set to "1" when the looked-list request answers 411. A later 411 on the first fans page then
     * hides the whole scroll view instead of only the fans section. In "ta" mode nothing sets it,
     * so it stays "0".
     */
    private String empty = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_fans);
        mContext = this;
        // Created before initView, because initView shows the progress dialog at once.
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        initStatusBar();
        initView();
    }

    /**
     * Sizes the placeholder view at the top of the layout to the notch height (notchSize[1]) when
     * the screen has a notch, else to the status bar height, then asks the inherited mImmersionBar
     * for dark status bar text.
     */
    private void initStatusBar() {
        View statusBarView = findViewById(R.id.status_bar);
        //获取状态栏高度
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * Binds views, wires the back button and the paging listener, then picks the mode from the
     * "type" extra and starts the first requests; a type other than "mine" or "ta" starts no
     * request.
     */
    private void initView() {
        mIvToolbarLeft = findViewById(R.id.iv_toolbar_left);
        mIvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mLooked = findViewById(R.id.tv_looked);
        mAllFans = findViewById(R.id.tv_all_fans);
        mTvToolbar = findViewById(R.id.tv_toolbar);
        mToolbar = findViewById(R.id.toolbar);
        mNestedScrollView = findViewById(R.id.nested_scrollview_fans);
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // canScrollVertically(1) is false once the view can move no further down, so this
                // fires at the bottom; isLoading keeps the many scroll events there from sending
                // the same page more than once.
                if (!v.canScrollVertically(1) && !isLoading) {
                    isLoading = true;
                    // The type extra is read again on each trigger; anything but "ta", a missing
                    // extra included, pages through the signed-in user's fans.
                    if ("ta".equals(getIntent().getStringExtra("type"))) {
                        getTaAttentionedData(mPageIndex);
                    } else {
                        getAttentionedData(mPageIndex);
                    }
                    // mAdapter exists only after a first page with rows has arrived; status 1 is
                    // set here before the reply, and the reply handlers later set 2 or refresh.
                    if (mAdapter != null) {
                        mAdapter.changeLoadStatus(1);
                    }
                }
            }
        });
        mRecyclerViewLooked = findViewById(R.id.recycler_view_looked);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerViewLooked.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off on both RecyclerViews so the outer NestedScrollView scrolls
        // everything as one page; its scroll listener is what detects the bottom for paging.
        mRecyclerViewLooked.setNestedScrollingEnabled(false);
        mRecyclerViewFans = findViewById(R.id.recycler_view_all_fans);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        mRecyclerViewFans.setLayoutManager(linearLayoutManager1);
        mRecyclerViewFans.setNestedScrollingEnabled(false);
        // Closed by the onFinish of whichever request finishes first.
        mLoadingDialogProxy.showProgressDialog();
        String mType = getIntent().getStringExtra("type");
        // The looked list and page 1 of fans are requested at the same time here, so their replies
        // can arrive in either order.
        if ("mine".equals(mType)) {
            mTvToolbar.setText("我的粉丝");
            getInterestedData();
            getAttentionedData(mPageIndex);
        } else if ("ta".equals(mType)) {
            mTvToolbar.setText("TA的粉丝");
            mLooked.setText("TA的粉丝");
            // This mode has no looked-list request, so that section is hidden and empty keeps its
            // "0".
            mLooked.setVisibility(View.GONE);
            mRecyclerViewLooked.setVisibility(View.GONE);
            getTaAttentionedData(mPageIndex);
        }
    }

    /**
     * 观看过的人的列表
     */
    private void getInterestedData() {
        // The signature is EncryptTool's MD5 of token followed by the formatted time, with
        // AppApi.SECRET_KEY; submittime carries the same time string that went into it.
        final String token = SharedPrefTool.getString(mContext, "personal", "token");
        String formatDate = DataTool.getYMDMS(System.currentTimeMillis());

        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("transid", AppApi.MY_LOOKED_DATA)
                .params("submittime", formatDate)
                .params("signature", EncryptTool.encryptMD5ToString(token + formatDate, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("观看过的人的列表(M055)- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String resCode = jsonObject.optString("respcode");
                            // A "000" reply with no rows leaves the looked list without an adapter
                            // while the scroll view is still shown.
                            if ("000".equals(resCode)) {
                                mNestedScrollView.setVisibility(View.VISIBLE);
                                AttentionAndFansBean attentionAndFansBean = JsonToObjectUtils.json2AttentionAndFansBean(response.body());
                                if (attentionAndFansBean != null) {
                                    interestData = attentionAndFansBean.getData();
                                    if (interestData != null && interestData.size() > 0) {
                                        mInterestedAdapter = new RecommendAttentionAdapter(mContext, interestData);
                                        mRecyclerViewLooked.setAdapter(mInterestedAdapter);
                                        // Looked-list clicks send the row's uid (the fans list
                                        // sends from_uid) and tag the request "interest", so the
                                        // follow callbacks update interestData and
                                        // mInterestedAdapter.
                                        mInterestedAdapter.setOnItemClickCallBack(new RecommendAttentionAdapter.OnItemClickCallBack() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                if (view.getId() == R.id.tv_attention_fans_attention_icon) {
                                                    L.e("关注");
                                                    final String follow = interestData.get(position).getIs_follow();
                                                    String uid = interestData.get(position).getUid();
                                                    // is_follow "0" leads to an unfollow request and "1"
                                                    // to a follow request; any other value sends
                                                    // nothing.
                                                    if ("0".equals(follow)) {
                                                        cancelAttention(position, "interest", uid);
                                                    } else if ("1".equals(follow)) {
                                                        creatAttention(position, "interest", uid);
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }
                            } else if ("411".equals(resCode)) {
                                // A 411 reply is handled as an empty looked list: the section is
                                // hidden and empty is recorded for the fans request's own 411
                                // handling.
                                empty = "1";
                                mLooked.setVisibility(View.GONE);
                                mRecyclerViewLooked.setVisibility(View.GONE);
                            } else {
                                // Any other code shows the server's resmsg through
                                // ErrorToastProxy.
                                String resMsg = jsonObject.optString("resmsg");
                                ErrorToastProxy.responseCodeError(mContext, resCode, resMsg);
                            }
                        } catch (JSONException e) {
                            L.e("获取数据失败" + e.getMessage());
                            // A body that is not valid JSON ends here with a generic data error
                            // toast.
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
                        // onFinish runs after success and after error alike, so the dialog is
                        // closed even when the request fails.
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * 我的全部粉丝
     *
     * @param pageIndex
     */
    private void getAttentionedData(final int pageIndex) {
        // The signature input starts with the page number. With int + String concatenation, page 2
        // gives "2" followed by token and time.
        final String token = SharedPrefTool.getString(mContext, "personal", "token");
        String formatDate = DataTool.getYMDMS(System.currentTimeMillis());

        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("page", pageIndex)
                .params("transid", AppApi.MY_ALL_FANS_DATA)
                .params("submittime", formatDate)
                .params("signature", EncryptTool.encryptMD5ToString(pageIndex + token + formatDate, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("我的粉丝的列表(M053)- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String resCode = jsonObject.optString("respcode");
                            if ("000".equals(resCode)) {
                                mNestedScrollView.setVisibility(View.VISIBLE);
                                mAllFans.setVisibility(View.VISIBLE);
                                mRecyclerViewFans.setVisibility(View.VISIBLE);
                                AttentionAndFansBean attentionAndFansBean = JsonToObjectUtils.json2AttentionAndFansBean(response.body());
                                if (attentionAndFansBean != null) {
                                    List<AttentionAndFansBean.DataBean> data = attentionAndFansBean.getData();
                                    if (data != null && data.size() > 0) {
                                        // Page 1 replaces the rows. That path also serves the
                                        // reload after a looked-list follow change resets
                                        // mPageIndex to 1. Later pages append.
                                        if (pageIndex == 1) {
                                            mDatas.clear();
                                            mDatas.addAll(data);
                                            setHomeDefaultData();
                                        } else {
                                            mDatas.addAll(data);
                                            setHomeMoreData();
                                        }
                                    }
                                }
                            } else if ("411".equals(resCode)) {
                                // A 411 sets the adapter's load status to 2 on any page, and on
                                // the first page it also hides content.
                                if (mAdapter != null) {
                                    mAdapter.changeLoadStatus(2);
                                }
                                if (mPageIndex == 1) {
                                    // The whole scroll view goes only if the looked request has
                                    // already answered 411 and set empty to "1"; otherwise only
                                    // the fans header and list are hidden.
                                    if ("1".equals(empty)) {
                                        mNestedScrollView.setVisibility(View.GONE);
                                    } else {
                                        mAllFans.setVisibility(View.GONE);
                                        mRecyclerViewFans.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                String resMsg = jsonObject.optString("resmsg");
                                // Other codes show resmsg and leave mPageIndex unchanged, so the
                                // same page is retried on the next scroll.
                                ErrorToastProxy.responseCodeError(mContext, resCode, resMsg);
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
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Cleared after success, 411, network error or bad JSON alike, so the next
                        // scroll to the bottom can send a request again.
                        isLoading = false;
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * TA的全部粉丝列表
     *
     * @param pageIndex
     */
    private void getTaAttentionedData(final int pageIndex) {
        final String token = SharedPrefTool.getString(mContext, "personal", "token");
        // The uid whose fans are listed comes from the intent. It is sent as a parameter but is
        // not part of the signature input, which is page, token and time, as in the signed-in
        // user's fans request.
        String mUid = getIntent().getStringExtra("uid");
        String formatDate = DataTool.getYMDMS(System.currentTimeMillis());

        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("uid", mUid)
                .params("page", pageIndex)
                .params("transid", AppApi.TA_ALL_FANS_DATA)
                .params("submittime", formatDate)
                .params("signature", EncryptTool.encryptMD5ToString(pageIndex + token + formatDate, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("他的粉丝的列表(M076)- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String resCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            // Same handling as getAttentionedData: "000" with rows goes to
                            // setHomeDefaultData for page 1 and to setHomeMoreData for later
                            // pages.
                            if ("000".equals(resCode)) {
                                mNestedScrollView.setVisibility(View.VISIBLE);
                                mAllFans.setVisibility(View.VISIBLE);
                                mRecyclerViewFans.setVisibility(View.VISIBLE);
                                AttentionAndFansBean attentionAndFansBean = JsonToObjectUtils.json2AttentionAndFansBean(response.body());
                                if (attentionAndFansBean != null) {
                                    List<AttentionAndFansBean.DataBean> data = attentionAndFansBean.getData();
                                    if (data != null && data.size() > 0) {
                                        if (pageIndex == 1) {
                                            mDatas.clear();
                                            mDatas.addAll(data);
                                            setHomeDefaultData();
                                        } else {
                                            mDatas.addAll(data);
                                            setHomeMoreData();
                                        }
                                    }
                                }
                            } else if ("411".equals(resCode)) {
                                if (mAdapter != null) {
                                    mAdapter.changeLoadStatus(2);
                                }
                                if (mPageIndex == 1) {
                                    // Nothing in this mode sets empty, so a 411 on the first page
                                    // hides only the fans header and list.
                                    if ("1".equals(empty)) {
                                        mNestedScrollView.setVisibility(View.GONE);
                                    } else {
                                        mAllFans.setVisibility(View.GONE);
                                        mRecyclerViewFans.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, resCode, resMsg);
                            }
                        } catch (JSONException e) {
                            // A parse failure here shows the data error toast without logging.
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
                        // As in getAttentionedData, this clears isLoading for every outcome so
                        // paging can go on.
                        isLoading = false;
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }


    /**
     * 加载初始化数据
     */
    private void setHomeDefaultData() {
        // The adapter and its click callback are built once, on the first page with rows; later
        // page-1 reloads reuse them.
        if (mAdapter == null) {
            mAdapter = new AttentionFansAdapter(mContext, mDatas);
            mAdapter.setOnItemClickCallBack(new AttentionFansAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position) {
                    if (view.getId() == R.id.tv_attention_fans_attention_icon) {
                        L.e("关注");
                        // Fans rows are identified by from_uid and tagged "attention", so the
                        // follow callbacks update mDatas and redraw only that row.
                        final String follow = mDatas.get(position).getIs_follow();
                        String uid = mDatas.get(position).getFrom_uid();
                        if ("0".equals(follow)) {
                            cancelAttention(position, "attention", uid);
                        } else if ("1".equals(follow)) {
                            creatAttention(position, "attention", uid);
                        }
                    }
                }
            });
            // Twenty rows or fewer set load status 2; more rows refresh the adapter with status
            // argument 0. For example, a first page of 15 rows gives status 2, while 25 rows give
            // a refresh.
            if (mDatas.size() <= 20) {
                mAdapter.changeLoadStatus(2);
            } else {
                mAdapter.refreshData(mDatas, 0);
            }
            mRecyclerViewFans.setAdapter(mAdapter);
        } else {
            if (mDatas.size() <= 20) {
                mAdapter.changeLoadStatus(2);
            } else {
                mAdapter.refreshData(mDatas, 0);
            }
        }
        // The page advances only after rows arrived, so the next scroll to the bottom asks for
        // page 2; isCanLoadMore is set true here.
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;
    }

    /**
     * Runs only for pages after the first. mPageIndex first passes 1 in setHomeDefaultData, which
     * also builds mAdapter, so mAdapter is set by the time this runs. The same 20-row test is
     * applied to the total rows collected: for example 20 + 20 = 40 rows leads to a refresh. The
     * page then advances.
     */
    private void setHomeMoreData() {
        if (mDatas.size() <= 20) {
            mAdapter.changeLoadStatus(2);
        } else {
            mAdapter.refreshData(mDatas, 0);
        }
        mPageIndex++;
        isLoading = false;
        // This refresh runs whichever branch was taken above, so the grown list always reaches the
        // adapter.
        mAdapter.refreshData(mDatas, 0);
    }

    /**
     * 取消关注
     *
     * @param position
     */
    private void cancelAttention(final int position, final String type, String toUid) {
        L.e("取消关注position -- " + position);
        // The signature input is the target uid, token and time concatenated in that order.
        String formatDate = DataTool.getYMDMS(System.currentTimeMillis());
        final String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.CANCEL_ATTENTION)
                .params("to_uid", toUid)
                .params("token", token)
                .params("submittime", formatDate)
                .params("signature", EncryptTool.encryptMD5ToString(toUid + token + formatDate, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("取消关注(M051)- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String resCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            // On success the row's is_follow is set to "1", so the next tap on it
                            // sends a follow request.
                            if ("000".equals(resCode)) {
                                if ("attention".equals(type)) {
                                    mDatas.get(position).setIs_follow("1");
                                    // The fans list redraws only the changed row.
                                    mAdapter.notifyItemChanged(position);
                                } else if ("interest".equals(type)) {
                                    interestData.get(position).setIs_follow("1");
                                    // The looked list redraws all rows, then fans are reloaded
                                    // from page 1.
                                    mInterestedAdapter.notifyDataSetChanged();
                                    // Resetting mPageIndex sends the reload through the page-1
                                    // path that clears mDatas; the progress dialog is not shown
                                    // for it.
                                    mPageIndex = 1;
                                    getAttentionedData(mPageIndex);
                                }
                                ToastUtil.show(mContext, "取消关注");
                            } else {
                                // A non-"000" code leaves is_follow unchanged and shows resmsg.
                                ErrorToastProxy.responseCodeError(mContext, resCode, resMsg);
                            }
                        } catch (Exception e) {
                            // Exception is caught here rather than only JSONException, so an error
                            // while updating the row also ends in the data error toast.
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // This request has no onFinish override, so it does not touch isLoading or
                        // the progress dialog.
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }
                });
    }


    /**
     * 创建关注
     *
     * @param position
     */
    private void creatAttention(final int position, final String type, String toUid) {
        L.e("创建关注position -- " + position);
        // Builds the same signed request as cancelAttention, with only the transid differing.
        String formatDate = DataTool.getYMDMS(System.currentTimeMillis());
        final String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.CREAT_ATTENTION)
                .params("to_uid", toUid)
                .params("token", token)
                .params("submittime", formatDate)
                .params("signature", EncryptTool.encryptMD5ToString(toUid + token + formatDate, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("创建关注(M050)- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String resCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            // Mirror of cancelAttention: success sets is_follow to "0", so the
                            // next tap sends an unfollow request, and both lists refresh in the
                            // same way.
                            if ("000".equals(resCode)) {
                                if ("attention".equals(type)) {
                                    mDatas.get(position).setIs_follow("0");
                                    mAdapter.notifyItemChanged(position);
                                } else if ("interest".equals(type)) {
                                    interestData.get(position).setIs_follow("0");
                                    mInterestedAdapter.notifyDataSetChanged();
                                    mPageIndex = 1;
                                    getAttentionedData(mPageIndex);
                                }
                                ToastUtil.show(mContext, "关注成功");
                                // Each successful follow also calls
                                // MyTextViewUtils.performAddScore with "3" and the "关注" label.
                                MyTextViewUtils.performAddScore(mContext, "3", "", "关注", "", "");
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, resCode, resMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network failures only show a toast; the row keeps its old is_follow
                        // value.
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page's resume to Umeng's MobclickAgent, paired with onPause below, so
        // analytics can time the page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
