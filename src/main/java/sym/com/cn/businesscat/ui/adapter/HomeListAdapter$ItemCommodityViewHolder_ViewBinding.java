/*
 * Connects each view of the commodity row layout to the matching field of ItemCommodityViewHolder,
 * and clears those fields again on unbind. The constructor runs when ButterKnife.bind is called in
 * the holder's constructor, so every field is filled before the holder styles its views or the
 * adapter binds data. The 21 fields set in the constructor are the same 21 nulled in unbind, so
 * both lists must change together when a view is added to or removed from the layout.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;
import sym.com.cn.businesscat.customview.PileLayout;

public class HomeListAdapter$ItemCommodityViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null, and that null is the sign that the
   * bindings are already cleared.
   */
  private HomeListAdapter.ItemCommodityViewHolder target;

  /**
   * Looks up each view under source by its id; findRequiredViewAsType fails with an exception
   * naming the quoted field when the id is absent or the view is of another class, so the layout
   * and the field types must agree.
   */
  public HomeListAdapter$ItemCommodityViewHolder_ViewBinding(
      HomeListAdapter.ItemCommodityViewHolder target, View source) {
    this.target = target;

    // ivHomeListImg34 is typed as CustomRoundAngleImageView, so the view with this id must be that
    // class or a subclass of it.
    target.ivHomeListImg34 = Utils.findRequiredViewAsType(source, R.id.iv_home_list_img_3_4, "field 'ivHomeListImg34'", CustomRoundAngleImageView.class);
    target.tag_img_name = Utils.findRequiredViewAsType(source, R.id.tag_img_name, "field 'tag_img_name'", TextView.class);
    target.tvHomeListTagOneStr = Utils.findRequiredViewAsType(source, R.id.tv_home_list_tag_one_str, "field 'tvHomeListTagOneStr'", TextView.class);
    target.tvHomeListGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_home_list_goods_name, "field 'tvHomeListGoodsName'", TextView.class);
    target.tvHomeListRmb = Utils.findRequiredViewAsType(source, R.id.tv_home_list_rmb, "field 'tvHomeListRmb'", TextView.class);
    target.tvHomeListPrice = Utils.findRequiredViewAsType(source, R.id.tv_home_list_price, "field 'tvHomeListPrice'", TextView.class);
    target.tvHomeListOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_home_list_original_price, "field 'tvHomeListOriginalPrice'", TextView.class);
    target.tvHomeListStudentNumStr = Utils.findRequiredViewAsType(source, R.id.tv_home_list_student_num_str, "field 'tvHomeListStudentNumStr'", TextView.class);
    target.ivHomeListLecturerAvatar = Utils.findRequiredViewAsType(source, R.id.iv_home_list_lecturer_avatar, "field 'ivHomeListLecturerAvatar'", CircleImageView.class);
    target.tvHomeListLecturerName = Utils.findRequiredViewAsType(source, R.id.tv_home_list_lecturer_name, "field 'tvHomeListLecturerName'", TextView.class);
    target.tvHomeListCollect = Utils.findRequiredViewAsType(source, R.id.tv_home_list_collect, "field 'tvHomeListCollect'", TextView.class);
    target.ivVideoGuideCourseTag = Utils.findRequiredViewAsType(source, R.id.ivVideoGuideCourseTag, "field 'ivVideoGuideCourseTag'", ImageView.class);
    target.rlCourseWelfareTag = Utils.findRequiredViewAsType(source, R.id.rlCourseWelfareTag, "field 'rlCourseWelfareTag'", RelativeLayout.class);
    target.tv1CourseWelfareTag = Utils.findRequiredViewAsType(source, R.id.tv1CourseWelfareTag, "field 'tv1CourseWelfareTag'", TextView.class);
    target.tv2CourseWelfareTag = Utils.findRequiredViewAsType(source, R.id.tv2CourseWelfareTag, "field 'tv2CourseWelfareTag'", TextView.class);
    target.tvFullDecrement = Utils.findRequiredViewAsType(source, R.id.tvFullDecrement, "field 'tvFullDecrement'", TextView.class);
    target.rlStoreMsgTip = Utils.findRequiredViewAsType(source, R.id.rlStoreMsgTip, "field 'rlStoreMsgTip'", RelativeLayout.class);
    target.tvStoreMsgTip = Utils.findRequiredViewAsType(source, R.id.tvStoreMsgTip, "field 'tvStoreMsgTip'", TextView.class);
    // The field name rvTag differs from its id rvTagHomeList; the quoted description carries the
    // field name into any error message.
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rvTagHomeList, "field 'rvTag'", RecyclerView.class);
    target.mTvPileLayoutHomeListNum = Utils.findRequiredViewAsType(source, R.id.mTvPileLayoutHomeListNum, "field 'mTvPileLayoutHomeListNum'", TextView.class);
    target.mPileLayoutHomeList = Utils.findRequiredViewAsType(source, R.id.mPileLayoutHomeList, "field 'mPileLayoutHomeList'", PileLayout.class);
  }

  @Override
  public void unbind() {
    HomeListAdapter.ItemCommodityViewHolder target = this.target;
    // A second unbind on the same binding throws here because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every view field of the holder is null, so the adapter must not bind
    // data to it again.
    target.ivHomeListImg34 = null;
    target.tag_img_name = null;
    target.tvHomeListTagOneStr = null;
    target.tvHomeListGoodsName = null;
    target.tvHomeListRmb = null;
    target.tvHomeListPrice = null;
    target.tvHomeListOriginalPrice = null;
    target.tvHomeListStudentNumStr = null;
    target.ivHomeListLecturerAvatar = null;
    target.tvHomeListLecturerName = null;
    target.tvHomeListCollect = null;
    target.ivVideoGuideCourseTag = null;
    target.rlCourseWelfareTag = null;
    target.tv1CourseWelfareTag = null;
    target.tv2CourseWelfareTag = null;
    target.tvFullDecrement = null;
    target.rlStoreMsgTip = null;
    target.tvStoreMsgTip = null;
    target.rvTag = null;
    target.mTvPileLayoutHomeListNum = null;
    target.mPileLayoutHomeList = null;
  }
}
