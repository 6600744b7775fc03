/*
 * Tests the past-trips list against a stubbed retrospect-list answer of two trips. After waiting
 * for the second row to bind, it checks that the first request asked for page "1" and that tapping
 * that row's title opens the article screen with the trip's did as articleId.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static sym.com.cn.businesscat.Rows.find;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;

public class RetrospectActTest extends AppTestBase {

    @Test
    public void listsPastTripsAndOpensOne() throws InterruptedException {
        server.answer(AppApi.RETROSPECT_LIST, "{\"respcode\":\"000\",\"data\":[{\"did\":\"r3\",\"title\":\"杭州考察回顾\",\"destination\":\"杭州市\"},"
                + "{\"did\":\"r4\",\"title\":\"成都考察回顾\",\"destination\":\"成都市\"}]}");
        RetrospectAct act = Robolectric.buildActivity(RetrospectAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view_retrospect_act);
        // Both the adapter and a bound second row must exist before any row is read.
        waitFor(() -> list.getAdapter() != null && find(list, 1, R.id.rl_container_item_retrospect_act) != null);
        assertEquals("1", server.last(AppApi.RETROSPECT_LIST).get("page"));
        assertEquals("成都考察回顾", ((TextView) find(list, 1, R.id.tv_title_item_retrospect_act)).getText().toString());
        Rows.tap(find(list, 1, R.id.tv_title_item_retrospect_act)); // the trip's name, inside the row the code listens on
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(RetrospectArticleDetailsAct.class.getName(), next.getComponent().getClassName());
        // The second trip's did r4 should arrive as the articleId extra.
        assertEquals("r4", next.getStringExtra("articleId"));
    }
}
