/*
 * Shows a ranked list of hot search keywords in a RecyclerView, one row per KeywordEntity in the
 * list given to the constructor. Each bind fills in the keyword text and a rank badge whose colour
 * and background depend on the row position. It also attaches a click listener that passes the row
 * position to the most recently set OnItemClickCallback. The adapter keeps the caller's list
 * object rather than a copy, so changes to that list appear once the adapter is notified.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.RecommendKeywordBean;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * 热门搜索适配器
 */
public class HotSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<RecommendKeywordBean.KeywordEntity> mDatas;

    public HotSearchAdapter(Context context, List<RecommendKeywordBean.KeywordEntity> data) {
        mContext = context;
        mDatas = data;
    }


    /**
     * The callback is read when a click happens, not at bind time. A callback set after rows are
     * bound still receives clicks, and while it is null clicks are ignored.
     */
    private OnItemClickCallback mOnItemClickCallback;

    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        mOnItemClickCallback = onItemClickCallback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        view = inflater.inflate(R.layout.item_hot_search_page_act, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        RecommendKeywordBean.KeywordEntity entity = mDatas.get(position);

        // A null entry blanks the text and removes the listener, so a recycled row does not keep
        // the previous keyword or click target.
        if (null != entity) {
            String content = entity.getKeyword();
            MyTextViewUtils.setCommonText(holder.tvContent, content, "");

            // The listener captures the bind-time position. A click that ButtonUtils reports as a
            // fast repeat for this view id is dropped before the callback runs.
            holder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (mOnItemClickCallback != null) {
                            mOnItemClickCallback.onItemClick(v, position);
                        }
                    }
                }
            });
        } else {
            holder.tvContent.setText("");
            holder.itemContainer.setOnClickListener(null);
        }

        // The rank is one-based: position 0 shows "1" and position 3 shows "4".
        holder.tvOrder.setText(String.valueOf(position + 1));
        int color1 = ContextCompat.getColor(mContext, R.color.white);
        int color2 = ContextCompat.getColor(mContext, R.color.hint_color);
        // Every branch sets both text colour and background, because a recycled holder would
        // otherwise keep top-three styling. Ranks 1 to 3 get white text on their own backgrounds,
        // and every later rank gets hint_color on a shared fourth background.
        switch (position) {
            case 0:
                holder.tvOrder.setTextColor(color1);
                holder.tvOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_hot_search_order1_bg));
                break;
            case 1:
                holder.tvOrder.setTextColor(color1);
                holder.tvOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_hot_search_order2_bg));
                break;
            case 2:
                holder.tvOrder.setTextColor(color1);
                holder.tvOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_hot_search_order3_bg));
                break;
            default:
                holder.tvOrder.setTextColor(color2);
                holder.tvOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_hot_search_order4_bg));
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mDatas != null ? mDatas.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private View itemContainer;
        private TextView tvOrder;
        private TextView tvContent;

        public ItemViewHolder(View itemView) {
            super(itemView);

            itemContainer = itemView.findViewById(R.id.container_item_hot_search_page);
            tvOrder = itemView.findViewById(R.id.tv_order_hot_item_search_page);
            tvContent = itemView.findViewById(R.id.tv_content_hot_item_search_page);
        }
    }

    /**
     * Receives the clicked view and its adapter position, which the caller can use to look up the
     * keyword in its own list.
     */
    public interface OnItemClickCallback {
        void onItemClick(View view, int position);
    }

}
