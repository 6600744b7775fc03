/*
 * Fills the recommendation title holder's text view and root layout from the inflated title row,
 * and clears both on unbind.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class ShoppingCarAdapter$GuessYouLikeTitleViewHolder_ViewBinding implements Unbinder {
  private ShoppingCarAdapter.GuessYouLikeTitleViewHolder target;

  @UiThread
  public ShoppingCarAdapter$GuessYouLikeTitleViewHolder_ViewBinding(
      ShoppingCarAdapter.GuessYouLikeTitleViewHolder target, View source) {
    this.target = target;

    // If the row lacks either id, or holds a view of another class there, the lookup throws
    // IllegalStateException when the holder is created.
    target.mTvGuessYouLike = Utils.findRequiredViewAsType(source, R.id.mTvGuessYouLike, "field 'mTvGuessYouLike'", TextView.class);
    target.mRootRelaGuessTitle = Utils.findRequiredViewAsType(source, R.id.mRootRelaGuessTitle, "field 'mRootRelaGuessTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarAdapter.GuessYouLikeTitleViewHolder target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGuessYouLike = null;
    target.mRootRelaGuessTitle = null;
  }
}
