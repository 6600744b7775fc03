/*
 * Assigns the activity's four bound view fields from a view hierarchy and clears them again in
 * unbind. The one-argument constructor searches the window's decor view.
 * Utils.findRequiredViewAsType fails when an id is absent or its view has the wrong type.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import sym.com.cn.businesscat.R;

public class ShopManagementActivity_ViewBinding implements Unbinder {
  private ShopManagementActivity target;

  public ShopManagementActivity_ViewBinding(ShopManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopManagementActivity_ViewBinding(ShopManagementActivity target, View source) {
    this.target = target;

    target.ivShopManagementClean = Utils.findRequiredViewAsType(source, R.id.ivShopManagementClean, "field 'ivShopManagementClean'", ImageView.class);
    target.tablayoutShopManagement = Utils.findRequiredViewAsType(source, R.id.tablayoutShopManagement, "field 'tablayoutShopManagement'", TabLayout.class);
    target.viewpagerShopManagement = Utils.findRequiredViewAsType(source, R.id.viewpagerShopManagement, "field 'viewpagerShopManagement'", ViewPager.class);
    target.tvShopManagementPrompt = Utils.findRequiredViewAsType(source, R.id.tvShopManagementPrompt, "field 'tvShopManagementPrompt'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopManagementActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call hits the check
    // above.
    this.target = null;

    target.ivShopManagementClean = null;
    target.tablayoutShopManagement = null;
    target.viewpagerShopManagement = null;
    target.tvShopManagementPrompt = null;
  }
}
