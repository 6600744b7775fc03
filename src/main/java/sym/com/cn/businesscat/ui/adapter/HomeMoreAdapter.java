/*
 * Feeds a list of franchise project cards from a list of
 * HomePopularityBean.PopularityProjectEntity, followed by one footer row that shows the pull-up
 * load state. getItemCount adds the footer only when there is data, and getItemViewType picks the
 * footer for the last position. onBindViewHolder maps each card position straight to the same list
 * index. Each card fills its image, badges, investment range, up to three support labels, counters
 * and a click that opens the project detail screen. The caller drives paging: it adds to the
 * shared list and calls changeLoadStatus so the footer text follows.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class HomeMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, not copied, so entries the caller appends show up after a notify call.
     * When it is null or empty the adapter shows nothing, not even the footer.
     */
    private List<HomePopularityBean.PopularityProjectEntity> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds one of the three mode values below, starting at pull-up. onBindViewHolder reads it
     * when drawing the footer, and any other value leaves the footer as it was last drawn.
     */
    private int load_status = 0;//上拉加载状态

    //上拉加载的状态 0：上拉加载；1：正在加载；2：没有更多了
    private static final int PULLUP_LOAD_MODE = 0;
    private static final int LOADING_MODE = 1;
    private static final int LOADED_ALL_MODE = 2;

    /**
     * Row type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    public HomeMoreAdapter(Context mContext, List<HomePopularityBean.PopularityProjectEntity> list) {
        this.mContext = mContext;
        this.mDatas = list;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getItemViewType(int position) {
        // With 3 entries getItemCount is 4, so positions 0 to 2 are items and position 3, the
        // last, is the footer. Position 0 is treated as an item in every case.
        boolean isFooter = position + 1 == getItemCount();
        if (position == 0 || !isFooter) {
            return TYPE_ITEM;
        }
        return TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                // Both view types inflate without attaching to the parent, because RecyclerView
                // adds the row itself.
                View view1 = mInflater.inflate(R.layout.item_rv_brand_industry_frag, parent, false);
                return new HomeMoreAdapter.ItemViewHolder(view1);
            case TYPE_FOOTER:
                View view2 = mInflater.inflate(R.layout.footer_item_card_loadmore, parent, false);
                return new HomeMoreAdapter.FooterViewHolder(view2);

            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position rather than read from the holder. Both agree
        // because each holder was created for that same position's type.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ITEM:
                HomeMoreAdapter.ItemViewHolder itemHolder = (HomeMoreAdapter.ItemViewHolder) holder;
                // Item positions never reach the footer index, so the position is a valid index
                // into mDatas.
                HomePopularityBean.PopularityProjectEntity item = mDatas.get(position);
                if (item != null) {
                    String is_video = item.getIs_video();
                    // Only "1" shows the video icon; null or any other value hides it.
                    if (is_video != null && "1".equals(is_video)){
                        itemHolder.video.setVisibility(View.VISIBLE);
                    }else {
                        itemHolder.video.setVisibility(View.GONE);
                    }
                    //品牌图片
                    String search_list_img = item.getSearch_list_img();
                    try {
                        // Images are cached on disk after decoding and show the same placeholder
                        // while loading and on error. Their corners are rounded by
                        // GlideRoundTransform with 2. Any exception while setting up or starting
                        // the load is only printed, so the rest of the card still binds.
                        RequestOptions options = new RequestOptions()
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(new GlidePlaceholder().getPlaceholder())
                                .error(new GlidePlaceholder().getPlaceholder())
                                .transform(new GlideRoundTransform(mContext, 2));
                        Glide.with(mContext)
                                .load(search_list_img)
                                .apply(options)
                                .into(itemHolder.ivThumb);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //是否是1831认证
                    String is_certified = item.getIs_certified();
                    // The constant is compared first, so a null value simply hides the badge.
                    if ("1".equals(is_certified)) {
                        //1 表示 是1831认证
                        itemHolder.iv1831Certify.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.iv1831Certify.setVisibility(View.GONE);
                    }

                    //品牌名称
                    String brand_name = item.getBrand_name();
                    // The name is written only when present, and it is trimmed of surrounding
                    // spaces.
                    if (brand_name != null && !brand_name.isEmpty()) {
                        itemHolder.tvBrandName.setText(brand_name.trim());
                    }

                    //行业类型
                    String industry_name = item.getIndustry_name();
                    String defIndustryType = "";
                    MyTextViewUtils.setCommonText(itemHolder.tvIndustryType, industry_name, defIndustryType);

                    //投资金额
                    String min_money = item.getMin_money();
                    String max_money = item.getMax_money();
                    // Builds "min~max", putting "0" on a side that is null or empty. For example,
                    // min "5" with max null gives "5~0", and both missing gives "0~0".
                    StringBuilder sb_invest = new StringBuilder();
                    String placeHolder = "0";
                    if (min_money != null && !min_money.isEmpty()) {
                        sb_invest.append(min_money);
                    } else {
                        sb_invest.append(placeHolder);
                    }
                    if (max_money != null && !max_money.isEmpty()) {
                        sb_invest.append("~").append(max_money);
                    } else {
                        sb_invest.append("~").append(placeHolder);
                    }
                    itemHolder.tvInvest.setText(sb_invest.toString());

                    //商家能提供的支持的标签
                    List<String> labels = item.getJoin_support_tag();
                    // A missing or empty tag list falls back to three default labels, so a card
                    // always has support labels to show.
                    if (labels == null || labels.isEmpty()) {
                        labels = new ArrayList<>();
                        labels.add("经营支持");
                        labels.add("运营督导");
                        labels.add("加盟培训");
                    }
                    int labelSize = labels.size();
                    // Label slots 1 to 3 take list indexes 0 to 2, so tags beyond the third are
                    // not shown. A slot is hidden when the list is too short to reach it.
                    if (labelSize > 0) {
                        String label1 = labels.get(0);
                        if (label1 != null && !label1.isEmpty()) {
                            itemHolder.tvLabel1.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemHolder.tvLabel1, View.VISIBLE);
                            initLabel(itemHolder.tvLabel1, label1.trim());
                        }
                    } else {
                        itemHolder.tvLabel1.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemHolder.tvLabel1, View.GONE);
                    }
                    if (labelSize > 1) {
                        String label2 = labels.get(1);
                        if (label2 != null && !label2.isEmpty()) {
                            itemHolder.tvLabel2.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemHolder.tvLabel2, View.VISIBLE);
                            initLabel(itemHolder.tvLabel2, label2.trim());
                        }
                    } else {
                        itemHolder.tvLabel2.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemHolder.tvLabel2, View.GONE);
                    }
                    if (labelSize > 2) {
                        String label3 = labels.get(2);
                        if (label3 != null && !label3.isEmpty()) {
                            itemHolder.tvLabel3.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemHolder.tvLabel3, View.VISIBLE);
                            initLabel(itemHolder.tvLabel3, label3.trim());
                        }
                    } else {
                        itemHolder.tvLabel3.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemHolder.tvLabel3, View.GONE);
                    }

                    //门店
                    String shop_sum = item.getShop_sum();
                    // The store count and the view count both fall back to "0" when null or empty,
                    // and are trimmed before display.
                    String defShopSum = "0";
                    if (shop_sum == null || shop_sum.isEmpty()) {
                        shop_sum = defShopSum;
                    }
                    itemHolder.tvStore.setText(shop_sum.trim());
                    //浏览
                    String view = item.getView();
                    String defView = "0";
                    if (view == null || view.isEmpty()) {
                        view = defView;
                    }
                    itemHolder.tvBrowse.setText(view.trim());
                    //相关日记数量
                    String rj_num = item.getRj_num();
                    String defDiaryNum = "";
                    // A missing, empty or "0" count leaves the line blank. Otherwise the count is
                    // wrapped in the sentence, so "12" becomes 相关日记12篇.
                    if (rj_num == null || rj_num.isEmpty() || "0".equals(rj_num)) {
                        rj_num = defDiaryNum;
                    } else {
                        rj_num = "相关日记" + rj_num.trim() + "篇";
                    }
                    itemHolder.tvDiaryNum.setText(rj_num);

                    //项目详细Id
                    String projectId = item.getPid();
                    // Without a project id the listener is cleared. Otherwise a recycled holder
                    // would keep the click from the card it showed before and open that card's
                    // project.
                    if (projectId != null && !projectId.isEmpty()) {
                        //item点击事件
                        itemHolder.rlContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // Taps that ButtonUtils.isFastDoubleClick flags for this view id
                                // are ignored, so a quick double tap does not open the detail
                                // screen twice. The id reaches JoinProjectDetailAct under the "id"
                                // extra.
                                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                    Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                                    intent.putExtra("id", projectId);
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                    } else {
                        itemHolder.rlContainer.setOnClickListener(null);
                    }

                    // The top divider is hidden only on the first card, so the list does not start
                    // with a line.
                    if (position == 0) {
                        itemHolder.upLine.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemHolder.upLine, View.GONE);
                    } else {
                        itemHolder.upLine.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemHolder.upLine, View.VISIBLE);
                    }
                }
                break;
            case TYPE_FOOTER:
                HomeMoreAdapter.FooterViewHolder footerHolder = (HomeMoreAdapter.FooterViewHolder) holder;
                // The footer reflects load_status at bind time. Pull-up and all-loaded show only
                // text, while loading shows text plus the progress bar.
                switch (load_status) {
                    case PULLUP_LOAD_MODE://上拉
                        footerHolder.mFooterTv.setText("上拉查看更多");
                        footerHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerHolder.mProgressBar, View.GONE);
                        break;
                    case LOADING_MODE://正在加载
                        footerHolder.mFooterTv.setText("正在加载");
                        footerHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(footerHolder.mProgressBar, View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE://没有更多
                        footerHolder.mFooterTv.setText("没有更多了");
                        footerHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerHolder.mProgressBar, View.GONE);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }


    @Override
    public int getItemCount() {
        // The extra row is the footer. With no data neither cards nor footer are shown, so the
        // count is 0 rather than 1.
        if (mDatas != null && mDatas.size() > 0) {
            return mDatas.size() + 1;
        }
        return 0;
    }

    //设置上拉加载的状态
    public void changeLoadStatus(int status) {
        // More than one row means data exists, so only the footer, which is always the last row,
        // is redrawn. The "orz" payload is not read by this adapter, and RecyclerView's default
        // payload handling rebinds the row in full. With no rows the whole list is refreshed
        // instead.
        this.load_status = status;
        if (getItemCount() > 1) {
            //只刷新最后一条数据 (上拉加载的footerView)
            notifyItemChanged(getItemCount() - 1, "orz");
        } else {
            //没有数据时全部刷新
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the text, then picks a background by exact match on six known tag texts; callers pass
     * trimmed text. For example, "运营督导" maps to type 3 and the yydd background. Every case uses
     * the same text colour, and any unknown text gets the same background as "新品研发".
     */
    private void initLabel(TextView tv, String label) {
        tv.setText(label);
        int type = -1;
        switch (label) {
            case "店面选址":
                type = 0;
                break;
            case "经营支持":
                type = 1;
                break;
            case "设计装修":
                type = 2;
                break;
            case "运营督导":
                type = 3;
                break;
            case "加盟培训":
                type = 4;
                break;
            case "新品研发":
                type = 5;
                break;
            default:
                break;
        }
        switch (type) {
            case 0:
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_dmxz_bg));
                break;
            case 1:
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_jyzc_bg));
                break;
            case 2:
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_sjzx_bg));
                break;
            case 3:
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_yydd_bg));
                break;
            case 4:
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_jmpx_bg));
                break;
            case 5:
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_xpyf_bg));
                break;
            default:
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_xpyf_bg));
                break;
        }

    }

    /**
     * Holds the footer's status text and progress bar, which the footer branch of onBindViewHolder
     * fills in.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            mFooterTv = itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = itemView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * Looks up every card view once, at creation, so binding only updates text, images, visibility
     * and listeners.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlContainer;
        private ImageView ivThumb;
        private TextView tvIndustryType;
        private ImageView iv1831Certify;
        private TextView tvBrandName;
        private TextView tvInvest;
        private TextView tvLabel1;
        private TextView tvLabel2;
        private TextView tvLabel3;
        private TextView tvStore;
        private TextView tvBrowse;
        private TextView tvDiaryNum;
        private View upLine, downLine;
        private ImageView video;

        public ItemViewHolder(@NonNull View view) {
            super(view);
            rlContainer = view.findViewById(R.id.rl_container_item_brand_industry_frag);
            ivThumb = view.findViewById(R.id.iv_thumb_item_brand_industry_frag);
            tvIndustryType = view.findViewById(R.id.tv_industry_type_item_brand_industry_frag);
            iv1831Certify = view.findViewById(R.id.iv_1831_item_brand_industry_frag);
            tvBrandName = view.findViewById(R.id.tv_brand_item_brand_industry_frag);
            tvInvest = view.findViewById(R.id.tv_invest_item_brand_industry_frag);
            tvLabel1 = view.findViewById(R.id.tv_label1_item_brand_industry_frag);
            tvLabel2 = view.findViewById(R.id.tv_label2_item_brand_industry_frag);
            tvLabel3 = view.findViewById(R.id.tv_label3_item_brand_industry_frag);
            tvStore = view.findViewById(R.id.tv_store_item_brand_industry_frag);
            tvBrowse = view.findViewById(R.id.tv_browse_item_brand_industry_frag);
            tvDiaryNum = view.findViewById(R.id.tv_diary_count_item_brand_industry_frag);
            upLine = view.findViewById(R.id.line_top_item_brand_industry_frag);
            downLine = view.findViewById(R.id.line_bottom_item_brand_industry_frag);
            video = view.findViewById(R.id.iv_brand_industry_video);
        }
    }

}
