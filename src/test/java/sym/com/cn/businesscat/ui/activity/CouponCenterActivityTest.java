/*
 * Exercises the coupon centre against canned COUPON_CENTER answers told apart by the request's
 * type field: "2" loads the coupon list and "1" claims a coupon. One test claims a coupon and
 * checks that its row switches to a 去使用 button. The other switches to the cheap-coupon tab, opens
 * a product from its goods, and opens a store from a store coupon's terms. Each test stores a
 * token before building the activity.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class CouponCenterActivityTest extends AppTestBase {

    @Test
    public void claimingACouponTurnsItsButtonToUse() throws Exception {
        // The token goes in before the activity exists, so the very first list request can already
        // carry it.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.COUPON_CENTER, "2", "{\"respcode\":\"000\",\"data\":[{\"cid\":66,\"money\":\"5\",\"content\":\"满50可用\","
                + "\"create_type\":\"0\",\"status\":\"1\",\"isset\":\"0\"}]}");
        server.answer(AppApi.COUPON_CENTER, "1", "{\"respcode\":\"000\"}");
        CouponCenterActivity act = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view_coupon_center);
        // The list fills asynchronously, so the test waits for row 1's money view to appear before
        // reading it.
        waitFor(() -> Rows.find(list, 1, R.id.tv_coupon_center_recommend_money) != null);
        assertEquals("5", ((TextView) Rows.find(list, 1, R.id.tv_coupon_center_recommend_money)).getText().toString());
        Taps.tap(Rows.find(list, 1, R.id.tv_coupon_center_recommend_get_it_right_now));
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The claim request is the one with type "1"; it must carry the tapped coupon's numeric
        // cid 66 as the string "66".
        assertEquals("66", server.requests().stream().filter(r -> "1".equals(r.get("type"))).findFirst().get().get("cid"));
        // After the 领取成功 toast, the same row must show its use button, visible and reading 去使用.
        TextView use = (TextView) Rows.find(list, 1, R.id.tv_coupon_center_recommend_botton);
        assertEquals(View.VISIBLE, use.getVisibility());
        assertEquals("去使用", use.getText().toString());
    }

    @Test
    public void theCheapCouponTabShowsItsGoodsAndAStoreCouponsTermsOpenTheStore() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // One answer for every section of the page (the stand-in tells them apart by type alone): two claimed coupons, each
        // for a product, the first a store's.
        server.answer(AppApi.COUPON_CENTER, "2", "{\"respcode\":\"000\",\"data\":[{\"cid\":66,\"money\":\"5\",\"content\":\"满50可用\","
                + "\"create_type\":\"1\",\"store_id\":\"3\",\"goods_id\":\"41\",\"status\":\"0\",\"isset\":\"0\"},{\"cid\":67,\"money\":\"8\","
                + "\"content\":\"满80可用\",\"create_type\":\"0\",\"goods_id\":\"42\",\"status\":\"0\",\"isset\":\"0\"}]}");
        CouponCenterActivity act = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view_coupon_center);
        // Waiting on the used view of row 1 ensures the list is bound before the tab is switched.
        waitFor(() -> Rows.find(list, 1, R.id.tv_coupon_center_recommend_used) != null);
        View cheap = act.findViewById(R.id.ll_coupon_center_cheap_coupon_refresh);
        // The cheap-coupon area starts hidden and only the tab tap reveals it, while the daily
        // must-grab list becomes hidden in its place.
        assertFalse(cheap.isShown());
        Taps.tap(act.findViewById(R.id.tv_coupon_center_cheap_coupon));
        assertTrue(cheap.isShown());
        assertFalse(act.findViewById(R.id.rv_coupon_center_must_grab_every_day).isShown());
        RecyclerView goods = act.findViewById(R.id.rv_coupon_center_cheap_coupon);
        // The goods list gets its adapter only once its data arrive, so the test waits for it
        // before tapping a row.
        waitFor(() -> goods.getAdapter() != null);
        Taps.tap(Rows.find(goods, 1, R.id.tv_cheap_coupon_receive_coupon));
        // The tapped goods row carries goods_id 42, the second coupon's, passed on as the string
        // extra product_Id.
        assertEquals("42", shadowOf(act).getNextStartedActivity().getStringExtra("product_Id"));

        // Row 1 holds the first coupon, the store's one, so its terms open ShopDetailsActivity
        // with that coupon's store_id of 3.
        Taps.tap(Rows.find(list, 1, R.id.tv_coupon_center_recommend_used));
        Intent store = shadowOf(act).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("3", store.getStringExtra("store_id"));
    }
}
