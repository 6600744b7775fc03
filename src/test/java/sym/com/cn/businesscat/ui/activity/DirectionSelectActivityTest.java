/*
 * Opens the direction picker in list mode against a canned industry-type reply holding two
 * entries, waits until the grid has an adapter, and then checks two things: the request asked for
 * all industries, and clicking the second cell hands back that entry's name and id as the
 * activity's result.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;

public class DirectionSelectActivityTest extends AppTestBase {

    @Test
    public void returnsThePickedDirection() throws InterruptedException {
        server.answer(AppApi.COMPANIONSHIP_INDUSTRY_TYPE, "{\"respcode\":\"000\",\"data\":[{\"industry_id\":\"3\",\"sname\":\"餐饮\"},{\"industry_id\":\"4\",\"sname\":\"零售\"}]}");
        DirectionSelectActivity act = Robolectric.buildActivity(DirectionSelectActivity.class, new Intent().putExtra("type", "list")).setup().get();
        GridView grid = act.findViewById(R.id.grid_view_direction_select);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals("1", server.last(AppApi.COMPANIONSHIP_INDUSTRY_TYPE).get("is_all"));
        // Position 1 is the second entry, so the result should carry 零售 and id 4, not the first
        // entry's id 3.
        shadowOf(grid).performItemClick(1);
        assertEquals("零售", shadowOf(act).getResultIntent().getStringExtra("industryName"));
        assertEquals("4", shadowOf(act).getResultIntent().getStringExtra("directionId"));
    }
}
