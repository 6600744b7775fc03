/*
 * Feeds a RecyclerView with a list of special-area project entries, optionally preceded by a
 * caller-supplied header view and followed by a load-more footer whenever the list has data.
 * getItemCount and getItemViewType together fix the layout of positions: header at 0 if set, then
 * data rows, then the footer last. onCreateViewHolder and the payload variant of onBindViewHolder
 * switch on that type. Data rows are filled from each entity and open a project detail screen on
 * tap, while the footer text follows load_status, which changeLoadStatus sets before refreshing
 * just the footer. mHeaderView is shared state read by all of these methods, and its presence
 * shifts every data index by one.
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
import sym.com.cn.businesscat.bean.SpecialAreaBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.L;

/**
 * 专区列表的adapter
 */
public class SpecialAreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //这三个常量用来标识每条item的type
    private static final int TYPE_ITEM = 0;//普通的item
    /**
     * The type values only need to differ from each other; getItemViewType returns them, and
     * onCreateViewHolder and onBindViewHolder switch on them.
     */
    private static final int TYPE_FOOTER = 1;//加载的footer
    private static final int TYPE_HEADER = 2;//Header

    //上拉加载更多
    private static final int PULLUP_LOAD_MODE = 0;
    //正在加载中
    private static final int LOADING_MODE = 1;
    //没有更多了...
    private static final int LOADED_ALL_MODE = 2;
    //当前需要展示哪一个 上拉加载更多、正在加载、已全部加载
    private int load_status = PULLUP_LOAD_MODE;

    /**
     * Used to inflate rows, to load images with Glide, to resolve label colours and drawables, and
     * to start the detail activity on tap.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference to the caller's list, so rows reflect its current contents on each bind;
     * getItemCount treats null as no rows at all.
     */
    private List<SpecialAreaBean.SpecialAreaEntity> mDatas;
    //头部的View
    private View mHeaderView;

    public SpecialAreaAdapter(Context context, List<SpecialAreaBean.SpecialAreaEntity> datas) {
        mContext = context;
        mDatas = datas;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Setting a header adds a position at index 0 and moves every data row and the footer down by
     * one, so the full refresh after the insert notice rebinds all rows with their new offsets.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    /**
     * 根据position获取item的type
     */
    @Override
    public int getItemViewType(int position) {
        // Example: with 3 entries and a header, getItemCount is 5, so position 4 is the last one
        // and becomes the footer.
        boolean isLastPosition = position + 1 == getItemCount();
        //根据实际情况来设置当前位置的Item的类型
        if (mHeaderView != null) {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (isLastPosition) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        } else {
            if (isLastPosition) {
                //如果当前的position为最后一位，则返回footer的type
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    /**
     * 根据不同的item的type返回不同的view
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // holder stays null and is returned only for a view type that none of the cases match.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case TYPE_ITEM:
                view = mInflater.inflate(R.layout.item_rv_brand_industry_frag, parent, false);
                return new ItemViewHolder(view);
            case TYPE_FOOTER:
                view = mInflater.inflate(R.layout.footer_multi_item_loadmore, parent, false);
                return new SpecialAreaAdapter.FooterViewHolder(view);
            case TYPE_HEADER:
                // The header reuses the caller's view as is; ItemViewHolder's constructor
                // recognises it and skips the row lookups, so every field of this holder stays
                // null.
                return new ItemViewHolder(mHeaderView);
        }
        return holder;
    }


    /**
     * Left empty because the payload overload below is overridden and does all of the binding, so
     * RecyclerView's default route into this method is not taken.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        // The type is recomputed from the current header and item count rather than read from the
        // holder.
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                // 有头布局时数据下标要减一
                int new_position;
                // The data index is the adapter position minus one when a header takes position 0;
                // for example position 1 with a header reads mDatas.get(0).
                if (mHeaderView != null) {
                    new_position = position - 1;
                } else {
                    new_position = position;
                }
                final SpecialAreaBean.SpecialAreaEntity entity = mDatas.get(new_position);
                if (entity != null) {
                    String is_video = entity.getIs_video();
                    // "1" shows the icon; any other value, or null, hides it.
                    if (is_video != null && "1".equals(is_video)) {
                        itemHolder.video_img.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.video_img.setVisibility(View.GONE);
                    }
                    String search_list_img = entity.getSearch_list_img();
                    try {
                        // Images load without animation, cache the transformed resource on disk,
                        // use the same placeholder for loading and for errors, and get rounded
                        // corners from GlideRoundTransform with 5.
                        RequestOptions requestOptions = new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        requestOptions.placeholder(new GlidePlaceholder().getPlaceholder());
                        requestOptions.error(new GlidePlaceholder().getPlaceholder());
                        requestOptions = requestOptions.transform(new GlideRoundTransform(mContext, 5));
                        Glide.with(mContext)
                                .load(search_list_img)
                                .apply(requestOptions)
                                .into(itemHolder.ivThumb);
                    } catch (Exception e) {
                        // Any exception here is printed and swallowed, so the remaining fields of
                        // the row are still bound.
                        e.printStackTrace();
                    }
                    // Only the exact string "1" shows the certification icon; null or any other
                    // value hides it.
                    if ("1".equals(entity.getIs_certified())) {
                        itemHolder.iv1831Certify.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.iv1831Certify.setVisibility(View.GONE);
                    }
                    String brand_name = entity.getBrand_name();
                    if (brand_name != null && !brand_name.isEmpty()) {
                        itemHolder.tvBrandName.setText(brand_name.trim());
                    }
                    String min_money = entity.getMin_money();
                    String max_money = entity.getMax_money();
                    // The range text is min, then "~" and max when max is present: min "5" and max
                    // "10" give "5~10", a missing min with max "10" gives "0~10", and a missing
                    // max gives just "5".
                    StringBuilder sb = new StringBuilder();
                    if (min_money != null && !min_money.isEmpty()) {
                        sb.append(min_money);
                    } else {
                        sb.append("0");
                    }
                    if (max_money != null && !max_money.isEmpty()) {
                        sb.append("~").append(max_money);
                    }
                    itemHolder.tvInvest.setText(sb.toString());

                    List<String> join_support_tag = entity.getJoin_support_tag();
                    // A null or empty tag list falls back to three fixed tags, so a row without
                    // tags still shows three labels.
                    if (join_support_tag == null || join_support_tag.isEmpty()) {
                        join_support_tag = new ArrayList<>();
                        join_support_tag.add("经营支持");
                        join_support_tag.add("运营督导");
                        join_support_tag.add("加盟培训");
                    }
                    // Label i is filled when the list has more than i entries and hidden
                    // otherwise; with 2 tags, tvLabel1 and tvLabel2 get text and tvLabel3 is GONE.
                    int size = join_support_tag.size();
                    if (size > 0) {
                        String label_join_support1 = join_support_tag.get(0);
                        if (label_join_support1 != null && !label_join_support1.isEmpty()) {
                            itemHolder.tvLabel1.setVisibility(View.VISIBLE);
                            // Each setVisibility is paired with a VdsAgent.onSetViewVisibility
                            // call carrying the same view and value, reporting the change to the
                            // GrowingIO SDK.
                            VdsAgent.onSetViewVisibility(itemHolder.tvLabel1, View.VISIBLE);
                            initLabel(itemHolder.tvLabel1, label_join_support1.trim());
                        }
                    } else {
                        itemHolder.tvLabel1.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemHolder.tvLabel1, View.GONE);
                    }
                    if (size > 1) {
                        String label_join_support2 = join_support_tag.get(1);
                        if (label_join_support2 != null && !label_join_support2.isEmpty()) {
                            itemHolder.tvLabel2.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemHolder.tvLabel2, View.VISIBLE);
                            initLabel(itemHolder.tvLabel2, label_join_support2.trim());
                        }
                    } else {
                        itemHolder.tvLabel2.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemHolder.tvLabel2, View.GONE);
                    }
                    if (size > 2) {
                        String label_join_support3 = join_support_tag.get(2);
                        if (label_join_support3 != null && !label_join_support3.isEmpty()) {
                            itemHolder.tvLabel3.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemHolder.tvLabel3, View.VISIBLE);
                            initLabel(itemHolder.tvLabel3, label_join_support3.trim());
                        }
                    } else {
                        itemHolder.tvLabel3.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemHolder.tvLabel3, View.GONE);
                    }
                    String storeNum = entity.getStore_num();
                    // Store and browse counts default to "0" when missing, so these views never
                    // show blank text.
                    if (storeNum == null || storeNum.isEmpty()) {
                        storeNum = "0";
                    }
                    itemHolder.tvStore.setText(storeNum.trim());
                    String browseNum = entity.getView();
                    if (browseNum == null || browseNum.isEmpty()) {
                        browseNum = "0";
                    }
                    itemHolder.tvBrowse.setText(browseNum.trim());
                    String rj_num = entity.getRj_num();
                    // A missing or zero diary count clears the text; otherwise "3" becomes
                    // "相关日记3篇".
                    if (rj_num == null || rj_num.isEmpty() || "0".equals(rj_num)) {
                        rj_num = "";
                    } else {
                        rj_num = "相关日记" + rj_num.trim() + "篇";
                    }
                    itemHolder.tvDiaryNum.setText(rj_num);
                    final String projectId = entity.getPid();
                    // The listener is set only when a pid exists. A row without one has any
                    // listener the recycled view already had cleared.
                    if (projectId != null && !projectId.isEmpty()) {
                        itemHolder.rlContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // Taps are gated by ButtonUtils.isFastDoubleClick keyed on the
                                // clicked view's id, and the detail screen receives the pid under
                                // the extra key "id".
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
                    // The top divider is hidden only for the first data entry, index 0 in mDatas,
                    // whether or not a header sits above it.
                    if(new_position == 0){
                        itemHolder.upLine.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemHolder.upLine, View.GONE);
                    } else {
                        itemHolder.upLine.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemHolder.upLine, View.VISIBLE);
                    }
                    String industry_name = entity.getIndustry_name();
                    // The industry tag is shown only when a non-empty industry name exists and is
                    // hidden otherwise, so a recycled row never keeps an older tag.
                    if (industry_name != null && !industry_name.isEmpty()) {
                        itemHolder.tvIndustryType.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemHolder.tvIndustryType, View.VISIBLE);
                        itemHolder.tvIndustryType.setText(industry_name.trim());
                    } else {
                        itemHolder.tvIndustryType.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemHolder.tvIndustryType, View.GONE);
                    }
                }
                break;

            case TYPE_FOOTER:
                SpecialAreaAdapter.FooterViewHolder footerHolder = (SpecialAreaAdapter.FooterViewHolder) holder;
                // Footer text and spinner follow load_status; a value outside the three modes
                // matches no case and leaves the footer as it was last bound.
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footerHolder.mFooterTv.setText("上拉查看更多");
                        footerHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerHolder.mProgressBar, View.GONE);
                        break;
                    case LOADING_MODE:
                        footerHolder.mFooterTv.setText("正在加载");
                        footerHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(footerHolder.mProgressBar, View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footerHolder.mFooterTv.setText("没有更多了");
                        footerHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerHolder.mProgressBar, View.GONE);
                        break;
                }
                break;
            // The header's content belongs to the caller's view, so nothing is bound here.
            case TYPE_HEADER://当前条目是头布局
                break;
        }
    }


    @Override
    public int getItemCount() {
        // One footer is counted whenever there is at least one entry, plus one for the header: 3
        // entries give 4 rows without a header and 5 with one. An empty list gives just the header
        // row or 0, so no footer appears, and null gives 0.
        if (mDatas != null && mDatas.size() > 0) {
            //如果头布局为null，则不加头布局的条数；反之，加上头布局的条数
            return mHeaderView == null ? mDatas.size() + 1 : mDatas.size() + 1 + 1;
        }
        else if (mDatas != null) {
            return mHeaderView == null ? 0 : 1;
        }
        return 0;
    }

    /**
     * 改变加载更多
     */
    public void changeLoadStatus(int loadMode) {
        // loadMode should be 0, 1 or 2, matching the private mode constants, because the footer
        // bind has no case for other values.
        load_status = loadMode;
        L.e("notifyItemChanged之前" + getItemCount());
        // With more than one row the last position is the footer, so only it is refreshed, with
        // payload "orz"; the payload bind ignores the payload and redraws the footer from
        // load_status. For example, 3 entries and no header refresh position 3. With 0 or 1 rows
        // there is no footer (1 is the header alone), so the whole list is refreshed instead.
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "orz");
            L.e("notifyItemChanged之后" + getItemCount());
        } else {
            notifyDataSetChanged();
        }
    }


    /**
     * An inner class rather than a static one, so its constructor can compare the given view
     * against the adapter's mHeaderView.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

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
        private View upLine;
        private View downLine;
        private ImageView video_img;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // For the header view all lookups are skipped and the fields stay null; header
            // positions bind nothing, so these fields are never read for it.
            if (itemView == mHeaderView) return;
            rlContainer = (RelativeLayout) itemView.findViewById(R.id.rl_container_item_brand_industry_frag);
            ivThumb = (ImageView) itemView.findViewById(R.id.iv_thumb_item_brand_industry_frag);
            tvIndustryType = (TextView) itemView.findViewById(R.id.tv_industry_type_item_brand_industry_frag);
            iv1831Certify = (ImageView) itemView.findViewById(R.id.iv_1831_item_brand_industry_frag);
            tvBrandName = (TextView) itemView.findViewById(R.id.tv_brand_item_brand_industry_frag);
            tvInvest = (TextView) itemView.findViewById(R.id.tv_invest_item_brand_industry_frag);
            tvLabel1 = (TextView) itemView.findViewById(R.id.tv_label1_item_brand_industry_frag);
            tvLabel2 = (TextView) itemView.findViewById(R.id.tv_label2_item_brand_industry_frag);
            tvLabel3 = (TextView) itemView.findViewById(R.id.tv_label3_item_brand_industry_frag);
            tvStore = (TextView) itemView.findViewById(R.id.tv_store_item_brand_industry_frag);
            tvBrowse = (TextView) itemView.findViewById(R.id.tv_browse_item_brand_industry_frag);
            tvDiaryNum = (TextView) itemView.findViewById(R.id.tv_diary_count_item_brand_industry_frag);
            upLine = itemView.findViewById(R.id.line_top_item_brand_industry_frag);
            downLine = itemView.findViewById(R.id.line_bottom_item_brand_industry_frag);
            video_img = (ImageView) itemView.findViewById(R.id.iv_brand_industry_video);
        }
    }

    /**
     * Holds the footer's text and spinner, which the footer branch of the bind updates from
     * load_status.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View v) {
            super(v);
            mFooterTv = (TextView) v.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) v.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * Sets the label text, then picks a background by exact match on six known tag texts, using
     * the same text colour in every case. Any other text gets the same background as "新品研发".
     * Callers pass trimmed text, so surrounding spaces do not break the match.
     */
    private void initLabel(TextView textView, String type) {

        textView.setText(type);
        int chooseType = -1;
        switch (type) {
            case "店面选址":
                chooseType = 0;
                break;
            case "经营支持":
                chooseType = 1;
                break;
            case "设计装修":
                chooseType = 2;
                break;
            case "运营督导":
                chooseType = 3;
                break;
            case "加盟培训":
                chooseType = 4;
                break;
            case "新品研发":
                chooseType = 5;
                break;
        }
        switch (chooseType) {
            case 0:
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_dmxz_bg));
                break;
            case 1:
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_jyzc_bg));
                break;
            case 2:
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_sjzx_bg));
                break;
            case 3:
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_yydd_bg));
                break;
            case 4:
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_jmpx_bg));
                break;
            case 5:
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_xpyf_bg));
                break;
            default:
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_xpyf_bg));
                break;
        }

    }
}
