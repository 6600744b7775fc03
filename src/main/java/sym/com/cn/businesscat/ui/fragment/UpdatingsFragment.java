/*
 * Shows one user's posts in a pull-to-refresh list that loads more pages when scrolled to the
 * bottom, and lets the reader like or unlike each post. initData shows a progress dialog and asks
 * for page 1. getUpdatingsData posts a signed request; when the response carries items, page 1
 * replaces mDatas through setHomeDefaultData and later pages are appended through setHomeMoreData,
 * and each of these advances mPageIndex. MyScrollListener starts the next page only while
 * isLoading is false and isCanLoadMore is true, so these two flags and mPageIndex form the paging
 * state shared by all callbacks. addLike and deleteLike change one item's like fields in place
 * after the server confirms, and onActivityResult removes the row whose position the details
 * screen sends back.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.InformationBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.activity.ShareDetailsActivity;
import sym.com.cn.businesscat.ui.adapter.InformationAdapter;
import sym.com.cn.businesscat.ui.adapter.UpdatingsAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * description ：动态Fragment
 */

public class UpdatingsFragment extends BaseFragment {

    /**
     * Returns false, so the base class sees the immersion bar as disabled for this fragment.
     */
    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    private Context mContext;
    private ImageView mIvEmpty;
    private TextView mTvEmpty;
    private LoadingDialogProxy mLoadingDialogProxy;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private BetterRecyclerView mRecyclerView;

    /**
     * Next page to request. It starts at 1, pull-to-refresh resets it to 1, and it is incremented
     * only after a non-empty page has been put into mDatas. Example: after pages 1 and 2 load, it
     * is 3.
     */
    private int mPageIndex = 1;
    private boolean isLoading; // 是否正在加载数据
    /**
     * Stays false until the first non-empty page arrives, so the scroll listener cannot page
     * before the list has an adapter; nothing in this class sets it back to false.
     */
    private boolean isCanLoadMore; // 底部条目显示加载更多或没有更多数据

    /**
     * Created on the first non-empty page and null until then, which is why onFinish and
     * onActivityResult check it before use.
     */
    private UpdatingsAdapter mAdapter = null;
    /**
     * The same instance is cleared and refilled, never reassigned; the positions used by the
     * click, like and removal code are indexes into it.
     */
    private List<InformationBean.DataBean.DataListBean> mDatas = new ArrayList(); // 数据集合


    /**
     * Puts the uid in the arguments Bundle; getUpdatingsData reads it back and sends no request
     * when it is null.
     */
    public static UpdatingsFragment newInstance(String uid) {
        UpdatingsFragment fragment = new UpdatingsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for the dialog, colors, requests and toasts used throughout the fragment.
        mContext = getContext();
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        View contentView = inflater.inflate(R.layout.fragment_updatings, container, false);
        mIvEmpty = (ImageView) contentView.findViewById(R.id.iv_updatings_empty_state);
        mTvEmpty = (TextView) contentView.findViewById(R.id.tv_updatings_empty_state);

        // 刷新布局
        mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) contentView.findViewById(R.id.swipe_refresh_updatings);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // Converts 0 dp and 40 dp to pixels for the spinner's start and end offsets; with scale
        // false the spinner travels from the top edge down to 40 dp.
        mSwipeRefreshLayout.setProgressViewOffset(false, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the success path clear mDatas and rebuild the list
                // instead of appending.
                mPageIndex = 1;
                getUpdatingsData(mPageIndex);
            }
        });

        // 初始化 RecyclerView
        mRecyclerView = (BetterRecyclerView) contentView.findViewById(R.id.recycler_view_updatings);
        // Default vertical orientation, one post per row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext); // 线性布局
        // 设置布局
        mRecyclerView.setLayoutManager(linearLayoutManager);

        return contentView;
    }


    @Override
    protected void initData() {
        mLoadingDialogProxy.showProgressDialog();
        // mPageIndex is still 1 on first load, so the response takes the replace path.
        getUpdatingsData(mPageIndex);
    }

    /**
     * description ：获取动态数据
     */
    private void getUpdatingsData(final int pageIndex) {
            // The stored login token from the "personal" preferences; this request sends it
            // without checking whether it is empty.
            String bindPhone = SharedPrefTool.getString(mContext, "personal", "token");
            // The same time string is both sent as submittime and folded into the signature, so
            // both must come from this one value.
            String time = DataTool.getYMDMS(System.currentTimeMillis());
            String uid = getArguments().getString("uid");
            if (null != uid) {

                // page is the requested pageIndex, and type and dynamic_type are fixed values.
                // signature is the MD5 helper applied to uid, page and time concatenated, keyed
                // with the app secret; example: uid "u1", page 2 and time T sign the string "u12"
                // followed by T.
                OkGo.<String>post(AppApi.SYM_SERVICE)
                        .params("uid", uid)
                        .params("token", bindPhone)
                        .params("page", pageIndex)
                        .params("type", 2)
                        .params("dynamic_type", 1)
                        .params("transid", AppApi.INFORMATION)
                        .params("submittime", time)
                        .params("signature", EncryptTool.encryptMD5ToString(uid+pageIndex+time, AppApi.SECRET_KEY))
                        .execute(new StringCallback() {

                            @Override
                            public void onSuccess(Response<String> response) {
                                L.e("动态(M658) - "+response.body());

                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    // optString yields an empty string for an absent key, so a
                                    // response without respcode falls to the generic error branch.
                                    String respcode = jsonObject.optString("respcode");
                                    String resmsg = jsonObject.optString("resmsg");
                                    // "000" is the success code; "411" and every other code are
                                    // handled in the branches below.
                                    if ("000".equals(respcode)) {
                                        InformationBean infoBean = JsonToObjectUtils.json2InformationBean(response.body());
                                        if (null != infoBean) {
                                            List<InformationBean.DataBean.DataListBean> dataList = infoBean.getData().getData_list();
                                            // A null or empty list leaves everything as it was:
                                            // mPageIndex does not advance and the empty-state
                                            // views keep their visibility.
                                            if (null != dataList && dataList.size() > 0) {
                                                mIvEmpty.setVisibility(View.GONE);
                                                mTvEmpty.setVisibility(View.GONE);
                                                // Uses pageIndex as captured when the request was
                                                // made, not mPageIndex, to choose between replacing
                                                // and appending.
                                                if (pageIndex == 1) {
                                                    mDatas.clear();
                                                    mDatas.addAll(dataList);
                                                    setHomeDefaultData();
                                                } else {
                                                    mDatas.addAll(dataList);
                                                    setHomeMoreData();
                                                }
                                            }
                                        }

                                    } else if ("411".equals(respcode)) {
                                        // Checks the current mPageIndex rather than the captured
                                        // pageIndex, so the empty-state image and text appear only
                                        // while mPageIndex is 1, that is before any page has
                                        // loaded or right after a refresh reset.
                                        if (mPageIndex==1) {
                                            mIvEmpty.setVisibility(View.VISIBLE);
                                            mTvEmpty.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        ErrorToastProxy.submitDataError(mContext, resmsg);
                                        // Clearing isLoading lets the next scroll to the bottom
                                        // try again.
                                        isLoading = false;
                                    }
                                } catch (JSONException e) {
                                    L.e("获取数据失败" + e.getMessage());
                                    // A body that is not valid JSON only shows a toast; list, page
                                    // and flags stay unchanged.
                                    ToastUtil.show(mContext, "获取数据失败");
                                }
                            }


                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                L.e(response.body());
                                ToastUtil.show(mContext, "网络异常，请检查网络");
                                // mPageIndex was not advanced, so the next scroll to the bottom
                                // retries the same page.
                                isLoading = false;
                            }

                            @Override
                            public void onFinish() {
                                // Runs after onSuccess or onError, so the dialog, footer and
                                // spinner are reset whatever the outcome.
                                super.onFinish();
                                if (null != mLoadingDialogProxy) {
                                    mLoadingDialogProxy.dismissProgressDialog();
                                }

                                // 隐藏底部加载提示
                                if (null != mAdapter) {
                                    // Applied after every response, success or failure, so the
                                    // loading footer set by the scroll listener does not outlive
                                    // its request.
                                    mAdapter.changeLoadStatus(2); // 1.正在加载，2.数据加载完毕
                                }

                                // Stops the pull-to-refresh spinner when the refresh request fails
                                // or returns no items, since setHomeDefaultData runs only on a
                                // non-empty page.
                                if (null != mSwipeRefreshLayout && mSwipeRefreshLayout.isRefreshing()) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        });


            }

    }


    /**
     * description ：第一次获取到条目数据
     */
    private void setHomeDefaultData() {

        // Stops the spinner as soon as the new page is in the list; onFinish performs the same
        // check later.
        if (null != mSwipeRefreshLayout && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // The first non-empty page builds the adapter, click handling and scroll listener once;
        // later page-1 results, such as refreshes, reuse the existing adapter.
        if (mAdapter == null) {
            mAdapter = new UpdatingsAdapter(mContext, mDatas);
            mAdapter.setOnItemClickCallBack(new InformationAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (view.getId()) {
                        case R.id.rl_updatings_like:
                            // is_like "1" is the liked state that addLike writes, so a tap on a
                            // liked post unlikes it; deleteLike writes "2", which sends the next
                            // tap to addLike.
                            if ("1".equals(mDatas.get(position).getIs_like())) {// 取消点赞
                                deleteLike(position);
                            } else { // 点赞
                                addLike(position);
                            }

                            break;
                        // Any other clicked view opens the details screen with the list position
                        // and the post's did; its result is read in onActivityResult from a
                        // "position" extra.
                        default:
                            Intent intent = new Intent(mContext, ShareDetailsActivity.class);
                            intent.putExtra("position", position);
                            intent.putExtra("shareId", mDatas.get(position).getDid());
                            startActivityForResult(intent, 200);
                            break;
                    }
                }
            });
            // Lists of 20 or fewer items get footer status 2; longer ones call refreshData with 0.
            // Example: a first page of 15 items gets status 2, while 25 items would go to
            // refreshData.
            if (mDatas.size() <= 20) {
                // 隐藏底部加载提示
                mAdapter.changeLoadStatus(2); // 1.正在加载，2.数据加载完毕
            } else {
                mAdapter.refreshData(mDatas, 0);
            }
            // The scroll listener is added only inside this first-creation branch, so one listener
            // serves every later page.
            mRecyclerView.setAdapter(mAdapter);
            // 滑动监听
            mRecyclerView.addOnScrollListener(new MyScrollListener());
        } else {
            if (mDatas.size() <= 20) {
                // 隐藏底部加载提示
                mAdapter.changeLoadStatus(2); // 1.正在加载，2.数据加载完毕
            } else {
                mAdapter.refreshData(mDatas, 0);
            }
        }

        // After a first or refreshed load this makes the next scroll request page 2.
        mPageIndex++;
        // isLoading is cleared here, in setHomeMoreData and after a failed request. After a 411 or
        // an empty page, automatic loading stays blocked until a refresh delivers items.
        isLoading = false;
        // From here on the scroll listener may start page loads.
        isCanLoadMore = true;
    }

    /**
     * description ：加载更多数据后刷新列表
     */
    private void setHomeMoreData() {
        // Same 20-item threshold as for the first page, but applied to the merged list; after two
        // 15-item pages mDatas holds 30, so this branch calls refreshData.
        if (mDatas.size() <= 20) {
            // 隐藏底部加载提示
            mAdapter.changeLoadStatus(2); // 1.正在加载，2.数据加载完毕
        } else {
            mAdapter.refreshData(mDatas, 0);
        }
        // The page just appended is consumed; the next scroll asks for the following one.
        mPageIndex++;
        isLoading = false;
        // Runs for every appended page whichever branch above was taken.
        mAdapter.refreshData(mDatas, 0);
    }


    /**
     * description ：监听是否滑动到底部，自动加载更多内容
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) is false when the list cannot move further down, meaning the
            // bottom is in view.
            boolean isVisibBottom = !recyclerView.canScrollVertically(1);
            // Checked only when scrolling comes to rest at the bottom, so a fling that stops
            // mid-list starts nothing.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isVisibBottom) {
                if (!isLoading && isCanLoadMore) { // 判断是否正在加载数据以及是否有更多数据可获取
                    // A running pull-to-refresh is already requesting page 1, so no page load is
                    // started alongside it.
                    if (!mSwipeRefreshLayout.isRefreshing()) {
                        getUpdatingsData(mPageIndex); // 请求更多数据
                        // Set right after the request is queued, which blocks further scroll loads
                        // until a callback clears the flag.
                        isLoading = true;
                        // 显示底部加载提示
                        mAdapter.changeLoadStatus(1); // 1.正在加载，2.数据加载完毕
                    }
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a position extra removes a row; -1 is the default meaning no
        // position came back. requestCode is not checked.
        if (resultCode==Activity.RESULT_OK) {
            int position = data.getIntExtra("position", -1);
            if (position!=-1) {
                // 更新Adapter
                if (null != mAdapter) {
                    // Removes by index, so the position must still match mDatas as it was when the
                    // details screen opened.
                    mDatas.remove(position); //移除数据
                    mAdapter.notifyItemRemoved(position); //刷新被删除的地方
                    // Example: removing index 2 from 6 items leaves 5, so rows 2 to 4 are rebound
                    // to their new positions; removing the last item leaves position equal to the
                    // size and skips this.
                    if (position != mDatas.size()) {// 如果移除的是最后一个，忽略
                        mAdapter.notifyItemRangeChanged(position, (mDatas.size() - position));//刷新被删除数据，以及其后面的数据
                    }
                }
            }
        }



    }

    /**
     * description ：点赞
     */
    private void addLike(final int position) {

        // The token gates the request: when it is empty the user is sent to login instead and
        // nothing is posted.
        final String bindPhone = SharedPrefTool.getString(mContext, "personal", "token");

        if (!bindPhone.isEmpty()) {

            String time = DataTool.getYMDMS(System.currentTimeMillis());

            // The success callback updates this same item object through the captured reference.
            final InformationBean.DataBean.DataListBean dataListBean = mDatas.get(position);
            String did = dataListBean.getDid(); // did

            // 动态id
            if (null == did) {
                // A null did is sent as an empty parameter.
                did = "";
            }
            final String finalDid = did;

            // Signed over token and time only, unlike the list request which signs uid, page and
            // time; did is not part of this signature.
            OkGo.<String>post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.CREAT_LIKE)
                    .params("token", bindPhone)
                    .params("did", did) // 动态id
                    .params("submittime", time)
                    .params("signature", EncryptTool.encryptMD5ToString(bindPhone+time, AppApi.SECRET_KEY))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // getString throws JSONException when respcode is absent, which
                                // leads to the data-error toast below.
                                String respcode = jsonObject.getString("respcode");
                                L.e(respcode);

                                if ("000".equals(respcode)) { // 点赞成功
                                    // A missing or empty count is taken as 0, so the first like
                                    // shows 1; a non-numeric count is logged and left as it is,
                                    // while is_like is still set.
                                    String likeStr = dataListBean.getLike_num();
                                    if (null == likeStr || likeStr.isEmpty()) {
                                        likeStr = "0";
                                    }

                                    try {
                                        int likeInt = Integer.parseInt(likeStr);
                                        likeInt = likeInt + 1;
                                        L.e("likeInt -- " + likeInt);
                                        dataListBean.setLike_num(likeInt + "");
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }

                                    dataListBean.setIs_like("1");
                                    // Rebinds only this row so it shows the new count and liked
                                    // state.
                                    mAdapter.notifyItemChanged(position);
                                    ToastUtil.show(mContext, "点赞成功");

                                    // Passes "5" and this post's did to the shared scoring helper;
                                    // unlikes make no matching call.
                                    MyTextViewUtils.performAddScore(mContext, "5", finalDid, "点赞日记", "", "");

                                } else {
                                    String resmsg = jsonObject.optString("resmsg");
                                    // 响应非正常的响应码
                                    ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                ErrorToastProxy.obtainDataError(mContext, "");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // On a network error the item keeps its old count and state; only a
                            // toast is shown.
                            ErrorToastProxy.obtainNetError(mContext, "");
                        }
                    });
        } else {
            LoginHelper loginHelper = new LoginHelper();
            loginHelper.login(getActivity(), "");
        }
    }


    /**
     * description ：取消点赞
     */
    private void deleteLike(final int position) {

        // Same token gate as addLike: an empty token opens login instead of posting.
        final String bindPhone = SharedPrefTool.getString(mContext, "personal", "token");

        if (!bindPhone.isEmpty()) {

            String time = DataTool.getYMDMS(System.currentTimeMillis());

            final InformationBean.DataBean.DataListBean dataListBean = mDatas.get(position);
            String did = dataListBean.getDid(); // did
            // 动态id
            if (null == did) {
                did = "";
            }

            // Same request shape and signature as addLike; only the transaction id differs.
            OkGo.<String>post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.DELETE_LIKE)
                    .params("token", bindPhone)
                    .params("did", did) // 动态id
                    .params("submittime", time)
                    .params("signature", EncryptTool.encryptMD5ToString(bindPhone+time, AppApi.SECRET_KEY))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // A missing respcode throws here and ends in the data-error toast,
                                // as in addLike.
                                String respcode = jsonObject.getString("respcode");
                                L.e(respcode);

                                if ("000".equals(respcode)) { // 取消成功
                                    String likeStr = dataListBean.getLike_num();
                                    if (null == likeStr || likeStr.isEmpty()) {
                                        likeStr = "0";
                                    }

                                    try {
                                        int likeInt = Integer.parseInt(likeStr);
                                        // The count never goes below zero: 0 stays 0 and 3 becomes
                                        // 2.
                                        if (likeInt>0) {
                                            likeInt = likeInt - 1;
                                        }
                                        dataListBean.setLike_num(likeInt+"");
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }

                                    // "2" is the not-liked state, so the next tap on this row
                                    // calls addLike.
                                    dataListBean.setIs_like("2");
                                    mAdapter.notifyItemChanged(position);
                                    ToastUtil.show(mContext, "取消成功");

                                } else {
                                    String resmsg = jsonObject.optString("resmsg");
                                    // 响应非正常的响应码
                                    ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                ErrorToastProxy.obtainDataError(mContext, "");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // The item is left unchanged when the request fails to reach the
                            // server.
                            ErrorToastProxy.obtainNetError(mContext, "");
                        }
                    });
        } else {
            LoginHelper loginHelper = new LoginHelper();
            loginHelper.login(getActivity(), "");
        }
    }

}
