/*
 * Checks the user homepage screen against canned replies from the shared server stub. The first
 * test views another user's page. It waits for the nickname, checks the fans count, the follow
 * text and the two tabs, and confirms the fans block holds the count. It then taps into the fans
 * list and the follow button and inspects what each sends. The second test stores a uid equal to
 * the viewed one, so the page is the user's own. There the follow text is hidden and the edit
 * control opens the profile editor.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.mine.EditInformationActivity;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class PersonalHomepageActivityTest extends AppTestBase {

    /**
     * Reads a view's current text by id. The cast throws ClassCastException if the id resolves to
     * a view that is not a TextView.
     */
    private static String text(PersonalHomepageActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void showsAUsersHomepageAndFollows() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // The reply feeds the page. fensi 8 becomes the fans count, and is_follow 0 leaves the
        // follow text reading 关注. The first tab's title is checked as 动态 followed by news_num 3.
        server.answer(AppApi.DYNAMIC_RELATED, "10", "{\"respcode\":\"000\",\"data\":{\"is_xb\":0,\"nickname\":\"老王\",\"guanzhu\":5,\"place\":\"杭州\","
                + "\"fensi\":8,\"is_follow\":0,\"sex\":1,\"content_text\":\"动态\",\"news_num\":\"3\",\"like_num\":\"0\"}}");
        // The follow answer carries only a success code; the test reads the request, not the
        // reply.
        server.answer(AppApi.CREAT_ATTENTION, "{\"respcode\":\"000\"}");
        PersonalHomepageActivity act = Robolectric.buildActivity(PersonalHomepageActivity.class,
                new Intent().putExtra("uid", "u9")).setup().get();
        // Replies are handled asynchronously, so the nickname is polled before any other view is
        // read.
        waitFor(() -> "老王".equals(text(act, R.id.tv_personal_homepage_user_name)));
        assertEquals("u9", server.last(AppApi.DYNAMIC_RELATED).get("to_id"));
        assertEquals("8", text(act, R.id.tv_personal_homepage_fans));
        assertEquals("关注", text(act, R.id.tv_personal_homepage_attention_text));
        TabLayout tabs = act.findViewById(R.id.tablayout_personal_homepage);
        assertEquals(2, tabs.getTabCount());
        assertTrue(Rows.onScreen(tabs) && Rows.onScreen(act.findViewById(R.id.viewpager_personal_homepage)));
        assertEquals("动态3", tabs.getTabAt(0).getText().toString());
        assertTrue(Rows.onScreen(act.findViewById(R.id.ll_personal_homepage_fans)));
        // The fans count must be a direct child of the tappable fans block. That way a tap on the
        // number lands on the same click target.
        assertSame(act.findViewById(R.id.ll_personal_homepage_fans), act.findViewById(R.id.tv_personal_homepage_fans).getParent());
        // The fans screen is expected with type ta and the viewed uid u9.
        Rows.tap(act.findViewById(R.id.ll_personal_homepage_fans));
        Intent fans = shadowOf(act).getNextStartedActivity();
        assertEquals(MineFansActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals("ta", fans.getStringExtra("type"));
        assertEquals("u9", fans.getStringExtra("uid"));
        Rows.tap(act.findViewById(R.id.tv_personal_homepage_attention_text));
        // The follow request is only known to be sent once it appears on the stub, hence the wait
        // before reading to_uid.
        waitFor(() -> server.last(AppApi.CREAT_ATTENTION) != null);
        assertEquals("u9", server.last(AppApi.CREAT_ATTENTION).get("to_uid"));
    }

    @Test
    public void onTheirOwnHomepageAUserEditsInsteadOfFollowing() throws Exception {
        // No token is stored here, only a uid equal to the uid extra, which is what makes this the
        // viewer's own page.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "uid", "u9");
        server.answer(AppApi.DYNAMIC_RELATED, "10", "{\"respcode\":\"000\",\"data\":{\"is_xb\":0,\"nickname\":\"老王\",\"fensi\":8,\"is_follow\":0,"
                + "\"content_text\":\"动态\",\"news_num\":\"3\",\"like_num\":\"0\"}}");
        PersonalHomepageActivity act = Robolectric.buildActivity(PersonalHomepageActivity.class,
                new Intent().putExtra("uid", "u9")).setup().get();
        waitFor(() -> "老王".equals(text(act, R.id.tv_personal_homepage_user_name)));
        // isShown is false when the view or any ancestor is not visible, so a hidden parent also
        // passes.
        assertFalse(act.findViewById(R.id.tv_personal_homepage_attention_text).isShown());
        Rows.tap(act.findViewById(R.id.tv_personal_homepage_edit_information));
        assertEquals(EditInformationActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
