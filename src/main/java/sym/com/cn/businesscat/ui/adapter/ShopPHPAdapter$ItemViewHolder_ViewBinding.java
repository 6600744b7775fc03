/*
 * Copies the item holder's view fields out of an inflated row layout and clears them again, as the
 * ButterKnife Unbinder for ShopPHPAdapter.ItemViewHolder. The constructor runs when the holder
 * calls ButterKnife.bind. It fills all fifteen fields: the outer row, the left product half and
 * the right product half. unbind drops those references and may be called only once.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class ShopPHPAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields this binding fills. It is null after unbind, which is how a
   * second unbind is detected.
   */
  private ShopPHPAdapter.ItemViewHolder target;

  public ShopPHPAdapter$ItemViewHolder_ViewBinding(ShopPHPAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception quoting the field description if source has no view with
    // that id, or if the view has another type. The row layout must therefore contain every id
    // listed here.
    target.itemLlShopPhp = Utils.findRequiredViewAsType(source, R.id.itemLlShopPhp, "field 'itemLlShopPhp'", LinearLayout.class);
    target.mImgProductPic = Utils.findRequiredViewAsType(source, R.id.mImgProductPic, "field 'mImgProductPic'", ImageView.class);
    target.mIvImgProductVideoIcon1 = Utils.findRequiredViewAsType(source, R.id.mIvImgProductVideoIcon1, "field 'mIvImgProductVideoIcon1'", ImageView.class);
    target.mIvImgProductVideoIcon2 = Utils.findRequiredViewAsType(source, R.id.mIvImgProductVideoIcon2, "field 'mIvImgProductVideoIcon2'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.mTvProductName, "field 'mTvProductName'", TextView.class);
    target.mTvRenMinBiTag = Utils.findRequiredViewAsType(source, R.id.mTvRenMinBiTag, "field 'mTvRenMinBiTag'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.mTvPrice, "field 'mTvPrice'", TextView.class);
    // Field and id names differ here: mTvPricePoint reads id mTvPricePoint1. The right-half fields
    // below read underscored ids such as mImgProductPic_2.
    target.mTvPricePoint = Utils.findRequiredViewAsType(source, R.id.mTvPricePoint1, "field 'mTvPricePoint'", TextView.class);
    target.rlShopPhpItemLeft = Utils.findRequiredViewAsType(source, R.id.rlShopPhpItemLeft, "field 'rlShopPhpItemLeft'", RelativeLayout.class);
    target.mImgProductPic2 = Utils.findRequiredViewAsType(source, R.id.mImgProductPic_2, "field 'mImgProductPic2'", ImageView.class);
    target.mTvProductName2 = Utils.findRequiredViewAsType(source, R.id.mTvProductName_2, "field 'mTvProductName2'", TextView.class);
    target.mTvRenMinBiTag2 = Utils.findRequiredViewAsType(source, R.id.mTvRenMinBiTag_2, "field 'mTvRenMinBiTag2'", TextView.class);
    target.mTvPrice2 = Utils.findRequiredViewAsType(source, R.id.mTvPrice_2, "field 'mTvPrice2'", TextView.class);
    target.mTvPricePoint2 = Utils.findRequiredViewAsType(source, R.id.mTvPricePoint2, "field 'mTvPricePoint2'", TextView.class);
    target.rlShopPhpItemRight = Utils.findRequiredViewAsType(source, R.id.rlShopPhpItemRight, "field 'rlShopPhpItemRight'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopPHPAdapter.ItemViewHolder target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails the check above.
    this.target = null;

    target.itemLlShopPhp = null;
    target.mImgProductPic = null;
    target.mIvImgProductVideoIcon1 = null;
    target.mIvImgProductVideoIcon2 = null;
    target.mTvProductName = null;
    target.mTvRenMinBiTag = null;
    target.mTvPrice = null;
    target.mTvPricePoint = null;
    target.rlShopPhpItemLeft = null;
    target.mImgProductPic2 = null;
    target.mTvProductName2 = null;
    target.mTvRenMinBiTag2 = null;
    target.mTvPrice2 = null;
    target.mTvPricePoint2 = null;
    target.rlShopPhpItemRight = null;
  }
}
