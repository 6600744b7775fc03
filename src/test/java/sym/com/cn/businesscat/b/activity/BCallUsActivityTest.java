/*
 * Checks that the contact screen loads CONTACT_US data and lays out its three contact rows on a
 * 360dp by 780dp screen. A tap on the phone row must open the dialer, and a long press on the
 * e-mail row must copy the address. The type extra given to the activity must travel unchanged as
 * the request's type parameter.
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;

public class BCallUsActivityTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void showsTheContactsDialsAndCopies() throws Exception {
        server.answer(AppApi.CONTACT_US, "{\"respcode\":\"000\",\"data\":{\"e_mail\":\"kf@shop.example\",\"phone\":\"4000001\",\"wechat\":\"shopcat\"}}");
        BCallUsActivity act = Robolectric.buildActivity(BCallUsActivity.class, new Intent().putExtra("type", "0")).setup().get();
        TextView phone = act.findViewById(R.id.tv_phone);
        // Polls until the phone number arrives; the other fields come from the same answer.
        waitFor(() -> "4000001".equals(phone.getText().toString()));
        assertEquals("0", server.last(AppApi.CONTACT_US).get("type"));
        assertEquals("微信公众号", ((TextView) act.findViewById(R.id.weixinhao)).getText().toString());
        assertTrue(Rows.onScreen(phone));
        for (int row : new int[]{R.id.rl_call_us_phone, R.id.rl_call_us_weixin, R.id.rl_call_us_email}) {
            assertTrue(Rows.onScreen(act.findViewById(row)));
        }
        // The tap must build an ACTION_DIAL intent with a tel: URI of the shown number, which
        // opens the dialer without placing a call.
        Rows.tap(act.findViewById(R.id.rl_call_us_phone));
        Intent dial = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000001", dial.getDataString());
        // A long press must put the e-mail text in the primary clip as its first item and confirm
        // with a toast.
        act.findViewById(R.id.rl_call_us_email).performLongClick();
        assertEquals("已复制电子邮箱到剪切板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kf@shop.example", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
