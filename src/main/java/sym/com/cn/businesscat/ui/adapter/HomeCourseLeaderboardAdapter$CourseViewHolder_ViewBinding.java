/*
 * Looks up the seven views of one course row by resource id in the given source view, casts each
 * to its field's type and stores it on the course holder. unbind() nulls all seven fields.
 * unbind() clears the holder reference before anything else, so a second call throws instead of
 * clearing twice.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.PileLayout;

public class HomeCourseLeaderboardAdapter$CourseViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this object fills; it is set to null by unbind, and a null value means
     * the bindings are already cleared.
     */
    private HomeCourseLeaderboardAdapter.CourseViewHolder target;

    public HomeCourseLeaderboardAdapter$CourseViewHolder_ViewBinding(HomeCourseLeaderboardAdapter.CourseViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if source has no view with this id or the view is not of
        // the requested class. The row layout must therefore contain all seven ids with matching
        // view types.
        target.ivCourseImage = Utils.findRequiredViewAsType(source, R.id.ivCourseImage, "field 'ivCourseImage'", ImageView.class);
        target.ivCourseTab = Utils.findRequiredViewAsType(source, R.id.ivCourseTab, "field 'ivCourseTab'", ImageView.class);
        target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tvCourseTitle, "field 'tvCourseTitle'", TextView.class);
        target.tvCourseLecturerName = Utils.findRequiredViewAsType(source, R.id.tvCourseLecturerName, "field 'tvCourseLecturerName'", TextView.class);
        target.ivStackHeadHomeCourse = Utils.findRequiredViewAsType(source, R.id.ivStackHeadHomeCourse, "field 'ivStackHeadHomeCourse'", PileLayout.class);
        target.tvStudyingNum = Utils.findRequiredViewAsType(source, R.id.tvStudyingNum, "field 'tvStudyingNum'", TextView.class);
        target.tvrenzaixue = Utils.findRequiredViewAsType(source, R.id.tvrenzaixue, "field 'tvrenzaixue'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeCourseLeaderboardAdapter.CourseViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivCourseImage = null;
        target.ivCourseTab = null;
        target.tvCourseTitle = null;
        target.tvCourseLecturerName = null;
        target.ivStackHeadHomeCourse = null;
        target.tvStudyingNum = null;
        target.tvrenzaixue = null;
    }
}
