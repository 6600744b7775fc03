/*
 * Robolectric tests for FindCommentActivity, run against a canned server on a fixed 360x780dp
 * xhdpi screen. Each test registers JSON answers for the diary and its comments, then builds the
 * activity with diary "d1" and list position 1. It waits until the adapter holds the header plus
 * the comments, then checks what is bound and on screen. A shared helper checks the header for
 * several image counts. Other tests cover the comment rows, the position handed back by back,
 * returning from a second diary opened on top, and back after a failed diary load.
 */
package sym.com.cn.businesscat.ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;

/** A brand's diary opened from its 评论, as BrandDetailsAct opens it: diaries of 1 image, of 2 or 4, and of 3, 5 or 6 each have their own header. */
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FindCommentActivityTest extends AppTestBase {

    /**
     * Shared header check. It answers the diary with the given JSON image list and img_num, plus
     * two comments, opens the activity and checks that the name, date and image grid are on
     * screen. The grid must have exactly count cells, and the last one must be visible. For
     * example, images "\"a.png\",\"b.png\"" with count 2 gives img:["a.png","b.png"] and img_num
     * "2". The activity is returned so callers can go on to test its title bar and back button.
     */
    private FindCommentActivity opensWithItsImagesAboveTheComments(String images, int count) throws InterruptedException {
        server.answer(AppApi.GET_DIARY_DATA, "{\"respcode\":\"000\",\"data\":{\"did\":\"d1\",\"uid\":\"9\",\"nickname\":\"老王\",\"content\":\"开业第一周\","
                + "\"img\":[" + images + "],\"img_num\":\"" + count + "\",\"label\":\"2\",\"comment_num\":\"2\",\"is_like\":2,\"like_num\":\"4\"}}");
        server.answer(AppApi.DIARY_COMMENT_DATA, "{\"respcode\":\"000\",\"data\":[{\"cid\":\"c1\",\"from_name\":\"小李\",\"content\":\"加油\",\"replys\":[]},"
                + "{\"cid\":\"c2\",\"from_name\":\"小张\",\"content\":\"恭喜\",\"replys\":[]}]}");
        FindCommentActivity act = Robolectric.buildActivity(FindCommentActivity.class, new Intent().putExtra("did", "d1").putExtra("position", 1)).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view_comment_act);
        // More than 2 items means the header row and both comments are bound; a smaller bound
        // could let the checks below run before the comments arrive.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        // The comment request must carry the diary id that came in the intent extra.
        assertEquals("d1", server.last(AppApi.DIARY_COMMENT_DATA).get("did"));
        TextView name = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_diary_UNname);
        GridView grid = (GridView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gv_diary_img);
        assertEquals("老王", name.getText().toString());
        assertTrue(Rows.onScreen(name) && Rows.onScreen(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_diary_data)));
        assertTrue(Rows.onScreen(grid));
        // One child per image means every image got a laid-out cell, not just the first row of the
        // grid.
        assertEquals(count, grid.getChildCount());
        // The last cell being on screen shows the grid is not cut off by the header's height.
        assertTrue(Rows.onScreen(grid.getChildAt(count - 1)));
        return act;
    }

    @Test
    public void aDiaryWithOneImageShowsItAboveTheComments() throws InterruptedException {
        opensWithItsImagesAboveTheComments("\"a.png\"", 1);
    }

    @Test
    public void aDiaryWithTwoImagesShowsThemAboveTheComments() throws InterruptedException {
        FindCommentActivity act = opensWithItsImagesAboveTheComments("\"a.png\",\"b.png\"", 2);
        // the title bar holds back and 日记详情 once, in one row; back hands the list position back
        ArrayList<View> titles = new ArrayList<>();
        // findViewsWithText collects every view whose text contains the title. Dropping hidden
        // views and expecting exactly one catches a second visible title.
        act.getWindow().getDecorView().findViewsWithText(titles, "日记详情", View.FIND_VIEWS_WITH_TEXT);
        titles.removeIf(v -> !v.isShown());
        assertEquals(1, titles.size());
        View back = act.findViewById(R.id.iv_toolbar_left), title = titles.get(0);
        assertTrue(Rows.onScreen(back) && Rows.onScreen(title));
        int[] b = new int[2], t = new int[2];
        back.getLocationInWindow(b);
        title.getLocationInWindow(t);
        // The two vertical ranges must overlap. For example, back at y 40 with height 48 and the
        // title at y 52 with height 24 gives 40 < 76 and 52 < 88, so they share a line.
        assertTrue(b[1] < t[1] + title.getHeight() && t[1] < b[1] + back.getHeight()); // one row: they share a line
        Rows.tap(back);
        assertTrue(act.isFinishing());
        // The default of 0 makes a missing extra fail; the expected 1 is the position the intent
        // brought in.
        assertEquals(1, shadowOf(act).getResultIntent().getIntExtra("position", 0));
    }

    @Test
    public void aDiaryWithFiveImagesShowsThemAboveTheComments() throws InterruptedException {
        opensWithItsImagesAboveTheComments("\"a.png\",\"b.png\",\"c.png\",\"d.png\",\"e.png\"", 5);
    }

    @Test
    public void eachCommentRowHoldsTheCommentAloneInsideItsReplyArea() throws InterruptedException {
        server.answer(AppApi.GET_DIARY_DATA, "{\"respcode\":\"000\",\"data\":{\"did\":\"d1\",\"uid\":\"9\",\"nickname\":\"老王\",\"content\":\"开业第一周\","
                + "\"img\":[\"a.png\"],\"img_num\":\"1\",\"label\":\"2\",\"comment_num\":\"2\",\"is_like\":2,\"like_num\":\"4\"}}");
        server.answer(AppApi.DIARY_COMMENT_DATA, "{\"respcode\":\"000\",\"data\":[{\"cid\":\"c1\",\"from_name\":\"小李\",\"content\":\"加油\",\"replys\":[]},"
                + "{\"cid\":\"c2\",\"from_name\":\"小张\",\"content\":\"恭喜\",\"replys\":[]}]}");
        FindCommentActivity act = Robolectric.buildActivity(FindCommentActivity.class, new Intent().putExtra("did", "d1").putExtra("position", 1)).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view_comment_act);
        // Row 1 must exist as a view holder too, since it is read right after the wait.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2 && list.findViewHolderForAdapterPosition(1) != null);
        // Row 0 is the diary header, so row 1 is the first comment.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(Rows.onScreen(row.findViewById(R.id.iv_comment_comtent)));
        // A footer progress bar inside the row would mean it was bound with the load-more footer
        // layout rather than alone.
        assertEquals(null, row.findViewById(R.id.progressbar_footer_multi_item));
        // The comment text must sit directly in the reply area, not in a wrapper around it.
        assertEquals(row.findViewById(R.id.rl_revert_content), row.findViewById(R.id.iv_comment_comtent).getParent());
        // Row 2, the second comment, must be on screen as well.
        assertTrue(Rows.onScreen(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_comment_comtent)));
    }

    @Test
    public void backFromAnotherDiaryOpenedOnTopTheFirstDiarysLaterCommentsShow() throws InterruptedException {
        server.answer(AppApi.GET_DIARY_DATA, "{\"respcode\":\"000\",\"data\":{\"did\":\"d1\",\"uid\":\"9\",\"nickname\":\"老王\",\"content\":\"开业第一周\","
                + "\"img\":[\"a.png\"],\"img_num\":\"1\",\"label\":\"2\",\"comment_num\":\"15\",\"is_like\":2,\"like_num\":\"4\"}}");
        StringBuilder comments = new StringBuilder();
        // Builds fifteen comment objects c1 to c15, putting a comma before each one after the
        // first, so the data array stays valid JSON.
        for (int i = 1; i <= 15; i++) comments.append(i > 1 ? "," : "").append("{\"cid\":\"c" + i + "\",\"from_logo\":\"u.png\",\"from_name\":\"小李" + i + "\",\"content\":\"加油\",\"replys\":[]}");
        server.answer(AppApi.DIARY_COMMENT_DATA, "{\"respcode\":\"000\",\"data\":[" + comments + "]}");
        ActivityController<FindCommentActivity> screen = Robolectric.buildActivity(FindCommentActivity.class, new Intent().putExtra("did", "d1").putExtra("position", 1)).setup();
        RecyclerView list = screen.get().findViewById(R.id.recycler_view_comment_act);
        // More than 15 items is the header plus all fifteen comments.
        waitFor(() -> answered() && list.getAdapter() != null && list.getAdapter().getItemCount() > 15);
        // a second diary opens on top, and back closes it
        screen.pause().stop();
        // No new answers are registered before the second diary, "d2", opens.
        ActivityController<FindCommentActivity> other = Robolectric.buildActivity(FindCommentActivity.class, new Intent().putExtra("did", "d2").putExtra("position", 2)).setup();
        RecyclerView otherList = other.get().findViewById(R.id.recycler_view_comment_act);
        waitFor(() -> answered() && otherList.getAdapter() != null && otherList.getAdapter().getItemCount() > 15);
        Rows.tap(other.get().findViewById(R.id.iv_toolbar_left));
        assertTrue(other.get().isFinishing());
        // The covering screen goes through its whole teardown before the first one restarts and
        // resumes, in the order a real return takes.
        other.pause().stop().destroy();
        screen.restart().resume();
        // Position 15 is the last comment: the header takes position 0, so c1 is at 1 and c15 is
        // at 15.
        TextView last = (TextView) Rows.find(list, 15, R.id.iv_comment_UNname);
        assertEquals("小李15", last.getText().toString());
        assertTrue(Rows.onScreen(last));
    }

    @Test
    public void backBeforeTheDiaryCameClosesWithoutChangingTheList() throws InterruptedException {
        // A respcode other than "000" means the diary never loads, so back is pressed with no
        // diary shown.
        server.answer(AppApi.GET_DIARY_DATA, "{\"respcode\":\"500\",\"resmsg\":\"busy\"}");
        FindCommentActivity act = Robolectric.buildActivity(FindCommentActivity.class, new Intent().putExtra("did", "d1").putExtra("position", 1)).setup().get();
        // Back is tapped only after the diary request has been seen and answered, so the failed
        // answer has already been handled.
        waitFor(() -> server.last(AppApi.GET_DIARY_DATA) != null && answered());
        Rows.tap(act.findViewById(R.id.iv_toolbar_left));
        assertTrue(act.isFinishing());
        // No result is set, so the caller gets RESULT_CANCELED rather than a position.
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(act).getResultCode());
    }
}
