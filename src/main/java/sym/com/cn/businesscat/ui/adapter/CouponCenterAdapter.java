/*
 * Shows coupon-center coupons as a list, one row per entry of the list given to setData. Each row
 * is styled from its store logo, its text fields and three string flags: whether it is sold out
 * (isset), its type (create_type, where 1 is a shop coupon) and whether it was received (status).
 * All binding happens in the payload form of onBindViewHolder. Use and grab taps go to the
 * registered OnItemClickCallBack with a tag, while a tap on a shop coupon's used area opens the
 * shop detail screen directly. Row views come from ItemViewHolder, whose fields the matching
 * ViewBinding class fills.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CouponCenterBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.activity.ShopDetailsActivity;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class CouponCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<CouponCenterBean.DataBean> mDatas;
    /**
     * Receives the use and grab taps. While it is null those taps do nothing, and the shop-detail
     * tap also does nothing.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    /**
     * Caches an inflater from the given context. The same context later loads images, reads colors
     * and starts the shop screen.
     */
    public CouponCenterAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the list by reference without notifying, so rows change only after the caller triggers
     * a refresh. A null list yields zero rows.
     */
    public void setData(List<CouponCenterBean.DataBean> data) {
        mDatas = data;
    }

    public List<CouponCenterBean.DataBean> getData() {
        return mDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates the same layout.
        return new ItemViewHolder(mInflater.inflate(R.layout.item_coupon_center_recommend, parent, false));
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The base implementation forwards to the two-argument onBindViewHolder, which is empty
        // here, so all row setup happens below.
        super.onBindViewHolder(holder, position, payloads);

        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Even positions show view1 and odd positions show view2; for example, position 4 shows
        // view1 and position 5 shows view2. Each visibility change is set on the view first and
        // then mirrored to VdsAgent.
        if (position % 2 == 0) {
            itemViewHolder.view1.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(itemViewHolder.view1, View.VISIBLE);
            itemViewHolder.view2.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemViewHolder.view2, View.GONE);
        } else {
            itemViewHolder.view1.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemViewHolder.view1, View.GONE);
            itemViewHolder.view2.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(itemViewHolder.view2, View.VISIBLE);
        }

        final CouponCenterBean.DataBean dataBean = mDatas.get(position);
        // A null entry gets only the spacer change above, and every other view keeps whatever an
        // earlier bind left on it.
        if (dataBean != null) {
            // An exception thrown while starting the image load is printed and does not stop the
            // rest of the row from binding. The logo is drawn through GlideRoundTransform with 33.
            try {
                GlideApp.with(mContext)
                        .load(dataBean.getStore_logo())
                        .transform(new GlideRoundTransform(mContext, 33))
                        .into(itemViewHolder.ivRecommendImg);
            } catch (Exception e) {
                e.printStackTrace();
            }

            MyTextViewUtils.setCommonText(itemViewHolder.tvRecommendUsed, dataBean.getContent(), "");
            MyTextViewUtils.setCommonText(itemViewHolder.tvRecommendMoney, dataBean.getMoney(), "");
            MyTextViewUtils.setCommonText(itemViewHolder.tvRecommendMoneyDetail, dataBean.getCoupon(), "");

            String create_type = dataBean.getCreate_type();
            String status = dataBean.getStatus();
            String isset = dataBean.getIsset();

            // 类型为 0 时隐藏使用图标，类型为 1（店铺）时显示
            if ("0".equals(create_type)) {
                itemViewHolder.ivRecommendUsed.setVisibility(View.GONE);
            } else if ("1".equals(create_type)) {
                itemViewHolder.ivRecommendUsed.setVisibility(View.VISIBLE);
            }

            // A null isset leaves the sold-out and received styling, the buttons and the click
            // listeners untouched for this row.
            if (isset != null) {
                if ("1".equals(isset)) { // 1：已经被抢光了
                    // A sold-out row gets the sold-out background and the gray label for its type.
                    // It hides the grab button and shows the bottom button with sold-out text and
                    // no listener. The shop-detail listener is cleared too, so no tap on the row
                    // does anything.
                    itemViewHolder.llRecommendBg.setBackgroundResource(R.drawable.coupon_center_recommend_empty);
                    if (create_type != null) {
                        if ("0".equals(create_type)) {
                            itemViewHolder.ivRecommendLabel.setImageResource(R.drawable.sym_coupon_label_gray);
                        } else if ("1".equals(create_type)) {// 1：店铺
                            itemViewHolder.ivRecommendLabel.setImageResource(R.drawable.shop_coupon_label_gray);
                        }
                    }

                    itemViewHolder.tvRecommendGetItRightNow.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(itemViewHolder.tvRecommendGetItRightNow, View.GONE);
                    itemViewHolder.tvRecommendBotton.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(itemViewHolder.tvRecommendBotton, View.VISIBLE);
                    itemViewHolder.tvRecommendBotton.setBackgroundResource(R.drawable.shape_solid_bcbcbc_corners_60);
                    itemViewHolder.tvRecommendBotton.setTextColor(mContext.getResources().getColor(R.color.white));
                    itemViewHolder.tvRecommendBotton.setText("已抢光");
                    itemViewHolder.tvRecommendBotton.setOnClickListener(null);

                    itemViewHolder.llRecommendUsed.setOnClickListener(null);

                    // Text colors are set in both branches, so a rebind with different flags does
                    // not keep the colors of the previous state.
                    itemViewHolder.tvRecommendMoney.setTextColor(mContext.getResources().getColor(R.color.hint_color));
                    itemViewHolder.tvRecommendUsed.setTextColor(mContext.getResources().getColor(R.color.color_cccccc));
                    itemViewHolder.tvRecommendMoneyDetail.setTextColor(mContext.getResources().getColor(R.color.hint_color));
                } else {
                    itemViewHolder.tvRecommendMoneyDetail.setTextColor(mContext.getResources().getColor(R.color.body_color));
                    itemViewHolder.tvRecommendUsed.setTextColor(mContext.getResources().getColor(R.color.title_color2));
                    itemViewHolder.tvRecommendMoney.setTextColor(mContext.getResources().getColor(R.color.title_color));

                    if (create_type != null) {
                        if ("0".equals(create_type)) {
                            // For type 0 the used area gets no listener, so a listener left from
                            // an earlier bind is dropped.
                            itemViewHolder.llRecommendUsed.setOnClickListener(null);
                            itemViewHolder.ivRecommendLabel.setImageResource(R.drawable.sym_coupon_label);
                            // Status picks between the received and unreceived backgrounds. Any
                            // other value, or null, leaves the previous background in place.
                            if (status != null) {
                                if ("0".equals(status)) {// 0:已领取
                                    itemViewHolder.llRecommendBg.setBackgroundResource(R.drawable.coupon_center_recommend_sym_receive);
                                } else if ("1".equals(status)) {// 1：未领取
                                    itemViewHolder.llRecommendBg.setBackgroundResource(R.drawable.coupon_center_recommend_sym_unreceive);
                                }
                            }


                        } else if ("1".equals(create_type)) {// 1：店铺
                            // The shop screen opens only while a callback is registered, even
                            // though the callback itself is not called. store_id comes from the
                            // entry captured at bind time.
                            itemViewHolder.llRecommendUsed.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    if (mOnItemClickCallBack != null) {
                                        Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                                        intent.putExtra("store_id", dataBean.getStore_id());
                                        mContext.startActivity(intent);
                                    }
                                }
                            });
                            itemViewHolder.ivRecommendLabel.setImageResource(R.drawable.shop_coupon_label);
                            if (status != null) {
                                if ("0".equals(status)) {// 0:已领取
                                    itemViewHolder.llRecommendBg.setBackgroundResource(R.drawable.coupon_center_recommend_shop_receive);
                                } else if ("1".equals(status)) {// 1：未领取
                                    itemViewHolder.llRecommendBg.setBackgroundResource(R.drawable.coupon_center_recommend_shop_unreceive);
                                }
                            }
                        }
                    }

                    // Status "0" (received) shows the bottom button as a use button whose tap
                    // reports tag "1". Status "1" (not received) shows the grab button, whose tap
                    // reports tag "2". For example, a received coupon at position 3 calls
                    // onItemClick(v, 3, "1").
                    if (status != null) {
                        if ("0".equals(status)) {// 0:已领取
                            itemViewHolder.tvRecommendGetItRightNow.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvRecommendGetItRightNow, View.GONE);
                            itemViewHolder.tvRecommendBotton.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvRecommendBotton, View.VISIBLE);
                            itemViewHolder.tvRecommendBotton.setBackgroundResource(R.drawable.shape_stroke_f52205_2_corners_60);
                            itemViewHolder.tvRecommendBotton.setTextColor(mContext.getResources().getColor(R.color.color_F52205));
                            itemViewHolder.tvRecommendBotton.setText("去使用");
                            // The listener captures the position this row was bound with, and that
                            // position is what the callback receives.
                            itemViewHolder.tvRecommendBotton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    if (mOnItemClickCallBack != null) {
                                        L.e("hahahahahaha position- " + position);
                                        mOnItemClickCallBack.onItemClick(v, position, "1");
                                    }
                                }
                            });
                        } else if ("1".equals(status)) {// 1：未领取
                            itemViewHolder.tvRecommendGetItRightNow.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvRecommendGetItRightNow, View.VISIBLE);
                            itemViewHolder.tvRecommendBotton.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvRecommendBotton, View.GONE);
                            itemViewHolder.tvRecommendGetItRightNow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    if (mOnItemClickCallBack != null) {
                                        L.e("hahahahahaha position- " + position);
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

    /**
     * Left empty: the payload overload above does all binding, and its super call lands here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Null data yields zero rows instead of a crash.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each position its own view type, so a holder is only reused
        // for the same position. onCreateViewHolder still inflates one layout for all of them.
        return position;
    }

    /**
     * Holder whose view fields ButterKnife fills in its constructor, each field matching the id in
     * its annotation.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_coupon_center_recommend1)
        View view1;
        @BindView(R.id.view_coupon_center_recommend2)
        View view2;
        @BindView(R.id.iv_coupon_center_recommend_label)
        ImageView ivRecommendLabel;
        @BindView(R.id.iv_coupon_center_recommend_img)
        ImageView ivRecommendImg;
        @BindView(R.id.tv_coupon_center_recommend_used)
        TextView tvRecommendUsed;
        @BindView(R.id.tv_coupon_center_recommend_money)
        TextView tvRecommendMoney;
        @BindView(R.id.tv_coupon_center_recommend_money_detail)
        TextView tvRecommendMoneyDetail;
        @BindView(R.id.tv_coupon_center_recommend_get_it_right_now)
        TextView tvRecommendGetItRightNow;
        @BindView(R.id.tv_coupon_center_recommend_botton)
        TextView tvRecommendBotton;
        @BindView(R.id.iv_coupon_center_recommend_used)
        ImageView ivRecommendUsed;
        @BindView(R.id.ll_coupon_center_recommend_used)
        LinearLayout llRecommendUsed;
        @BindView(R.id.ll_coupon_center_recommend_bg)
        LinearLayout llRecommendBg;


        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binding here sets every field before onBindViewHolder reads it, and a missing id
            // throws at construction.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Tag "1" comes from the use button of a received coupon, and tag "2" comes from the grab
     * button of an unreceived one.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View view, int position, String tag);
    }
}
