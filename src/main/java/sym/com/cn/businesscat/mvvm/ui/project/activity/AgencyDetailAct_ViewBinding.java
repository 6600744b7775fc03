/*
 * Connects the agency detail screen's layout to an AgencyDetailAct using ButterKnife helpers. The
 * constructor looks up each required view by id under a root view and stores it in a field of the
 * activity. It also attaches debounced click listeners to twelve of those views, and every
 * listener forwards to the activity's single onViewClicked method. The clickable views are kept in
 * this object's own fields, so unbind can later detach their listeners after it has cleared every
 * bound field on the activity. Binding needs the layout to be present already, and unbind works
 * once per binding; a second call throws.
 */
package sym.com.cn.businesscat.mvvm.ui.project.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.VerticalNestedScrollView;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object and release all bound
 * views through a single unbind call.
 */
public class AgencyDetailAct_ViewBinding implements Unbinder {
  /**
   * Refers to the bound activity until unbind runs; once it is null, the binding counts as
   * cleared, and unbind uses that to reject a repeat call.
   */
  private AgencyDetailAct target;

  /**
   * Each field ending in Click holds the view that got a click listener in the constructor, so
   * unbind can reach that view and set its listener to null. These references are separate from
   * the activity's fields because unbind nulls those first.
   */
  private View rlTitleBarContainerClick;

  private View ivTitleBarBackClick;

  private View imgFinishCircleClick;

  private View ivTitleBarShareWxClick;

  private View ivTitleBarShareCircleClick;

  private View ivTitleBarShareMoreClick;

  private View rlTopTabBarItem1Click;

  private View rlTopTabBarItem2Click;

  private View rlTopTabBarItem3Click;

  private View rlScrollTabBarItem1Click;

  private View rlScrollTabBarItem2Click;

  private View rlScrollTabBarItem3Click;

  /**
   * Uses the window's decor view as the search root, so the whole activity hierarchy is searched.
   * The content view must already be set; otherwise the first required lookup finds nothing and
   * throws.
   */
  public AgencyDetailAct_ViewBinding(AgencyDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view that contains every id below. Each lookup stands alone, so the
   * order of the statements does not affect the result. If one lookup fails, it throws, and the
   * fields assigned before it stay set on the target.
   */
  public AgencyDetailAct_ViewBinding(final AgencyDetailAct target, View source) {
    this.target = target;

    // This local is reused for each clickable view, so the same view can be cast into the
    // activity's field and also kept for unbind.
    View view;
    // findRequiredView throws an IllegalStateException when the id is not found under source. The
    // quoted description is used only to name the field in that error message.
    target.mStatusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'mStatusBar'");
    view = Utils.findRequiredView(source, R.id.rlTitleBarContainer, "field 'mRlTitleBarContainer' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout and throws when the layout declares
    // a different type. The error text names the field and id, which helps trace a layout change.
    target.mRlTitleBarContainer = Utils.castView(view, R.id.rlTitleBarContainer, "field 'mRlTitleBarContainer'", RelativeLayout.class);
    // Kept here because unbind needs this exact view to remove the listener attached just below.
    rlTitleBarContainerClick = view;
    // DebouncingOnClickListener drops a further click that arrives while a previous click is still
    // being handled, so a quick double tap reaches onViewClicked once. The clicked view is passed
    // through, so one handler method can serve all twelve sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, which is final, so the view holds a path to the
        // activity until unbind clears the listener.
        target.onViewClicked(p0);
      }
    });
    // The back button follows the same find, cast, store and listen sequence as the container
    // above. The only difference is the ImageView type check.
    view = Utils.findRequiredView(source, R.id.ivTitleBarBack, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.mIvTitleBarBack = Utils.castView(view, R.id.ivTitleBarBack, "field 'mIvTitleBarBack'", ImageView.class);
    ivTitleBarBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_finish_circle, "field 'imgFinishCircle' and method 'onViewClicked'");
    target.imgFinishCircle = Utils.castView(view, R.id.img_finish_circle, "field 'imgFinishCircle'", ImageView.class);
    imgFinishCircleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTitleBarShareWx, "field 'mIvTitleBarShareWX' and method 'onViewClicked'");
    target.mIvTitleBarShareWX = Utils.castView(view, R.id.ivTitleBarShareWx, "field 'mIvTitleBarShareWX'", ImageView.class);
    ivTitleBarShareWxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTitleBarShareCircle, "field 'mIvTitleBarShareCircle' and method 'onViewClicked'");
    target.mIvTitleBarShareCircle = Utils.castView(view, R.id.ivTitleBarShareCircle, "field 'mIvTitleBarShareCircle'", ImageView.class);
    ivTitleBarShareCircleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTitleBarShareMore, "field 'mIvTitleBarShareMore' and method 'onViewClicked'");
    target.mIvTitleBarShareMore = Utils.castView(view, R.id.ivTitleBarShareMore, "field 'mIvTitleBarShareMore'", ImageView.class);
    ivTitleBarShareMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any widget type with this id is accepted here.
    target.mTopTabBarContainer = Utils.findRequiredView(source, R.id.topTabBarContainer, "field 'mTopTabBarContainer'");
    view = Utils.findRequiredView(source, R.id.rlTopTabBarItem1, "field 'mRlTopTabBarItem1' and method 'onViewClicked'");
    target.mRlTopTabBarItem1 = Utils.castView(view, R.id.rlTopTabBarItem1, "field 'mRlTopTabBarItem1'", RelativeLayout.class);
    rlTopTabBarItem1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType performs the lookup and the type check in one call. It is used where
    // no listener is needed, so the uncast view never has to be kept.
    target.mTvTopTabBarItem1 = Utils.findRequiredViewAsType(source, R.id.tvTopTabBarItem1, "field 'mTvTopTabBarItem1'", TextView.class);
    target.mViewLineTopTabBarItem1 = Utils.findRequiredView(source, R.id.viewLineTopTabBarItem1, "field 'mViewLineTopTabBarItem1'");
    view = Utils.findRequiredView(source, R.id.rlTopTabBarItem2, "field 'mRlTopTabBarItem2' and method 'onViewClicked'");
    target.mRlTopTabBarItem2 = Utils.castView(view, R.id.rlTopTabBarItem2, "field 'mRlTopTabBarItem2'", RelativeLayout.class);
    rlTopTabBarItem2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTopTabBarItem2 = Utils.findRequiredViewAsType(source, R.id.tvTopTabBarItem2, "field 'mTvTopTabBarItem2'", TextView.class);
    target.mViewLineTopTabBarItem2 = Utils.findRequiredView(source, R.id.viewLineTopTabBarItem2, "field 'mViewLineTopTabBarItem2'");
    view = Utils.findRequiredView(source, R.id.rlTopTabBarItem3, "field 'mRlTopTabBarItem3' and method 'onViewClicked'");
    target.mRlTopTabBarItem3 = Utils.castView(view, R.id.rlTopTabBarItem3, "field 'mRlTopTabBarItem3'", RelativeLayout.class);
    rlTopTabBarItem3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTopTabBarItem3 = Utils.findRequiredViewAsType(source, R.id.tvTopTabBarItem3, "field 'mTvTopTabBarItem3'", TextView.class);
    target.mViewLineTopTabBarItem3 = Utils.findRequiredView(source, R.id.viewLineTopTabBarItem3, "field 'mViewLineTopTabBarItem3'");
    // The fourth top tab binds only its text and line views. No clickable container for it is
    // bound or given a listener here, so nothing in this binding routes a tap on it to
    // onViewClicked.
    target.mTvTopTabBarItem4 = Utils.findRequiredViewAsType(source, R.id.tvTopTabBarItem4, "field 'mTvTopTabBarItem4'", TextView.class);
    target.mViewLineTopTabBarItem4 = Utils.findRequiredView(source, R.id.viewLineTopTabBarItem4, "field 'mViewLineTopTabBarItem4'");
    target.mTopBarBottomDivider = Utils.findRequiredView(source, R.id.viewTopBarBottomDivider, "field 'mTopBarBottomDivider'");
    // The cast needs the layout to use VerticalNestedScrollView itself or a subclass of it. A
    // plain scroll view with this id makes castView throw during binding.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'mNestedScrollView'", VerticalNestedScrollView.class);
    target.mIvBannerPlaceholder = Utils.findRequiredViewAsType(source, R.id.ivBannerPlaceholder, "field 'mIvBannerPlaceholder'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mTvCurrentPage = Utils.findRequiredViewAsType(source, R.id.mTvCurrPage, "field 'mTvCurrentPage'", TextView.class);
    target.mllVideoImgBtnContainer = Utils.findRequiredViewAsType(source, R.id.ll_video_img_button_product, "field 'mllVideoImgBtnContainer'", LinearLayout.class);
    target.mVideoBtnContainer = Utils.findRequiredViewAsType(source, R.id.frame_video_button_product_detail, "field 'mVideoBtnContainer'", FrameLayout.class);
    target.mTvVideoSelected = Utils.findRequiredViewAsType(source, R.id.tv_video_select_product_detail, "field 'mTvVideoSelected'", TextView.class);
    target.mTvVideoUnselected = Utils.findRequiredViewAsType(source, R.id.tv_video_unselect_product_detail, "field 'mTvVideoUnselected'", TextView.class);
    target.mImgBtnContainer = Utils.findRequiredViewAsType(source, R.id.frame_img_button_product_detail, "field 'mImgBtnContainer'", FrameLayout.class);
    target.mTvImgSelected = Utils.findRequiredViewAsType(source, R.id.tv_img_select_product_detail, "field 'mTvImgSelected'", TextView.class);
    target.mTvImgUnselected = Utils.findRequiredViewAsType(source, R.id.tv_img_unselect_product_detail, "field 'mTvImgUnselected'", TextView.class);
    target.mLlBulletChatContainer = Utils.findRequiredViewAsType(source, R.id.llBulletChatContainer, "field 'mLlBulletChatContainer'", LinearLayout.class);
    target.mIvAvatarBulletChat = Utils.findRequiredViewAsType(source, R.id.ivAvatarBulletChat, "field 'mIvAvatarBulletChat'", ImageView.class);
    target.mTvContentBulletChat = Utils.findRequiredViewAsType(source, R.id.tvContentBulletChat, "field 'mTvContentBulletChat'", TextView.class);
    target.mScrollTabBarContainer = Utils.findRequiredViewAsType(source, R.id.scrollTabBarContainer, "field 'mScrollTabBarContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlScrollTabBarItem1, "field 'mRlScrollTabBarItem1' and method 'onViewClicked'");
    target.mRlScrollTabBarItem1 = Utils.castView(view, R.id.rlScrollTabBarItem1, "field 'mRlScrollTabBarItem1'", RelativeLayout.class);
    rlScrollTabBarItem1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvScrollTabBarItem1 = Utils.findRequiredViewAsType(source, R.id.tvScrollTabBarItem1, "field 'mTvScrollTabBarItem1'", TextView.class);
    target.mViewLineScrollTabBarItem1 = Utils.findRequiredView(source, R.id.viewLineScrollTabBarItem1, "field 'mViewLineScrollTabBarItem1'");
    view = Utils.findRequiredView(source, R.id.rlScrollTabBarItem2, "field 'mRlScrollTabBarItem2' and method 'onViewClicked'");
    target.mRlScrollTabBarItem2 = Utils.castView(view, R.id.rlScrollTabBarItem2, "field 'mRlScrollTabBarItem2'", RelativeLayout.class);
    rlScrollTabBarItem2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvScrollTabBarItem2 = Utils.findRequiredViewAsType(source, R.id.tvScrollTabBarItem2, "field 'mTvScrollTabBarItem2'", TextView.class);
    // Because lookups are independent, binding tvTitle between the second scroll tab's fields
    // gives the same result as binding it anywhere else. unbind clears it in the matching
    // position.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_container, "field 'tvTitle'", TextView.class);

    target.mViewLineScrollTabBarItem2 = Utils.findRequiredView(source, R.id.viewLineScrollTabBarItem2, "field 'mViewLineScrollTabBarItem2'");
    view = Utils.findRequiredView(source, R.id.rlScrollTabBarItem3, "field 'mRlScrollTabBarItem3' and method 'onViewClicked'");
    target.mRlScrollTabBarItem3 = Utils.castView(view, R.id.rlScrollTabBarItem3, "field 'mRlScrollTabBarItem3'", RelativeLayout.class);
    rlScrollTabBarItem3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvScrollTabBarItem3 = Utils.findRequiredViewAsType(source, R.id.tvScrollTabBarItem3, "field 'mTvScrollTabBarItem3'", TextView.class);
    target.mViewLineScrollTabBarItem3 = Utils.findRequiredView(source, R.id.viewLineScrollTabBarItem3, "field 'mViewLineScrollTabBarItem3'");
    target.mLlTab1ContentContainer = Utils.findRequiredViewAsType(source, R.id.llTab1ContentContainer, "field 'mLlTab1ContentContainer'", LinearLayout.class);
    target.mLlTab2ContentContainer = Utils.findRequiredViewAsType(source, R.id.llTab2ContentContainer, "field 'mLlTab2ContentContainer'", LinearLayout.class);
    target.mTab2ContentUpDivider = Utils.findRequiredView(source, R.id.tab2ContentUpDivider, "field 'mTab2ContentUpDivider'");
    target.mLlTab3ContentContainer = Utils.findRequiredViewAsType(source, R.id.llTab3ContentContainer, "field 'mLlTab3ContentContainer'", LinearLayout.class);
    target.mTab3ContentUpDivider = Utils.findRequiredView(source, R.id.tab3ContentUpDivider, "field 'mTab3ContentUpDivider'");
    target.mLlTab4ContentContainer = Utils.findRequiredViewAsType(source, R.id.llTab4ContentContainer, "field 'mLlTab4ContentContainer'", LinearLayout.class);
    target.mTab4ContentUpDivider = Utils.findRequiredView(source, R.id.tab4ContentUpDivider, "field 'mTab4ContentUpDivider'");
    // vLoad is the last lookup. If any earlier lookup throws, this field and every field after the
    // failure remain unassigned on the activity.
    target.vLoad = Utils.findRequiredView(source, R.id.vLoad, "field 'vLoad'");
  }

  /**
   * Releases the binding. It must be called at most once for each constructor call; a second call
   * finds target null and throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything else, so a repeat
    // call fails at the null check even if the clearing below throws.
    AgencyDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field in the same order it was bound. After this, the activity no longer
    // refers to the layout's views through these fields, and code that reads them must check for
    // null.
    target.mStatusBar = null;
    target.mRlTitleBarContainer = null;
    target.mIvTitleBarBack = null;
    target.imgFinishCircle = null;
    target.mIvTitleBarShareWX = null;
    target.mIvTitleBarShareCircle = null;
    target.mIvTitleBarShareMore = null;
    target.mTopTabBarContainer = null;
    target.mRlTopTabBarItem1 = null;
    target.mTvTopTabBarItem1 = null;
    target.mViewLineTopTabBarItem1 = null;
    target.mRlTopTabBarItem2 = null;
    target.mTvTopTabBarItem2 = null;
    target.mViewLineTopTabBarItem2 = null;
    target.mRlTopTabBarItem3 = null;
    target.mTvTopTabBarItem3 = null;
    target.mViewLineTopTabBarItem3 = null;
    target.mTvTopTabBarItem4 = null;
    target.mViewLineTopTabBarItem4 = null;
    target.mTopBarBottomDivider = null;
    target.mNestedScrollView = null;
    target.mIvBannerPlaceholder = null;
    target.mViewPager = null;
    target.mTvCurrentPage = null;
    target.mllVideoImgBtnContainer = null;
    target.mVideoBtnContainer = null;
    target.mTvVideoSelected = null;
    target.mTvVideoUnselected = null;
    target.mImgBtnContainer = null;
    target.mTvImgSelected = null;
    target.mTvImgUnselected = null;
    target.mLlBulletChatContainer = null;
    target.mIvAvatarBulletChat = null;
    target.mTvContentBulletChat = null;
    target.mScrollTabBarContainer = null;
    target.mRlScrollTabBarItem1 = null;
    target.mTvScrollTabBarItem1 = null;
    target.mViewLineScrollTabBarItem1 = null;
    target.mRlScrollTabBarItem2 = null;
    target.mTvScrollTabBarItem2 = null;
    target.tvTitle = null;
    target.mViewLineScrollTabBarItem2 = null;
    target.mRlScrollTabBarItem3 = null;
    target.mTvScrollTabBarItem3 = null;
    target.mViewLineScrollTabBarItem3 = null;
    target.mLlTab1ContentContainer = null;
    target.mLlTab2ContentContainer = null;
    target.mTab2ContentUpDivider = null;
    target.mLlTab3ContentContainer = null;
    target.mTab3ContentUpDivider = null;
    target.mLlTab4ContentContainer = null;
    target.mTab4ContentUpDivider = null;
    target.vLoad = null;

    // Removing each listener breaks the link from the view back to the activity that the captured
    // target creates. It also stops later clicks from calling onViewClicked on an unbound
    // activity.
    rlTitleBarContainerClick.setOnClickListener(null);
    // Nulls this object's own reference after detaching, so it no longer holds the view either.
    // The same detach-then-null pair repeats below for all twelve clickable views.
    rlTitleBarContainerClick = null;
    ivTitleBarBackClick.setOnClickListener(null);
    ivTitleBarBackClick = null;
    imgFinishCircleClick.setOnClickListener(null);
    imgFinishCircleClick = null;
    ivTitleBarShareWxClick.setOnClickListener(null);
    ivTitleBarShareWxClick = null;
    ivTitleBarShareCircleClick.setOnClickListener(null);
    ivTitleBarShareCircleClick = null;
    ivTitleBarShareMoreClick.setOnClickListener(null);
    ivTitleBarShareMoreClick = null;
    rlTopTabBarItem1Click.setOnClickListener(null);
    rlTopTabBarItem1Click = null;
    rlTopTabBarItem2Click.setOnClickListener(null);
    rlTopTabBarItem2Click = null;
    rlTopTabBarItem3Click.setOnClickListener(null);
    rlTopTabBarItem3Click = null;
    rlScrollTabBarItem1Click.setOnClickListener(null);
    rlScrollTabBarItem1Click = null;
    rlScrollTabBarItem2Click.setOnClickListener(null);
    rlScrollTabBarItem2Click = null;
    rlScrollTabBarItem3Click.setOnClickListener(null);
    rlScrollTabBarItem3Click = null;
  }
}
