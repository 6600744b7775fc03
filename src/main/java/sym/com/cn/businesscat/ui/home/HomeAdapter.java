/*
 * Backs a brand list in which an optional header view sits at position 0, one row per brand entity
 * follows, and a load-more footer takes the last position. getItemCount decides how many positions
 * exist, and getItemViewType maps each position to header, item or footer. The payload bind turns
 * adapter positions into data indices, subtracting one when a header is set. Item rows load a
 * rounded thumbnail through Glide, show the name, investment range and a wrapping tag list, and
 * open the brand detail screen on click. Callers drive the footer text through changeLoadStatus,
 * which stores the mode and rebinds only the footer.
 */
package sym.com.cn.businesscat.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.HomeBrandInfoBean;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.activity.BrandDetailsAct;
import sym.com.cn.businesscat.ui.adapter.FlowlabelRvAdapter;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.L;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_HEADER = 2;
    /**
     * Footer modes stored in load_status. changeLoadStatus expects one of these three values; any
     * other value leaves the footer showing what it was last bound with.
     */
    private static final int PULLUP_LOAD_MODE = 0;
    private static final int LOADING_MODE = 1;
    private static final int LOADED_ALL_MODE = 2;
    private LayoutInflater mInflater;
    private List<HomeBrandInfoBean.BrandEntity> mDatas;
    /**
     * Starts at PULLUP_LOAD_MODE and is read only when the footer is bound.
     */
    private int load_status = 0; // 当前加载状态
    private Context mContext;
    /**
     * When non-null, this view moves every data row down by one position and is itself used as the
     * holder view for position 0.
     */
    private View mHeaderView;

    public HomeAdapter(Context context, List<HomeBrandInfoBean.BrandEntity> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Announces the new position 0, then refreshes everything, because the footer and all data
     * rows also move down one position.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        //如果当前position是最后一条，当前位置则为尾部局
        boolean isFooter = position + 1 == getItemCount();
        // The header test must come before the footer test. With a header and an empty list
        // getItemCount is 1, so position 0 would otherwise also match isFooter.
        if (mHeaderView != null) {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (isFooter) {
                return TYPE_FOOTER;
            }
            return TYPE_ITEM;
        }
        // Example: three brands and no header give 4 positions, so positions 0 to 2 are items and
        // 3 is the footer.
        if (isFooter) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;

        switch (viewType) {
            case TYPE_ITEM:
                view = mInflater.inflate(R.layout.item_rv_home_fragment, parent, false);
                holder = new ItemViewHolder(view);
                break;
            case TYPE_FOOTER:
                view = mInflater.inflate(R.layout.footer_multi_item_loadmore, parent, false);
                holder = new FooterViewHolder(view);
                break;
            // No layout is inflated for the header; the caller's view is reused. The
            // ItemViewHolder constructor recognises that view and skips its lookups, so that
            // holder's fields stay null.
            case TYPE_HEADER:
                // 头部直接用ItemViewHolder包装mHeaderView
                holder = new ItemViewHolder(mHeaderView);
                break;
            default:
                break;
        }

        return holder;
    }

    /**
     * Left empty because RecyclerView binds through the payload overload below, which is
     * overridden and does all the binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    // 携带Payload的局部刷新
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Binds fully whatever the payloads hold, so the "orz" payload from changeLoadStatus only
        // lets RecyclerView rebind the existing footer holder in place.
        int viewType = getItemViewType(position);
        L.e("onBindViewHolder2--" + position);
        switch (viewType) {
            case TYPE_ITEM:
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                //有头部时数据下标需减一
                final int currentDataIndex;
                // Example: with a header, position 3 reads mDatas.get(2); without one, it reads
                // mDatas.get(3).
                if (this.mHeaderView != null) {
                    currentDataIndex = position - 1;
                } else {
                    currentDataIndex = position;
                }
                HomeBrandInfoBean.BrandEntity brandEntity = mDatas.get(currentDataIndex);
                // A null entity skips all binding, so the recycled row keeps whatever it showed
                // before.
                if (brandEntity != null) {
                    //品牌图标
                    String thumbUrl = brandEntity.getSearch_list_img();
                    // Any exception from the image request is only printed, so the rest of the row
                    // still binds.
                    try {
                        // RESOURCE caches the transformed image on disk. The same placeholder
                        // drawable is shown while loading and on failure.
                        RequestOptions options = new RequestOptions()
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.home_frag_brand_thumb_placeholder)
                                .error(R.drawable.home_frag_brand_thumb_placeholder)
                                .transform(new GlideRoundTransform(mContext, 5));
                        Glide.with(mContext)
                                .load(thumbUrl)
                                .apply(options)
                                .into(itemViewHolder.ivThumb);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //1831认证
                    final String is1831Certification = brandEntity.getIs_certified();
                    // Only the exact string "1" shows the badge; null or any other value hides it.
                    // Both branches are set because holders are recycled.
                    if ("1".equals(is1831Certification)) {
                        itemViewHolder.iv1831Certification.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.iv1831Certification.setVisibility(View.GONE);
                    }

                    //品牌名
                    String brandName = brandEntity.getBrand_name();
                    // Null or empty names clear the text so a recycled row does not keep an
                    // earlier brand name.
                    if (brandName != null && !brandName.isEmpty()) {
                        itemViewHolder.tvBrandName.setText(brandName.trim());
                    } else {
                        itemViewHolder.tvBrandName.setText("");
                    }

                    //预算资金
                    String minMoney = brandEntity.getMin_money();
                    String maxMoney = brandEntity.getMax_money();
                    StringBuilder sbTouzi = new StringBuilder();
                    // Example: min "5" and max "10" give "5~10"; no min and max "10" give "0~10";
                    // min "5" and no max give just "5".
                    if (minMoney != null && !minMoney.isEmpty()) {
                        sbTouzi.append(minMoney);
                    } else {
                        sbTouzi.append("0");
                    }
                    if (maxMoney != null && !maxMoney.isEmpty()) {
                        sbTouzi.append("~");
                        sbTouzi.append(maxMoney);
                    }
                    itemViewHolder.tvInvestAmount.setText(sbTouzi.toString());

                    //点击跳转
                    final String projectId = brandEntity.getPid();
                    // A row without a project id has its listener removed, so a recycled row
                    // cannot open the previous brand.
                    if (projectId != null && !projectId.isEmpty()) {
                        itemViewHolder.rlayoutContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The detail screen starts only when ButtonUtils.isFastDoubleClick
                                // returns false for this view's id.
                                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                    //启动品牌详情页面
                                    Intent intent = new Intent(mContext, BrandDetailsAct.class);
                                    intent.putExtra("project_id", projectId);
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                    } else {
                        itemViewHolder.rlayoutContent.setOnClickListener(null);
                    }

                    // 处理联动标签
                    List<String> labelList = brandEntity.getJoin_support_tag();
                    if (labelList != null) {
                        // An empty tag list gets a placeholder label added to the entity's own
                        // list, so the label stays in the data for later binds too.
                        if (labelList.size() == 0) {
                            labelList.add("加载中");
                        }
                        // A new tag adapter is created on every bind and replaces whatever adapter
                        // the recycled row had.
                        final FlowlabelRvAdapter flowlabelRvAdapter = new FlowlabelRvAdapter(mContext, labelList, 1);
                        itemViewHolder.recyclerViewTag.setAdapter(flowlabelRvAdapter);
                        // Tapping a tag opens the same detail screen as the row, using the
                        // projectId captured above.
                        flowlabelRvAdapter.setOnItemClickCallBack(new FlowlabelRvAdapter.OnItemClickCallBack() {
                            @Override
                            public void onItemClick(View view, int position) {
                                //启动品牌详情页面
                                Intent intent = new Intent(mContext, BrandDetailsAct.class);
                                intent.putExtra("project_id", projectId);
                                mContext.startActivity(intent);
                            }
                        });
                    } else {
                        // A null list detaches the tag adapter so a recycled row does not show old
                        // tags.
                        itemViewHolder.recyclerViewTag.setAdapter(null);
                    }
                }
                break;
            case TYPE_FOOTER:
                // 初始化footer上拉加载更多的状态
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // The footer mirrors load_status at bind time. An unmatched value changes nothing
                // and keeps the text and spinner from the previous bind.
                switch (load_status) {
                    case PULLUP_LOAD_MODE: // 上拉加载
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        // INVISIBLE rather than GONE keeps the spinner's space in the layout.
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        break;
                    case LOADING_MODE: // 正在加载
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE: // 加载完成
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        break;
                }
                break;
            // The header's content belongs to whoever supplied the view, so nothing is bound here.
            case TYPE_HEADER:
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Example: 10 brands give 11 positions, or 12 with a header. An empty list gives 1 with a
        // header (header only, no footer) and 0 without one. A null list gives 0 even with a
        // header.
        int count = 0;
        if (mDatas != null) {
            if (mDatas.size() > 0) {
                if (mHeaderView == null) {
                    count = mDatas.size() + 1;
                } else {
                    count = mDatas.size() + 2;
                }
            } else if (mHeaderView != null) {
                count = 1;
            }
        }
        return count;
    }

    /**
     * Looks up the row views and configures the nested tag list once per inflated row, so binding
     * only swaps data and adapters.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlayoutContent;
        private ImageView ivThumb;
        private ImageView iv1831Certification;
        private TextView tvBrandName;
        private TextView tvInvestAmount;
        private RecyclerView recyclerViewTag;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The header view is not expected to carry the item row's ids, so lookups are skipped
            // and every field stays null. Binding never reads these fields because position 0 is
            // TYPE_HEADER whenever a header exists.
            if (itemView == HomeAdapter.this.mHeaderView) {
                return;
            }
            rlayoutContent = (RelativeLayout) itemView.findViewById(R.id.rlayout_item_rv_home_fragment);
            ivThumb = (ImageView) itemView.findViewById(R.id.iv_thumb_item_home_fragment);
            iv1831Certification = (ImageView) itemView.findViewById(R.id.iv_1831_certification_item_home_fragment);
            tvBrandName = (TextView) itemView.findViewById(R.id.tv_brand_item_home_fragment);
            tvInvestAmount = (TextView) itemView.findViewById(R.id.tv_jmf_item_home_fragment);
            recyclerViewTag = (RecyclerView) itemView.findViewById(R.id.rv_tag_item_home_fragment);
            // Vertical scrolling is turned off in this layout manager and nested scrolling is
            // turned off below. Drags therefore go to the outer list, while tags wrap left-aligned
            // into as many rows as they need.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
            recyclerViewTag.setLayoutManager(flexboxLayoutManager);
            Drawable divider = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_flextag_home_fragment);
            recyclerViewTag.addItemDecoration(new DividerGridItemDecoration(divider));
            recyclerViewTag.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Holds the footer's text and progress bar, which the TYPE_FOOTER bind updates from
     * load_status.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mFooterTv = itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = itemView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * Expects one of the three mode constants. Whenever getItemCount exceeds 1, the last position
     * is the footer, so only it is rebound with a payload. Otherwise (no positions, or the header
     * alone) a full refresh is issued. Example: 10 brands without a header give 11 positions, so
     * position 10 is notified.
     */
    public void changeLoadStatus(int status) {
        this.load_status = status;
        L.e("notifyItemChanged之前" + getItemCount());
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "orz");
            L.e("notifyItemChanged之后" + getItemCount());
        } else {
            notifyDataSetChanged();
        }
    }
}
