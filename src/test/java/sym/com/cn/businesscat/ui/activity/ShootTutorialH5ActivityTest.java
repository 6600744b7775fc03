/*
 * Checks that the tutorial web screen loads its fixed page into the RudeWebView it puts first in
 * ll_container, and that it hands any download to a VIEW intent for the file's URL.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.RudeWebView;

public class ShootTutorialH5ActivityTest extends AppTestBase {

    @Test
    public void loadsTheTutorialAndHandsDownloadsToTheBrowser() {
        ShootTutorialH5Activity act = Robolectric.buildActivity(ShootTutorialH5Activity.class).setup().get();
        RudeWebView page = (RudeWebView) ((ViewGroup) act.findViewById(R.id.ll_container)).getChildAt(0);
        assertEquals("https://api.app.example/h5/lecture_settled_h5/index.html", shadowOf(page).getLastLoadedUrl());
        // Calls the download listener the screen set on the web view, as a page download would.
        // Only the intent's action and data are checked afterwards.
        shadowOf(page).getDownloadListener().onDownloadStart("https://api.app.example/f/guide.pdf", "ua", "", "application/pdf", 10);
        Intent view = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://api.app.example/f/guide.pdf", view.getDataString());
    }
}
