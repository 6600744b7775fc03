/*
 * Shows a product list as a two-column grid inside one RecyclerView. Each item row binds two
 * consecutive entries of a shared list, with an optional header view above and a footer row at the
 * end. getItemCount and getItemViewType derive the rows from the list size and the presence of a
 * header. onCreateViewHolder builds one holder per type, and the payload-aware onBindViewHolder
 * sends full binds to bindView. Tapping a tag or label inside a product opens the product detail
 * screen directly. Tapping a whole product half or the footer is passed to the OnItemClickListener
 * instead.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CommodityEntity;
import sym.com.cn.businesscat.bean.PersonalProductListBean;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * Shows an optional header, then rows of two products each, then a footer as the last row. With a
 * header, adapter position p holds products (p-1)*2 and (p-1)*2+1, so position 1 shows products 0
 * and 1, and position 2 shows products 2 and 3. Without a header, position p holds p*2 and p*2+1.
 */
public class ShopPHPAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, load images, build the tag adapters and start the detail activity.
     */
    private Context mContext;
    /**
     * Holds the caller's own list, not a copy, so addMoreData also grows the list passed to
     * setData. It stays null until setData is called, and while null getItemCount returns 0 or 1.
     */
    private List<PersonalProductListBean.DataBean> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClick;
    /**
     * The three type values only need to differ from each other. getItemViewType returns them and
     * onCreateViewHolder switches on them.
     */
    private static final int TYPE_HEADER = 3;
    private static final int TYPE_ITEM = 4;
    private static final int TYPE_FOOTER = 5;
    /**
     * When non-null, position 0 is the header and every product row moves down by one.
     * ItemViewHolder compares its view against this field to skip binding.
     */
    private View mHeaderView;
    public ShopPHPAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * The full refresh after the insert notice redraws every row, because all product rows shift
     * by one position.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    /**
     * Appends to the same list object given to setData, so setData must have been called first.
     */
    public void addMoreData(List<PersonalProductListBean.DataBean> list) {
        // Example: with 3 products, the last row shows only a left half. Adding 2 fills that row's
        // right half and adds one new row, so an existing row changes as well.
        mDatas.addAll(list);
        //行数与商品数不一致，整体刷新
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so edits made through it reach the screen only after a notify call.
     */
    public List<PersonalProductListBean.DataBean> getData() {
        return mDatas;
    }

    /**
     * Accepts null, which getItemCount treats as an empty list.
     */
    public void setData(List<PersonalProductListBean.DataBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }



    /**
     * The footer is always the last position. The header test comes first, so with a header and no
     * products the single position 0 is the header, not a footer. Example: a header plus 3
     * products gives 4 positions, typed header, item, item, footer.
     */
    @Override
    public int getItemViewType(int position) {
        boolean isFooter = false;
        if (position + 1 == getItemCount()) {
            isFooter = true;
        }
        if (mHeaderView != null) {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (isFooter) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        } else {
            if (isFooter) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header holder wraps the given header view instead of inflating one. Footer and item
        // rows are inflated without attaching, because RecyclerView attaches them itself.
        switch (viewType) {
            case TYPE_HEADER:
                return new ItemViewHolder(mHeaderView);
            case TYPE_FOOTER:
                View footer_view = mInflater.inflate(R.layout.footer_look_all, parent, false);
                return new FooterViewHolder(footer_view);
            case TYPE_ITEM:
                View view = mInflater.inflate(R.layout.item_shope_php_layout, parent, false);
                return new ItemViewHolder(view);
        }
        // Reached only for a type that getItemViewType never returns.
        return null;
    }



    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClick = itemClickListener;
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, and that overload does the
     * binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The base implementation forwards to the empty two-argument method, so this call binds
        // nothing by itself.
        super.onBindViewHolder(holder, position, payloads);
        // A non-empty payload list means a partial update. This adapter handles none, so such an
        // update leaves the row as it was.
        if (payloads.isEmpty()) {
            bindView(holder,position);
        }

    }

    /**
     * The click listeners capture the position values from this bind, and a later bind replaces
     * them. A header position falls through the switch with nothing bound.
     */
    public void bindView(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_FOOTER:
                ((FooterViewHolder) holder).mLookeAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (mItemClick != null) {
                            // The footer reports its adapter position, while product halves report
                            // an index into the product list.
                            mItemClick.onItemClick(v,position);
                        }
                    }
                });
                break;
            case TYPE_ITEM:
                ItemViewHolder itemHolder =  ((ItemViewHolder) holder);
                int leftPosition = (mHeaderView != null ? position - 1 : position) * 2;
                // There are ceil(size/2) item rows, so this left index is always below the list
                // size. Only the right index needs the bounds check further down.
                PersonalProductListBean.DataBean leftData = mDatas.get(leftPosition);
                if (leftData != null) {
                    // Captured for this half's tag and label click callbacks.
                    int goods_id = leftData.getGoods_id();
                    // The video flag is the string "1". Any other value, including null, hides the
                    // icon.
                    if ("1".equals(leftData.getIs_video())) {
                        itemHolder.mIvImgProductVideoIcon1.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.mIvImgProductVideoIcon1.setVisibility(View.GONE);
                    }
                    // If starting the image load throws, the error is printed and the rest of this
                    // half still binds.
                    try {
                        GlideApp.with(mContext).load(leftData.getOriginal_img()).into(itemHolder.mImgProductPic);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MyTextViewUtils.setCommonText(itemHolder.mTvProductName,leftData.getGoods_name(),"");
                    // The price splits at the first dot. "12.50" puts "12" in the main view and
                    // ".50", dot kept, in the smaller view. "12" hides the smaller view. A null
                    // price clears the main view and hides the smaller one.
                    String intPrice = leftData.getShop_price();
                    if (intPrice != null) {
                        if (intPrice.contains(".")) {
                            int index = intPrice.indexOf(".");
                            String point = intPrice.substring(0,index);
                            String intlLast = intPrice.substring(index);
                            itemHolder.mTvPrice.setText(point);
                            itemHolder.mTvPricePoint.setVisibility(View.VISIBLE);
                            // Each price visibility change is also reported to VdsAgent next to
                            // the real setVisibility call.
                            VdsAgent.onSetViewVisibility(itemHolder.mTvPricePoint, View.VISIBLE);
                            itemHolder.mTvPricePoint.setText(intlLast);
                        } else {
                            itemHolder.mTvPrice.setText(intPrice);
                            itemHolder.mTvPricePoint.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemHolder.mTvPricePoint, View.GONE);
                        }
                    } else {
                        itemHolder.mTvPrice.setText("");
                        itemHolder.mTvPricePoint.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemHolder.mTvPricePoint, View.GONE);
                    }
                    // Each bind creates a new tag adapter. A null or empty list clears the
                    // adapter the RecyclerView already has.
                    List<String> flowLabel = leftData.getTag_one();
                    if (null != flowLabel && flowLabel.size()>0){
                        FlowlabelRvAdapter adapterFlowLabel = new FlowlabelRvAdapter(mContext, flowLabel, 5);
                        itemHolder.rvTag1.setAdapter(adapterFlowLabel);
                        // The tapped tag's own position is ignored; any tag opens this half's
                        // product.
                        adapterFlowLabel.setOnItemClickCallBack(new FlowlabelRvAdapter.OnItemClickCallBack() {
                            @Override
                            public void onItemClick(View view, int position) {
                                jumpProductDetailsAct(String.valueOf(goods_id));
                            }
                        });
                    } else {
                        itemHolder.rvTag1.setAdapter(null);
                    }
                    // The second label row follows the same rule with its own adapter type.
                    List<CommodityEntity.XbCommodityLabelEntity> searchLabel = leftData.getTag_two();
                    if (null != searchLabel && searchLabel.size() > 0) {
                        FlowlabelSearchCommodityRvAdapter labelAdapter = new FlowlabelSearchCommodityRvAdapter(mContext,searchLabel);
                        itemHolder.rvLabel1.setAdapter(labelAdapter);
                        labelAdapter.setOnItemClickCallBack(new FlowlabelSearchCommodityRvAdapter.OnItemClickCallBack() {
                            @Override
                            public void onItemClick(View view, int position) {
                                jumpProductDetailsAct(String.valueOf(goods_id));
                            }
                        });
                    } else {
                        itemHolder.rvLabel1.setAdapter(null);
                    }
                }

                // Reports leftPosition, the product's index in the list, not the row's adapter
                // position.
                itemHolder.rlShopPhpItemLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (mItemClick != null) {
                            mItemClick.onItemClick(v,leftPosition);
                        }
                    }
                });
                // Example: with 5 products, the last row has leftPosition 4 and rightPosition 5.
                // Since 5 equals the size, the right half is hidden.
                int rightPosition = leftPosition + 1;
                if (rightPosition < mDatas.size()) {
                    PersonalProductListBean.DataBean rightData = mDatas.get(rightPosition);
                    if (rightData != null) {
                        itemHolder.rlShopPhpItemRight.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemHolder.rlShopPhpItemRight, View.VISIBLE);
                        // Shadows the left half's id in this scope, so the right half's tag
                        // callbacks open the right product.
                        int goods_id = rightData.getGoods_id();
                        if ("1".equals(rightData.getIs_video())) {
                            itemHolder.mIvImgProductVideoIcon2.setVisibility(View.VISIBLE);
                        } else {
                            itemHolder.mIvImgProductVideoIcon2.setVisibility(View.GONE);
                        }
                        try {
                            GlideApp.with(mContext).load(rightData.getOriginal_img()).into(itemHolder.mImgProductPic2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        MyTextViewUtils.setCommonText(itemHolder.mTvProductName2,rightData.getGoods_name(),"");
                        // Uses the same split as the left price: "8.9" becomes "8" and ".9".
                        String intPrice = rightData.getShop_price();
                        if (intPrice != null) {
                            if (intPrice.contains(".")) {
                                int index = intPrice.indexOf(".");
                                String point = intPrice.substring(0,index);
                                String intlLast = intPrice.substring(index);
                                itemHolder.mTvPrice2.setText(point);
                                itemHolder.mTvPricePoint2.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(itemHolder.mTvPricePoint2, View.VISIBLE);
                                itemHolder.mTvPricePoint2.setText(intlLast);
                            } else {
                                itemHolder.mTvPrice2.setText(intPrice);
                                itemHolder.mTvPricePoint2.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(itemHolder.mTvPricePoint2, View.GONE);
                            }
                        } else {
                            itemHolder.mTvPrice2.setText("");
                            itemHolder.mTvPricePoint2.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemHolder.mTvPricePoint2, View.GONE);
                        }
                        List<String> flowLabel = rightData.getTag_one();
                        if (null != flowLabel && flowLabel.size()>0){
                            FlowlabelRvAdapter adapterFlowLabel = new FlowlabelRvAdapter(mContext, flowLabel, 5);
                            itemHolder.rvTag2.setAdapter(adapterFlowLabel);
                            adapterFlowLabel.setOnItemClickCallBack(new FlowlabelRvAdapter.OnItemClickCallBack() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    jumpProductDetailsAct(String.valueOf(goods_id));
                                }
                            });
                        } else {
                            itemHolder.rvTag2.setAdapter(null);
                        }
                        List<CommodityEntity.XbCommodityLabelEntity> searchLabel = rightData.getTag_two();
                        if (null != searchLabel && searchLabel.size() > 0) {
                            FlowlabelSearchCommodityRvAdapter labelAdapter = new FlowlabelSearchCommodityRvAdapter(mContext,searchLabel);
                            itemHolder.rvLabel2.setAdapter(labelAdapter);
                            labelAdapter.setOnItemClickCallBack(new FlowlabelSearchCommodityRvAdapter.OnItemClickCallBack() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    jumpProductDetailsAct(String.valueOf(goods_id));
                                }
                            });
                        } else {
                            itemHolder.rvLabel2.setAdapter(null);
                        }
                    } else {
                        // INVISIBLE, unlike GONE, keeps the right half's space, so a lone left
                        // product keeps the width it has in full rows.
                        itemHolder.rlShopPhpItemRight.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(itemHolder.rlShopPhpItemRight, View.INVISIBLE);
                    }

                } else {
                    itemHolder.rlShopPhpItemRight.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(itemHolder.rlShopPhpItemRight, View.INVISIBLE);
                }
                itemHolder.rlShopPhpItemRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (mItemClick != null) {
                            // Reports rightPosition, the right product's index in the list.
                            mItemClick.onItemClick(v,rightPosition);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Does nothing while ButtonUtils.isFastDoubleClick returns true. Otherwise it passes the id, a
     * String built from the int goods_id, under "product_Id", and sets "isSmallBProduct" to true.
     */
    private void jumpProductDetailsAct(String productId) {
        if (!ButtonUtils.isFastDoubleClick()) {
            Intent intent = new Intent(mContext, ProductDetailActivity.class);
            intent.putExtra("product_Id",productId);
            intent.putExtra("isSmallBProduct",true);
            mContext.startActivity(intent);
        }
    }

    //计算item数目
    @Override
    public int getItemCount() {
        int count = 0;
        if (mDatas != null) {

            if (mDatas.size()>0) {
                // Example: 5 products give 5/2 = 2.5, which Math.round turns into 3 rows. Adding
                // one for the footer gives 4, or adding two with a header gives 5. An odd count
                // rounds up, so the last row holds one product.
                float size = (float) mDatas.size() / 2;
                if (mHeaderView == null) {
                    count = Math.round(size)+1;
                } else {
                    count = Math.round(size)+2;
                }
            } else {
                // An empty list shows no footer: only the header if one is set, otherwise nothing.
                if (mHeaderView != null) {
                    count = 1;
                } else {
                    count = 0;
                }
            }

        } else {
            // A null list behaves exactly like an empty one.
            if (mHeaderView != null) {
                count = 1;
            } else {
                count = 0;
            }
        }
        return count;
    }



    /**
     * Serves both product rows and the header. For the header the constructor returns before
     * binding, so its view fields stay null, and bindView skips the header type.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mImgProductPic)
        ImageView mImgProductPic;
        @BindView(R.id.mIvImgProductVideoIcon1)
        ImageView mIvImgProductVideoIcon1;
        @BindView(R.id.mIvImgProductVideoIcon2)
        ImageView mIvImgProductVideoIcon2;
        @BindView(R.id.mTvProductName)
        TextView mTvProductName;
        @BindView(R.id.mTvRenMinBiTag)
        TextView mTvRenMinBiTag;
        @BindView(R.id.mTvPrice)
        TextView mTvPrice;
        @BindView(R.id.mTvPricePoint1)
        TextView mTvPricePoint;
        @BindView(R.id.rlShopPhpItemLeft)
        RelativeLayout rlShopPhpItemLeft;
        //第二个
        @BindView(R.id.mImgProductPic_2)
        ImageView mImgProductPic2;
        @BindView(R.id.mTvProductName_2)
        TextView mTvProductName2;
        @BindView(R.id.mTvRenMinBiTag_2)
        TextView mTvRenMinBiTag2;
        @BindView(R.id.mTvPrice_2)
        TextView mTvPrice2;
        @BindView(R.id.mTvPricePoint2)
        TextView mTvPricePoint2;
        @BindView(R.id.rlShopPhpItemRight)
        RelativeLayout rlShopPhpItemRight;
        @BindView(R.id.itemLlShopPhp)
        LinearLayout itemLlShopPhp;
        /**
         * These fields have no annotation, so they are looked up by hand and set up once in the
         * constructor rather than on every bind.
         */
        private RecyclerView rvTag1, rvLabel1, rvTag2, rvLabel2;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // the header view has no item fields to bind
            if (itemView == mHeaderView) {
                return;
            }
            // Fills the @BindView fields through the matching ViewBinding class, so every listed
            // id must exist in the row layout.
            ButterKnife.bind(this, itemView);
            rvTag1 = itemView.findViewById(R.id.rvTagOneGuessLikeProduct1);
            rvLabel1 = itemView.findViewById(R.id.rvTagTwoGuessLikeProduct1);
            // Done in the constructor so each nested list gets its layout manager and divider
            // decoration once. Doing it in bindView would stack another decoration on every bind.
            initFlowLabel(rvTag1);
            initFlowLabel(rvLabel1);
            //Two
            rvTag2 = itemView.findViewById(R.id.rvTagOneGuessLikeProduct2);
            rvLabel2 = itemView.findViewById(R.id.rvTagTwoGuessLikeProduct2);
            initFlowLabel(rvTag2);
            initFlowLabel(rvLabel2);
        }

    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * The clickable part of the footer, wired up in bindView.
         */
        private LinearLayout mLookeAll;
        public FooterViewHolder(@NonNull View footerView) {
            super(footerView);
            mLookeAll = footerView.findViewById(R.id.ll_looke_all);

        }
    }

    /**
     * 瀑布流标签
     */
    private void initFlowLabel(RecyclerView rvTag) {
        // Vertical scrolling is turned off, so the tag list never scrolls vertically by itself.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false; //禁止滑动
            }
        };
        // Tags flow left to right, start at the left edge, and wrap onto new lines.
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//设置主轴排列方式
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//设置是否换行
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);//设置项目在主轴上的对齐方式
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);//设置项目在交叉轴上如何对齐
        rvTag.setLayoutManager(flexboxLayoutManager);
        Drawable divider = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_flextag_home_fragment);
        // Called only from the holder constructor, so each tag list receives exactly one divider
        // decoration.
        rvTag.addItemDecoration(new DividerGridItemDecoration(divider));
        rvTag.setNestedScrollingEnabled(false);
    }

    /**
     * The position is a list index for product halves and an adapter position for the footer.
     * Callers tell the two apart by the view they receive.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }
}
