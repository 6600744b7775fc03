/*
 * Wires the ad row's single image view into ItemAdViewHolder and releases it again;
 * ButterKnife.bind in that holder's constructor builds this binding, and unbind undoes it.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class HomeListAdapter$ItemAdViewHolder_ViewBinding implements Unbinder {
  private HomeListAdapter.ItemAdViewHolder target;

  public HomeListAdapter$ItemAdViewHolder_ViewBinding(HomeListAdapter.ItemAdViewHolder target,
      View source) {
    this.target = target;

    target.ivHomeListAdImg = Utils.findRequiredViewAsType(source, R.id.iv_home_list_ad_img, "field 'ivHomeListAdImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeListAdapter.ItemAdViewHolder target = this.target;
    // Nulling target before the field makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomeListAdImg = null;
  }
}
