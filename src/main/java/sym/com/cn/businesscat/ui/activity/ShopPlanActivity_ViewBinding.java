/*
 * Connects a ShopPlanActivity's @BindView fields to its layout. The constructor finds seven views
 * by resource id under a root view, casts each to its field's class and stores it in the activity;
 * unbind() sets those fields back to null. The one-argument form takes the root from the
 * activity's window, so it only works after setContentView. A view that is missing or of another
 * class makes the constructor throw, so the activity never sees a null bound field after binding
 * succeeds.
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

public class ShopPlanActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind() has run, which is how a repeated call is detected.
     */
    private ShopPlanActivity target;

    public ShopPlanActivity_ViewBinding(ShopPlanActivity target) {
        // The decor view is the window's top view, so every id in the content layout lies under
        // it.
        this(target, target.getWindow().getDecorView());
    }

    public ShopPlanActivity_ViewBinding(ShopPlanActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the error text when the view is missing or has the
        // wrong class.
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
        ShopPlanActivity target = this.target;
        // Unbinding twice throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing all seven fields means no view is reachable through the activity after
        // unbinding.
        target.ivShopPlanClean = null;
        target.tvShopPlanToolbarTitle = null;
        target.rlShopPlanToolbar = null;
        target.ivCollectEmptyState = null;
        target.tvCollectEmptyState = null;
        target.llCollectEmptyState = null;
        target.rvShopPlanList = null;
    }
}
