/*
 * Robolectric tests for the community article list fragment; each test hosts it in a bare
 * AppCompatActivity and drives it with canned server replies. The first test checks two things. A
 * row whose list_img holds one picture shows the first card layout, and a row with three pictures
 * shows the second. Tapping the first card then opens article details with that row's did. The
 * second test starts offline and waits for the error box, then restores the network and a reply,
 * and taps the box's reload word to bring the rows in.
 */
package sym.com.cn.businesscat.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.activity.ArticleDetailsActivity;
import sym.com.cn.businesscat.utils.AppApi;

public class CommunityArticleFragmentTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void anArticleShowsItsOneOrThreePictureCardOnceAndOpensFromIt() throws Exception {
        // Two articles: did 31 has one image and did 32 has three, so rows 0 and 1 cover both card
        // variants.
        server.answer(AppApi.COMMUNITY_ARTICLE_LIST, "{\"respcode\":\"000\",\"data\":["
                + "{\"did\":\"31\",\"title\":\"开店选址\",\"read_num\":\"12\",\"publish_time\":\"05-01\",\"rank\":\"1\",\"list_img\":[\"a.png\"]},"
                + "{\"did\":\"32\",\"title\":\"门店装修\",\"read_num\":\"8\",\"publish_time\":\"05-02\",\"rank\":\"0\",\"list_img\":[\"a.png\",\"b.png\",\"c.png\"]}]}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow builds the fragment's view before the next line's findViewById; an ordinary
        // commit runs later, and the lookup would return null.
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CommunityArticleFragment.newInstance("商业观察")).commitNow();
        RecyclerView list = act.findViewById(R.id.recycler_view_community_strategy_fragment);
        // Rows arrive asynchronously, so the test polls until the adapter is attached and both
        // rows are laid out, because getChildAt(0) and getChildAt(1) need both.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() >= 2);
        View one = list.getChildAt(0), three = list.getChildAt(1);
        TextView title = one.findViewById(R.id.tv_article_title);
        assertEquals("开店选址", title.getText().toString());
        assertTrue(Rows.onScreen(title));
        assertTrue(Rows.onScreen(one.findViewById(R.id.tv_articlr_top_img)));
        // A row holds both card layouts and hides the one that does not match its picture count,
        // so the other title view is not shown.
        assertFalse(one.findViewById(R.id.tv_article_title2).isShown());
        assertTrue(Rows.onScreen(three.findViewById(R.id.tv_article_title2)));
        assertFalse(three.findViewById(R.id.tv_article_title).isShown());
        assertFalse(three.findViewById(R.id.tv_articlr_top_img2).isShown());
        // The tap lands on the view that holds the title, and the intent it starts must carry did
        // 31, the first row's id.
        Rows.tap((View) title.getParent());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("did"));
    }

    @Test
    public void offlineTheErrorBoxReloadsTheArticlesWhenItsWordIsTapped() throws Exception {
        // The network goes down before the fragment is added, so its first load fails and shows
        // the error box.
        networkDown();
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CommunityArticleFragment.newInstance("商业观察")).commitNow();
        ViewGroup box = act.findViewById(R.id.ll_error_community_strategy_act);
        waitFor(box::isShown);
        // Network and reply come back only after the box is up, so only the reload request can
        // succeed.
        networkUp();
        server.answer(AppApi.COMMUNITY_ARTICLE_LIST, "{\"respcode\":\"000\",\"data\":["
                + "{\"did\":\"31\",\"title\":\"开店选址\",\"read_num\":\"12\",\"publish_time\":\"05-01\",\"rank\":\"1\",\"list_img\":[\"a.png\"]},"
                + "{\"did\":\"32\",\"title\":\"门店装修\",\"read_num\":\"8\",\"publish_time\":\"05-02\",\"rank\":\"0\",\"list_img\":[\"a.png\"]}]}");
        // The reload word is expected as the box's first child.
        TextView reload = (TextView) box.getChildAt(0);
        assertEquals("重新加载", reload.getText().toString());
        Rows.tap(reload);
        RecyclerView list = act.findViewById(R.id.recycler_view_community_strategy_fragment);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() >= 2);
        // Once rows arrive the box must be hidden, and row 1, which has a single picture here,
        // uses the plain title view.
        assertFalse(box.isShown());
        assertTrue(Rows.onScreen(list.getChildAt(1).findViewById(R.id.tv_article_title)));
    }
}
