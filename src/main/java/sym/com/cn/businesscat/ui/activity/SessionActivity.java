/*
 * Shows one session screen: a banner image, a title, a subtitle and a paged list of goods fetched
 * by a signed POST request. onCreate binds the views through ButterKnife, sizes the status bar
 * placeholder and calls initView. initView sets up the list and requests page 1. MyScrollListener
 * asks for the next page when the list comes to rest at its bottom. The response handler and the
 * listener share mPageIndex, isLoading and isCanLoadMore, which together keep one load running at
 * a time and stop loading once the server reports no more data.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.HomeSessionDataBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.ui.adapter.SessionAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;

/**
 * 新专场
 */

public class SessionActivity extends BaseActivity {

    @BindView(R.id.iv_session_bg)
    ImageView ivSessionBg;
    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.iv_toolbar_session_left)
    ImageView ivToolbarSessionLeft;
    @BindView(R.id.tv_toolbar_session_title)
    TextView tvToolbarSessionTitle;
    @BindView(R.id.tv_toolbar_session_subtitle)
    TextView tvToolbarSessionSubtitle;
    @BindView(R.id.rv_session)
    BetterRecyclerView mRvSession;
    @BindView(R.id.iv_session_title_bg)
    ImageView ivSessionTitleBg;
    private Context mContext;
    /**
     * Next page to request; starts at 1 and rises only when a page returns items, so after a full
     * page 1 it is 2 and the next scroll requests page 2.
     */
    private int mPageIndex = 1;
    // 是否正在加载、是否可以加载更多
    private boolean isLoading;
    /**
     * Stays false until the first non-empty page arrives and is never set false again, so
     * scrolling before then requests nothing.
     */
    private boolean isCanLoadMore;
    /**
     * Backing list handed to the adapter when page 1 arrives; later pages go through addMoreData.
     */
    private ArrayList<HomeSessionDataBean.DataBean.ContentBean> goodsList;
    private SessionAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session);

        // 依赖注入
        ButterKnife.bind(this);

        mContext = this;

        initStatusBar();
        initView();
    }

    private void initStatusBar() {
        //判断有无刘海屏
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            // The placeholder height comes from the notch size here, and from the status bar
            // height otherwise.
            mStatusBar.setLayoutParams(params);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            mStatusBar.setLayoutParams(params);
        }
        mImmersionBar
                .statusBarDarkFont(true)
                .init();
    }

    private void initView() {

        // 返回按钮
        ivToolbarSessionLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 初始化列表
        goodsList = new ArrayList<>();
        mRvSession.setLayoutManager(new LinearLayoutManager(mContext));
        mRvSession.addOnScrollListener(new MyScrollListener());

        getSessionListData(mPageIndex);
    }

    /**
     * 获取专场数据
     */
    private void getSessionListData(final int pageIndex) {
        // The same timestamp string is sent as submittime and signed together with "5" and the
        // transid, so any change to these params must match the signature input.
        String timeMillisToShangHai = DataTool.getYMDMS(System.currentTimeMillis());
        PostRequest<String> params = OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.HOMEPAGE_NEW_RELATED, new boolean[0])
                .params("type", "5", new boolean[0])
                .params("page", pageIndex, new boolean[0])
                .params("act_id", getIntent().getIntExtra("act_id", 0), new boolean[0])
                .params("submittime", timeMillisToShangHai, new boolean[0])
                .params("signature", EncryptTool.encryptMD5ToString(timeMillisToShangHai +
                        "5" + AppApi.HOMEPAGE_NEW_RELATED, AppApi.SECRET_KEY), new boolean[0]);
        params.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("专场列表m404:" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respcode = jsonObject.optString("respcode");
                    String resmsg = jsonObject.optString("resmsg");
                    // "000" is success, "411" is the no-more-data reply and any other code is
                    // shown as an error toast.
                    if ("000".equals(respcode)) {
                        HomeSessionDataBean sessionDataBean = JsonToObjectUtils.json2HomeSessionDataBean(response.body());
                        if (sessionDataBean != null) {
                            HomeSessionDataBean.DataBean data = sessionDataBean.getData();
                            if (data != null) {
                                // 专场背景图
                                try {
                                    // A failure to start the image load is caught so the title and
                                    // list are still filled in.
                                    GlideApp.with(mContext)
                                            .load(data.getAndroid_banner_img())
                                            .into(ivSessionBg);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // 专场标题
                                String actTitle = data.getTitle();
                                if (actTitle != null && !actTitle.isEmpty()) {
                                    tvToolbarSessionTitle.setText(actTitle);
                                    ivSessionTitleBg.setVisibility(View.VISIBLE);
                                }
                                // 专场副标题
                                MyTextViewUtils.setCommonText(tvToolbarSessionSubtitle, data.getOther_title(), "");
                                List<HomeSessionDataBean.DataBean.ContentBean> contentList = data.getContent();
                                // An empty or missing content list changes no flags and creates no
                                // adapter, so an empty page 1 leaves the list blank and scrolling
                                // inert.
                                if (contentList != null && contentList.size() > 0) {
                                    isCanLoadMore = true;
                                    isLoading = false;
                                    ++mPageIndex;
                                    // pageIndex = 1 表示刷新数据，不为1表示加载更多数据
                                    if (pageIndex == 1) {
                                        goodsList.clear();
                                        goodsList.addAll(contentList);
                                        mAdapter = new SessionAdapter(mContext, goodsList);
                                        mRvSession.setAdapter(mAdapter);
                                    } else {
                                        // mAdapter exists here because a page above 1 is requested
                                        // only after isCanLoadMore was set, which happens only
                                        // after page 1 built the adapter.
                                        mAdapter.addMoreData(contentList);
                                    }
                                    mAdapter.changeLoadStatus(0);
                                }
                            }
                        }
                    } else if ("411".equals(respcode)) {
                        // 加载更多数据无数据返回的提示
                        if (mAdapter != null) {
                            // isLoading is left true, so the scroll listener sends no more
                            // requests after this reply.
                            mAdapter.changeLoadStatus(2);
                        }
                    } else {
                        isLoading = false;
                        if (mAdapter != null) mAdapter.changeLoadStatus(0);
                        ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON clears isLoading and is reported as a data
                    // error.
                    e.printStackTrace();
                    isLoading = false;
                    if (mAdapter != null) mAdapter.changeLoadStatus(0);
                    ErrorToastProxy.submitDataError(mContext, "");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed load-more clears isLoading, so a later scroll to the end retries.
                ErrorToastProxy.submitNetError(mContext, "");
                isLoading = false;
                if (mAdapter != null) mAdapter.changeLoadStatus(0);
            }
        });
    }

    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) false means the list cannot move further down, that is, its
            // end is shown.
            boolean isLastRow = !recyclerView.canScrollVertically(1);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isLastRow) {
                // 判断是否还要加载更多操作
                if (!isLoading && isCanLoadMore) {
                    // 上拉显示正在加载更多数据的提示
                    getSessionListData(mPageIndex);
                    // isLoading is set right after the request is queued; each callback except the
                    // "411" reply clears it.
                    isLoading = true;
                    // mAdapter is non-null here because isCanLoadMore is true only once page 1
                    // built the adapter.
                    mAdapter.changeLoadStatus(1);
                }
            }
        }
    }
}
