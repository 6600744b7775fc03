/*
 * Binds the recommend row holder's view fields to views found by ID in the row, and clears them
 * again on unbind. The constructor fills all eleven fields at once. unbind may then be called only
 * once.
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

public class RecommendAdapter$RecommendViewHolder_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can null this same holder's fields. It becomes null after unbind.
   */
  private RecommendAdapter.RecommendViewHolder target;

  public RecommendAdapter$RecommendViewHolder_ViewBinding(RecommendAdapter.RecommendViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is missing from source or the
    // view has a different type, so the row layout must contain every bound ID.
    target.mImgImgCover = Utils.findRequiredViewAsType(source, R.id.mImgImgCover, "field 'mImgImgCover'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvRenTag = Utils.findRequiredViewAsType(source, R.id.mTvRenTag, "field 'mTvRenTag'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.mTvPrice, "field 'mTvPrice'", TextView.class);
    target.mRelaPrice = Utils.findRequiredViewAsType(source, R.id.mRelaPrice, "field 'mRelaPrice'", RelativeLayout.class);
    target.mRootRelaGuessProduct = Utils.findRequiredViewAsType(source, R.id.mRootRelaGuessProduct, "field 'mRootRelaGuessProduct'", RelativeLayout.class);
    target.mTvTabShowcase = Utils.findRequiredViewAsType(source, R.id.mTvTabShowcase, "field 'mTvTabShowcase'", TextView.class);
    target.mTvTabHot = Utils.findRequiredViewAsType(source, R.id.mTvTabHot, "field 'mTvTabHot'", TextView.class);
    target.mTvNewProduct = Utils.findRequiredViewAsType(source, R.id.mTvNewProduct, "field 'mTvNewProduct'", TextView.class);
    // The store name and enter-store fields are bound to IDs that differ from their field names.
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name_guess_like_item_home_frag, "field 'mTvStoreName'", TextView.class);
    target.mLinearEnterStore = Utils.findRequiredViewAsType(source, R.id.ll_enter_store_guess_like_item_home_frag, "field 'mLinearEnterStore'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecommendAdapter.RecommendViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgImgCover = null;
    target.mTvTitle = null;
    target.mTvRenTag = null;
    target.mTvPrice = null;
    target.mRelaPrice = null;
    target.mRootRelaGuessProduct = null;
    target.mTvTabShowcase = null;
    target.mTvTabHot = null;
    target.mTvNewProduct = null;
    target.mTvStoreName = null;
    target.mLinearEnterStore = null;
  }
}
