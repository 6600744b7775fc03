/*
 * Drives BrandDetailsAct under Robolectric with canned JSON answers for the brand-details and
 * diary requests, opening it for project "88" every time. Each test sets its answers first, builds
 * the activity through setup(), then polls with waitFor until the loaded views change before it
 * asserts. The tests cover the title and diary rows, the request's pid, the range shown when the
 * upper amount is empty, the join-area list and its popup, the hidden report link for an
 * uncertified brand, and the reload view with the bottom bar hidden after a network failure.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;

public class BrandDetailsActTest extends AppTestBase {

    /**
     * Pins a 360×780 dp xhdpi screen so the on-screen checks run against a known window size.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void showsTheBrandOfTheGivenProjectAndItsDiaries() throws InterruptedException {
        // The answers are set before the activity is built, since setup() runs its lifecycle and
        // the test only starts waiting afterwards.
        server.answer(AppApi.BRAND_DETAILS, "{\"respcode\":\"000\",\"data\":{\"brand_name\":\"蜜雪冰城\",\"min_money\":\"5\","
                + "\"max_money\":\"10\",\"img_url\":[]}}");
        // There are two diaries: d1 with one image and d2 with none. The grid check below depends
        // on that difference.
        server.answer(AppApi.BRAND_DIARY, "{\"respcode\":\"000\",\"data\":[{\"did\":\"d1\",\"content\":\"开业\",\"img\":[\"a.png\"],\"img_num\":\"1\"},"
                + "{\"did\":\"d2\",\"content\":\"上新\",\"img\":[],\"img_num\":\"0\"}]}");
        BrandDetailsAct act = Robolectric.buildActivity(BrandDetailsAct.class, new Intent().putExtra("project_id", "88")).setup().get();
        TextView title = act.findViewById(R.id.tv_brand_name_brand_details_act);
        // Polls until the brand name from the answer reaches the title.
        waitFor(() -> "蜜雪冰城".contentEquals(title.getText()));
        assertEquals("蜜雪冰城", title.getText().toString());
        // The "project_id" extra is expected to reach the server as the pid parameter of the
        // details request.
        assertEquals("88", server.last(AppApi.BRAND_DETAILS).get("pid"));
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_Left_bar_brand_details_act)));
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_privacy_phone_brand_details_act)));
        RecyclerView diaries = act.findViewById(R.id.recycler_view_brand_details_act);
        // Two diaries give an adapter count of 4, so the list holds rows beyond the diaries, and
        // the wait is for that full count.
        waitFor(() -> diaries.getAdapter() != null && diaries.getAdapter().getItemCount() == 4);
        // Row 1 is expected to be d1: its image grid has exactly one child, for "a.png", and that
        // child holds an ImageView.
        GridView images = (GridView) Rows.find(diaries, 1, R.id.gv_diary_img);
        assertEquals(1, images.getChildCount());
        assertTrue(images.getChildAt(0).findViewById(R.id.item_gv_img) instanceof ImageView);
    }

    @Test
    public void aBrandWithNoUpperAmountShowsItsRangeFromTheLowerAmount() throws InterruptedException {
        // The case under test is an empty max_money string, not a missing key.
        server.answer(AppApi.BRAND_DETAILS, "{\"respcode\":\"000\",\"data\":{\"brand_name\":\"蜜雪冰城\",\"min_money\":\"10\","
                + "\"max_money\":\"\",\"img_url\":[]}}");
        BrandDetailsAct act = Robolectric.buildActivity(BrandDetailsAct.class, new Intent().putExtra("project_id", "88")).setup().get();
        // The header view may not exist until the answer arrives, so the wait checks that it
        // exists before reading its text length.
        waitFor(() -> act.findViewById(R.id.tv_invest_amount_brand_details_header) != null
                && ((TextView) act.findViewById(R.id.tv_invest_amount_brand_details_header)).length() > 0);
        // With min 10 and an empty max, the header reads "10~0", not the lower amount alone.
        assertEquals("10~0", ((TextView) act.findViewById(R.id.tv_invest_amount_brand_details_header)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void anUncertifiedBrandHidesTheReportLinkAndShowsItsJoinAreas() throws InterruptedException {
        // The answer has is_certified "0" and two join areas, and gives no money fields.
        server.answer(AppApi.BRAND_DETAILS, "{\"respcode\":\"000\",\"data\":{\"brand_name\":\"蜜雪冰城\",\"is_certified\":\"0\","
                + "\"join_area\":[\"北京\",\"上海\"],\"img_url\":[]}}");
        BrandDetailsAct act = Robolectric.buildActivity(BrandDetailsAct.class, new Intent().putExtra("project_id", "88")).setup().get();
        // the header, and the area list in it, come with the answer
        waitFor(() -> act.findViewById(R.id.rv_invest_area_brand_details_header) != null
                && ((RecyclerView) act.findViewById(R.id.rv_invest_area_brand_details_header)).getAdapter() != null);
        RecyclerView areas = act.findViewById(R.id.rv_invest_area_brand_details_header);
        assertEquals(2, areas.getAdapter().getItemCount());
        assertTrue(areas.isShown());
        // For an uncertified brand the report link in the header is not shown.
        assertFalse(act.findViewById(R.id.tv_check_up_brand_details_header).isShown());
    }

    /**
     * Native graphics make text measuring real, and the single-line check at the end relies on it.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void moreJoinAreasOpenAReadablePopupOfEveryArea() throws Exception {
        // Twelve areas are more than the header list shows inline.
        server.answer(AppApi.BRAND_DETAILS, "{\"respcode\":\"000\",\"data\":{\"brand_name\":\"蜜雪冰城\",\"join_area\":[\"北京\",\"上海\",\"天津\",\"重庆\","
                + "\"河北\",\"山西\",\"辽宁\",\"吉林\",\"江苏\",\"浙江\",\"安徽\",\"黑龙江\"],\"img_url\":[]}}");
        BrandDetailsAct act = Robolectric.buildActivity(BrandDetailsAct.class, new Intent().putExtra("project_id", "88")).setup().get();
        waitFor(() -> act.findViewById(R.id.rv_invest_area_brand_details_header) != null
                && ((RecyclerView) act.findViewById(R.id.rv_invest_area_brand_details_header)).findViewHolderForAdapterPosition(9) != null);
        View more = ((RecyclerView) act.findViewById(R.id.rv_invest_area_brand_details_header)).findViewHolderForAdapterPosition(9).itemView
                .findViewById(R.id.tv_item_join_area_brand_details_1);
        assertEquals("更多", ((TextView) more).getText().toString());
        Rows.tap(more);
        // The tap opens a PopupWindow. The application shadow hands back the latest one, whose
        // content holds the full area list.
        RecyclerView areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_popup_join_area_brand_details);
        // The popup lists all twelve areas, so position 11 is the last one, "黑龙江".
        waitFor(() -> areas.findViewHolderForAdapterPosition(11) != null);
        TextView last = (TextView) areas.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.tv_item_join_area_brand_details_2);
        assertEquals("黑龙江", last.getText().toString());
        assertTrue(Rows.onScreen(last));
        // The three-character name must fit on one line in the popup.
        assertEquals(1, last.getLineCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aFailedLoadShowsReloadUnderTheTitleBarAndNoBottomBar() throws Exception {
        // networkDown() makes the requests fail, so the page falls into its network-error state.
        networkDown();
        BrandDetailsAct act = Robolectric.buildActivity(BrandDetailsAct.class, new Intent().putExtra("project_id", "88")).setup().get();
        View reload = act.findViewById(R.id.tv_reload_network_error);
        waitFor(reload::isShown);
        assertTrue(Rows.onScreen(reload));
        // The back icon stays on screen while the bottom bar, made of the left bar and the phone
        // view, is hidden.
        assertTrue(Rows.onScreen(act.findViewById(R.id.iv_back_brand_details_act)));
        assertFalse(act.findViewById(R.id.tv_Left_bar_brand_details_act).isShown());
        assertFalse(act.findViewById(R.id.tv_privacy_phone_brand_details_act).isShown());
    }
}
