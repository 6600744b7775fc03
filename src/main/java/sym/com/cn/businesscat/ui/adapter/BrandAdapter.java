/*
 * Shows a paged list of brand entries in a RecyclerView, with an optional header view at the top
 * and a load-more footer at the end. getItemCount and getItemViewType derive the row layout from
 * the data size and from whether mHeaderView is set. The payload form of onBindViewHolder maps
 * adapter positions back to list indexes. Each brand row shows an image, a certification mark, a
 * name, an investment range and a wrapped tag list, and opens JoinProjectDetailAct with the
 * brand's pid when tapped. changeLoadStatus sets the footer's mode and refreshes the footer row.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.BrandBrandInfoBean;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.L;

public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    private List<BrandBrandInfoBean.BrandEntity> mDatas;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_HEADER = 2;
    private LayoutInflater mInflater;
    /**
     * The three load modes choose the footer text and whether its progress bar shows; load_status
     * starts in the pull-up mode.
     */
    private static final int PULLUP_LOAD_MODE = 0;//上拉加载
    private static final int LOADING_MODE = 1;//加载中
    private static final int LOADED_ALL_MODE = 2;//加载所有


    private int load_status = PULLUP_LOAD_MODE;


    private View mHeaderView;

    /**
     * Setting a header shifts every item down one position, so the full data-set notification
     * after notifyItemInserted makes all rows rebind with the new offsets.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer, except when the only row is the header, which is
        // checked first. Example with a header and 3 entries: the count is 5, position 0 is the
        // header, positions 1 to 3 are items and position 4 is the footer.
        boolean isFooter = position + 1 == getItemCount();
        if (mHeaderView == null) {
            if (isFooter) {
                return TYPE_FOOTER;
            }
            return TYPE_ITEM;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }

        //尾部
        if (isFooter) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }


    public BrandAdapter(Context context, List<BrandBrandInfoBean.BrandEntity> entityList) {
        this.mContext = context;
        this.mDatas = entityList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header reuses ItemViewHolder wrapped around mHeaderView, and its constructor then
        // skips the row lookups.
        switch (viewType) {
            case TYPE_ITEM: {
                View v = mInflater.inflate(R.layout.item_rv_brand_fragment, parent, false);
                return new ItemViewHolder(v);
            }
            case TYPE_FOOTER: {
                View view = mInflater.inflate(R.layout.footer_multi_item_loadmore, parent, false);
                return new FooterViewHolder(view);
            }
            case TYPE_HEADER: {
                return new ItemViewHolder(mHeaderView);
            }
        }
        return null;
    }

    /**
     * Left empty because RecyclerView calls the payload overload below for every bind, and all
     * binding is done there.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderParam, final int position, List<Object> payloads) {
        // The type is recomputed from the position, so it follows the current header and footer
        // layout.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_HEADER:
                // The header view is supplied ready-made and needs no binding.
                break;

            case TYPE_ITEM: {
                ItemViewHolder holder = (ItemViewHolder) holderParam;
                int pos = position;
                // With a header present, adapter position 1 maps to list index 0.
                if (mHeaderView != null) {
                    pos = position - 1;
                }

                final BrandBrandInfoBean.BrandEntity entity = mDatas.get(pos);
                // A null entry clears the row's image, text and listeners before returning.
                if (entity == null) {
                    Glide.with(mContext).clear(holder.ivThumb);
                    holder.ivThumb.setImageResource(R.drawable.placeholder_1_1);
                    holder.iv1831Certification.setVisibility(View.GONE);
                    holder.tvBrandName.setText("");
                    holder.tvInvestAmount.setText("");
                    holder.rlayoutContent.setOnClickListener(null);
                    holder.recyclerViewTag.setAdapter(null);
                    return;
                }


                String searchListImg = entity.getSearch_list_img();


                try {
                    RequestOptions options;
                    // Rows are recycled, so the placeholder replaces the previous row's picture
                    // while the new image loads. RESOURCE caches the decoded, transformed image on
                    // disk, and dontAnimate skips the fade-in.
                    options = new RequestOptions()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.placeholder_1_1)
                            .error(R.drawable.placeholder_1_1)
                            .transform(new GlideRoundTransform(mContext, 2));

                    Glide.with(mContext).load(searchListImg).apply(options).into(holder.ivThumb);

                } catch (Exception e) {
                    // A failure while building or starting the request is only printed, and the
                    // rest of the row is still bound.
                    e.printStackTrace();
                }

                String isCertified = entity.getIs_certified();

                // Comparing from the literal side treats a null flag as not certified, which hides
                // the mark.
                if ("1".equals(isCertified)) {
                    holder.iv1831Certification.setVisibility(View.VISIBLE);
                } else {
                    holder.iv1831Certification.setVisibility(View.GONE);
                }

                String brandName = entity.getBrand_name();

                // A null or empty name clears the text.
                if (brandName == null || brandName.isEmpty()) {
                    holder.tvBrandName.setText("");
                } else {
                    holder.tvBrandName.setText(brandName.trim());
                }

                String minMoney = entity.getMin_money();
                String maxMoney = entity.getMax_money();
                StringBuilder investAmount = new StringBuilder();
                // Examples: min "10" and max "20" give "10~20". Min "10" with max empty gives
                // "10". Both empty give "0".
                if (minMoney == null || minMoney.isEmpty()) {
                    investAmount.append("0");
                } else {
                    investAmount.append(minMoney);//最低金额
                }
                //金额
                if (maxMoney == null || maxMoney.isEmpty()) {

                } else {
                    investAmount.append("~");
                    investAmount.append(maxMoney); //最高金额
                }
                holder.tvInvestAmount.setText(investAmount.toString());

                // projectId is final so the anonymous click listeners below can capture it.
                final String projectId = entity.getPid();
                // No pid means the row's click listener is cleared.
                if (projectId == null || projectId.isEmpty()) {
                    // Clearing the listener matters on recycled holders, which would otherwise
                    // keep the previous row's listener and open another brand.
                    holder.rlayoutContent.setOnClickListener(null);
                } else {
                    holder.rlayoutContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // A tap that ButtonUtils.isFastDoubleClick reports as a fast repeat on
                            // this view id is dropped.
                            if (ButtonUtils.isFastDoubleClick(v.getId())) {
                                return;
                            }
                            Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                            intent.putExtra("id", projectId);
                            mContext.startActivity(intent);
                        }
                    });
                }


                List<String> joinSupportTag = entity.getJoin_support_tag();
                if (joinSupportTag != null) {
                    // The placeholder tag is added to the entity's own list, so the list keeps it;
                    // later binds of the same entity see one tag and add no more.
                    if (joinSupportTag.size() == 0) {
                        joinSupportTag.add("加载中");
                    }
                    // FlowLabel
                    FlowlabelRvAdapter mRvAdapter;
                    // A new FlowlabelRvAdapter is built on each bind, with 1 as its third
                    // argument, and tapping any tag opens the same detail screen as the row.
                    mRvAdapter = new FlowlabelRvAdapter(mContext, joinSupportTag, 1);
                    holder.recyclerViewTag.setAdapter(mRvAdapter);
                    mRvAdapter.setOnItemClickCallBack(new FlowlabelRvAdapter.OnItemClickCallBack() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                            intent.putExtra("id", projectId);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    // Without a tag list, the tags left by the previous row are removed.
                    holder.recyclerViewTag.setAdapter(null);
                }


            }
            break;
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holderParam;
                // The footer is redrawn from load_status on each bind; a value outside the three
                // modes leaves its text and progress bar unchanged.
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.GONE);
                        break;
                    case LOADING_MODE:
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.GONE);
                        break;
                }
                break;
        }

    }

    @Override
    public int getItemCount() {

        // A null list gives 0 rows. An empty list gives 1 row with a header and 0 without, so no
        // footer shows. Otherwise the footer adds one row and a header adds another, so 10 entries
        // with a header give 12.
        if (mDatas != null) {
            if (mDatas.size() > 0) {
                if (mHeaderView == null) {
                    return mDatas.size() + 1;
                } else {
                    return mDatas.size() + 2;
                }
            } else {
                return mHeaderView == null ? 0 : 1;
            }

        } else {
            return 0;
        }

    }

    /**
     * Holds one brand row's views, or wraps the header view with every field left null.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlayoutContent;
        private ImageView ivThumb;//图
        private ImageView iv1831Certification;//商标、认证
        private TextView tvBrandName;//品牌名
        private TextView tvInvestAmount;//投资金额
        private RecyclerView recyclerViewTag;//标签

        public ItemViewHolder(View itemView) {
            super(itemView);
            // For the header view the lookups and tag-list setup are skipped, leaving every field
            // null, which is why header positions are never bound as items.
            if (itemView == mHeaderView) {
                return;
            }
            rlayoutContent = (RelativeLayout) itemView.findViewById(R.id.rlayout_item_rv_brand_fragment);
            ivThumb = (ImageView) itemView.findViewById(R.id.iv_thumb_item_brand_fragment);
            iv1831Certification = (ImageView) itemView.findViewById(R.id.iv_1831_certification_item_brand_fragment);
            tvBrandName = (TextView) itemView.findViewById(R.id.tv_brand_item_brand_fragment);
            tvInvestAmount = (TextView) itemView.findViewById(R.id.tv_jmf_item_brand_fragment);
            recyclerViewTag = (RecyclerView) itemView.findViewById(R.id.rv_tag_item_brand_fragment);
            // With vertical scrolling turned off, the tag list lays out inside the row instead of
            // scrolling on its own. Tags flow left to right and wrap onto new lines, and nested
            // scrolling is disabled so the outer list takes the drag.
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
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_flextag_home_fragment);
            // The divider decoration is added once per holder here, not on each bind, so recycled
            // rows do not stack decorations.
            recyclerViewTag.addItemDecoration(new DividerGridItemDecoration(drawable));

            recyclerViewTag.setNestedScrollingEnabled(false);
        }
    }

    //尾布局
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
     * Takes one of the three mode constants. When more than one row exists, the last row, which is
     * then the footer, is rebound with a payload through the payload bind path. With zero rows or
     * one row, the whole list is refreshed instead.
     */
    public void changeLoadStatus(int loadStatus) {
        load_status = loadStatus;
        L.e("notifyItemChanged之前" + getItemCount());
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "orz");
            L.e("notifyItemChanged之后" + getItemCount());

        } else {
            notifyDataSetChanged();
        }
    }

}
