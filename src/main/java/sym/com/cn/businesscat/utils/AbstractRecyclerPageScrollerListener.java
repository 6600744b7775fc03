/*
 * A scroll listener base that passes every scroll event to two abstract hooks and decides when to
 * load the next page: loadMore runs when scrolling stops with the last adapter item visible.
 * Subclasses supply all three methods. The layout manager passed in must be the one the
 * RecyclerView actually uses, because the checks read its positions.
 */
package sym.com.cn.businesscat.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Calls loadMore when a scroll comes to rest with the last item in view. */
public abstract class AbstractRecyclerPageScrollerListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;

    public AbstractRecyclerPageScrollerListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The hook runs before the paging check, so a subclass sees each state change before any
        // loadMore call.
        onScrollStateChangedBackCall(recyclerView, newState);
        int count = layoutManager.getItemCount();
        // count > 0 keeps an empty list from loading. With 20 items, loadMore fires when the last
        // visible position is 19. The check runs only on IDLE, so it fires again each time
        // scrolling stops at the bottom, and loadMore must guard against repeated requests.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && count > 0
                && layoutManager.findLastVisibleItemPosition() == count - 1) {
            loadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        onScrolledBackCall(recyclerView, dx, dy);
    }

    public abstract void onScrollStateChangedBackCall(RecyclerView recyclerView, int newState);

    public abstract void onScrolledBackCall(RecyclerView recyclerView, int dx, int dy);

    public abstract void loadMore();
}
