/*
 * Shows home-page session rows, each a product card, followed by one footer row that reports the
 * paging state. getItemCount is the row count plus one, getItemViewType marks the last position as
 * the footer, and onCreateViewHolder builds the matching holder. RecyclerView binds through the
 * payload overload of onBindViewHolder. A full bind there calls bindView, while the "footer"
 * payload sent by changeLoadStatus only redraws the footer text and spinner. The row list is
 * shared with the caller and grows through addMoreData.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CommodityEntity;
import sym.com.cn.businesscat.bean.HomeSessionDataBean;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.ui.activity.ShopDetailsActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * 首页  场次adapter
 */
public class SessionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Item类型  普通的布局
     */
    private static final int TYPE_ITEM = 4;   //普通布局
    /**
     * 底部FootView布局
     */
    private static final int TYPE_FOOTER = 5;  //脚布局
    /**
     * 上拉加载更多
     */
    private static final int PULLUP_LOAD_MODE = 0;
    /**
     * 正在加载中
     */
    private static final int LOADING_MODE = 1;
    /**
     * 加载完毕
     */
    private static final int LOADED_ALL_MODE = 2;

    private List<HomeSessionDataBean.DataBean.ContentBean> mDatas;
    /**
     * Starts as LOADED_ALL_MODE, so the footer reads "没有更多了" until changeLoadStatus sets another
     * mode; a value other than the three mode constants leaves the footer text and spinner as they
     * were.
     */
    private int load_status = LOADED_ALL_MODE;

    /**
     * Keeps the caller's list by reference, so addMoreData appends to that same list.
     */
    public SessionAdapter(Context mContext, List<HomeSessionDataBean.DataBean.ContentBean> mDatas) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
    }

    /**
     * With 10 rows shown and 4 new ones, the rows land at positions 10 to 13 and the footer moves
     * from 10 to 14, so only that range is announced; list must not be null, since addAll rejects
     * null.
     */
    public void addMoreData(List<HomeSessionDataBean.DataBean.ContentBean> list) {
        int oldLength = mDatas.size();
        mDatas.addAll(list);
        //新数据插在脚布局之前，起始位置即原数据长度
        notifyItemRangeInserted(oldLength, list.size());
    }


    @Override
    public int getItemViewType(int position) {
        // With 3 rows the count is 4 and position 3 is the footer; with no rows, position 0 is the
        // footer.
        boolean isFooterPosition = position + 1 == getItemCount() ? true : false;   //注意index+1  因为有一个footView
        int type = 0;
        if (isFooterPosition) {
            //最后一个Position 设置为FooterView
            type = TYPE_FOOTER;
        } else {
            type = TYPE_ITEM;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType yields only these two types, so the final null return is not reached.
        switch (viewType) {
            case TYPE_ITEM:
                View view = mInflater.inflate(R.layout.item_session, parent, false);
                return new ItemViewHolder(view);

            case TYPE_FOOTER:
                view = mInflater.inflate(R.layout.footer_multi_item_loadmore, parent, false);
                return new FooterViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The super call reaches the two-argument onBindViewHolder, which is empty here, so all
        // binding happens below.
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            bindView(holder, position);
        } else {
            // Only a "footer" payload causes a partial bind; any other payload leaves the row
            // untouched. The cast holds because changeLoadStatus sends this payload only for the
            // last position.
            if ("footer".equals(payloads.get(0))) {
                //部分绑定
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
                }
            }
        }
    }

    public void bindView(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;             //注意：提供的数据mDatas.size()应该比总的item小1
                // position is below mDatas.size() here, since the last position was routed to the
                // footer; a null entry skips all of the binding below.
                HomeSessionDataBean.DataBean.ContentBean bean = mDatas.get(position);
                final String commodityIdStr;
                if (bean != null) {
                    //显示商品图片
                    try {
                        // Rounded corners use radius argument 5, and the placeholder is shown
                        // while loading and on failure; an exception while building the request is
                        // printed and the rest of the row still binds.
                        GlideApp
                                .with(mContext)
                                .load(bean.getGoods_img())
                                .placeholder(new GlidePlaceholder().getPlaceholder())
                                .error(new GlidePlaceholder().getPlaceholder())
                                .transform(new GlideRoundTransform(mContext, 5))
                                .into(itemViewHolder.ivSessionImg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //显示 duration
                    String duration = bean.getDuration();
                    // Duration is shown only when non-empty; otherwise its view is removed from
                    // the layout with GONE.
                    if (duration != null && !duration.isEmpty()) {
                        itemViewHolder.tvSessioDuration.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.tvSessioDuration, View.VISIBLE);
                        itemViewHolder.tvSessioDuration.setText(duration);
                    } else {
                        itemViewHolder.tvSessioDuration.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.tvSessioDuration, View.GONE);
                    }
                    //显示商品名称和活动标签
                    String actType = bean.getAct_type();
                    String goods_name = bean.getGoods_name();
                    if (goods_name != null && !goods_name.isEmpty()) {
                        // A null act_type becomes the empty string because a switch on a null
                        // String throws NullPointerException. Values other than "1", "2" or "3"
                        // show the plain title with no label, while a shown label comes with eight
                        // leading spaces in the title.
                        switch (actType == null ? "" : actType) {
                            case "1":     //1、拼团     2、秒杀  3、砍价
                                itemViewHolder.tvSessionTitle.setText("        " + goods_name);
                                itemViewHolder.ivSessionLabel.setVisibility(View.VISIBLE);
                                itemViewHolder.ivSessionLabel.setImageResource(R.drawable.home_list_learn_together_icon);
                                break;
                            case "2":     //1、拼团     2、秒杀  3、砍价
                                itemViewHolder.tvSessionTitle.setText("        " + goods_name);
                                itemViewHolder.ivSessionLabel.setVisibility(View.VISIBLE);
                                itemViewHolder.ivSessionLabel.setImageResource(R.drawable.home_list_snap_up_icon);
                                break;
                            case "3":     //1、拼团     2、秒杀  3、砍价
                                itemViewHolder.tvSessionTitle.setText("        " + goods_name);
                                itemViewHolder.ivSessionLabel.setVisibility(View.VISIBLE);
                                itemViewHolder.ivSessionLabel.setImageResource(R.drawable.home_list_bargain_icon);
                                break;
                            default:
                                itemViewHolder.tvSessionTitle.setText(goods_name);
                                itemViewHolder.ivSessionLabel.setVisibility(View.GONE);
                                break;
                        }
                    } else {
                        // Without a name the title is blanked and the label hidden, whatever
                        // act_type holds.
                        itemViewHolder.tvSessionTitle.setText("");
                        itemViewHolder.ivSessionLabel.setVisibility(View.GONE);
                    }
                    //item点击跳转商品详情页
                    commodityIdStr = "" + bean.getGoods_id();
                    itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            jumpProductDetailsAct(commodityIdStr);
                        }
                    });
                    //设置标签
                    List<String> hotTags = bean.getTag_one();
                    if (hotTags != null && hotTags.size() > 0) {
                        // A fresh tag adapter is created on every bind, and its item click opens
                        // the product detail like the row itself.
                        FlowlabelRvAdapter flowlabelRvAdapter = new FlowlabelRvAdapter(mContext, hotTags, 5);
                        itemViewHolder.rvTag.setAdapter(flowlabelRvAdapter);
                        flowlabelRvAdapter.setOnItemClickCallBack(new FlowlabelRvAdapter.OnItemClickCallBack() {
                            @Override
                            public void onItemClick(View view, int position) {
                                jumpProductDetailsAct(commodityIdStr);
                            }
                        });
                        itemViewHolder.rvTag.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.rvTag, View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the space the tag area takes in the
                        // layout.
                        itemViewHolder.rvTag.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.rvTag, View.INVISIBLE);
                    }
                    //价格
                    String price = bean.getAct_price();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvPrice, price, "");
                    //商家名称
                    String storeName = bean.getStore_name();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvStoreName, storeName, "");
                    //跳转店铺详情     按钮点击事件
                    itemViewHolder.storeEntrance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                // The store id is read from bean at tap time and passed to the
                                // shop screen as a string extra under "store_id"; the tap is
                                // ignored while ButtonUtils.isFastDoubleClick reports true for
                                // this view id.
                                int store_id = bean.getStore_id();
                                Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                                intent.putExtra("store_id", "" + store_id);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    //设置流式标签
                    List<CommodityEntity.XbCommodityLabelEntity> flowlabels = bean.getTag_info();
                    // Same pattern as the tag list: a new adapter per bind, clicks open the
                    // product, and an empty or null list hides the view but keeps its space.
                    if (flowlabels != null && flowlabels.size() > 0) {
                        FlowlabelSearchCommodityRvAdapter flowlabelSearchCommodityRvAdapter = new FlowlabelSearchCommodityRvAdapter(mContext, flowlabels);
                        itemViewHolder.rvFlowLabel.setAdapter(flowlabelSearchCommodityRvAdapter);
                        flowlabelSearchCommodityRvAdapter.setOnItemClickCallBack(new FlowlabelSearchCommodityRvAdapter.OnItemClickCallBack() {
                            @Override
                            public void onItemClick(View view, int position) {
                                jumpProductDetailsAct(commodityIdStr);
                            }
                        });
                        itemViewHolder.rvFlowLabel.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.rvFlowLabel, View.VISIBLE);
                    } else {
                        itemViewHolder.rvFlowLabel.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.rvFlowLabel, View.INVISIBLE);
                    }
                }
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // Same three footer states as the partial bind in the payload overload; a change
                // to one switch must be made in the other too.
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
                }
                break;
        }
    }

    /**
     * RecyclerView binds through the payload overload above, so this required override is left
     * empty.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    private void jumpProductDetailsAct(String commodityIdStr) {
        // Uses the no-argument ButtonUtils.isFastDoubleClick, unlike the store button, which
        // passes a view id; the product id travels as a string with isSmallBProduct set to true.
        if (!ButtonUtils.isFastDoubleClick()) {
            Intent intent = new Intent(mContext, ProductDetailActivity.class);
            intent.putExtra("product_Id", commodityIdStr);
            intent.putExtra("isSmallBProduct", true);
            mContext.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, so the count is never below 1.
        return mDatas.size() + 1;             //最后脚布局的index数量+1
    }

    /**
     * 向adapter传递一个状态，ItemUpdate当前的一个加载状态
     */
    public void changeLoadStatus(int status) {
        load_status = status;
        // Above one item, the footer is the last position and gets a partial update carrying the
        // "footer" payload. With 6 rows the count is 7 and position 6 is redrawn. With no rows the
        // whole list is refreshed instead.
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "footer");
        } else {
            notifyDataSetChanged();
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // Looks up its two views directly by id, without the binding used by ItemViewHolder.
            mFooterTv = itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = itemView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_session_img)
        ImageView ivSessionImg;
        @BindView(R.id.tv_sessio_duration)
        TextView tvSessioDuration;
        @BindView(R.id.iv_session_label)
        ImageView ivSessionLabel;
        @BindView(R.id.tv_session_title)
        TextView tvSessionTitle;
        @BindView(R.id.rv_tag_session)
        RecyclerView rvTag;
        @BindView(R.id.rv_flow_label_session)
        RecyclerView rvFlowLabel;
        @BindView(R.id.tv_price_session)
        TextView tvPrice;
        @BindView(R.id.tv_store_name_session)
        TextView tvStoreName;
        @BindView(R.id.ll_enter_store_session)
        LinearLayout storeEntrance;

        public ItemViewHolder(View view) {
            super(view);
            // Binding must run first because it fills rvTag and rvFlowLabel; layout managers and
            // decorations are set once per holder here rather than per bind, so decorations do not
            // pile up when the row is bound again.
            ButterKnife.bind(this, view);
            initFlowLabel(rvTag);
            initFlowLabel(rvFlowLabel);
        }
    }

    /**
     * Lays chips out left to right, wrapping into new lines, with each item stretched to its
     * line's height; vertical and nested scrolling are turned off so the chip list does not scroll
     * inside the row, and a DividerGridItemDecoration built from the divider drawable is added.
     */
    private void initFlowLabel(RecyclerView recyclerView) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager((mContext)) {
            @Override
            public boolean canScrollVertically() {
                return false;      //禁止纵向滚动
            }
        };
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        recyclerView.setLayoutManager(layoutManager);
        Drawable dividerItemDecoration = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_flextag_home_fragment);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(dividerItemDecoration));
        recyclerView.setNestedScrollingEnabled(false);
    }


}
