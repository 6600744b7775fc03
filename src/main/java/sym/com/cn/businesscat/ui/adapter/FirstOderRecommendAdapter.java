/*
 * Shows a RecyclerView list of first-order commodity entries, with an optional header view in
 * front of them. getItemViewType reports the header type only for position 0 when a header is set.
 * onCreateViewHolder wraps the header view as it is or inflates the item layout, and
 * onBindViewHolder skips the header and shifts the adapter position down by one before setItemData
 * reads mDatas. getItemCount adds one slot for the header, so a header alone still shows when the
 * list is empty. Taps on an item's use button pass that entry's goods id to the registered
 * OnItemClickCallBack.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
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
import sym.com.cn.businesscat.bean.FirstOrderCommodityBean;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class FirstOderRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;    // 上下文
    /**
     * The caller's list is kept by reference, and getItemCount and setItemData read it on every
     * call, so edits to that list show only after the caller notifies the adapter.
     */
    private List<FirstOrderCommodityBean.FirstOrderCommodityEntity> mDatas;
    private final static int TYPE_HEADER = 1000;
    private final static int TYPE_ITEM = 1001;
    private final static int TYPE_FOOTER = 1002;
    private OnItemClickCallBack mOnItemClickCallBack;
    /**
     * When non-null, this view takes adapter position 0 and pushes every data row down by one.
     * getItemCount, getItemViewType and onBindViewHolder all read it on each call.
     */
    private View mHeaderView;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    public FirstOderRecommendAdapter(Context context, List<FirstOrderCommodityBean.FirstOrderCommodityEntity> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * Only stores the view and makes no notify call, so a header set after rows are shown appears
     * once the caller refreshes the adapter.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;

    }

    @Override
    public int getItemViewType(int position) {
        // Example: with a header and three entries, positions 0 to 3 give HEADER, ITEM, ITEM,
        // ITEM; without a header every position is an item.
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_HEADER: {
                // The header view is wrapped directly, and ItemViewHolder's constructor recognises
                // it by identity and leaves all of its child fields null.
                return new ItemViewHolder(mHeaderView);
            }
            case TYPE_ITEM: {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_first_order_recommend_goods, parent, false);
                ItemViewHolder contentHolder = new ItemViewHolder(view);
                return contentHolder;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int index) {
        // The type is recomputed from the index rather than read from the holder, so it matches
        // the created holder only while mHeaderView is unchanged.
        int viewType = getItemViewType(index);
        switch (viewType) {
            case TYPE_HEADER: {
                return;
            }
            case TYPE_ITEM: {
                int position = index;
                if (mHeaderView != null) {
                    // Example: with a header, adapter index 1 maps to mDatas index 0.
                    position = position - 1;
                }
                setItemData((ItemViewHolder) holder, position);
                break;
            }
        }
    }

    private static final int PULLUP_LOAD_MODE = 0;
    private static final int LOADING_MODE = 1;
    private static final int LOADED_ALL_MODE = 2;
    private int load_status = 0;

    private void setItemData(final ItemViewHolder holder, int position) {
        // A null entry returns before any view is touched, so a recycled holder keeps the previous
        // row's image, texts and click listener.
        final FirstOrderCommodityBean.FirstOrderCommodityEntity orderCommodityEntity = mDatas.get(position);
        if (null == orderCommodityEntity) {
            return;
        }
        // 图片
        String goods_img = orderCommodityEntity.getGoods_img();

        // The same placeholder drawable is shown while loading and on load failure. An exception
        // from Glide is printed and binding goes on with the text fields.
        int placeholder = new GlidePlaceholder().getPlaceholder();
        RequestOptions options = new RequestOptions().dontAnimate().placeholder(placeholder)
                .error(placeholder);
        try {
            Glide.with(mContext).load(goods_img).apply(options).into(holder.ivThumb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 标题
        String goods_name = orderCommodityEntity.getGoods_name();
        MyTextViewUtils.setCommonText(holder.tvTitle, goods_name, "");
        // The count badge is hidden on every bind so a recycled holder does not keep an earlier
        // row's badge; it becomes visible again only for a non-empty num.
        holder.tvUseNumber.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(holder.tvUseNumber, View.INVISIBLE);
        String num = orderCommodityEntity.getNum();
        if (!TextUtils.isEmpty(num)) {
            int color = Color.parseColor("#ffe7cf");
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(color);
            // The radius is in pixels, so the rounding looks different across screen densities.
            gradientDrawable.setCornerRadius(26);
            holder.tvUseNumber.setText(num);
            holder.tvUseNumber.setBackground(gradientDrawable);
            holder.tvUseNumber.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.tvUseNumber, View.VISIBLE);
        }

        // 价格
        String low_price = orderCommodityEntity.getLow_price();
        if (low_price != null) {
            String start = "";
            String end = "";
            // The price is split at each dot into the integer view and the fraction view. Example:
            // "9.90" shows "9" and ".90"; "12" shows "12" and an empty fraction; ".5" shows an
            // empty integer part and ".5"; "9.90.1" shows "9" and ".90".
            String[] split = low_price.split("\\.");
            if (split.length > 0) {
                start = split[0];
            }
            if (split.length > 1) {
                end = split[1];
            }
            holder.tvCouponStartPrice.setText(start);
            if (!"".equals(end)) {
                end = "." + end;
            }
            // 第一单专享价
            holder.tvCouponEndPrice.setText(end);
        } else {
            holder.tvCouponStartPrice.setText("");
            holder.tvCouponEndPrice.setText("");
        }
        // 原价
        String shop_price = orderCommodityEntity.getShop_price();
        if (!TextUtils.isEmpty(shop_price)) {
            holder.tvOriginalStartPrice.setText(shop_price);
            // Strike-through is added to the existing paint flags. The flag stays set when
            // this holder is later bound through the else branch.
            holder.tvOriginalStartPrice.setPaintFlags(holder.tvOriginalStartPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.tvOriginalStartPrice.setText("");
        }
        // A new listener replaces the previous one on each bind and captures this row's entity, so
        // the id sent is that of the entry bound last to this holder.
        holder.tvInstantUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (null != mOnItemClickCallBack) {
                    String goods_id = orderCommodityEntity.getGoods_id();
                    mOnItemClickCallBack.onItemClick(goods_id);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Example: three entries with a header give 4; an empty list with a header gives 1; a null
        // list gives 0 even when a header is set.
        if (null != mDatas) {
            int dataSize = mDatas.size();
            if (dataSize > 0) {
                return mHeaderView == null ? mDatas.size() : mDatas.size() + 1;
            } else {
                return mHeaderView == null ? 0 : 1;
            }
        }
        return 0;
    }

    /**
     * Serves both row types. For the header every field stays null, so only item holders may be
     * passed to setItemData.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        // 图片
        private ImageView ivThumb;
        // 标题
        private TextView tvTitle;
        // 已使用
        private TextView tvUseNumber;
        // 开始的券价
        private TextView tvCouponStartPrice;
        // 结束的券价
        private TextView tvCouponEndPrice;
        // 开始的原价
        private TextView tvOriginalStartPrice;
        // 结束的原价
        private TextView tvOriginalEndPrice;
        // 立即使用
        private TextView tvInstantUse;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Compared by identity, so the lookups are skipped only for the exact view given to
            // setHeaderView.
            if (itemView == mHeaderView) {
                return;
            }
            ivThumb = itemView.findViewById(R.id.iv_thumb_item_first_order_recommend);
            tvTitle = itemView.findViewById(R.id.tv_title_item_first_order_recommend);
            tvUseNumber = itemView.findViewById(R.id.tv_used_number_item_first_order_recommend);
            tvCouponStartPrice = itemView.findViewById(R.id.tv1_price_start_item_first_order_recommend);
            tvCouponEndPrice = itemView.findViewById(R.id.tv1_price_end_item_first_order_recommend);
            tvOriginalStartPrice = itemView.findViewById(R.id.tv2_price_start_item_first_order_recommend);
            tvOriginalEndPrice = itemView.findViewById(R.id.tv2_price_end_item_first_order_recommend);
            tvInstantUse = itemView.findViewById(R.id.tv_instant_ust_item_first_order_recommend);
        }
    }

    /**
     * Receives getGoods_id() of the tapped row's entity as it is.
     */
    public interface OnItemClickCallBack {
        public void onItemClick(String goodsId);
    }


}
