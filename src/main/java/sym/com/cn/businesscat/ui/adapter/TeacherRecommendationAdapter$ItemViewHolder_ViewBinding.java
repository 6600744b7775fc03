/*
 * Wires the view fields of a teacher-recommendation item holder to the views inside its row and
 * clears them again. The constructor looks up each view by resource id under the given root and
 * stores it in the holder. unbind then nulls every field and the stored target, so it can run only
 * once per binding.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.PileLayout;

public class TeacherRecommendationAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private TeacherRecommendationAdapter.ItemViewHolder target;

  @UiThread
  public TeacherRecommendationAdapter$ItemViewHolder_ViewBinding(
      TeacherRecommendationAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the view to exist under source and, through the class argument, to be
    // of that type. The quoted field name is used to describe a failure.
    target.ivTeacherAvatarRecomList = Utils.findRequiredViewAsType(source, R.id.ivTeacherAvatarRecomList, "field 'ivTeacherAvatarRecomList'", ImageView.class);
    target.ivTeacherNameRecomList = Utils.findRequiredViewAsType(source, R.id.ivTeacherNameRecomList, "field 'ivTeacherNameRecomList'", TextView.class);
    target.ivTeacherTitleRecomList = Utils.findRequiredViewAsType(source, R.id.ivTeacherTitleRecomList, "field 'ivTeacherTitleRecomList'", TextView.class);
    target.mTvRecomListPeopleNum = Utils.findRequiredViewAsType(source, R.id.mTvRecomListPeopleNum, "field 'mTvRecomListPeopleNum'", TextView.class);
    target.mStackHeadRecomList = Utils.findRequiredViewAsType(source, R.id.mStackHeadRecomList, "field 'mStackHeadRecomList'", PileLayout.class);
    target.tvAttentionRecomList = Utils.findRequiredViewAsType(source, R.id.tvAttentionRecomList, "field 'tvAttentionRecomList'", TextView.class);
    target.rlTopBgRecomList = Utils.findRequiredViewAsType(source, R.id.rlTopBgRecomList, "field 'rlTopBgRecomList'", RelativeLayout.class);
    target.tvGoodsNmaeRecomList = Utils.findRequiredViewAsType(source, R.id.tvGoodsNmaeRecomList, "field 'tvGoodsNmaeRecomList'", TextView.class);
    target.llGoodsContainer = Utils.findRequiredViewAsType(source, R.id.llGoodsContainer, "field 'llGoodsContainer'", LinearLayout.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.ivTag, "field 'ivTag'", ImageView.class);
    // viewTag is stored as a plain View, so only its presence is required, not a particular type.
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherRecommendationAdapter.ItemViewHolder target = this.target;
    // A second call finds target already null and throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // holder.
    this.target = null;

    target.ivTeacherAvatarRecomList = null;
    target.ivTeacherNameRecomList = null;
    target.ivTeacherTitleRecomList = null;
    target.mTvRecomListPeopleNum = null;
    target.mStackHeadRecomList = null;
    target.tvAttentionRecomList = null;
    target.rlTopBgRecomList = null;
    target.tvGoodsNmaeRecomList = null;
    target.llGoodsContainer = null;
    target.ivTag = null;
    target.viewTag = null;
  }
}
