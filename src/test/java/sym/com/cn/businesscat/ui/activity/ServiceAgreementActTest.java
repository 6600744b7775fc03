/*
 * Opens the agreement screen with a type and a title, then checks that its container is visible
 * and its first child is a WebView. It also checks that the page loads the address matching the
 * type. For Personal, the screen title shown is not the title extra passed in, and mixed content
 * runs in compatibility mode.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;

public class ServiceAgreementActTest extends AppTestBase {

    private ServiceAgreementAct open(String type) {
        Intent intent = new Intent().putExtra("type", type).putExtra("title", "用户协议");
        return Robolectric.buildActivity(ServiceAgreementAct.class, intent).setup().get();
    }

    /**
     * Also fails the test if the container is not visible before returning its first child.
     */
    private WebView page(ServiceAgreementAct act) {
        LinearLayout container = act.findViewById(R.id.ll_container_service_agreement_act);
        assertEquals(View.VISIBLE, container.getVisibility());
        return (WebView) container.getChildAt(0);
    }

    @Test
    public void personalTermsLoadTheAgreementPage() {
        ServiceAgreementAct act = open("Personal");
        assertEquals(AppApi.PERSONAL_SERVICE_AGREEMENT_URL, shadowOf(page(act)).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page(act).getSettings().getMixedContentMode());
        assertEquals("服务协议", ((TextView) act.findViewById(R.id.tv_title_service_agreement_act)).getText().toString());
    }

    @Test
    public void privacyPolicyAndCompanyTermsLoadTheirOwnPages() {
        // Each call opens a fresh screen, so the two types are checked independently.
        assertEquals(AppApi.PERSONAL_PRIVACY_POLICY_URL, shadowOf(page(open("Privacy_Policy"))).getLastLoadedUrl());
        assertEquals(AppApi.COMPANY_SERVICE_AGREEMENT_URL, shadowOf(page(open("Company"))).getLastLoadedUrl());
    }
}
