/*
 * Robolectric tests for the video dynamic screen, all built on open(author), which stores a token,
 * registers canned answers for the detail (type 6), comments (type 3), praise (type 5), a failing
 * type 2 call and a COLLECTION_RELATED call, then launches DynamicVideoAct for dynamic 55 and
 * waits for the bound detail. The tests cover praising, following, opening the linked recipe from
 * the topic view, and the comment sheet's list and post flow, checking views, the binding's data
 * and the recorded requests.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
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
import sym.com.cn.businesscat.ui.activity.RecipeDetailsAct;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class DynamicVideoActTest extends AppTestBase {

    private DynamicVideoAct open() throws InterruptedException {
        return open("9");
    }

    /** Opens the video dynamic 55, whose author has this user id. */
    private DynamicVideoAct open(String author) throws InterruptedException {
        // The same token is stored before every launch, so each activity opened in a test starts
        // from the same preferences.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.DYNAMIC_IMAGE_TEXT, "6", "{\"respcode\":\"000\",\"data\":{\"title\":\"探店\",\"content\":\"奶茶店\","
                + "\"praise_count\":\"5\",\"is_praise\":\"0\",\"collect_count\":\"2\",\"comment_count\":\"1\",\"tag\":[\"奶茶\"],"
                + "\"video_info\":{\"video_url\":\"http://127.0.0.1/v.mp4\",\"conver_url\":\"c.png\"},"
                + "\"binding_content\":{\"resource_type\":\"3\",\"resource_id\":\"21\",\"title\":\"奶茶配方\"},\"user_info\":{\"user_id\":\"" + author + "\",\"nickname\":\"老王\",\"is_follow\":\"0\"}}}");
        // Type 2 gets an answer whose respcode is not 000; no test here reads data from it.
        server.answer(AppApi.DYNAMIC_IMAGE_TEXT, "2", "{\"respcode\":\"411\"}");
        server.answer(AppApi.COLLECTION_RELATED, "11", "{\"respcode\":\"000\",\"data\":{}}");
        server.answer(AppApi.DYNAMIC_IMAGE_TEXT, "5", "{\"respcode\":\"000\",\"data\":{}}");
        server.answer(AppApi.DYNAMIC_IMAGE_TEXT, "3", "{\"respcode\":\"000\",\"data\":{\"is_praise\":\"0\",\"praise_count\":\"5\","
                + "\"comment_num\":\"1\",\"content\":[{\"comment_id\":\"c1\",\"nickname\":\"小李\",\"logo\":\"l.png\",\"level\":\"1\",\"praise_count\":\"0\",\"content\":\"想加盟\",\"reply_info\":[]}]}}");
        DynamicVideoAct act = Robolectric.buildActivity(DynamicVideoAct.class, new Intent().putExtra("id", "55")).setup().get();
        // Only the detail is awaited; comments are fetched later, when the comment sheet opens.
        waitFor(() -> act.getDataBinding().getData() != null);
        return act;
    }

    @Test
    public void showsTheVideoDynamicAndPraisesIt() throws InterruptedException {
        DynamicVideoAct act = open();
        // The nickname is shown with an "@" prefix added to the user_info nickname.
        assertEquals("@老王", ((TextView) act.findViewById(R.id.tvNickname)).getText().toString());
        assertEquals("55", server.last(AppApi.DYNAMIC_IMAGE_TEXT).get("resource_id"));
        TextView praiseNum = act.findViewById(R.id.tvPraiseNum);
        Rows.tap(act.findViewById(R.id.vPraise));
        // The detail starts with praise_count 5, so one praise must show 6; waiting on the
        // TextView also proves the view was refreshed, not only the model.
        waitFor(() -> "6".equals(praiseNum.getText().toString()));
        assertEquals("1", act.getDataBinding().getData().getIs_praise());
        assertEquals("6", act.getDataBinding().getData().getPraise_count());
        assertEquals("6", praiseNum.getText().toString());
    }

    @Test
    public void followingAnotherAuthorLeavesThisAuthorUnfollowed() throws InterruptedException {
        // Two activities are opened in turn; the second open registers the detail again with
        // author 10, and its follow request must carry that id.
        DynamicVideoAct first = open();
        DynamicVideoAct other = open("10");
        server.answer(AppApi.CREAT_ATTENTION, "{\"respcode\":\"000\"}");
        Rows.tap(other.findViewById(R.id.imgAttention));
        // Waits for answered() as well as the follow flag before reading the recorded request.
        waitFor(() -> answered() && "1".equals(other.getDataBinding().getData().getUser_info().getIs_follow()));
        assertEquals("10", server.last(AppApi.CREAT_ATTENTION).get("to_uid"));
        assertEquals("1", other.getDataBinding().getData().getUser_info().getIs_follow());
        // The first activity's author must stay unfollowed, which holds only if each activity
        // keeps its own detail object rather than a shared one.
        assertEquals("0", first.getDataBinding().getData().getUser_info().getIs_follow());
    }

    @Test
    public void topicOpensTheLinkedRecipe() throws InterruptedException {
        DynamicVideoAct act = open();
        // binding_content has resource_type 3 and resource_id "21"; the topic opens
        // RecipeDetailsAct with 21 as an int extra, so the string id is parsed to a number.
        Rows.tap(act.findViewById(R.id.vTopic));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(RecipeDetailsAct.class.getName(), next.getComponent().getClassName());
        assertEquals(21, next.getIntExtra(RecipeDetailsAct.RECIPE_ID_KEY, 0));
    }

    @Test
    public void commentSheetListsAndPostsComments() throws InterruptedException {
        DynamicVideoAct act = open();
        Rows.tap(act.findViewById(R.id.imgComment));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet title is built from comment_num 1 and loads through type 3, which is why the
        // next line finds type 3 as the last request.
        waitFor(() -> "1条评论".equals(((TextView) sheet.findViewById(R.id.tvTitleCommentNum)).getText().toString()));
        assertEquals("3", server.last(AppApi.DYNAMIC_IMAGE_TEXT).get("type"));
        // Registered only now, after the sheet has loaded, and its content comes back
        // percent-encoded as comments are stored.
        server.answer(AppApi.DYNAMIC_IMAGE_TEXT, "4", "{\"respcode\":\"000\",\"data\":{\"comment_id\":\"c2\",\"nickname\":\"我\",\"logo\":\"m.png\",\"content\":\"%E5%A5%BD\"}}");
        Rows.tap(sheet.findViewById(R.id.tvComment));
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment_content)).setText("好");
        Rows.tap(input.findViewById(R.id.tv_comment_sned));
        // Posting raises the count from 1 to 2 in the sheet title and in the binding's
        // comment_count.
        waitFor(() -> "2条评论".equals(((TextView) sheet.findViewById(R.id.tvTitleCommentNum)).getText().toString()));
        assertEquals("2条评论", ((TextView) sheet.findViewById(R.id.tvTitleCommentNum)).getText().toString());
        assertEquals("2", act.getDataBinding().getData().getComment_count());
        assertEquals("55", server.last(AppApi.DYNAMIC_IMAGE_TEXT).get("resource_id"));
    }
}
