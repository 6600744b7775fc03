/*
 * Assigns the activity's annotated view fields and later clears them. The constructor looks up
 * each view by id under the given root and stores it in the matching field, and
 * findRequiredViewAsType fails when a view is missing or has another type. unbind sets every field
 * back to null and can run only once per binding.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class TeacherRecommendationActivity_ViewBinding implements Unbinder {
  private TeacherRecommendationActivity target;

  public TeacherRecommendationActivity_ViewBinding(TeacherRecommendationActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole content view set by the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherRecommendationActivity_ViewBinding(TeacherRecommendationActivity target,
      View source) {
    this.target = target;

    target.ivTeacherRecomClean = Utils.findRequiredViewAsType(source, R.id.ivTeacherRecomClean, "field 'ivTeacherRecomClean'", ImageView.class);
    target.tvTeacherRecomToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvTeacherRecomToolbarTitle, "field 'tvTeacherRecomToolbarTitle'", TextView.class);
    target.rlTeacherRecomToolbar = Utils.findRequiredViewAsType(source, R.id.rlTeacherRecomToolbar, "field 'rlTeacherRecomToolbar'", RelativeLayout.class);
    target.ivCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.iv_collect_empty_state, "field 'ivCollectEmptyState'", ImageView.class);
    target.tvCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.tv_collect_empty_state, "field 'tvCollectEmptyState'", TextView.class);
    target.llCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.ll_collect_empty_state, "field 'llCollectEmptyState'", LinearLayout.class);
    target.rvTeacherRecomList = Utils.findRequiredViewAsType(source, R.id.rvTeacherRecomList, "field 'rvTeacherRecomList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeacherRecommendationActivity target = this.target;
    // A second unbind throws because target was cleared by the first call, which also releases the
    // binding's hold on the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTeacherRecomClean = null;
    target.tvTeacherRecomToolbarTitle = null;
    target.rlTeacherRecomToolbar = null;
    target.ivCollectEmptyState = null;
    target.tvCollectEmptyState = null;
    target.llCollectEmptyState = null;
    target.rvTeacherRecomList = null;
  }
}
