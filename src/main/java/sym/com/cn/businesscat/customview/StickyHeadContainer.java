package sym.com.cn.businesscat.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the pinned copy of a list's section header over the list. StickyItemDecoration tells it
 * which header to show (DataCallback fills it) and how far the next header pushes it up.
 */
public class StickyHeadContainer extends FrameLayout {

    private int mDataPosition = -1;
    private DataCallback mDataCallback;

    public interface DataCallback {
        void onDataChange(int position);
    }

    public StickyHeadContainer(Context context) {
        super(context);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataCallback(DataCallback dataCallback) {
        mDataCallback = dataCallback;
    }

    /**
     * The header for the adapter item at position is now pinned.
     */
    public void onDataChange(int position) {
        if (position != mDataPosition && mDataCallback != null) {
            mDataPosition = position;
            mDataCallback.onDataChange(position);
        }
    }

    public void scrollChild(int offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    public void reset() {
        mDataPosition = -1;
        scrollChild(0);
    }

    int getChildHeight() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child == null ? getHeight() : child.getHeight();
    }
}
