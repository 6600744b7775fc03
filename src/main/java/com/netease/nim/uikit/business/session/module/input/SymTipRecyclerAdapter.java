/*
 * Feeds a list of tip strings into a RecyclerView, inflating one row per string, and reports taps
 * through a single callback. Each row has a tip text and a delete icon. A shared flag decides,
 * when a row is bound, between two modes. In normal mode the text is tappable and the icon hidden.
 * In delete mode the icon shows and the text is disabled. Both views report to the same callback
 * with the row position, so the receiver tells them apart by the view it is given.
 */
package com.netease.nim.uikit.business.session.module.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.netease.nim.uikit.R;

import java.util.List;

public class SymTipRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<String> mDatas;
    private OnItemClickCallBack mOnItemClickCallBack;
    private LayoutInflater mInflater;
    /**
     * @description 用于控制是否展示删除按钮
     */
    private boolean isShowDelete;

    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    /**
     * Only rows bound after this call pick up the new mode, so the adapter must be refreshed, for
     * example with notifyDataSetChanged, for visible rows to change.
     */
    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }

    public SymTipRecyclerAdapter(Context mContext, List<String> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.sym_common_tips_recycler_view_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A null entry skips all of the binding below and leaves the row's views as they were.
        String content = mDatas.get(position);
        ItemViewHolder mItemViewHolder = (ItemViewHolder) holder;
        if (content != null) {
            mItemViewHolder.tvCommonTip.setText(content);
            mItemViewHolder.tvCommonTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mOnItemClickCallBack != null) {
                        // The position passed is the one this row was bound with, captured by the
                        // listener.
                        mOnItemClickCallBack.onItemClick(v, position);
                    }
                }
            });
            if (isShowDelete) {
                mItemViewHolder.ivDelete.setVisibility(View.VISIBLE);
                // A disabled text view does not turn touches into clicks, so in delete mode only
                // the icon reaches the callback.
                mItemViewHolder.tvCommonTip.setEnabled(false);
            } else {
                mItemViewHolder.ivDelete.setVisibility(View.GONE);
                mItemViewHolder.tvCommonTip.setEnabled(true);
            }
            mItemViewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mOnItemClickCallBack != null) {
                        mOnItemClickCallBack.onItemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mDatas != null ? mDatas.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View upDivider;
        private View downDivider;
        private TextView tvCommonTip;
        private ImageView ivDelete;

        public ItemViewHolder(View itemView) {
            super(itemView);
            upDivider = (View) itemView.findViewById(R.id.divider_up_common_tips_item);
            downDivider = (View) itemView.findViewById(R.id.divider_down_common_tips_item);
            tvCommonTip = (TextView) itemView.findViewById(R.id.tv_common_tips_item);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete_common_tips_item);
        }
    }
}
