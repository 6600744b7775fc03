/*
 * Connects the comment screen to its layout: it looks up each required view by id into the
 * activity's fields and attaches debounced click listeners to the back and release views, both
 * calling onViewClicked. unbind reverses this by nulling the fields and listeners, and refuses to
 * run twice because the target is cleared on the first call. A missing required view makes the
 * lookup fail at bind time instead of leaving a null field.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class ReleaseCommentActivity_ViewBinding implements Unbinder {
  private ReleaseCommentActivity target;

  private View mImgBackView;
  private View mTvReleaseCommentView;

  public ReleaseCommentActivity_ViewBinding(ReleaseCommentActivity target) {
    // With only the activity given, views are searched from its window decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseCommentActivity_ViewBinding(final ReleaseCommentActivity target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mLinearStar = Utils.findRequiredViewAsType(source, R.id.mLinearStar, "field 'mLinearStar'", LinearLayout.class);
    target.mTvDegree = Utils.findRequiredViewAsType(source, R.id.mTvDegree, "field 'mTvDegree'", TextView.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.mEditContent, "field 'mEditContent'", EditText.class);
    target.mTvWordNumber = Utils.findRequiredViewAsType(source, R.id.mTvWordNumber, "field 'mTvWordNumber'", TextView.class);
    target.mRecyclerUploadPicture = Utils.findRequiredViewAsType(source, R.id.mRecyclerUploadPicture, "field 'mRecyclerUploadPicture'", RecyclerView.class);
    target.mImgHavePicture = Utils.findRequiredViewAsType(source, R.id.mImgHavePicture, "field 'mImgHavePicture'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
    mImgBackView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap on release does not call
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvReleaseComment, "method 'onViewClicked'");
    mTvReleaseCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseCommentActivity target = this.target;
    // The target is nulled below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mLinearStar = null;
    target.mTvDegree = null;
    target.mEditContent = null;
    target.mTvWordNumber = null;
    target.mRecyclerUploadPicture = null;
    target.mImgHavePicture = null;

    // The listeners are detached so the clicked views stop pointing back at the activity.
    mImgBackView.setOnClickListener(null);
    mImgBackView = null;
    mTvReleaseCommentView.setOnClickListener(null);
    mTvReleaseCommentView = null;
  }
}
