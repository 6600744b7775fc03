/*
 * Declares the view fields and the data slot of the core technical support section. Static
 * factories either inflate its layout or attach to views that already exist. A concrete subclass
 * supplies the views through the protected constructor and implements setData, and getData only
 * reads back what setData stored.
 */
package sym.com.cn.businesscat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ShopBaleDetailBean;

public abstract class MergeShopBaleDetailModelOneSupportEightBinding extends ViewDataBinding {
  @NonNull
  public final Group groupSupportEight;

  @NonNull
  public final ImageView imgSupportEightArrow;

  @NonNull
  public final ImageView imgSupportEightTitle;

  @NonNull
  public final RecyclerView rvSupportEight;

  @NonNull
  public final View vSupportEightParent;

  @Bindable
  protected ShopBaleDetailBean.DataBean.CoreTechnicalSupportBean mData;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The
   * views arrive already resolved and are kept as final fields.
   */
  protected MergeShopBaleDetailModelOneSupportEightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupSupportEight, ImageView imgSupportEightArrow,
      ImageView imgSupportEightTitle, RecyclerView rvSupportEight, View vSupportEightParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupSupportEight = groupSupportEight;
    this.imgSupportEightArrow = imgSupportEightArrow;
    this.imgSupportEightTitle = imgSupportEightTitle;
    this.rvSupportEight = rvSupportEight;
    this.vSupportEightParent = vSupportEightParent;
  }

  public abstract void setData(@Nullable ShopBaleDetailBean.DataBean.CoreTechnicalSupportBean data);

  @Nullable
  public ShopBaleDetailBean.DataBean.CoreTechnicalSupportBean getData() {
    // Returns null until setData has run, or after setData(null).
    return mData;
  }

  @NonNull
  public static MergeShopBaleDetailModelOneSupportEightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MergeShopBaleDetailModelOneSupportEightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this fixed layout resource and returns its binding; attachToRoot
    // decides whether the new views are added to root.
    return ViewDataBinding.<MergeShopBaleDetailModelOneSupportEightBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_support_eight, root, attachToRoot, component);
  }

  @NonNull
  public static MergeShopBaleDetailModelOneSupportEightBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MergeShopBaleDetailModelOneSupportEightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the views come back detached.
    return ViewDataBinding.<MergeShopBaleDetailModelOneSupportEightBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_support_eight, null, false, component);
  }

  @NonNull
  public static MergeShopBaleDetailModelOneSupportEightBinding bind(@NonNull View view) {
    // Binds views already inflated from this layout instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MergeShopBaleDetailModelOneSupportEightBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MergeShopBaleDetailModelOneSupportEightBinding)bind(component, view, R.layout.merge_shop_bale_detail_model_one_support_eight);
  }
}
