/*
 * Builds SimpleH5Act with a page address and a title, and takes the RudeWebView that the screen
 * puts first in its container. It then feeds that view bridge messages through postMessage, each
 * with a handler name, a JSON payload and a callback id. Idling the main looper lets each message
 * reach its handler before the test reads the started activity, the JavaScript loaded back into
 * the page, or the visibility of the error and content views. Two tests answer the combination
 * checklist request from the test server; one shows its popup and the other leaves the page first.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/** JsBridge: the H5 page's calls reach the handlers that the page screen registers. */
public class SimpleH5ActBridgeTest extends AppTestBase {

    @Test
    public void pageCallsReachTheRegisteredHandlers() {
        SimpleH5Act act = Robolectric.buildActivity(SimpleH5Act.class,
                new Intent().putExtra("h5_url", "http://h5/page").putExtra("title", "活动")).setup().get();
        // The token is stored after the screen has started, yet the islogin reply below still
        // carries "t9", so the handler reads it at call time.
        SharedPrefTool.putString(act, "personal", "token", "t9");
        ViewGroup container = act.findViewById(R.id.ll_container_simple_h5_act);
        RudeWebView page = (RudeWebView) container.getChildAt(0);

        page.postMessage("CallHandlerBridge", "{\"type\":\"1\",\"goods_id\":\"g8\"}", "cb_0");
        // Runs the work the message posted to the main thread, so the started activity can be read
        // right after.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // Type "1" opens the product page with the payload's goods_id under the product_Id extra.
        assertEquals("g8", next.getStringExtra("product_Id"));

        page.postMessage("CallHandlerBridge", "{\"type\":\"islogin\"}", "cb_1");
        shadowOf(Looper.getMainLooper()).idle();
        // islogin replies by loading a javascript: URL that calls islogin with the stored token in
        // quotes.
        assertEquals("javascript:islogin (\"t9\")", shadowOf(page).getLastLoadedUrl());

        // A testMethod call whose data is "error" swaps the content for the error view.
        page.postMessage("testMethod", "{\"data\":\"error\"}", "cb_2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_error_simple_h5_act).getVisibility());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCombinationCallShowsItsIngredientChecklist() throws Exception {
        // Two checklist rows, priced "9.9" and "19.9".
        server.answer(AppApi.SMALL_B_PRODUCT_DETAIL, "12", "{\"respcode\":\"000\",\"data\":[{\"title\":\"面粉\",\"price\":\"9.9\"},{\"title\":\"黄油\",\"price\":\"19.9\"}]}");
        SimpleH5Act act = Robolectric.buildActivity(SimpleH5Act.class,
                new Intent().putExtra("h5_url", "http://h5/page").putExtra("title", "活动")).setup().get();
        SharedPrefTool.putString(act, "personal", "token", "t9");
        RudeWebView page = (RudeWebView) ((ViewGroup) act.findViewById(R.id.ll_container_simple_h5_act)).getChildAt(0);
        // A combination call of data type "Inentory" for goods_id 12 names the goods "3,4" to
        // list.
        page.postMessage("CallHandlerBridge", "{\"type\":\"epi_combination\",\"data\":{\"type\":\"Inentory\",\"goods_id\":12,\"goods_ids\":\"3,4\"}}", "cb_0");
        // The wait needs both a popup and rv_checklist_goods_3 inside it, so it covers the list
        // being inflated.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_checklist_goods_3) != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("3,4", server.last(AppApi.SMALL_B_PRODUCT_DETAIL).get("goods_ids"));
        // The request passes goods_ids on unchanged and adds goods_type "1".
        assertEquals("1", server.last(AppApi.SMALL_B_PRODUCT_DETAIL).get("goods_type"));
        RecyclerView goods = popup.getContentView().findViewById(R.id.rv_checklist_goods_3);
        assertEquals(View.VISIBLE, goods.getVisibility());
        assertTrue(Rows.onScreen(goods));
        // Only the third list style is visible for this call; the other list and view_goods are
        // hidden.
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.rv_checklist_goods).getVisibility());
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.view_goods).getVisibility());
        // Row 0 is created and bound by hand, so its title can be read whichever rows happen to be
        // laid out.
        RecyclerView.ViewHolder row = goods.getAdapter().createViewHolder(goods, 0);
        goods.getAdapter().bindViewHolder(row, 0);
        assertEquals("面粉", ((TextView) row.itemView.findViewById(R.id.ivChecklistGoodsTitle)).getText().toString());
        // the popup takes the width of its list, not of its close icon
        TextView price = goods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivChecklistGoodsMoney);
        assertTrue(Rows.onScreen(price));
        assertEquals(1, price.getLineCount());
    }

    @Test
    public void aChecklistAnsweredAfterThePageIsLeftIsNotShown() throws Exception {
        server.answer(AppApi.SMALL_B_PRODUCT_DETAIL, "12", "{\"respcode\":\"000\",\"data\":[{\"title\":\"面粉\",\"price\":\"9.9\"}]}");
        ActivityController<SimpleH5Act> controller = Robolectric.buildActivity(SimpleH5Act.class,
                new Intent().putExtra("h5_url", "http://h5/page").putExtra("title", "活动")).setup();
        SharedPrefTool.putString(controller.get(), "personal", "token", "t9");
        RudeWebView page = (RudeWebView) ((ViewGroup) controller.get().findViewById(R.id.ll_container_simple_h5_act)).getChildAt(0);
        page.postMessage("CallHandlerBridge", "{\"type\":\"epi_combination\",\"data\":{\"type\":\"Inentory\",\"goods_id\":12,\"goods_ids\":\"3,4\"}}", "cb_0");
        // The screen is finished and destroyed right after the bridge call, before the checklist
        // answer can be shown.
        controller.get().finish();
        controller.pause().stop().destroy();
        waitFor(() -> server.last(AppApi.SMALL_B_PRODUCT_DETAIL) != null);
        // After both waits the request has reached the server and answered() holds, so a missing
        // popup means the answer was dropped, not still pending.
        waitFor(AppTestBase::answered);
        assertNotNull(server.last(AppApi.SMALL_B_PRODUCT_DETAIL));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
