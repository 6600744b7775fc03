/*
 * Shows a shop's products as a two-column grid in a RecyclerView: each adapter position is one row
 * holding two entries of a flat product list, and a final footer row shows the paging state. The
 * caller supplies the list with setData, appends pages with addMoreData and reports paging with
 * changeLoadStatus, which repaints the footer through a "footer" payload. All binding runs from
 * the payload-aware onBindViewHolder. With no payload it calls bindView, which maps row n to list
 * entries 2n and 2n+1, fills picture, video icon, name, split price and two tag lists, and wires
 * clicks. Cell clicks go to the registered listener with the list index; tag clicks open the
 * product detail screen directly.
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
import android.widget.RelativeLayout;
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
import sym.com.cn.businesscat.bean.PersonalProductListBean;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/** 描    述:小B自定义商品列表adapter
 */
public class ShopDetailsCommodityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns TYPE_FOOTER for the last position and TYPE_ITEM for every other
     * position.
     */
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;

    /**
     * Values accepted by changeLoadStatus; setFooterView maps each to a footer text and progress
     * visibility, and any other value leaves the footer as it was.
     */
    private static final int PULLUP_LOAD_MODE = 0;//上拉加载更多
    private static final int LOADING_MODE = 1;//正在加载中
    private static final int LOADED_ALL_MODE = 2;//已加载完全部
    private LayoutInflater mInflater;
    /**
     * Flat product list, two entries per row; null until setData, and while it is null or empty
     * getItemCount returns 0, so no row is bound.
     */
    private List<PersonalProductListBean.DataBean> mDatas;
    private int load_status = PULLUP_LOAD_MODE;//外部控制加载状态的变量 默认状态是上拉加载更多
    private Context mContext;

    public ShopDetailsCommodityListAdapter(Context context) {
       mContext = context;
       mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two below, but getItemViewType never
        // produces another.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_FOOTER:
                View footerView = mInflater.inflate(R.layout.footer_item_card_loadmore, parent, false);
                holder = new FooterViewHolder(footerView);
                break;
            case TYPE_ITEM:
                View itemView = mInflater.inflate(R.layout.item_shope_php_layout, parent, false);
                holder = new ItemViewHolder(itemView);
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * May be null; the cell click handlers read it at click time, so a listener set after binding
     * still receives clicks.
     */
    private OnItemClickListener mItemClick;

    /**
     * item点击事件
     *
     */
    public  interface OnItemClickListener {
        /**
         * position is the index in the flat data list (2n or 2n+1 for row n), not the adapter
         * position of the row.
         */
        void onItemClick(View view, int position);
    }

    /**
     * 设置item点击监听事件
     *
     * @param onItemClickListener OnItemClickListener
     */
    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        mItemClick = onItemClickListener;
    }

    /**
     * This overload is the only one that binds. No payload means a full bind; a payload only
     * repaints a footer whose first payload is "footer". Item rows reached by a partial notify,
     * such as the last item row in changeLoadStatus's range, keep their content.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The base implementation forwards to the two-argument onBindViewHolder, which is empty,
        // so this call changes nothing.
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            //刷新全部
            bindView(holder, position);


        } else {
            //刷新部分 这里调用到了footerview刷新，要不然加载更多的时候界面没有变化
            if ("footer".equals(payloads.get(0)) && getItemViewType(position) == TYPE_FOOTER) {
                setFooterView(holder);
            }

        }


    }
    /**
     * Left empty on purpose: binding goes through the payload overload, which RecyclerView calls
     * instead.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    }
    /**
     * Assumes the holder matches the view type at position; a mismatched holder would fail on the
     * cast.
     */
    public void bindView(RecyclerView.ViewHolder holder, final int position) {
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ITEM:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                //每行2列，左右各一个商品
                final int leftPosition=position * 2;
                // Set on every bind so a recycled holder reports the index of its current row, not
                // of the row it showed before.
                itemHolder.rlShopPhpItemLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        if (mItemClick != null) {//leftPosition
                            mItemClick.onItemClick(view, leftPosition);
                        }
                    }
                });
                // Always in range for an item row: with 5 entries there are 3 item rows and the
                // largest left index is 4. A null entry skips the whole left fill, leaving the
                // recycled views as they were.
                PersonalProductListBean.DataBean leftBean = mDatas.get(leftPosition);
                if(leftBean!=null){
                    // Only the value "1" shows the video icon; anything else, null included, hides
                    // it.
                    if("1".equals(leftBean.getIs_video())){
                        itemHolder.mIvImgProductVideoIcon1.setVisibility(View.VISIBLE);
                    }else{
                        itemHolder.mIvImgProductVideoIcon1.setVisibility(View.GONE);
                    }
                    String producctPicUrl=leftBean.getOriginal_img();
                    // With a null or empty URL no load is started, so the image view keeps
                    // whatever it showed before.
                    if (producctPicUrl != null && !producctPicUrl.isEmpty()) {
                        // An exception thrown while starting the load is printed and binding
                        // continues with the name and price.
                        try {
                            GlideApp.with(mContext)
                                    .load(producctPicUrl)
                                    .into(itemHolder.mImgProductPic);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    //title
                    MyTextViewUtils.setCommonText(itemHolder.mTvProductName,leftBean.getGoods_name(),"");
                    //价格
                    String leftBeanShopPrice=leftBean.getShop_price();
                    // Splits at the first dot, keeping the dot on the right part: "128.50" gives
                    // "128" and ".50" with the decimal view shown, "99" gives "99" with it hidden.
                    // A null price leaves both views unchanged.
                    if(null!=leftBeanShopPrice){
                        if(leftBeanShopPrice.contains(".")){
                            int index=leftBeanShopPrice.indexOf(".");
                            String lPriceNum= leftBeanShopPrice.substring(0,index);
                            String rPriceNum=leftBeanShopPrice.substring(index);
                            itemHolder.mTvPrice.setText(lPriceNum);
                            itemHolder.mTvPricePoint.setVisibility(View.VISIBLE);
                            // Every setVisibility in this adapter is paired with the matching
                            // VdsAgent.onSetViewVisibility call.
                            VdsAgent.onSetViewVisibility(itemHolder.mTvPricePoint, View.VISIBLE);
                            itemHolder.mTvPricePoint.setText(rPriceNum);
                        }else{
                            itemHolder.mTvPrice.setText(leftBeanShopPrice);
                            itemHolder.mTvPricePoint.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemHolder.mTvPricePoint, View.GONE);
                        }
                    }
                    // Captured for the tag click handlers, which send this id as a string to the
                    // detail screen.
                    final int leftGoodsid=leftBean.getGoods_id();

                    // Tag lists are bound only when they are non-empty; an empty one drops the tags
                    // of the product the recycled row showed before. Clicking a tag opens the
                    // detail page directly and does not go through mItemClick.
                    List<String>left_tag1 =leftBean.getTag_one();
                    if(left_tag1!=null&& left_tag1.size()>0){
                        // A fresh tag adapter is created on every bind, replacing the one the
                        // recycled holder had.
                        FlowlabelRvAdapter flowlabelRvAdapter=new FlowlabelRvAdapter(mContext,left_tag1,5);
                        itemHolder.rvTag1.setAdapter(flowlabelRvAdapter);
                        flowlabelRvAdapter.setOnItemClickCallBack(new FlowlabelRvAdapter.OnItemClickCallBack() {
                            @Override
                            public void onItemClick(View view, int position) {
                                jumpProductDetailsAct(String.valueOf(leftGoodsid));
                            }
                        });
                    }else{
                        itemHolder.rvTag1.setAdapter(null);
                    }

                    List<CommodityEntity.XbCommodityLabelEntity> left_tag2=leftBean.getTag_two();
                    if(left_tag2!=null&&left_tag2.size()>0){
                        FlowlabelSearchCommodityRvAdapter flowlabelSearchCommodityRvAdapter= new FlowlabelSearchCommodityRvAdapter(mContext,left_tag2);
                        itemHolder.rvLabel1.setAdapter(flowlabelSearchCommodityRvAdapter);
                        flowlabelSearchCommodityRvAdapter.setOnItemClickCallBack(new FlowlabelSearchCommodityRvAdapter.OnItemClickCallBack() {
                            @Override
                            public void onItemClick(View view, int position) {
                                jumpProductDetailsAct(String.valueOf(leftGoodsid));
                            }
                        });
                    }else{
                        itemHolder.rvLabel1.setAdapter(null);
                    }
                }

                // Can equal the list size on the last item row: with 5 entries, row 2 gives right
                // index 5, which fails the size check below and hides the right cell.
                final int rightPostion=position * 2 + 1;
                // Registered before the size check, so it is also attached to a cell that ends up
                // hidden.
                itemHolder.rlShopPhpItemRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        if (mItemClick != null) {
                            mItemClick.onItemClick(view, rightPostion);
                        }
                    }
                });

                if(rightPostion < mDatas.size()){
                    PersonalProductListBean.DataBean rightBean = mDatas.get(rightPostion);
                    if(rightBean==null){
                        // INVISIBLE rather than GONE keeps the space the cell takes in the layout.
                        itemHolder.rlShopPhpItemRight.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(itemHolder.rlShopPhpItemRight, View.INVISIBLE);
                        // Leaves the switch, so nothing else on the right side is filled for a
                        // null entry.
                        break;
                    }else{
                        // Needed because a recycled holder may have hidden this cell for a shorter
                        // or null right entry.
                        itemHolder.rlShopPhpItemRight.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemHolder.rlShopPhpItemRight, View.VISIBLE);
                    }

                    if("1".equals(rightBean.getIs_video())){
                        itemHolder.mIvImgProductVideoIcon2.setVisibility(View.VISIBLE);
                    }else{
                        itemHolder.mIvImgProductVideoIcon2.setVisibility(View.GONE);
                    }
                    String producctPicUrl2=rightBean.getOriginal_img();
                    // Same rule as the left picture: no URL means no load, and the earlier image
                    // stays.
                    if (producctPicUrl2 != null && !producctPicUrl2.isEmpty()) {
                        try {
                            GlideApp.with(mContext)
                                    .load(producctPicUrl2)
                                    .into(itemHolder.mImgProductPic2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    //title
                    MyTextViewUtils.setCommonText(itemHolder.mTvProductName2,rightBean.getGoods_name(),"");

                    //价格
                    String rightBeanShopPrice=rightBean.getShop_price();
                    // Same split as the left price: "9.9" shows "9" and ".9"; null leaves the
                    // views unchanged.
                    if(null!=rightBeanShopPrice){
                        if(rightBeanShopPrice.contains(".")){
                            int index=rightBeanShopPrice.indexOf(".");
                            String lPriceNum= rightBeanShopPrice.substring(0,index);
                            String rPriceNum=rightBeanShopPrice.substring(index);
                            itemHolder.mTvPrice2.setText(lPriceNum);
                            itemHolder.mTvPricePoint2.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemHolder.mTvPricePoint2, View.VISIBLE);
                            itemHolder.mTvPricePoint2.setText(rPriceNum);
                        }else{
                            itemHolder.mTvPrice2.setText(rightBeanShopPrice);
                            itemHolder.mTvPricePoint2.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemHolder.mTvPricePoint2, View.GONE);
                        }
                    }

                    final int rightGoodsid=rightBean.getGoods_id();
                    List<String>right_tag1 =rightBean.getTag_one();
                    if(right_tag1!=null&& right_tag1.size()>0){
                        FlowlabelRvAdapter flowlabelRvAdapter=new FlowlabelRvAdapter(mContext,right_tag1,5);
                        itemHolder.rvTag2.setAdapter(flowlabelRvAdapter);
                        flowlabelRvAdapter.setOnItemClickCallBack(new FlowlabelRvAdapter.OnItemClickCallBack() {
                            @Override
                            public void onItemClick(View view, int position) {
                                jumpProductDetailsAct(String.valueOf(rightGoodsid));
                            }
                        });
                    }else{
                        itemHolder.rvTag2.setAdapter(null);
                    }

                    List<CommodityEntity.XbCommodityLabelEntity> right_tag2=rightBean.getTag_two();
                    if(right_tag2!=null&&right_tag2.size()>0){
                        FlowlabelSearchCommodityRvAdapter flowlabelSearchCommodityRvAdapter= new FlowlabelSearchCommodityRvAdapter(mContext,right_tag2);
                        itemHolder.rvLabel2.setAdapter(flowlabelSearchCommodityRvAdapter);
                        flowlabelSearchCommodityRvAdapter.setOnItemClickCallBack(new FlowlabelSearchCommodityRvAdapter.OnItemClickCallBack() {
                            @Override
                            public void onItemClick(View view, int position) {
                                jumpProductDetailsAct(String.valueOf(rightGoodsid));
                            }
                        });
                    }else{
                        itemHolder.rvLabel2.setAdapter(null);
                    }

                }else{
                    itemHolder.rlShopPhpItemRight.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(itemHolder.rlShopPhpItemRight, View.INVISIBLE);
                }
                break;

            case TYPE_FOOTER:
                // A full bind of the footer, from a data-set change or first display, also renders
                // the current load status.
                setFooterView(holder);
                break;
        }
    }

    //跳转商品详情页面
    private void jumpProductDetailsAct(String productId) {
        // Uses the adapter's context to start the detail screen, passing the id under "product_Id"
        // and isSmallBProduct as true.
        Intent productDetailsIntent = new Intent(mContext, ProductDetailActivity.class);
        productDetailsIntent.putExtra("product_Id", productId);

            productDetailsIntent.putExtra("isSmallBProduct", true);
        mContext.startActivity(productDetailsIntent);
    }

    /**
     * Requires an earlier setData with a non-null, mutable list, because beans are appended to
     * that same list. Each row holds two entries, so all rows are notified.
     */
    public void addMoreData(List<PersonalProductListBean.DataBean> beans) {
        mDatas.addAll(beans);
        notifyDataSetChanged();
    }
    public List<PersonalProductListBean.DataBean> getData() {
        return mDatas;
    }
    /**
     * Keeps the caller's list itself, not a copy, so addMoreData appends into it and getData
     * returns it.
     */
    public void setData(List<PersonalProductListBean.DataBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer; with 4 rows, position 3 is the footer and 0 to 2
        // are product rows.
        boolean isFooterPosition = position + 1 == getItemCount();
        if (isFooterPosition) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * The holder must be a FooterViewHolder; the cast fails for an item holder.
     */
    private void setFooterView(RecyclerView.ViewHolder holder) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        switch (load_status) {
            case PULLUP_LOAD_MODE://上拉加载状态
                footerViewHolder.mFooterTv.setText("上拉查看更多");
                footerViewHolder.mProgressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.GONE);
                break;
            case LOADING_MODE://正在加载中状态
                footerViewHolder.mFooterTv.setText("正在加载");
                footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.VISIBLE);
                break;
            case LOADED_ALL_MODE://已加载完全部
                footerViewHolder.mFooterTv.setText("没有更多了");
                footerViewHolder.mProgressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.GONE);
                break;
        }

    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mImgProductPic)
        ImageView mImgProductPic;
        @BindView(R.id.mIvImgProductVideoIcon1)
        ImageView mIvImgProductVideoIcon1;
        @BindView(R.id.mIvImgProductVideoIcon2)
        ImageView mIvImgProductVideoIcon2;
        @BindView(R.id.mTvProductName)
        TextView mTvProductName;
        @BindView(R.id.mTvRenMinBiTag)
        TextView mTvRenMinBiTag;
        @BindView(R.id.mTvPrice)
        TextView mTvPrice;
        @BindView(R.id.mTvPricePoint1)
        TextView mTvPricePoint;
        @BindView(R.id.itemLlShopPhp)
        LinearLayout itemLlShopPhp;
        @BindView(R.id.rlShopPhpItemLeft)
        RelativeLayout rlShopPhpItemLeft;
        @BindView(R.id.mImgProductPic_2)
        ImageView mImgProductPic2;
        @BindView(R.id.mTvProductName_2)
        TextView mTvProductName2;
        @BindView(R.id.mTvRenMinBiTag_2)
        TextView mTvRenMinBiTag2;
        @BindView(R.id.mTvPrice_2)
        TextView mTvPrice2;
        @BindView(R.id.mTvPricePoint2)
        TextView mTvPricePoint2;
        @BindView(R.id.rlShopPhpItemRight)
        RelativeLayout rlShopPhpItemRight;
        /**
         * Not annotated, so ButterKnife neither binds nor clears them.
         */
        private RecyclerView rvTag1,rvLabel1,rvTag2,rvLabel2;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            rvTag1=itemView.findViewById(R.id.rvTagOneGuessLikeProduct1);
            rvLabel1=itemView.findViewById(R.id.rvTagTwoGuessLikeProduct1);
            // initFlowLabel adds an item decoration each time it runs, so it is called only here,
            // once per list; calling it on every bind would stack dividers.
            initFlowLabel(rvTag1);
            initFlowLabel(rvLabel1);

            rvTag2=itemView.findViewById(R.id.rvTagOneGuessLikeProduct2);
            rvLabel2=itemView.findViewById(R.id.rvTagTwoGuessLikeProduct2);
            initFlowLabel(rvTag2);
            initFlowLabel(rvLabel2);
        }
    }

    /**
     * The new status takes effect on the next footer bind. With data present there are at least 2
     * rows, so the range starts at the second-to-last row and only the footer reacts to the
     * "footer" payload; the full refresh runs only when the list is null or empty.
     */
    public void changeLoadStatus(int status) {
        this.load_status = status;
        if(getItemCount()>1){
            // Example: with 4 rows this notifies from position 2 with a count of 4 and payload
            // "footer".
            notifyItemRangeChanged(getItemCount() - 2, getItemCount(), "footer");
        }else{
            notifyDataSetChanged();
        }

    }
    @Override
    public int getItemCount() {
        if(mDatas != null && mDatas.size() > 0){
            // Math.round on size / 2.0 rounds up halves, giving ceil(size / 2): 5 entries give 3
            // rows, 4 give 2; one is then added for the footer.
            int size= (int) Math.round(mDatas.size() / 2.0);
            return size+1;
        }else{
            // No footer when there is no data, so nothing at all is shown.
            return 0;
        }
    }
    /**
     * Lays tags out left to right, wrapping onto new lines.
     */
    private void initFlowLabel(RecyclerView rvTag) {
        // Vertical scrolling is turned off so the tag list does not scroll inside a grid row.
        final FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//排列方式
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//换行方式
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);//相较于填充父容器的对齐方式，比如flex_start就是顶部对齐
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);//相较于填充父容器的对齐方式，比如flex_start就是顶部对齐
        rvTag.setLayoutManager(flexboxLayoutManager);
        // The divider drawable is wrapped in a DividerGridItemDecoration and added to the tag
        // list.
        Drawable divider= ContextCompat.getDrawable(mContext, R.drawable.shape_divider_flextag_home_fragment);
        rvTag.addItemDecoration(new DividerGridItemDecoration(divider));
        // Nested scrolling is turned off so the tag list does not take part in nested scrolling.
        rvTag.setNestedScrollingEnabled(false);
    }

    /**
     * Looks up the footer's text and progress views once per holder so setFooterView can restyle
     * them on each status change.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mFooterItem;
        private TextView mFooterTv;
        private ProgressBar mProgressBar;
        public FooterViewHolder(View itemView) {
            super(itemView);
            mFooterTv = (TextView) itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_footer_multi_item);
            mFooterItem = (LinearLayout) itemView.findViewById(R.id.ll_footer_item);
        }
    }
}
