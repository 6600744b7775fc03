/*
 * Shows industry categories as an icon with a name beneath it. A tap passes the row position to a
 * registered callback after a double-click filter. The public nested holder type is the adapter's
 * type parameter, so onCreateViewHolder and onBindViewHolder work on it without casts.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.HomeIndustryTypeBean;
import sym.com.cn.businesscat.utils.ButtonUtils;

/**
 * 首页标签适配器
 */
public class HomeLabelAdapter extends RecyclerView.Adapter<HomeLabelAdapter.LabelViewHolder> {
    private Context mContext;
    private List<HomeIndustryTypeBean.IndustryEntity> mDatas;

    private LayoutInflater mLayoutInflater;

    /**
     * Optional; taps do nothing while it is null.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }

    public HomeLabelAdapter(Context context, List<HomeIndustryTypeBean.IndustryEntity> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_rv_label_home_header, parent, false);
        LabelViewHolder viewHolder = new LabelViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LabelViewHolder holder, final int position) {
        // A null entry skips binding, so the recycled holder keeps the previous icon, name and
        // listener.
        HomeIndustryTypeBean.IndustryEntity industryEntity = mDatas.get(position);
        if (industryEntity != null) {

            String labelImg = industryEntity.getIndustry_image();
            // A present URL loads through Glide, and any failure while starting the load is
            // printed.
            if (labelImg != null && !labelImg.isEmpty()) {
                try {
                    Glide.with(mContext)
                            .load(labelImg)
                            .into(holder.ivLabel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // With no URL, any pending Glide load into this view is cleared first so a late
                // result cannot show, and then the image is emptied.
                try {
                    Glide.with(mContext).clear(holder.ivLabel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.ivLabel.setImageDrawable(null);
            }
            String labelName = industryEntity.getSname();
            if (labelName != null && !labelName.isEmpty()) {
                holder.tvLabel.setText(labelName);
            } else {
                holder.tvLabel.setText("");
            }
            // The listener captures the position from bind time, so the callback gets that value
            // even if rows move later without a rebind.
            holder.llayoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Taps are dropped when ButtonUtils.isFastDoubleClick reports a repeat for
                    // this view id.
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (mOnItemClickCallBack != null) {
                            mOnItemClickCallBack.onItemClick(v, position);
                        }
                    }


                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Holds the tap area, the icon and the name of one category row.
     */
    public class LabelViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llayoutContent;
        private ImageView ivLabel;
        private TextView tvLabel;

        public LabelViewHolder(View itemView) {
            super(itemView);

            llayoutContent = itemView.findViewById(R.id.ll_item_label_home_header);
            ivLabel = itemView.findViewById(R.id.iv_item_label_home_header);
            tvLabel = itemView.findViewById(R.id.tv_item_label_home_header);
        }
    }
}
