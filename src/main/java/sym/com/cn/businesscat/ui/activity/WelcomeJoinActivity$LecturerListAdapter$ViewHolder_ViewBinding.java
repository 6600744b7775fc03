/*
 * Connects each row view of the lecturer list adapter to the four fields of its ViewHolder: the
 * image, name, title and subtitle views. The constructor looks each one up by id in the row view.
 * unbind() clears those fields and this binding's own reference, and may run only once.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;

public class WelcomeJoinActivity$LecturerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WelcomeJoinActivity.LecturerListAdapter.ViewHolder target;

  public WelcomeJoinActivity$LecturerListAdapter$ViewHolder_ViewBinding(
      WelcomeJoinActivity.LecturerListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row or the view has a different type, so
    // a layout change that drops or retypes a view fails here, when the row is created.
    target.ivLecturerImage = Utils.findRequiredViewAsType(source, R.id.ivLecturerImage, "field 'ivLecturerImage'", CustomRoundAngleImageView.class);
    target.ivLecturerName = Utils.findRequiredViewAsType(source, R.id.ivLecturerName, "field 'ivLecturerName'", TextView.class);
    target.ivLecturerTitlee = Utils.findRequiredViewAsType(source, R.id.ivLecturerTitlee, "field 'ivLecturerTitlee'", TextView.class);
    target.ivLecturerSubTitlee = Utils.findRequiredViewAsType(source, R.id.ivLecturerSubTitlee, "field 'ivLecturerSubTitlee'", TextView.class);
  }

  @Override
  public void unbind() {
    WelcomeJoinActivity.LecturerListAdapter.ViewHolder target = this.target;
    // A second call to unbind() throws instead of silently doing nothing, because target is
    // cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLecturerImage = null;
    target.ivLecturerName = null;
    target.ivLecturerTitlee = null;
    target.ivLecturerSubTitlee = null;
  }
}
