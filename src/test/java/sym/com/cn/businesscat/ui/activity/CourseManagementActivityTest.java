/*
 * Checks the lecturer's course list and the course preview, both against canned
 * MATERIAL_DATA_RELATED answers told apart by type. The first test lists an on-sale course for tab
 * position 3, then opens its preview on ProductDetailActivity. The second builds that preview
 * directly and opens a chapter's trial from the catalogue.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class CourseManagementActivityTest extends AppTestBase {

    @Test
    public void lecturerCoursesListAndPreviewOne() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.MATERIAL_DATA_RELATED, "4", "{\"respcode\":\"000\",\"data\":[{\"id\":31,\"state\":\"出售中\",\"status\":3,"
                + "\"course_name\":\"猫咪美容\",\"catalog_num\":3,\"shop_price\":\"99\",\"market_price\":\"199\"}]}");
        // The position extra 3 is expected to be sent as status "3" on the type 4 request.
        CourseManagementActivity act = Robolectric.buildActivity(CourseManagementActivity.class, new Intent().putExtra("position", 3)).setup().get();
        waitFor(() -> act.findViewById(R.id.tvCourseTitle) != null);
        // anyMatch is used because other requests may also be sent; one request with both type 4
        // and status 3 is enough.
        assertTrue(server.requests().stream().anyMatch(r -> "4".equals(r.get("type")) && "3".equals(r.get("status"))));
        assertEquals("猫咪美容", ((TextView) act.findViewById(R.id.tvCourseTitle)).getText().toString());
        // The on-sale course's buttons show their words: 下架 among them, and 预览 opens the preview.
        assertTrue(Rows.onScreen(act.findViewById(R.id.llOffShelf)));
        Taps.tap(act.findViewById(R.id.llPreview));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // The preview is opened by courseId, not product_Id, with isPreview set; the course's
        // numeric id 31 travels as the string "31".
        assertEquals("31", next.getStringExtra("courseId"));
        assertTrue(next.getBooleanExtra("isPreview", false));
    }

    @Test
    public void thePreviewListsTheChaptersAndOpensATrial() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.MATERIAL_DATA_RELATED, "9", "{\"respcode\":\"000\",\"data\":{\"goods_id\":31,\"goods_name\":\"猫咪美容\",\"goods_images\":[],"
                + "\"course_info\":[{\"title\":\"第一节\",\"duration\":\"10:00\",\"onoff\":1}],\"course_other_info\":{\"catalog_num\":1,\"duration_sum\":\"10分钟\"}}}");
        // The activity is built straight from the kind of intent the preview button sends, so the
        // type 9 answer supplies the chapter list.
        ProductDetailActivity act = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("courseId", "31").putExtra("isPreview", true)).setup().get();
        // The catalogue view and its first row's trial label can appear at different times, so
        // both must be found before going on.
        waitFor(() -> act.findViewById(R.id.rvCourseCatalog) != null && Rows.find(act.findViewById(R.id.rvCourseCatalog), 0, R.id.tvTrySeeCourse) != null);
        View trySee = Rows.find(act.findViewById(R.id.rvCourseCatalog), 0, R.id.llTrySeeCourse);
        // findViewById on the activity returns the first tvTrySeeCourse in the tree, which must
        // sit inside row 0's trial area, and that area must have height to be tappable.
        assertTrue(trySee.getHeight() > 0 && ((View) act.findViewById(R.id.tvTrySeeCourse)).getParent() == trySee);
        Taps.tap(trySee);
        assertEquals(CourseTryToSeeAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
