/*
 * Attaches the image, name, price and price-point views of a TaobaoRecommendAdapter.ViewHolder to
 * the views found by id under a source view, then sets them back to null on unbind.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class TaobaoRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaobaoRecommendAdapter.ViewHolder target;

  @UiThread
  public TaobaoRecommendAdapter$ViewHolder_ViewBinding(TaobaoRecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the layout or the view has another type,
    // binding fails with an error that names the field given in the string.
    target.mImgProductPic = Utils.findRequiredViewAsType(source, R.id.mImgProductPic, "field 'mImgProductPic'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.mTvProductName, "field 'mTvProductName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.mTvPrice, "field 'mTvPrice'", TextView.class);
    target.mTvPricePoint = Utils.findRequiredViewAsType(source, R.id.mTvPricePoint, "field 'mTvPricePoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaobaoRecommendAdapter.ViewHolder target = this.target;
    // Because target is set to null before the fields are cleared, a second unbind call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgProductPic = null;
    target.mTvProductName = null;
    target.mTvPrice = null;
    target.mTvPricePoint = null;
  }
}
