// Stand-in for GSYVideoPlayer: tracks the one player that is playing and the shared mute setting.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    public static final int FULLSCREEN_ID = View.generateViewId();
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private GSYBaseVideoPlayer current;
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /**
     * Only stored; nothing in this stub reads it, while the library mutes its media player with
     * it.
     */
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    /**
     * Reads the tracked view's state field; the library asks its media player instead.
     */
    public boolean isPlaying() {
        return current != null && current.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING;
    }

    /** The player that starts (or takes over) playback; the one before it is stopped. */
    public void setCurrentPlayer(GSYBaseVideoPlayer player, boolean stopPrevious) {
        GSYBaseVideoPlayer previous = current;
        current = player;
        if (stopPrevious && previous != null && previous != player) previous.release();
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return current;
    }

    public static void onPause() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoPause();
    }

    public static void onResume() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoResume();
    }

    public static void releaseAllVideos() {
        GSYBaseVideoPlayer player = INSTANCE.current;
        INSTANCE.current = null;
        if (player != null) player.release();
    }

    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        View full = activity == null ? null : activity.findViewById(FULLSCREEN_ID);
        if (!(full instanceof GSYBaseVideoPlayer)) return false;
        ((GSYBaseVideoPlayer) full).clearFullscreenLayout();
        return true;
    }
}
