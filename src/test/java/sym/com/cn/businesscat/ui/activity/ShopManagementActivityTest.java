/*
 * Tests the store-management screen, whose pager holds an order page and a goods page. open stores
 * a token, queues two paid orders (31 and 32) for the order request of type "8" and the given
 * goods answer for type "1", and opens the screen with detail_type "1". It then waits until the
 * goods request was made and an order row is bound. row looks up a view inside a fragment of a
 * given class, and goods actions send a type "3" or "4" request that the tests read from the stub.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.Looks;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.server.ShopServerStub;
import sym.com.cn.businesscat.ui.fragment.CommodityManagementFragment;
import sym.com.cn.businesscat.ui.fragment.OrderManagementFragment;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class ShopManagementActivityTest extends AppTestBase {

    /**
     * The goods argument is the raw answer to the goods request; tests that need no goods pass a
     * refused "411".
     */
    private ShopManagementActivity open(String goods) throws InterruptedException {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.ORDER_RELATED, "8", "{\"respcode\":\"000\",\"data\":[{\"order_id\":31,\"order_sn\":\"S31\",\"consignee\":\"赵六\","
                + "\"order_status_desc\":[\"2\",\"待发货\"],\"order_goods\":[{\"original_img\":\"x.png\"}]},{\"order_id\":32,\"order_sn\":\"S32\","
                + "\"consignee\":\"钱七\",\"order_status_desc\":[\"2\",\"待发货\"],\"order_goods\":[{\"original_img\":\"y.png\"}]}]}");
        server.answer(AppApi.COMMODITY_MENAGEMENT_RELATED, "1", goods);
        ShopManagementActivity act = Robolectric.buildActivity(ShopManagementActivity.class, new Intent().putExtra("detail_type", "1")).setup().get();
        waitFor(() -> server.last(AppApi.COMMODITY_MENAGEMENT_RELATED) != null && row(act, OrderManagementFragment.class, R.id.itemRlShopManagementOrder) != null);
        return act;
    }

    /**
     * Returns the view from the first fragment of the class that has a view. It gives null when no
     * such fragment has one yet, or when the id is not in it, which is why the waits test for
     * null.
     */
    private static View row(ShopManagementActivity act, Class<?> page, int id) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) return f.getView().findViewById(id);
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void paidOrderOpensItsDetails() throws Exception {
        ShopManagementActivity act = open("{\"respcode\":\"411\"}");
        assertTrue(Rows.onScreen(act.findViewById(R.id.viewpagerShopManagement)));
        assertTrue(Rows.onScreen(act.findViewById(R.id.tvShopManagementPrompt)));
        // With two orders bound, the order page's empty state must stay hidden.
        assertFalse(row(act, OrderManagementFragment.class, R.id.tv_collect_empty_state).isShown());
        // Opening with detail_type "1" makes the order request ask for "alreadypay".
        assertEquals("alreadypay", server.last(AppApi.ORDER_RELATED).get("order_type"));
        assertEquals("收货人：赵六", ((TextView) row(act, OrderManagementFragment.class, R.id.tvOrderConsignee)).getText().toString());
        assertTrue(Rows.onScreen(row(act, OrderManagementFragment.class, R.id.itemRlShopManagementOrder)));
        Taps.tap(row(act, OrderManagementFragment.class, R.id.itemRlShopManagementOrder));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ShopManagementOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The order_id 31 is handed on as an int extra.
        assertEquals(31, next.getIntExtra("order_id", 0));
    }

    @Test
    public void goodsOnSaleCanBeTakenOff() throws Exception {
        ShopManagementActivity act = open("{\"respcode\":\"000\",\"data\":[{\"goods_id\":12,\"goods_name\":\"猫抓板\",\"shop_price\":\"30\",\"market_price\":\"40\"}]}");
        waitFor(() -> row(act, CommodityManagementFragment.class, R.id.tvCommodityPullOffShelvesBtn) != null);
        // The goods request of type "1" asks for goodstype "1".
        assertEquals("1", server.last(AppApi.COMMODITY_MENAGEMENT_RELATED).get("goodstype"));
        assertSame(row(act, CommodityManagementFragment.class, R.id.itemRlShopManagementCommodity), row(act, CommodityManagementFragment.class, R.id.tvCommodityNmae).getParent());
        // Tab 1 is tapped and the pager slid, so the goods page is the one shown when its button
        // is tapped.
        Taps.tap(((TabLayout) act.findViewById(R.id.tablayoutShopManagement)).getTabAt(1).view);
        Rows.slide(act.findViewById(R.id.viewpagerShopManagement));
        Taps.tap(row(act, CommodityManagementFragment.class, R.id.tvCommodityPullOffShelvesBtn));
        // The answer is queued after the dialog opens and before confirm, since the request only
        // goes out on confirm.
        server.answer(AppApi.COMMODITY_MENAGEMENT_RELATED, "3", "{\"respcode\":\"000\"}");
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes_confirm_popup));
        // The dialog closing marks the confirm as handled.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Among recorded requests, the type "3" one must carry goods 12 with is_on_sale "0".
        assertEquals("12", server.requests().stream().filter(r -> "3".equals(r.get("type"))).findFirst().get().get("goods_id"));
        assertEquals("0", server.requests().stream().filter(r -> "3".equals(r.get("type"))).findFirst().get().get("is_on_sale"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFingerOnHotInTheRecommendPopupSetsTheGoodsHot() throws Exception {
        // is_new "1" comes back out unchanged in the update request.
        ShopManagementActivity act = open("{\"respcode\":\"000\",\"data\":[{\"goods_id\":12,\"goods_name\":\"猫抓板\",\"shop_price\":\"30\",\"market_price\":\"40\",\"is_new\":\"1\"}]}");
        waitFor(() -> row(act, CommodityManagementFragment.class, R.id.tvCommodityRecommendedManagementBtn) != null);
        Taps.tap(((TabLayout) act.findViewById(R.id.tablayoutShopManagement)).getTabAt(1).view);
        Rows.slide(act.findViewById(R.id.viewpagerShopManagement));
        // Type "6" answers the popup's recommend count, and type "4" answers the update that
        // confirm sends.
        server.answer(AppApi.COMMODITY_MENAGEMENT_RELATED, "6", "{\"respcode\":\"000\",\"data\":{\"recommend_num\":\"2\"}}");
        server.answer(AppApi.COMMODITY_MENAGEMENT_RELATED, "4", "{\"respcode\":\"000\"}");
        Taps.tap(row(act, CommodityManagementFragment.class, R.id.tvCommodityRecommendedManagementBtn));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The confirm button getting a listener is taken as the sign that the popup's answer
        // arrived.
        waitFor(() -> popup.findViewById(R.id.tvSelectRecommendConfirm).hasOnClickListeners());
        Taps.tap(popup.findViewById(R.id.tvSelectRecommendHotArea));
        // After the tap, the value Looks.contrast gives for the hot area must exceed 3.
        assertTrue(Looks.contrast(popup.findViewById(R.id.tvSelectRecommendHotArea)) > 3);
        Taps.tap(popup.findViewById(R.id.tvSelectRecommendConfirm));
        waitFor(() -> server.requests().stream().anyMatch(r -> "4".equals(r.get("type"))));
        // The first type "4" request must set is_hot "1", keep is_new "1" and send is_recommend
        // "0" for goods 12.
        ShopServerStub.Req sent = server.requests().stream().filter(r -> "4".equals(r.get("type"))).findFirst().get();
        assertEquals("12", sent.get("goods_id"));
        assertEquals("1", sent.get("is_hot"));
        assertEquals("1", sent.get("is_new"));
        assertEquals("0", sent.get("is_recommend"));
    }

    @Test
    public void openedOnPaidOrdersATapOnUnpaidListsUnpaidOrders() throws Exception {
        ShopManagementActivity act = open("{\"respcode\":\"411\"}");
        // The order page's sub tabs must open on position 1 when the screen is opened on paid
        // orders.
        TabLayout subTabs = (TabLayout) row(act, OrderManagementFragment.class, R.id.tablayoutShopOrderManagement2);
        assertEquals(1, subTabs.getSelectedTabPosition());
        Taps.tap(subTabs.getTabAt(0).view);
        // Tapping sub tab 0 must make a new order request with order_type "nopay".
        waitFor(() -> "nopay".equals(server.last(AppApi.ORDER_RELATED).get("order_type")));
        assertEquals("nopay", server.last(AppApi.ORDER_RELATED).get("order_type"));
    }

    @Test
    public void aRefusedHotCancelLeavesTheNextGoodsFlagsItsOwn() throws Exception {
        // Goods 12 is both recommended and hot, while goods 13 is only hot.
        ShopManagementActivity act = open("{\"respcode\":\"000\",\"data\":[{\"goods_id\":12,\"goods_name\":\"猫抓板\",\"shop_price\":\"30\",\"market_price\":\"40\","
                + "\"is_recommend\":\"1\",\"is_hot\":\"1\"},{\"goods_id\":13,\"goods_name\":\"猫爬架\",\"shop_price\":\"90\",\"market_price\":\"99\",\"is_hot\":\"1\"}]}");
        waitFor(() -> row(act, CommodityManagementFragment.class, R.id.tvCommodityNmae) != null);
        Taps.tap(((TabLayout) act.findViewById(R.id.tablayoutShopManagement)).getTabAt(1).view);
        Rows.slide(act.findViewById(R.id.viewpagerShopManagement));
        // Sub tab 2 on the goods page leads to a goods request with goodstype "3", which the next
        // wait looks for.
        Taps.tap(((TabLayout) row(act, CommodityManagementFragment.class, R.id.tablayoutShopOrderManagement2)).getTabAt(2).view);
        RecyclerView goods = (RecyclerView) row(act, CommodityManagementFragment.class, R.id.rvShopOrderManagement);
        // The wait holds until both rows bind their cancel buttons and no call is out.
        waitFor(() -> "3".equals(server.last(AppApi.COMMODITY_MENAGEMENT_RELATED).get("goodstype")) && answered() && Rows.find(goods, 1, R.id.tvCommodityCancelBtn) != null);
        // The server refuses to take the first goods off 热卖.
        server.answer(AppApi.COMMODITY_MENAGEMENT_RELATED, "4", "{\"respcode\":\"500\",\"resmsg\":\"稍后再试\"}");
        Taps.tap(Rows.find(goods, 0, R.id.tvCommodityCancelBtn));
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes_confirm_popup));
        // After the refused request, the wait holds until it is answered and row 1 is bound again.
        waitFor(() -> server.requests().stream().anyMatch(r -> "4".equals(r.get("type"))) && answered() && Rows.find(goods, 1, R.id.tvCommodityCancelBtn) != null);
        server.answer(AppApi.COMMODITY_MENAGEMENT_RELATED, "4", "{\"respcode\":\"000\"}");
        Taps.tap(Rows.find(goods, 1, R.id.tvCommodityCancelBtn));
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes_confirm_popup));
        // Two type "4" requests mean both cancels reached the stub.
        waitFor(() -> server.requests().stream().filter(r -> "4".equals(r.get("type"))).count() == 2);
        // skip(1) takes the second cancel, which must carry goods 13's own flags: is_recommend "0"
        // rather than goods 12's "1".
        ShopServerStub.Req sent = server.requests().stream().filter(r -> "4".equals(r.get("type"))).skip(1).findFirst().get();
        assertEquals("13", sent.get("goods_id"));
        assertEquals("0", sent.get("is_hot"));
        assertEquals("0", sent.get("is_recommend"));
    }
}
