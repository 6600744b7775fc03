/*
 * Loads the course ranking from a canned MY_ATTENTIONED_DATA answer holding one course whose rise
 * is 平. It checks that the request asks for the ranking matching the launch position and that the
 * course's name and level mark show. It also checks that tapping the row opens that course's
 * product detail.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;

public class CourseLeaderboardActivityTest extends AppTestBase {

    @Test
    public void rankingListsCoursesAndOpensOne() throws Exception {
        server.answer(AppApi.MY_ATTENTIONED_DATA, "1", "{\"respcode\":\"000\",\"title\":[\"免费榜\",\"付费榜\"],"
                + "\"data\":[{\"goods_id\":31,\"goods_name\":\"猫咪美容\",\"name\":\"李老师\",\"title\":\"讲师\",\"rise\":\"平\",\"rise_num\":\"0\",\"market_price\":\"199\"}]}");
        Intent intent = new Intent().putExtra("currentPos", 0);
        CourseLeaderboardActivity act = Robolectric.buildActivity(CourseLeaderboardActivity.class, intent).setup().get();
        waitFor(() -> act.findViewById(R.id.tvCourseTitle) != null);
        // The int extra currentPos 0 from the intent is sent as r_type "0".
        assertEquals("0", server.last(AppApi.MY_ATTENTIONED_DATA).get("r_type"));
        TextView title = act.findViewById(R.id.tvCourseTitle);
        assertEquals("猫咪美容", title.getText().toString());
        View level = act.findViewById(R.id.tvLeaderboardPing);
        // A course with rise 平 must show the level mark with real height, not merely have it set
        // visible.
        assertTrue("a course whose rank stayed shows the level mark", level.isShown() && level.getHeight() > 0);
        Taps.tap(((ViewGroup) act.findViewById(R.id.rvLeaderboard)).getChildAt(0));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // The numeric goods_id 31 arrives as the string extra product_Id "31".
        assertEquals("31", next.getStringExtra("product_Id"));
    }
}
