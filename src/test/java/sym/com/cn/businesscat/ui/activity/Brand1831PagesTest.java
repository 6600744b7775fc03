/*
 * Tests three web screens. Each puts a WebView first in its container and loads a URL: the
 * assessment screen from certified_url, the certification screen the fixed
 * AppApi.CERTIFICATION_1831, and the certificate screen from h5_url. On the assessment screen, a
 * bridge message testMethod with data "error" brings up the reload, which restarts the screen with
 * the same URL. On the certificate screen, the assessment button opens SimpleH5Act with
 * assessmentUrl, or toasts when that extra is absent.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.utils.AppApi;

/** The 1831 H5 pages: brand assessment, real-name certification and the certificate. */
public class Brand1831PagesTest extends AppTestBase {

    /**
     * Returns the last URL loaded by the WebView at index 0 of the given container.
     */
    private static String url(LinearLayout container) {
        return shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void assessmentLoadsTheGivenUrlAndReloadsIt() {
        String page = server.baseUrl() + "assess.html";
        BrandAssessment1831Act act = Robolectric.buildActivity(BrandAssessment1831Act.class,
                new Intent().putExtra("certified_url", page)).setup().get();
        assertEquals(page, url(act.findViewById(R.id.ll_container_brand_assessment_1831_act)));
        assertTrue(Rows.onScreen(act.findViewById(R.id.iv_back_brand_assessment_1831_act)));
        assertFalse(act.findViewById(R.id.tv_reload_network_error).isShown());
        // The page tells the app through the bridge that it failed: the reload shows in its place.
        ((RudeWebView) ((LinearLayout) act.findViewById(R.id.ll_container_brand_assessment_1831_act)).getChildAt(0))
                .postMessage("testMethod", "{\"data\":\"error\"}", "cb_0");
        shadowOf(Looper.getMainLooper()).idle();
        Rows.tap(act.findViewById(R.id.tv_reload_network_error));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(BrandAssessment1831Act.class.getName(), next.getComponent().getClassName());
        assertEquals(page, next.getStringExtra("certified_url"));
    }

    @Test
    public void certificationLoadsTheCertificationPage() {
        // No extras are given, since this screen's URL is the fixed AppApi.CERTIFICATION_1831.
        Certification1831Act act = Robolectric.buildActivity(Certification1831Act.class).setup().get();
        assertEquals(AppApi.CERTIFICATION_1831, url(act.findViewById(R.id.ll_container_certification_1831_act)));
        assertTrue(Rows.onScreen(act.findViewById(R.id.iv_back_certification_1831_act)));
        assertFalse(act.findViewById(R.id.tv_reload_network_error).isShown());
    }

    @Test
    public void certificateLoadsItsUrlAndOpensTheAssessmentReport() throws Exception {
        // This intent has no assessmentUrl. new Intent(intent) copies it, so the extra added below
        // reaches only the first screen, and the bare screen is built from the original.
        Intent intent = new Intent().putExtra("title", "1831认证证书").putExtra("h5_url", server.baseUrl() + "cert.html");
        CertificationCertificateH5Act act = Robolectric.buildActivity(CertificationCertificateH5Act.class,
                new Intent(intent).putExtra("assessmentUrl", server.baseUrl() + "report.html")).setup().get();
        // The certificate screen uses the container id ll_container_certification_1831_act, the
        // same as the certification screen.
        assertEquals(server.baseUrl() + "cert.html", url(act.findViewById(R.id.ll_container_certification_1831_act)));
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, ((WebView) ((LinearLayout) act.findViewById(R.id.ll_container_certification_1831_act)).getChildAt(0)).getSettings().getMixedContentMode());
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_assessment_certificate_act)));
        assertFalse(act.findViewById(R.id.tv_reload_network_error).isShown());
        Rows.tap(act.findViewById(R.id.tv_assessment_certificate_act));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SimpleH5Act.class.getName(), next.getComponent().getClassName());
        // The report opens with the fixed title "1831品牌评估报告" and the assessmentUrl as h5_url.
        assertEquals("1831品牌评估报告", next.getStringExtra("title"));
        assertEquals(server.baseUrl() + "report.html", next.getStringExtra("h5_url"));
        CertificationCertificateH5Act bare = Robolectric.buildActivity(CertificationCertificateH5Act.class, intent).setup().get();
        // Without assessmentUrl, the same button starts nothing and toasts "品牌评估报告数据异常".
        Taps.tap(bare.findViewById(R.id.tv_assessment_certificate_act));
        assertEquals("品牌评估报告数据异常", ShadowToast.getTextOfLatestToast());
    }
}
