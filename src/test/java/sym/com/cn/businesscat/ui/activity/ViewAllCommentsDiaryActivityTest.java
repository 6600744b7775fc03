/*
 * Replies to a diary comment from its detail page. The page loads the comment through the diary
 * reply list endpoint. The reply bar gets its listener once that answer is in. Sending text from
 * the dialog then posts to the revert endpoint with the comment and diary ids.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class ViewAllCommentsDiaryActivityTest extends AppTestBase {

    @Test
    public void repliesToTheComment() throws InterruptedException {
        server.answer(AppApi.DIARY_MORE_REPLY_LIST, "{\"respcode\":\"000\",\"data\":{\"com_uid\":\"8\",\"com_name\":\"小李\",\"content\":\"加油\","
                + "\"reply_count\":\"0\",\"replys\":[]}}");
        server.answer(AppApi.SEND_REVERT, "{\"respcode\":\"000\"}");
        Intent intent = new Intent().putExtra("com_id", "c1").putExtra("position", "3").putExtra("articleId", "d1");
        ViewAllCommentsDiaryActivity act = Robolectric.buildActivity(ViewAllCommentsDiaryActivity.class, intent).setup().get();
        // The token is stored after setup, ahead of the send, so the revert request goes out for a
        // signed-in user.
        SharedPrefTool.putString(act, "personal", "token", "t");
        // The position extra 3 becomes the floor number in the title.
        assertEquals("3楼", ((TextView) act.findViewById(R.id.tv_title_style2)).getText().toString());
        View reply = act.findViewById(R.id.ll_view_all_comments_comment_frame);
        // The listener is set only after the load answer arrives, so a tap before it would do
        // nothing.
        waitFor(() -> shadowOf(reply).getOnClickListener() != null);
        Rows.tap(reply);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment_content)).setText("谢谢");
        Rows.tap(dialog.findViewById(R.id.tv_comment_sned));
        // The success toast follows the revert answer, so it marks the end of the send.
        waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        // cid carries the com_id extra, and did carries the articleId extra.
        assertEquals("c1", server.last(AppApi.SEND_REVERT).get("cid"));
        assertEquals("d1", server.last(AppApi.SEND_REVERT).get("did"));
    }
}
