/*
 * Declares the seven view fields and the data slot for the store material support section, plus
 * static factories that inflate its layout or bind to views that already exist. A concrete
 * subclass resolves the views, passes them to the protected constructor and implements setData.
 * getData returns whatever setData last stored, so it is null before the first call.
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

public abstract class MergeShopBaleDetailModelOneSupportMaterielBinding extends ViewDataBinding {
  @NonNull
  public final Group groupSupportMateriel;

  @NonNull
  public final ImageView imgSupportMaterielCircleFree;

  @NonNull
  public final ImageView imgSupportMaterielFree;

  @NonNull
  public final RecyclerView rvSupportMateriel;

  @NonNull
  public final TextView tvSupportMaterielTitle;

  @NonNull
  public final View vSupportMateriel;

  @NonNull
  public final View vSupportMaterielParent;

  @Bindable
  protected ShopBaleDetailBean.DataBean.StoreMaterialSupportBean mData;

  /**
   * The views are handed in already resolved; _localFieldCount is the number of observable fields
   * the subclass tracks.
   */
  protected MergeShopBaleDetailModelOneSupportMaterielBinding(Object _bindingComponent,
      View _root, int _localFieldCount, Group groupSupportMateriel,
      ImageView imgSupportMaterielCircleFree, ImageView imgSupportMaterielFree,
      RecyclerView rvSupportMateriel, TextView tvSupportMaterielTitle, View vSupportMateriel,
      View vSupportMaterielParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupSupportMateriel = groupSupportMateriel;
    this.imgSupportMaterielCircleFree = imgSupportMaterielCircleFree;
    this.imgSupportMaterielFree = imgSupportMaterielFree;
    this.rvSupportMateriel = rvSupportMateriel;
    this.tvSupportMaterielTitle = tvSupportMaterielTitle;
    this.vSupportMateriel = vSupportMateriel;
    this.vSupportMaterielParent = vSupportMaterielParent;
  }

  public abstract void setData(@Nullable ShopBaleDetailBean.DataBean.StoreMaterialSupportBean data);

  @Nullable
  public ShopBaleDetailBean.DataBean.StoreMaterialSupportBean getData() {
    return mData;
  }

  @NonNull
  public static MergeShopBaleDetailModelOneSupportMaterielBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MergeShopBaleDetailModelOneSupportMaterielBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this layout resource; when attachToRoot is false, root only informs
    // the inflation and the views are not added to it.
    return ViewDataBinding.<MergeShopBaleDetailModelOneSupportMaterielBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_support_materiel, root, attachToRoot, component);
  }

  @NonNull
  public static MergeShopBaleDetailModelOneSupportMaterielBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MergeShopBaleDetailModelOneSupportMaterielBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the result is a detached view tree.
    return ViewDataBinding.<MergeShopBaleDetailModelOneSupportMaterielBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_support_materiel, null, false, component);
  }

  @NonNull
  public static MergeShopBaleDetailModelOneSupportMaterielBinding bind(@NonNull View view) {
    // Wraps existing views of this layout rather than inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MergeShopBaleDetailModelOneSupportMaterielBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MergeShopBaleDetailModelOneSupportMaterielBinding)bind(component, view, R.layout.merge_shop_bale_detail_model_one_support_materiel);
  }
}
