/*
 * A NestedScrollView that lets a child keep a touch gesture unless the finger moves clearly more
 * vertically than horizontally. Each move is measured from the position recorded on ACTION_DOWN,
 * not from the previous move.
 */
package sym.com.cn.businesscat.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class VerticalNestedScrollView extends NestedScrollView {

    private float mLastXIntercept;
    private float mLastYIntercept;


    public VerticalNestedScrollView(Context context) {
        super(context);
    }

    public VerticalNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // 纵向位移未明显大于横向位移时不拦截
                if (Math.abs(x - mLastXIntercept) - Math.abs(y - mLastYIntercept) > -100) {
                    // A move of 20 px across and 150 px down gives 20 − 150 = −130, which is not
                    // above −100, so the scroll view's own check runs. A move of 20 across and 100
                    // down gives −80, so the gesture stays with the child.
                    return false;
                }
                break;

            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN still falls through to super, so NestedScrollView sees the start of
                // every gesture.
                mLastXIntercept = x;
                mLastYIntercept = y;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

}
