/*
 * Declares the view fields and the bindable StoreDeviceSupportBean for the
 * merge_shop_bale_detail_model_one_support_tool layout, plus static factories that inflate or bind
 * it. Every inflate overload ends in inflateInternal with that layout id, and the overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). A subclass supplies the views
 * through the constructor and implements setData, while getData returns the last stored mData.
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

public abstract class MergeShopBaleDetailModelOneSupportToolBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once by the constructor, from the views the subclass
   * looked up.
   */
  @NonNull
  public final Group groupSupportTool;

  @NonNull
  public final ImageView imgSupportToolCircleFree;

  @NonNull
  public final ImageView imgSupportToolFree;

  @NonNull
  public final RecyclerView rvSupportTool;

  @NonNull
  public final TextView tvSupportToolTitle;

  @NonNull
  public final View vSupportTool;

  @NonNull
  public final View vSupportToolParent;

  @Bindable
  protected ShopBaleDetailBean.DataBean.StoreDeviceSupportBean mData;

  protected MergeShopBaleDetailModelOneSupportToolBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupSupportTool, ImageView imgSupportToolCircleFree,
      ImageView imgSupportToolFree, RecyclerView rvSupportTool, TextView tvSupportToolTitle,
      View vSupportTool, View vSupportToolParent) {
    // _localFieldCount tells the base class how many observable fields it must track.
    super(_bindingComponent, _root, _localFieldCount);
    this.groupSupportTool = groupSupportTool;
    this.imgSupportToolCircleFree = imgSupportToolCircleFree;
    this.imgSupportToolFree = imgSupportToolFree;
    this.rvSupportTool = rvSupportTool;
    this.tvSupportToolTitle = tvSupportToolTitle;
    this.vSupportTool = vSupportTool;
    this.vSupportToolParent = vSupportToolParent;
  }

  public abstract void setData(@Nullable ShopBaleDetailBean.DataBean.StoreDeviceSupportBean data);

  @Nullable
  public ShopBaleDetailBean.DataBean.StoreDeviceSupportBean getData() {
    return mData;
  }

  @NonNull
  public static MergeShopBaleDetailModelOneSupportToolBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated views are added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MergeShopBaleDetailModelOneSupportToolBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MergeShopBaleDetailModelOneSupportToolBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_support_tool, root, attachToRoot, component);
  }

  @NonNull
  public static MergeShopBaleDetailModelOneSupportToolBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MergeShopBaleDetailModelOneSupportToolBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false inflates the views detached, without a parent's layout parameters.
    return ViewDataBinding.<MergeShopBaleDetailModelOneSupportToolBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_support_tool, null, false, component);
  }

  @NonNull
  public static MergeShopBaleDetailModelOneSupportToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MergeShopBaleDetailModelOneSupportToolBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of this layout.
    return (MergeShopBaleDetailModelOneSupportToolBinding)bind(component, view, R.layout.merge_shop_bale_detail_model_one_support_tool);
  }
}
