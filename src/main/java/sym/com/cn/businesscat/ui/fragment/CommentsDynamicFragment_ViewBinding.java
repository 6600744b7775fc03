/*
 * Connects CommentsDynamicFragment's four view fields to views in an inflated layout and later
 * clears them. The constructor looks each id up in source with Utils.findRequiredViewAsType, which
 * checks the view's type and uses the quoted field description in its error, then assigns it.
 * unbind nulls the same four fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;

public class CommentsDynamicFragment_ViewBinding implements Unbinder {
    private CommentsDynamicFragment target;

    public CommentsDynamicFragment_ViewBinding(CommentsDynamicFragment target, View source) {
        this.target = target;

        target.ivEmptyStateCommentsDynamic = Utils.findRequiredViewAsType(source, R.id.ivEmptyStateCommentsDynamic, "field 'ivEmptyStateCommentsDynamic'", ImageView.class);
        target.tvEmptyStateCommentsDynamic = Utils.findRequiredViewAsType(source, R.id.tvEmptyStateCommentsDynamic, "field 'tvEmptyStateCommentsDynamic'", TextView.class);
        target.recyclerViewCommentsDynamic = Utils.findRequiredViewAsType(source, R.id.recyclerViewCommentsDynamic, "field 'recyclerViewCommentsDynamic'", BetterRecyclerView.class);
        target.swipeRefreshCommentsDynamic = Utils.findRequiredViewAsType(source, R.id.swipeRefreshCommentsDynamic, "field 'swipeRefreshCommentsDynamic'", VerticalSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CommentsDynamicFragment target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivEmptyStateCommentsDynamic = null;
        target.tvEmptyStateCommentsDynamic = null;
        target.recyclerViewCommentsDynamic = null;
        target.swipeRefreshCommentsDynamic = null;
    }
}
