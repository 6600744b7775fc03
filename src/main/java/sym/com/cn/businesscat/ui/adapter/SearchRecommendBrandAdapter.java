/*
 * Binds a list of RecommendBrandEntity records into RecyclerView rows built from
 * item_join_home_frag. RecyclerView calls onCreateViewHolder to inflate a row and cache its child
 * views in ItemViewHolder, then onBindViewHolder to fill those views from the entry at the given
 * position. Each bind loads the list image through Glide, shows or hides the video icon, industry
 * label, 1831 icon and description from field values, writes the title and money range, and sets a
 * tap handler that opens JoinProjectDetailAct with the project id. The list and context come from
 * the constructor and are held by reference.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.RecommendBrandEntity;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class SearchRecommendBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and may be null; getItemCount then reports 0, so no bind reads it.
     */
    private List<RecommendBrandEntity> mDatas;
    private Context mContext;

    public SearchRecommendBrandAdapter(Context mContext, List<RecommendBrandEntity> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the parent,
        // while RecyclerView itself adds the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_join_home_frag,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // RecyclerView only binds positions below getItemCount, so mDatas is non-null here; a null
        // entry skips all binding for the row.
        RecommendBrandEntity recommendBrandEntity = mDatas.get(position);
        if (recommendBrandEntity != null) {
            String img = recommendBrandEntity.getSearch_list_img();
            // The same GlidePlaceholder drawable is used for both the loading and the error state,
            // and dontAnimate turns off the transition when the image arrives.
            RequestOptions requestOptions = new RequestOptions()
                    .dontAnimate()
                    .placeholder(new GlidePlaceholder().getPlaceholder())
                    .error(new GlidePlaceholder().getPlaceholder()).transform(new GlideRoundTransform(mContext,4));
            // A failure while starting the image load is only printed, so the text and icons below
            // are still bound.
            try {
                Glide.with(mContext)
                        .load(img)
                        .apply(requestOptions)
                        .into(itemViewHolder.ivThumb);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //视频图标
            String is_video = recommendBrandEntity.getIs_video();
            // Only the exact string "1" shows the icon; null or any other value hides it. Both
            // branches set visibility on every bind, so a recycled row never keeps the previous
            // entry's state.
            if ("1".equals(is_video)) {
                itemViewHolder.ivVideoIcon.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.ivVideoIcon.setVisibility(View.GONE);
            }
            //行业标签
            String industry_name = recommendBrandEntity.getIndustry_name();
            // A null or empty industry name hides the label rather than showing a blank one.
            if (industry_name != null && !industry_name.isEmpty()) {
                itemViewHolder.tvIndustryLabel.setText(industry_name);
                itemViewHolder.tvIndustryLabel.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(itemViewHolder.tvIndustryLabel, View.VISIBLE);
            } else {
                itemViewHolder.tvIndustryLabel.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemViewHolder.tvIndustryLabel, View.GONE);
            }
            //1831
            String is_certified = recommendBrandEntity.getIs_certified();
            // Same "1"-only rule as the video icon.
            if ("1".equals(is_certified)) {
                itemViewHolder.iv1831Icon.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.iv1831Icon.setVisibility(View.GONE);
            }
            //标题
            String brand_name = recommendBrandEntity.getBrand_name();
            MyTextViewUtils.setCommonText(itemViewHolder.tvTitle,brand_name,"");
            //招商区间
            String min_money = recommendBrandEntity.getMin_money();
            String max_money = recommendBrandEntity.getMax_money();
            // The range is built without checks: min "5" and max "10" give "5~10".
            String moneyRegion = min_money+"~"+max_money;
            MyTextViewUtils.setCommonText(itemViewHolder.tvInvestInterval,moneyRegion,"");
            //描述
            String describe = recommendBrandEntity.getDescribe();
            if (describe != null && !describe.isEmpty()) {
                itemViewHolder.tvDescription.setText(describe);
                itemViewHolder.tvDescription.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(itemViewHolder.tvDescription, View.VISIBLE);
            } else {
                itemViewHolder.tvDescription.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemViewHolder.tvDescription, View.GONE);
            }
            // A new listener is set on every bind, so it captures this bind's entity and replaces
            // any listener left on a recycled holder.
            itemViewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Navigation is skipped whenever ButtonUtils.isFastDoubleClick returns true
                    // for this view's id.
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        String project_id = recommendBrandEntity.getProject_id();
                        Intent detailAct = new Intent(mContext, JoinProjectDetailAct.class);
                        // The project id travels under the extra key "id", the same key
                        // SearchRecordAdapter uses for JoinProjectDetailAct.
                        detailAct.putExtra("id", project_id);
                        mContext.startActivity(detailAct);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas!= null?mDatas.size():0;
    }

    /**
     * Looks up each child view once, when the row is created, so binds do not repeat findViewById.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private View itemContainer;
        private ImageView ivThumb;
        private ImageView ivVideoIcon;
        private TextView tvIndustryLabel;
        private ImageView iv1831Icon;
        private TextView tvTitle;
        private TextView tvInvestInterval;
        private TextView tvDescription;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.container_item_join_home_frag);
            ivThumb = (ImageView)itemView.findViewById(R.id.iv_thumb_item_join_home_frag);
            ivVideoIcon = (ImageView)itemView.findViewById(R.id.iv_video_icon_item_join_home_frag);
            tvIndustryLabel = (TextView)itemView.findViewById(R.id.tv_industry_type_item_join_home_frag);
            iv1831Icon = (ImageView)itemView.findViewById(R.id.iv_1831_icon_item_join_home_frag);
            tvTitle = (TextView)itemView.findViewById(R.id.tv_title_item_join_home_frag);
            tvInvestInterval = (TextView)itemView.findViewById(R.id.tv_invest_item_join_home_frag);
            tvDescription = (TextView)itemView.findViewById(R.id.tv_description_item_join_frag);
        }
    }
}
