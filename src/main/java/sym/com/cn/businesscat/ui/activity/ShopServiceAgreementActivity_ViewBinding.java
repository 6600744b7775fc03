/*
 * Binds the agreement activity's view fields by id and clears them again. The one-argument
 * constructor looks the views up in the activity's window decor view; the other searches any given
 * root view. Each lookup is required, so a missing id or a wrong widget type fails at bind time
 * with a message that names the field.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class ShopServiceAgreementActivity_ViewBinding implements Unbinder {
  private ShopServiceAgreementActivity target;

  @UiThread
  public ShopServiceAgreementActivity_ViewBinding(ShopServiceAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopServiceAgreementActivity_ViewBinding(ShopServiceAgreementActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivServiceLine = Utils.findRequiredViewAsType(source, R.id.ivServiceLine, "field 'ivServiceLine'", ImageView.class);
    target.tvDisagree = Utils.findRequiredViewAsType(source, R.id.tvDisagree, "field 'tvDisagree'", TextView.class);
    target.tvAgreCountdown = Utils.findRequiredViewAsType(source, R.id.tvAgreCountdown, "field 'tvAgreCountdown'", TextView.class);
    target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'mWebViewContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopServiceAgreementActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference before nulling
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivServiceLine = null;
    target.tvDisagree = null;
    target.tvAgreCountdown = null;
    target.mWebViewContainer = null;
  }
}
