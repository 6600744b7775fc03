/*
 * Builds MyCompanionshipActivity with canned answers for its four trip transactions and checks its
 * tab fragments. Each tab lists the trip from its own answer and opens CompanionDetailsActivity
 * with that trip's jid as "kc_id". Filled tabs hide their empty-state views, and answers without
 * trips give an error toast and no adapter. All four fragments use the same RecyclerView id, so
 * each list is looked up through its own fragment.
 */
package sym.com.cn.businesscat.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static sym.com.cn.businesscat.Rows.find;
import static sym.com.cn.businesscat.Rows.fragment;
import static sym.com.cn.businesscat.Rows.list;
import static sym.com.cn.businesscat.Rows.slide;
import static sym.com.cn.businesscat.Rows.tap;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.activity.CompanionDetailsActivity;
import sym.com.cn.businesscat.ui.mine.MyCompanionshipActivity;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/** The tabs of 我的考察 (MyCompanionshipActivity): trips I started, signed up for, collected, took part in. */
public class MyCompanionshipFragmentsTest extends AppTestBase {

    @Test
    public void eachTabListsItsTripsAndOpensOne() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // Transaction ids in tab order, matched by index to the fragment classes below. Answer i
        // has one trip with jid "j"+i and title "考察"+i, so for i = 2 the collection tab shows 考察2
        // and opens with kc_id j2.
        String[] transids = {AppApi.COMPANIONSHIP_MY_INITIATED, AppApi.COMPANIONSHIP_MY_SIGN_UP,
                AppApi.COMPANIONSHIP_MY_COLLECTION, AppApi.COMPANIONSHIP_MY_PARTICIPATE};
        for (int i = 0; i < 4; i++) {
            server.answer(transids[i], "{\"respcode\":\"000\",\"data\":[{\"jid\":\"j" + i + "\",\"title\":\"考察" + i
                    + "\",\"nickname\":\"老王\",\"destination\":\"上海\"}]}");
        }
        MyCompanionshipActivity act = Robolectric.buildActivity(MyCompanionshipActivity.class).setup().get();
        Class<?>[] tabs = {MyInitiatedFragment.class, MyRegistrationFragment.class, MyCollectionFragment.class, MyInvolvedFragment.class};
        for (int i = 0; i < 4; i++) {
            tap(((SlidingTabLayout) act.findViewById(R.id.tablayout_my_companionship)).getTitleView(i)); // a user opens the tab first
            slide(act.getWindow().getDecorView());
            // The array holds Class<?>, so asSubclass narrows each entry to a Fragment class for
            // fragment().
            RecyclerView trips = list(fragment(act, tabs[i].asSubclass(Fragment.class)), R.id.recycler_view_companionship_my_initiated);
            // Kept in a local so the lambda below can capture it for this pass of the loop.
            String title = "考察" + i;
            waitFor(() -> trips.getAdapter() != null && find(trips, 0, R.id.tv_title_companionship) != null
                    && title.equals(((TextView) find(trips, 0, R.id.tv_title_companionship)).getText().toString()));
            assertEquals(title, ((TextView) find(trips, 0, R.id.tv_title_companionship)).getText().toString());
            tap(find(trips, 0, R.id.rl_companionship_list));
            // Robolectric hands out each started intent only once, so each pass reads the launch
            // caused by its own tap.
            Intent next = shadowOf(act).getNextStartedActivity();
            assertEquals(CompanionDetailsActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("j" + i, next.getStringExtra("kc_id"));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tripsStartedSignedUpForAndCollectedShowWithNoBlankPlaceholderAbove() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // Two trips per answer; the participation transaction gets no answer in this test.
        String trips = "{\"respcode\":\"000\",\"data\":[{\"jid\":\"j1\",\"title\":\"杭州考察\"},{\"jid\":\"j2\",\"title\":\"上海考察\"}]}";
        for (String transid : new String[]{AppApi.COMPANIONSHIP_MY_INITIATED, AppApi.COMPANIONSHIP_MY_SIGN_UP, AppApi.COMPANIONSHIP_MY_COLLECTION}) {
            server.answer(transid, trips);
        }
        MyCompanionshipActivity act = Robolectric.buildActivity(MyCompanionshipActivity.class).setup().get();
        for (Class<? extends Fragment> tab : java.util.List.of(MyInitiatedFragment.class, MyRegistrationFragment.class, MyCollectionFragment.class)) {
            RecyclerView list = list(fragment(act, tab), R.id.recycler_view_companionship_my_initiated);
            // Two items means both trips are in the adapter before the empty-state views are
            // checked.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
            assertFalse(fragment(act, tab).getView().findViewById(R.id.tv_my_initiated_empty_state).isShown());
            assertFalse(fragment(act, tab).getView().findViewById(R.id.iv_my_initiated_empty_state).isShown());
        }
        // Only the first tab's list is checked against the fixed 360×780 dp screen.
        assertTrue(Rows.onScreen(list(fragment(act, MyInitiatedFragment.class), R.id.recycler_view_companionship_my_initiated)));
    }

    @Test
    public void aTabWithNoTripsInItsAnswerIsHidden() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // Three transactions fail with code 411, and the first one returns an empty trip list.
        for (String transid : new String[]{AppApi.COMPANIONSHIP_MY_SIGN_UP, AppApi.COMPANIONSHIP_MY_COLLECTION, AppApi.COMPANIONSHIP_MY_PARTICIPATE}) {
            server.answer(transid, "{\"respcode\":\"411\"}");
        }
        server.answer(AppApi.COMPANIONSHIP_MY_INITIATED, "{\"respcode\":\"000\",\"data\":[]}");
        MyCompanionshipActivity act = Robolectric.buildActivity(MyCompanionshipActivity.class).setup().get();
        RecyclerView trips = list(fragment(act, MyInitiatedFragment.class), R.id.recycler_view_companionship_my_initiated);
        // At least four recorded requests means every tab has asked, so the wait does not end
        // after only the first failure.
        waitFor(() -> server.requests().size() >= 4 && "获取数据失败，数据出错了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("获取数据失败，数据出错了", ShadowToast.getTextOfLatestToast());
        // The empty list leaves the initiated tab with no adapter at all.
        assertNull(trips.getAdapter());
    }
}
