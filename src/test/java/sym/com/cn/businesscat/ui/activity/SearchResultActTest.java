package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;

public class SearchResultActTest extends AppTestBase {

    private SearchResultAct open(String keyword, String type) {
        Intent intent = new Intent().putExtra("intentType", 6).putExtra("keyword", keyword)
                .putExtra("searchType", type).putExtra("commoditySearchEntrance", "7");
        return Robolectric.buildActivity(SearchResultAct.class, intent).setup().get();
    }

    @Test
    public void goodsResultsShowAndTheKeywordReopensTheSearchPage() throws Exception {
        server.answer(AppApi.COMMODITY_SEARCH_RELATED, "1", "{\"respcode\":\"000\",\"data\":{\"coupon_des\":\"满100减10\",\"goods_list\":["
                + "{\"type\":\"1\",\"goods_id\":\"11\",\"goods_name\":\"奶茶机\",\"min_price\":\"99\",\"store_name\":\"甲店\"},"
                + "{\"type\":\"1\",\"goods_id\":\"12\",\"goods_name\":\"封口机\",\"min_price\":\"59\",\"store_name\":\"乙店\"}]}}");
        SearchResultAct act = open("奶茶", SearchPageAct.SEARCH_TYPE_COMMODITY);
        RecyclerView list = act.findViewById(R.id.rv_search_result_act);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("奶茶", server.last(AppApi.COMMODITY_SEARCH_RELATED).get("keyword"));
        assertEquals("1", server.last(AppApi.COMMODITY_SEARCH_RELATED).get("choice_type"));
        assertEquals("7", server.last(AppApi.COMMODITY_SEARCH_RELATED).get("search_type"));
        assertEquals("奶茶", ((TextView) act.findViewById(R.id.tv_keyword_search_result_act)).getText().toString());

        act.findViewById(R.id.keyword_remained_part_search_result_act).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SearchPageAct.class.getName(), next.getComponent().getClassName());
        assertEquals("奶茶", next.getStringExtra("keyword"));
    }

    @Test
    public void noGoodsShowsTheEmptyView() throws Exception {
        server.answer(AppApi.COMMODITY_SEARCH_RELATED, "1", "{\"respcode\":\"411\",\"resmsg\":\"无\"}");
        SearchResultAct act = open("zzz", SearchPageAct.SEARCH_TYPE_COMPREHENSIVE);
        View empty = act.findViewById(R.id.empty_commodity_view_search_result_act);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("0", server.last(AppApi.COMMODITY_SEARCH_RELATED).get("choice_type"));
    }

    @Test
    public void brandSearchAsksForBrands() throws Exception {
        server.answer(AppApi.BRAND_SEARCH_RELATED, "1", "{\"respcode\":\"411\",\"resmsg\":\"无\"}");
        SearchResultAct act = open("火锅", SearchPageAct.SEARCH_TYPE_BRAND);
        View empty = act.findViewById(R.id.empty_brand_view_search_result_act);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("火锅", server.last(AppApi.BRAND_SEARCH_RELATED).get("keyword"));
    }

    @Test
    public void anErrorCodeToastsAndKeepsTheList() throws Exception {
        server.answer(AppApi.COMMODITY_SEARCH_RELATED, "1", "{\"respcode\":\"500\",\"resmsg\":\"系统繁忙\"}");
        SearchResultAct act = open("奶茶", SearchPageAct.SEARCH_TYPE_COMMODITY);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.GONE, act.findViewById(R.id.empty_commodity_view_search_result_act).getVisibility());
        assertNull(((RecyclerView) act.findViewById(R.id.rv_search_result_act)).getAdapter());
    }
}
