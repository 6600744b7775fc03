/*
 * Shows member privilege ranks as a horizontal RecyclerView list in which one row can be marked
 * selected. Rows are inflated in onCreateViewHolder, given their rank text in onBindViewHolder,
 * and restyled by onViewSelected, the IAutoLocateHorizontalView callback, which casts the holder
 * it receives to ItemViewHolder. Clicks on a row's container go to the OnItemClickCallBack set by
 * the caller, along with the position the row was bound at. The most recently inflated row view is
 * kept in a field and returned by getItemView.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.LocateCenterHorizontalView;
import sym.com.cn.businesscat.utils.ButtonUtils;

/**
 * 会员特权等级
 */
public class MemberPrivilegeRankAdapter extends RecyclerView.Adapter<MemberPrivilegeRankAdapter.ItemViewHolder> implements LocateCenterHorizontalView.IAutoLocateHorizontalView {

    /**
     * Rank names, held by the reference passed to the constructor. getData returns this same list,
     * so a caller's edits show up at the next bind.
     */
    private List<String> mDatas;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Row view from the latest onCreateViewHolder call. It is overwritten each time a row is
     * inflated and is null until the first row exists.
     */
    private View mView;

    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }

    private OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    public MemberPrivilegeRankAdapter(Context context, List<String> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public ItemViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        mView = mInflater.inflate(R.layout.item_member_privilege_rank, parent, false);
        return new ItemViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {

        // Because getItemCount equals the list size, position is below size, so the modulo leaves
        // it unchanged (size 4, position 2 gives index 2). An empty list gives zero items, so no
        // bind divides by zero.
        int size = mDatas.size();
        holder.tvRank.setText(mDatas.get(position % size));


        // The listener is replaced on every bind and captures this bind's position, which is the
        // value the callback receives.
        holder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // When ButtonUtils.isFastDoubleClick returns true for this view id, the click is
                // dropped before it reaches the callback.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (mOnItemClickCallBack != null) {
                    mOnItemClickCallBack.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public List<String> getData() {
        return mDatas;
    }

    @Override
    public View getItemView() {
        return mView;
    }

    @Override
    public void onViewSelected(boolean isSelected, int pos, RecyclerView.ViewHolder holder, int targetPos) {
        // The cast assumes the holder came from this adapter. Both branches set the same four
        // views, so a row flipping state is fully repainted either way.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        if (isSelected) {
            itemViewHolder.leftDivider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            itemViewHolder.rightDivider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            itemViewHolder.ivRankIcon.setImageResource(R.drawable.ic_member_privilege_rank_selected);
            itemViewHolder.tvRank.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            itemViewHolder.leftDivider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_e4b580));
            itemViewHolder.rightDivider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_e4b580));
            itemViewHolder.ivRankIcon.setImageResource(R.drawable.ic_member_privilege_rank_unselected);
            itemViewHolder.tvRank.setTextColor(ContextCompat.getColor(mContext, R.color.color_edbc84));
        }
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {


        /**
         * 容器
         */
        private View llContainer;

        /**
         * 等级icon
         */
        private ImageView ivRankIcon;

        /**
         * 等级名称
         */
        private TextView tvRank;

        /**
         * 左侧分割线
         */
        private View leftDivider;

        /**
         * 右侧分割线
         */
        private View rightDivider;


        /**
         * Looks up the container, icon, both dividers and rank text once per row, so binding and
         * selection updates only touch cached references.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);

            llContainer = itemView.findViewById(R.id.ll_container_item_member_privilege_rank);

            ivRankIcon = itemView.findViewById(R.id.iv_item_member_privilege_rank);

            leftDivider = itemView.findViewById(R.id.divider_left_item_member_privilege_rank);

            rightDivider = itemView.findViewById(R.id.divider_right_item_member_privilege_rank);

            //等级名称
            tvRank = itemView.findViewById(R.id.tv_item_member_privilege_rank);
        }
    }
}
