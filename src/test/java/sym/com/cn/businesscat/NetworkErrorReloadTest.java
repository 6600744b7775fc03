/*
 * Each screen is built with every OkGo request failing (networkDown). The test then checks that
 * the screen's reload text both shows and lies whole within the window. Activities are built
 * through Robolectric's full setup, and fragments are committed into a blank FragmentActivity. All
 * of them stay open until the test ends, when AppTestBase closes them.
 */
package sym.com.cn.businesscat;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.ui.activity.ActivityBrandListActivity;
import sym.com.cn.businesscat.ui.activity.Banner2SpecialArea;
import sym.com.cn.businesscat.ui.activity.BrandDetailsAct;
import sym.com.cn.businesscat.ui.activity.IndustryListAct;
import sym.com.cn.businesscat.ui.activity.NewBrandDetailsAct;
import sym.com.cn.businesscat.ui.activity.RetrospectAct;
import sym.com.cn.businesscat.ui.activity.RetrospectArticleDetailsAct;
import sym.com.cn.businesscat.ui.brand.BrandIndustryFrag;
import sym.com.cn.businesscat.ui.brand.NewBrandFragment;
import sym.com.cn.businesscat.ui.community.CommunityRecommendFragment;
import sym.com.cn.businesscat.ui.mine.AllTaskAct;
import sym.com.cn.businesscat.ui.mine.MemberCenterAct;
import sym.com.cn.businesscat.ui.mine.MemberPrivilegeAct;
import sym.com.cn.businesscat.ui.mine.MoreCommodityAct;
import sym.com.cn.businesscat.ui.mine.MyExchangeAct;
import sym.com.cn.businesscat.ui.mine.WelfareCenterAct;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/** Offline, each screen shows its error box, and the reload text in it lies on the phone's screen. */
public class NetworkErrorReloadTest extends AppTestBase {

    /**
     * waitFor polls up to 500 rounds of 20 ms while the failure's callback reaches the main
     * thread; if the text never shows, onScreen still fails because isShown is false. The screen
     * name becomes the assertion message.
     */
    private static void reloadOnScreen(View root, String screen) throws InterruptedException {
        View reload = root.findViewById(R.id.tv_reload_network_error);
        waitFor(reload::isShown);
        assertTrue(screen, Rows.onScreen(reload));
    }

    /**
     * setup runs create, start and resume, so the screen has already sent its requests when the
     * wait begins.
     */
    private static void screen(Class<? extends Activity> type, Intent intent) throws InterruptedException {
        Activity act = Robolectric.buildActivity(type, intent).setup().get();
        reloadOnScreen(act.getWindow().getDecorView(), type.getSimpleName());
    }

    /**
     * commitNow attaches the fragment synchronously, so requireView has a view to give right away.
     */
    private static void tab(Fragment fragment) throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        reloadOnScreen(fragment.requireView(), fragment.getClass().getSimpleName());
    }

    /**
     * A 360x780 dp xhdpi phone, that is a 720x1560 px window, which is the height onScreen
     * measures the text against.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void offlineScreensShowTheirReload() throws Exception {
        // The token is stored before any screen is built, and networkDown then makes each request
        // throw IOException in the interceptor.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        networkDown();
        screen(AllTaskAct.class, new Intent());
        screen(BrandDetailsAct.class, new Intent().putExtra("project_id", "88"));
        screen(NewBrandDetailsAct.class, new Intent().putExtra("project_id", "88"));
        screen(IndustryListAct.class, new Intent().putExtra("industry_id", "6"));
        screen(MemberCenterAct.class, new Intent());
        screen(MemberPrivilegeAct.class, new Intent());
        screen(MoreCommodityAct.class, new Intent().putExtra("classifyId", "c1").putExtra("title", "热门"));
        screen(MyExchangeAct.class, new Intent());
        screen(RetrospectAct.class, new Intent());
        screen(RetrospectArticleDetailsAct.class, new Intent().putExtra("articleId", "r3"));
        screen(Banner2SpecialArea.class, new Intent().putExtra("activityAreaId", "15"));
        screen(WelfareCenterAct.class, new Intent());
        screen(ActivityBrandListActivity.class, new Intent().putExtra("act_str", "a9"));
        tab(NewBrandFragment.newInstance("品牌库"));
        tab(BrandIndustryFrag.newInstance("5", "15"));
        tab(new CommunityRecommendFragment());
    }
}
