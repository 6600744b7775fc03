/*
 * Shows a list of area strings, one row per entry, using a single layout fixed by the itemType
 * given to the constructor rather than chosen per position. Both onCreateViewHolder and
 * MyViewHolder switch on that stored type, picking the layout and the id of its text view. Null or
 * empty entries show a placeholder string resource. In the TYPE_BRAND_DETAILS1 layout a row whose
 * displayed text is exactly "更多" forwards taps to the registered callback.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.ButtonUtils;

/**
 * 招商区域
 */
public class BrandJoinAreaAdapter extends RecyclerView.Adapter<BrandJoinAreaAdapter.MyViewHolder> {

    private List<String> mDatas;
    private Context mContext;
    private OnItemClickCallBack mOnItemClickCallBack;
    private LayoutInflater mLayoutInflater;
    private int mItemType;

    public static final int TYPE_BRAND_DETAILS1 = 0x01;//品牌详情页招商省份使用

    public static final int TYPE_BRAND_DETAILS2 = 0x02;//品牌详情页更多招商选址提示

    public BrandJoinAreaAdapter(Context context, List<String> datas, int itemType) {
        mContext = context;
        mDatas = datas;
        mItemType = itemType;
        mLayoutInflater = LayoutInflater.from(mContext);

    }


    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        // Switches on mItemType, not viewType: getItemViewType is not overridden, so every row of
        // one adapter uses the same layout.
        switch (mItemType) {
            case TYPE_BRAND_DETAILS1:
                v = mLayoutInflater.inflate(R.layout.item_rv_join_area_brand_details_1, parent, false);
                return new MyViewHolder(v);
            case TYPE_BRAND_DETAILS2:
                v = mLayoutInflater.inflate(R.layout.item_rv_join_area_brand_details_2, parent, false);
                return new MyViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Text is trimmed before display, so an entry " 更多 " shows as "更多" and also gets the click
        // listener below.
        String province = mDatas.get(position);
        if (province != null && !province.isEmpty()) {
            holder.tvArea.setText(province.trim());
        } else {
            holder.tvArea.setText(mContext.getResources().getString(R.string.brand_details_empty_text));
        }

        /**
         * 设置更多监听
         */
        if (mItemType == TYPE_BRAND_DETAILS1 && "更多".equals(holder.tvArea.getText().toString())) {
            // position is the value captured at bind time; the tap is dropped when ButtonUtils
            // flags a fast repeat or when no callback has been set.
            holder.tvArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (mOnItemClickCallBack != null) {
                        mOnItemClickCallBack.onItemClick(v, position);
                    }

                }
            });
        } else {
            // Cleared for every other row so a recycled holder does not keep the listener of an
            // earlier "更多" row.
            holder.tvArea.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvArea;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Must follow the same type as onCreateViewHolder, since each layout names its text
            // view with a different id.
            switch (mItemType) {

                case TYPE_BRAND_DETAILS1:
                    tvArea = (TextView) itemView.findViewById(R.id.tv_item_join_area_brand_details_1);
                    break;
                case TYPE_BRAND_DETAILS2:
                    tvArea = (TextView) itemView.findViewById(R.id.tv_item_join_area_brand_details_2);
                    break;
            }

        }
    }


    public interface OnItemClickCallBack {
        void onItemClick(View v, int position);
    }

}
