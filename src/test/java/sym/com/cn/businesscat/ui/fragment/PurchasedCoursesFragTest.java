package sym.com.cn.businesscat.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.ui.activity.CourseLearningAct;
import sym.com.cn.businesscat.ui.activity.SearchResultAct;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class PurchasedCoursesFragTest extends AppTestBase {

    @Test
    public void pickingABoughtCourseStudiesIt() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.ONLINE_COURSE_RELATED, "1", "{\"respcode\":\"000\",\"data\":{\"course_name\":\"猫咪美容\",\"chapter_info\":[]}}");
        server.answer(AppApi.ONLINE_COURSE_RELATED, "3", "{\"respcode\":\"000\",\"data\":{\"my_course\":[{\"course_id\":8,"
                + "\"course_name\":\"猫咪营养\",\"catalog_count\":\"4\",\"all_duration\":\"40分钟\"}]}}");
        CourseLearningAct act = Robolectric.buildActivity(CourseLearningAct.class, new Intent().putExtra("currentPosition", 1)).setup().get();
        waitFor(() -> act.findViewById(R.id.container_item_rv_purchased_course) != null
                && ((TextView) act.findViewById(R.id.tv_title_learn_course_frag)).getText().length() > 0);
        assertEquals("猫咪营养", ((TextView) act.findViewById(R.id.tv_title_item_purchased_course)).getText().toString());
        assertEquals("共4节 40分钟", ((TextView) act.findViewById(R.id.tv_course_duration_item_purchased_course)).getText().toString());
        act.findViewById(R.id.container_item_rv_purchased_course).performClick();
        waitFor(() -> server.requests().stream().anyMatch(r -> "8".equals(r.get("course_id"))));
        assertEquals(0, ((ViewPager) act.findViewById(R.id.view_pager_course_learning_act)).getCurrentItem());
    }

    @Test
    public void pickingABoughtCourseWithNoneCurrentStudiesIt() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.ONLINE_COURSE_RELATED, "1", "{\"respcode\":\"411\"}");
        server.answer(AppApi.ONLINE_COURSE_RELATED, "3", "{\"respcode\":\"000\",\"data\":{\"my_course\":[{\"course_id\":8,\"course_name\":\"猫咪营养\"}]}}");
        CourseLearningAct act = Robolectric.buildActivity(CourseLearningAct.class, new Intent().putExtra("currentPosition", 1)).setup().get();
        waitFor(() -> act.findViewById(R.id.container_item_rv_purchased_course) != null
                && act.findViewById(R.id.container_never_learned_course_frag).getVisibility() == View.VISIBLE);
        act.findViewById(R.id.container_item_rv_purchased_course).performClick();
        waitFor(() -> server.requests().stream().anyMatch(r -> "8".equals(r.get("course_id"))));
        assertEquals(0, ((ViewPager) act.findViewById(R.id.view_pager_course_learning_act)).getCurrentItem());
    }

    @Test
    public void noPurchaseYetPointsToTheTutorials() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.ONLINE_COURSE_RELATED, "1", "{\"respcode\":\"411\"}");
        server.answer(AppApi.ONLINE_COURSE_RELATED, "3", "{\"respcode\":\"411\"}");
        CourseLearningAct act = Robolectric.buildActivity(CourseLearningAct.class, new Intent().putExtra("currentPosition", 1)).setup().get();
        View empty = act.findViewById(R.id.empty_view_purchased_course_frag);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        TextView go = empty.findViewById(R.id.tv_operate_empty_view_without_data);
        assertEquals("去看看", go.getText().toString());
        go.performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SearchResultAct.class.getName(), next.getComponent().getClassName());
        assertEquals("教程", next.getStringExtra("keyword"));
    }
}
