/*
 * Covers the phone-code login screen, WeChat phone binding and the login entry helper, all against
 * the stub server. The fill helper opens LoginActivity with enter type default, types a phone
 * number and a code, optionally ticks the service protocol and taps quick login. Each test then
 * waits on saved prefs, toasts, posted fields or started activities. Replies with respcode 000,
 * 101 and 600 lead, in turn, to a saved token and the guide screen, a toast of resmsg, and the
 * bind-phone screen. The last test writes a small APK file so that the posted channel is read from
 * it.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.server.ShopServerStub;
import sym.com.cn.businesscat.utils.AESUtils;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

public class LoginActivityTest extends AppTestBase {

    /**
     * Returns right after the tap without waiting, so callers wait for the reply themselves; with
     * agree false the protocol box stays unticked.
     */
    private LoginActivity fill(boolean agree) {
        LoginActivity act = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra(LoginActivity.ENTER_TYPE, "default")).setup().get();
        ((EditText) act.findViewById(R.id.edt_phone_login_act)).setText("13800138000");
        ((EditText) act.findViewById(R.id.edt_msg_code_login_act)).setText("1234");
        if (agree) Rows.tap(act.findViewById(R.id.iv_service_protocol_login_act));
        ButtonUtils.isFastDoubleClick(0);
        Rows.tap(act.findViewById(R.id.tv_quick_login_act));
        return act;
    }

    @Test
    public void phoneAndCodeLogInSaveTheTokenAndGuideANewUser() throws Exception {
        server.answer(AppApi.PERSONAL_USER_LOGIN, "{\"respcode\":\"000\",\"data\":{\"token\":\"tok1\",\"uid\":\"7\","
                + "\"nickname\":\"小猫\",\"popup\":\"1\",\"is_exists\":\"1\",\"wy_accid\":\"a\",\"wy_token\":\"b\"}}");
        LoginActivity act = fill(true);
        // The token pref reads as an empty string before login, so a non-empty value marks that
        // the reply was applied.
        waitFor(() -> !SharedPrefTool.getString(act, "personal", "token").isEmpty());
        assertEquals("1234", server.last(AppApi.PERSONAL_USER_LOGIN).get("password"));
        // The phone number is posted AES-encrypted with the API key, while the code goes as the
        // plain password field.
        assertEquals(AESUtils.encrypt("13800138000", AppApi.APIKEY), server.last(AppApi.PERSONAL_USER_LOGIN).get("mobile"));
        assertEquals("tok1", SharedPrefTool.getString(act, "personal", "token"));
        // With no channel in the APK, the posted flavor is default-sym.
        assertEquals("default-sym", server.last(AppApi.PERSONAL_USER_LOGIN).get("channel_flavor"));
        assertEquals(LoginGuideActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theFieldsAndTheWeChatLoginSayWhatTheyAre() {
        LoginActivity act = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra(LoginActivity.ENTER_TYPE, "default")).setup().get();
        assertEquals("输入手机号码", String.valueOf(((EditText) act.findViewById(R.id.edt_phone_login_act)).getHint()));
        assertEquals("短信验证码", String.valueOf(((EditText) act.findViewById(R.id.edt_msg_code_login_act)).getHint()));
        TextView weChat = (TextView) ((android.view.ViewGroup) act.findViewById(R.id.ll_wx_login_title)).getChildAt(0);
        assertTrue(Rows.onScreen(weChat) && Rows.onScreen(act.findViewById(R.id.iv_wx_login)));
        assertEquals("微信登录", weChat.getText().toString());
    }

    @Test
    public void loginNeedsTheProtocolAndShowsTheServersRefusal() throws Exception {
        // Without the ticked protocol a toast asks for it, and server.last returning null shows
        // that no login request was sent.
        fill(false);
        assertEquals("请阅读并勾选下方使用协议", ShadowToast.getTextOfLatestToast());
        assertNull(server.last(AppApi.PERSONAL_USER_LOGIN));
        // A refusal with respcode 101 must have its resmsg shown as a toast, and the token pref
        // must stay empty.
        server.answer(AppApi.PERSONAL_USER_LOGIN, "{\"respcode\":\"101\",\"resmsg\":\"验证码错误\"}");
        LoginActivity act = fill(true);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPrefTool.getString(act, "personal", "token"));
    }

    @Test
    public void answer600AsksToBindAPhone() throws Exception {
        // A bare 600 reply with no data must still open BindPhoneNumberActivity.
        server.answer(AppApi.PERSONAL_USER_LOGIN, "{\"respcode\":\"600\"}");
        LoginActivity act = fill(true);
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals(BindPhoneNumberActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindPhonePostsTheWeChatLoginAndSavesIt() throws Exception {
        // The stored WeChat profile supplies the nickname that the bind screen later saves under
        // wx_user.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "wx_user_info",
                "{\"openid\":\"o1\",\"nickname\":\"阿猫\",\"headimgurl\":\"\"}");
        server.answer(AppApi.PERSONAL_USER_LOGIN, "{\"respcode\":\"000\",\"data\":{\"token\":\"tok2\",\"is_exists\":\"1\"}}");
        BindPhoneNumberActivity act = Robolectric.buildActivity(BindPhoneNumberActivity.class).setup().get();
        ((EditText) act.findViewById(R.id.edt_phone_bind_act)).setText("13800138000");
        ((EditText) act.findViewById(R.id.edt_msg_code_bind_act)).setText("5678");
        ButtonUtils.isFastDoubleClick(0);
        Rows.tap(act.findViewById(R.id.tv_quick_bind_act));
        waitFor(() -> "tok2".equals(SharedPrefTool.getString(act, "personal", "token")));
        ShopServerStub.Req req = server.last(AppApi.PERSONAL_USER_LOGIN);
        // The binding login is posted with login_type and par_type both 2, and the typed code as
        // password.
        assertEquals("2", req.get("login_type"));
        assertEquals("2", req.get("par_type"));
        assertEquals("5678", req.get("password"));
        assertEquals("tok2", SharedPrefTool.getString(act, "personal", "token"));
        assertEquals("阿猫", SharedPrefTool.getString(act, "wx_user", "nickname"));
    }

    @Test
    public void aWeChatUserIsWelcomedBackAndMayLogInOtherwise() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // With last_is_login set to 1 and a nickname stored, LoginHelper must start the welcome
        // screen; the intent it starts is then used to build that screen.
        SharedPrefTool.putString(from, "wx_user", "last_is_login", "1");
        SharedPrefTool.putString(from, "wx_user", "nickname", "阿猫");
        new LoginHelper().login(from, "goC");
        Intent welcome = shadowOf(from).getNextStartedActivity();
        WxLoginWelcomeActivity act = Robolectric.buildActivity(WxLoginWelcomeActivity.class, welcome).setup().get();
        assertEquals("阿猫", ((TextView) act.findViewById(R.id.iv_name_login_wx)).getText().toString());
        // Choosing another login must open LoginActivity with the helper's enterType, here goC,
        // and finish the welcome screen.
        Rows.tap(act.findViewById(R.id.iv_button_other_login_wx));
        Intent login = shadowOf(act).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("goC", login.getStringExtra("enterType"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void loginOpensTheLoginScreenAndLeavesNoLoadingDialog() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new LoginHelper().login(from, "goC");
        assertEquals(LoginActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        // getLatestDialog is dereferenced, so a dialog must have been created; it must no longer
        // be showing once login has started the next screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Walle: a channel written into the APK's signing block is the one the login reports. */
    @Test
    public void theLoginReportsTheApksChannel() throws Exception {
        byte[] value = "{\"channel\":\"huawei\"}".getBytes(StandardCharsets.UTF_8);
        // Each pair is an 8-byte length, a 4-byte id and the value; the value is 20 bytes, so
        // pairs is 32 and the pair's length field holds 4 + 20 = 24.
        int pairs = 12 + value.length;
        // Size: an 8-byte leading size, the 32 bytes of pairs, 24 bytes for the trailing size and
        // the 16-byte magic, then a 22-byte end record, so 8 + 32 + 24 + 22 = 86 bytes,
        // little-endian throughout.
        ByteBuffer apk = ByteBuffer.allocate(8 + pairs + 24 + 22).order(ByteOrder.LITTLE_ENDIAN);
        // Both size fields hold pairs + 24 = 56, which covers the pairs, the trailing size field
        // and the magic but not the leading size field.
        apk.putLong(pairs + 24).putLong(4 + value.length).putInt(0x71777777).put(value).putLong(pairs + 24)
                .put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        // cd is the position right after the magic, 8 + 32 + 24 = 64, where the end record starts.
        int cd = apk.position();
        // The end record is 4+4+2+2+4+4+2 = 22 bytes, and its offset field holds cd, the position
        // where the block ends.
        apk.putInt(0x06054b50).putInt(0).putShort((short) 0).putShort((short) 0).putInt(0).putInt(cd).putShort((short) 0);
        File file = File.createTempFile("channel", ".apk");
        Files.write(file.toPath(), apk.array());
        // Pointing the application's sourceDir at the temp file is what makes the login report
        // huawei as the channel.
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = file.getPath();
        // The reply is a refusal because only the posted channel_flavor is checked.
        server.answer(AppApi.PERSONAL_USER_LOGIN, "{\"respcode\":\"101\",\"resmsg\":\"验证码错误\"}");
        fill(true);
        waitFor(() -> server.last(AppApi.PERSONAL_USER_LOGIN) != null);
        assertEquals("huawei", server.last(AppApi.PERSONAL_USER_LOGIN).get("channel_flavor"));
    }
}
