/*
 * Drives PersonalHostAct, the logged-in host screen. Tests set per-request JSON with server.answer
 * and read the parameters of the last request with server.last. On start, the screen runs a chain:
 * version check, then the newcomer gift info, then the ad popup. The remaining tests cover tabs,
 * launch extras, new intents, back presses and EventBus messages.
 */
package sym.com.cn.businesscat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import sym.com.cn.businesscat.ui.activity.LoginActivity;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.ui.activity.SearchPageAct;
import sym.com.cn.businesscat.ui.activity.SimpleH5Act;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class PersonalHostActTest extends AppTestBase {
    /**
     * Reports version 1.0, the same version the app sends with its own check, so no update dialog
     * appears and the chain goes on.
     */
    private static final String NO_UPDATE = "{\"respcode\":\"000\",\"data\":{\"version\":\"1.0\"}}";

    /**
     * Token and uid go into the "personal" preferences before the screen is built; without a token
     * the screen starts LoginActivity instead. The controller is returned so tests can deliver new
     * intents.
     */
    private static ActivityController<PersonalHostAct> loggedIn(Intent intent) {
        Context ctx = RuntimeEnvironment.getApplication();
        SharedPrefTool.putString(ctx, "personal", "token", "t");
        SharedPrefTool.putString(ctx, "personal", "uid", "7");
        return Robolectric.buildActivity(PersonalHostAct.class, intent).setup();
    }

    private static PersonalHostAct open(Intent intent) {
        return loggedIn(intent).get();
    }

    /**
     * Each call takes the next activity from the shadow's queue of started activities, so
     * consecutive calls see consecutive starts.
     */
    private static Intent next(PersonalHostAct act) {
        return shadowOf(act).getNextStartedActivity();
    }

    /** Waits for a shown dialog that holds the view. */
    private static View dialogView(int id) throws InterruptedException {
        // The lambda stores the match in the one-slot array; anyMatch stops at the first shown
        // dialog holding the id. The result is null if none appeared within waitFor's rounds.
        View[] found = new View[1];
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> (found[0] = d.findViewById(id)) != null));
        return found[0];
    }

    /** A popup's picture as a file (the stand-in serves no pictures): the popup shows it, and a finger taps it. */
    private static String picture() throws IOException {
        // A blank 280x200 PNG in a temp file, deleted when the JVM exits; its file: URI lets the
        // picture load from disk.
        File png = File.createTempFile("popup", ".png");
        png.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(280, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png.toURI().toString();
    }

    /** Waits until the popup's picture has come. */
    private static View shownPicture(int id) throws InterruptedException {
        // The picture loads after the dialog shows, so the wait lasts until a drawable is set and
        // the tap lands on a real image.
        ImageView picture = (ImageView) dialogView(id);
        waitFor(() -> picture.getDrawable() != null);
        return picture;
    }

    @Test
    public void withoutTokenTheLoginStarts() {
        PersonalHostAct act = Robolectric.buildActivity(PersonalHostAct.class).setup().get();
        assertEquals(LoginActivity.class.getName(), next(act).getComponent().getClassName());
    }

    @Test
    public void fiveTabsShowAndSwitch() {
        Context ctx = RuntimeEnvironment.getApplication();
        // An unread count of 3 stored under preferences file "70" appears on the badge of tab 3.
        SharedPrefTool.putInt(ctx, "70", "systemUnReadNum", 3);
        PersonalHostAct act = open(new Intent());
        CommonTabLayout tabs = act.findViewById(R.id.tab_layout_main_act);
        ViewPager pager = act.findViewById(R.id.view_pager_personal_host_act);
        assertEquals(5, tabs.getTabCount());
        assertEquals("首页", tabs.getTitleView(0).getText().toString());
        assertEquals("3", ((TextView) tabs.getMsgView(3)).getText().toString());
        // The title TextView has no listener itself, so the loop climbs to the ancestor that has
        // one and the tap goes to the clickable tab.
        View tab = tabs.getTitleView(3);
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        Rows.tap(tab);
        assertEquals(3, pager.getCurrentItem());
        // Back on a tab other than the first returns to tab 0 instead of leaving.
        act.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTabBarIsLightUnderItsLabels() throws Exception {
        PersonalHostAct act = open(new Intent());
        ImageView bar = act.findViewById(R.id.iv_main_act_tab_bg);
        // The tab bar's background image arrives asynchronously; the contrast is measured with it
        // drawn.
        waitFor(() -> bar.getDrawable() != null);
        CommonTabLayout tabs = act.findViewById(R.id.tab_layout_main_act);
        // The selected first tab's title is drawn in app_color.
        assertEquals(act.getResources().getColor(R.color.app_color), tabs.getTitleView(0).getCurrentTextColor());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Looks.contrast compares the lightest and the darkest pixel inside the label; below 3
            // the label does not stand out from the bar.
            double contrast = Looks.contrast(tabs.getTitleView(i));
            assertTrue(tabs.getTitleView(i).getText() + " contrast " + contrast, contrast >= 3);
        }
    }

    @Test
    public void forcedUpdateShowsItsDialog() throws Exception {
        // is_force 1 makes this a forced update.
        server.answer("CHECK_VERSIONS", "{\"respcode\":\"000\",\"data\":{\"version\":\"9.0\",\"url\":\"http://x/a.apk\",\"is_force\":1,\"describe\":\"新版本\"}}");
        open(new Intent());
        // The dialog prefixes the version with "V".
        assertEquals("V9.0", ((TextView) dialogView(R.id.new_version_number)).getText().toString());
        assertEquals("1.0", server.last("CHECK_VERSIONS").get("version"));
        // Cancelling still lets the chain go on to the gift request, which carries imgtype "2".
        Rows.tap(dialogView(R.id.tv_update_cancel));
        waitFor(() -> server.last("NEWCOMWE_GIFT_PACKAGE_INFO") != null);
        assertEquals("2", server.last("NEWCOMWE_GIFT_PACKAGE_INFO").get("imgtype"));
    }

    @Test
    public void anOptionalUpdateGoesOnToTheGiftPackage() throws Exception {
        // With is_force 0 the gift request follows without any tap.
        server.answer("CHECK_VERSIONS", "{\"respcode\":\"000\",\"data\":{\"version\":\"9.0\",\"url\":\"http://x/a.apk\",\"is_force\":0,\"describe\":\"新版本\"}}");
        open(new Intent());
        waitFor(() -> server.last("NEWCOMWE_GIFT_PACKAGE_INFO") != null);
        assertTrue(server.last("NEWCOMWE_GIFT_PACKAGE_INFO") != null);
    }

    @Test
    public void failedVersionCheckEndsTheChain() throws Exception {
        // No answer is set for CHECK_VERSIONS. After that request arrives, waitFor with a false
        // condition runs all 500 rounds (about 10 s), so any follow-up request would have been
        // made before the assertion.
        open(new Intent());
        waitFor(() -> server.last("CHECK_VERSIONS") != null);
        waitFor(() -> false);
        assertEquals(null, server.last("NEWCOMWE_GIFT_PACKAGE_INFO"));
    }

    @Test
    public void newcomerGiftPopupOpensItsPage() throws Exception {
        server.answer("CHECK_VERSIONS", NO_UPDATE);
        // is_ball "1" shows the gift popup; its picture, h5 link and title come from img, html_url
        // and titles.
        server.answer("NEWCOMWE_GIFT_PACKAGE_INFO", "{\"respcode\":\"000\",\"data\":{\"is_ball\":\"1\",\"img\":\"" + picture() + "\",\"html_url\":\"http://h5/gift\",\"titles\":\"新人礼\"}}");
        PersonalHostAct act = open(new Intent());
        Rows.tap(shownPicture(R.id.iv_homepage_newcomer_img));
        Intent intent = next(act);
        assertEquals(SimpleH5Act.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://h5/gift", intent.getStringExtra("h5_url"));
        // The gift request carries type "4".
        assertEquals("4", server.last("NEWCOMWE_GIFT_PACKAGE_INFO").get("type"));
    }

    @Test
    public void adPopupShowsOnceAndJumps() throws Exception {
        server.answer("CHECK_VERSIONS", NO_UPDATE);
        // is_ball "0" shows no gift popup, so the chain moves on to the ad request.
        server.answer("NEWCOMWE_GIFT_PACKAGE_INFO", "{\"respcode\":\"000\",\"data\":{\"is_ball\":\"0\"}}");
        // One ad in the data array; its banner_url is the local picture.
        server.answer("COUPON_CENTER_ADVERTISING", "{\"respcode\":\"000\",\"data\":[{\"type\":\"1\",\"banner_url\":\"" + picture() + "\",\"html_url\":\"http://h5/ad\",\"titles\":\"广告\"}]}");
        PersonalHostAct act = open(new Intent());
        Rows.tap(shownPicture(R.id.iv_homepage_advertising_img));
        assertEquals("http://h5/ad", next(act).getStringExtra("h5_url"));
        // The ad request asks with banner_type "22".
        assertEquals("22", server.last("COUPON_CENTER_ADVERTISING").get("banner_type"));
        // The screen writes "first" under first_show_banner in the preferences file named "" once
        // the ad has been shown.
        assertEquals("first", SharedPrefTool.getString(act, "", "first_show_banner"));
    }

    @Test
    public void extrasOpenTheAdOrTheProduct() {
        // intentType "openAdv" makes the screen open SimpleH5Act with the given URL as soon as it
        // is created.
        PersonalHostAct act = open(new Intent().putExtra("intentType", "openAdv").putExtra("h5Url", "http://h5/ad").putExtra("h5Title", "T"));
        Intent intent = next(act);
        assertEquals(SimpleH5Act.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://h5/ad", intent.getStringExtra("h5_url"));
        // A second screen is built; intentType "commodityDetails" passes commodityId on as
        // product_Id to ProductDetailActivity.
        act = open(new Intent().putExtra("intentType", "commodityDetails").putExtra("commodityId", "88"));
        intent = next(act);
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("88", intent.getStringExtra("product_Id"));
    }

    @Test
    public void newIntentSwitchesTabsAndBackTwiceLeaves() {
        ActivityController<PersonalHostAct> c = loggedIn(new Intent());
        PersonalHostAct act = c.get();
        ViewPager pager = act.findViewById(R.id.view_pager_personal_host_act);
        // intentType here is an int extra, while the launch extras above use strings.
        c.newIntent(new Intent().putExtra("intentType", 2));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, ((CommonTabLayout) act.findViewById(R.id.tab_layout_main_act)).getCurrentTab());
        // Returning to tab 0 first means the next back press shows the exit toast instead of
        // switching tabs.
        c.newIntent(new Intent().putExtra("currentPosition", 0));
        act.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        act.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        // The second back press starts the home screen, which carries CATEGORY_HOME.
        assertTrue(next(act).hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void eventsSwitchTabsOrOpenTheSearch() {
        PersonalHostAct act = open(new Intent());
        // "select_home_free" moves the pager to tab 2. "click_main_join_project_search" opens
        // SearchPageAct with its second argument as the keyword extra.
        EventBus.getDefault().post(new BaseEvents.MessageEvent("select_home_free"));
        assertEquals(2, ((ViewPager) act.findViewById(R.id.view_pager_personal_host_act)).getCurrentItem());
        EventBus.getDefault().post(new BaseEvents.MessageEvent("click_main_join_project_search", "奶茶"));
        Intent intent = next(act);
        assertEquals(SearchPageAct.class.getName(), intent.getComponent().getClassName());
        assertEquals("奶茶", intent.getStringExtra("keyword"));
    }
}
