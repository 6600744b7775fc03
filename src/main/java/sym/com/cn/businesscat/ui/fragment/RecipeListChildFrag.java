/*
 * Shows a paged, pull-to-refresh recipe list loaded by signed POST requests, optionally filtered
 * by a typed keyword and by a numeric type from the arguments. Initial load, search, swipe
 * refresh, load-more, reload and a refresh event all feed getRecipeData, whose callbacks use
 * mPageIndex to choose between replacing and appending rows and among the list, empty and error
 * views. Followed author ids are kept in a list shared with the adapter and toggled by a second
 * request after a login check. Sticky events swap between a one-column list and a two-column grid,
 * restoring the position the scroll listener saved.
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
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
import sym.com.cn.businesscat.bean.DelegateRecipeMultiEntity;
import sym.com.cn.businesscat.bean.RecipeListBean;
import sym.com.cn.businesscat.customview.CustomLoadMoreViewWithMargin;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.activity.RecipeDetailsAct;
import sym.com.cn.businesscat.ui.adapter.RecipeSearchResultAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.RudenessScreenHelper;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;
import sym.com.cn.businesscat.utils.UserInfoUtils;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

public class RecipeListChildFrag extends BaseFragment {

    private static final String TAG = "RecipeListChildFrag";
    private View mFragmentView;

    private Context mContext;
    private LoadingDialogProxy mLoadingDialogProxy;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvRecipe;
    private LinearLayoutManager mLinearLayoutManager;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    /**
     * Backing list handed to the adapter. It is replaced in place on page 1 and appended to
     * through the adapter on later pages, so the adapter and click handlers always index the same
     * rows.
     */
    private List<DelegateRecipeMultiEntity> mRecipeMultiEntities = new ArrayList<>();
    private RecipeSearchResultAdapter mRecipeAdapter;
    /**
     * Each user id appears at most once, because additions check contains or only happen when the
     * id is absent. The same list instance is handed to the adapter through setFollowUserIds.
     */
    private List<String> mFollowUserIds = new ArrayList<>();//关注用户的集合（集合里的用户id不可以进行关注操作）
    private int mCurrentStyle = 1;//当前菜谱列表的样式
    /**
     * Next page to request, starting at 1. It is reset to 1 before a fresh load and incremented
     * only after a page with data arrives, so an empty or failed response leaves it unchanged for
     * a retry. Page 1 also decides whether to replace or append rows and how failures are shown.
     */
    private int mPageIndex = 1;
    private View mEmptyView;
    private View mErrorView;
    /**
     * First visible adapter position, saved whenever the scroll state changes. It is used to
     * scroll back to the same row after the layout manager is swapped.
     */
    private int mFirstVisiblePos = 0;
    private boolean mIsShowSearch;//是否显示搜索功能
    private EditText mEtKeyword;
    private String mKeyword = "";
    /**
     * The value -1 also marks the instance that ignores style-change events and is the only one
     * reloaded by the refresh_community message.
     */
    private int mSearchType = 0;//搜索类型，0和-1时不按类型筛选
    private boolean mIsShowBottomMargin;//是否从参数中获取是否显示底部margin，如果是就修改加载更多的布局为有底部margin的
    private RelativeLayout mContentContainer;
    private RelativeLayout mRlEdtContainer;
    private ImageView mIvSearch;

    /**
     * Stores the three settings in the argument bundle so onCreate can read them back, including
     * when the system recreates the fragment.
     */
    public static RecipeListChildFrag newInstance(int type, boolean isShowSearch, boolean isShowBottomMargin) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("showSearch", isShowSearch);
        args.putBoolean("showBottomMargin", isShowBottomMargin);
        RecipeListChildFrag fragment = new RecipeListChildFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults stay in place: type 0 (no filter), the search box hidden
        // and the standard load-more footer.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSearchType = arguments.getInt("type", 0);
            mIsShowSearch = arguments.getBoolean("showSearch", false);
            mIsShowBottomMargin = arguments.getBoolean("showBottomMargin", false);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);

        mFragmentView = inflater.inflate(R.layout.fragment_recipe_child, container, false);
        // This must run after inflation because it looks its views up inside mFragmentView.
        initEmptyAndErrorView();
        mContentContainer = mFragmentView.findViewById(R.id.rootContainerRecipeChildFrag);
        mRlEdtContainer = mFragmentView.findViewById(R.id.rlEdtContainer);
        mEtKeyword = mFragmentView.findViewById(R.id.etSearchRecipe);
        mIvSearch = mFragmentView.findViewById(R.id.ivSearchIcon);
        mSwipeRefreshLayout = mFragmentView.findViewById(R.id.swipeRefreshRecipeChildFrag);
        mRvRecipe = mFragmentView.findViewById(R.id.rvRecipeChildFrag);

        // Both managers live for the fragment's lifetime. initAdapter starts with the two-column
        // grid, and onListStyleChange swaps between the two.
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // initAdapter reads mContentContainer, mRvRecipe and the grid manager, so it has to follow
        // the lookups above. The footer change below needs the adapter that initAdapter creates.
        initAdapter();
        initSwipeRefresh();
        mRvRecipe.addOnScrollListener(new MyOnScrollListener());
        // Replaces the load-more footer with the bottom-margin variant, but only when the caller
        // asked for it.
        if (mIsShowBottomMargin) {
            mRecipeAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreViewWithMargin());
        }
        if (mIsShowSearch) {
            mRlEdtContainer.setVisibility(View.VISIBLE);
        }

        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId()))
                    return;
                // A new search restarts from page 1 with the trimmed text; an empty box sends an
                // empty keyword.
                mKeyword = mEtKeyword.getText().toString().trim();
                mPageIndex = 1;
                mLoadingDialogProxy.showProgressDialog();
                getRecipeData();
                SoftKeyboardTool.hideSoftInput(mContext, mEtKeyword);
            }
        });

        return mFragmentView;
    }

    @Override
    protected void initData() {
        // Loads page 1 behind the blocking progress dialog, which the request's onFinish
        // dismisses.
        mLoadingDialogProxy.showProgressDialog();
        getRecipeData();
    }

    private void initAdapter() {
        // The list starts in the two-column style: grid background, 1012pt width, grid manager and
        // STYLE_2. This matches the message 2 branch of onListStyleChange.
        mContentContainer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_recipe_list_style2_bg));
        mRvRecipe.getLayoutParams().width = (int) RudenessScreenHelper.pt2px(mContext, 1012);
        mRvRecipe.setLayoutManager(mStaggeredGridLayoutManager);
        mRecipeAdapter = new RecipeSearchResultAdapter(mRecipeMultiEntities);
        mRecipeAdapter.setStyle(RecipeSearchResultAdapter.STYLE_2);
        mRvRecipe.setAdapter(mRecipeAdapter);
        mRecipeAdapter.getLoadMoreModule().isAutoLoadMore();
        mRecipeAdapter.getLoadMoreModule().isEnableLoadMoreIfNotFullPage();
        mRecipeAdapter.setFooterViewAsFlow(true);
        // Load-more requests whatever page mPageIndex holds, which the previous successful load
        // already advanced.
        mRecipeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getRecipeData();
            }
        });
        mRecipeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (ButtonUtils.isFastDoubleClick(view.getId()))
                    return;

                // The row is looked up by the clicked position; both the details branch and the
                // follow branch act on it.
                int a_id = mRecipeMultiEntities.get(position).getA_id();
                Intent intent;
                switch (view.getId()) {
                    // Tapping the item container of either style opens the details screen with the
                    // row's a_id as recipeId.
                    case R.id.rlItemContainerRecipeStyle1Item1://recyclerview1的item1
                    case R.id.rlItemContainerRecipeStyle12tem1:
                        intent = new Intent(mContext, RecipeDetailsAct.class);
                        intent.putExtra("recipeId", a_id);
                        startActivity(intent);
                        break;
                    case R.id.tvFollowRecipeStyle1Item1://关注或取消关注
                    case R.id.tvFollowRecipeStyle2Item1:
                        // followOrUnFollow runs from the LoginHelper callback, using the position
                        // captured at click time.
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
        });

    }

    private void initSwipeRefresh() {
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // The spinner starts scaled and travels from 0dp to 80dp below the top; both values are
        // converted to pixels.
        mSwipeRefreshLayout.setProgressViewOffset(true
                , (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics())
                , (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off during the refresh and switched back on in the request's
                // onFinish.
                mRecipeAdapter.getLoadMoreModule().setEnableLoadMore(false);
                mPageIndex = 1;
                getRecipeData();
            }
        });
    }

    private void getRecipeData() {
        // The signature is computed by EncryptTool over the submit time, the literal "1" that is
        // also sent as type, and transid, keyed with AppApi.SECRET_KEY.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = UserInfoUtils.getPersonalToken(mContext);
        String transid = AppApi.RECIPE_RELATED;
        String signature = EncryptTool.encryptMD5ToString(submitTime + "1" + transid, AppApi.SECRET_KEY);
        PostRequest<String> params = OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", transid)
                .params("type", 1)
                .params("token", token)
                .params("submittime", submitTime)
                .params("signature", signature)
                .params("keywork", mKeyword)
                .params("page", mPageIndex);
        // Any other type value is sent as men_type; for example, 3 adds men_type=3.
        if (mSearchType != 0 && mSearchType != -1) {//0和-1时不加这个参数，查询全部
            params.params("men_type", mSearchType);
        }
        // onSuccess or onError runs first, then onFinish, which dismisses the dialog, stops the
        // spinner and re-enables load-more after either outcome.
        params.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("搜索类型" + mSearchType + "页数" + mPageIndex + "类菜谱列表" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String resCode = jsonObject.optString("respcode");
                    String resMsg = jsonObject.optString("resmsg");
                    // Only respcode "000" is treated as data. Any other code goes to
                    // doWithoutRecipeData together with the server's code and message.
                    if ("000".equals(resCode)) {
                        RecipeListBean bean = JsonToObjectUtils.json2RecipeListBean(response.body());
                        if (bean != null) {
                            List<DelegateRecipeMultiEntity> data = bean.getData();
                            // An empty data list, a null bean or a parse error is passed on with
                            // an empty code and message. It is therefore handled as a generic
                            // failure, not as the "411" no-data case.
                            if (!DataTool.isEmpty(data)) {
                                if (mPageIndex == 1) {
                                    // Page 1 clears the followed set before scanning, so follows
                                    // from an earlier result set do not carry over.
                                    mFollowUserIds.clear();
                                }
                                int size = data.size();
                                for (int i = 0; i < size; i++) {
                                    DelegateRecipeMultiEntity delegateRecipeMultiEntity = data.get(i);
                                    if (delegateRecipeMultiEntity != null) {
                                        String is_like = delegateRecipeMultiEntity.getIs_like();
                                        String u_id = String.valueOf(delegateRecipeMultiEntity.getUser_id());
                                        // Example: rows from users 7, 7 and 9 with is_like "1",
                                        // "1" and "0" leave the set as ["7"].
                                        if ("1".equals(is_like) && !mFollowUserIds.contains(u_id)) {//是关注的状态
                                            mFollowUserIds.add(u_id);
                                        }
                                    }
                                }
                                mRecipeAdapter.setFollowUserIds(mFollowUserIds);

                                // Page 1 replaces all rows, shows the list, hides the empty and
                                // error views and jumps to the top. Later pages append through the
                                // adapter and close the load-more state.
                                if (mPageIndex == 1) {
                                    mRecipeMultiEntities.clear();
                                    mRecipeMultiEntities.addAll(data);
                                    mRecipeAdapter.notifyDataSetChanged();
                                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                    mEmptyView.setVisibility(View.GONE);
                                    mErrorView.setVisibility(View.GONE);
                                    mRvRecipe.scrollToPosition(0);
                                } else {
                                    mRecipeAdapter.addData(data);
                                    mRecipeAdapter.getLoadMoreModule().loadMoreComplete();
                                }
                                // This is the only place the page advances; after page 2 loads,
                                // the next load-more asks for page 3.
                                mPageIndex++;
                            } else {
                                doWithoutRecipeData("", "");
                            }
                        } else {
                            doWithoutRecipeData("", "");
                        }
                    } else {
                        doWithoutRecipeData(resCode, resMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    doWithoutRecipeData("", "");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure on page 1 swaps the list for the error view. On later pages
                // only the footer shows the failure, and the loaded rows stay.
                if (mPageIndex == 1) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                } else {
                    mRecipeAdapter.getLoadMoreModule().loadMoreFail();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mLoadingDialogProxy != null) {
                    mLoadingDialogProxy.dismissProgressDialog();
                }
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                mRecipeAdapter.getLoadMoreModule().setEnableLoadMore(true);
            }
        });
    }

    /**
     * Handles every outcome without rows. Code "411" shows the empty view on page 1 and ends
     * load-more on later pages. Any other code, including the empty code used for parse errors and
     * empty lists, shows a toast through ErrorToastProxy and marks load-more failed.
     */
    private void doWithoutRecipeData(String resCode, String resMsg) {
        if (mPageIndex == 1) {
            if ("411".equals(resCode)) {
                mSwipeRefreshLayout.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                // On page 1 with a code other than "411", the list, empty and error views keep
                // whatever visibility they already had.
                ErrorToastProxy.responseCodeError(mContext, resCode, resMsg);
                mRecipeAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            if ("411".equals(resCode)) {//无更多数据
                mRecipeAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                ErrorToastProxy.responseCodeError(mContext, resCode, resMsg);
                mRecipeAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    private void initEmptyAndErrorView() {
        mEmptyView = mFragmentView.findViewById(R.id.emptyViewRecipeChildFrag);
        ImageView ivEmpty = mEmptyView.findViewById(R.id.iv_empty_view_without_data);
        // The empty view gets its placeholder image and fixed text once, at view creation.
        ivEmpty.setImageResource(R.drawable.placeholder_without_course_data);
        TextView tvDescription = mEmptyView.findViewById(R.id.tv_description_empty_view_without_data);
        tvDescription.setText("暂无数据");
        mErrorView = mFragmentView.findViewById(R.id.errorViewRecipeChildFrag);
        View tvReload = mErrorView.findViewById(R.id.tv_reload_network_error);
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId()))
                    return;
                // Reload retries with the current mPageIndex and keyword, without the progress
                // dialog. The error view only appears after a page 1 failure, which leaves the
                // page at 1.
                getRecipeData();
            }
        });
    }

    private void followOrUnFollow(final int position) {
        final DelegateRecipeMultiEntity delegateRecipeMultiEntity = mRecipeMultiEntities.get(position);
        final String u_id = String.valueOf(delegateRecipeMultiEntity.getUser_id());
        final boolean isFollow = !mFollowUserIds.contains(u_id);//是否关注当前用户，不在关注的用户集合内，就是关注该用户
        String token = UserInfoUtils.getPersonalToken(mContext);
        // Unlike getRecipeData, the submit time here is raw epoch milliseconds, and the signature
        // covers u_id, token and that time.
        String submitTime = String.valueOf(System.currentTimeMillis());
        String signature = EncryptTool.encryptMD5ToString(u_id + token + submitTime, AppApi.SECRET_KEY);
        // Posts to AppApi.SYM_SERVICE without the version suffix and picks the create or cancel
        // transid from isFollow.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", isFollow ? AppApi.CREAT_ATTENTION : AppApi.CANCEL_ATTENTION)
                .params("to_uid", u_id)
                .params("token", token)
                .params("submittime", submitTime)
                .params("signature", signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("关注or取消关注" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String resCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            if ("000".equals(resCode)) {
                                JsonToObjectUtils.json2FollowBean(response.body());
                                // On success the row, the followed set and the adapter are updated
                                // locally without reloading the list. For example, following user
                                // 9 sets is_like to "1" and adds "9", and unfollowing sets "0" and
                                // removes it.
                                String is_like = isFollow ? "1" : "0";
                                delegateRecipeMultiEntity.setIs_like(is_like);//设置关注或取消关注
                                if (isFollow) {
                                    mFollowUserIds.add(u_id);
                                } else {
                                    mFollowUserIds.remove(u_id);
                                }
                                mRecipeAdapter.setFollowUserIds(mFollowUserIds);
                                mRecipeAdapter.notifyDataSetChanged();
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, resCode, resMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "操作失败");
                        }
                    }
                });
    }

    //----------------  EventBus start ---------------
    @Override
    protected void registEventBus() {
        // The isRegistered guard keeps a repeated call from registering the fragment twice, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void unRegistEventBus() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * 菜谱列表展示样式切换
     *
     * @param event 1竖向列表 2横向两列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onListStyleChange(BaseEvents.IntEvent event) {
        // Because the event is sticky, the latest style is also delivered on registration, so new
        // instances adopt it. The -1 instance keeps its layout whatever arrives.
        if (mSearchType == -1)
            return;
        int message = event.getMessage();
        // Message 1 sets a white background, the single-column manager, a 1080pt width and
        // STYLE_1. Message 2 restores the grid setup from initAdapter. Any other value changes
        // nothing.
        if (message == 1) {
            mContentContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            mRvRecipe.setLayoutManager(mLinearLayoutManager);
            mRvRecipe.getLayoutParams().width = (int) RudenessScreenHelper.pt2px(mContext, 1080);
            mRecipeAdapter.setStyle(RecipeSearchResultAdapter.STYLE_1);
            mRecipeAdapter.notifyDataSetChanged();
            mLinearLayoutManager.scrollToPosition(mFirstVisiblePos);//切换布局时滑动到上次的位置
        } else if (message == 2) {
            mContentContainer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_recipe_list_style2_bg));
            mRvRecipe.setLayoutManager(mStaggeredGridLayoutManager);
            mRvRecipe.getLayoutParams().width = (int) RudenessScreenHelper.pt2px(mContext, 1012);
            mRecipeAdapter.setStyle(RecipeSearchResultAdapter.STYLE_2);
            mRecipeAdapter.notifyDataSetChanged();
            mStaggeredGridLayoutManager.scrollToPosition(mFirstVisiblePos);
        }

    }

    /**
     * 刷新菜谱列表数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshCommunityRecipeData(BaseEvents.MessageEvent event) {
        String message = event.getMessage();
        // Acts only while the fragment reports itself visible, the message is refresh_community
        // and the type is -1. It then reloads page 1 like a swipe refresh, with the spinner shown.
        if (getUserVisibleHint()) {
            if ("refresh_community".equals(message)) {//刷新社区首页数据
                if (mSearchType == -1) {//社区首页
                    mRecipeAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    mPageIndex = 1;
                    mSwipeRefreshLayout.setRefreshing(true);
                    getRecipeData();
                }
            }
        }
    }
    //----------------  EventBus end ------------------

    class MyOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // StaggeredGridLayoutManager does not extend LinearLayoutManager, so the two checks
            // cannot both match.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                linearLayoutManager.findLastVisibleItemPosition();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                mFirstVisiblePos = firstVisibleItemPosition;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                // For the grid, the first visible position of the first span is kept; for example,
                // per-span positions [4, 5] give 4.
                int[] ints = mStaggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                if (ints != null) {
                    int length = ints.length;
                    for (int i = 0; i < length; i++) {
                        mFirstVisiblePos = ints[0];
                    }
                }
            }
        }
    }
}
