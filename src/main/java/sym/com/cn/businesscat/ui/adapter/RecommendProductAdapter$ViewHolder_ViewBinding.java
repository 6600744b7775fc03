/*
 * Binds the seven view fields of RecommendProductAdapter.ViewHolder to views looked up by id in
 * the item view, and sets them back to null on unbind.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class RecommendProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind, and null afterwards marks the bindings as cleared.
   */
  private RecommendProductAdapter.ViewHolder target;

  public RecommendProductAdapter$ViewHolder_ViewBinding(RecommendProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in the source view with the given type, and the quoted field name
    // identifies the field in ButterKnife's error.
    target.mImgLeftPic = Utils.findRequiredViewAsType(source, R.id.mImgLeftPic, "field 'mImgLeftPic'", ImageView.class);
    target.mImgCentrePic = Utils.findRequiredViewAsType(source, R.id.mImgCentrePic, "field 'mImgCentrePic'", ImageView.class);
    target.mImgRightPic = Utils.findRequiredViewAsType(source, R.id.mImgRightPic, "field 'mImgRightPic'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.mTvProductName, "field 'mTvProductName'", TextView.class);
    target.mTvRenMinBiTag = Utils.findRequiredViewAsType(source, R.id.mTvRenMinBiTag, "field 'mTvRenMinBiTag'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.mTvPrice, "field 'mTvPrice'", TextView.class);
    target.mTvPricePoint = Utils.findRequiredViewAsType(source, R.id.mTvPricePoint, "field 'mTvPricePoint'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendProductAdapter.ViewHolder target = this.target;
    // A second unbind throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgLeftPic = null;
    target.mImgCentrePic = null;
    target.mImgRightPic = null;
    target.mTvProductName = null;
    target.mTvRenMinBiTag = null;
    target.mTvPrice = null;
    target.mTvPricePoint = null;
  }
}
