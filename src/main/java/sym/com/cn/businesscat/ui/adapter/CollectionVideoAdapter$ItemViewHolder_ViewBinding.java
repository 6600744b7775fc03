/*
 * Connects the views of one collection row to the matching ItemViewHolder fields, and later
 * releases them. The constructor looks up each view by its resource id under the given row view
 * and stores it in the holder. unbind clears the same fields and works once per binding: a second
 * call finds the target already gone and throws.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;

public class CollectionVideoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled in; the constructor sets it and unbind nulls it, so a null value marks a
     * binding that was already cleared.
     */
    private CollectionVideoAdapter.ItemViewHolder target;

    /**
     * Each lookup goes through ButterKnife's findRequiredViewAsType, which throws if the id is
     * absent from the row view or the view is not of the stated class; the quoted field name ends
     * up in that error message. So removing or retyping any of these views in the layout fails as
     * soon as the row is created.
     */
    public CollectionVideoAdapter$ItemViewHolder_ViewBinding(CollectionVideoAdapter.ItemViewHolder target, View source) {
        this.target = target;
        target.ivCollectionImg = Utils.findRequiredViewAsType(source, R.id.iv_collection_img, "field 'ivCollectionImg'", CustomRoundAngleImageView.class);
        target.ivCollectionImgTop = Utils.findRequiredViewAsType(source, R.id.iv_collection_img_top, "field 'ivCollectionImgTop'", CustomRoundAngleImageView.class);
        target.ivCollectionVide = Utils.findRequiredViewAsType(source, R.id.iv_collection_vide, "field 'ivCollectionVide'", ImageView.class);
        target.rlCollectionImg = Utils.findRequiredViewAsType(source, R.id.rl_collection_img, "field 'rlCollectionImg'", RelativeLayout.class);
        target.tvCollectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_collection_title, "field 'tvCollectionTitle'", TextView.class);
        target.tvPublishGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_publish_goods_money, "field 'tvPublishGoodsMoney'", TextView.class);
        target.tvPulishGoodsSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_pulish_goods_sale_price, "field 'tvPulishGoodsSalePrice'", TextView.class);
        target.llSalePrice = Utils.findRequiredViewAsType(source, R.id.ll_sale_price, "field 'llSalePrice'", LinearLayout.class);
        target.tvPublishGoodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_publish_goods_original_price, "field 'tvPublishGoodsOriginalPrice'", TextView.class);
        target.llOriginalPrice = Utils.findRequiredViewAsType(source, R.id.ll_original_price, "field 'llOriginalPrice'", LinearLayout.class);
        target.rlCollectionBottom = Utils.findRequiredViewAsType(source, R.id.rl_collection_bottom, "field 'rlCollectionBottom'", RelativeLayout.class);
        target.ivCollectionSelect = Utils.findRequiredViewAsType(source, R.id.iv_collection_select, "field 'ivCollectionSelect'", ImageView.class);
        target.rlItemCollection = Utils.findRequiredViewAsType(source, R.id.rl_item_collection, "field 'rlItemCollection'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local first, so its view fields can still be nulled after
        // this binding drops its own reference.
        CollectionVideoAdapter.ItemViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.ivCollectionImg = null;
            target.ivCollectionImgTop = null;
            target.ivCollectionVide = null;
            target.rlCollectionImg = null;
            target.tvCollectionTitle = null;
            target.tvPublishGoodsMoney = null;
            target.tvPulishGoodsSalePrice = null;
            target.llSalePrice = null;
            target.tvPublishGoodsOriginalPrice = null;
            target.llOriginalPrice = null;
            target.rlCollectionBottom = null;
            target.ivCollectionSelect = null;
            target.rlItemCollection = null;
            return;
        }
        // Reached only when target is already null, that is, on a repeated unbind call.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
