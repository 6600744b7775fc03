/*
 * Hosts the brand library fragment and checks its industry tabs and filter popup against canned
 * answers. The industry type answer builds the tabs. Confirming the filter sends a brand data
 * request whose industry_id, banner_type and money reflect the current tab and the entered range.
 * One test checks the guard against a minimum above the maximum, and the joined range. The other
 * shows that an industry with an empty name gets no tab, and that the remaining tab still maps to
 * its own industry.
 */
package sym.com.cn.businesscat.ui.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.activity.IndustryListActTest;
import sym.com.cn.businesscat.utils.AppApi;

public class NewBrandFragmentTest extends AppTestBase {

    @Test
    public void showsIndustryTabsAndChecksTheInvestRange() throws Exception {
        server.answer(AppApi.BRAND_INDUSTRY_TYPE, IndustryListActTest.INDUSTRIES);
        server.answer(AppApi.BRAND_INDUSTRY_DATA, IndustryListActTest.BRANDS);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewBrandFragment fragment = NewBrandFragment.newInstance("品牌库");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        SlidingTabLayout tabs = fragment.requireView().findViewById(R.id.tab_layout_new_brand_frag);
        // The wait needs three tabs and IndustryListActTest.count() at 3 before the tabs are read.
        waitFor(() -> tabs.getTabCount() == 3 && IndustryListActTest.count() == 3);
        assertEquals("餐饮", tabs.getTitleView(1).getText().toString());
        TextView word = (TextView) ((ViewGroup) fragment.requireView().findViewById(R.id.ll_filter_new_brand_frag)).getChildAt(0);
        assertEquals("筛选", word.getText().toString());
        Rows.tap(word);
        // The filter word opens a popup window, fetched through the application's shadow.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(popup.findViewById(R.id.tv_sure_popup_filter_menu).isShown());
        // Child 2 of the popup's item container is the investment item with the min and max boxes.
        View invest = ((ViewGroup) popup.findViewById(R.id.ll_item_container_popup_filter_menu)).getChildAt(2);
        ((EditText) invest.findViewById(R.id.edt_min_price_item_filter_menu)).setText("500");
        ((EditText) invest.findViewById(R.id.edt_max_price_item_filter_menu)).setText("100");
        Rows.tap(popup.findViewById(R.id.tv_sure_popup_filter_menu));
        // A minimum of 500 over a maximum of 100 is refused with a toast.
        assertEquals("最低投资金额不能大于最高投资金额", ShadowToast.getTextOfLatestToast());
        ((EditText) invest.findViewById(R.id.edt_max_price_item_filter_menu)).setText("900");
        Rows.tap(popup.findViewById(R.id.tv_sure_popup_filter_menu));
        // A minimum of 500 and a maximum of 900 are joined with a tilde into the money parameter.
        waitFor(() -> server.last(AppApi.BRAND_INDUSTRY_DATA) != null && "500~900".equals(server.last(AppApi.BRAND_INDUSTRY_DATA).get("money")));
        // industry_id "0" belongs to the first tab, which was never changed.
        assertEquals("0", server.last(AppApi.BRAND_INDUSTRY_DATA).get("industry_id"));
        assertEquals("500~900", server.last(AppApi.BRAND_INDUSTRY_DATA).get("money"));
    }

    @Test
    public void anIndustryWithoutANameGetsNoTabAndTheNextTabFiltersItsOwnIndustry() throws Exception {
        // Industry 3 has an empty sname, and only industry 5 has a name.
        server.answer(AppApi.BRAND_INDUSTRY_TYPE, "{\"respcode\":\"000\",\"data\":[{\"id\":\"3\",\"sname\":\"\",\"search_list_banner_type\":\"13\"},"
                + "{\"id\":\"5\",\"sname\":\"餐饮\",\"search_list_banner_type\":\"15\"}]}");
        server.answer(AppApi.BRAND_INDUSTRY_DATA, IndustryListActTest.BRANDS);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewBrandFragment fragment = NewBrandFragment.newInstance("品牌库");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        SlidingTabLayout tabs = fragment.requireView().findViewById(R.id.tab_layout_new_brand_frag);
        // Two tabs for one named industry mean one tab not drawn from the list, so the nameless
        // industry added none.
        waitFor(() -> tabs.getTabCount() == 2 && answered());
        assertEquals("餐饮", tabs.getTitleView(1).getText().toString());
        // The tap and the slide, both through Rows, together bring tab 1 into use.
        Rows.tap(tabs.getTitleView(1));
        Rows.slide(tabs);
        waitFor(AppTestBase::answered);
        // reset clears what the server holds, so the brand answer has to be set again before the
        // next request.
        server.reset();
        server.answer(AppApi.BRAND_INDUSTRY_DATA, IndustryListActTest.BRANDS);
        Rows.tap(((ViewGroup) fragment.requireView().findViewById(R.id.ll_filter_new_brand_frag)).getChildAt(0));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Rows.tap(popup.findViewById(R.id.tv_sure_popup_filter_menu));
        waitFor(() -> server.last(AppApi.BRAND_INDUSTRY_DATA) != null);
        // Tab 1 sends its own industry 5 and banner type 15, not those of the skipped industry 3.
        assertEquals("5", server.last(AppApi.BRAND_INDUSTRY_DATA).get("industry_id"));
        assertEquals("15", server.last(AppApi.BRAND_INDUSTRY_DATA).get("banner_type"));
    }
}
