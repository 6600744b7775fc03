/*
 * Connects the four view fields of CoursePHPFragment to views found by id in the inflated layout,
 * and clears them again on unbind. Each lookup uses findRequiredViewAsType, which fails when the
 * id is absent or the view has another type.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class CoursePHPFragment_ViewBinding implements Unbinder {
  private CoursePHPFragment target;

  public CoursePHPFragment_ViewBinding(CoursePHPFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_updatings_php, "field 'mRecyclerView'", RecyclerView.class);
    target.rlDynamicPhpFragment = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_php_fragment, "field 'rlDynamicPhpFragment'", RelativeLayout.class);
    target.tvCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.tv_collect_empty_state, "field 'tvCollectEmptyState'", TextView.class);
    target.llCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.ll_collect_empty_state, "field 'llCollectEmptyState'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CoursePHPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above instead of nulling the
    // fields again.
    this.target = null;

    target.mRecyclerView = null;
    target.rlDynamicPhpFragment = null;
    target.tvCollectEmptyState = null;
    target.llCollectEmptyState = null;
  }
}
