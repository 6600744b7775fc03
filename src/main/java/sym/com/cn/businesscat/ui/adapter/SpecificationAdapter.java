/*
 * Shows specification options as selectable text rows in a filter menu and highlights those whose
 * cat_id appears in a list of selected ids. A full bind sets the text, colour and selected state
 * and wires a click that passes the view and bound position to an optional callback. A bind with a
 * payload only switches the highlight. The selection list is the caller's own list, read on each
 * full bind and replaceable through setCurrentSelectedIds.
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

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CommoditySearchResultBean;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class SpecificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean.SpecificationEntity> mDatas;
    //记录当前选中的分类id
    private List<String> mCurrentSelectedIds = new ArrayList<>();

    public SpecificationAdapter(Context context, List<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean.SpecificationEntity> datas, List<String> currentSelectedIds) {
        this.mContext = context;
        this.mDatas = datas;
        // The empty list set at the field is replaced by the caller's list, held by reference, so
        // changes the caller makes appear on the next full bind.
        this.mCurrentSelectedIds = currentSelectedIds;

    }

    /**
     * Optional; when it is null, clicks on a row do nothing.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public interface OnItemClickCallBack {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_child_filter_menu, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Left empty because the payload overload below is overridden and does all of the binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        final CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean.SpecificationEntity entity = mDatas.get(position);
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Empty payloads mean a full bind; a notify call that carries a payload takes the else
        // branch and changes only the highlight.
        if (payloads.isEmpty()) {
            if (entity != null) {
                String item = entity.getItem();
                MyTextViewUtils.setCommonText(itemHolder.tv, item, "");
                String cat_id = entity.getCat_id();
                //判断当前选中列表中是否包含cat_id
                if (mCurrentSelectedIds.contains(cat_id)) {
                    itemHolder.tv.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                    itemHolder.tv.setSelected(true);
                } else {
                    itemHolder.tv.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                    itemHolder.tv.setSelected(false);
                }
                itemHolder.tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // position is captured at bind time, so the callback receives the index
                        // the row had when it was last fully bound.
                        if (mOnItemClickCallBack != null) mOnItemClickCallBack.onItemClick(v, position);
                    }
                });

            }
        } else {
            // Only the first payload is read and it is cast to String, so payloads sent to this
            // adapter must be strings; "selected" highlights the row and any other string clears
            // it.
            String tag = (String) payloads.get(0);
            if ("selected".equals(tag)) {
                itemHolder.tv.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                itemHolder.tv.setSelected(true);
            } else {
                itemHolder.tv.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                itemHolder.tv.setSelected(false);
            }
        }

    }

    @Override
    public int getItemCount() {

        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Replaces the list reference without notifying the view, so callers must refresh rows for the
     * new selection to appear.
     */
    public void setCurrentSelectedIds(List<String> currentSelectedIds) {
        mCurrentSelectedIds = currentSelectedIds;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_item_child_filter_menu);
        }
    }

}
