/*
 * Tests the store page against a stub that answers the store request (type "2") and the goods
 * request (type "4"). The tests check the store header, tabs and goods grid, and scroll the grid
 * to force more pages. They also open an empty store and an unrated store, and drive the coupon
 * popup through to the coupon's goods search. Waits pair answered() with the list having no
 * pending adapter updates, because goods pages arrive asynchronously and rebind rows.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.Looks;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class ShopDetailsActivityTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storeShowsItsGoodsAndOpensOne() throws Exception {
        // Here goodsnum is "2", newgoodsnum "1" and hotgoodsnum "0", so the new-goods tab must
        // later read 新品(1).
        server.answer(AppApi.SHOP_RELATED, "2", "{\"respcode\":\"000\",\"data\":{\"store\":{\"store_name\":\"喵喵小店\","
                + "\"store_desccredit\":\"4.9\"},\"goodsnum\":\"2\",\"newgoodsnum\":\"1\",\"hotgoodsnum\":\"0\"}}");
        // With two goods, row 0's left item shows goods 9 at 19.90, split into 19 and .90 by the
        // row.
        server.answer(AppApi.SHOP_RELATED, "4", "{\"respcode\":\"000\",\"data\":[{\"goods_id\":9,\"goods_name\":\"冻干\",\"shop_price\":\"19.90\"},"
                + "{\"goods_id\":10,\"goods_name\":\"猫粮\",\"shop_price\":\"29.90\"}]}");
        ShopDetailsActivity act = Robolectric.buildActivity(ShopDetailsActivity.class, new Intent().putExtra("store_id", "8")).setup().get();
        // The first wait only ensures a first row exists, before the list reference is taken.
        waitFor(() -> Rows.find(act.findViewById(R.id.recyclerViewCommodityLsit), 0, R.id.rlShopPhpItemLeft) != null);
        // The goods list asks for its next page whenever a layout shows its end (about ten pages here), and a page's answer
        // rebinds every row: a row found before the last page is in may be off the list when it is read or tapped. The rows
        // are read once no call is out before find nor after it (its layout may ask for a page) and the list has laid out
        // every answer (one handled during find can leave it waiting for the next layout).
        RecyclerView list = act.findViewById(R.id.recyclerViewCommodityLsit);
        waitFor(() -> answered() && Rows.find(list, 0, R.id.rlShopPhpItemLeft) != null && !list.hasPendingAdapterUpdates() && answered());
        assertTrue(Rows.onScreen(act.findViewById(R.id.viewpagerShopDetails)));
        assertTrue(Rows.onScreen(act.findViewById(R.id.iv_shopping_car_shop_details)));
        assertFalse(act.findViewById(R.id.tv_collect_empty_state).isShown());
        // Tab index 1 is the new-goods tab. Its custom view holds the name text, and the _max
        // variant of that text must stay hidden.
        View newGoodsTab = ((TabLayout) act.findViewById(R.id.tablayoutShopDetails)).getTabAt(1).getCustomView();
        assertEquals("新品(1)", ((TextView) newGoodsTab.findViewById(R.id.php_tab_item_name)).getText().toString());
        assertFalse(newGoodsTab.findViewById(R.id.php_tab_item_name_max).isShown());
        assertEquals("喵喵小店", ((TextView) act.findViewById(R.id.tvShopDetailsTitle)).getText().toString());
        // With this store answer, the store-management entry in the header stays GONE.
        assertEquals(View.GONE, act.findViewById(R.id.tvHeadShopDetailsStoreManagement).getVisibility());
        // The store_id extra "8" goes out unchanged in the store request.
        assertEquals("8", server.last(AppApi.SHOP_RELATED).get("store_id"));
        assertEquals("冻干", ((TextView) Rows.find(list, 0, R.id.mTvProductName)).getText().toString());
        // The name view's parent is the left item, so the tap at the end covers the name as well.
        assertSame(Rows.find(list, 0, R.id.rlShopPhpItemLeft), Rows.find(list, 0, R.id.mTvProductName).getParent());
        // ¥, 19 and .90 read on one line, left to right.
        TextView whole = (TextView) Rows.find(list, 0, R.id.mTvPrice);
        TextView yuan = (TextView) Rows.find(list, 0, R.id.mTvRenMinBiTag);
        TextView cents = (TextView) Rows.find(list, 0, R.id.mTvPricePoint1);
        assertEquals(".90", cents.getText().toString());
        // Each view's top plus its baseline gives the y of its text baseline, so equal sums put
        // the three texts on one line.
        assertEquals(whole.getTop() + whole.getBaseline(), yuan.getTop() + yuan.getBaseline());
        assertEquals(whole.getTop() + whole.getBaseline(), cents.getTop() + cents.getBaseline());
        // Each right edge may not pass the next view's left edge, so the texts neither overlap nor
        // change order.
        assertTrue(yuan.getRight() <= whole.getLeft() && whole.getRight() <= cents.getLeft());
        Taps.tap(Rows.find(list, 0, R.id.rlShopPhpItemLeft));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // The goods_id 9 in the answer becomes the string extra "9".
        assertEquals("9", next.getStringExtra("product_Id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void goodsWithoutTagsShowNoneOfTheTagsTheirRowShowedBefore() throws Exception {
        server.answer(AppApi.SHOP_RELATED, "2", "{\"respcode\":\"000\",\"data\":{\"store\":{\"store_name\":\"喵喵小店\"},\"goodsnum\":\"4\"}}");
        // The same two tag lists are given to goods 9 and 10, while goods 11 and 12 carry none.
        String tags = "\"tag_one\":[\"包邮\"],\"tag_two\":[{\"name\":\"新品\"}]";
        server.answer(AppApi.SHOP_RELATED, "4", "{\"respcode\":\"000\",\"data\":[{\"goods_id\":9,\"goods_name\":\"冻干\"," + tags + "},"
                + "{\"goods_id\":10,\"goods_name\":\"猫粮\"," + tags + "},{\"goods_id\":11,\"goods_name\":\"猫砂\"},{\"goods_id\":12,\"goods_name\":\"猫窝\"}]}");
        ShopDetailsActivity act = Robolectric.buildActivity(ShopDetailsActivity.class, new Intent().putExtra("store_id", "8")).setup().get();
        waitFor(() -> act.findViewById(R.id.recyclerViewCommodityLsit) != null && ((RecyclerView) act.findViewById(R.id.recyclerViewCommodityLsit)).getAdapter() != null);
        RecyclerView list = act.findViewById(R.id.recyclerViewCommodityLsit);
        // A finger scrolling to its end makes the list ask for more pages (the same goods again), until it has a dozen rows.
        waitFor(() -> {
            // Each pass scrolls down by one list height while the adapter holds at most 12 items.
            // The loop stops only once the count passes 12, no call is out and no updates are
            // pending.
            if (list.getAdapter().getItemCount() <= 12) list.scrollBy(0, list.getHeight());
            return list.getAdapter().getItemCount() > 12 && answered() && !list.hasPendingAdapterUpdates();
        });
        // Every second row holds the goods without tags; scrolled back to, it takes rows that showed the tagged goods.
        for (int row = 11; row > 0; row -= 2) {
            for (int tag : new int[]{R.id.rvTagOneGuessLikeProduct1, R.id.rvTagTwoGuessLikeProduct1, R.id.rvTagOneGuessLikeProduct2, R.id.rvTagTwoGuessLikeProduct2}) {
                // A child count of 0 requires a recycled row to show none of the 包邮 or 新品 tags of
                // the goods it showed before.
                assertEquals("row " + row, 0, ((RecyclerView) Rows.find(list, row, tag)).getChildCount());
            }
        }
    }

    @Test
    public void storeWithoutGoodsShowsTheEmptyState() throws Exception {
        // The store answer has no goodsnum, and the goods request is refused with "411".
        server.answer(AppApi.SHOP_RELATED, "2", "{\"respcode\":\"000\",\"data\":{\"store\":{\"store_name\":\"空店\"}}}");
        server.answer(AppApi.SHOP_RELATED, "4", "{\"respcode\":\"411\"}");
        ShopDetailsActivity act = Robolectric.buildActivity(ShopDetailsActivity.class, new Intent().putExtra("store_id", "8")).setup().get();
        // The grid going GONE is the wait condition, after which the empty block must be VISIBLE.
        waitFor(() -> act.findViewById(R.id.recyclerViewCommodityLsit) != null && act.findViewById(R.id.recyclerViewCommodityLsit).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_collect_empty_state).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.recyclerViewCommodityLsit).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void moreCouponsListTheShopsCouponsOnTheirOwnGroundAndOneLeadsToItsGoods() throws Exception {
        // The token is stored before the screen opens.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // Three copies of coupon 31 make up the store's coupon list, matching store_coupon_num
        // "3".
        String coupon = "{\"cid\":\"31\",\"money\":\"10\",\"display_status\":\"1\"}";
        server.answer(AppApi.SHOP_RELATED, "2", "{\"respcode\":\"000\",\"data\":{\"store\":{\"store_name\":\"猫店\"},\"store_coupon_num\":\"3\","
                + "\"store_coupon\":[" + coupon + "," + coupon + "," + coupon + "]}}");
        // This answer fills the popup with coupon 31, tied to store 3.
        server.answer(AppApi.PERSONAL_VOUCHER_RELATED, "4", "{\"respcode\":\"000\",\"data\":[{\"cid\":\"31\",\"store_id\":\"3\","
                + "\"create_type\":\"1\",\"money\":\"10\",\"title\":\"店铺券\",\"display_status\":\"2\"}]}");
        ShopDetailsActivity act = Robolectric.buildActivity(ShopDetailsActivity.class, new Intent().putExtra("store_id", "3")).setup().get();
        View more = act.findViewById(R.id.llHeadShopDetailsCouponMore);
        // The more entry gets its listener only once the store answer is handled, so the test
        // waits for it.
        waitFor(more::hasOnClickListeners);
        assertTrue(Rows.onScreen(more));
        Rows.tap(more);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The store id "3" goes out as the voucher request's resource_id.
        assertEquals("3", server.last(AppApi.PERSONAL_VOUCHER_RELATED).get("resource_id"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView coupons = popup.getContentView().findViewById(R.id.rv_shop_details_coupon);
        assertEquals("10", ((TextView) Rows.find(coupons, 0, R.id.tv_shop_details_popup_coupon_money)).getText().toString());
        // The popup content must draw an opaque background of its own.
        assertTrue(Looks.opaque(popup.getContentView()));
        // Tapping the first coupon's used button must open ShopSearchActivity with coupon_id "31"
        // and store_id "3".
        Rows.tap(Rows.find(coupons, 0, R.id.tv_shop_details_popup_coupon_used));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ShopSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("coupon_id"));
        assertEquals("3", next.getStringExtra("store_id"));
    }

    @Test
    public void storeWithoutRatingsShowsNoGrades() throws Exception {
        // All three credits are "0.00", the case in which no grade may show.
        server.answer(AppApi.SHOP_RELATED, "2", "{\"respcode\":\"000\",\"data\":{\"store\":{\"store_name\":\"新店\",\"store_desccredit\":\"0.00\","
                + "\"store_servicecredit\":\"0.00\",\"store_deliverycredit\":\"0.00\"},\"goodsnum\":\"2\"}}");
        server.answer(AppApi.SHOP_RELATED, "4", "{\"respcode\":\"000\",\"data\":[{\"goods_id\":9,\"goods_name\":\"冻干\"},{\"goods_id\":10,\"goods_name\":\"猫粮\"}]}");
        ShopDetailsActivity act = Robolectric.buildActivity(ShopDetailsActivity.class, new Intent().putExtra("store_id", "8")).setup().get();
        // The title turning to 新店 marks the store answer as handled.
        waitFor(() -> "新店".equals(((TextView) act.findViewById(R.id.tvShopDetailsTitle)).getText().toString()));
        assertFalse(act.findViewById(R.id.mTvStoreGrade).isShown());
        assertFalse(act.findViewById(R.id.mTvDescribeGrade).isShown());
    }
}
