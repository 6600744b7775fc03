/*
 * Feeds a RecyclerView with one row per commodity bean, followed by a single trailing footer that
 * shows paging state. The item count is the list size plus one, getItemViewType marks the last
 * position as the footer, and onCreateViewHolder inflates the matching layout. Binding happens in
 * the payload overload of onBindViewHolder: which action buttons a row shows depends on the
 * adapter-wide buttonType, while the footer text follows load_status. Callers set buttonType,
 * append pages with addMoreData and move the footer between states with changeLoadStatus. Every
 * button or row tap goes to one OnItemClickCallBack, which receives the clicked view and the bound
 * position.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CommodityListBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class CommodityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for commodity rows. It is returned for every position except the last.
     */
    public static final int TYPE_DATA = 1;
    /**
     * View type for the footer. It must differ from TYPE_DATA, because both are switch labels in
     * onCreateViewHolder and onBindViewHolder.
     */
    public final int TYPE_FOOTER = 3;
    private Context mContext;
    /**
     * Backing list, indexed by adapter position for every position except the footer. If it is
     * null, the adapter reports zero items.
     */
    private List<CommodityListBean.DataBean> mData;
    private OnItemClickCallBack mOnItemClickCallBack;
    /**
     * Chooses which action buttons every row shows. The default "0" hides all of them and the
     * review status text.
     */
    private String buttonType = "0";

    public CommodityListAdapter(Context mContext, List<CommodityListBean.DataBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public void setOnItemClickCallBack(OnItemClickCallBack callBack) {
        mOnItemClickCallBack = callBack;
    }


    /**
     * getItemViewType returns only TYPE_DATA or TYPE_FOOTER, so one of the two branches always
     * runs. A different viewType would return null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_DATA:
                View viewItem = LayoutInflater.from(mContext).inflate(R.layout.item_shop_management_commodity, parent, false);
                holder = new ViewHolder(viewItem);
                break;
            case TYPE_FOOTER:
                View viewFooter = LayoutInflater.from(mContext).inflate(R.layout.footer_item_card_loadmore, parent, false);
                holder = new FooterViewHolder(viewFooter);
                break;
        }
        return holder;
    }

    /**
     * Intentionally empty. RecyclerView's three-argument overload below does the binding, and its
     * super call lands here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

    }

    /**
     * The three footer states used by changeLoadStatus and by the footer branch of
     * onBindViewHolder.
     */
    private static final int PULLUP_LOAD_MODE = 0;        //上拉加载

    private static final int LOADING_MODE = 1;            //加载中..

    private static final int LOADED_ALL_MODE = 2;        //全部加载完毕

    /**
     * Footer state read at bind time. Changing it has no visible effect until the footer is
     * rebound, which changeLoadStatus triggers.
     */
    private int load_status = PULLUP_LOAD_MODE;            //底部刷新 状态标记

    /**
     * Called for both full binds (empty payloads) and partial ones. The payload content is
     * ignored, so both kinds rebind the whole holder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        // Example: with 3 beans the count is 4, so positions 0 to 2 bind as rows and position 3
        // binds as the footer. Only data positions ever reach mData.get.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_DATA:
                final ViewHolder viewHolder = (ViewHolder) holder;
                final CommodityListBean.DataBean itemBean = mData.get(position);
                if (itemBean != null) {
                    // Every case sets all five buttons and the status text to VISIBLE or GONE. A
                    // recycled holder therefore never keeps the visibility from an earlier
                    // buttonType.
                    switch (buttonType) {
                        case "0":
                            viewHolder.tvCommodityPutOnShelvesBtn.setVisibility(View.GONE);
                            viewHolder.tvCommodityCancelBtn.setVisibility(View.GONE);
                            viewHolder.tvCommodityRecommendedManagementBtn.setVisibility(View.GONE);
                            viewHolder.tvCommodityPullOffShelvesBtn.setVisibility(View.GONE);
                            viewHolder.tvCommoditySortBtn.setVisibility(View.GONE);
                            viewHolder.tvCommodityStatus.setVisibility(View.GONE);
                            break;
                        // Only this mode shows the status text. setGoodsState then fills in its
                        // wording and colours, and decides whether the put-on-shelves button
                        // responds to taps.
                        case "-1"://待上架
                            viewHolder.tvCommodityPutOnShelvesBtn.setVisibility(View.VISIBLE);
                            viewHolder.tvCommodityCancelBtn.setVisibility(View.GONE);
                            viewHolder.tvCommodityRecommendedManagementBtn.setVisibility(View.GONE);
                            viewHolder.tvCommodityPullOffShelvesBtn.setVisibility(View.GONE);
                            viewHolder.tvCommoditySortBtn.setVisibility(View.GONE);
                            viewHolder.tvCommodityStatus.setVisibility(View.VISIBLE);
                            setGoodsState(viewHolder.tvCommodityPutOnShelvesBtn, viewHolder.tvCommodityStatus, itemBean.getGoods_state(), position);
                            break;
                        // Shows the recommend-management, pull-off-shelves and sort buttons
                        // together, and hides the cancel and put-on-shelves buttons.
                        case "1":
                            viewHolder.tvCommodityPutOnShelvesBtn.setVisibility(View.GONE);
                            viewHolder.tvCommodityCancelBtn.setVisibility(View.GONE);
                            viewHolder.tvCommodityRecommendedManagementBtn.setVisibility(View.VISIBLE);
                            viewHolder.tvCommodityPullOffShelvesBtn.setVisibility(View.VISIBLE);
                            viewHolder.tvCommoditySortBtn.setVisibility(View.VISIBLE);
                            viewHolder.tvCommodityStatus.setVisibility(View.GONE);
                            break;
                        // Modes "2", "3" and "4" share one cancel button and differ only in its
                        // label. The callback must tell them apart through buttonType rather than
                        // through the view.
                        case "2"://新品
                            viewHolder.tvCommodityPutOnShelvesBtn.setVisibility(View.GONE);
                            viewHolder.tvCommodityCancelBtn.setVisibility(View.VISIBLE);
                            viewHolder.tvCommodityRecommendedManagementBtn.setVisibility(View.GONE);
                            viewHolder.tvCommodityPullOffShelvesBtn.setVisibility(View.GONE);
                            viewHolder.tvCommoditySortBtn.setVisibility(View.GONE);


                            viewHolder.tvCommodityCancelBtn.setText("取消新品");
                            viewHolder.tvCommodityStatus.setVisibility(View.GONE);
                            break;
                        case "3"://热卖
                            viewHolder.tvCommodityPutOnShelvesBtn.setVisibility(View.GONE);
                            viewHolder.tvCommodityCancelBtn.setVisibility(View.VISIBLE);
                            viewHolder.tvCommodityRecommendedManagementBtn.setVisibility(View.GONE);
                            viewHolder.tvCommodityPullOffShelvesBtn.setVisibility(View.GONE);
                            viewHolder.tvCommoditySortBtn.setVisibility(View.GONE);

                            viewHolder.tvCommodityCancelBtn.setText("取消热卖");
                            viewHolder.tvCommodityStatus.setVisibility(View.GONE);
                            break;
                        case "4"://橱窗
                            viewHolder.tvCommodityPutOnShelvesBtn.setVisibility(View.GONE);
                            viewHolder.tvCommodityCancelBtn.setVisibility(View.VISIBLE);
                            viewHolder.tvCommodityRecommendedManagementBtn.setVisibility(View.GONE);
                            viewHolder.tvCommodityPullOffShelvesBtn.setVisibility(View.GONE);
                            viewHolder.tvCommoditySortBtn.setVisibility(View.GONE);

                            viewHolder.tvCommodityCancelBtn.setText("取消橱窗");
                            viewHolder.tvCommodityStatus.setVisibility(View.GONE);
                            break;
                        // Any other buttonType, including null, falls here and hides everything,
                        // just as "0" does.
                        default:
                            viewHolder.tvCommodityPutOnShelvesBtn.setVisibility(View.GONE);
                            viewHolder.tvCommodityCancelBtn.setVisibility(View.GONE);
                            viewHolder.tvCommodityRecommendedManagementBtn.setVisibility(View.GONE);
                            viewHolder.tvCommodityPullOffShelvesBtn.setVisibility(View.GONE);
                            viewHolder.tvCommoditySortBtn.setVisibility(View.GONE);
                            viewHolder.tvCommodityStatus.setVisibility(View.GONE);
                            break;
                    }

                    // Each listener replaces the one from the holder's previous binding and
                    // captures this bind's position. The callback receives the tapped view, so a
                    // single handler can branch on its id.
                    viewHolder.tvCommodityCancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnItemClickCallBack != null)
                                mOnItemClickCallBack.onItemClick(view, position);
                        }
                    });
                    viewHolder.tvCommodityRecommendedManagementBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnItemClickCallBack != null)
                                mOnItemClickCallBack.onItemClick(view, position);
                        }
                    });

                    viewHolder.tvCommodityPullOffShelvesBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnItemClickCallBack != null)
                                mOnItemClickCallBack.onItemClick(view, position);
                        }
                    });

                    viewHolder.tvCommoditySortBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnItemClickCallBack != null)
                                mOnItemClickCallBack.onItemClick(view, position);
                        }
                    });

                    // The label prefix and the goods serial number are joined into one string
                    // before they are shown.
                    MyTextViewUtils.setCommonText(viewHolder.tvCommodityNumber, "商品编号：" + itemBean.getGoods_sn(), "");
                    MyTextViewUtils.setCommonText(viewHolder.tvCommodityNmae, itemBean.getGoods_name(), "");

                    // An exception thrown while the image request is built or started is printed,
                    // and binding continues, so the rest of the row still fills in.
                    try {
                        GlideApp.with(mContext)
                                .load(itemBean.getOriginal_img())
                                .transform(new GlideRoundTransform(mContext, 4))
                                .into(viewHolder.ivCommodityImg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    MyTextViewUtils.setCommonText(viewHolder.tvCommodityMoney, itemBean.getShop_price(), "");

                    // Equal market and shop prices hide the sale label, the struck-through price
                    // and the original-price caption. Any difference shows all three.
                    if (itemBean.getMarket_price().equals(itemBean.getShop_price())) {
                        viewHolder.tvCommoditySalePrice.setVisibility(View.GONE);
                        viewHolder.tvCommodityOriginalPrice.setVisibility(View.GONE);
                        viewHolder.originalPrice.setVisibility(View.GONE);

                    } else {
                        viewHolder.tvCommoditySalePrice.setVisibility(View.VISIBLE);
                        viewHolder.tvCommodityOriginalPrice.setVisibility(View.VISIBLE);
                        viewHolder.originalPrice.setVisibility(View.VISIBLE);
                        MyTextViewUtils.setCommonText(viewHolder.tvCommodityOriginalPrice, itemBean.getMarket_price(), "");
                        // The flag is OR-ed into the existing paint flags, so other flags stay
                        // set. Example: flags 0 become STRIKE_THRU_TEXT_FLAG, and applying the OR
                        // again changes nothing.
                        viewHolder.tvCommodityOriginalPrice.setPaintFlags(viewHolder.tvCommodityOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    // Each badge shows only when its flag equals "1". Calling equals on the
                    // literal also handles a null flag, which hides the badge.
                    if ("1".equals(itemBean.getIs_recommend())) {
                        viewHolder.tvWindowCommodity.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tvWindowCommodity.setVisibility(View.GONE);
                    }
                    if ("1".equals(itemBean.getIs_hot())) {
                        viewHolder.tvHotCommodity.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tvHotCommodity.setVisibility(View.GONE);
                    }
                    if ("1".equals(itemBean.getIs_new())) {
                        viewHolder.tvNewCommodity.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tvNewCommodity.setVisibility(View.GONE);
                    }

                    //月销量
                    MyTextViewUtils.setCommonText(viewHolder.tvCommodityMonthlySalesNum, itemBean.getSales_sum(), "");
                    //库存
                    MyTextViewUtils.setCommonText(viewHolder.tvCommodityInventoryNum, itemBean.getStore_count(), "");

                    // A tap on the whole row reaches the same callback. The view passed is the
                    // root container, which separates it from the button taps.
                    viewHolder.itemRlShopManagementCommodity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnItemClickCallBack != null)
                                mOnItemClickCallBack.onItemClick(view, position);
                        }
                    });
                }
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // A load_status outside the three modes leaves the footer's text and progress bar
                // as they were after the last bind.
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        break;
                    case LOADING_MODE:
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        break;

                }
                break;
        }
    }


    /**
     * 处理商品审核状态显示及上架按钮状态
     *
     * @param btn
     * @param textView
     * @param status
     * @param position
     */
    private void setGoodsState(TextView btn, TextView textView, String status, int position) {
        // A null or empty status returns at once, as do values outside "0" to "3", leaving both
        // views and the button's listener unchanged.
        if (status == null || status.isEmpty()) {
            return;
        }
        // Only "1" enables the button with the app colour and a click listener. The other three
        // values grey it out and remove its listener, so taps do nothing.
        switch (status) {
            case "0":
                btn.setTextColor(mContext.getResources().getColor(R.color.color_adadad));
                btn.setBackgroundResource(R.drawable.shape_stroke_1_e5e4e4_corn_45);
                textView.setText("待审核");
                textView.setTextColor(mContext.getResources().getColor(R.color.color_343435));
                btn.setOnClickListener(null);
                break;
            case "1":
                btn.setTextColor(mContext.getResources().getColor(R.color.app_color));
                btn.setBackgroundResource(R.drawable.shape_stroke_1_e60012_corn_45);
                textView.setText("审核通过");
                textView.setTextColor(mContext.getResources().getColor(R.color.color_3ebe29));
                // Forwards to the same callback as the row's other buttons, with the position
                // captured at bind time.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickCallBack != null)
                            mOnItemClickCallBack.onItemClick(view, position);
                    }
                });
                break;
            case "2":
                btn.setTextColor(mContext.getResources().getColor(R.color.color_adadad));
                btn.setBackgroundResource(R.drawable.shape_stroke_1_e5e4e4_corn_45);
                textView.setText("审核失败");
                textView.setTextColor(mContext.getResources().getColor(R.color.app_color));
                btn.setOnClickListener(null);
                break;
            case "3":
                btn.setTextColor(mContext.getResources().getColor(R.color.color_adadad));
                btn.setBackgroundResource(R.drawable.shape_stroke_1_e5e4e4_corn_45);
                textView.setText("未提交审核");
                textView.setTextColor(mContext.getResources().getColor(R.color.color_343435));
                btn.setOnClickListener(null);
                break;
        }
    }


    @Override
    public int getItemCount() {
        // The extra item is the footer. Example: 10 beans give 11 items, and an empty list gives
        // 1, so the footer alone is shown.
        return mData != null ? mData.size() + 1 : 0;
    }

    /**
     * The footer is whichever position equals count minus one. Example: with a count of 11,
     * position 10 is the footer and positions 0 to 9 are data.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为FooterView
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_DATA;
        }
    }

    /**
     * Static holder for a commodity row. Its fields are filled by the ButterKnife binding for this
     * class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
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

        ViewHolder(View view) {
            super(view);
            // Binds every annotated field at construction. A missing view in the row layout throws
            // here.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the paging footer. It finds its two views directly by id, and the footer branch
     * of onBindViewHolder updates them.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mFooterTv = itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = itemView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }


    /**
     * Appends a page without refreshing existing rows. mData must be non-null here.
     */
    public void addMoreData(List<CommodityListBean.DataBean> newData) {
        // The old size is also the footer's old position. Example: 10 beans, plus 5 more, inserts
        // at 10 with a count of 5, and the footer moves from position 10 to 15.
        int positionStart = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(positionStart, newData.size());
    }

    /**
     * Returns the held list itself. Changes made through it are not reported to the RecyclerView
     * unless the caller notifies.
     */
    public List<CommodityListBean.DataBean> getData() {
        return mData;
    }


    /**
     * 设置展示按钮
     *
     * @param buttonType 按钮类型
     */
    public void setButtonDisplay(String buttonType) {
        // No notify happens here, so rows already on screen keep their buttons until they are
        // rebound.
        this.buttonType = buttonType;
    }

    public String getButtonType() {
        return buttonType;
    }


    /**
     * 动态更改底部刷新状态
     */
    public void changeLoadStatus(int loadStatus) {
        // The stored state is read when the footer next binds.
        this.load_status = loadStatus;
        // A count above 1 means at least one row exists before the footer, so only the last
        // position is rebound. The non-empty payload asks for a partial update.
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "orz");
        } else {
            //如果没有数据就刷新整个页面
            notifyDataSetChanged();
        }
    }

    /**
     * Single receiver for every tap the adapter handles. position is the adapter position captured
     * when the row was bound.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }

}
