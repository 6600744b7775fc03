/*
 * Connects a MenuPHPCollectAdapter.ItemViewHolder to its row views. The constructor looks up each
 * required view in source by id and stores it in the matching holder field, using ButterKnife's
 * Utils with a type check wherever a specific view class is expected. unbind later releases them.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;
import sym.com.cn.businesscat.customview.PileLayout;

public class MenuPHPCollectAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MenuPHPCollectAdapter.ItemViewHolder target;

  public MenuPHPCollectAdapter$ItemViewHolder_ViewBinding(MenuPHPCollectAdapter.ItemViewHolder target,
          View source) {
    this.target = target;

    target.ivCollectionImgTop = Utils.findRequiredViewAsType(source, R.id.iv_collection_img_top, "field 'ivCollectionImgTop'", CustomRoundAngleImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.tvCourseGrade = Utils.findRequiredViewAsType(source, R.id.tv_course_grade, "field 'tvCourseGrade'", TextView.class);
    target.pileLayoutStackHead = Utils.findRequiredViewAsType(source, R.id.pileLayout_stack_head, "field 'pileLayoutStackHead'", PileLayout.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
    target.ivCollectionSelect = Utils.findRequiredViewAsType(source, R.id.iv_collection_select, "field 'ivCollectionSelect'", ImageView.class);
    // view46 and view11 are fetched as plain View without a type check, matching their View
    // declarations in the holder.
    target.view46 = Utils.findRequiredView(source, R.id.view46, "field 'view46'");
    target.view11 = Utils.findRequiredView(source, R.id.view11, "field 'view11'");
  }

  @Override
  public void unbind() {
    MenuPHPCollectAdapter.ItemViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the holder's references to the row views.
    target.ivCollectionImgTop = null;
    target.tvCourseTitle = null;
    target.tvCourseTime = null;
    target.tvCourseGrade = null;
    target.pileLayoutStackHead = null;
    target.tvLookNum = null;
    target.ivCollectionSelect = null;
    target.view46 = null;
    target.view11 = null;
  }
}
