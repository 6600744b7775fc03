/*
 * Binds one plain TextView per teacher and shows only a rank label, then forwards taps to an
 * optional callback. The list is kept by reference, so the item count follows whatever the owner
 * does to it. The bound text depends only on position, never on the teacher data.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sym.com.cn.businesscat.bean.LecturerRankingShareBean;

/**
 * 讲师排行榜分享图里的名次列表
 */
public class LecturerRankingRvAdapter extends RecyclerView.Adapter<LecturerRankingRvAdapter.ItemViewHolder> {

    private final Context mContext;
    private final List<LecturerRankingShareBean.DataBean.TeacherBean> mList;
    private OnItemClickCallBack mOnItemClickCallBack;

    public LecturerRankingRvAdapter(Context context, List<LecturerRankingShareBean.DataBean.TeacherBean> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is a bare TextView built in code, so no layout is inflated and the holder uses
        // that view itself as its rank text.
        return new ItemViewHolder(new TextView(mContext));
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, int position) {
        // Ranks are one-based: position 0 shows "NO.1" and position 9 shows "NO.10".
        holder.tvRank.setText("NO." + (position + 1));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickCallBack != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays right if items move after binding; it can be RecyclerView.NO_POSITION
                    // (-1) while a layout change is pending.
                    mOnItemClickCallBack.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * May be set at any time, because each click reads the field when it happens; while it is
     * null, taps are ignored.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView tvRank;

        ItemViewHolder(TextView itemView) {
            super(itemView);
            tvRank = itemView;
        }
    }
}
