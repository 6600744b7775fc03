/*
 * Checks that the feedback screen refuses to send an empty message and counts typed characters
 * against 500. On the second tap it must send the text with the personal token and a user type,
 * toast success, and finish.
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class BFeedbackActivityTest extends AppTestBase {

    @Test
    public void aUserSendsFeedback() throws Exception {
        // The token is saved under the personal preferences and must come back as the request's
        // token.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.B_FEEDBACK_MEAAGAE, "{\"respcode\":\"000\"}");
        BFeedbackActivity act = Robolectric.buildActivity(BFeedbackActivity.class, new Intent().putExtra("type", "c")).setup().get();
        Rows.tap(act.findViewById(R.id.ll_toolbar_right));
        // The first tap comes with the text box empty, so no request may reach the server.
        assertEquals(null, server.last(AppApi.B_FEEDBACK_MEAAGAE));
        ((EditText) act.findViewById(R.id.et_b_feedback)).setText("nice");
        // Four typed characters give 4/500.
        assertEquals("4/500", ((TextView) act.findViewById(R.id.tv_b_feedback_num)).getText().toString());
        assertTrue(Rows.onScreen(act.findViewById(R.id.ll_toolbar_right)));
        Rows.tap(act.findViewById(R.id.ll_toolbar_right));
        // Finishing follows the server's answer, which comes off the main thread, so the test
        // polls for it.
        waitFor(act::isFinishing);
        assertEquals("nice", server.last(AppApi.B_FEEDBACK_MEAAGAE).get("content"));
        // The type extra c is sent as user_type 2.
        assertEquals("2", server.last(AppApi.B_FEEDBACK_MEAAGAE).get("user_type"));
        assertEquals("t", server.last(AppApi.B_FEEDBACK_MEAAGAE).get("token"));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
    }
}
