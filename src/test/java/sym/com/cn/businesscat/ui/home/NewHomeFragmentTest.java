/*
 * Robolectric tests for NewHomeFragment. Each test hosts a fresh fragment through open after
 * registering canned replies for HOME_LIST, DYNAMIC_HOME and HOMEPAGE_NEW_RELATED. These replies
 * drive the channel tabs and their pages, the menu, the brand and headline blocks, and the
 * shop-package card. The tests check what each block shows and what it asks the server for. They
 * also check that an empty or missing channel answer leaves no tabs and that an EventBus
 * "refresh_home" event reloads the page from its channel list.
 */
package sym.com.cn.businesscat.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.mvvm.ui.bale.activity.ShopBaleAct;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;

import java.time.Duration;

public class NewHomeFragmentTest extends AppTestBase {

    /**
     * Sets up a resumed FragmentActivity and commits a new fragment with commitNow, so the view
     * exists when it is returned.
     */
    private View open() throws InterruptedException {
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewHomeFragment fragment = NewHomeFragment.newInstance("首页");
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView();
    }

    @Test
    public void channelsBecomeTabsAndTheFirstPageLoadsItsList() throws Exception {
        // There are two channels. The first, mid 1, is the page shown first, so the list request
        // that follows must send mid 1.
        server.answer(AppApi.HOME_LIST, "1", "{\"respcode\":\"000\",\"data\":[{\"name\":\"推荐\",\"mid\":\"1\"},{\"name\":\"培训\",\"mid\":\"3\"}]}");
        // This is the list reply for a channel page, with one item.
        server.answer(AppApi.HOME_LIST, "2", "{\"respcode\":\"000\",\"data\":[{\"mod_type\":\"2\",\"is_video\":\"0\",\"title\":\"开一家奶茶店\",\"content\":\"\",\"nickname\":\"小王\",\"logo\":\"\",\"img\":\"\",\"conver_url\":\"\",\"resource_id\":\"7\"}]}");
        // Menu data with one navigation entry titled 加盟, which must appear in tvMenuJoinTitle and
        // be visible.
        server.answer(AppApi.DYNAMIC_HOME, "1", "{\"respcode\":\"000\",\"data\":{\"tel\":\"400\",\"wechat\":\"wx\",\"banner\":[{\"banner_url\":\"http://x/b.png\"}],"
                + "\"navigation_content\":[{\"title\":\"加盟\",\"headline\":\"热门项目\",\"content\":[{\"title\":\"a\"},{\"title\":\"b\"},{\"title\":\"c\"},{\"title\":\"d\"}]}]}}");
        View view = open();
        TabLayout tabs = view.findViewById(R.id.tabLayout);
        // The wait lasts until both tabs exist and the last HOME_LIST request is the page list
        // (type 2) rather than the channel request.
        waitFor(() -> tabs.getTabCount() == 2 && server.last(AppApi.HOME_LIST) != null && "2".equals(server.last(AppApi.HOME_LIST).get("type")));
        // Each tab uses a custom view, and its title is read from tvTitle.
        assertEquals("培训", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tvTitle)).getText().toString());
        // The ViewPager2 holds one page per channel.
        assertEquals(2, ((ViewPager2) view.findViewById(R.id.viewPager)).getAdapter().getItemCount());
        assertEquals("1", server.last(AppApi.HOME_LIST).get("mid"));
        assertEquals("加盟", ((TextView) view.findViewById(R.id.tvMenuJoinTitle)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tvMenuJoinTitle).getVisibility());
    }

    @Test
    public void anEmptyChannelListLeavesNoTabs() throws Exception {
        // The channel reply is successful but empty.
        server.answer(AppApi.HOME_LIST, "1", "{\"respcode\":\"000\",\"data\":[]}");
        View view = open();
        ViewPager2 pager = view.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(0, pager.getAdapter().getItemCount());
        assertEquals(0, ((TabLayout) view.findViewById(R.id.tabLayout)).getTabCount());
    }

    @Test
    public void aFailedChannelAnswerLeavesNoTabs() throws Exception {
        // No reply is registered here, and the test treats that as a failed channel answer.
        View view = open();
        // The wait lasts for at least four requests and for the shop card to be hidden, so the
        // failed answers have been handled before the tabs are counted.
        waitFor(() -> server.requests().size() >= 4 && view.findViewById(R.id.clShopBale).getVisibility() == View.GONE);
        assertEquals(0, ((TabLayout) view.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals(View.GONE, view.findViewById(R.id.clShopBale).getVisibility());
        assertTrue(server.requests().size() >= 4);
    }

    @Test
    public void shopPackageCardShowsAndOpensTheShopPackages() throws Exception {
        // The shop-package card's title, price line, subtitle and one picture with a tag.
        server.answer(AppApi.HOMEPAGE_NEW_RELATED, "13", "{\"respcode\":\"000\",\"data\":{\"title\":\"店铺转让\",\"heading_right\":\"3万起\","
                + "\"heading_down\":\"临街旺铺\",\"imgs\":[{\"img\":\"http://x/s.png\",\"tag\":[\"急转\"]}]}}");
        View view = open();
        TextView title = view.findViewById(R.id.tvShopBaleTitle);
        waitFor(() -> "店铺转让".equals(title.getText().toString()));
        assertEquals("3万起", ((TextView) view.findViewById(R.id.tvShopBalePrice)).getText().toString());
        // The card's middle is its picture carousel, which opens the same page; a finger on its title reaches the card.
        Rows.tap(title);
        // The fragment's context is the hosting activity, whose next started intent must be
        // ShopBaleAct.
        assertEquals(ShopBaleAct.class.getName(),
                shadowOf((android.app.Activity) view.getContext()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingTheHomeTabAgainReloadsTheHome() throws Exception {
        open();
        // The first load's channel answer ends any refresh that it meets: let it arrive before the tab is tapped again.
        waitFor(() -> server.requests().size() >= 4 && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Clearing what the server has recorded means server.last below can only find a request
        // made by the reload.
        server.reset();
        EventBus.getDefault().post(new BaseEvents.MessageEvent("refresh_home"));
        // Moves the main looper three seconds ahead so that delayed work started by the event can
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> server.last(AppApi.HOME_LIST) != null);
        // The reload starts again from the channel list, type 1.
        assertEquals("1", server.last(AppApi.HOME_LIST).get("type"));
    }

    @Test
    public void brandsAndHeadlinesShowAndABrandOpens() throws Exception {
        // The brand block has two tabs, r1 and r2. The first tab's resource_id r1 must be sent
        // when its brand list is requested.
        server.answer(AppApi.DYNAMIC_HOME, "3", "{\"respcode\":\"000\",\"data\":{\"title\":\"换一批\",\"project\":{\"title\":\"品牌推荐\",\"sub_title\":\"精选\","
                + "\"content\":[{\"resource_id\":\"r1\",\"name\":\"茶饮\"},{\"resource_id\":\"r2\",\"name\":\"火锅\"}]},"
                + "\"article\":{\"title\":\"商业观察\",\"content\":[{\"title\":\"开店指南\",\"username\":\"甲\"}]}}}");
        // The brand list reply has one brand, whose resource_id 88 must become the id extra of the
        // detail screen.
        server.answer(AppApi.DYNAMIC_HOME, "4", "{\"respcode\":\"000\",\"resource_num\":\"1\",\"data\":[{\"brand_name\":\"蜜雪\",\"img\":\"\",\"min_money\":\"5\",\"resource_id\":\"88\"}]}");
        View view = open();
        RecyclerView brands = view.findViewById(R.id.rvBrand);
        waitFor(() -> brands.findViewById(R.id.tv_brand) != null);
        assertEquals("品牌推荐", ((TextView) view.findViewById(R.id.tvBrandTitle)).getText().toString());
        assertEquals(2, ((TabLayout) view.findViewById(R.id.tabBrand)).getTabCount());
        assertEquals("商业观察", ((TextView) view.findViewById(R.id.tvHeadlineTitle)).getText().toString());
        assertEquals("r1", server.last(AppApi.DYNAMIC_HOME).get("resource_id"));
        assertEquals("蜜雪", ((TextView) brands.findViewById(R.id.tv_brand)).getText().toString());
        // The tap goes to the brand row's container, rl_item, not to its name.
        Rows.tap(brands.findViewById(R.id.rl_item));
        Intent next = shadowOf((android.app.Activity) view.getContext()).getNextStartedActivity();
        assertEquals(JoinProjectDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals("88", next.getStringExtra("id"));
    }
}
