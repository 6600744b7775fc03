/*
 * Lists SearchRecordBean.DataBean call records and adds one footer row at the end that reports the
 * paging state. getItemCount adds the footer only when the list has entries, getItemViewType marks
 * the last position as the footer, and onCreateViewHolder inflates the matching layout. All
 * binding happens in the payload overload of onBindViewHolder: a full bind fills the image, brand,
 * money range, call time, answer switch and button visibility and wires listeners that report to
 * an OnItemClickCallBack, while a bind with payloads only re-reads telstar. refreshData replaces
 * the list and footer state together, and changeLoadStatus changes only the footer state and
 * redraws as little as it can.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.SearchRecordBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class SearchRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; null or empty makes getItemCount return 0, so not even the footer is
     * shown.
     */
    private List<SearchRecordBean.DataBean> mDatas;
    private Context mContext;
    private static final int TYPE_ITEM = 0;// 正常项
    private static final int TYPE_FOOTER = 1;// 底部加载布局项
    /**
     * Built once from mContext in the constructor and reused for both row types.
     */
    private LayoutInflater mInflater;


    private static final int PULLUP_LOAD_MORE = 0;// 上拉加载中
    private static final int LOADING_MORE = 1;// 正在加载中
    private static final int LOADED_ALL_MODE = 2;// 全部加载完毕
    // 底部加载布局项的状态
    private int load_status = PULLUP_LOAD_MORE;
    private Activity mActivity;
    /**
     * Optional receiver for switch and button events; every listener checks it for null, so taps
     * are simply dropped until it is set.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    /**
     * onItemClick receives the tapped chat or call view, the position at bind time and a pid,
     * which the shown calls always pass as an empty string. onCheckedChanged receives the switch,
     * the bind-time position and its new checked state, and only fires for presses by the user.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View view,int position,String pid);
        void onCheckedChanged(View view, int position, boolean b);
    }

    public SearchRecordAdapter(Activity mActivity, Context mContext, List<SearchRecordBean.DataBean> mDatas) {
        this.mActivity = mActivity;
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * With 3 records getItemCount is 4, so positions 0 to 2 are TYPE_ITEM and position 3 is
     * TYPE_FOOTER.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        boolean isFooter = position+1 == getItemCount();
        return isFooter ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only yields the two types, so the default branch and the null return are
        // not reached by RecyclerView.
        switch (viewType) {
            case TYPE_ITEM:
                View view = mInflater.inflate(R.layout.item_rv_search_record,parent,false);
                return new ItemViewHolder(view);
            case TYPE_FOOTER:
                View footerView = mInflater.inflate(R.layout.footer_item_card_loadmore,parent,false);
                return new FooterViewHolder(footerView);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        // The type is recomputed from the position, so the casts below match the holder that
        // onCreateViewHolder built for it.
        int itemViewType = getItemViewType(position);
        // An empty payload list means a full bind. A non-empty one comes from a notifyItemChanged
        // call that carried a payload and only refreshes the answer switch.
        if (payloads.isEmpty()) {
            // 完整的绑定数据
            switch (itemViewType) {
                case TYPE_ITEM:
                    final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    final SearchRecordBean.DataBean dataBean = mDatas.get(position);
                    if (dataBean != null) {
                        //品牌图片
                        try {
                            GlideApp.with(mContext)
                                    .load(dataBean.getSearch_list_img())
                                    .placeholder(new GlidePlaceholder().getPlaceholder())
                                    .error(new GlidePlaceholder().getPlaceholder())
                                    .transform(new GlideRoundTransform(mContext, 2))
                                    .into(itemViewHolder.img);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //品牌名字
                        String brandName = dataBean.getBrand_name();
                        MyTextViewUtils.setCommonText(itemViewHolder.brandName, brandName, "");
                        //招商区间
                        String min_money = dataBean.getMin_money();
                        String max_money = dataBean.getMax_money();
                        // If either bound is null the text is cleared, so a recycled row does not
                        // keep the old range.
                        if (min_money != null && max_money != null) {
                            String money = min_money+"~"+max_money;
                            itemViewHolder.money.setText(money);
                        } else {
                            itemViewHolder.money.setText("");
                        }
                        //通话时间
                        String time = dataBean.getTime();
                        MyTextViewUtils.setCommonText(itemViewHolder.time, time, "");
                        //接听时间和状态：0呼出,1呼入
                        String timelong = dataBean.getTimelong();
                        String type = dataBean.getType();
                        // The call-time text is only written for a non-empty timelong with type
                        // "0" or "1"; any other combination leaves the view's existing text as it
                        // is.
                        if (timelong != null && type != null && !timelong.isEmpty()) {
                            if ("0".equals(type)) {
                                itemViewHolder.callTime.setText("呼出"+timelong);
                            } else if ("1".equals(type)) {
                                itemViewHolder.callTime.setText("呼入"+timelong);
                            }
                        }
                        //接听状态
                        String telstar = dataBean.getTelstar();
                        // "1" leaves the switch off and any other non-empty value turns it on; a
                        // null or empty telstar leaves the switch in whatever state it had.
                        if (telstar != null && !telstar.isEmpty()) {
                            if ("1".equals(telstar)) {
                                itemViewHolder.mSwitch.setChecked(false);
                            } else {
                                itemViewHolder.mSwitch.setChecked(true);
                            }
                        }
                        //是否显示拨打按钮
                        String insprserver = dataBean.getInsprserver();
                        // "0" shows the call button and any other non-empty value hides it; a null
                        // or empty value leaves its visibility unchanged. The chat button below
                        // follows the same rule.
                        if (insprserver != null && !insprserver.isEmpty()) {
                            if ("0".equals(insprserver)) {
                                itemViewHolder.mCall.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(itemViewHolder.mCall, View.VISIBLE);
                            } else {
                                itemViewHolder.mCall.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(itemViewHolder.mCall, View.GONE);
                            }
                        }
                        // Captured for the details tap below.
                        final String pid = dataBean.getPid();
                        //切换通话状态
                        itemViewHolder.mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                VdsAgent.onCheckedChanged(this, compoundButton, b);
                                // Only presses by the user are forwarded. The setChecked calls
                                // made while binding, including the partial bind, change the
                                // switch without pressing it and are ignored here.
                                if (compoundButton.isPressed()) {
                                    if (mOnItemClickCallBack != null) {
                                        // The position is the one captured at this bind, not
                                        // looked up at tap time.
                                        mOnItemClickCallBack.onCheckedChanged(compoundButton,position,b);
                                    }
                                } else {
                                    return;
                                }
                            }
                        });
                        //是否有在线客服
                        String imsprserver = dataBean.getImsprserver();
                        if (imsprserver != null && !imsprserver.isEmpty()) {
                            if ("0".equals(imsprserver)) {
                                itemViewHolder.mChat.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(itemViewHolder.mChat, View.VISIBLE);
                            } else {
                                itemViewHolder.mChat.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(itemViewHolder.mChat, View.GONE);
                            }
                        }
                        itemViewHolder.mChat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                if (mOnItemClickCallBack != null) {
                                    // Chat and call both report through onItemClick with an empty
                                    // pid, so the receiver tells them apart by the view it gets.
                                    mOnItemClickCallBack.onItemClick(view,position,"");
                                }
                            }
                        });
                        itemViewHolder.mCall.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(view,position,"");
                                }
                            }
                        });
                        itemViewHolder.brandDetails.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                // Without a non-empty pid the tap does nothing; otherwise the
                                // detail screen gets the pid under the key "id".
                                if (pid != null && !pid.isEmpty()) {
                                    Intent detailAct = new Intent(mContext, JoinProjectDetailAct.class);
                                    detailAct.putExtra("id",pid);
                                    mContext.startActivity(detailAct);
                                }
                            }
                        });
                    }
                    break;
                case TYPE_FOOTER:
                    FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                    // A load_status outside the three constants matches no case and leaves the
                    // footer as it was last bound.
                    switch (load_status) {
                        case PULLUP_LOAD_MORE:
                            footerViewHolder.mFooterTv.setText("上拉查看更多");
                            footerViewHolder.mProgressBar.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.GONE);
                            break;
                        case LOADING_MORE:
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
        } else { // 局部更新，只刷新接听状态
            // Footer rows ignore payloads.
            if (itemViewType == TYPE_ITEM) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                final SearchRecordBean.DataBean dataBean = mDatas.get(position);
                if (dataBean != null) {
                    //接听状态
                    String telstar = dataBean.getTelstar();
                    if (telstar != null && !telstar.isEmpty()) {
                        if ("1".equals(telstar)) {
                            itemViewHolder.mSwitch.setChecked(false);
                        } else {
                            itemViewHolder.mSwitch.setChecked(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * The three-argument overload above does not call super, so RecyclerView never reaches this
     * one; it stays empty only because the two-argument method must be implemented.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // n records give n + 1 rows (the extra one is the footer); a null or empty list gives 0.
        int count = (mDatas == null || mDatas.size() <= 0) ? 0 : (mDatas.size() + 1);
        return mDatas != null?count:0;
    }

    /**
     * Caches the record row's child views once when the row is created.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView time;
        private TextView callTime;
        private ImageView img;
        private TextView brandName;
        private TextView money;
        private Switch mSwitch;
        private TextView mChat;
        private TextView mCall;
        private View brandDetails;

        public ItemViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.search_record_time);
            callTime = (TextView)itemView.findViewById(R.id.search_record_call_time);
            img = (ImageView) itemView.findViewById(R.id.iv_thumb_item_search_record);
            brandName = (TextView) itemView.findViewById(R.id.tv_brand_item_search_record);
            money = (TextView) itemView.findViewById(R.id.tv_jmf_item_search_record);
            mSwitch = (Switch)itemView.findViewById(R.id.switch_is_answer);
            mChat = (TextView)itemView.findViewById(R.id.tv_search_record_chat);
            mCall = (TextView)itemView.findViewById(R.id.tv_search_record_call);
            brandDetails = itemView.findViewById(R.id.view_brand_details);
        }
    }

    /**
     * Holds the footer's text and progress bar, which are set from load_status on each bind.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mFooterTv = (TextView) itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    // 刷新数据
    public void refreshData(List<SearchRecordBean.DataBean> datas, int loadStatus) {
        // The list is kept by reference, not copied. All rows are notified, because the list
        // may have changed size.
        mDatas = datas;
        // loadStatus is expected to be one of PULLUP_LOAD_MORE, LOADING_MORE or LOADED_ALL_MODE.
        load_status = loadStatus; // 刷新数据后，修改加载状态（底部显示的状态）
        notifyDataSetChanged();
    }

    /**
     * 更改加载布局item的状态
     */
    public void changeLoadStatus(int status) {
        this.load_status = status;
        // 列表有数据时只刷新底部加载布局的item，不影响其他布局item
        if (getItemCount() > 1) {
            // With 3 records the count is 4, so only position 3, the footer, is redrawn. With no
            // records the count is 0, no footer exists, and the else branch redraws everything.
            notifyItemChanged(getItemCount() - 1);
        } else {// 其它情况刷新整个数据
            notifyDataSetChanged();
        }
    }
}
