/*
 * Opens the privilege page in a Robolectric activity and checks the web view it builds inside its
 * container: the URL it loads, its mixed-content setting, and the back button and error text
 * around it. One test sends the page's goCreditcenter message and expects the welfare center to
 * start. The other delivers a second intent and expects the old web view to be swapped out and
 * destroyed.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.ui.mine.WelfareCenterAct;

public class PrivilegeDetailsActTest extends AppTestBase {

    @Test
    public void loadsThePrivilegeAndGoesToTheWelfareCenter() {
        String url = "http://127.0.0.1/h5/member/privilege/12#/";
        PrivilegeDetailsAct act = Robolectric.buildActivity(PrivilegeDetailsAct.class, new Intent().putExtra("h5_url", url)).setup().get();
        // The web view is not looked up by id; it is read as the first child of the container
        // layout.
        RudeWebView page = (RudeWebView) ((ViewGroup) act.findViewById(R.id.ll_container_privilege_details_act)).getChildAt(0);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // Compatibility mode lets the page load some http resources under https, as the
        // WebSettings constants define it.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.getSettings().getMixedContentMode());
        assertTrue(Rows.onScreen(act.findViewById(R.id.iv_back_privilege_details_act)));
        assertFalse(act.findViewById(R.id.tv_reload_network_error).isShown());
        // Sends the page's goCreditcenter message with a data payload and a callback id; the test
        // then expects WelfareCenterAct as the next started activity.
        page.postMessage("goCreditcenter", "{\"data\":\"go\"}", "cb_0");
        // Drains the main looper so any work the message posted runs before the started activity
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WelfareCenterAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewIntentShowsItsOwnPrivilegeInPlaceOfTheOld() {
        ActivityController<PrivilegeDetailsAct> c = Robolectric.buildActivity(PrivilegeDetailsAct.class, new Intent().putExtra("h5_url", "http://127.0.0.1/h5/member/privilege/12#/")).setup();
        ViewGroup container = c.get().findViewById(R.id.ll_container_privilege_details_act);
        RudeWebView old = (RudeWebView) container.getChildAt(0);
        // Delivers a second intent to the same activity instance through onNewIntent, this time
        // for privilege 13.
        c.newIntent(new Intent().putExtra("h5_url", "http://127.0.0.1/h5/member/privilege/13#/"));
        // A child count of 1 shows the old web view was removed, not just covered by the new one.
        assertEquals(1, container.getChildCount());
        assertEquals("http://127.0.0.1/h5/member/privilege/13#/", shadowOf((RudeWebView) container.getChildAt(0)).getLastLoadedUrl());
        // Taking the old view off screen is not enough; it must also have been destroyed.
        assertTrue(shadowOf(old).wasDestroyCalled());
    }
}
