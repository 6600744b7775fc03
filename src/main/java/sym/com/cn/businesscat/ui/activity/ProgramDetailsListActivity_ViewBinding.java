/*
 * Connects the views of ProgramDetailsListActivity to its fields and clears them again. Each field
 * is looked up by id in the source view and cast to the field's type; the one-argument constructor
 * uses the window's decor view as that source. unbind nulls every field it set and can run only
 * once.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.library.AgileRecyclerView;

import sym.com.cn.businesscat.R;

public class ProgramDetailsListActivity_ViewBinding implements Unbinder {
  private ProgramDetailsListActivity target;

  public ProgramDetailsListActivity_ViewBinding(ProgramDetailsListActivity target) {
    // Uses the whole window's decor view as the root in which each id is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ProgramDetailsListActivity_ViewBinding(ProgramDetailsListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given field description if the id is absent or the
    // view has another type, so the layout must contain all seven ids.
    target.ivProgramDetailsClean = Utils.findRequiredViewAsType(source, R.id.ivProgramDetailsClean, "field 'ivProgramDetailsClean'", ImageView.class);
    target.tvProgramDetailsToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvProgramDetailsToolbarTitle, "field 'tvProgramDetailsToolbarTitle'", TextView.class);
    target.rlProgramDetailsToolbar = Utils.findRequiredViewAsType(source, R.id.rlProgramDetailsToolbar, "field 'rlProgramDetailsToolbar'", RelativeLayout.class);
    target.ivCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.iv_collect_empty_state, "field 'ivCollectEmptyState'", ImageView.class);
    target.tvCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.tv_collect_empty_state, "field 'tvCollectEmptyState'", TextView.class);
    target.llCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.ll_collect_empty_state, "field 'llCollectEmptyState'", LinearLayout.class);
    target.rvProgramDetailsList = Utils.findRequiredViewAsType(source, R.id.rvProgramDetailsList, "field 'rvProgramDetailsList'", AgileRecyclerView.class);
  }

  @Override
  public void unbind() {
    ProgramDetailsListActivity target = this.target;
    // A second call throws because target was already set to null by the first; the guard is
    // checked before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProgramDetailsClean = null;
    target.tvProgramDetailsToolbarTitle = null;
    target.rlProgramDetailsToolbar = null;
    target.ivCollectEmptyState = null;
    target.tvCollectEmptyState = null;
    target.llCollectEmptyState = null;
    target.rvProgramDetailsList = null;
  }
}
