/*
 * Exercises CompanionDetailsActivity, the detail screen of a trip named by kc_id, against stubbed
 * COMPANIONSHIP_DETAILS replies. Tests vary the header flags: is_onself is "1" for the publisher
 * and "0" for a visitor. They check registering, reporting, deleting from the toolbar menu, the
 * header layout at 360x780dp, and paging of comments. The header and comments are filled in after
 * the reply, so tests poll through headerText or the bottom bar's text before asserting.
 * answerTripWithComments builds the common visitor reply, and dragUp scrolls the list with real
 * touch events until the page-two request is sent.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class CompanionDetailsActivityTest extends AppTestBase {

    @Test
    public void showsTheTripAndRegisters() throws InterruptedException {
        // The title and describe arrive percent-encoded; the title assertion below expects the
        // screen to show the title decoded. With is_enroll "0" the viewer has not registered,
        // which is why the bar shows 报名.
        server.answer(AppApi.COMPANIONSHIP_DETAILS, "{\"respcode\":\"000\",\"data\":{\"header\":{\"title\":\"%E6%9D%AD%E5%B7%9E%E8%80%83%E5%AF%9F\","
                + "\"describe\":\"%E7%9C%8B%E5%BA%97\",\"nickname\":\"老王\",\"is_onself\":\"0\",\"is_end\":\"0\",\"is_enroll\":\"0\","
                + "\"is_collent\":\"0\",\"evaluate_count\":\"0\",\"join_tag\":[]},\"comment\":[]}}");
        server.answer(AppApi.REG_CONFIRMATION, "{\"respcode\":\"000\"}");
        CompanionDetailsActivity act = Robolectric.buildActivity(CompanionDetailsActivity.class, new Intent().putExtra("kc_id", "k1")).setup().get();
        // The token only has to be in place by the time 报名 is tapped, so setting it after setup()
        // is enough.
        SharedPrefTool.putString(act, "personal", "token", "t");
        waitFor(() -> "报名".contentEquals(((TextView) act.findViewById(R.id.tv_right_text)).getText()));
        assertEquals("杭州考察", ((TextView) act.findViewById(R.id.tv_companion_details_title)).getText().toString());
        // ll_right_btn is the container that holds tv_right_text, so tapping it triggers 报名.
        Rows.tap(act.findViewById(R.id.ll_right_btn));
        // Registration goes through a confirm dialog; its keep button sends the request.
        Rows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_keep_reg_confirm));
        waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        // Registering posts status "1" together with the trip's kc_id.
        assertEquals("1", server.last(AppApi.REG_CONFIRMATION).get("status"));
        assertEquals("k1", server.last(AppApi.REG_CONFIRMATION).get("kc_id"));
        // the screen reloads after this: let that answer arrive before the test ends
        waitFor(() -> server.requests().stream().filter(r -> AppApi.COMPANIONSHIP_DETAILS.equals(r.get("transid"))).count() == 2);
        // The pause gives the reload's reply time to come back, and the trivial wait that follows
        // lets it be handled before the test ends.
        Thread.sleep(300);
        waitFor(() -> true);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePublisherSeesTheCommentsAndDeletesTheTripFromTheMenu() throws Exception {
        // Two comments, so the empty-list text must stay hidden; is_onself "1" makes the viewer
        // the publisher.
        server.answer(AppApi.COMPANIONSHIP_DETAILS, "{\"respcode\":\"000\",\"data\":{\"header\":{\"title\":\"%E6%9D%AD%E5%B7%9E%E8%80%83%E5%AF%9F\","
                + "\"nickname\":\"老王\",\"is_onself\":\"1\",\"is_end\":\"0\",\"is_enroll\":\"0\",\"is_collent\":\"0\",\"join_count\":\"0\","
                + "\"evaluate_count\":\"0\",\"join_tag\":[]},\"comment\":[{\"com_id\":\"1\",\"nickname\":\"小李\",\"content\":\"同去\",\"reply_lists\":[]},"
                + "{\"com_id\":\"2\",\"nickname\":\"小张\",\"content\":\"几号出发\",\"reply_lists\":[]}]}}");
        CompanionDetailsActivity act = Robolectric.buildActivity(CompanionDetailsActivity.class, new Intent().putExtra("kc_id", "k1")).setup().get();
        waitFor(() -> "杭州考察".equals(headerText(act, R.id.tv_companion_details_title)));
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_companion_details_title)));
        assertFalse(act.findViewById(R.id.tv_empty_text).isShown());
        // The toolbar's right image opens a PopupWindow menu, which is read through the
        // application's shadow.
        Rows.tap(act.findViewById(R.id.iv_toolbar_right_img));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View delete = menu.getContentView().findViewById(R.id.rl_companion_details_withdraw);
        assertTrue(Rows.onScreen(delete) && Rows.onScreen(menu.getContentView().findViewById(R.id.rl_companion_details_share)));
        // Tapping delete must close the menu and leave a confirm dialog showing.
        Rows.tap(delete);
        assertFalse(menu.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCommentAndRegisterBarStaysAtTheFootBelowTheComments() throws Exception {
        // Six comments make the list longer, while the bar with 评论 and 报名 must still sit inside
        // the window.
        answerTripWithComments(6);
        CompanionDetailsActivity act = Robolectric.buildActivity(CompanionDetailsActivity.class, new Intent().putExtra("kc_id", "k1")).setup().get();
        waitFor(() -> "报名".contentEquals(((TextView) act.findViewById(R.id.tv_right_text)).getText()));
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_right_text)) && Rows.onScreen(act.findViewById(R.id.tv_left_text)));
        assertEquals("评论", ((TextView) act.findViewById(R.id.tv_left_text)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVisitorReportsTheTripWithThisScreensOptions() throws Exception {
        server.answer(AppApi.COMPANIONSHIP_DETAILS, "{\"respcode\":\"000\",\"data\":{\"header\":{\"title\":\"%E6%9D%AD%E5%B7%9E%E8%80%83%E5%AF%9F\","
                + "\"nickname\":\"老王\",\"is_onself\":\"0\",\"is_end\":\"0\",\"is_enroll\":\"0\",\"is_collent\":\"0\",\"evaluate_count\":\"0\",\"join_tag\":[]},\"comment\":[]}}");
        // Only the report reply is stubbed beyond the details; the report is sent once a type is
        // chosen.
        server.answer(AppApi.REPORT_CONFIRMATION, "{\"respcode\":\"000\"}");
        CompanionDetailsActivity act = Robolectric.buildActivity(CompanionDetailsActivity.class, new Intent().putExtra("kc_id", "k1")).setup().get();
        SharedPrefTool.putString(act, "personal", "token", "t");
        waitFor(() -> "报名".contentEquals(((TextView) act.findViewById(R.id.tv_right_text)).getText()));
        // The 报名 button and the comment and evaluation tabs hold their words.
        assertTrue(Rows.onScreen(act.findViewById(R.id.ll_right_btn)) && act.findViewById(R.id.tv_right_text).getParent() == act.findViewById(R.id.ll_right_btn));
        assertTrue(Rows.onScreen(act.findViewById(R.id.rl_companion_details_comment)) && Rows.onScreen(act.findViewById(R.id.rl_companion_details_evaluation)));
        Rows.tap(act.findViewById(R.id.iv_toolbar_right_img));
        // The report entry opens a second popup, which then becomes the latest popup window.
        Rows.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_companion_details_report));
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // select_gg starts hidden, before any type has been chosen.
        assertFalse(picker.findViewById(R.id.select_gg).isShown());
        assertTrue(Rows.onScreen(picker.findViewById(R.id.report_types_guanggao)));
        // Tapping a type sends the report at once, with the type's text "广告" as content.
        Rows.tap(picker.findViewById(R.id.report_types_guanggao));
        waitFor(() -> server.last(AppApi.REPORT_CONFIRMATION) != null);
        assertEquals("广告", server.last(AppApi.REPORT_CONFIRMATION).get("content"));
        assertEquals("k1", server.last(AppApi.REPORT_CONFIRMATION).get("kc_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTripsHeaderReadsAcrossTheWindow() throws InterruptedException {
        // grade, industry_name and date_time are all filled, so every header field checked below
        // has text.
        server.answer(AppApi.COMPANIONSHIP_DETAILS, "{\"respcode\":\"000\",\"data\":{\"header\":{\"title\":\"%E6%9D%AD%E5%B7%9E%E8%80%83%E5%AF%9F\","
                + "\"nickname\":\"老王\",\"grade\":\"成长会员\",\"industry_name\":\"餐饮\",\"date_time\":\"2024-05-01\",\"is_onself\":\"0\",\"is_end\":\"0\","
                + "\"is_enroll\":\"0\",\"is_collent\":\"0\",\"evaluate_count\":\"0\",\"join_tag\":[]},\"comment\":[]}}");
        CompanionDetailsActivity act = Robolectric.buildActivity(CompanionDetailsActivity.class, new Intent().putExtra("kc_id", "k1")).setup().get();
        // The wait is on the date field, the last field the loop checks.
        waitFor(() -> "2024-05-01".equals(headerText(act, R.id.tv_companionship_details_time)));
        // each field on one line, inside the window
        for (int id : new int[]{R.id.tv_companion_details_title, R.id.tv_companionship_details_nickname, R.id.tv_companionship_details_user_level,
                R.id.tv_companionship_details_industry, R.id.tv_companionship_details_time}) {
            TextView field = act.findViewById(id);
            assertTrue(Rows.onScreen(field));
            // A line count of 1 means the field did not wrap at this window width.
            assertEquals(1, field.getLineCount());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTripWithNoSignUpsShowsNoSignUpLabel() throws InterruptedException {
        // join_count is "0" and browse_num is "30"; the look count shows the latter.
        server.answer(AppApi.COMPANIONSHIP_DETAILS, "{\"respcode\":\"000\",\"data\":{\"header\":{\"title\":\"%E6%9D%AD%E5%B7%9E%E8%80%83%E5%AF%9F\","
                + "\"nickname\":\"老王\",\"browse_num\":\"30\",\"collection_num\":\"0\",\"join_count\":\"0\",\"is_onself\":\"0\",\"is_end\":\"0\","
                + "\"is_enroll\":\"0\",\"is_collent\":\"0\",\"evaluate_count\":\"0\",\"join_tag\":[]},\"comment\":[]}}");
        CompanionDetailsActivity act = Robolectric.buildActivity(CompanionDetailsActivity.class, new Intent().putExtra("kc_id", "k1")).setup().get();
        waitFor(() -> "30".equals(headerText(act, R.id.tv_companionship_look_num)));
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_companionship_look_num)));
        // With no sign-ups, the renbaoming view stays hidden.
        assertFalse(act.findViewById(R.id.renbaoming).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void afterATabTapTheNextCommentsComeFromPageTwo() throws Exception {
        // Twenty comments come with the details; the list request answers "411", so page two adds
        // nothing and only the request itself is checked.
        answerTripWithComments(20);
        server.answer(AppApi.COMPANION_INVESTIGATION_COMMENT_LIST, "{\"respcode\":\"411\"}");
        CompanionDetailsActivity act = Robolectric.buildActivity(CompanionDetailsActivity.class, new Intent().putExtra("kc_id", "k1")).setup().get();
        waitFor(() -> "杭州考察".equals(headerText(act, R.id.tv_companion_details_title)));
        // the comment tab redraws the first page the details brought
        Rows.tap(act.findViewById(R.id.rl_companion_details_comment));
        // The drags are sent to the comment list itself.
        View list = act.findViewById(R.id.recycler_view_companion_details);
        // Up to 20 drags, stopping as soon as a list request is seen; each drag ends with the
        // clock idled so the list settles.
        for (int i = 0; i < 20 && server.last(AppApi.COMPANION_INVESTIGATION_COMMENT_LIST) == null; i++) {
            dragUp(list);
        }
        waitFor(() -> server.last(AppApi.COMPANION_INVESTIGATION_COMMENT_LIST) != null);
        // The details reply counts as page one, so the first list request must ask for page "2".
        assertEquals("2", server.last(AppApi.COMPANION_INVESTIGATION_COMMENT_LIST).get("page"));
    }

    /** The details answer: a trip by 老王 that the user hasn't joined, with the given number of comments. */
    private static void answerTripWithComments(int count) {
        // Comments are numbered from 1 with com_id i and nickname 小李i; a count of 0 leaves the
        // array empty.
        StringBuilder comments = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            comments.append(i > 1 ? "," : "").append("{\"com_id\":\"").append(i).append("\",\"nickname\":\"小李").append(i)
                    .append("\",\"content\":\"同去\",\"reply_lists\":[]}");
        }
        server.answer(AppApi.COMPANIONSHIP_DETAILS, "{\"respcode\":\"000\",\"data\":{\"header\":{\"title\":\"%E6%9D%AD%E5%B7%9E%E8%80%83%E5%AF%9F\","
                + "\"nickname\":\"老王\",\"is_onself\":\"0\",\"is_end\":\"0\",\"is_enroll\":\"0\",\"is_collent\":\"0\",\"evaluate_count\":\"0\","
                + "\"join_tag\":[]},\"comment\":[" + comments + "]}}");
    }

    /** A finger drags the list up by most of its height and lifts; the list then comes to rest. */
    private static void dragUp(View list) {
        // Events are dispatched through the root view, so they are hit-tested down to the list as
        // a real touch would be.
        View window = list.getRootView();
        Rect part = new Rect();
        // The gesture starts 20 px above the list's visible bottom and moves up by its height
        // minus 40, keeping 20 px inside each edge. For a visible rect spanning y 100 to 900, from
        // is 880, by is 760, and the finger ends at 120.
        list.getGlobalVisibleRect(part);
        float x = part.exactCenterX();
        float from = part.bottom - 20;
        float by = part.height() - 40;
        // Every event shares one down time, so together they form a single gesture.
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        // Ten moves, each a tenth of the distance, with 16 ms of looper time before each, so the
        // list sees motion spread over time rather than one jump.
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, from - by * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, from - by, 0));
        // Three seconds of idle time let any fling finish and a load-more callback run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The text of a view of the trip's header, which the screen adds to its list once the answer has come (null before). */
    private static String headerText(CompanionDetailsActivity act, int id) {
        // Returns null while the header row has not been bound yet, which keeps the polling
        // lambdas from throwing.
        TextView view = act.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
