/*
 * Checks the layout and search entry of the craft-learning list screen in Robolectric. The
 * activity is built with a title extra and a back-button extra. The back icon, the search field
 * and the tab layout must all be on screen, stacked in that order from top to bottom. The search
 * field must show its hint, and tapping its container must start the search result activity.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;

public class LearnCraftListActivityTest extends AppTestBase {

    /** Opened from a home menu entry (HomeMenuAda, type 12): back and title on top, then the search entry with its word, above the tabs. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theTitleBarAndTheSearchEntryStandAboveTheTabs() throws Exception {
        LearnCraftListActivity act = Robolectric.buildActivity(LearnCraftListActivity.class,
                new Intent().putExtra("title", "学手艺").putExtra("isShowBack", true)).setup().get();
        View back = act.findViewById(R.id.ivBackTitleBar);
        // The search field is taken as the first child of its container, so it must stay at index
        // 0 and be a TextView for the hint check.
        View search = ((android.view.ViewGroup) act.findViewById(R.id.rlEdtContainer)).getChildAt(0);
        View tabs = act.findViewById(R.id.tabLayoutRecipeSearch);
        assertTrue(Rows.onScreen(back) && Rows.onScreen(search) && Rows.onScreen(tabs));
        assertEquals("搜索", ((TextView) search).getHint().toString());
        // Strictly increasing tops in window coordinates is how the test proves the row order, so
        // overlapping rows with equal tops fail.
        assertTrue(top(back) < top(search) && top(search) < top(tabs));
        Rows.tap(act.findViewById(R.id.rlEdtContainer));
        assertEquals(LearnCraftSearchResultActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the view's top edge in window coordinates; getLocationInWindow fills x at index 0
     * and y at index 1, so index 1 is the value the row order is checked with.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}
