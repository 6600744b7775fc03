/*
 * Opens the brand list of an activity with an act_str extra and checks its title, the first page
 * request and the number of adapter items.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;

public class ActivityBrandListActivityTest extends AppTestBase {

    @Test
    public void listsTheBrandsOfTheActivity() throws Exception {
        server.answer(AppApi.BRAND_ACTIVITY_LIST, "{\"respcode\":\"000\",\"data\":[{\"pid\":\"1\",\"brand_name\":\"甲品牌\"},{\"pid\":\"2\",\"brand_name\":\"乙品牌\"}]}");
        ActivityBrandListActivity act = Robolectric.buildActivity(ActivityBrandListActivity.class, new Intent().putExtra("act_str", "a9")).setup().get();
        assertEquals("活动列表", ((TextView) act.findViewById(R.id.tv_title_style1)).getText().toString());
        RecyclerView list = act.findViewById(R.id.recycler_view_brand_list_act);
        waitFor(() -> list.getAdapter() != null);
        // The act_str extra goes out unchanged, and the first load asks for page 1.
        assertEquals("a9", server.last(AppApi.BRAND_ACTIVITY_LIST).get("act_str"));
        assertEquals("1", server.last(AppApi.BRAND_ACTIVITY_LIST).get("page"));
        // Two brands come back but the adapter holds three items, one beyond the brand rows.
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
