/*
 * Fills the fragment's four annotated view fields from the inflated layout and sets them back to
 * null on unbind, which is why those fields are null after onDestroyView.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class ShopDetailsCommodityListFragment_ViewBinding implements Unbinder {
    private ShopDetailsCommodityListFragment target;

    /**
     * findRequiredViewAsType throws if an id is missing from the layout or its view has another
     * type, so the layout must contain all four views.
     */
    public ShopDetailsCommodityListFragment_ViewBinding(ShopDetailsCommodityListFragment target, View source) {
        this.target = target;

        target.ivCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.iv_collect_empty_state, "field 'ivCollectEmptyState'", ImageView.class);
        target.tvCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.tv_collect_empty_state, "field 'tvCollectEmptyState'", TextView.class);
        target.llCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.ll_collect_empty_state, "field 'llCollectEmptyState'", LinearLayout.class);
        target.recyclerViewCommodityLsit = Utils.findRequiredViewAsType(source, R.id.recyclerViewCommodityLsit, "field 'recyclerViewCommodityLsit'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShopDetailsCommodityListFragment target = this.target;
        // target is cleared first, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCollectEmptyState = null;
        target.tvCollectEmptyState = null;
        target.llCollectEmptyState = null;
        target.recyclerViewCommodityLsit = null;
    }
}
