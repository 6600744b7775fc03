/*
 * Drives BrandListAct for industry "餐饮" with id "3" against canned brand-list answers. The tests
 * check that the industry id is sent as industry_tag_id and that a row shows the brand and opens
 * JoinProjectDetailAct with the brand's pid. They also check that a brand without max_money shows
 * its min_money alone, and that after a network failure the reload view restarts BrandListAct with
 * the same industry id.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.utils.AppApi;

public class BrandListActTest extends AppTestBase {

    @Test
    public void listsTheIndustrysBrandsAndOpensOne() throws InterruptedException {
        server.answer(AppApi.BRAND_INDUSTRY_LIST, "{\"respcode\":\"000\",\"data\":[{\"pid\":\"770\",\"brand_name\":\"蜜雪冰城\","
                + "\"min_money\":\"5\",\"max_money\":\"10\"}]}");
        Intent intent = new Intent().putExtra("industry_name", "餐饮").putExtra("industry_id", "3");
        BrandListAct act = Robolectric.buildActivity(BrandListAct.class, intent).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view_brand_list_act);
        // Polls until the list has laid out at least one row from the answer.
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("3", server.last(AppApi.BRAND_INDUSTRY_LIST).get("industry_tag_id"));
        View row = list.getChildAt(0);
        assertEquals("蜜雪冰城", ((TextView) row.findViewById(R.id.tv_brand_item_brand_fragment)).getText().toString());
        // A user taps the brand's name: the row area that holds it takes the tap.
        View tapped = row.findViewById(R.id.tv_brand_item_brand_fragment);
        while (!tapped.isClickable() && tapped.getParent() instanceof View) tapped = (View) tapped.getParent();
        Rows.tap(tapped);
        // getNextStartedActivity hands back the intent the tap started, and pid "770" is expected
        // as its "id" extra.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(JoinProjectDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals("770", next.getStringExtra("id"));
    }

    @Test
    public void aBrandWithNoTopInvestmentShowsItsLowestAlone() throws InterruptedException {
        // Here the max_money key is absent altogether, unlike an empty string.
        server.answer(AppApi.BRAND_INDUSTRY_LIST, "{\"respcode\":\"000\",\"data\":[{\"pid\":\"770\",\"brand_name\":\"蜜雪冰城\",\"min_money\":\"10\"}]}");
        Intent intent = new Intent().putExtra("industry_name", "餐饮").putExtra("industry_id", "3");
        BrandListAct act = Robolectric.buildActivity(BrandListAct.class, intent).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view_brand_list_act);
        waitFor(() -> list.getChildCount() > 0);
        // Min 10 with no max reads just "10", with no range sign.
        assertEquals("10", ((TextView) list.getChildAt(0).findViewById(R.id.tv_jmf_item_brand_fragment)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNetworkErrorShowsTheReloadThatReopensTheList() throws Exception {
        networkDown();
        Intent intent = new Intent().putExtra("industry_name", "餐饮").putExtra("industry_id", "3");
        BrandListAct act = Robolectric.buildActivity(BrandListAct.class, intent).setup().get();
        View reload = act.findViewById(R.id.tv_reload_network_error);
        waitFor(reload::isShown);
        assertTrue(Rows.onScreen(reload));
        // Reload is expected to start BrandListAct again, not to refetch in place.
        Rows.tap(reload);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(BrandListAct.class.getName(), next.getComponent().getClassName());
        // The industry id carries over into the new intent.
        assertEquals("3", next.getStringExtra("industry_id"));
    }
}
