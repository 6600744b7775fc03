/*
 * Binds coupon-center entries, showing a product image, name, lowest price and a claim-or-use
 * button. The button's tap goes to OnItemClickCallBack with a flag chosen by the item's status,
 * while a tap elsewhere on the row opens the product details. ItemViewHolder fields are filled by
 * ButterKnife in the holder constructor. getData hands out the same list the adapter reads, so
 * edits made through it appear after a notify call.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CouponCenterBean;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * 优惠券适配器
 */

public class CheapCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<CouponCenterBean.DataBean> mDatas ;
    private OnItemClickCallBack mOnItemClickCallBack;

    public CheapCouponAdapter(Context context, List<CouponCenterBean.DataBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * Returns the held list itself rather than a copy.
     */
    public List<CouponCenterBean.DataBean> getData() {
        return mDatas;
    }

    /**
     * May stay null; both button listeners check for null before calling it.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_center_cheap_coupon,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // The item and position are final because the listeners created below capture them.
        final CouponCenterBean.DataBean data = mDatas.get(position);
        // A null entry binds nothing, so a recycled holder keeps its previous content and
        // listeners.
        if (data != null){
            //加载商品图片
            try {
                // The same placeholder is used while loading and on error; an exception while
                // starting the load is printed and the text still binds.
                GlideApp.with(mContext).load(data.getGoods_img())
                        .placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder()).into(holder.ivCheapCouponImg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //商品名
            MyTextViewUtils.setCommonText(holder.tvCheapCouponProductName,data.getGoods_name(),"");
            //商品价格
            MyTextViewUtils.setCommonText(holder.tvCheapCouponProductPrice,data.getLow_price(),"");
            // Status "0" shows "去使用" and reports flag "1"; status "1" shows the claim text and
            // reports flag "2". Flags differ from status values. Null or any other status clears
            // the text and the listener, so a tap there reaches the row.
            final String status = data.getStatus();
            // Resetting first matters because holders are reused: setOnClickListener(null) does
            // not clear clickability, so setClickable(false) is what lets a tap fall through to
            // the row.
            holder.tvCheapCouponReceiveCoupon.setText("");
            holder.llCheapCouponReceiveCoupon.setOnClickListener(null);
            holder.llCheapCouponReceiveCoupon.setClickable(false);
            if (status!=null){
                if ("0".equals(status)){//去使用
                    holder.tvCheapCouponReceiveCoupon.setText("去使用");
                    holder.llCheapCouponReceiveCoupon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (mOnItemClickCallBack!=null){
                                mOnItemClickCallBack.onItemClick(v,position,"1");
                            }
                        }
                    });
                }else if ("1".equals(status)){//领取
                    // The amount is wrapped into the claim label, e.g. money 10 shows "领10元券".
                    MyTextViewUtils.setCommonText(holder.tvCheapCouponReceiveCoupon,"领" + data.getMoney() +"元券","");
                    holder.llCheapCouponReceiveCoupon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (mOnItemClickCallBack!=null){
                                mOnItemClickCallBack.onItemClick(v,position,"2");
                            }
                        }
                    });
                }
            }
            // The row tap bypasses the callback and opens ProductDetailActivity with the goods id
            // as a String; a null or empty id makes the tap do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    String goodsId = data.getGoods_id();
                    if (goodsId!=null&&!goodsId.isEmpty()){
                        Intent intent = new Intent(mContext, ProductDetailActivity.class);
                        intent.putExtra("product_Id", goodsId);
                        intent.putExtra("isSmallBProduct",true);
                        mContext.startActivity(intent);
                    }

                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas !=null? mDatas.size():0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_cheap_coupon_img)
        CustomRoundAngleImageView ivCheapCouponImg;
        @BindView(R.id.tv_cheap_coupon_product_name)
        TextView tvCheapCouponProductName;
        @BindView(R.id.tv_cheap_coupon_product_price)
        TextView tvCheapCouponProductPrice;
        @BindView(R.id.tv_cheap_coupon_receive_coupon)
        TextView tvCheapCouponReceiveCoupon;
        @BindView(R.id.ll_cheap_coupon_receive_coupon)
        LinearLayout llCheapCouponReceiveCoupon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * flag is "1" when the "去使用" button is tapped and "2" when the claim button is tapped.
     */
    public interface OnItemClickCallBack{
        void onItemClick(View v,int position,String flag);
    }

}
