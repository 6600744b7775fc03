/*
 * Checks the tab strips on eleven screens: ten activities, some built with extras, and one host
 * showing the brand fragment. For each screen, readable() collects every SlidingTabLayout and
 * CommonTabLayout in the window's view tree and waits until their tab counts match the expected
 * list. It then asserts that every title has text and lies inside the window. Each title must be
 * drawn in app_color when it is its strip's current tab and in color_808080 otherwise. Stored
 * personal and company tokens and two canned answers give the screens the data they load.
 */
package sym.com.cn.businesscat.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.b.activity.BSearchRecordActivity;
import sym.com.cn.businesscat.ui.activity.BuyerOrderAct;
import sym.com.cn.businesscat.ui.activity.CourseLearningAct;
import sym.com.cn.businesscat.ui.activity.IndustryListAct;
import sym.com.cn.businesscat.ui.activity.IndustryListActTest;
import sym.com.cn.businesscat.ui.activity.LearnCraftListActivity;
import sym.com.cn.businesscat.ui.activity.MyCommentsActivity;
import sym.com.cn.businesscat.ui.activity.PersonalVouchersAct;
import sym.com.cn.businesscat.ui.brand.NewBrandFragment;
import sym.com.cn.businesscat.ui.message.MsgNotifyAct;
import sym.com.cn.businesscat.ui.mine.MyCompanionshipActivity;
import sym.com.cn.businesscat.ui.mine.MyFooteprintActivity;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/** The tab strips on the light pages, read as the main tabs: the current title red, the others grey. */
public class TabStripsTest extends AppTestBase {

    /**
     * A fixed screen size, so the on-screen check of each title has a known window.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void everyTabStripShowsItsTitlesInTheMainTabsColours() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "company", "token", "ct");
        server.answer(AppApi.BRAND_INDUSTRY_TYPE, IndustryListActTest.INDUSTRIES);
        server.answer(AppApi.ONLINE_COURSE_RELATED, "1", "{\"respcode\":\"000\",\"data\":{\"course_name\":\"猫咪美容\",\"chapter_info\":[]}}");
        readable(Robolectric.buildActivity(BuyerOrderAct.class, new Intent().putExtra("currentIndex", 1)).setup().get(), 5);
        readable(Robolectric.buildActivity(BSearchRecordActivity.class, new Intent().putExtra("location", "on_phone")).setup().get(), 2);
        // Two strips on this screen, two titles in each.
        readable(Robolectric.buildActivity(CourseLearningAct.class, new Intent().putExtra("learnCourseId", 5).putExtra("currentPosition", 0)).setup().get(), 2, 2);
        readable(Robolectric.buildActivity(IndustryListAct.class, new Intent().putExtra("industry_id", "6")).setup().get(), 3);
        readable(Robolectric.buildActivity(MsgNotifyAct.class, new Intent().putExtra("currentIndex", 2)).setup().get(), 3);
        readable(Robolectric.buildActivity(MyCommentsActivity.class).setup().get(), 4);
        readable(Robolectric.buildActivity(MyCompanionshipActivity.class).setup().get(), 4);
        readable(Robolectric.buildActivity(MyFooteprintActivity.class).setup().get(), 3);
        readable(Robolectric.buildActivity(PersonalVouchersAct.class).setup().get(), 3);
        readable(Robolectric.buildActivity(LearnCraftListActivity.class, new Intent().putExtra("isShowBack", true).putExtra("title", "工艺")).setup().get(), 2);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // NewBrandFragment is shown in a bare FragmentActivity, and its strip is read from that
        // host's window.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NewBrandFragment.newInstance("品牌库")).commitNow();
        readable(host, 3);
    }

    /** The screen's tab strips, once they hold the given numbers of titles: every title inside the window with its words, in the main tabs' colours. */
    private static void readable(Activity act, int... titles) throws InterruptedException {
        List<View> strips = new ArrayList<>();
        waitFor(() -> {
            // The lambda runs on every poll, so the list is emptied first; otherwise each poll
            // would add the same strips again and the counts would grow past the expected ones.
            strips.clear();
            strips(act.getWindow().getDecorView(), strips);
            // Counts are compared in tree order, e.g. [2, 2] for two strips of two tabs each.
            return Arrays.equals(titles, strips.stream().mapToInt(TabStripsTest::tabs).toArray());
        });
        // Repeats the comparison as an assertion, with the screen's class name as its message.
        assertArrayEquals(act.getClass().getSimpleName(), titles, strips.stream().mapToInt(TabStripsTest::tabs).toArray());
        for (View strip : strips) {
            // Any strip that is not a SlidingTabLayout is a CommonTabLayout, as strips() collects
            // only those two types.
            int current = strip instanceof SlidingTabLayout ? ((SlidingTabLayout) strip).getCurrentTab() : ((CommonTabLayout) strip).getCurrentTab();
            for (int i = 0; i < tabs(strip); i++) {
                TextView title = strip instanceof SlidingTabLayout ? ((SlidingTabLayout) strip).getTitleView(i) : ((CommonTabLayout) strip).getTitleView(i);
                // Each failure message names the screen and the title.
                String where = act.getClass().getSimpleName() + " " + title.getText();
                assertTrue(where, title.getText().length() > 0 && Rows.onScreen(title));
                // Colours are resolved from resources with the screen as context, e.g. tab 0 of a
                // strip whose current tab is 1 must be color_808080.
                assertEquals(where, ContextCompat.getColor(act, i == current ? R.color.app_color : R.color.color_808080), title.getCurrentTextColor());
            }
        }
    }

    private static int tabs(View strip) {
        // Only strips gathered by strips() come here, so the CommonTabLayout cast holds for every
        // other view.
        return strip instanceof SlidingTabLayout ? ((SlidingTabLayout) strip).getTabCount() : ((CommonTabLayout) strip).getTabCount();
    }

    private static void strips(View view, List<View> out) {
        // Depth-first, parent before children and children in index order, which fixes the order
        // of the counts; a strip's own children are searched too.
        if (view instanceof SlidingTabLayout || view instanceof CommonTabLayout) out.add(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) strips(((ViewGroup) view).getChildAt(i), out);
    }
}
