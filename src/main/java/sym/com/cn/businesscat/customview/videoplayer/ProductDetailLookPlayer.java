/*
 * Video player for the product detail view, built on the library's standard player with its own
 * layout. It asks the user to confirm before playback whenever a network connection is available,
 * and starts straight away when none is. The start button's image follows the play state. Playback
 * comes from the inherited startPlayLogic, called directly or from the dialog.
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

public class ProductDetailLookPlayer extends StandardGSYVideoPlayer {
    /**
     * The constructors add nothing and only forward to the parent, covering creation in code, with
     * a full-screen flag, or from XML attributes.
     */
    public ProductDetailLookPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }
    public ProductDetailLookPlayer(Context context) {
        super(context);
    }

    public ProductDetailLookPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_video_look_play_layout;
    }


    @Override
    public void showWifiDialog() {
        // No available network means no prompt: startPlayLogic runs immediately and the method
        // returns before any dialog is built.
        if (!NetworkUtils.isAvailable(mContext)) {
            startPlayLogic();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setTitle(getResources().getString(R.string.tips_not_wifi_title));
        builder.setMessage(getResources().getString(R.string.tips_not_wifi_message));
        // Only the confirm button goes on to startPlayLogic; cancel dismisses the dialog without
        // playing.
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
        // The dialog is created, shown, and then passed to VdsAgent.showDialog, in that order.
        AlertDialog dialog = builder.create();dialog.show();VdsAgent.showDialog((Dialog) dialog);

    }


    @Override
    protected void updateStartImage() {
        super.updateStartImage();
        // The parent's update runs first and is overridden here only when the start button is an
        // ImageView. The pause selector is used while playing, and the play selector in the error
        // state and all other states.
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
