/*
 * Binds twenty-two views of a CommodityInventoryActivity layout to the activity's fields, and
 * later clears them. The constructor finds each view by id under a root view and stores it on the
 * target. unbind() sets the same fields to null and drops the reference to the target. The two
 * calls must pair: bind once when the screen is set up and unbind once when it is torn down,
 * because a second unbind() throws.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import sym.com.cn.businesscat.R;

public class CommodityInventoryActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound. unbind() sets it to null, and that null is how a repeated
   * unbind() is detected.
   */
  private CommodityInventoryActivity target;

  /**
   * Uses the window's decor view as the lookup root, so each id is searched across the whole
   * window. The content view must already be set, or the required lookups fail.
   */
  public CommodityInventoryActivity_ViewBinding(CommodityInventoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * ButterKnife's findRequiredViewAsType throws an IllegalStateException that names the field when
   * an id is absent, and it also fails when the view found is not of the given class. A layout
   * change that drops or retypes any of these views therefore stops construction instead of
   * leaving a null field.
   */
  public CommodityInventoryActivity_ViewBinding(CommodityInventoryActivity target,
      View source) {
    this.target = target;

    target.ivCommodityInventoryClean = Utils.findRequiredViewAsType(source, R.id.ivCommodityInventoryClean, "field 'ivCommodityInventoryClean'", ImageView.class);
    target.tvCommodityInventoryTitle = Utils.findRequiredViewAsType(source, R.id.tvCommodityInventoryTitle, "field 'tvCommodityInventoryTitle'", TextView.class);
    target.rlCommodityInventoryToolbar = Utils.findRequiredViewAsType(source, R.id.rlCommodityInventoryToolbar, "field 'rlCommodityInventoryToolbar'", RelativeLayout.class);
    target.ivCommodityInventoryCommodityImg = Utils.findRequiredViewAsType(source, R.id.ivCommodityInventoryCommodityImg, "field 'ivCommodityInventoryCommodityImg'", ImageView.class);
    target.tvCommodityInventoryCommodityName = Utils.findRequiredViewAsType(source, R.id.tvCommodityInventoryCommodityName, "field 'tvCommodityInventoryCommodityName'", TextView.class);
    target.tvCommodityInventoryMoney = Utils.findRequiredViewAsType(source, R.id.tvCommodityInventoryMoney, "field 'tvCommodityInventoryMoney'", TextView.class);
    target.tvCommodityInventorySalePrice = Utils.findRequiredViewAsType(source, R.id.tvCommodityInventorySalePrice, "field 'tvCommodityInventorySalePrice'", TextView.class);
    target.tvCommodityInventoryOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvCommodityInventoryOriginalPrice, "field 'tvCommodityInventoryOriginalPrice'", TextView.class);
    // This field and the one above differ only in the case of "price". Each is bound to its own
    // id, so both ids must exist in the layout.
    target.tvCommodityInventoryOriginalprice = Utils.findRequiredViewAsType(source, R.id.tvCommodityInventoryOriginalprice, "field 'tvCommodityInventoryOriginalprice'", TextView.class);
    target.tvCommodityInventoryAuditStatus = Utils.findRequiredViewAsType(source, R.id.tvCommodityInventoryAuditStatus, "field 'tvCommodityInventoryAuditStatus'", TextView.class);
    target.tvCommodityInventoryAll = Utils.findRequiredViewAsType(source, R.id.tvCommodityInventoryAll, "field 'tvCommodityInventoryAll'", TextView.class);
    target.tvCommodityInventoryWarning = Utils.findRequiredViewAsType(source, R.id.tvCommodityInventoryWarning, "field 'tvCommodityInventoryWarning'", TextView.class);
    target.tvCommodityInventoryFilter = Utils.findRequiredViewAsType(source, R.id.tvCommodityInventoryFilter, "field 'tvCommodityInventoryFilter'", TextView.class);
    // The field is typed LinearLayout despite its rl prefix. The cast follows the class argument,
    // so the view with this id must be a LinearLayout.
    target.rlCommodityInventoryTabLayout = Utils.findRequiredViewAsType(source, R.id.rlCommodityInventoryTabLayout, "field 'rlCommodityInventoryTabLayout'", LinearLayout.class);
    target.tvCommodityInventoryPrompt = Utils.findRequiredViewAsType(source, R.id.tvCommodityInventoryPrompt, "field 'tvCommodityInventoryPrompt'", TextView.class);
    target.rvCommodityInventoryFilter = Utils.findRequiredViewAsType(source, R.id.rvCommodityInventoryFilter, "field 'rvCommodityInventoryFilter'", RecyclerView.class);
    target.appBarCommodityInventory = Utils.findRequiredViewAsType(source, R.id.appBarCommodityInventory, "field 'appBarCommodityInventory'", AppBarLayout.class);
    // These empty-state views use snake_case ids, unlike the rest, so the layout must keep these
    // exact id names.
    target.ivCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.iv_collect_empty_state, "field 'ivCollectEmptyState'", ImageView.class);
    target.tvCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.tv_collect_empty_state, "field 'tvCollectEmptyState'", TextView.class);
    target.llCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.ll_collect_empty_state, "field 'llCollectEmptyState'", LinearLayout.class);
    target.rvCommodityInventoryList = Utils.findRequiredViewAsType(source, R.id.rvCommodityInventoryList, "field 'rvCommodityInventoryList'", RecyclerView.class);
    target.rlCommodityInventoryActivity = Utils.findRequiredViewAsType(source, R.id.rlCommodityInventoryActivity, "field 'rlCommodityInventoryActivity'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommodityInventoryActivity target = this.target;
    // The target is copied to a local first, so the field can be cleared here while the nulling
    // below still reaches the activity. A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the views can be collected after the window lets go of them. Any
    // use of these fields after unbind() gets null.
    target.ivCommodityInventoryClean = null;
    target.tvCommodityInventoryTitle = null;
    target.rlCommodityInventoryToolbar = null;
    target.ivCommodityInventoryCommodityImg = null;
    target.tvCommodityInventoryCommodityName = null;
    target.tvCommodityInventoryMoney = null;
    target.tvCommodityInventorySalePrice = null;
    target.tvCommodityInventoryOriginalPrice = null;
    target.tvCommodityInventoryOriginalprice = null;
    target.tvCommodityInventoryAuditStatus = null;
    target.tvCommodityInventoryAll = null;
    target.tvCommodityInventoryWarning = null;
    target.tvCommodityInventoryFilter = null;
    target.rlCommodityInventoryTabLayout = null;
    target.tvCommodityInventoryPrompt = null;
    target.rvCommodityInventoryFilter = null;
    target.appBarCommodityInventory = null;
    target.ivCollectEmptyState = null;
    target.tvCollectEmptyState = null;
    target.llCollectEmptyState = null;
    target.rvCommodityInventoryList = null;
    target.rlCommodityInventoryActivity = null;
  }
}
