/*
 * Fills SessionActivity's seven annotated view fields by looking up their ids in a root view, and
 * clears them again in unbind. The one-argument constructor uses the activity's decor view as that
 * root.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.BetterRecyclerView;

public class SessionActivity_ViewBinding implements Unbinder {
  private SessionActivity target;

  public SessionActivity_ViewBinding(SessionActivity target) {
    // The decor view contains the whole window, so each id in the activity's layout is found.
    this(target, target.getWindow().getDecorView());
  }

  public SessionActivity_ViewBinding(SessionActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has the
    // wrong type, so the layout must contain every one of these ids.
    target.ivSessionBg = Utils.findRequiredViewAsType(source, R.id.iv_session_bg, "field 'ivSessionBg'", ImageView.class);
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.ivToolbarSessionLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_session_left, "field 'ivToolbarSessionLeft'", ImageView.class);
    target.tvToolbarSessionTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_session_title, "field 'tvToolbarSessionTitle'", TextView.class);
    target.tvToolbarSessionSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_session_subtitle, "field 'tvToolbarSessionSubtitle'", TextView.class);
    target.mRvSession = Utils.findRequiredViewAsType(source, R.id.rv_session, "field 'mRvSession'", BetterRecyclerView.class);
    target.ivSessionTitleBg = Utils.findRequiredViewAsType(source, R.id.iv_session_title_bg, "field 'ivSessionTitleBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    SessionActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSessionBg = null;
    target.mStatusBar = null;
    target.ivToolbarSessionLeft = null;
    target.tvToolbarSessionTitle = null;
    target.tvToolbarSessionSubtitle = null;
    target.mRvSession = null;
    target.ivSessionTitleBg = null;
  }
}
