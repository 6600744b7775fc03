/*
 * Tests another author's diary list against canned HIS_DIARY_LIST replies, each with a header
 * holding the author's name and details and a body of diaries. Each test builds the activity with
 * an other_uid extra and polls with waitFor until the title or a header view has been bound. frame
 * lays the list out at a fixed 720 by 2400 px inside waitFor conditions, so its header and rows
 * are bound and can be found. The rank toggle, labels, share, brand block and header text are then
 * checked through the requests they send, the activity they start, or their layout under the
 * w360dp-h780dp-xhdpi qualifier.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.Looks;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.utils.AppApi;

public class HisDiaryListActivityTest extends AppTestBase {

    @Test
    public void showsTheAuthorsDiariesAndReordersThem() throws InterruptedException {
        // One plain-text diary with no images; the header names 老王 with uid 9.
        server.answer(AppApi.HIS_DIARY_LIST, "{\"respcode\":\"000\",\"data\":{\"header\":{\"nickname\":\"老王\",\"uid\":\"9\",\"sname\":\"奶茶\"},"
                + "\"body\":[{\"did\":\"d1\",\"nickname\":\"老王\",\"content\":\"开业\",\"img\":[],\"is_like\":2,\"like_num\":\"0\"}]}}");
        Intent intent = new Intent().putExtra("other_uid", "9").putExtra("type", "CommunityDiaryFragment");
        HisDiaryListActivity act = Robolectric.buildActivity(HisDiaryListActivity.class, intent).setup().get();
        TextView title = act.findViewById(R.id.tv_toolbar_text_his_diary_list);
        // The toolbar title is the nickname followed by 的日记, so waiting on it waits for the header
        // reply to be bound.
        waitFor(() -> "老王的日记".contentEquals(title.getText()));
        assertEquals("9", server.last(AppApi.HIS_DIARY_LIST).get("other_uid"));
        // The first load asks for ascending order, and the rank label reads 时间正序 to match.
        assertEquals("asc", server.last(AppApi.HIS_DIARY_LIST).get("order"));
        View list = act.findViewById(R.id.recycler_view_his_diary_list);
        // frame always returns true, so the condition hinges on the view lookup, and each poll
        // lays the list out again until the header row exists.
        waitFor(() -> frame(list) && list.findViewById(R.id.tv_his_diary_rank_text) != null);
        waitFor(() -> frame(list) && list.findViewById(R.id.tv_his_diary_diary_content) != null);
        // The diary's text must sit directly in its block.
        assertSame(list.findViewById(R.id.rl_his_diary_diray_block), list.findViewById(R.id.tv_his_diary_diary_content).getParent());
        assertEquals("时间正序", ((TextView) list.findViewById(R.id.tv_his_diary_rank_text)).getText().toString());
        Rows.tap(list.findViewById(R.id.tv_his_diary_rank_text));
        // Tapping the rank label flips the order: the next request asks for desc, and the label
        // reads 时间倒序.
        waitFor(() -> "desc".equals(server.last(AppApi.HIS_DIARY_LIST).get("order")));
        assertEquals("时间倒序", ((TextView) list.findViewById(R.id.tv_his_diary_rank_text)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theTitleBarSitsOnTopAndTheBrandPopupWaitsForTheBrandToScrollAway() throws InterruptedException {
        HisDiaryListActivity act = openOneTextDiary();
        TextView title = act.findViewById(R.id.tv_toolbar_text_his_diary_list);
        waitFor(() -> "老王的日记".contentEquals(title.getText()));
        assertTrue(Rows.onScreen(title));
        assertTrue(Rows.onScreen(act.findViewById(R.id.iv_share_his_diary_list)));
        // The reply has a brand_name, but the brand popup stays hidden while the brand in the
        // header has not scrolled away.
        assertFalse(act.findViewById(R.id.tv_brand_popup_name_his_diary_list).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theChosenLabelStaysChosenWhenTheLabelsScrollBackToIt() throws InterruptedException {
        // Eight labels, with 全部 first.
        server.answer(AppApi.HIS_DIARY_LIST, "{\"respcode\":\"000\",\"data\":{\"header\":{\"nickname\":\"老王\",\"uid\":\"9\","
                + "\"label\":[\"全部\",\"选址\",\"装修\",\"培训\",\"运营\",\"探店\",\"签约\",\"注册\"]},"
                + "\"body\":[{\"did\":\"d1\",\"nickname\":\"老王\",\"content\":\"开业\",\"img\":[],\"is_like\":2,\"like_num\":\"0\"}]}}");
        ActivityController<HisDiaryListActivity> screen = Robolectric.buildActivity(HisDiaryListActivity.class, new Intent().putExtra("other_uid", "9")).setup();
        HisDiaryListActivity act = screen.get();
        waitFor(() -> act.findViewById(R.id.rl_his_diary_label_list) != null && ((RecyclerView) act.findViewById(R.id.rl_his_diary_label_list)).getAdapter() != null);
        RecyclerView labels = act.findViewById(R.id.rl_his_diary_label_list);
        Rows.tap(Rows.find(labels, 1, R.id.tv_diary_label));
        // Tapping the label at position 1 sends its index, 1, as label.
        waitFor(() -> "1".equals(server.last(AppApi.HIS_DIARY_LIST).get("label")));
        // Rows 7, 5 and 3 are looked up in that order before row 1 is read again, so row 1's
        // colour is checked after the list has been taken to those rows.
        for (int at : new int[]{7, 5, 3}) Rows.find(labels, at, R.id.tv_diary_label);
        // The chosen label's text must be white.
        assertEquals(act.getColor(R.color.white), ((TextView) Rows.find(labels, 1, R.id.tv_diary_label)).getCurrentTextColor());
        // Another author's diaries open on top with all of them chosen, and are left again: back here, 全部 is taken.
        screen.pause().stop();
        // A second diary list, for uid 8, opens and binds its labels, and is then destroyed.
        ActivityController<HisDiaryListActivity> other = Robolectric.buildActivity(HisDiaryListActivity.class, new Intent().putExtra("other_uid", "8")).setup();
        waitFor(() -> {
            RecyclerView otherLabels = other.get().findViewById(R.id.rl_his_diary_label_list);
            return otherLabels != null && otherLabels.getAdapter() != null && Rows.find(otherLabels, 0, R.id.tv_diary_label) != null;
        });
        other.pause().stop().destroy();
        screen.restart().resume();
        // Back on the first screen, tapping 全部 must still ask for uid 9 with label 0; a value left
        // over from the uid 8 screen would show up here.
        Rows.tap(Rows.find(labels, 0, R.id.tv_diary_label));
        waitFor(() -> "9".equals(server.last(AppApi.HIS_DIARY_LIST).get("other_uid")));
        assertEquals("9", server.last(AppApi.HIS_DIARY_LIST).get("other_uid"));
        assertEquals("0", server.last(AppApi.HIS_DIARY_LIST).get("label"));
    }

    /** 老王's diaries, as the community's diary list opens them: one diary of words and no pictures. */
    private static HisDiaryListActivity openOneTextDiary() {
        // This header also carries a brand_name, 茶铺.
        server.answer(AppApi.HIS_DIARY_LIST, "{\"respcode\":\"000\",\"data\":{\"header\":{\"nickname\":\"老王\",\"uid\":\"9\",\"sname\":\"奶茶\",\"brand_name\":\"茶铺\"},"
                + "\"body\":[{\"did\":\"d1\",\"nickname\":\"老王\",\"content\":\"开业\",\"img\":[],\"is_like\":2,\"like_num\":\"0\"}]}}");
        HisDiaryListActivity act = Robolectric.buildActivity(HisDiaryListActivity.class,
                new Intent().putExtra("other_uid", "9").putExtra("type", "CommunityDiaryFragment")).setup().get();
        return act;
    }

    @Test
    public void aDiaryWithTextAndNoImagesIsShared() throws InterruptedException {
        HisDiaryListActivity act = openOneTextDiary();
        View list = act.findViewById(R.id.recycler_view_his_diary_list);
        // The share control can be found only after frame has laid out a diary row.
        waitFor(() -> frame(list) && list.findViewById(R.id.tv_his_diary_share) != null);
        Rows.tap(list.findViewById(R.id.tv_his_diary_share));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A plain-text diary with no images still brings up a showing share popup.
        assertTrue(share != null && share.isShowing());
    }

    /** Lays the list out on a phone-sized area, so that it binds its header. */
    private static boolean frame(View list) {
        // 720 px is the 360dp width at xhdpi's 2x density, and 2400 px gives the list room for the
        // header and a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        return true;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAuthorsHeaderReadsAcrossTheWindow() throws InterruptedException {
        server.answer(AppApi.HIS_DIARY_LIST, "{\"respcode\":\"000\",\"data\":{\"header\":{\"nickname\":\"老王\",\"uid\":\"9\",\"sname\":\"奶茶店主\","
                + "\"diary_num_total\":\"12\"},\"body\":[{\"did\":\"d1\",\"nickname\":\"老王\",\"content\":\"开业\",\"img\":[],\"is_like\":2,\"like_num\":\"0\"}]}}");
        HisDiaryListActivity act = Robolectric.buildActivity(HisDiaryListActivity.class, new Intent().putExtra("other_uid", "9")).setup().get();
        // Waits until the diary count, 12 in the reply, has been bound as text.
        waitFor(() -> act.findViewById(R.id.tv_his_diary_diary_num) != null && ((TextView) act.findViewById(R.id.tv_his_diary_diary_num)).length() > 0);
        // Each header text must fit on one line and be as wide as the window.
        for (int id : new int[]{R.id.tv_his_diary_user_name, R.id.tv_his_diary_user_type, R.id.tv_his_diary_diary_num}) {
            assertTrue(Rows.onScreen(act.findViewById(id)));
            assertEquals(1, ((TextView) act.findViewById(id)).getLineCount());
            assertEquals(act.getWindow().getDecorView().getWidth(), act.findViewById(id).getWidth());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWhiteTitleReadsOverTheTopOfTheHeader() throws InterruptedException {
        server.answer(AppApi.HIS_DIARY_LIST, "{\"respcode\":\"000\",\"data\":{\"header\":{\"nickname\":\"老王\",\"uid\":\"9\",\"sname\":\"奶茶店主\"},"
                + "\"body\":[{\"did\":\"d1\",\"nickname\":\"老王\",\"content\":\"开业\",\"img\":[],\"is_like\":2,\"like_num\":\"0\"}]}}");
        HisDiaryListActivity act = Robolectric.buildActivity(HisDiaryListActivity.class, new Intent().putExtra("other_uid", "9")).setup().get();
        TextView title = act.findViewById(R.id.tv_toolbar_text_his_diary_list);
        waitFor(() -> "老王的日记".contentEquals(title.getText()) && act.findViewById(R.id.tv_his_diary_user_name) != null);
        assertTrue(Rows.onScreen(title));
        // Looks.contrast must report at least 3 for the white title against what lies under it.
        assertTrue(Looks.contrast(title) >= 3);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theAuthorsBrandOpensFromItsBlock() throws Exception {
        // The header's pid, p5, is what the brand block should pass on.
        server.answer(AppApi.HIS_DIARY_LIST, "{\"respcode\":\"000\",\"data\":{\"header\":{\"nickname\":\"老王\",\"uid\":\"9\",\"pid\":\"p5\",\"brand_name\":\"茶铺\"},"
                + "\"body\":[{\"did\":\"d1\",\"nickname\":\"老王\",\"content\":\"开业\",\"img\":[],\"is_like\":2,\"like_num\":\"0\"}]}}");
        HisDiaryListActivity act = Robolectric.buildActivity(HisDiaryListActivity.class, new Intent().putExtra("other_uid", "9")).setup().get();
        waitFor(() -> act.findViewById(R.id.tv_his_diary_brand_name) != null && ((TextView) act.findViewById(R.id.tv_his_diary_brand_name)).length() > 0);
        View brand = act.findViewById(R.id.ll_his_diary_brand);
        // The brand name sits directly in the brand block, so a tap on the block covers the name
        // the user sees.
        assertSame(brand, act.findViewById(R.id.tv_his_diary_brand_name).getParent());
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_his_diary_brand_name)));
        Rows.tap(brand);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(JoinProjectDetailAct.class.getName(), next.getComponent().getClassName());
        // The project detail screen gets p5 as its id extra.
        assertEquals("p5", next.getStringExtra("id"));
    }
}
