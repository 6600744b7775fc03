/*
 * Binds the four views of a ProductCommentAdapter.ViewHolder by id through ButterKnife's required
 * lookups, and nulls them again on unbind.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class ProductCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductCommentAdapter.ViewHolder target;

  public ProductCommentAdapter$ViewHolder_ViewBinding(ProductCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field when the id is missing from the
    // row layout or the view has another type.
    target.mImgHeadPicture = Utils.findRequiredViewAsType(source, R.id.mImgHeadPicture, "field 'mImgHeadPicture'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.mTvNickName, "field 'mTvNickName'", TextView.class);
    target.mLinearStar = Utils.findRequiredViewAsType(source, R.id.mLinearStar, "field 'mLinearStar'", LinearLayout.class);
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.mCommentContent, "field 'mCommentContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductCommentAdapter.ViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHeadPicture = null;
    target.mTvNickName = null;
    target.mLinearStar = null;
    target.mCommentContent = null;
  }
}
