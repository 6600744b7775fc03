/*
 * Holds seven view references and a bindable StoreClothingSupportBean for the layout
 * merge_shop_bale_detail_model_one_support_clothes, plus static factories to inflate or bind that
 * layout. Every factory ends in ViewDataBinding.inflateInternal or bind with that one layout id
 * and casts the result to this type. A subclass such as the Impl class below implements setData
 * and executeBindings. Callers pass the bean through setData and read it back with getData.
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
import androidx.recyclerview.widget.RecyclerView;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ShopBaleDetailBean;

public abstract class MergeShopBaleDetailModelOneSupportClothesBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so a binding always refers to the
   * same views.
   */
  public final Group groupSupportClothes;

  public final ImageView imgSupportClothesCircleFree;

  public final ImageView imgSupportClothesFree;

  public final RecyclerView rvSupportClothes;

  public final TextView tvSupportClothesTitle;

  public final View vSupportClothes;

  public final View vSupportClothesParent;

  /**
   * Written only through the subclass's setData. getData and executeBindings read it.
   */
  @Bindable
  protected ShopBaleDetailBean.DataBean.StoreClothingSupportBean mData;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the Impl class passes 0.
   */
  protected MergeShopBaleDetailModelOneSupportClothesBinding(Object _bindingComponent,
      View _root, int _localFieldCount, Group groupSupportClothes,
      ImageView imgSupportClothesCircleFree, ImageView imgSupportClothesFree,
      RecyclerView rvSupportClothes, TextView tvSupportClothesTitle, View vSupportClothes,
      View vSupportClothesParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupSupportClothes = groupSupportClothes;
    this.imgSupportClothesCircleFree = imgSupportClothesCircleFree;
    this.imgSupportClothesFree = imgSupportClothesFree;
    this.rvSupportClothes = rvSupportClothes;
    this.tvSupportClothesTitle = tvSupportClothesTitle;
    this.vSupportClothes = vSupportClothes;
    this.vSupportClothesParent = vSupportClothesParent;
  }

  /**
   * An implementation must store the bean in mData and request a rebind so the views update.
   */
  public abstract void setData(
      @Nullable ShopBaleDetailBean.DataBean.StoreClothingSupportBean Data);

  @Nullable
  public ShopBaleDetailBean.DataBean.StoreClothingSupportBean getData() {
    return mData;
  }

  @NonNull
  public static MergeShopBaleDetailModelOneSupportClothesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With a non-null root and attachToRoot true,
    // LayoutInflater adds the inflated views to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MergeShopBaleDetailModelOneSupportClothesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if the framework returns a binding of another type for
    // this layout.
    return (MergeShopBaleDetailModelOneSupportClothesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_support_clothes, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MergeShopBaleDetailModelOneSupportClothesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller must add the returned root to a view
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MergeShopBaleDetailModelOneSupportClothesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (MergeShopBaleDetailModelOneSupportClothesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_support_clothes, null, false, bindingComponent);
  }

  public static MergeShopBaleDetailModelOneSupportClothesBinding bind(@NonNull View view) {
    // Wraps views that are already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MergeShopBaleDetailModelOneSupportClothesBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind looks up the binding for this layout id on the given view.
    return (MergeShopBaleDetailModelOneSupportClothesBinding)bind(bindingComponent, view, R.layout.merge_shop_bale_detail_model_one_support_clothes);
  }
}
