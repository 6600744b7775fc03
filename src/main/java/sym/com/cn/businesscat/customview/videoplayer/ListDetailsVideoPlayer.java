/*
 * Customizes the library's standard video player for a detail page. It adds a blurred background
 * image and a spacer below the bottom progress bar whose height callers set, and it keeps the
 * control bars hidden in every state. Each changeUiTo override lets the superclass set visibility
 * first and then hides the top and bottom containers again. The normal, playing and pause
 * transitions go to an optional OnVideoUiChangeCallback. The isNeedHideStartBtn flag links
 * preparing to playing: the first playing show after a prepare hides the start button, and later
 * ones show it. Swipe gestures and double taps do nothing.
 */
package sym.com.cn.businesscat.customview.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import jp.wasabeef.glide.transformations.BlurTransformation;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.GlidePlaceholder;

public class ListDetailsVideoPlayer extends StandardGSYVideoPlayer {
    public ListDetailsVideoPlayer(Context context) {
        super(context);
    }
    /**
     * This field has no initializer. If init runs from the superclass constructor, an initializer
     * here would overwrite the view that init found.
     */
    private ImageView ivVideoPlayerBg;
    /**
     * changeUiToPreparingShow sets this to true and the next changeUiToPlayingShow clears it. Its
     * initializer runs after the superclass constructor, so the player starts armed.
     */
    private boolean isNeedHideStartBtn = true;
    private View bottomProgressbarMarginBottom;

    public ListDetailsVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListDetailsVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        ivVideoPlayerBg = (ImageView) findViewById(R.id.iv_video_bg_sym);
        // Both ids must exist in the getLayoutId layout; if either is missing, its field stays
        // null.
        bottomProgressbarMarginBottom = findViewById(R.id.viewBottomProgressBottom);

    }

    /**
     * The height is in pixels, as LayoutParams uses. The spacer must already have layout params
     * from its parent, and setLayoutParams then requests a new layout with the new height.
     */
    public void setBottomProgressbarMarginBottom(int height){
        ViewGroup.LayoutParams layoutParams = bottomProgressbarMarginBottom.getLayoutParams();
        layoutParams.height = height;
        bottomProgressbarMarginBottom.setLayoutParams(layoutParams);
    }

    /**
     * Loads bgUrl, blurred, into the background view.
     */
    public void setVideoBg(String bgUrl) {
        loadVideoBg(ivVideoPlayerBg, bgUrl);
    }

    private void loadVideoBg(ImageView imageView, String url) {
        // The same resource is shown while loading and after a failed load. dontAnimate skips the
        // fade-in, and BlurTransformation uses radius 20 on an image sampled down by 5.
        int placeholderResId = new GlidePlaceholder().getPlaceholder();
        RequestOptions options = new RequestOptions()
                .dontAnimate().placeholder(placeholderResId)
                .error(placeholderResId).transform(new BlurTransformation(20,5));
        // Exceptions from Glide.with or the load chain, such as one for a destroyed activity
        // context, are printed, and the background stays as it was.
        try {
            Glide.with(mContext).load(url).apply(options).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getLayoutId() {
        // This layout must contain iv_video_bg_sym and viewBottomProgressBottom for init to find
        // them.
        return R.layout.sym_video_layout_list_details;
    }

    /**
     * This listener is optional; while it is null, transitions are not reported.
     */
    public OnVideoUiChangeCallback mOnVideoUiChangeCallback;

    public void setOnVideoUiChangeCallback(OnVideoUiChangeCallback onVideoUiChangeCallback) {
        mOnVideoUiChangeCallback = onVideoUiChangeCallback;
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        setViewShowState(mTopContainer,INVISIBLE);
        setViewShowState(mBottomContainer,INVISIBLE);
        // This runs after super so the base class cannot leave the bars shown; the progress bar
        // stays visible.
        setViewShowState(mBottomProgressBar,VISIBLE);
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(mTopContainer,INVISIBLE);
        setViewShowState(mBottomContainer,INVISIBLE);
        // Unlike every other state, the normal state also hides the progress bar and the start
        // button.
        setViewShowState(mBottomProgressBar,INVISIBLE);
        setViewShowState(mStartButton,INVISIBLE);
        if (mOnVideoUiChangeCallback!=null){
            mOnVideoUiChangeCallback.changeUiToNormal();
        }
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(mTopContainer,INVISIBLE);
        setViewShowState(mBottomContainer,INVISIBLE);
        setViewShowState(mBottomProgressBar,VISIBLE);
        // Arms the one-time hiding of the start button for the next playing show.
        isNeedHideStartBtn = true;
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(mTopContainer,INVISIBLE);
        setViewShowState(mBottomContainer,INVISIBLE);
        setViewShowState(mBottomProgressBar,VISIBLE);
        if (mOnVideoUiChangeCallback!=null){
            mOnVideoUiChangeCallback.changeUiToPlayingShow();
        }
        /*
        * 第一次播放自动隐藏播放按钮
        * **/
        if (isNeedHideStartBtn){
            // Example trace: prepare arms the flag, the first play hides the button and clears the
            // flag, pause then resume shows the button, and a new prepare arms the flag again.
            setViewShowState(mStartButton,INVISIBLE);
            isNeedHideStartBtn= false;
        }else{
            setViewShowState(mStartButton,VISIBLE);
        }
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(mTopContainer,INVISIBLE);
        setViewShowState(mBottomContainer,INVISIBLE);
        setViewShowState(mBottomProgressBar,VISIBLE);
        if (mOnVideoUiChangeCallback!=null){
            mOnVideoUiChangeCallback.changeUiToPauseShow();
        }
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(mTopContainer,INVISIBLE);
        setViewShowState(mBottomContainer,INVISIBLE);
        setViewShowState(mBottomProgressBar,VISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(mTopContainer,INVISIBLE);
        setViewShowState(mBottomContainer,INVISIBLE);
        setViewShowState(mBottomProgressBar,VISIBLE);
    }

    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        setViewShowState(mTopContainer,INVISIBLE);
        setViewShowState(mBottomContainer,INVISIBLE);
        setViewShowState(mBottomProgressBar,VISIBLE);
    }

    @Override
    protected void updateStartImage() {
        super.updateStartImage();
        // Shows the pause icon while playing and the play icon in every other state.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.sym_video_click_pause_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.sym_video_click_play_selector);
            } else {
                imageView.setImageResource(R.drawable.sym_video_click_play_selector);

            }
        }
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        // Clearing these flags after super has picked a gesture means a drag never seeks, changes
        // the volume or changes the brightness.
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    @Override
    protected void touchDoubleUp() {
        //不需要双击暂停和播放

    }
    /**
     * Lets the host react when the player enters the normal, playing or pause UI state.
     */
    public interface OnVideoUiChangeCallback{

        void changeUiToNormal();

        void changeUiToPlayingShow();

        void changeUiToPauseShow();

    }
}
