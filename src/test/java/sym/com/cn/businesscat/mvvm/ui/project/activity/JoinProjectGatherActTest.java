/*
 * Drives the gather screen against canned server answers: it opens with an id, waits for the
 * aggregation title, and checks the two requests the screen sent. It then taps the look row and
 * the sort control, checking the detail screen that starts and the sort parameter that is sent
 * again.
 */
package sym.com.cn.businesscat.mvvm.ui.project.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;

public class JoinProjectGatherActTest extends AppTestBase {

    @Test
    public void showsTheAggregationOpensItsProjectAndResorts() throws InterruptedException {
        server.answer(AppApi.DYNAMIC_GATHER, "1", "{\"respcode\":\"000\",\"data\":{\"aggregation\":{\"pid\":\"770\","
                + "\"title\":\"蜜雪冰城加盟商\",\"button_text\":\"看项目\"}}}");
        server.answer(AppApi.DYNAMIC_GATHER, "2", "{\"respcode\":\"411\"}");
        Intent intent = new Intent().putExtra("id", "a1").putExtra("dynamic_uid", "");
        JoinProjectGatherAct act = Robolectric.buildActivity(JoinProjectGatherAct.class, intent).setup().get();
        TextView brand = act.findViewById(R.id.tvBrand);
        waitFor(() -> "蜜雪冰城加盟商".contentEquals(brand.getText()));
        assertEquals("蜜雪冰城加盟商", brand.getText().toString());
        // The intent's "id" extra, a1, goes out as aggregate_id on the request answered under "1".
        assertEquals("a1", JoinProjectDetailActTest.sent(AppApi.DYNAMIC_GATHER, "1").get("aggregate_id"));
        assertEquals("1", JoinProjectDetailActTest.sent(AppApi.DYNAMIC_GATHER, "2").get("addtime_type"));

        Rows.tap(act.findViewById(R.id.llLook));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(JoinProjectDetailAct.class.getName(), next.getComponent().getClassName());
        // The started detail screen gets the aggregation's pid, 770, as its "id" extra.
        assertEquals("770", next.getStringExtra("id"));

        server.reset();
        Rows.tap(act.findViewById(R.id.vSort));
        // After the sort tap the "2" request is sent again, now with addtime_type "2" where the
        // first load sent "1".
        assertEquals("2", JoinProjectDetailActTest.sent(AppApi.DYNAMIC_GATHER, "2").get("addtime_type"));
    }
}
