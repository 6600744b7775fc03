/*
 * Robolectric tests for UpdatingsFragment, the feed of one user's posts, hosted for uid 9. Each
 * test serves a canned data_list from the INFORMATION endpoint and waits until the RecyclerView
 * has bound the view it needs. Rows differ by dynamic_type: diaries with a like control (1),
 * shared article cards (10) and trips (6 and 8). The tests check what a row shows, how its views
 * are nested and which request or screen a tap on it starts. Rows.find fetches a view by adapter
 * position and id, and Rows.tap clicks it.
 */
package sym.com.cn.businesscat.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sym.com.cn.businesscat.Rows.find;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.activity.ArticleDetailsActivity;
import sym.com.cn.businesscat.ui.activity.CompanionDetailsActivity;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class UpdatingsFragmentTest extends AppTestBase {

    @Test
    public void listsTheUsersDiariesAndLikesOne() throws InterruptedException {
        // There are two diary rows. The first has is_like "2" and like_num "4", so once a like
        // succeeds its count must read 5. The content fields stay percent-encoded, as the endpoint
        // sends them.
        server.answer(AppApi.INFORMATION, "2", "{\"respcode\":\"000\",\"data\":{\"data_list\":[{\"dynamic_type\":\"1\",\"did\":\"d6\",\"nickname\":\"老王\","
                + "\"brand_name\":\"茶颜\",\"content\":\"%E5%BC%80%E4%B8%9A\",\"img\":[],\"is_like\":\"2\",\"like_num\":\"4\",\"comment_num\":\"0\"},"
                + "{\"dynamic_type\":\"1\",\"did\":\"d7\",\"nickname\":\"小李\",\"content\":\"%E4%B8%8A%E6%96%B0\",\"img\":[],\"is_like\":\"2\",\"like_num\":\"0\"}]}}");
        // The like endpoint answers with success, so the count may change in the row.
        server.answer(AppApi.CREAT_LIKE, "{\"respcode\":\"000\"}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SharedPrefTool.putString(act, "personal", "token", "t");
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, UpdatingsFragment.newInstance("9")).commitNow();
        RecyclerView list = act.findViewById(R.id.recycler_view_updatings);
        // The like count view of row 0 exists only after the reply has been bound.
        waitFor(() -> list.getAdapter() != null && find(list, 0, R.id.tv_updatings_like) != null);
        // The uid given to newInstance is sent as the uid parameter.
        assertEquals("9", server.last(AppApi.INFORMATION).get("uid"));
        assertEquals("茶颜", ((TextView) find(list, 0, R.id.tv_updatings_brand_name)).getText().toString());
        // The parent checks fix the layout. The like count sits directly inside the tappable like
        // container, and the diary text sits directly inside its block.
        assertSame(find(list, 0, R.id.rl_updatings_like), find(list, 0, R.id.tv_updatings_like).getParent());
        assertSame(find(list, 0, R.id.rl_updatings_diray_block), find(list, 0, R.id.tv_updatings_diary_content).getParent());
        Rows.tap(find(list, 0, R.id.rl_updatings_like));
        // The count goes from 4 to 5 only after the like reply has arrived.
        waitFor(() -> "5".equals(((TextView) find(list, 0, R.id.tv_updatings_like)).getText().toString()));
        assertEquals("5", ((TextView) find(list, 0, R.id.tv_updatings_like)).getText().toString());
        // The like is sent for the tapped row's did, d6.
        assertEquals("d6", server.last(AppApi.CREAT_LIKE).get("did"));
        // The load-more footer after the rows takes its own height, not the list's.
        assertTrue(((View) find(list, 2, R.id.tv_footer_multi_item).getParent()).getHeight() < list.getHeight());
    }

    @Test
    public void aSharedArticleOpensFromItsCard() throws InterruptedException {
        // There are two article rows. The first card must open its article by public_id a5, not by
        // its did d8.
        server.answer(AppApi.INFORMATION, "2", "{\"respcode\":\"000\",\"data\":{\"data_list\":[{\"dynamic_type\":\"10\",\"did\":\"d8\",\"nickname\":\"老王\","
                + "\"title\":\"奶茶店选址\",\"public_id\":\"a5\",\"is_del\":\"0\",\"browse_num\":\"3\"},{\"dynamic_type\":\"10\",\"did\":\"d9\",\"title\":\"装修\",\"public_id\":\"a6\",\"is_del\":\"0\"}]}}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, UpdatingsFragment.newInstance("9")).commitNow();
        RecyclerView list = act.findViewById(R.id.recycler_view_updatings);
        waitFor(() -> list.getAdapter() != null && find(list, 0, R.id.rl_updatings_raiders) != null);
        View card = find(list, 0, R.id.rl_updatings_raiders);
        // The title text sits directly in the card, so a tap on the card covers the title.
        assertSame(card, find(list, 0, R.id.tv_updatings_raiders_title).getParent());
        // An article card has no diary brand line (加盟第…天).
        assertFalse(find(list, 0, R.id.jia_meng_di).isShown());
        // The article screen gets public_id under the extra name did.
        Rows.tap(card);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("a5", next.getStringExtra("did"));
    }

    @Test
    public void aTripOpensFromItsTitle() throws InterruptedException {
        // The first row is a trip (dynamic_type 6), and its percent-encoded title must be shown
        // decoded as 杭州. The second row, dynamic_type 8, only adds a second entry to the list.
        server.answer(AppApi.INFORMATION, "2", "{\"respcode\":\"000\",\"data\":{\"data_list\":[{\"dynamic_type\":\"6\",\"did\":\"d6\",\"jid\":\"j1\",\"is_del\":\"0\","
                + "\"title\":\"%E6%9D%AD%E5%B7%9E\",\"start_time\":\"5.1\",\"end_time\":\"5.3\"},{\"dynamic_type\":\"8\",\"did\":\"d7\",\"jid\":\"j2\",\"is_del\":\"0\",\"title\":\"%E4%B8%8A%E6%B5%B7\",\"status\":\"2\"}]}}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, UpdatingsFragment.newInstance("9")).commitNow();
        RecyclerView list = act.findViewById(R.id.recycler_view_updatings);
        waitFor(() -> list.getAdapter() != null && find(list, 0, R.id.tv_companionship_title) != null);
        assertEquals("杭州", ((TextView) find(list, 0, R.id.tv_companionship_title)).getText().toString());
        // The tap goes to the title, which opens the trip.
        Rows.tap(find(list, 0, R.id.tv_companionship_title));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CompanionDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The trip's jid is passed on as the kc_id extra.
        assertEquals("j1", next.getStringExtra("kc_id"));
    }

    @Test
    public void aDeletedArticleFurtherDownOpensNoOtherArticle() throws InterruptedException {
        // Nineteen live articles, d1 to d19, fill positions 0 to 18.
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i < 20; i++) {
            rows.append("{\"dynamic_type\":\"10\",\"did\":\"d").append(i).append("\",\"title\":\"选址").append(i)
                    .append("\",\"public_id\":\"a").append(i).append("\",\"is_del\":\"0\"},");
        }
        // The twentieth article, d20, is marked is_del "1", so the deleted one sits at adapter
        // position 19, well below the first screen.
        rows.append("{\"dynamic_type\":\"10\",\"did\":\"d20\",\"title\":\"装修\",\"public_id\":\"a20\",\"is_del\":\"1\"}");
        server.answer(AppApi.INFORMATION, "2", "{\"respcode\":\"000\",\"data\":{\"data_list\":[" + rows + "]}}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, UpdatingsFragment.newInstance("9")).commitNow();
        RecyclerView list = act.findViewById(R.id.recycler_view_updatings);
        waitFor(() -> list.getAdapter() != null && find(list, 0, R.id.rl_updatings_raiders) != null);
        // Position 10 is looked up before position 19 and its view is not used, so the last row is
        // bound only after middle rows have been shown.
        find(list, 10, R.id.rl_updatings_raiders);
        View card = find(list, 19, R.id.rl_updatings_raiders);
        // The deleted row still shows its title 装修, in the diary content view.
        assertEquals("装修", ((TextView) find(list, 19, R.id.tv_updatings_diary_content)).getText().toString());
        Rows.tap(card);
        // No screen opens. A toast reports that the article was deleted.
        assertNull(shadowOf(act).getNextStartedActivity());
        assertEquals("此攻略已删除！", ShadowToast.getTextOfLatestToast());
    }
}
