/*
 * Shows a list of project cards (image, industry, brand, investment range, support tags, collect
 * and visit counts), followed by one footer row that reports the load-more state. getItemCount
 * adds one slot after the data, getItemViewType marks that last slot as the footer, and
 * onCreateViewHolder inflates the card or footer layout to match. All binding happens in the
 * payload-aware onBindViewHolder. The footer text follows load_status. A full bind fills every
 * card field and its click listener, while a bind with payloads redraws only the dividers and the
 * setStackData area. refreshData and changeLoadStatus swap the list or the status and redraw every
 * row.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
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
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.HomePopularityBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.customview.PileLayout;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.L;

public class MineCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: each data position is a card, and the single extra position after the data is
     * the footer.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * The three footer states. changeLoadStatus accepts any int, and a value other than these
     * leaves the footer text and spinner as they were last bound.
     */
    private static final int PULLUP_LOAD_MORE = 0;
    private static final int LOADING_MORE = 1;
    private static final int NO_LOAD_MORE = 2;
    private int load_status = PULLUP_LOAD_MORE;

    /**
     * May be null, in which case getItemCount is 0 and no footer shows. refreshData replaces this
     * reference with the caller's list.
     */
    private List<HomePopularityBean.PopularityProjectEntity> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Optional. The card listener reads it at click time, so it can be set after rows are bound.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }

    /**
     * 构造方法
     *
     * @param context context
     * @param datas   datas
     */
    public MineCollectAdapter(Context context, List<HomePopularityBean.PopularityProjectEntity> datas) {
        mContext = context;
        mDatas = datas;
        // Made once from the constructor context and used to inflate both row layouts.
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 判断itemType
     *
     * @param position position
     * @return 0 为item，1为footer
     */
    @Override
    public int getItemViewType(int position) {
        int viewType;
        //判断现在位置是否已经是该Adapter中数据的末尾
        boolean isFooter = position + 1 == getItemCount();
        // With 3 cards getItemCount is 4, so position 3 is the footer. With an empty list the only
        // position, 0, is the footer.
        if (isFooter) {//如果是footerItem添加footerView
            viewType = TYPE_FOOTER;
        } else {
            viewType = TYPE_ITEM;
        }
        return viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder itemHolder = null;
        View view;
        switch (viewType) {
            case TYPE_ITEM:
                view = mInflater.inflate(R.layout.item_rv_popularity_project_home_frag, parent, false);
                itemHolder = new ItemViewHolder(view);
                break;

            case TYPE_FOOTER:
                view = mInflater.inflate(R.layout.footer_item_card_loadmore, parent, false);
                itemHolder = new FooterViewHolder(view);
                break;

            // Not reached, because getItemViewType yields only TYPE_ITEM or TYPE_FOOTER.
            default:
                break;
        }
        return itemHolder;
    }

    /**
     * Left empty on purpose. RecyclerView calls the payload overload below, and that overload's
     * super call lands here and does nothing.
     */
    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position) {

    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // The type is recomputed from the position, so the cast below matches the holder that
        // onCreateViewHolder built for this slot.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                switch (load_status) {
                    // Every setVisibility in this adapter is paired with a VdsAgent call that
                    // passes the same view and value.
                    case PULLUP_LOAD_MORE:
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.GONE);
                        break;
                    case LOADING_MORE:
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.VISIBLE);
                        break;
                    case NO_LOAD_MORE:
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.GONE);
                        break;
                    default:
                        break;
                }
                break;

            case TYPE_ITEM:
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // The index is safe here: only the last slot is the footer, so a card position is
                // always below mDatas.size().
                HomePopularityBean.PopularityProjectEntity bean = mDatas.get(position);
                // Dividers join neighbouring cards. With 3 cards, position 0 hides its top line,
                // position 2 hides its bottom line, and position 1 shows both.
                if (position == 0) {
                    itemViewHolder.upLine.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(itemViewHolder.upLine, View.GONE);
                } else {
                    itemViewHolder.upLine.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(itemViewHolder.upLine, View.VISIBLE);
                }
                if (position == mDatas.size() - 1) {
                    itemViewHolder.downLine.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(itemViewHolder.downLine, View.GONE);
                } else {
                    itemViewHolder.downLine.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(itemViewHolder.downLine, View.VISIBLE);
                }
                // Empty payloads mean a full bind, including every notifyDataSetChanged. A
                // notifyItemChanged with a payload takes the else branch, which keeps the image
                // and texts from the earlier bind and refreshes only the counts.
                if (payloads.isEmpty()) {
                    if (bean != null) {
                        String video_type = bean.getIs_video();
                        // is_video "1" shows the video badge. "0", null or any other value
                        // hides it.
                        if ("1".equals(video_type)) {
                            itemViewHolder.video_img.setVisibility(View.VISIBLE);
                        } else {
                            itemViewHolder.video_img.setVisibility(View.GONE);
                        }
                        // Glide failures are caught and printed, so a bad image does not stop the
                        // remaining fields from being bound.
                        try {
                            GlideApp.with(mContext)
                                    .load(bean.getSearch_list_img())
                                    .transform(new GlideRoundTransform(mContext, 6))
                                    .into(itemViewHolder.ivThumb);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String INDUSTRY_TYPE = bean.getIndustry_name();
                        // The industry tag is made visible only when it is non-empty. Otherwise
                        // it is hidden.
                        if (INDUSTRY_TYPE != null && !INDUSTRY_TYPE.isEmpty()) {
                            itemViewHolder.tvIndustryType.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvIndustryType, View.VISIBLE);
                            itemViewHolder.tvIndustryType.setText(INDUSTRY_TYPE.trim());
                        } else {
                            itemViewHolder.tvIndustryType.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvIndustryType, View.GONE);
                        }

                        String BRAND_NAME = bean.getBrand_name();
                        // The brand text is cleared rather than skipped, because a recycled holder
                        // would otherwise keep the previous card's brand.
                        if (BRAND_NAME != null && !BRAND_NAME.isEmpty()) {
                            itemViewHolder.tvBrandName.setText(BRAND_NAME.trim());
                        } else {
                            itemViewHolder.tvBrandName.setText("");
                        }

                        String MIN_MONEY = bean.getMin_money();
                        String MAX_MONEY = bean.getMax_money();
                        // Builds "min~max". For example, "5" and "10" give "5~10", an empty min
                        // gives "0~10", and both empty give "0~待定".
                        StringBuilder sb = new StringBuilder();
                        if (MIN_MONEY != null && !MIN_MONEY.isEmpty()) {
                            sb.append(MIN_MONEY);
                        } else {
                            sb.append("0");
                        }
                        sb.append("~");
                        if (MAX_MONEY != null && !MAX_MONEY.isEmpty()) {
                            sb.append(MAX_MONEY);
                        } else {
                            sb.append("待定");
                        }
                        itemViewHolder.tvInvest.setText(sb.toString());

                        List<String> JOIN_TAG_DATA = bean.getJoin_support_tag();
                        // A missing or empty tag list is replaced by three fixed tags, so every
                        // card shows labels.
                        if (JOIN_TAG_DATA == null || JOIN_TAG_DATA.isEmpty()) {
                            JOIN_TAG_DATA = new ArrayList<>();
                            JOIN_TAG_DATA.add("经营支持");
                            JOIN_TAG_DATA.add("运营督导");
                            JOIN_TAG_DATA.add("加盟培训");
                        }
                        // Only the first three tags are shown, one per label view, and extra
                        // entries are ignored. A null or empty entry leaves its view empty.
                        itemViewHolder.tvLabel1.setText("");
                        itemViewHolder.tvLabel2.setText("");
                        itemViewHolder.tvLabel3.setText("");
                        int size = JOIN_TAG_DATA.size();
                        if (size > 0) {
                            String label1 = JOIN_TAG_DATA.get(0);
                            if (label1 != null && !label1.isEmpty()) {
                                initLabel(itemViewHolder.tvLabel1, label1.trim());
                            }
                        }
                        if (size > 1) {
                            String label2 = JOIN_TAG_DATA.get(1);
                            if (label2 != null && !label2.isEmpty()) {
                                initLabel(itemViewHolder.tvLabel2, label2.trim());
                            }
                        }
                        if (size > 2) {
                            String label3 = JOIN_TAG_DATA.get(2);
                            if (label3 != null && !label3.isEmpty()) {
                                initLabel(itemViewHolder.tvLabel3, label3.trim());
                            }
                        }

                        // Shared with the payload branch, so a partial refresh redraws the same
                        // avatar and count area.
                        setStackData(itemViewHolder, bean);

                        // The listener is replaced on each full bind. It reports the position this
                        // bind received and the clicked view.
                        itemViewHolder.rlContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // ButtonUtils decides, keyed by the view id, whether this click
                                // follows another too closely. If it does, the click is dropped.
                                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                                    return;
                                }
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(v, position);
                                }
                            }
                        });
                    }

                } else {
                    // Partial refresh path: only the dividers above and setStackData run.
                    L.e("刷新 ---- ");
                    setStackData(itemViewHolder, bean);
                }

                break;

            default:
                break;
        }
    }

    /**
     * Fills the avatar pile and the collect, store and view counts from the bean. Both the full
     * bind and the payload bind call it, so these figures can be refreshed on their own.
     */
    private void setStackData(ItemViewHolder itemViewHolder, HomePopularityBean.PopularityProjectEntity bean) {
        List<String> stackData = bean.getCollect_logo();
        if (stackData != null && stackData.size() > 0) {
            // The pile is emptied first because holders are reused. Without this, avatars from an
            // earlier bind would accumulate.
            itemViewHolder.ivStackHead.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            for (int i = 0; i < stackData.size(); i++) {
                // One CircleImageView is made per URL. It is inflated against the pile for its
                // layout params but attached by the addView below.
                CircleImageView circleImageView = (CircleImageView) inflater.inflate(
                        R.layout.pilelayout_58, itemViewHolder.ivStackHead, false);
                try {
                    Glide.with(mContext)
                            .load(stackData.get(i))
                            .into(circleImageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                itemViewHolder.ivStackHead.addView(circleImageView);
                // Visibility is set again on every pass. The net effect is that the pile shows
                // whenever at least one URL exists.
                itemViewHolder.ivStackHead.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(itemViewHolder.ivStackHead, View.VISIBLE);
            }
        } else {
            itemViewHolder.ivStackHead.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemViewHolder.ivStackHead, View.GONE);
        }

        String COLLECT_NUM = bean.getCollect_num();
        if (COLLECT_NUM != null && !COLLECT_NUM.isEmpty()) {
            // A collect count of more than three digits shows as "999+". For example, "12345"
            // shows "999+人收藏", and a null or empty count shows "0人收藏".
            if (COLLECT_NUM.length() > 3) {
                COLLECT_NUM = "999+";
            }
        } else {
            COLLECT_NUM = "0";
        }
        itemViewHolder.tvCollection.setText(COLLECT_NUM + "人收藏");

        // Store and view counts fall back to "0" and are trimmed. Unlike the collect count, they
        // are not capped.
        String STORE_NUM = bean.getShop_sum();
        if (STORE_NUM == null || STORE_NUM.isEmpty()) {
            STORE_NUM = "0";
        }
        itemViewHolder.tvStore.setText(STORE_NUM.trim());

        String BROWSE_NUM = bean.getView();
        if (BROWSE_NUM == null || BROWSE_NUM.isEmpty()) {
            BROWSE_NUM = "0";
        }
        itemViewHolder.tvBrowse.setText(BROWSE_NUM.trim());
    }

    /**
     * The switch on the string needs a non-null tag, which the callers guarantee by passing a
     * trimmed, non-empty value. Every branch sets the same text colour and only the background
     * differs. An unknown tag gets the same background as "新品研发".
     */
    private void initLabel(TextView textView, String jsonStr) {
        textView.setText(jsonStr);
        switch (jsonStr) {
            case "店面选址":
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_dmxz_bg));
                break;

            case "经营支持":
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_jyzc_bg));
                break;

            case "设计装修":
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_sjzx_bg));
                break;

            case "运营督导":
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_yydd_bg));
                break;

            case "加盟培训":
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_jmpx_bg));
                break;

            case "新品研发":
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_xpyf_bg));
                break;

            default:
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_xpyf_bg));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One slot beyond the data holds the footer. A null list gives 0 rows, while an empty list
        // still gives the footer alone.
        return mDatas != null ? (mDatas.size() + 1) : 0;
    }

    /**
     * 普通Item的ViewHolder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlContainer;
        private ImageView ivThumb;
        private TextView tvIndustryType, tvBrandName, tvInvest;
        private TextView tvLabel1, tvLabel2, tvLabel3;
        private PileLayout ivStackHead;
        private TextView tvCollection, tvStore, tvBrowse;
        private View upLine, downLine;
        private ImageView video_img;

        public ItemViewHolder(View view) {
            super(view);
            rlContainer = view.findViewById(R.id.rl_container_item_popularity_home_frag);
            ivThumb = view.findViewById(R.id.iv_thumb_item_popularity_home_frag);
            tvIndustryType = view.findViewById(R.id.tv_industry_type_item_popularity_home_frag);
            tvBrandName = view.findViewById(R.id.tv_brand_item_popularity_home_frag);
            tvInvest = view.findViewById(R.id.tv_invest_item_popularity_home_frag);
            tvLabel1 = view.findViewById(R.id.tv_label1_item_popularity_home_frag);
            tvLabel2 = view.findViewById(R.id.tv_label2_item_popularity_home_frag);
            tvLabel3 = view.findViewById(R.id.tv_label3_item_popularity_home_frag);
            ivStackHead = view.findViewById(R.id.iv_stack_head_item_popularity_home_frag);
            tvCollection = view.findViewById(R.id.tv_collect_item_popularity_home_frag);
            tvStore = view.findViewById(R.id.tv_store_item_popularity_home_frag);
            tvBrowse = view.findViewById(R.id.tv_browse_item_popularity_home_frag);
            upLine = view.findViewById(R.id.line_top_item_popularity_home_frag);
            downLine = view.findViewById(R.id.line_bottom_item_popularity_home_frag);
            video_img = (ImageView) view.findViewById(R.id.iv_video);
        }
    }

    /**
     * 带Footer的ViewHolder
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * The status text and the spinner, both driven by load_status during binding.
         */
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View view) {
            super(view);
            mFooterTv = view.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = view.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<HomePopularityBean.PopularityProjectEntity> datas, int loadStatus) {
        mDatas = datas;
        changeLoadStatus(loadStatus);
    }

    /**
     * 修改加载状态
     */
    public void changeLoadStatus(int status) {
        // notifyDataSetChanged rebinds every row with empty payloads, so each card gets a full
        // bind even when only the footer state changed.
        load_status = status;
        notifyDataSetChanged();
    }

}
