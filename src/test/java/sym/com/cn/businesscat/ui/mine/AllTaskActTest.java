/*
 * Drives the all-tasks screen in Robolectric against the test base's canned server. With a stored
 * token, the screen fetches the member's task summary and fills its header. With the network down,
 * it shows the reload prompt instead. Each test stores the token under the "personal" preferences
 * before building the activity, since the request is checked to carry it.
 */
package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class AllTaskActTest extends AppTestBase {

    /**
     * Reads the current text of the TextView with this id; it throws if the id is absent or names
     * another kind of view.
     */
    private static String text(AllTaskAct act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheMembersTaskProgress() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        StringBuilder tasks = new StringBuilder();
        // Builds eight comma-joined task objects, giving the first no leading comma so the array
        // stays valid JSON: i=1 appends only its object, and i=2 onward each prepend a comma.
        for (int i = 1; i <= 8; i++) tasks.append(i == 1 ? "" : ",").append("{\"title\":\"任务" + i + "\",\"button\":\"去完成\",\"reward\":\"+5\"}");
        server.answer(AppApi.MEMBER_CENTER_ALL_TASK, "{\"respcode\":\"000\",\"data\":{\"nickname\":\"小猫\",\"surplus_score\":\"120\","
                + "\"grade\":\"Lv3\",\"total_arcount\":\"2\",\"total_online_num\":\"5\",\"task\":[" + tasks + "]}}");
        AllTaskAct act = Robolectric.buildActivity(AllTaskAct.class).setup().get();
        // The nickname appearing shows the reply was applied, so the checks below read filled
        // views rather than the empty layout.
        waitFor(() -> "小猫".equals(text(act, R.id.tv_nickname_all_task_header)));
        assertEquals("t", server.last(AppApi.MEMBER_CENTER_ALL_TASK).get("token"));
        assertEquals("120", text(act, R.id.tv_voucher_amount_all_task_header));
        // Progress reads total_arcount over total_online_num, so the reply's 2 and 5 give "2/5".
        assertEquals("2/5", text(act, R.id.complete_progress_all_task_header));
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_nickname_all_task_header)));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void offlineShowsReloadWithoutTheTitleBar() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        networkDown();
        AllTaskAct act = Robolectric.buildActivity(AllTaskAct.class).setup().get();
        View reload = act.findViewById(R.id.tv_reload_network_error);
        waitFor(reload::isShown);
        assertTrue(Rows.onScreen(reload));
        // Offline, the title view is expected hidden while the reload view is on screen.
        assertFalse(act.findViewById(R.id.tv_title_all_task_act).isShown());
    }
}
