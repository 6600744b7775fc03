// Stand-in for AgileRecyclerView: a RecyclerView with a header view, a load-more footer and a load-more call at the end of the list.
package com.yc.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.yc.library.listener.OnLoadMoreListener;

public class AgileRecyclerView extends RecyclerView {
    private static final int STATE_DONE = 0, STATE_LOADING = 1, STATE_NO_MORE = 3;

    private final SingleViewAdapter header;
    private final SingleViewAdapter footer;
    private final TextView footerText;
    private OnLoadMoreListener listener;
    private int state = STATE_DONE;

    public AgileRecyclerView(Context context) {
        this(context, null);
    }

    public AgileRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new SingleViewAdapter(new FrameLayout(context));
        header.shown = false;
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setPadding(0, 24, 0, 24);
        footer = new SingleViewAdapter(footerText);
    }

    public void setHeaderView(View view) {
        FrameLayout box = (FrameLayout) header.view;
        box.removeAllViews();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        box.addView(view);
        if (!header.shown) {
            header.shown = true;
            header.notifyItemInserted(0);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new ConcatAdapter(header, adapter, footer));
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setLoadMoreState(int state) {
        this.state = state;
        footerText.setText(state == STATE_LOADING ? "加载中..." : state == STATE_NO_MORE ? "没有更多了" : "");
    }

    public void setLoadMoreCompleted() {
        setLoadMoreState(STATE_DONE);
    }

    public void resetLoadMoreState() {
        setLoadMoreState(STATE_DONE);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && state == STATE_DONE && listener != null && !canScrollVertically(1)) {
            setLoadMoreState(STATE_LOADING);
            listener.onLoadMore();
        }
    }

    private static class SingleViewAdapter extends Adapter<ViewHolder> {
        final View view;
        boolean shown = true;

        SingleViewAdapter(View view) {
            this.view = view;
        }

        @Override
        public int getItemCount() {
            return shown ? 1 : 0;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setFullSpan(true);
            view.setLayoutParams(lp);
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }
    }
}
