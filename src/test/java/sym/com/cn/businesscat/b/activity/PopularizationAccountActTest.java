/*
 * Tests the promotion account screen. One reply fills the balance, the status, the cumulative
 * spend and a question list. The settings link then opens the promotion settings screen.
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;

public class PopularizationAccountActTest extends AppTestBase {

    private static String text(PopularizationAccountAct act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAccountAndItsQuestions() throws Exception {
        server.answer(AppApi.POPULARIZATION_ACCOUNT_MANAGER, "{\"respcode\":\"000\",\"data\":{\"spread\":\"2\",\"money\":\"300\","
                + "\"total\":\"50\",\"totalday\":\"10\",\"average\":\"5\",\"question\":[{\"problem\":\"怎么扣费\",\"answer\":\"按次\"}]}}");
        PopularizationAccountAct act = Robolectric.buildActivity(PopularizationAccountAct.class).setup().get();
        // The money value is shown joined to a fixed label, so the wait matches the whole string:
        // "300" appears after the label.
        waitFor(() -> "账户总余额300".equals(text(act, R.id.tv_account_remainder_popularization_account_act)));
        // A spread of "2" in the reply is shown with the trial status label.
        assertEquals("试用中", text(act, R.id.tv_close_popularization_account_act));
        assertEquals("50", text(act, R.id.tv_cumulative_consume_popularization_account_act));
        // The question list is bound in its own RecyclerView row, so it gets a separate wait
        // rather than relying on the header fields.
        waitFor(() -> act.findViewById(R.id.tv_problem_item_popularization_question) != null);
        assertEquals("怎么扣费", text(act, R.id.tv_problem_item_popularization_question));
        ButtonUtils.isFastDoubleClick(0);
        Rows.tap(act.findViewById(R.id.tv_popularization_setting_popularization_account_act));
        // The link's intent names the settings activity.
        assertEquals(PopularizationSettingAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
