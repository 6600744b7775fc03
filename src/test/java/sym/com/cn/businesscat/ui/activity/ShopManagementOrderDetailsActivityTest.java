/*
 * Drives the order-detail screen through Robolectric against stubbed ORDER_RELATED replies. Each
 * test stubs a reply, starts the activity with order_id 55 and waits until the status title has
 * text. The shipped-order test then checks the buyer, address and order number, scrolls the page
 * and copies the waybill. The other tests use open to vary the status code and invoice title, then
 * check which sections are hidden.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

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

public class ShopManagementOrderDetailsActivityTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shippedOrderShowsBuyerAndCopiesTheWaybill() throws Exception {
        // The third element of order_status_desc is the text asserted as the title, and the first
        // ("3") is the status code that the other tests vary.
        server.answer(AppApi.ORDER_RELATED, "9", "{\"respcode\":\"000\",\"data\":{\"order_status_desc\":[\"3\",\"x\",\"已发货\"],"
                + "\"receive_name\":\"王五\",\"mobile\":\"13900000000\",\"area_info\":\"上海\",\"address\":\"2号\",\"shipping_name\":\"顺丰\","
                + "\"shipping_code\":\"SF100\",\"order_sn\":\"S88\",\"order_goods\":[{\"goods_name\":\"猫砂\",\"goods_num\":\"1\"},"
                + "{\"goods_name\":\"猫粮\",\"goods_num\":\"2\"},{\"goods_name\":\"猫抓板\",\"goods_num\":\"1\"},"
                + "{\"goods_name\":\"猫窝\",\"goods_num\":\"1\"},{\"goods_name\":\"逗猫棒\",\"goods_num\":\"3\"}]}}");
        ShopManagementOrderDetailsActivity act = Robolectric.buildActivity(ShopManagementOrderDetailsActivity.class,
                new Intent().putExtra("order_id", 55)).setup().get();
        TextView title = act.findViewById(R.id.tvOrderStatusTitle);
        // The title starts empty, so non-empty text shows the reply has been bound to the views.
        waitFor(() -> title.getText().length() > 0);
        // The integer extra 55 must reach the request as the string "55".
        assertEquals("55", server.last(AppApi.ORDER_RELATED).get("order_id"));
        assertEquals("已发货", title.getText().toString());
        assertEquals("王五", ((TextView) act.findViewById(R.id.tvShippingAddressRecipient)).getText().toString());
        // area_info and address are joined with one space, so "上海" and "2号" become "上海 2号".
        assertEquals("上海 2号", ((TextView) act.findViewById(R.id.tvShippingAddressAddress)).getText().toString());
        assertEquals("S88", ((TextView) act.findViewById(R.id.tvOrderStatusOrderNumber)).getText().toString());
        assertTrue(Rows.onScreen(title));
        View number = act.findViewById(R.id.tvOrderStatusOrderNumber);
        // Three getParent calls climb from the order-number text to the page's ScrollView, so
        // moving that text to another depth in the layout makes this cast fail.
        ScrollView page = (ScrollView) number.getParent().getParent().getParent();
        // Scrolling by the full content height goes past the end, and ScrollView clamps it to its
        // bottom.
        page.scrollTo(0, page.getChildAt(0).getHeight());
        assertTrue(Rows.onScreen(number));
        // The copy action puts shipping_code ("SF100") on the clipboard, not the order number, and
        // confirms with a toast.
        Taps.tap(act.findViewById(R.id.tvDeliveryMethodCopy));
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF100", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制快递单号", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Stubs a reply with the given status code and invoice title, taxpayer "T9" and no buyer note,
     * then returns once the title is bound.
     */
    private ShopManagementOrderDetailsActivity open(String status, String invoice) throws Exception {
        server.answer(AppApi.ORDER_RELATED, "9", "{\"respcode\":\"000\",\"data\":{\"order_status_desc\":[\"" + status + "\",\"x\",\"订单\"],"
                + "\"receive_name\":\"王五\",\"invoice_title\":\"" + invoice + "\",\"taxpayer\":\"T9\",\"order_sn\":\"S88\","
                + "\"order_goods\":[{\"goods_name\":\"猫砂\",\"goods_num\":\"1\"},{\"goods_name\":\"猫粮\",\"goods_num\":\"2\"}]}}");
        ShopManagementOrderDetailsActivity act = Robolectric.buildActivity(ShopManagementOrderDetailsActivity.class,
                new Intent().putExtra("order_id", 55)).setup().get();
        TextView title = act.findViewById(R.id.tvOrderStatusTitle);
        waitFor(() -> title.getText().length() > 0);
        return act;
    }

    @Test
    public void unpaidOrderShowsNeitherDeliveryNorInvoiceNorAnEmptyBuyerNote() throws Exception {
        // With status "1" the recipient still shows, but delivery copy, invoice and the absent
        // buyer note stay hidden, even though the reply carries an invoice title.
        ShopManagementOrderDetailsActivity act = open("1", "猫公司");
        assertTrue(act.findViewById(R.id.tvShippingAddressRecipient).isShown());
        assertFalse(act.findViewById(R.id.tvDeliveryMethodCopy).isShown());
        assertFalse(act.findViewById(R.id.tvOrderStatusInvoiceName).isShown());
        assertFalse(act.findViewById(R.id.tvMessage).isShown());
    }

    @Test
    public void personalInvoiceShowsNoTaxpayerNumber() throws Exception {
        // An invoice titled "个人" hides the taxpayer number even though the reply carries "T9".
        ShopManagementOrderDetailsActivity act = open("2", "个人");
        assertEquals("个人", ((TextView) act.findViewById(R.id.tvOrderStatusInvoiceName)).getText().toString());
        assertTrue(act.findViewById(R.id.tvOrderStatusInvoiceName).isShown());
        assertFalse(act.findViewById(R.id.tvOrderStatusInvoiceNumber).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachStepShowsItsIconAndLabelOnceMarkedUpToTheConfirmedStep() throws Exception {
        // With status "3", steps 1 and 2 show the selected icon, step 3 the animated one, and
        // steps 4 and 5 the unselected one. Steps 2 and 3 show their Max text and steps 4 and 5
        // their Mix text, each with the other variant hidden.
        ShopManagementOrderDetailsActivity act = open("3", "个人");
        for (int id : new int[]{R.id.tvOrderStatusTextMax2, R.id.tvOrderStatusTextMax3, R.id.tvOrderStatusTextMix4, R.id.tvOrderStatusTextMix5}) {
            assertTrue(Rows.onScreen(act.findViewById(id)));
        }
        for (int id : new int[]{R.id.tvOrderStatusTextMix2, R.id.tvOrderStatusTextMix3, R.id.tvOrderStatusTextMax4, R.id.tvOrderStatusTextMax5}) {
            assertFalse(act.findViewById(id).isShown());
        }
        for (int id : new int[]{R.id.ivOrderStatusImgSelect1, R.id.ivOrderStatusImgSelect2, R.id.ivOrderStatusGif3,
                R.id.ivOrderStatusImgUnSelect4, R.id.ivOrderStatusImgUnSelect5}) {
            assertTrue(Rows.onScreen(act.findViewById(id)));
        }
    }
}
