/*
 * Binds PlaceOrderActivity's views the ButterKnife way. The constructor finds required views by id
 * in the source view and assigns them to the target's fields. It sends clicks on the commit text
 * and the back image to target.onViewClicked. unbind() clears the fields and listeners, and any
 * later call to it throws.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class PlaceOrderActivity_ViewBinding implements Unbinder {
  private PlaceOrderActivity target;

  private View viewCommitOrder;

  private View viewImgBack;

  /**
   * Uses the window's decor view as the root, so every id is looked up in the whole activity
   * layout.
   */
  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlaceOrderActivity_ViewBinding(final PlaceOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mRecyclerOrder = Utils.findRequiredViewAsType(source, R.id.mRecyclerOrder, "field 'mRecyclerOrder'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mTvCommitOrder, "field 'mTvCommitOrder' and method 'onViewClicked'");
    target.mTvCommitOrder = Utils.castView(view, R.id.mTvCommitOrder, "field 'mTvCommitOrder'", TextView.class);
    viewCommitOrder = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back image gets only a click handler, not a field, so it is kept in viewImgBack just so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlaceOrderActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mTitle = null;
    target.mRecyclerOrder = null;
    target.mTvCommitOrder = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewCommitOrder.setOnClickListener(null);
    viewCommitOrder = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
