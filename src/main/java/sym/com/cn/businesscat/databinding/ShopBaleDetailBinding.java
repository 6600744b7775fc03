/*
 * Declares the views and two bindable variables, the detail data and a FractionBean named
 * comments, for the activity_shop_bale_detail_model_one layout, with static factories that inflate
 * or bind it. Each variable has its own abstract setter for the subclass and a getter that returns
 * the last stored value, so data and comments are set separately. The factories funnel into
 * inflateInternal or bind with that layout id, using DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package sym.com.cn.businesscat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ShopBaleDetailBean;
import sym.com.cn.businesscat.bean.ShopBaleDetailCommentsBean;
import sym.com.cn.businesscat.customview.MyNestedScrollView;

public abstract class ShopBaleDetailBinding extends ViewDataBinding {
  /**
   * The refresh layout, scroll view and load view are final and set only by the constructor.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MyNestedScrollView scrollView;

  @NonNull
  public final View vLoad;

  @Bindable
  protected ShopBaleDetailBean.DataBean mData;

  /**
   * Null until setComments runs, independent of mData.
   */
  @Bindable
  protected ShopBaleDetailCommentsBean.DataBean.FractionBean mComments;

  protected ShopBaleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, MyNestedScrollView scrollView, View vLoad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.vLoad = vLoad;
  }

  public abstract void setData(@Nullable ShopBaleDetailBean.DataBean data);

  @Nullable
  public ShopBaleDetailBean.DataBean getData() {
    return mData;
  }

  public abstract void setComments(@Nullable ShopBaleDetailCommentsBean.DataBean.FractionBean comments);

  @Nullable
  public ShopBaleDetailCommentsBean.DataBean.FractionBean getComments() {
    return mComments;
  }

  @NonNull
  public static ShopBaleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated views are added to root; with false, root is used only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopBaleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopBaleDetailBinding>inflateInternal(inflater, R.layout.activity_shop_bale_detail_model_one, root, attachToRoot, component);
  }

  @NonNull
  public static ShopBaleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopBaleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the views are inflated detached.
    return ViewDataBinding.<ShopBaleDetailBinding>inflateInternal(inflater, R.layout.activity_shop_bale_detail_model_one, null, false, component);
  }

  @NonNull
  public static ShopBaleDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopBaleDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to this layout.
    return (ShopBaleDetailBinding)bind(component, view, R.layout.activity_shop_bale_detail_model_one);
  }
}
