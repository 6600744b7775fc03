/*
 * Drives BuyerOrderAct under Robolectric with stubbed BUYER_ORDER_RELATED replies and checks two
 * behaviours of an order row: confirming receipt, and an evaluation-only row whose store name
 * opens the store's homepage. Each test first stores a login token and stubs the type "1" list
 * reply. It then opens the host on a chosen tab and polls until the row's views are filled,
 * because the list is filled from a reply and not during setup. Finally it taps through the UI and
 * checks the request that was posted and the activity that was started next.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/** BuyerOrderFragment in its host's "待收货" tab: confirming receipt opens the order's detail. */
public class BuyerOrderFragmentTest extends AppTestBase {

    @Test
    public void confirmingReceiptPostsItAndOpensTheOrder() throws Exception {
        // Stored before setup() so the token is already present for the first list request the tab
        // makes.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // One order, 9, whose btn_info sets only receive_btn; the wait below relies on that flag
        // to make the confirm-receipt view visible in the row.
        server.answer(AppApi.BUYER_ORDER_RELATED, "1", "{\"respcode\":\"000\",\"data\":[{\"order_id\":9,\"order_sn\":\"SN9\","
                + "\"total_amount\":\"99.00\",\"total_goods_num\":\"1\",\"store_info\":{\"store_name\":\"猫店\"},"
                + "\"btn_info\":{\"receive_btn\":1},\"order_goods\":[{\"goods_id\":12,\"goods_name\":\"猫爬架\",\"goods_num\":\"1\"}]}]}");
        // Type "4" is the confirmation request; a bare "000" reply is enough for the screen to
        // show the "交易成功" toast.
        server.answer(AppApi.BUYER_ORDER_RELATED, "4", "{\"respcode\":\"000\"}");
        // currentIndex 3 selects the host's fourth tab, counting from 0, which is the tab the
        // class comment names.
        BuyerOrderAct act = Robolectric.buildActivity(BuyerOrderAct.class, new Intent().putExtra("currentIndex", 3)).setup().get();
        // The view can exist before it is bound and shown, so both null and visibility are checked
        // before tapping.
        waitFor(() -> {
            View confirm = act.findViewById(R.id.tv_confirm_receive_goods_store_item_buyer_order);
            return confirm != null && confirm.getVisibility() == View.VISIBLE;
        });
        Taps.tap(act.findViewById(R.id.tv_confirm_receive_goods_store_item_buyer_order));
        // Confirming goes through a dialog; only its sure button sends the type "4" request.
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_confirm_receive_goods));
        waitFor(() -> "交易成功".equals(ShadowToast.getTextOfLatestToast()));
        // the confirmation (type 4), not a tab's list request that may come after it
        assertEquals("9", server.requests().stream().filter(r -> AppApi.BUYER_ORDER_RELATED.equals(r.get("transid")) && "4".equals(r.get("type")))
                .reduce((first, later) -> later).get().get("order_id"));
        // The next started activity must be the order's detail, carrying the order id as an int
        // extra.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(BuyerOrderDetailsAct.class.getName(), next.getComponent().getClassName());
        assertEquals(9, next.getIntExtra("orderId", 0));
    }

    /**
     * The fixed window qualifiers and native graphics give the views real measured bounds, so the
     * on-screen checks test an actual 360x780dp layout.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRowWhoseOnlyActionIsEvaluationShowsItAndItsStoreNameOpensTheStore() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // Here btn_info has only comment_btn, and store_info carries user_id 5, which the store
        // tap must pass on.
        server.answer(AppApi.BUYER_ORDER_RELATED, "1", "{\"respcode\":\"000\",\"data\":[{\"order_id\":9,\"order_sn\":\"SN9\","
                + "\"total_amount\":\"99.00\",\"total_goods_num\":\"1\",\"store_info\":{\"store_name\":\"猫店\",\"user_id\":5},"
                + "\"btn_info\":{\"comment_btn\":1},\"order_goods\":[{\"goods_id\":12,\"goods_name\":\"猫爬架\",\"goods_num\":\"1\"}]}]}");
        // currentIndex 4 opens the fifth tab.
        BuyerOrderAct act = Robolectric.buildActivity(BuyerOrderAct.class, new Intent().putExtra("currentIndex", 4)).setup().get();
        waitFor(() -> {
            TextView store = act.findViewById(R.id.tv_store_name_store_item_buyer_order);
            return store != null && "猫店".contentEquals(store.getText());
        });
        View store = act.findViewById(R.id.tv_store_name_store_item_buyer_order);
        assertTrue(Rows.onScreen(store));
        assertTrue(act.findViewById(R.id.tv_evaluation_store_item_buyer_order).isShown());
        // The tap goes to the store name's parent, the row part that holds the click, and not to
        // the text view itself.
        Rows.tap((View) store.getParent());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PersonalHomepageActivity.class.getName(), next.getComponent().getClassName());
        // The numeric user_id 5 arrives as the string "5" under "uid".
        assertEquals("5", next.getStringExtra("uid"));
    }
}
