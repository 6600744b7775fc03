package sym.com.cn.businesscat.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;

public class NewHomeFragmentTest extends AppTestBase {

    private View open() throws InterruptedException {
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewHomeFragment fragment = NewHomeFragment.newInstance("首页");
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView();
    }

    @Test
    public void channelsBecomeTabsAndTheFirstPageLoadsItsList() throws Exception {
        server.answer(AppApi.HOME_LIST, "1", "{\"respcode\":\"000\",\"data\":[{\"name\":\"推荐\",\"mid\":\"1\"},{\"name\":\"培训\",\"mid\":\"3\"}]}");
        server.answer(AppApi.HOME_LIST, "2", "{\"respcode\":\"000\",\"data\":[{\"mod_type\":\"2\",\"is_video\":\"0\",\"title\":\"开一家奶茶店\",\"content\":\"\",\"nickname\":\"小王\",\"logo\":\"\",\"img\":\"\",\"conver_url\":\"\",\"resource_id\":\"7\"}]}");
        server.answer(AppApi.DYNAMIC_HOME, "1", "{\"respcode\":\"000\",\"data\":{\"tel\":\"400\",\"wechat\":\"wx\",\"banner\":[{\"banner_url\":\"http://x/b.png\"}],"
                + "\"navigation_content\":[{\"title\":\"加盟\",\"headline\":\"热门项目\",\"content\":[{\"title\":\"a\"},{\"title\":\"b\"},{\"title\":\"c\"},{\"title\":\"d\"}]}]}}");
        View view = open();
        TabLayout tabs = view.findViewById(R.id.tabLayout);
        waitFor(() -> tabs.getTabCount() == 2 && server.last(AppApi.HOME_LIST) != null && "2".equals(server.last(AppApi.HOME_LIST).get("type")));
        assertEquals("培训", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(2, ((ViewPager2) view.findViewById(R.id.viewPager)).getAdapter().getItemCount());
        assertEquals("1", server.last(AppApi.HOME_LIST).get("mid"));
        assertEquals("加盟", ((TextView) view.findViewById(R.id.tvMenuJoinTitle)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tvMenuJoinTitle).getVisibility());
    }

    @Test
    public void aFailedChannelAnswerLeavesNoTabs() throws Exception {
        View view = open();
        waitFor(() -> server.last(AppApi.HOME_LIST) != null);
        waitFor(() -> false);
        assertEquals(0, ((TabLayout) view.findViewById(R.id.tabLayout)).getTabCount());
        assertTrue(server.requests().size() >= 4);
    }
}
