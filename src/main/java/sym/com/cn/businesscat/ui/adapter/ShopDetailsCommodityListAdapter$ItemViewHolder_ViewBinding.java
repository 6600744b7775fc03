/*
 * Binds one two-product grid row: it finds each required view by resource id in the inflated row,
 * casts it to the widget type the holder field expects, and stores it in that field. The
 * constructor fills the fields and keeps the holder. unbind clears the same fields and may run
 * only once per binding, since a second call finds the stored holder already null and throws.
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

/**
 * Content:小b商品展示界面商品列表适配器Unbinder绑定
 */
public class ShopDetailsCommodityListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private ShopDetailsCommodityListAdapter.ItemViewHolder target;

  public ShopDetailsCommodityListAdapter$ItemViewHolder_ViewBinding(ShopDetailsCommodityListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws when no view has the id or the view has another
    // type, and the quoted string names the field in that error.
    target.itemLlShopPhp = Utils.findRequiredViewAsType(source, R.id.itemLlShopPhp, "field 'itemLlShopPhp'", LinearLayout.class);
    target.mImgProductPic = Utils.findRequiredViewAsType(source, R.id.mImgProductPic, "field 'mImgProductPic'", ImageView.class);
    target.mIvImgProductVideoIcon1 = Utils.findRequiredViewAsType(source, R.id.mIvImgProductVideoIcon1, "field 'mIvImgProductVideoIcon1'", ImageView.class);
    target.mIvImgProductVideoIcon2 = Utils.findRequiredViewAsType(source, R.id.mIvImgProductVideoIcon2, "field 'mIvImgProductVideoIcon2'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.mTvProductName, "field 'mTvProductName'", TextView.class);
    target.mTvRenMinBiTag = Utils.findRequiredViewAsType(source, R.id.mTvRenMinBiTag, "field 'mTvRenMinBiTag'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.mTvPrice, "field 'mTvPrice'", TextView.class);
    // Field name and id differ here: mTvPricePoint is bound to the view with id mTvPricePoint1.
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
  public void unbind() {
    // The holder is copied to a local and the member is cleared before the fields are, so any
    // later unbind hits the null check and throws instead of clearing twice.
    ShopDetailsCommodityListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields bound in the constructor are cleared; the holder's four tag lists, found by
    // hand in its own constructor, are left untouched.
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
