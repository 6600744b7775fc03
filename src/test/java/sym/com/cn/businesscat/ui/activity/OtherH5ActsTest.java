/*
 * Opens the app's remaining H5 activities with the extras their callers pass. It checks the
 * RudeWebView each one places as the first child of its container: the URL it last loaded, read
 * through Robolectric's shadow web view, and its mixed content mode. One test posts a page message
 * into the web view and checks which activity that starts. Another taps the share icon and checks
 * that a popup is showing.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/** The other H5 screens: each loads its page the way its callers open it and hands page calls to CommonH5BridgeHelper. */
public class OtherH5ActsTest extends AppTestBase {

    /**
     * Assumes child 0 of the container is the RudeWebView; the cast fails otherwise.
     */
    private static RudeWebView page(Activity act, int container) {
        return (RudeWebView) ((ViewGroup) act.findViewById(container)).getChildAt(0);
    }

    /**
     * setup() runs the lifecycle through to a resumed, visible activity.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void blankPageTakesItsHeaderColourAndBridge() {
        SimpleBlankH5Act act = open(SimpleBlankH5Act.class, new Intent().putExtra("h5Url", "http://127.0.0.1/b.html").putExtra("topColor", "#FF0000"));
        // The topColor extra "#FF0000" ends up as the status bar's ColorDrawable, equal to
        // Color.RED.
        assertEquals(Color.RED, ((ColorDrawable) act.findViewById(R.id.status_bar_simple_blank_h5).getBackground()).getColor());
        RudeWebView page = page(act, R.id.container_web_simple_blank_h5);
        assertEquals("http://127.0.0.1/b.html", shadowOf(page).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.getSettings().getMixedContentMode());
        // A "togetherlearn" call with act_id 6 is posted on the "CallHandlerBridge" channel with
        // callback id "cb_0".
        page.postMessage("CallHandlerBridge", "{\"type\":\"togetherlearn\",\"data\":{\"act_id\":6}}", "cb_0");
        // Idling the main looper runs the work posted to it, so the started activity can be read
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(BuyTogetherActivity.class.getName(), next.getComponent().getClassName());
        // act_id arrives as the int 6.
        assertEquals(6, next.getIntExtra("act_id", 0));
    }

    @Test
    public void bargainPageCarriesTheTokenAndReviewPageItsOwnAddress() {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "tk");
        // The URL ends in "token=", and the page is expected to load it with the stored personal
        // token "tk" appended.
        ThematicBargainH5Act bargain = open(ThematicBargainH5Act.class, new Intent().putExtra("h5_url", "http://127.0.0.1/bargain?token="));
        assertEquals("http://127.0.0.1/bargain?token=tk", shadowOf(page(bargain, R.id.container_web_thematic_bargain_h5_act)).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page(bargain, R.id.container_web_thematic_bargain_h5_act).getSettings().getMixedContentMode());
        ThematicReviewListH5Act review = open(ThematicReviewListH5Act.class, new Intent());
        // With no extras, the review page loads its own address ending in that path.
        assertTrue(shadowOf(page(review, R.id.container_web_thematic_review_h5_act)).getLastLoadedUrl().endsWith("/epidemic_review_h5/index.html"));
    }

    @Test
    public void shopApplicationPageLoadsItsAddress() {
        SmallBRelatedH5Activity act = open(SmallBRelatedH5Activity.class, new Intent().putExtra("h5_url", "http://127.0.0.1/apply.html"));
        assertEquals("http://127.0.0.1/apply.html", shadowOf(page(act, R.id.ll_container_simple_h5_act)).getLastLoadedUrl());
    }

    @Test
    public void planDetailShowsItsTitleAndShares() {
        Intent intent = new Intent().putExtra("title", "方案详情").putExtra("h5_url", "http://127.0.0.1/plan.html")
                .putExtra("taskName", "分享活动").putExtra("titles", "开店方案").putExtra("subtitle", "说明").putExtra("banner_url", "http://127.0.0.1/p.jpg");
        ProgramDetailsH5Activity act = open(ProgramDetailsH5Activity.class, intent);
        assertEquals("方案详情", ((TextView) act.findViewById(R.id.tv_title_program_details_h5)).getText().toString());
        assertEquals("http://127.0.0.1/plan.html", shadowOf(page(act, R.id.ll_container_program_details_h5)).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page(act, R.id.ll_container_program_details_h5).getSettings().getMixedContentMode());
        // Tapping the share icon should show a PopupWindow.
        Rows.tap(act.findViewById(R.id.iv_toolbar_right_program_details_h5));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
