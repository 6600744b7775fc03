/*
 * Robolectric tests for the community tab host fragment. They cover the six tab labels, the colour
 * of a selected tab, the publish popup shown once a token is stored, and which views stay on a
 * fixed 360 by 780 dp screen.
 */
package sym.com.cn.businesscat.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.activity.PublishInspectActivity;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class CommunityFragmentTest extends AppTestBase {

    /**
     * Builds a started AppCompatActivity and commits the fragment synchronously into its content
     * view, so callers can look up its views at once.
     */
    private AppCompatActivity host() {
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CommunityFragment.newInstance("生意圈")).commitNow();
        return act;
    }

    @Test
    public void showsTheSixCommunityTabs() {
        TabLayout tabs = host().findViewById(R.id.tab_community);
        assertEquals(6, tabs.getTabCount());
        assertEquals("结伴考察", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("推荐", ((TextView) tabs.getTabAt(5).getCustomView()).getText().toString());
        tabs.getTabAt(3).select();
        // Selecting tab 3 must recolour its custom TextView to 0xffE60012, read back as a
        // full-alpha ARGB int.
        assertEquals(0xffE60012, ((TextView) tabs.getTabAt(3).getCustomView()).getCurrentTextColor());
    }

    @Test
    public void publishOffersATripWhenLoggedIn() {
        AppCompatActivity act = host();
        // The personal/token pref counts as logged in here; it is written after the fragment is
        // added, so the check has to happen when publish is tapped.
        SharedPrefTool.putString(act, "personal", "token", "t");
        Rows.tap(act.findViewById(R.id.tv_publish_find));
        // The popup is read from the application shadow as the latest popup window, which is the
        // one the publish tap just showed.
        PopupWindow popup = shadowOf(act.getApplication()).getLatestPopupWindow();
        assertEquals("考察", ((TextView) popup.getContentView().findViewById(R.id.tv_title_two)).getText().toString());
        // The inspection entry must be laid out on screen before it is tapped, and tapping it has
        // to start PublishInspectActivity.
        assertTrue(Rows.onScreen(popup.getContentView().findViewById(R.id.rl_publish_inspection)));
        Rows.tap(popup.getContentView().findViewById(R.id.rl_publish_inspection));
        assertEquals(PublishInspectActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePublishPopupReadsAcrossTheWindow() {
        AppCompatActivity act = host();
        SharedPrefTool.putString(act, "personal", "token", "t");
        Rows.tap(act.findViewById(R.id.tv_publish_find));
        View content = shadowOf(act.getApplication()).getLatestPopupWindow().getContentView();
        TextView tip = content.findViewById(R.id.tv_content_two);
        assertTrue(Rows.onScreen(tip));
        // Native graphics really measure the text, so a line count of 1 means the tip fits the
        // 360dp width without wrapping.
        assertEquals(1, tip.getLineCount());
        // The dynamic-post icon is expected hidden in this popup.
        assertFalse(content.findViewById(R.id.iv_publish_dynamic).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTabsAndThePublishButtonStayOnScreen() {
        AppCompatActivity act = host();
        // With the screen fixed by the qualifiers, both the tab bar and the publish button must
        // land inside the visible window.
        assertTrue(Rows.onScreen(act.findViewById(R.id.tab_community)));
        assertEquals("发布", ((TextView) act.findViewById(R.id.tv_publish_find)).getText().toString());
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_publish_find)));
    }
}
