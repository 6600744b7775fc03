/*
 * Shows a paged list of craft items fetched by POST, with pull-to-refresh, load-more paging, an
 * optional keyword search bar and follow or unfollow of each item's author. newInstance stores the
 * type and two display flags in arguments; onCreate reads them before initView builds the views,
 * and initData shows the loading dialog and asks for page 1. Every load goes through getCraftData,
 * which reads and advances the shared page counter, fills the list that the adapter also holds,
 * and rebuilds the set of followed author ids. A sticky EventBus event switches the row style and
 * restores the scroll position that the scroll listener recorded.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.DelegateCraftMultiEntity;
import sym.com.cn.businesscat.bean.LearnCraftBean;
import sym.com.cn.businesscat.customview.CustomLoadMoreViewWithMargin;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.ui.adapter.CraftSearchResultAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;
import sym.com.cn.businesscat.utils.UserInfoUtils;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

public class LearnCraftListChildFragment extends BaseFragment {

    private View mFragmentView;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvCraft;
    private View mEmptyView, mErrorView;
    private Context mContext;
    /**
     * Same list instance handed to the adapter in initAdapter, so it is only changed in place with
     * clear and addAll; click positions index straight into it.
     */
    private List<DelegateCraftMultiEntity> mCraftMultiEntities = new ArrayList<>();
    /**
     * Number of the next page to request; set back to 1 by search and refresh, and advanced only
     * after a successful non-empty page.
     */
    private int mPageIndex = 1;
    private CraftSearchResultAdapter mCraftAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private RelativeLayout mContentContainer, mRlEdtContainer;
    private EditText mEtKeyword;
    private ImageView mIvSearch;
    /**
     * List type from the arguments; 0 and -1 both leave men_type out of the request, and -1 also
     * makes the fragment ignore style change events.
     */
    private int mSearchType = 0;
    private String mKeyword = "";
    /**
     * First visible row, stored when scrolling changes state and restored after a style switch.
     */
    private int mFirstVisiblePos = 0;
    private LoadingDialogProxy mLoadingDialogProxy;
    private boolean mIsShowSearch, mIsShowBottomMargin;
    /**
     * User ids the current user follows, built from is_follow on loaded items and changed by
     * follow or unfollow; it is passed to the adapter after each change.
     */
    private List<String> mFollowUserIds = new ArrayList<>();


    /**
     * Argument keys written here must match the ones read in onCreate; missing keys fall back to
     * type 0 and both flags false.
     */
    public static LearnCraftListChildFragment newInstance(int type, boolean isShowSearch, boolean isShowBottomMargin) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("showSearch", isShowSearch);
        args.putBoolean("showBottomMargin", isShowBottomMargin);
        LearnCraftListChildFragment fragment = new LearnCraftListChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSearchType = bundle.getInt("type", 0);
            mIsShowSearch = bundle.getBoolean("showSearch", false);
            mIsShowBottomMargin = bundle.getBoolean("showBottomMargin", false);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Context and loading dialog are created first because initAdapter, initSwipeRefresh and
        // the click handlers below all use them.
        mContext = getContext();
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        mFragmentView = inflater.inflate(R.layout.fragment_recipe_child, container, false);
        initEmptyAndErrorView();
        mContentContainer = mFragmentView.findViewById(R.id.rootContainerRecipeChildFrag);
        mRlEdtContainer = mFragmentView.findViewById(R.id.rlEdtContainer);
        mEtKeyword = mFragmentView.findViewById(R.id.etSearchRecipe);
        mIvSearch = mFragmentView.findViewById(R.id.ivSearchIcon);
        mSwipeRefreshLayout = mFragmentView.findViewById(R.id.swipeRefreshRecipeChildFrag);
        mRvCraft = mFragmentView.findViewById(R.id.rvRecipeChildFrag);

        mLinearLayoutManager = new LinearLayoutManager(mContext);
        // Needs mContentContainer, mRvCraft and mLinearLayoutManager already assigned above, since
        // it sets the background, layout manager and adapter.
        initAdapter();
        initSwipeRefresh();
        mRvCraft.addOnScrollListener(new MyOnScrollListener());

        if (mIsShowBottomMargin) {
            // Swaps the load-more footer only when a bottom margin was asked for; otherwise the
            // adapter's default footer stays.
            mCraftAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreViewWithMargin());
        }

        if (mIsShowSearch) mRlEdtContainer.setVisibility(View.VISIBLE);
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guard against fast repeated taps, keyed by the view id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Trimmed keyword is kept for all later pages; an empty keyword is still sent,
                    // as the keyword parameter.
                    mKeyword = mEtKeyword.getText().toString().trim();
                    // Resetting to page 1 makes the answer replace the list instead of being
                    // appended.
                    mPageIndex = 1;
                    mLoadingDialogProxy.showProgressDialog();
                    getCraftData();
                    SoftKeyboardTool.hideSoftInput(mContext, mEtKeyword);
                }
            }
        });
        return mFragmentView;
    }

    private void initEmptyAndErrorView() {
        mEmptyView = mFragmentView.findViewById(R.id.emptyViewRecipeChildFrag);
        ImageView ivEmpty = mEmptyView.findViewById(R.id.iv_empty_view_without_data);
        ivEmpty.setImageResource(R.drawable.placeholder_without_course_data);
        TextView tv = mEmptyView.findViewById(R.id.tv_description_empty_view_without_data);
        tv.setText("暂无数据");

        mErrorView = mFragmentView.findViewById(R.id.errorViewRecipeChildFrag);
        View tvReload = mErrorView.findViewById(R.id.tv_reload_network_error);
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Retries with the current page number; the error view is shown only when page
                    // 1 fails, so this normally reloads page 1, without the loading dialog.
                    getCraftData();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Dialog is dismissed in onFinish of the request, whether it succeeded or failed.
        mLoadingDialogProxy.showProgressDialog();
        getCraftData();
    }

    /**
     * 为 RecyclerView 添加适配器
     */
    private void initAdapter() {
        mContentContainer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_recipe_list_style2_bg));
        mRvCraft.setLayoutManager(mLinearLayoutManager);
        mCraftAdapter = new CraftSearchResultAdapter(mContext, mCraftMultiEntities);
        mCraftAdapter.setStyle(CraftSearchResultAdapter.STYLE_1);
        mRvCraft.setAdapter(mCraftAdapter);

        // Load more fires through the listener below, which requests the page in mPageIndex and
        // appends it.
        mCraftAdapter.getLoadMoreModule().isAutoLoadMore();
        mCraftAdapter.getLoadMoreModule().isEnableLoadMoreIfNotFullPage();
        mCraftAdapter.setFooterViewAsFlow(true);
        mCraftAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getCraftData();
            }
        });

        mCraftAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    // Item is taken by adapter position from the shared list, which is the same
                    // list the adapter shows.
                    DelegateCraftMultiEntity craftMultiEntity = mCraftMultiEntities.get(position);
                    Intent intent;
                    switch (view.getId()) {
                        case R.id.rlItemContainerCraftStyle1Item: //列表样式1时
                        case R.id.rlItemContainerCraftStyle2Item: //列表样式2时
                            int goodID = craftMultiEntity.getGoods_id();
                            intent = new Intent(mContext, ProductDetailActivity.class);
                            // Product id is sent as a string, together with a flag marking it as a
                            // small-B product.
                            intent.putExtra("product_Id", String.valueOf(goodID));
                            intent.putExtra("isSmallBProduct", true);
                            startActivity(intent);
                            break;
                        case R.id.viewTeacherHomePageCraftStle1: //列表样式1时
                        case R.id.viewTeacherHomePageCraftStle2: //列表样式2时
                            intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid", String.valueOf(craftMultiEntity.getUser_id()));
                            startActivity(intent);
                            break;
                        case R.id.tvTeacherAttentionCraftStle1: //列表样式1时
                        case R.id.tvTeacherAttentionCraftStle2: //列表样式2时
                            // Follow or unfollow runs from the login callback, so the request is
                            // sent only through LoginHelper's check.
                            new LoginHelper().isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                                @Override
                                public void loginResultCallback() {
                                    followOrUnFollow(position);
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * 初始化 SwipeRefreshLayout
     */
    private void initSwipeRefresh() {
        //设置背景颜色和渐变颜色
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        //显示圆圈的padding  顶部的距离为 80.单位:dp。
        int start = 0, end = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        // Spinner is scaled and travels from the top edge (0) down to the 80 dp offset.
        mSwipeRefreshLayout.setProgressViewOffset(true, start, end);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load more is turned off during a refresh so a page append cannot run at the same
                // time; onFinish turns it back on.
                mCraftAdapter.getLoadMoreModule().setEnableLoadMore(false);
                mPageIndex = 1;
                getCraftData();
            }
        });
    }

    /**
     * 获取列表数据
     */
    private void getCraftData() {
        // Formatted time is sent as submittime and also goes into the signature, so both use the
        // same value.
        String time = DataTool.getYMDMS(System.currentTimeMillis());
        String token = UserInfoUtils.getPersonalToken(mContext);
        String transId = AppApi.CREAT_ATTENTION;

        PostRequest request = OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", transId)
                .params("type", 8)
                .params("token", token)
                .params("submittime", time)
                .params("signature", EncryptTool.encryptMD5ToString(time + 8 + transId, AppApi.SECRET_KEY))
                .params("keyword", mKeyword)
                .params("page", mPageIndex);
        // men_type is added only for a real category; types 0 and -1 send no category filter.
        if (mSearchType != 0 && mSearchType != -1) request.params("men_type", mSearchType);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("搜索类型" + mSearchType + "页数" + mPageIndex + "列表" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    String resMsg = jsonObject.optString("resmsg");
                    // Only respcode "000" counts as success; any other code goes to
                    // doWithoutCraftData with the server's code and message.
                    if ("000".equals(respCode)) {
                        LearnCraftBean searchResultEntity = JsonToObjectUtils.json2LearnCraftBean(response.body());
                        if (searchResultEntity != null) {
                            List<DelegateCraftMultiEntity> craftMultiEntities = searchResultEntity.getData();
                            if (!DataTool.isEmpty(craftMultiEntities)) {
                                // Followed ids are rebuilt from scratch on page 1 but kept across
                                // later pages, so they grow as pages append.
                                if (mPageIndex == 1) {
                                    mFollowUserIds.clear();
                                }
                                for (int i = 0, size = craftMultiEntities.size(); i < size; i++) {
                                    DelegateCraftMultiEntity craftMultiEntity = craftMultiEntities.get(i);
                                    if (craftMultiEntity != null) {
                                        String isFollow = craftMultiEntity.getIs_follow();
                                        String userId = String.valueOf(craftMultiEntity.getUser_id());
                                        // Adds each followed author only once; for example, if
                                        // user 5 is followed on both page 1 and page 2, the id
                                        // list still holds "5" just once.
                                        if ("1".equals(isFollow) && !mFollowUserIds.contains(userId)) {
                                            mFollowUserIds.add(userId);
                                        }
                                    }
                                }
                                mCraftAdapter.setFollowUserIds(mFollowUserIds);
                                // Page 1 replaces the list, shows the list area, hides the empty
                                // and error views and scrolls back to the top; later pages append
                                // and end the load-more spinner.
                                if (mPageIndex == 1) {
                                    mCraftMultiEntities.clear();
                                    mCraftMultiEntities.addAll(craftMultiEntities);
                                    mCraftAdapter.notifyDataSetChanged();
                                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                    mEmptyView.setVisibility(View.GONE);
                                    mErrorView.setVisibility(View.GONE);
                                    mRvCraft.scrollToPosition(0);
                                } else {
                                    mCraftMultiEntities.addAll(craftMultiEntities);
                                    mCraftAdapter.notifyDataSetChanged();
                                    mCraftAdapter.getLoadMoreModule().loadMoreComplete();
                                }
                                // Page counter moves on only here, so a failed or empty page is
                                // asked for again on the next load.
                                mPageIndex++;
                            } else {
                                // An empty data list or a missing bean passes empty code and
                                // message, which takes the toast and load-fail path, not the "411"
                                // empty-view path.
                                doWithoutCraftData("", "");
                            }
                        } else {
                            doWithoutCraftData("", "");
                        }
                    } else {
                        doWithoutCraftData(respCode, resMsg);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is handled like an empty answer.
                    e.printStackTrace();
                    doWithoutCraftData("", "");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Failure on the first page replaces the list with the error view and its reload
                // button; a failure on a later page only marks the load-more footer as failed.
                if (mPageIndex == 1) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                } else {
                    mCraftAdapter.getLoadMoreModule().loadMoreFail();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error: closes the dialog, stops the refresh spinner and
                // turns load more back on.
                if (mLoadingDialogProxy != null) mLoadingDialogProxy.dismissProgressDialog();
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                mCraftAdapter.getLoadMoreModule().setEnableLoadMore(true);
            }
        });
    }

    /**
     * Decides what to show when a page brings no items: respcode "411" means no data, shown as the
     * empty view on page 1 and as the end of the list on later pages; any other code shows an
     * error toast and marks load more as failed, leaving the page counter unchanged so it can be
     * tried again.
     */
    private void doWithoutCraftData(String respCode, String resMsg) {
        if (mPageIndex == 1) {
            if ("411".equals(respCode)) {
                mSwipeRefreshLayout.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                mCraftAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            if ("411".equals(respCode)) {
                mCraftAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                mCraftAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    /**
     * 关注老师 或 取消关注老师
     */
    private void followOrUnFollow(int position) {
        DelegateCraftMultiEntity delegateCraftMultiEntity = mCraftMultiEntities.get(position);
        String userId = String.valueOf(delegateCraftMultiEntity.getUser_id());
        // Toggle is based on the local followed-id list: an author not in it is followed, one
        // already in it is unfollowed.
        boolean isDoFollow = !mFollowUserIds.contains(userId);
        String token = UserInfoUtils.getPersonalToken(mContext);
        // Here submittime is raw milliseconds as text, and the signature is the keyed MD5 of the
        // target user id, token and that time joined in order.
        String submitTime = String.valueOf(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", isDoFollow ? AppApi.CREAT_ATTENTION : AppApi.CANCEL_ATTENTION)
                .params("to_uid", userId)
                .params("token", token)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(userId + token + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("关注or取消关注" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String msg = jsonObject.optString("resmsg");
                            if ("000".equals(respCode)) {
                                JsonToObjectUtils.json2FollowBean(response.body());
                                String operationSuccessTips = isDoFollow ? "1" : "0";
                                // Local item and id list are changed only after a "000" answer, so
                                // on failure the button keeps its old state.
                                delegateCraftMultiEntity.setIs_follow(operationSuccessTips);
                                if (isDoFollow) {
                                    mFollowUserIds.add(userId);
                                } else {
                                    mFollowUserIds.remove(userId);
                                }
                                mCraftAdapter.setFollowUserIds(mFollowUserIds);
                                // Full redraw so every row by the same author shows the new state,
                                // not only the row that was tapped.
                                mCraftAdapter.notifyDataSetChanged();
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "操作失败");
                        }
                    }
                });
    }

    @Override
    protected void registEventBus() {
        // Registration is guarded so repeated calls do not register twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void unRegistEventBus() {
        // Unregistration is guarded the same way.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky subscription, so the last style event posted before registration is delivered as soon
     * as the fragment registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onListStyleChange(BaseEvents.IntEvent intEvent) {
        L.e("message:" + intEvent.getMessage());
        // Fragments of type -1 keep their style; for the others, message 1 selects STYLE_1 and 2
        // selects STYLE_2, and any other value leaves the style as it is but still redraws.
        if (mSearchType != -1) {
            switch (intEvent.getMessage()) {
                case 1:
                    mCraftAdapter.setStyle(CraftSearchResultAdapter.STYLE_1);
                    break;
                case 2:
                    mCraftAdapter.setStyle(CraftSearchResultAdapter.STYLE_2);
                    break;
            }
            mCraftAdapter.notifyDataSetChanged();
            // Row heights change with the style, so the recorded first visible row is scrolled
            // back into view.
            mLinearLayoutManager.scrollToPosition(mFirstVisiblePos);
        }
    }

    /**
     * Records the first visible row each time the scroll state changes, for use by
     * onListStyleChange.
     */
    class MyOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Position is read only when the layout manager is linear, which holds for the one set
            // in initAdapter.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) layoutManager);
                linearLayoutManager.findLastVisibleItemPosition();
                mFirstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition();
            }
        }
    }
}
