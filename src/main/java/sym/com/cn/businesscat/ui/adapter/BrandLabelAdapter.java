/*
 * Shows a list of industry entries in a RecyclerView, each row holding an image loaded through
 * Glide and a name label. The constructor keeps the caller's list and an inflater.
 * onCreateViewHolder inflates one row layout, the holder looks up its three views once, and
 * onBindViewHolder fills them from the entry at that position. Taps on a row's content layout go
 * to the callback set through setOnItemClickCallBack, if any, along with the bound position.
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
 * 行业类型列表Adapter
 */
public class BrandLabelAdapter extends RecyclerView.Adapter<BrandLabelAdapter.LabelViewHolder> {

    /**
     * The caller's list is kept as given, not copied, so getItemCount and onBindViewHolder read
     * whatever it holds at the moment they run.
     */
    private List<HomeIndustryTypeBean.IndustryEntity> mDatas;
    private Context mContext;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemClickCallBack mOnItemClickCallBack;
    private LayoutInflater mLayoutInflater;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    public BrandLabelAdapter(Context mContext, List<HomeIndustryTypeBean.IndustryEntity> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        // The inflater is built once from the context, so onCreateViewHolder does not look it up
        // for every row.
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = mLayoutInflater.inflate(R.layout.item_rv_label_brand_header, parent, false);
        return new LabelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LabelViewHolder holder, final int position) {
        HomeIndustryTypeBean.IndustryEntity iem = mDatas.get(position);

        // A null entry leaves the holder untouched, including the image, text and click listener
        // from any earlier binding.
        if (iem != null) {

            String industry_image = iem.getIndustry_image();
            if (industry_image != null && !industry_image.isEmpty()) {
                try {
                    // Any exception from starting the Glide request is printed, and the row still
                    // gets its name and listener.
                    Glide.with(mContext).load(industry_image).into(holder.ivLabel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Holders are reused, so when there is no URL any pending Glide load is cancelled
                // and the image is cleared; otherwise an earlier entry's picture could stay or
                // arrive late.
                Glide.with(mContext).clear(holder.ivLabel);
                holder.ivLabel.setImageDrawable(null);
            }

            String sname = iem.getSname();
            if (sname != null && !sname.isEmpty()) {
                holder.tvLabel.setText(sname);
            } else {
                // Setting empty text also wipes a name left over from an earlier binding.
                holder.tvLabel.setText("");
            }

            // Each bind replaces the previous listener, so a tap reports this binding's position.
            holder.llayoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // A tap that ButtonUtils.isFastDoubleClick flags for this view id is dropped
                    // before it reaches the callback.
                    if (ButtonUtils.isFastDoubleClick(view.getId())) {
                        return;
                    }
                    if (null != mOnItemClickCallBack) {
                        mOnItemClickCallBack.onItemClick(view, position);
                    }
                }
            });

        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (null != mDatas && mDatas.size() > 0) ? mDatas.size() : 0;
    }


    public class LabelViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llayoutContent;
        private ImageView ivLabel;
        private TextView tvLabel;

        public LabelViewHolder(View itemView) {
            super(itemView);

            llayoutContent = itemView.findViewById(R.id.ll_item_label_brand_header);
            ivLabel = itemView.findViewById(R.id.iv_item_label_brand_header);
            tvLabel = itemView.findViewById(R.id.tv_item_label_brand_header);

        }

    }

    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }

}
