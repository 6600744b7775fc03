/*
 * Tests the points-ledger screen. On a "000" answer the balance, the period header and the entries
 * are filled in and laid out on screen. On any other respcode the server's resmsg is shown as a
 * toast.
 */
package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class VoucherDetailsActTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ledgerShowsBalanceAndEntries() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // There are two records: the first has ctime and add_score, the second has only
        // deduct_score.
        server.answer(AppApi.MEMBER_VOUCHER_DETAILS, "{\"respcode\":\"000\",\"data\":{\"surplus_score\":\"320\",\"start_time\":\"2026-01-01\","
                + "\"record\":[{\"title\":\"每日签到\",\"ctime\":\"01-02\",\"add_score\":\"5\"},{\"title\":\"兑换\",\"deduct_score\":\"100\"}]}}");
        VoucherDetailsAct act = Robolectric.buildActivity(VoucherDetailsAct.class).setup().get();
        // The entry views appear only after the answer is bound, so the test polls until the first
        // one exists.
        waitFor(() -> act.findViewById(R.id.tv_reward_item_voucher_details) != null);
        // surplus_score is shown as the balance exactly as it was sent.
        assertEquals("320", ((TextView) act.findViewById(R.id.tv_voucher_amount_voucher_details_act)).getText().toString());
        // start_time is placed inside the header text, between the parentheses.
        assertEquals("当前猫粮(2026-01-01到至今)", ((TextView) act.findViewById(R.id.tv_register_time_voucher_details_act)).getText().toString());
        // findViewById returns the first matching view, which is the first record's view, so
        // add_score "5" is shown as "+5".
        assertEquals("+5", ((TextView) act.findViewById(R.id.tv_reward_item_voucher_details)).getText().toString());
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_voucher_amount_voucher_details_act)));
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_register_time_voucher_details_act)));
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_reward_item_voucher_details)));
    }

    @Test
    public void refusedLedgerShowsTheServersMessage() throws Exception {
        // No token is stored here, and respcode "500" is answered with the message that is
        // expected as the toast.
        server.answer(AppApi.MEMBER_VOUCHER_DETAILS, "{\"respcode\":\"500\",\"resmsg\":\"系统繁忙\"}");
        Robolectric.buildActivity(VoucherDetailsAct.class).setup();
        waitFor(() -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());
    }
}
