/*
 * Covers both directions of WeChat binding on AccountAndSecurityActivity. The state shows in
 * tv_bind_wx and is stored as openid in the "personal" preferences. One test starts bound and
 * unbinds through the confirm dialog. The other starts unbound and binds when a
 * LoginWxUserInfoEvent is posted on the default EventBus. Each test scripts WX_BIND under its own
 * second key.
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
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
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class AccountAndSecurityActivityTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBoundWeChatIsUnbound() throws Exception {
        // A non-empty stored openid makes the screen open in the bound state, as the "解绑" assert
        // checks.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "openid", "o1");
        server.answer(AppApi.WX_BIND, "5", "{\"respcode\":\"000\"}");
        AccountAndSecurityActivity act = Robolectric.buildActivity(AccountAndSecurityActivity.class).setup().get();
        TextView wx = act.findViewById(R.id.tv_bind_wx);
        assertEquals("解绑", wx.getText().toString());
        assertTrue(Rows.onScreen(act.findViewById(R.id.rl_bind_phone)) && Rows.onScreen(act.findViewById(R.id.rl_bind_wx)));
        Rows.tap(act.findViewById(R.id.rl_bind_wx));
        // The row opens a confirm dialog, and the tap goes to its yes button in the latest dialog
        // shown.
        Rows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes_confirm_popup));
        waitFor(() -> "未绑定".equals(wx.getText().toString()));
        assertEquals("未绑定", wx.getText().toString());
        // After unbinding, the stored openid reads back as an empty string.
        assertEquals("", SharedPrefTool.getString(act, "personal", "openid"));
    }

    @Test
    public void theWeChatAnswerBindsTheAccount() throws Exception {
        server.answer(AppApi.WX_BIND, "9", "{\"respcode\":\"000\"}");
        AccountAndSecurityActivity act = Robolectric.buildActivity(AccountAndSecurityActivity.class).setup().get();
        TextView wx = act.findViewById(R.id.tv_bind_wx);
        assertEquals("未绑定", wx.getText().toString());
        // The event carries the user info as JSON. Its openid and unionid should go out in the
        // bind request, openid should be saved under "personal" and nickname under "wx_user".
        EventBus.getDefault().post(new BaseEvents.LoginWxUserInfoEvent("wx_user_info",
                "{\"openid\":\"o2\",\"unionid\":\"u2\",\"nickname\":\"阿猫\",\"headimgurl\":\"\"}"));
        waitFor(() -> "解绑".equals(wx.getText().toString()));
        assertEquals("o2", server.last(AppApi.WX_BIND).get("openid"));
        assertEquals("u2", server.last(AppApi.WX_BIND).get("unionid"));
        assertEquals("o2", SharedPrefTool.getString(act, "personal", "openid"));
        assertEquals("阿猫", SharedPrefTool.getString(act, "wx_user", "nickname"));
    }
}
