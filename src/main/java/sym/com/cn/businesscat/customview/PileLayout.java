/*
 * Lays out the visible children in a single row, each pulled left by a third of its own measured
 * width so it overlaps the child before it. onMeasure and onLayout apply the same overlap rule, so
 * the measured width matches the laid-out row. GONE children take no space.
 */
package sym.com.cn.businesscat.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stack of avatars in one row, each child covering a third of the one before it.
 */
public class PileLayout extends ViewGroup {

    public PileLayout(Context context) {
        super(context);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The first visible child adds its full width and each later one adds its width minus
            // its overlap: three 90 px avatars give 90 + 60 + 60 = 210.
            width += width == 0 ? child.getMeasuredWidth() : child.getMeasuredWidth() - overlap(child);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // resolveSize keeps the parent's limits, for example cutting the width down under an
        // AT_MOST spec.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (!first) {
                // Pulls each later child left by its overlap: with 90 px children and no padding,
                // the lefts are 0, 60 and 120.
                left -= overlap(child);
            }
            first = false;
            // Children are top-aligned, and later children draw over earlier ones because they
            // come later in drawing order.
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    private int overlap(View child) {
        return child.getMeasuredWidth() / 3;
    }
}
