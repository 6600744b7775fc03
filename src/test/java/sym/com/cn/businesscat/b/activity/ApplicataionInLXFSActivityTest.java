/*
 * Drives the contact step: the test types a name, picks the gender in a popup and taps next step.
 * It expects a CREAT_BRAND_LXFS request carrying the name, gender and project id. After that, a
 * B_BRAND_ADD_STATE answer with is_admission "1" should lead to BMainActivity.
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.b.BMainActivity;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;

public class ApplicataionInLXFSActivityTest extends AppTestBase {

    @Test
    public void theContactIsSentAndAnApprovedBrandEntersTheCompanyCentre() throws Exception {
        server.answer(AppApi.CREAT_BRAND_LXFS, "{\"respcode\":\"000\"}");
        server.answer(AppApi.B_BRAND_ADD_STATE, "{\"respcode\":\"000\",\"data\":{\"is_admission\":\"1\",\"is_first_enter\":\"1\",\"reason\":\"\"}}");
        // The pid extra "p7" is expected back as project_id.
        ApplicataionInLXFSActivity act = Robolectric.buildActivity(ApplicataionInLXFSActivity.class,
                new Intent().putExtra("pid", "p7")).setup().get();
        ((EditText) act.findViewById(R.id.tv_application_in_name_name)).setText("王");
        assertTrue(Rows.onScreen(act.findViewById(R.id.rl_application_in_sex)));
        Rows.tap(act.findViewById(R.id.rl_application_in_sex));
        // The gender popup is the latest PopupWindow the application recorded. Choosing select_nan
        // should show "先生" and send gender "1".
        Rows.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_nan));
        assertEquals("先生", ((TextView) act.findViewById(R.id.tv_application_in_sex_name)).getText().toString());
        ButtonUtils.isFastDoubleClick(0);
        Rows.tap(act.findViewById(R.id.tv_application_in_jmxx_next_step));
        // The request goes over the network, so the test waits for the start that follows its
        // answer.
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals("王", server.last(AppApi.CREAT_BRAND_LXFS).get("combiner"));
        assertEquals("1", server.last(AppApi.CREAT_BRAND_LXFS).get("combiner_gender"));
        assertEquals("p7", server.last(AppApi.CREAT_BRAND_LXFS).get("project_id"));
        assertEquals(BMainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
