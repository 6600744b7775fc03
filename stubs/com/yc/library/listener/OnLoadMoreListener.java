// Stand-in for AgileRecyclerView: asked for the next page when the list is scrolled to its end.
package com.yc.library.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
