/*
 * Shows the signed-in user's brand reviews as a paged list, with pull-to-refresh and loading of
 * more rows on reaching the bottom. initView inflates the layout and binds the views, and initData
 * shows a loading dialog and asks for page 1. getBrandReviewData then posts a signed request, and
 * its reply either replaces or extends mDatas through setHomeDefaultData or setHomeMoreData.
 * mPageIndex, isLoading and isCanLoadMore are shared by the refresh listener, the scroll listener
 * and the request callbacks, and together they decide which page is asked for next and whether a
 * request may start. A 411 reply ends paging, and for page 1 it also shows the empty-state view.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.BrandReviewBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.adapter.BrandReviewAdpater;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * 我的 - 我的品牌 - 点评
 */
public class BrandReviewFragment extends BaseFragment {


    private Context mContext;
    private FragmentActivity mActivity;
    /**
     * Root view of the inflated layout; the private initView looks up every child view through it,
     * so it must be set before that method runs.
     */
    private View inflate;
    private LoadingDialogProxy mLoadingDialogProxy;

    private BetterRecyclerView mRecyclerView;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private BrandReviewAdpater mAdapter;
    /**
     * Backing list handed to the adapter when it is created; page 1 clears and refills it and
     * later pages append to it, so its size is the total loaded across all pages.
     */
    private List<BrandReviewBean.DataBean.DataListBean> mDatas = new ArrayList<>();

    private ImageView mLlEmptyStateImg;

    private TextView mEmptyStateTitle;
    private TextView mEmptyStateLookLook;
    /**
     * Container of the empty-state image, title and button; shown after a 411 for page 1 and
     * hidden whenever a page returns rows.
     */
    private LinearLayout mLlEmptyStateLook;

    //是否正在加载
    private boolean isLoading ;
    //是否可以加载更多
    private boolean isCanLoadMore ;
    //下拉刷新默认请求第一页.上拉加载时变成第二页
    private int mPageIndex = 1;


    /**
     * Stores the title under the "title" argument key before the fragment is attached.
     */
    public static BrandReviewFragment newInstance(String title) {
        BrandReviewFragment wordFragment = new BrandReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        wordFragment.setArguments(bundle);
        return wordFragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before the private initView is called, because that method finds every view
        // through this field.
        inflate = inflater.inflate(R.layout.activity_brand_review, container, false);
        mContext = getContext();
        mActivity = getActivity();
        // 加载动画
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        initView();
        return inflate;
    }

    private void initView() {

        mEmptyStateLookLook = inflate.findViewById(R.id.empty_state_look_look);
        // The empty-state button opens PersonalHostAct with intentType 1 and currentPosition 0 as
        // extras.
        mEmptyStateLookLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, PersonalHostAct.class);
                intent.putExtra("intentType",1);
                intent.putExtra("currentPosition",0);
                mContext.startActivity(intent);

            }
        });

        mLlEmptyStateLook = inflate.findViewById(R.id.ll_empty_state_look);

        mEmptyStateTitle = inflate.findViewById(R.id.empty_state_title);
        mEmptyStateTitle.setText("您还没有点评过品牌");

        mLlEmptyStateImg = inflate.findViewById(R.id.empty_state_img);
        mLlEmptyStateImg.setImageResource(R.drawable.placeholder_without_im_msg_data);

        mSwipeRefreshLayout = inflate.findViewById(R.id.swipe_refresh_brand_review_activity);
        //设置下拉刷新进度条背景色
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        //设置进度动画的颜色
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark);

        // The offsets are converted from dp to whole pixels by truncating the float; with a
        // density of 2.0 the start is 0 px and the end is 40 × 2 = 80 px.
        int progressViewStart = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
        int progressViewEnd = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        //设置整个下拉刷新动画的起始点和终点       ( 多少距离开始出现,加载对话框加载到的位置)
        mSwipeRefreshLayout.setProgressViewOffset(false, progressViewStart, progressViewEnd);

        //刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset to 1 so the response is handled as a first page, which replaces the list
                // instead of appending to it. Skipped while a later page is still loading.
                if (isLoading) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                mPageIndex = 1;
                getBrandReviewData(mPageIndex);
            }
        });

        //recyclerView绑定
        mRecyclerView = inflate.findViewById(R.id.recycler_view_brand_review_activity);
        //设置布局管理器
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        // Only the layout manager is set here; the adapter and the load-more scroll listener are
        // attached by setHomeDefaultData once the first page has rows.
        mRecyclerView.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        // The blocking dialog is shown only for this first load, and onFinish in the request
        // callback dismisses it whatever the outcome.
        mLoadingDialogProxy.showProgressDialog();
        getBrandReviewData(mPageIndex);
    }

    /**
     * 获取我的品牌 - 点评
     * @param page
     */
    private void getBrandReviewData( final int page) {
        // Token and submittime are read fresh on each call, so the signature is built from the
        // same values that are sent with this request.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature is an MD5, with the secret key, of token, page and submittime joined as
        // strings; for page 2 the input is the token, then "2", then the time. The transid selects
        // the review endpoint on the shared service URL.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token",token)
                .params("page", page)
                .params("version", 1)
                .params("transid",AppApi.MY_BRAND_REVIEW)  // M659 接口的id
                .params("submittime",submittime)
                .params("signature", EncryptTool.encryptMD5ToString(token +page+ submittime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("我的品牌点评(M659) - " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Only respcode is read at this point; the full body is parsed into a
                            // bean only when it is "000".
                            String respcode = jsonObject.optString("respcode");
                            if ("000".equals(respcode)) {
                                BrandReviewBean brandReviewBean = JsonToObjectUtils.json2BrandReviewBean(response.body());
                                if (brandReviewBean != null) {
                                    List<BrandReviewBean.DataBean.DataListBean> data_list = brandReviewBean.getData().getData_list();
                                    // A successful reply with an empty or null list leaves the
                                    // list as it is and only ends the footer's loading state.
                                    if (data_list != null && data_list.size() > 0) {
                                        mLlEmptyStateLook.setVisibility(View.GONE);
                                        // page is the value captured when the request was sent,
                                        // not the current mPageIndex, so a reply is treated as a
                                        // first or a later page according to what was asked for.
                                        if (page == 1) {
                                            mDatas.clear();
                                            mDatas.addAll(data_list);
                                            setHomeDefaultData();
                                        } else {
                                            mDatas.addAll(data_list);
                                            setHomeMoreData();
                                        }
                                    } else if (mAdapter != null) {
                                        mAdapter.changeLoadStatus(2);
                                    }
                                }
                            } else if ("411".equals(respcode)) {

                                // A 411 for page 1 (first load or pull refresh) means there is no
                                // data at all: the list is emptied and the empty state shown.
                                if (page == 1) {
                                    mDatas.clear();
                                    mLlEmptyStateLook.setVisibility(View.VISIBLE);
                                }
                                if (mAdapter != null) {
                                    // Status 2 marks the footer as fully loaded, and after a
                                    // load-more gets 411 the scroll listener makes no more requests.
                                    mAdapter.changeLoadStatus(2);
                                }
                                isCanLoadMore = false;
                                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                            }
                            else {
                                // Any other respcode shows the server's resmsg through the error
                                // toast; the list and the page index are left as they are.
                                ErrorToastProxy.responseCodeError(mContext, respcode, jsonObject.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            L.e("获取数据失败"+ e.getMessage());
                            // A body that is not valid JSON shows a generic data error and leaves
                            // mDatas untouched.
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        // A network failure only shows a toast; clearing isLoading and the spinner
                        // is left to onFinish, which OkGo calls after both success and error.
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                        // Reset here rather than in each branch, so a failed or rejected load-more
                        // does not block the scroll listener permanently.
                        isLoading = false;
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });

    }

    /**
     *我的品牌 - 点评  - 第一页及下拉刷新
     */
    private void setHomeDefaultData() {
        // Stops the pull-to-refresh spinner as soon as new first-page rows are in, ahead of
        // onFinish.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mAdapter == null) {
            // Created only once, and the scroll listener is added in the same branch, so it is
            // registered a single time however many refreshes follow.
            mAdapter = new BrandReviewAdpater(mActivity, mContext, mDatas);
            // The footer state is chosen from the total row count: with 15 rows, 15 <= 20 gives
            // status 2, while with 25 rows the adapter is given the list again through refreshData
            // with 0.
            if (mDatas.size() <= 20) {
                mAdapter.changeLoadStatus(2);//加载完毕
            } else {
                mAdapter.refreshData(mDatas, 0);
            }
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.addOnScrollListener(new MyScrollListener());
        } else {
            if (mDatas.size() <= 20) {
                mAdapter.changeLoadStatus(2);
            } else {
                mAdapter.refreshData(mDatas, 0);
            }
        }
        // After page 1 the next load-more asks for page 2; isCanLoadMore is turned on here so the
        // scroll listener may request it.
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;
    }


    /**
     * 我的品牌 - 点评  - 上拉加载
     */
    private void setHomeMoreData() {
        // Called only for page > 1, which the scroll listener can request only after
        // setHomeDefaultData has created mAdapter. The check uses the running total, so page 1
        // with 20 rows plus page 2 with 5 rows gives 25 and goes to refreshData.
        if (mDatas.size() <= 20) {
            mAdapter.changeLoadStatus(2);//加载完毕
        } else {
            mAdapter.refreshData(mDatas, 0);
        }
        // The page advances only when rows arrived; isCanLoadMore keeps whatever value it had.
        mPageIndex++;
        isLoading = false;
    }

    /**
     * recyclerview  上拉加载监听
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Nothing happens during scrolling itself; loading is considered only once the scroll
            // settles.
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            boolean canScrollVertically = recyclerView.canScrollVertically(1);//竖直方向是否还能滑动
            // A new page is requested only when scrolling has stopped at the very bottom, no
            // request is pending, no 411 has ended paging and no pull refresh is running, so the
            // two kinds of load do not overlap.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !canScrollVertically && !isLoading && isCanLoadMore && !mSwipeRefreshLayout.isRefreshing()) {
                getBrandReviewData(mPageIndex);
                // Set right after the asynchronous call, so the flag is in place before any reply
                // arrives and blocks repeat triggers until onFinish clears it.
                isLoading = true;
                //在底部显示正在加载
                mAdapter.changeLoadStatus(1);
            }
        }


    }
    @Override
    public void onResume() {
        super.onResume();
        // Reports the fragment's resume to Umeng analytics, paired with the call in onPause.
        MobclickAgent.onResume(mContext);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }


}
