/*
 * Binds DynamicPHPFragment's four view fields by finding each id in the given view and casting it
 * to the field's type, and sets them back to null on unbind.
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

public class DynamicPHPFragment_ViewBinding implements Unbinder {
  private DynamicPHPFragment target;

  public DynamicPHPFragment_ViewBinding(DynamicPHPFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or has another type. The quoted
    // field name appears in that error message.
    target.recyclerViewUpdatingsPhp = Utils.findRequiredViewAsType(source, R.id.recycler_view_updatings_php, "field 'recyclerViewUpdatingsPhp'", RecyclerView.class);
    target.rlDynamicPhpFragment = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_php_fragment, "field 'rlDynamicPhpFragment'", RelativeLayout.class);
    target.tvCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.tv_collect_empty_state, "field 'tvCollectEmptyState'", TextView.class);
    target.llCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.ll_collect_empty_state, "field 'llCollectEmptyState'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DynamicPHPFragment target = this.target;
    // Clearing target makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewUpdatingsPhp = null;
    target.rlDynamicPhpFragment = null;
    target.tvCollectEmptyState = null;
    target.llCollectEmptyState = null;
  }
}
