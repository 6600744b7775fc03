/*
 * Robolectric tests for MsgNotifyAct and its system-message tab. The activity opens on the tab
 * given by the currentIndex extra, zeroes the stored activity unread count, and loads activity and
 * system messages. An activity row opens its brand list. Paging is driven by real touch events:
 * activities builds JSON for a given number of rows, and dragToTheEnd scrolls the activity list to
 * its bottom. systemTab hosts MsgSystemFragment on its own to check its empty placeholder.
 */
package sym.com.cn.businesscat.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.activity.ActivityBrandListActivity;
import sym.com.cn.businesscat.ui.mine.MsgSystemFragment;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class MsgNotifyActTest extends AppTestBase {

    @Test
    public void opensOnTheGivenTabListsNotificationsAndOpensAnActivitysBrands() throws Exception {
        // One activity row with act_str a9, which must be passed on when the row is tapped.
        server.answer(AppApi.ACTIVITY_MESSAGE, "{\"respcode\":\"000\",\"data\":[{\"type\":\"4\",\"is_end\":\"1\",\"title\":\"春季招商\",\"act_str\":\"a9\"}]}");
        server.answer(AppApi.SYSTEM_MESSAGE, "{\"respcode\":\"000\",\"data\":[{\"type\":\"1\",\"content\":\"审核通过\",\"ctime\":\"2020-01-01\"}]}");
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        SharedPrefTool.putInt(RuntimeEnvironment.getApplication(), "0", "activityUnReadNum", 4);

        // currentIndex 2 must select the third pager page as soon as the activity is created.
        MsgNotifyAct act = Robolectric.buildActivity(MsgNotifyAct.class, new Intent().putExtra("currentIndex", 2)).setup().get();
        assertEquals(2, ((ViewPager) act.findViewById(R.id.viewPager)).getCurrentItem());
        // Opening the screen clears the count of 4 stored before it.
        assertEquals(0, SharedPrefTool.getInt(act, "0", "activityUnReadNum"));
        RecyclerView activities = act.findViewById(R.id.recycler_view_activity_msg);
        RecyclerView system = act.findViewById(R.id.rv_system_fragment);
        waitFor(() -> activities.getAdapter() != null && system.getAdapter() != null);
        assertEquals("t", server.last(AppApi.SYSTEM_MESSAGE).get("token"));
        assertEquals("1", server.last(AppApi.ACTIVITY_MESSAGE).get("page"));
        assertEquals(1, system.getAdapter().getItemCount());

        ((ViewPager) act.findViewById(R.id.viewPager)).setCurrentItem(0, false);
        // The pager moves back to page 0 first, so the tap reaches the activity list's row.
        Rows.tap(Rows.find(activities, 0, R.id.msg_activity_item));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ActivityBrandListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("a9", next.getStringExtra("act_str"));
    }

    @Test
    public void theSystemTabShowsItsEmptyPlaceholderOnlyWithoutMessages() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.SYSTEM_MESSAGE, "{\"respcode\":\"000\",\"data\":[{\"content\":\"审核通过\"},{\"content\":\"已上架\"}]}");
        // With two messages the empty text and image stay hidden.
        View two = systemTab();
        waitFor(() -> ((RecyclerView) two.findViewById(R.id.rv_system_fragment)).getAdapter() != null);
        assertEquals(View.GONE, two.findViewById(R.id.empty_text).getVisibility());
        assertEquals(View.GONE, two.findViewById(R.id.empty_img).getVisibility());

        // The reply is replaced and a new fragment is hosted. Counting the requests first makes
        // the wait end only after the new fragment has asked.
        server.answer(AppApi.SYSTEM_MESSAGE, "{\"respcode\":\"000\",\"data\":[]}");
        int asked = server.requests().size();
        View none = systemTab();
        waitFor(() -> server.requests().size() > asked);
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_text).getVisibility());
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_img).getVisibility());
    }

    /** A second page of 3 activities is the last: the footer says so and dragging to the end again asks for no third page. */
    @Test
    public void aShortSecondPageOfActivitiesEndsTheList() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // The first page holds 20 activities. The adapter then counts 21 items, one more than the
        // rows sent, which is the footer.
        server.answer(AppApi.ACTIVITY_MESSAGE, "{\"respcode\":\"000\",\"data\":[" + activities(20) + "]}");
        // The system tab's reply is an error, so only the activity list is checked.
        server.answer(AppApi.SYSTEM_MESSAGE, "{\"respcode\":\"411\"}");
        MsgNotifyAct act = Robolectric.buildActivity(MsgNotifyAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view_activity_msg);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 20 && answered());
        // The next reply has only 3 rows, fewer than the 20 of the first page.
        server.answer(AppApi.ACTIVITY_MESSAGE, "{\"respcode\":\"000\",\"data\":[" + activities(3) + "]}");
        dragToTheEnd(list);
        waitFor(() -> "2".equals(server.last(AppApi.ACTIVITY_MESSAGE).get("page")) && answered());
        // 20 plus 3 activities and the footer make 24 items.
        assertEquals(24, list.getAdapter().getItemCount());
        // A second drag must not request page 3, so the last activity request still says page 2.
        dragToTheEnd(list);
        waitFor(() -> answered());
        assertEquals("2", server.last(AppApi.ACTIVITY_MESSAGE).get("page"));
        // The footer is the last item, at position 23. It must say there is no more and be on
        // screen.
        TextView footer = (TextView) Rows.find(list, 23, R.id.tv_footer_multi_item);
        assertEquals("没有更多了", footer.getText().toString());
        assertTrue(Rows.onScreen(footer));
    }

    /**
     * Builds count comma-joined activity objects for a data array. Each is titled with its index,
     * and all share the act_str "a".
     */
    private static String activities(int count) {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < count; i++) {
            items.append(i > 0 ? "," : "").append("{\"type\":\"4\",\"is_end\":\"1\",\"title\":\"活动").append(i).append("\",\"act_str\":\"a\"}");
        }
        return items.toString();
    }

    /** A finger drags the list up to its end and lets go without a fling. */
    private static void dragToTheEnd(View list) {
        // The gesture starts at the list's centre, in window coordinates, because the events go to
        // the root view.
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() / 2f;
        View window = list.getRootView();
        long down = SystemClock.uptimeMillis(), t = down;
        window.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Forty moves, 16 ms apart, each lift the finger a further 200 px, 8000 px in all, which
        // is far more than the list's height.
        for (int i = 1; i <= 40; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, t += 16, MotionEvent.ACTION_MOVE, x, y - 200 * i, 0));
        }
        // A last move 300 ms later at the same point leaves no velocity, so the lift that follows
        // starts no fling.
        window.dispatchTouchEvent(MotionEvent.obtain(down, t += 300, MotionEvent.ACTION_MOVE, x, y - 8000, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, t + 16, MotionEvent.ACTION_UP, x, y - 8000, 0));
        // Runs the main looper so the work queued by the scroll is handled before the caller
        // waits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Hosts a new MsgSystemFragment in its own activity on each call and returns the content view
     * that holds it, so every call makes a fresh request.
     */
    private static View systemTab() {
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MsgSystemFragment()).commitNow();
        return act.findViewById(android.R.id.content);
    }
}
