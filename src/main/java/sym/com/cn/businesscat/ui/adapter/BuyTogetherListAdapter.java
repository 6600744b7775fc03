/*
 * Feeds a RecyclerView with group-buy goods, laid out as one header view, one row per goods entry
 * and a trailing load-more footer. getItemCount and getItemViewType share one positional rule:
 * position 0 is the header and the last position is the footer, so the data index is the adapter
 * position minus one. All binding goes through the payload overload of onBindViewHolder. A plain
 * bind fills a row from its bean, while a "footer" payload sent by changeLoadStatus only refreshes
 * the footer's text and spinner. addMoreData appends to the same list and shifts its insert
 * notification past the header.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ActivityRelatedBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.customview.PileLayout;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class BuyTogetherListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    /**
     * This is the caller's list, kept by reference; addMoreData appends to it in place, so the
     * caller sees the added goods too.
     */
    private List<ActivityRelatedBean.DataBean.GoodsBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * Supplied via setHeaderView; while it is null getItemCount reports zero, so nothing is shown
     * at all.
     */
    private View mHeaderView;


    /**
     * These values only need to differ from each other; getItemViewType returns them and
     * onCreateViewHolder switches on them.
     */
    private static final int TYPE_HEADER = 3;//头布局
    private static final int TYPE_ITEM = 4;//布局
    private static final int TYPE_FOOTER = 5;//脚布局


    //0表示上拉加载, 1表示正在加载, 2表示已全部加载
    private static final int PULLUP_LOAD_MODE = 0;
    private static final int LOADING_MODE = 1;
    private static final int LOADED_ALL_MODE = 2;
    /**
     * Starts in the all-loaded state, so the footer reads as finished until changeLoadStatus sets
     * another mode.
     */
    private int load_status = LOADED_ALL_MODE;



    public BuyTogetherListAdapter(Context mContext, List<ActivityRelatedBean.DataBean.GoodsBean> mDatas) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(this.mContext);
        this.mDatas = mDatas;
    }

    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        // notifyDataSetChanged afterwards rebinds everything anyway, which matters because adding
        // the header can take the count from zero to the full size.
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // Worked case with a header and three goods: the count is 5, position 0 is the header, 1
        // to 3 are rows, and 4 (where position + 1 equals the count) is the footer.
        int lastPositon = position + 1;
        int count = getItemCount();

        boolean isFooterPosition = lastPositon == count;//最后一个为脚布局，往前推

        if (mHeaderView != null) //如果有头布局的处理
        {
            // The header check comes first, so with an empty list the count of 2 yields the header
            // at 0 and the footer at 1.
            if (position == 0) {
                return TYPE_HEADER;
            } else if (isFooterPosition) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }

        } else //没有头布局的处理
        {
            if (isFooterPosition)
                return TYPE_FOOTER;
            else
                return TYPE_ITEM;
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View itemView = null;

        switch (viewType) {

            case TYPE_HEADER:
                // The header reuses ItemViewHolder; its constructor sees mHeaderView and skips
                // binding, so its row fields stay null and bindView leaves it untouched.
                holder = new ItemViewHolder(mHeaderView);
                break;
            case TYPE_ITEM:
                itemView = mInflater.inflate(R.layout.item_buy_together, parent, false);
                holder = new ItemViewHolder(itemView);
                break;
            case TYPE_FOOTER:
                itemView = mInflater.inflate(R.layout.footer_multi_item_loadmore, parent, false);
                holder = new FooterViewHolder(itemView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i, List<Object> payloads) {
        super.onBindViewHolder(holder, i, payloads);
        // An empty payload list means a full bind; a non-empty one is treated as a partial update,
        // and only the footer payload is handled.
        if (payloads.isEmpty()) {
            bindView(holder, i);
        } else {
            if ("footer".equals(payloads.get(0))) {
                FooterViewHolder f_holder = (FooterViewHolder) holder;
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        f_holder.mFooterTv.setText("上拉查看更多");
                        f_holder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(f_holder.mProgressBar, View.GONE);
                        break;
                    case LOADING_MODE:
                        f_holder.mFooterTv.setText("正在加载");
                        f_holder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(f_holder.mProgressBar, View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        f_holder.mFooterTv.setText("没有更多了");
                        f_holder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(f_holder.mProgressBar, View.GONE);
                        break;
                }
            }
        }
    }

    public void bindView(@NonNull RecyclerView.ViewHolder holder, final int i) {

        int type = getItemViewType(i);
        switch (type) {
            case TYPE_HEADER:
                break;
            case TYPE_ITEM:
                // Shifts by one for the header at position 0, so adapter position 1 reads mDatas
                // index 0.
                final ActivityRelatedBean.DataBean.GoodsBean goodsBean = mDatas.get(i-1);
                if (goodsBean != null) {
                    ItemViewHolder h_holder = (ItemViewHolder) holder;
                    // Exceptions thrown while starting the image load are caught and printed, so
                    // one bad row does not stop the rest of the bind.
                    try {
                        GlideApp.with(mContext)
                                .load(goodsBean.getOriginal_img())
                                .placeholder(new GlidePlaceholder().getPlaceholder())
                                .error(new GlidePlaceholder().getPlaceholder())
                                .transform(new GlideRoundTransform(mContext, 6))
                                .into(h_holder.ivBuyTogetherImg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    h_holder.tvBuyTogetherPraiseRate.setText("好评率"+goodsBean.getGoods_rank()+"%");
                    MyTextViewUtils.setCommonText(h_holder.tvBuyTogetherTitle,goodsBean.getGoods_name(),"");
                    h_holder.tvBuyTogetherPeopleNum.setText(goodsBean.getSell_num() + "人已拼");
                    String actPrice = goodsBean.getAct_price();
                    // Only these three exact strings count as free; a value such as "0.000" falls
                    // to the else branch and is shown with the yuan sign.
                    if ("0".equals(actPrice) || "0.0".equals(actPrice) || "0.00".equals(actPrice)) {
                        h_holder.tvBuyTogetherPrice.setText("免费");
                    } else {
                        h_holder.tvBuyTogetherPrice.setText("¥" + actPrice);
                    }
                    // Uses the raw price string even when the price label above reads as free.
                    h_holder.tvBuyTogetherButton.setText(actPrice+"元一起学");
                    String originalPrice = goodsBean.getShop_price();
                    if(originalPrice!=null&&!originalPrice.isEmpty()){
                        h_holder.tvBuyTogetherOriginalPrice.setText("¥"+originalPrice);
                        // The strike-through is added by OR-ing its flag into the paint's existing
                        // flags, so other paint flags survive.
                        h_holder.tvBuyTogetherOriginalPrice.getPaint().setFlags(h_holder.tvBuyTogetherOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                    } else {
                        h_holder.tvBuyTogetherOriginalPrice.setText("");
                    }
                    //参加人头像
                    List<String> buyUserList = goodsBean.getBuy_users();
                    if(buyUserList!=null&&buyUserList.size()>0){
                        // Recycled holders still carry the avatars of their previous row, so these
                        // are cleared before one CircleImageView per user URL is added.
                        h_holder.ivStackHeadBuyTogether.removeAllViews();
                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        for (int i1 = 0; i1 < buyUserList.size(); i1++) {
                            CircleImageView headView = (CircleImageView) inflater.inflate(R.layout.pilelayout_58, h_holder.ivStackHeadBuyTogether, false);
                            try {
                                Glide.with(mContext).load(buyUserList.get(i1)).into(headView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            h_holder.ivStackHeadBuyTogether.addView(headView);
                            h_holder.ivStackHeadBuyTogether.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(h_holder.ivStackHeadBuyTogether, View.VISIBLE);
                        }
                    }else{
                        h_holder.ivStackHeadBuyTogether.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(h_holder.ivStackHeadBuyTogether, View.GONE);
                    }
                    // A new listener replaces the old one on each bind and captures this row's
                    // bean. isFastDoubleClick filters rapid repeat taps before the goods id is
                    // sent as a string extra.
                    h_holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if(!ButtonUtils.isFastDoubleClick()){
                                int productId = goodsBean.getGoods_id();
                                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                                intent.putExtra("product_Id", String.valueOf(productId));
                                intent.putExtra("isSmallBProduct", true);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }
                break;
            case TYPE_FOOTER:
                FooterViewHolder f_holder = (FooterViewHolder) holder;
                // Same mapping as the footer payload branch above, applied when the footer is
                // bound in full.
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        f_holder.mFooterTv.setText("上拉查看更多");
                        f_holder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(f_holder.mProgressBar, View.GONE);
                        break;
                    case LOADING_MODE:
                        f_holder.mFooterTv.setText("正在加载");
                        f_holder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(f_holder.mProgressBar, View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        f_holder.mFooterTv.setText("没有更多了");
                        f_holder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(f_holder.mProgressBar, View.GONE);
                        break;
                }
                break;
        }
    }



    @Override
    public int getItemCount() {
        if (mDatas != null && mDatas.size() > 0) {
            // With a header the count is the goods plus header and footer, so 3 goods give 5;
            // without a header it is 0 whatever the data holds.
            return mHeaderView != null ? mDatas.size() + 2 : 0;
        } else {
            return mHeaderView != null ? 1 + 1 : 0;
        }


    }


    //添加上拉加载更多的数据
    public void addMoreData(List<ActivityRelatedBean.DataBean.GoodsBean> data) {
        // Requires a non-null list. The old size is taken before appending, and one is added for
        // the header: with 3 goods and 2 new ones, the rows land at positions 4 and 5 and the
        // footer moves to 6.
        int start = mDatas.size();
        mDatas.addAll(data);
        notifyItemRangeInserted(start + 1, data.size());
    }

    //更改上拉加载更多的状态
    public void changeLoadStatus(int status) {
        load_status = status;
        // With more than one position, only the last one (the footer) is notified with the footer
        // payload, so the rows are not rebound; otherwise a full refresh is done.
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "footer");
        } else {
            notifyDataSetChanged();
        }

    }

    //脚布局的viewholder
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View view) {
            super(view);
            // Looked up directly instead of being bound with ButterKnife, and read by the outer
            // adapter through these private fields.
            mFooterTv = (TextView) view.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * Inner rather than static, so the constructor can compare against the adapter's mHeaderView.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_buy_together_img)
        ImageView ivBuyTogetherImg;
        @BindView(R.id.tv_buy_together_praise_rate)
        TextView tvBuyTogetherPraiseRate;
        @BindView(R.id.tv_buy_together_title)
        TextView tvBuyTogetherTitle;
        @BindView(R.id.iv_stack_head_buy_together)
        PileLayout ivStackHeadBuyTogether;
        @BindView(R.id.tv_buy_together_people_num)
        TextView tvBuyTogetherPeopleNum;
        @BindView(R.id.ll_buy_together_avatar_list)
        RelativeLayout llBuyTogetherAvatarList;
        @BindView(R.id.tv_buy_together_price)
        TextView tvBuyTogetherPrice;
        @BindView(R.id.tv_buy_together_original_price)
        TextView tvBuyTogetherOriginalPrice;
        @BindView(R.id.tv_buy_together_button)
        TextView tvBuyTogetherButton;


        public ItemViewHolder(View itemView) {
            super(itemView);
            // The header view has none of the row ids, so binding it would fail in the generated
            // binding's required lookups.
            if(itemView==mHeaderView){
                return;
            }
            ButterKnife.bind(this, itemView);
        }
    }
}
