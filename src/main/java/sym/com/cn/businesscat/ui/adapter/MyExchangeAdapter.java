/*
 * Shows the user's exchange records in a RecyclerView, one row per list entry. onBindViewHolder
 * first restores the holder's default colours. It then sets the use-state text and the re-exchange
 * button from is_use and use_state, and loads the thumbnail through Glide. It also sets two tap
 * listeners: the re-exchange button opens the commodity page for the goods id, and the whole row
 * opens the order details page for the order id. Both forward the tap to the optional callback
 * just before starting the activity, and both show a toast instead when the id they need is null
 * or empty.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.MyExchangeBean;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.ui.activity.CommodityDetailsH5Act;
import sym.com.cn.businesscat.ui.activity.ExchangeDetailsH5Act;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

public class MyExchangeAdapter extends RecyclerView.Adapter<MyExchangeAdapter.ItemViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference and indexed directly by position; a null list shows no rows.
     */
    private List<MyExchangeBean.MyExchangeEntity> mDatas;
    /**
     * Optional. When set, it is called just before either detail page opens, and never on the
     * toast paths.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    /**
     * Replaces any earlier callback; passing null stops taps from being forwarded.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack listener) {
        mOnItemClickCallBack = listener;
    }

    /**
     * Receives the tapped view (the re-exchange button or the row container) and the position
     * captured when the row was bound.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }

    public MyExchangeAdapter(Context context, List<MyExchangeBean.MyExchangeEntity> datas){
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = mInflater.inflate(R.layout.item_rv_my_exchange, viewGroup, false);
        ItemViewHolder holder = new ItemViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int position) {
        // A null entry skips all binding for the row.
        MyExchangeBean.MyExchangeEntity mData = mDatas.get(position);
        if (mData != null){
            String orderId;
            String commodityId;
            String isUse;
            String isOverDue;
            String isDelete;

            //时间 兑换时间 使用状态后面的
            String time = mData.getCtime();
            MyTextViewUtils.setCommonText(itemViewHolder.tvDate, time, "");

            //orderId 记得为空判断
            orderId = mData.getOid();

            //是否使用
            isUse = mData.getIs_use();
            //使用状态
            isOverDue = mData.getUse_state();//使用状态：0过期 1未过期
            // Restores the colours and voucher background captured in the holder's constructor,
            // since a recycled holder may have been greyed by an expired entry. It must run before
            // the branches below, which only ever override these values.
            itemViewHolder.resetColors();
            // is_use "0" with use_state "0" is expired and hides re-exchange. is_use "0" with
            // use_state "1" is unused and shows it, and is_use "1" is used and shows it. Any other
            // combination leaves the state text and button visibility as they were.
            if ("0".equals(isUse)) {//未使用
                if ("0".equals(isOverDue)) {//已过期
                    itemViewHolder.tvUseState.setText("已过期");
                    itemViewHolder.tvExchangeAgagin.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(itemViewHolder.tvExchangeAgagin, View.GONE);
                    // Only the expired branch sets these grey colours and the overdue background.
                    // The other branches keep the default colours restored above.
                    itemViewHolder.tvUseState.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
                    itemViewHolder.tvBrandName.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
                    itemViewHolder.tvUseArea.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
                    itemViewHolder.tvUseDate.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
                    itemViewHolder.tvCheckVoucher.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
                    // The overdue drawable replaces the voucher background; resetColors puts the
                    // original back on the next bind.
                    Drawable mBackground = ContextCompat.getDrawable(mContext, R.drawable.shape_check_voucher_my_exchange_overdue);
                    itemViewHolder.tvCheckVoucher.setBackground(mBackground);

                }else if ("1".equals(isOverDue)) {//未过期
                    itemViewHolder.tvUseState.setText("未使用");
                    itemViewHolder.tvExchangeAgagin.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(itemViewHolder.tvExchangeAgagin, View.VISIBLE);
                }
            }else if ("1".equals(isUse)) {//已使用
                itemViewHolder.tvUseState.setText("已使用");
                itemViewHolder.tvExchangeAgagin.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(itemViewHolder.tvExchangeAgagin, View.VISIBLE);
            }

            //圆形缩略图
            String pic = mData.getLogo();
            // The options are built again on every bind. The placeholder shows while the image
            // loads and also when the load fails.
            RequestOptions transform = new RequestOptions()
                    .dontAnimate()//去除自带渐变动画动画
                    .placeholder(R.drawable.placeholder_1_1)
                    .error(R.drawable.placeholder_1_1)
                    .transform(new GlideCircleTransform(mContext, 0, ContextCompat.getColor(mContext, R.color.white)));
            // An exception thrown while starting the load, such as Glide rejecting a destroyed
            // activity context, is only logged so the rest of the row still binds.
            try {
                Glide.with(mContext)
                        .load(pic)
                        .apply(transform)
                        .into(itemViewHolder.ivThumb);
            }catch (Exception e){
                e.printStackTrace();
            }

            //brandName 品牌名
            String brandName = mData.getTitle();
            MyTextViewUtils.setCommonText(itemViewHolder.tvBrandName, brandName, "");

            //use area
            String use_area = mData.getUse_scope();//使用范围
            // A null use_scope shows the label alone.
            MyTextViewUtils.setCommonText(itemViewHolder.tvUseArea, use_area != null ? "使用范围：" + use_area : "使用范围：", "使用范围：");

            //use date
            String use_data = mData.getTerm_validity();//有效期
            // Works the same way as the use area: the label always shows, and the term is appended
            // only when it is non-null, so a null term_validity gives just the label.
            MyTextViewUtils.setCommonText(itemViewHolder.tvUseDate, use_data != null ? "有效期至：" + use_data : "有效期至：", "有效期至：");

            //再次兑换
            //commodityId
            commodityId = mData.getGid();
            //商品删除 0有效 1已删除
            isDelete = mData.getIs_dele();
            // The listener reads the strings captured from this entry at bind time. If the goods
            // are not deleted (is_dele "0") and unused, or used but not expired, it opens the
            // commodity page. If they are used and expired, or deleted (is_dele "1"), it shows the
            // sold-out toast. A null or empty goods id shows the data error toast instead of
            // opening the page, and any other value combination does nothing.
            itemViewHolder.tvExchangeAgagin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Nothing happens when ButtonUtils.isFastDoubleClick returns true for this
                    // view's id.
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        if ("0".equals(isDelete)) {//商品存在
                            if ("0".equals(isUse)) {//未使用
                                if (commodityId == null || commodityId.isEmpty()) {
                                    ToastUtil.show(mContext, "商品数据异常");
                                }else {
                                    // The callback is told before the activity starts, with the
                                    // same position that the row listener below passes.
                                    if (mOnItemClickCallBack != null)
                                        mOnItemClickCallBack.onItemClick(view, position);

                                    Intent intent = new Intent(mContext, CommodityDetailsH5Act.class);
                                    intent.putExtra("commodityId", commodityId);
                                    mContext.startActivity(intent);
                                }
                            }else if ("1".equals(isUse)) {//已使用
                                if ("0".equals(isOverDue)) {//已过期
                                    ToastUtil.show(mContext, "商品已被抢光了");
                                }else if ("1".equals(isOverDue)) {//未过期
                                    if (commodityId == null || commodityId.isEmpty()) {
                                        ToastUtil.show(mContext, "商品数据异常");
                                    }else {
                                        if (mOnItemClickCallBack != null)
                                            mOnItemClickCallBack.onItemClick(view, position);

                                        Intent intent = new Intent(mContext, CommodityDetailsH5Act.class);
                                        intent.putExtra("commodityId", commodityId);
                                        mContext.startActivity(intent);
                                    }
                                }
                            }
                        }else if ("1".equals(isDelete)) {//商品已删除或商品已下架
                            ToastUtil.show(mContext, "商品已被抢光了");
                        }
                    }
                }
            });

            //整体 条目点击事件
            final String finalOrderId = orderId;
            // A tap anywhere on the row opens the order details page, passing the order id under
            // the extra key orderId. A null or empty id shows the data error toast instead.
            // finalOrderId is the copy of the id that the listener captures.
            itemViewHolder.rlContianer.setOnClickListener(new View.OnClickListener() {//跳转订单详情
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        if (finalOrderId == null || finalOrderId.isEmpty()) {
                            ToastUtil.show(mContext, "商品数据异常");
                        }else {
                            if (mOnItemClickCallBack != null)
                                mOnItemClickCallBack.onItemClick(view, position);

                            Intent intent = new Intent(mContext, ExchangeDetailsH5Act.class);
                            intent.putExtra("orderId", finalOrderId);
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per entry, with no header or footer; a null list gives 0.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Caches the row's views, plus the text colours and voucher background as they come from the
     * layout, which resetColors puts back at the start of each bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlContianer;//整体
        private TextView tvDate;//时间
        private TextView tvUseState;//使用状态
        private ImageView ivThumb;//缩略图
        private TextView tvBrandName;//品牌名
        private TextView tvUseArea;//使用范围
        private TextView tvUseDate;//使用日期
        private TextView tvCheckVoucher;//查看兑换卷
        private TextView tvExchangeAgagin;//再次兑换
        private ColorStateList defUseState, defBrandName, defUseArea, defUseDate, defCheckVoucher;
        private Drawable defCheckVoucherBg;

        /**
         * Runs at the start of each bind, before any branch greys the row, so every row starts
         * from the layout's own look.
         */
        private void resetColors() {
            tvUseState.setTextColor(defUseState);
            tvBrandName.setTextColor(defBrandName);
            tvUseArea.setTextColor(defUseArea);
            tvUseDate.setTextColor(defUseDate);
            tvCheckVoucher.setTextColor(defCheckVoucher);
            tvCheckVoucher.setBackground(defCheckVoucherBg);
        }

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            rlContianer = itemView.findViewById(R.id.rl_container_item_my_exchange);
            tvDate = itemView.findViewById(R.id.tv_date_item_my_exchange);
            tvUseState = itemView.findViewById(R.id.tv_use_state_item_my_exchange);
            ivThumb = itemView.findViewById(R.id.iv_thumb_item_my_exchange);
            tvBrandName = itemView.findViewById(R.id.tv_brand_name_item_my_exchange);
            tvUseArea = itemView.findViewById(R.id.tv_use_area_item_my_exchange);
            tvUseDate = itemView.findViewById(R.id.tv_use_date_item_my_exchange);
            tvCheckVoucher = itemView.findViewById(R.id.tv_check_voucher_item_my_exchange);
            tvExchangeAgagin = itemView.findViewById(R.id.tv_exchange_again_item_my_exchange);
            // Read right after the lookup and before any bind has changed them, so these are the
            // layout's default values.
            defUseState = tvUseState.getTextColors();
            defBrandName = tvBrandName.getTextColors();
            defUseArea = tvUseArea.getTextColors();
            defUseDate = tvUseDate.getTextColors();
            defCheckVoucher = tvCheckVoucher.getTextColors();
            defCheckVoucherBg = tvCheckVoucher.getBackground();
        }
    }
}
