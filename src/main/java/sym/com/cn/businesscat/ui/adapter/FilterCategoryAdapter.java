/*
 * Shows category names as a selectable list, highlights one row by index and passes taps to a
 * callback. A full bind colours each row by comparing its position with mCurrentSelectedPos. A
 * partial bind takes a String payload and restyles one row without touching its listener or the
 * stored index. setCurrentSelectedPos only stores the index, so the caller must also notify the
 * adapter for rows to change.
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
import sym.com.cn.businesscat.bean.CommoditySearchResultBean;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * 分类列表适配器
 */

public class FilterCategoryAdapter extends RecyclerView.Adapter<FilterCategoryAdapter.ViewHolder> {
    private Context mContext;
    private List<CommoditySearchResultBean.CommoditySearchResultEntity.CategoryEntity> mDatas;
    private LayoutInflater mInflater;
    /**
     * Index of the highlighted row; -1 matches no row, but the constructor always overwrites it
     * with originPos.
     */
    private int mCurrentSelectedPos = -1;

    private OnItemClickCallBack mOnItemClickCallBack;

    public FilterCategoryAdapter(Context context, List<CommoditySearchResultBean.CommoditySearchResultEntity.CategoryEntity> datas, int originPos) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
        mCurrentSelectedPos = originPos;
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }


    public void setCurrentSelectedPos(int currentSelectedPos) {
        // Redraws nothing; rows pick up the new index only on their next full bind.
        mCurrentSelectedPos = currentSelectedPos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = mInflater.inflate(R.layout.item_rv_child_filter_menu, viewGroup, false);
        return new ViewHolder(itemView);
    }

    /**
     * Left empty because binding happens in the payload overload.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position, List<Object> payLoads) {
        // The row's data is read before the payload check, so position must be valid on both
        // paths.
        CommoditySearchResultBean.CommoditySearchResultEntity.CategoryEntity data = mDatas.get(position);
        if (payLoads.isEmpty()) {
            if (data != null) {
                String tv = data.getName();
                MyTextViewUtils.setCommonText(viewHolder.tv, tv, "");
                // 设置选中状态
                if (mCurrentSelectedPos == position) {
                    viewHolder.tv.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                    viewHolder.tv.setSelected(true);
                } else {
                    viewHolder.tv.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                    viewHolder.tv.setSelected(false);
                }

                viewHolder.tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (mOnItemClickCallBack != null) {
                            // Reports the bind-time position; the tap itself changes no selection,
                            // so the callback decides what to highlight.
                            mOnItemClickCallBack.onItemClick(v, position);
                        }
                    }
                });

            }
        } else {

            // Only the first payload is read, and it must be a String or the cast fails. Example:
            // notifyItemChanged(2, "selected") highlights row 2, any other string clears the
            // highlight, and mCurrentSelectedPos stays as it was.
            String selectedTag = (String) payLoads.get(0);
            if (data != null) {
                String tv = data.getName();
                MyTextViewUtils.setCommonText(viewHolder.tv, tv, "");
                if ("selected".equals(selectedTag)) {
                    viewHolder.tv.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                    viewHolder.tv.setSelected(true);
                } else {
                    viewHolder.tv.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                    viewHolder.tv.setSelected(false);
                }
            }

        }

    }

    @Override
    public int getItemCount() {
        // Null data gives zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv;

        public ViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tv_item_child_filter_menu);
        }
    }

    /**
     * 菜单项点击回调
     */
    public interface OnItemClickCallBack {
        void onItemClick(View v, int position);
    }
}
