/*
 * Connects each view field of a CommentsDynamicAdapter.ItemViewHolder to the view with the
 * matching resource id inside a row's inflated layout, and later clears those fields again. The
 * constructor does every lookup at once against the given source view. unbind() reverses the
 * lookups and marks the binding as spent. ButterKnife.bind in the holder's constructor finds this
 * class by the holder's binary class name plus the suffix _ViewBinding, so this class name must
 * follow the holder's name and nesting.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;

/**
 * The holder declares its view fields package-private, and this class writes them directly. Adding
 * a bound view to the holder means adding a lookup in the constructor and a matching null
 * assignment in unbind().
 */
public class CommentsDynamicAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind() sets this to null and then uses it as the sign that
   * the bindings are already gone.
   */
  private CommentsDynamicAdapter.ItemViewHolder target;

  /**
   * Expects source to contain all 25 ids looked up below. The first missing id, or a view of the
   * wrong class, throws out of the constructor, and the holder fields assigned before it stay
   * assigned.
   */
  public CommentsDynamicAdapter$ItemViewHolder_ViewBinding(
      CommentsDynamicAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the requested class. The quoted
    // text only names the field in the error raised when the view is missing or of another type.
    target.ivAvatarCommentsDynamic = Utils.findRequiredViewAsType(source, R.id.ivAvatarCommentsDynamic, "field 'ivAvatarCommentsDynamic'", CircleImageView.class);
    target.tvNameCommentsDynamic = Utils.findRequiredViewAsType(source, R.id.tvNameCommentsDynamic, "field 'tvNameCommentsDynamic'", TextView.class);
    target.tvLevelCommentsDynamic = Utils.findRequiredViewAsType(source, R.id.tvLevelCommentsDynamic, "field 'tvLevelCommentsDynamic'", TextView.class);
    target.tvTimeCommentsDynamic = Utils.findRequiredViewAsType(source, R.id.tvTimeCommentsDynamic, "field 'tvTimeCommentsDynamic'", TextView.class);
    target.tvContentCommentsDynamic = Utils.findRequiredViewAsType(source, R.id.tvContentCommentsDynamic, "field 'tvContentCommentsDynamic'", TextView.class);
    target.ivVideoImgVerticalCommentsDynamic = Utils.findRequiredViewAsType(source, R.id.ivVideoImgVerticalCommentsDynamic, "field 'ivVideoImgVerticalCommentsDynamic'", CustomRoundAngleImageView.class);
    target.tvVideoImgVerticalDurationCommentsDynamic = Utils.findRequiredViewAsType(source, R.id.tvVideoImgVerticalDurationCommentsDynamic, "field 'tvVideoImgVerticalDurationCommentsDynamic'", TextView.class);
    target.rlVideoImgVerticalCommentsDynamic = Utils.findRequiredViewAsType(source, R.id.rlVideoImgVerticalCommentsDynamic, "field 'rlVideoImgVerticalCommentsDynamic'", RelativeLayout.class);
    target.ivVideoImgHorizontalCommentsDynamic = Utils.findRequiredViewAsType(source, R.id.ivVideoImgHorizontalCommentsDynamic, "field 'ivVideoImgHorizontalCommentsDynamic'", CustomRoundAngleImageView.class);
    target.tvVideoImgHorizontalDurationCommentsDynamic = Utils.findRequiredViewAsType(source, R.id.tvVideoImgHorizontalDurationCommentsDynamic, "field 'tvVideoImgHorizontalDurationCommentsDynamic'", TextView.class);
    target.rlVideoImgHorizontalCommentsDynamic = Utils.findRequiredViewAsType(source, R.id.rlVideoImgHorizontalCommentsDynamic, "field 'rlVideoImgHorizontalCommentsDynamic'", RelativeLayout.class);
    target.ivImg1CommentsDynamic = Utils.findRequiredViewAsType(source, R.id.ivImg1CommentsDynamic, "field 'ivImg1CommentsDynamic'", ImageView.class);
    target.ivImg21CommentsDynamic = Utils.findRequiredViewAsType(source, R.id.ivImg21CommentsDynamic, "field 'ivImg21CommentsDynamic'", ImageView.class);
    target.ivImg22CommentsDynamic = Utils.findRequiredViewAsType(source, R.id.ivImg22CommentsDynamic, "field 'ivImg22CommentsDynamic'", ImageView.class);
    // Both image grids are RecyclerViews. Their layout managers and adapters are attached later by
    // the adapter's bind code, not here.
    target.rvImg356CommentsDynamic = Utils.findRequiredViewAsType(source, R.id.rvImg356CommentsDynamic, "field 'rvImg356CommentsDynamic'", RecyclerView.class);
    target.rvImg4CommentsDynamic = Utils.findRequiredViewAsType(source, R.id.rvImg4CommentsDynamic, "field 'rvImg4CommentsDynamic'", RecyclerView.class);
    target.tvTitleCommentsDynamic = Utils.findRequiredViewAsType(source, R.id.tvTitleCommentsDynamic, "field 'tvTitleCommentsDynamic'", TextView.class);
    target.tvDynamicContentCommentsDynamic = Utils.findRequiredViewAsType(source, R.id.tvDynamicContentCommentsDynamic, "field 'tvDynamicContentCommentsDynamic'", TextView.class);
    target.ivGoodsCardImgCommentsDynamic = Utils.findRequiredViewAsType(source, R.id.ivGoodsCardImgCommentsDynamic, "field 'ivGoodsCardImgCommentsDynamic'", ImageView.class);
    target.tvGoodsCardNameCommentsDynamic = Utils.findRequiredViewAsType(source, R.id.tvGoodsCardNameCommentsDynamic, "field 'tvGoodsCardNameCommentsDynamic'", TextView.class);
    target.tvGoodsCardMoneyCommentsDynamic = Utils.findRequiredViewAsType(source, R.id.tvGoodsCardMoneyCommentsDynamic, "field 'tvGoodsCardMoneyCommentsDynamic'", TextView.class);
    target.tvSalePriceCommentsDynamic = Utils.findRequiredViewAsType(source, R.id.tvSalePriceCommentsDynamic, "field 'tvSalePriceCommentsDynamic'", TextView.class);
    target.tvOriginalPriceCommentsDynamic = Utils.findRequiredViewAsType(source, R.id.tvOriginalPriceCommentsDynamic, "field 'tvOriginalPriceCommentsDynamic'", TextView.class);
    target.rlGoodsCardCommentsDynamic = Utils.findRequiredViewAsType(source, R.id.rlGoodsCardCommentsDynamic, "field 'rlGoodsCardCommentsDynamic'", RelativeLayout.class);
    target.rlItemCommentsDynamic = Utils.findRequiredViewAsType(source, R.id.rlItemCommentsDynamic, "field 'rlItemCommentsDynamic'", RelativeLayout.class);
  }

  /**
   * Drops every view reference this binding set on the holder. A second call fails instead of
   * silently doing nothing.
   */
  @Override
  public void unbind() {
    CommentsDynamicAdapter.ItemViewHolder target = this.target;
    // target is null only after an earlier unbind(), so calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first marks the binding as used. The resets below write through the local
    // copy.
    this.target = null;

    // Resets the same 25 fields, in the same order as the constructor. A field bound there but
    // left out here would keep its view after unbind.
    target.ivAvatarCommentsDynamic = null;
    target.tvNameCommentsDynamic = null;
    target.tvLevelCommentsDynamic = null;
    target.tvTimeCommentsDynamic = null;
    target.tvContentCommentsDynamic = null;
    target.ivVideoImgVerticalCommentsDynamic = null;
    target.tvVideoImgVerticalDurationCommentsDynamic = null;
    target.rlVideoImgVerticalCommentsDynamic = null;
    target.ivVideoImgHorizontalCommentsDynamic = null;
    target.tvVideoImgHorizontalDurationCommentsDynamic = null;
    target.rlVideoImgHorizontalCommentsDynamic = null;
    target.ivImg1CommentsDynamic = null;
    target.ivImg21CommentsDynamic = null;
    target.ivImg22CommentsDynamic = null;
    target.rvImg356CommentsDynamic = null;
    target.rvImg4CommentsDynamic = null;
    target.tvTitleCommentsDynamic = null;
    target.tvDynamicContentCommentsDynamic = null;
    target.ivGoodsCardImgCommentsDynamic = null;
    target.tvGoodsCardNameCommentsDynamic = null;
    target.tvGoodsCardMoneyCommentsDynamic = null;
    target.tvSalePriceCommentsDynamic = null;
    target.tvOriginalPriceCommentsDynamic = null;
    target.rlGoodsCardCommentsDynamic = null;
    target.rlItemCommentsDynamic = null;
  }
}
