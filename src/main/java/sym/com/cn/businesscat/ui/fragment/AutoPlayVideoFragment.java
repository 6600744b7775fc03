/*
 * Shows a vertically paged video feed in which the item that settles on screen plays by itself,
 * loading further pages from the server when the user stops scrolling at the bottom. getVideoData
 * posts a signed request and routes the reply to setDefaultVideoData for page 1, to
 * setMoreVideoData for later pages, or to doWithoutVideoData on failure or an empty page. The
 * fetched entries go into mVideoEntities, a list shared with the adapter, while MyOnScrollListener
 * passes scroll events to a VerticalScrollCalculatorHelper that decides which player runs. The
 * lifecycle and visibility callbacks pause the shared GSYVideoManager player whenever this page is
 * not the selected tab or is not visible. initView must run before initData, because initStatusBar
 * uses the views, the adapter and the immersion bar that exist only after the view is made.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.MyApplication;
import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.HomeVideoListBean;
import sym.com.cn.businesscat.ui.adapter.ListVideoDetailsAdapter2;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.PopupWindowProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.VerticalScrollCalculatorHelper;

/**
 * 自动播放视频列表
 */
public class AutoPlayVideoFragment extends BaseFragment {
    /**
     * Argument key that newInstance writes and onCreate reads back; when the arguments or the key
     * are missing, the flag keeps its default of true.
     */
    public final static String LARGE_THAN_16_9 = "largeThan16/9";// 视频尺寸

    private static final String TAG = "AutoPlayVideoFragment";
    private static final int PLAY_VIDEO_ID = R.id.video_player_item_video_details;

    private Context mContext;
    private View mErrorView;// 网络错误
    private RecyclerView mRvVideo;
    private ListVideoDetailsAdapter2 mVideoAdapter;
    private List<HomeVideoListBean.VideoEntity> mVideoEntities = new ArrayList<>();
    /**
     * Starts true and is flipped only by the mute icon, which pushes the new value both to
     * GSYVideoManager and to the adapter so that players bound later follow the same setting.
     */
    private boolean isMute = true;// 默认静音
    /**
     * Created only when a first page arrives, so the scroll callbacks check it for null until
     * then.
     */
    private VerticalScrollCalculatorHelper mScrollCalculatorHelper;// 列表循环播放
    /**
     * Next page to request; it is raised only after a non-empty page has been applied, so a failed
     * or empty request retries the same page. Example: once page 1 loads the value becomes 2, and
     * the next stop at the bottom of the list requests page 2.
     */
    private int mPageIndex = 1;// 页码
    /**
     * Set true when a bottom-of-list request starts and cleared by every reply path, so repeated
     * idle events at the bottom do not send a second request while one is in flight.
     */
    private boolean isLoading;// 加载状态
    /**
     * Stays false until the first page loads and becomes false again after response code 411,
     * which blocks all further paging.
     */
    private boolean isCanLoadMore;// 是否能继续加载
    private LinearLayoutManager mLinearLayoutManager;
    private View mBottomPlaceholder;// 底部视图占位
    private boolean isLargeThan16 = true;// 视频尺寸是否大于16：9
    /**
     * Held in a field so that onDestroyView can remove exactly this listener from the observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mNavigationLayoutListener;// 底部导航栏布局监听

    public static AutoPlayVideoFragment newInstance(boolean isLargeThan16_9) {
        Bundle args = new Bundle();
        args.putBoolean(LARGE_THAN_16_9, isLargeThan16_9);
        AutoPlayVideoFragment fragment = new AutoPlayVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            isLargeThan16 = arguments.getBoolean(LARGE_THAN_16_9, true);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_auto_play_video, container, false);

        mErrorView = view.findViewById(R.id.ll_error_auto_play_video_frag);
        mBottomPlaceholder = view.findViewById(R.id.bottom_placeholder_auto_play_video_frag);
        mStatusBar = view.findViewById(R.id.status_bar_auto_play_video_frag);
        mRvVideo = view.findViewById(R.id.rv_auto_play_video_frag);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRvVideo.setLayoutManager(mLinearLayoutManager);
        // 按页吸附滑动
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRvVideo);
        // The adapter receives mVideoEntities itself, so the clear and addAll calls in the
        // response handler change the list that the adapter reads.
        mVideoAdapter = new ListVideoDetailsAdapter2(getActivity(), mContext, mVideoEntities, mRvVideo);
        mRvVideo.setAdapter(mVideoAdapter);
        mRvVideo.addOnScrollListener(new MyOnScrollListener());

        final ImageView ivMute = view.findViewById(R.id.iv_mute_auto_play_video_frag);
        ivMute.setImageResource(R.drawable.auto_play_mute_icon);
        // Each tap flips isMute and swaps the icon, so the icon always shows the state that was
        // just applied.
        ivMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (isMute) {
                    GSYVideoManager.instance().setNeedMute(false);
                    ivMute.setImageResource(R.drawable.auto_play_cancel_mute_icon);
                    isMute = false;
                } else {
                    GSYVideoManager.instance().setNeedMute(true);
                    ivMute.setImageResource(R.drawable.auto_play_mute_icon);
                    isMute = true;
                }
                mVideoAdapter.setNeedMute(isMute);
            }
        });

        // 底部返回键、home键显示、隐藏时会触发回调
        mNavigationLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // After the fragment detaches, getActivity returns null and there is no window to
                // inspect, so the check ends the callback early.
                if (getActivity() == null) {
                    return;
                }
                boolean showBottomNavigation = ScreenUtils.checkNavigationBarShow(mContext, getActivity().getWindow());
                int visibility = mStatusBar.getVisibility();
                if (showBottomNavigation) {// 有底部返回键、home键
                    if (visibility != View.GONE) {
                        mStatusBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mStatusBar, View.GONE);
                    }
                } else {// 无底部返回键、home键
                    if (visibility != View.VISIBLE) {
                        mStatusBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mStatusBar, View.VISIBLE);
                    }
                }
            }
        };
        mRvVideo.getViewTreeObserver().addOnGlobalLayoutListener(mNavigationLayoutListener);
        return view;
    }

    private View mStatusBar;

    /**
     * Sizes the top spacer to the notch height when the screen has one, and to the status-bar
     * height otherwise. For videos that are not larger than 16:9 the spacer height is forced to 0,
     * and the adapter draws the bottom placeholder in place of the fragment's own view.
     */
    private void initStatusBar() {
        int statusBarHeight;
        if (ScreenUtils.hasNotchInScreen(mContext)) {// 有刘海屏
            statusBarHeight = ScreenUtils.getNotchSize(mContext)[1];
        } else {
            statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
        }

        if (isLargeThan16) {// 视频尺寸大于16：9
            mBottomPlaceholder.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mBottomPlaceholder, View.VISIBLE);
            mVideoAdapter.setShowBottomPlaceholder(false);
        } else {
            mBottomPlaceholder.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBottomPlaceholder, View.GONE);
            mVideoAdapter.setShowBottomPlaceholder(true);
            statusBarHeight = 0;
        }
        // New RelativeLayout params replace any height from the layout file, so the spacer's
        // parent is expected to be a RelativeLayout.
        mStatusBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        mImmersionBar.statusBarDarkFont(false).init();
    }

    @Override
    protected void initData() {
        // This call depends on mVideoAdapter, mBottomPlaceholder and mStatusBar, which initView
        // assigns, so it must not move ahead of view creation.
        initStatusBar();// mImmersionBar is made once the view exists
        getVideoData(mPageIndex);
    }

    private void getVideoData(final int pageIndex) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());

        // The signature is an MD5, keyed with AppApi.SECRET_KEY, of submitTime followed by "13"
        // and the transid, so the literal "13" here has to match the type parameter sent with it.
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.HOMEPAGE_RELATED)
                .params("type", "13")
                .params("token", token)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(submitTime + "13" + AppApi.HOMEPAGE_RELATED, AppApi.SECRET_KEY))
                .params("page", pageIndex)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("看视频--列表" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            // Only respcode "000" counts as success; any other code goes to
                            // doWithoutVideoData together with the server's message.
                            if ("000".equals(respCode)) {
                                HomeVideoListBean homeVideoListBean = JsonToObjectUtils.json2HomeVideoListBean(response.body());
                                if (homeVideoListBean != null) {
                                    List<HomeVideoListBean.VideoEntity> videoEntityList = homeVideoListBean.getData();
                                    if (videoEntityList != null && videoEntityList.size() > 0) {
                                        // Page 1 replaces the whole list, and this also covers the
                                        // reload button, which always requests page 1. Any other
                                        // page is appended to the list.
                                        if (pageIndex == 1) {
                                            mVideoEntities.clear();
                                            mVideoEntities.addAll(videoEntityList);
                                            setDefaultVideoData();
                                        } else {
                                            mVideoEntities.addAll(videoEntityList);
                                            setMoreVideoData();
                                        }
                                    } else {
                                        // An empty or unparsable body is passed on with empty code
                                        // and message, so it gets a generic error toast and paging
                                        // stays enabled for a retry.
                                        doWithoutVideoData("", "");
                                    }
                                } else {
                                    doWithoutVideoData("", "");
                                }
                            } else {
                                doWithoutVideoData(respCode, resMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            doWithoutVideoData("", "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed first page shows the full error view, and its reload button
                        // requests page 1 again. The click listener is set again on each failure,
                        // replacing the previous one.
                        if (pageIndex == 1) {// 第一页数据
                            mErrorView.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                            View netErrorRefresh = mErrorView.findViewById(R.id.tv_reload_network_error);
                            netErrorRefresh.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    getVideoData(1);
                                }
                            });
                        } else {// 非第一页数据
                            // A failed later page only resets the footer and shows a toast,
                            // leaving mPageIndex unchanged so that the next stop at the bottom
                            // retries that page.
                            isLoading = false;
                            mVideoAdapter.changeLoadStatus(0);
                            ErrorToastProxy.obtainNetError(mContext, "视频列表");
                        }
                    }
                });
    }

    // 第一页数据
    private void setDefaultVideoData() {
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
        // A new helper replaces any earlier one, so reloading page 1 also resets which player the
        // helper tracks.
        mScrollCalculatorHelper = new VerticalScrollCalculatorHelper(R.id.video_player_item_video_details, 50, 1920);

        // 页码加1
        mPageIndex++;
        // 设置加载状态
        isLoading = false;
        mVideoAdapter.changeLoadStatus(0);
        // 设置可加载更多
        isCanLoadMore = true;

        // This one-shot listener waits until the new items have been laid out, then sends the
        // helper a scroll with positions -1, -1 followed by an idle state, so that it picks and
        // starts the visible player without any scroll from the user. The listener removes itself,
        // so this runs once for each first-page load.
        mRvVideo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                L.e("视频列表绘制结束");
                // 初始化当前可见位置的播放
                mScrollCalculatorHelper.onScroll(mRvVideo, -1, -1, 1);
                mScrollCalculatorHelper.onScrollStateChanged(mRvVideo, RecyclerView.SCROLL_STATE_IDLE);
                // 移除全局布局监听
                mRvVideo.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if (!CommonUtil.isWifiConnected(mContext)) {
                    ToastUtil.show(mContext, "当前为非wifi环境，请注意流量消耗");
                }
                // 引导
                showGuideView();
            }
        });
    }

    // 分页数据
    private void setMoreVideoData() {
        // 页码加1
        mPageIndex++;
        // 设置加载状态
        isLoading = false;
        mVideoAdapter.changeLoadStatus(0);
    }

    // 无数据
    private void doWithoutVideoData(String respCode, String resMsg) {
        // 设置加载状态
        isLoading = false;
        // 411没有更多数据了
        if ("411".equals(respCode)) {
            mVideoAdapter.changeLoadStatus(2);
            // 设置不能加载更多
            isCanLoadMore = false;
        }
        // 提示错误
        else {
            mVideoAdapter.changeLoadStatus(0);
            ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mImmersionBar != null) {
                mImmersionBar.statusBarDarkFont(false).init();
            }

            int currentSelectedPos = PersonalHostAct.instance.getCurrentSelectedPos();
            L.e(TAG + "恢复播放setUserVisibleHint--->当前选中tab位置=" + currentSelectedPos);
            if (currentSelectedPos != 2) {
                // 当前tab不是视频页时暂停播放
                GSYVideoManager.onPause();
            }
            // fragment不可见时、暂停播放
        } else {
            L.e(TAG + "恢复播放setUserVisibleHint回调、对用户不可见 播放器暂停");
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean userVisibleHint = getUserVisibleHint();
        // Reads the selected tab through the static PersonalHostAct.instance. onResume applies the
        // same rule as setUserVisibleHint and pauses unless this is tab 2 and the fragment is
        // visible; it does not restart playback.
        int currentSelectedPos = PersonalHostAct.instance.getCurrentSelectedPos();
        L.e(TAG + "恢复播放onResume--->当前选中tab位置=" + currentSelectedPos);
        if (currentSelectedPos != 2 || !userVisibleHint) {
            GSYVideoManager.onPause();
            L.e(TAG + "恢复播放onResume--->当前tab不为2、暂停播放");
        }
    }

    /**
     * wifi环境下恢复或重新开始播放当前视频
     */
    private void resetOnResumeOrStartPlay() {
        // Acts only on Wi-Fi. When no helper or tracked player exists, it falls back to
        // GSYVideoManager.onResume.
        if (CommonUtil.isWifiConnected(MyApplication.mContext)) {
            if (mScrollCalculatorHelper != null) {
                GSYBaseVideoPlayer gsyBaseVideoPlayer = mScrollCalculatorHelper.getGsyBaseVideoPlayer();
                if (gsyBaseVideoPlayer != null) {
                    // 播放状态
                    int currentState = gsyBaseVideoPlayer.getCurrentState();
                    L.e(TAG + "恢复播放--->当前状态" + currentState + "是否是暂停状态" + (currentState == 5));
                    // 暂停状态时点击开始按钮恢复播放
                    if (currentState == 5) {
                        gsyBaseVideoPlayer.getStartButton().performClick();
                    }
                    // 未在播放时从头重新播放
                    if (!gsyBaseVideoPlayer.getCurrentPlayer().isInPlayingState()) {
                        gsyBaseVideoPlayer.setSeekOnStart(0L);
                        gsyBaseVideoPlayer.startPlayLogic();
                        L.e(TAG + "恢复播放--->获取当前对齐位置的videoPlayer重新播放");
                    }
                } else {
                    GSYVideoManager.onResume();
                    L.e(TAG + "恢复播放--->gsyBaseVideoPlayer为空");
                }
            } else {
                GSYVideoManager.onResume();
                L.e(TAG + "恢复播放--->scrollCalculatorHelper为空");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses whenever the host pauses, whatever tab is showing.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroyView() {
        // removeOnGlobalLayoutListener throws on an observer that is no longer alive, so the
        // isAlive check guards the removal. The field is then cleared so this clean-up runs only
        // once.
        if (mRvVideo != null && mNavigationLayoutListener != null) {
            ViewTreeObserver observer = mRvVideo.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(mNavigationLayoutListener);
            }
            mNavigationLayoutListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All players are released only when the fragment is destroyed, not when its view is
        // destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * recyclerview监听器
     */
    class MyOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // 获取第一个可视视图的位置
            int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            // 获取最后一个可视视图的位置
            int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
            if (mScrollCalculatorHelper != null)
                mScrollCalculatorHelper.onScroll(recyclerView, firstVisibleItemPosition, lastVisibleItemPosition, 1);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // true-已滑动到底部
            boolean isStopRefresh = !recyclerView.canScrollVertically(1);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isStopRefresh) {
                if (!isLoading && isCanLoadMore) {
                    getVideoData(mPageIndex);
                    // The request runs asynchronously, so isLoading is set right after it is sent
                    // and still blocks new requests until a reply arrives. The footer shows status
                    // 1 during that time.
                    isLoading = true;
                    mVideoAdapter.changeLoadStatus(1);
                }
            }
            if (mScrollCalculatorHelper != null)
                mScrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
        }
    }

    // 显示上滑加载更多的引导层
    private void showGuideView() {
        // The preference flag is written as soon as the guide is shown, so the guide appears at
        // most once, even if it is never tapped.
        if (SharedPrefTool.getBoolean(mContext, "personal", "showFunctionGuide"))
            return;

        View layout = LayoutInflater.from(mContext).inflate(R.layout.guide_layer_load_more_video, null);
        View container = layout.findViewById(R.id.container_guide_layer_load_more_video);
        PopupWindowProxy popupWindowProxy = new PopupWindowProxy(getActivity(), layout);
        final PopupWindow popupWindow = popupWindowProxy.getmPopuWindow();
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(mRvVideo, Gravity.CENTER, 0, 0);
        VdsAgent.showAtLocation(popupWindow, mRvVideo, Gravity.CENTER, 0, 0);
        ImageView ivPullUp = layout.findViewById(R.id.iv_gesture_guide);
        // The cast assumes the image in guide_layer_load_more_video is an AnimationDrawable; the
        // animation runs until the container is tapped.
        final AnimationDrawable animationDrawable = (AnimationDrawable) ivPullUp.getDrawable();
        animationDrawable.start();
        // The tap stops the animation before dismissing the popup, so nothing keeps animating
        // after the overlay closes.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                animationDrawable.stop();
                popupWindow.dismiss();
            }
        });

        SharedPrefTool.putBoolean(mContext, "personal", "showFunctionGuide", true);// 只显示一次
    }
}
