/*
 * Base RecyclerView adapter that owns a list of items and keeps the view in step by pairing each
 * list edit with the matching notify call. Single inserts and removals use notifyItemInserted or
 * notifyItemRemoved, appends use a range insert, and replacing or clearing the list triggers a
 * full refresh. Subclasses supply the view holders and the binding, using the shared context, list
 * and LayoutInflater fields.
 */
package sym.com.cn.businesscat.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/**
 * RecyclerView 适配器基类
 *
 * @param <T> 列表数据类型
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater inflater;
    private OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }
    public interface OnItemClickCallBack {
        void onItemClick(View v, int position);
        void onItemLongClick(View v, int position);
    }
    public BaseRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
        this.mDatas = new ArrayList<>();
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    //将数组元素复制到新的可变集合中，保证后续的增删操作有效
    public BaseRecyclerAdapter(Context mContext,T[] objects) {
        this.mContext = mContext;
        this.mDatas = new ArrayList<>();
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Collections.addAll(this.mDatas,objects);
    }
    /**
     * Stores the caller's list itself, not a copy, so later add and remove calls here also change
     * that list; a null argument becomes a new empty list.
     */
    public BaseRecyclerAdapter(Context mContext, List<T> datas) {
        List<T> dataList = datas == null? new ArrayList<T>() : datas;
        this.mContext = mContext;
        this.mDatas = dataList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getItemCount() {
        // Of the shown methods, only updateItems can leave the list null, because it stores its
        // argument unchanged.
        return this.mDatas == null ? 0 : this.mDatas.size();
    }
    public void updateItems(final List<T> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }
    /**
     * 将item添加到列表第一位
     *
     * @param data
     */
    public void addItem(T data) {
        this.mDatas.add(0, data);
        notifyItemInserted(0);
    }

    /**
     * 在列表某位置添加item，增加前设置数组范围，避开越界位置
     *
     * @param data
     * @param position
     */
    public void addItem(T data, int position) {
        // A position past the end becomes an append: with 3 items, position 10 gives index 3, and
        // insertion is notified at 3.
        int index = Math.min(position, this.mDatas.size());
        this.mDatas.add(index, data);
        notifyItemInserted(index);
    }

    /**
     * 在列表末尾添加list数据
     *
     * @param datas
     */
    public void addItems(List<T> datas) {
        // Read before addAll so the notified range starts at the old end: 5 items plus 2 new ones
        // notifies positions 5 and 6.
        int insertIndex = this.mDatas.size();
        this.mDatas.addAll(datas);
        notifyItemRangeInserted(insertIndex, datas.size());
    }

    /**
     * 删除列表某位置item
     *
     * @param position
     */
    public void removeItem(int position) {
        // Positions past the end return without any change; with 3 items, position 3 is ignored.
        if (position > this.mDatas.size() - 1) {
            return;
        }
        this.mDatas.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 删除列表相应实体类
     *
     * @param data
     */
    public void removeItem(T data) {
        int removeIndex = 0;
        // Matches by reference with ==, not equals, and removes through the iterator so the loop
        // can go on over the rest of the list without a ConcurrentModificationException.
        for (ListIterator<T> iterator = this.mDatas.listIterator(); iterator.hasNext(); removeIndex++) {
            if (iterator.next() == data) {
                iterator.remove();
                notifyItemRemoved(removeIndex);
            }
        }
    }

    /**
     * 删除adapter中所有item
     */
    public void removeAllItems() {
        // Clears in place, so a list handed in through the constructor or updateItems is emptied
        // too.
        this.mDatas.clear();
        notifyDataSetChanged();
    }

}
