/*
 * Drives the screen for posting a review with scores, opened with a pid and a score section that
 * Gson builds from JSON: its name, type "4" and a list of review items. The tests post a review
 * and check the request fields and the OK result, check that two items give two rating rows, and
 * check that a sensitive word blocks posting and that its tip disappears after a few seconds.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.bean.JoinRemarkDetailsBean;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class PublishRemarkActTest extends AppTestBase {

    /**
     * items is spliced raw inside the JSON array, so it must be comma-separated item objects, or
     * "" for an empty list.
     */
    private PublishRemarkAct open(String items) {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        JoinRemarkDetailsBean.DataBean score = new Gson().fromJson("{\"name\":\"经营支持\",\"type\":\"4\",\"review_item\":[" + items + "]}",
                JoinRemarkDetailsBean.DataBean.class);
        // The section is passed as the "score" extra and pid 88 is passed alongside it; both come
        // back in the request.
        return Robolectric.buildActivity(PublishRemarkAct.class, new Intent().putExtra("pid", "88").putExtra("score", score)).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void postsTheScoresAndTextOfTheReview() throws InterruptedException {
        server.answer(AppApi.PUBLISH_REMARK, "{\"respcode\":\"000\"}");
        // Four items let the test check the second item's label against the second tag view.
        PublishRemarkAct act = open("{\"comment_name\":\"培训\"},{\"comment_name\":\"物流\"},{\"comment_name\":\"督导\"},{\"comment_name\":\"广告\"}");
        assertEquals("经营支持", ((TextView) act.findViewById(R.id.tv_support_label_publish_remark_act)).getText().toString());
        assertEquals("物流", ((TextView) act.findViewById(R.id.tv_tag2_publish_remark_act)).getText().toString());
        // Drains pending main-looper work before the text box's visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.findViewById(R.id.edt_publish_remark_act).getGlobalVisibleRect(new Rect()));
        ((EditText) act.findViewById(R.id.edt_publish_remark_act)).setText("很好");
        Rows.tap(act.findViewById(R.id.tv_submit_publish_remark_act));
        waitFor(act::isFinishing);
        assertEquals("88", server.last(AppApi.PUBLISH_REMARK).get("pid"));
        assertEquals("4", server.last(AppApi.PUBLISH_REMARK).get("type"));
        // No rating bar is touched, and the overall score is still expected as "10.0".
        assertEquals("10.0", server.last(AppApi.PUBLISH_REMARK).get("o_score"));
        assertEquals("%E5%BE%88%E5%A5%BD", server.last(AppApi.PUBLISH_REMARK).get("content"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The screen must set RESULT_OK before finishing, so the screen that opened it can tell
        // the post succeeded.
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void twoScoreItemsShowTwoRatingRows() {
        PublishRemarkAct act = open("{\"comment_name\":\"培训\"},{\"comment_name\":\"物流\"}");
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_tag2_publish_remark_act)));
        assertTrue(Rows.onScreen(act.findViewById(R.id.rating_bar2_publish_remark_act)));
        // Rows three and four stay hidden when only two review items come in.
        assertFalse(act.findViewById(R.id.rating_bar3_publish_remark_act).isShown());
        assertFalse(act.findViewById(R.id.rating_bar4_publish_remark_act).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aSensitiveWordIsNotPosted() {
        // An empty item list is enough here, since the check stops at the text before any score is
        // used.
        PublishRemarkAct act = open("");
        ((EditText) act.findViewById(R.id.edt_publish_remark_act)).setText("可以代开发票");
        Rows.tap(act.findViewById(R.id.tv_submit_publish_remark_act));
        TextView tip = act.findViewById(R.id.tv_content_sensitive_words_tip);
        assertEquals("为保护个人隐私，“代开发票”不可发送，请通过隐私电话、IM沟通", tip.getText().toString());
        assertTrue(Rows.onScreen(tip));
        // The sensitive-word check runs before any request, so nothing is recorded for
        // PUBLISH_REMARK.
        assertNull(server.last(AppApi.PUBLISH_REMARK));
        assertFalse(act.isFinishing());
        // Advances the main looper's clock by five seconds; the tip must hide on its own within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(tip.isShown());
    }
}
