/*
 * Shows a list of goods as cards with an image, a name, prices and a bind or remove button,
 * followed by one load-more footer row whose text follows load_status. Data rows fill positions 0
 * to size − 1 and the footer takes position size; an empty list shows no rows at all. All binding
 * runs through the payload overload of onBindViewHolder: a full bind picks data or footer by type,
 * while the "footer" payload from changeLoadStatus only refreshes the footer. addMoreData appends
 * to the caller's list and reports the inserted range.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.PersonalProductListBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * 个人商品列表adapter
 */


public class PersonalProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These two constants key the view types shared by getItemViewType, onCreateViewHolder and
     * onBindViewHolder. TYPE_FOOTER is an instance constant, unlike TYPE_DATA.
     */
    public static final int TYPE_DATA = 1;
    public final int TYPE_FOOTER = 3;
    private Context mContext;
    private List<PersonalProductListBean.DataBean> mData;
    private OnItemClickCallBack mOnItemClickCallBack;



    //上拉加载更多
    private static final int PULLUP_LOAD_MODE = 0;
    //正在加载中
    private static final int LOADING_MODE = 1;
    //没有加载更多 隐藏
    private static final int LOADED_ALL_MODE = 2;
    /**
     * Holds one of the three modes above. changeLoadStatus stores it and setFooterView reads it on
     * every footer bind.
     */
    private int load_status = PULLUP_LOAD_MODE;

    /**
     * mData is the caller's list itself, so addMoreData and getData work on that same list.
     */
    public PersonalProductListAdapter(Context context, List<PersonalProductListBean.DataBean> data) {
        mContext = context;
        mData = data;
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    /**
     * Empty: the payload overload does all the binding, and its super call ends here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // The type comes from the position, so the casts below rely on getItemViewType placing
        // every data row before the footer.
        int type = getItemViewType(position);
        if (payloads.isEmpty()){
            switch (type) {
                case TYPE_DATA:
                    ViewHolder viewHolder = (ViewHolder) holder;
                    // Data rows read mData.get(position) directly. A null entry skips binding and
                    // leaves the recycled views as they were.
                    PersonalProductListBean.DataBean dataBean = mData.get(position);
                    if (dataBean!=null){
                        // A failure while starting the image load is printed and ignored, so the
                        // text and button below are still bound.
                        try {
                            GlideApp.with(mContext).load(dataBean.getOriginal_img())
                                    .transform(new GlideRoundTransform(mContext,4))
                                    .into(viewHolder.ivPublishGoodsImg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        MyTextViewUtils.setCommonText(viewHolder.tvPublishGoodsName,dataBean.getGoods_name(),"");
                        // The market price is shown struck through. The next line ORs the
                        // strike-through flag into the current paint flags, which keeps the other
                        // flags and is harmless on a rebind.
                        MyTextViewUtils.setCommonText(viewHolder.tvPublishGoodsOriginalPrice,dataBean.getMarket_price(),"");
                        (viewHolder.tvPublishGoodsOriginalPrice).getPaint().setFlags((viewHolder.tvPublishGoodsOriginalPrice).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        MyTextViewUtils.setCommonText(viewHolder.tvPublishGoodsMoney,dataBean.getShop_price(),"");
                        // is_binding 1 gives the remove styling and any other value gives the bind
                        // styling. Text, colour and background are set in both branches, so a
                        // recycled holder carries nothing over.
                        if (dataBean.getIs_binding() == 1) {
                            viewHolder.tvPublishGoodsBinding.setText("移除");
                            viewHolder.tvPublishGoodsBinding.setTextColor(mContext.getResources().getColor(R.color.color_343435));
                            viewHolder.tvPublishGoodsBinding.setBackgroundResource(R.drawable.shape_stroke_1_e5e4e4_corn_45);
                        } else {
                            viewHolder.tvPublishGoodsBinding.setText("绑定");
                            viewHolder.tvPublishGoodsBinding.setTextColor(mContext.getResources().getColor(R.color.color_e60012));
                            viewHolder.tvPublishGoodsBinding.setBackgroundResource(R.drawable.shape_stroke_1_e60012_corn_45);
                        }
                        // Only the binding button gets a listener, replaced on every bind. It
                        // passes the position this row had when bound and does nothing while no
                        // callback is set.
                        viewHolder.tvPublishGoodsBinding.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (mOnItemClickCallBack!=null){
                                    mOnItemClickCallBack.onItemClick(v,position);
                                }
                            }
                        });
                    }

                    break;
                case TYPE_FOOTER:
                    // 最后一个item设置为footerView
                    setFooterView(holder);
                    break;
            }
        }else if ("footer".equals(payloads.get(0))) {
            // 这里在当每一次加载数据后状态改变的时候就会局部刷新改变底部的状态提示
            setFooterView(holder);
        }

    }

    /**
     * Casts without checking, so it must only receive the footer holder. INVISIBLE keeps the
     * progress bar's space in the layout, so the text does not shift when loading starts or stops.
     * A status outside 0 to 2 leaves the row unchanged.
     */
    private void setFooterView(RecyclerView.ViewHolder holder) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        // 更改P的状态
        switch (load_status) {
            case PULLUP_LOAD_MODE:
                footerViewHolder.mFooterTv.setText("上拉查看更多");
                footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.INVISIBLE);

                break;
            case LOADING_MODE:

                footerViewHolder.mFooterTv.setText("正在加载");
                footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.VISIBLE);
                break;
            case LOADED_ALL_MODE:
                footerViewHolder.mFooterTv.setText("没有更多了");
                footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.INVISIBLE);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any type other than these two, and getItemViewType returns only these
        // two.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_DATA:
                holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bound_goods_info, parent, false));
                break;
            case TYPE_FOOTER:
                holder = new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.footer_item_card_loadmore, parent, false));
                break;
            default:
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // Null or empty data gives 0 rows, with no footer. Otherwise the count is size + 1: for
        // example, 10 goods give 11 rows with the footer at position 10.
        return mData != null && mData.size() > 0 ? mData.size()+1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last row is the footer; every earlier row is data.
        boolean isLast = (position) + 1 == getItemCount(); //是否是最后一个
        if (isLast) return TYPE_FOOTER;
        return TYPE_DATA;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_publish_goods_img)
        ImageView ivPublishGoodsImg;
        @BindView(R.id.tv_publish_goods_name)
        TextView tvPublishGoodsName;
        @BindView(R.id.tv_publish_goods_money)
        TextView tvPublishGoodsMoney;
        @BindView(R.id.tv_pulish_goods_sale_price)
        TextView tvPulishGoodsSalePrice;
        @BindView(R.id.tv_publish_goods_original_price)
        TextView tvPublishGoodsOriginalPrice;
        @BindView(R.id.tv_publish_goods_binding)
        TextView tvPublishGoodsBinding;
        @BindView(R.id.rl_goods_card)
        RelativeLayout rlGoodsCard;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through
            // PersonalProductListAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Returns the live list, not a copy. Edits made to it reach the RecyclerView only after a
     * matching notify call.
     */
    public List<PersonalProductListBean.DataBean> getData() {
        return mData;
    }

    public void addMoreData(List<PersonalProductListBean.DataBean> list) {
        // Neither mData nor list may be null. The old size is read before addAll because it is
        // where the new rows start.
        int itemCout = mData.size();
        mData.addAll(list);
        // Example: 10 items with the footer at 10, plus 5 more, gives inserted positions 10–14,
        // and the footer moves to 15. Into an empty list the footer is inserted too.
        notifyItemRangeInserted(itemCout, itemCout == 0 && !list.isEmpty() ? list.size() + 1 : list.size());
    }

    /**
     * 尾部加载提示
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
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
        // The status is stored before notifying so that the rebind reads it. getItemCount is
        // either 0 or at least 2, so the else branch runs only for an empty list. Otherwise the
        // footer row is rebound with the "footer" payload: for example, position 10 for 10 goods.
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





    //点击回调
    public interface OnItemClickCallBack {
        /**
         * position is the row position captured when the button's row was bound.
         */
        void onItemClick(View view, int position);
    }
}
