/*
 * Supplies a RecyclerView with three kinds of row: a header at position 0, one row per goods
 * entry, and a load-more footer at the last position. getItemCount and getItemViewType set up that
 * layout, onCreateViewHolder builds the matching holder, and the payload overload of
 * onBindViewHolder does all binding. That overload either fully binds through bindView or, when it
 * gets a "footer" payload, only refreshes the footer text from load_status. Callers append pages
 * with addMoreData and switch the footer state with changeLoadStatus. The list shows no rows at
 * all until setHeaderView supplies a header.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ActivityRelatedBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.customview.HorizontalProgressBar;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class TutorialSnappingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int LOADING_MODE = 0x0001;//正在加载中
    private static final int LOADED_ALL_MODE = 0x0002;//加载完毕
    private static final int PULLUP_LOAD_MODE = 0x0000;//上拉加载
    /**
     * The footer starts in the all-loaded state and keeps showing "没有更多了" until changeLoadStatus
     * is given one of the other two mode constants.
     */
    private int load_status = LOADED_ALL_MODE;
    /**
     * The three view-type codes are returned by getItemViewType and switched on in
     * onCreateViewHolder and bindView.
     */
    private static final int TYPE_HEADER = 0x0003;
    private static final int TYPE_ITEM = 0x0004;
    private static final int TYPE_FOOTER = 0x0005;

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * This holds the caller's list by reference, so addMoreData appends into that same list. Row p
     * shows element p - 1 because the header takes row 0.
     */
    private List<ActivityRelatedBean.DataBean.GoodsBean> mDatas;
    /**
     * This stays null until setHeaderView is called, and while it is null getItemCount reports
     * zero rows.
     */
    private View mHeaderView;

    public TutorialSnappingAdapter(Context context, List<ActivityRelatedBean.DataBean.GoodsBean> datas) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mDatas = datas;
    }

    /**
     * A full refresh is needed because setting a header changes the row count from 0 to at least
     * 2.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is simply the last position. For example, 3 goods with a header give a count
        // of 5: row 0 is the header, rows 1 to 3 are items, and row 4 is the footer.
        boolean last_position = position + 1 == getItemCount();
        if (mHeaderView != null) {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (last_position) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        } else {
            if (last_position) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER:
                // The header reuses ItemViewHolder around the supplied view itself. The
                // constructor skips view binding for it, and bindView binds nothing for
                // TYPE_HEADER.
                holder = new ItemViewHolder(mHeaderView);
                return holder;
            case TYPE_ITEM:
                view = mInflater.inflate(R.layout.item_tutorial_snapping, parent, false);
                holder = new ItemViewHolder(view);
                return holder;
            case TYPE_FOOTER:
                view = mInflater.inflate(R.layout.footer_multi_item_loadmore, parent, false);
                holder = new FooterViewHolder(view);
                return holder;
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        //没有头部时不显示任何条目
        if (mDatas != null && mDatas.size() > 0) {
            // Two extra rows cover the header and the footer, so 3 goods give 5 rows. With a
            // header and null or empty data, 2 rows remain: the header and the footer.
            return mHeaderView == null ? 0 : mDatas.size() + 2;
        } else {
            return mHeaderView == null ? 0 : 2;
        }
    }

    /**
     * This stays empty on purpose. RecyclerView calls the payload overload below, whose super call
     * lands here, and bindView does the real binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list means a full bind. A non-empty list comes from changeLoadStatus's
        // notifyItemChanged with "footer", and only its first element is checked.
        if (payloads.isEmpty()) {
            bindView(holder, position);
        } else {
            //如果payloads集合不为空，就会到这里面执行部份界面刷新
            if ("footer".equals(payloads.get(0))) {
                // This cast holds because changeLoadStatus targets only the last position, which
                // getItemViewType always types as the footer.
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                // These three cases must stay the same as the TYPE_FOOTER branch of bindView,
                // which applies the same states on a full bind.
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        //上拉加载更多
                        footerHolder.mFooterTv.setText("上拉查看更多");
                        footerHolder.mProgressBar.setVisibility(View.GONE);
                        // Every setVisibility in this class is followed by a VdsAgent call with
                        // the same view and value. Keep them paired when changing visibility.
                        VdsAgent.onSetViewVisibility(footerHolder.mProgressBar, View.GONE);
                        break;
                    case LOADING_MODE:
                        //加载中
                        footerHolder.mFooterTv.setText("正在加载");
                        footerHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(footerHolder.mProgressBar, View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        //没有更多
                        footerHolder.mFooterTv.setText("没有更多了");
                        footerHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerHolder.mProgressBar, View.GONE);
                        break;
                }
            }
        }
    }

    /**
     * The row type comes from getItemViewType, so position must be below getItemCount. A header
     * position matches no case and binds nothing.
     */
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ITEM:
                final ItemViewHolder itemHolder = (ItemViewHolder) holder;
                // Subtracting 1 skips the header. Item rows exist only when a header is set, so
                // position is at least 1 here and maps to index 0 or more.
                final ActivityRelatedBean.DataBean.GoodsBean goodsBean = mDatas.get(position - 1);
                if (goodsBean != null) {
                    // Exceptions thrown synchronously while starting the image load are caught and
                    // logged, so the rest of the row still binds. The placeholder shows both while
                    // loading and on error, and the image gets GlideRoundTransform with the value
                    // 6.
                    try {
                        //加载图片
                        GlideApp.with(mContext)
                                .load(goodsBean.getOriginal_img())
                                .placeholder(new GlidePlaceholder().getPlaceholder())
                                .error(new GlidePlaceholder().getPlaceholder())
                                .transform(new GlideRoundTransform(mContext, 6))
                                .into(itemHolder.ivTutorialSnappingImg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //商品名称
                    MyTextViewUtils.setCommonText(itemHolder.tvTutorialSnappingTitle, goodsBean.getGoods_name(), "");
                    //活动价格，按小数点拆分成整数和小数部分显示
                    String actPrice = goodsBean.getAct_price();
                    // For example, "12.50" splits at its first dot into "12" for tvPriceMax and
                    // ".50", dot included, for tvPriceMin. A price of "12" with no dot fills only
                    // tvPriceMax and hides tvPriceMin.
                    if (actPrice.contains(".")) {
                        int indexPos = actPrice.indexOf(".");
                        String intPrice = actPrice.substring(0, indexPos);
                        String minPrice = actPrice.substring(indexPos);
                        itemHolder.tvPriceMax.setText(intPrice);
                        itemHolder.tvPriceMin.setText(minPrice);
                        // Visibility is set explicitly because a recycled holder may still have
                        // tvPriceMin hidden from an earlier price that had no dot.
                        itemHolder.tvPriceMin.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemHolder.tvPriceMin, View.VISIBLE);
                    } else {
                        itemHolder.tvPriceMax.setText(actPrice);
                        itemHolder.tvPriceMin.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemHolder.tvPriceMin, View.GONE);
                    }
                    //商品原价
                    String shopPrice = goodsBean.getShop_price();
                    // The struck-through original price is written when the value is non-null
                    // and non-empty, and cleared otherwise.
                    if (!(shopPrice == null || shopPrice.isEmpty())) {
                        itemHolder.tvTutorialSnappingOriginalPrice.setText("¥" + shopPrice);
                        //中划线
                        itemHolder.tvTutorialSnappingOriginalPrice.getPaint().setFlags(itemHolder.tvTutorialSnappingOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        // The text is cleared so a recycled row does not keep the previous goods'
                        // original price.
                        itemHolder.tvTutorialSnappingOriginalPrice.setText("");
                    }
                    //进度值
                    int progress = goodsBean.getProgress();
                    if (progress > 0) {
                        // Sold out greys the title and prices, swaps the button background and
                        // text, and shows the end overlay. The bar becomes INVISIBLE rather than
                        // GONE, so its space stays in the layout.
                        if (progress == 100) {
                            //已抢光
                            itemHolder.ivTutorialSnappingImgEnd.setVisibility(View.VISIBLE);
                            itemHolder.tvTutorialSnappingTitle.setTextColor(mContext.getResources().getColor(R.color.hint_color));
                            itemHolder.tvTutorialSnappingButton.setBackgroundResource(R.drawable.shape_solid_cccccc_corners_60);
                            itemHolder.tvTutorialSnappingButton.setText("已抢光");
                            itemHolder.tvHorizontalPgText1.setTextColor(mContext.getResources().getColor(R.color.body_color));
                            itemHolder.tvHorizontalPgText1.setText("已抢光");
                            itemHolder.tvHorizontalPgText2.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemHolder.tvHorizontalPgText2, View.GONE);
                            itemHolder.endTutorialSnapping.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemHolder.endTutorialSnapping, View.VISIBLE);
                            itemHolder.horizontalPgTutorialSnapping.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(itemHolder.horizontalPgTutorialSnapping, View.INVISIBLE);
                            itemHolder.tvTutorialSnappingPriceSymbol.setTextColor(mContext.getResources().getColor(R.color.hint_color));
                            itemHolder.tvPriceMax.setTextColor(mContext.getResources().getColor(R.color.hint_color));
                            itemHolder.tvPriceMin.setTextColor(mContext.getResources().getColor(R.color.hint_color));

                        } else if (progress <= 75) {
                            //正常显示进度条
                            itemHolder.ivTutorialSnappingImgEnd.setVisibility(View.INVISIBLE);
                            itemHolder.tvTutorialSnappingTitle.setTextColor(mContext.getResources().getColor(R.color.title_color));
                            itemHolder.tvTutorialSnappingButton.setBackgroundResource(R.drawable.shape_gradient_ff5603_appcolor_corners_60);
                            itemHolder.tvTutorialSnappingButton.setText("马上抢");
                            itemHolder.tvHorizontalPgText1.setTextColor(mContext.getResources().getColor(R.color.white));
                            itemHolder.tvHorizontalPgText1.setText("已抢" + goodsBean.getSell_num());
                            itemHolder.tvHorizontalPgText2.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemHolder.tvHorizontalPgText2, View.VISIBLE);
                            itemHolder.tvHorizontalPgText2.setText(progress + "%");
                            itemHolder.endTutorialSnapping.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(itemHolder.endTutorialSnapping, View.INVISIBLE);
                            itemHolder.horizontalPgTutorialSnapping.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemHolder.horizontalPgTutorialSnapping, View.VISIBLE);
                            //进度条水平进度
                            itemHolder.horizontalPgTutorialSnapping.setCurrentCount(progress);
                            itemHolder.tvTutorialSnappingPriceSymbol.setTextColor(mContext.getResources().getColor(R.color.app_color));
                            itemHolder.tvPriceMax.setTextColor(mContext.getResources().getColor(R.color.app_color));
                            itemHolder.tvPriceMin.setTextColor(mContext.getResources().getColor(R.color.app_color));

                        } else if (progress < 100) {
                            //即将售完
                            itemHolder.ivTutorialSnappingImgEnd.setVisibility(View.INVISIBLE);
                            itemHolder.tvTutorialSnappingTitle.setTextColor(mContext.getResources().getColor(R.color.title_color));
                            itemHolder.tvTutorialSnappingButton.setBackgroundResource(R.drawable.shape_gradient_ff5603_appcolor_corners_60);
                            itemHolder.tvTutorialSnappingButton.setText("马上抢");
                            itemHolder.tvHorizontalPgText1.setTextColor(mContext.getResources().getColor(R.color.white));
                            itemHolder.tvHorizontalPgText1.setText("即将售完");
                            itemHolder.tvHorizontalPgText2.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemHolder.tvHorizontalPgText2, View.GONE);
                            itemHolder.endTutorialSnapping.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(itemHolder.endTutorialSnapping, View.INVISIBLE);
                            itemHolder.horizontalPgTutorialSnapping.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemHolder.horizontalPgTutorialSnapping, View.VISIBLE);
                            //进度条水平进度
                            itemHolder.horizontalPgTutorialSnapping.setCurrentCount(progress);
                            itemHolder.tvTutorialSnappingPriceSymbol.setTextColor(mContext.getResources().getColor(R.color.app_color));
                            itemHolder.tvPriceMax.setTextColor(mContext.getResources().getColor(R.color.app_color));
                            itemHolder.tvPriceMin.setTextColor(mContext.getResources().getColor(R.color.app_color));
                        }
                    } else {
                        //正常显示进度条
                        itemHolder.ivTutorialSnappingImgEnd.setVisibility(View.INVISIBLE);
                        itemHolder.tvTutorialSnappingTitle.setTextColor(mContext.getResources().getColor(R.color.title_color));
                        itemHolder.tvTutorialSnappingButton.setBackgroundResource(R.drawable.shape_gradient_ff5603_appcolor_corners_60);
                        itemHolder.tvTutorialSnappingButton.setText("马上抢");
                        itemHolder.tvHorizontalPgText1.setTextColor(mContext.getResources().getColor(R.color.white));
                        itemHolder.tvHorizontalPgText1.setText("已抢" + goodsBean.getSell_num());
                        itemHolder.tvHorizontalPgText2.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemHolder.tvHorizontalPgText2, View.VISIBLE);
                        itemHolder.tvHorizontalPgText2.setText(progress + "%");
                        itemHolder.endTutorialSnapping.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(itemHolder.endTutorialSnapping, View.INVISIBLE);
                        itemHolder.horizontalPgTutorialSnapping.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemHolder.horizontalPgTutorialSnapping, View.VISIBLE);
                        //进度条水平进度
                        itemHolder.horizontalPgTutorialSnapping.setCurrentCount(progress);
                        itemHolder.tvTutorialSnappingPriceSymbol.setTextColor(mContext.getResources().getColor(R.color.app_color));
                        itemHolder.tvPriceMax.setTextColor(mContext.getResources().getColor(R.color.app_color));
                        itemHolder.tvPriceMin.setTextColor(mContext.getResources().getColor(R.color.app_color));
                    }
                    //点击事件
                    //如果是售完就不能点了
                    if (progress != 100) {
                        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VdsAgent.onClick(this,view);
                                // The detail screen opens only when ButtonUtils.isFastDoubleClick
                                // returns false.
                                if (!ButtonUtils.isFastDoubleClick()) {
                                    //跳转到商品详情
                                    int product_Id = goodsBean.getGoods_id();
                                    Intent intent = new Intent(mContext, ProductDetailActivity.class);
                                    // The goods id is sent as a String extra under "product_Id",
                                    // together with a boolean "isSmallBProduct" set to true.
                                    intent.putExtra("product_Id", String.valueOf(product_Id));
                                    intent.putExtra("isSmallBProduct", true);
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                    } else {
                        //复用的条目不能保留之前商品的点击事件
                        itemHolder.itemView.setOnClickListener(null);
                    }
                }
                break;

            case TYPE_FOOTER:
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                // This branch applies the footer state on a full bind, for example when the footer
                // row first appears or shifts after an insert.
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        //上拉加载更多
                        footerHolder.mFooterTv.setText("上拉查看更多");
                        footerHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerHolder.mProgressBar, View.GONE);
                        break;
                    case LOADING_MODE:
                        //加载中
                        footerHolder.mFooterTv.setText("正在加载");
                        footerHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(footerHolder.mProgressBar, View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        //没有更多
                        footerHolder.mFooterTv.setText("没有更多了");
                        footerHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerHolder.mProgressBar, View.GONE);
                        break;

                }
                break;

        }
    }

    /**
     * This holder serves both item rows and the header. Its fields are filled by the generated
     * ViewBinding class and stay null for the header holder.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_tutorial_snapping_img)
        ImageView ivTutorialSnappingImg;
        @BindView(R.id.iv_tutorial_snapping_img_end)
        ImageView ivTutorialSnappingImgEnd;
        @BindView(R.id.tv_tutorial_snapping_title)
        TextView tvTutorialSnappingTitle;
        @BindView(R.id.horizontal_pg_tutorial_snapping)
        HorizontalProgressBar horizontalPgTutorialSnapping;
        @BindView(R.id.view_tutorial_snapping_end)
        View endTutorialSnapping;
        @BindView(R.id.tv_horizontal_pg_text1)
        TextView tvHorizontalPgText1;
        @BindView(R.id.tv_horizontal_pg_text2)
        TextView tvHorizontalPgText2;
        @BindView(R.id.tv_tutorial_snapping_max)
        TextView tvPriceMax;
        @BindView(R.id.tv_tutorial_snapping_min)
        TextView tvPriceMin;
        @BindView(R.id.tv_tutorial_snapping_original_price)
        TextView tvTutorialSnappingOriginalPrice;
        @BindView(R.id.tv_tutorial_snapping_button)
        TextView tvTutorialSnappingButton;
        @BindView(R.id.tv_tutorial_snapping_price_symbol)
        TextView tvTutorialSnappingPriceSymbol;
        @BindView(R.id.ll_tutorial_snapping_price)
        LinearLayout llTutorialSnappingPrice;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The header view lacks the item layout's ids, so binding it would fail the required
            // lookups. bindView never reads these fields for the header row.
            if (itemView == mHeaderView) {
                return;
            }
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The holder looks up its two views once, when it is created, and both header and item binding
     * leave it alone.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View footerView) {
            super(footerView);
            mFooterTv = footerView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = footerView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    //添加进来的新的数据
    public void addMoreData(List<ActivityRelatedBean.DataBean.GoodsBean> goodsBeanList) {
        // The inserted range starts one past the old size to allow for the header. For example,
        // with 3 goods and 2 new ones, rows 4 and 5 are inserted and the footer moves from row 4
        // to row 6.
        int position = mDatas.size();
        mDatas.addAll(goodsBeanList);
        notifyItemRangeInserted(position + 1, goodsBeanList.size());
    }

    //更改加载状态
    public void changeLoadStatus(int status) {
        // A status that is none of the three mode constants matches no case, so the footer text
        // stays as it was.
        this.load_status = status;
        //使用payload进行局部刷新,只需要更新FooterViewHolder
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "footer");
        } else {
            notifyDataSetChanged();
        }
    }
}
