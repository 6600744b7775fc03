/*
 * Exercises the personal vouchers screen through three voucher-list replies. An unused shop
 * voucher must offer its use button and pass its shop and coupon ids to the shop search. A shared
 * coupon awaiting activation is tapped, and after a pause and resume its cid must appear on the
 * activation request. A non-success list reply must leave the empty view with its message on
 * screen.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class PersonalVouchersActTest extends AppTestBase {

    @Test
    public void unusedShopVoucherGoesToTheShopSearch() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // create_type 1 with status 0 is the case whose button reads 去使用. store_id 3 and cid 77
        // are later checked on the started intent.
        server.answer(AppApi.PERSONAL_VOUCHER_RELATED, "1", "{\"respcode\":\"000\",\"data\":[{\"cid\":\"77\",\"create_type\":\"1\","
                + "\"status\":\"0\",\"money\":\"10\",\"title\":\"猫店满减券\",\"store_id\":\"3\"}]}");
        PersonalVouchersAct act = Robolectric.buildActivity(PersonalVouchersAct.class).setup().get();
        // The item view only exists once the list reply has been bound, so the lookup itself is
        // polled until it stops returning null.
        waitFor(() -> act.findViewById(R.id.tv_use_voucher_item_personal_voucher) != null);
        TextView use = act.findViewById(R.id.tv_use_voucher_item_personal_voucher);
        assertEquals("去使用", use.getText().toString());
        Taps.tap(use);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ShopSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("store_id"));
        assertEquals("77", next.getStringExtra("coupon_id"));
    }

    @Test
    public void sharedCouponIsActivatedOnReturn() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // create_type 0 with status 3 is the case shown as 待激活. The FIRST_ORDER_RECOMMEND type 4
        // answer is primed for the request expected after the return.
        server.answer(AppApi.PERSONAL_VOUCHER_RELATED, "1", "{\"respcode\":\"000\",\"data\":[{\"cid\":\"81\",\"create_type\":\"0\","
                + "\"status\":\"3\",\"money\":\"8\",\"share_title\":\"送你一张券\"}]}");
        server.answer(AppApi.FIRST_ORDER_RECOMMEND, "4", "{\"respcode\":\"000\"}");
        // The controller is kept, not just the activity, so the test can drive pause and resume
        // later.
        ActivityController<PersonalVouchersAct> controller = Robolectric.buildActivity(PersonalVouchersAct.class).setup();
        waitFor(() -> controller.get().findViewById(R.id.tv_use_voucher_item_personal_voucher) != null);
        TextView activate = controller.get().findViewById(R.id.tv_use_voucher_item_personal_voucher);
        assertEquals("待激活", activate.getText().toString());
        Taps.tap(activate);
        // Pausing and resuming replays a return to the screen after the tap. The activation
        // request is expected only after this.
        controller.pause().resume();
        waitFor(() -> server.last(AppApi.FIRST_ORDER_RECOMMEND) != null);
        assertEquals("81", server.last(AppApi.FIRST_ORDER_RECOMMEND).get("cid"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void noVouchersSaysSo() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // A respcode other than 000 with no data array is enough to reach the empty state.
        server.answer(AppApi.PERSONAL_VOUCHER_RELATED, "1", "{\"respcode\":\"411\"}");
        PersonalVouchersAct act = Robolectric.buildActivity(PersonalVouchersAct.class).setup().get();
        ViewGroup empty = act.findViewById(R.id.empty_view_personal_voucher_frag);
        waitFor(empty::isShown);
        // The first child of the empty view carries the message and must be visible on the 360dp
        // screen.
        assertTrue(Rows.onScreen(empty.getChildAt(0)));
        assertEquals("暂无卡券", ((TextView) empty.getChildAt(0)).getText().toString());
    }
}
