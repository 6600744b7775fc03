/*
 * NestedScrollView that remembers where each gesture went down and stops intercepting a move that
 * is mostly sideways beyond the touch slop. The child underneath then keeps a horizontal swipe,
 * and all other moves go to the normal intercept logic.
 */
package sym.com.cn.businesscat.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that leaves sideways swipes to its children (pagers, horizontal lists) and
 * takes a move only when it is mostly vertical.
 */
public class MyNestedScrollView extends NestedScrollView {

    private final int mTouchSlop;
    private float mDownX, mDownY;

    public MyNestedScrollView(Context context) {
        this(context, null);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The system's scaled distance a finger must travel before a move counts as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both move distances below are measured from this down point.
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // With a slop of 24, a move of dx 40 and dy 10 returns false and the child keeps
                // the gesture; dx 20 or dy 50 falls through to the parent's own decision.
                if (dx > mTouchSlop && dx > dy) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
