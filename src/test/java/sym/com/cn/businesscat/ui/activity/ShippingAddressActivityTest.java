/*
 * Exercises the shipping-address list. The open helper stores a token, queues one address with id
 * 5 for the list request of type "7", opens the screen with an intoEntry extra and waits for that
 * row to bind. Tests then edit, delete or pick that row, or begin with a refused list to see the
 * empty state. Deletes pass through the confirm dialog and a type "10" request.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ShippingAddressBean;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class ShippingAddressActivityTest extends AppTestBase {

    /**
     * The entry goes out as intoEntry. Null opens a plain list, while "place_order_activity" opens
     * the picker that placeOrderPicksTheTappedAddress relies on.
     */
    private ShippingAddressActivity open(String entry) throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.SHOPPING_CART_INFORMATION, "7", "{\"respcode\":\"000\",\"data\":[{\"address_id\":5,\"receive_name\":\"张三\","
                + "\"phone\":\"13800001111\",\"address_all\":\"北京市 东城区 一号\",\"address_part\":\"一号\",\"is_default\":0}]}");
        ShippingAddressActivity act = Robolectric.buildActivity(ShippingAddressActivity.class, new Intent().putExtra("intoEntry", entry)).setup().get();
        // The name view exists only once the row is bound, which marks the list answer as handled.
        waitFor(() -> act.findViewById(R.id.tv_shipping_address_name) != null);
        return act;
    }

    @Test
    public void listsAddressesEditsAndDeletes() throws Exception {
        ShippingAddressActivity act = open(null);
        assertEquals("张三", ((TextView) act.findViewById(R.id.tv_shipping_address_name)).getText().toString());
        assertEquals("北京市 东城区 一号", ((TextView) act.findViewById(R.id.tv_shipping_address_address)).getText().toString());
        // The edit icon must open AddNewAddressActivity with type "edit" and the row's bean as
        // "data".
        Taps.tap(act.findViewById(R.id.iv_address_edit));
        Intent edit = shadowOf(act).getNextStartedActivity();
        assertEquals(AddNewAddressActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("edit", edit.getStringExtra("type"));
        assertEquals(5, ((ShippingAddressBean.DataBean) edit.getSerializableExtra("data")).getAddress_id());

        // The delete answer is queued only after the edit check, and before the tap that leads to
        // the request.
        server.answer(AppApi.SHOPPING_CART_INFORMATION, "10", "{\"respcode\":\"000\"}");
        Taps.tap(act.findViewById(R.id.iv_address_delete));
        // The delete goes out only after the confirm button in the latest dialog is tapped.
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes_confirm_popup));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Filters the recorded requests by type "10", the delete, and requires the row's
        // address_id 5 to have been sent as "5".
        assertEquals("5", server.requests().stream().filter(r -> "10".equals(r.get("type"))).findFirst().get().get("address_id"));
    }

    @Test
    public void deletingTheOnlyAddressLeavesNoRowBehind() throws Exception {
        ShippingAddressActivity act = open(null);
        // Both answers are set before the tap: the delete succeeds, and any list request after it
        // gets "411".
        server.answer(AppApi.SHOPPING_CART_INFORMATION, "10", "{\"respcode\":\"000\"}");
        server.answer(AppApi.SHOPPING_CART_INFORMATION, "7", "{\"respcode\":\"411\"}");
        Taps.tap(act.findViewById(R.id.iv_address_delete));
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes_confirm_popup));
        waitFor(() -> act.findViewById(R.id.tv_shipping_address_empty_state).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_shipping_address_empty_state).getVisibility());
        // After the delete no bound row remains, so the name view is gone from the hierarchy.
        assertEquals(null, act.findViewById(R.id.tv_shipping_address_name));
    }

    @Test
    public void placeOrderPicksTheTappedAddress() throws Exception {
        ShippingAddressActivity act = open("place_order_activity");
        // In picker mode, tapping the list's first child, the address row, must finish the screen.
        Taps.tap(((RecyclerView) act.findViewById(R.id.recycler_view_shipping_address_activity)).getChildAt(0));
        assertTrue(act.isFinishing());
    }

    @Test
    public void noAddressShowsTheEmptyState() throws Exception {
        server.answer(AppApi.SHOPPING_CART_INFORMATION, "7", "{\"respcode\":\"411\"}");
        // Opened without the helper and without extras, with the list answer already refused.
        ShippingAddressActivity act = Robolectric.buildActivity(ShippingAddressActivity.class).setup().get();
        waitFor(() -> act.findViewById(R.id.tv_shipping_address_empty_state).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, act.findViewById(R.id.iv_shipping_address_empty_state).getVisibility());
    }
}
