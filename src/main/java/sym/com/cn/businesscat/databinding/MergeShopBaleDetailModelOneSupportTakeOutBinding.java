/*
 * Holds typed references to the seven views of the takeaway support merge layout and the
 * StoreTakeawaySupportBean they show, and supplies the static factories for this holder. The
 * inflate overloads hand R.layout.merge_shop_bale_detail_model_one_support_take_out to
 * ViewDataBinding.inflateInternal, while the bind overloads wrap views that were inflated
 * elsewhere. Overloads lacking a component argument fill it in with
 * DataBindingUtil.getDefaultComponent(). The bean is kept in mData, and a subclass's setData is
 * the only path that writes it and schedules a view refresh.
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

public abstract class MergeShopBaleDetailModelOneSupportTakeOutBinding extends ViewDataBinding {
  @NonNull
  public final Group groupSupportTakeOut;

  @NonNull
  public final ImageView imgSupportTakeOutCircleFree;

  @NonNull
  public final ImageView imgSupportTakeOutFree;

  @NonNull
  public final RecyclerView rvSupportTakeOut;

  @NonNull
  public final TextView tvSupportTakeOutTitle;

  @NonNull
  public final View vSupportTakeOut;

  @NonNull
  public final View vSupportTakeOutParent;

  /**
   * Bean shown by this section; null by field default until a subclass's setData stores one.
   */
  @Bindable
  protected ShopBaleDetailBean.DataBean.StoreTakeawaySupportBean mData;

  /**
   * Stores the views a subclass found, matched by parameter position; _localFieldCount is
   * forwarded to ViewDataBinding, which sizes its observable-field tracking from it.
   */
  protected MergeShopBaleDetailModelOneSupportTakeOutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupSupportTakeOut, ImageView imgSupportTakeOutCircleFree,
      ImageView imgSupportTakeOutFree, RecyclerView rvSupportTakeOut,
      TextView tvSupportTakeOutTitle, View vSupportTakeOut, View vSupportTakeOutParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupSupportTakeOut = groupSupportTakeOut;
    this.imgSupportTakeOutCircleFree = imgSupportTakeOutCircleFree;
    this.imgSupportTakeOutFree = imgSupportTakeOutFree;
    this.rvSupportTakeOut = rvSupportTakeOut;
    this.tvSupportTakeOutTitle = tvSupportTakeOutTitle;
    this.vSupportTakeOut = vSupportTakeOut;
    this.vSupportTakeOutParent = vSupportTakeOutParent;
  }

  /**
   * Left abstract, so the concrete binding chooses how a new bean is stored and when the views are
   * refreshed; null is accepted.
   */
  public abstract void setData(
      @Nullable ShopBaleDetailBean.DataBean.StoreTakeawaySupportBean data);

  @Nullable
  public ShopBaleDetailBean.DataBean.StoreTakeawaySupportBean getData() {
    return mData;
  }

  /**
   * Default component is filled in; root gives layout parameters and receives the views as
   * children only when attachToRoot is true.
   */
  @NonNull
  public static MergeShopBaleDetailModelOneSupportTakeOutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component, which may be null, reaches inflateInternal unchanged together with this
   * layout's resource id.
   */
  @NonNull
  @Deprecated
  public static MergeShopBaleDetailModelOneSupportTakeOutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MergeShopBaleDetailModelOneSupportTakeOutBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_support_take_out, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment, so the returned views have no parent layout parameters yet.
   */
  @NonNull
  public static MergeShopBaleDetailModelOneSupportTakeOutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MergeShopBaleDetailModelOneSupportTakeOutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MergeShopBaleDetailModelOneSupportTakeOutBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_support_take_out, null, false, component);
  }

  /**
   * Wraps existing views with the default component; the view must come from the takeaway support
   * layout, since the result is cast to this type.
   */
  public static MergeShopBaleDetailModelOneSupportTakeOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MergeShopBaleDetailModelOneSupportTakeOutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MergeShopBaleDetailModelOneSupportTakeOutBinding)bind(component, view, R.layout.merge_shop_bale_detail_model_one_support_take_out);
  }
}
