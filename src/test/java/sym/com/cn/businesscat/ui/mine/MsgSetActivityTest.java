/*
 * Checks that the message-settings screen reads the do-not-disturb state with the stored token,
 * shows its start and end hours, and posts nothing while loading. When the switch is turned off it
 * must hide the start-time row and post the change.
 */
package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class MsgSetActivityTest extends AppTestBase {

    @Test
    public void showsTheSavedQuietHoursAndPostsTheSwitchOff() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // Status "0" is expected to leave the switch checked, and the hours 23 and 7 are shown as
        // "23:00" and "7:00".
        server.answer(AppApi.LOOK_STATES, "{\"respcode\":\"000\",\"data\":{\"status\":\"0\",\"stime\":\"23\",\"etime\":\"7\"}}");
        server.answer(AppApi.SET_NOT_WORRY, "{\"respcode\":\"000\"}");
        MsgSetActivity act = Robolectric.buildActivity(MsgSetActivity.class).setup().get();
        Switch sw = act.findViewById(R.id.switch_disturb);
        waitFor(sw::isChecked);
        assertEquals("t", server.last(AppApi.LOOK_STATES).get("token"));
        assertEquals("23:00", ((TextView) act.findViewById(R.id.tv_start_time)).getText().toString());
        assertEquals("7:00", ((TextView) act.findViewById(R.id.tv_end_time)).getText().toString());
        // The switch was checked by the load itself, and that programmatic change must not post a
        // do-not-disturb request.
        assertTrue(server.last(AppApi.SET_NOT_WORRY) == null);

        // The switch is marked pressed, as a touch would leave it, before it is unchecked, so the
        // change is made the way a user's tap makes it.
        sw.setPressed(true);
        sw.setChecked(false);
        waitFor(() -> server.last(AppApi.SET_NOT_WORRY) != null);
        assertEquals(View.GONE, act.findViewById(R.id.rl_start_time).getVisibility());
        // Turning the switch off posts type "2" with the hours 22 and 8, not the 23 and 7 that
        // were loaded.
        assertEquals("2", server.last(AppApi.SET_NOT_WORRY).get("type"));
        assertEquals("22", server.last(AppApi.SET_NOT_WORRY).get("stime"));
        assertEquals("8", server.last(AppApi.SET_NOT_WORRY).get("etime"));
    }
}
