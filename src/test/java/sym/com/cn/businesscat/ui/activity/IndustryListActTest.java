/*
 * Checks IndustryListAct, which loads the industry list, builds tabs from it with one extra
 * leading tab, and pages brand lists under them; its filter popup sends a further brand-list
 * request. Each test answers BRAND_INDUSTRY_TYPE and BRAND_INDUSTRY_DATA up front, waits until
 * count() has seen three brand-list requests, and then treats a fourth as the filter's. Several
 * tests fix the screen size and use native graphics, so that positions, widths and heights are
 * real numbers.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.fragment.LookBrandFragment;
import sym.com.cn.businesscat.ui.mine.MyFooteprintActivity;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class IndustryListActTest extends AppTestBase {

    /**
     * Two industries, 5 and 6, each with its own search_list_banner_type; the screen itself adds
     * the leading tab, so three tabs result.
     */
    public static final String INDUSTRIES = "{\"respcode\":\"000\",\"data\":[{\"id\":\"5\",\"sname\":\"餐饮\",\"search_list_banner_type\":\"15\"},"
            + "{\"id\":\"6\",\"sname\":\"零售\",\"search_list_banner_type\":\"16\"}]}";
    /**
     * The brand rows sit under data.lists, unlike the industry answer, whose data is the array
     * itself.
     */
    public static final String BRANDS = "{\"respcode\":\"000\",\"data\":{\"lists\":[{\"brand_name\":\"蜜雪\",\"project_id\":\"77\"}]}}";

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsIndustryTabsAndFiltersTheCurrentOne() throws InterruptedException {
        server.answer(AppApi.BRAND_INDUSTRY_TYPE, INDUSTRIES);
        server.answer(AppApi.BRAND_INDUSTRY_DATA, BRANDS);
        // Industry 6 is the second of the two, so with the leading tab the pager should land on
        // tab 2.
        IndustryListAct act = Robolectric.buildActivity(IndustryListAct.class, new Intent().putExtra("industry_id", "6")).setup().get();
        ViewPager pager = act.findViewById(R.id.view_pager_industry_list_act);
        // Setup counts as done once the adapter is set and three brand-list requests have been
        // counted.
        waitFor(() -> pager.getAdapter() != null && count() == 3);
        SlidingTabLayout tabs = act.findViewById(R.id.tab_layout_industry_list_act);
        assertEquals(3, tabs.getTabCount());
        assertEquals("零售", tabs.getTitleView(2).getText().toString());
        assertEquals(2, pager.getCurrentItem());
        assertTrue(Rows.onScreen(act.findViewById(R.id.iv_back_industry_list_act)));
        ViewGroup filter = act.findViewById(R.id.ll_filter_industry_list_act);
        assertTrue(Rows.onScreen(filter));
        assertEquals("筛选", ((TextView) filter.getChildAt(0)).getText().toString());
        // Compares window y positions from top(): the back button and the filter must both sit
        // above the pager.
        assertTrue(top(act.findViewById(R.id.iv_back_industry_list_act)) < top(pager) && top(filter) < top(pager));
        Rows.tap(filter);
        // The filter tap opens a PopupWindow; idling the main looper lets its content lay out
        // before any widths are read.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup sections = popup.getContentView().findViewById(R.id.ll_item_container_popup_filter_menu);
        assertTrue(sections.getWidth() > 0);
        // The second section must span the full container width and start below the first.
        assertEquals(sections.getWidth(), sections.getChildAt(1).getWidth());
        assertTrue(sections.getChildAt(1).getTop() >= sections.getChildAt(0).getBottom());
        assertTrue(popup.getContentView().findViewById(R.id.tv_sure_popup_filter_menu).getHeight() > 0);
        Rows.tap(popup.getContentView().findViewById(R.id.tv_sure_popup_filter_menu));
        waitFor(() -> count() == 4);
        // With no choices made, the filter's request keeps the current industry 6, sends is_screen
        // "0" and the full price range "0~99999".
        assertEquals("6", server.last(AppApi.BRAND_INDUSTRY_DATA).get("industry_id"));
        assertEquals("0", server.last(AppApi.BRAND_INDUSTRY_DATA).get("is_screen"));
        assertEquals("0~99999", server.last(AppApi.BRAND_INDUSTRY_DATA).get("money"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void filterShowsPriceInputsOnlyUnderPriceAndAnAreaToggleThatShowsEveryArea() throws InterruptedException {
        server.answer(AppApi.BRAND_INDUSTRY_TYPE, INDUSTRIES);
        server.answer(AppApi.BRAND_INDUSTRY_DATA, BRANDS);
        IndustryListAct act = Robolectric.buildActivity(IndustryListAct.class, new Intent().putExtra("industry_id", "6")).setup().get();
        ViewPager pager = act.findViewById(R.id.view_pager_industry_list_act);
        waitFor(() -> pager.getAdapter() != null && count() == 3);
        Rows.tap(act.findViewById(R.id.ll_filter_industry_list_act));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup sections = popup.getContentView().findViewById(R.id.ll_item_container_popup_filter_menu);
        // Section 0 has price inputs in its layout but keeps them hidden; only section 1 shows
        // them.
        assertFalse(sections.getChildAt(0).findViewById(R.id.edt_min_price_item_filter_menu).isShown());
        TextView min = sections.getChildAt(1).findViewById(R.id.edt_min_price_item_filter_menu);
        TextView max = sections.getChildAt(1).findViewById(R.id.edt_max_price_item_filter_menu);
        assertTrue(Rows.onScreen(min) && Rows.onScreen(max));
        assertEquals("最低价(万)", min.getHint().toString());
        assertEquals("最高价(万)", max.getHint().toString());
        // The area section is second from the end of the container.
        ViewGroup area = (ViewGroup) sections.getChildAt(sections.getChildCount() - 2);
        ViewGroup toggle = area.findViewById(R.id.ll_open_close_item_filter_menu);
        ((View) sections.getParent()).scrollTo(0, area.getTop());
        assertTrue(Rows.onScreen(toggle));
        assertEquals("展开/收起", ((TextView) toggle.getChildAt(0)).getText().toString());
        RecyclerView areas = area.findViewById(R.id.rv_item_filter_menu);
        // Collapsed, the area list shows 9 items; the toggle expands it to more.
        assertEquals(9, areas.getAdapter().getItemCount());
        Rows.tap(toggle);
        assertTrue(areas.getAdapter().getItemCount() > 9);
    }

    /** 浏览品牌 with no viewed brand offers 去看看, which opens the industries with no id: 筛选 on 全部 looks in every industry. */
    @Test
    public void filterOnAllFromViewedBrandsLooksInEveryIndustry() throws InterruptedException {
        // A stored token is put in place before the footprint screen loads.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // An answer without data leaves the viewed-brand list empty, so its 去看看 view appears.
        server.answer(AppApi.LOOK_BRAND_LIST, "{\"respcode\":\"411\"}");
        server.answer(AppApi.BRAND_INDUSTRY_TYPE, INDUSTRIES);
        server.answer(AppApi.BRAND_INDUSTRY_DATA, BRANDS);
        MyFooteprintActivity footprint = Robolectric.buildActivity(MyFooteprintActivity.class).setup().get();
        View lookAround = Rows.fragment(footprint, LookBrandFragment.class).getView().findViewById(R.id.empty_state_look_look);
        waitFor(lookAround::isShown);
        Rows.tap(lookAround);
        // The intent started by the tap is used as is, so the industry screen gets no industry id
        // and opens on tab 0.
        IndustryListAct act = Robolectric.buildActivity(IndustryListAct.class, shadowOf(footprint).getNextStartedActivity()).setup().get();
        ViewPager pager = act.findViewById(R.id.view_pager_industry_list_act);
        waitFor(() -> pager.getAdapter() != null && count() == 3);
        assertEquals(0, pager.getCurrentItem());
        Rows.tap(act.findViewById(R.id.ll_filter_industry_list_act));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Rows.tap(popup.findViewById(R.id.tv_sure_popup_filter_menu));
        waitFor(() -> count() == 4);
        assertEquals("0", server.last(AppApi.BRAND_INDUSTRY_DATA).get("industry_id"));
        // The banner_type sent is "14", not either industry's own value.
        assertEquals("14", server.last(AppApi.BRAND_INDUSTRY_DATA).get("banner_type"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anIndustryWithoutAPageBeforeTheAskedOneLeavesItsTabAndFilterOnTheAskedOne() throws InterruptedException {
        // Industry 4 carries no search_list_banner_type and comes before the asked industry 6.
        server.answer(AppApi.BRAND_INDUSTRY_TYPE, "{\"respcode\":\"000\",\"data\":[{\"id\":\"4\",\"sname\":\"服务\"},"
                + "{\"id\":\"5\",\"sname\":\"餐饮\",\"search_list_banner_type\":\"15\"},{\"id\":\"6\",\"sname\":\"零售\",\"search_list_banner_type\":\"16\"}]}");
        server.answer(AppApi.BRAND_INDUSTRY_DATA, BRANDS);
        IndustryListAct act = Robolectric.buildActivity(IndustryListAct.class, new Intent().putExtra("industry_id", "6")).setup().get();
        ViewPager pager = act.findViewById(R.id.view_pager_industry_list_act);
        waitFor(() -> pager.getAdapter() != null && count() == 3);
        SlidingTabLayout tabs = act.findViewById(R.id.tab_layout_industry_list_act);
        // Wherever the current tab falls, its title must still be 零售.
        assertEquals("零售", tabs.getTitleView(pager.getCurrentItem()).getText().toString());
        Rows.tap(act.findViewById(R.id.ll_filter_industry_list_act));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        Rows.tap(popup.getContentView().findViewById(R.id.tv_sure_popup_filter_menu));
        waitFor(() -> count() == 4);
        // The filter still sends the asked industry's id.
        assertEquals("6", server.last(AppApi.BRAND_INDUSTRY_DATA).get("industry_id"));
    }

    /**
     * Returns the view's y offset in its window, taken from the second slot that
     * getLocationInWindow fills.
     */
    private static int top(android.view.View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /**
     * Counts every request the stub server has recorded whose transid is BRAND_INDUSTRY_DATA; the
     * tests expect 3 after setup and 4 after the filter.
     */
    public static long count() {
        return server.requests().stream().filter(r -> AppApi.BRAND_INDUSTRY_DATA.equals(r.get("transid"))).count();
    }
}
