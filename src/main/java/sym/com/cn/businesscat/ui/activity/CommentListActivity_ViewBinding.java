/*
 * Connects CommentListActivity's annotated fields to views found in a source view, which is the
 * window's decor view by default. It also routes taps on the back image to onViewClicked through a
 * debouncing listener. unbind reverses this once; a second call throws IllegalStateException
 * because the target has already been set to null.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  /**
   * Kept so unbind can detach the click listener from the back image.
   */
  private View view7f090ac8;

  public CommentListActivity_ViewBinding(CommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required; the quoted text names the field or method in the error raised when
    // its id is missing from source.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mRecyclerViewComment = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewComment, "field 'mRecyclerViewComment'", RecyclerView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.mTvComment, "field 'mTvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mImgBackFloat, "method 'onViewClicked'");
    view7f090ac8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mRecyclerViewComment = null;
    target.mTvComment = null;

    view7f090ac8.setOnClickListener(null);
    view7f090ac8 = null;
  }
}
