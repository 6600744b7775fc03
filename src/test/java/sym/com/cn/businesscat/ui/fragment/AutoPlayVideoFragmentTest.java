/*
 * Tests AutoPlayVideoFragment, hosted through MsgFragmentTest.host with the static
 * PersonalHostAct.instance set to a built but unstarted activity. The server returns canned
 * related-video and collection answers. The first test checks the first page request, the list and
 * the one-time guide popup. The second test scrolls the list with raw touch events while the
 * collection answer changes. It then uncollects a row shown before the scroll and checks that the
 * delete names that row's own collection. Each test sets PersonalHostAct.instance back to null at
 * its end.
 */
package sym.com.cn.businesscat.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.message.MsgFragmentTest;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class AutoPlayVideoFragmentTest extends AppTestBase {

    @Test
    public void listsTheVideosOfTheFirstPageAndShowsTheGuideOnce() throws Exception {
        server.answer(AppApi.HOMEPAGE_RELATED, "13", "{\"respcode\":\"000\",\"data\":[{\"video_name\":\"开店第一课\",\"video_url\":\"http://127.0.0.1/v.mp4\",\"video_img\":\"\",\"user_name\":\"王老师\",\"logo\":\"\",\"type\":\"1\"}]}");
        AutoPlayVideoFragment fragment = AutoPlayVideoFragment.newInstance(true);
        PersonalHostAct.instance = Robolectric.buildActivity(PersonalHostAct.class).get();// the tab host it reads, on tab 0
        MsgFragmentTest.host(fragment);
        View root = fragment.getView();
        RecyclerView list = root.findViewById(R.id.rv_auto_play_video_frag);
        // One video in the answer yields two adapter items.
        waitFor(() -> server.last(AppApi.HOMEPAGE_RELATED) != null && list.getAdapter().getItemCount() == 2);
        // The first load asks for page "1".
        assertEquals("1", server.last(AppApi.HOMEPAGE_RELATED).get("page"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.bottom_placeholder_auto_play_video_frag).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_error_auto_play_video_frag).getVisibility());
        // The guide is the latest popup the application has shown.
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(guide.isShowing());
        Rows.tap(guide.getContentView().findViewById(R.id.container_guide_layer_load_more_video));
        assertFalse(guide.isShowing());
        // Dismissing the guide stores showFunctionGuide as true in the "personal" prefs.
        assertTrue(SharedPrefTool.getBoolean(guide.getContentView().getContext(), "personal", "showFunctionGuide"));
        PersonalHostAct.instance = null;
    }

    @Test
    public void uncollectingAVideoDeletesThatVideosCollection() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // The flag the guide stores on dismissal is set in advance, so this test starts with it
        // already true.
        SharedPrefTool.putBoolean(RuntimeEnvironment.getApplication(), "personal", "showFunctionGuide", true);
        StringBuilder videos = new StringBuilder();
        // Eight videos v0 to v7, each with its own thumbnail URL, give rows beyond position 4 for
        // the drag to bring into view.
        for (int i = 0; i < 8; i++) {
            videos.append(i > 0 ? "," : "").append("{\"video_name\":\"v").append(i).append("\",\"video_url\":\"http://127.0.0.1/v.mp4\",\"video_img\":\"http://127.0.0.1/")
                    .append(i).append(".jpg\",\"user_name\":\"王老师\",\"logo\":\"\",\"type\":\"1\"}");
        }
        server.answer(AppApi.HOMEPAGE_RELATED, "13", "{\"respcode\":\"000\",\"data\":[" + videos + "]}");
        // Rows that show first are collected as plan 1 with collection id 11; the delete at the
        // end must name these two values.
        server.answer(AppApi.COLLECTION_RELATED, "11", "{\"respcode\":\"000\",\"data\":{\"plan_id\":1,\"plan_con_id\":11}}");
        AutoPlayVideoFragment fragment = AutoPlayVideoFragment.newInstance(true);
        PersonalHostAct.instance = Robolectric.buildActivity(PersonalHostAct.class).get();
        MsgFragmentTest.host(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.rv_auto_play_video_frag);
        // Waits until every answer has been served and the first row's collection icon is shown.
        waitFor(() -> answered() && list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.iv_collection_item_video_details).isShown());
        // The rows that come into view from now on are collected in another plan.
        server.answer(AppApi.COLLECTION_RELATED, "11", "{\"respcode\":\"000\",\"data\":{\"plan_id\":2,\"plan_con_id\":22}}");
        // Row 4's view is kept before the drag; the same view object is tapped after the scroll.
        View shown = list.findViewHolderForAdapterPosition(4).itemView;
        // A finger drags the list up by two rows and rests before it lets go.
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // The touch starts at the center of the list, in window coordinates.
        float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() / 2f;
        View window = list.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 16 ms apart, each lift the finger a fifth of a row further. After move 10 the
        // finger is 10/5 = 2 rows above where it started.
        for (int i = 1; i <= 10; i++) window.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x, y - shown.getHeight() * i / 5f, 0));
        // The last move comes at 460 ms, at the same spot as move 10 at 160 ms. The finger
        // therefore rests 300 ms before it lifts at 476 ms.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 460, MotionEvent.ACTION_MOVE, x, y - shown.getHeight() * 2, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 476, MotionEvent.ACTION_UP, x, y - shown.getHeight() * 2, 0));
        // Running the main looper for one second lets the scroll and any posted work finish before
        // the answers are awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> answered());
        // A video that showed before is uncollected: its own collection is deleted.
        server.answer(AppApi.COLLECTION_RELATED, "7", "{\"respcode\":\"000\"}");
        Rows.tap(shown.findViewById(R.id.iv_collection_item_video_details));
        // Waits until the latest collection request is the one answered as "7".
        waitFor(() -> "7".equals(server.last(AppApi.COLLECTION_RELATED).get("type")));
        // The values 11 and 1 come from the first collection answer. The plan-2 answer with id 22
        // must not leak into this earlier row.
        assertEquals("11", server.last(AppApi.COLLECTION_RELATED).get("plan_con_ids"));
        assertEquals("1", server.last(AppApi.COLLECTION_RELATED).get("from_plan_id"));
        PersonalHostAct.instance = null;
    }
}
