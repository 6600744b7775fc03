/*
 * Binds the views of CollectionPHPFragment's layout to its fields and clears them again through
 * Butter Knife's Unbinder. The constructor looks up the recycler view and the two empty-state
 * views in source by id as required views cast to the field types, and unbind nulls those same
 * three fields.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class CollectionPHPFragment_ViewBinding implements Unbinder {
    private CollectionPHPFragment target;

    public CollectionPHPFragment_ViewBinding(CollectionPHPFragment target, View source) {
        this.target = target;

        target.recyclerViewCollectionPhp = Utils.findRequiredViewAsType(source, R.id.recycler_view_collection_php, "field 'recyclerViewCollectionPhp'", RecyclerView.class);
        target.tvCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.tv_collect_empty_state, "field 'tvCollectEmptyState'", TextView.class);
        target.llCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.ll_collect_empty_state, "field 'llCollectEmptyState'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CollectionPHPFragment target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewCollectionPhp = null;
        target.tvCollectEmptyState = null;
        target.llCollectEmptyState = null;
    }
}
