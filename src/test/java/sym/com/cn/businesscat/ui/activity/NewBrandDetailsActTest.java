/*
 * Tests NewBrandDetailsAct, the brand page opened with a project_id extra. The two open helpers
 * answer the details, likes, collection-status, other-data and token-check transactions and then
 * build the activity, so each test varies only the Intent and the other-data reply that carries
 * reviews and diaries. The tests wait for the page to fill and check what the details reply put on
 * screen and which pid or token was sent. They then tap a control and use Robolectric's shadow to
 * assert which activity was started and with which extras.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class NewBrandDetailsActTest extends AppTestBase {

    /**
     * The default for tests that don't look at reviews or diaries: the other-data transaction gets
     * the 411 reply.
     */
    private NewBrandDetailsAct open(Intent intent) {
        return open(intent, "{\"respcode\":\"411\"}");
    }

    private NewBrandDetailsAct open(Intent intent, String otherData) {
        // "蜜雪" is the brand name the tests later wait for in the title.
        server.answer(AppApi.BRAND_DETAILS_DATA_160, "{\"respcode\":\"000\",\"data\":{\"brand_name\":\"蜜雪\",\"describction\":\"奶茶\",\"server\":\"1\",\"sumMoney\":\"10-20万\"}}");
        // Likes and collection status both get the 411 reply; the loop only avoids repeating the
        // call.
        for (String transid : new String[]{AppApi.BRAND_DETAILS_LIKE_DATA_160, AppApi.BRAND_COLLECTION_STATUS}) {
            server.answer(transid, "{\"respcode\":\"411\"}");
        }
        server.answer(AppApi.BRAND_DETAILS_OTHER_DATA_160, otherData);
        // The page's token check is answered so it gets a reply like the other loads.
        server.answer(AppApi.CHECK_TOKEN, "{\"respcode\":\"000\"}");
        // project_id "88" is added here, so every test that uses open expects "88" back as pid.
        return Robolectric.buildActivity(NewBrandDetailsAct.class, intent.putExtra("project_id", "88")).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void showsTheBrandAndAsksForTheContractBeforeADiary() throws InterruptedException {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        NewBrandDetailsAct act = open(new Intent());
        TextView title = act.findViewById(R.id.tv_brand_name_brand_details_act);
        // Waits for the title and for at least five recorded requests, matching the five answered
        // transactions, before reading request parameters.
        waitFor(() -> "蜜雪".contentEquals(title.getText()) && server.requests().size() >= 5);
        assertEquals("蜜雪", title.getText().toString());
        assertEquals("88", server.last(AppApi.BRAND_DETAILS_DATA_160).get("pid"));
        // The fixed 780dp-high screen decides whether the diary button counts as on screen without
        // scrolling.
        assertTrue(Rows.onScreen(act.findViewById(R.id.ll_publish_diary_brand_details_act1)));
        Rows.tap(act.findViewById(R.id.ll_publish_diary_brand_details_act1));
        // The diary tap opens DiaryContractPromptAct and passes the project id as "pid".
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(DiaryContractPromptAct.class.getName(), next.getComponent().getClassName());
        assertEquals("88", next.getStringExtra("pid"));
    }

    @Test
    public void theCompanysPreviewSendsTheCompanyToken() throws InterruptedException {
        // Only a company token is stored; with type "BBrandManageActivity" the page is expected to
        // send that one.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "company", "token", "c");
        NewBrandDetailsAct act = open(new Intent().putExtra("type", "BBrandManageActivity"));
        // Waits until at least four requests are recorded before the token sent is read.
        waitFor(() -> server.requests().size() >= 4);
        assertEquals("品牌预览", ((TextView) act.findViewById(R.id.tv_toolbar)).getText().toString());
        // The details request carries "c", the company token.
        assertEquals("c", server.last(AppApi.BRAND_DETAILS_DATA_160).get("token"));
    }

    @Test
    public void aFingerOnSeeAllJoinReviewsOpensThem() throws Exception {
        // Two join reviews with distinct names and dates, while score_details_num says "3". The
        // header fills its first review views and the ones ending in 2.
        NewBrandDetailsAct act = open(new Intent(), "{\"respcode\":\"000\",\"data\":{\"score\":[],\"diary_data\":[],\"score_details_num\":\"3\",\"score_details\":["
                + "{\"uid\":\"9\",\"nickname\":\"老王\",\"grade\":\"1\",\"type_name\":\"经营支持\",\"stars_num\":\"4\",\"publish_time\":\"2026-11-02\",\"content\":\"%E5%A5%BD\",\"score_img\":[]},{\"uid\":\"8\",\"nickname\":\"小李\",\"grade\":\"2\",\"type_name\":\"店面选址\",\"stars_num\":\"5\",\"publish_time\":\"2026-11-03\",\"content\":\"%E8%A1%8C\",\"score_img\":[]}]}}");
        // The link is looked up by id on each poll, because the view is null until the header has
        // been inflated.
        waitFor(() -> act.findViewById(R.id.tv_more_join_remark_brand_details_header) != null
                && "查看全部加盟点评".contentEquals(((TextView) act.findViewById(R.id.tv_more_join_remark_brand_details_header)).getText()));
        View all = act.findViewById(R.id.tv_more_join_remark_brand_details_header);
        assertEquals("小李", ((TextView) act.findViewById(R.id.tv_name_join_remark_brand_details_header2)).getText().toString());
        // each review reads its own date
        assertEquals("2026-11-02", ((TextView) act.findViewById(R.id.tv_date_join_remark_brand_details_header)).getText().toString());
        assertEquals("2026-11-03", ((TextView) act.findViewById(R.id.tv_date_join_remark_brand_details_header2)).getText().toString());
        // Scrolls the link into view at once, as a user would, before tapping it.
        all.requestRectangleOnScreen(new Rect(0, 0, all.getWidth(), all.getHeight()), true);
        Rows.tap(all);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(JoinRemarkActivity.class.getName(), next.getComponent().getClassName());
        // JoinRemarkActivity receives the project id under "pid".
        assertEquals("88", next.getStringExtra("pid"));
    }

    @Test
    public void aFingerOnAGuessedBrandsNameOpensIt() throws Exception {
        // This test registers every answer itself instead of calling open. The likes transaction
        // returns three guessed brands, no token is stored and CHECK_TOKEN is not answered.
        server.answer(AppApi.BRAND_DETAILS_DATA_160, "{\"respcode\":\"000\",\"data\":{\"brand_name\":\"蜜雪\",\"server\":\"1\",\"sumMoney\":\"10-20万\"}}");
        server.answer(AppApi.BRAND_DETAILS_LIKE_DATA_160, "{\"respcode\":\"000\",\"data\":{\"like_project\":[{\"brand_name\":\"茶颜\",\"project_id\":\"31\"},"
                + "{\"brand_name\":\"书亦\",\"project_id\":\"32\"},{\"brand_name\":\"古茗\",\"project_id\":\"33\"}]}}");
        server.answer(AppApi.BRAND_COLLECTION_STATUS, "{\"respcode\":\"411\"}");
        server.answer(AppApi.BRAND_DETAILS_OTHER_DATA_160, "{\"respcode\":\"411\"}");
        NewBrandDetailsAct act = Robolectric.buildActivity(NewBrandDetailsAct.class, new Intent().putExtra("project_id", "88")).setup().get();
        // The second guessed brand's name view exists only once the like_project reply has been
        // bound.
        waitFor(() -> act.findViewById(R.id.tv_name2_guess_brand_detail_header) != null);
        TextView name = act.findViewById(R.id.tv_name2_guess_brand_detail_header);
        // "书亦" is the second entry, so the view whose id contains name2 shows index 1.
        assertEquals("书亦", name.getText().toString());
        name.requestRectangleOnScreen(new Rect(0, 0, name.getWidth(), name.getHeight()), true);
        Rows.tap(name);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(JoinProjectDetailAct.class.getName(), next.getComponent().getClassName());
        // JoinProjectDetailAct gets that entry's project_id "32" under "id", not "pid".
        assertEquals("32", next.getStringExtra("id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aDiaryIsLikedFromItsLikeButton() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // CREAT_LIKE is answered with an empty like_logo list so the like tap gets a reply.
        server.answer(AppApi.CREAT_LIKE, "{\"respcode\":\"000\",\"data\":{\"like_logo\":[]}}");
        // Two diaries: d1 with is_like 2 and like_num "0", and d2 with is_like 1. The first like
        // button found belongs to d1.
        NewBrandDetailsAct act = open(new Intent(), "{\"respcode\":\"000\",\"data\":{\"score_details\":[],\"diary_num\":\"2\",\"diary_data\":["
                + "{\"diary\":{\"did\":\"d1\",\"uid\":\"9\",\"nickname\":\"老王\",\"content\":\"开业\",\"img\":[],\"is_like\":2,\"like_num\":\"0\",\"comment_num\":\"1\"}},"
                + "{\"diary\":{\"did\":\"d2\",\"uid\":\"8\",\"nickname\":\"小李\",\"content\":\"装修\",\"img\":[],\"is_like\":1,\"like_num\":\"1\",\"comment_num\":\"0\"}}]}}");
        waitFor(() -> act.findViewById(R.id.ll_community_diary_like) != null);
        View like = act.findViewById(R.id.ll_community_diary_like);
        // These three checks pin the row layout: the like icon sits in the like button, the text
        // sits in the row container, and the comment count sits in the comment button.
        assertSame(like, act.findViewById(R.id.iv_community_diary_like).getParent());
        assertSame(act.findViewById(R.id.rl_community_item), act.findViewById(R.id.tv_community_diary_content).getParent());
        assertSame(act.findViewById(R.id.ll_community_diary_comment), act.findViewById(R.id.tv_community_diary_comment_num).getParent());
        // A user scrolls down to the diaries first.
        like.requestRectangleOnScreen(new Rect(0, 0, like.getWidth(), like.getHeight()), true);
        Rows.tap(like);
        waitFor(() -> server.last(AppApi.CREAT_LIKE) != null);
        // The like sent is for d1, the diary in the first row.
        assertEquals("d1", server.last(AppApi.CREAT_LIKE).get("did"));
    }
}
