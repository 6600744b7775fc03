package sym.com.cn.businesscat.customview;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The library's load-more footer with a bottom margin, for lists that run under a bottom bar.
 */
public class CustomLoadMoreViewWithMargin extends BaseLoadMoreView {

    private static final int MARGIN_DP = 50;
    private final SimpleLoadMoreView mSimple = new SimpleLoadMoreView();

    @Override
    public View getRootView(ViewGroup parent) {
        View root = mSimple.getRootView(parent);
        int margin = (int) (MARGIN_DP * parent.getResources().getDisplayMetrics().density);
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), root.getPaddingBottom() + margin);
        return root;
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return mSimple.getLoadingView(holder);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return mSimple.getLoadComplete(holder);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return mSimple.getLoadEndView(holder);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return mSimple.getLoadFailView(holder);
    }
}
