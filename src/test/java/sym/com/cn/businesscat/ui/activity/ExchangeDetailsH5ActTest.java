/*
 * Checks that the exchange-details web page loads the order's URL inside its container. A message
 * from the page reporting an error then brings up the error block, whose reload control restarts
 * this activity for the same order.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.utils.AppApi;

public class ExchangeDetailsH5ActTest extends AppTestBase {

    @Test
    public void loadsTheOrdersPageAndReloadsAfterAnError() throws Exception {
        ExchangeDetailsH5Act act = Robolectric.buildActivity(ExchangeDetailsH5Act.class, new Intent().putExtra("orderId", "7")).setup().get();
        ViewGroup box = act.findViewById(R.id.ll_container_exchange_details_h5_act);
        RudeWebView page = (RudeWebView) box.getChildAt(0);
        // The URL is the base, then the orderId extra, then #/, so order 7 loads the base followed
        // by 7#/.
        assertEquals(AppApi.WELFARE_PRODUCT_EXCHANGE_DETAILS + "7#/", shadowOf(page).getLastLoadedUrl());
        assertFalse(act.findViewById(R.id.tv_reload_network_error).isShown());
        // This is a testMethod message whose data is error, posted through the page; idling the
        // main looper lets the resulting view changes run.
        page.postMessage("testMethod", "{\"data\":\"error\"}", "cb_0");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_error_exchange_details_h5_act).getVisibility());
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_reload_network_error)));
        Taps.tap(act.findViewById(R.id.tv_reload_network_error));
        Intent again = shadowOf(act).getNextStartedActivity();
        assertEquals(ExchangeDetailsH5Act.class.getName(), again.getComponent().getClassName());
        // The restarted screen keeps orderId 7.
        assertEquals("7", again.getStringExtra("orderId"));
    }
}
