/*
 * Checks the three pages of BMainActivity's ViewPager: home at 0, messages at 1 and statistics at
 * 2. A page is chosen by its radio button or by the currentPosition extra. Most tests first script
 * the server's answer for an AppApi key and then build the activity. They poll with waitFor until
 * the screen shows that answer, and read back what the app sent with server.last. Screen changes
 * are checked through the intents Robolectric records, without opening the new screen.
 */
package sym.com.cn.businesscat.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.b.activity.ApplyFor1831Activity;
import sym.com.cn.businesscat.b.activity.BBrandManageActivity;
import sym.com.cn.businesscat.b.activity.BLookRecordActivity;
import sym.com.cn.businesscat.b.activity.BMineSetActivity;
import sym.com.cn.businesscat.b.activity.BSearchRecordActivity;
import sym.com.cn.businesscat.b.activity.PopularizationAccountAct;
import sym.com.cn.businesscat.b.activity.ScanCodeActivity;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class BMainActivityTest extends AppTestBase {

    /**
     * Throws if the id is missing or is not a TextView.
     */
    private static String text(BMainActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabShowsTheBrandAndTabsSwitch() throws Exception {
        // The token saved in the "company" preferences is expected back as the token parameter of
        // the home request.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "company", "token", "ct");
        // With is_certified "0" the 1831 state should read as asserted below. view_day_num "2"
        // should show as "今日 +2", and empty iminfo and telinfo give the no-message text.
        server.answer(AppApi.B_HOME_DATA, "{\"respcode\":\"000\",\"data\":{\"brand_name\":\"猫咖\",\"is_certified\":\"0\","
                + "\"view\":\"9\",\"view_day_num\":\"2\",\"img_day_num\":\"\",\"hwh_day_num\":\"\","
                + "\"pushinfo\":{\"icon\":\"\",\"iminfo\":\"\",\"telinfo\":\"\"}}}");
        BMainActivity act = Robolectric.buildActivity(BMainActivity.class, new Intent()).setup().get();
        // Once the nickname shows, the whole answer has been applied, so the asserts that follow
        // need no further waiting.
        waitFor(() -> "猫咖".equals(text(act, R.id.b_home_nickname)));
        assertEquals("ct", server.last(AppApi.B_HOME_DATA).get("token"));
        assertEquals("未申请1831认证", text(act, R.id.b_home_1831_state));
        assertEquals("9", text(act, R.id.tv_b_home_look_num));
        assertEquals("今日 +2", text(act, R.id.tv_b_home_look_num_now));
        assertEquals("没有新消息", text(act, R.id.tv_msg0));
        ButtonUtils.isFastDoubleClick(0);
        Rows.tap(act.findViewById(R.id.b_home_1831_approve));
        // getNextStartedActivity also removes the intent, so the next check sees only the start
        // caused by its own tap.
        assertEquals(ApplyFor1831Activity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        Rows.tap(act.findViewById(R.id.rb_b_main_msg));
        assertEquals(1, ((ViewPager) act.findViewById(R.id.vp_b_main)).getCurrentItem());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeBlocksAreOnScreenAndOpenTheirScreens() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "company", "token", "ct");
        server.answer(AppApi.B_HOME_DATA, "{\"respcode\":\"000\",\"data\":{\"brand_name\":\"猫咖\",\"is_certified\":\"1\","
                + "\"view\":\"9\",\"img\":\"4\",\"hwh\":\"2\",\"view_day_num\":\"2\",\"img_day_num\":\"1\",\"hwh_day_num\":\"1\","
                + "\"pushinfo\":{\"icon\":\"\",\"iminfo\":\"有人咨询\",\"telinfo\":\"有人来电\"}}}");
        BMainActivity act = Robolectric.buildActivity(BMainActivity.class, new Intent()).setup().get();
        waitFor(() -> "猫咖".equals(text(act, R.id.b_home_nickname)));
        // blocks and screens pair up by index: tapping blocks[i] must open screens[i]. Three
        // blocks (chat manage, chat count and phone count) all open BSearchRecordActivity.
        int[] blocks = {R.id.rl_brand_manage_block, R.id.rl_b_home_promotion_account, R.id.rl_chat_manage_block, R.id.rl_set_block,
                R.id.rl_scan_a_QR_code, R.id.b_home_look_num, R.id.b_home_chat_num, R.id.b_home_phone_num};
        Class<?>[] screens = {BBrandManageActivity.class, PopularizationAccountAct.class, BSearchRecordActivity.class, BMineSetActivity.class,
                ScanCodeActivity.class, BLookRecordActivity.class, BSearchRecordActivity.class, BSearchRecordActivity.class};
        for (int i = 0; i < blocks.length; i++) {
            assertTrue(Rows.onScreen(act.findViewById(blocks[i])));
            Rows.tap(act.findViewById(blocks[i]));
            assertEquals(screens[i].getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        }
        // The withdraw block is only checked for position; it is never tapped.
        assertTrue(Rows.onScreen(act.findViewById(R.id.rl_withdraw_block)));
    }

    @Test
    public void currentPositionOpensTheStatisticsTab() throws Exception {
        server.answer(AppApi.B_STATISICS_ONE, "{\"respcode\":\"000\",\"data\":{\"counttime\":\"截至今日\",\"viewnum\":\"120\","
                + "\"imnum\":\"7\",\"telnum\":\"4\"}}");
        // currentPosition 2 opens the statistics page directly, so the page index can be asserted
        // before any wait.
        BMainActivity act = Robolectric.buildActivity(BMainActivity.class,
                new Intent().putExtra("currentPosition", 2)).setup().get();
        assertEquals(2, ((ViewPager) act.findViewById(R.id.vp_b_main)).getCurrentItem());
        // viewnum, imnum and telnum from the scripted answer should land in the look, chat and
        // phone totals.
        waitFor(() -> "120".equals(text(act, R.id.tv_look_num)));
        assertEquals("120", text(act, R.id.tv_look_num));
        assertEquals("7", text(act, R.id.tv_chat_num));
        assertEquals("4", text(act, R.id.tv_phone_num));
    }

    @Test
    public void statisticsTabShowsEachChartWithItsSwitchesAndDates() throws Exception {
        BMainActivity act = Robolectric.buildActivity(BMainActivity.class, new Intent()).setup().get();
        Rows.tap(act.findViewById(R.id.rb_b_main_statistics));
        int[] blocks = {R.id.tv_pageviews_ri, R.id.pageviews_linechart, R.id.tv_pageviews_end_time, R.id.tv_call_ri, R.id.call_linechart,
                R.id.tv_call_end_time, R.id.tv_advisory_ri, R.id.advisory_barchart, R.id.tv_advisory_end_time};
        for (int id : blocks) { // scrolled to, as a finger scrolls the page
            View v = act.findViewById(id);
            // With immediate set to true, the scrolling parents bring the whole view into sight at
            // once. The assert message is the view's resource entry name.
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            assertTrue(act.getResources().getResourceEntryName(id), Rows.onScreen(v));
        }
        int[] named = {R.id.tv_look_num, R.id.tv_chat_num, R.id.tv_phone_num, R.id.tv_pageviews_ri, R.id.tv_call_ri, R.id.tv_advisory_ri};
        String[] words = {"浏览量", "咨询量", "来电量", "浏览量", "来电量", "咨询量"};
        for (int i = 0; i < named.length; i++) { // each total and chart reads its word just above it
            ViewGroup box = (ViewGroup) act.findViewById(named[i]).getParent();
            // The label must be the sibling directly before the view in the same parent. If the
            // view were the first child, getChildAt(-1) would give null and the assert would fail.
            View above = box.getChildAt(box.indexOfChild(act.findViewById(named[i])) - 1);
            assertEquals(words[i], above instanceof TextView ? ((TextView) above).getText().toString() : null);
        }
        View callWeek = act.findViewById(R.id.tv_call_zhou);
        callWeek.requestRectangleOnScreen(new Rect(0, 0, callWeek.getWidth(), callWeek.getHeight()), true);
        Rows.tap(callWeek);
        // The null check keeps the poll going until a B_STATISICS_FOUR request has been sent at
        // all. The poll then waits for the one that carries type "2" after the week tap.
        waitFor(() -> server.last(AppApi.B_STATISICS_FOUR) != null && "2".equals(server.last(AppApi.B_STATISICS_FOUR).get("type")));
        assertEquals("2", server.last(AppApi.B_STATISICS_FOUR).get("type"));
    }

    @Test
    public void messagesTabShowsNewInteractions() throws Exception {
        // An answer with one item is enough for the messages page, index 1, to list a row and show
        // the history link.
        server.answer(AppApi.B_INTERACT_NEW_MSG, "{\"respcode\":\"000\",\"data\":[{\"nickname\":\"小王\",\"content\":\"想加盟\",\"publish_time\":\"今天\"}]}");
        BMainActivity act = Robolectric.buildActivity(BMainActivity.class,
                new Intent().putExtra("currentPosition", 1)).setup().get();
        assertEquals(1, ((ViewPager) act.findViewById(R.id.vp_b_main)).getCurrentItem());
        // The row view exists only after the list has been filled, so its lookup returns null
        // until then.
        waitFor(() -> act.findViewById(R.id.tv_content_item_b_interact_msg) != null);
        assertEquals("想加盟", text(act, R.id.tv_content_item_b_interact_msg));
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_history_b_msg_interact_frag).getVisibility());
    }
}
