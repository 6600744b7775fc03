/*
 * Robolectric tests for the image-and-text dynamic screen. Each test opens DynamicImageTextAct
 * through open(), which stores a login token, registers canned answers on the DYNAMIC_IMAGE_TEXT
 * endpoint keyed by the request's type value, launches the activity for dynamic 77, and waits
 * until the detail and its single comment are bound. The tests then tap the praise view, drive the
 * comment dialog or a comment's menu, and check both the views and the parameters of the last
 * request the server recorded.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class DynamicImageTextActTest extends AppTestBase {

    /**
     * Detail answer with praise_count 3 and is_praise 0, the starting values that
     * praiseRaisesTheCount expects to become 4 and 1; it has one image and an author with user id
     * 9 who is not followed.
     */
    static final String DETAIL = "{\"respcode\":\"000\",\"data\":{\"title\":\"开店第一天\",\"content\":\"客流不错\",\"praise_count\":\"3\","
            + "\"is_praise\":\"0\",\"comment_count\":\"1\",\"imgs\":[{\"img\":\"a.png\"}],"
            + "\"user_info\":{\"user_id\":\"9\",\"nickname\":\"老王\",\"is_follow\":\"0\"}}}";
    /**
     * Comment-list answer holding exactly one comment; aCommentSentEncodedShowsAsWritten swaps its
     * text with String.replace, so the quoted content literal must stay exactly as written here.
     */
    static final String COMMENTS = "{\"respcode\":\"000\",\"data\":{\"comment_num\":\"1\",\"content\":[{\"comment_id\":\"c1\","
            + "\"user_id\":\"8\",\"nickname\":\"小李\",\"logo\":\"l.png\",\"level\":\"1\",\"content\":\"加油\",\"praise_count\":\"0\",\"is_praise\":\"0\",\"reply_info\":[]}]}}";

    private DynamicImageTextAct open() throws InterruptedException {
        return open(COMMENTS);
    }

    /**
     * The answers are registered before buildActivity, because setup() drives the activity through
     * create, start and resume, and any request made while starting needs its answer already in
     * place.
     */
    private DynamicImageTextAct open(String comments) throws InterruptedException {
        SharedPrefTool.putString(org.robolectric.RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // Type 1 serves the detail and type 3 the comment list; all of this screen's calls share
        // one endpoint and differ only by type.
        server.answer(AppApi.DYNAMIC_IMAGE_TEXT, "1", DETAIL);
        server.answer(AppApi.DYNAMIC_IMAGE_TEXT, "3", comments);
        // Type 5 is the praise call and type 4 the comment post, as praiseRaisesTheCount and
        // postedCommentIsAppended check; the post answer returns comment c2 whose content is the
        // text that test types.
        server.answer(AppApi.DYNAMIC_IMAGE_TEXT, "5", "{\"respcode\":\"000\",\"data\":{}}");
        server.answer(AppApi.DYNAMIC_IMAGE_TEXT, "4", "{\"respcode\":\"000\",\"data\":{\"comment_id\":\"c2\",\"nickname\":\"我\",\"logo\":\"m.png\",\"level\":\"1\",\"content\":\"好\"}}");
        // The "id" extra 77 is what the requests carry as resource_id.
        DynamicImageTextAct act = Robolectric.buildActivity(DynamicImageTextAct.class, new Intent().putExtra("id", "77")).setup().get();
        // Waits on both conditions because the comment row and the bound detail come from separate
        // answers; checking only one could return before the other is shown.
        waitFor(() -> act.getAdapter().getData().size() == 1 && act.getDataBinding().getData() != null);
        return act;
    }

    @Test
    public void showsTheDynamicAndItsComments() throws InterruptedException {
        DynamicImageTextAct act = open();
        assertEquals("开店第一天", ((TextView) act.findViewById(R.id.tvTitleInfo)).getText().toString());
        assertEquals("老王", ((TextView) act.findViewById(R.id.tvNickname)).getText().toString());
        // server.last gives the most recent DYNAMIC_IMAGE_TEXT request, so this checks that the
        // load requests carry the intent's id.
        assertEquals("77", server.last(AppApi.DYNAMIC_IMAGE_TEXT).get("resource_id"));
        assertEquals("加油", act.getAdapter().getData().get(0).getContent());
    }

    @Test
    public void aCommentSentEncodedShowsAsWritten() throws InterruptedException {
        // Comments are posted URL-encoded, and the server hands them back so.
        DynamicImageTextAct act = open(COMMENTS.replace("\"加油\"", "\"%E5%8A%A0%E6%B2%B9+%21\""));
        // Reads the rendered row rather than the model, so it checks what is displayed: under form
        // URL encoding "+" becomes a space and %21 becomes "!".
        assertEquals("加油 !", ((TextView) act.getAdapter().getViewByPosition(0, R.id.tv_content)).getText().toString());
    }

    @Test
    public void praiseRaisesTheCount() throws InterruptedException {
        DynamicImageTextAct act = open();
        Rows.tap(act.findViewById(R.id.vPraise));
        // Praise starts at 3, so one tap must raise it to 4; the wait covers the asynchronous
        // praise answer.
        waitFor(() -> "4".equals(act.getDataBinding().getData().getPraise_count()));
        assertEquals("1", act.getDataBinding().getData().getIs_praise());
        assertEquals("5", server.last(AppApi.DYNAMIC_IMAGE_TEXT).get("type"));
    }

    @Test
    public void postedCommentIsAppended() throws InterruptedException {
        DynamicImageTextAct act = open();
        // The dialog is opened directly, and getLatestDialog returns the most recently shown
        // dialog, so no other dialog may open between these two lines.
        act.showCommentDialog("commit", "", "", "", "");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment_content)).setText("好");
        Rows.tap(dialog.findViewById(R.id.tv_comment_sned));
        // The posted comment is appended after the loaded one, so the list grows from 1 to 2 and
        // the new comment sits at index 1.
        waitFor(() -> act.getAdapter().getData().size() == 2);
        assertEquals("好", act.getAdapter().getData().get(1).getContent());
        assertEquals("4", server.last(AppApi.DYNAMIC_IMAGE_TEXT).get("type"));
        assertEquals("77", server.last(AppApi.DYNAMIC_IMAGE_TEXT).get("resource_id"));
    }

    @Test
    public void aCommentIsReportedFromItsMenu() throws Exception {
        DynamicImageTextAct act = open();
        // Answered without a type key, unlike the DYNAMIC_IMAGE_TEXT calls.
        server.answer(AppApi.REPORT_CONFIRMATION, "{\"respcode\":\"000\"}");
        // Tapping a comment row opens a popup menu; the latest popup window is that menu.
        Rows.tap(act.getAdapter().getViewByPosition(0, R.id.cl_item));
        View complaint = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.llComplaint);
        assertTrue(Rows.onScreen(complaint));
        Rows.tap(complaint);
        // The report picker shows this screen's options only.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertFalse(picker.findViewById(R.id.report_types_guanggao).isShown());
        assertTrue(Rows.onScreen(picker.findViewById(R.id.select_gg)));
        Rows.tap(picker.findViewById(R.id.select_gg));
        // The report is sent asynchronously, so wait until a REPORT_CONFIRMATION request is
        // recorded; its content is the chosen option's text.
        waitFor(() -> server.last(AppApi.REPORT_CONFIRMATION) != null);
        assertEquals("广告", server.last(AppApi.REPORT_CONFIRMATION).get("content"));
    }
}
