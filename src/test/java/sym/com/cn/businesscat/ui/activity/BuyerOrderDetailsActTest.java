/*
 * Drives BuyerOrderDetailsAct for order 9 with a stored token and canned answers. Their second
 * argument matches the request's type parameter, as the order request's "2" shows, and "15" is
 * used for the guessed goods. The tests cover the unpaid bottom bar and its pay button, the
 * payment-success dialog shown when the order sn is passed in, and taps on ordered and guessed
 * goods that open ProductDetailActivity. They also cover the vertical order of the header sections
 * and the placement of the title and the bottom buttons. The top helper reads a view's y in its
 * window, so views with different parents compare directly.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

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
        // With only pay_btn set, the cancel button ends up GONE, and that change marks the answer
        // as applied.
        waitFor(() -> act.findViewById(R.id.tv_order_cancel_bottom_bar_order_details_act).getVisibility() == View.GONE);
        // The int extra 9 goes out as the string "9" in the order_id of the first type "2"
        // request.
        assertEquals("9", server.requests().stream().filter(r -> "2".equals(r.get("type"))).findFirst().get().get("order_id"));
        assertTrue(Rows.onScreen(pay));
        Taps.tap(pay);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SN9", next.getStringExtra("orderId"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPaymentWithNoCouponToShareShowsTheAmountAndOnlyTheCloseButton() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // The order is paid (pay_status 1) and has no btn_info.
        server.answer(AppApi.BUYER_ORDER_RELATED, "2", "{\"respcode\":\"000\",\"data\":{\"order_id\":9,\"order_sn\":\"SN9\",\"prom_type\":0,"
                + "\"pay_status\":1,\"total_amount\":\"99.00\",\"order_status_desc\":{\"order_desc\":\"待发货\"},\"store_info\":{\"store_name\":\"猫店\"},"
                + "\"order_goods\":[{\"goods_id\":12,\"goods_name\":\"猫爬架\",\"goods_num\":\"1\"},{\"goods_id\":13,\"goods_name\":\"猫砂\",\"goods_num\":\"2\"}]}}");
        // The pay state has status "0" and amount 9900. The dialog below is expected to show this
        // split as "99" and ".0".
        server.answer(AppApi.GET_PAY_STATE, "1", "{\"respcode\":\"000\",\"data\":{\"status\":\"0\",\"amount\":9900}}");
        // Passing ORDER_SN_KEY is what brings up the payment-success dialog in this test.
        Intent paid = new Intent().putExtra("orderId", 9).putExtra(BuyerOrderDetailsAct.ORDER_SN_KEY, "SN9");
        Robolectric.buildActivity(BuyerOrderDetailsAct.class, paid).setup();
        Dialog[] shown = new Dialog[1];
        // The assignment inside the lambda keeps the matching dialog. Filtering on the amount view
        // picks it out among any other shown dialogs.
        waitFor(() -> (shown[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.tv_amount_start_pay_success_share_coupon) != null).findFirst().orElse(null)) != null);
        Dialog dialog = shown[0];
        TextView whole = dialog.findViewById(R.id.tv_amount_start_pay_success_share_coupon);
        TextView cents = dialog.findViewById(R.id.tv_amount_end_pay_success_share_coupon);
        assertEquals("99", whole.getText().toString());
        assertEquals(".0", cents.getText().toString());
        // With no coupon to share, the confirm button is hidden and only the close button shows.
        assertFalse(dialog.findViewById(R.id.tv_sure_pay_success_share_coupon).isShown());
        TextView close = dialog.findViewById(R.id.rl_bottom_without_share_pay_success_share_coupon);
        assertEquals("知道了", close.getText().toString());
        assertTrue(Rows.onScreen(close));
        // 99 and .0 read on one line.
        assertEquals(top(whole) + whole.getBaseline(), top(cents) + cents.getBaseline());
        // The whole part must end before the cents part starts, so the two do not overlap.
        assertTrue(whole.getRight() <= cents.getLeft());
        Rows.tap(close);
        // Tapping close dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    /**
     * Sets the token and answers a paid goods order (type "2") with two items. It also answers
     * three guessed goods (type "15"), only the first carrying a "新品" label. It then builds the
     * activity and leaves all waiting to the caller.
     */
    private BuyerOrderDetailsAct openPaidOrder() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.BUYER_ORDER_RELATED, "2", "{\"respcode\":\"000\",\"data\":{\"order_id\":9,\"order_sn\":\"SN9\",\"prom_type\":0,"
                + "\"pay_status\":1,\"total_amount\":\"99.00\",\"order_status_desc\":{\"order_desc\":\"待发货\"},\"store_info\":{\"store_name\":\"猫店\"},"
                + "\"order_goods\":[{\"goods_id\":12,\"goods_name\":\"猫爬架\",\"goods_num\":\"1\"},{\"goods_id\":13,\"goods_name\":\"猫砂\",\"goods_num\":\"2\"}]}}");
        server.answer(AppApi.BUYER_ORDER_RELATED, "15", "{\"respcode\":\"000\",\"data\":[{\"goods_id\":\"21\",\"goods_name\":\"猫窝\",\"type\":\"2\",\"extraprice\":\"19.90\",\"tag_two\":[{\"name\":\"新品\"}]},"
                + "{\"goods_id\":\"22\",\"goods_name\":\"猫碗\",\"type\":\"2\",\"extraprice\":\"9.90\"},{\"goods_id\":\"23\",\"goods_name\":\"猫梳\",\"type\":\"2\",\"extraprice\":\"5\"}]}");
        return Robolectric.buildActivity(BuyerOrderDetailsAct.class, new Intent().putExtra("orderId", 9)).setup().get();
    }

    @Test
    public void tappingAnOrderedGoodsNameOpensTheGoods() throws Exception {
        BuyerOrderDetailsAct act = openPaidOrder();
        RecyclerView goods = act.findViewById(R.id.rv_commodity_order_details_header);
        // Position 1 of the ordered-goods list is the second item, goods 13.
        waitFor(() -> Rows.find(goods, 1, R.id.tv_title_commodity_rv_buyer_order) != null);
        Rows.tap(Rows.find(goods, 1, R.id.tv_title_commodity_rv_buyer_order));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // goods_id 13 goes out as the string extra "product_Id".
        assertEquals("13", next.getStringExtra("product_Id"));
    }

    @Test
    public void guessedGoodsStandTwoARowWithTheirPriceOnOneLineAndANameOpensItsGoods() throws Exception {
        BuyerOrderDetailsAct act = openPaidOrder();
        RecyclerView list = act.findViewById(R.id.rv_order_details_act);
        // The order and the guessed goods are asked for together; the rows are read once both answers are in.
        waitFor(() -> answered() && Rows.find(list, 2, R.id.tv1_title_guess_like_commodity) != null);
        // The three guessed goods fill two per row: row 1 holds 21 and 22, and row 2 holds 23
        // alone.
        View first = Rows.find(list, 1, R.id.container1_item_guess_like_commodity);
        View second = Rows.find(list, 1, R.id.container2_item_guess_like_commodity);
        // The same top and no overlap mean the two cells sit side by side.
        assertEquals(top(first), top(second));
        assertTrue(first.getRight() <= second.getLeft());
        // ¥, 19 and .90 read on one line.
        TextView whole = (TextView) Rows.find(list, 1, R.id.tv1_price_start_guess_like_commodity);
        TextView cents = (TextView) Rows.find(list, 1, R.id.tv1_price_end_guess_like_commodity);
        // 19.90 is split into a whole part and ".90". Only the cents text is compared, while the
        // whole part is checked by baseline and position.
        assertEquals(".90", cents.getText().toString());
        assertEquals(top(whole) + whole.getBaseline(), top(cents) + cents.getBaseline());
        assertTrue(whole.getRight() <= cents.getLeft());
        // The labels show under the goods that has some, and not under the one with none.
        assertTrue(Rows.find(list, 1, R.id.rv1_flow_label_guess_like_commodity).isShown());
        assertFalse(Rows.find(list, 1, R.id.rv2_flow_label_guess_like_commodity).isShown());
        // The odd third product stands alone: the empty second cell and its views do not show.
        assertFalse(Rows.find(list, 2, R.id.tv2_title_guess_like_commodity).isShown());
        // The second cell's title in row 1 belongs to goods 22, the expected id.
        Rows.tap(Rows.find(list, 1, R.id.tv2_title_guess_like_commodity));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("22", next.getStringExtra("product_Id"));
    }

    /**
     * getLocationInWindow fills the array with x then y, so index 1 is the view's y in its window.
     */
    private static int top(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGoodsOrderReadsStatusAddressGoodsTotalsWithNoCourseOrLinkButtons() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.BUYER_ORDER_RELATED, "2", "{\"respcode\":\"000\",\"data\":{\"order_id\":9,\"order_sn\":\"SN9\",\"prom_type\":0,"
                + "\"pay_status\":1,\"total_amount\":\"99.00\",\"order_status_desc\":{\"order_desc\":\"待发货\"},\"store_info\":{\"store_name\":\"猫店\"},"
                + "\"receive_name\":\"张三\",\"mobile\":\"13800000000\",\"area_info\":\"上海\",\"address\":\"1号\","
                + "\"order_goods\":[{\"goods_id\":12,\"goods_name\":\"猫爬架\",\"goods_num\":\"1\"},{\"goods_id\":13,\"goods_name\":\"猫砂\",\"goods_num\":\"2\"}]}}");
        BuyerOrderDetailsAct act = Robolectric.buildActivity(BuyerOrderDetailsAct.class, new Intent().putExtra("orderId", 9)).setup().get();
        TextView status = act.findViewById(R.id.tv_order_status_title_order_details_header);
        waitFor(() -> "待发货".contentEquals(status.getText()));
        View address = act.findViewById(R.id.tv_address_description_order_details_header);
        assertTrue(Rows.onScreen(status));
        assertTrue(Rows.onScreen(address));
        // The header runs status, address, ordered goods, real payment, then the guessed-goods
        // title, each one strictly lower than the one before.
        assertTrue(top(status) < top(address));
        assertTrue(top(address) < top(act.findViewById(R.id.rv_commodity_order_details_header)));
        assertTrue(top(act.findViewById(R.id.rv_commodity_order_details_header)) < top(act.findViewById(R.id.tv_real_payment_order_details_header)));
        assertTrue(top(act.findViewById(R.id.tv_real_payment_order_details_header)) < top(act.findViewById(R.id.tv_title_guess_like_order_details_header)));
        // For this goods order (prom_type 0), none of the course or virtual-goods buttons show.
        for (int id : new int[]{R.id.tv_see_course_course_order_status_header, R.id.tv_instant_play_course_order_status_header,
                R.id.tv_use_introduce_virtual_order_details_header, R.id.tv_copy_link_code_virtual_order_details_header,
                R.id.tv_extract_file_virtual_order_details_header}) {
            assertFalse(act.findViewById(id).isShown());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTitleStaysOnTopAndTheOrderButtonsSitSideBySideAtTheFoot() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.BUYER_ORDER_RELATED, "2", "{\"respcode\":\"000\",\"data\":{\"order_id\":9,\"order_sn\":\"SN9\",\"prom_type\":0,"
                + "\"pay_status\":0,\"total_amount\":\"99.00\",\"order_status_desc\":{\"order_desc\":\"等待付款\"},"
                + "\"store_info\":{\"store_name\":\"猫店\"},\"btn_info\":{\"pay_btn\":1,\"cancel_btn\":1},"
                + "\"order_goods\":[{\"goods_id\":12,\"goods_name\":\"猫爬架\",\"goods_num\":\"1\"},"
                + "{\"goods_id\":13,\"goods_name\":\"猫砂\",\"goods_num\":\"2\"}]}}");
        BuyerOrderDetailsAct act = Robolectric.buildActivity(BuyerOrderDetailsAct.class, new Intent().putExtra("orderId", 9)).setup().get();
        View pay = act.findViewById(R.id.tv_payment_bottom_bar_order_details_act);
        // The order list turning VISIBLE marks the loaded state.
        waitFor(() -> act.findViewById(R.id.rv_order_details_act).getVisibility() == View.VISIBLE);
        TextView title = act.findViewById(R.id.tv_title_order_details_act);
        assertEquals("订单详情", title.getText().toString());
        assertTrue(Rows.onScreen(title));
        assertTrue(Rows.onScreen(act.findViewById(R.id.iv_back_order_details_act)));
        assertTrue(top(title) < top(act.findViewById(R.id.rv_order_details_act)));
        // Once the order has loaded, the reload view stays hidden.
        assertFalse(act.findViewById(R.id.tv_reload_network_error).isShown());
        View consult = act.findViewById(R.id.tv_consultation_bottom_bar_order_details_act);
        // Consult, cancel and pay are each on screen and share consult's top, so they sit in one
        // row.
        for (View button : new View[]{consult, act.findViewById(R.id.tv_order_cancel_bottom_bar_order_details_act), pay}) {
            assertTrue(Rows.onScreen(button));
            assertEquals(top(consult), top(button));
        }
        // The row's bottom must lie within two button heights of the window's bottom, so it sits
        // at the foot. For example, a 50 px button needs its bottom past the decor height minus
        // 100.
        assertTrue(top(consult) + consult.getHeight() > act.getWindow().getDecorView().getHeight() - 2 * consult.getHeight());
    }
}
