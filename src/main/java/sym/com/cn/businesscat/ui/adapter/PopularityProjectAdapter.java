/*
 * Binds a list of project entries to RecyclerView rows. Each row shows a thumbnail with an
 * optional video badge, the industry, the brand, an investment range, up to three support tags, a
 * pile of collector avatars, and the collect, store and view counts. All of the work happens in
 * the payload overload of onBindViewHolder. A full bind (empty payloads) fills every view. A
 * partial bind refreshes only the avatar pile and the counts, through setStackData. Row clicks go
 * to an optional OnItemClickCallBack once ButtonUtils.isFastDoubleClick lets them through.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.HomePopularityBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.customview.PileLayout;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.L;

/**
 * <pre>
 *      desc   : 首页人气项目
 * </pre>
 */
public class PopularityProjectAdapter extends RecyclerView.Adapter<PopularityProjectAdapter.ItemViewHolder> {

    /**
     * Optional listener that stays null until setOnItemClickCallBack is called; the click handler
     * checks for null before calling it.
     */
    private OnItemClickCallBack mOnItemClickCallBack;
    /**
     * The constructor replaces this empty list with the caller's list reference, which may be
     * null; getItemCount treats null as zero rows.
     */
    private List<HomePopularityBean.PopularityProjectEntity> mDatas = new ArrayList<>();

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Keeps the given list object itself, so later changes the caller makes to it show up once the
     * adapter is notified.
     */
    public PopularityProjectAdapter(Context context, List<HomePopularityBean.PopularityProjectEntity> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickCallBack(OnItemClickCallBack mOnItemClickCallBack) {
        this.mOnItemClickCallBack = mOnItemClickCallBack;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params but leaves
        // attaching to RecyclerView.
        View view = mInflater.inflate(R.layout.item_rv_popularity_project_home_frag, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Intentionally empty, because all binding lives in the three-argument overload below; that
     * overload's super call reaches this method and nothing happens here.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so RecyclerView never calls the bind methods and
        // mDatas.get is never reached.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Looks each row view up once when the row is inflated, so binding does no findViewById calls.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlContainer;
        private ImageView video_img;
        private ImageView ivThumb;
        private TextView tvIndustryType;
        private TextView tvBrandName;
        private TextView tvInvest;
        private TextView tvLabel1;
        private TextView tvLabel2;
        private TextView tvLabel3;
        private PileLayout ivStackHead;
        private TextView tvCollection;
        private TextView tvStore;
        private TextView tvBrowse;
        private View upLine;
        private View downLine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rlContainer = (RelativeLayout) itemView.findViewById(R.id.rl_container_item_popularity_home_frag);
            ivThumb = (ImageView) itemView.findViewById(R.id.iv_thumb_item_popularity_home_frag);
            tvIndustryType = (TextView) itemView.findViewById(R.id.tv_industry_type_item_popularity_home_frag);
            tvBrandName = (TextView) itemView.findViewById(R.id.tv_brand_item_popularity_home_frag);
            tvInvest = (TextView) itemView.findViewById(R.id.tv_invest_item_popularity_home_frag);
            tvLabel1 = (TextView) itemView.findViewById(R.id.tv_label1_item_popularity_home_frag);
            tvLabel2 = (TextView) itemView.findViewById(R.id.tv_label2_item_popularity_home_frag);
            tvLabel3 = (TextView) itemView.findViewById(R.id.tv_label3_item_popularity_home_frag);
            ivStackHead = (PileLayout) itemView.findViewById(R.id.iv_stack_head_item_popularity_home_frag);
            tvCollection = (TextView) itemView.findViewById(R.id.tv_collect_item_popularity_home_frag);
            tvStore = (TextView) itemView.findViewById(R.id.tv_store_item_popularity_home_frag);
            tvBrowse = (TextView) itemView.findViewById(R.id.tv_browse_item_popularity_home_frag);
            upLine = (View) itemView.findViewById(R.id.line_top_item_popularity_home_frag);
            downLine = (View) itemView.findViewById(R.id.line_bottom_item_popularity_home_frag);
            video_img = (ImageView) itemView.findViewById(R.id.iv_video);
        }
    }

    /**
     * RecyclerView calls this overload for every bind; payloads is empty for a full bind and
     * non-empty when a change was posted with a payload.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position, List<Object> payloads) {
        // The super call only forwards to the empty two-argument overload.
        super.onBindViewHolder(holder, position, payloads);
        HomePopularityBean.PopularityProjectEntity popularityProjectEntity = mDatas.get(position);
        // The divider lines are set before the payload check, so both full and partial binds keep
        // them right. The first row hides its top line and the last row hides its bottom line; a
        // one-item list hides both.
        if (position == 0) {
            holder.upLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.upLine, View.GONE);
        } else {
            holder.upLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.upLine, View.VISIBLE);
        }
        if (position == mDatas.size() - 1) {
            holder.downLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.downLine, View.GONE);
        } else {
            holder.downLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.downLine, View.VISIBLE);
        }
        // A full bind sets every field of the row. The payload branch below touches only the pile
        // and the counts.
        if (payloads.isEmpty()) {

            if (popularityProjectEntity != null) {
                String is_video = popularityProjectEntity.getIs_video();
                // is_video "1" shows the video badge; any other value hides it.
                if (is_video != null && "1".equals(is_video)) {
                    holder.video_img.setVisibility(View.VISIBLE);
                } else {
                    holder.video_img.setVisibility(View.GONE);
                }
                String search_list_img = popularityProjectEntity.getSearch_list_img();

                try {
                    // Placeholder and error use the same drawable. The RESOURCE disk cache keeps
                    // the transformed image, so the rounding is not redone from disk.
                    RequestOptions options = new RequestOptions()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(new GlidePlaceholder().getPlaceholder())
                            .error(new GlidePlaceholder().getPlaceholder())
                            .transform(new GlideRoundTransform(mContext, 2));
                    Glide.with(mContext).load(search_list_img).apply(options).into(holder.ivThumb);
                } catch (Exception ex) {
                    // A failed image request is only printed, and binding of the other fields
                    // continues.
                    ex.printStackTrace();
                }
                String industry_name = popularityProjectEntity.getIndustry_name();
                // A null or empty industry hides the view; otherwise the trimmed name is shown.
                if (industry_name != null && !industry_name.isEmpty()) {
                    holder.tvIndustryType.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(holder.tvIndustryType, View.VISIBLE);
                    holder.tvIndustryType.setText(industry_name.trim());
                } else {
                    holder.tvIndustryType.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.tvIndustryType, View.GONE);
                }
                String brandName = popularityProjectEntity.getBrand_name();
                if (brandName != null && !brandName.isEmpty()) {
                    holder.tvBrandName.setText(brandName.trim());
                }
                //初始化投资价格
                String min_money = popularityProjectEntity.getMin_money();
                String max_money = popularityProjectEntity.getMax_money();
                // Builds "min~max" with fallbacks: min "5" and max null give "5~待定", and both
                // missing give "0~待定".
                StringBuilder stringBuilder = new StringBuilder();
                if (min_money != null && !min_money.isEmpty()) {
                    stringBuilder.append(min_money);
                } else {
                    stringBuilder.append("0");
                }
                stringBuilder.append("~");
                if (max_money != null && !max_money.isEmpty()) {
                    stringBuilder.append(max_money);
                } else {
                    stringBuilder.append("待定");
                }
                holder.tvInvest.setText(stringBuilder.toString());
                //初始化支持标签
                List<String> label = popularityProjectEntity.getJoin_support_tag();
                // When the entity has no tags, three fixed tags are shown instead, so a full bind
                // always has at least one label to display.
                if (label == null || label.isEmpty()) {
                    label = new ArrayList<>();
                    label.add("经营支持");
                    label.add("运营督导");
                    label.add("加盟培训");
                }
                // Each of the three label slots is shown only when the list reaches that index.
                // With two tags, labels 1 and 2 are filled and label 3 is hidden; tags after the
                // third are ignored.
                int labelSize = label.size();
                if (labelSize > 0) {
                    String label1 = label.get(0);
                    if (label1 != null && !label1.isEmpty()) {
                        holder.tvLabel1.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(holder.tvLabel1, View.VISIBLE);
                        initLabel(holder.tvLabel1, label1.trim());
                    }
                } else {
                    holder.tvLabel1.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.tvLabel1, View.GONE);
                }
                if (labelSize > 1) {
                    String label2 = label.get(1);
                    if (label2 != null && !label2.isEmpty()) {
                        holder.tvLabel2.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(holder.tvLabel2, View.VISIBLE);
                        initLabel(holder.tvLabel2, label2.trim());
                    }
                } else {
                    holder.tvLabel2.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.tvLabel2, View.GONE);
                }
                if (labelSize > 2) {
                    String label3 = label.get(2);
                    if (label3 != null && !label3.isEmpty()) {
                        holder.tvLabel3.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(holder.tvLabel3, View.VISIBLE);
                        initLabel(holder.tvLabel3, label3.trim());
                    }
                } else {
                    holder.tvLabel3.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.tvLabel3, View.GONE);
                }
                //初始化PileLayout
                setStackData(holder, popularityProjectEntity);

                //设置点击事件
                holder.rlContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The double-click filter is keyed by the clicked view's id, so quick
                        // repeat taps on the container are dropped.
                        if (!ButtonUtils.isFastDoubleClick(v.getId())
                                && mOnItemClickCallBack != null) {
                            mOnItemClickCallBack.onItemClick(v, position);
                        }
                    }
                });
            }
        } else {
            // A payload bind skips the thumbnail, texts and labels and redraws only the avatar
            // pile and the counts.
            L.e("刷新 ---- ");
            //初始化PileLayout
            setStackData(holder, popularityProjectEntity);
        }

    }

    /**
     * 描述：初始化PileLayout，收藏人数，加盟店铺数量，浏览量
     *
     * @param popularityProjectEntity 人气项目实体类
     */

    private void setStackData(ItemViewHolder holder, HomePopularityBean.PopularityProjectEntity popularityProjectEntity) {
        //初始化PileLayout
        List<String> headerData = popularityProjectEntity.getCollect_logo();
        // With no avatar URLs the pile is hidden and nothing is inflated.
        if (headerData == null || headerData.size() <= 0) {
            holder.ivStackHead.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.ivStackHead, View.GONE);
        } else {
            // The old avatars are cleared first, so a recycled row or a repeated payload bind does
            // not pile up duplicate heads.
            holder.ivStackHead.removeAllViews();
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            for (int j = 0; j < headerData.size(); j++) {
                // One CircleImageView is inflated per URL, loaded with Glide, and added in list
                // order; the pile is marked visible on each pass.
                CircleImageView headerView = (CircleImageView) layoutInflater.inflate(R.layout.pilelayout_58, holder.ivStackHead, false);
                Glide.with(mContext).load(headerData.get(j)).into(headerView);
                holder.ivStackHead.addView(headerView);
                holder.ivStackHead.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.ivStackHead, View.VISIBLE);
            }
        }
        //收藏人数，加盟店铺数量，浏览量
        String collection = popularityProjectEntity.getCollect_num();
        // A missing collect count shows as "0人收藏".
        if (collection == null || collection.isEmpty()) {
            collection = "0";
        } else {
            // Collect counts of more than three digits show as "999+": "12345" is shown as
            // "999+人收藏".
            if (collection.length() > 3) {
                collection = "999+";
            }
        }
        holder.tvCollection.setText(collection + "人收藏");

        String store = popularityProjectEntity.getShop_sum();
        // Missing store and view counts fall back to "0"; present values are only trimmed, with no
        // 999+ cap.
        if (store == null || store.isEmpty()) {
            store = "0";
        }
        holder.tvStore.setText(store.trim());
        String browse = popularityProjectEntity.getView();
        if (browse == null || browse.isEmpty()) {
            browse = "0";
        }
        holder.tvBrowse.setText(browse.trim());
    }

    /**
     * 描述：初始化支持标签，根据标签文字设置不同的样式
     *
     * @param labelTv     标签视图
     * @param labelString 标签字符串
     */

    private void initLabel(TextView labelTv, String labelString) {
        // The text is set before the switch, so every label shows its own string whichever style
        // branch runs.
        labelTv.setText(labelString);
        // All branches use the same text color and differ only in the background drawable.
        switch (labelString) {
            case "经营支持":
                labelTv.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                labelTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_jyzc_bg));
                break;
            case "运营督导":
                labelTv.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                labelTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_yydd_bg));
                break;
            case "设计装修":
                labelTv.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                labelTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_sjzx_bg));
                break;
            case "加盟培训":
                labelTv.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                labelTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_jmpx_bg));
                break;
            case "新品研发":
                labelTv.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                labelTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_xpyf_bg));
                break;
            case "店面选址":
                labelTv.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                labelTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_dmxz_bg));
                break;
            // An unknown tag gets the same background as "新品研发".
            default:
                labelTv.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                labelTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_xpyf_bg));
                break;
        }
    }


    /**
     * Callback for row clicks, given the clicked container view and the row position captured at
     * bind time.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }
}
