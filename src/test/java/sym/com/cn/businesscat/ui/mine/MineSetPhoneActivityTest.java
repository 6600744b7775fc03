/*
 * Walks MineSetPhoneActivity in company mode. The stored company mobile is shown masked and a code
 * is requested for the new number. Setting without a code is refused with a toast and sends
 * nothing. Setting with a code posts the company token, the encrypted new number and the code to
 * COMPANY_CHANGE_MOBILE, after which the screen finishes.
 */
package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AESUtils;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class MineSetPhoneActivityTest extends AppTestBase {

    @Test
    public void aCompanyChangesItsPhone() throws Exception {
        // The mobile and token go into the "company" prefs, matching the "company" type extra the
        // activity is opened with.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "company", "mobile", "13800138000");
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "company", "token", "ct");
        server.answer(AppApi.PERSONAL_REGISTER, "{\"respcode\":\"000\",\"userid\":\"0\"}");
        server.answer(AppApi.PERSONAL_GET_MSG_CODE, "{\"respcode\":\"000\"}");
        server.answer(AppApi.COMPANY_CHANGE_MOBILE, "{\"respcode\":\"000\"}");
        MineSetPhoneActivity act = Robolectric.buildActivity(MineSetPhoneActivity.class,
                new Intent().putExtra("type", "company")).setup().get();
        // The mask keeps the first three and last four digits, so 13800138000 shows as
        // 138****8000.
        assertEquals("138****8000", ((TextView) act.findViewById(R.id.tv_setphone_phone)).getText().toString());
        ((EditText) act.findViewById(R.id.et_setphone_phone)).setText("13900139000");
        // isFastDoubleClick(0) is called before each guarded tap in this test.
        ButtonUtils.isFastDoubleClick(0);
        Rows.tap(act.findViewById(R.id.btn_get_code));
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code request sends the new number encrypted by AESUtils under AppApi.APIKEY, so the
        // expected value is computed with the same call.
        assertEquals(AESUtils.encrypt("13900139000", AppApi.APIKEY), server.last(AppApi.PERSONAL_GET_MSG_CODE).get("mobile"));
        ButtonUtils.isFastDoubleClick(0);
        Rows.tap(act.findViewById(R.id.iv_setPhone_set));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Without a code no change request is recorded.
        assertNull(server.last(AppApi.COMPANY_CHANGE_MOBILE));
        ((EditText) act.findViewById(R.id.et_setphone_code)).setText("2468");
        ButtonUtils.isFastDoubleClick(0);
        Rows.tap(act.findViewById(R.id.iv_setPhone_set));
        waitFor(act::isFinishing);
        assertEquals("ct", server.last(AppApi.COMPANY_CHANGE_MOBILE).get("token"));
        assertEquals(AESUtils.encrypt("13900139000", AppApi.APIKEY), server.last(AppApi.COMPANY_CHANGE_MOBILE).get("mobile"));
        // The code typed, "2468", is sent in the password field.
        assertEquals("2468", server.last(AppApi.COMPANY_CHANGE_MOBILE).get("password"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
    }
}
