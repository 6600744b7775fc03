/*
 * Tests the store search screen with Robolectric and stubbed SHOP_RELATED replies, each time
 * started with store_id "3" and type "ShopDetailsActivity". It checks the layout on a 360×780 dp
 * screen and the request sent by the price sort tab. It also checks the keyword toggled by the
 * search-or-cancel button and the tags on each product. The last test checks that a product
 * without labels far down the list shows none left over from another row.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
import sym.com.cn.businesscat.utils.AppApi;

public class ShopSearchActivityTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storeSearchShowsTheBoxTheSortTabsAndTheGoods() throws Exception {
        server.answer(AppApi.SHOP_RELATED, "6", "{\"respcode\":\"000\",\"data\":[{\"goods_id\":9,\"goods_name\":\"冻干\",\"shop_price\":\"19.90\"},"
                + "{\"goods_id\":10,\"goods_name\":\"猫粮\",\"shop_price\":\"29.90\"}]}");
        ShopSearchActivity act = Robolectric.buildActivity(ShopSearchActivity.class,
                new Intent().putExtra("store_id", "3").putExtra("type", "ShopDetailsActivity")).setup().get();
        RecyclerView goods = act.findViewById(R.id.rvSearchList);
        waitFor(() -> goods.getAdapter() != null);
        // The store_id extra is passed unchanged to the request.
        assertEquals("3", server.last(AppApi.SHOP_RELATED).get("store_id"));
        assertTrue(Rows.onScreen(act.findViewById(R.id.etShopManagementSearch)));
        assertTrue(Rows.onScreen(act.findViewById(R.id.tvShopAll)));
        assertTrue(Rows.onScreen(goods));
        assertFalse(act.findViewById(R.id.tv_collect_empty_state).isShown());
        assertSame(Rows.find(goods, 0, R.id.rl_item_shop_search), Rows.find(goods, 0, R.id.tv_title_shop_search).getParent());
        // 19 and .90 read on one line.
        TextView whole = (TextView) Rows.find(goods, 0, R.id.tv_price_head_shop_search);
        TextView cents = (TextView) Rows.find(goods, 0, R.id.tv_price_footer_shop_search);
        assertEquals(".90", cents.getText().toString());
        // getTop plus getBaseline gives each text's baseline measured from its parent's top. Equal
        // sums, with the whole part ending at or before ".90" begins, mean the price reads as one
        // line.
        assertEquals(whole.getTop() + whole.getBaseline(), cents.getTop() + cents.getBaseline());
        assertTrue(whole.getRight() <= cents.getLeft());
        View price = act.findViewById(R.id.llShopPrice);
        // The price filter label sits directly inside the container that the test taps.
        assertSame(price, act.findViewById(R.id.tvPriceFilter).getParent());
        assertTrue(Rows.onScreen(price));
        Rows.tap(price);
        // One tap on the price tab asks for ascending order, sending sort "asc" with price "1".
        waitFor(() -> "asc".equals(server.last(AppApi.SHOP_RELATED).get("sort")));
        assertEquals("1", server.last(AppApi.SHOP_RELATED).get("price"));
    }

    @Test
    public void aSearchShowsItsKeywordUntilCancelled() throws Exception {
        server.answer(AppApi.SHOP_RELATED, "6", "{\"respcode\":\"000\",\"data\":[{\"goods_id\":9,\"goods_name\":\"冻干\",\"shop_price\":\"19.90\"},"
                + "{\"goods_id\":10,\"goods_name\":\"冻干鸡\",\"shop_price\":\"29.90\"}]}");
        ShopSearchActivity act = Robolectric.buildActivity(ShopSearchActivity.class,
                new Intent().putExtra("store_id", "3").putExtra("type", "ShopDetailsActivity")).setup().get();
        TextView keyword = act.findViewById(R.id.tvKeyword);
        // The keyword view stays hidden until a search runs.
        assertFalse(keyword.isShown());
        ((TextView) act.findViewById(R.id.etShopManagementSearch)).setText("冻干");
        // The same button searches with the typed text and, when tapped again, cancels and hides
        // the keyword.
        Rows.tap(act.findViewById(R.id.tvSearchOrCancel));
        assertTrue(keyword.isShown());
        assertEquals("冻干", keyword.getText().toString());
        Rows.tap(act.findViewById(R.id.tvSearchOrCancel));
        assertFalse(keyword.isShown());
    }

    @Test
    public void aProductShowsEachOfItsTags() throws Exception {
        // tag_one holds plain strings, which fill the first and second tag views in order.
        server.answer(AppApi.SHOP_RELATED, "6", "{\"respcode\":\"000\",\"data\":[{\"goods_id\":9,\"goods_name\":\"冻干\",\"shop_price\":\"19.90\","
                + "\"tag_one\":[\"包邮\",\"新品\"]}]}");
        ShopSearchActivity act = Robolectric.buildActivity(ShopSearchActivity.class,
                new Intent().putExtra("store_id", "3").putExtra("type", "ShopDetailsActivity")).setup().get();
        RecyclerView goods = act.findViewById(R.id.rvSearchList);
        waitFor(() -> Rows.find(goods, 0, R.id.tv_tag1_shop_search) != null);
        TextView first = (TextView) Rows.find(goods, 0, R.id.tv_tag1_shop_search);
        TextView second = (TextView) Rows.find(goods, 0, R.id.tv_tag2_shop_search);
        assertTrue(first.isShown());
        assertEquals("包邮", first.getText().toString());
        assertTrue(second.isShown());
        assertEquals("新品", second.getText().toString());
    }

    @Test
    public void aProductWithoutLabelsFurtherDownShowsNoOtherProductsLabels() throws Exception {
        StringBuilder goods = new StringBuilder();
        for (int i = 1; i < 40; i++) {
            // Goods 1..39 each carry one tag_two label, written as a {"name":...} object, and end
            // with a comma; goods 40 has no labels and closes the array.
            goods.append("{\"goods_id\":").append(i).append(",\"goods_name\":\"冻干").append(i)
                    .append("\",\"shop_price\":\"19.90\",\"tag_two\":[{\"name\":\"包邮\"}]},");
        }
        goods.append("{\"goods_id\":40,\"goods_name\":\"猫粮\",\"shop_price\":\"29.90\"}");
        server.answer(AppApi.SHOP_RELATED, "6", "{\"respcode\":\"000\",\"data\":[" + goods + "]}");
        ShopSearchActivity act = Robolectric.buildActivity(ShopSearchActivity.class,
                new Intent().putExtra("store_id", "3").putExtra("type", "ShopDetailsActivity")).setup().get();
        RecyclerView list = act.findViewById(R.id.rvSearchList);
        waitFor(() -> Rows.find(list, 0, R.id.rv_flow_label_shop_search) != null);
        // Row 20 is visited before row 39, so row 39's label list may be bound in a view that
        // showed another product's label.
        Rows.find(list, 20, R.id.rv_flow_label_shop_search);
        RecyclerView labels = (RecyclerView) Rows.find(list, 39, R.id.rv_flow_label_shop_search);
        assertEquals("猫粮", ((TextView) Rows.find(list, 39, R.id.tv_title_shop_search)).getText().toString());
        // Row 39, counting from zero, holds goods 40 ("猫粮"), so its label list must contain no
        // label view.
        assertNull(labels.findViewById(R.id.tv_flow_label_item_commodity_search));
    }
}
