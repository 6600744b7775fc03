/*
 * Checks JoinRemarkActivity, which loads scores from JOIN_REMARK_DETAILS and reviews from
 * JION_REVIEW_LIST for the pid in its intent into one RecyclerView. Row 0 is a header with a
 * ViewPager of score pages, and row 1 is the first review. The tests read rows through row(),
 * which first lays the list out at a fixed size, because rows are bound only by layout. They also
 * cover the sector menu that opens PublishRemarkAct, the error state when the network is down, a
 * review picture that opens PictureGalleryAct, and a score without count_uid.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.bean.JoinRemarkDetailsBean;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class JoinRemarkActivityTest extends AppTestBase {

    @Test
    public void showsScoresAndReviewsAndOpensTheReviewForm() throws InterruptedException {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // Builds six comma-separated score objects, with the comma placed before every one but the
        // first; each has score 8.0, 3 raters and no review items.
        StringBuilder scores = new StringBuilder();
        for (String name : new String[]{"经营支持", "店面选址", "设计装修", "加盟培训", "运营督导", "新品研发"}) {
            scores.append(scores.length() == 0 ? "" : ",").append("{\"name\":\"").append(name).append("\",\"score\":\"8.0\",\"count_uid\":\"3\",\"review_item\":[]}");
        }
        server.answer(AppApi.JOIN_REMARK_DETAILS, "{\"respcode\":\"000\",\"data\":[" + scores + "]}");
        // The review content arrives percent-encoded.
        server.answer(AppApi.JION_REVIEW_LIST, "{\"respcode\":\"000\",\"data\":{\"details\":[{\"nickname\":\"老王\",\"type\":\"经营支持\",\"content\":\"%E5%A5%BD\"}]}}");
        JoinRemarkActivity act = Robolectric.buildActivity(JoinRemarkActivity.class, new Intent().putExtra("pid", "88")).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_join_remark_act);
        // Waits for the first review row to be bound and for the scores request to go out.
        waitFor(() -> row(list, 1) != null && server.last(AppApi.JOIN_REMARK_DETAILS) != null);
        // The header's words stand in the layout before the scores' answer; its score comes with the answer.
        waitFor(() -> "8.0".contentEquals(((TextView) row(list, 0).findViewById(R.id.tv_score1_join_remark_header)).getText()));
        assertEquals("88", server.last(AppApi.JION_REVIEW_LIST).get("pid"));
        assertEquals("经营支持", ((TextView) row(list, 0).findViewById(R.id.tv1_join_remark_header)).getText().toString());
        assertEquals("老王", ((TextView) row(list, 1).findViewById(R.id.tv_name_join_review)).getText().toString());
        View label = row(list, 0).findViewById(R.id.rl_container3_join_remark_header);
        // The third header container must be the direct parent of the third score and must have a
        // height.
        assertSame(label, row(list, 0).findViewById(R.id.tv_score3_join_remark_header).getParent());
        assertTrue(label.getHeight() > 0);
        ViewPager pages = row(list, 0).findViewById(R.id.view_pager_join_remark_header);
        // Jumps without animation to page 4, counted from zero, which is 运营督导; the ViewPager also
        // keeps its neighbours as children.
        pages.setCurrentItem(4, false);
        // Lays the list out again so the pager builds the pages around the new item.
        row(list, 0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            String name = ((TextView) page.findViewById(R.id.tv_support_label_remark_details)).getText().toString();
            // 运营督导 has no fourth item; its neighbours keep theirs.
            assertEquals(!"运营督导".equals(name), page.findViewById(R.id.rating_bar4_remark_details).isShown());
        }
        Rows.tap(act.findViewById(R.id.iv_show_close_sector_join_remark));
        // The toggle shows a cover over the page.
        assertEquals(View.VISIBLE, act.findViewById(R.id.remark_act_cover).getVisibility());
        // The six sectors fan out over the page, each whole on the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Each sector's visible rectangle must be at least as large as the sector itself, once 300
        // ms of main-looper time has passed.
        Rect shown = new Rect();
        for (int id : new int[]{R.id.iv1_sector_menu_join_remark, R.id.iv2_sector_menu_join_remark, R.id.iv3_sector_menu_join_remark,
                R.id.iv4_sector_menu_join_remark, R.id.iv5_sector_menu_join_remark, R.id.iv6_sector_menu_join_remark}) {
            View sector = act.findViewById(id);
            assertTrue(sector.getGlobalVisibleRect(shown) && shown.width() >= sector.getWidth() && shown.height() >= sector.getHeight());
        }
        // The sixth sector opens the review form for pid 88, with the first score, 经营支持, as a
        // serializable extra.
        Rows.tap(act.findViewById(R.id.iv6_sector_menu_join_remark));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PublishRemarkAct.class.getName(), next.getComponent().getClassName());
        assertEquals("88", next.getStringExtra("pid"));
        assertEquals("经营支持", ((JoinRemarkDetailsBean.DataBean) next.getSerializableExtra("score")).getName());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aFailedLoadOffersReloadAndNoReviewMenu() throws Exception {
        networkDown();
        JoinRemarkActivity act = Robolectric.buildActivity(JoinRemarkActivity.class, new Intent().putExtra("pid", "88")).setup().get();
        // A failed load shows the error layout, and the wait is for it to become VISIBLE.
        waitFor(() -> act.findViewById(R.id.ll_error_join_remark_act).getVisibility() == View.VISIBLE);
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_reload_network_error)));
        // In the error state neither the sector toggle nor the sixth sector is shown.
        assertFalse(act.findViewById(R.id.iv_show_close_sector_join_remark).isShown());
        assertFalse(act.findViewById(R.id.iv6_sector_menu_join_remark).isShown());
    }

    @Test
    public void tappingAReviewsThirdPictureOpensTheGalleryAtIt() throws Exception {
        // The scores answer carries no data, so only the review row matters here.
        server.answer(AppApi.JOIN_REMARK_DETAILS, "{\"respcode\":\"411\"}");
        server.answer(AppApi.JION_REVIEW_LIST, "{\"respcode\":\"000\",\"data\":{\"details\":[{\"nickname\":\"老王\","
                + "\"score_img\":[\"http://127.0.0.1/1.jpg\",\"http://127.0.0.1/2.jpg\",\"http://127.0.0.1/3.jpg\"]}]}}");
        JoinRemarkActivity act = Robolectric.buildActivity(JoinRemarkActivity.class, new Intent().putExtra("pid", "88")).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_join_remark_act);
        // Row 1 is the review, and the picture grid read here belongs to it.
        waitFor(() -> answered() && Rows.find(list, 1, R.id.gv_join_review_img3) != null);
        GridView pictures = (GridView) Rows.find(list, 1, R.id.gv_join_review_img3);
        // Child 2 is the third picture; the gallery intent carries that same zero-based position.
        Rows.tap(pictures.getChildAt(2));
        // A list takes a tap as a click once the pressed state has shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent gallery = shadowOf(act).getNextStartedActivity();
        assertEquals(PictureGalleryAct.class.getName(), gallery.getComponent().getClassName());
        assertEquals(2, gallery.getIntExtra("position", -1));
    }

    @Test
    public void aScoreWithNoRaterCountShowsJustTheWords() throws Exception {
        // This score has no count_uid.
        server.answer(AppApi.JOIN_REMARK_DETAILS, "{\"respcode\":\"000\",\"data\":[{\"name\":\"经营支持\",\"score\":\"8.0\",\"review_item\":[]}]}");
        server.answer(AppApi.JION_REVIEW_LIST, "{\"respcode\":\"000\",\"data\":{\"details\":[{\"nickname\":\"老王\"}]}}");
        JoinRemarkActivity act = Robolectric.buildActivity(JoinRemarkActivity.class, new Intent().putExtra("pid", "88")).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_join_remark_act);
        waitFor(() -> answered() && row(list, 1) != null);
        ViewPager pages = row(list, 0).findViewById(R.id.view_pager_join_remark_header);
        // Without a rater count the label keeps only its words, with no number in front.
        assertEquals("人参与评分", ((TextView) pages.getChildAt(0).findViewById(R.id.tv_people_num_remark_details)).getText().toString());
    }

    static View row(RecyclerView list, int position) {
        // Measures the list at exactly 720 by 4000 pixels and lays it out, so that holders for the
        // early positions are bound even without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns null when no holder is bound at that position, for example before the answer
        // arrives; the callers' waits rely on that.
        return holder == null ? null : holder.itemView;
    }
}
