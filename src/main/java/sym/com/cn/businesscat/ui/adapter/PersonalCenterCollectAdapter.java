/*
 * Shows the user's collected plans as rows with a title and a public or private label, plus an
 * optional header view and one load-more footer row at the end. getItemViewType and getItemCount
 * together decide what each position shows, and onCreateViewHolder and bindView follow that type.
 * All binding runs through the payload overload of onBindViewHolder: a full bind goes to bindView,
 * while the "footer" payload sent by changeLoadStatus only refreshes the footer text from
 * load_status. Taps on an item row go to OnItemClickListener with the row position.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.PersonalCenterCollectBean;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * 个人中心收藏adapter
 */

public class PersonalCenterCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The values 3, 4 and 5 only serve as view-type keys shared by getItemViewType,
     * onCreateViewHolder and bindView, so they must stay distinct from each other.
     */
    private static final int TYPE_ITEM = 4;
    private static final int TYPE_FOOTER = 5;  //尾部
    private static final int TYPE_HEADER = 3;//头部
    private Context mContext;
    private List<PersonalCenterCollectBean.DataBean.PlanInfoBean> mDatas;
    private LayoutInflater mInflater;
    private View mHeaderView;//HeaderView
    private OnItemClickListener mItemClick;

    //上拉加载更多
    private static final int PULLUP_LOAD_MODE = 0;
    //正在加载中
    private static final int LOADING_MODE = 1;
    //没有加载更多 隐藏
    private static final int LOADED_ALL_MODE = 2;
    /**
     * Holds one of the three mode values above. changeLoadStatus writes it and both footer binding
     * paths read it, so a recycled and rebound footer shows the last status set.
     */
    private int load_status = PULLUP_LOAD_MODE;

    /**
     * Keeps the caller's list itself, not a copy, so items the caller adds appear once this
     * adapter is notified. The inflater is built once here and reused for every row.
     */
    public PersonalCenterCollectAdapter(Context context, List<PersonalCenterCollectBean.DataBean.PlanInfoBean> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = datas;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // With data present the row count stays size + 1, so the header takes over position 0
        // instead of adding a row; with an empty list the count goes from 0 to 1. The full refresh
        // makes every row rebind with its new type.
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    /**
     * The last position is always typed as footer, and position 0 is typed as header while a
     * header is set.
     */
    public int getItemViewType(int position) {
        // Taken from getItemCount. With a header and no data the single row 0 is also the last,
        // but the header check below comes first, so it is typed as header.
        boolean isLast = (position) + 1 == getItemCount(); //是否是最后一个
        if (mHeaderView != null) {//header
            if (position == 0) return TYPE_HEADER;
            if (isLast) return TYPE_FOOTER;
            return TYPE_ITEM;
        }
        if (isLast)
            return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header reuses the single view given to setHeaderView instead of inflating a layout,
        // and ItemViewHolder's constructor recognises it and skips its lookups.
        switch (viewType) {

            case TYPE_ITEM:
                View view = mInflater.inflate(R.layout.item_collect_collection, parent, false);
                return new ItemViewHolder(view);
            case TYPE_HEADER:
                return new ItemViewHolder(mHeaderView);
            case TYPE_FOOTER:
                View footerView = mInflater.inflate(R.layout.footer_multi_item_loadmore, parent, false);
                return new FooterViewHolder(footerView);
            default:
                break;
        }
        // Reached only for a type that getItemViewType never returns, since it yields only 3, 4 or
        // 5.
        return null;
    }


    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClick = itemClickListener;
    }

    /**
     * Empty: all binding goes through the payload overload below.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The base implementation forwards to the empty two-argument overload above, so this call
        // changes nothing in the row.
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list means a full bind. The only payload this adapter sends is
        // "footer", from changeLoadStatus; any other payload leaves the row untouched.
        if (payloads.isEmpty()) {

            bindView(holder, position);
        }else if ("footer".equals(payloads.get(0))){
            // 这里在当每一次加载数据后状态改变的时候就会局部刷新改变底部的状态提示
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The cast above holds because changeLoadStatus targets the last row, which is always
            // typed footer. Modes 0 and 2 hide the progress bar and mode 1 shows it; a status
            // outside 0 to 2 matches no case and keeps the previous text.
            switch (load_status) {
                case PULLUP_LOAD_MODE:
                    footerViewHolder.mFooterTv.setText("上拉查看更多");
                    footerViewHolder.mProgressBar.setVisibility(View.GONE);
                    // Each visibility change is also passed to VdsAgent with the same view and
                    // value.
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

    /**
     * Takes the type from the position, not from the holder. Item rows read mDatas.get(position)
     * with no header offset.
     */
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {

            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                PersonalCenterCollectBean.DataBean.PlanInfoBean datasBean = mDatas.get(position);
                // A null entry skips all binding, so a recycled holder keeps the views and
                // listener the previous item left.
                if (datasBean!=null){
                    // A new listener replaces the old one on every bind. It reports the position
                    // this row had when it was bound and does nothing while no listener is set.
                    itemViewHolder.itemLlCollectCollection.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (mItemClick!=null){
                                mItemClick.onItemClick(v,position);
                            }
                        }
                    });
                    // Both labels are set on every bind because holders are recycled. is_publish 1
                    // shows the public label and hides the private one; any other value, 0
                    // included, does the opposite.
                    if (datasBean.getIs_publish()==1){//公开
                        itemViewHolder.tvCollectCollectionPublic.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.tvCollectCollectionPublic, View.VISIBLE);
                        itemViewHolder.tvCollectCollectionPrivate.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.tvCollectCollectionPrivate, View.GONE);
                    }else {//私密
                        itemViewHolder.tvCollectCollectionPublic.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.tvCollectCollectionPublic, View.GONE);
                        itemViewHolder.tvCollectCollectionPrivate.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.tvCollectCollectionPrivate, View.VISIBLE);
                    }
                    MyTextViewUtils.setCommonText(itemViewHolder.tvCollectCollectionTitle,datasBean.getPlan_name(),"");
                }

                break;
            // The header view is shown exactly as the caller built it, so nothing is bound here.
            case TYPE_HEADER:

                break;
            case TYPE_FOOTER:
                // 最后一个item设置为footerView
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // 更改P的状态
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
     * Example: 5 items give 6 rows. With a header, position 0 is the header (where
     * PersonalCenterCollectActivity shows item 0), positions 1 to 4 show items 1 to 4, and
     * position 5 is typed as the footer; without one, positions 0 to 4 show the items and position
     * 5 is the footer.
     */
    @Override
    public int getItemCount() {
        // A non-empty list always gets one extra row for the footer. With a null or empty list the
        // footer is dropped and only the header remains, if one is set: for example, no data with
        // a header gives 1 row.
        if (mDatas != null) {
            if (mDatas.size()>0) {
                return mDatas.size() + 1;
            }else {
                return mHeaderView == null ? 0 : 1;
            }

        } else {
            return mHeaderView == null ? 0 : 1;
        }

    }



    class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLlCollectCollection;
        TextView tvCollectCollectionPublic;
        TextView tvCollectCollectionPrivate;
        TextView tvCollectCollectionTitle;
        public ItemViewHolder(View itemView) {
            super(itemView);
            // The header is not the item layout, so the lookups are skipped and all four fields
            // stay null; only TYPE_ITEM rows read them.
            if (itemView == mHeaderView) return;
            itemLlCollectCollection = itemView.findViewById(R.id.item_ll_collect_collection);
            tvCollectCollectionPublic = itemView.findViewById(R.id.tv_collect_collection_public);
            tvCollectCollectionPrivate = itemView.findViewById(R.id.tv_collect_collection_private);
            tvCollectCollectionTitle = itemView.findViewById(R.id.tv_collect_collection_title);

        }
    }

    /**
     * 尾部加载提示
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views come from the footer_multi_item_loadmore layout and are set by both footer
         * binding paths.
         */
        private ProgressBar mProgressBar;
        private TextView mFooterTv;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mFooterTv = itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = itemView.findViewById(R.id.progressbar_footer_multi_item);
        }

    }
    /**
     * 改变尾部提示的内容
     */
    public void changeLoadStatus(int status) {
        // The status is stored before notifying so that the rebind reads the new value. Callers
        // pass a raw 0, 1 or 2 because the mode constants are private. With more than one row only
        // the last row is rebound with the "footer" payload: for example, 5 items give 6 rows and
        // position 5 is refreshed. With 0 or 1 row the whole list is refreshed.
        load_status = status;
        // 这里通知布局中最后一个item更改其内容
        if (getItemCount() > 1) {
            //通知最后一个item改变
            notifyItemChanged(getItemCount() - 1,"footer");
        }else {
            //通知数据改变
            notifyDataSetChanged();
        }
    }


    //item 的点击事件监听器
    public interface OnItemClickListener {
        /**
         * position is the adapter row position captured when the row was bound.
         */
        void onItemClick(View view, int position);
    }
}
