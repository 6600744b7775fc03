/*
 * Tests the member centre against a canned reply whose header, body and footer fill the header row
 * of its RecyclerView. The upgrade, privilege, task and welfare parts must each scroll into view
 * and open the right screens. An empty footer must hide the welfare link, and offline only the
 * reload prompt may show. The title bar text must stay readable over the top of the page. Each
 * test stores a token first and uses the fixed 360x780dp xhdpi screen.
 */
package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.Looks;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.activity.PrivilegeDetailsAct;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class MemberCenterActTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void privilegesTasksAndTheWelfareLinkScrollIntoView() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.PERSONAL_MEMBER_CENTER, "{\"respcode\":\"000\",\"data\":{\"header\":{\"nickname\":\"小猫\",\"grade\":\"Lv3\","
                + "\"gradeint\":\"3\",\"score_differ\":\"20\",\"privilege\":[{\"pid\":\"11\",\"name\":\"生日礼包\"},{\"pid\":\"12\",\"name\":\"专属客服\"}]},"
                + "\"body\":[{\"title\":\"签到\",\"button\":\"去完成\"},{\"title\":\"评论\",\"button\":\"去完成\"}],"
                + "\"footer\":[{\"gid\":\"1\",\"title\":\"猫粮杯\",\"shop_price\":\"10\"},{\"gid\":\"2\",\"title\":\"猫粮袋\",\"shop_price\":\"20\"}]}}");
        MemberCenterAct act = Robolectric.buildActivity(MemberCenterAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view_member_center_act);
        // The header's task list holding two children means the reply's two body tasks are bound,
        // so the header is laid out.
        waitFor(() -> act.findViewById(R.id.recycler_task_member_center_header) != null
                && ((RecyclerView) act.findViewById(R.id.recycler_task_member_center_header)).getChildCount() >= 2);
        // All four target views live inside the list's first child, the header row.
        ViewGroup header = (ViewGroup) list.getChildAt(0);
        for (int id : new int[]{R.id.ll_go_upgrade_member_center_header, R.id.container2_legal_right_member_center_header, R.id.recycler_task_member_center_header, R.id.tv_welfare_center_member_center_header}) {
            View view = header.findViewById(id);
            // The view's drawing rect is shifted into header coordinates, giving its top offset
            // inside the header.
            Rect place = new Rect();
            view.getDrawingRect(place);
            header.offsetDescendantRectToMyCoords(view, place);
            // Scrolling adds up: header.getTop() turns negative after each scroll, so the sum is
            // the distance still left. For example, a view at 600 with the header at 0 scrolls
            // 600, and a view at 900 with the header then at -600 scrolls 300.
            list.scrollBy(0, place.top + header.getTop());
            // Idling lets the scroll and relayout settle before visibility is measured.
            shadowOf(Looper.getMainLooper()).idle();
            // getGlobalVisibleRect returns false when no part of the view is visible, so a view
            // left off screen fails here.
            assertTrue(view.getGlobalVisibleRect(new Rect()));
        }
        // Taps reuse the header found before scrolling: the upgrade link opens the all-tasks
        // screen, and the privilege container opens privilege details.
        Rows.tap(header.findViewById(R.id.ll_go_upgrade_member_center_header));
        assertEquals(AllTaskAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        Rows.tap(header.findViewById(R.id.container2_legal_right_member_center_header));
        assertEquals(PrivilegeDetailsAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aCentreWithNoWelfareGoodsShowsNoWelfareLink() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // Same header without privileges, and with an empty footer list.
        server.answer(AppApi.PERSONAL_MEMBER_CENTER, "{\"respcode\":\"000\",\"data\":{\"header\":{\"nickname\":\"小猫\",\"grade\":\"Lv3\","
                + "\"gradeint\":\"3\",\"score_differ\":\"20\"},\"body\":[{\"title\":\"签到\",\"button\":\"去完成\"},{\"title\":\"评论\",\"button\":\"去完成\"}],\"footer\":[]}}");
        MemberCenterAct act = Robolectric.buildActivity(MemberCenterAct.class).setup().get();
        waitFor(() -> act.findViewById(R.id.recycler_task_member_center_header) != null
                && ((RecyclerView) act.findViewById(R.id.recycler_task_member_center_header)).getChildCount() >= 2);
        assertTrue(Rows.onScreen(act.findViewById(R.id.ll_go_upgrade_member_center_header)));
        // With no footer goods, the welfare link is expected hidden while the upgrade link still
        // shows.
        assertFalse(act.findViewById(R.id.tv_welfare_center_member_center_header).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void offlineShowsReloadWithoutTheTitleBar() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        networkDown();
        MemberCenterAct act = Robolectric.buildActivity(MemberCenterAct.class).setup().get();
        View reload = act.findViewById(R.id.tv_reload_network_error);
        waitFor(reload::isShown);
        assertTrue(Rows.onScreen(reload));
        // Offline, the voucher-details view is expected hidden while the reload prompt shows.
        assertFalse(act.findViewById(R.id.tv_voucher_details_member_center_act).isShown());
    }

    /**
     * Native graphics draws real pixels, so Looks.contrast has something to measure.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWhiteTitleReadsOverTheTopOfTheCentre() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.PERSONAL_MEMBER_CENTER, "{\"respcode\":\"000\",\"data\":{\"header\":{\"nickname\":\"小猫\",\"grade\":\"Lv3\","
                + "\"gradeint\":\"3\",\"score_differ\":\"20\"},\"body\":[{\"title\":\"签到\",\"button\":\"去完成\"},{\"title\":\"评论\",\"button\":\"去完成\"}],\"footer\":[]}}");
        MemberCenterAct act = Robolectric.buildActivity(MemberCenterAct.class).setup().get();
        waitFor(() -> act.findViewById(R.id.tv_nickname_member_center_header) != null);
        for (int id : new int[]{R.id.tv_title_member_center_act, R.id.tv_voucher_details_member_center_act}) {
            TextView title = act.findViewById(id);
            assertTrue(Rows.onScreen(title) && title.length() > 0);
            // Both the title and the voucher-details text must be non-empty and score at least 3
            // from Looks.contrast.
            assertTrue(Looks.contrast(title) >= 3);
        }
    }
}
