/*
 * Keeps a playlist of video models and the index now playing. setUp loads the list and prepares
 * one entry. playSpecifiedPosition switches entries and starts playback. playNext steps forward
 * and posts the new index on the default EventBus. cloneParams carries the playlist across when
 * the library copies state between player instances.
 */
package sym.com.cn.businesscat.customview.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.utils.BaseEvents;

/**
 * Course player: holds the chapters' videos as a list and plays one by its position; playNext
 * moves on to the next chapter and posts PlayCourseChangeEvent with its position.
 */
public class CourseLearnVideoPlayer extends StandardGSYVideoPlayer {

    private final List<GSYVideoModel> mUriList = new ArrayList<>();
    /**
     * Index into mUriList of the prepared video; it changes only through a valid setUp or
     * playSpecifiedPosition.
     */
    private int mPlayPosition;
    private boolean mCacheWithPlay;

    public CourseLearnVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CourseLearnVideoPlayer(Context context) {
        super(context);
    }

    public CourseLearnVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int position) {
        mUriList.clear();
        mUriList.addAll(url);
        mCacheWithPlay = cacheWithPlay;
        // The list is replaced before this check. An out-of-range position therefore still swaps
        // in the new list, but keeps the old index and prepares nothing.
        if (position < 0 || position >= mUriList.size()) {
            return false;
        }
        mPlayPosition = position;
        GSYVideoModel model = mUriList.get(position);
        return setUp(model.getUrl(), cacheWithPlay, model.getTitle());
    }

    /**
     * Plays the video at position from seekOnStart ms.
     */
    public void playSpecifiedPosition(int position, long seekOnStart) {
        if (position < 0 || position >= mUriList.size()) {
            return;
        }
        mPlayPosition = position;
        GSYVideoModel model = mUriList.get(position);
        setUp(model.getUrl(), mCacheWithPlay, model.getTitle());
        // The seek is set before startPlayLogic so that playback begins at that point.
        setSeekOnStart(seekOnStart);
        startPlayLogic();
    }

    /**
     * Plays the next chapter, if there is one.
     */
    public boolean playNext() {
        // There is no next video on the last entry, or with an empty list, where size - 1 is -1.
        if (mPlayPosition >= mUriList.size() - 1) {
            return false;
        }
        playSpecifiedPosition(mPlayPosition + 1, 0);
        // The event is posted after the switch, so it carries the new index.
        EventBus.getDefault().post(new BaseEvents.PlayCourseChangeEvent(mPlayPosition));
        return true;
    }

    public int getPlayPos() {
        return mPlayPosition;
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // Copies only when both sides are this class, since these fields exist only here.
        if (from instanceof CourseLearnVideoPlayer && to instanceof CourseLearnVideoPlayer) {
            CourseLearnVideoPlayer source = (CourseLearnVideoPlayer) from;
            CourseLearnVideoPlayer target = (CourseLearnVideoPlayer) to;
            target.mUriList.clear();
            target.mUriList.addAll(source.mUriList);
            target.mPlayPosition = source.mPlayPosition;
            target.mCacheWithPlay = source.mCacheWithPlay;
        }
    }
}
