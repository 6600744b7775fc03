/*
 * Tests redeeming a code typed on the exchange screen. A correct code is sent as rede_code,
 * toasted as verified, and leads to BMainActivity. respcode 419 is toasted as a wrong code, and an
 * empty code is not sent at all. The toolbar's right button opens the verification records.
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.b.BMainActivity;
import sym.com.cn.businesscat.utils.AppApi;

public class BExchangeCodeActivityTest extends AppTestBase {

    /**
     * Builds a fresh screen, types the code and taps confirm; each call makes a new activity, so
     * one test can redeem twice.
     */
    private static BExchangeCodeActivity redeem(String code) {
        BExchangeCodeActivity act = Robolectric.buildActivity(BExchangeCodeActivity.class).setup().get();
        ((EditText) act.findViewById(R.id.et_enter_code)).setText(code);
        Rows.tap(act.findViewById(R.id.tv_confirm_at_once));
        return act;
    }

    @Test
    public void aTypedCodeIsVerified() throws Exception {
        server.answer(AppApi.SCAN_CODE_DATA, "{\"respcode\":\"000\"}");
        BExchangeCodeActivity act = redeem("A1B2");
        // The launch follows the server's answer, so the test peeks without consuming it;
        // getNextStartedActivity below then takes that same launch.
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals("A1B2", server.last(AppApi.SCAN_CODE_DATA).get("rede_code"));
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(BMainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        Rows.tap(act.findViewById(R.id.ll_toolbar_right));
        assertEquals(VerificationRecordActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeIsToldAndAnEmptyOneIsNotSent() throws Exception {
        server.answer(AppApi.SCAN_CODE_DATA, "{\"respcode\":\"419\"}");
        redeem("XX");
        waitFor(() -> "请输入正确的兑换码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请输入正确的兑换码", ShadowToast.getTextOfLatestToast());
        // Resets the fake server, so that a null from last() below means the empty code sent no
        // request.
        server.reset();
        redeem("");
        assertEquals(null, server.last(AppApi.SCAN_CODE_DATA));
    }
}
