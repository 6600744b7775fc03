/*
 * Shows community diary entries as a paged list with pull-to-refresh, and handles each row's
 * actions: like, open map, open details, popup info, follow and share. Page 1 is fetched in
 * initData, by pull-to-refresh, by the error view and by a sticky "refresh_community" EventBus
 * message. A successful first page builds the adapter and scroll listener in setHomeDefaultData.
 * After that, reaching the bottom requests the next page, and setHomeMoreData advances the
 * counter. Every path reads and changes mDiaryDatas in place, which is the list the adapter draws.
 * Like and follow replies change one bean and redraw only that row, and results returned from the
 * detail screen are merged back in onActivityResult.
 */
package sym.com.cn.businesscat.ui.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.CommunityDiaryBean;
import sym.com.cn.businesscat.bean.HomeDiaryInfoBean;
import sym.com.cn.businesscat.bean.LikeHeadBean;
import sym.com.cn.businesscat.bean.ShareSymBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.CustomPopWindow;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.activity.DiaryDetailsActivity;
import sym.com.cn.businesscat.ui.activity.HisDiaryListActivity;
import sym.com.cn.businesscat.ui.activity.MapCenterActivity;
import sym.com.cn.businesscat.ui.adapter.HomeFragDiaryPopLableAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.OneKeyShareHelper;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * 社区日记
 */

public class NewCommunityDiaryFragment extends BaseFragment{
    /**
     * Read from the "callBackType" argument in initView; the scroll listener only writes it to the
     * log.
     */
    private int callBackType;
    /**
     * Request code for the detail screen; onActivityResult uses it to recognise replies that carry
     * the updated like state of one row.
     */
    public static final int DIARY_REQUEST_CODE = 300;//日记请求码
    private View findView;
    private Context mContext;
    /**
     * token is reloaded from the "personal" shared preferences before every list request, so a
     * login made after the fragment was created is used.
     */
    private String token, projectId;
    private BetterRecyclerView mRecyclerView;
    private NewCommunityDiaryAdapter mDiaryAdapter;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private View mErrorView;
    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * isLoading is true while a next-page request is in flight; isCanLoadMore becomes true once a
     * first page has loaded. The scroll listener requests more only when isLoading is false and
     * isCanLoadMore is true.
     */
    private boolean isLoading, isCanLoadMore;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled rather than
     * replaced; positions from adapter callbacks index straight into it.
     */
    private List<CommunityDiaryBean.DataBean> mDiaryDatas = new ArrayList<>();
    /**
     * Next page to request. Example: the first load asks for page 1 and success moves this to 2;
     * the scroll listener then asks for 2, and success moves it to 3. Every refresh resets it to
     * 1.
     */
    private int mPageIndex = 1;
    /**
     * Generation count of page-1 requests. Example: page 2 is sent while this is 1, then a
     * pull-to-refresh makes it 2; the late page-2 reply captured 1, sees 1 != 2 and is not
     * appended.
     */
    private int mFirstPageRequests;
    private MyScrollListener mScrollListener;
    /**
     * The "pid" argument, or "" when absent; it is sent as the target id of the score call made
     * after following.
     */
    private String mProjectId = "";
    public static final int COMMUNITY_DIARY_TAB = 123;
    /**
     * Most recently built popup; the close button wired in setDiaryPopData dismisses whatever this
     * holds at click time.
     */
    private CustomPopWindow popWindow;

    /**
     * 评论提交后的分享
     */
    private String urlShare;
    /**
     * Index into mDiaryDatas whose diary id is reported when a share succeeds; shareDiary sets it
     * together with urlShare before sharing starts.
     */
    private int sharePosition;
    /**
     * 分享回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Reports score action "7" with the shared diary's id, the platform's name and the
            // exact URL that was shared.
            String platformName = platform.toString();
            MyTextViewUtils.performAddScore(mContext, "7", mDiaryDatas.get(sharePosition).getDiary().getDid(), "分享日记", platformName, urlShare);

        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The failure toast includes the SDK's error message.
            ToastUtil.show(mContext, "分享失败了 " + t.getMessage());
            L.e("失败" + t.getMessage());
        }
    };

    /**
     * Stores the arguments under "callBackType" and "pid", the keys that initView reads back.
     */
    public static NewCommunityDiaryFragment newInstance(int callBackType, String pid) {
        NewCommunityDiaryFragment fragment = new NewCommunityDiaryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("callBackType", callBackType);
        bundle.putString("pid", pid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void registEventBus() {
        // EventBus rejects a second registration of the same subscriber, so repeated calls return
        // early.
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unRegistEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Because the subscription is sticky, the latest matching event posted before registration is
     * still delivered on registering. Messages other than "refresh_community" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshCommunityDiaryData(BaseEvents.MessageEvent event) {
        if ("refresh_community".equals(event.getMessage())) {
            // The null checks let the reload start even if the views have not been set yet.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
            mPageIndex = 1;
            getCommunityDiaryListData(mPageIndex, COMMUNITY_DIARY_TAB);
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity is kept as the context for the dialogs, toasts and intents created
        // later in callbacks.
        mContext = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            callBackType = args.getInt("callBackType");
            // Without arguments, callBackType stays 0 and mProjectId stays "".
            mProjectId = args.getString("pid", "");
        }
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        findView = inflater.inflate(R.layout.fragment_find_diary, container, false);
        mErrorView = findView.findViewById(R.id.ll_error_find_act);
        mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) findView.findViewById(R.id.swipe_refresh_find_fragment);
        //设置进度条背景色
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(getActivity(), R.color.background));
        //设置刷新指示器的颜色
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        //设置向下拉多少出现刷新
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, this.getResources().getDisplayMetrics()));
        // Pull-to-refresh restarts at page 1; on success the list is replaced and the spinner is
        // stopped in setHomeDefaultData.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageIndex = 1;
                getCommunityDiaryListData(mPageIndex, COMMUNITY_DIARY_TAB);
            }
        });

        mRecyclerView = (BetterRecyclerView) findView.findViewById(R.id.recycler_view_find_fragment);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // A zero change duration makes the single-row notifyItemChanged calls redraw without a
        // cross-fade.
        mRecyclerView.getItemAnimator().setChangeDuration(0);

        return findView;
    }

    @Override
    protected void initData() {
        // 相关请求---获取需要的数据
        mLoadingDialogProxy.showProgressDialog();
        // First load, shown with a progress dialog; the request's onFinish dismisses it whether
        // the request succeeds or fails.
        getCommunityDiaryListData(mPageIndex, COMMUNITY_DIARY_TAB);
    }

    /**
     * 获取社区日记列表
     */
    private void getCommunityDiaryListData(final int pageIndex, final int diaryTab) {
        // Only page-1 requests move the generation forward. Next-page requests capture the current
        // value so their replies can be checked against later refreshes.
        if (pageIndex == 1) {
            mFirstPageRequests++;
        }
        final int firstPageRequest = mFirstPageRequests;
        token = SharedPrefTool.getString(getActivity(), "personal", "token");
        String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
        PostRequest request = OkGo.post(AppApi.SYM_SERVICE);
        // The signature is EncryptTool's MD5 over the page number concatenated with the formatted
        // timestamp, keyed with AppApi.SECRET_KEY. Example: page 2 signs "2" followed by the same
        // time string sent as submittime.
        request.params("transid", AppApi.COMMUNITY_DIARY_LIST)
                .params("page", pageIndex)
                .params("token", token)
                .params("submittime", currentTime)
                .params("signature", EncryptTool.encryptMD5ToString(pageIndex + currentTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("获取社区日记列表---" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String resCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            // "000" is success, "411" means no data, and any other code shows the
                            // server's message and ends loading.
                            switch (resCode) {
                                case "000":
                                    CommunityDiaryBean communityDiaryBean = JsonToObjectUtils.json2CommunityDiaryBean(response.body());
                                    List<CommunityDiaryBean.DataBean> diaryData = communityDiaryBean.getData();
                                    // A non-empty page shows the list and hides the error view,
                                    // which may have been shown after a network failure.
                                    if (diaryData != null && diaryData.size() > 0) {
                                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                        mErrorView.setVisibility(View.GONE);
                                        // Page-1 replies are applied without the generation check,
                                        // so a reload always replaces the list.
                                        if (pageIndex == 1) {
                                            mDiaryDatas.clear();
                                            mDiaryDatas.addAll(diaryData);
                                            setHomeDefaultData();
                                        } else if (firstPageRequest == mFirstPageRequests) {
                                            // Unless page 1 was asked for since.
                                            mDiaryDatas.addAll(diaryData);
                                            setHomeMoreData();
                                        }
                                    } else {
                                        // A "000" reply with no entries is handled the same way as
                                        // "411".
                                        getDataFail();
                                    }
                                    break;
                                case "411"://无数据
                                    getDataFail();
                                    break;
                                default:
                                    // After the error toast, stopLoading clears isLoading so the
                                    // same page can be requested again.
                                    ErrorToastProxy.responseCodeError(mContext, resCode, resMsg);
                                    stopLoading();
                                    break;
                            }
                        } catch (Exception e) {
                            // A body that fails to parse also ends loading.
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "日记");
                            stopLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response);

                        // A network failure hides the whole list, including pages already loaded,
                        // and shows the error view in its place.
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        mErrorView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Dropping the adapter makes the next successful page 1 build a
                                // new adapter and scroll listener, starting from page 1.
                                mDiaryAdapter = null;
                                mPageIndex = 1;
                                getCommunityDiaryListData(mPageIndex, COMMUNITY_DIARY_TAB);
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish also runs for refreshes and next pages, not only for the load
                        // that showed the dialog.
                        if (mLoadingDialogProxy != null){
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * 获取数据失败
     */
    private void getDataFail() {
        // Footer status 2 is set here. The scroll listener sets 1 while a page loads, and 0 is set
        // after a page is added or on a failed request.
        if (mDiaryAdapter != null) {
            mDiaryAdapter.changeLoadStatus(2);
        }
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * A failed page ends the spinner and the footer's loading, so the same page can be asked again.
     */
    private void stopLoading() {
        isLoading = false;
        if (mDiaryAdapter != null) {
            mDiaryAdapter.changeLoadStatus(0);
        }
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 设置社区日记默认数据
     */
    private void setHomeDefaultData() {

        // A new page 1 has arrived, so the pull-to-refresh spinner is stopped.
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

        // Only the first successful page 1 builds the adapter around mDiaryDatas, wires item
        // clicks and attaches paging. Later page-1 loads have already refilled the shared list and
        // only notify.
        if (mDiaryAdapter == null) {
            mDiaryAdapter = new NewCommunityDiaryAdapter(getActivity(), getContext(),mDiaryDatas);
            mDiaryAdapter.setOnItemClickCallBack(new NewCommunityDiaryAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, final int position, int pointY, View bgView) {
                    // The position given by the adapter indexes mDiaryDatas; a null entry or a
                    // null diary ignores the click.
                    CommunityDiaryBean.DataBean diaryData = mDiaryDatas.get(position);
                    if (diaryData == null){
                        return;
                    }
                    final CommunityDiaryBean.DataBean.DiaryBean diary = diaryData.getDiary();
                    if (diary == null){
                        return;
                    }
                    String did = diary.getDid();
                    switch (view.getId()) {
                        case R.id.home_diary_address:
                            //日记地址
                            String longitude = diary.getLongitude();
                            // The map opens only when both coordinates are non-empty; they are
                            // sent as doubles.
                            String latitude = diary.getLatitude();
                            if (longitude != null && !longitude.isEmpty() && latitude != null && !latitude.isEmpty()) {
                                double slongitude = Double.parseDouble(longitude);
                                double slatitude = Double.parseDouble(latitude);
                                Intent intent = new Intent(mContext, MapCenterActivity.class);
                                intent.putExtra("longitude", slongitude);
                                intent.putExtra("latitude", slatitude);
                                startActivity(intent);
                            }

                            break;
                        // pointY is compared with half the screen height so the popup opens toward
                        // the larger space. Example: on a 1920 px screen, a tap at y=1200 is past
                        // 960, so the popup opens above the row.
                        case R.id.ll_home_frag_diary_num_btn:
                            //弹出日记信息
                            if (pointY > ScreenUtils.getScreenHeight(mContext) / 2) {
                                showPopTop(bgView, position);
                            } else {
                                showPopBottom(bgView, position);
                            }
                            break;
                        // The like toggle runs only after the login check calls back. is_like "1"
                        // (liked) removes the like, "2" adds it, and any other value does nothing.
                        case R.id.ll_home_diary_like:
                            //点赞
                            LoginHelper helper = new LoginHelper();
                            helper.isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                                @Override
                                public void loginResultCallback() {
                                    String is_like = diary.getIs_like();
                                    if ("1".equals(is_like)) {
                                        deleteLike(position);
                                    } else if ("2".equals(is_like)) {
                                        addLike(position);
                                    }
                                }
                            });

                            break;
                        // The comment button opens details with an extra "name" of "HomeFragment",
                        // which the default branch leaves out. Both branches use
                        // DIARY_REQUEST_CODE, so a changed like state comes back through
                        // onActivityResult.
                        case R.id.ll_home_diary_comment:
                            //点击评论跳转
                            Intent itent = new Intent(mContext, DiaryDetailsActivity.class);
                            itent.putExtra("did", did);
                            itent.putExtra("position", position);
                            itent.putExtra("name", "HomeFragment");
                            itent.putExtra("type","CommunityDiaryFragment");
                            startActivityForResult(itent, DIARY_REQUEST_CODE);
                            break;
                        default:
                            //日记详情
                            Intent intent = new Intent(mContext, DiaryDetailsActivity.class);
                            intent.putExtra("did", did);
                            intent.putExtra("position", position);
                            intent.putExtra("type","CommunityDiaryFragment");
                            startActivityForResult(intent, DIARY_REQUEST_CODE);
                            break;
                    }
                }
            });
            // Before the new listener is added, the old one is removed, so after an error-view
            // rebuild only one scroll listener triggers paging.
            mRecyclerView.setAdapter(mDiaryAdapter);
            mRecyclerView.removeOnScrollListener(mScrollListener);
            mScrollListener = new MyScrollListener();
            mRecyclerView.addOnScrollListener(mScrollListener);
        } else {
            mDiaryAdapter.notifyDataSetChanged();
        }

        // After page 1 the next request is page 2, and isCanLoadMore lets the scroll listener
        // start paging.
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;
    }

    /**
     * Requests the next page when scrolling comes to rest at the end of the list.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // canScrollVertically(1) is false when nothing lies below the viewport, meaning the
            // last row is fully shown.
            boolean isCanScroll = recyclerView.canScrollVertically(1);
            // A page is not requested while a pull-to-refresh is running, so a next page cannot
            // overlap a page-1 reload.
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    !isCanScroll && !isLoading && isCanLoadMore && !mSwipeRefreshLayout.isRefreshing()) {
                L.e("callBackType -- " + callBackType);

                getCommunityDiaryListData(mPageIndex, COMMUNITY_DIARY_TAB);
                // This stays true until setHomeMoreData, setHomeDefaultData or a failed page clears
                // it. An empty page or a "411" reply goes through getDataFail, which leaves it true,
                // so paging stays blocked until a page-1 load succeeds again.
                isLoading = true;
                // mDiaryAdapter is set here, because this listener is attached only after the
                // adapter is built.
                mDiaryAdapter.changeLoadStatus(1);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * 日记更多数据
     */
    private void setHomeMoreData() {
        // The rows were already appended to mDiaryDatas by the caller; this advances the page and
        // clears the loading flag and footer state.
        mPageIndex++;
        isLoading = false;
        mDiaryAdapter.changeLoadStatus(0);
    }

    /**
     * 弹出View的位置下(日记数据)
     *
     * @param bgView
     * @param position
     */
    private void showPopBottom(View bgView, final int position) {
        // pop_layout is shown directly below the tapped row, with no offset.
        View rightView = LayoutInflater.from(mContext).inflate(R.layout.pop_layout, null);
        setDiaryPopData(rightView, position);
        popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(rightView)
                .create();
        popWindow.showAsDropDown(bgView, 0, 0);
    }

    /**
     * 弹出View的位置上(日记数据)
     *
     * @param bgView
     * @param position
     */
    private void showPopTop(View bgView, final int position) {
        // pop_layout2 is used for the popup drawn above the row.
        View rightView = LayoutInflater.from(mContext).inflate(R.layout.pop_layout2, null);
        setDiaryPopData(rightView, position);
        popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(rightView)
                .create();
        // The negative y offset moves the popup from under the anchor to just above it. Example:
        // anchor 200 px and popup 300 px give -500, so the popup spans from 300 px above the
        // anchor's top to its top.
        popWindow.showAsDropDown(bgView, 0, -(bgView.getHeight() + popWindow.getHeight()));
    }

    /**
     * 为popView设置数据
     * @param contentView
     * @param position
     */
    public void setDiaryPopData(View contentView, final int position){
        // dataBean is captured by the click handlers below. When the diary is null the popup keeps
        // its layout's default texts and has no handlers.
        final CommunityDiaryBean.DataBean.DiaryBean dataBean = mDiaryDatas.get(position).getDiary();
        if (dataBean == null){
            return;
        }
        TextView tvBrandName = (TextView) contentView.findViewById(R.id.tv_home_frag_diary_popup_brand_name);
        MyTextViewUtils.setCommonText(tvBrandName, dataBean.getP_brand_name(), "");

        TextView homeFragDiaryPopupDayNum = (TextView) contentView.findViewById(R.id.tv_home_frag_diary_popup_day_num);
        String dateNum = dataBean.getDate_num();
        // Day count and diary count are shown exactly as the server sends them.
        homeFragDiaryPopupDayNum.setText(dateNum);

        TextView homeFragDiaryDiaryNum = (TextView) contentView.findViewById(R.id.tv_home_frag_diary_popup_diary_num);
        String rjNum = dataBean.getRj_num();
        homeFragDiaryDiaryNum.setText(rjNum);

        //关闭弹窗
        contentView.findViewById(R.id.iv_home_frag_diary_popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dissmiss();
            }
        });

        // Opens the diary author's list, keyed by uid. The label handler below does the same and
        // also passes the tapped label's state as "mLabelState".
        contentView.findViewById(R.id.tv_pop_look_his_diary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentHisDiary = new Intent(mContext, HisDiaryListActivity.class);
                intentHisDiary.putExtra("other_uid", dataBean.getUid());
                intentHisDiary.putExtra("type","CommunityDiaryFragment");
                startActivity(intentHisDiary);
            }
        });

        // The labels are shown as a horizontal row; their type comes from HomeDiaryInfoBean, not
        // from CommunityDiaryBean.
        final List<HomeDiaryInfoBean.DataBean.LabelInfoBean> labelInfo = dataBean.getLabel_info();
        RecyclerView rlLable = (RecyclerView) contentView.findViewById(R.id.rl_home_frag_diary_pop_lable);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlLable.setLayoutManager(layoutManager);
        HomeFragDiaryPopLableAdapter lableAdapter = new HomeFragDiaryPopLableAdapter(mContext, labelInfo);
        rlLable.setAdapter(lableAdapter);
        lableAdapter.setOnItemClickCallBack(new HomeFragDiaryPopLableAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, String state, int position) {
                Intent intentHisDiary = new Intent(mContext, HisDiaryListActivity.class);
                intentHisDiary.putExtra("other_uid", dataBean.getUid());
                intentHisDiary.putExtra("type","CommunityDiaryFragment");
                intentHisDiary.putExtra("mLabelState", state);
                startActivity(intentHisDiary);
            }
        });
    }

    /**
     * 分享启动方法
     */
    private void shareDiary(String did, String brand, String dayNum, String info, String icon, int positions) {
        // Stores the position and URL first, because shareListener reads both when the share
        // result arrives.
        sharePosition = positions;
        // Share URL is SHARE_DIARY_URL, then the diary id, then "?from=native".
        urlShare = AppApi.SHARE_DIARY_URL + "" + did + "?from=native";
        String title = "加盟" + brand + "的" + dayNum + "这么说";
        UMWeb web = new UMWeb(urlShare);
        web.setTitle(title);//标题
        UMImage thumb = new UMImage(mContext, icon);
        web.setThumb(thumb);  //缩略图
        web.setDescription(info);//描述
        ShareSymBean symShareBean = new ShareSymBean();
        List<Integer> sharePlatform = new ArrayList<>();
        // The integer platform codes 102 to 107 are interpreted by OneKeyShareHelper.
        sharePlatform.add(102);
        sharePlatform.add(103);
        sharePlatform.add(104);
        sharePlatform.add(105);
        sharePlatform.add(106);
        sharePlatform.add(107);
        // The helper receives shareListener, so share results reach the score report in onResult.
        new OneKeyShareHelper(getActivity(), mRecyclerView, sharePlatform, symShareBean, web, shareListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's resources held for this context.
        UMShareAPI.get(mContext).release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the share SDK first so its callbacks fire, then the
        // detail-screen result is handled.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        // Only successful replies to the detail request are merged. A missing "position" falls
        // back to row 0.
        if (resultCode==Activity.RESULT_OK&&requestCode == DIARY_REQUEST_CODE){
            int pos = data.getIntExtra("position", 0);
            String is_like = data.getStringExtra("is_like");
            String like_num = data.getStringExtra("like_num");
            ArrayList<String> like_logo = data.getStringArrayListExtra("like_logo");
            CommunityDiaryBean.DataBean.DiaryBean diaryBean = mDiaryDatas.get(pos).getDiary();
            diaryBean.setIs_like(is_like);
            diaryBean.setLike_num(like_num);
            // The like heads are replaced only when the reply has entries; an empty or missing
            // list keeps the current heads.
            if (like_logo != null && like_logo.size() > 0) {
                diaryBean.setLike_logo(like_logo);
            }
            // The non-null payload asks the adapter for a partial rebind of that one row; how
            // "orz" is handled is up to the adapter.
            mDiaryAdapter.notifyItemChanged(pos,"orz");
        }
    }

    //取消关注
    private void cancelAttention(final int position) {
        // Unfollow request signed over uid + token + timestamp; the bean is captured so the reply
        // updates the same row object.
        L.e("关注position -- " + position);
        final String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        final String uid = mDiaryDatas.get(position).getDiary().getUid();
        final CommunityDiaryBean.DataBean.DiaryBean dataBean = mDiaryDatas.get(position).getDiary();
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.CANCEL_ATTENTION)
                .params("to_uid", uid)
                .params("token", token)
                .params("submittime", currentTime)
                .params("signature", EncryptTool.encryptMD5ToString(uid + token + currentTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("取消关注(M051)- " + response.body());
                        try {
                            JSONObject json = new JSONObject(response.body());
                            String code = json.optString("respcode");
                            // "000" sets is_follow to "2", the opposite of the "1" set by
                            // creatAttention, and redraws the row.
                            if ("000".equals(code)) {
                                //获取成功
                                dataBean.setIs_follow("2");
                                mDiaryAdapter.notifyItemChanged(position,"orz");
                                ToastUtil.show(mContext, "取消关注");
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, code, json.optString("resmsg"));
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

    //创建关注
    private void creatAttention(final int position) {
        // Follow request with the same signing as cancelAttention; success sets is_follow "1" and
        // reports score action "3" with mProjectId.
        L.e("关注position -- " + position);
        final String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        final String uid = mDiaryDatas.get(position).getDiary().getUid();
        final CommunityDiaryBean.DataBean.DiaryBean dataBean = mDiaryDatas.get(position).getDiary();
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.CREAT_ATTENTION)
                .params("to_uid", uid)
                .params("token", token)
                .params("submittime", currentTime)
                .params("signature", EncryptTool.encryptMD5ToString(uid + token + currentTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("创建关注(M050)- " + response.body());
                        try {
                            JSONObject json = new JSONObject(response.body());
                            String code = json.optString("respcode");
                            if ("000".equals(code)) {
                                //获取成功
                                dataBean.setIs_follow("1");
                                mDiaryAdapter.notifyItemChanged(position,"orz");
                                ToastUtil.show(mContext, "关注成功");
                                MyTextViewUtils.performAddScore(mContext, "3", mProjectId, "关注", "", "");
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, code, json.optString("resmsg"));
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
     * 点赞
     */
    private void addLike(final int position) {
        // Like request signed over token + timestamp only; the diary id is sent but is not part of
        // the signature.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
        final CommunityDiaryBean.DataBean.DiaryBean dataBean = mDiaryDatas.get(position).getDiary();
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.CREAT_LIKE)
                .params("token", token)
                .params("did", dataBean.getDid())
                .params("submittime", currentTime)
                .params("signature", EncryptTool.encryptMD5ToString(token + currentTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("/执行点赞---" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // getString throws JSONException when "respcode" is absent, which the
                            // catch below turns into an error toast.
                            String respCode = jsonObject.getString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            switch (respCode) {
                                case "000":
                                    LikeHeadBean likeHeadBean = JsonToObjectUtils.json2LikeHeadData(response.body());
                                    // On a "000" reply, the like count and heads are taken from
                                    // the server response rather than counted on the device. A
                                    // null bean changes nothing and shows no toast.
                                    if (likeHeadBean != null) {
                                        List<String> likeHeadPortrait = likeHeadBean.getData().getLike_logo();
                                        String likeNum = likeHeadBean.getData().getLike_num();
                                        dataBean.setIs_like("1");
                                        dataBean.setLike_logo(likeHeadPortrait);
                                        dataBean.setLike_num(likeNum);
                                        mDiaryAdapter.notifyItemChanged(position,"orz");

                                        MyTextViewUtils.performAddScore(mContext, "5", dataBean.getDid(), "点赞日记", "", "");
                                    }
                                    break;
                                default:
                                    ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "点赞失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "点赞失败");
                    }
                });
    }

    /**
     * 取消点赞
     */
    private void deleteLike(final int position) {
        // Mirrors addLike with DELETE_LIKE, and on success sets is_like to "2".
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
        final CommunityDiaryBean.DataBean.DiaryBean dataBean = mDiaryDatas.get(position).getDiary();
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.DELETE_LIKE)
                .params("token", token)
                .params("did", dataBean.getDid())
                .params("submittime", currentTime)
                .params("signature", EncryptTool.encryptMD5ToString(token + currentTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.getString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            switch (respCode) {
                                case "000":
                                    LikeHeadBean likeHeadBean = JsonToObjectUtils.json2LikeHeadData(response.body());
                                    if (likeHeadBean != null) {
                                        List<String> likeHeadPortrait = likeHeadBean.getData().getLike_logo();
                                        String likeNum = likeHeadBean.getData().getLike_num();
                                        dataBean.setIs_like("2");
                                        dataBean.setLike_logo(likeHeadPortrait);
                                        dataBean.setLike_num(likeNum);
                                        mDiaryAdapter.notifyItemChanged(position,"orz");
                                    } else {
                                        // When the reply cannot be read as a LikeHeadBean, the row
                                        // falls back to no heads and a count of "0".
                                        List<String> likeHeadPortrait1 = new ArrayList<>();
                                        String likeNum1 = "0";
                                        dataBean.setIs_like("2");
                                        dataBean.setLike_logo(likeHeadPortrait1);
                                        dataBean.setLike_num(likeNum1);
                                        mDiaryAdapter.notifyItemChanged(position,"orz");
                                    }
                                    break;
                                default:
                                    ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "取消点赞失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "取消点赞失败");
                    }
                });
    }

}
