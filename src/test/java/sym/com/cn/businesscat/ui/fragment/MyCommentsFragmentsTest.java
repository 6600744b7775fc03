/*
 * Drives MyCommentsActivity under Robolectric with canned server answers and checks its four
 * comment tabs. Rows come from each tab's answer, and a tap on a row starts the matching detail
 * screen with the right id extra. A long press confirmed in the dialog sends a delete request and,
 * when the deleted row was the only one, leaves the empty state. Answers must be registered before
 * the activity is built. The diary tab is read on the opening page, the others after
 * setCurrentItem 1, 2 or 3.
 */
package sym.com.cn.businesscat.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sym.com.cn.businesscat.Rows.find;
import static sym.com.cn.businesscat.Rows.fragment;
import static sym.com.cn.businesscat.Rows.list;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicImageTextAct;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.ui.activity.ArticleDetailsActivity;
import sym.com.cn.businesscat.ui.activity.DiaryDetailsActivity;
import sym.com.cn.businesscat.ui.activity.MyCommentsActivity;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/** The tabs of 我的评论 (MyCommentsActivity): comments on diaries, articles, dynamics, and brand reviews. */
public class MyCommentsFragmentsTest extends AppTestBase {

    /**
     * Template for a two-row comment list: %1$s is the did of both rows, %2$s the text of the
     * first row and %3$s the type of both, while the second row is fixed. For example,
     * format(COMMENT, "51", "攻略好", "0") gives comments 4 and 5 on did 51, with comment 4 reading
     * 攻略好.
     */
    private static final String COMMENT = "{\"respcode\":\"000\",\"data\":{\"data_list\":[{\"comment_id\":\"4\",\"did\":\"%1$s\","
            + "\"nickname\":\"老王\",\"com_time\":\"昨天\",\"com_content\":\"%2$s\",\"is_dele\":\"0\",\"content\":\"正文\",\"type\":\"%3$s\"},"
            + "{\"comment_id\":\"5\",\"did\":\"%1$s\",\"nickname\":\"小李\",\"com_content\":\"也好\",\"is_dele\":\"0\",\"type\":\"%3$s\"}]}}";

    /**
     * Stores the token and registers an answer for every tab before the activity is built. The
     * answer under key "0" (did 51) feeds the article tab and the one under "1" (did 52) feeds the
     * diary tab, as the first test asserts.
     */
    private MyCommentsActivity open() {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.MINE_COMMENTS_DATA, "0", String.format(COMMENT, "51", "攻略好", "0"));
        server.answer(AppApi.MINE_COMMENTS_DATA, "1", String.format(COMMENT, "52", "日记好", "1"));
        server.answer(AppApi.DYNAMIC_RELATED, "11", "{\"respcode\":\"000\",\"data\":[{\"comment_id\":6,\"add_time\":\"昨天\",\"content\":\"动态好\","
                + "\"dynamic_info\":{\"dynamic_id\":31,\"video_id\":\"\",\"title\":\"探店\",\"content\":\"奶茶\",\"imgs\":[\"a.jpg\",\"b.jpg\",\"c.jpg\"]}},"
                + "{\"comment_id\":7,\"content\":\"也好\",\"dynamic_info\":{\"dynamic_id\":32,\"video_id\":\"\",\"imgs\":[]}}]}");
        // Two brand reviews registered with no key. Only the first has project_is_open "1" and a
        // project_id, "3", which the second test expects as the opened project's id.
        server.answer(AppApi.MY_BRAND_REVIEW, "{\"respcode\":\"000\",\"data\":{\"data_list\":[{\"nickname\":\"老王\",\"type_name\":\"奶茶\","
                + "\"score\":\"4\",\"publish_time\":\"昨天\",\"content\":\"点评好\",\"brand_name\":\"一点点\",\"project_is_open\":\"1\",\"project_id\":\"3\"},"
                + "{\"nickname\":\"小李\",\"type_name\":\"火锅\",\"score\":\"5\",\"content\":\"也好\",\"brand_name\":\"小龙坎\",\"project_is_open\":\"0\"}]}}");
        return Robolectric.buildActivity(MyCommentsActivity.class).setup().get();
    }

    /**
     * Waits until row 0 of the list shows expected in the view with id text, and asserts it. It
     * then taps the view with id row in that same row 0 and returns the activity that tap started.
     * A tap that starts nothing gives null here, which fails the caller's getComponent() call.
     */
    private static Intent shown(MyCommentsActivity act, RecyclerView list, int text, String expected, int row) throws Exception {
        // Rows bind only after the answer comes back, so the condition checks the adapter, the
        // view and its text together; asserting at once would race the binding.
        waitFor(() -> list.getAdapter() != null && find(list, 0, text) != null && expected.equals(((TextView) find(list, 0, text)).getText().toString()));
        assertEquals(expected, ((TextView) find(list, 0, text)).getText().toString());
        Rows.tap(find(list, 0, row));
        return shadowOf(act).getNextStartedActivity();
    }

    /**
     * A fixed 360×780 dp xhdpi screen with native graphics means the on-screen check for both
     * diary rows is judged against a set size.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void commentsOnDiariesAndArticlesShowOpenAndDelete() throws Exception {
        MyCommentsActivity act = open();
        // The diary and article tabs use the same RecyclerView id, so each list is looked up
        // inside its own fragment rather than from the activity.
        RecyclerView diaries = list(fragment(act, CommentsDiaryFragment.class), R.id.recycler_view_comments_article);
        waitFor(() -> find(diaries, 1, R.id.rl_interact_item) != null);
        assertTrue(Rows.onScreen(find(diaries, 0, R.id.rl_interact_item)) && Rows.onScreen(find(diaries, 1, R.id.rl_interact_item)));
        Intent diary = shown(act, diaries, R.id.tv_interact_UNmsg, "日记好", R.id.rl_interact_item);
        assertEquals(DiaryDetailsActivity.class.getName(), diary.getComponent().getClassName());
        assertEquals("52", diary.getStringExtra("did"));
        RecyclerView articles = list(fragment(act, CommentsArticleFragment.class), R.id.recycler_view_comments_article);
        ((ViewPager) act.findViewById(R.id.vp_my_comments)).setCurrentItem(1, false);
        Intent article = shown(act, articles, R.id.tv_interact_UNmsg, "攻略好", R.id.rl_interact_item);
        assertEquals(ArticleDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("51", article.getStringExtra("did"));
        server.answer(AppApi.DELETE_MINE_COMMENT, "{\"respcode\":\"000\"}");
        find(articles, 0, R.id.rl_interact_item).performLongClick();
        Rows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_keep_line1_clean_footeprint));
        waitFor(() -> server.last(AppApi.DELETE_MINE_COMMENT) != null);
        // The request names the first article comment by its comment_id, 4, and its did, 51, both
        // from the key "0" answer.
        assertEquals("4", server.last(AppApi.DELETE_MINE_COMMENT).get("id"));
        assertEquals("51", server.last(AppApi.DELETE_MINE_COMMENT).get("did"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void commentsOnDynamicsAndBrandReviewsShowAndOpen() throws Exception {
        MyCommentsActivity act = open();
        RecyclerView dynamics = list(fragment(act, CommentsDynamicFragment.class), R.id.recyclerViewCommentsDynamic);
        ((ViewPager) act.findViewById(R.id.vp_my_comments)).setCurrentItem(2, false);
        waitFor(() -> find(dynamics, 0, R.id.rlItemCommentsDynamic) != null);
        assertTrue(Rows.onScreen(find(dynamics, 0, R.id.rlItemCommentsDynamic)));
        // Here the title view, not the row container, is tapped; dynamic_id 31, a number in the
        // answer, arrives as the string extra "31".
        Intent dynamic = shown(act, dynamics, R.id.tvContentCommentsDynamic, "动态好", R.id.tvTitleCommentsDynamic);
        assertEquals(DynamicImageTextAct.class.getName(), dynamic.getComponent().getClassName());
        assertEquals("31", dynamic.getStringExtra("id"));
        RecyclerView reviews = list(fragment(act, BrandReviewFragment.class), R.id.recycler_view_brand_review_activity);
        ((ViewPager) act.findViewById(R.id.vp_my_comments)).setCurrentItem(3, false);
        // The reviews are waited on through the item count, two for the two reviews, rather than
        // through a bound view.
        waitFor(() -> reviews.getAdapter() != null && reviews.getAdapter().getItemCount() >= 2);
        assertTrue(Rows.onScreen(reviews));
        assertFalse(fragment(act, BrandReviewFragment.class).getView().findViewById(R.id.empty_state_title).isShown());
        // The content view of the first review is checked and its brand view tapped. That review
        // has project_is_open "1" and project_id "3", which becomes the id extra.
        Intent brand = shown(act, reviews, R.id.iv_brand_review_content, "点评好", R.id.iv_brand_review_brand);
        assertEquals(JoinProjectDetailAct.class.getName(), brand.getComponent().getClassName());
        assertEquals("3", brand.getStringExtra("id"));
    }

    @Test
    public void aPictureOfACommentedDynamicOpensIt() throws Exception {
        MyCommentsActivity act = open();
        RecyclerView dynamics = list(fragment(act, CommentsDynamicFragment.class), R.id.recyclerViewCommentsDynamic);
        ((ViewPager) act.findViewById(R.id.vp_my_comments)).setCurrentItem(2, false);
        // The pictures form a RecyclerView nested in the row with an adapter of its own, so both
        // lists must be ready before a picture can be found.
        waitFor(() -> dynamics.getAdapter() != null && find(dynamics, 0, R.id.rvImg356CommentsDynamic) != null
                && ((RecyclerView) find(dynamics, 0, R.id.rvImg356CommentsDynamic)).getAdapter() != null);
        RecyclerView pictures = (RecyclerView) find(dynamics, 0, R.id.rvImg356CommentsDynamic);
        // Picture index 1 is the second of the three in dynamic 31; tapping it opens that dynamic
        // with id 31, just as a tap on the title does.
        Rows.tap(find(pictures, 1, R.id.item_gv_img));
        Intent dynamic = shadowOf(act).getNextStartedActivity();
        assertEquals(DynamicImageTextAct.class.getName(), dynamic.getComponent().getClassName());
        assertEquals("31", dynamic.getStringExtra("id"));
    }

    /** A finger rests on the view past the long-press time, then lifts. */
    private static void longPress(View view) {
        // The visible rect is in window coordinates, so its centre is where the events land when
        // they are sent to the root view and travel down the hierarchy as a real touch would.
        Rect part = new Rect();
        view.getGlobalVisibleRect(part);
        View window = view.getRootView();
        long at = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, part.exactCenterX(), part.exactCenterY(), 0));
        // Advancing the main looper by the long-press timeout plus a 100 ms margin lets the
        // pending long-press callback run while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        window.dispatchTouchEvent(MotionEvent.obtain(at, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, part.exactCenterX(), part.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deletingTheOnlyArticleCommentTakesItsRowAway() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.MINE_COMMENTS_DATA, "0", "{\"respcode\":\"000\",\"data\":{\"data_list\":[{\"comment_id\":\"4\",\"did\":\"51\","
                + "\"nickname\":\"老王\",\"com_content\":\"攻略好\",\"is_dele\":\"0\",\"content\":\"正文\",\"type\":\"0\"}]}}");
        server.answer(AppApi.DELETE_MINE_COMMENT, "{\"respcode\":\"000\"}");
        MyCommentsActivity act = Robolectric.buildActivity(MyCommentsActivity.class).setup().get();
        View page = fragment(act, CommentsArticleFragment.class).getView();
        RecyclerView articles = page.findViewById(R.id.recycler_view_comments_article);
        ((ViewPager) act.findViewById(R.id.vp_my_comments)).setCurrentItem(1, false);
        waitFor(() -> articles.getAdapter() != null && find(articles, 0, R.id.rl_interact_item) != null);
        longPress(find(articles, 0, R.id.rl_interact_item));
        Rows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_keep_line1_clean_footeprint));
        waitFor(() -> server.last(AppApi.DELETE_MINE_COMMENT) != null && answered());
        // With the only row deleted, row 0 no longer exists and the article empty-state view
        // shows.
        assertNull(find(articles, 0, R.id.rl_interact_item));
        assertTrue(page.findViewById(R.id.tv_comments_article_empty_state).isShown());
    }

    @Test
    public void deletingTheOnlyDynamicCommentTakesItsRowAway() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.DYNAMIC_RELATED, "11", "{\"respcode\":\"000\",\"data\":[{\"comment_id\":6,\"add_time\":\"昨天\",\"content\":\"动态好\","
                + "\"dynamic_info\":{\"dynamic_id\":31,\"video_id\":\"\",\"title\":\"探店\",\"content\":\"奶茶\",\"imgs\":[]}}]}");
        server.answer(AppApi.DYNAMIC_RELATED, "12", "{\"respcode\":\"000\"}");
        MyCommentsActivity act = Robolectric.buildActivity(MyCommentsActivity.class).setup().get();
        View page = fragment(act, CommentsDynamicFragment.class).getView();
        RecyclerView dynamics = page.findViewById(R.id.recyclerViewCommentsDynamic);
        ((ViewPager) act.findViewById(R.id.vp_my_comments)).setCurrentItem(2, false);
        waitFor(() -> dynamics.getAdapter() != null && find(dynamics, 0, R.id.rlItemCommentsDynamic) != null);
        longPress(find(dynamics, 0, R.id.rlItemCommentsDynamic));
        Rows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_keep_line1_clean_footeprint));
        // The list and the delete share the DYNAMIC_RELATED transaction, so the delete is told
        // apart by its type "12". The comment_id it carries is 6, from the only row.
        waitFor(() -> "12".equals(server.last(AppApi.DYNAMIC_RELATED).get("type")) && answered());
        assertEquals("6", server.last(AppApi.DYNAMIC_RELATED).get("comment_id"));
        assertNull(find(dynamics, 0, R.id.rlItemCommentsDynamic));
        assertTrue(page.findViewById(R.id.tvEmptyStateCommentsDynamic).isShown());
    }
}
