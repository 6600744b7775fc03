/*
 * A StandardGSYVideoPlayer subclass that adds no behaviour; its three constructors pass their
 * arguments to the matching parent constructors.
 */
package sym.com.cn.businesscat.customview.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Plain full-page player of SimpleVideoPlayActivity, with the standard controls.
 */
public class SimpleGSYVideoPlayer extends StandardGSYVideoPlayer {

    public SimpleGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SimpleGSYVideoPlayer(Context context) {
        super(context);
    }

    public SimpleGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
