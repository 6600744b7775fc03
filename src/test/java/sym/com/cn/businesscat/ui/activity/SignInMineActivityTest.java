/*
 * Opens the check-in screen with a stored token and answers the check-in request from the test
 * server. One test checks that the answer's score shows in a dialog and that the toolbar's right
 * button opens the rules page. The other holds the answer until the user has pressed back, then
 * checks that no dialog appears.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import java.util.concurrent.CompletableFuture;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class SignInMineActivityTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void checkingInShowsTheRewardAndTheRulesOpen() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.SIGN_IN_DATA, "{\"respcode\":\"000\",\"data\":{\"score\":\"5\"}}");
        SignInMineActivity act = Robolectric.buildActivity(SignInMineActivity.class).setup().get();
        // Waiting for the dialog also waits for the check-in answer to be handled.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("t", server.last(AppApi.SIGN_IN_DATA).get("token"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's text is built around the answered score: "5" gives "获得5 猫粮".
        assertEquals("获得5 猫粮", ((TextView) dialog.findViewById(R.id.sign_in_succeed_voucher_num)).getText().toString());
        dialog.dismiss();
        assertTrue(Rows.onScreen(act.findViewById(R.id.ll_toolbar_right)));
        Rows.tap(act.findViewById(R.id.ll_toolbar_right));
        Intent rules = shadowOf(act).getNextStartedActivity();
        assertEquals(SimpleH5Act.class.getName(), rules.getComponent().getClassName());
        // The rules page is a SimpleH5Act titled "签到规则" (check-in rules).
        assertEquals("签到规则", rules.getStringExtra("title"));
    }

    @Test
    public void aRewardAnsweredAfterThePageIsLeftIsNotShown() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.SIGN_IN_DATA, "{\"respcode\":\"000\",\"data\":{\"score\":\"5\"}}");
        // The answer comes once the user has left the page.
        CompletableFuture<Void> left = new CompletableFuture<>();
        OkHttpClient online = OkGo.getInstance().getOkHttpClient();
        client(online.newBuilder().addInterceptor(chain -> {
            // join throws no checked exception, so the interceptor simply blocks until the future
            // is completed after the back tap.
            left.join();
            return chain.proceed(chain.request());
        }).build());
        SignInMineActivity act = Robolectric.buildActivity(SignInMineActivity.class).setup().get();
        // The toolbar's back button leaves the page while the check-in call is still held.
        Rows.tap(act.findViewById(R.id.iv_toolbar_left));
        left.complete(null);
        // The old client is put back as soon as the held call is released.
        client(online);
        waitFor(() -> server.last(AppApi.SIGN_IN_DATA) != null && answered());
        assertTrue(act.isFinishing());
        // No dialog may exist at all, since the only answer came after the page had finished.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
