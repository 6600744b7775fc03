/*
 * Renders each goods entry of a buyer order as a row with a rounded thumbnail, name, spec text,
 * quantity and price, and wires two taps onto it. The after-sale button shows only after
 * setShowAfterSale(true) and only for items whose is_overdue is 0; tapping it opens
 * SmallBRelatedH5Activity with an H5 address built from the item's ids and the stored token. A tap
 * on the row opens either the order details or the product details, chosen by the jumpType given
 * to the constructor. The last row hides its bottom divider.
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
import sym.com.cn.businesscat.bean.OrderFormListBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.activity.BuyerOrderDetailsAct;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.ui.activity.SmallBRelatedH5Activity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class BuyerOrderCommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<OrderFormListBean.OrderFormEntity.OrderGoodsEntity> mDatas;
    /**
     * Compared with the two JUMP_TYPE constants on each row tap; any other value, null included,
     * makes the row tap do nothing.
     */
    private String mJumpType;//装了跳转类型的字符串
    public final static String JUMP_TYPE_BUYER_ORDER_DETAILS = "BuyerOrderDetails";
    public final static String JUMP_TYPE_COMMODITY_DETAILS  = "CommodityDetails";
    /**
     * Defaults to false, so every after-sale button stays hidden unless setShowAfterSale(true) is
     * called.
     */
    private boolean isShowAfterSale;


    public BuyerOrderCommodityAdapter(Context context, List<OrderFormListBean.OrderFormEntity.OrderGoodsEntity> data,
                                      String jumpType) {
        mContext = context;
        mDatas = data;
        mJumpType = jumpType;
    }

    /**
     * The flag is read only in onBindViewHolder, so rows already on screen keep their old
     * visibility until they are bound again.
     */
    public void setShowAfterSale(boolean showAfterSale) {
        isShowAfterSale = showAfterSale;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's layout params but attachToRoot false, since
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_commodity_rv_buyer_order, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        final OrderFormListBean.OrderFormEntity.OrderGoodsEntity orderGoodsEntity = mDatas.get(position);
        // A null entry binds nothing, so a recycled holder keeps showing the previous item's
        // content and listeners.
        if (orderGoodsEntity != null) {
            String imgUrl = orderGoodsEntity.getOriginal_img();
            // The same placeholder drawable is used while loading and on failure, and corners are
            // rounded with the value 4 passed to GlideRoundTransform.
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .placeholder(new GlidePlaceholder().getPlaceholder())
                    .error(new GlidePlaceholder().getPlaceholder())
                    .transform(new GlideRoundTransform(mContext, 4));
            // An exception while starting the image load is printed and binding goes on, so the
            // text fields still get filled.
            try {
                Glide.with(mContext).load(imgUrl).apply(options).into(holder.ivThumb);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String title = orderGoodsEntity.getGoods_name();
            MyTextViewUtils.setCommonText(holder.tvTitle, title, "");
            String subTitle = orderGoodsEntity.getSpec_key_name();
            MyTextViewUtils.setCommonText(holder.tvSubtitle, subTitle, "");
            // The quantity is prefixed with "x", e.g. goods_num 3 shows "x3".
            String sku = "x" + orderGoodsEntity.getGoods_num();
            holder.tvSku.setText(sku);
            String price = orderGoodsEntity.getGoods_price();
            MyTextViewUtils.setCommonText(holder.tvPrice, price, "");

            //申请售后按钮
            if (isShowAfterSale) {
                // An is_overdue of 0 shows the button and any other value hides it; every branch
                // sets visibility explicitly because holders are reused between items.
                if (orderGoodsEntity.getIs_overdue() == 0) {
                    holder.tvAfterSale.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(holder.tvAfterSale, View.VISIBLE);
                } else {
                    holder.tvAfterSale.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.tvAfterSale, View.GONE);
                }
            }else {
                holder.tvAfterSale.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.tvAfterSale, View.GONE);
            }
            // The listener is attached even when the button is GONE, which is harmless because a
            // GONE view gets no taps; it reads the item captured at bind time.
            holder.tvAfterSale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The double-click check is keyed by the view id, and a tap it reports as too
                    // fast is dropped.
                    if (!ButtonUtils.isFastDoubleClick(v.getId())){
                        String specKey=orderGoodsEntity.getSpec_key();
                        String genericStructure = "https://api.shop-app.example/h5/aftersale/index.html#/servicetype/";
                        // The token comes from the "personal" preferences under key "token" and is
                        // appended as a query parameter.
                        String token = SharedPrefTool.getString(mContext, "personal", "token");
                        // An empty spec key becomes "000" so the path keeps all four segments,
                        // e.g. rec_id 5, order_id 9, goods_id 7 and spec "" give
                        // "servicetype/5/9/7/000?token=…&native=1".
                        if (specKey.isEmpty()){
                            specKey = "000";
                        }
                        String h5Url = genericStructure + orderGoodsEntity.getRec_id() + "/" + orderGoodsEntity.getOrder_id() + "/" + orderGoodsEntity.getGoods_id() + "/" + specKey + "?token=" + token + "&native=1";
                        Intent intent = new Intent(mContext, SmallBRelatedH5Activity.class);
                        intent.putExtra("h5_url", h5Url);
                        mContext.startActivity(intent);
                    }
                }
            });
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // This check uses the no-argument overload, unlike the id-keyed check on the
                    // after-sale button.
                    if(!ButtonUtils.isFastDoubleClick()){
                        if (JUMP_TYPE_BUYER_ORDER_DETAILS.equals(mJumpType)) {
                            // The order id goes out as an int extra under "orderId".
                            int data = orderGoodsEntity.getOrder_id();
                            Intent intent = new Intent(mContext, BuyerOrderDetailsAct.class);
                            intent.putExtra("orderId", data);
                            mContext.startActivity(intent);
                        } else if (JUMP_TYPE_COMMODITY_DETAILS.equals(mJumpType)) {
                            // The goods id is turned into a String by concatenation because
                            // ProductDetailActivity receives "product_Id" as text, together with
                            // isSmallBProduct set to true.
                            String data = "" + orderGoodsEntity.getGoods_id();
                            Intent intent = new Intent(mContext, ProductDetailActivity.class);
                            intent.putExtra("product_Id", data);
                            intent.putExtra("isSmallBProduct",true);
                            mContext.startActivity(intent);
                        }

                    }

                }
            });
            //下划线，如果最后一个不需要下划线
            boolean isLast = position + 1 == getItemCount();
            // With 3 items, position 2 gives 2 + 1 == 3 and hides the divider; both branches set
            // visibility so a reused holder cannot carry the hidden state into a middle row.
            if (isLast) {
                holder.downDivider.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.downDivider, View.GONE);
            } else {
                holder.downDivider.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.downDivider, View.VISIBLE);
            }

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before the data arrives.
        return mDatas != null ? mDatas.size() : 0;
    }


    /**
     * Looks up every view of the row once per inflated layout, so later binds only write to cached
     * references.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private ImageView ivThumb;
        private TextView tvTitle;
        private TextView tvSubtitle;
        private TextView tvSku;
        private TextView tvLabel1;
        private TextView tvLabel2;
        private TextView tvPrice;

        private TextView tvAfterSale;
        private View downDivider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container_commodity_rv_buyer_order);
            ivThumb = itemView.findViewById(R.id.iv_thumb_commodity_rv_buyer_order);
            tvTitle = itemView.findViewById(R.id.tv_title_commodity_rv_buyer_order);
            tvSubtitle = itemView.findViewById(R.id.tv_subtitle_commodity_rv_buyer_order);
            tvSku = itemView.findViewById(R.id.tv_sku_commodity_rv_buyer_order);
            tvLabel1 = itemView.findViewById(R.id.tv_label1_commodity_rv_buyer_order);
            tvLabel2 = itemView.findViewById(R.id.tv_label2_commodity_rv_buyer_order);
            tvPrice = itemView.findViewById(R.id.tv_price_commodity_rv_buyer_order);
            tvAfterSale = itemView.findViewById(R.id.tv_apply_after_sale_commodity_rv_buyer_order);

            downDivider = itemView.findViewById(R.id.divider_down_commodity_rv_buyer_order);
        }
    }
}
