/*
 * Lists shipping addresses in a RecyclerView, followed by one footer row that shows a load-more
 * state. getItemCount reserves an extra slot for the footer, and getItemViewType marks the last
 * slot as the footer. The payload overload of onBindViewHolder fills address rows from mDatas and
 * sets the footer's text and progress bar from load_status. Taps on a row, its default marker, or
 * its edit or delete icon go to OnItemClickCallBack. refreshData and changeLoadStatus replace the
 * list or the footer state, then call notifyDataSetChanged so every row is rebound.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ShippingAddressBean;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class ShippingAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<ShippingAddressBean.DataBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickCallBack mOnItemClickCallBack;

    private static final int TYPE_ITEM = 0;//具体view的标记
    private static final int TYPE_FOOTER = 1;//脚布局的标记
    /**
     * Holds one of the three mode constants below; it starts at 2 (LOADED_ALL_MODE), so the footer
     * shows the all-loaded text until changed.
     */
    private  int load_status=2;//当前上拉加载的状态，默认为全部加载完

    /**
     * These are the values callers pass to refreshData or changeLoadStatus; any other value
     * matches no footer case, so the footer views are left as they were.
     */
    private static final int PULLUP_LOAD_MODE = 0;// 上拉加载标记
    private static final int LOADING_MODE = 1;// 加载中标记
    private static final int LOADED_ALL_MODE = 2;// 全部加载完成的标记

    public ShippingAddressAdapter(Context context, final List<ShippingAddressBean.DataBean> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    @Override
    public int getItemViewType(int position) {
        // The last index is the footer: with 3 addresses the count is 4, so position 3 is
        // TYPE_FOOTER and positions 0 to 2 are TYPE_ITEM.
        boolean flag = position + 1 == getItemCount();
        return flag ? TYPE_FOOTER : TYPE_ITEM;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a viewType other than the two constants, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder result = null;
        View itemView;
        switch (viewType) {
            case TYPE_ITEM:
                itemView = mInflater.inflate(R.layout.item_rv_shipping_address, parent, false);
                result = new ItemViewHolder(itemView);
                break;
            case TYPE_FOOTER:
                itemView = mInflater.inflate(R.layout.footer_item_card_loadmore, parent, false);
                result = new FooterViewHolder(itemView);
                break;
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ITEM:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                // For TYPE_ITEM the position is always below mDatas.size(), because the footer
                // takes the final slot.
                final ShippingAddressBean.DataBean dataBean= mDatas.get(position);
                // A null entry skips both text and listener setup, so a recycled holder keeps its
                // previous content and listeners.
                if (dataBean != null) {
                    // The name is URL-decoded and the phone passes through
                    // DataTool.hideMobilePhone4 before display; the address is shown as stored.
                    MyTextViewUtils.setCommonText(itemHolder.name,EncodeTool.urlDecode(dataBean.getReceive_name()),"");
                    MyTextViewUtils.setCommonText(itemHolder.phone, DataTool.hideMobilePhone4(dataBean.getPhone()),"");
                    MyTextViewUtils.setCommonText(itemHolder.address,dataBean.getAddress_all(),"");
                    // Only the value 1 shows the selected icon; any other value shows the
                    // unselected one.
                    if(dataBean.getIs_default()==1){
                        itemHolder.default_address.setImageResource(R.drawable.login_act_protocol_select);
                    }else{
                        itemHolder.default_address.setImageResource(R.drawable.login_act_protocol_unselect);
                    }

                    // Tapping the row reports onItemSelect with the bean, while the three icons
                    // below report onItemClick with the tapped view, which the callback can use to
                    // tell them apart.
                    itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemSelect(position,dataBean);
                            }
                        }
                    });
                    itemHolder.default_address.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(view, position);
                            }
                        }
                    });
                    itemHolder.delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(view, position);
                            }
                        }
                    });
                    itemHolder.edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(view, position);
                            }
                        }
                    });
                }
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                // Picks the footer text from load_status; the progress bar is visible only in
                // LOADING_MODE.
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footerHolder.mFooterTv.setText("上拉查看更多");
                        footerHolder.mProgressBar.setVisibility(View.GONE);
                        // Each visibility change is also passed to VdsAgent with the same value,
                        // right after it is applied.
                        VdsAgent.onSetViewVisibility((View) footerHolder.mProgressBar, View.GONE);
                        break;
                    case LOADING_MODE:
                        footerHolder.mFooterTv.setText("正在加载");
                        footerHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility((View) footerHolder.mProgressBar, View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footerHolder.mFooterTv.setText("没有更多了");
                        footerHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility((View) footerHolder.mProgressBar, View.GONE);
                        break;
                }
            break;
        }
    }

    /**
     * Left empty because RecyclerView calls the three-argument overload above, which is overridden
     * and never delegates here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows with no footer, while an empty list gives 1 row, the footer
        // alone.
        return mDatas!=null?mDatas.size()+1:0;//声明脚布局
    }

    //自定义子项的ViewHolder
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView phone;
        private TextView address;
        private ImageView default_address;
        private ImageView edit;
        private ImageView delete;

        public ItemViewHolder(View itemView) {
            super(itemView);
            phone = (TextView) itemView.findViewById(R.id.tv_shipping_address_phone);
            name = (TextView) itemView.findViewById(R.id.tv_shipping_address_name);
            address = (TextView) itemView.findViewById(R.id.tv_shipping_address_address);
            default_address = (ImageView) itemView.findViewById(R.id.iv_default_address);
            edit = (ImageView) itemView.findViewById(R.id.iv_address_edit);
            delete = (ImageView) itemView.findViewById(R.id.iv_address_delete);
        }

    }

    //自定义脚布局ViewHolder
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar mProgressBar;
        private TextView mFooterTv;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mFooterTv = (TextView) itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_footer_multi_item);
        }

    }

    /**
     * onItemClick serves the default, edit and delete icons, and onItemSelect serves a tap on the
     * whole row.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
        void onItemSelect(int position,ShippingAddressBean.DataBean dataBean);
    }

    /**
     * 刷新列表数据
     * @param list
     */
    public void  refreshData(List<ShippingAddressBean.DataBean> list,int status){
        // The list is stored by reference; changeLoadStatus then calls notifyDataSetChanged, so
        // this one call redraws both the addresses and the footer.
        mDatas = list;
        changeLoadStatus(status);
    }

    /**
     * 改变加载更多 的底部状态（加载，没有加载更多了）
     * @param status
     */
    public void changeLoadStatus(int status) {
        // Setting the field alone would not redraw the footer; notifyDataSetChanged rebinds every
        // row, footer included.
        this.load_status = status;
        notifyDataSetChanged();
    }


}
