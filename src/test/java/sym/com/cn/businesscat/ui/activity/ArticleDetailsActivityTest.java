/*
 * Tests the article detail screen. It loads the article from GET_ACTIVITY_DATA, its comments from
 * DIARY_COMMENT_DATA and the collect state from BRAND_COLLECTION_STATUS. It shows the read count
 * and a bottom bar, posts a comment from a dialog through SEND_COMMENT, and stays open after a
 * collect tap on an article that failed to load. The title and read count sit inside the
 * RecyclerView, so the first test lays it out itself through frame(), while the window tests run
 * on a 360dp screen.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class ArticleDetailsActivityTest extends AppTestBase {

    @Test
    public void showsTheArticleAndPostsAComment() throws InterruptedException {
        server.answer(AppApi.GET_ACTIVITY_DATA, "{\"respcode\":\"000\",\"data\":{\"did\":\"a1\",\"uid\":\"9\",\"title\":\"奶茶店选址\","
                + "\"w_content\":\"%3Cp%3E%E9%80%89%E5%9D%80%3C%2Fp%3E\",\"read_num\":12,\"is_like\":2,\"comment_num\":\"0\"}}");
        // The comments call answers respcode "411" rather than "000". The no-comment test below
        // uses the same reply.
        server.answer(AppApi.DIARY_COMMENT_DATA, "{\"respcode\":\"411\"}");
        server.answer(AppApi.BRAND_COLLECTION_STATUS, "{\"respcode\":\"000\",\"data\":{}}");
        server.answer(AppApi.SEND_COMMENT, "{\"respcode\":\"000\",\"data\":{\"comment_num\":\"1\"}}");
        ArticleDetailsActivity act = Robolectric.buildActivity(ArticleDetailsActivity.class, new Intent().putExtra("did", "a1")).setup().get();
        SharedPrefTool.putString(act, "personal", "token", "t");
        View list = act.findViewById(R.id.recycler_view_article_details_act);
        // A one-element array lets the lambda hand the found view back out, since a lambda can
        // only capture effectively final locals.
        View[] read = new View[1];
        // frame() always returns true, so each poll first lays the list out and then looks for the
        // read view inside it.
        waitFor(() -> frame(list) && (read[0] = list.findViewById(R.id.tv_article_details_read)) != null
                && ((TextView) read[0]).getText().length() > 0);
        // read_num 12 is shown as "阅读 12".
        assertEquals("阅读 12", ((TextView) read[0]).getText().toString());
        // the bottom bar's comment box, like, comment and collect buttons hold what they show
        for (int id : new int[]{R.id.ll_article_details_comment_frame, R.id.ll_article_details_like_btn, R.id.ll_article_details_comment_btn, R.id.ll_article_details_collect}) {
            assertTrue(Rows.onScreen(act.findViewById(id)));
        }
        // The like image's direct parent must be the like button itself.
        assertSame(act.findViewById(R.id.ll_article_details_like_btn), act.findViewById(R.id.iv_article_details_like_img).getParent());
        Rows.tap(act.findViewById(R.id.ll_article_details_comment_frame));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment_content)).setText("很有用");
        // The send button's id is tv_comment_sned. The reply's respcode "000" leads to the toast
        // "评论成功".
        Rows.tap(dialog.findViewById(R.id.tv_comment_sned));
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("a1", server.last(AppApi.SEND_COMMENT).get("did"));
        // com_content reaches the server URL-encoded, so it is decoded as UTF-8 before it is
        // compared.
        assertEquals("很有用", java.net.URLDecoder.decode(server.last(AppApi.SEND_COMMENT).get("com_content"), java.nio.charset.StandardCharsets.UTF_8));
        // the screen reloads after this: let that answer arrive before the test ends
        waitFor(() -> server.requests().stream().filter(r -> AppApi.GET_ACTIVITY_DATA.equals(r.get("transid"))).count() == 2);
        Thread.sleep(300);
        waitFor(() -> true);
    }

    @Test
    public void collectingAnArticleThatFailedToLoadLeavesTheScreenStanding() throws Exception {
        // With the network down the article never loads. The test waits for the failure toast
        // before tapping collect.
        networkDown();
        ArticleDetailsActivity act = Robolectric.buildActivity(ArticleDetailsActivity.class, new Intent().putExtra("did", "a1")).setup().get();
        SharedPrefTool.putString(act, "personal", "token", "t");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        Rows.tap(act.findViewById(R.id.ll_article_details_collect));
        // The collect button is still shown after the tap, so the screen is still open.
        assertTrue(act.findViewById(R.id.ll_article_details_collect).isShown());
    }

    /** Lays the list out on a phone-sized area, so that it binds the rows that arrived. */
    private static boolean frame(View list) {
        // The list is 720 px wide and 2400 px tall, both EXACTLY, so the rows get a fixed area to
        // bind into.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        // The result is always true, only so the call can sit first in a && chain inside waitFor.
        return true;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theArticlesTitleAndReadCountReadAcrossTheWindow() throws InterruptedException {
        server.answer(AppApi.GET_ACTIVITY_DATA, "{\"respcode\":\"000\",\"data\":{\"did\":\"a1\",\"uid\":\"9\",\"title\":\"奶茶店选址\",\"nickname\":\"老王\","
                + "\"w_content\":\"%3Cp%3E%E9%80%89%E5%9D%80%3C%2Fp%3E\",\"read_num\":12,\"is_like\":2,\"comment_num\":\"0\"}}");
        server.answer(AppApi.DIARY_COMMENT_DATA, "{\"respcode\":\"411\"}");
        server.answer(AppApi.BRAND_COLLECTION_STATUS, "{\"respcode\":\"000\",\"data\":{}}");
        ArticleDetailsActivity act = Robolectric.buildActivity(ArticleDetailsActivity.class, new Intent().putExtra("did", "a1")).setup().get();
        // The wait covers the comments request too, so the screen has made all its requests before
        // the layout is checked.
        waitFor(() -> act.findViewById(R.id.tv_article_details_title) != null && ((TextView) act.findViewById(R.id.tv_article_details_title)).length() > 0
                && server.last(AppApi.DIARY_COMMENT_DATA) != null);
        for (int id : new int[]{R.id.tv_article_details_title, R.id.tv_article_details_read}) {
            assertTrue(Rows.onScreen(act.findViewById(id)));
            assertEquals(1, ((TextView) act.findViewById(id)).getLineCount());
            // Each view spans the whole window, 720 px on this 360dp xhdpi window, and holds its
            // text on one line.
            assertEquals(act.getWindow().getDecorView().getWidth(), act.findViewById(id).getWidth());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void anArticleWithNoCommentsSaysSoUnderIt() throws InterruptedException {
        server.answer(AppApi.GET_ACTIVITY_DATA, "{\"respcode\":\"000\",\"data\":{\"did\":\"a1\",\"uid\":\"9\",\"title\":\"奶茶店选址\",\"nickname\":\"老王\","
                + "\"w_content\":\"%3Cp%3E%E9%80%89%E5%9D%80%3C%2Fp%3E\",\"read_num\":12,\"is_like\":2,\"comment_num\":\"0\"}}");
        server.answer(AppApi.DIARY_COMMENT_DATA, "{\"respcode\":\"411\"}");
        server.answer(AppApi.BRAND_COLLECTION_STATUS, "{\"respcode\":\"000\",\"data\":{}}");
        ArticleDetailsActivity act = Robolectric.buildActivity(ArticleDetailsActivity.class, new Intent().putExtra("did", "a1")).setup().get();
        ViewGroup empty = act.findViewById(R.id.ll_artivle_comment_empty);
        waitFor(() -> ((TextView) act.findViewById(R.id.tv_article_details_title)).length() > 0 && empty.isShown());
        // The empty group ll_artivle_comment_empty holds exactly one child, the note "暂无评论",
        // placed below the title (its y is larger).
        assertEquals(1, empty.getChildCount());
        assertTrue(Rows.onScreen(empty.getChildAt(0)));
        assertEquals("暂无评论", ((TextView) empty.getChildAt(0)).getText().toString());
        assertTrue(empty.getY() > act.findViewById(R.id.tv_article_details_title).getY());
    }
}
