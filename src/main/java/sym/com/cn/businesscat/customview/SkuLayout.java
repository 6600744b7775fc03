/*
 * One routine, layoutChildren, does both the measuring and the placing. onMeasure runs it in
 * measuring mode and onLayout runs it in placing mode. Rows fill from the left and wrap when the
 * next child would pass the right padding, and gone children take no space. Placing reuses the
 * child sizes from the last measure pass, so measure must run first.
 */
package sym.com.cn.businesscat.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Flow layout for the sku values: children run left to right, 10 dp apart, and wrap to a new row
 * when the width is used up.
 */
public class SkuLayout extends ViewGroup {

    private final int mSpacing;
    private int mMeasuredRight;

    public SkuLayout(Context context) {
        this(context, null);
    }

    public SkuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap in pixels, truncated, is used both between children and between rows: at density
        // 2.75 it is 27.
        mSpacing = (int) (10 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        // An unspecified width makes the row limit Integer.MAX_VALUE, so nothing wraps and every
        // child sits on one row.
        int height = layoutChildren(bounded ? MeasureSpec.getSize(widthMeasureSpec) : Integer.MAX_VALUE, widthMeasureSpec, heightMeasureSpec, false);
        // With no width limit, the view is as wide as its rightmost child plus right padding, the
        // value layoutChildren has just stored.
        setMeasuredDimension(bounded ? MeasureSpec.getSize(widthMeasureSpec) : mMeasuredRight,
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren(r - l, 0, 0, true);
    }

    /**
     * Measures (or places) the children in rows within width; returns the height used.
     */
    private int layoutChildren(int width, int widthMeasureSpec, int heightMeasureSpec, boolean place) {
        int maxRight = width - getPaddingRight();
        int left = getPaddingLeft(), top = getPaddingTop(), lineHeight = 0, right = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (!place) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
            int w = child.getMeasuredWidth();
            // The left > paddingLeft test stops a child wider than a whole row from wrapping again
            // and again, so it sits alone on its row. Example: row width 300, gap 10, children 120
            // wide: the third child starts at 260, and 260 + 120 > 300, so it moves down by
            // lineHeight + 10.
            if (left > getPaddingLeft() && left + w > maxRight) {
                left = getPaddingLeft();
                top += lineHeight + mSpacing;
                lineHeight = 0;
            }
            if (place) {
                child.layout(left, top, left + w, top + child.getMeasuredHeight());
            }
            right = Math.max(right, left + w);
            left += w + mSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        mMeasuredRight = right + getPaddingRight();
        return top + lineHeight + getPaddingBottom();
    }
}
