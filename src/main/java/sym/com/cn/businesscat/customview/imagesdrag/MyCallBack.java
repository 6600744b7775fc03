/*
 * ItemTouchHelper callback for a picture grid. Drags reorder two parallel lists in step. The
 * dragged item's window position decides whether it sits over a delete area, the bottom 50 dp of
 * the root view. onChildDraw tracks that state as the item moves and reports each change to the
 * DragListener. clearView removes the image from both lists when it is released in delete state,
 * then resets the state. Swiping is turned off.
 */
package sym.com.cn.businesscat.customview.imagesdrag;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Collections;
import java.util.List;

/**
 * Drag to sort the picked images, or to delete one by dropping it on the delete bar at the
 * bottom of the screen. Both lists are kept in the same order; the last entry (the "+"
 * placeholder) never moves.
 */
public class MyCallBack extends ItemTouchHelper.Callback {

    /**
     * Height in dp of the delete area, measured up from the bottom of the root view.
     */
    private static final int DELETE_BAR_DP = 50;
    private final RecyclerView.Adapter mAdapter;
    private final List<String> mDragImages;
    private final List<String> mOriginImages;
    private DragListener mDragListener;
    /**
     * True while the dragged item's bottom edge is inside the delete area; onChildDraw sets it,
     * and clearView reads and clears it.
     */
    private boolean mDeleteState;

    public interface DragListener {
        /**
         * The dragged image is over the delete bar (true) or not.
         */
        void deleteState(boolean delete);

        void dragState(boolean start);

        void clearView();
    }

    public MyCallBack(RecyclerView.Adapter adapter, List<String> dragImages, List<String> originImages) {
        mAdapter = adapter;
        mDragImages = dragImages;
        mOriginImages = originImages;
    }

    public void setDragListener(DragListener dragListener) {
        mDragListener = dragListener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press start turned off, a drag begins only when ItemTouchHelper.startDrag is
        // called for a holder.
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Grid layouts may drag in all four directions and lists only up and down; the swipe flags
        // are 0.
        int dragFlags = manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Refuses a move when either holder has no adapter position, or when the target is the
        // last entry.
        if (from < 0 || to < 0 || to == mDragImages.size() - 1) {
            return false;
        }
        // Adjacent swaps carry the item to its target and shift the rest by one: [A, B, C, +] with
        // from 0 and to 2 becomes [B, C, A, +].
        if (from < to) {
            for (int i = from; i < to; i++) {
                swap(i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                swap(i, i - 1);
            }
        }
        mAdapter.notifyItemMoved(from, to);
        return true;
    }

    private void swap(int i, int j) {
        // Swapping both lists at the same indexes keeps entry i of one list paired with entry i of
        // the other.
        Collections.swap(mDragImages, i, j);
        Collections.swap(mOriginImages, i, j);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && mDragListener != null) {
            mDragListener.dragState(true);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_DRAG) {
            return;
        }
        if (!isCurrentlyActive) {
            // After release the item animates back to its slot; hiding it while it is over the
            // delete area keeps it from flying back before it is removed.
            viewHolder.itemView.setVisibility(mDeleteState ? View.INVISIBLE : View.VISIBLE);
            return;
        }
        int[] location = new int[2];
        viewHolder.itemView.getLocationInWindow(location);
        int deleteTop = recyclerView.getRootView().getHeight()
                - (int) (DELETE_BAR_DP * recyclerView.getResources().getDisplayMetrics().density);
        // Example: root height 2000 at density 3 puts deleteTop at 1850. An item at window y 1700
        // with height 200 ends at 1900, so it counts as over the area.
        boolean delete = location[1] + viewHolder.itemView.getHeight() >= deleteTop;
        if (delete != mDeleteState) {
            mDeleteState = delete;
            if (mDragListener != null) {
                mDragListener.deleteState(delete);
            }
        }
    }

    /**
     * The drag is over: an image dropped on the delete bar is removed from both lists.
     */
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores the visibility that may have been hidden during the return animation, since the
        // holder's view can be reused.
        viewHolder.itemView.setVisibility(View.VISIBLE);
        int position = viewHolder.getAdapterPosition();
        // The upper bound keeps the last entry from ever being removed here.
        if (mDeleteState && position >= 0 && position < mDragImages.size() - 1) {
            mDragImages.remove(position);
            mOriginImages.remove(position);
            mAdapter.notifyItemRemoved(position);
        }
        if (mDragListener != null) {
            if (mDeleteState) {
                // For each finished drag, the listener hears the delete state turn off (when it
                // was on), then the drag end, then clearView.
                mDragListener.deleteState(false);
            }
            mDragListener.dragState(false);
            mDragListener.clearView();
        }
        mDeleteState = false;
    }
}
