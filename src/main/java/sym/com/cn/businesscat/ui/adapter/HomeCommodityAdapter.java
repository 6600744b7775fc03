/*
 * Binds a list of recommended-commodity entries into cards that show a thumbnail, a video badge, a
 * title, a price split into integer and fractional parts, and up to two tag labels.
 * onCreateViewHolder inflates the card, and its ItemViewHolder sets up the nested tag RecyclerView
 * once. onBindViewHolder then fills each card from the entry at its position. Tapping the card or
 * any of its tags starts ProductDetailActivity with the entry's goods ID and a flag for whether
 * its type is "2". Both taps pass through the ButtonUtils.isFastDoubleClick guard first.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CommodityEntity;
import sym.com.cn.businesscat.bean.HomeRecommendCommodityBean;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class HomeCommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Read by position on every bind; a null list is treated as empty by getItemCount.
     */
    private List<HomeRecommendCommodityBean.RecommendCommodityBean.RecommendCommodityEntity> mDatas;

    public HomeCommodityAdapter(Context mContext, List<HomeRecommendCommodityBean.RecommendCommodityBean.RecommendCommodityEntity> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_commodity_home_frag, parent, false);
        return new ItemViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates an ItemViewHolder for every view type.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        HomeRecommendCommodityBean.RecommendCommodityBean.RecommendCommodityEntity commodityEntity = mDatas.get(position);
        // A null entry skips all binding, so a recycled holder keeps whatever its previous
        // position set on it.
        if (commodityEntity != null) {
            //是否有视频标识
            if ("1".equals(commodityEntity.getIs_video())) {
                itemViewHolder.ivVideoIcon.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.ivVideoIcon.setVisibility(View.GONE);
            }

            //缩略图
            String picUrl = commodityEntity.getGoods_img();
            // Options are rebuilt on each bind. Animation is off so a recycled thumbnail switches
            // straight to the new image, and placeholder and error both use a GlidePlaceholder
            // drawable.
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .placeholder(new GlidePlaceholder().getPlaceholder())
                    .error(new GlidePlaceholder().getPlaceholder())
                    .transform(new GlideRoundTransform(mContext, 4));
            // Glide.with can throw, for example when the context is an activity that has already
            // been destroyed; the exception is printed instead of crashing the list.
            try {
                Glide.with(mContext).load(picUrl).apply(options).into(itemViewHolder.ivThumb);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //标题
            String title = commodityEntity.getGoods_name();
            MyTextViewUtils.setCommonText(itemViewHolder.tvTitle, title, "");

            //价格
            String price = commodityEntity.getPrice();
            String extraprice = commodityEntity.getExtraprice();

            //展示优惠价
            String price1 = "", price2 = "";
            // The discounted extraprice wins when it is non-empty and not "0" or "0.0". Otherwise
            // price is used, and an empty or zero price leaves both parts empty. Example: an
            // extraprice of "12.50" yields "12" and "50", shown as "12" and ".50".
            if (!TextUtils.isEmpty(extraprice) && !"0".equals(extraprice) && !"0.0".equals(extraprice)) {
                // split takes a regex, so the dot must be escaped; an unescaped "." would match
                // every character. Trailing empty strings are dropped, so "12." gives only "12"
                // and no fractional part.
                String[] priceArr = extraprice.split("\\.");//正则
                int len = priceArr.length;
                if (len > 0)
                    price1 = priceArr[0];
                if (len > 1)
                    price2 = priceArr[1];
            } else if (TextUtils.isEmpty(price)) {

            } else if ("0".equals(price) || "0.0".equals(price)) {

            } else {
                String[] priceArr = price.split("\\.");//正则
                int len = priceArr.length;
                if (len > 0)
                    price1 = priceArr[0];
                if (len > 1)
                    price2 = priceArr[1];
            }
            itemViewHolder.tvPromotionPricePart1.setText(price1);
            // Only a non-empty fraction gets its leading dot, so a whole price such as "99" shows
            // "99" with an empty second part.
            if (!"".equals(price2))
                price2 = "." + price2;
            itemViewHolder.tvPromotionPricePart2.setText(price2);

            //商品类型
            String commodityType=commodityEntity.getType();

            //商品ID
            final String commodityId = "" + commodityEntity.getGoods_id();

            //标签
            // 资源的标签
            List<CommodityEntity.XbCommodityLabelEntity> xbCommodityLabelEntityList = commodityEntity.getTag_two();
            if (xbCommodityLabelEntityList != null && xbCommodityLabelEntityList.size() > 0) {
                List<CommodityEntity.XbCommodityLabelEntity> datas = xbCommodityLabelEntityList;
                // At most the first two tags are shown; subList is a view over the entry's own
                // list.
                if (datas.size() > 2) {
                    datas = datas.subList(0, 2);
                }
                // A new label adapter is created on every bind, replacing the one left from the
                // holder's previous position.
                final FlowlabelSearchCommodityRvAdapter flowLabelAdapter = new FlowlabelSearchCommodityRvAdapter(mContext, datas);
                itemViewHolder.rvFlowLabel.setAdapter(flowLabelAdapter);
                // Tapping a tag opens the same product detail as tapping the card.
                flowLabelAdapter.setOnItemClickCallBack(new FlowlabelSearchCommodityRvAdapter.OnItemClickCallBack() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        if (!ButtonUtils.isFastDoubleClick()) {
                            Intent intent = new Intent(mContext, ProductDetailActivity.class);
                            intent.putExtra("product_Id", commodityId);
                            // The flag is true only when the entry's type equals "2"; a null type
                            // gives false.
                            intent.putExtra("isSmallBProduct", "2".equals(commodityType));
                            mContext.startActivity(intent);
                        }
                    }
                });

                itemViewHolder.rvFlowLabel.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the label row's space in the layout when the
                // entry has no tags.
                itemViewHolder.rvFlowLabel.setVisibility(View.INVISIBLE);
            }

            // The listener is replaced on each bind, so it always uses the commodityId of the
            // position currently bound.
            itemViewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick()) {
                        Intent intent = new Intent(mContext, ProductDetailActivity.class);
                        intent.putExtra("product_Id", commodityId);
                        intent.putExtra("isSmallBProduct", "2".equals(commodityType));
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * An inner class, so the constructor can use the adapter's mContext. The view lookups and
     * nested list setup run once per created holder, not on every bind.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View itemContainer;//item容器
        private ImageView ivThumb;//商品图片
        private ImageView ivVideoIcon;//是否有视频标识
        private TextView tvTitle;//标题
        private TextView tvPromotionPricePart1;//优惠价
        private TextView tvPromotionPricePart2;//优惠价
        private RecyclerView rvFlowLabel;//商品标签

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.container_item_commodity_home_frag);
            ivThumb = itemView.findViewById(R.id.iv_thumb_item_commodity_home_frag);
            ivVideoIcon = itemView.findViewById(R.id.iv_video_icon_item_commodity_home_frag);
            tvTitle = itemView.findViewById(R.id.tv_title_item_commodity_home_frag);
            tvPromotionPricePart1 = itemView.findViewById(R.id.tv_promotion_price_item_commodity_home_frag);
            tvPromotionPricePart2 = itemView.findViewById(R.id.tv_promotion_price2_item_commodity_home_frag);
            rvFlowLabel = itemView.findViewById(R.id.rv_flow_label_item_commodity_home_frag);
            // Returning false from canScrollVertically stops the tag list from handling vertical
            // scrolls itself, so vertical drags are left to the enclosing list.
            FlexboxLayoutManager fblm = new FlexboxLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;//禁止RecyclerView滚动
                }
            };
            fblm.setFlexDirection(FlexDirection.ROW);//水平方向排列
            //一行放不下时换行
            fblm.setFlexWrap(FlexWrap.WRAP);//默认不换行，可设置WRAP换行或者WRAP_REVERSE反向换行
            fblm.setJustifyContent(JustifyContent.FLEX_START);//主轴方向从起点开始排列
            fblm.setAlignItems(AlignItems.STRETCH);//交叉轴方向拉伸填满
            rvFlowLabel.setLayoutManager(fblm);
            Drawable mDivider = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_flextag_home_fragment);
            // The divider decoration is added once per holder here. Adding it in onBindViewHolder
            // would stack one more decoration on every rebind.
            rvFlowLabel.addItemDecoration(new DividerGridItemDecoration(mDivider));
            // With nested scrolling off, the inner list does not join its parent's nested scroll.
            rvFlowLabel.setNestedScrollingEnabled(false);
        }
    }
}
