/*
 * Tests the banner web screen. A given html_url is loaded into a WebView, the container's first
 * child, and with no URL no child is added. When the WebView's client is told of an HTTP 404, the
 * error view with its reload appears. Tapping reload starts the same screen again with the same
 * html_url.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;

public class BannerH5ActTest extends AppTestBase {

    @Test
    public void loadsTheBannersPageAndLoadsNothingWithoutOne() {
        BannerH5Act act = Robolectric.buildActivity(BannerH5Act.class, new Intent().putExtra("html_url", "http://127.0.0.1/banner.html")).setup().get();
        LinearLayout container = act.findViewById(R.id.ll_container_banner_h5_act);
        assertEquals("http://127.0.0.1/banner.html", shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl());

        BannerH5Act empty = Robolectric.buildActivity(BannerH5Act.class, new Intent()).setup().get();
        // With no html_url extra, the container has zero children, not even an empty WebView.
        assertEquals(0, ((LinearLayout) empty.findViewById(R.id.ll_container_banner_h5_act)).getChildCount());
    }

    @Test
    public void reloadOpensTheSamePage() {
        BannerH5Act act = Robolectric.buildActivity(BannerH5Act.class, new Intent().putExtra("html_url", "http://127.0.0.1/banner.html")).setup().get();
        // The page's server answers 404, as the web view reports it: the error view with its reload shows instead of the page.
        WebView page = (WebView) ((LinearLayout) act.findViewById(R.id.ll_container_banner_h5_act)).getChildAt(0);
        // WebResourceRequest is an interface, so a dynamic Proxy builds one. Its handler answers
        // every call with the page's Uri.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse("http://127.0.0.1/banner.html"));
        // onReceivedHttpError is called directly on the client the screen installed, with a 404
        // response whose headers and body are null.
        shadowOf(page).getWebViewClient().onReceivedHttpError(page, request, new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null));
        Rows.tap(act.findViewById(R.id.tv_reload_network_error));
        // Reload starts a new BannerH5Act that carries the same html_url.
        Intent again = shadowOf(act).getNextStartedActivity();
        assertEquals(BannerH5Act.class.getName(), again.getComponent().getClassName());
        assertEquals("http://127.0.0.1/banner.html", again.getStringExtra("html_url"));
    }
}
