/*
 * Shows a paged list of recommended users fetched by signed POST requests, loads the next page
 * when the list is scrolled to the bottom, and lets a signed-in user follow or unfollow an entry.
 * onCreate binds the views, sizes the status bar spacer and calls initView, which sets up the list
 * and requests page 1. The request callback creates the adapter for the first page and appends to
 * it for later pages. mPage, isLoading and isCanLoadMore are shared between that callback and
 * MyScrollListener and decide whether another request may start. Item clicks pass a login check
 * before followOrUnFollow sends the follow or unfollow request and refreshes that row.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.TeacherRecommendationListBean;
import sym.com.cn.businesscat.ui.adapter.TeacherRecommendationAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.UserInfoUtils;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

public class TeacherRecommendationActivity extends BaseActivity {
    @BindView(R.id.ivTeacherRecomClean)
    ImageView ivTeacherRecomClean;
    @BindView(R.id.tvTeacherRecomToolbarTitle)
    TextView tvTeacherRecomToolbarTitle;
    @BindView(R.id.rlTeacherRecomToolbar)
    RelativeLayout rlTeacherRecomToolbar;
    @BindView(R.id.rvTeacherRecomList)
    RecyclerView rvTeacherRecomList;
    @BindView(R.id.iv_collect_empty_state)
    ImageView ivCollectEmptyState;
    @BindView(R.id.tv_collect_empty_state)
    TextView tvCollectEmptyState;
    @BindView(R.id.ll_collect_empty_state)
    LinearLayout llCollectEmptyState;
    private Context mContext;
    /**
     * Next page to request. It starts at 1 and advances only after a page with at least one item
     * arrives, so a page that failed is asked for again. The success callback also reads it to
     * choose between creating the adapter and appending to it.
     */
    private int mPage = 1;
    private boolean isLoading;//如果正在加载 则不再去加载
    /**
     * Starts false, so scrolling cannot start a request until the first page has returned data. It
     * is set false for good once the server reports that there is no more data.
     */
    private boolean isCanLoadMore;//是否可以继续去加载更多
    /*数据*/
    private TeacherRecommendationAdapter mAdapter;//列表适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_recommendation);

        // Must run after setContentView so the annotated fields can find their views; until then
        // those fields are null.
        ButterKnife.bind(this);
        mContext = this;

        initStatusBar();
        initView();
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        View statusBar = findViewById(R.id.status_bar);
        // On notch screens the spacer takes its height from the second element of the notch size
        // array, otherwise from the status bar height. Both branches replace the layout params
        // with RelativeLayout params, which fits a spacer whose parent is a RelativeLayout.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            statusBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            //动态修改状态栏高度
            statusBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        // 使用沉浸式状态栏
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * 初始化UI
     */
    private void initView() {
        // Null when the launching intent has no "title" extra; it is passed on together with an
        // empty fallback string.
        String title = getIntent().getStringExtra("title");
        MyTextViewUtils.setCommonText(tvTeacherRecomToolbarTitle,title,"");

        tvCollectEmptyState.setText("暂无数据");

        /*点击事件*/
        ivTeacherRecomClean.setOnClickListener(new View.OnClickListener() {//返回按钮
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                TeacherRecommendationActivity.this.finish();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvTeacherRecomList.setLayoutManager(layoutManager);
        rvTeacherRecomList.addOnScrollListener(new MyScrollListener());
        // The first request uses mPage (1). isLoading is not set here, but isCanLoadMore is still
        // false, so the scroll listener cannot start a second request while this one is pending.
        getRecommendationData(mPage);
    }

    /**
     * 请求数据
     */
    private void getRecommendationData(final int page) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String nowTime = DataTool.getYMDMS(System.currentTimeMillis());
        // The MD5 signature with the secret key covers the timestamp, the type value "12" and the
        // transaction id. The same nowTime and "12" are sent as submittime and type, so the
        // signature input and the params must change together.
        String signature = EncryptTool.encryptMD5ToString(nowTime + "12" + AppApi.HOMEPAGE_NEW_RELATED, AppApi.SECRET_KEY);
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.HOMEPAGE_NEW_RELATED)
                .params("type", "12")
                .params("token", token)    //登录用户信息
                .params("page", page)
                .params("submittime", nowTime)
                .params("signature", signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("名师推荐m404 " + response.body());
                        try {
                            JSONObject jo = new JSONObject(response.body());
                            String respCode = jo.optString("respcode");
                            String respMsg = jo.optString("resmsg");
                            // Only "000" carries list data; "411" means no more data; any other
                            // code shows an error toast and lets the page be asked for again.
                            if ("000".equals(respCode)) {
                                TeacherRecommendationListBean recommendationListBean = JsonToObjectUtils.json2TeacherRecommendationListBean(response.body());
                                if (recommendationListBean!=null){
                                    List<TeacherRecommendationListBean.DataBean> datalist = recommendationListBean.getData();
                                    if (datalist != null && datalist.size() > 0) {
                                        llCollectEmptyState.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(llCollectEmptyState, View.GONE);
                                        rvTeacherRecomList.setVisibility(View.VISIBLE);
                                        VdsAgent.onSetViewVisibility(rvTeacherRecomList, View.VISIBLE);
                                        // Checks the field, not the page argument. The two are
                                        // equal here because mPage changes only in this callback,
                                        // after the data has arrived.
                                        if (mPage == 1) {
                                            // A new adapter is created only for the first page,
                                            // and only that adapter gets the click callback. Later
                                            // pages go through addMoreData, so existing rows keep
                                            // their positions.
                                            mAdapter = new TeacherRecommendationAdapter(mContext, datalist);
                                            rvTeacherRecomList.setAdapter(mAdapter);

                                            mAdapter.setOnItemClickCallBack(new TeacherRecommendationAdapter.OnItemClickCallBack() {
                                                @Override
                                                public void onItemClick(View v, final int position) {
                                                    //点击关注/已经关注或者头像 需要先判断是否是登录用户
                                                    new LoginHelper().isLoginDefault(TeacherRecommendationActivity.this, new LoginHelper.LoginCallback() {
                                                        @Override
                                                        public void loginResultCallback() {//已经登录
                                                            followOrUnFollow(position);
                                                        }
                                                    });
                                                }
                                            });
                                        } else {
                                            mAdapter.addMoreData(datalist);
                                        }
                                        // For example, once page 1 succeeds mPage becomes 2, and
                                        // the next stop at the bottom of the list requests page 2.
                                        mPage++;//当前请求数据成功,页码数加1
                                        isLoading = false;//允许再次加载
                                        isCanLoadMore = true;
                                        mAdapter.changeLoadStatus(0);//隐藏加载状态
                                    }
                                }
                            }else if ("411".equals(respCode)){
                                if (mAdapter!=null){
                                    mAdapter.changeLoadStatus(2);//没有更多了
                                }
                                //如果是mPage==1 即第一次请求数据，就显示空状态图
                                if (mPage==1){
                                    llCollectEmptyState.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(llCollectEmptyState, View.VISIBLE);
                                    rvTeacherRecomList.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(rvTeacherRecomList, View.GONE);
                                }
                                // Setting both flags this way blocks the scroll listener for the
                                // rest of this screen's life.
                                isLoading = true;//不再加载
                                isCanLoadMore = false;
                            } else {
                                // Clearing isLoading while leaving isCanLoadMore as it is lets the
                                // next scroll to the bottom retry the same mPage. On page 1
                                // isCanLoadMore is still false, so scrolling cannot retry there.
                                isLoading = false;
                                if (mAdapter != null) mAdapter.changeLoadStatus(0);
                                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            isLoading = false;
                            if (mAdapter != null) mAdapter.changeLoadStatus(0);
                            ErrorToastProxy.submitDataError(mContext, "获取列表数据失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure resets the same state as an error response code, so
                        // the page can be retried by scrolling.
                        ErrorToastProxy.submitNetError(mContext, "获取列表数据失败");
                        isLoading = false;
                        if (mAdapter != null) mAdapter.changeLoadStatus(0);
                    }
                });
    }

    /**
     * 关注或者取消关注
     */
    private void followOrUnFollow(final int position){
        // Reads the row from the adapter's current data, so the clicked position must still point
        // at the same item when the click arrives.
        TeacherRecommendationListBean.DataBean info = mAdapter.getData().get(position);
        final String toUId = String.valueOf(info.getUser_id());//要关注or取消关注的uId
        // An is_like of "1" means the user is already followed, so the request unfollows; any
        // other value, null included, means follow. For example, "0" gives isDoLike true, sends
        // CREAT_ATTENTION, and on success sets is_like to "1".
        final boolean isDoLike = !"1".equals(info.getIs_like());//是否是关注or取消关注
        //1:取消关注  非1:关注
        String token = UserInfoUtils.getPersonalToken(mContext);
        // Unlike the list request, the timestamp here is raw milliseconds, the signature covers
        // target id + token + timestamp, and the post goes to the base service URL without
        // CURRENT_SERVER_VERSION.
        String nowTime = String.valueOf(System.currentTimeMillis());
        String signature = EncryptTool.encryptMD5ToString(toUId + token + nowTime, AppApi.SECRET_KEY);
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", isDoLike ? AppApi.CREAT_ATTENTION : AppApi.CANCEL_ATTENTION)
                .params("to_uid", toUId)
                .params("token", token)
                .params("submittime", nowTime)
                .params("signature", signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("关注or取消关注" + response.body());
                        try {
                            JSONObject jo = new JSONObject(response.body());
                            String respCode = jo.optString("respcode");
                            String respMsg = jo.optString("resmsg");
                            if ("000".equals(respCode)) {
                                String zan = isDoLike ? "1" : "0";//改过的关注状态
                                // Changes the item object in place and then notifies with the
                                // "ATTENTION" payload, so the adapter can rebind only that row's
                                // follow state.
                                info.setIs_like(zan);
                                mAdapter.notifyItemChanged(position, "ATTENTION");
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "操作失败");
                        }
                    }
                });
    }

    /**
     * Asks for the next page when scrolling stops with the list unable to scroll any further down.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            boolean isBottom = !recyclerView.canScrollVertically(1);  //如可以向下（参数为1时）则返回true，反之，返回false
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom) {//如果停止滚动并且滑到了底部
                //去请求更多数据 如果正在加载 则不再去加载
                if (!isLoading && isCanLoadMore) {
                    getRecommendationData(mPage);
                    // Set right after the request is queued so that further stops at the bottom do
                    // not start duplicate requests; the response callbacks clear it. mAdapter is
                    // non-null here because isCanLoadMore only becomes true after the adapter
                    // exists.
                    isLoading = true;
                    //修改状态为正在加载
                    mAdapter.changeLoadStatus(1);
                }
            }
        }
    }
}
