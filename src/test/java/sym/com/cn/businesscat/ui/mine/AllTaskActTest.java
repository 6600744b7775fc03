package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class AllTaskActTest extends AppTestBase {

    private static String text(AllTaskAct act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMembersTaskProgress() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.MEMBER_CENTER_ALL_TASK, "{\"respcode\":\"000\",\"data\":{\"nickname\":\"小猫\",\"surplus_score\":\"120\","
                + "\"grade\":\"Lv3\",\"total_arcount\":\"2\",\"total_online_num\":\"5\"}}");
        AllTaskAct act = Robolectric.buildActivity(AllTaskAct.class).setup().get();
        waitFor(() -> "小猫".equals(text(act, R.id.tv_nickname_all_task_header)));
        assertEquals("t", server.last(AppApi.MEMBER_CENTER_ALL_TASK).get("token"));
        assertEquals("120", text(act, R.id.tv_voucher_amount_all_task_header));
        assertEquals("2/5", text(act, R.id.complete_progress_all_task_header));
    }
}
