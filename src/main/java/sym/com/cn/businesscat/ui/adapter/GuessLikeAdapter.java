/*
 * Binds a "guess you like" product list into a RecyclerView made of an optional header view, one
 * row per CommodityEntity and a trailing load-more footer. getItemCount and getItemViewType
 * together define the positions: with a header, row 0 is the header, rows 1 to n map to
 * mDatas[position - 1], and the last row is the footer. Entries of type "1" bind through
 * setTbCommodityData and all others through setXbCommodityData. Each fills the holder's views and
 * wires clicks that open ProductDetailActivity through jumpProductDetailsAct; the second kind also
 * wires a store link. changeLoadStatus stores load_status and rebinds only the footer row.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CommodityEntity;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * Description:
 * 猜你喜欢（下滑加载更多RecyclerView）
 */

public class GuessLikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Values of CommodityEntity.getType() that choose the row layout; XB_ITEM_TYPE is also
     * compared in jumpProductDetailsAct to set the isSmallBProduct extra.
     */
    private static final String TB_ITEM_TYPE = "1";
    private static final String XB_ITEM_TYPE = "2";

    /**
     * View type ids returned by getItemViewType; together with TYPE_ITEM_TB and TYPE_ITEM_XB
     * below, the four values must stay distinct so the switch in onCreateViewHolder picks exactly
     * one branch.
     */
    private static final int TYPE_HEADER = 1000;
    private static final int TYPE_FOOTER = 2000;
    private Context mContext;
    /**
     * Optional first row; when non-null, every data index is shifted down by one and getItemCount
     * adds a row for it.
     */
    private View mHeaderView;
    /**
     * Stored by reference, so callers that change this list must notify the adapter themselves.
     */
    private List<CommodityEntity> mDatas;

    private LayoutInflater mInflater;
    private static final int TYPE_ITEM_TB = 1200;
    private static final int TYPE_ITEM_XB = 1100;
    /**
     * One of PULLUP_LOAD_MODE, LOADING_MODE or LOADED_ALL_MODE, read when the footer is bound; any
     * other value leaves the footer text as it was.
     */
    private int load_status = 0;//默认是0 上拉加载

    public GuessLikeAdapter(Context context, List<CommodityEntity> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }


    /**
     * Installs the header and refreshes the list; because every data row moves down one position,
     * notifyDataSetChanged follows the insert notice so each row rebinds at its new index.
     */
    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With data present the footer occupies the last position, so this is true only for
        // position getItemCount() - 1.
        boolean isFoot = position + 1 == getItemCount();
        if (mHeaderView != null) {
            // The header check comes first: with a header and an empty list the count is 1, so
            // position 0 is both first and last and must show the header.
            if (position == 0) {
                return TYPE_HEADER;
            } else if (isFoot) {
                return TYPE_FOOTER;
            } else {
                // Example: with a header, position 3 reads mDatas.get(2).
                CommodityEntity commodityEntity = mDatas.get(position - 1);
                // A null entry or a null type becomes "", which falls through to the XB layout
                // below.
                String itemType = commodityEntity == null ? "" : commodityEntity.getType();
                if (itemType == null) itemType = "";
                if (TB_ITEM_TYPE.equals(itemType)) {
                    return TYPE_ITEM_TB;
                } else if (XB_ITEM_TYPE.equals(itemType)) {
                    return TYPE_ITEM_XB;
                } else {
                    return TYPE_ITEM_XB;
                }
            }
        }
        // Without a header, every position except the last is a data row; with a non-empty list
        // getItemCount is at least 2, so position 0 is never the last one.
        if (position == 0 || !isFoot) {
            CommodityEntity commodityEntity = mDatas.get(position);
            String itemType = commodityEntity == null ? "" : commodityEntity.getType();
            if (itemType == null) itemType = "";
            if (TB_ITEM_TYPE.equals(itemType)) {
                return TYPE_ITEM_TB;
            } else if (XB_ITEM_TYPE.equals(itemType)) {
                return TYPE_ITEM_XB;
            } else {
                return TYPE_ITEM_XB;
            }
        } else {
            return TYPE_FOOTER;
        }
    }

    /**
     * Inflates the layout for each view type; the header is not inflated but wraps the caller's
     * mHeaderView in a FooterViewHolder, whose constructor skips the footer lookups for it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM_TB:
                View tbCommodityView = LayoutInflater.from(mContext).inflate(R.layout.item_tb_commodity_search_result, parent, false);
                return new TbItemViewHolder(tbCommodityView);
            case TYPE_ITEM_XB:
                View xbCommodityView = LayoutInflater.from(mContext).inflate(R.layout.item_xb_commodity_search_result, parent, false);
                return new XbItemViewHolder(xbCommodityView);
            case TYPE_FOOTER:
                View footerView = mInflater.inflate(R.layout.footer_main_loadmore, parent, false);
                return new FooterViewHolder(footerView);//设置脚布局
            case TYPE_HEADER:
                return new FooterViewHolder(mHeaderView);
            // Not reached through getItemViewType, which returns only the four types above.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type from the position with the same rules that chose the holder's
        // layout, so the casts below match the holder class.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_ITEM_TB:
                int a_position = position;
                if (mHeaderView != null) {
                    // Removes the header offset; e.g. position 1 with a header binds
                    // mDatas.get(0).
                    a_position = position - 1;
                }
                setTbCommodityData((TbItemViewHolder) holder, a_position);
                return;
            case TYPE_ITEM_XB:
                int b_position = position;
                if (mHeaderView != null) {
                    b_position = position - 1;
                }
                setXbCommodityData((XbItemViewHolder) holder, b_position);
                return;
            case TYPE_FOOTER:
                FooterViewHolder fholder = (FooterViewHolder) holder;
                // Footer text and spinner follow load_status; INVISIBLE keeps the spinner's space
                // in the layout, so the footer height stays the same across states.
                switch (load_status) {
                    case LOADING_MODE:
                        fholder.mFooterTv.setText("正在加载");
                        fholder.mProgressBar.setVisibility(View.VISIBLE);
                        // Each setVisibility here is followed by the matching VdsAgent call with
                        // the same view and value.
                        VdsAgent.onSetViewVisibility(fholder.mProgressBar, View.VISIBLE);
                        break;
                    case PULLUP_LOAD_MODE:
                        fholder.mFooterTv.setText("上拉查看更多");
                        fholder.mProgressBar.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(fholder.mProgressBar, View.INVISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        fholder.mFooterTv.setText("没有更多了");
                        fholder.mProgressBar.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(fholder.mProgressBar, View.INVISIBLE);
                        break;
                }
                break;
            case TYPE_HEADER:
                // Header content belongs to the caller's view and is not bound here.
                break;
        }
    }


    /**
     * 设置淘宝商品数据
     */
    private void setTbCommodityData(TbItemViewHolder tbItemViewHolder, int position) {
        // position is already a data index, adjusted for the header by onBindViewHolder; a null
        // entry skips all binding.
        CommodityEntity commodityEntity = mDatas.get(position);
        if (commodityEntity != null) {
            //商品主图
            String img_url = commodityEntity.getImg_url();
            // Placeholder and error image are the same drawable; dontAnimate shows the result
            // without a transition, and GlideRoundTransform is given the argument 4.
            RequestOptions myOptions = new RequestOptions().dontAnimate()
                    .placeholder(new GlidePlaceholder().getPlaceholder())
                    .error(new GlidePlaceholder().getPlaceholder())
                    .transform(new GlideRoundTransform(mContext, 4));
            // Exceptions from Glide, such as Glide.with on a destroyed Activity, are printed
            // instead of aborting the rest of the bind.
            try {
                Glide.with(mContext).load(img_url).apply(myOptions).into(tbItemViewHolder.ivThumb);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //视频标识
            String is_video = commodityEntity.getIs_video();
            // Only the exact string "1" shows the video icon; null or any other value hides it
            // with GONE.
            if ("1".equals(is_video)) {
                tbItemViewHolder.ivVideoIcon.setVisibility(View.VISIBLE);
            } else {
                tbItemViewHolder.ivVideoIcon.setVisibility(View.GONE);
            }
            //商品标题
            String goodsTitle = commodityEntity.getGoods_name();
            MyTextViewUtils.setCommonText(tbItemViewHolder.tvTitle, goodsTitle, "");
            //商品标签
            String goodsType1 = commodityEntity.getType();
            // Captured by the click callbacks below, so each click opens the product this row was
            // bound to.
            final String commodityIdStr = commodityEntity.getGoods_id();
            List<String> tag_one = commodityEntity.getTag_one();
            // A new FlowlabelRvAdapter is set on every bind; with a null or empty tag list the
            // RecyclerView is made INVISIBLE, keeping its layout space.
            if (null != tag_one && tag_one.size() > 0) {
                final FlowlabelRvAdapter flowlabelRvAdapter = new FlowlabelRvAdapter(mContext, tag_one, 5);
                tbItemViewHolder.rvTag.setAdapter(flowlabelRvAdapter);
                // Tapping a tag opens the same detail page as tapping the item.
                flowlabelRvAdapter.setOnItemClickCallBack(new FlowlabelRvAdapter.OnItemClickCallBack() {
                    @Override
                    public void onItemClick(View view, int position) {
                        jumpProductDetailsAct(commodityIdStr, goodsType1);
                    }
                });
                tbItemViewHolder.rvTag.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tbItemViewHolder.rvTag, View.VISIBLE);
            } else {
                tbItemViewHolder.rvTag.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(tbItemViewHolder.rvTag, View.INVISIBLE);
            }

            //商品售价
            String minPriceStr = commodityEntity.getMin_price();
            if (minPriceStr != null) {
                // Splits the price at the decimal point: "12.50" gives head "12" and foot ".50",
                // "12" gives head "12" and an empty foot, ".5" gives head "" and foot ".5".
                String[] minPriceSplitArr = minPriceStr.split("\\.");
                int minPriceSplitArrLength = minPriceSplitArr.length;
                String priceHeadStr = minPriceSplitArrLength > 0 ? minPriceSplitArr[0] : "";
                String priceFootStr = minPriceSplitArrLength > 1 ? minPriceSplitArr[1] : "";
                tbItemViewHolder.tvPriceHead.setText(priceHeadStr);
                // The dot is added back only when there is a fractional part.
                priceFootStr = "".equals(priceFootStr) ? priceFootStr : "." + priceFootStr;
                tbItemViewHolder.tvPriceFoot.setText(priceFootStr);
            } else {
                // Clears both parts so a recycled row does not keep an earlier product's price.
                tbItemViewHolder.tvPriceHead.setText("");
                tbItemViewHolder.tvPriceFoot.setText("");
            }

            //设置点击事件
            tbItemViewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The tap is first checked against ButtonUtils.isFastDoubleClick for this view
                    // id; jumpProductDetailsAct then applies its own no-argument check before
                    // starting the activity.
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        // Concatenating with "" turns a null id into the string "null" rather than
                        // passing null to setGio.
                        String goodsId = "" + commodityEntity.getGoods_id();
                        // Sends the click event with isTDK false, which labels it is_tb_product.
                        setGio(goodsId,false);

                        jumpProductDetailsAct(commodityIdStr, goodsType1);
                    }
                }
            });
        }
    }

    /**
     * 跳转到商品详情页
     *
     * @param commodityIdStr
     * @param goodsType1
     */
    private void jumpProductDetailsAct(String commodityIdStr, String goodsType1) {
        // Nothing is opened when ButtonUtils reports a fast double click.
        if (!ButtonUtils.isFastDoubleClick()) {
            Intent intent = new Intent(mContext, ProductDetailActivity.class);
            // The id is passed as given, null included, under the key product_Id.
            intent.putExtra("product_Id", commodityIdStr);
            // Any type but XB_ITEM_TYPE, including null, opens the detail page as
            // a non-small-B product.
            boolean isSmallBProduct = XB_ITEM_TYPE.equals(goodsType1);
            intent.putExtra("isSmallBProduct", isSmallBProduct);
            mContext.startActivity(intent);
        }
    }

    /**
     * 设置小B商品数据
     */
    private void setXbCommodityData(XbItemViewHolder xbItemViewHolder, int position) {
        // Same steps as setTbCommodityData for image, video icon, title, first tag list and price,
        // plus store name, store link and the tag_two labels; this row sends no GrowingIO event.
        CommodityEntity commodityEntity = mDatas.get(position);
        if (commodityEntity != null) {
            //商品主图
            String img_url = commodityEntity.getImg_url();
            RequestOptions myOptions = new RequestOptions().dontAnimate()
                    .placeholder(new GlidePlaceholder().getPlaceholder())
                    .error(new GlidePlaceholder().getPlaceholder())
                    .transform(new GlideRoundTransform(mContext, 4));
            try {
                Glide.with(mContext).load(img_url).apply(myOptions).into(xbItemViewHolder.ivThumb);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //视频标识
            String is_video = commodityEntity.getIs_video();
            if ("1".equals(is_video)) {
                xbItemViewHolder.ivVideoIcon.setVisibility(View.VISIBLE);
            } else {
                xbItemViewHolder.ivVideoIcon.setVisibility(View.GONE);
            }
            //商品标题
            String goodsTitle = commodityEntity.getGoods_name();
            MyTextViewUtils.setCommonText(xbItemViewHolder.tvTitle, goodsTitle, "");
            //商品标签
            String goodsType1 = commodityEntity.getType();
            final String commodityIdStr = commodityEntity.getGoods_id();
            List<String> tag_one = commodityEntity.getTag_one();
            if (null != tag_one && tag_one.size() > 0) {
                final FlowlabelRvAdapter flowlabelRvAdapter = new FlowlabelRvAdapter(mContext, tag_one, 5);
                xbItemViewHolder.rvTag.setAdapter(flowlabelRvAdapter);
                flowlabelRvAdapter.setOnItemClickCallBack(new FlowlabelRvAdapter.OnItemClickCallBack() {
                    @Override
                    public void onItemClick(View view, int position) {
                        jumpProductDetailsAct(commodityIdStr, goodsType1);
                    }
                });
                xbItemViewHolder.rvTag.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(xbItemViewHolder.rvTag, View.VISIBLE);
            } else {
                xbItemViewHolder.rvTag.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(xbItemViewHolder.rvTag, View.INVISIBLE);
            }
            //商品售价
            String minPriceStr = commodityEntity.getMin_price();
            if (minPriceStr != null) {
                String[] minPriceSplitArr = minPriceStr.split("\\.");
                int minPriceSplitArrLength = minPriceSplitArr.length;
                String priceHeadStr = minPriceSplitArrLength > 0 ? minPriceSplitArr[0] : "";
                String priceFootStr = minPriceSplitArrLength > 1 ? minPriceSplitArr[1] : "";
                xbItemViewHolder.tvPriceHead.setText(priceHeadStr);
                priceFootStr = "".equals(priceFootStr) ? priceFootStr : "." + priceFootStr;
                xbItemViewHolder.tvPriceFoot.setText(priceFootStr);
            } else {
                xbItemViewHolder.tvPriceHead.setText("");
                xbItemViewHolder.tvPriceFoot.setText("");
            }
            //店铺名称
            String storeNameStr = commodityEntity.getStore_name();
            // The store name falls back to the same "" argument used for the title.
            MyTextViewUtils.setCommonText(xbItemViewHolder.tvStoreName, storeNameStr, "");
            //进入店铺点击
            xbItemViewHolder.storeEntrance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        // The user id is read from the entity at click time and passed as the uid
                        // extra to PersonalHomepageActivity; this click does not go through
                        // jumpProductDetailsAct.
                        String userId = commodityEntity.getUser_id();
                        Intent psnHomepageActIntent = new Intent(mContext, PersonalHomepageActivity.class);
                        psnHomepageActIntent.putExtra("uid", userId);
                        mContext.startActivity(psnHomepageActIntent);
                    }
                }
            });
            //标签 tag_two
            List<CommodityEntity.XbCommodityLabelEntity> tag_two = commodityEntity.getTag_two();
            // tag_two uses FlowlabelSearchCommodityRvAdapter; a null or empty list hides
            // rvFlowLabel with INVISIBLE.
            if (null != tag_two && tag_two.size() > 0) {
                FlowlabelSearchCommodityRvAdapter flowlabelSearchCommodityRvAdapter = new FlowlabelSearchCommodityRvAdapter(mContext, tag_two);
                xbItemViewHolder.rvFlowLabel.setAdapter(flowlabelSearchCommodityRvAdapter);
                flowlabelSearchCommodityRvAdapter.setOnItemClickCallBack(new FlowlabelSearchCommodityRvAdapter.OnItemClickCallBack() {
                    @Override
                    public void onItemClick(View view, int position) {
                        jumpProductDetailsAct(commodityIdStr, goodsType1);
                    }
                });
                xbItemViewHolder.rvFlowLabel.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(xbItemViewHolder.rvFlowLabel, View.VISIBLE);
            } else {
                xbItemViewHolder.rvFlowLabel.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(xbItemViewHolder.rvFlowLabel, View.INVISIBLE);
            }

            //设置内容区域点击事件
            xbItemViewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Tapping the content area opens the detail page directly, without a GrowingIO
                    // event.
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        jumpProductDetailsAct(commodityIdStr, goodsType1);
                    }
                }
            });
        }
    }

    /**
     * gio埋点 猜你喜欢
     */
    private void setGio(String goodsId,boolean isTDK) {
        // Builds the event properties and sends them as act_content_clicked; a JSONException from
        // put is printed and the event is not sent.
        try {
            GrowingIO gio = GrowingIO.getInstance();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("origin_var", "猜你喜欢");
            // isTDK picks the clicked_content_type_var value: true gives is_tp_product, false
            // gives is_tb_product.
            if (isTDK){
                jsonObject.put("clicked_content_type_var", "is_tp_product");
            }else {
                jsonObject.put("clicked_content_type_var", "is_tb_product");
            }
            jsonObject.put("clicked_content_id", goodsId);
            gio.track("act_content_clicked", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts rows as data size plus one footer, plus one more with a header; example: 10 items
        // with a header give 12. An empty list gives 1 with a header and 0 without, so no footer
        // shows, and a null list gives 0.
        return mDatas != null ? mDatas.size() > 0 ? mHeaderView == null ? mDatas.size() + 1 : mDatas.size() + 2 : mHeaderView == null ? 0 : 1 : 0;

    }

    /**
     * Values for changeLoadStatus; other ints are stored but set no footer text.
     */
    private static final int PULLUP_LOAD_MODE = 0;//上滑模式
    private static final int LOADING_MODE = 1;//正在加载
    private static final int LOADED_ALL_MODE = 2;//没有更多数据

    public void changeLoadStatus(int status) {
        load_status = status;
        // With more than one row the last row is the footer, so only it is rebound. This adapter
        // does not read the "footer" payload, so RecyclerView's default handling runs the full
        // onBindViewHolder for that row.
        if (getItemCount() > 1) {
            this.notifyItemChanged(getItemCount() - 1, "footer");
        } else {
            // With 0 or 1 rows there is no footer, so a full refresh is used.
            this.notifyDataSetChanged();
        }
    }

    //底布局
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        /**
         * Serves both the footer and the header; for the header view the lookups are skipped and
         * both fields stay null, which header binding never reads.
         */
        public FooterViewHolder(View footerView) {
            super(footerView);
            //Header View
            if (footerView == mHeaderView) {
                return;
            }

            mFooterTv = (TextView) footerView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) footerView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * 淘宝商品ViewHolder
     */
    class TbItemViewHolder extends RecyclerView.ViewHolder {
        private View itemContainer;
        private ImageView ivThumb;
        private ImageView ivVideoIcon;
        private TextView tvTitle;
        private RecyclerView rvTag;
        private TextView tvPriceHead;
        private TextView tvPriceFoot;

        /**
         * Looks up every child once per holder; initFlowLabel runs here, not during binding, so
         * its item decoration is added only once to each tag RecyclerView.
         */
        public TbItemViewHolder(View view) {
            super(view);
            itemContainer = view.findViewById(R.id.container_item_tb_commodity_search_result);
            ivThumb = view.findViewById(R.id.iv_thumb_tb_commodity_item_search_result);
            ivVideoIcon = view.findViewById(R.id.iv_video_icon_tb_commodity_item_search_result);
            tvTitle = view.findViewById(R.id.tv_title_tb_commodity_item_search_result);
            rvTag = view.findViewById(R.id.rv_tag_tb_commodity_item_search_result);
            initFlowLabel(rvTag);
            tvPriceHead = view.findViewById(R.id.tv_price_head_tb_commodity_item_search_result);
            tvPriceFoot = view.findViewById(R.id.tv_price_footer_tb_commodity_item_search_result);
        }
    }

    /**
     * 小B商品ViewHolder
     */
    class XbItemViewHolder extends RecyclerView.ViewHolder {
        private View itemContainer;
        private ImageView ivThumb;
        private ImageView ivVideoIcon;
        private TextView tvTitle;
        private RecyclerView rvTag;
        private TextView tvPriceHead;
        private TextView tvPriceFoot;
        private View storeEntrance;
        private TextView tvStoreName;
        private RecyclerView rvFlowLabel;

        /**
         * Configures both tag lists with initFlowLabel once, when the holder is created.
         */
        public XbItemViewHolder(View view) {
            super(view);
            itemContainer = view.findViewById(R.id.container_item_xb_commodity_search_result);
            ivThumb = view.findViewById(R.id.iv_thumb_xb_commodity_item_search_result);
            ivVideoIcon = view.findViewById(R.id.iv_video_icon_xb_commodity_item_search_result);
            tvTitle = view.findViewById(R.id.tv_title_xb_commodity_item_search_result);
            rvTag = view.findViewById(R.id.rv_tag_xb_commodity_item_search_result);
            initFlowLabel(rvTag);
            tvPriceHead = view.findViewById(R.id.tv_price_head_xb_commodity_item_search_result);
            tvPriceFoot = view.findViewById(R.id.tv_price_footer_xb_commodity_item_search_result);
            storeEntrance = view.findViewById(R.id.ll_enter_store_xb_commodity_item_search_result);
            tvStoreName = view.findViewById(R.id.tv_store_name_xb_commodity_item_search_result);
            rvFlowLabel = view.findViewById(R.id.rv_flow_label_xb_commodity_item_search_result);
            initFlowLabel(rvFlowLabel);
        }
    }

    /**
     * 初始化FlowLabel
     */
    private void initFlowLabel(RecyclerView tagRV) {

        // Vertical scrolling is turned off for the tag list itself; with nested scrolling also
        // disabled below, the outer list handles the scroll.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //设置主轴排列方式
        layoutManager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        // Tags flow left to right, wrap onto new lines and start at the leading edge; STRETCH
        // gives the items in one line the same cross-axis height.
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        tagRV.setLayoutManager(layoutManager);
        Drawable dividerTb = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_flextag_home_fragment);
        // Each call adds another decoration, so this method must run only once for each
        // RecyclerView.
        tagRV.addItemDecoration(new DividerGridItemDecoration(dividerTb));
        tagRV.setNestedScrollingEnabled(false);
    }
}
