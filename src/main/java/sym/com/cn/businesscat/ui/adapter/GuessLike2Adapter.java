/*
 * Shows a list of commodities two per row in a RecyclerView, with an optional header view on top
 * and a load-more footer at the bottom. getItemCount turns the product count into a row count,
 * getItemViewType maps each adapter position to header, first row, other row or footer, and
 * onBindViewHolder maps a row back to two product indexes through setCommodityDatas. setItemData
 * fills one half of a row, and any tap on it, or on its tags, opens the product detail screen
 * through jumpProductDetailsAct. changeLoadStatus stores the footer state and refreshes only the
 * footer, and it is expected to run on the UI thread.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CommodityEntity;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class GuessLike2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<CommodityEntity> mDatas;
    /**
     * Chooses the footer layout in onCreateViewHolder: true inflates footer_main_loadmore, false
     * inflates footer_multi_item_loadmore.
     */
    private boolean isAddMarginBottom;
    private LayoutInflater mInflater;
    private static final int TYPE_HEADER = 1000;    //说明是带有Header的
    private static final int TYPE_ITEM_TOP = 1001;
    private static final int TYPE_ITEM_CENTER = 1002;
    private static final int TYPE_FOOTER = 2000;  //说明是带有Footer的
    /**
     * When set, it occupies position 0 and every product row moves down by one position.
     */
    private View mHeaderView;

    //FooterViewHolder可显示的状态
    private static final int PULLUP_LOAD_MODE = 0;
    private static final int LOADING_MODE = 1;
    private static final int LOADED_ALL_MODE = 2;

    /**
     * Read only when the footer is bound; values other than the three mode constants leave the
     * footer text and progress bar as they were.
     */
    private int load_status = PULLUP_LOAD_MODE;

    public GuessLike2Adapter(Context context, List<CommodityEntity> list, boolean isAddMarginBottom) {
        mContext = context;
        mDatas = list;
        mInflater = LayoutInflater.from(mContext);
        this.isAddMarginBottom = isAddMarginBottom;
    }

    /**
     * notifyDataSetChanged follows the insert notice because every product row and the footer move
     * down by one position, so all bound rows must be bound again.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    //注意判断Item的类型
    @Override
    public int getItemViewType(int position) {

        //因为viewType只是int类型的变量,所以这里FooterView只有一种类型就可以满足所有情况
        boolean bottom = position + 1 == getItemCount();
        // With a header the layout is header, rows, footer, so the rows run from position 1 to
        // getItemCount() - 2.
        if (mHeaderView != null) {
            if (position == 0) return TYPE_HEADER;
            if (bottom) return TYPE_FOOTER;
            int purePosition = position - 1;
            //第一项的样式和其余商品样式不一样
            return purePosition == 0 ? TYPE_ITEM_TOP : TYPE_ITEM_CENTER;
        } else {
            // Without a header getItemCount is either 0 or at least 2, so position 0 is always a
            // product row and the position != 0 check keeps it from being typed as the footer.
            if (position != 0 && bottom) return TYPE_FOOTER;
            int purePosition = position;      //这个purePosition不需要-1了
            //因为如果没横幅的话，第一项的样式和其余商品样式不一样
            return purePosition == 0 ? TYPE_ITEM_TOP : TYPE_ITEM_CENTER;

        }

    }

    //FooterViewHolder 的类型也需要写一个
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;

        switch (viewType){
            case TYPE_HEADER:
                // The header view is wrapped as is; the ItemViewHolder2 constructor sees that it
                // is mHeaderView and skips all child lookups.
                return new ItemViewHolder2(mHeaderView);
            case TYPE_ITEM_TOP:
                View itemTop = mInflater.inflate(R.layout.item_rv_guess_like_commodity, parent, false);
                // Only the first product row gets the gradient background; the other rows get the
                // plain background colour.
                itemTop.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_gradient_fff_f6f6f6));

                return new ItemViewHolder2(itemTop);
            case TYPE_ITEM_CENTER:
                View itemCenter = mInflater.inflate(R.layout.item_rv_guess_like_commodity, parent, false);
                itemCenter.setBackgroundColor(mContext.getResources().getColor(R.color.background));
                return new ItemViewHolder2(itemCenter);
            case TYPE_FOOTER:

                // Both footer layouts must contain tv_footer_multi_item and
                // progressbar_footer_multi_item, because FooterViewHolder looks up those ids
                // whichever layout is used.
                if (isAddMarginBottom) {
                    v = mInflater.inflate(R.layout.footer_main_loadmore, parent, false);
                } else {

                    v = mInflater.inflate(R.layout.footer_multi_item_loadmore, parent, false);
                }
                return new FooterViewHolder(v);
        }

        // Not reached for types produced by getItemViewType, since every one of them has a case
        // above.
        return null;
    }

    //对不同类型的Item分别绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)){
            case TYPE_HEADER:
                //nothing
                break;
            case TYPE_ITEM_TOP:
            case TYPE_ITEM_CENTER:
                // Converts the adapter position to a row index: with a header, position 3 is row
                // 2, which shows products 4 and 5.
                setCommodityDatas((ItemViewHolder2) holder, mHeaderView == null ? position :position-1 );
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // Sets both the text and the progress bar in every mode, so a recycled footer
                // never keeps the state of an earlier binding.
                switch (load_status) {
                    case PULLUP_LOAD_MODE:

                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.INVISIBLE);
                        break;
                    case LOADING_MODE:

                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.INVISIBLE);
                        break;
                }
                break;
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView mFooterTv;

        private ProgressBar mProgressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mFooterTv = (TextView) itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    //用于添加商品item
    class ItemViewHolder2 extends RecyclerView.ViewHolder {

        //假如商品个数是单数，使用item的第一个container显示，第二个container隐藏
        private View itemContainer1, itemContainer2;
        private ImageView ivThumb1, ivThumb2, videoIcon1, videoIcon2;
        private TextView tvTitle1, tvTitle2, tvPriceStart1, tvPriceEnd1, tvPriceStart2, tvPriceEnd2;
        private RecyclerView rvTag1, rvTag2, rvLabel1, rvLabel2;

        public ItemViewHolder2(View itemView) {
            super(itemView);
            // Header holders get no child views, so their fields stay null, and they are never
            // passed to setCommodityDatas.
            if(itemView == mHeaderView){
                return;
            }
            itemContainer1 = itemView.findViewById(R.id.container1_item_guess_like_commodity);
            ivThumb1 = (ImageView) itemView.findViewById(R.id.iv1_thumb_guess_like_commodity);
            videoIcon1 = (ImageView) itemView.findViewById(R.id.iv_video_icon1_guess_like_commodity);
            tvTitle1 = (TextView) itemView.findViewById(R.id.tv1_title_guess_like_commodity);
            tvPriceStart1 = (TextView) itemView.findViewById(R.id.tv1_price_start_guess_like_commodity);
            tvPriceEnd1 = (TextView) itemView.findViewById(R.id.tv1_price_end_guess_like_commodity);
            rvTag1 = (RecyclerView) itemView.findViewById(R.id.rv1_tag_guess_like_commodity);
            rvLabel1 = (RecyclerView) itemView.findViewById(R.id.rv1_flow_label_guess_like_commodity);

            // Each holder's four label lists get their layout manager and divider here, once, when
            // the holder is created; binding only replaces their adapters.
            initFlowLabel(rvTag1);
            initFlowLabel(rvLabel1);

            itemContainer2 = itemView.findViewById(R.id.container2_item_guess_like_commodity);
            ivThumb2 = (ImageView) itemView.findViewById(R.id.iv2_thumb_guess_like_commodity);
            videoIcon2 = (ImageView) itemView.findViewById(R.id.iv_video_icon2_guess_like_commodity);
            tvTitle2 = (TextView) itemView.findViewById(R.id.tv2_title_guess_like_commodity);
            tvPriceStart2 = (TextView) itemView.findViewById(R.id.tv2_price_start_guess_like_commodity);
            tvPriceEnd2 = (TextView) itemView.findViewById(R.id.tv2_price_end_guess_like_commodity);
            rvTag2 = (RecyclerView) itemView.findViewById(R.id.rv2_tag_guess_like_commodity);
            rvLabel2 = (RecyclerView) itemView.findViewById(R.id.rv2_flow_label_guess_like_commodity);

            initFlowLabel(rvTag2);
            initFlowLabel(rvLabel2);
        }
    }

    /**
     * 根据商品列表的位置设置商品详情数据
     *
     * @param rvHolder
     * @param position
     */
    private void setCommodityDatas(ItemViewHolder2 rvHolder, int position) {
        //每个item显示两个商品
        int pos = position * 2;
        //设置第1个商品的数据
        final CommodityEntity commodityEntity1 = mDatas.get(pos);
        if (commodityEntity1 != null) {
            setItemData(rvHolder.ivThumb1, rvHolder.videoIcon1, rvHolder.tvTitle1, rvHolder.tvPriceStart1, rvHolder.tvPriceEnd1, rvHolder.rvTag1, rvHolder.rvLabel1, rvHolder.itemContainer1, commodityEntity1);
        }
        //设置第2个商品的数据
        pos++;
        // The second half is hidden first because holders are reused, and a row that showed two
        // products earlier may now hold only one. For example, with 5 products row 2 reads index
        // 4, index 5 is past the end, and the half stays hidden.
        rvHolder.itemContainer2.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rvHolder.itemContainer2, View.GONE);
        if (pos < mDatas.size()) {
            final CommodityEntity commodityEntity2 = mDatas.get(pos);
            if (commodityEntity2 != null) {
                rvHolder.itemContainer2.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rvHolder.itemContainer2, View.VISIBLE);
                setItemData(rvHolder.ivThumb2, rvHolder.videoIcon2, rvHolder.tvTitle2, rvHolder.tvPriceStart2, rvHolder.tvPriceEnd2, rvHolder.rvTag2, rvHolder.rvLabel2, rvHolder.itemContainer2, commodityEntity2);
            }
        }
    }

    /**
     * 具体绑定商品详情的数据
     *
     * @param ivThumb
     * @param ivVideoIcon
     * @param tvTitle
     * @param tvPriceStart
     * @param tvPriceEnd
     * @param rvTag
     * @param rvLabel
     * @param itemContainer
     * @param commodityEntity
     */
    private void setItemData(ImageView ivThumb, ImageView ivVideoIcon, TextView tvTitle, TextView tvPriceStart, TextView tvPriceEnd, RecyclerView rvTag, RecyclerView rvLabel, View itemContainer, CommodityEntity commodityEntity) {
        // Glide gets the same placeholder for loading and for errors, and dontAnimate shows the
        // image without a fade. Any exception thrown while starting the load is printed and the
        // rest of the binding still runs.
        String img_url = commodityEntity.getImg_url();
        //设置商品主图
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(new GlidePlaceholder().getPlaceholder())//设置占位图
                .error(new GlidePlaceholder().getPlaceholder());//设置错误图
        try {
            Glide.with(mContext)
                    .load(img_url)
                    .apply(options)
                    .into(ivThumb);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String video_status = commodityEntity.getIs_video();
        // Only the exact string "1" shows the video icon; null or any other value hides it with
        // GONE.
        if ("1".equals(video_status)) {
            ivVideoIcon.setVisibility(View.VISIBLE);
        } else {
            ivVideoIcon.setVisibility(View.GONE);
        }
        //商品名称
        MyTextViewUtils.setCommonText(tvTitle, commodityEntity.getGoods_name(), "");

        //商品价格
        String extraprice = commodityEntity.getExtraprice();
        // The price is split at a literal dot, so "12.50" shows "12" and ".50", and "12" shows
        // "12" and an empty end. When the price is null both text views keep whatever they showed
        // before.
        if (extraprice != null) {

            String price_start = "";
            String price_end = "";
            String[] price = extraprice.split("\\.");
            int priceReference = price.length;
            if (priceReference > 0) {
                price_start = price[0];
            }
            if (priceReference > 1) {
                price_end = price[1];
            }

            tvPriceStart.setText(price_start);
            // The dot is added back only when there is a decimal part, so a whole price never ends
            // in a bare dot.
            if (!"".equals(price_end)) {
                price_end = "." + price_end;
            }
            tvPriceEnd.setText(price_end);
        }

        //商品标签和通用标签
        final String type = commodityEntity.getType();
        // Captured as finals so the tag and container click handlers below always open the product
        // that was bound last to this holder.
        final String commodityIdStr = commodityEntity.getGoods_id();

        //商品一级标签

        List<String> tag_one = commodityEntity.getTag_one();
        // A new FlowlabelRvAdapter is created on every bind and replaces any earlier one, so a
        // recycled row never shows the previous product's tags.
        if (tag_one != null && tag_one.size() > 0) {
            FlowlabelRvAdapter flowlabelRvAdapter = new FlowlabelRvAdapter(mContext, tag_one, 5);
            rvTag.setAdapter(flowlabelRvAdapter);
            flowlabelRvAdapter.setOnItemClickCallBack(new FlowlabelRvAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int pos) {
                    jumpProductDetailsAct(commodityIdStr, type);
                }
            });
            rvTag.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rvTag, View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the tag area's space, so rows with and without tags
            // keep the same layout.
            rvTag.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(rvTag, View.INVISIBLE);
        }

        //商品二级标签

        List<CommodityEntity.XbCommodityLabelEntity> tag_two = commodityEntity.getTag_two();
        // Second-level labels follow the same rules as the tags above: a new adapter on each bind,
        // tag taps open the product, and INVISIBLE when the list is empty.
        if (tag_two != null && tag_two.size() > 0) {
            FlowlabelSearchCommodityRvAdapter flowlabelRvAdapter3 = new FlowlabelSearchCommodityRvAdapter(mContext, tag_two);
            rvLabel.setAdapter(flowlabelRvAdapter3);
            flowlabelRvAdapter3.setOnItemClickCallBack(new FlowlabelSearchCommodityRvAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int pos) {
                    jumpProductDetailsAct(commodityIdStr, type);
                }
            });
            rvLabel.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rvLabel, View.VISIBLE);
        } else {
            rvLabel.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(rvLabel, View.INVISIBLE);
        }

        // The listener is set again on every bind, so it always points at the current product.
        // VdsAgent.onClick passes the tap to the tracking hook before the double-tap check.
        itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Fast repeat taps are filtered by ButtonUtils using the view id, so one quick
                // double tap opens the detail screen only once.
                if (!ButtonUtils.isFastDoubleClick(view.getId()))
                    jumpProductDetailsAct(commodityIdStr, type);

            }
        });
    }

    /**
     * 跳转到到商品详情页面
     *
     * @param commodityIdString id
     * @param type 商品类型，"2"为中小b商品
     */
    private void jumpProductDetailsAct(String commodityIdString, String type) {
        // The activity is started from the Context passed to the constructor, whatever kind of
        // Context that is.
        Intent intent = new Intent(mContext, ProductDetailActivity.class);
        intent.putExtra("product_Id", commodityIdString);

        // Only the exact string "2" sets isSmallBProduct to true; null or any other type sends
        // false.
        boolean isBusiness = "2".equals(type);
        intent.putExtra("isSmallBProduct", isBusiness);
        mContext.startActivity(intent);
    }

    /**
     * Rows are half the product count rounded up, plus the footer, plus one more when there is a
     * header. For example, 5 products give Math.round(2.5) = 3 rows and 4 items without a header,
     * or 5 with one.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (mDatas != null) {
            if (mDatas.size() > 0) {
                //每行两个商品，再加上footer（有header时再加1）
                if (mHeaderView == null) {
                    count = (int) Math.round(mDatas.size() * 0.5) + 1;
                } else {
                    count = (int) Math.round(mDatas.size() * 0.5) + 2;
                }
            } else {
                // With no products, only a header is shown and the footer is left out; with
                // neither, the count stays 0.
                if (mHeaderView != null) {
                    count = 1;
                }
            }
        }
        return count;
    }

    //保证是在UI线程中调用
    public void changeLoadStatus(int status) {
        // The "footer" payload is not read anywhere here, so the normal onBindViewHolder runs and
        // uses the status stored above.
        this.load_status = status;
        // Only when there are at least two items is the last item known to be the footer;
        // otherwise the whole list is refreshed.
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1,"footer");
        }else{
            notifyDataSetChanged();
        }
    }

    /**
     * FlexboxLayoutManager.canScrollVertically() 方法指定不能滑动
     *
     * @param recyclerView
     */
    private void initFlowLabel(RecyclerView recyclerView) {
        // Vertical scrolling is turned off in the layout manager, and nested scrolling is turned
        // off below, so the label lists never scroll inside a row and every drag goes to the outer
        // list.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Labels are laid out left to right, start at the left edge, wrap onto new lines when a
        // line is full, and are stretched to the height of their line.
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        manager.setAlignItems(AlignItems.STRETCH);
        recyclerView.setLayoutManager(manager);
        //设置分割线
        Drawable dividerLabel = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_flextag_home_fragment);
        // Every call adds one more decoration, which is why this runs only once per list, when its
        // holder is created.
        recyclerView.addItemDecoration(new DividerGridItemDecoration(dividerLabel));
        recyclerView.setNestedScrollingEnabled(false);
    }
}
