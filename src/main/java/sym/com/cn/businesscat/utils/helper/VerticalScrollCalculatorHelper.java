/*
 * Auto-plays one video player in a vertical RecyclerView and keeps at most one player as the
 * current one. onScrollStateChanged chooses a player only once the list is idle. onScroll releases
 * the current player as soon as it leaves the range, which clears the reference for the next idle
 * scan. The setters only matter before the first play call, because the firstPlay flag lets the
 * seek and pause state apply once.
 */
package sym.com.cn.businesscat.utils.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * describe: 竖直视频列表自动播放。滑动停止时播放中心点落在屏幕 [rangeTop, rangeBottom] 内的第一个播放器(playId)，
 * 离开该范围的播放器被释放。首次播放时用 setCurrentPlaySeek 的进度；setCurrentPlayState 为暂停态时首次不自动播放。
 */
public class VerticalScrollCalculatorHelper {

    /**
     * View id looked up inside each child row; rows whose lookup gives null or a non-player view
     * are skipped.
     */
    private final int playId;
    /**
     * Compared with the centre of the player's visible rect in window coordinates, inclusive at
     * both ends; e.g. range 200..800, player at 600..1100 clipped by the window at 1000 gives a
     * rect of 600..1000 and centre 800, which is in range.
     */
    private final int rangeTop;
    private final int rangeBottom;
    /**
     * Only compared with CURRENT_STATE_PAUSE, and only on the first play call.
     */
    private int currentPlayState;
    private int currentPlaySeek;
    /**
     * Cleared on the first play call even when the paused state skips starting.
     */
    private boolean firstPlay = true;
    private GSYBaseVideoPlayer gsyBaseVideoPlayer;

    public VerticalScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void setCurrentPlayState(int currentPlayState) {
        this.currentPlayState = currentPlayState;
    }

    public void setCurrentPlaySeek(int currentPlaySeek) {
        this.currentPlaySeek = currentPlaySeek;
    }

    public GSYBaseVideoPlayer getGsyBaseVideoPlayer() {
        return gsyBaseVideoPlayer;
    }

    /**
     * The list arguments go unused; the check reads the current player's position in the window,
     * so it works whatever scrolled.
     */
    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        // 正在播放的播放器滑出范围后释放
        if (gsyBaseVideoPlayer != null && !inRange(gsyBaseVideoPlayer)) {
            gsyBaseVideoPlayer.release();
            gsyBaseVideoPlayer = null;
        }
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        // Choosing happens only at rest, so a fling passing over rows starts nothing.
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) return;
        // The first child in index order whose player is in range wins; later children are not
        // checked, even if also in range.
        for (int i = 0; i < view.getChildCount(); i++) {
            View player = view.getChildAt(i).findViewById(playId);
            if (player instanceof GSYBaseVideoPlayer && inRange(player)) {
                play((GSYBaseVideoPlayer) player);
                return;
            }
        }
    }

    private boolean inRange(View player) {
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible, and such a
        // player counts as out of range.
        if (!player.getGlobalVisibleRect(rect)) return false;
        int center = rect.centerY();
        return center >= rangeTop && center <= rangeBottom;
    }

    private void play(GSYBaseVideoPlayer player) {
        // The same player still playing is left alone so it does not restart.
        if (player == gsyBaseVideoPlayer && player.isInPlayingState()) return;
        // The previous player is released before switching, so only one plays.
        if (gsyBaseVideoPlayer != null && gsyBaseVideoPlayer != player) gsyBaseVideoPlayer.release();
        gsyBaseVideoPlayer = player;
        if (firstPlay) {
            firstPlay = false;
            player.setSeekOnStart(currentPlaySeek);
            // In the paused case the player becomes current without starting; at the next idle it
            // is the same player but not playing, so the call falls through to startPlayLogic
            // because firstPlay is now false.
            if (currentPlayState == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE) return;
        }
        player.startPlayLogic();
    }
}
