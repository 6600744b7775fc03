/*
 * Tests MineSetActivity, the settings screen. Both sign-out rows, once confirmed in their dialog,
 * post the saved token to PERSONAL_USER_EXIT_LOGIN, toast "退出成功", clear the token and finish the
 * activity. Every listed row lies on screen, and seven of them open their screens in a fixed
 * row-to-class order. The push row changes its label and saves close_push.
 */
package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.b.activity.AccountAndSecurityActivity;
import sym.com.cn.businesscat.b.activity.BCallUsActivity;
import sym.com.cn.businesscat.b.activity.BFeedbackActivity;
import sym.com.cn.businesscat.ui.activity.ShippingAddressActivity;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class MineSetActivityTest extends AppTestBase {

    /** 退出账号 and 注销账号 both send the sign-out request, which only signs out, and both say so. */
    @Test
    public void logoutPostsTheTokenAndClearsIt() throws Exception {
        // Each row gets a fresh activity, token and answer, because the previous pass finished its
        // activity and cleared the token.
        for (int row : new int[]{R.id.rl_set_exit, R.id.rl_logout_account}) {
            MineSetActivity act = Robolectric.buildActivity(MineSetActivity.class).setup().get();
            // The token is written after setup; it only has to exist when confirming sends the
            // request.
            SharedPrefTool.putString(act, "personal", "token", "t");
            server.answer(AppApi.PERSONAL_USER_EXIT_LOGIN, "{\"respcode\":\"000\"}");
            Rows.tap(act.findViewById(row));
            // isFastDoubleClick(0) is called between the row tap and the dialog tap, as before
            // each guarded tap in MineSetPhoneActivityTest.
            ButtonUtils.isFastDoubleClick(0);
            Rows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes_confirm_popup));
            waitFor(act::isFinishing);
            assertEquals("t", server.last(AppApi.PERSONAL_USER_EXIT_LOGIN).get("token"));
            assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
            // The token must read back as empty after sign-out.
            assertEquals("", SharedPrefTool.getString(act, "personal", "token"));
            assertTrue(act.isFinishing());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachSettingRowLiesOnScreenAndOpensItsScreen() throws Exception {
        MineSetActivity act = Robolectric.buildActivity(MineSetActivity.class).setup().get();
        // rows and screens are parallel arrays: the row at index i must start the class at index
        // i. Adding a row means inserting into both arrays at the same index.
        int[] rows = {R.id.rl_set_phone, R.id.rl_personal_information, R.id.rl_my_address, R.id.rl_msg_set, R.id.rl_authority_management,
                R.id.rl_feedback, R.id.rl_contact_us};
        Class<?>[] screens = {AccountAndSecurityActivity.class, EditInformationActivity.class, ShippingAddressActivity.class, MsgSetActivity.class,
                AuthorityManagementActivity.class, BFeedbackActivity.class, BCallUsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertTrue(Rows.onScreen(act.findViewById(rows[i])));
            Rows.tap(act.findViewById(rows[i]));
            // getNextStartedActivity takes the intent from this pass's tap, so each pass checks
            // only its own row.
            assertEquals(screens[i].getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        }
        // These rows are checked only for position, not for what they open.
        for (int row : new int[]{R.id.rl_set_about, R.id.rl_clear_cache, R.id.rl_keep_phone, R.id.rl_close_push, R.id.rl_set_exit, R.id.rl_logout_account}) {
            assertTrue(Rows.onScreen(act.findViewById(row)));
        }
    }

    @Test
    public void pushToggleIsSaved() {
        MineSetActivity act = Robolectric.buildActivity(MineSetActivity.class).setup().get();
        // One tap on a fresh activity must switch the label to "开启推荐推送" and store close_push as
        // true.
        Rows.tap(act.findViewById(R.id.rl_close_push));
        assertEquals("开启推荐推送", ((TextView) act.findViewById(R.id.mTvClosePush)).getText().toString());
        assertTrue(SharedPrefTool.getBoolean(act, "personal", "close_push"));
    }
}
