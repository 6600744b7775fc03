/*
 * Typed handle for the fit section layout: it keeps the group and two image views as public final
 * fields and a nullable FitCrowdBean in mData. inflate and bind tie an instance to the layout id,
 * and the concrete subclass implements setData to push the bean into the views.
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

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ShopBaleDetailBean;

public abstract class MergeShopBaleDetailModelOneFitBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected ShopBaleDetailBean.DataBean.FitCrowdBean mData;

  public final Group groupSupportDesign;

  public final ImageView imgFit;

  /**
   * Filled from the layout's root view; the subclass writes nothing to it during binding.
   */
  public final ImageView tvFitTitle;

  /**
   * Takes the views in field order; _localFieldCount goes on to ViewDataBinding, and the subclass
   * passes 0.
   */
  protected MergeShopBaleDetailModelOneFitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupSupportDesign, ImageView imgFit, ImageView tvFitTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupSupportDesign = groupSupportDesign;
    this.imgFit = imgFit;
    this.tvFitTitle = tvFitTitle;
  }

  public abstract void setData(@Nullable ShopBaleDetailBean.DataBean.FitCrowdBean data);

  @Nullable
  public ShopBaleDetailBean.DataBean.FitCrowdBean getData() {
    return mData;
  }

  @NonNull
  public static MergeShopBaleDetailModelOneFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which reaches the subclass as its
    // bindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MergeShopBaleDetailModelOneFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MergeShopBaleDetailModelOneFitBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_fit, root, attachToRoot, component);
  }

  @NonNull
  public static MergeShopBaleDetailModelOneFitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MergeShopBaleDetailModelOneFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is unattached and the caller adds it to a hierarchy.
    return ViewDataBinding.<MergeShopBaleDetailModelOneFitBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_fit, null, false, component);
  }

  public static MergeShopBaleDetailModelOneFitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MergeShopBaleDetailModelOneFitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from merge_shop_bale_detail_model_one_fit.
    return (MergeShopBaleDetailModelOneFitBinding)bind(component, view, R.layout.merge_shop_bale_detail_model_one_fit);
  }
}
