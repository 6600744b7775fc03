package sym.com.cn.businesscat.customview;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Fades a view in (and shows it) or out (and hides it).
 */
public class AnimationUtils {

    public enum AnimationState {
        STATE_SHOW,
        STATE_HIDDEN
    }

    public static void showAndHiddenAnimation(View view, AnimationState state, long duration) {
        boolean show = state == AnimationState.STATE_SHOW;
        AlphaAnimation animation = show ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        view.startAnimation(animation);
    }
}
