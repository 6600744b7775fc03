/*
 * Feeds a RecyclerView with a buyer's orders, followed by one footer row that shows the paging
 * state. getItemCount adds one slot to the order list, and getItemViewType marks that last slot as
 * the footer. The payload-aware onBindViewHolder either fills a whole order card or, on a partial
 * update, refreshes only its status text and action buttons. Each card holds a nested list of
 * goods and opens the store homepage or the order detail screen on tap. Action-button taps are
 * reported with their adapter position through OnLabelBtnClickCallback, and changeLoadStatus
 * stores the footer mode and asks the list to redraw only the footer.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.OrderFormListBean;
import sym.com.cn.businesscat.ui.activity.BuyerOrderDetailsAct;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * @describe： 买家订单适配器
 */
public class BuyerOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Current footer mode, one of the three mode constants below. It is read only when the footer
     * is bound, so each change needs a notify afterwards, which changeLoadStatus sends.
     */
    private int load_status = PULLUP_LOAD_MODE;//加载状态：1显示加载中；2显示已加载全部
    private static final int PULLUP_LOAD_MODE = 0;  //上拉加载
    private static final int LOADING_MODE = 1;      //正在加载
    private static final int LOADED_ALL_MODE = 2;   //全部加载完成

    private Context mContext;
    /**
     * Stored by reference as passed in, so positions 0..size-1 index straight into this list and
     * the caller must notify the adapter after changing it. A null list makes the adapter show
     * nothing, not even the footer.
     */
    private List<OrderFormListBean.OrderFormEntity> mDatas;
    /**
     * May stay null; every action-button listener checks it and ignores the tap when it is unset.
     */
    private OnLabelBtnClickCallback mLabelBtnClickCallback;

    public BuyerOrderAdapter(Context context, List<OrderFormListBean.OrderFormEntity> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * 设置标签内按钮点击回调监听
     */
    public void setOnLabelClickCallback(OnLabelBtnClickCallback labelBtnClickCallback) {
        // Can be set before or after binding, because the listeners read this field at click time
        // instead of capturing its value.
        this.mLabelBtnClickCallback = labelBtnClickCallback;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer, including position 0 when there are no orders.
        boolean isFooterPosition = position + 1 == getItemCount();
        if (!isFooterPosition) {
            return TYPE_ITEM;
        } else {
            return TYPE_FOOTER;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                // Inflated with attachToRoot false so that RecyclerView attaches the row itself.
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_store_rv_buyer_order, parent, false);
                return new ItemViewHolder(itemView);
            case TYPE_FOOTER:
                View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_multi_item_loadmore, parent, false);
                return new FooterViewHolder(footerView);
            default:
                // getItemViewType only yields TYPE_ITEM or TYPE_FOOTER, so this branch is not
                // reached.
                return null;
        }
    }

    /**
     * RecyclerView calls the payload overload below, which is overridden without delegating here,
     * so this two-argument version is left empty.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The type is recomputed from the position instead of being read from the holder, so the
        // cast below relies on the holder having been created for that same type.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ITEM:
                bindItemView((ItemViewHolder) holder, position, payloads);
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // The footer ignores payloads and is redrawn from load_status on every bind. Two
                // modes hide the spinner with INVISIBLE, so the footer keeps the same height in
                // all three modes.
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        break;
                    case LOADING_MODE://正在加载
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE://已加载完成
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        break;
                    // An unknown status leaves the text and spinner as they were from the last
                    // bind of this recycled holder.
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Item的视图资源绑定
     */
    private void bindItemView(ItemViewHolder holder, final int position, List<Object> payloads) {
        final OrderFormListBean.OrderFormEntity orderFormEntity = mDatas.get(position);
        // An empty payload list means a full bind. Any payload, for example from
        // notifyItemChanged(position, tag), takes the else branch, which refreshes only the status
        // and buttons and keeps the store, goods and totals already shown.
        if (payloads.isEmpty()) {
            if (null != orderFormEntity) {
                //店铺
                final OrderFormListBean.OrderFormEntity.StoreInfoEntity storeInfoEntity = orderFormEntity.getStore_info();
                if (null != storeInfoEntity) {
                    String storeName = storeInfoEntity.getStore_name();
                    MyTextViewUtils.setCommonText(holder.tvStoreName, storeName, "");
                    // The listener captures this order's store entity, so a tap opens the homepage
                    // of the order this row was last fully bound to.
                    holder.storeEntrance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Taps that ButtonUtils.isFastDoubleClick flags for this view id are
                            // dropped, so that no second activity is started.
                            if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                int uid = storeInfoEntity.getUser_id();
                                Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                                // The user id goes out as a String extra under "uid", while the
                                // detail screen below gets an int "orderId", so each receiver must
                                // read the matching type.
                                intent.putExtra("uid", String.valueOf(uid));
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }
                //订单状态
                OrderFormListBean.OrderFormEntity.OrderStatusEntity orderStatusDesc = orderFormEntity.getOrder_status_desc();
                if (null != orderStatusDesc) {
                    String orderDesc = orderStatusDesc.getOrder_desc();
                    MyTextViewUtils.setCommonText(holder.tvOrderStatus, orderDesc, "");
                } else {
                    // Cleared explicitly so that a recycled row does not keep the previous order's
                    // status text.
                    holder.tvOrderStatus.setText("");
                }
                // Only a tap on the status text, not on the whole card, opens the detail screen
                // for this order.
                holder.tvOrderStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                            int orderId = orderFormEntity.getOrder_id();
                            Intent intent = new Intent(mContext, BuyerOrderDetailsAct.class);
                            intent.putExtra("orderId", orderId);
                            mContext.startActivity(intent);
                        }
                    }
                });

                //商品
                String commodityNum = "共" + orderFormEntity.getTotal_goods_num() + "件" + "  " + "合计：";
                holder.tvCommodityNum.setText(commodityNum);
                String orderPrice = orderFormEntity.getTotal_amount();
                MyTextViewUtils.setCommonText(holder.tvTotalPrice, orderPrice, "");
                List<OrderFormListBean.OrderFormEntity.OrderGoodsEntity> orderGoodsLists = orderFormEntity.getOrder_goods();
                if (null != orderGoodsLists && orderGoodsLists.size() > 0) {
                    // Each full bind creates a new nested adapter for this order's goods. The
                    // adapter is cleared when the goods list is empty.
                    BuyerOrderCommodityAdapter mCommodityAdapter = new BuyerOrderCommodityAdapter(mContext, orderGoodsLists, "BuyerOrderDetails");
                    holder.rvCommodity.setAdapter(mCommodityAdapter);
                } else {
                    holder.rvCommodity.setAdapter(null);
                }
                //操作按钮
                OrderFormListBean.OrderFormEntity.BtnInfoEntity btnInfoEntity = orderFormEntity.getBtn_info();
                // The button flags come from the order entity; a null entity makes
                // initOperateAction hide every button and the container.
                initOperateAction(holder, position, btnInfoEntity);
            }
        } else {
            //订单状态
            OrderFormListBean.OrderFormEntity.OrderStatusEntity orderStatusDesc = orderFormEntity.getOrder_status_desc();
            if (null != orderStatusDesc) {
                String orderDesc = orderStatusDesc.getOrder_desc();
                MyTextViewUtils.setCommonText(holder.tvOrderStatus, orderDesc, "");
            } else {
                holder.tvOrderStatus.setText("");
            }
            //操作按钮
            OrderFormListBean.OrderFormEntity.BtnInfoEntity btnInfoEntity = orderFormEntity.getBtn_info();
            initOperateAction(holder, position, btnInfoEntity);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty but non-null list still yields 1 and shows
        // only the footer, while a null list yields 0.
        return null != mDatas ? mDatas.size() + 1 : 0;
    }

    /**
     * 更新加载状态
     */
    public void changeLoadStatus(int status) {
        // Example: with 3 orders the count is 4, so only position 3, the footer, is rebound with
        // the "footer" payload. With no orders, or with a null list, the whole list is refreshed
        // instead.
        this.load_status = status;
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "footer");
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * 设置点击事件
     */
    private void initOperateAction(ItemViewHolder holder, final int position, OrderFormListBean.OrderFormEntity.BtnInfoEntity btnInfoEntity) {
        // Each flag is an int where 1 means show. showOrHideBtn handles every button except
        // remind-deliver, which also accepts 2.
        if (null != btnInfoEntity) {
            //是否显示“取消订单”按钮
            int cancelBtn = btnInfoEntity.getCancel_btn();
            showOrHideBtn(holder.tvCancelOrder, cancelBtn);
            //是否显示“支付”按钮
            int payBtn = btnInfoEntity.getPay_btn();
            showOrHideBtn(holder.tvPayment, payBtn);
            //是否显示“申请退款”按钮
            int refundBtn = btnInfoEntity.getReturn_money();
            showOrHideBtn(holder.tvRefund, refundBtn);
            //是否显示“提醒发货”按钮,2->不可点击
            int deliverBtn = btnInfoEntity.getMake_send_btn();
            // Applied first like the others and then overridden below, because value 2 must also
            // leave this button visible.
            showOrHideBtn(holder.tvRemindDeliver, deliverBtn);
            if ((1 == deliverBtn)//1->可点击
                    || (2 == deliverBtn)) {//2->不可点击
                holder.tvRemindDeliver.setVisibility(View.VISIBLE);
                if (2 == deliverBtn) {
                    // Value 2 gets a greyed, disabled look. The else branch restores the
                    // background and colours captured when the holder was created; without that, a
                    // recycled row would keep the grey style after its order becomes remindable.
                    holder.tvRemindDeliver.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_buyer_order_operate_action_unselected_bg));
                    holder.tvRemindDeliver.setTextColor(ContextCompat.getColor(mContext, R.color.color_cccccc));
                    holder.tvRemindDeliver.setEnabled(false);
                } else {
                    holder.tvRemindDeliver.setBackground(holder.remindDeliverBg);
                    holder.tvRemindDeliver.setTextColor(holder.remindDeliverTextColors);
                    holder.tvRemindDeliver.setEnabled(true);
                }
            } else {
                holder.tvRemindDeliver.setVisibility(View.GONE);
            }
            //是否显示“物流”按钮
            int logisticsBtn = btnInfoEntity.getShipping_btn();
            showOrHideBtn(holder.tvLogistics, logisticsBtn);
            //是否显示“兑换码”按钮
            int exchangeCodeBtn = btnInfoEntity.getCodding_btn();
            showOrHideBtn(holder.tvExchangeCode, exchangeCodeBtn);
            //是否显示“确认收货”按钮
            int confirmBtn = btnInfoEntity.getReceive_btn();
            showOrHideBtn(holder.tvConfirmReceive, confirmBtn);
            //是否显示“评价”按钮
            int evaluationBtn = btnInfoEntity.getComment_btn();
            showOrHideBtn(holder.tvEvaluation, evaluationBtn);
            // The container is shown when at least one button is visible, matching the rules
            // above. For example, if every flag is 0 except make_send_btn at 2, the container
            // still shows, holding just the disabled remind button.
            if ((1 == cancelBtn) || (1 == payBtn) || (1 == refundBtn) || (1 == deliverBtn)
                    || (2 == deliverBtn) || (1 == logisticsBtn) || (1 == exchangeCodeBtn)
                    || (1 == confirmBtn) || (1 == evaluationBtn)) {
                holder.actionContainer.setVisibility(View.VISIBLE);
            } else {
                holder.actionContainer.setVisibility(View.GONE);
            }
        } else {
            // Without button info, each button is hidden one by one and not just the container, so
            // a later bind that shows the container does not reveal buttons left over from an
            // earlier order.
            holder.actionContainer.setVisibility(View.GONE);
            holder.tvCancelOrder.setVisibility(View.GONE);
            holder.tvPayment.setVisibility(View.GONE);
            holder.tvRefund.setVisibility(View.GONE);
            holder.tvRemindDeliver.setVisibility(View.GONE);
            holder.tvLogistics.setVisibility(View.GONE);
            holder.tvExchangeCode.setVisibility(View.GONE);
            holder.tvConfirmReceive.setVisibility(View.GONE);
            holder.tvEvaluation.setVisibility(View.GONE);
        }
        //取消订单
        holder.tvCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mLabelBtnClickCallback) {
                    mLabelBtnClickCallback.onCancelOrderBtnClick(view, position);
                }
            }
        });
        //付款
        holder.tvPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mLabelBtnClickCallback) {
                    mLabelBtnClickCallback.onPaymentBtnClick(view, position);
                }
            }
        });
        //申请退款
        holder.tvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mLabelBtnClickCallback) {
                    mLabelBtnClickCallback.onRefundBtnClick(view, position);
                }
            }
        });
        //提醒发货
        holder.tvRemindDeliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mLabelBtnClickCallback) {
                    mLabelBtnClickCallback.onRemindDeliverBtnClick(view, position);
                }
            }
        });
        //查看物流
        holder.tvLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mLabelBtnClickCallback) {
                    mLabelBtnClickCallback.onLogisticsBtnClick(view, position);
                }
            }
        });
        //查看兑换码
        holder.tvExchangeCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exchange-code tap is filtered for fast repeat clicks; the other action
                // taps reach the callback every time.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    if (null != mLabelBtnClickCallback) {
                        mLabelBtnClickCallback.onExchangeCodeBtnClick(view, position);
                    }
                }
            }
        });
        //确认收货
        holder.tvConfirmReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mLabelBtnClickCallback) {
                    mLabelBtnClickCallback.onConfirmReceiveBtnClick(view, position);
                }
            }
        });
        //评价
        holder.tvEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mLabelBtnClickCallback) {
                    mLabelBtnClickCallback.onEvaluateBtnClick(view, position);
                }
            }
        });
    }

    /**
     * 显示/隐藏按钮
     */
    private void showOrHideBtn(TextView textView, int btn) {
        // GONE rather than INVISIBLE, so hidden buttons take no space in the action row. Any value
        // other than 1, including 0 and 2, hides the button.
        if (1 == btn) {//1->显示
            textView.setVisibility(View.VISIBLE);
        } else {//其他->隐藏
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * 标签内按钮点击回调接口
     */
    public interface OnLabelBtnClickCallback {

        /**
         * 取消订单按钮点击回调
         *
         * @param view     视图资源
         * @param position 位置
         */
        void onCancelOrderBtnClick(View view, int position);

        /**
         * 付款按钮点击回调
         *
         * @param view     视图资源
         * @param position 位置
         */
        void onPaymentBtnClick(View view, int position);

        /**
         * 申请退款按钮点击回调
         *
         * @param view     视图资源
         * @param position 位置
         */
        void onRefundBtnClick(View view, int position);

        /**
         * 提醒发货按钮点击回调
         *
         * @param view     视图资源
         * @param position 位置
         */
        void onRemindDeliverBtnClick(View view, int position);

        /**
         * 查看物流按钮点击回调
         *
         * @param view     视图资源
         * @param position 位置
         */
        void onLogisticsBtnClick(View view, int position);

        /**
         * 查看兑换码按钮点击回调
         *
         * @param view     视图资源
         * @param position 位置
         */
        void onExchangeCodeBtnClick(View view, int position);

        /**
         * 确认收货按钮点击回调
         *
         * @param view     视图资源
         * @param position 位置
         */
        void onConfirmReceiveBtnClick(View view, int position);

        /**
         * 评价按钮点击回调
         *
         * @param view     视图资源
         * @param position 位置
         */
        void onEvaluateBtnClick(View view, int position);
    }

    /**
     * Footer的视图资源绑定
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        /**
         * Looks up the label and spinner once, so each footer bind only sets text and visibility.
         */
        public FooterViewHolder(View view) {
            super(view);
            mFooterTv = view.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = view.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * 订单Item的视图资源绑定
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Tappable area that opens the store owner's homepage.
         */
        private View storeEntrance;
        private TextView tvStoreName;//店铺名称
        private TextView tvOrderStatus;//订单状态
        private RecyclerView rvCommodity;//商品列表
        private TextView tvCommodityNum;//商品件数
        private TextView tvTotalPrice;//合计价格
        private View actionContainer;//具体操作按钮容器
        private TextView tvCancelOrder;//取消订单
        private TextView tvPayment;//付款
        private TextView tvRefund;//申请退款
        private TextView tvRemindDeliver;//提醒发货
        private TextView tvLogistics;//查看物流
        private TextView tvExchangeCode;//查看兑换码
        private TextView tvConfirmReceive;//确认收货
        private TextView tvEvaluation;//评价
        /**
         * The remind-deliver button's background and text colours as inflated, used to undo the
         * disabled style.
         */
        private Drawable remindDeliverBg;
        private ColorStateList remindDeliverTextColors;

        public ItemViewHolder(View view) {
            super(view);
            storeEntrance = view.findViewById(R.id.container_store_entrance_store_item_buyer_order);
            tvStoreName = view.findViewById(R.id.tv_store_name_store_item_buyer_order);//店铺名称
            tvOrderStatus = view.findViewById(R.id.tv_order_status_store_item_buyer_order);//订单状态
            rvCommodity = view.findViewById(R.id.rv_commodity_store_item_buyer_order);//商品列表
            // Set once per holder, so the nested goods list stacks vertically and bindItemView
            // only swaps its adapter.
            rvCommodity.setLayoutManager(new LinearLayoutManager(view.getContext()));
            tvCommodityNum = view.findViewById(R.id.tv_commodity_num_store_item_buyer_order);//商品件数
            tvTotalPrice = view.findViewById(R.id.tv_total_price_store_item_buyer_order);//合计价格
            actionContainer = view.findViewById(R.id.container_operate_action_store_item_buyer_order);//具体操作按钮容器
            tvCancelOrder = view.findViewById(R.id.tv_cancel_order_store_item_buyer_order);//取消订单
            tvPayment = view.findViewById(R.id.tv_payment_store_item_buyer_order);//付款
            tvRefund = view.findViewById(R.id.tv_apply_refund_order_store_item_buyer_order);//申请退款
            tvRemindDeliver = view.findViewById(R.id.tv_remind_deliver_goods_store_item_buyer_order);//提醒发货
            // Captured right after lookup, before any bind can apply the disabled style, so these
            // keep the layout's own look.
            remindDeliverBg = tvRemindDeliver.getBackground();
            remindDeliverTextColors = tvRemindDeliver.getTextColors();
            tvLogistics = view.findViewById(R.id.tv_reality_check_logistics_store_item_buyer_order);//查看物流
            tvExchangeCode = view.findViewById(R.id.tv_virtual_exchange_code_store_item_buyer_order);//查看兑换码
            tvConfirmReceive = view.findViewById(R.id.tv_confirm_receive_goods_store_item_buyer_order);//确认收货
            tvEvaluation = view.findViewById(R.id.tv_evaluation_store_item_buyer_order);//评价
        }
    }
}
