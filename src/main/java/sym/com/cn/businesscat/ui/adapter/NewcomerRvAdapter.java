/*
 * Shows newcomer gift-package coupons in a RecyclerView, one row per DataBean, with money, coupon
 * description, name and time text. Every row uses one layout. Each holder gets its four TextViews
 * through ButterKnife, and onBindViewHolder fills them from the item at that position. The adapter
 * keeps a reference to the caller's list rather than a copy, so later edits to that list show up
 * once the adapter is notified.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.GiftPackageListBean;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * 新人专享礼包
 */
public class NewcomerRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; getItemCount then reports 0 rows, so onBindViewHolder is never reached.
     */
    private List<GiftPackageListBean.DataBean> mDatas;
    private Context mContext;

    public NewcomerRvAdapter(Context context, List<GiftPackageListBean.DataBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with false gives the row its layout params without attaching it;
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_newcomer_gift_package, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final GiftPackageListBean.DataBean pack = mDatas.get(position);
        // A null entry skips all four setters, so the row keeps whatever text its holder last
        // showed.
        if (pack != null) {
            MyTextViewUtils.setCommonText(itemHolder.tvMoneyItemNewcomerGiftPackage, pack.getMoney(), "");
            MyTextViewUtils.setCommonText(itemHolder.tvCouponDescriptionItemNewcomerGiftPackage, pack.getCoupon(), "");
            MyTextViewUtils.setCommonText(itemHolder.tvCouponNameItemNewcomerGiftPackage, pack.getName(), "");
            MyTextViewUtils.setCommonText(itemHolder.tvCouponTimeItemNewcomerGiftPackage, pack.getTime(), "");
        }
    }

    @Override
    public int getItemCount() {
        // A null list or a list of size 0 both give 0; a list of 3 gives 3.
        if (mDatas != null && mDatas.size() > 0) {
            return mDatas.size();
        }
        return 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_money_item_newcomer_gift_package)
        TextView tvMoneyItemNewcomerGiftPackage;
        @BindView(R.id.tv_coupon_description_item_newcomer_gift_package)
        TextView tvCouponDescriptionItemNewcomerGiftPackage;
        @BindView(R.id.tv_coupon_name_item_newcomer_gift_package)
        TextView tvCouponNameItemNewcomerGiftPackage;
        @BindView(R.id.tv_coupon_time_item_newcomer_gift_package)
        TextView tvCouponTimeItemNewcomerGiftPackage;

        public ItemViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated
            // NewcomerRvAdapter$ItemViewHolder_ViewBinding, which looks up each id in view.
            ButterKnife.bind(this, view);
        }
    }
}
