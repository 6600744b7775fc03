/*
 * Checks that the bargain activity screen loads the URL passed under H5_URL_KEY into the WebView
 * it places first in its container. The WebView is set to mixed-content compatibility mode, and
 * the network-error reload stays hidden after the load.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;

public class BargainActivePageH5ActTest extends AppTestBase {

    @Test
    public void theActivityPageLoadsWithNoFailureNotice() {
        // The page URL is built on the test server's base URL.
        String url = server.baseUrl() + "bargain.html";
        BargainActivePageH5Act act = Robolectric.buildActivity(BargainActivePageH5Act.class,
                new Intent().putExtra(BargainActivePageH5Act.H5_URL_KEY, url)).setup().get();
        WebView page = (WebView) ((ViewGroup) act.findViewById(R.id.container_web_bargain_active_h5_act)).getChildAt(0);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.getSettings().getMixedContentMode());
        assertFalse(act.findViewById(R.id.tv_reload_network_error).isShown());
    }
}
