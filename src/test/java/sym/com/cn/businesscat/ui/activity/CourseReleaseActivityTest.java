/*
 * Drives course release in edit and release modes against canned COURSE_RELEASE_RELATED answers
 * told apart by type: "7" loads the course being edited, "3" saves it, and "1" supplies the
 * welfare labels for a new course. The edit helper formats the COURSE template, builds the
 * activity for cid 14 in Edit mode, and waits until the loaded data fill the will-learn field. The
 * tests check that a nameless course is not saved. They also check that a named course fills its
 * form, saves with the expected fields and shows step two, and that welfare labels wrap in a flex
 * layout.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.server.ShopServerStub;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class CourseReleaseActivityTest extends AppTestBase {

    /**
     * The %s slot takes either nothing or a course_name field with its trailing comma, so one
     * template yields a course with or without a name; the first classify entry has an id but no
     * name.
     */
    private static final String COURSE = "{\"respcode\":\"000\",\"data\":{\"cid\":14,\"video_id\":\"v1\",\"img\":[\"c1.png\"],"
            + "%s\"course_acquire\":\"洗澡\",\"course_content\":\"三节\",\"classify\":[{\"category_id\":1},"
            + "{\"category_id\":2,\"name\":\"美容\"},{\"category_id\":3,\"name\":\"洗护\"}],\"label\":[\"包教包会\"],"
            + "\"catalog\":[{\"title\":\"第一节\",\"duration\":\"60\",\"video_id\":\"v2\"}],\"shop_price\":\"9\",\"market_price\":\"19\"}}";

    private CourseReleaseActivity edit(String name) throws InterruptedException {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.COURSE_RELEASE_RELATED, "7", String.format(COURSE, name));
        server.answer(AppApi.COURSE_RELEASE_RELATED, "3", "{\"respcode\":\"000\"}");
        Intent intent = new Intent().putExtra("cid", 14).putExtra("type", "Edit");
        CourseReleaseActivity act = Robolectric.buildActivity(CourseReleaseActivity.class, intent).setup().get();
        // course_acquire 洗澡 lands in etCoursWillLearn, so non-empty text there shows that the type
        // 7 answer has been applied.
        waitFor(() -> ((TextView) act.findViewById(R.id.etCoursWillLearn)).getText().length() > 0);
        return act;
    }

    @Test
    public void aCourseWithoutANameIsNotSaved() throws Exception {
        // An empty string leaves the course_name field out of the answer entirely.
        CourseReleaseActivity act = edit("");
        Taps.tap(act.findViewById(R.id.tvRightButtonCourseRelease));
        assertEquals("请填写课程名称", ShadowToast.getTextOfLatestToast());
        // The last request is still the type 7 load, so no type 3 save was sent after the toast.
        assertEquals("7", server.last(AppApi.COURSE_RELEASE_RELATED).get("type"));
    }

    @Test
    public void editedCourseSavesItsIntroductionAndMovesOn() throws Exception {
        CourseReleaseActivity act = edit("\"course_name\":\"猫咪洗护\",");
        assertEquals("猫咪洗护", ((TextView) act.findViewById(R.id.etCoursNmae)).getText().toString());
        // The load request must name the course being edited by its cid, 14.
        assertEquals("14", server.last(AppApi.COURSE_RELEASE_RELATED).get("cid"));
        // Only named categories appear, joined by a dash: of ids 1, 2 and 3, only 2 (美容) and 3
        // (洗护) have names, giving 美容-洗护.
        assertEquals("美容-洗护", ((TextView) act.findViewById(R.id.tvChooseCategoryCoursRelease)).getText().toString());
        // The cover slot holds the course's image, so its 添加 prompt is hidden; the empty slot after it shows its prompt.
        RecyclerView pictures = act.findViewById(R.id.rvStep1CoursVideoPicture);
        assertFalse(Rows.find(pictures, 1, R.id.tvAddTypeText).isShown());
        assertEquals("添加课程轮播图", ((TextView) Rows.find(pictures, 2, R.id.tvAddTypeText)).getText().toString());
        assertTrue(Rows.find(pictures, 2, R.id.tvAddTypeText).isShown());
        // Tapping the right button saves, and the test waits for step two to become visible before
        // reading the save request.
        Taps.tap(act.findViewById(R.id.tvRightButtonCourseRelease));
        waitFor(() -> act.findViewById(R.id.llCoursReleaseStep2).getVisibility() == View.VISIBLE);
        ShopServerStub.Req save = server.last(AppApi.COURSE_RELEASE_RELATED);
        assertEquals("3", save.get("type"));
        assertEquals("猫咪洗护", save.get("course_name"));
        // All three category ids are sent joined by a pipe as 1|2|3, the unnamed one included.
        assertEquals("1|2|3", save.get("classify"));
        assertEquals("包教包会", save.get("course_welfare"));
        // The single image and the video id from the loaded course go back unchanged in the save.
        assertEquals("c1.png", save.get("img"));
        assertEquals("v1", save.get("video_id"));
        // The chapter without a video shows its 添加视频 area, which opens the material library.
        View addVideo = Rows.find(act.findViewById(R.id.rvCourseChapterList), 0, R.id.rlVideoCourse);
        assertTrue(addVideo.getHeight() > 0);
        Taps.tap(addVideo);
        assertEquals(MaterialManagementActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theWelfareLabelsFlowInWrappingRows() throws Exception {
        server.answer(AppApi.COURSE_RELEASE_RELATED, "1", "{\"respcode\":\"000\",\"data\":{\"cid\":5,\"label\":[\"包教包会\",\"终身回看\"]}}");
        // Release mode is launched without a cid, and the type 1 answer carries the two welfare
        // labels.
        CourseReleaseActivity act = Robolectric.buildActivity(CourseReleaseActivity.class, new Intent().putExtra("type", "Release")).setup().get();
        RecyclerView labels = act.findViewById(R.id.rvCourseWelfar);
        // The labels arrive asynchronously, so the wait ends only once the adapter holds both.
        waitFor(() -> labels.getAdapter() != null && labels.getAdapter().getItemCount() == 2);
        FlexboxLayoutManager flow = (FlexboxLayoutManager) labels.getLayoutManager();
        assertEquals(FlexWrap.WRAP, flow.getFlexWrap());
        assertFalse(flow.canScrollVertically());
        // An exact width of 720 px with an unspecified height lets the flex layout take whatever
        // height its wrapped rows need before layout.
        labels.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        labels.layout(0, 0, 720, labels.getMeasuredHeight());
        TextView first = labels.getChildAt(0).findViewById(R.id.tvWelfareLable);
        assertEquals("包教包会", first.getText().toString());
        // The two short labels fit on one 720 px row, so both children share the same top.
        assertEquals(labels.getChildAt(0).getTop(), labels.getChildAt(1).getTop());
        Rows.tap(first);
        // Tapping a welfare label only explains, by this toast, that the course must support the
        // welfare it offers.
        assertEquals("发布课程需支持相应的课程福利", ShadowToast.getTextOfLatestToast());
    }
}
