/*
 * Declares the title-bar views and the bindable ShopBaleDetailBean.DataBean for the
 * merge_shop_bale_detail_model_one_title layout, along with factories that inflate or bind it. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones,
 * which call inflateInternal or bind with the layout id. The subclass passes the looked-up views
 * to the constructor and implements setData, and getData returns the last stored bean.
 */
package sym.com.cn.businesscat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ShopBaleDetailBean;

public abstract class MergeShopBaleDetailModelOneTitleBinding extends ViewDataBinding {
  /**
   * Each view field is final and set only in the constructor.
   */
  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final ImageView imgFinish;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout llFinish;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vStatusBar;

  @NonNull
  public final View vTitle;

  /**
   * Stays null until setData runs, so getData may return null.
   */
  @Bindable
  protected ShopBaleDetailBean.DataBean mData;

  protected MergeShopBaleDetailModelOneTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgCollect, ImageView imgFinish, ImageView imgShare,
      LinearLayout llFinish, TextView tvTitle, View vStatusBar, View vTitle) {
    // The local field count passed on sets how many observable fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCollect = imgCollect;
    this.imgFinish = imgFinish;
    this.imgShare = imgShare;
    this.llFinish = llFinish;
    this.tvTitle = tvTitle;
    this.vStatusBar = vStatusBar;
    this.vTitle = vTitle;
  }

  public abstract void setData(@Nullable ShopBaleDetailBean.DataBean data);

  @Nullable
  public ShopBaleDetailBean.DataBean getData() {
    return mData;
  }

  @NonNull
  public static MergeShopBaleDetailModelOneTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MergeShopBaleDetailModelOneTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated views are added to root or root only supplies
    // layout parameters.
    return ViewDataBinding.<MergeShopBaleDetailModelOneTitleBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_title, root, attachToRoot, component);
  }

  @NonNull
  public static MergeShopBaleDetailModelOneTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MergeShopBaleDetailModelOneTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters are applied.
    return ViewDataBinding.<MergeShopBaleDetailModelOneTitleBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_title, null, false, component);
  }

  @NonNull
  public static MergeShopBaleDetailModelOneTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MergeShopBaleDetailModelOneTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result, so the view must come from this layout.
    return (MergeShopBaleDetailModelOneTitleBinding)bind(component, view, R.layout.merge_shop_bale_detail_model_one_title);
  }
}
