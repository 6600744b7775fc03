/*
 * Hosts the brand industry fragment in a bare FragmentActivity and checks how it handles the brand
 * data answer. The two newInstance arguments come back as the industry_id and banner_type request
 * parameters. One test loads a list whose row opens the project detail. Another sends an error
 * answer that hides the list and shows a reset-filter link, which re-requests with screening on.
 * The last checks a featured header that must span the window on one line.
 */
package sym.com.cn.businesscat.ui.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.ui.activity.IndustryListActTest;
import sym.com.cn.businesscat.utils.AppApi;

public class BrandIndustryFragTest extends AppTestBase {

    /**
     * commitNow attaches the fragment synchronously, so requireView works as soon as this returns.
     */
    private FragmentActivity host(BrandIndustryFrag fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void listsTheIndustrysBrandsAndOpensOne() throws InterruptedException {
        server.answer(AppApi.BRAND_INDUSTRY_DATA, IndustryListActTest.BRANDS);
        // "5" and "15" come back as industry_id and banner_type in the request.
        BrandIndustryFrag fragment = BrandIndustryFrag.newInstance("5", "15");
        FragmentActivity host = host(fragment);
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view_brand_industry_frag);
        // row() lays out the list on every poll, so the wait ends as soon as the first row is
        // bound.
        waitFor(() -> row(list) != null);
        assertEquals("5", server.last(AppApi.BRAND_INDUSTRY_DATA).get("industry_id"));
        assertEquals("15", server.last(AppApi.BRAND_INDUSTRY_DATA).get("banner_type"));
        assertEquals("蜜雪", ((TextView) row(list).findViewById(R.id.tv_brand_item_brand_industry_frag)).getText().toString());
        // With brands present, the reset link stays hidden.
        assertFalse(fragment.requireView().findViewById(R.id.tv_reset_filter_brand_industry_frag).isShown());
        // A user taps the brand's name: the row area that holds it takes the tap.
        View tapped = row(list).findViewById(R.id.tv_brand_item_brand_industry_frag);
        while (!tapped.isClickable() && tapped.getParent() instanceof View) tapped = (View) tapped.getParent();
        // The climb stops at the first clickable ancestor of the name, the view a real tap on the
        // name reaches.
        Rows.tap(tapped);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(JoinProjectDetailAct.class.getName(), next.getComponent().getClassName());
        // The project id arrives as a string extra.
        assertEquals("77", next.getStringExtra("id"));
    }

    @Test
    public void noMatchOffersToResetTheFilter() throws InterruptedException {
        // A non-000 code is treated as no match, which hides the list.
        server.answer(AppApi.BRAND_INDUSTRY_DATA, "{\"respcode\":\"411\"}");
        BrandIndustryFrag fragment = BrandIndustryFrag.newInstance("5", "15");
        host(fragment);
        View list = fragment.requireView().findViewById(R.id.swipe_refresh_brand_industry_frag);
        waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(Rows.onScreen(fragment.requireView().findViewById(R.id.tv_reset_filter_brand_industry_frag)));
        // reset drops the recorded requests, so the wait below ends only on the request sent by
        // the reset tap.
        server.reset();
        Rows.tap(fragment.requireView().findViewById(R.id.tv_reset_filter_brand_industry_frag));
        waitFor(() -> server.last(AppApi.BRAND_INDUSTRY_DATA) != null);
        // The reset link's request carries is_screen "1".
        assertEquals("1", server.last(AppApi.BRAND_INDUSTRY_DATA).get("is_screen"));
    }

    /**
     * Each call measures and lays out the list at a fixed 720 by 2400 px, so a holder for position
     * 0 exists without a window pass. Null means no row is bound yet.
     */
    private static View row(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFeaturedBrandAboveTheListReadsAcrossTheWindow() throws InterruptedException {
        server.answer(AppApi.BRAND_INDUSTRY_DATA, "{\"respcode\":\"000\",\"data\":{\"adv\":[{\"brand_name\":\"蜜雪冰城\",\"min_money\":\"5\",\"max_money\":\"10\"}],"
                + "\"lists\":[{\"brand_name\":\"蜜雪\",\"project_id\":\"77\"}]}}");
        BrandIndustryFrag fragment = BrandIndustryFrag.newInstance("5", "15");
        FragmentActivity host = host(fragment);
        // The header is filled when the answer arrives, so a non-empty title shows it is bound.
        waitFor(() -> host.findViewById(R.id.tv_title_brand_industry_header) != null && ((TextView) host.findViewById(R.id.tv_title_brand_industry_header)).length() > 0);
        for (int id : new int[]{R.id.tv_title_brand_industry_header, R.id.tv_invest_brand_industry_header}) {
            assertTrue(Rows.onScreen(host.findViewById(id)));
            assertEquals(1, ((TextView) host.findViewById(id)).getLineCount());
            // Each header text must fit one line and be exactly as wide as the window's decor
            // view.
            assertEquals(host.getWindow().getDecorView().getWidth(), host.findViewById(id).getWidth());
        }
    }
}
