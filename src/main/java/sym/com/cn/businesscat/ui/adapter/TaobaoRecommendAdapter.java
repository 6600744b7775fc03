/*
 * Lists recommended products in a RecyclerView, giving each row a Glide-loaded image, a title, a
 * price split into whole and fractional views, and two wrapping tag lists. Each ViewHolder binds
 * its fixed views through ButterKnife and gives both tag lists a non-scrolling flexbox layout
 * once, so onBindViewHolder only swaps their adapters per row. Tapping a tag opens
 * ProductDetailActivity for the row's product id. Tapping the row itself passes the bean to the
 * listener set by setOnItemClickListener, if there is one. The list is held by reference, and its
 * size drives getItemCount.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CommodityEntity;
import sym.com.cn.businesscat.bean.TaobaoRecommendBean;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.publicinterface.IProductRecommendListener;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.utils.GlidePlaceholder;

public class TaobaoRecommendAdapter extends RecyclerView.Adapter<TaobaoRecommendAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Kept by reference and read directly by getItemCount and onBindViewHolder, so a null list
     * fails on first use.
     */
    private List<TaobaoRecommendBean.TaoBaoDataBean> productRecommendBeanList;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private IProductRecommendListener onItemClickListener;

    public TaobaoRecommendAdapter(Context mContext, List<TaobaoRecommendBean.TaoBaoDataBean> productRecommendBeanList) {
        this.mContext = mContext;
        this.productRecommendBeanList = productRecommendBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_product_smallb_recommend_layout, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final TaobaoRecommendBean.TaoBaoDataBean bean = productRecommendBeanList.get(i);
        // Separate GlidePlaceholder instances supply the drawable shown while loading and the one
        // shown when the load fails.
        RequestOptions options = new RequestOptions();
        options.placeholder(new GlidePlaceholder().getPlaceholder())
                .error(new GlidePlaceholder().getPlaceholder());
        Glide.with(mContext).load(bean.getPic()).apply(options).into(viewHolder.mImgProductPic);
        viewHolder.mTvProductName.setText(bean.getTitle());
        String extraprice = bean.getExtraprice();
        if (extraprice != null) {
            // The price splits at its first dot and the dot stays with the fraction, so "12.50"
            // shows "12" in the price view and ".50" in the point view. A null price clears the
            // price and hides the point view.
            if (extraprice.contains(".")) {
                int indexOf = extraprice.indexOf(".");
                String integerPart = extraprice.substring(0, indexOf);
                String pointPart = extraprice.substring(indexOf);
                viewHolder.mTvPrice.setText(integerPart);
                viewHolder.mTvPricePoint.setVisibility(View.VISIBLE);
                // Each visibility change is also reported to VdsAgent right after the real call.
                VdsAgent.onSetViewVisibility(viewHolder.mTvPricePoint, View.VISIBLE);
                viewHolder.mTvPricePoint.setText(pointPart);
            } else {
                viewHolder.mTvPrice.setText(extraprice);
                viewHolder.mTvPricePoint.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.mTvPricePoint, View.GONE);
            }
        } else {
            viewHolder.mTvPrice.setText("");
            viewHolder.mTvPricePoint.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.mTvPricePoint, View.GONE);
        }

        // Held as a final local so the tag click callbacks below open the detail page for this
        // row's product, even after the holder is recycled.
        final long productid = bean.getProductid();

        //一级标签
        List<String> tag_one = bean.getTag_one();
        if (tag_one != null && tag_one.size() > 0) {
            FlowlabelRvAdapter flowlabelRvAdapter = new FlowlabelRvAdapter(mContext, tag_one, 5);
            viewHolder.rvTag1.setAdapter(flowlabelRvAdapter);
            flowlabelRvAdapter.setOnItemClickCallBack(new FlowlabelRvAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position) {
                    jumpProductDetailsAct(String.valueOf(productid));
                }
            });
        } else {
            // Clearing the adapter matters because holders are reused: without it, a row with no
            // tags would keep showing the previous row's tags.
            viewHolder.rvTag1.setAdapter(null);
        }
        //二级标签
        List<CommodityEntity.XbCommodityLabelEntity> tag_two = bean.getTag_two();
        if (tag_two != null && tag_two.size() > 0) {
            FlowlabelSearchCommodityRvAdapter flowlabelNewRvAdapter = new FlowlabelSearchCommodityRvAdapter(mContext, tag_two);
            viewHolder.rvLabel1.setAdapter(flowlabelNewRvAdapter);
            flowlabelNewRvAdapter.setOnItemClickCallBack(new FlowlabelSearchCommodityRvAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position) {
                    jumpProductDetailsAct(String.valueOf(productid));
                }
            });
        } else {
            viewHolder.rvLabel1.setAdapter(null);
        }

        // Unlike tag taps, a row tap does not open the detail page here; it hands the whole bean
        // to the listener and is ignored when none is set.
        viewHolder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            if (onItemClickListener != null)
                onItemClickListener.onTaobaoItemClick(bean);
        });
    }

    /**
     * Both tag lists call this with the row's product id as a string, and it always marks the
     * product as not a small B product.
     */
    private void jumpProductDetailsAct(String productId) {
        Intent intent = new Intent(mContext, ProductDetailActivity.class);
        intent.putExtra("product_Id", productId);
        intent.putExtra("isSmallBProduct", false);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return productRecommendBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mImgProductPic)
        ImageView mImgProductPic;
        @BindView(R.id.mTvProductName)
        TextView mTvProductName;
        @BindView(R.id.mTvPrice)
        TextView mTvPrice;
        @BindView(R.id.mTvPricePoint)
        TextView mTvPricePoint;

        private RecyclerView rvTag1, rvLabel1;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The annotated fields are bound first; the two tag lists are looked up separately
            // right after.
            ButterKnife.bind(this, itemView);
            rvTag1 = itemView.findViewById(R.id.rvTagOneRecommendProduct);
            rvLabel1 = itemView.findViewById(R.id.rvTagTwoRecommendProduct);
            initFlowLabel(rvTag1);
            initFlowLabel(rvLabel1);
        }
    }

    public void setOnItemClickListener(IProductRecommendListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void initFlowLabel(RecyclerView recyclerView) {
        // Returning false from canScrollVertically makes the tag list lay out every line of tags
        // at full height instead of scrolling inside the product row.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Tags run left to right, wrap to a new line when a line is full, start at the line's
        // beginning and stretch to the line height.
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        manager.setAlignItems(AlignItems.STRETCH);
        recyclerView.setLayoutManager(manager);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_flextag_home_fragment);
        // Each call adds another decoration, so this must run only once per RecyclerView, as the
        // ViewHolder constructor does; a second call would stack the dividers.
        recyclerView.addItemDecoration(new DividerGridItemDecoration(drawable));
        // With nested scrolling off, scroll gestures on the tags go to the outer product list.
        recyclerView.setNestedScrollingEnabled(false);
    }
}
