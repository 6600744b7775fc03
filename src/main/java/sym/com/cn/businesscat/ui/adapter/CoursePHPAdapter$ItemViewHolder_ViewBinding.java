/*
 * Looks up the fifteen views of one course row by layout id and stores each one on a
 * CoursePHPAdapter.ItemViewHolder. The constructor runs when the holder is created, so every field
 * is set before the adapter binds course data into it. Each lookup must find a view of the stated
 * class, otherwise ButterKnife throws and names the field from the quoted description. unbind
 * releases all fifteen references again.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.PileLayout;

public class CoursePHPAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CoursePHPAdapter.ItemViewHolder target;

  public CoursePHPAdapter$ItemViewHolder_ViewBinding(CoursePHPAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The lookups are independent of each other, so their order does not matter, but a layout
    // missing any one of these ids makes the whole holder creation fail.
    target.ivImageCourse = Utils.findRequiredViewAsType(source, R.id.iv_image_course, "field 'ivImageCourse'", ImageView.class);
    target.tvTitleCourse = Utils.findRequiredViewAsType(source, R.id.tv_title_course, "field 'tvTitleCourse'", TextView.class);
    target.rvCourseWelfare = Utils.findRequiredViewAsType(source, R.id.rv_course_welfare, "field 'rvCourseWelfare'", RecyclerView.class);
    target.tvCourseTimeChapter = Utils.findRequiredViewAsType(source, R.id.tv_course_time_chapter, "field 'tvCourseTimeChapter'", TextView.class);
    target.pileLayoutCourse = Utils.findRequiredViewAsType(source, R.id.pileLayout_course, "field 'pileLayoutCourse'", PileLayout.class);
    target.tvPeopleNumCourse = Utils.findRequiredViewAsType(source, R.id.tv_people_num_course, "field 'tvPeopleNumCourse'", TextView.class);
    target.studying = Utils.findRequiredViewAsType(source, R.id.studying, "field 'studying'", TextView.class);
    target.tvCourseOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_course_original_price, "field 'tvCourseOriginalPrice'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    target.tvCollectCourse = Utils.findRequiredViewAsType(source, R.id.tv_collect_course, "field 'tvCollectCourse'", TextView.class);
    target.tvCommentCourse = Utils.findRequiredViewAsType(source, R.id.tv_comment_course, "field 'tvCommentCourse'", TextView.class);
    target.llCommentCourse = Utils.findRequiredViewAsType(source, R.id.ll_comment_course, "field 'llCommentCourse'", LinearLayout.class);
    target.llCollecCourse = Utils.findRequiredViewAsType(source, R.id.ll_collec_course, "field 'llCollecCourse'", LinearLayout.class);
    target.ivShareCourse = Utils.findRequiredViewAsType(source, R.id.iv_share_course, "field 'ivShareCourse'", ImageView.class);
    target.ivCollecCourse = Utils.findRequiredViewAsType(source, R.id.iv_collec_course, "field 'ivCollecCourse'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a repeated unbind throw
    // IllegalStateException instead of clearing an already released holder.
    CoursePHPAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference means the holder no longer keeps the row's view tree reachable.
    target.ivImageCourse = null;
    target.tvTitleCourse = null;
    target.rvCourseWelfare = null;
    target.tvCourseTimeChapter = null;
    target.pileLayoutCourse = null;
    target.tvPeopleNumCourse = null;
    target.studying = null;
    target.tvCourseOriginalPrice = null;
    target.tvCoursePrice = null;
    target.tvCollectCourse = null;
    target.tvCommentCourse = null;
    target.llCommentCourse = null;
    target.llCollecCourse = null;
    target.ivShareCourse = null;
    target.ivCollecCourse = null;
  }
}
