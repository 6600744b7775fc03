/*
 * LinearLayoutManager that caps the height of its RecyclerView at a fixed pixel value while
 * otherwise letting it wrap its items.
 */
package sym.com.cn.businesscat.customview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose RecyclerView wraps its items but grows no taller than maxHeight px.
 */
public class MaxHeightLinearManager extends LinearLayoutManager {

    private final int mMaxHeight;

    public MaxHeightLinearManager(Context context, int orientation, boolean reverseLayout, int maxHeight) {
        super(context, orientation, reverseLayout);
        mMaxHeight = maxHeight;
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
        // Ignores the parent's height spec and uses AT_MOST mMaxHeight, so a short list wraps its
        // items and a long list stops at mMaxHeight px and scrolls.
        super.setMeasuredDimension(childrenBounds, wSpec, View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST));
    }
}
