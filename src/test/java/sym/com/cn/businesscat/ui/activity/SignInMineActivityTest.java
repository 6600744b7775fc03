package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class SignInMineActivityTest extends AppTestBase {

    @Test
    public void checkingInShowsTheReward() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.SIGN_IN_DATA, "{\"respcode\":\"000\",\"data\":{\"score\":\"5\"}}");
        Robolectric.buildActivity(SignInMineActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("t", server.last(AppApi.SIGN_IN_DATA).get("token"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("获得5 猫粮", ((TextView) dialog.findViewById(R.id.sign_in_succeed_voucher_num)).getText().toString());
    }
}
