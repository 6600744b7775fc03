/*
 * Binds the two views of one ExperienceAdapter row: the constructor looks up tvIndustry and
 * viewLine in the row view, and fails if either id is missing. unbind then clears both fields so
 * the holder no longer refers to them.
 */
package sym.com.cn.businesscat.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class EditInformationActivity$ExperienceAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private EditInformationActivity.ExperienceAdapter.ItemViewHolder target;

  public EditInformationActivity$ExperienceAdapter$ItemViewHolder_ViewBinding(final EditInformationActivity.ExperienceAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tvIndustry, "field 'tvIndustry'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before clearing, so a second unbind
    // finds null and throws IllegalStateException.
    EditInformationActivity.ExperienceAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndustry = null;
    target.viewLine = null;
  }
}
