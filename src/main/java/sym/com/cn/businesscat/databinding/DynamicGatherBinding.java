/*
 * Declares typed handles for the views of the activity_join_project_gather layout, three bindable
 * variables, and static methods that inflate or bind that layout. Every inflate and bind path ends
 * in ViewDataBinding, whose result is an instance of a concrete subclass, since this class is
 * abstract. That subclass fills the final view fields through the protected constructor. It also
 * implements the three abstract setters, which store mIsLoad, mIsCeiling and mData and schedule a
 * rebind. The getters return the stored variables as they are, so each reads null until its setter
 * has run.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.JoinProjectBean;
import sym.com.cn.businesscat.customview.MyNestedScrollView;

public abstract class DynamicGatherBinding extends ViewDataBinding {
  /**
   * Each public final view field is assigned once, in the constructor, from the view the subclass
   * located for it, and is never reassigned afterwards.
   */
  @NonNull
  public final ImageView imgAddress;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgFinishBlack;

  @NonNull
  public final ImageView imgFinishWhite;

  @NonNull
  public final ImageView imgLook;

  @NonNull
  public final ImageView imgSort;

  @NonNull
  public final LinearLayout llFinish;

  @NonNull
  public final LinearLayout llLook;

  @NonNull
  public final MaterialHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDynamic;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final MyNestedScrollView scrollView;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvShareTitle;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLoad;

  @NonNull
  public final View vShare;

  @NonNull
  public final View vSort;

  @NonNull
  public final View vStatusBar;

  @NonNull
  public final View vTitle;

  /**
   * These bindable variables are written by the setters the subclass implements and read back by
   * the getters below.
   */
  @Bindable
  protected Boolean mIsLoad;

  @Bindable
  protected Boolean mIsCeiling;

  @Bindable
  protected JoinProjectBean.AggregationBean mData;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the remaining arguments are stored
   * one-to-one into the view fields of the same names.
   */
  protected DynamicGatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgAddress, ImageView imgCover, ImageView imgFinishBlack, ImageView imgFinishWhite,
      ImageView imgLook, ImageView imgSort, LinearLayout llFinish, LinearLayout llLook,
      MaterialHeader refreshHeader, SmartRefreshLayout refreshLayout, RecyclerView rvDynamic,
      RecyclerView rvLabel, MyNestedScrollView scrollView, TextView tvBrand, TextView tvLook,
      TextView tvShareTitle, TextView tvSort, TextView tvTitle, View vLoad, View vShare, View vSort,
      View vStatusBar, View vTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAddress = imgAddress;
    this.imgCover = imgCover;
    this.imgFinishBlack = imgFinishBlack;
    this.imgFinishWhite = imgFinishWhite;
    this.imgLook = imgLook;
    this.imgSort = imgSort;
    this.llFinish = llFinish;
    this.llLook = llLook;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rvDynamic = rvDynamic;
    this.rvLabel = rvLabel;
    this.scrollView = scrollView;
    this.tvBrand = tvBrand;
    this.tvLook = tvLook;
    this.tvShareTitle = tvShareTitle;
    this.tvSort = tvSort;
    this.tvTitle = tvTitle;
    this.vLoad = vLoad;
    this.vShare = vShare;
    this.vSort = vSort;
    this.vStatusBar = vStatusBar;
    this.vTitle = vTitle;
  }

  /**
   * Setters are abstract so the subclass can mark its own dirty bit and request a rebind when it
   * stores the value.
   */
  public abstract void setIsLoad(@Nullable Boolean isLoad);

  @Nullable
  public Boolean getIsLoad() {
    return mIsLoad;
  }

  public abstract void setIsCeiling(@Nullable Boolean isCeiling);

  @Nullable
  public Boolean getIsCeiling() {
    return mIsCeiling;
  }

  public abstract void setData(@Nullable JoinProjectBean.AggregationBean data);

  @Nullable
  public JoinProjectBean.AggregationBean getData() {
    return mData;
  }

  /**
   * Uses the default binding component. With attachToRoot true the inflated views are added to
   * root, as LayoutInflater does.
   */
  @NonNull
  public static DynamicGatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicGatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation ends here: inflateInternal inflates activity_join_project_gather with the
    // given component and returns it typed as this binding.
    return ViewDataBinding.<DynamicGatherBinding>inflateInternal(inflater, R.layout.activity_join_project_gather, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicGatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view, so the result is not attached anywhere until the caller adds
    // its root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicGatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, matching the no-parent overload above.
    return ViewDataBinding.<DynamicGatherBinding>inflateInternal(inflater, R.layout.activity_join_project_gather, null, false, component);
  }

  /**
   * Binds a view that already exists instead of inflating one, using the default component.
   */
  public static DynamicGatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicGatherBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets ViewDataBinding pick the binding for
    // activity_join_project_gather; the result is then cast to this type.
    return (DynamicGatherBinding)bind(component, view, R.layout.activity_join_project_gather);
  }
}
