package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class BuyerOrderDetailsActTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void unpaidOrderDetailOffersPayment() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.BUYER_ORDER_RELATED, "2", "{\"respcode\":\"000\",\"data\":{\"order_id\":9,\"order_sn\":\"SN9\",\"prom_type\":0,"
                + "\"pay_status\":0,\"total_amount\":\"99.00\",\"order_status_desc\":{\"order_desc\":\"等待付款\"},"
                + "\"store_info\":{\"store_name\":\"猫店\"},\"btn_info\":{\"pay_btn\":1},"
                + "\"order_goods\":[{\"goods_id\":12,\"goods_name\":\"猫爬架\",\"goods_num\":\"1\"},"
                + "{\"goods_id\":13,\"goods_name\":\"猫砂\",\"goods_num\":\"2\"}]}}");
        BuyerOrderDetailsAct act = Robolectric.buildActivity(BuyerOrderDetailsAct.class, new Intent().putExtra("orderId", 9)).setup().get();
        View pay = act.findViewById(R.id.tv_payment_bottom_bar_order_details_act);
        waitFor(() -> act.findViewById(R.id.tv_order_cancel_bottom_bar_order_details_act).getVisibility() == View.GONE);
        assertEquals("9", server.requests().stream().filter(r -> "2".equals(r.get("type"))).findFirst().get().get("order_id"));
        assertTrue(Rows.onScreen(pay));
        Taps.tap(pay);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SN9", next.getStringExtra("orderId"));
    }
}
