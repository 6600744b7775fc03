package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;

public class CertificationAuditActivityTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVerifiedPhoneLeadsToTheRealNameStep() throws Exception {
        server.answer(AppApi.SETTLE_IN_GET_TOKEN, "{\"respcode\":\"000\",\"data\":{\"token\":\"st\"}}");
        server.answer(AppApi.LECTURER_SETTLE_IN, "2", "{\"respcode\":\"411\"}");
        CertificationAuditActivity act = Robolectric.buildActivity(CertificationAuditActivity.class).setup().get();
        TextView next = act.findViewById(R.id.tvBottomButton);
        assertTrue(Rows.onScreen(next));
        assertTrue(Rows.onScreen(act.findViewById(R.id.edtFillInMobileNumber)));
        assertFalse(act.findViewById(R.id.edtRealName).isShown());
        next.performClick();
        assertEquals("请完整填写手机号和验证码！", ShadowToast.getTextOfLatestToast());
        assertNull(server.last(AppApi.SETTLE_IN_GET_TOKEN));
        ((EditText) act.findViewById(R.id.edtFillInMobileNumber)).setText("13800138000");
        ((EditText) act.findViewById(R.id.edtVerificationCode)).setText("1357");
        next.performClick();
        TextView title = act.findViewById(R.id.tvActionBarTitle);
        waitFor(() -> "实名认证".equals(title.getText().toString()));
        assertEquals("1357", server.last(AppApi.SETTLE_IN_GET_TOKEN).get("password"));
        assertEquals("st", server.last(AppApi.LECTURER_SETTLE_IN).get("token"));
        assertEquals("实名认证", title.getText().toString());
        assertFalse(act.findViewById(R.id.edtFillInMobileNumber).isShown());
        assertTrue(Rows.onScreen(act.findViewById(R.id.edtRealName)));
        next.performClick();
        assertEquals("请填写真实的名字", ShadowToast.getTextOfLatestToast());
    }
}
