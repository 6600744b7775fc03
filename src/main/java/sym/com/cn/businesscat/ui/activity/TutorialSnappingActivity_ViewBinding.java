/*
 * Fills TutorialSnappingActivity's four annotated view fields from a source view and nulls them
 * again on unbind. The one-argument constructor uses the activity window's decor view as the
 * source, and each lookup throws if its id is missing or has the wrong type, naming the field in
 * the message.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.BetterRecyclerView;

public class TutorialSnappingActivity_ViewBinding implements Unbinder {
  private TutorialSnappingActivity target;

  public TutorialSnappingActivity_ViewBinding(TutorialSnappingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TutorialSnappingActivity_ViewBinding(TutorialSnappingActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_personal_tutorial_snapping, "field 'mRecyclerView'", BetterRecyclerView.class);
  }

  @Override
  public void unbind() {
    TutorialSnappingActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivToolbarLeft = null;
    target.tvToolbar = null;
    target.mRecyclerView = null;
  }
}
