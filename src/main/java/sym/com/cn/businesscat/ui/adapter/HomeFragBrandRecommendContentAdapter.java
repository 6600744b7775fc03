/*
 * Shows at most eight featured projects, each with a rounded thumbnail, an optional video badge,
 * an industry tag, a brand name, an investment range and an info label. All binding happens in the
 * payload overload of onBindViewHolder, which RecyclerView calls; the two-argument overload is
 * left empty. Only the first row shows an extra spacer view. Every field is written in both its
 * present and absent cases, so a recycled holder never shows another project's data. A tap opens
 * the project detail screen with the pid, and only when that pid is non-empty.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.HomePopularityBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * 品牌精选适配器
 */

public class HomeFragBrandRecommendContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The same context inflates rows, loads images and starts the detail screen.
     */
    private Context mContext;
    /**
     * Held by reference; getItemCount shows only its first eight entries.
     */
    private List<HomePopularityBean.PopularityProjectEntity> mDatas;
    private LayoutInflater mInflater;

    public HomeFragBrandRecommendContentAdapter(Context mContext, List<HomePopularityBean.PopularityProjectEntity> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        // The inflater is built once here and reused for every row.
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.item_home_frag_brand_recommend_content, parent, false);

        ItemViewHolder viewHolder = new ItemViewHolder(view);

        return viewHolder;
    }

    /**
     * Left empty because the payload overload below does all binding; it exists only because the
     * base class declares it abstract.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        // The super call falls through to the empty two-argument overload above, so it changes
        // nothing in the row.
        super.onBindViewHolder(holder, position, payloads);

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        // position is always below min(size, 8), because getItemCount caps the row count.
        final HomePopularityBean.PopularityProjectEntity projectEntity = mDatas.get(position);

        if (projectEntity != null) {
            // Only the first row shows the spacer. Both branches set visibility because holders
            // are reused, and each VdsAgent call reports the same visibility change that was just
            // made.
            if (position != 0) {
                itemViewHolder.zhanwei.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemViewHolder.zhanwei, View.GONE);
            } else {
                itemViewHolder.zhanwei.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(itemViewHolder.zhanwei, View.VISIBLE);
            }


            String img1 = projectEntity.getSearch_list_img();
            try {
                // RESOURCE caching stores the decoded, transformed image. GlideRoundTransform gets
                // 2 as its argument, and the same placeholder doubles as the error image.
                RequestOptions options2 = new RequestOptions().dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(new GlidePlaceholder().getPlaceholder())
                        .error(new GlidePlaceholder().getPlaceholder())
                        .transform(new GlideRoundTransform(mContext, 2));

                Glide.with(mContext).load(img1).apply(options2).into(itemViewHolder.ivThumb1);

            } catch (Exception e) {
                e.printStackTrace();
            }
            String is_video1 = projectEntity.getIs_video();
            // "1" shows the video badge; any other value hides it.
            if (is_video1 != null && "1".equals(is_video1)) {
                itemViewHolder.video1.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.video1.setVisibility(View.GONE);
            }

            // A null or empty industry name hides its tag and a null or empty brand name is
            // cleared. Text that is written is trimmed of surrounding whitespace.
            String industry_name1 = projectEntity.getIndustry_name();
            if (industry_name1 != null && !industry_name1.isEmpty()) {
                itemViewHolder.tvIndustryType1.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(itemViewHolder.tvIndustryType1, View.VISIBLE);
                itemViewHolder.tvIndustryType1.setText(industry_name1.trim());
            } else {
                itemViewHolder.tvIndustryType1.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemViewHolder.tvIndustryType1, View.GONE);
            }

            String brand_name1 = projectEntity.getBrand_name();
            if (brand_name1 != null && !brand_name1.isEmpty()) {
                itemViewHolder.tvBrandName1.setText(brand_name1.trim());
            } else {
                itemViewHolder.tvBrandName1.setText("");
            }

            String min_invest1 = projectEntity.getMin_money();
            String max_invest1 = projectEntity.getMax_money();
            // Builds "min~max", using "0" for a missing minimum and "待定" for a missing maximum.
            // For example, min "5" with a null max gives "5~待定", and an empty min with max "10"
            // gives "0~10".
            StringBuilder stringBuilder1 = new StringBuilder();
            if (min_invest1 != null && !min_invest1.isEmpty()) {
                stringBuilder1.append(min_invest1);
            } else {
                stringBuilder1.append("0");
            }
            stringBuilder1.append("~");

            if (max_invest1 != null && !max_invest1.isEmpty()) {
                stringBuilder1.append(max_invest1);
            } else {
                stringBuilder1.append("待定");
            }

            itemViewHolder.tvInvest1.setText(stringBuilder1.toString());

            String label = projectEntity.getInfo();
            // The chip background is set only when there is text; otherwise it is removed along
            // with the text, so an empty label shows no blank chip.
            if (label != null && !label.isEmpty()) {
                itemViewHolder.tvLabel1.setBackgroundResource(R.drawable.shape_solis_fff0e4_coners_4);
                MyTextViewUtils.setCommonText(itemViewHolder.tvLabel1, label, "");
            } else {
                itemViewHolder.tvLabel1.setBackgroundResource(0);
                itemViewHolder.tvLabel1.setText("");
            }

            final String projectId = projectEntity.getPid();
            // A missing pid removes the listener, so a recycled row cannot open the previous
            // project.
            if (projectId != null && !projectId.isEmpty()) {
                itemViewHolder.rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Clicks are dropped when ButtonUtils.isFastDoubleClick reports a repeat
                        // for this view id.
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                            intent.putExtra("id", projectId);
                            mContext.startActivity(intent);
                        }
                    }
                });
            } else {
                itemViewHolder.rl.setOnClickListener(null);
            }
        }

    }


    @Override
    public int getItemCount() {
        // The count is capped: a list of 12 shows 8 rows and a list of 3 shows 3, while a null or
        // empty list shows none.
        if (mDatas != null && mDatas.size() > 0) {
            // 最多显示8个
            return Math.min(mDatas.size(), 8);
        }
        return 0;
    }

    /**
     * Holds the views of one project row; the fields with a 1 suffix are that row's only slot.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        //品牌(1)
        private ImageView ivThumb1;
        private ImageView video1;
        private TextView tvIndustryType1;
        private TextView tvBrandName1;
        private TextView tvInvest1;
        private TextView tvLabel1;
        private RelativeLayout rl;
        private View zhanwei;



        public ItemViewHolder(View itemView) {
            super(itemView);

            ivThumb1 = itemView.findViewById(R.id.iv1_brand_recommend_home_frag_header);
            video1 = itemView.findViewById(R.id.iv1_l_brand_recommend_video);
            tvIndustryType1 = itemView.findViewById(R.id.tv1_industry_brand_recommend_home_frag_header);
            tvBrandName1 = itemView.findViewById(R.id.tv_name1_brand_recommend_home_frag_header);
            tvInvest1 = itemView.findViewById(R.id.tv_invest1_brand_recommend_home_frag_header);
            tvLabel1 = itemView.findViewById(R.id.tv_label1_brand_recommend_home_frag_header);
            rl = itemView.findViewById(R.id.rl1_brand_recommend_home_frag_header);
            // The spacer is found by a plain id and made visible only in row 0.
            zhanwei = itemView.findViewById(R.id.zhanwei_view);
        }
    }
}
