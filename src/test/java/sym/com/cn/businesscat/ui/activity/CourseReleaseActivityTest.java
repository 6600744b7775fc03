package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;

public class CourseReleaseActivityTest extends AppTestBase {

    @Test
    public void theWelfareLabelsFlowInWrappingRows() throws Exception {
        server.answer(AppApi.COURSE_RELEASE_RELATED, "1", "{\"respcode\":\"000\",\"data\":{\"cid\":5,\"label\":[\"包教包会\",\"终身回看\"]}}");
        CourseReleaseActivity act = Robolectric.buildActivity(CourseReleaseActivity.class, new Intent().putExtra("type", "Release")).setup().get();
        RecyclerView labels = act.findViewById(R.id.rvCourseWelfar);
        waitFor(() -> labels.getAdapter() != null && labels.getAdapter().getItemCount() == 2);
        FlexboxLayoutManager flow = (FlexboxLayoutManager) labels.getLayoutManager();
        assertEquals(FlexWrap.WRAP, flow.getFlexWrap());
        assertFalse(flow.canScrollVertically());
        labels.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        labels.layout(0, 0, 720, labels.getMeasuredHeight());
        TextView first = labels.getChildAt(0).findViewById(R.id.tvWelfareLable);
        assertEquals("包教包会", first.getText().toString());
        assertEquals(labels.getChildAt(0).getTop(), labels.getChildAt(1).getTop());
        first.performClick();
        assertEquals("发布课程需支持相应的课程福利", ShadowToast.getTextOfLatestToast());
    }
}
