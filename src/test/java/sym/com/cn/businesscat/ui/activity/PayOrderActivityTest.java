/*
 * Drives the cashier screen against the shared server stub. The open helper stores a token, primes
 * the two replies the screen loads on start and launches it for order 8001. It then blocks until
 * the amount and both pay rows have rendered. Each test starts from that settled screen. One
 * checks the order request sent on load, then installs the WeChat package and taps pay to catch
 * the pay-code request. The others check the row names beside their icons, and that backing out
 * leads to the unpaid-orders list.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.server.ShopServerStub;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class PayOrderActivityTest extends AppTestBase {

    /**
     * Every test goes through here because the answers must be primed before setup() starts the
     * activity. The wait covers both replies. The amount 99.00 comes from the type 14 reply. The
     * two rows match the two pay methods flagged 1 in the type 17 reply.
     */
    private PayOrderActivity open() throws InterruptedException {
        // Stores a login token under the personal preferences before launch, as the other activity
        // tests here do.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer("m002", "14", "{\"respcode\":\"000\",\"data\":{\"total_amount\":\"99.00\",\"cancel_order_time\":900}}");
        server.answer(AppApi.BUYER_ORDER_RELATED, "17", "{\"respcode\":\"000\",\"data\":{\"pay_sort\":\"0\",\"alipay\":\"1\",\"wxpay\":\"1\"}}");
        Intent intent = new Intent().putExtra("orderId", "8001");
        PayOrderActivity act = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
        LinearLayout rows = act.findViewById(R.id.mLlPayView);
        waitFor(() -> "99.00".equals(((TextView) act.findViewById(R.id.mTvMoney)).getText().toString()) && rows.getChildCount() == 2);
        return act;
    }

    @Test
    public void cashierShowsAmountAndAsksForWeChatPayCodeThatStaysUnpaid() throws Exception {
        PayOrderActivity act = open();
        assertEquals("8001", server.last("m002").get("master_order_sn"));
        assertEquals(2, ((LinearLayout) act.findViewById(R.id.mLlPayView)).getChildCount());
        // The second pay row must span the full decor view width.
        assertEquals(act.getWindow().getDecorView().getWidth(), ((LinearLayout) act.findViewById(R.id.mLlPayView)).getChildAt(1).getWidth());
        // Registering a package named com.tencent.mm with the shadow package manager makes WeChat
        // look installed before the pay tap.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(act.getPackageManager()).installPackage(weChat);
        Taps.tap(act.findViewById(R.id.mTvToPay));
        waitFor(() -> server.requests().stream().anyMatch(r -> "getPayCode".equals(r.get("type"))));
        // The pay-code request is picked out by its type field rather than by last(), so later
        // requests cannot hide it. The failure message lists every request and the latest toast,
        // to show why none matched.
        ShopServerStub.Req req = server.requests().stream().filter(r -> "getPayCode".equals(r.get("type"))).findFirst()
                .orElseThrow(() -> new AssertionError(server.requests() + " " + ShadowToast.getTextOfLatestToast()));
        assertEquals("8001", req.get("order_sn"));
        assertEquals("0", req.get("pay_type"));
        // No activity may start here: the order stays unpaid and the screen stays put after asking
        // for the pay code.
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    /**
     * Native graphics and a fixed 360dp by 780dp xhdpi screen give real measured bounds, so the
     * edge comparisons below are not all zero.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachPayRowShowsItsNameBesideItsIcon() throws Exception {
        PayOrderActivity act = open();
        LinearLayout rows = act.findViewById(R.id.mLlPayView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.mTvPayText);
            assertTrue(Rows.onScreen(name));
            assertTrue(name.getText().toString().endsWith("支付"));
            // The name's text starts at its left plus its left compound padding. That start must
            // sit at or right of the pay icon's right edge. The name must also end before the
            // selection mark begins.
            assertTrue(name.getLeft() + name.getTotalPaddingLeft() >= rows.getChildAt(i).findViewById(R.id.mImgPay).getRight());
            assertTrue(name.getRight() <= rows.getChildAt(i).findViewById(R.id.mImgPaySelect).getLeft());
        }
    }

    @Test
    public void leavingBeforePayingOpensUnpaidOrders() throws Exception {
        PayOrderActivity act = open();
        // Backing out raises a dialog, and its cancel button is what opens BuyerOrderAct. That
        // list must open at tab index 1; the -1 default would show a missing extra.
        Taps.tap(act.findViewById(R.id.mImgBack));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Taps.tap(dialog.findViewById(R.id.mTvCancel));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(BuyerOrderAct.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("currentIndex", -1));
    }
}
