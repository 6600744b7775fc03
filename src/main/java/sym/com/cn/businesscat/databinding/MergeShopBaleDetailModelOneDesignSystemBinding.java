/*
 * Declares the typed handle for the design-system section layout: one public final reference per
 * view in that layout, plus a nullable FullServiceViBean held in mData. Callers get an instance
 * from inflate, which hands the layout id to ViewDataBinding.inflateInternal, or from bind on a
 * view already inflated from that layout. The concrete subclass implements setData and does the
 * actual view updates, so callers should go through setData rather than write mData directly.
 */
package sym.com.cn.businesscat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ShopBaleDetailBean;

public abstract class MergeShopBaleDetailModelOneDesignSystemBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected ShopBaleDetailBean.DataBean.FullServiceViBean mData;

  /**
   * Every view field is assigned once by the constructor from the views the subclass maps out of
   * the layout, and is never reassigned.
   */
  public final Group groupDesignSystem;

  public final ImageView imgDesignSystemArrowB;

  public final ImageView imgDesignSystemArrowL;

  public final ImageView imgDesignSystemArrowR;

  public final ImageView imgDesignSystemCoverOne;

  public final ImageView imgDesignSystemCoverTwo;

  public final ImageView imgDesignSystemTitle;

  public final TextView tvDesignSystemTextOne;

  public final TextView tvDesignSystemTextThree;

  public final TextView tvDesignSystemTextTwo;

  public final View vDesignSystemLine;

  /**
   * Receives slot 0 of the mapped views, the layout's root view.
   */
  public final View vDesignSystemParent;

  /**
   * Takes the views in field order; the root view and local-field count go on to ViewDataBinding,
   * and the subclass passes 0 because it watches no observable fields.
   */
  protected MergeShopBaleDetailModelOneDesignSystemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupDesignSystem, ImageView imgDesignSystemArrowB,
      ImageView imgDesignSystemArrowL, ImageView imgDesignSystemArrowR,
      ImageView imgDesignSystemCoverOne, ImageView imgDesignSystemCoverTwo,
      ImageView imgDesignSystemTitle, TextView tvDesignSystemTextOne, TextView tvDesignSystemTextThree,
      TextView tvDesignSystemTextTwo, View vDesignSystemLine, View vDesignSystemParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupDesignSystem = groupDesignSystem;
    this.imgDesignSystemArrowB = imgDesignSystemArrowB;
    this.imgDesignSystemArrowL = imgDesignSystemArrowL;
    this.imgDesignSystemArrowR = imgDesignSystemArrowR;
    this.imgDesignSystemCoverOne = imgDesignSystemCoverOne;
    this.imgDesignSystemCoverTwo = imgDesignSystemCoverTwo;
    this.imgDesignSystemTitle = imgDesignSystemTitle;
    this.tvDesignSystemTextOne = tvDesignSystemTextOne;
    this.tvDesignSystemTextThree = tvDesignSystemTextThree;
    this.tvDesignSystemTextTwo = tvDesignSystemTextTwo;
    this.vDesignSystemLine = vDesignSystemLine;
    this.vDesignSystemParent = vDesignSystemParent;
  }

  /**
   * The subclass stores the bean, marks it dirty and schedules a rebind, so the views change only
   * after that rebind runs, not during this call.
   */
  public abstract void setData(@Nullable ShopBaleDetailBean.DataBean.FullServiceViBean data);

  @Nullable
  public ShopBaleDetailBean.DataBean.FullServiceViBean getData() {
    return mData;
  }

  @NonNull
  public static MergeShopBaleDetailModelOneDesignSystemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which reaches the subclass as its
    // bindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MergeShopBaleDetailModelOneDesignSystemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when true the inflated views are added to root,
    // when false root only supplies layout parameters.
    return ViewDataBinding.<MergeShopBaleDetailModelOneDesignSystemBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_design_system, root, attachToRoot, component);
  }

  @NonNull
  public static MergeShopBaleDetailModelOneDesignSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MergeShopBaleDetailModelOneDesignSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned binding's root is unattached and the caller must
    // add it to a view hierarchy.
    return ViewDataBinding.<MergeShopBaleDetailModelOneDesignSystemBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_design_system, null, false, component);
  }

  public static MergeShopBaleDetailModelOneDesignSystemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MergeShopBaleDetailModelOneDesignSystemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding already stored on the view or creates one; the cast holds only when view
    // was inflated from merge_shop_bale_detail_model_one_design_system.
    return (MergeShopBaleDetailModelOneDesignSystemBinding)bind(component, view, R.layout.merge_shop_bale_detail_model_one_design_system);
  }
}
