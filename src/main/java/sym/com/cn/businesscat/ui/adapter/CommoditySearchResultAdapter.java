/*
 * Adapter for a search result list that can show an optional header, commodity rows in two
 * layouts, rows of recommended categories and brands, and a load-more footer as the last row. A
 * header, when set, takes position 0, so every list position is one more than its index in mDatas.
 * getItemViewType chooses the row type from each entity's type string, and onCreateViewHolder
 * inflates the matching layout. All binding happens in the payload overload of onBindViewHolder.
 * The footer text follows load_status, which changeLoadStatus sets. Commodity clicks send a
 * GrowingIO event through setGio and then open the detail screen through jumpProductDetailsAct.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.growingio.android.sdk.collection.GrowingIO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CommodityEntity;
import sym.com.cn.businesscat.bean.RecommendBrandEntity;
import sym.com.cn.businesscat.bean.RecommendCategoryEntity;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class CommoditySearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Entity type value for a row that holds recommended categories and brands instead of one
     * commodity.
     */
    public static final String RECOMMEND_ITEM_TYPE = "GoodsSearchRecommend";

    /**
     * Commodity type values. "2" also sets the isSmallBProduct extra to true and picks the
     * tracking label in setGio.
     */
    private static final String TB_ITEM_TYPE = "1";
    private static final String XB_ITEM_TYPE = "2";

    /**
     * View type ids. getItemViewType returns them and onCreateViewHolder switches on them, so each
     * must be distinct.
     */
    private static final int TYPE_HEADER=1000;
    private static final int TYPE_FOOTER=2000;
    private static final int TYPE_ITEM_TB=1200;
    private static final int TYPE_ITEM_XB=1100;
    private static final int TYPE_ITEM_RECOMMEND=1005;

    /**
     * Footer states. load_status starts at 0, the pull-up state. A value outside 0..2 matches no
     * case in the footer switch, so the footer keeps its old text.
     */
    private static final int PULLUP_LOAD_MODE = 0;
    private static final int LOADING_MODE = 1;
    private static final int LOADED_ALL_MODE = 2;
    private int load_status=0;

    /**
     * When non-null, this view sits at position 0 and shifts every data row down by one.
     */
    private View mHeaderView;

    /**
     * The list is stored as passed in, not copied. A caller that changes it must notify this
     * adapter.
     */
    private List<CommodityEntity> mDatas;

    private Context mContext;

    /**
     * Sent as search_keyword_var in each click-tracking event.
     */
    private String mKeyword;

    /**构造器
     * @param context
     * @param datas 带推荐的数据
     */
    public CommoditySearchResultAdapter(Context context, List<CommodityEntity> datas, String keyword) {
        // datas may contain recommendation entries mixed with commodities. A null list gives an
        // item count of 0.
        mContext = context;
        mDatas = datas;
        mKeyword = keyword;
    }

    /**
     * 设置HeaderView
     * @param headerView
     */
    public void setHeaderView(View headerView) {
        // Adding a header changes the position of every data row, so the full refresh rebinds them
        // all with the new offset.
        mHeaderView=headerView;
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. Example: 3 items plus a header give a count of 5.
        // Position 0 is the header, 1 to 3 are data, and 4 is the footer.
        boolean isFooter=position+1 == getItemCount();
        if(mHeaderView!=null){
            // The header check comes first. With a header and no data the count is 1, and position
            // 0 counts as the footer as well, but it still returns TYPE_HEADER.
            if(position==0) {
                return TYPE_HEADER;
            }else if(isFooter){
                return TYPE_FOOTER;
            }else {
                // A null entity is treated as type "" and falls through to the XB layout.
                CommodityEntity entity = mDatas.get(position-1);
                String type="";
                if(entity!=null){
                    type = entity.getType();
                    if(type==null){
                        type="";
                    }
                }
                if(TB_ITEM_TYPE.equals(type)){
                    return TYPE_ITEM_TB;
                }else if(RECOMMEND_ITEM_TYPE.equals(type)){
                    return TYPE_ITEM_RECOMMEND;
                }else if(XB_ITEM_TYPE.equals(type)) {//小B商品

                }
                // Any type other than "1" or the recommend type uses the XB layout. That includes
                // "2", "", null and unknown values.
                return TYPE_ITEM_XB;
            }
        }else {
            if(isFooter){
                return TYPE_FOOTER;
            }else {
                // Without a header, the position is the data index directly.
                CommodityEntity entity = mDatas.get(position);
                String type="";
                if(entity!=null){
                    type = entity.getType();
                    if(type==null){
                        type="";
                    }
                }
                if(TB_ITEM_TYPE.equals(type)){
                    return TYPE_ITEM_TB;
                }else if(RECOMMEND_ITEM_TYPE.equals(type)){
                    return TYPE_ITEM_RECOMMEND;
                }else if(XB_ITEM_TYPE.equals(type)) {//小B商品

                }
                return TYPE_ITEM_XB;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header reuses the view given to setHeaderView instead of inflating one. The default
        // branch returns null only for ids that getItemViewType never produces.
        switch (viewType){
            case TYPE_FOOTER:
                View viewFooter=LayoutInflater.from(mContext).inflate(R.layout.footer_multi_item_loadmore, parent, false);
                return new FooterViewHolder(viewFooter);
            case TYPE_HEADER:
                // The header is wrapped in FooterViewHolder. Its constructor detects mHeaderView
                // and skips the footer lookups, so mFooterTv and mProgressBar stay null for the
                // header.
                return  new FooterViewHolder(mHeaderView);
            case TYPE_ITEM_XB:
                View viewXb = LayoutInflater.from(mContext).inflate(R.layout.item_xb_commodity_search_result, parent, false);
                return new XbItemViewHolder(viewXb);
            case TYPE_ITEM_TB:
                View viewTb = LayoutInflater.from(mContext).inflate(R.layout.item_tb_commodity_search_result, parent, false);
                return new TbItemViewHolder(viewTb);
            case TYPE_ITEM_RECOMMEND:
                View viewRecommend = LayoutInflater.from(mContext).inflate(R.layout.item_rv_recommend_search_result, parent, false);
                return new RecommendViewHolder(viewRecommend);
            default:
                return null;
        }
    }

    /**
     * All binding is done in the payload overload below, which RecyclerView calls.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Payloads are ignored, so the "footer" payload sent by changeLoadStatus still causes a
        // full rebind of that row.
        switch (getItemViewType(position)){
            case TYPE_HEADER:
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                switch (load_status){
                    case PULLUP_LOAD_MODE:
                        //显示上拉加载更多
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        break;
                    case LOADING_MODE:
                        //显示正在加载
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        //显示没有更多数据了
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        break;
                }
                break;
            case TYPE_ITEM_XB:
                // Turns the list position into a data index by removing the header offset.
                setXbCommodityData((XbItemViewHolder) holder, mHeaderView!=null?position-1:position);
                break;
            case TYPE_ITEM_TB:
                setTbCommodityData((TbItemViewHolder) holder, mHeaderView!=null?position-1:position);
                break;
            case TYPE_ITEM_RECOMMEND:
                int index = mHeaderView!=null?position-1:position;
                setRecommendData((RecommendViewHolder)holder, mDatas.get(index));
                break;
        }
    }

    /**
     * New adapters are built on every bind, while the layout managers are set once in
     * RecommendViewHolder. Both lists are passed to their adapters as they are, even when null.
     */
    private void setRecommendData(RecommendViewHolder holder, CommodityEntity commodityEntity) {
        List<RecommendCategoryEntity> category = commodityEntity.getRecommend_category();
        SearchRecommendCategoryAdapter categoryAdapter = new SearchRecommendCategoryAdapter(mContext, category);
        holder.categoryRecommendRv.setAdapter(categoryAdapter);

        List<RecommendBrandEntity> brand = commodityEntity.getRecommend_brand();
        SearchRecommendBrandAdapter brandAdapter = new SearchRecommendBrandAdapter(mContext, brand);
        holder.brandRecommendRv.setAdapter(brandAdapter);
    }

    /**
     * position is already a data index. Visibility of the video icon, guide image, tag list and
     * label list is set on every bind because holders are reused across rows.
     */
    private void setXbCommodityData(XbItemViewHolder holder, int position) {
        CommodityEntity commodityEntity = mDatas.get(position);
        if(commodityEntity!=null){
            String imgUrl = commodityEntity.getSearch_list_img();
            // The same placeholder drawable is shown while loading and after a failed load.
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .placeholder(new GlidePlaceholder().getPlaceholder())
                    .error(new GlidePlaceholder().getPlaceholder())
                    .transform(new GlideRoundTransform(mContext,4));
            // Glide.with throws for an activity that has already been destroyed. The exception is
            // printed and the thumbnail is left unchanged.
            try {
                Glide.with(mContext)
                        .load(imgUrl)
                        .apply(options)
                        .into(holder.ivThumb);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String is_video = commodityEntity.getIs_video();
            // Only the exact string "1" shows the video icon. Null and any other value hide it
            // with GONE, which frees its space.
            if("1".equals(is_video)){
                holder.ivVideoIcon.setVisibility(View.VISIBLE);
            }else {
                holder.ivVideoIcon.setVisibility(View.GONE);
            }
            String title = commodityEntity.getGoods_name();
            MyTextViewUtils.setCommonText(holder.tvTitle, title, "");

            String type = commodityEntity.getType();
            final String commodityIdStr = commodityEntity.getGoods_id();

            //下面是处理视频二维码逻辑
            holder.ivVideoGuide.setVisibility(View.INVISIBLE);
            holder.rvTag.setVisibility(View.INVISIBLE);
            String is_service_wechat_code = commodityEntity.getIs_service_wechat_code();
            if ("1".equals(is_service_wechat_code)) {
                holder.ivVideoGuide.setVisibility(View.VISIBLE);

                String android_service_wechat_code_img = commodityEntity.getAndroid_service_wechat_code_img();
                // This image is loaded without the options above, so it has no placeholder and no
                // transform.
                Glide.with(mContext)
                        .load(android_service_wechat_code_img)
                        .into(holder.ivVideoGuide);
            }else {
                List<String> tags = commodityEntity.getTag_one();
                L.e(title + "tag标签-->" + tags);
                if(tags!=null&& tags.size()>0){
                    FlowlabelRvAdapter adapter = new FlowlabelRvAdapter(mContext, tags, 5);
                    holder.rvTag.setAdapter(adapter);
                    // Clicking a tag opens the detail screen without sending a tracking event,
                    // unlike clicks on the labels or the container.
                    adapter.setOnItemClickCallBack(new FlowlabelRvAdapter.OnItemClickCallBack() {
                        @Override
                        public void onItemClick(View view, int position) {
                            jumpProductDetailsAct(commodityIdStr, type);
                        }
                    });
                    holder.rvTag.setVisibility(View.VISIBLE);
                }
            }

            String minPrice = commodityEntity.getMin_price();
            if(minPrice!=null){
                String priceHead="";
                String priceFooter="";

                // split takes a regex, so the dot must be escaped. An unescaped "." matches every
                // character and leaves no parts. Examples: "12.50" gives "12" and ".50"; "12"
                // gives "12" and ""; ".5" gives "" and ".5"; "12." gives "12" and "", because
                // trailing empty parts are dropped.
                String[] split = minPrice.split("\\.");
                int length = split.length;
                if(length>0){
                    priceHead=split[0];
                }
                if(length>1){
                    priceFooter=split[1];
                }
                holder.tvPriceHead.setText(priceHead);
                // The dot is added back only when there is a fractional part. This keeps a whole
                // price from ending in a lone ".".
                if(!"".equals(priceFooter)){
                    priceFooter="."+priceFooter;
                }
                holder.tvPriceFoot.setText(priceFooter);
            }

            String storeName = commodityEntity.getStore_name();
            MyTextViewUtils.setCommonText(holder.tvStoreName, storeName, "");

            //跳转到店铺首页
            holder.storeEntrance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does nothing when ButtonUtils.isFastDoubleClick returns true for this view's
                    // id.
                    if(!ButtonUtils.isFastDoubleClick(v.getId())){
                        String user_id = commodityEntity.getUser_id();
                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        intent.putExtra("uid",user_id);
                        mContext.startActivity(intent);
                    }
                }
            });

            // When this list is empty, the label row stays INVISIBLE, so it still takes up its
            // space in the layout.
            List<CommodityEntity.XbCommodityLabelEntity> tag_two = commodityEntity.getTag_two();
            if(tag_two!=null&&tag_two.size()>0){
                FlowlabelSearchCommodityRvAdapter adapter = new FlowlabelSearchCommodityRvAdapter(mContext, tag_two);
                holder.rvFlowLabel.setAdapter(adapter);
                adapter.setOnItemClickCallBack(new FlowlabelSearchCommodityRvAdapter.OnItemClickCallBack() {
                    @Override
                    public void onItemClick(View view, int position) {
                        setGio(commodityEntity);
                        jumpProductDetailsAct(commodityIdStr, type);
                    }
                });
                holder.rvFlowLabel.setVisibility(View.VISIBLE);
            }else {
                holder.rvFlowLabel.setVisibility(View.INVISIBLE);
            }

            // A container click sends the tracking event first and then opens the detail screen.
            // Both steps sit behind the per-view double-click check.
            holder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!ButtonUtils.isFastDoubleClick(v.getId())){
                        setGio(commodityEntity);
                        jumpProductDetailsAct(commodityIdStr, type);
                    }
                }
            });
        }
    }

    /**
     * 跳转到商品详情
     * @param commodityId
     */
    private void jumpProductDetailsAct(String commodityId, String itemType){
        // This check takes no view id. When it is reached from a click listener, it runs after
        // that listener's own per-id check.
        if(!ButtonUtils.isFastDoubleClick()){
            Intent intent = new Intent(mContext, ProductDetailActivity.class);
            intent.putExtra("product_Id", commodityId);
            // True only when itemType equals "2". A null type or "1" gives false.
            intent.putExtra("isSmallBProduct",XB_ITEM_TYPE.equals(itemType));
            mContext.startActivity(intent);
        }
    }

    /**
     * TB rows have no store entrance, code image or second label list. Their tag list is hidden
     * when empty and shown otherwise.
     */
    private void setTbCommodityData(TbItemViewHolder holder, int position) {
        CommodityEntity commodityEntity = mDatas.get(position);
        if(commodityEntity!=null){
            String imgUrl = commodityEntity.getSearch_list_img();
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .placeholder(new GlidePlaceholder().getPlaceholder())
                    .error(new GlidePlaceholder().getPlaceholder())
                    .transform(new GlideRoundTransform(mContext,4));
            try {
                Glide.with(mContext)
                        .load(imgUrl)
                        .apply(options)
                        .into(holder.ivThumb);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String is_video = commodityEntity.getIs_video();
            if("1".equals(is_video)){
                holder.ivVideoIcon.setVisibility(View.VISIBLE);
            }else {
                holder.ivVideoIcon.setVisibility(View.GONE);
            }
            String title = commodityEntity.getGoods_name();
            MyTextViewUtils.setCommonText(holder.tvTitle, title, "");

            String type = commodityEntity.getType();
            final String commodityIdStr = commodityEntity.getGoods_id();

            List<String> tags = commodityEntity.getTag_one();
            if(tags!=null&& tags.size()>0){
                FlowlabelRvAdapter adapter = new FlowlabelRvAdapter(mContext, tags, 5);
                holder.rvTag.setAdapter(adapter);
                adapter.setOnItemClickCallBack(new FlowlabelRvAdapter.OnItemClickCallBack() {
                    @Override
                    public void onItemClick(View view, int position) {
                        jumpProductDetailsAct(commodityIdStr, type);
                    }
                });
                holder.rvTag.setVisibility(View.VISIBLE);
            }else{
                holder.rvTag.setVisibility(View.INVISIBLE);
            }

            String minPrice = commodityEntity.getMin_price();
            if(minPrice!=null){
                String priceHead="";
                String priceFooter="";

                String[] split = minPrice.split("\\.");
                int length = split.length;
                if(length>0){
                    priceHead=split[0];
                }
                if(length>1){
                    priceFooter=split[1];
                }
                holder.tvPriceHead.setText(priceHead);
                if(!"".equals(priceFooter)){
                    priceFooter="."+priceFooter;
                }
                holder.tvPriceFoot.setText(priceFooter);
            }

            holder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!ButtonUtils.isFastDoubleClick(v.getId())){
                        setGio(commodityEntity);
                        jumpProductDetailsAct(commodityIdStr, type);
                    }
                }
            });
        }
    }

    /**
     * Sends one GrowingIO event for a search result click, with the origin, the keyword and the
     * goods id.
     */
    private void setGio(CommodityEntity commodityEntity) {
        try {
            GrowingIO growingIO = GrowingIO.getInstance();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("origin_var", "home_search");
            jsonObject.put("search_keyword_var", mKeyword);
            jsonObject.put("result_content_id",commodityEntity.getGoods_id());
            String type = commodityEntity.getType();
            // A null type becomes "", because switching on a null String throws a
            // NullPointerException. Types other than "1" and "2" leave out
            // result_content_type_var.
            switch (type == null ? "" : type){
                case TB_ITEM_TYPE:
                    jsonObject.put("result_content_type_var", "is_tb_product");
                    break;
                case XB_ITEM_TYPE:
                    jsonObject.put("result_content_type_var","is_tp_product");
                    break;
            }
            growingIO.track("act_clicked_in_search",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (mDatas != null) {
            if (mDatas.size() > 0) {
                //size+1是因为最后要添加一个（显示上拉刷新），header，还有数据为空时的情况
                return mHeaderView==null?mDatas.size() + 1:mDatas.size() + 2;
            } else if (mHeaderView != null) {
                return 1;
            }else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Expects one of the three footer state values. A count above 1 means a footer exists at the
     * last position, so only that row is refreshed. Otherwise there is no footer, and the whole
     * list is refreshed.
     */
    public void changeLoadStatus(int status) {
        this.load_status = status;
        if(getItemCount()>1){
            notifyItemChanged(getItemCount()-1,"footer");
        }else {
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the footer, and also the header, which keeps its view unchanged.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) {
                return;
            }
            mFooterTv = (TextView) itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * Categories appear in a 4-column grid and brands in a horizontal row. Nested scrolling is
     * turned off for both inner lists.
     */
    class RecommendViewHolder extends RecyclerView.ViewHolder{
        private RecyclerView categoryRecommendRv;
        private RecyclerView brandRecommendRv;

        public RecommendViewHolder(View itemView){
            super(itemView);

            GridLayoutManager categoryGlm = new GridLayoutManager(mContext, 4);

            categoryRecommendRv = itemView.findViewById(R.id.rv_category_recommend_item_search_result);
            categoryRecommendRv.setLayoutManager(categoryGlm);
            categoryRecommendRv.setNestedScrollingEnabled(false);

            LinearLayoutManager brandLlm = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false);

            brandRecommendRv = itemView.findViewById(R.id.rv_brand_recommend_item_search_result);
            brandRecommendRv.setLayoutManager(brandLlm);
            brandRecommendRv.setNestedScrollingEnabled(false);

        }

    }

    /**
     * The tag list's layout and divider are set up once here, not on each bind.
     */
    class TbItemViewHolder extends RecyclerView.ViewHolder{
        private View itemContainer;
        private ImageView ivThumb;
        private ImageView ivVideoIcon;
        private TextView tvTitle;
        private RecyclerView rvTag;
        private TextView tvPriceHead;
        private TextView tvPriceFoot;

        public TbItemViewHolder(View view) {
            super(view);
            itemContainer = view.findViewById(R.id.container_item_tb_commodity_search_result);
            ivThumb = (ImageView) view.findViewById(R.id.iv_thumb_tb_commodity_item_search_result);
            ivVideoIcon = (ImageView) view.findViewById(R.id.iv_video_icon_tb_commodity_item_search_result);
            tvTitle = (TextView) view.findViewById(R.id.tv_title_tb_commodity_item_search_result);
            rvTag = (RecyclerView) view.findViewById(R.id.rv_tag_tb_commodity_item_search_result);
            initFlowLabel(rvTag);
            tvPriceHead = (TextView) view.findViewById(R.id.tv_price_head_tb_commodity_item_search_result);
            tvPriceFoot = (TextView) view.findViewById(R.id.tv_price_footer_tb_commodity_item_search_result);
        }
    }

    /**
     * Both flow-label lists get their layout and divider once, when the holder is created.
     */
    class XbItemViewHolder extends RecyclerView.ViewHolder{
        private View itemContainer;
        private ImageView ivThumb;
        private ImageView ivVideoIcon;
        private TextView tvTitle;
        private ImageView ivVideoGuide;
        private RecyclerView rvTag;
        private TextView tvPriceHead;
        private TextView tvPriceFoot;
        private View storeEntrance;
        private TextView tvStoreName;
        private RecyclerView rvFlowLabel;

        public XbItemViewHolder(View view) {
            super(view);
            itemContainer = view.findViewById(R.id.container_item_xb_commodity_search_result);
            ivThumb = (ImageView) view.findViewById(R.id.iv_thumb_xb_commodity_item_search_result);
            ivVideoIcon = (ImageView) view.findViewById(R.id.iv_video_icon_xb_commodity_item_search_result);
            tvTitle = (TextView) view.findViewById(R.id.tv_title_xb_commodity_item_search_result);
            ivVideoGuide = (ImageView) view.findViewById(R.id.ivVideoGuideXbCommodityItemSearchResult);
            rvTag = (RecyclerView) view.findViewById(R.id.rv_tag_xb_commodity_item_search_result);
            initFlowLabel(rvTag);
            tvPriceHead = (TextView) view.findViewById(R.id.tv_price_head_xb_commodity_item_search_result);
            tvPriceFoot = (TextView) view.findViewById(R.id.tv_price_footer_xb_commodity_item_search_result);
            storeEntrance = view.findViewById(R.id.ll_enter_store_xb_commodity_item_search_result);
            tvStoreName = (TextView) view.findViewById(R.id.tv_store_name_xb_commodity_item_search_result);
            rvFlowLabel = (RecyclerView) view.findViewById(R.id.rv_flow_label_xb_commodity_item_search_result);
            initFlowLabel(rvFlowLabel);
        }
    }

    /**
     * Lays out labels left to right and wraps them onto new rows. The inner list never scrolls
     * vertically, so its full height shows inside the row. Each call adds one more divider
     * decoration, so it runs once per RecyclerView from a holder constructor.
     */
    private void initFlowLabel(RecyclerView tag){
        FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        manager.setAlignItems(AlignItems.STRETCH);
        tag.setLayoutManager(manager);
        Drawable divider = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_flextag_home_fragment);
        tag.addItemDecoration(new DividerGridItemDecoration(divider));
        tag.setNestedScrollingEnabled(false);
    }

}
