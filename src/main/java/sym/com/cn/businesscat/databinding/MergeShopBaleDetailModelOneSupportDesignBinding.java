/*
 * Holds seven view references and a bindable StoreDesignSupportBean for the layout
 * merge_shop_bale_detail_model_one_support_design, plus static factories to inflate or bind it.
 * setData is left abstract for a subclass, and getData returns the stored bean. Every factory ends
 * in ViewDataBinding.inflateInternal or bind with that one layout id and casts the result to this
 * type.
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

public abstract class MergeShopBaleDetailModelOneSupportDesignBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor.
   */
  public final Group groupSupportDesign;

  public final ImageView imgSupportDesignCircleFree;

  public final ImageView imgSupportDesignFree;

  public final RecyclerView rvSupportDesign;

  public final TextView tvSupportDesignTitle;

  public final View vSupportDesign;

  public final View vSupportDesignParent;

  /**
   * Written only through a subclass's setData and read by getData.
   */
  @Bindable
  protected ShopBaleDetailBean.DataBean.StoreDesignSupportBean mData;

  /**
   * _localFieldCount is passed on unchanged to ViewDataBinding.
   */
  protected MergeShopBaleDetailModelOneSupportDesignBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupSupportDesign, ImageView imgSupportDesignCircleFree,
      ImageView imgSupportDesignFree, RecyclerView rvSupportDesign,
      TextView tvSupportDesignTitle, View vSupportDesign, View vSupportDesignParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupSupportDesign = groupSupportDesign;
    this.imgSupportDesignCircleFree = imgSupportDesignCircleFree;
    this.imgSupportDesignFree = imgSupportDesignFree;
    this.rvSupportDesign = rvSupportDesign;
    this.tvSupportDesignTitle = tvSupportDesignTitle;
    this.vSupportDesign = vSupportDesign;
    this.vSupportDesignParent = vSupportDesignParent;
  }

  /**
   * An implementation must store the bean in mData and request a rebind so the views update.
   */
  public abstract void setData(
      @Nullable ShopBaleDetailBean.DataBean.StoreDesignSupportBean Data);

  @Nullable
  public ShopBaleDetailBean.DataBean.StoreDesignSupportBean getData() {
    return mData;
  }

  @NonNull
  public static MergeShopBaleDetailModelOneSupportDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With a non-null root and attachToRoot true,
    // LayoutInflater adds the inflated views to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MergeShopBaleDetailModelOneSupportDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Throws ClassCastException if the framework returns a binding of another type for this
    // layout.
    return (MergeShopBaleDetailModelOneSupportDesignBinding)ViewDataBinding.inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_support_design, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MergeShopBaleDetailModelOneSupportDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller adds the returned root to a view
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MergeShopBaleDetailModelOneSupportDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (MergeShopBaleDetailModelOneSupportDesignBinding)ViewDataBinding.inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_support_design, null, false, bindingComponent);
  }

  public static MergeShopBaleDetailModelOneSupportDesignBinding bind(@NonNull View view) {
    // Wraps views that are already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MergeShopBaleDetailModelOneSupportDesignBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind looks up the binding for this layout id on the given view and casts it
    // to this type.
    return (MergeShopBaleDetailModelOneSupportDesignBinding)bind(bindingComponent, view, R.layout.merge_shop_bale_detail_model_one_support_design);
  }
}
