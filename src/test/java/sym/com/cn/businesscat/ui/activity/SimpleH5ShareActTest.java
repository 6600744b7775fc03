/*
 * Checks SimpleH5ShareAct in two ways. The first test builds it with a title, a page address and
 * share extras, then checks the title, the loaded page, the mixed-content setting, the share popup
 * and one bridge route. The second delivers a new intent to the running activity and checks that
 * the new page and title take the place of the old ones.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.customview.RudeWebView;

public class SimpleH5ShareActTest extends AppTestBase {

    @Test
    public void loadsTheActivityPageSharesItAndRoutesBridgeCalls() {
        Intent intent = new Intent().putExtra("title", "活动详情").putExtra("h5_url", "http://127.0.0.1/act.html")
                .putExtra("taskName", "分享活动").putExtra("titles", "春季招商").putExtra("subtitle", "报名")
                .putExtra("banner_url", "http://127.0.0.1/b.jpg");
        SimpleH5ShareAct act = Robolectric.buildActivity(SimpleH5ShareAct.class, intent).setup().get();
        assertEquals("活动详情", ((TextView) act.findViewById(R.id.tv_title_simple_h5_act)).getText().toString());
        RudeWebView page = (RudeWebView) ((LinearLayout) act.findViewById(R.id.ll_container_simple_h5_act)).getChildAt(0);
        assertEquals("http://127.0.0.1/act.html", shadowOf(page).getLastLoadedUrl());
        // Compatibility mode lets the web view load some insecure content inside a secure page.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.getSettings().getMixedContentMode());

        // The toolbar's right icon shows a popup window.
        Rows.tap(act.findViewById(R.id.iv_toolbar_right));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // epi_review opens the thematic review list.
        page.postMessage("CallHandlerBridge", "{\"type\":\"epi_review\"}", "cb_1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ThematicReviewListH5Act.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    /** On top already, it is asked (singleTop) for another page: that page and its title show in place of the old. */
    @Test
    public void aNewIntentShowsItsOwnPage() {
        Intent first = new Intent().putExtra("title", "活动详情").putExtra("h5_url", "http://127.0.0.1/act.html").putExtra("taskName", "分享活动");
        ActivityController<SimpleH5ShareAct> c = Robolectric.buildActivity(SimpleH5ShareAct.class, first).setup();
        c.newIntent(new Intent().putExtra("title", "分享示例应用").putExtra("h5_url", "http://127.0.0.1/invite.html").putExtra("taskName", "分享示例应用"));
        LinearLayout container = c.get().findViewById(R.id.ll_container_simple_h5_act);
        // Exactly one child means the old web view was replaced, not kept next to the new one.
        assertEquals(1, container.getChildCount());
        assertEquals("http://127.0.0.1/invite.html", shadowOf((RudeWebView) container.getChildAt(0)).getLastLoadedUrl());
        // The title is taken from the new intent as well.
        assertEquals("分享示例应用", ((TextView) c.get().findViewById(R.id.tv_title_simple_h5_act)).getText().toString());
    }
}
