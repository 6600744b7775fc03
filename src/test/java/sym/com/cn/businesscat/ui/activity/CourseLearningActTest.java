/*
 * Opens the course learning screen for course 5 with a single canned ONLINE_COURSE_RELATED answer
 * of type 1. The tests check the course title and lecturer, the never-learned page shown for a
 * respcode 411 answer, and the layout of both tab strips. The open helper does the shared setup:
 * it stores a token, registers the answer, builds the activity and waits until either outcome is
 * on screen.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class CourseLearningActTest extends AppTestBase {

    private CourseLearningAct open(String answer) throws InterruptedException {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.ONLINE_COURSE_RELATED, "1", answer);
        Intent intent = new Intent().putExtra("learnCourseId", 5).putExtra("currentPosition", 0);
        CourseLearningAct act = Robolectric.buildActivity(CourseLearningAct.class, intent).setup().get();
        // Either condition ends the wait: the never-learned container turning visible when the
        // answer holds no course, or the title getting text when it does, so one helper serves
        // both kinds of answer.
        waitFor(() -> act.findViewById(R.id.container_never_learned_course_frag).getVisibility() == View.VISIBLE
                || ((TextView) act.findViewById(R.id.tv_title_learn_course_frag)).getText().length() > 0);
        return act;
    }

    @Test
    public void learningShowsTheCourseAndOpensTheLecturer() throws Exception {
        CourseLearningAct act = open("{\"respcode\":\"000\",\"data\":{\"course_name\":\"猫咪美容\",\"teacher_info\":"
                + "{\"name\":\"李老师\",\"teacher_desc\":\"十年经验\",\"to_id\":42},\"chapter_info\":[]}}");
        // The int extra learnCourseId 5 goes out as course_id "5" on the type 1 request.
        assertEquals("5", server.requests().stream().filter(r -> "1".equals(r.get("type"))).findFirst().get().get("course_id"));
        assertEquals("猫咪美容", ((TextView) act.findViewById(R.id.tv_title_learn_course_frag)).getText().toString());
        assertEquals("李老师", ((TextView) act.findViewById(R.id.tv_lecturer_name_learn_course_frag)).getText().toString());
        Taps.tap(act.findViewById(R.id.tv_his_homepage_learn_course_frag));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PersonalHomepageActivity.class.getName(), next.getComponent().getClassName());
        // The teacher's to_id of 42 becomes the uid extra "42" for the lecturer's homepage.
        assertEquals("42", next.getStringExtra("uid"));
    }

    @Test
    public void noCourseYetShowsTheNeverLearnedPage() throws Exception {
        // An answer with respcode 411 and a message leads to the never-learned page replacing the
        // content container.
        CourseLearningAct act = open("{\"respcode\":\"411\",\"resmsg\":\"暂无课程\"}");
        assertEquals(View.VISIBLE, act.findViewById(R.id.container_never_learned_course_frag).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.container_content_learn_course_frag).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void tabTitlesStandWholeAboveTheirIndicator() throws Exception {
        CourseLearningAct act = open("{\"respcode\":\"000\",\"data\":{\"course_name\":\"猫咪美容\",\"chapter_info\":[]}}");
        // Both tab strips, the activity's own and the one in the learning fragment, are held to
        // the same rule.
        for (int id : new int[]{R.id.tab_Layout_course_learning_act, R.id.tab_Layout_learn_course_frag}) {
            CommonTabLayout strip = act.findViewById(id);
            assertTrue(Rows.onScreen(strip));
            int[] at = new int[2];
            strip.getLocationInWindow(at);
            for (int i = 0; i < strip.getTabCount(); i++) {
                TextView title = strip.getTitleView(i);
                int[] t = new int[2];
                title.getLocationInWindow(t);
                // A title lies within its strip when its top is at or below the strip's top and
                // its bottom is at or above the strip's bottom less the indicator height; for a
                // strip at y 100, 90 px tall with a 6 px indicator, a 40 px title at y 120 ends at
                // 160, within the 184 limit.
                assertTrue(title.getText() + " lies in its strip", Rows.onScreen(title) && t[1] >= at[1]
                        && t[1] + title.getHeight() <= at[1] + strip.getHeight() - strip.getIndicatorHeight());
            }
        }
    }
}
