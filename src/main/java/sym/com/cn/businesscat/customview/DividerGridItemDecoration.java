package sym.com.cn.businesscat.customview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Draws the divider drawable between the cells of a vertical grid: its intrinsic width between
 * columns and its intrinsic height between rows, none after the last column or row. Under a
 * FlexboxLayoutManager each tag but the last makes room for the divider to its right.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerGridItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || mDivider == null) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        boolean lastColumn = parent.getLayoutManager() instanceof FlexboxLayoutManager ? position == itemCount - 1 : (position + 1) % spanCount == 0;
        boolean lastRow = position >= itemCount - ((itemCount - 1) % spanCount + 1);
        outRect.set(0, 0, lastColumn ? 0 : width(), lastRow ? 0 : height());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(child.getLeft() - params.leftMargin, bottom, right + width(), bottom + height());
            mDivider.draw(c);
            mDivider.setBounds(right, child.getTop() - params.topMargin, right + width(), bottom);
            mDivider.draw(c);
        }
    }

    private int width() {
        return Math.max(0, mDivider.getIntrinsicWidth());
    }

    private int height() {
        return Math.max(0, mDivider.getIntrinsicHeight());
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }
}
