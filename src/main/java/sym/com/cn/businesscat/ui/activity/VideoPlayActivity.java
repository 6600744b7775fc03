/*
 * Plays the video named by the "videopath" intent extra in a loop, with a back button that closes
 * the screen and a delete button that asks for confirmation in a bottom dialog. Confirming only
 * sets RESULT_OK and finishes, so the caller gets the answer and nothing is deleted on this
 * screen.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.customview.BottomFullDialog;
import sym.com.cn.businesscat.utils.ScreenUtils;

/**
 * 视频播放
 */
public class VideoPlayActivity extends BaseActivity {
    private VideoView video;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // initView passes mContext to MediaController, so it has to be set first.
        mContext = this;
        initStatusBar();
        initView();
    }

    private void initView() {
        video = findViewById(R.id.video);
        MediaController mc = new MediaController(mContext);
        String videopath = getIntent().getStringExtra("videopath");
        // With a null or empty path nothing is loaded or played, but the back and delete buttons
        // still work.
        if (!TextUtils.isEmpty(videopath)) {
            video.setVideoPath(videopath);
            // Playback is requested at once; the prepared listener below starts it again and turns
            // on looping once the media is ready.
            video.seekTo(0);
            video.requestFocus();
            video.start();
        }
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set on the MediaPlayer handed to onPrepared, so the clip repeats
                // until the screen closes.
                mp.start();
                mp.setLooping(true);
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                setSelectDialog();
            }
        });
    }

    //初始化状态栏高度
    private void initStatusBar() {
        View view = findViewById(R.id.status_bar);
        // Same spacer sizing as elsewhere: the notch height on notched screens, otherwise the
        // status-bar height.
        if (ScreenUtils.hasNotchInScreen(this)) {
            int[] notchSize = ScreenUtils.getNotchSize(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            view.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            view.setLayoutParams(layoutParams);
        }
        // White status bar with dark text and icons.
        mImmersionBar.statusBarDarkFont(true).statusBarColor(R.color.white).init();
    }

    private void setSelectDialog() {
        // Inflated without a parent and handed to BottomFullDialog as its content.
        View inflate = getLayoutInflater().inflate(R.layout.dialog_bottom_delete_last, null);
        BottomFullDialog bottomFullDialog = new BottomFullDialog(this, R.style.BottomFullDialog, inflate);
        // Back or a tap outside dismisses the dialog without setting any result.
        bottomFullDialog.setCancelable(true);
        bottomFullDialog.setCanceledOnTouchOutside(true);
        bottomFullDialog.show();
        // VdsAgent is told about the dialog after it is shown.
        VdsAgent.showDialog((Dialog) bottomFullDialog);

        TextView deleteTitle = inflate.findViewById(R.id.tv_delet_title);
        // Title and action texts are set in code, overriding whatever the layout holds.
        deleteTitle.setText("要删除此视频吗？");
        TextView deleteLast = inflate.findViewById(R.id.tv_delete_last);
        deleteLast.setText("删除");
        inflate.findViewById(R.id.tv_delete_last_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                bottomFullDialog.dismiss();
            }
        });
        deleteLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // RESULT_OK is set before finish so that the calling screen receives it.
                setResult(RESULT_OK);
                bottomFullDialog.dismiss();
                finish();
            }
        });

    }
}
