/*
 * Binds the three views of a recommendation row's holder by looking each one up by id in the
 * inflated row and casting it to its declared type, then clears those fields again in unbind. The
 * constructor fills the fields, and unbind can run only once per binding.
 */
package sym.com.cn.businesscat.mvvm.ui.project.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class AgencyDetailRecommendAda$ViewHolder_ViewBinding implements Unbinder {
  private AgencyDetailRecommendAda.ViewHolder target;

  public AgencyDetailRecommendAda$ViewHolder_ViewBinding(AgencyDetailRecommendAda.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the exception message that ButterKnife throws when a
    // required view id is missing from the row layout.
    target.mImgProductPic = Utils.findRequiredViewAsType(source, R.id.mImgProductPic, "field 'mImgProductPic'", ImageView.class);
    target.mIvImgProductVideoIcon1 = Utils.findRequiredViewAsType(source, R.id.mIvImgProductVideoIcon1, "field 'mIvImgProductVideoIcon1'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.mTvProductName, "field 'mTvProductName'", TextView.class);
  }

  @Override
  public void unbind() {
    AgencyDetailRecommendAda.ViewHolder target = this.target;
    // The target is set to null on the first unbind, so a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgProductPic = null;
    target.mIvImgProductVideoIcon1 = null;
    target.mTvProductName = null;
  }
}
