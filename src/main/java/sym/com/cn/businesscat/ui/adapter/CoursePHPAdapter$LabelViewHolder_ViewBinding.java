/*
 * Binds the single label TextView of a CoursePHPAdapter.LabelViewHolder from its layout and
 * releases it on unbind; a second unbind throws IllegalStateException because the target is
 * cleared on the first call.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class CoursePHPAdapter$LabelViewHolder_ViewBinding implements Unbinder {
  private CoursePHPAdapter.LabelViewHolder target;

  public CoursePHPAdapter$LabelViewHolder_ViewBinding(CoursePHPAdapter.LabelViewHolder target,
      View source) {
    this.target = target;

    // Throws if the inflated label layout has no tv_label view or it is not a TextView.
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
  }

  @Override
  public void unbind() {
    CoursePHPAdapter.LabelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_label = null;
  }
}
