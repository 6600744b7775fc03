/*
 * Binds the store header row's six views into ShoppingCarAdapter.StoreViewHolder and clears them
 * on unbind.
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

public class ShoppingCarAdapter$StoreViewHolder_ViewBinding implements Unbinder {
  private ShoppingCarAdapter.StoreViewHolder target;

  /**
   * The four typed lookups throw IllegalStateException if an id is absent or the view is of
   * another class. The cover and select-area lookups only require the id to exist, since their
   * fields are plain View.
   */
  @UiThread
  public ShoppingCarAdapter$StoreViewHolder_ViewBinding(ShoppingCarAdapter.StoreViewHolder target, View source) {
    this.target = target;

    target.mImgSelect = Utils.findRequiredViewAsType(source, R.id.mImgSelect, "field 'mImgSelect'", ImageView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.mTvStoreName, "field 'mTvStoreName'", TextView.class);
    target.mRootRelaStore = Utils.findRequiredViewAsType(source, R.id.mRootRelaStore, "field 'mRootRelaStore'", RelativeLayout.class);
    target.mViewCover = Utils.findRequiredView(source, R.id.mViewCover, "field 'mViewCover'");
    target.mViewStoreSelect = Utils.findRequiredView(source, R.id.mViewStoreSelect, "field 'mViewStoreSelect'");
    target.mShoppingCarStoreCoupon = Utils.findRequiredViewAsType(source, R.id.mShoppingCarStoreCoupon, "field 'mShoppingCarStoreCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind throws on a second call, because target is set to null before the fields are cleared.
    ShoppingCarAdapter.StoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the header's views.
    target.mImgSelect = null;
    target.mTvStoreName = null;
    target.mRootRelaStore = null;
    target.mViewCover = null;
    target.mViewStoreSelect = null;
    target.mShoppingCarStoreCoupon = null;
  }
}
