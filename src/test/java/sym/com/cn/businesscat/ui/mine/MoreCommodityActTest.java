/*
 * Checks that the more-goods screen loads the first page of the category named in its intent
 * extras. When the screen is sent a second intent for another category, it must fetch that
 * category's first page, replace the list and the title, and start the goods screen with the new
 * category. Each wait polls until the shared fake server has been asked and the list reflects the
 * reply.
 */
package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static sym.com.cn.businesscat.Rows.find;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;

public class MoreCommodityActTest extends AppTestBase {

    @Test
    public void listsTheClassifysGoods() throws Exception {
        // Two goods come back for every WELFARE_MORE_COMMODITY request, here and for the second
        // category too.
        server.answer(AppApi.WELFARE_MORE_COMMODITY, "{\"respcode\":\"000\",\"data\":[{\"gid\":\"g1\",\"title\":\"猫粮券\","
                + "\"shop_price\":\"100\",\"list_img\":\"\",\"identification\":\"\"},{\"gid\":\"g2\",\"title\":\"茶杯\",\"shop_price\":\"50\","
                + "\"list_img\":\"\",\"identification\":\"\"}]}");
        ActivityController<MoreCommodityAct> controller = Robolectric.buildActivity(MoreCommodityAct.class,
                new Intent().putExtra("classifyId", "c1").putExtra("title", "热门")).setup();
        MoreCommodityAct act = controller.get();
        RecyclerView list = act.findViewById(R.id.recycler_more_commodity_act);
        // The adapter is set only once the answer has been handled, so it marks the end of the
        // first load.
        waitFor(() -> list.getAdapter() != null);
        assertEquals("c1", server.last(AppApi.WELFARE_MORE_COMMODITY).get("classid"));
        assertEquals("1", server.last(AppApi.WELFARE_MORE_COMMODITY).get("page"));
        assertEquals(2, list.getAdapter().getItemCount());
        // Opened again with another category: its first page replaces the list, under its title, and its goods open in it.
        int asked = server.requests().size();
        // The request count taken just before the new intent makes the wait below need a request
        // sent after it; server.last alone would still hold the first load's c1 entry.
        controller.newIntent(new Intent().putExtra("classifyId", "c2").putExtra("title", "新品"));
        // A fresh request, a handled answer, a bound row 0 and no pending adapter updates together
        // mean the second page is fully on screen before anything is read.
        waitFor(() -> server.requests().size() > asked && answered() && find(list, 0, R.id.rl1_container_item_welfare_center_act) != null
                && !list.hasPendingAdapterUpdates());
        assertEquals("c2", server.last(AppApi.WELFARE_MORE_COMMODITY).get("classid"));
        assertEquals("1", server.last(AppApi.WELFARE_MORE_COMMODITY).get("page"));
        assertEquals("新品", ((TextView) act.findViewById(R.id.tv_title_style1)).getText().toString());
        // Both replies hold two goods, so a count of 2 rather than 4 shows the second page
        // replaced the first instead of being appended.
        assertEquals(2, list.getAdapter().getItemCount());
        Rows.tap(find(list, 0, R.id.rl1_container_item_welfare_center_act));
        // The row passes the current category on under the key classId, not the classifyId extra
        // the screen was opened with.
        assertEquals("c2", shadowOf(act).getNextStartedActivity().getStringExtra("classId"));
    }
}
