/*
 * Binds each industry entry to a grid cell showing a Glide-loaded icon and a name, and reports
 * taps to a callback set by the owner. The list passed to the constructor is kept by reference and
 * read directly by onBindViewHolder and getItemCount.
 */
package sym.com.cn.businesscat.ui.home;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.HomeIndustryTypeBean;
import sym.com.cn.businesscat.utils.ButtonUtils;

public class HomeLabelAdapter extends RecyclerView.Adapter<HomeLabelAdapter.LabelViewHolder> {

    private Context mContext;
    private List<HomeIndustryTypeBean.IndustryEntity> mDatas;
    private OnItemClickCallBack mOnItemClickCallBack;
    private LayoutInflater mLayoutInflater;
    /**
     * Taps made before a callback is set are ignored.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    public HomeLabelAdapter(Context context, List<HomeIndustryTypeBean.IndustryEntity> datas) {
        mContext = context;
        mDatas = datas;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.item_rv_label_home_header, parent, false);
        return new LabelViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull LabelViewHolder holder, final int position) {
        // A null entry leaves the recycled holder with whatever the previous bind put in it.
        HomeIndustryTypeBean.IndustryEntity industryEntity = mDatas.get(position);
        if (industryEntity != null) {
            String ivUrl = industryEntity.getIndustry_image();
            if (ivUrl != null && !ivUrl.isEmpty()) {
                try {
                    Glide.with(mContext)
                            .load(ivUrl)
                            .into(holder.ivLabel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Clearing matters for recycled holders: without it a cell with no URL could keep
                // another item's icon.
                Glide.with(mContext).clear(holder.ivLabel);
            }

            String name = industryEntity.getSname();
            if (name != null && !name.isEmpty()) {
                holder.tvLabel.setText(name);
            } else {
                // Text is reset for the same reason, so a nameless entry shows a blank label.
                holder.tvLabel.setText("");
            }

            // The callback receives the position captured at bind time.
            holder.llayoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated taps are filtered through ButtonUtils.isFastDoubleClick, keyed by
                    // the view id.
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
        // A null list shows no cells.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class LabelViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llayoutContent;
        private ImageView ivLabel;
        private TextView tvLabel;

        public LabelViewHolder(View itemView) {
            super(itemView);
            llayoutContent = (LinearLayout) itemView.findViewById(R.id.ll_item_label_home_header);
            ivLabel = (ImageView) itemView.findViewById(R.id.iv_item_label_home_header);
            tvLabel = (TextView)itemView.findViewById(R.id.tv_item_label_home_header);

        }
    }

    public interface OnItemClickCallBack {
        void onItemClick(View v, int position);
    }
}
