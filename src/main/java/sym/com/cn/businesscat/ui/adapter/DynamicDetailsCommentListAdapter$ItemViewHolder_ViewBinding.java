/*
 * Connects the four view fields of a comment row holder to views found by id in its row, and later
 * releases them. The constructor must run on the UI thread and fails if any id is missing or has
 * the wrong type; unbind nulls every field and may be called only once.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.CircleImageView;

public class DynamicDetailsCommentListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private DynamicDetailsCommentListAdapter.ItemViewHolder target;

  @UiThread
  public DynamicDetailsCommentListAdapter$ItemViewHolder_ViewBinding(DynamicDetailsCommentListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error message when the view cannot be found or cast.
    target.ivDynamicDetailsCommentAvatar = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_details_comment_avatar, "field 'ivDynamicDetailsCommentAvatar'", CircleImageView.class);
    target.ivDynamicDetailsCommentName = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_details_comment_name, "field 'ivDynamicDetailsCommentName'", TextView.class);
    target.ivDynamicDetailsCommentContent = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_details_comment_content, "field 'ivDynamicDetailsCommentContent'", TextView.class);
    target.rvDynamicDetailsReply = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_details_reply, "field 'rvDynamicDetailsReply'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DynamicDetailsCommentListAdapter.ItemViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDynamicDetailsCommentAvatar = null;
    target.ivDynamicDetailsCommentName = null;
    target.ivDynamicDetailsCommentContent = null;
    target.rvDynamicDetailsReply = null;
  }
}
