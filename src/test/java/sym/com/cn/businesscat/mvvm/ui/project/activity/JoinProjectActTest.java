/*
 * Tests the franchise project list screen. Type "10" of the join-project call returns categories
 * that become tabs and pager pages, and the intent's id picks the page to start on. Type "1" lists
 * the projects of a category. The id may name a top category or a child of one; for a child, both
 * the outer pager and that page's inner pager must land on it. An empty category list must leave
 * no pages, and on a fixed screen the selected tab title must fit on one line inside the tab
 * strip.
 */
package sym.com.cn.businesscat.mvvm.ui.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.customview.MyTabLayout;
import sym.com.cn.businesscat.utils.AppApi;

public class JoinProjectActTest extends AppTestBase {

    @Test
    public void opensOnTheChosenCategoryAndListsItsProjects() throws InterruptedException {
        // There are two categories, 5 and 6, and the intent asks for 6. So the pager must end on
        // index 1, and the project request must carry cat_id "6".
        server.answer(AppApi.JOIN_PROJECT, "10", "{\"respcode\":\"000\",\"data\":[{\"cat_id\":\"5\",\"sname\":\"餐饮\"},{\"cat_id\":\"6\",\"sname\":\"零售\"}]}");
        server.answer(AppApi.JOIN_PROJECT, "1", "{\"respcode\":\"000\",\"data\":[{\"project_id\":\"770\",\"brand_name\":\"便利蜂\","
                + "\"score\":\"4\",\"ranking\":{}},{\"project_id\":\"771\",\"brand_name\":\"蜜雪冰城\",\"score\":\"5\",\"ranking\":{},"
                + "\"label_arr\":[{\"name\":\"热门\",\"f_color\":\"#E60012\",\"bg_color\":\"#E60012\"},{\"name\":\"低投入\",\"f_color\":\"#4A90E2\",\"bg_color\":\"#4A90E2\"}]}]}");
        JoinProjectAct act = Robolectric.buildActivity(JoinProjectAct.class, new Intent().putExtra("id", "6").putExtra("keyword", "")).setup().get();
        ViewPager2 pager = act.findViewById(R.id.viewPager);
        // Categories arrive asynchronously, so the wait needs both fragments built and the pager
        // moved to index 1.
        waitFor(() -> act.getFragments().size() == 2 && pager.getCurrentItem() == 1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("6", JoinProjectDetailActTest.sent(AppApi.JOIN_PROJECT, "1").get("cat_id"));
        // The project list lives inside the second fragment's view, which is the page for category
        // 6.
        RecyclerView list = act.getFragments().get(1).requireView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("便利蜂", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // The second project has two label_arr entries, so chip 1 reads the second label's name.
        RecyclerView labels = (RecyclerView) Rows.find(list, 1, R.id.rv_label);
        assertEquals("低投入", ((TextView) labels.getChildAt(1).findViewById(R.id.tv_label)).getText().toString());
        TextView name = (TextView) Rows.find(list, 1, R.id.tv_title);
        assertEquals("蜜雪冰城", name.getText().toString());
        // Tapping a project name opens the detail screen with that project's project_id as the
        // "id" extra.
        Rows.tap(name);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(JoinProjectDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals("771", next.getStringExtra("id"));
    }

    @Test
    public void anEmptyCategoryListLeavesTheScreenOpen() throws InterruptedException {
        server.answer(AppApi.JOIN_PROJECT, "10", "{\"respcode\":\"000\",\"data\":[]}");
        JoinProjectAct act = Robolectric.buildActivity(JoinProjectAct.class, new Intent().putExtra("id", "6").putExtra("keyword", "")).setup().get();
        // Waits until the category request has gone out and answered() holds. Only then can the
        // absence of fragments be checked, since checking earlier would pass trivially.
        waitFor(() -> server.last(AppApi.JOIN_PROJECT) != null && answered());
        assertEquals(0, act.getFragments().size());
    }

    @Test
    public void opensOnASubCategoryOfALaterCategory() throws InterruptedException {
        // Id 62 is the second child of the second category, 6. So the outer pager must be at index
        // 1, and the inner pager on that page must also be at index 1.
        server.answer(AppApi.JOIN_PROJECT, "10", "{\"respcode\":\"000\",\"data\":[{\"cat_id\":\"5\",\"sname\":\"餐饮\",\"child\":[{\"cat_id\":\"51\",\"sname\":\"火锅\"},"
                + "{\"cat_id\":\"52\",\"sname\":\"茶饮\"}]},{\"cat_id\":\"6\",\"sname\":\"零售\",\"child\":[{\"cat_id\":\"61\",\"sname\":\"便利店\"},{\"cat_id\":\"62\",\"sname\":\"超市\"}]}]}");
        server.answer(AppApi.JOIN_PROJECT, "1", "{\"respcode\":\"000\",\"data\":[]}");
        JoinProjectAct act = Robolectric.buildActivity(JoinProjectAct.class, new Intent().putExtra("id", "62").putExtra("keyword", "")).setup().get();
        ViewPager2 pager = act.findViewById(R.id.viewPager);
        // The inner pager exists only once the second fragment has a view, so the wait includes
        // that condition.
        waitFor(() -> act.getFragments().size() == 2 && act.getFragments().get(1).getView() != null);
        assertEquals(1, pager.getCurrentItem());
        ViewPager2 children = act.getFragments().get(1).requireView().findViewById(R.id.viewPager);
        assertEquals(1, children.getCurrentItem());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSelectedCategoryTitleFitsItsTab() throws InterruptedException {
        server.answer(AppApi.JOIN_PROJECT, "10", "{\"respcode\":\"000\",\"data\":[{\"cat_id\":\"5\",\"sname\":\"餐饮\"},{\"cat_id\":\"6\",\"sname\":\"零售\"}]}");
        server.answer(AppApi.JOIN_PROJECT, "1", "{\"respcode\":\"000\",\"data\":[]}");
        JoinProjectAct act = Robolectric.buildActivity(JoinProjectAct.class, new Intent().putExtra("id", "6").putExtra("keyword", "")).setup().get();
        MyTabLayout tabs = act.findViewById(R.id.tabLayout);
        // Waits for two tabs and the selection of index 1 before reading that tab's custom title
        // view.
        waitFor(() -> tabs.getTabCount() == 2 && tabs.getSelectedTabPosition() == 1);
        TextView title = tabs.getTabAt(1).getCustomView().findViewById(R.id.tvTab);
        assertEquals("零售", title.getText().toString());
        assertTrue(Rows.onScreen(title));
        // Window coordinates of the title and the tab strip are compared below. The title's top
        // and bottom must both lie within the strip's vertical span.
        int[] at = new int[2];
        int[] strip = new int[2];
        title.getLocationInWindow(at);
        tabs.getLocationInWindow(strip);
        // The text must fit on one line, and its laid-out height must not exceed the view's
        // height. The failure message reports both heights.
        assertTrue(title.getLayout().getHeight() + " px of text in a " + title.getHeight() + " px title",
                title.getLineCount() == 1 && title.getLayout().getHeight() <= title.getHeight());
        assertTrue(at[1] >= strip[1] && at[1] + title.getHeight() <= strip[1] + tabs.getHeight());
    }
}
