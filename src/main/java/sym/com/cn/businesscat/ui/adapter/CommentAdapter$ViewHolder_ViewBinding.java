/*
 * Binds the twelve views of one comment row from an inflated item layout into the fields of a
 * CommentAdapter.ViewHolder, and clears them again on request. The constructor does every lookup
 * at once, so the layout must contain each listed id. unbind then nulls each field and can run
 * only once per instance.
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
import sym.com.cn.businesscat.customview.NonScrollGridView;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null, which also marks the
   * binding as cleared.
   */
  private CommentAdapter.ViewHolder target;

  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing under source or
    // the view has another type, so a layout change must keep these ids and types.
    target.mImgHeadPicture = Utils.findRequiredViewAsType(source, R.id.mImgHeadPicture, "field 'mImgHeadPicture'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.mTvNickName, "field 'mTvNickName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.mTvDate, "field 'mTvDate'", TextView.class);
    target.mTvCommentContent = Utils.findRequiredViewAsType(source, R.id.mTvCommentContent, "field 'mTvCommentContent'", TextView.class);
    target.mGridPicture = Utils.findRequiredViewAsType(source, R.id.mGridPicture, "field 'mGridPicture'", NonScrollGridView.class);
    target.mImgMerchantHard = Utils.findRequiredViewAsType(source, R.id.mImgMerchantHard, "field 'mImgMerchantHard'", ImageView.class);
    target.mTvReplyContent = Utils.findRequiredViewAsType(source, R.id.mTvReplyContent, "field 'mTvReplyContent'", TextView.class);
    target.mRelaMerchantReply = Utils.findRequiredViewAsType(source, R.id.mRelaMerchantReply, "field 'mRelaMerchantReply'", RelativeLayout.class);
    target.mLinearStar = Utils.findRequiredViewAsType(source, R.id.mLinearStar, "field 'mLinearStar'", LinearLayout.class);
    target.mRelaPicture = Utils.findRequiredViewAsType(source, R.id.mRelaPicture, "field 'mRelaPicture'", RelativeLayout.class);
    // This one is fetched as a plain View, so any view type is accepted for this id.
    target.mPlaceholderView = Utils.findRequiredView(source, R.id.mPlaceholderView, "field 'mPlaceholderView'");
    target.mRelaContent = Utils.findRequiredViewAsType(source, R.id.mRelaContent, "field 'mRelaContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of quietly doing nothing, because the target reference
    // was already dropped by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHeadPicture = null;
    target.mTvNickName = null;
    target.mTvDate = null;
    target.mTvCommentContent = null;
    target.mGridPicture = null;
    target.mImgMerchantHard = null;
    target.mTvReplyContent = null;
    target.mRelaMerchantReply = null;
    target.mLinearStar = null;
    target.mRelaPicture = null;
    target.mPlaceholderView = null;
    target.mRelaContent = null;
  }
}
