/*
 * Connects the views of a two-product recommendation row to the fields of
 * ShoppingCarAdapter.GuessYouLikeProductViewHolder, and releases them later. The constructor looks
 * up each view by id inside the inflated row and stores it in the holder. unbind clears the same
 * fields and the kept holder reference. The four tag lists are not handled here, because the
 * holder finds those itself.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;

public class ShoppingCarAdapter$GuessYouLikeProductViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which also marks the bindings as cleared.
   */
  private ShoppingCarAdapter.GuessYouLikeProductViewHolder target;

  /**
   * Runs on the main thread while the holder is built. findRequiredViewAsType throws
   * IllegalStateException if the row has no view with an id, or if the view is of another class.
   * The message uses the quoted field text. A layout that drops one of these ids therefore fails
   * as soon as a holder is created.
   */
  @UiThread
  public ShoppingCarAdapter$GuessYouLikeProductViewHolder_ViewBinding(
      ShoppingCarAdapter.GuessYouLikeProductViewHolder target, View source) {
    this.target = target;

    target.mImgProductPic1 = Utils.findRequiredViewAsType(source, R.id.mImgProductPic1, "field 'mImgProductPic1'", CustomRoundAngleImageView.class);
    target.mTvProductName1 = Utils.findRequiredViewAsType(source, R.id.mTvProductName1, "field 'mTvProductName1'", TextView.class);
    target.mTvRenMinBiTag1 = Utils.findRequiredViewAsType(source, R.id.mTvRenMinBiTag1, "field 'mTvRenMinBiTag1'", TextView.class);
    target.mTvPrice1 = Utils.findRequiredViewAsType(source, R.id.mTvPrice1, "field 'mTvPrice1'", TextView.class);
    target.mTvPricePoint1 = Utils.findRequiredViewAsType(source, R.id.mTvPricePoint1, "field 'mTvPricePoint1'", TextView.class);
    target.rlGuessProduct1 = Utils.findRequiredViewAsType(source, R.id.rlGuessProduct1, "field 'rlGuessProduct1'", RelativeLayout.class);
    target.mImgProductPic2 = Utils.findRequiredViewAsType(source, R.id.mImgProductPic2, "field 'mImgProductPic2'", CustomRoundAngleImageView.class);
    target.mTvProductName2 = Utils.findRequiredViewAsType(source, R.id.mTvProductName2, "field 'mTvProductName2'", TextView.class);
    target.mTvRenMinBiTag2 = Utils.findRequiredViewAsType(source, R.id.mTvRenMinBiTag2, "field 'mTvRenMinBiTag2'", TextView.class);
    target.mTvPrice2 = Utils.findRequiredViewAsType(source, R.id.mTvPrice2, "field 'mTvPrice2'", TextView.class);
    target.mTvPricePoint2 = Utils.findRequiredViewAsType(source, R.id.mTvPricePoint2, "field 'mTvPricePoint2'", TextView.class);
    target.rlGuessProduct2 = Utils.findRequiredViewAsType(source, R.id.rlGuessProduct2, "field 'rlGuessProduct2'", RelativeLayout.class);
    target.mIvImgGuessVideoIcon1 = Utils.findRequiredViewAsType(source, R.id.mIvImgGuessVideoIcon1, "field 'mIvImgGuessVideoIcon1'", ImageView.class);
    target.mIvImgGuessVideoIcon2 = Utils.findRequiredViewAsType(source, R.id.mIvImgGuessVideoIcon2, "field 'mIvImgGuessVideoIcon2'", ImageView.class);
  }

  /**
   * The reference is read and nulled before the fields are cleared, so a second call finds null
   * and throws instead of clearing twice. Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarAdapter.GuessYouLikeProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its references to the row's views.
    target.mImgProductPic1 = null;
    target.mTvProductName1 = null;
    target.mTvRenMinBiTag1 = null;
    target.mTvPrice1 = null;
    target.mTvPricePoint1 = null;
    target.rlGuessProduct1 = null;
    target.mImgProductPic2 = null;
    target.mTvProductName2 = null;
    target.mTvRenMinBiTag2 = null;
    target.mTvPrice2 = null;
    target.mTvPricePoint2 = null;
    target.rlGuessProduct2 = null;
    target.mIvImgGuessVideoIcon1 = null;
    target.mIvImgGuessVideoIcon2 = null;
  }
}
