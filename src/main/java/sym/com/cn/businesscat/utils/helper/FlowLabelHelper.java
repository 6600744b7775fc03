/*
 * Sets up a RecyclerView to show tags that flow left to right and wrap onto new lines using the
 * Flexbox layout manager. The manager refuses vertical scrolling and nested scrolling is turned
 * off, so the list does not scroll on its own and leaves scrolling to its parent.
 */
package sym.com.cn.businesscat.utils.helper;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

/**
 * 功能：流动标签
 */
public class FlowLabelHelper {
    public static void initFlowLabel(Context context, RecyclerView recyclerView) {
        // The anonymous subclass returns false from canScrollVertically, so the RecyclerView never
        // scrolls vertically itself.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        // Nested scrolling is turned off so that drags inside the tag list are handled by an
        // enclosing scroll container.
        recyclerView.setNestedScrollingEnabled(false);
    }
}
