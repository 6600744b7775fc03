/*
 * Checks HomeMoreListAct, which picks what to load from the type extra of its intent. With the
 * brand-recommendation type it sets the title, asks for page 1 of HOME_BRAND_MORE and fills the
 * list from the answer. A brand with only min_money shows its range with 0 as the upper bound and
 * hides the video badge, and without a type no request goes out.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;

public class HomeMoreListActTest extends AppTestBase {

    @Test
    public void brandRecommendationsShowTheBrands() throws Exception {
        server.answer(AppApi.HOME_BRAND_MORE, "{\"respcode\":\"000\",\"data\":[{\"brand_name\":\"茶颜\",\"pid\":\"5\"}]}");
        HomeMoreListAct act = Robolectric.buildActivity(HomeMoreListAct.class,
                new Intent().putExtra("type", HomeMoreListAct.FROM_HOME_BRAND_RECOMMEND)).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view_home_more_list);
        // Waits for the first brand row to be bound before reading any text.
        waitFor(() -> list.findViewById(R.id.tv_brand_item_brand_industry_frag) != null);
        assertEquals("品牌推荐", ((TextView) act.findViewById(R.id.tv_title_style1)).getText().toString());
        assertEquals("茶颜", ((TextView) list.findViewById(R.id.tv_brand_item_brand_industry_frag)).getText().toString());
        // The list starts from page "1", not 0.
        assertEquals("1", server.last(AppApi.HOME_BRAND_MORE).get("page"));
    }

    @Test
    public void aBrandWithoutMaximumOrVideoShowsMinimumToZeroAndNoVideoBadge() throws Exception {
        server.answer(AppApi.HOME_BRAND_MORE, "{\"respcode\":\"000\",\"data\":[{\"brand_name\":\"茶颜\",\"pid\":\"5\",\"min_money\":\"5\"}]}");
        HomeMoreListAct act = Robolectric.buildActivity(HomeMoreListAct.class,
                new Intent().putExtra("type", HomeMoreListAct.FROM_HOME_BRAND_RECOMMEND)).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view_home_more_list);
        waitFor(() -> list.findViewById(R.id.tv_invest_item_brand_industry_frag) != null);
        // min_money 5 with no max_money gives "5~0".
        assertEquals("5~0", ((TextView) list.findViewById(R.id.tv_invest_item_brand_industry_frag)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.iv_brand_industry_video).getVisibility());
    }

    @Test
    public void withoutTheTypeNothingIsAsked() throws Exception {
        // The intent carries no type extra at all.
        Robolectric.buildActivity(HomeMoreListAct.class).setup();
        // The condition never holds, so the wait runs its course and gives any request time to
        // arrive before checking that none did.
        waitFor(() -> false);
        assertNull(server.last(AppApi.HOME_BRAND_MORE));
    }
}
