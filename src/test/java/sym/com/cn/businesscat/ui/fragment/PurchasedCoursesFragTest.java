/*
 * Opens CourseLearningAct on its bought-courses page with ONLINE_COURSE_RELATED answers keyed "1"
 * for the current course and "3" for the bought list. It checks the bought rows, and that picking
 * one sends a request with its course_id and brings pager page 0 forward. It also checks that with
 * nothing bought, the empty view's button starts SearchResultAct with keyword 教程. open() must
 * register both answers before the activity is built, and pickCourse8 assumes course 8 is the
 * first bought row.
 */
package sym.com.cn.businesscat.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.activity.CourseLearningAct;
import sym.com.cn.businesscat.ui.activity.SearchResultAct;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class PurchasedCoursesFragTest extends AppTestBase {

    /** Opens the learning screen on its bought-courses tab, with these answers for the current course and the bought ones. */
    private CourseLearningAct open(String current, String bought) {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.ONLINE_COURSE_RELATED, "1", current);
        server.answer(AppApi.ONLINE_COURSE_RELATED, "3", bought);
        return Robolectric.buildActivity(CourseLearningAct.class, new Intent().putExtra("currentPosition", 1)).setup().get();
    }

    /** Taps the bought course 8: the learning tab asks for it and comes to the front. */
    private void pickCourse8(CourseLearningAct act) throws InterruptedException {
        // findViewById returns the first match in the tree, so this taps the first bought row,
        // which is course 8 in the data of its caller.
        Rows.tap(act.findViewById(R.id.container_item_rv_purchased_course));
        // course_id 8 is a number in the answer but is matched as the string "8" in the request.
        waitFor(() -> server.requests().stream().anyMatch(r -> "8".equals(r.get("course_id"))));
        assertEquals(0, ((ViewPager) act.findViewById(R.id.view_pager_course_learning_act)).getCurrentItem());
    }

    @Test
    public void pickingABoughtCourseStudiesIt() throws Exception {
        CourseLearningAct act = open("{\"respcode\":\"000\",\"data\":{\"course_name\":\"猫咪美容\",\"chapter_info\":[],\"course_acquire\":[\"修剪造型\"]}}",
                "{\"respcode\":\"000\",\"data\":{\"my_course\":[{\"course_id\":8,\"course_name\":\"猫咪营养\",\"catalog_count\":\"4\",\"all_duration\":\"40分钟\"}]}}");
        // Both the bought row and the current course's title must be filled before the "1" answer
        // is replaced below.
        waitFor(() -> act.findViewById(R.id.container_item_rv_purchased_course) != null
                && ((TextView) act.findViewById(R.id.tv_title_learn_course_frag)).getText().length() > 0);
        assertEquals("猫咪营养", ((TextView) act.findViewById(R.id.tv_title_item_purchased_course)).getText().toString());
        // Built from catalog_count 4 and all_duration 40分钟.
        assertEquals("共4节 40分钟", ((TextView) act.findViewById(R.id.tv_course_duration_item_purchased_course)).getText().toString());
        // Registered after the first course is shown, so the fetch that picking triggers gets 猫咪营养
        // with one gain, 营养搭配.
        server.answer(AppApi.ONLINE_COURSE_RELATED, "1", "{\"respcode\":\"000\",\"data\":{\"course_name\":\"猫咪营养\",\"chapter_info\":[],\"course_acquire\":[\"营养搭配\"]}}");
        pickCourse8(act);
        TextView title = act.findViewById(R.id.tv_title_learn_course_frag);
        waitFor(() -> answered() && "猫咪营养".equals(title.getText().toString()));
        // What the learner will gain lists the picked course's points alone.
        LinearLayout gains = act.findViewById(R.id.llWillLearnCourseIntroduction);
        // A single child rules out 修剪造型, the first course's gain, staying in the layout.
        assertEquals(1, gains.getChildCount());
        assertEquals("营养搭配", ((TextView) gains.getChildAt(0).findViewById(R.id.tvWillLearnItem)).getText().toString());
    }

    @Test
    public void pickingABoughtCourseWithNoneCurrentStudiesIt() throws Exception {
        // The current-course request fails with 411, and two courses are bought, 8 and 9, with no
        // counts.
        CourseLearningAct act = open("{\"respcode\":\"411\"}", "{\"respcode\":\"000\",\"data\":{\"my_course\":["
                + "{\"course_id\":8,\"course_name\":\"猫咪营养\"},{\"course_id\":9,\"course_name\":\"猫咪洗护\"}]}}");
        // Both rows must be laid out and the never-learned container shown, as it is when there is
        // no current course.
        waitFor(() -> act.findViewById(R.id.rv_purchased_course_frag) != null
                && ((RecyclerView) act.findViewById(R.id.rv_purchased_course_frag)).getChildCount() == 2
                && act.findViewById(R.id.container_never_learned_course_frag).getVisibility() == View.VISIBLE);
        // Row 1 is course 9; its title view itself is tapped, not the row container.
        TextView title = (TextView) Rows.find(act.findViewById(R.id.rv_purchased_course_frag), 1, R.id.tv_title_item_purchased_course);
        assertEquals("猫咪洗护", title.getText().toString());
        Rows.tap(title);
        waitFor(() -> server.requests().stream().anyMatch(r -> "9".equals(r.get("course_id"))));
        assertEquals(0, ((ViewPager) act.findViewById(R.id.view_pager_course_learning_act)).getCurrentItem());
    }

    @Test
    public void noPurchaseYetPointsToTheTutorials() throws Exception {
        // Both requests fail, so the bought tab shows its empty view.
        CourseLearningAct act = open("{\"respcode\":\"411\"}", "{\"respcode\":\"411\"}");
        View empty = act.findViewById(R.id.empty_view_purchased_course_frag);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        TextView go = empty.findViewById(R.id.tv_operate_empty_view_without_data);
        assertEquals("去看看", go.getText().toString());
        Rows.tap(go);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SearchResultAct.class.getName(), next.getComponent().getClassName());
        assertEquals("教程", next.getStringExtra("keyword"));
    }
}
