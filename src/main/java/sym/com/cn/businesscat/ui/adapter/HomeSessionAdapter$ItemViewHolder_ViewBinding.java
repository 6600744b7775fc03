/*
 * Binds the five view fields of a HomeSessionAdapter row holder to views found by id in a source
 * view, and clears them again on unbind. The constructor must run first. After that, unbind works
 * once; a second call throws, because the stored target has been set to null.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

@UiThread
public class HomeSessionAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is null once unbind has run, which marks the bindings as
   * cleared.
   */
  private HomeSessionAdapter.ItemViewHolder target;

  @UiThread
  public HomeSessionAdapter$ItemViewHolder_ViewBinding(HomeSessionAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent from source or
    // the view is of another type. So a layout lacking any of these ids cannot be bound.
    target.ivHomeSessionImg = Utils.findRequiredViewAsType(source, R.id.iv_home_session_img, "field 'ivHomeSessionImg'", ImageView.class);
    target.tvHomeSessionDuration = Utils.findRequiredViewAsType(source, R.id.tv_home_sessio_duration, "field 'tvHomeSessionDuration'", TextView.class);
    target.tvHomeSessionRmb = Utils.findRequiredViewAsType(source, R.id.tv_home_session_rmb, "field 'tvHomeSessionRmb'", TextView.class);
    target.tvHomeSessionMoney = Utils.findRequiredViewAsType(source, R.id.tv_home_session_money, "field 'tvHomeSessionMoney'", TextView.class);
    target.rvFlowLabe = Utils.findRequiredViewAsType(source, R.id.rv_flow_label_xb_home_session, "field 'rvFlowLabe'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSessionAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the null check above.
    this.target = null;

    target.ivHomeSessionImg = null;
    target.tvHomeSessionDuration = null;
    target.tvHomeSessionRmb = null;
    target.tvHomeSessionMoney = null;
    target.rvFlowLabe = null;
  }
}
