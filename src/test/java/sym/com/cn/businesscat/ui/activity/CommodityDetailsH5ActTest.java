/*
 * Opens CommodityDetailsH5Act for commodity 5 after stubbing the button-status reply, then checks
 * the bottom bar for each state, the redeem flow, and how a new intent reuses the screen. open()
 * stores a token, stubs a state with a surplus of 20, and waits until the button container turns
 * visible, which happens once the status reply is handled. State "0" shows only the redeem button;
 * state "1" hides it and shows the balance.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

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
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class CommodityDetailsH5ActTest extends AppTestBase {

    private CommodityDetailsH5Act open(String state) throws InterruptedException {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // Only state varies between tests; surplus_score "20" is what becomes the "20猫粮" balance
        // text.
        server.answer(AppApi.WELFARE_PRODUCT_BTN_STATUS, "{\"respcode\":\"000\",\"data\":{\"state\":\"" + state + "\",\"surplus_score\":\"20\"}}");
        CommodityDetailsH5Act act = Robolectric.buildActivity(CommodityDetailsH5Act.class, new Intent().putExtra("commodityId", "5")).setup().get();
        // Waiting on the container rather than a single button works for both states, since either
        // state shows the container.
        waitFor(() -> act.findViewById(R.id.rl_container_btn_commodity_details_act).getVisibility() == View.VISIBLE);
        return act;
    }

    @Test
    public void redeemingWithPointsPostsTheExchange() throws Exception {
        CommodityDetailsH5Act act = open("0");
        // Both the address and the exchange replies are stubbed before the tap, because the redeem
        // path requests them.
        server.answer(AppApi.DEFAULT_SHIPPING_ADDRESS, "{\"respcode\":\"000\",\"data\":{\"name\":\"张三\",\"telephone\":\"13800000000\",\"city\":\"上海\",\"address\":\"1号\"}}");
        server.answer(AppApi.WELFARE_INSTANT_EXCHANGE, "{\"respcode\":\"000\",\"resmsg\":\"ok\"}");
        Taps.tap(act.findViewById(R.id.tv_exchange_commodity_details_act));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // tv_keep confirms the dialog; after the exchange is posted the activity finishes, which
        // the next wait relies on.
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_keep));
        waitFor(act::isFinishing);
        assertEquals("兑换成功，请到我的兑换查看", ShadowToast.getTextOfLatestToast());
        // The commodityId extra is sent as gid.
        assertEquals("5", server.last(AppApi.WELFARE_INSTANT_EXCHANGE).get("gid"));
    }

    @Test
    public void tooFewPointsShowsTheBalanceInstead() throws Exception {
        CommodityDetailsH5Act act = open("1");
        // In state "1" the redeem button is GONE, not merely invisible.
        assertEquals(View.GONE, act.findViewById(R.id.tv_exchange_commodity_details_act).getVisibility());
        assertEquals("20猫粮", ((TextView) act.findViewById(R.id.tv_remainder_commodity_details_act)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void enoughPointsShowOnlyTheRedeemButton() throws Exception {
        CommodityDetailsH5Act act = open("0");
        TextView exchange = act.findViewById(R.id.tv_exchange_commodity_details_act);
        assertEquals("立即兑换", exchange.getText().toString());
        assertTrue(Rows.onScreen(exchange));
        assertFalse(act.findViewById(R.id.tv_click_obtain_commodity_details_act).isShown());
        assertFalse(act.findViewById(R.id.tv_remainder_commodity_details_act).isShown());
    }

    @Test
    public void aNewIntentShowsItsOwnCommodityWithNoInsecureScripts() throws Exception {
        CommodityDetailsH5Act act = open("0");
        ViewGroup container = act.findViewById(R.id.ll_container_commodity_details_act);
        // The old WebView is kept so its destruction can be checked after it is replaced.
        WebView old = (WebView) container.getChildAt(0);
        // onNewIntent is called directly, so the same activity instance receives commodity 6
        // instead of a new one being created.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(act, new Intent().putExtra("commodityId", "6"));
        WebView page = (WebView) container.getChildAt(0);
        // A single child means the new WebView replaced the old one rather than being added beside
        // it.
        assertEquals(1, container.getChildCount());
        // The page URL is WELFARE_PRODUCT_DETAILS followed by the id and "#/".
        assertEquals(AppApi.WELFARE_PRODUCT_DETAILS + "6#/", shadowOf(page).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.getSettings().getMixedContentMode());
        // the old page is released, not left running behind
        assertTrue(shadowOf(old).wasDestroyCalled());
    }
}
