/*
 * Copies the five view fields of SmallBRecommendAdapter.ViewHolder from the item view by id. Each
 * lookup fails if its view is missing or of the wrong type. unbind() nulls those fields again and
 * releases the holder, so it works only once after construction.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class SmallBRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SmallBRecommendAdapter.ViewHolder target;

  public SmallBRecommendAdapter$ViewHolder_ViewBinding(SmallBRecommendAdapter.ViewHolder target,
      View source) {
    // The target is kept so that unbind() can later clear the same holder's fields.
    this.target = target;

    target.mImgProductPic = Utils.findRequiredViewAsType(source, R.id.mImgProductPic, "field 'mImgProductPic'", ImageView.class);
    target.mIvImgProductVideoIcon1 = Utils.findRequiredViewAsType(source, R.id.mIvImgProductVideoIcon1, "field 'mIvImgProductVideoIcon1'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.mTvProductName, "field 'mTvProductName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.mTvPrice, "field 'mTvPrice'", TextView.class);
    target.mTvPricePoint = Utils.findRequiredViewAsType(source, R.id.mTvPricePoint, "field 'mTvPricePoint'", TextView.class);
  }

  @Override
  public void unbind() {
    SmallBRecommendAdapter.ViewHolder target = this.target;
    // The target is nulled on the next line, so a second unbind() call fails here rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgProductPic = null;
    target.mIvImgProductVideoIcon1 = null;
    target.mTvProductName = null;
    target.mTvPrice = null;
    target.mTvPricePoint = null;
  }
}
