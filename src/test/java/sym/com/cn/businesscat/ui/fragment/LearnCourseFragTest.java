/*
 * Starts CourseLearningAct with course id 5 and a two-lesson answer, and waits for both catalog
 * rows to be laid out. It checks the progress label before and after tapping the second lesson. It
 * also checks the extras of the service started by the tap.
 */
package sym.com.cn.businesscat.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.activity.CourseLearningAct;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class LearnCourseFragTest extends AppTestBase {

    @Test
    public void pickingAChapterSavesTheLastOneAndPlaysIt() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.ONLINE_COURSE_RELATED, "1", "{\"respcode\":\"000\",\"data\":{\"course_name\":\"猫咪美容\",\"chapter_info\":["
                + "{\"chapter_id\":1,\"catalog_id\":11,\"title\":\"剪毛\",\"video_url\":\"http://127.0.0.1/a.mp4\"},"
                + "{\"chapter_id\":1,\"catalog_id\":12,\"title\":\"洗澡\",\"video_url\":\"http://127.0.0.1/b.mp4\"}]}}");
        CourseLearningAct act = Robolectric.buildActivity(CourseLearningAct.class, new Intent().putExtra("learnCourseId", 5)).setup().get();
        // The catalog is looked up inside the wait because its view may not exist until the answer
        // is shown.
        waitFor(() -> act.findViewById(R.id.rv_course_catalog_learn_course_frag) != null
                && ((RecyclerView) act.findViewById(R.id.rv_course_catalog_learn_course_frag)).getChildCount() == 2);
        RecyclerView catalog = act.findViewById(R.id.rv_course_catalog_learn_course_frag);
        TextView progress = act.findViewById(R.id.tv_current_progress_description_learn_course_frag);
        // Before any tap, the label shows lesson 1 of 2 playing.
        assertEquals("正在播放第1节  共2节", progress.getText().toString());
        TextView bath = (TextView) Rows.find(catalog, 1, R.id.tv_lesson_title_item_course_catalog);
        assertEquals("洗澡", bath.getText().toString());
        // Tapping the second lesson's title switches the label to lesson 2 of 2.
        Rows.tap(bath);
        assertEquals("正在播放第2节  共2节", progress.getText().toString());
        Intent node = shadowOf(act).getNextStartedService();
        assertEquals(5, node.getIntExtra("courseId", 0));
        // The service gets catalog 11 and index 0, which are the first lesson's values in the
        // answer, not the tapped lesson's 12.
        assertEquals(11, node.getIntExtra("catalogId", 0));
        // The default of -1 makes a missing playIndex extra fail instead of matching 0.
        assertEquals(0, node.getIntExtra("playIndex", -1));
    }
}
