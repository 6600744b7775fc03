/*
 * Customises the library's standard video player for a product page. It swaps in its own layout
 * and puts a confirm dialog in front of playback whenever a network connection is available. It
 * also sets the start button's image from the play state. Playback itself comes from the inherited
 * startPlayLogic, reached either straight away or from the dialog's confirm button.
 */
package sym.com.cn.businesscat.customview.videoplayer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import sym.com.cn.businesscat.R;

/**
 * describe 商品主页视频播放类
 */

public class ProductBannerStandardGSYVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * Each constructor only forwards to the matching parent constructor, so the player can be
     * created in code, with a full-screen flag, or inflated from XML attributes.
     */
    public ProductBannerStandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }
    public ProductBannerStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public ProductBannerStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_video_play_layout;
    }


    @Override
    public void showWifiDialog() {
        // With no network available the dialog is skipped and playback starts at once, so the
        // dialog below appears only while some connection exists.
        if (!NetworkUtils.isAvailable(mContext)) {
            startPlayLogic();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setTitle(getResources().getString(R.string.tips_not_wifi_title));
        builder.setMessage(getResources().getString(R.string.tips_not_wifi_message));
        // The confirm button is the only path from the dialog into playback; the negative button
        // just dismisses it and leaves the player idle.
        builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                startPlayLogic();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();

            }
        });
        // The dialog is handed to VdsAgent.showDialog only after show() has been called on it.
        AlertDialog dialog = builder.create();dialog.show();VdsAgent.showDialog((Dialog) dialog);

    }


    @Override
    protected void updateStartImage() {
        super.updateStartImage();
        // The image is replaced only when the start button is an ImageView; otherwise whatever the
        // parent set stays. Playing shows the pause selector, while the error state and every
        // other state show the play selector.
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


}
