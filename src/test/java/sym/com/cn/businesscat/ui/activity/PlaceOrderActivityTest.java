/*
 * Drives the order confirmation screen opened for a buy-now purchase. Every open overload ends in
 * one builder. It stores a token and primes the type 11 reply with the given address status,
 * coupon block and any extra stores. It then launches with goods 12 and waits for the total. Tests
 * tap through the address row, the coupon popup and its instructions, the invoice dialog and the
 * commit button. Each primes the type 12 or 13 reply just before the step that needs it. They then
 * read back the m002 requests and the PayOrderActivity or ShippingAddressActivity intent that was
 * started.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.Looks;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.bean.PlaceOrderIntoDataBean;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class PlaceOrderActivityTest extends AppTestBase {

    /**
     * The default case: an address present (status 1) and no coupons.
     */
    private PlaceOrderActivity open() throws InterruptedException {
        return open(1);
    }

    private PlaceOrderActivity open(int status) throws InterruptedException {
        return open(status, "{\"coupon_num\":\"0\"}");
    }

    private PlaceOrderActivity open(int status, String coupons) throws InterruptedException {
        return open(status, coupons, "");
    }

    /**
     * moreStores is spliced straight into the store_list array after store 3, so a non-empty value
     * must begin with a comma. An empty string leaves one store with goods 12 and 13.
     */
    private PlaceOrderActivity open(int status, String coupons, String moreStores) throws InterruptedException {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer("m002", "11", "{\"respcode\":\"000\",\"data\":{\"coupon_info\":" + coupons + ","
                + "\"address_info\":{\"status\":" + status + ",\"is_default\":1,\"address_id\":7,\"receive_name\":\"张三\",\"phone\":\"13800000000\","
                + "\"area_info\":\"上海 浦东\",\"address_part\":\"1号\"},\"goods_info\":{\"total_goods_price\":99.0,"
                + "\"total_shipping_price\":0.0,\"total_price\":99.0,\"store_list\":[{\"store_id\":3,\"store_name\":\"猫店\","
                + "\"cartList\":[{\"goods_id\":12,\"goods_name\":\"猫爬架\",\"goods_price\":\"99.00\",\"goods_num\":\"1\"},"
                + "{\"goods_id\":13,\"goods_name\":\"猫砂\",\"goods_price\":\"9.00\",\"goods_num\":\"1\"}]}" + moreStores + "]}}}");
        PlaceOrderIntoDataBean data = new PlaceOrderIntoDataBean();
        data.setGoodsId(12);
        data.setGoodsNum(1);
        // buy_now and goods 12 are echoed on the first m002 request as action and goods_id.
        Intent intent = new Intent().putExtra("intoScene", "buy_now").putExtra("intoData", data);
        PlaceOrderActivity act = Robolectric.buildActivity(PlaceOrderActivity.class, intent).setup().get();
        // 99.0 is the reply's total_price. Waiting on it means the order reply has been bound
        // before any test reads the list.
        waitFor(() -> "99.0".equals(text(act, R.id.mTvTotalPrice)));
        return act;
    }

    private static String text(PlaceOrderActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void orderShowsAndCommitOpensPayment() throws Exception {
        PlaceOrderActivity act = open();
        assertEquals("99.0", text(act, R.id.mTvTotalPrice));
        assertTrue(Rows.onScreen(act.findViewById(R.id.mRecyclerOrder)));
        assertTrue(Rows.onScreen(act.findViewById(R.id.mTvCommitOrder)));
        assertEquals("buy_now", server.last("m002").get("action"));
        assertEquals("12", server.last("m002").get("goods_id"));
        // The commit answer is primed only after the load has finished. Its data 8001 becomes the
        // orderId handed to PayOrderActivity.
        server.answer("m002", "13", "{\"respcode\":\"000\",\"resmsg\":\"ok\",\"data\":\"8001\"}");
        Taps.tap(act.findViewById(R.id.mTvCommitOrder));
        // The screen finishing itself is the sign that the commit reply was handled.
        waitFor(() -> act.isFinishing());
        assertEquals("13", server.last("m002").get("type"));
        // address_id 7 comes from address_info in the load reply.
        assertEquals("7", server.last("m002").get("address_id"));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8001", next.getStringExtra("orderId"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCommitButtonStaysAtTheFootBelowTheGoods() throws Exception {
        // A second store with two more goods lengthens the list. The commit button must still be
        // on screen, pinned at the foot rather than pushed down with the goods.
        PlaceOrderActivity act = open(1, "{\"coupon_num\":\"0\"}", ",{\"store_id\":4,\"store_name\":\"狗店\",\"cartList\":["
                + "{\"goods_id\":14,\"goods_name\":\"狗绳\",\"goods_price\":\"19.00\",\"goods_num\":\"1\"},"
                + "{\"goods_id\":15,\"goods_name\":\"狗粮\",\"goods_price\":\"59.00\",\"goods_num\":\"2\"}]}");
        TextView commit = act.findViewById(R.id.mTvCommitOrder);
        assertTrue(Rows.onScreen(commit));
        assertEquals("提交订单", commit.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void addressRowHoldsTheAddressAndOpensTheAddressList() throws Exception {
        PlaceOrderActivity act = open();
        View address = act.findViewById(R.id.mRelaHaveAddress);
        // The area text must be a direct child of the address row, so a tap on it reaches the
        // row's click target.
        assertSame(address, act.findViewById(R.id.mTvArea).getParent());
        assertTrue(Rows.onScreen(address));
        Taps.tap(address);
        assertEquals(ShippingAddressActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void couponRowOpensTheCouponsWhoseInstructionsCloseOnATapAboveThem() throws Exception {
        // coupon_use_desc splits its lines on @#. The instructions popup must show 满100可用 and 每单一张
        // on two lines.
        PlaceOrderActivity act = open(1, "{\"coupon_num\":\"1\",\"coupon_use_desc\":\"满100可用@#每单一张\",\"coupon_unable_list\":[],\"coupon_able_list\":[[{\"selected\":\"0\","
                + "\"store_id\":3,\"coupon_list_id\":5,\"coupon\":{\"money\":\"10\"}}]]}");
        RecyclerView list = act.findViewById(R.id.mRecyclerOrder);
        // The coupon and invoice rows live in the last adapter item of the order list, and each
        // text must sit directly inside its row.
        View coupons = Rows.find(list, list.getAdapter().getItemCount() - 1, R.id.mRelaPreferential);
        assertSame(coupons, Rows.find(list, list.getAdapter().getItemCount() - 1, R.id.mTvCanUsedCoupon).getParent());
        assertSame(Rows.find(list, list.getAdapter().getItemCount() - 1, R.id.mRelaInvoice), Rows.find(list, list.getAdapter().getItemCount() - 1, R.id.mTvInvoiceValue).getParent());
        Taps.tap(coupons);
        // The instructions link lives in the coupon popup. Tapping it opens a second popup, which
        // becomes the latest one.
        Taps.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_instructions_for_use));
        PopupWindow instructions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("满100可用\n每单一张", ((TextView) instructions.getContentView().findViewById(R.id.tv_coupon_instructions_describe)).getText().toString());
        View above = instructions.getContentView().findViewById(R.id.ll_coupon_instruction_for_use);
        assertTrue(Rows.onScreen(above));
        // A tap on the area above the instructions must close that popup.
        Taps.tap(above);
        assertFalse(instructions.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void couponPopupShowsEachCouponWholeOnItsOwnGroundAndSendsThePickedOne() throws Exception {
        // Two coupons for store 3, with create_type 1 and 0, so both label variants are laid out.
        // Each of the five texts in each row must fit on one line.
        PlaceOrderActivity act = open(1, "{\"coupon_num\":\"2\",\"coupon_use_desc\":\"满100可用\",\"coupon_unable_list\":[],\"coupon_able_list\":[["
                + "{\"selected\":\"0\",\"store_id\":3,\"coupon_list_id\":5,\"coupon\":{\"money\":\"10\",\"coupon_desc\":\"满30可用\",\"name\":\"猫店新人券\","
                + "\"create_type\":1,\"use_start_time\":\"2024.05.01\",\"use_end_time\":\"2024.06.01\"}},"
                + "{\"selected\":\"0\",\"store_id\":3,\"coupon_list_id\":6,\"coupon\":{\"money\":\"20\",\"coupon_desc\":\"满90可用\",\"name\":\"猫店满减券\","
                + "\"create_type\":0,\"use_start_time\":\"2024.05.01\",\"use_end_time\":\"2024.06.01\"}}]]}");
        RecyclerView list = act.findViewById(R.id.mRecyclerOrder);
        int last = list.getAdapter().getItemCount() - 1;
        Taps.tap(Rows.find(list, last, R.id.mRelaPreferential));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The coupon list is nested: item 1 of the popup's outer list holds the inner list of
        // coupons.
        RecyclerView coupons = (RecyclerView) Rows.find(popup.getContentView().findViewById(R.id.rv_confirm_order_coupon), 1, R.id.rv_confirm_order_coupon_popup);
        for (int row = 0; row < 2; row++) {
            for (int id : new int[]{R.id.tv_shop_details_popup_coupon_money, R.id.tv_shop_details_popup_coupon_detail, R.id.tv_shop_details_popup_coupon_label,
                    R.id.tv_shop_details_popup_coupon_title, R.id.tv_shop_details_popup_coupon_time}) {
                TextView words = (TextView) Rows.find(coupons, row, id);
                assertEquals(words.getText().toString(), 1, words.getLineCount());
            }
        }
        // The popup content must be fully opaque so the order behind it does not show through.
        assertTrue(Looks.opaque(popup.getContentView()));
        // Selects the second coupon, coupon_list_id 6, then confirms, which must close the popup.
        Taps.tap(Rows.find(coupons, 1, R.id.iv_shop_details_popup_coupon_select));
        Taps.tap(popup.getContentView().findViewById(R.id.tv_confirm_order_coupon_look_my_coupon));
        assertFalse(popup.isShowing());
        // Confirming reloads the order with refresh true, and coupon_data maps store 3 to coupon
        // 6. Afterwards the used-coupon text shows -¥20, that coupon's money.
        waitFor(() -> "true".equals(server.last("m002").get("refresh")));
        assertEquals("{\"3\":\"6\"}", server.last("m002").get("coupon_data"));
        waitFor(() -> "-¥20".equals(((TextView) Rows.find(list, last, R.id.mTvUsedCoupon)).getText().toString()));
        assertTrue(Rows.find(list, last, R.id.mTvUsedCoupon).isShown());
    }

    /** An invoice asked for and then turned down is not sent with the order. */
    @Test
    public void anInvoiceTurnedDownIsNotSentWithTheOrder() throws Exception {
        PlaceOrderActivity act = open();
        RecyclerView list = act.findViewById(R.id.mRecyclerOrder);
        int last = list.getAdapter().getItemCount() - 1;
        // The type 12 answer saves the invoice and is primed before the dialog is filled in.
        server.answer("m002", "12", "{\"respcode\":\"000\",\"data\":{\"invoice_id\":3}}");
        Taps.tap(Rows.find(list, last, R.id.mRelaInvoice));
        Dialog invoice = ShadowDialog.getLatestDialog();
        ((TextView) invoice.findViewById(R.id.mEditCompanyName)).setText("猫咪公司");
        ((TextView) invoice.findViewById(R.id.mEditTaxNumber)).setText("91310000");
        // An invoice is first requested with a company name and tax number. The dialog is then
        // reopened and the invoice refused, which must replace the row text with 不开发票.
        Taps.tap(invoice.findViewById(R.id.mTvNeedInvoice));
        waitFor(() -> !invoice.isShowing());
        Taps.tap(Rows.find(list, last, R.id.mRelaInvoice));
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.mTvNoNeedInvoice));
        assertEquals("不开发票", ((TextView) Rows.find(list, last, R.id.mTvInvoiceValue)).getText().toString());
        server.answer("m002", "13", "{\"respcode\":\"000\",\"resmsg\":\"ok\",\"data\":\"8001\"}");
        Taps.tap(act.findViewById(R.id.mTvCommitOrder));
        waitFor(() -> act.isFinishing());
        assertEquals("13", server.last("m002").get("type"));
        // The order must carry the refused title and no taxpayer key at all.
        assertEquals("不开发票", server.last("m002").get("invoice_title"));
        assertNull(server.last("m002").get("taxpayer"));
    }

    @Test
    public void refusedOrderShowsTheServerMessage() throws Exception {
        PlaceOrderActivity act = open();
        // A respcode other than 000 keeps the user on the screen. The reply's resmsg is shown as a
        // toast and no activity starts.
        server.answer("m002", "13", "{\"respcode\":\"201\",\"resmsg\":\"库存不足\"}");
        Taps.tap(act.findViewById(R.id.mTvCommitOrder));
        waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void noAddressAsksToAddOne() throws Exception {
        // Address status 0 makes the screen prompt at once on load. The prompt must close on its
        // add button and open the address list.
        PlaceOrderActivity act = open(0);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        Rows.tap(prompt.findViewById(R.id.mTvGotoAdd));
        assertFalse(prompt.isShowing());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ShippingAddressActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("place_order_activity", next.getStringExtra("intoEntry"));
    }

    @Test
    public void goodsOutsideTheDeliveryAreaAreMarkedAndOrdinaryGoodsAskNoReceivingAccount() throws Exception {
        PlaceOrderActivity act = open();
        // respcode 208 puts the out-of-range goods ids in data; only goods 13 is listed.
        server.answer("m002", "13", "{\"respcode\":\"208\",\"resmsg\":\"超出配送范围\",\"data\":[\"13\"]}");
        Taps.tap(act.findViewById(R.id.mTvCommitOrder));
        waitFor(() -> "超出配送范围".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView list = act.findViewById(R.id.mRecyclerOrder);
        int rows = list.getAdapter().getItemCount();
        View sand = null, tree = null, account = null;
        // Rows are matched by title, so the check holds wherever each goods lands in the list. The
        // receiving-account view is taken from whichever row has one.
        for (int i = 0; i < rows; i++) {
            View title = Rows.find(list, i, R.id.mTvTitle);
            if (title != null && "猫砂".equals(((TextView) title).getText().toString())) sand = Rows.find(list, i, R.id.mRelaOutAddress);
            if (title != null && "猫爬架".equals(((TextView) title).getText().toString())) tree = Rows.find(list, i, R.id.mRelaOutAddress);
            if (Rows.find(list, i, R.id.mTvReceivingAccountNumber) != null) account = Rows.find(list, i, R.id.mTvReceivingAccountNumber);
        }
        // Only the listed goods shows the out-of-area mark, with a real height, and the other
        // goods stays unmarked. The receiving-account field stays hidden for ordinary goods.
        assertTrue(sand.isShown() && sand.getHeight() > 0);
        assertFalse(tree.isShown());
        assertFalse(account.isShown());
    }

    @Test
    public void aNoteTypedForOneStoreShowsUnderNoOtherStore() throws Exception {
        StringBuilder stores = new StringBuilder();
        // Adds six stores, 4 to 9, each with three goods. Goods ids are the store id times ten
        // plus their index, so store 4 holds 40, 41 and 42. This makes the list long enough that
        // RecyclerView reuses item views.
        for (int i = 4; i < 10; i++) {
            stores.append(",{\"store_id\":").append(i).append(",\"store_name\":\"店").append(i).append("\",\"cartList\":[");
            for (int g = 0; g < 3; g++) stores.append(g == 0 ? "" : ",").append("{\"goods_id\":").append(i * 10 + g).append(",\"goods_name\":\"货").append(i * 10 + g).append("\",\"goods_price\":\"1.00\",\"goods_num\":\"1\"}");
            stores.append("]}");
        }
        PlaceOrderActivity act = open(1, "{\"coupon_num\":\"0\"}", stores.toString());
        RecyclerView list = act.findViewById(R.id.mRecyclerOrder);
        int rows = list.getAdapter().getItemCount();
        int first = -1;
        // first stops at the first item that has a note field.
        for (int i = 0; i < rows && first < 0; i++) {
            if (Rows.find(list, i, R.id.mEditProductNote) != null) first = i;
        }
        ((EditText) Rows.find(list, first, R.id.mEditProductNote)).setText("请包好");
        // Every later note field must be empty. Text there would mean the note typed for one store
        // showed up under another store's row.
        for (int i = first + 1; i < rows; i++) {
            View note = Rows.find(list, i, R.id.mEditProductNote);
            if (note != null) assertEquals("", ((EditText) note).getText().toString());
        }
        assertEquals("请包好", ((EditText) Rows.find(list, first, R.id.mEditProductNote)).getText().toString());
    }
}
