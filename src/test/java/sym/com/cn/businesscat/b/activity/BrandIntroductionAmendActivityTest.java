/*
 * Checks the brand introduction editor screen. The "title" extra must appear in its toolbar. The
 * "h5_url" extra must be loaded into a WebView placed as the first child of its container, with
 * mixed content in compatibility mode. The network-error reload prompt must stay hidden.
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;

public class BrandIntroductionAmendActivityTest extends AppTestBase {

    @Test
    public void theEditorPageLoadsUnderItsTitle() {
        String url = "https://api.app.example/h5/brandEditor.html?token=ct";
        BrandIntroductionAmendActivity act = Robolectric.buildActivity(BrandIntroductionAmendActivity.class,
                new Intent().putExtra("h5_url", url).putExtra("title", "品牌简介")).setup().get();
        assertEquals("品牌简介", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        // The WebView has no id of its own; it is found as child 0 of the container.
        WebView page = (WebView) ((LinearLayout) act.findViewById(R.id.ll_container)).getChildAt(0);
        // The shadow records the last URL handed to the WebView, so the full URL with its token
        // must pass through unchanged.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.getSettings().getMixedContentMode());
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_title)));
        // A hidden reload prompt shows the page did not fall into the error state.
        assertFalse(act.findViewById(R.id.tv_reload_network_error).isShown());
    }
}
