/*
 * Binds PayOrderActivity's views and click handlers to a given view tree and implements
 * ButterKnife's Unbinder so the binding can be torn down. The constructor looks up required views
 * by id, stores three of them in fields on the activity, and routes clicks on two more views to
 * the activity's onViewClicked through debouncing listeners. unbind reverses every step and may
 * run only once.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  private PayOrderActivity target;

  private View mImgBackView;

  private View mTvToPayView;

  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // The decor view is the lookup root, so the activity's layout must already be set or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.mTvMoney, "field 'mTvMoney'", TextView.class);
    target.mLlPayView = Utils.findRequiredViewAsType(source, R.id.mLlPayView, "field 'mLlPayView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
    // The binding keeps this view so unbind can detach its listener later.
    mImgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvToPay, "method 'onViewClicked'");
    mTvToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binding as used, so a second unbind fails at the null
    // check above.
    this.target = null;

    target.mViewStatus = null;
    target.mTvMoney = null;
    target.mLlPayView = null;

    mImgBackView.setOnClickListener(null);
    mImgBackView = null;
    mTvToPayView.setOnClickListener(null);
    mTvToPayView = null;
  }
}
