/*
 * Checks the agency list screen against a stubbed server. The first search answer fills the list
 * with two rows, and the test reads back each row's shop, title, type chips and label chips. Taps
 * on a row open the detail screen with that row's goods id. A later new intent with only a keyword
 * sends a fresh search that keeps the category from the first intent. A failing answer code then
 * shows the empty-state view.
 */
package sym.com.cn.businesscat.mvvm.ui.project.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;

public class AgencyActTest extends AppTestBase {

    @Test
    public void listsAgenciesOpensOneAndSearchesInTheSameCategory() throws InterruptedException {
        // The stub answers search type "1". The second row has two entries in tag_one and two in
        // tag_two, so index 1 in each of its chip lists picks the second entry.
        server.answer(AppApi.AGENCY_SEARCH, "1", "{\"respcode\":\"000\",\"data\":[{\"goods_id\":\"55\",\"goods_name\":\"奶茶设备\",\"store_name\":\"杭州采办\",\"tag_one\":[\"设备\"]},"
                + "{\"goods_id\":\"56\",\"goods_name\":\"烘焙设备\",\"store_name\":\"宁波采办\",\"tag_one\":[\"设备\",\"培训\"],\"tag_two\":[\"包邮\",\"上门安装\"]}]}");
        ActivityController<AgencyAct> c = Robolectric.buildActivity(AgencyAct.class, new Intent().putExtra("id", "3").putExtra("keyword", "")).setup();
        AgencyAct act = c.get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        // sent waits for the matching request, so this confirms that the intent's id "3" went out
        // as cat_id.
        assertEquals("3", JoinProjectDetailActTest.sent(AppApi.AGENCY_SEARCH, "1").get("cat_id"));
        assertEquals("杭州采办", ((TextView) list.getChildAt(0).findViewById(R.id.tv_shop)).getText().toString());
        RecyclerView types = (RecyclerView) Rows.find(list, 1, R.id.rv_type);
        RecyclerView labels = (RecyclerView) Rows.find(list, 1, R.id.rv_label);
        assertEquals("培训", ((TextView) types.getChildAt(1).findViewById(R.id.tv_type)).getText().toString());
        assertEquals("上门安装", ((TextView) labels.getChildAt(1).findViewById(R.id.tv_label)).getText().toString());
        TextView name = (TextView) Rows.find(list, 1, R.id.tv_title);
        assertEquals("烘焙设备", name.getText().toString());
        // Tapping the second row's title must start the detail screen with that row's goods_id as
        // the "product_Id" extra.
        Rows.tap(name);
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(AgencyDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("56", detail.getStringExtra("product_Id"));
        // Taps the first row's body and its type chip list. The next recorded start must carry
        // that row's goods id, 55.
        Rows.tap(Rows.find(list, 0, R.id.cl_item), Rows.find(list, 0, R.id.rv_type));
        assertEquals("55", shadowOf(act).getNextStartedActivity().getStringExtra("product_Id"));

        // The stub is reset, and the same search type now answers with code "411", which the
        // screen must treat as no results.
        server.reset();
        server.answer(AppApi.AGENCY_SEARCH, "1", "{\"respcode\":\"411\"}");
        // The new intent carries only a keyword and no id, so the cat_id check below shows that
        // the screen keeps the category it was opened with.
        c.newIntent(new Intent().putExtra("keyword", "奶茶"));
        assertEquals("奶茶", JoinProjectDetailActTest.sent(AppApi.AGENCY_SEARCH, "1").get("keyword"));
        assertEquals("3", server.last(AppApi.AGENCY_SEARCH).get("cat_id"));
        assertEquals("奶茶", ((TextView) act.findViewById(R.id.tvSearchContent)).getText().toString());
        View nothing = act.findViewById(R.id.icNothing);
        // The empty-state view is updated after the answer arrives, so the test waits for it
        // before asserting.
        waitFor(() -> nothing.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, nothing.getVisibility());
    }
}
