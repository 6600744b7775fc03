/*
 * Walks CertificationAuditActivity through its three steps: phone verification, then real name
 * with three ID photos, then lecturer details. The title text shows which step is on screen, and
 * the stubbed replies for SETTLE_IN_GET_TOKEN and LECTURER_SETTLE_IN types 2, 3 and 4 carry the
 * screen from one step to the next. At each step, hints checks that the fields sit inside the
 * window and carry their hint text. The bottom button is first tapped with empty fields to bring
 * up that step's validation toast.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.EditText;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;

public class CertificationAuditActivityTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVerifiedPhoneLeadsToTheRealNameAndLecturerSteps() throws Exception {
        // The token "st" returned here is what the later type "2" request must carry.
        server.answer(AppApi.SETTLE_IN_GET_TOKEN, "{\"respcode\":\"000\",\"data\":{\"token\":\"st\"}}");
        // Type "2" replies with "411", not "000"; the test still expects the 实名认证 step to follow
        // this reply.
        server.answer(AppApi.LECTURER_SETTLE_IN, "2", "{\"respcode\":\"411\"}");
        CertificationAuditActivity act = Robolectric.buildActivity(CertificationAuditActivity.class).setup().get();
        TextView next = act.findViewById(R.id.tvBottomButton);
        TextView title = act.findViewById(R.id.tvActionBarTitle);
        assertEquals("手机号认证", title.getText().toString());
        assertTrue(Rows.onScreen(next));
        hints(act, new int[]{R.id.edtFillInMobileNumber, R.id.edtVerificationCode}, "请输入手机号", "请输入验证码");
        assertFalse(act.findViewById(R.id.edtRealName).isShown());
        Rows.tap(next);
        assertEquals("请完整填写手机号和验证码！", ShadowToast.getTextOfLatestToast());
        // Validation fails before any request is made, so nothing has reached the token endpoint.
        assertNull(server.last(AppApi.SETTLE_IN_GET_TOKEN));
        ((EditText) act.findViewById(R.id.edtFillInMobileNumber)).setText("13800138000");
        ((EditText) act.findViewById(R.id.edtVerificationCode)).setText("1357");
        Rows.tap(next);
        waitFor(() -> "实名认证".equals(title.getText().toString()));
        // The verification code is posted under "password".
        assertEquals("1357", server.last(AppApi.SETTLE_IN_GET_TOKEN).get("password"));
        assertEquals("st", server.last(AppApi.LECTURER_SETTLE_IN).get("token"));
        assertEquals("实名认证", title.getText().toString());
        assertFalse(act.findViewById(R.id.edtFillInMobileNumber).isShown());
        hints(act, new int[]{R.id.edtRealName, R.id.edtIdentityNumber}, "请填写真实的名字", "请填写15或18位身份证号码");
        Rows.tap(next);
        assertEquals("请填写真实的名字", ShadowToast.getTextOfLatestToast());

        // A real 40x30 PNG in the app's cache dir, so that any code decoding the picked photo
        // finds a readable image.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The type "3" upload echoes the photo path back as its data; type "4" answers the final
        // submit.
        server.answer(AppApi.LECTURER_SETTLE_IN, "3", "{\"respcode\":\"000\",\"data\":[\"" + photo.getPath() + "\"]}");
        server.answer(AppApi.LECTURER_SETTLE_IN, "4", "{\"respcode\":\"000\"}");
        // Each slot opens the source dialog and picks local; the picker's result is returned with
        // the activity_type its intent carried, which tells the screen which slot to fill.
        for (int slot : new int[]{R.id.ivUploadPositivePhotos, R.id.ivUploadNegativePhotos, R.id.ivUploadHandheldPhoto}) {
            Rows.tap(act.findViewById(slot));
            Rows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_publish_select_local));
            Intent pick = shadowOf(act).getNextStartedActivity();
            shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("type", pick.getStringExtra("activity_type"))
                    .putStringArrayListExtra("intent_selected_picture", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        }
        ((EditText) act.findViewById(R.id.edtRealName)).setText("张三");
        ((EditText) act.findViewById(R.id.edtIdentityNumber)).setText("110101199001011234");
        // All three type "3" uploads must have been sent before submitting.
        waitFor(() -> server.requests().stream().filter(r -> "3".equals(r.get("type"))).count() == 3);
        // The tap is repeated on each poll until the title changes, so a tap made before the
        // screen is ready to advance gets retried.
        waitFor(() -> {
            Rows.tap(next);
            return "讲师认证".equals(title.getText().toString());
        });
        hints(act, new int[]{R.id.etStoreName, R.id.etLecturerTitle, R.id.etSalesCourseIntroduction, R.id.etIntroducerMobileNumber},
                "请填写3-9字工作室名称", "请填写讲师称呼", "请填写销售课程介绍", "请填写介绍人手机号（选填）");
    }

    /** Each input, scrolled to, lies inside the window and, while empty, names what it asks for. */
    private static void hints(Activity act, int[] ids, String... hints) {
        // hints[i] belongs to ids[i], so hints must have at least as many entries as ids.
        for (int i = 0; i < ids.length; i++) {
            EditText input = act.findViewById(ids[i]);
            // With immediate set to true, the scrolling parent brings the whole input into view at
            // once, before the window check.
            input.requestRectangleOnScreen(new Rect(0, 0, input.getWidth(), input.getHeight()), true);
            // The hint text doubles as the failure message, naming which field is off screen.
            assertTrue(hints[i], Rows.onScreen(input));
            assertEquals(hints[i], String.valueOf(input.getHint()));
        }
    }
}
