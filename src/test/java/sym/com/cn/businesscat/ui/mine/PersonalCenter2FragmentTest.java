/*
 * Checks the personal-center fragment, added to a bare FragmentActivity. Logged in, it must show
 * the profile counts from the server, have each entry on the scrolled page open its screen, and
 * pass the brand-join state and rejection reason to the brand screen. It must also fill the posts
 * feed and offer another post, and it must drop answers that arrive after the fragment has been
 * removed. The login state comes only from the tokens stored in shared preferences before the
 * fragment is created.
 */
package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sym.com.cn.businesscat.Rows.tap;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.b.activity.BrandAddActivity;
import sym.com.cn.businesscat.ui.activity.BuyerOrderAct;
import sym.com.cn.businesscat.ui.activity.LoginActivity;
import sym.com.cn.businesscat.ui.activity.MineFansActivity;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.ui.activity.PersonalVouchersAct;
import sym.com.cn.businesscat.ui.activity.ShoppingCarActivity;
import sym.com.cn.businesscat.ui.activity.SignInMineActivity;
import sym.com.cn.businesscat.ui.activity.WelcomeJoinActivity;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class PersonalCenter2FragmentTest extends AppTestBase {

    /**
     * commitNow attaches the fragment at once, so its views can be found as soon as this returns.
     */
    private FragmentActivity host() {
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PersonalCenter2Fragment.newInstance("我的")).commitNow();
        return act;
    }

    /**
     * Reads a TextView's text from the host activity by id.
     */
    private String text(FragmentActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedInShowsTheProfileAndOpensTheScreens() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // follow_num 12 and fans_num 3 fill the two counters, and plan_con 5 is shown as "已收藏5".
        server.answer(AppApi.PERSONAL_INFORMATION, "{\"respcode\":\"000\",\"data\":{\"follow_num\":\"12\",\"fans_num\":\"3\","
                + "\"plan_con\":\"5\",\"level\":\"Lv2\",\"is_sign_in\":\"1\",\"sign_in\":\"签到\",\"self_store_state\":\"0\"}}");
        FragmentActivity act = host();
        // The follow count changing to "12" marks that the profile answer has been shown.
        waitFor(() -> "12".equals(text(act, R.id.tv_personal_center2_attention)));
        assertEquals("t", server.last(AppApi.PERSONAL_INFORMATION).get("token"));
        assertEquals("3", text(act, R.id.tv_personal_center2_fansr));
        assertEquals("签到", text(act, R.id.tv_check_in));
        assertEquals("已收藏5", text(act, R.id.tv_my_collection_detail));
        tap(act.findViewById(R.id.ll_personal_center2_fans));
        Intent fans = shadowOf(act).getNextStartedActivity();
        assertEquals(MineFansActivity.class.getName(), fans.getComponent().getClassName());
        // The fans screen is started with type "mine".
        assertEquals("mine", fans.getStringExtra("type"));
        tap(act.findViewById(R.id.ll_persnonal_center2_set));
        assertEquals(MineSetActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachEntryOfTheLoggedInPageLiesOnScreenAndOpensItsScreen() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.PERSONAL_INFORMATION, "{\"respcode\":\"000\",\"data\":{\"follow_num\":\"12\",\"fans_num\":\"3\","
                + "\"plan_con\":\"5\",\"level\":\"Lv2\",\"is_sign_in\":\"1\",\"sign_in\":\"签到\",\"self_store_state\":\"0\"}}");
        FragmentActivity act = host();
        waitFor(() -> "12".equals(text(act, R.id.tv_personal_center2_attention)));
        NestedScrollView page = act.findViewById(R.id.nsv_personal_center2);
        // Entries and screens are parallel arrays: entry i must start screen i, and both hold ten
        // items.
        int[] entries = {R.id.ll_personal_center2_fans, R.id.ll_mine_homepage, R.id.ll_personal_center2_check_in,
                R.id.ll_personal_center2_card_package, R.id.ll_personal_center2_member_center, R.id.ll_personal_center2_exchange_area,
                R.id.ll_persnonal_center2_my_collection, R.id.ll_personal_center2_my_orders, R.id.ll_personal_center2_shopping_cart,
                R.id.ll_persnonal_center2_set};
        Class<?>[] screens = {MineFansActivity.class, PersonalHomepageActivity.class, SignInMineActivity.class, PersonalVouchersAct.class,
                MemberCenterAct.class, WelfareCenterAct.class, PersonalCenterCollectActivity.class, BuyerOrderAct.class, ShoppingCarActivity.class,
                MineSetActivity.class};
        for (int i = 0; i < entries.length; i++) {
            View entry = act.findViewById(entries[i]);
            // The scroll target is the entry's parent top plus its own top, its offset within the
            // scrolled content, which brings it into view before the on-screen check and the tap.
            page.scrollTo(0, ((View) entry.getParent()).getTop() + entry.getTop());
            assertTrue(Rows.onScreen(entry));
            tap(entry);
            assertEquals(screens[i].getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        }
        // The business entry is checked after the loop, from wherever the last scroll left the
        // page.
        View business = act.findViewById(R.id.ll_persnonal_center2_b_business);
        assertTrue(Rows.onScreen(business));
        tap(business);
        assertEquals(WelcomeJoinActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loggedOutShowsTheLoginEntryThatOpensLogin() throws Exception {
        // No token is stored, so the page shows the logged-out entry and an empty nickname, and
        // that entry opens login.
        FragmentActivity act = host();
        assertTrue(Rows.onScreen(act.findViewById(R.id.rl_personal_center2_unlogin)));
        assertEquals("", text(act, R.id.tv_personal_center2_nickname));
        tap(act.findViewById(R.id.rl_personal_center2_unlogin));
        assertEquals(LoginActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void joinBrandShowsTheRejectedApplication() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // The brand-state request must use the company token "ct", not the personal one.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "company", "token", "ct");
        server.answer(AppApi.B_BRAND_ADD_STATE, "{\"respcode\":\"000\",\"data\":{\"is_admission\":\"2\",\"is_first_enter\":\"0\",\"reason\":\"资料不全\"}}");
        FragmentActivity act = host();
        // The main looper is idled after adding the fragment and again after scrolling, so posted
        // work and layout finish before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        NestedScrollView page = act.findViewById(R.id.nsv_personal_center2);
        // Scrolling by the full content height goes past the end, which leaves the page at its
        // bottom.
        page.scrollTo(0, page.getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.findViewById(R.id.iv_personal_center2_material_management).getGlobalVisibleRect(new Rect()));
        tap(act.findViewById(R.id.ll_join_brand));
        // The brand screen is started only after the brand-state answer arrives, so the test waits
        // for it instead of reading it at once.
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals("ct", server.last(AppApi.B_BRAND_ADD_STATE).get("token"));
        assertEquals(BrandAddActivity.class.getName(), next.getComponent().getClassName());
        // The rejected state "2" and its reason are forwarded as extras.
        assertEquals("2", next.getStringExtra("is_admission"));
        assertEquals("资料不全", next.getStringExtra("reason"));
    }

    @Test
    public void othersPostsFeedFlipsThroughEachPostWithItsAvatar() throws Exception {
        // Two posts are expected to become two flipper children, each holding a nickname, a
        // content line and an avatar.
        server.answer(AppApi.ASK_RELATED, "4", "{\"respcode\":\"000\",\"data\":{\"content_text\":\"晒晒你的店\",\"day_dynamic\":\"0\",\"info\":["
                + "{\"nickname\":\"老王\",\"content\":\"开业\",\"logo\":\"a.png\"},{\"nickname\":\"小李\",\"content\":\"上新\",\"logo\":\"b.png\"}]}}");
        FragmentActivity act = host();
        ViewFlipper feed = act.findViewById(R.id.vf_post_dynamic_info);
        waitFor(() -> feed.getChildCount() == 2);
        assertEquals("晒晒你的店", text(act, R.id.tv_post_dynamic_title));
        View second = feed.getChildAt(1);
        // The second child's text joins the nickname and the content as "小李 刚刚发布了#上新#".
        assertEquals("小李 刚刚发布了#上新#", ((TextView) second.findViewById(R.id.tv_content)).getText().toString().trim());
        assertTrue(second.findViewById(R.id.img_avatar) instanceof ImageView);
    }

    @Test
    public void aLoggedInUserWhoPostedTodayIsOfferedOneMore() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // With a token and day_dynamic "1", the post button is expected to read "再来一条".
        server.answer(AppApi.ASK_RELATED, "4", "{\"respcode\":\"000\",\"data\":{\"content_text\":\"晒晒你的店\",\"day_dynamic\":\"1\",\"info\":[]}}");
        FragmentActivity act = host();
        waitFor(() -> "晒晒你的店".equals(text(act, R.id.tv_post_dynamic_title)));
        assertEquals("再来一条", text(act, R.id.tv_post_dynamic));
    }

    /** The page goes before the answers to its requests arrive: they touch none of its views. */
    @Test
    public void answersArrivingAfterThePageWentAreDropped() throws Exception {
        // Both answers are set before the fragment starts, so its requests are sent while it is
        // attached and answered after it has been removed.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.PERSONAL_INFORMATION, "{\"respcode\":\"000\",\"data\":{\"follow_num\":\"12\",\"self_store_state\":\"0\"}}");
        server.answer(AppApi.ASK_RELATED, "4", "{\"respcode\":\"000\",\"data\":{\"content_text\":\"晒晒你的店\",\"day_dynamic\":\"1\",\"info\":[]}}");
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalCenter2Fragment page = PersonalCenter2Fragment.newInstance("我的");
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Removing the fragment with commitNow destroys its view before any answer is handled.
        act.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        waitFor(() -> answered() && server.last(AppApi.ASK_RELATED) != null);
        // A null view after both answers have come back shows they were handled without rebuilding
        // or touching the page.
        assertEquals(null, page.getView());
    }
}
