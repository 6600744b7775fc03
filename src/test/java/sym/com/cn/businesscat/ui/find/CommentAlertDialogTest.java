/*
 * Robolectric tests for the comment dialog used from the comment page and from diary details.
 * Typing updates a count out of 500. A blocked word shows a tip naming the word, keeps the dialog
 * open and sends nothing. Clearing the box hides the tip. A clean comment is trimmed, URL-encoded,
 * posted with its did, and closes the dialog.
 */
package sym.com.cn.businesscat.ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.activity.DiaryDetailsActivity;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/** The comment box of the diary page: a sensitive word is stopped, a clean comment is posted. */
public class CommentAlertDialogTest extends AppTestBase {

    @Test
    public void sensitiveWordIsStoppedAndACleanCommentIsSent() throws Exception {
        // A token is stored before the activity is built, so the send goes out as a logged-in
        // user.
        SharedPrefTool.putString(org.robolectric.RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // The activity gets did d1 as an extra, and the posted comment must carry that did.
        FindCommentActivity act = Robolectric.buildActivity(FindCommentActivity.class, new Intent().putExtra("did", "d1")).setup().get();
        // Opens the dialog straight away with "comment" and -1, without tapping any button on the
        // page.
        act.commentDialog("comment", -1);
        Dialog d = ShadowDialog.getLatestDialog();
        EditText box = d.findViewById(R.id.et_comment_content);
        View tip = d.findViewById(R.id.sensitive_words_tip_public_inspect);

        box.setText("这里能赌博吗");
        // The counter reads the six characters of the text just typed against a 500 limit.
        assertEquals("6/500", ((TextView) d.findViewById(R.id.tv_content_text_num)).getText().toString());
        Rows.tap(d.findViewById(R.id.tv_comment_sned));
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("敏感词“赌博”不可发送，请通过隐私电话、IM进行沟通",
                ((TextView) d.findViewById(R.id.tv_content_sensitive_words_tip)).getText().toString());
        assertTrue(d.isShowing());
        // No comment request reaches the server while a blocked word is in the box.
        assertNull(server.last(AppApi.SEND_COMMENT));

        // Clearing the box alone hides the tip, without another send.
        box.setText("");
        assertEquals(View.GONE, tip.getVisibility());
        // The spaces around the text are dropped before sending: the posted com_content is the
        // URL-encoded trimmed text.
        box.setText(" 好店 ");
        Rows.tap(d.findViewById(R.id.tv_comment_sned));
        waitFor(() -> server.last(AppApi.SEND_COMMENT) != null);
        assertEquals(EncodeTool.urlEncode("好店"), server.last(AppApi.SEND_COMMENT).get("com_content"));
        assertEquals("d1", server.last(AppApi.SEND_COMMENT).get("did"));
        // A successful send closes the dialog.
        assertFalse(d.isShowing());
    }

    @Test
    public void clearingTheBoxTakesTheWarningsWordsAwayWithItsBanner() throws Exception {
        SharedPrefTool.putString(org.robolectric.RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // Diary details for d1 load first; the comment list is answered with 411, so the page has
        // no comments to show.
        server.answer(AppApi.GET_DIARY_DATA, "{\"respcode\":\"000\",\"data\":{\"did\":\"d1\",\"uid\":\"9\",\"nickname\":\"老王\",\"content\":\"开业\","
                + "\"img\":[\"a.png\",\"b.png\"],\"comment_num\":\"0\",\"is_like\":2,\"like_num\":\"4\"}}");
        server.answer(AppApi.DIARY_COMMENT_DATA, "{\"respcode\":\"411\"}");
        Intent intent = new Intent().putExtra("did", "d1").putExtra("position", 0).putExtra("type", "CommunityDiaryFragment");
        DiaryDetailsActivity act = Robolectric.buildActivity(DiaryDetailsActivity.class, intent).setup().get();
        // The test waits until the comment list has been requested, so the page has finished
        // loading before the comment button is tapped.
        waitFor(() -> server.last(AppApi.DIARY_COMMENT_DATA) != null);
        Rows.tap(act.findViewById(R.id.ll_btn_comment)); // 写评论...
        Dialog d = ShadowDialog.getLatestDialog();
        EditText box = d.findViewById(R.id.et_comment_content);
        TextView words = d.findViewById(R.id.tv_content_sensitive_words_tip);
        box.setText("这里能赌博吗");
        Rows.tap(d.findViewById(R.id.tv_comment_sned));
        // After the blocked send, the tip text naming the word must be on screen.
        assertTrue(Rows.onScreen(words));
        box.setText("");
        // Emptying the box hides the tip text along with its banner, while the dialog stays open.
        assertFalse(words.isShown());
        assertTrue(d.isShowing());
    }
}
