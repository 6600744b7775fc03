/*
 * Customizes the library's standard video player for a home list item. It inflates its own layout,
 * shows a blurred cover image behind the video, and keeps the top and bottom control bars hidden
 * in every UI state, so only the bottom progress bar is seen. Each changeUiTo override first lets
 * the superclass apply its visibility, then hides the bars again. The normal, playing and pause
 * transitions are also passed to an optional OnVideoUiChangeCallback. setVideoEntity draws into
 * the background view that init looks up, and swipe gestures and double taps have no effect.
 */
package sym.com.cn.businesscat.customview.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import jp.wasabeef.glide.transformations.BlurTransformation;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.HomeVideoListBean;
import sym.com.cn.businesscat.utils.GlidePlaceholder;

public class HomeVideoPlayer2 extends StandardGSYVideoPlayer{

    /**
     * The cover view is found in init and this field has no initializer. If init runs from the
     * superclass constructor, an initializer here would run afterwards and clear the view found
     * there.
     */
    private ImageView ivVideoPlayerBg;
    private HomeVideoListBean.VideoEntity mVideoEntity;
    public HomeVideoPlayer2(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public HomeVideoPlayer2(Context context) {
        super(context);
    }

    public HomeVideoPlayer2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // This lookup runs after super.init so that the views of the getLayoutId layout already
        // exist. If the id is missing from that layout, this field stays null.
        ivVideoPlayerBg = (ImageView) findViewById(R.id.iv_video_bg);


    }

    /**
     * Keeps the entity and loads its video_img as the blurred background. A null entity throws
     * NullPointerException on the getter call.
     */
    public void setVideoEntity(HomeVideoListBean.VideoEntity videoEntity){
        mVideoEntity = videoEntity;
        String video_img = mVideoEntity.getVideo_img();
        loadVideoBg(ivVideoPlayerBg,video_img);

    }
    private void loadVideoBg(ImageView imageView, String url) {
        // The same resource is shown while loading and after a failed load. dontAnimate skips the
        // fade-in, and BlurTransformation blurs with radius 20 on an image sampled down by 5.
        int placeholderResId = new GlidePlaceholder().getPlaceholder();
        RequestOptions options = new RequestOptions()
                .dontAnimate().placeholder(placeholderResId)
                .error(placeholderResId).transform(new BlurTransformation(20,5));
        // Exceptions from Glide.with or the load chain, such as one for an already destroyed
        // activity context, are printed, and the background stays as it was.
        try {
            Glide.with(mContext).load(url).apply(options).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getLayoutId() {
        // The superclass builds the view from this layout, which must contain iv_video_bg for
        // init.
        return R.layout.sym_video_layout_home2;
    }

    /**
     * This listener is optional; while it is null, UI transitions are not reported to anyone.
     */
    public OnVideoUiChangeCallback mOnVideoUiChangeCallback;

    public void setOnVideoUiChangeCallback(OnVideoUiChangeCallback onVideoUiChangeCallback) {
        mOnVideoUiChangeCallback = onVideoUiChangeCallback;
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        // These run after super so the base class cannot leave the bars showing; the bottom
        // progress bar remains the only visible control.
        setViewShowState(mTopContainer,INVISIBLE);
        setViewShowState(mBottomContainer,INVISIBLE);
        setViewShowState(mBottomProgressBar,VISIBLE);
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(mTopContainer,INVISIBLE);
        setViewShowState(mBottomContainer,INVISIBLE);
        setViewShowState(mBottomProgressBar,VISIBLE);
        // Only the normal, playing and pause transitions reach the callback. Preparing, buffering,
        // complete and clear do not.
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
        // Inline, the start button is hidden in every state. In fullscreen it stays visible and
        // gets the icon chosen below.
        if (!isIfCurrentIsFullscreen()){
            setViewShowState(mStartButton,INVISIBLE);
        }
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
        // Clearing these flags after super has chosen a gesture means a drag never seeks, changes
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
