/*
 * Connects an ItemViewHolder's three fields to views found by id in its item layout, and clears
 * them again on unbind. The constructor does the lookups, and findRequiredViewAsType fails on a
 * missing or mistyped view. unbind nulls the fields and the held target, so a second unbind throws
 * IllegalStateException.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class BargainingModuleCommodityListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private BargainingModuleCommodityListAdapter.ItemViewHolder target;

  public BargainingModuleCommodityListAdapter$ItemViewHolder_ViewBinding(BargainingModuleCommodityListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The string argument names the field in the error raised when the id is absent.
    target.ivCommodityImage = Utils.findRequiredViewAsType(source, R.id.ivCommodityImage, "field 'ivCommodityImage'", ImageView.class);
    target.tvCommoditySellNum = Utils.findRequiredViewAsType(source, R.id.tvCommoditySellNum, "field 'tvCommoditySellNum'", TextView.class);
    target.tvCommodityLowestPrice = Utils.findRequiredViewAsType(source, R.id.tvCommodityLowestPrice, "field 'tvCommodityLowestPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    BargainingModuleCommodityListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommodityImage = null;
    target.tvCommoditySellNum = null;
    target.tvCommodityLowestPrice = null;
  }
}
