/*
 * Binds the row views of an order list entry onto an OrderListAdapter.ViewHolder and later
 * releases them. The constructor looks up every row widget in the inflated row by id and stores it
 * in the holder's fields; unbind clears the same fields. Call unbind at most once per binding.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private OrderListAdapter.ViewHolder target;

  @UiThread
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the row layout lacks the id or the view is
    // not of the requested class, so a layout change fails here at row creation rather than later
    // when the field is used.
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.ivOrderImg = Utils.findRequiredViewAsType(source, R.id.ivOrderImg, "field 'ivOrderImg'", ImageView.class);
    target.tvOrderConsignee = Utils.findRequiredViewAsType(source, R.id.tvOrderConsignee, "field 'tvOrderConsignee'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvOrderShopNum = Utils.findRequiredViewAsType(source, R.id.tvOrderShopNum, "field 'tvOrderShopNum'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tvOrderAmount, "field 'tvOrderAmount'", TextView.class);
    target.itemRlShopManagementOrder = Utils.findRequiredViewAsType(source, R.id.itemRlShopManagementOrder, "field 'itemRlShopManagementOrder'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    // The reference is read and cleared before the fields are nulled, so a repeated unbind fails
    // fast instead of touching an already-cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field keeps the holder from holding on to the row's views after release.
    target.tvOrderNumber = null;
    target.tvOrderStatus = null;
    target.ivOrderImg = null;
    target.tvOrderConsignee = null;
    target.orderTime = null;
    target.tvOrderTime = null;
    target.tvOrderShopNum = null;
    target.tvOrderAmount = null;
    target.itemRlShopManagementOrder = null;
  }
}
