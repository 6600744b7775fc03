/*
 * Opens BuyerOrderAct on tab 1 with a stored token and a canned list holding one unpaid order. It
 * then taps the order's pay button and expects PayOrderActivity with the order's sn. The tap
 * happens inside the waitFor poll, at the moment the store name and a visible pay button first
 * appear.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class BuyerOrderActTest extends AppTestBase {

    @Test
    public void unpaidTabListsOrdersAndPaysOne() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // The "1" argument keeps this answer apart from other BUYER_ORDER_RELATED answers. pay_btn
        // 1 is what the visible pay button stands on.
        server.answer(AppApi.BUYER_ORDER_RELATED, "1", "{\"respcode\":\"000\",\"data\":[{\"order_id\":9,\"order_sn\":\"SN9\","
                + "\"total_amount\":\"99.00\",\"total_goods_num\":\"1\",\"store_info\":{\"store_name\":\"猫店\"},"
                + "\"btn_info\":{\"pay_btn\":1},\"order_goods\":[{\"goods_id\":12,\"goods_name\":\"猫爬架\",\"goods_num\":\"1\"}]}]}");
        BuyerOrderAct act = Robolectric.buildActivity(BuyerOrderAct.class, new Intent().putExtra("currentIndex", 1)).setup().get();
        // A one-element array lets the lambda record the store name. A non-null value also marks
        // the tap as done, so pay is tapped only once.
        String[] storeName = {null};
        waitFor(() -> {
            TextView name = act.findViewById(R.id.tv_store_name_store_item_buyer_order);
            View pay = act.findViewById(R.id.tv_payment_store_item_buyer_order);
            if (storeName[0] == null && name != null && pay != null && pay.getVisibility() == View.VISIBLE) {
                storeName[0] = name.getText().toString();
                Rows.tap(pay);
            }
            return storeName[0] != null;
        });
        assertEquals("猫店", storeName[0]);
        // currentIndex 1 opens the pager at page 1, and some request is expected to carry
        // order_type "nopay".
        assertEquals(1, ((ViewPager) act.findViewById(R.id.view_pager_buyer_order_act)).getCurrentItem());
        assertTrue(server.requests().stream().anyMatch(r -> "nopay".equals(r.get("order_type"))));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), next.getComponent().getClassName());
        // The order_sn "SN9", not the numeric order_id 9, goes out as the "orderId" extra.
        assertEquals("SN9", next.getStringExtra("orderId"));
    }
}
