/*
 * Connects nine view fields of CommodityManagementFragment to views found by id in a given layout
 * and clears them again: two TextViews, two TabLayouts, three LinearLayouts, one RecyclerView and
 * one ImageView. Each lookup goes through Utils.findRequiredViewAsType, which checks the view's
 * type and names the quoted field in its error. unbind nulls every field and drops the target, so
 * it works only once.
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

public class CommodityManagementFragment_ViewBinding implements Unbinder {
    private CommodityManagementFragment target;

    /**
     * Three ids use snake_case while their fields use camelCase, so renaming a field means
     * changing its assignment, its description string and the line that nulls it in unbind.
     */
    public CommodityManagementFragment_ViewBinding(CommodityManagementFragment target, View source) {
        this.target = target;

        target.tvShopOrderManagementSearch = Utils.findRequiredViewAsType(source, R.id.tvShopOrderManagementSearch, "field 'tvShopOrderManagementSearch'", TextView.class);
        target.tablayoutShopOrderManagement = Utils.findRequiredViewAsType(source, R.id.tablayoutShopOrderManagement, "field 'tablayoutShopOrderManagement'", TabLayout.class);
        target.tablayoutShopOrderManagement2 = Utils.findRequiredViewAsType(source, R.id.tablayoutShopOrderManagement2, "field 'tablayoutShopOrderManagement2'", TabLayout.class);
        target.llTablayoutShopOrderManagement2 = Utils.findRequiredViewAsType(source, R.id.llTablayoutShopOrderManagement2, "field 'llTablayoutShopOrderManagement2'", LinearLayout.class);
        target.rvShopOrderManagement = Utils.findRequiredViewAsType(source, R.id.rvShopOrderManagement, "field 'rvShopOrderManagement'", RecyclerView.class);
        target.ivCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.iv_collect_empty_state, "field 'ivCollectEmptyState'", ImageView.class);
        target.tvCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.tv_collect_empty_state, "field 'tvCollectEmptyState'", TextView.class);
        target.llCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.ll_collect_empty_state, "field 'llCollectEmptyState'", LinearLayout.class);
        target.fragmentLlManagement = Utils.findRequiredViewAsType(source, R.id.fragment_ll_management, "field 'fragmentLlManagement'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CommodityManagementFragment target = this.target;
        // A second call finds target null and throws IllegalStateException instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same nine fields the constructor set, in the same order, so the fragment stops
        // pointing at the views.
        target.tvShopOrderManagementSearch = null;
        target.tablayoutShopOrderManagement = null;
        target.tablayoutShopOrderManagement2 = null;
        target.llTablayoutShopOrderManagement2 = null;
        target.rvShopOrderManagement = null;
        target.ivCollectEmptyState = null;
        target.tvCollectEmptyState = null;
        target.llCollectEmptyState = null;
        target.fragmentLlManagement = null;
    }
}
