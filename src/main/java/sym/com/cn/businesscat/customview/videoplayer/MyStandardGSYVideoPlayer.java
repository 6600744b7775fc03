/*
 * Standard video player with its own layout, a confirmation dialog in showWifiDialog, and custom
 * play and pause icons on the start button. With no network available, showWifiDialog starts
 * playback directly. Otherwise it waits for the user: confirming starts playback and cancelling
 * leaves it stopped.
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

public class MyStandardGSYVideoPlayer extends StandardGSYVideoPlayer{
    public MyStandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public MyStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sym_video_layout_brand_details;
    }

    @Override
    public void showWifiDialog() {
        // When no network is available, playback starts without a prompt and the method returns
        // before any dialog is built.
        if (!NetworkUtils.isAvailable(mContext)) {
            startPlayLogic();
            return;
        }
        // The dialog is built on the activity context because an AlertDialog needs an activity
        // window.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setTitle(getResources().getString(R.string.tips_not_wifi_title));
        builder.setMessage(getResources().getString(R.string.tips_not_wifi_message));
        builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // The dialog is dismissed before startPlayLogic runs, so it is gone when playback
                // begins.
                dialog.dismiss();
                //开始播放
                startPlayLogic();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // Cancel only closes the dialog; playback does not start.
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // Reports the dialog to VdsAgent after show has been called.
        VdsAgent.showDialog((Dialog) dialog);
    }



    @Override
    protected void updateStartImage() {
        // Runs after super so these icons replace the ones the base class set: the pause icon
        // while playing and the play icon in every other state.
        super.updateStartImage();
        //使用自定义播放按钮状态图标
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
