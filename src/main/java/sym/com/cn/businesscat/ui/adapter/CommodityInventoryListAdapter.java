/*
 * Lists the spec and price entries of a commodity, followed by a fixed footer. Each entry row
 * shows up to four name fields, a warning label, the sale price and the stock count. getItemCount
 * adds the footer slot whenever the list is non-null, even when it is empty, so an empty list
 * shows only the footer. getItemViewType marks the last position as the footer. All binding
 * happens in the payloads overload of onBindViewHolder; the plain overload is left empty. getData
 * returns the same list the adapter draws from, not a copy.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CommodityInventoryListBean;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class CommodityInventoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<CommodityInventoryListBean.DataBean.SpecGoodsPricesBean> mData;

    /**
     * View-type ids returned by getItemViewType and switched on when creating and binding holders.
     */
    public static final int TYPE_DATA = 1;//规格
    public final int TYPE_FOOTER = 3;

    public CommodityInventoryListAdapter(Context mContext, List<CommodityInventoryListBean.DataBean.SpecGoodsPricesBean> datas) {
        this.mContext = mContext;
        this.mData = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_DATA:
                holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_commodity_inventory_list, parent, false));
                break;
            case TYPE_FOOTER:
                holder = new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.footer_item_card_loadmore, parent, false));
                break;
            default:
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i, List<Object> payloads) {
        // The default payloads implementation forwards to the empty two-argument overload, so all
        // work follows below.
        super.onBindViewHolder(holder, i, payloads);
        int viewType = getItemViewType(i);
        switch (viewType) {
            case TYPE_DATA:
                ViewHolder viewHolder = (ViewHolder) holder;
                // The footer takes the last position, so i is always below mData.size() here.
                CommodityInventoryListBean.DataBean.SpecGoodsPricesBean commodityInventoryInfoBean = mData.get(i);
                if(commodityInventoryInfoBean!=null){
                    String sname = commodityInventoryInfoBean.getSname();
                    // Each name view is shown with its text when the value is non-empty and hidden
                    // with GONE otherwise, so missing names take no space.
                    setViewtvCommodityInventorySname(sname,viewHolder.tvCommodityInventorySname);
                    String gname = commodityInventoryInfoBean.getGname();
                    setViewtvCommodityInventorySname(gname,viewHolder.tvCommodityInventoryGname);
                    String fname = commodityInventoryInfoBean.getFname();
                    setViewtvCommodityInventorySname(fname,viewHolder.tvCommodityInventoryFname);
                    String kname = commodityInventoryInfoBean.getKname();
                    setViewtvCommodityInventorySname(kname,viewHolder.tvCommodityInventoryKname);
//      	is_warning 是否预警（0否，1是）
                    if("1".equals(commodityInventoryInfoBean.getIs_warning())){
                        viewHolder.tvCommodityInventoryWarning.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility((View) viewHolder.tvCommodityInventoryWarning, View.VISIBLE);
                    }else{
                        viewHolder.tvCommodityInventoryWarning.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility((View) viewHolder.tvCommodityInventoryWarning, View.GONE);
                    }

                    // Price and stock are passed to MyTextViewUtils.setCommonText with an empty
                    // string as the third argument.
                    MyTextViewUtils.setCommonText(viewHolder.tvCommodityInventorySalePrice,commodityInventoryInfoBean.getPrice(),"");

                    MyTextViewUtils.setCommonText(viewHolder.tvCommodityInventoryNum,commodityInventoryInfoBean.getStore_count(),"");
                }
                break;
        case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // This footer has only one state: it always reads "no more" and removes the
                // spinner with GONE so it takes no space.
                footerViewHolder.mFooterTv.setText("没有更多了");
                footerViewHolder.mProgressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) footerViewHolder.mProgressBar, View.GONE);
                break;
        default:
                break;
        }
    }
    /**
     * Shared by all four name views; the VdsAgent call mirrors each visibility change for the
     * analytics hook.
     */
    private void setViewtvCommodityInventorySname(String bean,TextView tv){
        if(bean!=null&&!bean.isEmpty()){
            tv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) tv, View.VISIBLE);
            tv.setText(bean);
        }else{
            tv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) tv, View.GONE);
        }
    }
    @Override
    public int getItemCount() {
        // Example: 5 entries give 6 slots with the footer at position 5; an empty list gives 1
        // slot that holds only the footer; a null list gives 0.
        if (mData != null) {
            return mData.size() + 1;
        } else {
            return 0;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The footer is whichever position is last, so its index moves as the list grows or
        // shrinks.
        boolean isFooter = (position + 1) == getItemCount();
        if (isFooter) {
            return TYPE_FOOTER;
        }
        return TYPE_DATA;
    }

    /**
     * Edits made through this reference appear only after the caller notifies the adapter.
     */
    public List<CommodityInventoryListBean.DataBean.SpecGoodsPricesBean> getData() {
        return mData;
    }

    // 绑定在带 payloads 的重载中完成
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
    }

    /**
     * Fields are injected by ButterKnife.bind and are package-visible so the binding class can
     * assign them; the original-price views and the three ll containers are bound but not changed
     * by onBindViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCommodityInventorySname)
        TextView tvCommodityInventorySname;
        @BindView(R.id.tvCommodityInventoryGname)
        TextView tvCommodityInventoryGname;
        @BindView(R.id.tvCommodityInventoryFname)
        TextView tvCommodityInventoryFname;
        @BindView(R.id.tvCommodityInventoryKname)
        TextView tvCommodityInventoryKname;
        @BindView(R.id.tvCommodityInventoryWarning)//预警
        TextView tvCommodityInventoryWarning;

        @BindView(R.id.tvCommodityInventorySalePrice)
        TextView tvCommodityInventorySalePrice;
        @BindView(R.id.llCommodityInventorySalePrice)
        LinearLayout llCommodityInventorySalePrice;
        @BindView(R.id.tvCommodityInventoryOriginalPrice)
        TextView tvCommodityInventoryOriginalPrice;
        @BindView(R.id.llCommodityInventoryOriginalPrice)
        LinearLayout llCommodityInventoryOriginalPrice;
        @BindView(R.id.tvCommodityInventoryNum)
        TextView tvCommodityInventoryNum;
        @BindView(R.id.llCommodityInventoryNum)
        LinearLayout llCommodityInventoryNum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Looks up the footer's text and spinner by id from the shared load-more footer layout.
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
}
