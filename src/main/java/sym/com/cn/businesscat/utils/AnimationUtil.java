/*
 * Fades a view in or out with an AlphaAnimation and does nothing when the view is null. The show
 * fade makes the view visible before it starts, and the hide fade sets it GONE only when the fade
 * ends. Both clear the running animation first, so a new fade replaces one that is in progress.
 */
package sym.com.cn.businesscat.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationUtil {

    /** Fades the view in over duration ms. */
    public static void setShowAnimation(View view, int duration) {
        if (view == null) return;
        view.clearAnimation();
        // The view must be visible before the fade starts, or the fade in would not be seen.
        view.setVisibility(View.VISIBLE);
        AlphaAnimation a = new AlphaAnimation(0f, 1f);
        a.setDuration(duration);
        // fillAfter keeps the final alpha once the animation ends, so the view does not jump back
        // to its old opacity.
        a.setFillAfter(true);
        view.startAnimation(a);
    }

    /** Fades the view out over duration ms, then hides it. */
    public static void setHideAnimation(final View view, int duration) {
        if (view == null) return;
        view.clearAnimation();
        AlphaAnimation a = new AlphaAnimation(1f, 0f);
        a.setDuration(duration);
        a.setFillAfter(true);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility changes only here, after the fade, so the view keeps its place in the
                // layout while it fades.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(a);
    }
}
