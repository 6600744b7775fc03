/*
 * Binds CommunityFragment's three view fields to views found by id under the inflated root,
 * failing if a view is missing or has the wrong type. unbind sets the fields back to null.
 */
package sym.com.cn.businesscat.ui.community;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import sym.com.cn.businesscat.R;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    this.target = target;

    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar_find_fragment, "field 'mStatusBar'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_community, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_community, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    // A second unbind throws, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
