/*
 * On each list draw, this finds the nearest header at or above the first visible item and passes
 * its position to the container, which forwards it only when it changes. It then measures how far
 * the next visible header overlaps the pinned copy. The listener gets that offset, or onInVisible
 * when no header lies above.
 */
package sym.com.cn.businesscat.customview;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the section header of the items at the top of a list pinned in a StickyHeadContainer:
 * items of viewType stickyHeadType are the headers.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadContainer mContainer;
    private final int mStickyHeadType;
    private OnStickyChangeListener mListener;

    public StickyItemDecoration(StickyHeadContainer container, int stickyHeadType) {
        mContainer = container;
        mStickyHeadType = stickyHeadType;
    }

    public void setOnStickyChangeListener(OnStickyChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int head = -1;
        // The loop scans back from the first visible item. A first of -1, from a child that has no
        // adapter position, skips the loop and reports no header.
        for (int i = Math.min(first, adapter.getItemCount() - 1); i >= 0; i--) {
            if (adapter.getItemViewType(i) == mStickyHeadType) {
                head = i;
                break;
            }
        }
        if (head < 0) {
            if (mListener != null) {
                mListener.onInVisible();
            }
            return;
        }
        mContainer.onDataChange(head);
        int offset = 0;
        int height = mContainer.getChildHeight();
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > first && position >= 0 && adapter.getItemViewType(position) == mStickyHeadType) {
                // The offset is how far the next header cuts into the pinned one: pinned height
                // 100 and a next-header top of 60 give -40, while a top of 100 or more leaves 0.
                if (child.getTop() < height) {
                    offset = child.getTop() - height;
                }
                break;
            }
        }
        if (mListener != null) {
            mListener.onScrollable(offset);
        }
    }
}
