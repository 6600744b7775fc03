/*
 * Robolectric tests for the companion trip fragment. Its list puts a city filter row at position 1
 * and the trips from position 2 on, with past trip reviews shown above the list. The tests cover
 * opening a trip by kc_id, the city picker launch, the review lines that span the window, the
 * sign-up count, the empty state, and opening a single review. Every test hosts the fragment in a
 * bare AppCompatActivity and stubs the trip list endpoint.
 */
package sym.com.cn.businesscat.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sym.com.cn.businesscat.Rows.find;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.activity.CompanionDetailsActivity;
import sym.com.cn.businesscat.ui.activity.RetrospectArticleDetailsAct;
import sym.com.cn.businesscat.ui.activity.SelectCityActivity;
import sym.com.cn.businesscat.utils.AppApi;

public class CompanionInvestigationFragmentTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listsTripsOpensOneAndOffersTheCityFilter() throws Exception {
        // Only k1 has a destination; k1 lands at adapter position 2 and k2 at position 3.
        server.answer(AppApi.COMMUNICATY_COMPANION_INVESTIGATION_, "{\"respcode\":\"000\",\"data\":[{\"kc_id\":\"k1\",\"title\":\"杭州考察\","
                + "\"nickname\":\"老王\",\"destination\":\"杭州市\"},{\"kc_id\":\"k2\",\"title\":\"成都考察\",\"nickname\":\"小李\"}]}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CompanionInvestigationFragment.newInstance("结伴考察")).commitNow();
        View root = act.findViewById(android.R.id.content);
        RecyclerView list = root.findViewById(R.id.recycler_view_companion_investigation);
        // Waiting for position 2's trip row ensures the first trip is bound before it is measured
        // or tapped.
        waitFor(() -> list.getAdapter() != null && find(list, 2, R.id.rl_companionship_list) != null);
        assertTrue(Rows.onScreen(find(list, 2, R.id.rl_companionship_list)));
        // The tab row outside the list is expected not shown while the list carries the city
        // filter.
        assertFalse(root.findViewById(R.id.ll_companion_investigation_tab).isShown());
        Rows.tap(find(list, 2, R.id.rl_companionship_list));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CompanionDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Tapping position 2 must open k1, showing that the data starts two positions into the
        // adapter.
        assertEquals("k1", next.getStringExtra("kc_id"));
        View cityTab = find(list, 1, R.id.ll_address_select_companionship);
        assertTrue(Rows.onScreen(cityTab));
        Rows.tap(cityTab);
        Intent picker = shadowOf(act).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is opened with type "list", the extra the test expects when the filter comes
        // from this list.
        assertEquals("list", picker.getStringExtra("type"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pastTripsAboveTheListReadAcrossTheWindow() throws InterruptedException {
        server.answer(AppApi.COMMUNICATY_COMPANION_INVESTIGATION_, "{\"respcode\":\"000\",\"data\":[{\"kc_id\":\"k1\",\"title\":\"杭州考察\",\"nickname\":\"老王\"}]}");
        server.answer(AppApi.RETROSPECT_LIST, "{\"respcode\":\"000\",\"data\":[{\"did\":\"r3\",\"title\":\"杭州考察回顾\"},{\"did\":\"r4\",\"title\":\"成都考察回顾\"}]}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CompanionInvestigationFragment.newInstance("结伴考察")).commitNow();
        // The second review is filled after the reply arrives, so the wait needs the view to exist
        // and have text.
        waitFor(() -> act.findViewById(R.id.tv_past_review_eg_2) != null && ((TextView) act.findViewById(R.id.tv_past_review_eg_2)).length() > 0);
        for (int id : new int[]{R.id.tv_past_review_eg_1, R.id.tv_past_review_eg_2}) {
            assertTrue(Rows.onScreen(act.findViewById(id)));
            assertEquals(1, ((TextView) act.findViewById(id)).getLineCount());
            // Each review line must be as wide as the decor view and take one line, so neither
            // title wraps on a 360dp screen.
            assertEquals(act.getWindow().getDecorView().getWidth(), act.findViewById(id).getWidth());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTripRowReadsItsSignUpsAndATripWithoutShowsNoSignUpLabel() throws InterruptedException {
        server.answer(AppApi.COMMUNICATY_COMPANION_INVESTIGATION_, "{\"respcode\":\"000\",\"data\":[{\"kc_id\":\"k1\",\"title\":\"杭州考察\","
                + "\"nickname\":\"老王\",\"part_num\":\"3\"},{\"kc_id\":\"k2\",\"title\":\"成都考察\",\"nickname\":\"小李\",\"part_num\":\"0\"}]}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CompanionInvestigationFragment.newInstance("结伴考察")).commitNow();
        RecyclerView list = act.findViewById(R.id.recycler_view_companion_investigation);
        // Position 3 holds k2, the second trip; waiting for its label there makes sure both rows
        // are bound.
        waitFor(() -> list.getAdapter() != null && find(list, 3, R.id.renbaoming) != null);
        TextView count = (TextView) find(list, 2, R.id.tv_sign_up_people_num);
        // The count view and the label next to it must read together as part_num 3 followed by the
        // label text.
        assertEquals("3人报名", count.getText() + ((TextView) find(list, 2, R.id.renbaoming)).getText().toString());
        // Equal tops keep the number and its label on one baseline row.
        assertEquals(count.getTop(), find(list, 2, R.id.renbaoming).getTop());
        // A part_num of 0 hides the label on k2's row.
        assertFalse(find(list, 3, R.id.renbaoming).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void noTripsSaysSoWithoutReload() throws InterruptedException {
        // Code 411 without a data array is the reply that should lead to the empty state, not the
        // network error.
        server.answer(AppApi.COMMUNICATY_COMPANION_INVESTIGATION_, "{\"respcode\":\"411\"}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CompanionInvestigationFragment.newInstance("结伴考察")).commitNow();
        ViewGroup empty = act.findViewById(R.id.ll_compannion_investigation_empty_state);
        // The wait needs the request to be recorded as well, so a box shown before any reply
        // cannot end it.
        waitFor(() -> server.last(AppApi.COMMUNICATY_COMPANION_INVESTIGATION_) != null && empty.isShown());
        assertEquals(1, empty.getChildCount());
        assertTrue(Rows.onScreen(empty.getChildAt(0)));
        assertEquals("暂无结伴", ((TextView) empty.getChildAt(0)).getText().toString());
        // The empty state shows only its message; the network reload word stays hidden.
        assertFalse(act.findViewById(R.id.tv_reload_network_error).isShown());
    }

    @Test
    public void aSinglePastTripShowsAndOpensItsArticle() throws InterruptedException {
        server.answer(AppApi.COMMUNICATY_COMPANION_INVESTIGATION_, "{\"respcode\":\"000\",\"data\":[{\"kc_id\":\"k1\",\"title\":\"杭州考察\",\"nickname\":\"老王\"}]}");
        server.answer(AppApi.RETROSPECT_LIST, "{\"respcode\":\"000\",\"data\":[{\"did\":\"r3\",\"title\":\"杭州考察回顾\"}]}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CompanionInvestigationFragment.newInstance("结伴考察")).commitNow();
        // Polls until the first review line has text, since it is filled from the review reply.
        waitFor(() -> act.findViewById(R.id.tv_past_review_eg_1) != null && ((TextView) act.findViewById(R.id.tv_past_review_eg_1)).length() > 0);
        TextView past = act.findViewById(R.id.tv_past_review_eg_1);
        assertEquals("杭州考察回顾", past.getText().toString());
        Rows.tap(past);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(RetrospectArticleDetailsAct.class.getName(), next.getComponent().getClassName());
        // The review is opened by its did, passed as articleId.
        assertEquals("r3", next.getStringExtra("articleId"));
    }
}
