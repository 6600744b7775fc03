/*
 * Fills ProductDetailActivity's view fields from its layout and routes clicks back to it, using
 * ButterKnife. The constructor looks up each view by its R.id, casts it to the type the activity
 * field declares, and writes it straight into that field. It also attaches a
 * DebouncingOnClickListener to 27 clickable views, each forwarding to target.onViewClicked. Of
 * those 27, 18 are also stored in activity fields; the other 9 are kept only in this object's
 * bound* fields. unbind() undoes the work: it nulls each activity field the constructor set, then
 * removes every listener and drops the saved views, and it throws if called a second time.
 */
package sym.com.cn.businesscat.ui.activity;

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
 * Implements Unbinder so the caller can later release, with one unbind() call, every view
 * reference and click listener the constructor installs.
 */
public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It also serves as the bound/unbound flag: unbind() sets
   * it to null, and throws if it is already null.
   */
  private ProductDetailActivity target;

  /**
   * Each bound* field holds a clickable view that received a listener. unbind() uses it to detach
   * that listener even after the activity's own field for the view has been nulled.
   */
  private View boundRlTitleBarContainer;
  private View boundIvTitleBarBack;
  private View boundIvTitleBarShareWx;
  private View boundIvTitleBarShareCircle;
  private View boundIvTitleBarShareMore;
  private View boundIvTitleBarShoppingCar;
  private View boundRlTopTabBarItem1;
  private View boundRlTopTabBarItem2;
  private View boundRlTopTabBarItem3;
  private View boundRlTopTabBarItem4;
  private View boundRlScrollTabBarItem1;
  private View boundRlScrollTabBarItem2;
  private View boundRlScrollTabBarItem3;
  private View boundRlScrollTabBarItem4;
  private View boundMTvJoinShoppingCat;
  private View boundMLlBuy;
  private View boundMLlBuyNow;
  private View boundMLlBuySnapUp;
  /**
   * From here on, the nine views have no matching activity field. These bound* fields are this
   * object's only references to them, so unbind() can clear their listeners only through them.
   */
  private View boundMRelaFollow;
  private View boundMRelaFavour;
  private View boundMTvToLook;
  private View boundMRelaStoreB;
  private View boundMRelaConsultB;
  private View boundMRelaCollectB;
  private View boundMLlBuyTogetherSpell;
  private View boundMLlBuyTogetherAloneShopping;
  private View boundMLlBargainAloneShopping;

  /**
   * Binds against the activity's decor view, the root of its whole window, so every id is searched
   * from there.
   */
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Calling this before the activity's content view is in place fails. findRequiredView throws
    // IllegalStateException for the first id it cannot find, which here is R.id.statusBar.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups and listener wiring happen at once, in this order. If a required id is missing or
   * has another type, an exception is thrown partway through. Fields and listeners set before that
   * point remain, and no Unbinder is returned. target is final so the anonymous listeners below
   * can capture it.
   */
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    // Stored so unbind() can reach the activity. The listeners below capture the final parameter,
    // not this field.
    this.target = target;

    // A plain View lookup with no cast, because the activity field is typed as View. The quoted
    // string only labels the field in the exception raised when the id is absent.
    target.mStatusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'mStatusBar'");
    // Reused for each clickable view. It holds the found view just long enough to cast it, save it
    // in a bound* field and attach the listener.
    View view;
    // The description names both the field and the handler, so the error for a missing id says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.rlTitleBarContainer, "field 'mRlTitleBarContainer' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout. If the layout declares another type,
    // it throws IllegalStateException naming the field, instead of failing later with a
    // ClassCastException.
    target.mRlTitleBarContainer = Utils.castView(view, R.id.rlTitleBarContainer, "field 'mRlTitleBarContainer'", RelativeLayout.class);
    // Saved before view is overwritten by the next lookup. This is the reference unbind() uses to
    // clear the listener.
    boundRlTitleBarContainer = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances.
    // After a click is forwarded, further clicks on any of these views are dropped until a
    // re-enable task posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this same handler and passes itself as p0.
        // onViewClicked therefore has only p0 to tell the 27 sources apart.
        target.onViewClicked(p0);
      }
    });
    // The same four steps repeat for each title-bar ImageView: find, cast to ImageView, save in a
    // bound* field, then attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.ivTitleBarBack, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.mIvTitleBarBack = Utils.castView(view, R.id.ivTitleBarBack, "field 'mIvTitleBarBack'", ImageView.class);
    boundIvTitleBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field mIvTitleBarShareWX and the id ivTitleBarShareWx are spelled with different case.
    // The lookup uses the id; the string only names the field in error messages.
    view = Utils.findRequiredView(source, R.id.ivTitleBarShareWx, "field 'mIvTitleBarShareWX' and method 'onViewClicked'");
    target.mIvTitleBarShareWX = Utils.castView(view, R.id.ivTitleBarShareWx, "field 'mIvTitleBarShareWX'", ImageView.class);
    boundIvTitleBarShareWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTitleBarShareCircle, "field 'mIvTitleBarShareCircle' and method 'onViewClicked'");
    target.mIvTitleBarShareCircle = Utils.castView(view, R.id.ivTitleBarShareCircle, "field 'mIvTitleBarShareCircle'", ImageView.class);
    boundIvTitleBarShareCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTitleBarShareMore, "field 'mIvTitleBarShareMore' and method 'onViewClicked'");
    target.mIvTitleBarShareMore = Utils.castView(view, R.id.ivTitleBarShareMore, "field 'mIvTitleBarShareMore'", ImageView.class);
    boundIvTitleBarShareMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTitleBarShoppingCar, "field 'mIvTitleBarShoppingCar' and method 'onViewClicked'");
    target.mIvTitleBarShoppingCar = Utils.castView(view, R.id.ivTitleBarShoppingCar, "field 'mIvTitleBarShoppingCar'", ImageView.class);
    boundIvTitleBarShoppingCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The top tab bar container is bound as a plain View with no click handling. Only its four
    // item RelativeLayouts below receive listeners.
    target.mTopTabBarContainer = Utils.findRequiredView(source, R.id.topTabBarContainer, "field 'mTopTabBarContainer'");
    // Each of the four top tab items is bound as a group of three: a clickable RelativeLayout,
    // then a TextView and a line View, which get no listeners.
    view = Utils.findRequiredView(source, R.id.rlTopTabBarItem1, "field 'mRlTopTabBarItem1' and method 'onViewClicked'");
    target.mRlTopTabBarItem1 = Utils.castView(view, R.id.rlTopTabBarItem1, "field 'mRlTopTabBarItem1'", RelativeLayout.class);
    boundRlTopTabBarItem1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast. It is used where no listener needs
    // the found view.
    target.mTvTopTabBarItem1 = Utils.findRequiredViewAsType(source, R.id.tvTopTabBarItem1, "field 'mTvTopTabBarItem1'", TextView.class);
    target.mViewLineTopTabBarItem1 = Utils.findRequiredView(source, R.id.viewLineTopTabBarItem1, "field 'mViewLineTopTabBarItem1'");
    view = Utils.findRequiredView(source, R.id.rlTopTabBarItem2, "field 'mRlTopTabBarItem2' and method 'onViewClicked'");
    target.mRlTopTabBarItem2 = Utils.castView(view, R.id.rlTopTabBarItem2, "field 'mRlTopTabBarItem2'", RelativeLayout.class);
    boundRlTopTabBarItem2 = view;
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
    boundRlTopTabBarItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTopTabBarItem3 = Utils.findRequiredViewAsType(source, R.id.tvTopTabBarItem3, "field 'mTvTopTabBarItem3'", TextView.class);
    target.mViewLineTopTabBarItem3 = Utils.findRequiredView(source, R.id.viewLineTopTabBarItem3, "field 'mViewLineTopTabBarItem3'");
    view = Utils.findRequiredView(source, R.id.rlTopTabBarItem4, "field 'mRlTopTabBarItem4' and method 'onViewClicked'");
    target.mRlTopTabBarItem4 = Utils.castView(view, R.id.rlTopTabBarItem4, "field 'mRlTopTabBarItem4'", RelativeLayout.class);
    boundRlTopTabBarItem4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTopTabBarItem4 = Utils.findRequiredViewAsType(source, R.id.tvTopTabBarItem4, "field 'mTvTopTabBarItem4'", TextView.class);
    target.mViewLineTopTabBarItem4 = Utils.findRequiredView(source, R.id.viewLineTopTabBarItem4, "field 'mViewLineTopTabBarItem4'");
    target.mTopBarBottomDivider = Utils.findRequiredView(source, R.id.viewTopBarBottomDivider, "field 'mTopBarBottomDivider'");
    // Cast to the project's VerticalNestedScrollView, so the view at R.id.nestedScrollview must be
    // that class or a subclass, or binding throws.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'mNestedScrollView'", VerticalNestedScrollView.class);
    target.mIvBannerPlaceholder = Utils.findRequiredViewAsType(source, R.id.ivBannerPlaceholder, "field 'mIvBannerPlaceholder'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // Ids here don't always match field names. mTvCurrentPage is read from R.id.mTvCurrPage, so
    // renaming the field leaves the id unchanged, and the reverse is also true.
    target.mTvCurrentPage = Utils.findRequiredViewAsType(source, R.id.mTvCurrPage, "field 'mTvCurrentPage'", TextView.class);
    // These video and image button views use snake_case ids that differ from their field names.
    // Each id and field pair is written out in full on its own line, so each must be edited
    // separately.
    target.mllVideoImgBtnContainer = Utils.findRequiredViewAsType(source, R.id.ll_video_img_button_product, "field 'mllVideoImgBtnContainer'", LinearLayout.class);
    target.mVideoBtnContainer = Utils.findRequiredViewAsType(source, R.id.frame_video_button_product_detail, "field 'mVideoBtnContainer'", FrameLayout.class);
    target.mTvVideoSelected = Utils.findRequiredViewAsType(source, R.id.tv_video_select_product_detail, "field 'mTvVideoSelected'", TextView.class);
    target.mTvVideoUnselected = Utils.findRequiredViewAsType(source, R.id.tv_video_unselect_product_detail, "field 'mTvVideoUnselected'", TextView.class);
    target.mImgBtnContainer = Utils.findRequiredViewAsType(source, R.id.frame_img_button_product_detail, "field 'mImgBtnContainer'", FrameLayout.class);
    target.mTvImgSelected = Utils.findRequiredViewAsType(source, R.id.tv_img_select_product_detail, "field 'mTvImgSelected'", TextView.class);
    target.mTvImgUnselected = Utils.findRequiredViewAsType(source, R.id.tv_img_unselect_product_detail, "field 'mTvImgUnselected'", TextView.class);
    // Bound without listeners. Taps on these views are not routed through this binding.
    target.mLlBulletChatContainer = Utils.findRequiredViewAsType(source, R.id.llBulletChatContainer, "field 'mLlBulletChatContainer'", LinearLayout.class);
    target.mIvAvatarBulletChat = Utils.findRequiredViewAsType(source, R.id.ivAvatarBulletChat, "field 'mIvAvatarBulletChat'", ImageView.class);
    target.mTvContentBulletChat = Utils.findRequiredViewAsType(source, R.id.tvContentBulletChat, "field 'mTvContentBulletChat'", TextView.class);
    // The scroll tab bar follows the same layout as the top tab bar, with one difference: its
    // container is cast to LinearLayout, while the top one stays a plain View. It has four
    // clickable items, each with a TextView and a line View.
    target.mScrollTabBarContainer = Utils.findRequiredViewAsType(source, R.id.scrollTabBarContainer, "field 'mScrollTabBarContainer'", LinearLayout.class);
    // Both tab bars send item clicks to the same onViewClicked. rlTopTabBarItem1 and
    // rlScrollTabBarItem1 reach it as two different views.
    view = Utils.findRequiredView(source, R.id.rlScrollTabBarItem1, "field 'mRlScrollTabBarItem1' and method 'onViewClicked'");
    target.mRlScrollTabBarItem1 = Utils.castView(view, R.id.rlScrollTabBarItem1, "field 'mRlScrollTabBarItem1'", RelativeLayout.class);
    boundRlScrollTabBarItem1 = view;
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
    boundRlScrollTabBarItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvScrollTabBarItem2 = Utils.findRequiredViewAsType(source, R.id.tvScrollTabBarItem2, "field 'mTvScrollTabBarItem2'", TextView.class);
    target.mViewLineScrollTabBarItem2 = Utils.findRequiredView(source, R.id.viewLineScrollTabBarItem2, "field 'mViewLineScrollTabBarItem2'");
    view = Utils.findRequiredView(source, R.id.rlScrollTabBarItem3, "field 'mRlScrollTabBarItem3' and method 'onViewClicked'");
    target.mRlScrollTabBarItem3 = Utils.castView(view, R.id.rlScrollTabBarItem3, "field 'mRlScrollTabBarItem3'", RelativeLayout.class);
    boundRlScrollTabBarItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvScrollTabBarItem3 = Utils.findRequiredViewAsType(source, R.id.tvScrollTabBarItem3, "field 'mTvScrollTabBarItem3'", TextView.class);
    target.mViewLineScrollTabBarItem3 = Utils.findRequiredView(source, R.id.viewLineScrollTabBarItem3, "field 'mViewLineScrollTabBarItem3'");
    view = Utils.findRequiredView(source, R.id.rlScrollTabBarItem4, "field 'mRlScrollTabBarItem4' and method 'onViewClicked'");
    target.mRlScrollTabBarItem4 = Utils.castView(view, R.id.rlScrollTabBarItem4, "field 'mRlScrollTabBarItem4'", RelativeLayout.class);
    boundRlScrollTabBarItem4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvScrollTabBarItem4 = Utils.findRequiredViewAsType(source, R.id.tvScrollTabBarItem4, "field 'mTvScrollTabBarItem4'", TextView.class);
    target.mViewLineScrollTabBarItem4 = Utils.findRequiredView(source, R.id.viewLineScrollTabBarItem4, "field 'mViewLineScrollTabBarItem4'");
    // There are four tab content containers. Tabs 2 to 4 also each get a divider View; tab 1 has
    // no divider bound.
    target.mLlTab1ContentContainer = Utils.findRequiredViewAsType(source, R.id.llTab1ContentContainer, "field 'mLlTab1ContentContainer'", LinearLayout.class);
    target.mLlTab2ContentContainer = Utils.findRequiredViewAsType(source, R.id.llTab2ContentContainer, "field 'mLlTab2ContentContainer'", LinearLayout.class);
    target.mTab2ContentUpDivider = Utils.findRequiredView(source, R.id.tab2ContentUpDivider, "field 'mTab2ContentUpDivider'");
    target.mLlTab3ContentContainer = Utils.findRequiredViewAsType(source, R.id.llTab3ContentContainer, "field 'mLlTab3ContentContainer'", LinearLayout.class);
    target.mTab3ContentUpDivider = Utils.findRequiredView(source, R.id.tab3ContentUpDivider, "field 'mTab3ContentUpDivider'");
    target.mLlTab4ContentContainer = Utils.findRequiredViewAsType(source, R.id.llTab4ContentContainer, "field 'mLlTab4ContentContainer'", LinearLayout.class);
    target.mTab4ContentUpDivider = Utils.findRequiredView(source, R.id.tab4ContentUpDivider, "field 'mTab4ContentUpDivider'");
    // mImgIconCollectB is stored as an ImageView with no listener. The separate view
    // mRelaCollectB, wired further down, is the one that gets clicks, and it has no field.
    target.mImgIconCollectB = Utils.findRequiredViewAsType(source, R.id.mImgIconCollectB, "field 'mImgIconCollectB'", ImageView.class);
    target.mTvTryToSeeCourse = Utils.findRequiredViewAsType(source, R.id.tvTryToSeeCourse, "field 'mTvTryToSeeCourse'", TextView.class);
    target.mTvBoughtGoCheck = Utils.findRequiredViewAsType(source, R.id.mTvBoughtGoCheck, "field 'mTvBoughtGoCheck'", TextView.class);
    // The remaining views that are both stored and clickable are mTvJoinShoppingCat, mLlBuy,
    // mLlBuyNow and mLlBuySnapUp. Each is cast to the type its field declares.
    view = Utils.findRequiredView(source, R.id.mTvJoinShoppingCat, "field 'mTvJoinShoppingCat' and method 'onViewClicked'");
    target.mTvJoinShoppingCat = Utils.castView(view, R.id.mTvJoinShoppingCat, "field 'mTvJoinShoppingCat'", TextView.class);
    boundMTvJoinShoppingCat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlBuy, "field 'mLlBuy' and method 'onViewClicked'");
    target.mLlBuy = Utils.castView(view, R.id.mLlBuy, "field 'mLlBuy'", LinearLayout.class);
    boundMLlBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvBuy and mTvBuyCoupon are stored but get no listener, so this binding never forwards
    // clicks on them directly.
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.mTvBuy, "field 'mTvBuy'", TextView.class);
    target.mTvBuyCoupon = Utils.findRequiredViewAsType(source, R.id.mTvBuyCoupon, "field 'mTvBuyCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLlBuyNow, "field 'mLlBuyNow' and method 'onViewClicked'");
    target.mLlBuyNow = Utils.castView(view, R.id.mLlBuyNow, "field 'mLlBuyNow'", LinearLayout.class);
    boundMLlBuyNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same applies to mLlBuyNow's companions: mTvBuyNow and mTvBuyNowCoupon are read-only
    // fields with no listener.
    target.mTvBuyNow = Utils.findRequiredViewAsType(source, R.id.mTvBuyNow, "field 'mTvBuyNow'", TextView.class);
    target.mTvBuyNowCoupon = Utils.findRequiredViewAsType(source, R.id.mTvBuyNowCoupon, "field 'mTvBuyNowCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLlBuySnapUp, "field 'mLlBuySnapUp' and method 'onViewClicked'");
    target.mLlBuySnapUp = Utils.castView(view, R.id.mLlBuySnapUp, "field 'mLlBuySnapUp'", LinearLayout.class);
    boundMLlBuySnapUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRlSnapUpCouponPrice is cast to RelativeLayout, and the TextViews after it are bound
    // separately. None of them gets a listener.
    target.mRlSnapUpCouponPrice = Utils.findRequiredViewAsType(source, R.id.mRlSnapUpCouponPrice, "field 'mRlSnapUpCouponPrice'", RelativeLayout.class);
    target.mTvBuySnapUpCouponPrice = Utils.findRequiredViewAsType(source, R.id.mTvBuySnapUpCouponPrice, "field 'mTvBuySnapUpCouponPrice'", TextView.class);
    target.mTvBuySnapUpCouponPricePoint = Utils.findRequiredViewAsType(source, R.id.mTvBuySnapUpCouponPricePoint, "field 'mTvBuySnapUpCouponPricePoint'", TextView.class);
    target.mTvSnapUpNowBuy = Utils.findRequiredViewAsType(source, R.id.mTvSnapUpNowBuy, "field 'mTvSnapUpNowBuy'", TextView.class);
    // mLlBuyTogether and mLlBargain are stored without listeners. mLlBuyTogetherSpell,
    // mLlBuyTogetherAloneShopping and mLlBargainAloneShopping get listeners below but have no
    // field.
    target.mLlBuyTogether = Utils.findRequiredViewAsType(source, R.id.mLlBuyTogether, "field 'mLlBuyTogether'", LinearLayout.class);
    target.mTvBuyTogetherAloneShoppingCoupon = Utils.findRequiredViewAsType(source, R.id.mTvBuyTogetherAloneShoppingCoupon, "field 'mTvBuyTogetherAloneShoppingCoupon'", TextView.class);
    target.mLlBargain = Utils.findRequiredViewAsType(source, R.id.mLlBargain, "field 'mLlBargain'", LinearLayout.class);
    target.mTvBargainAloneShoppingCoupon = Utils.findRequiredViewAsType(source, R.id.mTvBargainAloneShoppingCoupon, "field 'mTvBargainAloneShoppingCoupon'", TextView.class);
    target.mLlBargainSpell = Utils.findRequiredViewAsType(source, R.id.mLlBargainSpell, "field 'mLlBargainSpell'", LinearLayout.class);
    target.mTvBargainCouponText = Utils.findRequiredViewAsType(source, R.id.mTvBargainCouponText, "field 'mTvBargainCouponText'", TextView.class);
    target.mTvBargainCoupon = Utils.findRequiredViewAsType(source, R.id.mTvBargainCoupon, "field 'mTvBargainCoupon'", TextView.class);
    target.mImgIconFollow = Utils.findRequiredViewAsType(source, R.id.mImgIconFollow, "field 'mImgIconFollow'", ImageView.class);
    target.mImgIconFavour = Utils.findRequiredViewAsType(source, R.id.mImgIconFavour, "field 'mImgIconFavour'", ImageView.class);
    target.mTvProductFavour = Utils.findRequiredViewAsType(source, R.id.mTvProductFavour, "field 'mTvProductFavour'", TextView.class);
    // Listener-only binding. findRequiredView still throws if mRelaFollow is absent, but no cast
    // is done and no activity field is written, so the view's declared type is never checked.
    view = Utils.findRequiredView(source, R.id.mRelaFollow, "method 'onViewClicked'");
    boundMRelaFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaFavour, "method 'onViewClicked'");
    boundMRelaFavour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvToLook is found by id but, having no field, is never cast to TextView here.
    view = Utils.findRequiredView(source, R.id.mTvToLook, "method 'onViewClicked'");
    boundMTvToLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRelaStoreB, mRelaConsultB and mRelaCollectB follow the same listener-only pattern. The
    // activity reaches them only through p0 in onViewClicked.
    view = Utils.findRequiredView(source, R.id.mRelaStoreB, "method 'onViewClicked'");
    boundMRelaStoreB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaConsultB, "method 'onViewClicked'");
    boundMRelaConsultB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaCollectB, "method 'onViewClicked'");
    boundMRelaCollectB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are the last three listener-only views. Like all the others they forward to
    // onViewClicked, and unbind() clears them in the same order.
    view = Utils.findRequiredView(source, R.id.mLlBuyTogetherSpell, "method 'onViewClicked'");
    boundMLlBuyTogetherSpell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlBuyTogetherAloneShopping, "method 'onViewClicked'");
    boundMLlBuyTogetherAloneShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlBargainAloneShopping, "method 'onViewClicked'");
    boundMLlBargainAloneShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the binding in two phases: first the activity's view fields, then the listeners on
   * the 27 clickable views.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field writes below can still reach the activity after this.target
    // is cleared.
    ProductDetailActivity target = this.target;
    // This check is the only guard against a second unbind(). Without it, a second pass would
    // throw NullPointerException on the first field write, target.mStatusBar.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a repeat call is reported as
    // already cleared instead of running again.
    this.target = null;

    // Nulls the activity fields in the same order the constructor set them. After this, any
    // activity code that reads one of these fields gets null.
    target.mStatusBar = null;
    target.mRlTitleBarContainer = null;
    target.mIvTitleBarBack = null;
    target.mIvTitleBarShareWX = null;
    target.mIvTitleBarShareCircle = null;
    target.mIvTitleBarShareMore = null;
    target.mIvTitleBarShoppingCar = null;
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
    target.mRlTopTabBarItem4 = null;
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
    target.mViewLineScrollTabBarItem2 = null;
    target.mRlScrollTabBarItem3 = null;
    target.mTvScrollTabBarItem3 = null;
    target.mViewLineScrollTabBarItem3 = null;
    target.mRlScrollTabBarItem4 = null;
    target.mTvScrollTabBarItem4 = null;
    target.mViewLineScrollTabBarItem4 = null;
    target.mLlTab1ContentContainer = null;
    target.mLlTab2ContentContainer = null;
    target.mTab2ContentUpDivider = null;
    target.mLlTab3ContentContainer = null;
    target.mTab3ContentUpDivider = null;
    target.mLlTab4ContentContainer = null;
    target.mTab4ContentUpDivider = null;
    target.mImgIconCollectB = null;
    target.mTvTryToSeeCourse = null;
    target.mTvBoughtGoCheck = null;
    target.mTvJoinShoppingCat = null;
    target.mLlBuy = null;
    target.mTvBuy = null;
    target.mTvBuyCoupon = null;
    target.mLlBuyNow = null;
    target.mTvBuyNow = null;
    target.mTvBuyNowCoupon = null;
    target.mLlBuySnapUp = null;
    target.mRlSnapUpCouponPrice = null;
    target.mTvBuySnapUpCouponPrice = null;
    target.mTvBuySnapUpCouponPricePoint = null;
    target.mTvSnapUpNowBuy = null;
    target.mLlBuyTogether = null;
    target.mTvBuyTogetherAloneShoppingCoupon = null;
    target.mLlBargain = null;
    target.mTvBargainAloneShoppingCoupon = null;
    target.mLlBargainSpell = null;
    target.mTvBargainCouponText = null;
    target.mTvBargainCoupon = null;
    target.mImgIconFollow = null;
    target.mImgIconFavour = null;
    target.mTvProductFavour = null;

    // Removing each listener matters because every listener captured the activity through the
    // constructor's final parameter, not through this.target. Clearing this.target alone would
    // leave clicks still calling onViewClicked on an activity whose fields are now null.
    boundRlTitleBarContainer.setOnClickListener(null);
    boundRlTitleBarContainer = null;
    boundIvTitleBarBack.setOnClickListener(null);
    boundIvTitleBarBack = null;
    boundIvTitleBarShareWx.setOnClickListener(null);
    boundIvTitleBarShareWx = null;
    boundIvTitleBarShareCircle.setOnClickListener(null);
    boundIvTitleBarShareCircle = null;
    boundIvTitleBarShareMore.setOnClickListener(null);
    boundIvTitleBarShareMore = null;
    boundIvTitleBarShoppingCar.setOnClickListener(null);
    boundIvTitleBarShoppingCar = null;
    boundRlTopTabBarItem1.setOnClickListener(null);
    boundRlTopTabBarItem1 = null;
    boundRlTopTabBarItem2.setOnClickListener(null);
    boundRlTopTabBarItem2 = null;
    boundRlTopTabBarItem3.setOnClickListener(null);
    boundRlTopTabBarItem3 = null;
    boundRlTopTabBarItem4.setOnClickListener(null);
    boundRlTopTabBarItem4 = null;
    boundRlScrollTabBarItem1.setOnClickListener(null);
    boundRlScrollTabBarItem1 = null;
    boundRlScrollTabBarItem2.setOnClickListener(null);
    boundRlScrollTabBarItem2 = null;
    boundRlScrollTabBarItem3.setOnClickListener(null);
    boundRlScrollTabBarItem3 = null;
    boundRlScrollTabBarItem4.setOnClickListener(null);
    boundRlScrollTabBarItem4 = null;
    // These four views also have activity fields, which were already nulled above. Their bound*
    // copies are what allow the listeners to be removed here.
    boundMTvJoinShoppingCat.setOnClickListener(null);
    boundMTvJoinShoppingCat = null;
    boundMLlBuy.setOnClickListener(null);
    boundMLlBuy = null;
    boundMLlBuyNow.setOnClickListener(null);
    boundMLlBuyNow = null;
    boundMLlBuySnapUp.setOnClickListener(null);
    boundMLlBuySnapUp = null;
    // These nine fields are the only references to the listener-only views. Each listener is
    // removed and its reference dropped like the rest.
    boundMRelaFollow.setOnClickListener(null);
    boundMRelaFollow = null;
    boundMRelaFavour.setOnClickListener(null);
    boundMRelaFavour = null;
    boundMTvToLook.setOnClickListener(null);
    boundMTvToLook = null;
    boundMRelaStoreB.setOnClickListener(null);
    boundMRelaStoreB = null;
    boundMRelaConsultB.setOnClickListener(null);
    boundMRelaConsultB = null;
    boundMRelaCollectB.setOnClickListener(null);
    boundMRelaCollectB = null;
    boundMLlBuyTogetherSpell.setOnClickListener(null);
    boundMLlBuyTogetherSpell = null;
    boundMLlBuyTogetherAloneShopping.setOnClickListener(null);
    boundMLlBuyTogetherAloneShopping = null;
    // The last listener removal. Afterwards this object holds no views and no activity, and any
    // further unbind() throws IllegalStateException.
    boundMLlBargainAloneShopping.setOnClickListener(null);
    boundMLlBargainAloneShopping = null;
  }
}
