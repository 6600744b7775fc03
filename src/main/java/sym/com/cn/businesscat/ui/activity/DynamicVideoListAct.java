/*
 * Full-screen vertical video feed that moves one item at a time and auto-plays the item that
 * settles on screen. The list starts in one of two ways: from page-one entries, a saved position,
 * a play state and a seek value passed in the intent, or from a first network request. Each later
 * page is fetched when scrolling stops at the bottom. The scroll listener and the request
 * callbacks share mPageIndex, isLoading and isCanLoadMore, which keep one request in flight and
 * stop paging once the server reports no more data. Playback goes through the scroll-calculator
 * helper and the shared GSYVideoManager, which also handles mute, pause, resume and back from full
 * screen.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.HomeVideoListBean;
import sym.com.cn.businesscat.ui.adapter.DynamicVideoAda;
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

public class DynamicVideoListAct extends BaseActivity {

    private Context mContext;
    private RecyclerView mRvVideo;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * The adapter is given this list when it is created. Entries are only appended here, except
     * that a page 1 fetched over the network replaces the contents.
     */
    private List<HomeVideoListBean.VideoEntity> mVideoEntities = new ArrayList<>();
    private DynamicVideoAda mVideoAdapter;

    /**
     * Next page to request. It starts at 1, goes up by one after each non-empty page, and stays
     * the same after failures, so the same page is asked for again.
     */
    private int mPageIndex = 1;
    /**
     * True from the moment a load-more request is sent until its callback finishes. It stops
     * repeated idle events at the bottom from sending a second request.
     */
    private boolean isLoading;
    /**
     * Becomes true once the first page is shown and false when the server answers code 411.
     * Load-more is only attempted while it is true.
     */
    private boolean isCanLoadMore;
    //是否开启静音播放
    private boolean isMute;

    /**
     * Created only when the first page is shown, so the scroll listener null-checks it before
     * forwarding events.
     */
    private VerticalScrollCalculatorHelper mScrollCalculatorHelper;
    private static final int PLAY_VIDEO_ID = R.id.video_player_item_video_details;
    /**
     * Page-1 entries handed over through the intent. When this is non-null, every fetched page is
     * appended, and no page fetched over the network ever replaces the list.
     */
    private ArrayList<HomeVideoListBean.VideoEntity> deliverVideoEntities;
    /**
     * Intent key for a parcelable list of entries that serves as page 1 instead of fetching it.
     */
    public static final String DEFAULT_DATA_KEY = "firstPageData";

    //当前位置（默认显示第几个item）
    public static final String CURRENT_POSITION_KEY = "currentPosition";
    //当前播放状态
    public static final String CURRENT_PLAY_STATE_KEY = "currentPlayState";
    //当前播放进度
    public static final String CURRENT_PLAY_SEEK_KEY = "currentPlaySeek";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_video_list);
        mContext = this;

        initStatusBar();
        initView();
    }

    private void initStatusBar() {
        View statusBar = findViewById(R.id.status_bar_auto_play_video_act);
        // On notched screens the spacer view takes the notch height, otherwise the status bar
        // height, so content starts below it.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBar.setLayoutParams(params);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(params);
        }

        mImmersionBar.statusBarDarkFont(false).init();
    }

    private void initView() {
        mRvVideo = findViewById(R.id.rv_auto_play_video_act);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRvVideo.setLayoutManager(mLinearLayoutManager);
        // Snaps scrolling so that a single item settles into place after each fling.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRvVideo);

        mVideoAdapter = new DynamicVideoAda(this, mContext, mVideoEntities, mRvVideo);
        mRvVideo.setAdapter(mVideoAdapter);
        mRvVideo.addOnScrollListener(new MyOnScrollListener());

        findViewById(R.id.rl_back_auto_play_video_act).setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            finish();
        });

        // The initial icon matches isMute starting out false.
        ImageView ivMute = findViewById(R.id.iv_mute_auto_play_video_act);
        ivMute.setImageResource(R.drawable.auto_play_cancel_mute_icon);
        // Flips mute on the shared player manager and passes the new state to the adapter as well.
        findViewById(R.id.rl_mute_auto_play_video_act).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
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
        });

        // With delivered data the list is shown straight from the intent. Otherwise page 1 is
        // fetched and shown when it arrives.
        deliverVideoEntities = getIntent().getParcelableArrayListExtra(DEFAULT_DATA_KEY);
        if (deliverVideoEntities != null) {
            mVideoEntities.addAll(deliverVideoEntities);
            setDefaultVideoData();
            // setDefaultVideoData has already raised the index to 2; the delivered data is page 1,
            // so the first load-more requests page 2.
            mPageIndex = 2;
        } else {
            getVideoData(mPageIndex);
        }
    }

    private void getVideoData(int pageIndex) {
        // The signature is computed by EncryptTool from submit time, type and transaction id
        // joined in that order, keyed with the secret key. The same values are also sent as
        // separate params.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String type = "13";
        String json = submitTime + type + AppApi.HOMEPAGE_RELATED;
        String signature = EncryptTool.encryptMD5ToString(json, AppApi.SECRET_KEY);
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.HOMEPAGE_RELATED)
                .params("type", type)
                .params("token", token)
                .params("submittime", submitTime)
                .params("signature", signature)
                .params("page", pageIndex)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("视频列表" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String responseCode = jsonObject.optString("respcode");
                            String responseMsg = jsonObject.optString("resmsg");
                            if ("000".equals(responseCode)) {
                                HomeVideoListBean homeVideoListBean = JsonToObjectUtils.json2HomeVideoListBean(response.body());
                                if (homeVideoListBean != null) {
                                    List<HomeVideoListBean.VideoEntity> videoEntities = homeVideoListBean.getData();
                                    if (videoEntities != null && videoEntities.size() > 0) {
                                        // When page 1 came from the intent, every response here is
                                        // a later page, so it is appended whatever pageIndex is.
                                        if (deliverVideoEntities != null) {
                                            mVideoEntities.addAll(videoEntities);
                                            setMoreVideoData();
                                        } else {
                                            // Without delivered data, page 1 replaces the list and
                                            // sets up playback, while any other page is appended.
                                            // Example: the first call with page 1 fills the list,
                                            // setDefaultVideoData raises mPageIndex to 2, and the
                                            // next scroll to the bottom requests page 2.
                                            if (pageIndex == 1) {
                                                mVideoEntities.clear();
                                                mVideoEntities.addAll(videoEntities);
                                                setDefaultVideoData();
                                            } else {
                                                mVideoEntities.addAll(videoEntities);
                                                setMoreVideoData();
                                            }
                                        }
                                    } else {
                                        // An empty or missing list is passed on with empty code
                                        // and message. It is therefore shown as an error toast
                                        // rather than ending pagination, and a later scroll can
                                        // retry.
                                        doWithoutVideoData("", "");
                                    }
                                } else {
                                    doWithoutVideoData("", "");
                                }
                            } else {
                                doWithoutVideoData(responseCode, responseMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            isLoading = false;
                            mVideoAdapter.changeLoadStatus(0);
                            ErrorToastProxy.obtainDataError(mContext, "视频列表");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Same recovery as a parse failure: the page index is kept, so the failed
                        // page is retried.
                        isLoading = false;
                        mVideoAdapter.changeLoadStatus(0);
                        ErrorToastProxy.obtainNetError(mContext, "视频列表");
                    }
                });
    }

    private void setDefaultVideoData() {
        // The helper is built only here, so scroll events that arrive before the first page are
        // ignored.
        mScrollCalculatorHelper = new VerticalScrollCalculatorHelper(PLAY_VIDEO_ID, 50, 1920);

        // Page 1 is now present, so the next load-more asks for page 2.
        mPageIndex++;
        isLoading = false;
        mVideoAdapter.changeLoadStatus(0);
        isCanLoadMore = true;

        // Saved position, play state and seek each default to 0 when the extra is absent.
        int currentPosition = getIntent().getIntExtra(CURRENT_POSITION_KEY, 0);
        int currentPlayState = getIntent().getIntExtra(CURRENT_PLAY_STATE_KEY, 0);
        int currentPlaySeek = getIntent().getIntExtra(CURRENT_PLAY_SEEK_KEY, 0);

        // The scroll is requested before the one-shot layout listener below is added, so the
        // helper sees the restored item when layout completes.
        mLinearLayoutManager.scrollToPosition(currentPosition);
        mScrollCalculatorHelper.setCurrentPlayState(currentPlayState);
        mScrollCalculatorHelper.setCurrentPlaySeek(currentPlaySeek);

        mRvVideo.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //主动调起视频的监听，相当于onScrolled
                        L.e("视频列表绘制" + "结束");
                        mScrollCalculatorHelper.onScroll(mRvVideo, -1, -1, 1);
                        mScrollCalculatorHelper.onScrollStateChanged(mRvVideo, RecyclerView.SCROLL_STATE_IDLE);
                        // Removed on its first callback, so this start-up work runs once and not
                        // on every later layout.
                        mRvVideo.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // A non-wifi connection only triggers a warning toast; playback is not
                        // blocked.
                        if (!CommonUtil.isWifiConnected(mContext)) {
                            ToastUtil.show(mContext, "当前为非wifi环境，请注意流量消耗");
                        }

                        showGuideView();
                    }
                });
    }

    /**
     * Later pages only advance the index and clear the loading state; playback setup is not run
     * again.
     */
    private void setMoreVideoData() {
        mPageIndex++;
        isLoading = false;
        mVideoAdapter.changeLoadStatus(0);
    }

    /**
     * Code 411 is treated as the end of the list: the footer status goes to 2 and no more pages
     * are requested. Any other code, including the empty code used for an empty list, only shows
     * an error toast and leaves load-more enabled.
     */
    private void doWithoutVideoData(String responseCode, String responseMsg) {
        isLoading = false;
        if ("411".equals(responseCode)) {
            mVideoAdapter.changeLoadStatus(2);
            isCanLoadMore = false;
        } else {
            ErrorToastProxy.responseCodeError(mContext, responseCode, responseMsg);
        }
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it has handled the press by leaving full-screen
        // playback, and in that case the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the shared player along with the activity lifecycle.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    /**
     * Forwards scroll events to the play helper and triggers load-more at the bottom.
     */
    class MyOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The visible item range is passed to the helper on every scroll.
            int lastVisiblePosition = mLinearLayoutManager.findLastVisibleItemPosition();
            int firstVisiblePosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            if (mScrollCalculatorHelper != null) {
                mScrollCalculatorHelper.onScroll(recyclerView, firstVisiblePosition, lastVisiblePosition, 1);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) returning false means the list cannot move further down.
            boolean isBottom = !recyclerView.canScrollVertically(1);
            // Load-more fires only in the idle state at the bottom, with no request in flight and
            // more pages available. isLoading is set right after sending, before the asynchronous
            // reply, so later idle events do not send the request again.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom && !isLoading && isCanLoadMore) {
                getVideoData(mPageIndex);
                isLoading = true;
                mVideoAdapter.changeLoadStatus(1);
            }
            if (mScrollCalculatorHelper != null) {
                mScrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }
        }
    }

    /**
     * Shows a gesture guide over the list unless the preference flag is already set. The flag is
     * written as soon as the guide is shown, so later calls return early whether or not it was
     * dismissed.
     */
    private void showGuideView() {
        if (SharedPrefTool.getBoolean(mContext, "personal", "showFunctionGuide")) {
            return;
        }

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.guide_layer_load_more_video, null);
        View llContainer = inflate.findViewById(R.id.container_guide_layer_load_more_video);

        PopupWindow popupWindow = new PopupWindowProxy(this, inflate).getmPopuWindow();
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(mRvVideo, Gravity.CENTER, 0, 0);
        VdsAgent.showAtLocation(popupWindow, mRvVideo, Gravity.CENTER, 0, 0);

        ImageView ivGestureGuide = inflate.findViewById(R.id.iv_gesture_guide);
        // The cast requires the guide image to use an animation-list drawable; any other drawable
        // throws ClassCastException.
        AnimationDrawable gestureAnim = (AnimationDrawable) ivGestureGuide.getDrawable();
        gestureAnim.start();

        // Tapping anywhere on the container stops the animation and closes the popup.
        llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                gestureAnim.stop();
                popupWindow.dismiss();
            }
        });
        SharedPrefTool.putBoolean(mContext, "personal", "showFunctionGuide", true);
    }


}
