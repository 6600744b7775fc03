/*
 * Connects the activity's six bound fields to views in its window: the close button,
 * customer-service text, the two sign-up buttons, the button row and the lecturer list. unbind()
 * nulls them all and the stored target, and a second unbind() throws.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class WelcomeJoinActivity_ViewBinding implements Unbinder {
  private WelcomeJoinActivity target;

  /**
   * With no source view given, lookups start from the window's decor view, so setContentView must
   * already have run. onCreate calls ButterKnife.bind right after it.
   */
  public WelcomeJoinActivity_ViewBinding(WelcomeJoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeJoinActivity_ViewBinding(WelcomeJoinActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is of another type. This is why
    // the activity can use these fields without null checks.
    target.ivCloseWelcomeJoin = Utils.findRequiredViewAsType(source, R.id.ivCloseWelcomeJoin, "field 'ivCloseWelcomeJoin'", ImageView.class);
    target.tvContactCustomerService = Utils.findRequiredViewAsType(source, R.id.tvContactCustomerService, "field 'tvContactCustomerService'", TextView.class);
    target.tvEnterprisesSettled = Utils.findRequiredViewAsType(source, R.id.tvEnterprisesSettled, "field 'tvEnterprisesSettled'", TextView.class);
    target.tvPersonalLecturerSettled = Utils.findRequiredViewAsType(source, R.id.tvPersonalLecturerSettled, "field 'tvPersonalLecturerSettled'", TextView.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
    target.rvLecturerList = Utils.findRequiredViewAsType(source, R.id.rvLecturerList, "field 'rvLecturerList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WelcomeJoinActivity target = this.target;
    // Clearing target right after this check makes unbind callable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCloseWelcomeJoin = null;
    target.tvContactCustomerService = null;
    target.tvEnterprisesSettled = null;
    target.tvPersonalLecturerSettled = null;
    target.llButton = null;
    target.rvLecturerList = null;
  }
}
