/*
 * Covers two home fragments, each hosted in a plain FragmentActivity. The list fragment must
 * request its module id with page 1. The leaderboard card is built straight from a course bean
 * parsed with Gson. It must still show that course's title and name after its activity is
 * recreated, and a tap on it must open CourseLeaderboardActivity.
 */
package sym.com.cn.businesscat.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.bean.CourseLeaderboardBean;
import sym.com.cn.businesscat.ui.activity.CourseLeaderboardActivity;
import sym.com.cn.businesscat.utils.AppApi;

/** The two small home pages that nothing creates yet: the list page and the leaderboard card. */
public class HomeListFragmentTest extends AppTestBase {

    /**
     * commitNow adds the fragment synchronously, so its view exists when the helper returns.
     */
    private FragmentActivity host(Fragment fragment) {
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return act;
    }

    @Test
    public void listPageAsksForItsModule() throws Exception {
        host(HomeListFragment.newInstance("6"));
        waitFor(() -> server.last(AppApi.HOME_LIST) != null);
        // The module id passed to newInstance is sent as mid.
        assertEquals("6", server.last(AppApi.HOME_LIST).get("mid"));
        assertEquals("1", server.last(AppApi.HOME_LIST).get("page"));
    }

    @Test
    public void leaderboardCardShowsTheCourseAndOpensTheLeaderboard() {
        // The bean is parsed from JSON holding only the two fields the card shows.
        CourseLeaderboardBean.DataBean course = new Gson().fromJson("{\"goods_name\":\"烘焙课\",\"name\":\"王老师\"}", CourseLeaderboardBean.DataBean.class);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeLeaderboardFragment(course)).commitNow();
        // The system recreates the card (e.g. when the screen turns), with the same course.
        FragmentActivity act = host.recreate().get();
        // After recreation, the fragment in the content container is the instance the fragment
        // manager rebuilt, so it is looked up again.
        HomeLeaderboardFragment fragment = (HomeLeaderboardFragment) act.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("烘焙课", ((TextView) fragment.requireView().findViewById(R.id.tv_item_home_leaderboard_title)).getText().toString());
        assertEquals("王老师", ((TextView) fragment.requireView().findViewById(R.id.iv_item_home_leaderboard_name)).getText().toString());
        // The whole card is the tap target.
        Rows.tap(fragment.requireView());
        assertEquals(CourseLeaderboardActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
