/*
 * Tests the franchise project detail screen, opened with project id 770 against a stubbed server
 * keyed by transaction id and type. DETAIL is the base project answer, and tests add fields to it
 * by string replacement to turn on covers, services, labels, ranking and brand copy. The sent
 * helper, also used by the other screen tests here, waits for the latest matching request so its
 * fields can be checked. Consult taps open a dialog whose submit posts type "7". Its position
 * field tells which entry point was used.
 */
package sym.com.cn.businesscat.mvvm.ui.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.willy.ratingbar.BaseRatingBar;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.mvvm.ui.other.activity.PreviewPhotoAct;
import sym.com.cn.businesscat.server.ShopServerStub.Req;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class JoinProjectDetailActTest extends AppTestBase {
    /**
     * This is the base answer for type "2": score 4.5, six services with no extras, the
     * introduction "intro" and a consult box title. Tests that call replace depend on the exact
     * substrings "\"score\"", "\"intro\"" and "\"more_num\":\"0\"" staying in it.
     */
    private static final String DETAIL = "{\"respcode\":\"000\",\"data\":{\"project_id\":\"770\",\"brand_name\":\"蜜雪冰城\","
            + "\"score\":\"4.5\",\"project_introduce\":\"intro\",\"service_num\":\"6\",\"more_num\":\"0\","
            + "\"message_kuang\":{\"title\":\"咨询蜜雪冰城\",\"button\":\"立即咨询\",\"mess_arr\":[]}}}";

    /**
     * Polls the stub's recorded requests until one has the given transid and type. reduce((a, b)
     * -> b) keeps the last match, so a repeated request yields the newest. The one-element array
     * lets the lambda hand the match out of the condition.
     */
    static Req sent(String transid, String type) throws InterruptedException {
        Req[] found = new Req[1];
        waitFor(() -> (found[0] = server.requests().stream()
                .filter(r -> transid.equals(r.get("transid")) && type.equals(r.get("type")))
                .reduce((a, b) -> b).orElse(null)) != null);
        return found[0];
    }

    /**
     * First gives share type "8" a failing "411" answer, so the share block has no data.
     * sharesMoreOpensTheShareList builds the screen itself so that its own "8" answer is not
     * replaced by this one.
     */
    private JoinProjectDetailAct open() {
        server.answer(AppApi.JOIN_PROJECT, "8", "{\"respcode\":\"411\"}");
        return Robolectric.buildActivity(JoinProjectDetailAct.class, new Intent().putExtra("id", "770")).setup().get();
    }

    @Test
    public void showsTheProjectPostsTheConsultFormAndGoesBack() throws InterruptedException {
        Context ctx = RuntimeEnvironment.getApplication();
        SharedPrefTool.putString(ctx, "personal", "token", "t");
        SharedPrefTool.putString(ctx, "personal", "mobile", "13800001111");
        server.answer(AppApi.JOIN_PROJECT, "2", DETAIL);
        server.answer(AppApi.JOIN_PROJECT, "7", "{\"respcode\":\"000\",\"resmsg\":\"已提交\"}");
        JoinProjectDetailAct act = open();
        TextView name = act.findViewById(R.id.tvName);
        waitFor(() -> "蜜雪冰城".contentEquals(name.getText()));
        assertEquals("蜜雪冰城", name.getText().toString());
        // The rating bar must show the string score "4.5" as exactly 4.5.
        assertEquals(4.5f, ((BaseRatingBar) act.findViewById(R.id.vScore)).getRating(), 0f);
        assertEquals("770", sent(AppApi.JOIN_PROJECT, "2").get("resource_id"));
        // service_num "6" appears in the price text as "6项支持".
        assertTrue(((TextView) act.findViewById(R.id.tvPriceExplain)).getText().toString().contains("6项支持"));

        // Tapping the price consult opens the dialog titled from message_kuang.title. Submitting
        // it with a name posts type "7" with position "1", and the name is kept in preferences as
        // realname.
        Rows.tap(act.findViewById(R.id.tvPriceRefer));
        Dialog refer = ShadowDialog.getLatestDialog();
        assertEquals("咨询蜜雪冰城", ((TextView) refer.findViewById(R.id.tvTitle)).getText().toString());
        ((EditText) refer.findViewById(R.id.etName)).setText("王五");
        Rows.tap(refer.findViewById(R.id.tvRefer));
        Req req = sent(AppApi.JOIN_PROJECT, "7");
        assertEquals("王五", req.get("name"));
        assertEquals("13800001111", req.get("mobile"));
        assertEquals("770", req.get("resource_id"));
        assertEquals("1", req.get("position"));
        assertEquals("王五", SharedPrefTool.getString(ctx, "personal", "realname"));
        Rows.tap(act.findViewById(R.id.llFinish));
        assertTrue(act.isFinishing());
    }

    @Test
    public void sharesMoreOpensTheShareList() throws InterruptedException {
        server.answer(AppApi.JOIN_PROJECT, "2", DETAIL);
        // The share answer has a count and a title. The title shows on tvShare and is passed on to
        // the share list screen.
        server.answer(AppApi.JOIN_PROJECT, "8", "{\"respcode\":\"000\",\"count\":\"3\",\"title\":\"加盟分享\",\"data\":[]}");
        JoinProjectDetailAct act = Robolectric.buildActivity(JoinProjectDetailAct.class, new Intent().putExtra("id", "770")).setup().get();
        TextView share = act.findViewById(R.id.tvShare);
        // Waits for both the title and answered(), so every stubbed answer has been applied before
        // visibility is checked.
        waitFor(() -> "加盟分享".contentEquals(share.getText()) && answered());
        // with shares the code hides 猜你喜欢, its title with its list
        assertFalse(act.findViewById(R.id.tvLike).isShown());
        // A user scrolls down to the shares' heading and taps its 查看更多.
        View more = act.findViewById(R.id.tvShareMore);
        // Scrolls the heading's area into view first, so the tap lands on a visible view.
        more.requestRectangleOnScreen(new Rect(0, 0, more.getWidth(), more.getHeight()), true);
        Rows.tap(more);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(JoinProjectShareAct.class.getName(), next.getComponent().getClassName());
        assertEquals("770", next.getStringExtra("id"));
        assertEquals("加盟分享", next.getStringExtra("title"));
    }

    @Test
    public void coverImagesArePagedOnePerPageAndOpenTheirPreview() throws Exception {
        // Inserts two cover image names before score, and the pager must get one page per image.
        server.answer(AppApi.JOIN_PROJECT, "2", DETAIL.replace("\"score\"", "\"imgs\":[\"a.png\",\"b.png\"],\"score\""));
        JoinProjectDetailAct act = open();
        ViewPager2 covers = act.findViewById(R.id.vpCover);
        waitFor(() -> covers.getAdapter() != null);
        assertEquals(2, covers.getAdapter().getItemCount());
        View cover = Rows.find((RecyclerView) covers.getChildAt(0), 1, R.id.img_cover);
        assertTrue(cover instanceof ImageView);
        // The second cover must have laid out at the expected full-page width of 720 px.
        assertEquals(720, cover.getWidth());
        // Tapping cover 1 opens the preview with every image name in order and index 1 as
        // position.
        Rows.tap(cover);
        Intent preview = shadowOf(act).getNextStartedActivity();
        assertEquals(PreviewPhotoAct.class.getName(), preview.getComponent().getClassName());
        assertEquals(Arrays.asList("a.png", "b.png"), preview.getStringArrayListExtra("photos"));
        assertEquals(1, preview.getIntExtra("position", -1));
    }

    @Test
    public void theMoreRowShowsEveryService() throws Exception {
        StringBuilder services = new StringBuilder();
        // Builds ten clickable services. With more_num "2", the list must show a "more" row at
        // index 7 reading "更多2项选项", and tapping it must grow the adapter to all ten.
        for (int i = 1; i <= 10; i++) services.append(i == 1 ? "" : ",").append("{\"title\":\"支持").append(i).append("\",\"is_click\":\"1\",\"icon_url\":\"\"}");
        server.answer(AppApi.JOIN_PROJECT, "2", DETAIL.replace("\"more_num\":\"0\"", "\"more_num\":\"2\",\"support_review\":[" + services + "]"));
        JoinProjectDetailAct act = open();
        RecyclerView list = act.findViewById(R.id.rvService);
        waitFor(() -> list.getAdapter() != null);
        View more = Rows.find(list, 7, R.id.ll_item);
        assertEquals("更多2项选项", ((TextView) more.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(more.getHeight() > 0);
        Rows.tap(more);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void eightLabelsReadAsChipsInRowsBesideTheLevel() throws Exception {
        StringBuilder labels = new StringBuilder();
        // Builds eight label chips plus the level "A级", which the screen must show with "认证"
        // appended.
        for (int i = 1; i <= 8; i++) labels.append(i == 1 ? "" : ",").append("{\"name\":\"优质品牌").append(i).append("\",\"f_color\":\"#E60012\",\"bg_color\":\"#FDECEC\"}");
        server.answer(AppApi.JOIN_PROJECT, "2", DETAIL.replace("\"score\"", "\"level\":\"A级\",\"label_arr\":[" + labels + "],\"score\""));
        JoinProjectDetailAct act = open();
        RecyclerView chips = act.findViewById(R.id.rvLabel);
        waitFor(() -> chips.getAdapter() != null);
        // The code caps the block's height after its first layout; the next one shows it capped.
        assertTrue(Rows.onScreen(chips) && Rows.onScreen(chips));
        // All eight chips must be laid out, with the first two side by side on one row. Each
        // chip's visible height must equal its full height, so none is cut by the capped block.
        assertEquals(8, chips.getChildCount());
        assertEquals(chips.getChildAt(0).getTop(), chips.getChildAt(1).getTop());
        Rect shown = new Rect();
        for (int i = 0; i < 8; i++) {
            View chip = chips.getChildAt(i);
            assertTrue("label " + (i + 1) + " shows whole", chip.getGlobalVisibleRect(shown) && shown.height() == chip.getHeight());
        }
        TextView level = act.findViewById(R.id.tvLevel);
        assertEquals("A级认证", level.getText().toString());
        assertTrue(Rows.onScreen(level));
        Rect levelArea = new Rect(), chipsArea = new Rect();
        level.getGlobalVisibleRect(levelArea);
        chips.getGlobalVisibleRect(chipsArea);
        // The level badge and the chip block must not overlap on screen.
        assertFalse(Rect.intersects(levelArea, chipsArea));
    }

    /** Scrolls to the listened view, checks that it covers each of its words on the window, and taps it. */
    private static void tapOver(View listened, View... words) {
        // With immediate set to true, any scrolling parent moves at once, so the checks below see
        // the final position.
        listened.requestRectangleOnScreen(new Rect(0, 0, listened.getWidth(), listened.getHeight()), true);
        assertTrue(Rows.onScreen(listened));
        Rect area = new Rect(), word = new Rect();
        listened.getGlobalVisibleRect(area);
        // Each word's visible rectangle must lie inside the listened view's rectangle, so a finger
        // on the words hits the view that handles the tap.
        for (View w : words) assertTrue(w.getGlobalVisibleRect(word) && area.contains(word));
        Rows.tap(listened);
    }

    /**
     * Signs a user in, answers the detail with the given text and the consult post with success,
     * then opens the screen. It waits until the project name has loaded, so callers can use the
     * filled page.
     */
    private JoinProjectDetailAct openLoggedIn(String detail) throws InterruptedException {
        Context ctx = RuntimeEnvironment.getApplication();
        SharedPrefTool.putString(ctx, "personal", "token", "t");
        SharedPrefTool.putString(ctx, "personal", "mobile", "13800001111");
        server.answer(AppApi.JOIN_PROJECT, "2", detail);
        server.answer(AppApi.JOIN_PROJECT, "7", "{\"respcode\":\"000\",\"resmsg\":\"已提交\"}");
        JoinProjectDetailAct act = open();
        TextView name = act.findViewById(R.id.tvName);
        waitFor(() -> "蜜雪冰城".contentEquals(name.getText()));
        return act;
    }

    /**
     * Fills the name in the latest dialog and submits it. Returns the position field of the
     * resulting type "7" request, which identifies the entry point.
     */
    private static String consultPosition() throws InterruptedException {
        Dialog refer = ShadowDialog.getLatestDialog();
        ((EditText) refer.findViewById(R.id.etName)).setText("王五");
        Rows.tap(refer.findViewById(R.id.tvRefer));
        return sent(AppApi.JOIN_PROJECT, "7").get("position");
    }

    @Test
    public void aFingerOnTheWordsOfAskConsults() throws InterruptedException {
        JoinProjectDetailAct act = openLoggedIn(DETAIL);
        // The ask entry's consult must post position "2".
        tapOver(act.findViewById(R.id.vReferAsk), act.findViewById(R.id.tvReferAsk));
        assertEquals("2", consultPosition());
    }

    @Test
    public void seeMoreUnderTheIntroductionExpandsItAndKnowTheBrandConsults() throws InterruptedException {
        // Adds the two brand-know button texts and a ranking title, so those blocks are shown.
        JoinProjectDetailAct act = openLoggedIn(DETAIL.replace("\"score\"", "\"control_copy1\":\"了解品牌\",\"control_copy2\":\"获取资料\","
                + "\"ranking\":{\"title\":\"茶饮榜第1名\"},\"score\""));
        TextView heading = act.findViewById(R.id.tvBrand), more = act.findViewById(R.id.tvBrandExpand);
        assertTrue(heading.isShown() && act.findViewById(R.id.tvRankTitle).isShown());
        // 查看更多 stands under 品牌介绍 and its text, above 品牌成员
        assertTrue(more.getTop() >= act.findViewById(R.id.vBrandLineT).getBottom() && more.getBottom() <= act.findViewById(R.id.tvMember).getTop());
        tapOver(act.findViewById(R.id.vBrandExpand), more, act.findViewById(R.id.imgBrandExpand));
        // Expanding sets the web view's height to wrap its content and hides the expand text.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, act.findViewById(R.id.webView).getLayoutParams().height);
        assertFalse(more.isShown());
        TextView know = act.findViewById(R.id.tvBrandKnowOne);
        assertTrue(Rows.onScreen(know) && know.getTop() >= heading.getBottom());
        // The know-the-brand button's consult must post position "4".
        tapOver(act.findViewById(R.id.vBrandKnow), know, act.findViewById(R.id.tvBrandKnowTwo));
        assertEquals("4", consultPosition());
    }

    @Test
    public void anEmptyIntroductionAndRankingHideTheirBlocks() throws InterruptedException {
        // An empty introduction, with no ranking in DETAIL, must hide the brand heading, its
        // expand text and the three ranking views.
        JoinProjectDetailAct act = openLoggedIn(DETAIL.replace("\"intro\"", "\"\""));
        for (int id : new int[] {R.id.tvBrand, R.id.tvBrandExpand, R.id.vRank, R.id.imgRankHot, R.id.tvRankTitle}) {
            // The resource entry name labels whichever view fails the check.
            assertFalse(act.getResources().getResourceEntryName(id), act.findViewById(id).isShown());
        }
    }

    @Test
    public void aMissingProjectClosesTheScreen() throws InterruptedException {
        // The detail answer fails with "411", which must finish the activity.
        server.answer(AppApi.JOIN_PROJECT, "2", "{\"respcode\":\"411\"}");
        JoinProjectDetailAct act = open();
        waitFor(act::isFinishing);
        assertTrue(act.isFinishing());
    }
}
