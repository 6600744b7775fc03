/*
 * Binds a bill list with sticky headers. The base adapter supplies rows as StickyHeadEntity items
 * typed as head, data or footer; this class picks a layout for each type in getItemLayoutId and
 * fills each holder in bindData. Head rows show a period's total and name, hand sticSpan to a
 * registered callback, and open BillDetailsActivity for that period. Data rows show one purchase,
 * and the footer shows the load state set by changeLoadStatus. Both attach hooks pass
 * TYPE_STICKY_HEAD to FullSpanUtil after the base behaviour runs.
 */
package sym.com.cn.businesscat.b.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.b.activity.BillDetailsActivity;
import sym.com.cn.businesscat.bean.PopularizeBillBean;
import sym.com.cn.businesscat.bean.StickyHeadEntity;
import sym.com.cn.businesscat.customview.FullSpanUtil;

public class BillAdapter extends StickyHeadRecyclerViewAdapter<PopularizeBillBean.DataBean.BillInfo, StickyHeadEntity<PopularizeBillBean.DataBean.BillInfo>> {

    private Context mContext;
    /**
     * Footer state read in bindData: 0 is the pull-up prompt, 1 is loading, 2 is all loaded.
     */
    private int load_status = 0;

    /*上拉加载*/
    private static final int PULLUP_LOAD_MODE = 0;
    /*正在加载中*/
    private static final int LOADING_MODE = 1;
    /*加载完毕*/
    private static final int LOADED_ALL_MODE = 2;

    public BillAdapter(Context mContext, List<StickyHeadEntity<PopularizeBillBean.DataBean.BillInfo>> stickyHeadEntityList) {
        super(stickyHeadEntityList);
        this.mContext= mContext;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        //申请将RecyclerView和RecyclerViewAdapter设置空间占比为两行;
        //防止出现Footer时跟Item一样占一行空间的情况、
        FullSpanUtil.onAttachedToRecyclerView(recyclerView,this,TYPE_STICKY_HEAD);

    }

    @Override
    public void onViewAttachedToWindow(RecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Runs for each holder as it enters the window, with the same head type used in
        // onAttachedToRecyclerView.
        FullSpanUtil.onViewAttachedToWindow(holder,this,TYPE_STICKY_HEAD);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        switch (viewType) {
            // 头部
            case TYPE_STICKY_HEAD:
                return R.layout.item_stock_sticky_head;
            // 底部
            case TYPE_FOOTER:
                return R.layout.footer_item_card_loadmore;
            // 普通item
            case TYPE_DATA:
                return R.layout.item_stock_data;
        }
        return 0;
    }

    @Override
    public void bindData(final RecyclerViewHolder holder, int position, int sticSpan, final PopularizeBillBean.DataBean.BillInfo item, List<Object> payloads) {
        int viewHolderType = holder.getItemViewType();
        switch (viewHolderType){
            // 普通item
            case TYPE_DATA:
                holder.setText(R.id.tv_bill_detail_name, item.purchase_name);
                holder.setText(R.id.tv_bill_detail_time, item.publish_time);
                // The amount is shown as spent by prefixing a minus sign: a purchase_money of
                // "25.00" displays as "-25.00".
                holder.setText(R.id.tv_bill_detail_money, "-"+item.purchase_money);
                break;
            // 头部
            case TYPE_STICKY_HEAD:
                // The head shows '消费 ¥ ' followed by summoney; for example, a summoney of 120
                // displays as '消费 ¥ 120'.
                holder.setText(R.id.tv_bill_money, "消费 ¥ " + item.summoney);
                holder.setText(R.id.tv_bill_name, item.stickyHeadName);
                // Listeners are set again on every bind, each capturing this row's sticSpan and
                // item.
                holder.setOnClickListener(R.id.tv_bill_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // A tap on the name does nothing until setOnItemClickCallBack has
                        // registered a listener.
                        if (mOnItemClickCallBack != null) {
                            mOnItemClickCallBack.onItemClick(v, sticSpan);
                        }
                    }
                });
                holder.setOnClickListener(R.id.tv_month_bill, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Opens the detail screen with stickyHeadName under the extra key "time".
                        // No FLAG_ACTIVITY_NEW_TASK is added, so mContext must be an Activity.
                        Intent intent = new Intent(mContext, BillDetailsActivity.class);
                        intent.putExtra("time",item.stickyHeadName );
                        mContext.startActivity(intent);
                    }
                });
                break;
            // 底部
            case TYPE_FOOTER:
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        holder.setText(R.id.tv_footer_multi_item, "上拉查看更多");
                        // The progress bar flag is true in the idle and finished states and false
                        // only while loading.
                        holder.setViewInvisible(R.id.progressbar_footer_multi_item,true);
                        break;
                    case LOADING_MODE:
                        holder.setText(R.id.tv_footer_multi_item, "正在加载");
                        holder.setViewInvisible(R.id.progressbar_footer_multi_item,false);
                        break;
                    case LOADED_ALL_MODE:
                        holder.setText(R.id.tv_footer_multi_item, "没有更多了");
                        holder.setViewInvisible(R.id.progressbar_footer_multi_item,true);
                        break;
                }
                break;
        }
    }

    /*
     * 显示 列表底部布局
     * */
    public void changeLoadStatus(int status) {
        // Redraws the whole list, not just the footer.
        this.load_status = status;
        notifyDataSetChanged();
    }

    /**
     * Optional; while it is null, taps on the name do nothing.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    //接口回调
    public interface OnItemClickCallBack{
        void onItemClick(View v, int pos);
    }

    //添加点击监听
    public void setOnItemClickCallBack(OnItemClickCallBack listener) {
        mOnItemClickCallBack = listener;
    }
}
