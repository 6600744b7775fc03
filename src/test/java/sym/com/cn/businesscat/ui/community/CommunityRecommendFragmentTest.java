/*
 * Robolectric tests for the recommend feed fragment, which mixes entry kinds picked by each item's
 * type field. The first test feeds a diary, a share and an article, in that order. It checks the
 * diary's buttons have height, that the share opens share details and the article opens article
 * details, and that liking the diary posts its did. The second checks that an article with two
 * pictures uses its two-picture card.
 */
package sym.com.cn.businesscat.ui.community;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.activity.ArticleDetailsActivity;
import sym.com.cn.businesscat.ui.activity.ShareDetailsActivity;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class CommunityRecommendFragmentTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedLikesADiaryAndOpensAShare() throws InterruptedException {
        // Types 1, 5 and 0 give a diary (d1), a share (s9) and an article (a1), at adapter
        // positions 0, 1 and 2.
        server.answer(AppApi.HOME_DIARY_LIST, "{\"respcode\":\"000\",\"data\":[{\"type\":\"1\",\"did\":\"d1\",\"nickname\":\"老王\",\"content\":\"开业\","
                + "\"img\":[],\"label_info\":[],\"is_like\":\"2\",\"like_num\":\"4\",\"comment_num\":\"0\"},"
                + "{\"type\":\"5\",\"did\":\"s9\",\"nickname\":\"小李\",\"content\":\"分享\",\"img\":[],\"label_info\":[],\"is_like\":\"2\",\"like_num\":\"0\"},"
                + "{\"type\":\"0\",\"did\":\"a1\",\"title\":\"开店攻略\",\"sub_title\":\"选址\",\"img\":[\"a.png\"],\"browse_num\":\"9\",\"time_slot\":\"昨天\"}]}");
        // The like reply raises like_num from 4 to 5; the test only checks the request's did, not
        // the new count.
        server.answer(AppApi.CREAT_LIKE, "{\"respcode\":\"000\",\"data\":{\"like_logo\":[],\"like_num\":\"5\"}}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A stored token is set before the fragment is added, so the like tap is sent as a
        // logged-in user.
        SharedPrefTool.putString(act, "personal", "token", "t");
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CommunityRecommendFragment()).commitNow();
        RecyclerView list = act.findViewById(R.id.recycler_view_community_recommend_fragment);
        // Three data items are served, but the wait asks for more than two, so it ends once all
        // three are counted.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        assertTrue(Rows.onScreen(list));
        assertTrue(Rows.onScreen(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_home_diary_nickname)));
        // The share row's click area may bind after the count is ready, so the test polls for it
        // before measuring.
        waitFor(() -> find(list, 1, R.id.rl_diary_item_four) != null);
        for (int button : new int[]{R.id.rl_diary_item, R.id.ll_home_diary_like, R.id.ll_home_diary_comment, R.id.iv_home_diary_share}) {
            // A height above 0 shows each diary button was really laid out, not just inflated.
            assertTrue(find(list, 0, button).getHeight() > 0);
        }
        assertTrue(find(list, 1, R.id.rl_diary_item_four).getHeight() > 0);
        Rows.tap(find(list, 1, R.id.rl_diary_item_four));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ShareDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The share is opened by its did, passed as the shareId extra.
        assertEquals("s9", next.getStringExtra("shareId"));
        View article = find(list, 2, R.id.ll_home_frag_article);
        assertTrue(article.getHeight() > 0);
        Rows.tap(article);
        Intent read = shadowOf(act).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("a1", read.getStringExtra("did"));
        // The like is tapped last, after the two launches, so the intents read above come only
        // from the share and article taps.
        Rows.tap(find(list, 0, R.id.ll_home_diary_like));
        // The like request is asynchronous, so the test polls until the server has recorded one.
        waitFor(() -> server.last(AppApi.CREAT_LIKE) != null);
        assertEquals("d1", server.last(AppApi.CREAT_LIKE).get("did"));
    }

    @Test
    public void anArticleWithTwoPicturesShowsItsCard() throws InterruptedException {
        server.answer(AppApi.HOME_DIARY_LIST, "{\"respcode\":\"000\",\"data\":[{\"type\":\"0\",\"did\":\"a2\",\"sub_title\":\"选址\","
                + "\"img\":[\"a.png\",\"b.png\"],\"browse_num\":\"9\",\"time_slot\":\"昨天\"}]}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CommunityRecommendFragment()).commitNow();
        RecyclerView list = act.findViewById(R.id.recycler_view_community_recommend_fragment);
        // The reply holds one article, yet the wait needs more than one item, so the adapter must
        // report an item beyond the data rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // This entry has no title, and its sub_title is expected in the second title view that the
        // two-picture card uses.
        assertEquals("选址", ((TextView) find(list, 0, R.id.tv_article_title2)).getText().toString());
        assertTrue(find(list, 0, R.id.rl_arctivle_item2).getHeight() > 0);
    }
}
