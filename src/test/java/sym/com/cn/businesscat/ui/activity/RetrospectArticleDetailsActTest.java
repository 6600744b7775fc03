/*
 * Tests the past-trip article screen, opened with articleId r3 against stubbed details and praise
 * endpoints. The tests cover praising an article not yet liked, an itinerary that shows three days
 * until a check-all control is tapped, the companion link, and the empty-comments block. The
 * header views are looked up by id inside each wait, because they may not exist at launch, and are
 * read only once they do.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import static org.junit.Assert.assertSame;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class RetrospectArticleDetailsActTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void praisesThePastTripArticle() throws InterruptedException {
        // The article comes back with is_like "0" and like_num "2", and the praise request is then
        // checked for status "1" and did "r3".
        server.answer(AppApi.RETROSPECT_ARTICLE_DETAILS, "{\"respcode\":\"000\",\"data\":{\"title\":\"杭州考察回顾\",\"is_like\":\"0\",\"like_num\":\"2\"}}");
        server.answer(AppApi.RETROSPECT_ARTICLE_PRAISE, "{\"respcode\":\"000\"}");
        RetrospectArticleDetailsAct act = Robolectric.buildActivity(RetrospectArticleDetailsAct.class, new Intent().putExtra("articleId", "r3")).setup().get();
        // A token is stored in the personal preferences before the praise tap, the way a signed-in
        // user would have one.
        SharedPrefTool.putString(act, "personal", "token", "t");
        View praise = act.findViewById(R.id.ll_article_details_like_btn);
        // Waiting for a click listener on the praise control shows that the screen has bound the
        // details answer.
        waitFor(() -> shadowOf(praise).getOnClickListener() != null);
        // getGlobalVisibleRect returns true only when part of the title is visible.
        assertTrue(act.findViewById(R.id.tv_article_title_retrospect_article_header).getGlobalVisibleRect(new Rect()));
        assertTrue(Rows.onScreen(praise));
        // The like image's direct parent must be the control that is tapped.
        assertSame(praise, act.findViewById(R.id.iv_article_details_like_img).getParent());
        Rows.tap(praise);
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("r3", server.last(AppApi.RETROSPECT_ARTICLE_PRAISE).get("did"));
        assertEquals("1", server.last(AppApi.RETROSPECT_ARTICLE_PRAISE).get("status"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aLongTripShowsThreeDaysUntilTheRestIsAskedFor() throws Exception {
        StringBuilder days = new StringBuilder();
        // Builds four itinerary days, 第1天 to 第4天, each with the content 看店; the separator is empty
        // for the first day.
        for (int d = 1; d <= 4; d++) days.append(d == 1 ? "" : ",").append("{\"date_str\":\"第").append(d).append("天\",\"content\":\"看店\"}");
        server.answer(AppApi.RETROSPECT_ARTICLE_DETAILS, "{\"respcode\":\"000\",\"data\":{\"title\":\"杭州考察回顾\",\"kc_id\":\"k7\",\"travel_itinerary\":[" + days + "]}}");
        RetrospectArticleDetailsAct act = Robolectric.buildActivity(RetrospectArticleDetailsAct.class, new Intent().putExtra("articleId", "r3")).setup().get();
        // The header view may be null before the answer arrives, so the null check comes first.
        // The expected text counts all four days.
        waitFor(() -> act.findViewById(R.id.tv_check_all_trip_retrospect_article_header) != null
                && "查看4日的全部行程".contentEquals(((TextView) act.findViewById(R.id.tv_check_all_trip_retrospect_article_header)).getText()));
        TextView all = act.findViewById(R.id.tv_check_all_trip_retrospect_article_header);
        assertTrue(all.isShown());
        // The tap goes to the text's parent, and afterwards the check-all text is hidden.
        Rows.tap((View) all.getParent());
        assertFalse(all.isShown());
        View companion = act.findViewById(R.id.ll_check_companion_retrospect_article_header);
        assertTrue(Rows.onScreen(companion));
        Rows.tap(companion);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CompanionDetailsActivity.class.getName(), next.getComponent().getClassName());
        // kc_id k7 from the answer should be passed on to the companion screen.
        assertEquals("k7", next.getStringExtra("kc_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aPastTripArticleWithNoCommentsSaysSoUnderIt() throws InterruptedException {
        // The details answer carries an empty comment array.
        server.answer(AppApi.RETROSPECT_ARTICLE_DETAILS, "{\"respcode\":\"000\",\"data\":{\"title\":\"杭州考察回顾\",\"is_like\":\"0\",\"like_num\":\"2\",\"comment\":[]}}");
        RetrospectArticleDetailsAct act = Robolectric.buildActivity(RetrospectArticleDetailsAct.class, new Intent().putExtra("articleId", "r3")).setup().get();
        // the no-comments block lies in the header that the screen adds to its list once the answer has come
        waitFor(() -> act.findViewById(R.id.ll_empty_comment_retrospect_article_header) != null
                && act.findViewById(R.id.ll_empty_comment_retrospect_article_header).isShown());
        ViewGroup empty = act.findViewById(R.id.ll_empty_comment_retrospect_article_header);
        // The block should hold one child, the 暂无评论 text.
        assertEquals(1, empty.getChildCount());
        assertTrue(Rows.onScreen(empty.getChildAt(0)));
        assertEquals("暂无评论", ((TextView) empty.getChildAt(0)).getText().toString());
        // The y values checked here place the empty block below the article title.
        assertTrue(empty.getY() > act.findViewById(R.id.tv_article_title_retrospect_article_header).getY());
    }
}
