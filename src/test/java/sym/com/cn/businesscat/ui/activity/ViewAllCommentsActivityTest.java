/*
 * Checks the page that shows one comment with its replies, for the two kinds the type extra
 * selects. Type 2 loads through the companionship comment endpoint, and type 1 through the article
 * one. The position extra becomes the floor in the title. One test replies through the dialog and
 * checks the ids in the reply request. Another shows that a comment whose from_reply_uid equals
 * the stored uid gets no reply listener. The last fills the list with twelve replies and checks
 * that the reply bar stays on screen.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class ViewAllCommentsActivityTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheCommentAndRepliesToIt() throws InterruptedException {
        // The content field arrives percent-encoded, and the page must decode it, as the wait
        // below expects the plain text.
        server.answer(AppApi.SINGLE_COMMENT_RETROSPECT_COMPANIONSHIP, "{\"respcode\":\"000\",\"data\":{\"com_id\":\"c1\",\"nickname\":\"小李\","
                + "\"from_reply_uid\":\"8\",\"reply_id\":\"r0\",\"content\":\"%E5%90%8C%E5%8E%BB\",\"reply_count\":\"1\","
                + "\"reply_lists\":[{\"com_id\":\"c1\",\"from_nickname\":\"老王\",\"content\":\"好\"},{\"com_id\":\"c1\",\"from_nickname\":\"小张\",\"content\":\"算我一个\"}]}}");
        // The reply endpoint only returns a success code, since the test checks what is sent, not
        // what comes back.
        server.answer(AppApi.SINGLE_COMMENT_COMPANION_DETAILS_ADD_REPLY, "{\"respcode\":\"000\"}");
        // articleId k7 later goes out as kc_id in the reply request.
        Intent intent = new Intent().putExtra("type", "2").putExtra("com_id", "c1").putExtra("position", "2").putExtra("articleId", "k7");
        ViewAllCommentsActivity act = Robolectric.buildActivity(ViewAllCommentsActivity.class, intent).setup().get();
        // The token is written after the page is built but before the reply is sent.
        SharedPrefTool.putString(act, "personal", "token", "t");
        // The title reads position 2 with a floor suffix, set from the extra without waiting for
        // the server.
        assertEquals("2楼", ((TextView) act.findViewById(R.id.tv_title_style2)).getText().toString());
        waitFor(() -> act.findViewById(R.id.tv_view_all_comments_content) != null
                && "同去".equals(((TextView) act.findViewById(R.id.tv_view_all_comments_content)).getText().toString()));
        assertEquals("同去", ((TextView) act.findViewById(R.id.tv_view_all_comments_content)).getText().toString());
        RecyclerView list = act.findViewById(R.id.recycler_view_view_all_comments_act);
        assertTrue(Rows.onScreen(list));
        // The content view in the row at adapter position 2 must also be visible, not only the
        // list.
        assertTrue(Rows.onScreen(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_item_view_all_comments_content)));
        assertEquals("c1", server.last(AppApi.SINGLE_COMMENT_RETROSPECT_COMPANIONSHIP).get("com_id"));
        // Tapping the reply bar opens an AlertDialog holding the text box and send view used
        // below.
        View reply = act.findViewById(R.id.ll_view_all_comments_comment_frame);
        Rows.tap(reply);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment_content)).setText("几号出发");
        Rows.tap(dialog.findViewById(R.id.tv_comment_sned));
        waitFor(() -> server.last(AppApi.SINGLE_COMMENT_COMPANION_DETAILS_ADD_REPLY) != null);
        assertEquals("c1", server.last(AppApi.SINGLE_COMMENT_COMPANION_DETAILS_ADD_REPLY).get("com_id"));
        // to_reply_uid is the comment's from_reply_uid, 8, taken from the answer rather than from
        // an intent extra.
        assertEquals("8", server.last(AppApi.SINGLE_COMMENT_COMPANION_DETAILS_ADD_REPLY).get("to_reply_uid"));
        // kc_id carries the articleId extra.
        assertEquals("k7", server.last(AppApi.SINGLE_COMMENT_COMPANION_DETAILS_ADD_REPLY).get("kc_id"));
    }

    @Test
    public void noReplyBarOnOnesOwnComment() throws InterruptedException {
        // Type 1 is answered by the article endpoint, and this comment's from_reply_uid 8 matches
        // the uid stored next.
        server.answer(AppApi.SINGLE_COMMENT_RETROSPECT_ARTICLE_DETAILS, "{\"respcode\":\"000\",\"data\":{\"com_id\":\"c2\",\"nickname\":\"我\","
                + "\"from_reply_uid\":\"8\",\"content\":\"%E5%A5%BD%E6%96%87\",\"reply_lists\":[{\"com_id\":\"c2\",\"from_nickname\":\"老王\",\"content\":\"同感\"}]}}");
        // The stored uid equals the comment's from_reply_uid, which makes it the user's own
        // comment.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "uid", "8");
        Intent intent = new Intent().putExtra("type", "1").putExtra("com_id", "c2").putExtra("position", "3").putExtra("articleId", "a4");
        ViewAllCommentsActivity act = Robolectric.buildActivity(ViewAllCommentsActivity.class, intent).setup().get();
        waitFor(() -> act.findViewById(R.id.tv_view_all_comments_content) != null
                && "好文".equals(((TextView) act.findViewById(R.id.tv_view_all_comments_content)).getText().toString()));
        assertEquals("好文", ((TextView) act.findViewById(R.id.tv_view_all_comments_content)).getText().toString());
        // The bar is present but has no listener, so no reply dialog can open from it.
        assertNull(shadowOf((View) act.findViewById(R.id.ll_view_all_comments_comment_frame)).getOnClickListener());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theReplyBarHoldsItsWordsAtTheFootBelowAPageOfReplies() throws InterruptedException {
        // Twelve replies fill the list to a page, so the bar is checked below a full list.
        StringBuilder replies = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            // Each reply's nickname ends in its index, and a comma goes before every entry but the
            // first.
            replies.append(i > 1 ? "," : "").append("{\"com_id\":\"c1\",\"from_nickname\":\"老王").append(i).append("\",\"content\":\"好\"}");
        }
        server.answer(AppApi.SINGLE_COMMENT_RETROSPECT_COMPANIONSHIP, "{\"respcode\":\"000\",\"data\":{\"com_id\":\"c1\",\"nickname\":\"小李\","
                + "\"from_reply_uid\":\"8\",\"content\":\"%E5%90%8C%E5%8E%BB\",\"reply_count\":\"12\",\"reply_lists\":[" + replies + "]}}");
        Intent intent = new Intent().putExtra("type", "2").putExtra("com_id", "c1").putExtra("position", "2").putExtra("articleId", "k7");
        ViewAllCommentsActivity act = Robolectric.buildActivity(ViewAllCommentsActivity.class, intent).setup().get();
        waitFor(() -> act.findViewById(R.id.tv_view_all_comments_content) != null);
        ViewGroup bar = act.findViewById(R.id.ll_view_all_comments_comment_frame);
        assertTrue(Rows.onScreen(bar));
        // The bar must hold its one prompt view, and that view must itself be on screen, not
        // clipped under the list.
        assertEquals(1, bar.getChildCount());
        assertTrue(Rows.onScreen(bar.getChildAt(0)));
        assertEquals("写评论...", ((TextView) bar.getChildAt(0)).getText().toString());
    }
}
