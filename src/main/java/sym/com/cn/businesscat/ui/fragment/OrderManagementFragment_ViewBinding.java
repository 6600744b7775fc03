/*
 * Connects OrderManagementFragment's @BindView fields to views in its inflated layout and later
 * clears them. The constructor looks up each of the eight views by ID with the type its field
 * needs. unbind() nulls the same fields and drops the target, so a second unbind() throws instead
 * of running twice.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import sym.com.cn.businesscat.R;

public class OrderManagementFragment_ViewBinding implements Unbinder {
  private OrderManagementFragment target;

  /**
   * Each lookup passes a field description that ButterKnife's Utils uses when it reports a missing
   * or mistyped view; every field here is required.
   */
  public OrderManagementFragment_ViewBinding(OrderManagementFragment target, View source) {
    this.target = target;

    target.tvShopOrderManagementSearch = Utils.findRequiredViewAsType(source, R.id.tvShopOrderManagementSearch, "field 'tvShopOrderManagementSearch'", TextView.class);
    target.tablayoutShopOrderManagement = Utils.findRequiredViewAsType(source, R.id.tablayoutShopOrderManagement, "field 'tablayoutShopOrderManagement'", TabLayout.class);
    target.tablayoutShopOrderManagement2 = Utils.findRequiredViewAsType(source, R.id.tablayoutShopOrderManagement2, "field 'tablayoutShopOrderManagement2'", TabLayout.class);
    target.llTablayoutShopOrderManagement2 = Utils.findRequiredViewAsType(source, R.id.llTablayoutShopOrderManagement2, "field 'llTablayoutShopOrderManagement2'", LinearLayout.class);
    target.rvShopOrderManagement = Utils.findRequiredViewAsType(source, R.id.rvShopOrderManagement, "field 'rvShopOrderManagement'", RecyclerView.class);
    target.ivCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.iv_collect_empty_state, "field 'ivCollectEmptyState'", ImageView.class);
    target.tvCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.tv_collect_empty_state, "field 'tvCollectEmptyState'", TextView.class);
    target.llCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.ll_collect_empty_state, "field 'llCollectEmptyState'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderManagementFragment target = this.target;
    // Clearing target first makes this Unbinder single-use; the fragment calls it once, from
    // onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment's late network callbacks see rvShopOrderManagement as
    // null and skip view updates.
    target.tvShopOrderManagementSearch = null;
    target.tablayoutShopOrderManagement = null;
    target.tablayoutShopOrderManagement2 = null;
    target.llTablayoutShopOrderManagement2 = null;
    target.rvShopOrderManagement = null;
    target.ivCollectEmptyState = null;
    target.tvCollectEmptyState = null;
    target.llCollectEmptyState = null;
  }
}
