/*
 * Adapts a list of StickyHeadEntity items whose item types mark each row as data or as a sticky
 * header, and adds one footer row after them. Subclasses supply a layout per view type and bind
 * each row through bindData, which also receives the position of the header above that row.
 * setData replaces the list and refreshes every row.
 */
package sym.com.cn.businesscat.b.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import sym.com.cn.businesscat.bean.StickyHeadEntity;

/**
 * 吸顶列表适配器：条目类型取自 StickyHeadEntity（1 普通，2 吸顶头部），有数据时末尾加一个底部（3）
 */
public abstract class StickyHeadRecyclerViewAdapter<T, D extends StickyHeadEntity<T>> extends RecyclerView.Adapter<RecyclerViewHolder> {
    public static final int TYPE_DATA = 1;
    public static final int TYPE_STICKY_HEAD = 2;
    public static final int TYPE_FOOTER = 3;

    private List<D> mData;

    public StickyHeadRecyclerViewAdapter(List<D> data) {
        mData = data;
    }

    public List<D> getData() {
        return mData;
    }

    public void setData(List<D> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindData(RecyclerViewHolder holder, int position, int sticSpan, T item, List<Object> payloads);

    @Override
    public int getItemCount() {
        // Four entries give five rows, the last being the footer; an empty or null list gives no
        // rows at all, footer included.
        return mData == null || mData.isEmpty() ? 0 : mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == mData.size() ? TYPE_FOOTER : mData.get(position).getItemType();
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The footer row has no entry, so its item is null.
        T item = position < mData.size() ? mData.get(position).getData() : null;
        bindData(holder, position, stickyHeadPosition(position), item, payloads);
    }

    /** 该位置所属吸顶头部的位置，前面没有头部时为 -1 */
    private int stickyHeadPosition(int position) {
        // Starts at the last entry when given the footer position: with types [2,1,1,2,1], row 2
        // maps to 0, and both row 4 and the footer at 5 map to 3.
        for (int i = Math.min(position, mData.size() - 1); i >= 0; i--) {
            if (mData.get(i).getItemType() == TYPE_STICKY_HEAD) {
                return i;
            }
        }
        return -1;
    }
}
