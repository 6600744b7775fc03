/*
 * Tests the member privilege screen, MemberPrivilegeAct, under Robolectric. Each test stores a
 * token in the "personal" prefs, then either scripts the MEMBER_CENTER_PRIVILEGE answer or takes
 * the network down, builds the activity and waits for the asynchronous load before asserting. The
 * first test checks that the privileges of the first level fill the list, that the token is sent,
 * and that tapping a row starts PrivilegeDetailsAct with a URL built from that row's pid. The
 * second checks the current entry of the level strip. The third checks that being offline shows
 * the reload view and keeps the back icon hidden.
 */
package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.Looks;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.activity.PrivilegeDetailsAct;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class MemberPrivilegeActTest extends AppTestBase {

    /**
     * The fixed 360x780dp xhdpi screen and native graphics give the on-screen checks a concrete,
     * laid-out screen to measure against.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void levelPageListsPrivilegesAndOpensOne() throws Exception {
        // The token is saved before the activity is built because the request made during setup
        // must carry it, which the assertion on the recorded token checks.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // Grade 1 with two levels: the first level holds pid 12 with a des and pid 13 without one,
        // and the second level is empty. The list is expected to hold exactly the first level's
        // two entries, so a row with no des must still bind.
        server.answer(AppApi.MEMBER_CENTER_PRIVILEGE, "{\"respcode\":\"000\",\"data\":{\"grade\":\"1\",\"arr\":[{\"privilege\":"
                + "[{\"pid\":\"12\",\"name\":\"生日礼包\",\"des\":\"每年一次\"},{\"pid\":\"13\",\"name\":\"专属客服\"}]},{\"privilege\":[]}]}}");
        MemberPrivilegeAct act = Robolectric.buildActivity(MemberPrivilegeAct.class).setup().get();
        // The null check guards the cast. The child count of 2 means both privilege rows exist
        // before any of them is read.
        waitFor(() -> act.findViewById(R.id.recycler_view_member_privilege_frag) != null
                && ((RecyclerView) act.findViewById(R.id.recycler_view_member_privilege_frag)).getChildCount() == 2);
        assertEquals("t", server.last(AppApi.MEMBER_CENTER_PRIVILEGE).get("token"));
        // findViewById on the activity returns the first matching view in tree order, which is the
        // title of row 0.
        assertEquals("生日礼包", ((TextView) act.findViewById(R.id.tv_title_item_member_privilege_frag)).getText().toString());
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_title_item_member_privilege_frag)));
        assertTrue(Rows.onScreen(act.findViewById(R.id.locate_center_horizontal_view_member_privilege_act)));
        // Row 1 is looked up by position because a plain findViewById only ever reaches the title
        // of the first row.
        View name = Rows.find(act.findViewById(R.id.recycler_view_member_privilege_frag), 1, R.id.tv_title_item_member_privilege_frag);
        assertEquals("专属客服", ((TextView) name).getText().toString());
        Rows.tap(name);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PrivilegeDetailsAct.class.getName(), next.getComponent().getClassName());
        // The URL is MEMBER_PRIVILEGE_H5 followed by the tapped row's pid and "#/", so pid 13
        // gives MEMBER_PRIVILEGE_H5 + "13#/".
        assertEquals(AppApi.MEMBER_PRIVILEGE_H5 + "13#/", next.getStringExtra("h5_url"));
    }

    /** The level strip: the member's level, Lv3, white, reads on the strip. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMembersLevelReadsOnTheStrip() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // Grade 3 with three empty levels gives the strip three entries, and the member's own
        // entry sits at index 2, the grade minus one.
        server.answer(AppApi.MEMBER_CENTER_PRIVILEGE, "{\"respcode\":\"000\",\"data\":{\"grade\":\"3\",\"arr\":[{\"privilege\":[]},{\"privilege\":[]},{\"privilege\":[]}]}}");
        MemberPrivilegeAct act = Robolectric.buildActivity(MemberPrivilegeAct.class).setup().get();
        RecyclerView strip = act.findViewById(R.id.locate_center_horizontal_view_member_privilege_act);
        // Only the adapter is awaited; the entry is then reached by position through Rows.find.
        waitFor(() -> strip.getAdapter() != null);
        TextView current = (TextView) Rows.find(strip, 2, R.id.tv_item_member_privilege_rank);
        assertEquals("Lv3", current.getText().toString());
        // The current entry must use white text, and Looks.contrast must report at least 3 for it.
        assertEquals(Color.WHITE, current.getCurrentTextColor());
        assertTrue(Looks.contrast(current) >= 3);
    }

    @Test
    public void offlineShowsReloadWithoutTheTitleBar() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // The network is taken down before the build so that the load made during setup fails.
        networkDown();
        MemberPrivilegeAct act = Robolectric.buildActivity(MemberPrivilegeAct.class).setup().get();
        View reload = act.findViewById(R.id.tv_reload_network_error);
        // The reload view is awaited rather than checked at once because it appears only after the
        // load has failed.
        waitFor(reload::isShown);
        assertTrue(Rows.onScreen(reload));
        // isShown is false when the view or any of its ancestors is not visible, so this also
        // fails if the back icon is shown through a visible title bar.
        assertFalse(act.findViewById(R.id.iv_back_member_privilege_act).isShown());
    }
}
