/*
 * Shows a flat list of goods in a RecyclerView two per row, followed by one load-more footer row
 * whose look depends on a status value. getItemCount turns the goods count into a row count,
 * getItemViewType marks the last row as the footer, and onBindViewHolder maps row p to goods 2p
 * and 2p+1 of the shared list. Tapping a goods cell opens CommodityDetailsH5Act with that goods id
 * and, when one has been set through setClassifyId, the class id. changeLoadStatus switches the
 * footer between pull-up, loading, all-loaded and hidden, and rebinds every row.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.math.BigDecimal;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.WelfareCenterBean;
import sym.com.cn.businesscat.ui.activity.CommodityDetailsH5Act;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 福利中心模块列表适配器，每行显示两个商品
 */
public class WelfareCenterModuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only these two view types come out of getItemViewType, and the footer type is only ever
     * given to the last position.
     */
    private static final int TYPE_ITEM = 0;//普通Item View
    private static final int TYPE_FOOTER = 1;//底部FootView
    /*上拉加载更多*/
    private static final int PULLUP_LOAD_MODE = 0;
    /*正在加载中*/
    private static final int LOADING_MODE = 1;
    /*加载完成已经没有更多数据*/
    private static final int LOADED_ALL_MODE = 2;
    /*隐藏底部区域*/
    private static final int LOADED_NO_FOOTER_MODE = 3;

    /**
     * Holds one of the four mode values above and is read only when the footer row is bound; these
     * constants are private, so outside callers of changeLoadStatus pass the raw values 0 to 3.
     */
    private int load_status = PULLUP_LOAD_MODE;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Flat goods list, not grouped into pairs; row p shows the entries at 2p and 2p+1.
     */
    private List<WelfareCenterBean.WelfareCenterEntity.ShopEntity.GoodsEntity> mDatas;
    /**
     * An empty value means no classId extra is sent; it is read when a cell is tapped, not when it
     * is bound, and it must not be null because the click handlers call isEmpty on it.
     */
    private String mClassifyId = "";//商品分类id

    /**
     * Keeps the caller's list reference rather than a copy, so changes the caller makes to it
     * appear after a notify call; a null list simply gives zero rows.
     */
    public WelfareCenterModuleAdapter(Context mContext, List<WelfareCenterBean.WelfareCenterEntity.ShopEntity.GoodsEntity> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Takes effect even for rows that are already bound, since the click listeners read the field
     * when they run.
     */
    public void setClassifyId(String mClassifyId) {
        this.mClassifyId = mClassifyId;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 5 goods: getItemCount is 4, so position 3 gives 4 == 4 and becomes the
        // footer, while positions 0 to 2 are goods rows.
        int currentPosition = position + 1;
        // 判断是否是最后一行
        boolean lastFooterView = currentPosition == getItemCount();
        //第一行不显示为底部
        if (position != 0 && lastFooterView) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View itemView;
        // Any other viewType would leave holder null, but getItemViewType never produces one.
        switch (viewType) {
            case TYPE_ITEM:
                itemView = mInflater.inflate(R.layout.item_rv_welfare_center_act, parent, false);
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
                // Row 2 shows goods 4 and 5. For every goods row position is below ceil(size / 2),
                // so 2 * position is always a valid index and this get cannot go out of range.
                int mPosition = position * 2;
                //第一个商品
                WelfareCenterBean.WelfareCenterEntity.ShopEntity.GoodsEntity goodsEntity1 = mDatas.get(mPosition);
                // A null entry skips all first-cell updates, so that cell keeps whatever a
                // previous binding of this recycled holder put there.
                if (goodsEntity1 != null) {
                    //标识1
                    String identification1 = goodsEntity1.getIdentification();
                    if (identification1 != null) {
                        // Values other than "0", "1" and "2" leave the badge's visibility and
                        // image as they were.
                        switch (identification1) {
                            case "0":
                                //普通
                                itemViewHolder.ivIdentification1.setVisibility(View.GONE);
                                break;
                            case "1":
                                //新
                                itemViewHolder.ivIdentification1.setVisibility(View.VISIBLE);
                                itemViewHolder.ivIdentification1.setImageResource(R.drawable.welfare_new);
                                break;
                            case "2":
                                //热
                                itemViewHolder.ivIdentification1.setVisibility(View.VISIBLE);
                                itemViewHolder.ivIdentification1.setImageResource(R.drawable.welfare_hot);
                                break;
                        }
                    }
                    //商品缩略图
                    String listImg1 = goodsEntity1.getList_img();
                    // The same placeholder drawable is used both while loading and when the load
                    // fails.
                    RequestOptions options1 = new RequestOptions()//构建一个默认的请求参数对象
                            .dontAnimate()//设置不展现动画
                            .placeholder(new GlidePlaceholder().getPlaceholder())//设置占位图
                            .error(new GlidePlaceholder().getPlaceholder());//设置错误图片
                    // Any exception thrown while starting the load is only printed; binding
                    // continues with the name and price.
                    try {
                        //Glide加载图片
                        Glide.with(mContext)
                                .load(listImg1)//图片源(本地文件、网络链接、资源ID)
                                .apply(options1)//RequestOptions对象
                                .into(itemViewHolder.ivThumb1);//具体显示图片的View
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //商品名称
                    String brandName1 = goodsEntity1.getTitle();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvBrandName1, brandName1, "");
                    //商品价格
                    String price1 = goodsEntity1.getShop_price();
                    // A null or empty price leaves the previous text in place instead of clearing
                    // it.
                    if (price1 != null && !price1.isEmpty()) {
                        itemViewHolder.tvPrice1.setText(price1);
                    }
                    //商品id
                    String gid1 = goodsEntity1.getGid();
                    // A new listener replaces the old one on every bind, capturing this binding's
                    // gid1, so a recycled cell never opens the goods it showed before.
                    itemViewHolder.rlContainer1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Rapid repeat taps are filtered by ButtonUtils keyed on the view id,
                            // so both cells of a row share one id key per layout.
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (gid1 != null && !gid1.isEmpty()) {
                                    Intent intent1 = new Intent(mContext, CommodityDetailsH5Act.class);
                                    intent1.putExtra("commodityId", gid1);
                                    // The classId extra is added only when a class id has been
                                    // set.
                                    if (!mClassifyId.isEmpty()) {
                                        intent1.putExtra("classId", mClassifyId);
                                    }
                                    mContext.startActivity(intent1);
                                } else {
                                    // A goods entry with no id shows a toast instead of opening
                                    // the details page.
                                    ToastUtil.show(mContext, "商品数据异常");
                                }
                            }
                        }
                    });
                }
                //第二个商品
                int currentPosition = mPosition + 1;
                if (currentPosition < mDatas.size()) {
                    WelfareCenterBean.WelfareCenterEntity.ShopEntity.GoodsEntity goodsEntity2 = mDatas.get(currentPosition);
                    if (goodsEntity2 != null) {
                        // The second cell must be made visible again because a previous binding of
                        // this holder may have hidden it.
                        itemViewHolder.rlContainer2.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.rlContainer2, View.VISIBLE);
                        //标识2
                        String identification2 = goodsEntity2.getIdentification();
                        if (identification2 != null) {
                            switch (identification2) {
                                case "0":
                                    //普通
                                    itemViewHolder.ivIdentification2.setVisibility(View.GONE);
                                    break;
                                case "1":
                                    //新
                                    itemViewHolder.ivIdentification2.setVisibility(View.VISIBLE);
                                    itemViewHolder.ivIdentification2.setImageResource(R.drawable.welfare_new);
                                    break;
                                case "2":
                                    //热
                                    itemViewHolder.ivIdentification2.setVisibility(View.VISIBLE);
                                    itemViewHolder.ivIdentification2.setImageResource(R.drawable.welfare_hot);
                                    break;
                            }
                        }
                        //商品缩略图
                        String listImg2 = goodsEntity2.getList_img();
                        RequestOptions options2 = new RequestOptions()//构建一个默认的请求参数对象
                                .dontAnimate()//设置不展现动画
                                .placeholder(new GlidePlaceholder().getPlaceholder())//设置占位图
                                .error(new GlidePlaceholder().getPlaceholder());//设置错误图片
                        try {
                            //Glide加载图片
                            Glide.with(mContext)
                                    .load(listImg2)//图片源(本地文件、网络链接、资源ID)
                                    .apply(options2)//RequestOptions对象
                                    .into(itemViewHolder.ivThumb2);//具体显示图片的View
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //商品名称
                        String brandName2 = goodsEntity2.getTitle();
                        MyTextViewUtils.setCommonText(itemViewHolder.tvBrandName2, brandName2, "");
                        //商品价格
                        String price2 = goodsEntity2.getShop_price();
                        if (price2 != null && !price2.isEmpty()) {
                            itemViewHolder.tvPrice2.setText(price2);
                        }
                        //商品id
                        String gid2 = goodsEntity2.getGid();
                        // Same navigation as the first cell, with gid2 captured for this binding.
                        itemViewHolder.rlContainer2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                    if (gid2 != null && !gid2.isEmpty()) {
                                        Intent intent2 = new Intent(mContext, CommodityDetailsH5Act.class);
                                        intent2.putExtra("commodityId", gid2);
                                        if (!mClassifyId.isEmpty()) {
                                            intent2.putExtra("classId", mClassifyId);
                                        }
                                        mContext.startActivity(intent2);
                                    } else {
                                        ToastUtil.show(mContext, "商品数据异常");
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the empty cell's space in the layout.
                    itemViewHolder.rlContainer2.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(itemViewHolder.rlContainer2, View.INVISIBLE);
                }
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
                // The height is restored from the value captured in the holder's constructor
                // because LOADED_NO_FOOTER_MODE sets it to 0 on this same holder; without this a
                // later status change would leave the footer collapsed.
                ViewGroup.LayoutParams footerLp = footerViewHolder.llContainerFooter.getLayoutParams();
                footerLp.height = footerViewHolder.footerHeight;
                footerViewHolder.llContainerFooter.setLayoutParams(footerLp);
                // A value outside the four modes only gets the height restore above, with text and
                // progress bar unchanged.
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
                    // Text and progress bar are left as they were; collapsing the height to 0 is
                    // enough to hide them.
                    case LOADED_NO_FOOTER_MODE:
                        //隐藏整个底部区域
                        ViewGroup.LayoutParams lp = footerViewHolder.llContainerFooter.getLayoutParams();
                        lp.height = 0;
                        footerViewHolder.llContainerFooter.setLayoutParams(lp);
                        break;
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Each call recomputes the count from the current list size; getItemViewType calls this
        // for every position.
        if (mDatas != null && mDatas.size() > 0) {
            //每行两个商品，向上取整后加一行底部
            BigDecimal bigDecimal = new BigDecimal((double) mDatas.size() * 1.0 / 2.0);
            // Halves are rounded up, so this acts as a ceiling for n / 2: 5 goods give 2.5,
            // rounded to 3, plus the footer gives 4; 4 goods give 2 plus 1, which is 3; 1 goods
            // gives 0.5, rounded to 1, plus 1, which is 2.
            BigDecimal result = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
            return result.intValue() + 1;
        } else {
            // An empty or null list shows nothing at all, not even the footer.
            return 0;
        }
    }

    /**
     * Holds the two side-by-side cells of one goods row, suffix 1 for the left entry at 2p and
     * suffix 2 for the right entry at 2p+1.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlContainer1;
        private ImageView ivThumb1;
        private TextView tvBrandName1;
        private TextView tvPrice1;
        private ImageView ivIdentification1;
        private RelativeLayout rlContainer2;
        private ImageView ivThumb2;
        private TextView tvBrandName2;
        private TextView tvPrice2;
        private ImageView ivIdentification2;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            rlContainer1 = itemView.findViewById(R.id.rl1_container_item_welfare_center_act);
            ivThumb1 = itemView.findViewById(R.id.iv1_thumb_item_welfare_center_act);
            tvBrandName1 = itemView.findViewById(R.id.tv1_band_name_item_welfare_center_act);
            tvPrice1 = itemView.findViewById(R.id.tv1_current_price_item_welfare_center_act);
            rlContainer2 = itemView.findViewById(R.id.rl2_container_item_welfare_center_act);
            ivThumb2 = itemView.findViewById(R.id.iv2_thumb_item_welfare_center_act);
            tvBrandName2 = itemView.findViewById(R.id.tv2_band_name_item_welfare_center_act);
            tvPrice2 = itemView.findViewById(R.id.tv2_current_price_item_welfare_center_act);
            ivIdentification1 = itemView.findViewById(R.id.iv1_Identification);
            ivIdentification2 = itemView.findViewById(R.id.iv2_Identification);
        }
    }

    /**
     * Holds the load-more row: message text, progress bar and the container whose height is
     * switched between its normal value and 0.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;
        private LinearLayout llContainerFooter;
        private int footerHeight;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            llContainerFooter = itemView.findViewById(R.id.ll_container_footer_multi_item);
            // This reads the height from the freshly inflated layout, before any binding can set
            // it to 0, so it is the value the footer returns to.
            footerHeight = llContainerFooter.getLayoutParams().height;
            mFooterTv = itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = itemView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * Accepts any int without checking; only 0 to 3 have an effect on the footer's text.
     */
    public void changeLoadStatus(int load_status) {
        this.load_status = load_status;
        // This rebinds every row, not just the footer, so the goods cells are also rebound on each
        // status change.
        notifyDataSetChanged();
    }
}
