/*
 * Drives quick login on LoginAct. It stubs a successful login whose mobile comes back
 * AES-encrypted with the API key, then checks the field hints and that the 登录 label lies inside
 * the login image's visible bounds. It then types a phone number and a code and taps login. Once
 * the activity finishes, it checks that the code was posted as the password and that the token and
 * the decrypted mobile were saved in the personal prefs. It also checks that the result is
 * RESULT_OK, with the loginType extra echoed back as loginResultType.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AESUtils;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class LoginActTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void quickLoginSavesTheTokenAndReturnsToTheBrand() throws Exception {
        // The mobile is encrypted here, so the plain 13800138000 read back from prefs shows the
        // activity decrypts the value before storing it.
        server.answer(AppApi.PERSONAL_USER_LOGIN, "{\"respcode\":\"000\",\"data\":{\"token\":\"tok3\",\"uid\":\"7\",\"mobile\":\""
                + AESUtils.encrypt("13800138000", AppApi.APIKEY) + "\"}}");
        LoginAct act = Robolectric.buildActivity(LoginAct.class, new Intent().putExtra("loginType", "brandAddCollection")).setup().get();
        assertTrue(Rows.onScreen(act.findViewById(R.id.edt_phone_login_act)));
        assertEquals("手机号", String.valueOf(((EditText) act.findViewById(R.id.edt_phone_login_act)).getHint()));
        assertEquals("验证码", String.valueOf(((EditText) act.findViewById(R.id.edt_msg_code_login_act)).getHint()));
        View login = act.findViewById(R.id.iv_quick_login_act);
        // The label is taken as the second child of the login image's parent, so the order of that
        // layout matters to this check.
        TextView word = (TextView) ((ViewGroup) login.getParent()).getChildAt(1);
        Rect button = new Rect();
        Rect words = new Rect();
        login.getGlobalVisibleRect(button);
        word.getGlobalVisibleRect(words);
        // Rect.contains requires the label's visible bounds to sit wholly inside the button's, so
        // a label that is shifted or clipped past any edge fails.
        assertTrue(Rows.onScreen(word) && "登录".contentEquals(word.getText()) && button.contains(words));
        ((EditText) act.findViewById(R.id.edt_phone_login_act)).setText("13800138000");
        ((EditText) act.findViewById(R.id.edt_msg_code_login_act)).setText("2468");
        // Called with 0 right before the tap, the same step every login tap in these tests is
        // preceded by.
        ButtonUtils.isFastDoubleClick(0);
        Rows.tap(act.findViewById(R.id.iv_quick_login_act));
        // Finishing marks that the login reply has been handled; the saved values and the result
        // are only read after it.
        waitFor(act::isFinishing);
        assertEquals("2468", server.last(AppApi.PERSONAL_USER_LOGIN).get("password"));
        assertEquals("tok3", SharedPrefTool.getString(act, "personal", "token"));
        assertEquals("13800138000", SharedPrefTool.getString(act, "personal", "mobile"));
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("brandAddCollection", shadowOf(act).getResultIntent().getStringExtra("loginResultType"));
        assertTrue(act.isFinishing());
    }
}
