/*
 * Tests the category fragment hosted in a bare FragmentActivity: each test answers the category
 * request, adds the fragment, marks it visible and waits for its lists. The tests pick a category
 * through the adapter's click listener, then tap the secondary row, a sub-category, or the search
 * hint and category title. Each check reads the intent the host started for the project hall. The
 * touch helper sends down and up events through the window, so it only reaches a view that
 * hit-testing finds at its centre.
 */
package sym.com.cn.businesscat.mvvm.ui.project.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectAct;
import sym.com.cn.businesscat.utils.AppApi;

public class JoinClassificationMainFraTest extends AppTestBase {

    @Test
    public void picksACategoryAndOpensItsProjectHall() throws InterruptedException {
        server.answer(AppApi.NEW_SEARCH_RELATED, "6", "{\"respcode\":\"000\",\"data\":[{\"cat_id\":\"0\",\"sname\":\"推荐\"},"
                + "{\"cat_id\":\"12\",\"sname\":\"餐饮\",\"projectNumStr\":\"共30个项目\"}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JoinClassificationMainFra fra = new JoinClassificationMainFra();
        // commitNow attaches the fragment synchronously, so requireView works on the next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fra).commitNow();
        // Marks the fragment visible to the user before the test waits for what it loads.
        fra.setUserVisibleHint(true);
        RecyclerView types = fra.requireView().findViewById(R.id.rvTypesList);
        TextView type = fra.requireView().findViewById(R.id.tvType);
        waitFor(() -> "推荐".contentEquals(type.getText()));
        assertEquals("推荐", type.getText().toString());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) types.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // Calls the adapter's click listener for position 1 directly rather than tapping a row,
        // choosing the category with cat_id 12.
        adapter.getOnItemClickListener().onItemClick(adapter, types, 1);
        assertEquals("餐饮", type.getText().toString());
        assertEquals("共30个项目", ((TextView) fra.requireView().findViewById(R.id.tvProjectNumStr)).getText().toString());
        Rows.tap(fra.requireView().findViewById(R.id.llSecondaryIndustry));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(JoinProjectAct.class.getName(), next.getComponent().getClassName());
        // The hall gets the chosen cat_id as "id" and an empty keyword.
        assertEquals("12", next.getStringExtra("id"));
        assertEquals("", next.getStringExtra("keyword"));
    }

    @Test
    public void firstCategoryShowsItsSubCategoriesThatOpenTheirHall() throws Exception {
        // Only the first category has cat_child entries; these two fill the secondary list.
        server.answer(AppApi.NEW_SEARCH_RELATED, "6", "{\"respcode\":\"000\",\"data\":[{\"cat_id\":\"12\",\"sname\":\"餐饮\",\"cat_child\":["
                + "{\"cat_id\":\"31\",\"sname\":\"奶茶\",\"industry_img\":\"a.png\"},{\"cat_id\":\"32\",\"sname\":\"火锅\",\"industry_img\":\"b.png\"}]},"
                + "{\"cat_id\":\"13\",\"sname\":\"零售\"}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JoinClassificationMainFra fra = new JoinClassificationMainFra();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fra).commitNow();
        fra.setUserVisibleHint(true);
        RecyclerView subs = fra.requireView().findViewById(R.id.rvSecondaryClassificationList);
        waitFor(() -> subs.getAdapter().getItemCount() == 2);
        TextView name = (TextView) Rows.find(subs, 1, R.id.tvSencondaryClassification);
        assertEquals("火锅", name.getText().toString());
        assertTrue(Rows.find(subs, 1, R.id.ivSencondaryClassification) instanceof ImageView);
        // The name's parent, its row, is tapped; the hall then opens with the sub-category's
        // cat_id, 32.
        Rows.tap((View) name.getParent());
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(JoinProjectAct.class.getName(), next.getComponent().getClassName());
        assertEquals("32", next.getStringExtra("id"));
    }

    /** A finger on the middle of the view, delivered through the window as a user's tap is. */
    private static void touch(View view) {
        // Window coordinates of the view's top-left corner; e.g. at (40, 100) with size 200 by 60
        // the touch lands at (140, 130).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, dispatched from the root so the window's own
        // hit-testing picks the target; both use meta state 0.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the main looper, since a view's click is posted on the up event and would not yet
        // have happened.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fixed screen size so the on-screen checks and the touch coordinates fall inside a known
     * window.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void tappingTheSearchHintOrTheCategoryTitleOpensTheHall() throws Exception {
        server.answer(AppApi.NEW_SEARCH_RELATED, "6", "{\"respcode\":\"000\",\"data\":[{\"cat_id\":\"12\",\"sname\":\"餐饮\"},"
                + "{\"cat_id\":\"13\",\"sname\":\"零售\",\"projectNumStr\":\"共30个项目\"}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JoinClassificationMainFra fra = new JoinClassificationMainFra();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fra).commitNow();
        fra.setUserVisibleHint(true);
        RecyclerView types = fra.requireView().findViewById(R.id.rvTypesList);
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 2);
        TextView search = fra.requireView().findViewById(R.id.tvSearch);
        // The hint must be inside the window, or the touch at its centre would miss it.
        assertTrue(Rows.onScreen(search));
        touch(search);
        assertEquals(JoinProjectAct.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) types.getAdapter();
        // Selects the second category, cat_id 13, so the title's touch below must carry that id.
        adapter.getOnItemClickListener().onItemClick(adapter, types, 1);
        TextView type = fra.requireView().findViewById(R.id.tvType);
        assertTrue(Rows.onScreen(type));
        touch(type);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(JoinProjectAct.class.getName(), next.getComponent().getClassName());
        assertEquals("13", next.getStringExtra("id"));
    }
}
