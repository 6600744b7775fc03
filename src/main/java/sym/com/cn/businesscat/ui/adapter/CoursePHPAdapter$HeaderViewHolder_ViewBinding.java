/*
 * Looks up the search EditText and hint TextView of a CoursePHPAdapter header row by layout id,
 * stores them on the HeaderViewHolder, and clears both on unbind.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class CoursePHPAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private CoursePHPAdapter.HeaderViewHolder target;

  public CoursePHPAdapter$HeaderViewHolder_ViewBinding(CoursePHPAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.etSearchPhp = Utils.findRequiredViewAsType(source, R.id.et_search_php, "field 'etSearchPhp'", EditText.class);
    target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tvSearchHint'", TextView.class);
  }

  @Override
  public void unbind() {
    CoursePHPAdapter.HeaderViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second unbind fails fast with
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchPhp = null;
    target.tvSearchHint = null;
  }
}
