/*
 * Holds typed references to the seven views of the support plan merge layout and the
 * StoreProgrammeSupportBean they show, and offers the static entry points that build this holder.
 * The inflate overloads pass R.layout.merge_shop_bale_detail_model_one_support_plan to
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view that is already
 * inflated. Each overload without a component argument fills it in with
 * DataBindingUtil.getDefaultComponent(). The bean lives in mData, but writing it and refreshing
 * the views are left to a subclass through the abstract setData.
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

public abstract class MergeShopBaleDetailModelOneSupportPlanBinding extends ViewDataBinding {
  @NonNull
  public final Group groupSupportPlan;

  @NonNull
  public final ImageView imgSupportPlanCircleFree;

  @NonNull
  public final ImageView imgSupportPlanFree;

  @NonNull
  public final RecyclerView rvSupportPlan;

  @NonNull
  public final TextView tvSupportPlanTitle;

  @NonNull
  public final View vSupportPlan;

  @NonNull
  public final View vSupportPlanParent;

  /**
   * Current bean, null by field default; getData hands it back as stored, and only a subclass's
   * setData changes it.
   */
  @Bindable
  protected ShopBaleDetailBean.DataBean.StoreProgrammeSupportBean mData;

  /**
   * Receives views that a subclass has already located, in the parameter order shown;
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields it will
   * track.
   */
  protected MergeShopBaleDetailModelOneSupportPlanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupSupportPlan, ImageView imgSupportPlanCircleFree,
      ImageView imgSupportPlanFree, RecyclerView rvSupportPlan, TextView tvSupportPlanTitle,
      View vSupportPlan, View vSupportPlanParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupSupportPlan = groupSupportPlan;
    this.imgSupportPlanCircleFree = imgSupportPlanCircleFree;
    this.imgSupportPlanFree = imgSupportPlanFree;
    this.rvSupportPlan = rvSupportPlan;
    this.tvSupportPlanTitle = tvSupportPlanTitle;
    this.vSupportPlan = vSupportPlan;
    this.vSupportPlanParent = vSupportPlanParent;
  }

  /**
   * Has no body here, so each concrete binding decides how the bean reaches the views; null is
   * allowed.
   */
  public abstract void setData(@Nullable ShopBaleDetailBean.DataBean.StoreProgrammeSupportBean data);

  @Nullable
  public ShopBaleDetailBean.DataBean.StoreProgrammeSupportBean getData() {
    return mData;
  }

  /**
   * Uses the default component; root supplies layout parameters and, only when attachToRoot is
   * true, also receives the inflated views as children.
   */
  @NonNull
  public static MergeShopBaleDetailModelOneSupportPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MergeShopBaleDetailModelOneSupportPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MergeShopBaleDetailModelOneSupportPlanBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_support_plan, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the new views carry no parent layout
   * parameters until a caller adds them.
   */
  @NonNull
  public static MergeShopBaleDetailModelOneSupportPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MergeShopBaleDetailModelOneSupportPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MergeShopBaleDetailModelOneSupportPlanBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_support_plan, null, false, component);
  }

  /**
   * The result of the lower-level bind is cast to this type, so the view must come from the
   * support plan layout.
   */
  public static MergeShopBaleDetailModelOneSupportPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MergeShopBaleDetailModelOneSupportPlanBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MergeShopBaleDetailModelOneSupportPlanBinding)bind(component, view, R.layout.merge_shop_bale_detail_model_one_support_plan);
  }
}
