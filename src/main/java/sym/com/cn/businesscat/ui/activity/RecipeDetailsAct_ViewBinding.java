/*
 * Connects the views of RecipeDetailsAct to its fields and routes clicks on five title-bar views
 * to target.onViewClick. The constructor looks up each id in the source view and casts it to the
 * field's type. For the clickable views, it keeps its own reference to each and installs a
 * debouncing listener. unbind then nulls every target field and removes those listeners, and it
 * may be called only once.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.VerticalNestedScrollView;

public class RecipeDetailsAct_ViewBinding implements Unbinder {
  private RecipeDetailsAct target;

  /**
   * Kept separately from the target fields so unbind can still detach the listener after target's
   * references are cleared.
   */
  private View ivTitleBarBackView;

  private View ivTitleBarShareWxView;

  private View ivTitleBarShareCircleView;

  private View ivTitleBarShareMoreView;

  private View ivTitleBarCollectionView;

  public RecipeDetailsAct_ViewBinding(RecipeDetailsAct target) {
    // Searches for the ids within the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RecipeDetailsAct_ViewBinding(final RecipeDetailsAct target, View source) {
    this.target = target;

    View view;
    target.mStatusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'mStatusBar'");
    target.mRlTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.rlTitleBarContainer, "field 'mRlTitleBarContainer'", RelativeLayout.class);
    // One lookup serves both the field and the click wiring: the found view is cast into
    // mIvTitleBarBack, remembered for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.ivTitleBarBack, "field 'mIvTitleBarBack' and method 'onViewClick'");
    target.mIvTitleBarBack = Utils.castView(view, R.id.ivTitleBarBack, "field 'mIvTitleBarBack'", ImageView.class);
    ivTitleBarBackView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before they reach doClick; all
    // five clickable views forward to the same onViewClick, which must tell them apart by the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Same pattern for the WeChat share icon; its id is ivTitleBarShareWx while the field is
    // mIvTitleBarShareWX.
    view = Utils.findRequiredView(source, R.id.ivTitleBarShareWx, "field 'mIvTitleBarShareWX' and method 'onViewClick'");
    target.mIvTitleBarShareWX = Utils.castView(view, R.id.ivTitleBarShareWx, "field 'mIvTitleBarShareWX'", ImageView.class);
    ivTitleBarShareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTitleBarShareCircle, "field 'mIvTitleBarShareCircle' and method 'onViewClick'");
    target.mIvTitleBarShareCircle = Utils.castView(view, R.id.ivTitleBarShareCircle, "field 'mIvTitleBarShareCircle'", ImageView.class);
    ivTitleBarShareCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTitleBarShareMore, "field 'mIvTitleBarShareMore' and method 'onViewClick'");
    target.mIvTitleBarShareMore = Utils.castView(view, R.id.ivTitleBarShareMore, "field 'mIvTitleBarShareMore'", ImageView.class);
    ivTitleBarShareMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTitleBarCollection, "field 'mIvTitleBarCollection' and method 'onViewClick'");
    target.mIvTitleBarCollection = Utils.castView(view, R.id.ivTitleBarCollection, "field 'mIvTitleBarCollection'", ImageView.class);
    ivTitleBarCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The rest of the views are only bound to fields and get no listeners here.
    target.mTvTitleBarCollection = Utils.findRequiredViewAsType(source, R.id.tvTitleBarCollection, "field 'mTvTitleBarCollection'", TextView.class);
    target.mTopBarBottomDivider = Utils.findRequiredView(source, R.id.viewTopBarBottomDivider, "field 'mTopBarBottomDivider'");
    target.mTvDoCommentBottomBar = Utils.findRequiredViewAsType(source, R.id.tvDoCommentBottomBar, "field 'mTvDoCommentBottomBar'", TextView.class);
    target.mTvCommentNumBottomBar = Utils.findRequiredViewAsType(source, R.id.tvCommentNumBottomBar, "field 'mTvCommentNumBottomBar'", TextView.class);
    // The scroll container is cast to the custom VerticalNestedScrollView type, so the layout must
    // use that class for this id.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", VerticalNestedScrollView.class);
    target.mTvAllComment = Utils.findRequiredViewAsType(source, R.id.tvAllComment, "field 'mTvAllComment'", TextView.class);
    // The id ivCommentRight is bound to the field mIvCommentRightArrow.
    target.mIvCommentRightArrow = Utils.findRequiredViewAsType(source, R.id.ivCommentRight, "field 'mIvCommentRightArrow'", ImageView.class);
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'mRvComment'", RecyclerView.class);
    target.mEmptyCommentContainer = Utils.findRequiredViewAsType(source, R.id.llEmptyCommentContainer, "field 'mEmptyCommentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecipeDetailsAct target = this.target;
    // Throws on a second call, since the first already set target to null before clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all sixteen target fields, including the five clickable ones.
    target.mStatusBar = null;
    target.mRlTitleBarContainer = null;
    target.mIvTitleBarBack = null;
    target.mIvTitleBarShareWX = null;
    target.mIvTitleBarShareCircle = null;
    target.mIvTitleBarShareMore = null;
    target.mIvTitleBarCollection = null;
    target.mTvTitleBarCollection = null;
    target.mTopBarBottomDivider = null;
    target.mTvDoCommentBottomBar = null;
    target.mTvCommentNumBottomBar = null;
    target.mNestedScrollView = null;
    target.mTvAllComment = null;
    target.mIvCommentRightArrow = null;
    target.mRvComment = null;
    target.mEmptyCommentContainer = null;

    // Listeners are detached from the retained views so the views no longer reference the activity
    // through them; each reference is then dropped.
    ivTitleBarBackView.setOnClickListener(null);
    ivTitleBarBackView = null;
    ivTitleBarShareWxView.setOnClickListener(null);
    ivTitleBarShareWxView = null;
    ivTitleBarShareCircleView.setOnClickListener(null);
    ivTitleBarShareCircleView = null;
    ivTitleBarShareMoreView.setOnClickListener(null);
    ivTitleBarShareMoreView = null;
    ivTitleBarCollectionView.setOnClickListener(null);
    ivTitleBarCollectionView = null;
  }
}
