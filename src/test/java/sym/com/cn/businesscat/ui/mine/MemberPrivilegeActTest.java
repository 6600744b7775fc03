package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.activity.PrivilegeDetailsAct;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class MemberPrivilegeActTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void levelPageListsPrivilegesAndOpensOne() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.MEMBER_CENTER_PRIVILEGE, "{\"respcode\":\"000\",\"data\":{\"grade\":\"1\",\"arr\":[{\"privilege\":"
                + "[{\"pid\":\"12\",\"name\":\"生日礼包\",\"des\":\"每年一次\"}]},{\"privilege\":[]}]}}");
        MemberPrivilegeAct act = Robolectric.buildActivity(MemberPrivilegeAct.class).setup().get();
        waitFor(() -> act.findViewById(R.id.rl_container_item_member_privilege_frag) != null);
        assertEquals("t", server.last(AppApi.MEMBER_CENTER_PRIVILEGE).get("token"));
        assertEquals("生日礼包", ((TextView) act.findViewById(R.id.tv_title_item_member_privilege_frag)).getText().toString());
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_title_item_member_privilege_frag)));
        assertTrue(Rows.onScreen(act.findViewById(R.id.locate_center_horizontal_view_member_privilege_act)));
        Rows.tap(act.findViewById(R.id.rl_container_item_member_privilege_frag));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PrivilegeDetailsAct.class.getName(), next.getComponent().getClassName());
        assertEquals(AppApi.MEMBER_PRIVILEGE_H5 + "12#/", next.getStringExtra("h5_url"));
    }
}
