/*
 * Links the cart product row's twenty-one views to ShoppingCarAdapter.ProductViewHolder and
 * releases them again on unbind. The constructor resolves every view by id within the inflated row
 * before the adapter binds any data, so the adapter's bind code can use each field without a null
 * check. unbind drops the holder reference first and then nulls each field.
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

public class ShoppingCarAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind. That state is what makes a second unbind throw.
   */
  private ShoppingCarAdapter.ProductViewHolder target;

  /**
   * Each typed lookup throws IllegalStateException, naming the field, if the id is absent from the
   * row or the view is not of the expected class. Layout changes that break these ids therefore
   * surface as soon as the first product holder is created.
   */
  @UiThread
  public ShoppingCarAdapter$ProductViewHolder_ViewBinding(ShoppingCarAdapter.ProductViewHolder target, View source) {
    this.target = target;

    target.mImgImgCover = Utils.findRequiredViewAsType(source, R.id.mImgImgCover, "field 'mImgImgCover'", ImageView.class);
    target.mRelaLoseEfficacyState = Utils.findRequiredViewAsType(source, R.id.mRelaLoseEfficacyState, "field 'mRelaLoseEfficacyState'", RelativeLayout.class);
    target.mRelaNoStockState = Utils.findRequiredViewAsType(source, R.id.mRelaNoStockState, "field 'mRelaNoStockState'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.mTvPrice, "field 'mTvPrice'", TextView.class);
    target.mRelaPrice = Utils.findRequiredViewAsType(source, R.id.mRelaPrice, "field 'mRelaPrice'", RelativeLayout.class);
    target.mTvAgain = Utils.findRequiredViewAsType(source, R.id.mTvAgain, "field 'mTvAgain'", TextView.class);
    target.mTvRefSelect = Utils.findRequiredViewAsType(source, R.id.mTvRefSelect, "field 'mTvRefSelect'", TextView.class);
    target.mRelaAgainSelect = Utils.findRequiredViewAsType(source, R.id.mRelaAgainSelect, "field 'mRelaAgainSelect'", RelativeLayout.class);
    target.mImgMinus = Utils.findRequiredViewAsType(source, R.id.mImgMinus, "field 'mImgMinus'", ImageView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTvNum, "field 'mTvNum'", TextView.class);
    target.mImgPlus = Utils.findRequiredViewAsType(source, R.id.mImgPlus, "field 'mImgPlus'", ImageView.class);
    target.mRelaNum = Utils.findRequiredViewAsType(source, R.id.mRelaNum, "field 'mRelaNum'", RelativeLayout.class);
    target.mImgSelect = Utils.findRequiredViewAsType(source, R.id.mImgSelect, "field 'mImgSelect'", ImageView.class);
    target.mRootRelaProduct = Utils.findRequiredViewAsType(source, R.id.mRootRelaProduct, "field 'mRootRelaProduct'", RelativeLayout.class);
    target.mRelaSku = Utils.findRequiredViewAsType(source, R.id.mRelaSku, "field 'mRelaSku'", RelativeLayout.class);
    target.mTvSkuContent = Utils.findRequiredViewAsType(source, R.id.mTvSkuContent, "field 'mTvSkuContent'", TextView.class);
    // The last four fields are plain View, so findRequiredView is used. It still throws when the
    // id is absent but does no cast, so any widget type is accepted under these ids.
    target.mViewCover = Utils.findRequiredView(source, R.id.mViewCover, "field 'mViewCover'");
    target.mViewLinear = Utils.findRequiredView(source, R.id.mViewLinear, "field 'mViewLinear'");
    target.mViewBottom = Utils.findRequiredView(source, R.id.mViewBottom, "field 'mViewBottom'");
    target.mViewSelect = Utils.findRequiredView(source, R.id.mViewSelect, "field 'mViewSelect'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling it first means a repeated call hits the null check
    // and throws "Bindings already cleared."
    ShoppingCarAdapter.ProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the row's views.
    target.mImgImgCover = null;
    target.mRelaLoseEfficacyState = null;
    target.mRelaNoStockState = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mRelaPrice = null;
    target.mTvAgain = null;
    target.mTvRefSelect = null;
    target.mRelaAgainSelect = null;
    target.mImgMinus = null;
    target.mTvNum = null;
    target.mImgPlus = null;
    target.mRelaNum = null;
    target.mImgSelect = null;
    target.mRootRelaProduct = null;
    target.mRelaSku = null;
    target.mTvSkuContent = null;
    target.mViewCover = null;
    target.mViewLinear = null;
    target.mViewBottom = null;
    target.mViewSelect = null;
  }
}
