/*
 * Shows plain string options as a selectable list and passes taps to a callback. The highlighted
 * row is chosen by text. A full bind compares each raw entry with mCurrentSelectedStr, while a
 * partial bind restyles a row from a String payload. setCurrentSelectedStr only stores the value,
 * so callers must notify the adapter for rows to redraw.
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

/**
 * 筛选菜单子Rv的adapter
 */
public class FilterMenuAdapter extends RecyclerView.Adapter<FilterMenuAdapter.ViewHolder> {
    private Context mContext;
    private List<String> mDatas;
    private LayoutInflater mInflater;
    /**
     * Text of the selected option, compared with each raw, untrimmed entry. It must not be null
     * when a non-empty entry gets a full bind, since equals is called on it.
     */
    private String mCurrentSelectedStr = "";

    private OnItemClickCallBack mOnItemClickCallBack;

    public FilterMenuAdapter(Context context, List<String> datas, String originStr) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
        mCurrentSelectedStr = originStr;

    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    public void setCurrentSelectedStr(String currentSelectedStr) {
        mCurrentSelectedStr = currentSelectedStr;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View itemView = mInflater.inflate(R.layout.item_rv_child_filter_menu, viewGroup, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position, List<Object> payLoads) {

        String tv = mDatas.get(position);
        if (payLoads.isEmpty()) {

            // Null or empty entries get no text, styling or listener on either path.
            if (tv != null && !tv.isEmpty()) {
                // 判断选中状态，然后进行设置背景和字体颜色
                if (mCurrentSelectedStr.equals(tv)) {
                    viewHolder.tv.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                    viewHolder.tv.setSelected(true);
                } else {
                    viewHolder.tv.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                    viewHolder.tv.setSelected(false);
                }

                viewHolder.tv.setText(tv.trim());
                viewHolder.tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (mOnItemClickCallBack != null) {
                            // Passes the bind-time position; the tap changes no selection inside
                            // this adapter.
                            mOnItemClickCallBack.onItemClick(v, position);
                        }
                    }
                });
            }
        } else {
            // Only the first payload is read and it must be a String. "selected" highlights the
            // row, any other string clears the highlight, and mCurrentSelectedStr is not changed.
            String selectedTag = (String) payLoads.get(0);
            if (tv != null && !tv.isEmpty()) {
                viewHolder.tv.setText(tv.trim());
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

        public ViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_item_child_filter_menu);
        }
    }

    /**
     * 菜单项点击回调
     */
    public interface OnItemClickCallBack {
        void onItemClick(View v, int position);
    }

}
