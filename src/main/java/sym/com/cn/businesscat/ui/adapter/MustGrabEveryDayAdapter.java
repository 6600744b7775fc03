/*
 * Shows a list of coupons, one row each, whose look and button depend on three string fields of
 * the bean. isset "1" marks the coupon as gone: the row turns grey and the button's listener is
 * removed. Otherwise create_type picks the label and the background family, and status picks the
 * received or unreceived background and the button. Status "0" makes the button report "1" to the
 * callback, and status "1" makes it report "2", each with the row position. The spacer views show
 * only before the first row and after the last.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CouponCenterBean;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class MustGrabEveryDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * May be null, which gives 0 rows.
     */
    private List<CouponCenterBean.DataBean> mDatas;

    /**
     * Returns the list the adapter holds, not a copy. Changes made through it show only after the
     * caller notifies the adapter.
     */
    public List<CouponCenterBean.DataBean> getData() {
        return mDatas;
    }

    /**
     * 构造方法
     *
     * @param context context
     * @param datas   datas
     */
    public MustGrabEveryDayAdapter(Context context, List<CouponCenterBean.DataBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * Optional. The button listeners read it at click time.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    public interface OnItemClickCallBack {
        /**
         * 使用/立即领取
         *
         * @param view     view
         * @param position position
         * @param isUsable "1"——使用，"2"——立即领取
         */
        void onItemClick(View view, int position, String isUsable);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one view type exists, so viewType is ignored.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_center_must_grab_every_day, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        CouponCenterBean.DataBean bean = mDatas.get(position);
        // A null entry binds nothing, so the recycled row keeps whatever it showed before.
        if (bean != null) {
            // Spacers pad the ends of the list. With one coupon both are visible, and with three
            // only the first row shows startView and only the last shows endView.
            if (position == 0) {
                itemHolder.startView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(itemHolder.startView, View.VISIBLE);
            } else {
                itemHolder.startView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemHolder.startView, View.GONE);
            }
            if (position == mDatas.size() - 1) {
                itemHolder.endView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(itemHolder.endView, View.VISIBLE);
            } else {
                itemHolder.endView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemHolder.endView, View.GONE);
            }
            MyTextViewUtils.setCommonText(itemHolder.tvPrice, bean.getMoney(), "");
            MyTextViewUtils.setCommonText(itemHolder.tvCouponDescribe, bean.getCoupon(), "");
            MyTextViewUtils.setCommonText(itemHolder.tvLimit, bean.getContent(), "");

            String type = bean.getCreate_type();
            String receive = bean.getStatus();
            String isReceived = bean.getIsset();
            // A null isset leaves the background, the label and the button as they were last
            // bound.
            if (isReceived != null) {
                if ("1".equals(isReceived)) {//已抢光
                    itemHolder.rlBg.setBackgroundResource(R.drawable.must_grab_coupon_empty);
                    // A type other than "0" or "1" leaves the label icon unchanged.
                    if (type != null) {
                        if ("0".equals(type)) {
                            itemHolder.ivLabel.setImageResource(R.drawable.sym_coupon_label_gray);
                        } else if ("1".equals(type)) {//店铺券
                            itemHolder.ivLabel.setImageResource(R.drawable.shop_coupon_label_gray);
                        }
                    }
                    itemHolder.tvUse.setText("已抢光");
                    itemHolder.tvUse.setTextColor(mContext.getResources().getColor(R.color.hint_color));
                    // Clears any listener kept from an earlier bind of this recycled row, so
                    // tapping a sold-out coupon does nothing.
                    itemHolder.tvUse.setOnClickListener(null);
                } else {//未抢光
                    // For a coupon that is not sold out, the label follows type, and the
                    // background changes only when status is "0" or "1".
                    if (type != null) {
                        if ("0".equals(type)) {
                            itemHolder.ivLabel.setImageResource(R.drawable.sym_coupon_label);
                            if (receive != null) {
                                if ("0".equals(receive)) {//已领取
                                    itemHolder.rlBg.setBackgroundResource(R.drawable.must_grab_sym_coupon_receive);
                                } else if ("1".equals(receive)) {//未领取
                                    itemHolder.rlBg.setBackgroundResource(R.drawable.must_grab_sym_coupon_unreceive);
                                }
                            }
                        } else if ("1".equals(type)) {//店铺券
                            itemHolder.ivLabel.setImageResource(R.drawable.shop_coupon_label);
                            if (receive != null) {
                                if ("0".equals(receive)) {//已领取
                                    itemHolder.rlBg.setBackgroundResource(R.drawable.must_grab_shop_coupon_receive);
                                } else if ("1".equals(receive)) {//未领取
                                    itemHolder.rlBg.setBackgroundResource(R.drawable.must_grab_shop_coupon_unreceive);
                                }
                            }
                        }
                    }
                    // A status other than "0" or "1" leaves the button text, colour and listener
                    // from the previous bind.
                    if (receive != null) {
                        if ("0".equals(receive)) {//已领取
                            itemHolder.tvUse.setText("去使用");
                            itemHolder.tvUse.setTextColor(mContext.getResources().getColor(R.color.color_F52205));
                            itemHolder.tvUse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    if (mOnItemClickCallBack != null) {
                                        // Reports the position captured at bind time, tagged "1"
                                        // for use.
                                        mOnItemClickCallBack.onItemClick(v, position, "1");
                                    }
                                }
                            });
                        } else if ("1".equals(receive)) {//未领取
                            itemHolder.tvUse.setText("立即领取");
                            itemHolder.tvUse.setTextColor(mContext.getResources().getColor(R.color.color_F52205));
                            itemHolder.tvUse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    if (mOnItemClickCallBack != null) {
                                        // Same as above, tagged "2" for claiming.
                                        mOnItemClickCallBack.onItemClick(v, position, "2");
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // No footer row here, so the count equals the list size.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * 普通Item的ViewHolder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_must_grab_every_day_label)
        ImageView ivLabel;
        @BindView(R.id.tv_must_grab_every_day_price)
        TextView tvPrice;
        @BindView(R.id.tv_must_grab_every_day_coupon_describe)
        TextView tvCouponDescribe;
        @BindView(R.id.tv_must_grab_every_day_limit)
        TextView tvLimit;
        @BindView(R.id.tv_must_grab_every_day_use)
        TextView tvUse;
        @BindView(R.id.rl_must_grab_every_day_bg)
        RelativeLayout rlBg;
        @BindView(R.id.view_start_margin)
        View startView;
        @BindView(R.id.view_end_margin)
        View endView;

        public ItemViewHolder(View view) {
            super(view);
            // Runs the binding class for this holder, which fills every @BindView field. The
            // fields must be set before onBindViewHolder reads them.
            ButterKnife.bind(this, view);
        }
    }

}
