/*
 * Shows recommended products in a RecyclerView, one row each with an image, a video badge, a name
 * and two wrapping tag lists. The holder sets up both tag lists once with a non-scrolling flexbox
 * layout, and onBindViewHolder fills everything from the bean at that position. Tapping a tag
 * opens AgencyDetailAct with the product's id. Tapping the row itself goes to the listener given
 * to setOnItemClickListener. Both click paths drop fast repeat taps through
 * ButtonUtils.isFastDoubleClick.
 */
package sym.com.cn.businesscat.mvvm.ui.project.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import sym.com.cn.businesscat.bean.mSmallBRecommendBean;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.mvvm.ui.project.activity.AgencyDetailAct;
import sym.com.cn.businesscat.publicinterface.IProductRecommendListener;
import sym.com.cn.businesscat.ui.adapter.FlowlabelRvAdapter;
import sym.com.cn.businesscat.ui.adapter.FlowlabelSearchCommodityRvAdapter;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class AgencyDetailRecommendAda extends RecyclerView.Adapter<AgencyDetailRecommendAda.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list is kept by reference, so getItemCount and binding always read its current
     * contents.
     */
    private List<mSmallBRecommendBean.SmallBDataBean> productRecommendBeanList;
    /**
     * Stays null until setOnItemClickListener is called, and row taps do nothing while it is null.
     */
    private IProductRecommendListener onItemClickListener;


    public AgencyDetailRecommendAda(Context context, List<mSmallBRecommendBean.SmallBDataBean> productRecommendBeanList) {
        this.mContext = context;
        this.productRecommendBeanList = productRecommendBeanList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the row gets matching layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate
                (R.layout.item_agency_detail_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final mSmallBRecommendBean.SmallBDataBean  productRecommendBean = productRecommendBeanList.get(position);

        // Only the exact string "1" shows the badge; null or any other value hides it. Both
        // branches set visibility because a recycled holder would otherwise keep the previous
        // item's badge.
        if("1".equals(productRecommendBean.getIs_video())){
            holder.mIvImgProductVideoIcon1.setVisibility(View.VISIBLE);
        }else {
            holder.mIvImgProductVideoIcon1.setVisibility(View.GONE);
        }

        // The placeholder shows while loading and the error drawable replaces it if the load
        // fails.
        final RequestOptions options = new RequestOptions();
        options.placeholder(new GlidePlaceholder().getPlaceholder());
        options.error(new GlidePlaceholder().getBottomStraightPlaceholder(mContext));
        // Any exception thrown while starting the load is printed, and the name and tags below are
        // still bound.
        try {
            Glide.with(mContext)
                    .load(productRecommendBean.getOriginal_img())
                    .apply(options)
                    .into(holder.mImgProductPic);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MyTextViewUtils.setCommonText(holder.mTvProductName, productRecommendBean.getGoods_name(), "");

        // The int id is captured as final so both tag callbacks can turn it into a String when
        // tapped, for example 42 becomes "42".
        final int commodityIdStr = productRecommendBean.getGoods_id();

        final List<String> tagList = productRecommendBean.getTag_one();
        if (tagList != null && tagList.size() > 0) {
            FlowlabelRvAdapter search1Adapter =new FlowlabelRvAdapter(mContext,tagList,5);
            holder.rvTag1.setAdapter(search1Adapter);

            search1Adapter.setOnItemClickCallBack(new FlowlabelRvAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position) {
                    String productId = String.valueOf(commodityIdStr);
                    jumpProductDetailsAct(productId);
                }
            });
        } else {
            // Clearing the adapter removes tags left over from whatever item this recycled holder
            // showed before.
            holder.rvTag1.setAdapter(null);
        }

        List<CommodityEntity.XbCommodityLabelEntity> tag_two = productRecommendBean.getTag_two();
        if(tag_two!=null&&tag_two.size()>0){
            FlowlabelSearchCommodityRvAdapter  commodityFlowRvAdapter = new FlowlabelSearchCommodityRvAdapter(mContext,tag_two);
            holder.rvLabel1.setAdapter(commodityFlowRvAdapter);

            commodityFlowRvAdapter.setOnItemClickCallBack(new FlowlabelSearchCommodityRvAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position) {
                    String productId = String.valueOf(commodityIdStr);
                    jumpProductDetailsAct(productId);
                }
            });
        } else {
            holder.rvLabel1.setAdapter(null);
        }

        // A new listener replaces the one from any earlier bind. The field is read at tap time, so
        // a listener set after binding still gets the click.
        holder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            if (onItemClickListener != null) {
                if (!ButtonUtils.isFastDoubleClick()) {
                    onItemClickListener.onSmallBItemClick(productRecommendBean);
                }
            }
        });
    }

    /**
     * The product id travels under the extra key "product_Id", and a fast second tap within the
     * double-click window starts nothing.
     */
    private void jumpProductDetailsAct(String productId) {
        if (!ButtonUtils.isFastDoubleClick()) {
            Intent intent = new Intent(mContext, AgencyDetailAct.class);
            intent.putExtra("product_Id", productId);
            mContext.startActivity(intent);
        }
    }

    public void setOnItemClickListener(IProductRecommendListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return productRecommendBeanList.size();
    }

    /**
     * Declared as an inner class so its constructor can call initFlowLabel, which reads the
     * adapter's mContext.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mImgProductPic)
        ImageView mImgProductPic;
        @BindView(R.id.mIvImgProductVideoIcon1)
        ImageView mIvImgProductVideoIcon1;
        @BindView(R.id.mTvProductName)
        TextView mTvProductName;
        private RecyclerView rvTag1,rvLabel1;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the three annotated fields, while the two tag lists are looked up
            // by hand right after.
            ButterKnife.bind(this, itemView);
            rvTag1 = (RecyclerView) itemView.findViewById(R.id.rvTagOneRecommendProduct);
            rvLabel1 = (RecyclerView) itemView.findViewById(R.id.rvTagTwoRecommendProduct);
            // Layout manager and divider are set here, once per holder, so rebinding never stacks
            // extra decorations.
            initFlowLabel(rvTag1);
            initFlowLabel(rvLabel1);
        }
    }

    private void initFlowLabel(RecyclerView rvFlowLabel1) {
        // Vertical scrolling is turned off so the tag list takes its full height inside the row
        // instead of scrolling on its own.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Tags run left to right, wrap onto new lines when a line is full, pack toward the start
        // and stretch to the line's height.
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        manager.setAlignItems(AlignItems.STRETCH);
        rvFlowLabel1.setLayoutManager(manager);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_flextag_home_fragment);
        rvFlowLabel1.addItemDecoration(new DividerGridItemDecoration(drawable));
        rvFlowLabel1.setNestedScrollingEnabled(false);
    }
}
