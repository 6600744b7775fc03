/*
 * Feeds a RecyclerView a list of ShopSearchBean.DataBean rows in one of three row layouts,
 * followed by a trailing footer row that shows load-more state. The itemType string given at
 * construction fixes the layout: every non-last position gets the same view type, and the last
 * position is the footer. Full binding runs from the payload overload of onBindViewHolder into
 * bindView. changeLoadStatus sends a "footer" payload so that only the footer's text and spinner
 * are redrawn. The data list is shared with the caller, and every row tap or button press goes to
 * one OnItemClickListener with the view and its bound position.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CommodityEntity;
import sym.com.cn.businesscat.bean.ShopSearchBean;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class ShopSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids; they must stay distinct because getItemViewType, onCreateViewHolder and
     * bindView all switch on them.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM_COMMODITY = 2;
    private static final int TYPE_ITEM_ORDER_MANAGEMENT = 3;
    private static final int TYPE_ITEM_COMMODITY_MANAGEMENT = 4;
    /**
     * 底部FooterView（上拉加载更多）
     */
    private static final int PULLUP_LOAD_MODE = 0;
    /**
     * Footer states passed to changeLoadStatus, together with PULLUP_LOAD_MODE above;
     * setFooterView maps each one to a text and a spinner visibility.
     */
    private static final int LOADING_MODE = 1;
    private static final int LOADED_ALL_MODE = 2;
    /**
     * Current footer state, starting in pull-up mode (0). Only setFooterView reads it, so a change
     * shows only after the footer is rebound.
     */
    private int load_status = 0;
    private List<ShopSearchBean.DataBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Picks the row layout for every non-footer position; getItemViewType compares it as an exact
     * string.
     */
    private String mItemType;
    private String mSalesField;

    /**
     * The list is kept by reference, so the caller and the adapter see the same rows; getData
     * hands back that same list.
     */
    public ShopSearchAdapter(Context context, List<ShopSearchBean.DataBean> datas, String itemType, String sales_field) {
        this.mContext = context;
        this.mDatas = datas;
        this.mItemType = itemType;
        this.mSalesField = sales_field;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Appends in place and announces only the new range, so existing rows are not rebound. For
     * example, with 10 rows and 5 new ones, positionStart is 10 and rows 10 to 14 are inserted.
     * The footer moves from position 10 to 15. mDatas must already hold a list.
     */
    public void addMoreData(List<ShopSearchBean.DataBean> datas) {
        int positionStart = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(positionStart, datas.size());
    }

    public List<ShopSearchBean.DataBean> getData() {
        return mDatas;
    }

    /**
     * Replaces the list reference and redraws everything. A null or empty list leaves the adapter
     * with no rows at all, not even the footer.
     */
    public void setData(List<ShopSearchBean.DataBean> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position: with 3 data rows the count is 4 and position 3
        // is the footer.
        final boolean isFooter = (position + 1 == getItemCount());
        if (isFooter) {
            return TYPE_FOOTER;
        } else {
            // The item-type strings must match exactly; any other value yields 0.
            if ("ShopDetailsActivity".equals(mItemType)) {
                return TYPE_ITEM_COMMODITY;
            } else if ("OrderManagementFragment".equals(mItemType)) {
                return TYPE_ITEM_ORDER_MANAGEMENT;
            } else if ("CommodityManagementFragment".equals(mItemType)) {
                return TYPE_ITEM_COMMODITY_MANAGEMENT;
            } else {
                return 0;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_FOOTER:
                View root = mInflater.inflate(R.layout.footer_multi_item_loadmore, parent, false);
                holder = new FooterViewHolder(root);
                break;
            case TYPE_ITEM_COMMODITY:
                View root1 = mInflater.inflate(R.layout.item_shop_search, parent, false);
                holder = new CommodityItemViewHolder(root1);
                break;
            case TYPE_ITEM_ORDER_MANAGEMENT:
                View root2 = mInflater.inflate(R.layout.item_shop_management_order, parent, false);
                holder = new OrderManagementItemViewHolder(root2);
                break;
            case TYPE_ITEM_COMMODITY_MANAGEMENT:
                View root3 = mInflater.inflate(R.layout.item_shop_management_commodity, parent, false);
                holder = new CommodityManagementItemViewHolder(root3);
                break;
        }
        return holder;
    }

    /**
     * Single callback shared by all row types and buttons; while it is null, taps do nothing.
     */
    private OnItemClickListener mItemClick;

    public void setItemClickListener(OnItemClickListener itemClick) {
        this.mItemClick = itemClick;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView's default for this overload calls the two-argument overload, which is empty
        // here. All real binding therefore happens in bindView below.
        super.onBindViewHolder(holder, position, payloads);
        int itemViewType = getItemViewType(position);
        // An empty payload list means a full bind. A non-empty list is a partial update, and only
        // a "footer" payload on the footer position is acted on. Any other row given a payload
        // stays as it was.
        if (payloads.isEmpty()) {
            bindView(holder, position);
        } else {
            if ("footer".equals(payloads.get(0)) && itemViewType == TYPE_FOOTER) {
                setFooterView(holder);
            }
        }
    }

    /**
     * Empty: binding happens only through the payload overload above.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    }

    /**
     * Fills the holder from mDatas at this position according to the view type. A null entry skips
     * all setters, so the recycled row keeps what it showed before.
     */
    private void bindView(RecyclerView.ViewHolder holder, int position) {

        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_FOOTER:
                setFooterView(holder);
                break;
            case TYPE_ITEM_COMMODITY:
                CommodityItemViewHolder vh1 = (CommodityItemViewHolder) holder;
                ShopSearchBean.DataBean commodityDataBean = mDatas.get(position);
                if (commodityDataBean != null) {
                    //商品图片
                    String original_img = commodityDataBean.getOriginal_img();
                    // The same placeholder is used while loading and on failure, and dontAnimate
                    // turns off the fade-in; GlideRoundTransform is added on top of these options.
                    RequestOptions options = new RequestOptions().dontAnimate()
                            .placeholder(new GlidePlaceholder().getPlaceholder())
                            .error(new GlidePlaceholder().getPlaceholder());
                    RequestOptions myOptions = options.transform(new GlideRoundTransform(mContext,4));
                    // If starting the image load throws, the error is printed and the rest of the
                    // row still binds.
                    try {
                        Glide.with(mContext).load(original_img).apply(myOptions).into(vh1.ivThumb);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The video icon is hidden for every row of this type.
                    vh1.ivVideoIcon.setVisibility(View.GONE);
                    String goods_name = commodityDataBean.getGoods_name();
                    MyTextViewUtils.setCommonText(vh1.tvTitle, goods_name, "");
                    List<String> tag_one = commodityDataBean.getTag_one();
                    // All three tag views are hidden first so a recycled row never keeps tags from
                    // an earlier item. Then up to three leading entries of tag_one go to
                    // setVisibilityText in order. With two tags, tvTag1 and tvTag2 receive them
                    // and tvTag3 stays hidden; entries past the third are ignored.
                    vh1.tvTag1.setVisibility(View.GONE);
                    vh1.tvTag2.setVisibility(View.GONE);
                    vh1.tvTag3.setVisibility(View.GONE);
                    if (tag_one != null) {
                        int size = tag_one.size();
                        if (size > 0) {
                            String tag1 = tag_one.get(0);
                            MyTextViewUtils.setVisibilityText(vh1.tvTag1, tag1);
                        }
                        if (size > 1) {
                            String tag2 = tag_one.get(1);
                            MyTextViewUtils.setVisibilityText(vh1.tvTag2, tag2);
                        }
                        if (size > 2) {
                            String tag3 = tag_one.get(2);
                            MyTextViewUtils.setVisibilityText(vh1.tvTag3, tag3);
                        }
                    }
                    String shop_price = commodityDataBean.getShop_price();
                    if (shop_price != null) {
                        // Splits the price at its dots into two text views. "12.50" gives head
                        // "12" and foot ".50". "12" gives head "12" and an empty foot. Only the
                        // first two parts are used, so "1.2.3" shows "1" and ".2". A null price
                        // leaves both views as they were.
                        String[] split = shop_price.split("\\.");
                        int length = split.length;
                        String intPart = "";
                        String floatPart = "";
                        if (length > 0) {
                            intPart = split[0];
                        }
                        if (length > 1) {
                            floatPart = split[1];
                        }
                        vh1.tvPriceHead.setText(intPart);
                        // The dot is put back only when a fractional part exists, so a whole price
                        // shows no trailing dot.
                        if (!"".equals(floatPart)) floatPart = "." + floatPart;
                        vh1.tvPriceFoot.setText(floatPart);
                    }
                    //标签
                    List<CommodityEntity.XbCommodityLabelEntity> tag_two = commodityDataBean.getTag_two();
                    // A fresh label adapter is set on every bind. With no labels the adapter is
                    // removed so a recycled row shows none.
                    if (tag_two != null && tag_two.size() > 0) {
                        FlowlabelSearchCommodityRvAdapter rvAdapter = new FlowlabelSearchCommodityRvAdapter(mContext, tag_two);
                        vh1.rvFlowLabel.setAdapter(rvAdapter);
                        rvAdapter.setOnItemClickCallBack(new FlowlabelSearchCommodityRvAdapter.OnItemClickCallBack() {
                            @Override
                            public void onItemClick(View v, int position) {
                                // Nothing happens when ButtonUtils.isFastDoubleClick returns true.
                                // The label's own position is not used: every label opens
                                // ProductDetailActivity for this goods id, passed as a string with
                                // isSmallBProduct set to true.
                                if (!ButtonUtils.isFastDoubleClick()) {
                                    String productId = commodityDataBean.getGoods_id() + "";
                                    Intent intent = new Intent(mContext, ProductDetailActivity.class);
                                    intent.putExtra("product_Id", productId);
                                    intent.putExtra("isSmallBProduct", true);
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                    } else {
                        vh1.rvFlowLabel.setAdapter(null);
                    }
                    //点击事件
                    vh1.rlItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mItemClick != null) {
                                mItemClick.onItemClick(v, position);
                            }
                        }
                    });
                }
                break;
            case TYPE_ITEM_ORDER_MANAGEMENT:
                OrderManagementItemViewHolder vh2 = (OrderManagementItemViewHolder) holder;
                ShopSearchBean.DataBean orderDataBean = mDatas.get(position);
                if (orderDataBean != null) {
                    // Number, consignee and item count get fixed prefixes; time and amount are
                    // shown as delivered.
                    MyTextViewUtils.setCommonText(vh2.tvOrderNumber, "订单编号：" + orderDataBean.getOrder_sn(), "");
                    MyTextViewUtils.setCommonText(vh2.tvOrderConsignee, "收货人：" + orderDataBean.getConsignee(), "");
                    MyTextViewUtils.setCommonText(vh2.tvOrderTime, orderDataBean.getAdd_time(), "");
                    MyTextViewUtils.setCommonText(vh2.tvOrderShopNum, "共" + orderDataBean.getTotal_goods_num() + "件", "");
                    MyTextViewUtils.setCommonText(vh2.tvOrderAmount, orderDataBean.getTotal_amount(), "");
                    // The status text is the second entry of order_status_desc, and the thumbnail
                    // comes from the first entry of order_goods.
                    MyTextViewUtils.setCommonText(vh2.tvOrderStatus, orderDataBean.getOrder_status_desc().get(1), "");
                    String original_img = orderDataBean.getOrder_goods().get(0).getOriginal_img();
                    GlideApp.with(mContext).load(original_img).transform(new GlideRoundTransform(mContext, 4)).into(vh2.ivOrderImg);
                    vh2.itemRlShopManagementOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mItemClick != null) {
                                mItemClick.onItemClick(v, position);
                            }
                        }
                    });
                }
                break;
            case TYPE_ITEM_COMMODITY_MANAGEMENT:
                CommodityManagementItemViewHolder vh3 = (CommodityManagementItemViewHolder) holder;
                ShopSearchBean.DataBean datas = mDatas.get(position);
                if (datas != null) {
                    //按钮是否出现
                    vh3.tvCommodityPutOnShelvesBtn.setVisibility(View.GONE);//上架
                    vh3.tvCommodityCancelBtn.setVisibility(View.GONE);//取消
                    vh3.tvCommodityRecommendedManagementBtn.setVisibility(View.VISIBLE);//推荐管理
                    vh3.tvCommodityPullOffShelvesBtn.setVisibility(View.VISIBLE);//下架
                    vh3.tvCommoditySortBtn.setVisibility(View.VISIBLE);//排序
                    // The three buttons and the row root all call mItemClick with the same
                    // position, so the listener tells them apart by the view it receives.
                    vh3.tvCommodityRecommendedManagementBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mItemClick != null) {
                                mItemClick.onItemClick(v, position);
                            }
                        }
                    });
                    vh3.tvCommodityPullOffShelvesBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mItemClick != null) {
                                mItemClick.onItemClick(v, position);
                            }
                        }
                    });
                    vh3.tvCommoditySortBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mItemClick != null) {
                                mItemClick.onItemClick(v, position);
                            }
                        }
                    });
                    //商品状态
                    vh3.tvCommodityStatus.setVisibility(View.GONE);
                    //商品编号
                    MyTextViewUtils.setCommonText(vh3.tvCommodityNumber, "商品编号：" + datas.getGoods_sn(), "");
                    //商品名称
                    MyTextViewUtils.setCommonText(vh3.tvCommodityNmae, datas.getGoods_name(), "");
                    String original_img = datas.getOriginal_img();
                    GlideApp.with(mContext).load(original_img).transform(new GlideRoundTransform(mContext, 4)).into(vh3.ivCommodityImg);
                    //销售价
                    MyTextViewUtils.setCommonText(vh3.tvCommodityMoney, datas.getShop_price(), "");
                    //原价
                    if (datas.getMarket_price().equals(datas.getShop_price())) {
                        vh3.tvCommoditySalePrice.setVisibility(View.GONE);
                        vh3.tvCommodityOriginalPrice.setVisibility(View.GONE);
                        vh3.originalPrice.setVisibility(View.GONE);
                    } else {
                        vh3.tvCommoditySalePrice.setVisibility(View.VISIBLE);
                        vh3.tvCommodityOriginalPrice.setVisibility(View.VISIBLE);
                        vh3.originalPrice.setVisibility(View.VISIBLE);
                        MyTextViewUtils.setCommonText(vh3.tvCommodityOriginalPrice, datas.getMarket_price(), "");
                        // ORs the strike-through bit into the current paint flags, so the other
                        // flags are kept.
                        vh3.tvCommodityOriginalPrice.getPaint().setFlags(vh3.tvCommodityOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    //标签
                    if ("1".equals(datas.getIs_recommend())) {
                        vh3.tvWindowCommodity.setVisibility(View.VISIBLE);
                    } else {
                        vh3.tvWindowCommodity.setVisibility(View.GONE);
                    }
                    if ("1".equals(datas.getIs_hot())) {
                        vh3.tvHotCommodity.setVisibility(View.VISIBLE);
                    } else {
                        vh3.tvHotCommodity.setVisibility(View.GONE);
                    }
                    if ("1".equals(datas.getIs_new())) {
                        vh3.tvNewCommodity.setVisibility(View.VISIBLE);
                    } else {
                        vh3.tvNewCommodity.setVisibility(View.GONE);
                    }
                    //月销量和库存
                    MyTextViewUtils.setCommonText(vh3.tvCommodityMonthlySalesNum, datas.getSales_sum(), "");
                    MyTextViewUtils.setCommonText(vh3.tvCommodityInventoryNum, datas.getStore_count(), "");
                    //点击事件
                    vh3.itemRlShopManagementCommodity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mItemClick != null) {
                                mItemClick.onItemClick(v, position);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Maps load_status to the footer: 0 shows the pull-up hint, 1 shows the loading text with the
     * spinner visible, and 2 shows the no-more text. Other values match no case and leave the
     * footer unchanged. The holder is cast, so it must be the footer holder.
     */
    private void setFooterView(RecyclerView.ViewHolder holder) {
        FooterViewHolder vh = (FooterViewHolder) holder;
        switch (load_status) {
            case PULLUP_LOAD_MODE:
                vh.mFooterTv.setText("上拉查看更多");
                vh.mProgressBar.setVisibility(View.GONE);
                break;
            case LOADING_MODE:
                vh.mFooterTv.setText("正在加载");
                vh.mProgressBar.setVisibility(View.VISIBLE);
                break;
            case LOADED_ALL_MODE:
                vh.mFooterTv.setText("没有更多了");
                vh.mProgressBar.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so the footer appears only when at least one data row
        // exists.
        if (mDatas != null && mDatas.size() > 0) {
            return mDatas.size() + 1;
        } else {
            return 0;
        }
    }

    /**
     * 更改FooterView的加载模式
     */
    public void changeLoadStatus(int load_status) {
        this.load_status = load_status;
        int count = getItemCount();
        // Any data makes the count at least 2, so only the footer at count - 1 is redrawn through
        // the "footer" payload. With 4 rows the count is 5 and the call is notifyItemChanged(4,
        // "footer"). With no data the count is 0 and a full refresh runs instead.
        if (count > 1) {
            notifyItemChanged(count - 1, "footer");
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Holder for the load-more row; it finds its text and spinner by id rather than through
     * ButterKnife.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View view) {
            super(view);
            mFooterTv = view.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = view.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * Holder for the search-commodity layout. As an inner class it reads the adapter's mContext
     * when it builds its label list.
     */
    class CommodityItemViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlItem;
        private ImageView ivThumb;
        private ImageView ivVideoIcon;
        private TextView tvTitle;
        private TextView tvTag1, tvTag2, tvTag3;
        private TextView tvPriceHead;
        private TextView tvPriceFoot;
        private RecyclerView rvFlowLabel;

        CommodityItemViewHolder(View view) {
            super(view);
            rlItem = (RelativeLayout) view.findViewById(R.id.rl_item_shop_search);
            ivThumb = (ImageView) view.findViewById(R.id.iv_thumb_shop_search);
            ivVideoIcon = (ImageView) view.findViewById(R.id.iv_video_icon_shop_search);
            tvTitle = (TextView) view.findViewById(R.id.tv_title_shop_search);
            tvTag1 = (TextView) view.findViewById(R.id.tv_tag1_shop_search);
            tvTag2 = (TextView) view.findViewById(R.id.tv_tag2_shop_search);
            tvTag3 = (TextView) view.findViewById(R.id.tv_tag3_shop_search);
            tvPriceHead = (TextView) view.findViewById(R.id.tv_price_head_shop_search);
            tvPriceFoot = (TextView) view.findViewById(R.id.tv_price_footer_shop_search);
            rvFlowLabel = (RecyclerView) view.findViewById(R.id.rv_flow_label_shop_search);
            //标签
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    //限制FlexboxLayoutManager的纵向滑动
                    return false;
                }
            };
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
            rvFlowLabel.setLayoutManager(flexboxLayoutManager);
            // Divider drawn between labels by DividerGridItemDecoration; it is added once here, so
            // rebinding does not stack decorations.
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_flextag_home_fragment);
            rvFlowLabel.addItemDecoration(new DividerGridItemDecoration(drawable));
            rvFlowLabel.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Row holder for commodity management. The fields are package-private because the binding
     * class assigns them directly, and every id must exist in item_shop_management_commodity.
     */
    class CommodityManagementItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.original_price)
        TextView originalPrice;
        @BindView(R.id.tvCommodityNumber)
        TextView tvCommodityNumber;
        @BindView(R.id.tvCommodityStatus)
        TextView tvCommodityStatus;
        @BindView(R.id.ivCommodityImg)
        ImageView ivCommodityImg;
        @BindView(R.id.tvCommodityNmae)
        TextView tvCommodityNmae;
        @BindView(R.id.tvCommodityMoney)
        TextView tvCommodityMoney;
        @BindView(R.id.tvCommoditySalePrice)
        TextView tvCommoditySalePrice;
        @BindView(R.id.tvCommodityOriginalPrice)
        TextView tvCommodityOriginalPrice;
        @BindView(R.id.tvWindowCommodity)
        TextView tvWindowCommodity;
        @BindView(R.id.tvHotCommodity)
        TextView tvHotCommodity;
        @BindView(R.id.tvNewCommodity)
        TextView tvNewCommodity;
        @BindView(R.id.ll_commodity_label)
        LinearLayout llCommodityLabel;
        @BindView(R.id.tvCommodityMonthlySalesNum)
        TextView tvCommodityMonthlySalesNum;
        @BindView(R.id.tvCommodityInventoryNum)
        TextView tvCommodityInventoryNum;
        @BindView(R.id.tvCommodityPutOnShelvesBtn)
        TextView tvCommodityPutOnShelvesBtn;
        @BindView(R.id.tvCommodityCancelBtn)
        TextView tvCommodityCancelBtn;
        @BindView(R.id.tvCommodityRecommendedManagementBtn)
        TextView tvCommodityRecommendedManagementBtn;
        @BindView(R.id.tvCommodityPullOffShelvesBtn)
        TextView tvCommodityPullOffShelvesBtn;
        @BindView(R.id.tvCommoditySortBtn)
        TextView tvCommoditySortBtn;
        @BindView(R.id.itemRlShopManagementCommodity)
        RelativeLayout itemRlShopManagementCommodity;

        CommodityManagementItemViewHolder(View view) {
            super(view);
            // Finds this holder's _ViewBinding class by name and fills every annotated field; a
            // missing or mistyped view throws here.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row holder for order management, filled by its _ViewBinding class; its ids must exist in
     * item_shop_management_order.
     */
    class OrderManagementItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvOrderNumber)
        TextView tvOrderNumber;
        @BindView(R.id.tvOrderStatus)
        TextView tvOrderStatus;
        @BindView(R.id.ivOrderImg)
        ImageView ivOrderImg;
        @BindView(R.id.tvOrderConsignee)
        TextView tvOrderConsignee;
        @BindView(R.id.order_time)
        TextView orderTime;
        @BindView(R.id.tvOrderTime)
        TextView tvOrderTime;
        @BindView(R.id.tvOrderShopNum)
        TextView tvOrderShopNum;
        @BindView(R.id.tvOrderAmount)
        TextView tvOrderAmount;
        @BindView(R.id.itemRlShopManagementOrder)
        RelativeLayout itemRlShopManagementOrder;

        OrderManagementItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped view and the position the row was bound at; the view lets one listener
     * tell the row root from the management buttons.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
