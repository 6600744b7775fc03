/*
 * Shows recommended goods in a RecyclerView, one card per DataBean, with a rounded image, the sale
 * price and a struck-through shop price, and opens ProductDetailActivity for the tapped item.
 * onCreateViewHolder inflates the card, and ItemViewHolder binds its views through ButterKnife;
 * onBindViewHolder then fills those views from the list entry at that position. Unlike
 * TutorialSnapUpAdapter, each click sends the goods id of its own item.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.TutorialSnappingHeadBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
*方法作用：  推荐栏位适配器
*/
public class TutorialSnapUpHeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<TutorialSnappingHeadBean.DataBean> mDatas;

    public TutorialSnapUpHeadAdapter(Context context, List<TutorialSnappingHeadBean.DataBean> data) {
        mContext = context;
        mDatas = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tutorial_snaping_head_goods, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder mItemViewHolder = (ItemViewHolder) holder;
        // With a null list getItemCount is 0, so this get only runs for a valid position; a null
        // entry is skipped, with no views changed and no listener set.
        TutorialSnappingHeadBean.DataBean recommendCommodityBean = mDatas.get(position);
        if (recommendCommodityBean!=null){

            String original_img = recommendCommodityBean.getOriginal_img();
            try {
                // The image passes through GlideRoundTransform built with the context and 6.
                // Exceptions thrown while starting the load are caught, so the price fields are
                // still filled.
                GlideApp.with(mContext).load(original_img).placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder()).transform(new GlideRoundTransform(mContext, 6)).into(mItemViewHolder.ivTutorialSnappingHeadImg);
            }catch (Exception e){
                e.printStackTrace();
            }
            String act_price = recommendCommodityBean.getAct_price();
            MyTextViewUtils.setCommonText(mItemViewHolder.tvTutorialSnappingHeadPrice,act_price,"");
            String shop_price = recommendCommodityBean.getShop_price();
            // A null or empty shop_price blanks the view instead of showing a lone "¥"; "59"
            // becomes "¥59" with a line through it.
            if (shop_price !=null&&!shop_price.isEmpty()){
                mItemViewHolder.tvTutorialSnappingHeadOriginalPrice.setText("¥"+shop_price);
                // ORing in STRIKE_THRU_TEXT_FLAG keeps the paint's other flags.
                mItemViewHolder.tvTutorialSnappingHeadOriginalPrice.getPaint().setFlags(mItemViewHolder.tvTutorialSnappingHeadOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                mItemViewHolder.tvTutorialSnappingHeadOriginalPrice.setText("");
            }

            mItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (!ButtonUtils.isFastDoubleClick()) {
                        // The bean captured at bind time supplies the id; goods_id 1024 is sent as
                        // the string "1024" under "product_Id", together with isSmallBProduct set
                        // to true.
                        int goods_id = recommendCommodityBean.getGoods_id();
                        Intent intent = new Intent(mContext, ProductDetailActivity.class);
                        intent.putExtra("product_Id", String.valueOf(goods_id));
                        intent.putExtra("isSmallBProduct", true);
                        mContext.startActivity(intent);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Null and empty lists both count as 0 items.
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_tutorial_snapping_head_img)
        ImageView ivTutorialSnappingHeadImg;
        @BindView(R.id.tv_tutorial_snapping_head_price)
        TextView tvTutorialSnappingHeadPrice;
        @BindView(R.id.tv_tutorial_snapping_head_original_price)
        TextView tvTutorialSnappingHeadOriginalPrice;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the three annotated fields by creating
            // TutorialSnapUpHeadAdapter$ItemViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }



}
