package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class MineSetActivityTest extends AppTestBase {

    @Test
    public void logoutPostsTheTokenAndClearsIt() throws Exception {
        MineSetActivity act = Robolectric.buildActivity(MineSetActivity.class).setup().get();
        SharedPrefTool.putString(act, "personal", "token", "t");
        server.answer(AppApi.PERSONAL_USER_EXIT_LOGIN, "{\"respcode\":\"000\"}");
        act.findViewById(R.id.rl_set_exit).performClick();
        ButtonUtils.isFastDoubleClick(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes_confirm_popup).performClick();
        waitFor(act::isFinishing);
        assertEquals("t", server.last(AppApi.PERSONAL_USER_EXIT_LOGIN).get("token"));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPrefTool.getString(act, "personal", "token"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void pushToggleIsSaved() {
        MineSetActivity act = Robolectric.buildActivity(MineSetActivity.class).setup().get();
        act.findViewById(R.id.rl_close_push).performClick();
        assertEquals("开启推荐推送", ((TextView) act.findViewById(R.id.mTvClosePush)).getText().toString());
        assertTrue(SharedPrefTool.getBoolean(act, "personal", "close_push"));
    }
}
