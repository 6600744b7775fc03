/*
 * Tests the bargain detail web screen and its JavaScript bridge. The page loads from h5Url. A
 * CallHandlerBridge message of type islogin is answered by loading a javascript: call that passes
 * the stored token. A takeorder message opens PlaceOrderActivity with scene buy_now and a
 * PlaceOrderIntoDataBean, and finishes this screen. A new intent loads its own URL into the same
 * WebView, which stays in mixed-content compatibility mode.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.PlaceOrderIntoDataBean;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class BargainDetailsH5ActTest extends AppTestBase {

    @Test
    public void pageGetsTheTokenAndOrdersTheBargain() {
        String url = "http://127.0.0.1/bargain/7";
        BargainDetailsH5Act act = Robolectric.buildActivity(BargainDetailsH5Act.class, new Intent().putExtra("h5Url", url)).setup().get();
        RudeWebView page = (RudeWebView) ((ViewGroup) act.findViewById(R.id.container_web_bargain_details_h5_act)).getChildAt(0);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // The token is stored after setup, then answered back when the islogin message arrives.
        SharedPrefTool.putString(act, "personal", "token", "t9");
        page.postMessage("CallHandlerBridge", "{\"type\":\"islogin\"}", "cb_0");
        // Idling the main looper lets the bridge's answer run before the last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:islogin (\"t9\")", shadowOf(page).getLastLoadedUrl());
        // The message also carries act_id 3, but the test checks only goods_id 9 and bargain_id 21
        // in the bean.
        page.postMessage("CallHandlerBridge", "{\"type\":\"takeorder\",\"data\":{\"act_id\":3,\"bargain_id\":21,\"goods_id\":9}}", "cb_1");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PlaceOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("buy_now", next.getStringExtra("intoScene"));
        PlaceOrderIntoDataBean order = next.getParcelableExtra("intoData");
        assertEquals(9, order.getGoodsId());
        assertEquals(21, order.getBargain_id());
        assertTrue(act.isFinishing());
    }

    @Test
    public void aNewIntentShowsItsOwnPageWithNoInsecureScripts() {
        ActivityController<BargainDetailsH5Act> c = Robolectric.buildActivity(BargainDetailsH5Act.class, new Intent().putExtra("h5Url", "http://127.0.0.1/bargain/7")).setup();
        // newIntent on the running screen brings h5Url ".../8", and the page's last loaded URL
        // becomes that one.
        c.newIntent(new Intent().putExtra("h5Url", "http://127.0.0.1/bargain/8"));
        RudeWebView page = (RudeWebView) ((ViewGroup) c.get().findViewById(R.id.container_web_bargain_details_h5_act)).getChildAt(0);
        assertEquals("http://127.0.0.1/bargain/8", shadowOf(page).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.getSettings().getMixedContentMode());
    }
}
