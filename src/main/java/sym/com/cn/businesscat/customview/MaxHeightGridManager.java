/*
 * GridLayoutManager that caps the height of its RecyclerView at a fixed pixel value while
 * otherwise letting it wrap its items.
 */
package sym.com.cn.businesscat.customview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager whose RecyclerView wraps its items but grows no taller than maxHeight px.
 */
public class MaxHeightGridManager extends GridLayoutManager {

    private final int mMaxHeight;

    public MaxHeightGridManager(Context context, int spanCount, int orientation, boolean reverseLayout, int maxHeight) {
        super(context, spanCount, orientation, reverseLayout);
        mMaxHeight = maxHeight;
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
        // Replaces the incoming height spec with AT_MOST mMaxHeight, so the height is the
        // children's bounds capped there: 900 px of items with a 600 px cap gives 600, and 300 px
        // of items gives 300.
        super.setMeasuredDimension(childrenBounds, wSpec, View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST));
    }
}
