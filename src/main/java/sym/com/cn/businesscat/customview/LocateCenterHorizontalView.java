/*
 * Horizontal RecyclerView that pads both sides by half of its leftover width, so the first and
 * last items can also reach the middle. On the first layout it moves to the initial position.
 * Whenever scrolling stops it runs locateCenter, which smooth-scrolls the child nearest the middle
 * into place, or reports that child as selected once it is within 1 px. An adapter implementing
 * IAutoLocateHorizontalView hears about every attached child, while the listener hears only about
 * changes of position.
 */
package sym.com.cn.businesscat.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list whose selected item stands in the middle: it starts on setInitPos, snaps the
 * item nearest the middle into place when a scroll ends, and tells the adapter
 * (IAutoLocateHorizontalView) and the OnSelectedPositionChangedListener which item that is.
 */
public class LocateCenterHorizontalView extends RecyclerView {

    private int mInitPos;
    /**
     * Starts at -1, so the first position that settles always counts as a change.
     */
    private int mSelectedPos = -1;
    /**
     * Makes onLayout schedule the initial move only once.
     */
    private boolean mFirstLayout = true;
    private OnSelectedPositionChangedListener mListener;

    public interface IAutoLocateHorizontalView {
        View getItemView();

        void onViewSelected(boolean isSelected, int pos, ViewHolder holder, int targetPos);
    }

    public interface OnSelectedPositionChangedListener {
        void selectedPositionChanged(int position);
    }

    public LocateCenterHorizontalView(@NonNull Context context) {
        super(context);
    }

    public LocateCenterHorizontalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitPos(int initPos) {
        mInitPos = initPos;
    }

    public void setOnSelectedPositionChangedListener(OnSelectedPositionChangedListener listener) {
        mListener = listener;
    }

    /**
     * Scrolls the item at position to the middle.
     */
    public void moveToPosition(int position) {
        // findViewByPosition returns null for an item that is not currently laid out.
        View child = getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(position);
        if (child == null) {
            // Jumps to an item that is off screen, then centers it after the resulting layout has
            // run.
            scrollToPosition(position);
            post(this::locateCenter);
            return;
        }
        int dx = centerOf(child) - getWidth() / 2;
        // A 1 px tolerance absorbs integer rounding, so a nearly centered item is reported instead
        // of being scrolled again.
        if (Math.abs(dx) > 1) {
            smoothScrollBy(dx, 0);
        } else {
            locateCenter();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() == 0 || getAdapter() == null) {
            return;
        }
        // The side padding comes from the first child's width: in a 1080 px list with 200 px
        // items, side = 440, so an item at either end can sit centered.
        int side = (getWidth() - getChildAt(0).getWidth()) / 2;
        // Padding is set only when it differs, because setPadding triggers another layout and
        // would otherwise repeat on every pass.
        if (side > 0 && getPaddingLeft() != side) {
            setClipToPadding(false);
            setPadding(side, getPaddingTop(), side, getPaddingBottom());
        }
        if (mFirstLayout) {
            mFirstLayout = false;
            // Posted so it runs after this layout pass; the target is clamped to the last item,
            // and childCount > 0 means the adapter has at least one.
            post(() -> moveToPosition(Math.min(mInitPos, getAdapter().getItemCount() - 1)));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Idle follows a drag, a fling, or a smooth scroll started here, so each correction ends
        // in another locateCenter pass until the item is within 1 px.
        if (state == SCROLL_STATE_IDLE) {
            locateCenter();
        }
    }

    private void locateCenter() {
        View nearest = null;
        // Starts at MAX_VALUE so the first child checked is always taken as nearest.
        int distance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int d = Math.abs(centerOf(child) - getWidth() / 2);
            if (d < distance) {
                distance = d;
                nearest = child;
            }
        }
        if (nearest == null) {
            return;
        }
        if (distance > 1) {
            // After this scroll finishes, the idle state calls locateCenter again, which then
            // finds the item centered and reports it.
            smoothScrollBy(centerOf(nearest) - getWidth() / 2, 0);
            return;
        }
        int position = getChildAdapterPosition(nearest);
        // A child that is being removed or changed has no adapter position and is not reported.
        if (position == NO_POSITION) {
            return;
        }
        if (getAdapter() instanceof IAutoLocateHorizontalView) {
            for (int i = 0; i < getChildCount(); i++) {
                // Every attached child is told whether it is the selected one, so the previously
                // selected view can reset itself.
                ViewHolder holder = getChildViewHolder(getChildAt(i));
                ((IAutoLocateHorizontalView) getAdapter()).onViewSelected(holder.getAdapterPosition() == position,
                        holder.getAdapterPosition(), holder, position);
            }
        }
        // The listener fires only when the settled position differs from the last one reported.
        if (position != mSelectedPos) {
            mSelectedPos = position;
            if (mListener != null) {
                mListener.selectedPositionChanged(position);
            }
        }
    }

    private int centerOf(View child) {
        // Center in the list's coordinates: a child from 440 to 640 has its center at 540, which
        // is the middle of a 1080 px list, so dx is 0.
        return (child.getLeft() + child.getRight()) / 2;
    }
}
