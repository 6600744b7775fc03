/*
 * Binds EntryGuideActivity's annotated view fields to their views and clears them again on unbind.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class EntryGuideActivity_ViewBinding implements Unbinder {
  private EntryGuideActivity target;

  /**
   * Looks the views up from the window's decor view, so it must run after setContentView.
   */
  public EntryGuideActivity_ViewBinding(EntryGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EntryGuideActivity_ViewBinding(EntryGuideActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has a
    // different type.
    target.ivBackEntryGuide = Utils.findRequiredViewAsType(source, R.id.ivBackEntryGuide, "field 'ivBackEntryGuide'", ImageView.class);
    target.ivEntryGuideQrcode = Utils.findRequiredViewAsType(source, R.id.ivEntryGuideQrcode, "field 'ivEntryGuideQrcode'", ImageView.class);
    target.tvWX = Utils.findRequiredViewAsType(source, R.id.tvWX, "field 'tvWX'", TextView.class);
    target.tvClickCopy = Utils.findRequiredViewAsType(source, R.id.tvClickCopy, "field 'tvClickCopy'", TextView.class);
    target.llCopy = Utils.findRequiredViewAsType(source, R.id.llCopy, "field 'llCopy'", LinearLayout.class);
  }

  /**
   * Clearing target first makes a second unbind throw IllegalStateException. The fields are then
   * nulled so the activity no longer holds its views.
   */
  @Override
  public void unbind() {
    EntryGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackEntryGuide = null;
    target.ivEntryGuideQrcode = null;
    target.tvWX = null;
    target.tvClickCopy = null;
    target.llCopy = null;
  }
}
