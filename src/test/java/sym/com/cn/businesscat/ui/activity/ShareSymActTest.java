/*
 * Covers the compose screen for sharing an article into the feed. Each test passes a ShareSymBean
 * with call location 2 and article "a1" as the "shareSym" extra, stores a token, types text and
 * taps publish. The test then checks either the publish request the stub recorded (type, public_id
 * and is_comment) or, for text holding a blocked phrase, the tip shown instead.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.bean.ShareSymBean;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class ShareSymActTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void sharesAnArticleIntoTheFeed() throws InterruptedException {
        server.answer(AppApi.SHARE_SYM_PUBLISH, "{\"respcode\":\"000\"}");
        ShareSymBean bean = new ShareSymBean();
        // Call location 2 is what later appears as type "2" in the publish request, and article id
        // "a1" as its public_id.
        bean.setCallLocation(2);
        bean.setArticleId("a1");
        bean.setArticleTitle("奶茶店选址");
        ShareSymAct act = Robolectric.buildActivity(ShareSymAct.class, new Intent().putExtra("shareSym", bean)).setup().get();
        SharedPrefTool.putString(act, "personal", "token", "t");
        assertEquals("奶茶店选址", ((TextView) act.findViewById(R.id.tv_article_title_share_sym_act)).getText().toString());
        // Running the main looper's pending tasks lets posted layout work finish before the edit
        // box's visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getGlobalVisibleRect returns true when any part of the edit box is visible in the
        // window.
        assertTrue(act.findViewById(R.id.edt_share_sym_act).getGlobalVisibleRect(new Rect()));
        ((EditText) act.findViewById(R.id.edt_share_sym_act)).setText("值得一看");
        Rows.tap(act.findViewById(R.id.tv_publish_share_sym_act));
        // The screen finishing is the sign that the publish answer was handled, so the recorded
        // request can now be read.
        waitFor(act::isFinishing);
        assertEquals("2", server.last(AppApi.SHARE_SYM_PUBLISH).get("type"));
        assertEquals("a1", server.last(AppApi.SHARE_SYM_PUBLISH).get("public_id"));
        // Comments are left open here, so is_comment goes out as "1".
        assertEquals("1", server.last(AppApi.SHARE_SYM_PUBLISH).get("is_comment"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aSensitiveWordShowsTheTipForFiveSeconds() {
        ShareSymBean bean = new ShareSymBean();
        bean.setCallLocation(2);
        bean.setArticleId("a1");
        ShareSymAct act = Robolectric.buildActivity(ShareSymAct.class, new Intent().putExtra("shareSym", bean)).setup().get();
        SharedPrefTool.putString(act, "personal", "token", "t");
        ((EditText) act.findViewById(R.id.edt_share_sym_act)).setText("可以代开发票");
        // No publish answer is queued, and the tip is read right after the tap with no wait, so it
        // must be set while the tap is handled.
        Rows.tap(act.findViewById(R.id.tv_publish_share_sym_act));
        TextView tip = act.findViewById(R.id.tv_content_sensitive_words_tip);
        assertEquals("为保护个人隐私，“代开发票”不可发送，请通过隐私电话、IM沟通", tip.getText().toString());
        assertTrue(Rows.onScreen(tip));
        // Advancing the main looper clock by five seconds runs the delayed hide, after which the
        // tip must no longer be shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(tip.isShown());
    }

    @Test
    public void anArticleShareShowsTheArticleCardAndTappingOpenCommentsTurnsThemOff() throws InterruptedException {
        server.answer(AppApi.SHARE_SYM_PUBLISH, "{\"respcode\":\"000\"}");
        ShareSymBean bean = new ShareSymBean();
        bean.setCallLocation(2);
        bean.setArticleId("a1");
        bean.setArticleTitle("奶茶店选址");
        ShareSymAct act = Robolectric.buildActivity(ShareSymAct.class, new Intent().putExtra("shareSym", bean)).setup().get();
        SharedPrefTool.putString(act, "personal", "token", "t");
        // Only the article card shows: the brand card's name and the companion title stay unshown.
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_article_title_share_sym_act)));
        assertFalse(act.findViewById(R.id.tv_brand_name_share_sym_act).isShown()); // the brand card stays hidden with its texts
        assertFalse(act.findViewById(R.id.tv_companion_title_share_sym_act).isShown());
        ArrayList<View> words = new ArrayList<>();
        // The comment toggle is found by its text rather than an id, and findViewsWithText fills
        // the list with every match under the decor view.
        act.getWindow().getDecorView().findViewsWithText(words, "开放评论", View.FIND_VIEWS_WITH_TEXT);
        // Tapping the first match flips comments off, which the request later shows as is_comment
        // "0".
        Rows.tap(words.get(0));
        ((EditText) act.findViewById(R.id.edt_share_sym_act)).setText("值得一看");
        Rows.tap(act.findViewById(R.id.tv_publish_share_sym_act));
        waitFor(act::isFinishing);
        assertEquals("0", server.last(AppApi.SHARE_SYM_PUBLISH).get("is_comment"));
    }
}
