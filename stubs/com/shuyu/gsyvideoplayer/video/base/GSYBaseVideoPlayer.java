// Stand-in for GSYVideoPlayer: a player view that keeps the playing state, drives the UI hooks and full screen, and decodes nothing.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Unlike the library's player, this view plays no media: startPlayLogic posts onPrepared straight
 * away, so preparing turns into playing on the next main-loop turn, the stored position moves only
 * through seekTo or the seek-on-start value, and onAutoComplete is never fired because no playback
 * ever ends.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;
    private static final int CURRENT_STATE_NORMAL = 0;
    private static final int CURRENT_STATE_PREPAREING = 1;

    protected Context mContext;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected View mStartButton;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ProgressBar mBottomProgressBar;
    protected boolean mChangeVolume;
    protected boolean mChangePosition;
    protected boolean mBrightness;

    private boolean mIfCurrentIsFullscreen;
    private ImageView mBackButton;
    private ImageView mFullscreenButton;
    private TextView mTitleTextView;
    private ViewGroup mThumbImageViewLayout;
    private View mThumbImageView;
    private String mUrl = "";
    private String mTitle = "";
    private long mSeekOnStart;
    private long mPosition;
    private boolean mLooping;
    private GSYSampleCallBack mVideoAllCallBack;
    private GSYVideoProgressListener mProgressListener;
    private GSYBaseVideoPlayer mNormalPlayer;
    private GestureDetector mGestureDetector;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Layout with the player's views; 0 builds the plain controls only. */
    public abstract int getLayoutId();

    protected void init(Context context) {
        mContext = context;
        if (getLayoutId() != 0) View.inflate(context, getLayoutId(), this);
        mTopContainer = find("layout_top");
        mBottomContainer = find("layout_bottom");
        mBottomProgressBar = find("bottom_progressbar");
        mThumbImageViewLayout = find("thumb");
        mTitleTextView = find("title");
        if (mTitleTextView == null) mTitleTextView = add(new TextView(context), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mStartButton = find("start");
        if (mStartButton == null) mStartButton = add(new ImageView(context), Gravity.CENTER);
        mBackButton = find("back");
        if (mBackButton == null) mBackButton = add(icon(android.R.drawable.ic_menu_revert), Gravity.TOP | Gravity.START);
        mFullscreenButton = find("fullscreen");
        if (mFullscreenButton == null) mFullscreenButton = add(icon(android.R.drawable.ic_menu_zoom), Gravity.BOTTOM | Gravity.END);
        mStartButton.setOnClickListener(v -> clickStartIcon());
        mBackButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) clearFullscreenLayout();
        });
        mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) clearFullscreenLayout();
            else startWindowFullscreen(getContext(), true, true);
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }
        });
        updateStartImage();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    private ImageView icon(int res) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(res);
        return view;
    }

    private <T extends View> T add(T view, int gravity) {
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void onClickUiToggle() {
        if (mVideoAllCallBack != null) {
            if (mIfCurrentIsFullscreen) mVideoAllCallBack.onClickBlankFullscreen(mUrl, mTitle, this);
            else mVideoAllCallBack.onClickBlank(mUrl, mTitle, this);
        }
        if (mCurrentState == CURRENT_STATE_PLAYING && mStartButton.getVisibility() == VISIBLE) hideAllWidget();
        else setStateAndUi(mCurrentState);
    }

    private void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
            if (!mUrl.startsWith("file") && !CommonUtil.isWifiConnected(getContext())) showWifiDialog();
            else startPlayLogic();
        }
    }

    private void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_ERROR:
                setViewShowState(mStartButton, VISIBLE);
                updateStartImage();
                break;
            default:
                changeUiToNormal();
        }
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url == null ? "" : url;
        mTitle = title == null ? "" : title;
        mTitleTextView.setText(mTitle);
        mPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        GSYVideoManager.instance().setCurrentPlayer(this, true);
        // An empty address is the only way into the error state here; the library's player also
        // reaches it when loading or decoding fails.
        if (mUrl.isEmpty()) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        mPosition = mSeekOnStart;
        mSeekOnStart = 0;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        // Posting stands in for the library's asynchronous media preparation, which here takes no
        // time at all.
        post(this::onPrepared);
    }

    /** Called when the (absent) media is ready: playing starts. */
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
    }

    /**
     * Starts playing at once; the library first shows a dialog asking whether to play over mobile
     * data.
     */
    public void showWifiDialog() {
        startPlayLogic();
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) setStateAndUi(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void release() {
        if (GSYVideoManager.instance().getCurrentPlayer() == this) GSYVideoManager.instance().setCurrentPlayer(null, false);
        mPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * Only stores the value; there is no media to move, unlike the library, which seeks its
     * player.
     */
    public void seekTo(long position) {
        mPosition = position;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    /**
     * Returns the stored value, which does not advance during play, whereas the library reads the
     * media player's current position.
     */
    public int getCurrentPositionWhenPlaying() {
        return isInPlayingState() ? (int) mPosition : 0;
    }

    /**
     * Looping is stored and copied into full screen but has no effect, since playback never
     * reaches an end.
     */
    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public boolean isLooping() {
        return mLooping;
    }

    public void setThumbImageView(View view) {
        if (mThumbImageView != null && mThumbImageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mThumbImageView.getParent()).removeView(mThumbImageView);
        }
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        mThumbImageView = view;
        if (mThumbImageViewLayout != null) mThumbImageViewLayout.addView(view);
        else addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mProgressListener = listener;
    }

    /**
     * This and the next three setters ignore their argument; in the library they control
     * auto-rotation, touch gestures, the delay before controls hide and the full-screen animation,
     * so controls here stay until a tap hides them.
     */
    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setDismissControlTime(int dismissControlTime) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public Context getActivityContext() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        return activity != null ? activity : getContext();
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        View full = activity == null ? null : activity.findViewById(GSYVideoManager.FULLSCREEN_ID);
        return full instanceof GSYVideoPlayer && ((GSYBaseVideoPlayer) full).mNormalPlayer == this ? (GSYVideoPlayer) full : null;
    }

    public GSYVideoPlayer getCurrentPlayer() {
        GSYVideoPlayer full = mIfCurrentIsFullscreen ? null : getFullWindowPlayer();
        return full != null ? full : (GSYVideoPlayer) this;
    }

    /**
     * The actionBar and statusBar flags are ignored here; the library hides the action bar and
     * status bar according to them when it opens full screen.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) return null;
        ViewGroup content = activity.findViewById(android.R.id.content);
        View old = content.findViewById(GSYVideoManager.FULLSCREEN_ID);
        if (old != null) content.removeView(old);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (Exception e) {
            return null;
        }
        full.setId(GSYVideoManager.FULLSCREEN_ID);
        full.mNormalPlayer = this;
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cloneParams(this, full);
        full.setStateAndUi(mCurrentState);
        if (GSYVideoManager.instance().getCurrentPlayer() == this) GSYVideoManager.instance().setCurrentPlayer(full, false);
        return full;
    }

    /** Leaves full screen: hands the state back to the player it was opened from. */
    public void clearFullscreenLayout() {
        ViewGroup parent = (ViewGroup) getParent();
        if (mNormalPlayer != null) mNormalPlayer.resolveNormalVideoShow(this, parent, (GSYVideoPlayer) this);
        else if (parent != null) parent.removeView(this);
    }

    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && vp != null) vp.removeView(oldF);
        if (gsyVideoPlayer == null) return;
        cloneParams(gsyVideoPlayer, this);
        setStateAndUi(gsyVideoPlayer.mCurrentState);
        if (GSYVideoManager.instance().getCurrentPlayer() == gsyVideoPlayer) GSYVideoManager.instance().setCurrentPlayer(this, false);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
    }

    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mTitleTextView.setText(from.mTitle);
        to.mPosition = from.mPosition;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mLooping = from.mLooping;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mProgressListener = from.mProgressListener;
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        GSYVideoPlayer full = getFullWindowPlayer();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen && full == null) startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (full != null) {
            full.clearFullscreenLayout();
        }
    }

    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(progress);
            mBottomProgressBar.setSecondaryProgress(secProgress);
        }
        if (mProgressListener != null) mProgressListener.onProgress(progress, secProgress, currentTime, totalTime);
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    private void showWidgets(int start, int thumb) {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mStartButton, start);
        setViewShowState(mThumbImageViewLayout != null ? mThumbImageViewLayout : mThumbImageView, thumb);
        updateStartImage();
    }

    protected void changeUiToNormal() {
        showWidgets(VISIBLE, VISIBLE);
    }

    protected void changeUiToPreparingShow() {
        showWidgets(INVISIBLE, VISIBLE);
    }

    protected void changeUiToPlayingShow() {
        showWidgets(VISIBLE, INVISIBLE);
    }

    protected void changeUiToPauseShow() {
        showWidgets(VISIBLE, INVISIBLE);
    }

    protected void changeUiToPlayingBufferingShow() {
        showWidgets(INVISIBLE, INVISIBLE);
    }

    protected void changeUiToCompleteShow() {
        showWidgets(VISIBLE, VISIBLE);
    }

    protected void changeUiToPrepareingClear() {
        hideAllWidget();
    }

    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    protected void touchDoubleUp() {
        clickStartIcon();
    }

    /**
     * Empty here, and mChangeVolume, mChangePosition and mBrightness are never set, so swipes do
     * not seek or change volume or brightness as they do in the library.
     */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }
}
