/*
 * Hands scanned codes straight to ScanCodeActivity.onScanQRCodeSuccess and checks how the screen
 * handles the stub server's reply to AppApi.SCAN_CODE_DATA. A "000" respcode closes the screen
 * after the code and the company token have been sent, while "419" keeps it open with an error
 * toast.
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/** The camera is a stand-in: the test hands the screen a scanned code as the scanner would. */
public class ScanCodeActivityTest extends AppTestBase {

    @Test
    public void aScannedCodeIsVerifiedAndTheScreenCloses() throws Exception {
        // The token is stored under the "company" prefs, and the verify request is later expected
        // to carry this value as "token".
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "company", "token", "ct");
        server.answer(AppApi.SCAN_CODE_DATA, "{\"respcode\":\"000\"}");
        ScanCodeActivity act = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        act.onScanQRCodeSuccess("QR77");
        // The verify reply arrives asynchronously, so the request is only checked once the
        // activity has begun finishing.
        waitFor(act::isFinishing);
        assertTrue(act.isFinishing());
        assertEquals("QR77", server.last(AppApi.SCAN_CODE_DATA).get("rede_code"));
        assertEquals("ct", server.last(AppApi.SCAN_CODE_DATA).get("token"));
        // The toast says the verification succeeded.
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongCodeKeepsScanning() throws Exception {
        server.answer(AppApi.SCAN_CODE_DATA, "{\"respcode\":\"419\"}");
        ScanCodeActivity act = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        act.onScanQRCodeSuccess("BAD");
        // With "419" there is no finish to wait on, so the test waits for the QR-code error toast
        // instead.
        waitFor(() -> "二维码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("二维码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!act.isFinishing());
    }
}
