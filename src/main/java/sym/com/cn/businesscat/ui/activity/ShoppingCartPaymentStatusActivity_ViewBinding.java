/*
 * Binds the payment-status screen's views to fields of ShoppingCartPaymentStatusActivity and sends
 * clicks on three views to its onViewClicked method, using ButterKnife's helpers. The constructor
 * looks views up by id, so it must run after the activity's layout is set. unbind reverses every
 * field assignment and listener, and it may run only once per binding.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class ShoppingCartPaymentStatusActivity_ViewBinding implements Unbinder {
  private ShoppingCartPaymentStatusActivity target;

  /**
   * Click views are kept here only so that unbind can detach their listeners. The target's own
   * fields are cleared separately.
   */
  private View tvCheckOrderOrPayAgainView;

  private View ivToolbarLeftImgView;

  private View tvBackHomeView;

  public ShoppingCartPaymentStatusActivity_ViewBinding(
      final ShoppingCartPaymentStatusActivity target) {
    // The window's decor view is the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCartPaymentStatusActivity_ViewBinding(final ShoppingCartPaymentStatusActivity target, View source) {
    this.target = target;

    target.ivPaymentStatusFailIcon = Utils.findRequiredViewAsType(source, R.id.ivPaymentStatusFailIcon, "field 'ivPaymentStatusFailIcon'", ImageView.class);
    target.mTvPayState = Utils.findRequiredViewAsType(source, R.id.mTvPayState, "field 'mTvPayState'", TextView.class);
    target.mRecyclerComment = Utils.findRequiredViewAsType(source, R.id.mRecyclerComment, "field 'mRecyclerComment'", RecyclerView.class);
    target.tvPaymentSuccessfulMoney = Utils.findRequiredViewAsType(source, R.id.tvPaymentSuccessfulMoney, "field 'tvPaymentSuccessfulMoney'", TextView.class);
    View view;
    // A required lookup throws if the id is absent. The quoted text names the field and the method
    // that needed the view.
    view = Utils.findRequiredView(source, R.id.tvCheckOrderOrPayAgain, "field 'tvCheckOrderOrPayAgain' and method 'onViewClicked'");
    target.tvCheckOrderOrPayAgain = Utils.castView(view, R.id.tvCheckOrderOrPayAgain, "field 'tvCheckOrderOrPayAgain'", TextView.class);
    tvCheckOrderOrPayAgainView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The toolbar image has no target field, so only its listener is bound and only this binding
    // keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.ivToolbarLeftImg, "method 'onViewClicked'");
    ivToolbarLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBackHome, "method 'onViewClicked'");
    tvBackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartPaymentStatusActivity target = this.target;
    // A second call to unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPaymentStatusFailIcon = null;
    target.mTvPayState = null;
    target.mRecyclerComment = null;
    target.tvPaymentSuccessfulMoney = null;
    target.tvCheckOrderOrPayAgain = null;

    // Removing the listeners drops the anonymous callbacks, which still hold the target activity.
    tvCheckOrderOrPayAgainView.setOnClickListener(null);
    tvCheckOrderOrPayAgainView = null;
    ivToolbarLeftImgView.setOnClickListener(null);
    ivToolbarLeftImgView = null;
    tvBackHomeView.setOnClickListener(null);
    tvBackHomeView = null;
  }
}
