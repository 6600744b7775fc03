/*
 * Finds the shopping-car screen's views inside an inflated layout, stores them in a
 * ShoppingCarFragment's fields, and sends clicks on six of them to the fragment's single
 * onViewClicked method. The constructor does all the binding in one pass, and unbind undoes it by
 * nulling the fragment's fields and removing the click listeners. Each view that gets a listener
 * is also kept in a field here, so unbind can still reach it after the fragment's own fields are
 * cleared. unbind may run only once per instance, and a second call throws.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

/**
 * Pairs one fragment with one inflated layout, from the constructor until unbind.
 */
public class ShoppingCarFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value means the bindings are already
   * cleared.
   */
  private ShoppingCarFragment target;

  /**
   * This and the next five view fields exist only so unbind can detach their click listeners.
   */
  private View viewImgBack;

  private View viewTvDelete;

  private View viewTvAccount;

  private View viewTvQuickClean;

  private View viewRelaAllSelect;

  private View viewTvEditShoppingCar;

  /**
   * source must contain every id listed below with the expected widget type; if one is missing or
   * has another type, construction fails and the fragment is left partly bound.
   */
  public ShoppingCarFragment_ViewBinding(final ShoppingCarFragment target, View source) {
    this.target = target;

    View view;
    // Views with no listener are looked up and typed in one call; the quoted text only labels the
    // field in the failure message.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mRecyclerShoppingCar = Utils.findRequiredViewAsType(source, R.id.mRecyclerShoppingCar, "field 'mRecyclerShoppingCar'", RecyclerView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.mTvTotalNum, "field 'mTvTotalNum'", TextView.class);
    target.mTvShoppingCatBack = Utils.findRequiredViewAsType(source, R.id.mTvShoppingCatBack, "field 'mTvShoppingCatBack'", TextView.class);
    target.mTvShoppingCat = Utils.findRequiredViewAsType(source, R.id.mTvShoppingCat, "field 'mTvShoppingCat'", TextView.class);
    target.mTvTotalNumBack = Utils.findRequiredViewAsType(source, R.id.mTvTotalNumBack, "field 'mTvTotalNumBack'", TextView.class);
    target.mImgBgShoppingCar = Utils.findRequiredViewAsType(source, R.id.mImgBgShoppingCar, "field 'mImgBgShoppingCar'", ImageView.class);
    // A clickable view is looked up once, then cast for the field, so a single lookup serves both
    // the field and the listener; the message names the method too.
    view = Utils.findRequiredView(source, R.id.mTvAccount, "field 'mTvAccount' and method 'onViewClicked'");
    target.mTvAccount = Utils.castView(view, R.id.mTvAccount, "field 'mTvAccount'", TextView.class);
    viewTvAccount = view;
    // Every listener passes the clicked view itself, so onViewClicked has to tell the buttons
    // apart by the view it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.mTvTotalPrice, "field 'mTvTotalPrice'", TextView.class);
    target.mImgAllSelect = Utils.findRequiredViewAsType(source, R.id.mImgAllSelect, "field 'mImgAllSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mTvEditShoppingCar, "field 'mTvEditShoppingCar' and method 'onViewClicked'");
    target.mTvEditShoppingCar = Utils.castView(view, R.id.mTvEditShoppingCar, "field 'mTvEditShoppingCar'", TextView.class);
    viewTvEditShoppingCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.totalKey = Utils.findRequiredViewAsType(source, R.id.totalKey, "field 'totalKey'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvQuickClean, "field 'mTvQuickClean' and method 'onViewClicked'");
    target.mTvQuickClean = Utils.castView(view, R.id.mTvQuickClean, "field 'mTvQuickClean'", TextView.class);
    viewTvQuickClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvDelete, "field 'mTvDelete' and method 'onViewClicked'");
    target.mTvDelete = Utils.castView(view, R.id.mTvDelete, "field 'mTvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRelaTitle = Utils.findRequiredViewAsType(source, R.id.mRelaTitle, "field 'mRelaTitle'", RelativeLayout.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.mViewTitleLine, "field 'mViewTitleLine'");
    target.mRelaShoppingCarBottomBar = Utils.findRequiredViewAsType(source, R.id.mRelaShoppingCarBottomBar, "field 'mRelaShoppingCarBottomBar'", RelativeLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRelaRoot = Utils.findRequiredViewAsType(source, R.id.mRelaRoot, "field 'mRelaRoot'", RelativeLayout.class);
    // The field name does not match the layout id here or on the next line, so a rename in the
    // layout must be made in this id.
    target.mBottonView = Utils.findRequiredView(source, R.id.view_shopping_car_botton, "field 'mBottonView'");
    target.mViewNetError = Utils.findRequiredView(source, R.id.ll_error_new_home_fragment, "field 'mViewNetError'");
    // This view gets only a click listener and is never stored in a fragment field, so unbind only
    // detaches its listener.
    view = Utils.findRequiredView(source, R.id.mRelaAllSelect, "method 'onViewClicked'");
    viewRelaAllSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the fragment's fields can still
    // be nulled below.
    ShoppingCarFragment target = this.target;
    // Calling unbind twice fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mRecyclerShoppingCar = null;
    target.mTvTotalNum = null;
    target.mTvShoppingCatBack = null;
    target.mTvShoppingCat = null;
    target.mTvTotalNumBack = null;
    target.mImgBgShoppingCar = null;
    target.mTvAccount = null;
    target.mTvTotalPrice = null;
    target.mImgAllSelect = null;
    target.mTvEditShoppingCar = null;
    target.totalKey = null;
    target.mTvQuickClean = null;
    target.mTvDelete = null;
    target.mImgBack = null;
    target.mRelaTitle = null;
    target.mViewTitleLine = null;
    target.mRelaShoppingCarBottomBar = null;
    target.mSwipeRefresh = null;
    target.mRelaRoot = null;
    target.mBottonView = null;
    target.mViewNetError = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which in turn
    // hold the fragment, so the fragment stays unreachable through its old views.
    viewTvAccount.setOnClickListener(null);
    viewTvAccount = null;
    viewTvEditShoppingCar.setOnClickListener(null);
    viewTvEditShoppingCar = null;
    viewTvQuickClean.setOnClickListener(null);
    viewTvQuickClean = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRelaAllSelect.setOnClickListener(null);
    viewRelaAllSelect = null;
  }
}
