/*
 * Tests the join-project fragment: it answers the channel request and the project request, adds
 * the fragment to a bare host, and waits for the first page's rows and for refreshes to settle. It
 * then checks the pager and the search hint. A search word posted on the EventBus must show in the
 * search bar and lead to a project request with that keyword under the first channel's cat_id.
 */
package sym.com.cn.businesscat.mvvm.ui.project.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;

public class JoinProjectMainFraTest extends AppTestBase {

    @Test
    public void showsTheChannelsAndSearchesTheFirstOne() throws InterruptedException {
        // The answer keyed "10" gives two channels; the one keyed "1" gives one project for the
        // list.
        server.answer(AppApi.JOIN_PROJECT, "10", "{\"respcode\":\"000\",\"data\":[{\"cat_id\":\"5\",\"sname\":\"餐饮\"},{\"cat_id\":\"6\",\"sname\":\"零售\"}]}");
        server.answer(AppApi.JOIN_PROJECT, "1", "{\"respcode\":\"000\",\"data\":[{\"project_id\":\"770\",\"brand_name\":\"便利蜂\",\"score\":\"4\",\"ranking\":{}}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JoinProjectMainFra fra = new JoinProjectMainFra();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fra).commitNow();
        fra.setUserVisibleHint(true);
        ViewPager2 pager = fra.requireView().findViewById(R.id.viewPager);
        waitFor(() -> fra.requireView().findViewById(R.id.recyclerView) != null
                && ((RecyclerView) fra.requireView().findViewById(R.id.recyclerView)).getChildCount() > 0);
        // a search is dropped while the page refreshes: let a refresh the page starts on its own begin and end, and let the answer
        // of each page request come (one that comes later ends the search's refresh before it asks)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SmartRefreshLayout refresh = fra.requireView().findViewById(R.id.refreshLayout);
        // Polls in steps of 100 ms of main-looper time until the refresh layout is idle and the
        // base class's answered() holds.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return refresh.getState() == RefreshState.None && answered();
        });
        // One pager page per channel: two.
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(View.GONE, fra.requireView().findViewById(R.id.llFinish).getVisibility());
        assertEquals("搜索更多相关联...", ((TextView) fra.requireView().findViewById(R.id.tvSearch)).getText().toString());
        // Posts the search word as a MessageEvent on the default EventBus; the search text is
        // checked at once, with no wait.
        EventBus.getDefault().post(new BaseEvents.MessageEvent("main_join_project_search_content", "奶茶"));
        assertEquals("奶茶", ((TextView) fra.requireView().findViewById(R.id.tvSearchContent)).getText().toString());
        assertEquals(View.VISIBLE, fra.requireView().findViewById(R.id.svSearchContent).getVisibility());
        waitFor(() -> { // the list refreshes after its pull-down animation: let the clock run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Scans every recorded request, since the keyword one is not necessarily the last.
            return server.requests().stream().anyMatch(r -> "奶茶".equals(r.get("keyword")));
        });
        // The keyword search runs in the first channel, cat_id 5.
        assertEquals("5", server.requests().stream().filter(r -> "奶茶".equals(r.get("keyword"))).findFirst().get().get("cat_id"));
    }
}
