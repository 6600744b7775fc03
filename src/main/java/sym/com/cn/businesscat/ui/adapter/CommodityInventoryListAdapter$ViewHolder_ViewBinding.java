/*
 * Connects the eleven view fields of a CommodityInventoryListAdapter.ViewHolder to their views in
 * the inflated row and later clears them. The constructor looks up each field by id with
 * Utils.findRequiredViewAsType, which requires the view to exist and to have the stated type. The
 * text fields are TextViews and the three ll fields are LinearLayouts. unbind clears the stored
 * target first and then nulls every field. Because the target is cleared before the fields, a
 * second unbind sees null and throws IllegalStateException instead of running again.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class CommodityInventoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommodityInventoryListAdapter.ViewHolder target;

  @UiThread
  public CommodityInventoryListAdapter$ViewHolder_ViewBinding(
      CommodityInventoryListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The description string names the field in the error raised when a view is missing or has the
    // wrong type.
    target.tvCommodityInventorySname = Utils.findRequiredViewAsType(source, R.id.tvCommodityInventorySname, "field 'tvCommodityInventorySname'", TextView.class);
    target.tvCommodityInventoryGname = Utils.findRequiredViewAsType(source, R.id.tvCommodityInventoryGname, "field 'tvCommodityInventoryGname'", TextView.class);
    target.tvCommodityInventoryFname = Utils.findRequiredViewAsType(source, R.id.tvCommodityInventoryFname, "field 'tvCommodityInventoryFname'", TextView.class);
    target.tvCommodityInventoryKname = Utils.findRequiredViewAsType(source, R.id.tvCommodityInventoryKname, "field 'tvCommodityInventoryKname'", TextView.class);
    target.tvCommodityInventoryWarning = Utils.findRequiredViewAsType(source, R.id.tvCommodityInventoryWarning, "field 'tvCommodityInventoryWarning'", TextView.class);
    target.tvCommodityInventorySalePrice = Utils.findRequiredViewAsType(source, R.id.tvCommodityInventorySalePrice, "field 'tvCommodityInventorySalePrice'", TextView.class);
    target.llCommodityInventorySalePrice = Utils.findRequiredViewAsType(source, R.id.llCommodityInventorySalePrice, "field 'llCommodityInventorySalePrice'", LinearLayout.class);
    target.tvCommodityInventoryOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvCommodityInventoryOriginalPrice, "field 'tvCommodityInventoryOriginalPrice'", TextView.class);
    target.llCommodityInventoryOriginalPrice = Utils.findRequiredViewAsType(source, R.id.llCommodityInventoryOriginalPrice, "field 'llCommodityInventoryOriginalPrice'", LinearLayout.class);
    target.tvCommodityInventoryNum = Utils.findRequiredViewAsType(source, R.id.tvCommodityInventoryNum, "field 'tvCommodityInventoryNum'", TextView.class);
    target.llCommodityInventoryNum = Utils.findRequiredViewAsType(source, R.id.llCommodityInventoryNum, "field 'llCommodityInventoryNum'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityInventoryListAdapter.ViewHolder target = this.target;
    // Guards against running unbind twice on the same holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.tvCommodityInventorySname = null;
    target.tvCommodityInventoryGname = null;
    target.tvCommodityInventoryFname = null;
    target.tvCommodityInventoryKname = null;
    target.tvCommodityInventoryWarning = null;
    target.tvCommodityInventorySalePrice = null;
    target.llCommodityInventorySalePrice = null;
    target.tvCommodityInventoryOriginalPrice = null;
    target.llCommodityInventoryOriginalPrice = null;
    target.tvCommodityInventoryNum = null;
    target.llCommodityInventoryNum = null;
  }
}
