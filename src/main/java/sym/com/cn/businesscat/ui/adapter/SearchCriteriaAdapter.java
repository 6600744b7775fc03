/*
 * Shows a list of search-condition strings where the row at mCurrentSelectedPos is drawn in the
 * app colour and marked selected. A full bind sets text, colour, selection and a tap handler that
 * reports the position through OnItemClickCallBack. A bind that carries a payload only refreshes
 * the text and the highlight, choosing it by whether the first payload equals "selected".
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * 功能描述：搜索结果的搜索条件适配器
 */

public class SearchCriteriaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<String> mDatas;
    /**
     * Index of the highlighted row; -1, or any index outside the list, highlights nothing.
     */
    private int mCurrentSelectedPos = -1;

    public SearchCriteriaAdapter(Context context, List<String> datas, int currentSelectedPos) {
        this.mContext = context;
        this.mDatas = datas;
        this.mCurrentSelectedPos = currentSelectedPos;
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    private OnItemClickCallBack mOnItemClickCallBack;

    /**
     * Only stores the index; rows change colour once the caller notifies the adapter.
     */
    public void setCurrentSelectedPos(int currentSelectedPos) {
        this.mCurrentSelectedPos = currentSelectedPos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_result_search_criteria,
                parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * RecyclerView binds through the payload overload below, so this one is left empty.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        String s = mDatas.get(position);
        // An empty payload list means a full bind; rows whose text is null or empty are reset to
        // unselected with no tap handler, since the holder may be recycled.
        if (payloads.isEmpty()) {
            if (s != null && !s.isEmpty()) {
                MyTextViewUtils.setCommonText(itemViewHolder.tvContent, s, "");
                if (mCurrentSelectedPos == position) {
                    itemViewHolder.tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                    itemViewHolder.tvContent.setSelected(true);
                } else {
                    itemViewHolder.tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
                    itemViewHolder.tvContent.setSelected(false);
                }
                itemViewHolder.tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Passes a 300L interval to ButtonUtils.isFastDoubleClick; the callback
                        // runs only when that returns false and a callback is set.
                        if (!ButtonUtils.isFastDoubleClick(v.getId(), 300L)) {
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(v, position);
                            }
                        }
                    }
                });
            } else {
                itemViewHolder.tvContent.setText("");
                itemViewHolder.tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
                itemViewHolder.tvContent.setSelected(false);
                itemViewHolder.tvContent.setOnClickListener(null);
            }
        } else {
            // Only the first payload is read, and it is cast to String; "selected" highlights the
            // row, and any other value shows it in the title colour, unselected.
            String str = (String) payloads.get(0);
            MyTextViewUtils.setCommonText(itemViewHolder.tvContent, s, "");
            if ("selected".equals(str)) {
                itemViewHolder.tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                itemViewHolder.tvContent.setSelected(true);
            } else {
                itemViewHolder.tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                itemViewHolder.tvContent.setSelected(false);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas != null ? mDatas.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_item_search_result_search_criteria);
        }
    }

    /**
     * Receives the tapped view and its adapter position.
     */
    public interface OnItemClickCallBack {
        public void onItemClick(View view, int position);
    }
}
