/*
 * Binds the reply row's single text view by id when a reply holder is built, and clears it on
 * unbind; unbinding twice throws IllegalStateException.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class DynamicDetailsCommentListAdapter$ReplyRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicDetailsCommentListAdapter.ReplyRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public DynamicDetailsCommentListAdapter$ReplyRecyclerViewAdapter$ViewHolder_ViewBinding(DynamicDetailsCommentListAdapter.ReplyRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails at bind time if the reply layout lacks this id or the view is not a TextView.
    target.tvCommenrReply = Utils.findRequiredViewAsType(source, R.id.tv_commenr_reply, "field 'tvCommenrReply'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicDetailsCommentListAdapter.ReplyRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as released.
    this.target = null;

    target.tvCommenrReply = null;
  }
}
