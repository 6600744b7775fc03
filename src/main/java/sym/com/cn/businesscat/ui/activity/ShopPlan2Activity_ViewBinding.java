/*
 * Connects a ShopPlan2Activity to seven views of its layout. The constructor looks each one up by
 * resource id under a root view and writes it into the matching activity field; unbind() later
 * clears those same fields. The one-argument constructor uses the activity window's decor view as
 * the root, so the content view must already be set when it runs. Every lookup is required: a
 * missing id or a view of another class makes the constructor throw instead of leaving a field
 * null.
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

import sym.com.cn.businesscat.R;

public class ShopPlan2Activity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind() knows whether it has already run; the first unbind() sets it to null.
     */
    private ShopPlan2Activity target;

    public ShopPlan2Activity_ViewBinding(ShopPlan2Activity target) {
        // The decor view holds the whole window, so ids anywhere in the content view are found.
        this(target, target.getWindow().getDecorView());
    }

    public ShopPlan2Activity_ViewBinding(ShopPlan2Activity target, View source) {
        this.target = target;

        target.ivShopPlanClean = Utils.findRequiredViewAsType(source, R.id.ivShopPlanClean, "field 'ivShopPlanClean'", ImageView.class);
        target.tvShopPlanToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvShopPlanToolbarTitle, "field 'tvShopPlanToolbarTitle'", TextView.class);
        target.rlShopPlanToolbar = Utils.findRequiredViewAsType(source, R.id.rlShopPlanToolbar, "field 'rlShopPlanToolbar'", RelativeLayout.class);
        target.ivCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.iv_collect_empty_state, "field 'ivCollectEmptyState'", ImageView.class);
        target.tvCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.tv_collect_empty_state, "field 'tvCollectEmptyState'", TextView.class);
        target.llCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.ll_collect_empty_state, "field 'llCollectEmptyState'", LinearLayout.class);
        target.rvShopPlanList = Utils.findRequiredViewAsType(source, R.id.rvShopPlanList, "field 'rvShopPlanList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShopPlan2Activity target = this.target;
        // A second unbind() call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to the views, so they are not
        // kept after unbinding.
        target.ivShopPlanClean = null;
        target.tvShopPlanToolbarTitle = null;
        target.rlShopPlanToolbar = null;
        target.ivCollectEmptyState = null;
        target.tvCollectEmptyState = null;
        target.llCollectEmptyState = null;
        target.rvShopPlanList = null;
    }
}
