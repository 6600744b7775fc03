/*
 * Runs the search result screen against a stubbed server and checks what it asks for, shows and
 * opens. Each test registers canned JSON replies, opens the screen through open with a keyword and
 * a search type, and waits for the list, the empty view or a toast. It then checks the fields the
 * screen sent, how rows are laid out, and which screen a tap starts. The filter tests work on the
 * side menu popup through filterMenu, section and pick. They call filterMenu only after the first
 * search has been answered, so the menu exists and later requests can be told apart.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;

public class SearchResultActTest extends AppTestBase {

    /**
     * Answers the industry type call and builds the screen through create, start and resume with
     * setup. The intent carries intentType 6, the keyword, the search type and entrance "7". The
     * goods test later sees that entrance sent back as search_type.
     */
    private SearchResultAct open(String keyword, String type) {
        server.answer(AppApi.BRAND_INDUSTRY_TYPE, "{\"respcode\":\"000\",\"data\":[{\"id\":\"3\",\"sname\":\"餐饮\"}]}");
        Intent intent = new Intent().putExtra("intentType", 6).putExtra("keyword", keyword)
                .putExtra("searchType", type).putExtra("commoditySearchEntrance", "7");
        return Robolectric.buildActivity(SearchResultAct.class, intent).setup().get();
    }

    @Test
    public void goodsResultsShowAndTheKeywordReopensTheSearchPage() throws Exception {
        // Two goods rows and a coupon text. The second argument keys this answer, and the later
        // filter tests register a separate answer under "4" for subcategory lookups.
        server.answer(AppApi.COMMODITY_SEARCH_RELATED, "1", "{\"respcode\":\"000\",\"data\":{\"coupon_des\":\"满100减10\",\"goods_list\":["
                + "{\"type\":\"1\",\"goods_id\":\"11\",\"goods_name\":\"奶茶机\",\"min_price\":\"99\",\"store_name\":\"甲店\"},"
                + "{\"type\":\"1\",\"goods_id\":\"12\",\"goods_name\":\"封口机\",\"min_price\":\"59\",\"store_name\":\"乙店\"}]}}");
        SearchResultAct act = open("奶茶", SearchPageAct.SEARCH_TYPE_COMMODITY);
        // Robolectric does not give the window focus on its own, so the test calls the focus hook
        // directly before looking at the list.
        act.onWindowFocusChanged(true);
        RecyclerView list = act.findViewById(R.id.rv_search_result_act);
        // The adapter is only attached once the goods answer has been handled, as the error test
        // shows by finding it still null.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("奶茶", server.last(AppApi.COMMODITY_SEARCH_RELATED).get("keyword"));
        // A goods search sends choice_type "1", while the comprehensive search in the empty view
        // test sends "0".
        assertEquals("1", server.last(AppApi.COMMODITY_SEARCH_RELATED).get("choice_type"));
        assertEquals("7", server.last(AppApi.COMMODITY_SEARCH_RELATED).get("search_type"));
        assertEquals("奶茶", ((TextView) act.findViewById(R.id.tv_keyword_search_result_act)).getText().toString());

        // The rest of the keyword bar acts as a way back into the search page, carrying the
        // current keyword.
        Rows.tap(act.findViewById(R.id.keyword_remained_part_search_result_act));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SearchPageAct.class.getName(), next.getComponent().getClassName());
        assertEquals("奶茶", next.getStringExtra("keyword"));
    }

    @Test
    public void tappingAGoodsNameOpensTheGoodsAndItsStoreOpensTheStore() throws Exception {
        // A goods entry of type "2" is laid out with the xb row views and one of type "1" with the
        // tb row views. That is why rows 0 and 1 are looked up by different ids below.
        server.answer(AppApi.COMMODITY_SEARCH_RELATED, "1", "{\"respcode\":\"000\",\"data\":{\"goods_list\":["
                + "{\"type\":\"2\",\"goods_id\":\"11\",\"goods_name\":\"奶茶机\",\"min_price\":\"19.90\",\"store_name\":\"甲店\",\"user_id\":\"5\","
                + "\"tag_one\":[\"包邮\"],\"tag_two\":[{\"name\":\"新品\",\"border_type\":\"2\"}]},"
                + "{\"type\":\"1\",\"goods_id\":\"12\",\"goods_name\":\"封口机\",\"min_price\":\"59.50\",\"tag_one\":[\"热卖\"]}]}}");
        SearchResultAct act = open("奶茶", SearchPageAct.SEARCH_TYPE_COMMODITY);
        RecyclerView list = act.findViewById(R.id.rv_search_result_act);
        waitFor(() -> list.getAdapter() != null);
        // 19 and .90 read on one line.
        TextView whole = (TextView) Rows.find(list, 0, R.id.tv_price_head_xb_commodity_item_search_result);
        TextView cents = (TextView) Rows.find(list, 0, R.id.tv_price_footer_xb_commodity_item_search_result);
        // A price of 19.90 is split so that only ".90" goes into the footer view.
        assertEquals(".90", cents.getText().toString());
        // A view's top plus its baseline gives the baseline's height in the row. Equal sums mean
        // both parts sit on one text line.
        assertEquals(whole.getTop() + whole.getBaseline(), cents.getTop() + cents.getBaseline());
        assertTrue(whole.getRight() <= cents.getLeft());
        Rows.tap(Rows.find(list, 0, R.id.tv_title_xb_commodity_item_search_result));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // The goods id travels to the detail screen as product_Id.
        assertEquals("11", next.getStringExtra("product_Id"));
        Rows.tap(Rows.find(list, 0, R.id.tv_store_name_xb_commodity_item_search_result));
        // The store name opens the store by the entry's user_id, passed as uid.
        assertEquals("5", shadowOf(act).getNextStartedActivity().getStringExtra("uid"));
        Rows.tap(Rows.find(list, 1, R.id.tv_title_tb_commodity_item_search_result));
        assertEquals("12", shadowOf(act).getNextStartedActivity().getStringExtra("product_Id"));
        // A finger on the blank part of a label line, the middle of the row, opens the goods too.
        int[][] lines = {{0, R.id.container_item_xb_commodity_search_result, R.id.rv_tag_xb_commodity_item_search_result},
                {0, R.id.container_item_xb_commodity_search_result, R.id.rv_flow_label_xb_commodity_item_search_result},
                {1, R.id.container_item_tb_commodity_search_result, R.id.rv_tag_tb_commodity_item_search_result}};
        for (int[] line : lines) {
            Rows.tap(Rows.find(list, line[0], line[1]), Rows.find(list, line[0], line[2]));
            assertEquals(line[0] == 0 ? "11" : "12", shadowOf(act).getNextStartedActivity().getStringExtra("product_Id"));
        }
    }

    @Test
    public void aRecommendEntryShowsItsCategoriesAndOneAsksForThatCategory() throws Exception {
        // The second entry, typed GoodsSearchRecommend, becomes a recommendation row at position 1
        // with its own nested category list.
        server.answer(AppApi.COMMODITY_SEARCH_RELATED, "1", "{\"respcode\":\"000\",\"data\":{\"goods_list\":["
                + "{\"type\":\"1\",\"goods_id\":\"12\",\"goods_name\":\"封口机\",\"min_price\":\"59\"},"
                + "{\"type\":\"GoodsSearchRecommend\",\"recommend_category\":[{\"sname\":\"奶茶设备\",\"type\":\"1\",\"cat_id\":\"7\"}]}]}}");
        SearchResultAct act = open("奶茶", SearchPageAct.SEARCH_TYPE_COMMODITY);
        RecyclerView list = act.findViewById(R.id.rv_search_result_act);
        waitFor(() -> list.getAdapter() != null);
        RecyclerView categories = (RecyclerView) Rows.find(list, 1, R.id.rv_category_recommend_item_search_result);
        TextView category = (TextView) Rows.find(categories, 0, R.id.tv_item_search_result_recommend_category);
        assertEquals("奶茶设备", category.getText().toString());
        // Clearing the recorded requests makes last() return only the search caused by the
        // category tap.
        server.reset();
        Rows.tap(category);
        waitFor(() -> server.last(AppApi.COMMODITY_SEARCH_RELATED) != null);
        assertEquals("7", server.last(AppApi.COMMODITY_SEARCH_RELATED).get("cat_id"));
    }

    @Test
    public void aGoodsTagsHaveTheirDividerBetweenThemNotUnderTheNext() throws Exception {
        server.answer(AppApi.COMMODITY_SEARCH_RELATED, "1", "{\"respcode\":\"000\",\"data\":{\"goods_list\":["
                + "{\"type\":\"1\",\"goods_id\":\"12\",\"goods_name\":\"封口机\",\"min_price\":\"59\",\"tag_one\":[\"新品\",\"热卖\"]}]}}");
        SearchResultAct act = open("奶茶", SearchPageAct.SEARCH_TYPE_COMMODITY);
        RecyclerView list = act.findViewById(R.id.rv_search_result_act);
        waitFor(() -> list.getAdapter() != null);
        ViewGroup tags = (ViewGroup) Rows.find(list, 0, R.id.rv_tag_tb_commodity_item_search_result);
        View first = tags.getChildAt(0), second = tags.getChildAt(1);
        // The end of the divider equals the first tag's right edge, plus its right margin, plus
        // the divider drawable's width. With a right edge of 100, a margin of 8 and a width of 2,
        // the second tag must start at 110 or later.
        int dividerEnd = first.getRight() + ((ViewGroup.MarginLayoutParams) first.getLayoutParams()).rightMargin
                + act.getDrawable(R.drawable.shape_divider_flextag_home_fragment).getIntrinsicWidth();
        // Equal tops keep both tags on one line, so the check is about spacing rather than
        // wrapping.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() + " < " + dividerEnd, second.getLeft() >= dividerEnd);
    }

    /**
     * A 360 by 780 dp screen at xhdpi measures 720 by 1560 pixels. Native graphics gives real text
     * measuring, so the on-screen checks see true sizes.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void goodsResultsFillAPhoneScreenBelowTheKeywordAndTheFilterTabs() throws Exception {
        server.answer(AppApi.COMMODITY_SEARCH_RELATED, "1", "{\"respcode\":\"000\",\"data\":{\"coupon_des\":\"满100减10\",\"goods_list\":["
                + "{\"type\":\"1\",\"goods_id\":\"11\",\"goods_name\":\"奶茶机\",\"min_price\":\"99\"},"
                + "{\"type\":\"1\",\"goods_id\":\"12\",\"goods_name\":\"封口机\",\"min_price\":\"59\"}]}}");
        SearchResultAct act = open("奶茶", SearchPageAct.SEARCH_TYPE_COMMODITY);
        act.onWindowFocusChanged(true);
        RecyclerView list = act.findViewById(R.id.rv_search_result_act);
        // Waits until the list has bound a holder at adapter position 2, which the test treats as
        // the second goods row.
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(2);
        assertTrue(second != null && Rows.onScreen(second.itemView));
        assertTrue(Rows.onScreen(act.findViewById(R.id.keyword_remained_part_search_result_act)));
        // The dropdown mask must stay hidden while no filter menu is open, or it would cover the
        // results.
        assertEquals(View.GONE, act.findViewById(R.id.mask_view_dropdown_search_result_act).getVisibility());
        for (int tab : new int[]{R.id.ll_container_comprehensive_filter_search_result_act, R.id.ll_container_sort_filter_search_result_act,
                R.id.ll_container_price_filter_search_result_act, R.id.ll_container_sideSlip_menu_filter_search_result_act}) {
            assertTrue(Rows.onScreen(act.findViewById(tab)));
        }
        // Tapping the price tab searches again. The wait polls until a request with money_sort "1"
        // has been recorded.
        Rows.tap(act.findViewById(R.id.ll_container_price_filter_search_result_act));
        waitFor(() -> "1".equals(server.last(AppApi.COMMODITY_SEARCH_RELATED).get("money_sort")));
        assertEquals("1", server.last(AppApi.COMMODITY_SEARCH_RELATED).get("money_sort"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void noGoodsShowsTheEmptyView() throws Exception {
        // Respcode "411" is the no-results case, which shows the goods empty view instead of a
        // list.
        server.answer(AppApi.COMMODITY_SEARCH_RELATED, "1", "{\"respcode\":\"411\",\"resmsg\":\"无\"}");
        SearchResultAct act = open("zzz", SearchPageAct.SEARCH_TYPE_COMPREHENSIVE);
        View empty = act.findViewById(R.id.empty_commodity_view_search_result_act);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(Rows.onScreen(empty));
        assertEquals("暂无相关商品", ((TextView) empty).getText().toString());
        assertEquals("0", server.last(AppApi.COMMODITY_SEARCH_RELATED).get("choice_type"));
    }

    @Test
    public void brandSearchAsksForBrands() throws Exception {
        // A brand search asks the brand endpoint and fills the brand empty view, not the goods
        // one.
        server.answer(AppApi.BRAND_SEARCH_RELATED, "1", "{\"respcode\":\"411\",\"resmsg\":\"无\"}");
        SearchResultAct act = open("火锅", SearchPageAct.SEARCH_TYPE_BRAND);
        View empty = act.findViewById(R.id.empty_brand_view_search_result_act);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("火锅", server.last(AppApi.BRAND_SEARCH_RELATED).get("keyword"));
        assertEquals("暂无相关品牌", ((TextView) empty).getText().toString());
    }

    @Test
    public void anErrorCodeToastsAndKeepsTheList() throws Exception {
        // Respcode "500" ends in a toast; neither the empty view nor an adapter appears.
        server.answer(AppApi.COMMODITY_SEARCH_RELATED, "1", "{\"respcode\":\"500\",\"resmsg\":\"系统繁忙\"}");
        SearchResultAct act = open("奶茶", SearchPageAct.SEARCH_TYPE_COMMODITY);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.GONE, act.findViewById(R.id.empty_commodity_view_search_result_act).getVisibility());
        assertNull(((RecyclerView) act.findViewById(R.id.rv_search_result_act)).getAdapter());
    }

    /**
     * Taps the side menu tab and returns the content of the popup window the application opened
     * last.
     */
    private static View filterMenu(SearchResultAct act) throws Exception {
        Taps.tap(act.findViewById(R.id.ll_container_sideSlip_menu_filter_search_result_act));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Walks the menu's sections and returns the first whose title text equals the given one.
     * Children without a title view are skipped, and a missing title fails the test with that
     * title as its message.
     */
    private static View section(View menu, String title) {
        ViewGroup items = menu.findViewById(R.id.ll_item_container_popup_filter_menu);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView t = items.getChildAt(i).findViewById(R.id.tv_title_item_filter_menu);
            if (t != null && title.equals(t.getText().toString())) return items.getChildAt(i);
        }
        throw new AssertionError(title);
    }

    /**
     * Taps the entry at the given position in the named section's list.
     */
    private static void pick(View menu, String title, int position) {
        RecyclerView list = section(menu, title).findViewById(R.id.rv_item_filter_menu);
        Rows.tap(Rows.find(list, position, R.id.tv_item_child_filter_menu));
    }

    @Test
    public void theGoodsFilterAsksAgainWithItsPriceRange() throws Exception {
        // Besides one goods row, this answer carries a price list.
        server.answer(AppApi.COMMODITY_SEARCH_RELATED, "1", "{\"respcode\":\"000\",\"data\":{\"price_list\":[\"0-50\"],\"goods_list\":["
                + "{\"type\":\"1\",\"goods_id\":\"11\",\"goods_name\":\"奶茶机\",\"min_price\":\"99\"}]}}");
        SearchResultAct act = open("奶茶", SearchPageAct.SEARCH_TYPE_COMMODITY);
        waitFor(() -> ((RecyclerView) act.findViewById(R.id.rv_search_result_act)).getAdapter() != null);
        View menu = filterMenu(act);
        pick(menu, "生意猫", 0);
        View price = section(menu, "价格区间");
        ((EditText) price.findViewById(R.id.edt_min_price_item_filter_menu)).setText("500");
        ((EditText) price.findViewById(R.id.edt_max_price_item_filter_menu)).setText("100");
        Taps.tap(menu.findViewById(R.id.tv_sure_popup_filter_menu));
        assertTrue(ShadowToast.showedToast("最低投资金额不能大于最高投资金额"));
        ((EditText) price.findViewById(R.id.edt_max_price_item_filter_menu)).setText("900");
        // Clears recorded requests so the wait below only sees the search sent by the second
        // confirm.
        server.reset();
        Taps.tap(menu.findViewById(R.id.tv_sure_popup_filter_menu));
        waitFor(() -> server.last(AppApi.COMMODITY_SEARCH_RELATED) != null);
        // Both bounds are joined with "~", so 500 and 900 give "500~900".
        assertEquals("500~900", server.last(AppApi.COMMODITY_SEARCH_RELATED).get("money"));
        assertEquals("1", server.last(AppApi.COMMODITY_SEARCH_RELATED).get("screen_type"));
    }

    /**
     * Opens an empty-keyword goods search whose answer lists one top category with id 1. The
     * answer keyed "4" gives a second-level section holding ids 21 and 22, so picking the top
     * category can fill the next level.
     */
    private SearchResultAct openWithCategories() throws Exception {
        server.answer(AppApi.COMMODITY_SEARCH_RELATED, "1", "{\"respcode\":\"000\",\"data\":{\"cat_list\":[{\"cat_id\":\"1\",\"name\":\"设备\"}],"
                + "\"goods_list\":[{\"type\":\"1\",\"goods_id\":\"11\",\"goods_name\":\"奶茶机\",\"min_price\":\"99\"}]}}");
        server.answer(AppApi.COMMODITY_SEARCH_RELATED, "4", "{\"respcode\":\"000\",\"data\":[{\"name\":\"二级\",\"spec_item\":["
                + "{\"cat_id\":\"21\",\"item\":\"甲\"},{\"cat_id\":\"22\",\"item\":\"乙\"}]}]}");
        SearchResultAct act = open("", SearchPageAct.SEARCH_TYPE_COMMODITY);
        waitFor(() -> ((RecyclerView) act.findViewById(R.id.rv_search_result_act)).getAdapter() != null);
        return act;
    }

    @Test
    public void aSubcategoryWithNoChildrenOffersNoneOfTheLastOnes() throws Exception {
        View menu = filterMenu(openWithCategories());
        pick(menu, "全部分类", 0);
        // Each wait lets the pending lookup take its reply before the next answer is registered,
        // so every pick gets the answer meant for it.
        waitFor(() -> answered());
        server.answer(AppApi.COMMODITY_SEARCH_RELATED, "4", "{\"respcode\":\"000\",\"data\":[{\"name\":\"三级\",\"spec_item\":[{\"cat_id\":\"31\",\"item\":\"丙\"}]}]}");
        pick(menu, "二级", 0);
        waitFor(() -> answered());
        // A third level with no spec_item entries.
        server.answer(AppApi.COMMODITY_SEARCH_RELATED, "4", "{\"respcode\":\"000\",\"data\":[{\"name\":\"三级\"}]}");
        pick(menu, "二级", 1);
        waitFor(() -> answered());
        assertEquals("22", server.last(AppApi.COMMODITY_SEARCH_RELATED).get("cat_id"));
        RecyclerView.Adapter<?> third = ((RecyclerView) section(menu, "三级").findViewById(R.id.rv_item_filter_menu)).getAdapter();
        // A section that never got an adapter counts as zero entries.
        assertEquals(0, third == null ? 0 : third.getItemCount());
    }

    @Test
    public void closingTheFilterBeforeTheSubcategoriesArriveLeavesTheResults() throws Exception {
        SearchResultAct act = openWithCategories();
        View menu = filterMenu(act);
        RecyclerView all = section(menu, "全部分类").findViewById(R.id.rv_item_filter_menu);
        // The click and the close both come before the main thread takes the answer.
        Rows.find(all, 0, R.id.tv_item_child_filter_menu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // Waits until a subcategory lookup, sent with type "4", has been answered, so the screen
        // handles the reply after the menu has already closed.
        waitFor(() -> answered() && server.last(AppApi.COMMODITY_SEARCH_RELATED).get("type").equals("4"));
        // The lookup was sent for the top category with id 1.
        assertEquals("1", server.last(AppApi.COMMODITY_SEARCH_RELATED).get("cat_id"));
        assertTrue(act.findViewById(R.id.rv_search_result_act).isShown());
    }

    @Test
    public void theBrandFilterAsksAgainForCertifiedBrands() throws Exception {
        // An empty brand answer is enough, because the test only checks the request the filter
        // sends.
        server.answer(AppApi.BRAND_SEARCH_RELATED, "1", "{\"respcode\":\"411\",\"resmsg\":\"无\"}");
        SearchResultAct act = open("火锅", SearchPageAct.SEARCH_TYPE_BRAND);
        waitFor(() -> server.last(AppApi.BRAND_SEARCH_RELATED) != null);
        View menu = filterMenu(act);
        pick(menu, "1831严审", 0);
        // Clears the startup request, so last() can only be the one sent on confirm.
        server.reset();
        Taps.tap(menu.findViewById(R.id.tv_sure_popup_filter_menu));
        waitFor(() -> server.last(AppApi.BRAND_SEARCH_RELATED) != null);
        // The new search keeps the original keyword along with the certified flag.
        assertEquals("1", server.last(AppApi.BRAND_SEARCH_RELATED).get("is_certified"));
        assertEquals("火锅", server.last(AppApi.BRAND_SEARCH_RELATED).get("keyword"));
    }
}
