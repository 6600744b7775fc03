/*
 * Feeds a RecyclerView of order rows followed by one footer row that shows the load-more state.
 * Order data lives in a list shared with the caller; getItemCount and getItemViewType treat the
 * position after the last order as the footer. Binding happens in the payload overload of
 * onBindViewHolder, which fills order text, loads the first goods image, attaches a click
 * callback, or sets the footer text and spinner from load_status. Callers append pages with
 * addMoreData and switch the footer with changeLoadStatus.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.OrderLsitBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Same list object the caller passed in, not a copy; addMoreData appends to it, getData hands
     * it back, and it must be mutable and non-null for those calls.
     */
    private List<OrderLsitBean.DataBean> mData;
    public final int TYPE_FOOTER = 3;
    public static final int TYPE_DATA = 1;
    /**
     * Footer state, one of the three mode constants below; only read when the footer row is bound.
     */
    private int load_status = PULLUP_LOAD_MODE;
    private static final int PULLUP_LOAD_MODE = 0x00;
    private static final int LOADING_MODE = 0x01;
    private static final int LOADED_ALL_MODE = 0x02;

    public OrderListAdapter(Context context ,List<OrderLsitBean.DataBean> data) {
        super();
        mContext = context;
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_FOOTER:
                // Footer and data rows use separate layouts; any other view type falls through and
                // returns null.
                return new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.footer_item_card_loadmore, parent, false));
            case TYPE_DATA:
                return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_management_order, parent, false));
            default:
                break;
        }
        return holder;
    }

    /**
     * Left empty because all binding is done in the payload overload below.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        // The base implementation forwards to the empty two-argument overload, so this call binds
        // nothing by itself.
        super.onBindViewHolder(holder, position, payloads);
        // Position 3 of a list with 3 orders gives the footer type here; positions 0 to 2 are
        // orders.
        int ViewType = getItemViewType(position);
        switch (ViewType) {
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.GONE);
                        break;
                    case LOADING_MODE:
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.GONE);
                        break;
                    default:
                        break;
                }
                break;
            case TYPE_DATA:
                final ViewHolder itemViewHolder = (ViewHolder) holder;
                // Indexing mData directly is valid because the footer branch handles the one
                // position past the last order.
                OrderLsitBean.DataBean bean = mData.get(position);
                if (bean != null) {
                    //订单编号
                    MyTextViewUtils.setCommonText(itemViewHolder.tvOrderNumber, "订单编号：" + bean.getOrder_sn(), "");
                    // For orders whose prom_type is 5 the consignee line shows the mobile number
                    // instead of the consignee name.
                    if (bean.getProm_type() == 5) {
                        MyTextViewUtils.setCommonText(itemViewHolder.tvOrderConsignee, "收货人：" + bean.getMobile(), "");
                    } else {
                        MyTextViewUtils.setCommonText(itemViewHolder.tvOrderConsignee, "收货人：" + bean.getConsignee(), "");
                    }
                    MyTextViewUtils.setCommonText(itemViewHolder.tvOrderTime, bean.getAdd_time(), "");
                    MyTextViewUtils.setCommonText(itemViewHolder.tvOrderShopNum, "共" + bean.getTotal_goods_num() + "件", "");
                    MyTextViewUtils.setCommonText(itemViewHolder.tvOrderAmount, bean.getTotal_amount(), "");
                    // Uses the second entry of the status description list, so each order needs at
                    // least two entries there.
                    MyTextViewUtils.setCommonText(itemViewHolder.tvOrderStatus, bean.getOrder_status_desc().get(1), "");

                    //加载图片
                    try {
                        // Uses the first goods item's image. Any exception, such as an empty goods
                        // list, is logged and clears the image, and the row still gets its click listener.
                        GlideApp.with(mContext)
                                .load(bean.getOrder_goods().get(0).getOriginal_img())
                                .placeholder(new GlidePlaceholder().getPlaceholder())
                                .error(new GlidePlaceholder().getPlaceholder())
                                .transform(new GlideRoundTransform(mContext, 4))//圆角
                                .into(itemViewHolder.ivOrderImg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        GlideApp.with(mContext).clear(itemViewHolder.ivOrderImg);
                    }

                    //点击事件
                    itemViewHolder.itemRlShopManagementOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (mOnItemClickCallBack != null) {
                                // Reports the position captured when the row was bound; appending
                                // more orders does not shift earlier positions.
                                mOnItemClickCallBack.onItemClick(v, position);
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the footer; a null list gives zero rows, so no footer is shown either.
        if (mData != null) {
            return mData.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, e.g. with 5 orders the count is 6 and position 5
        // is the footer.
        boolean isFooter = position + 1 == getItemCount();
        if (isFooter) {
            return TYPE_FOOTER;
        } else {
            return TYPE_DATA;
        }
    }

    public void addMoreData(List<OrderLsitBean.DataBean> datas) {
        // Taking the old size before appending gives the first inserted index; the footer moves
        // down by the inserted count and keeps its slot at the end.
        int lastSize = mData.size();
        mData.addAll(datas);
        notifyItemRangeInserted(lastSize, datas.size());
    }

    public List<OrderLsitBean.DataBean> getData() {
        return mData;
    }

    public void changeLoadStatus(int status) {
        load_status = status;
        // With orders present the footer alone is refreshed through the partial-bind path with a
        // non-empty payload; with an empty order list the count is 1 and the whole list is
        // refreshed instead.
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "orz");
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Fields are filled by ButterKnife.bind using the matching binding class, which looks up each
     * id in the row layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //尾部加载更多
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View view) {
            super(view);
            // Both footer widgets are found once per holder, so binding only changes their text
            // and visibility.
            mFooterTv = (TextView) view.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * item点击监听
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    /**
     * Lets the hosting screen react to taps on an order row; rows tapped before a callback is set
     * do nothing.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View view, int p);
    }

    public void setOnItemClickCallBack(OnItemClickCallBack clickCallBack) {
        mOnItemClickCallBack = clickCallBack;
    }

}
