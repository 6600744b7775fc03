/*
 * Holds typed references to the eleven views of the technology support merge layout (a group,
 * eight images, a list and the parent view) together with the FullServiceOneBean they display.
 * Instances come from the static inflate overloads, which call ViewDataBinding.inflateInternal
 * with R.layout.merge_shop_bale_detail_model_one_support_technology, or from bind on views that
 * already exist. Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 * Storing the bean and refreshing the views are left to a subclass's setData, while getData only
 * reads mData back.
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

public abstract class MergeShopBaleDetailModelOneSupportTechnologyBinding extends ViewDataBinding {
  @NonNull
  public final Group groupSupportTechnology;

  @NonNull
  public final ImageView imgSupportTechnologyArrow;

  @NonNull
  public final ImageView imgSupportTechnologyCoverFour;

  @NonNull
  public final ImageView imgSupportTechnologyCoverOne;

  @NonNull
  public final ImageView imgSupportTechnologyCoverThree;

  @NonNull
  public final ImageView imgSupportTechnologyCoverTwo;

  @NonNull
  public final ImageView imgSupportTechnologyInfoBg;

  @NonNull
  public final ImageView imgSupportTechnologyServiceTitle;

  @NonNull
  public final ImageView imgSupportTechnologyTitle;

  @NonNull
  public final RecyclerView rvSupportTechnology;

  @NonNull
  public final View vSupportTechnologyParent;

  /**
   * Null by field default; getData returns whatever a subclass's setData last stored here.
   */
  @Bindable
  protected ShopBaleDetailBean.DataBean.FullServiceOneBean mData;

  /**
   * Takes views that a subclass has already located; the four cover images arrive in the order
   * four, one, three, two, so callers must match parameters by name rather than by numeral order.
   */
  protected MergeShopBaleDetailModelOneSupportTechnologyBinding(Object _bindingComponent,
      View _root, int _localFieldCount, Group groupSupportTechnology,
      ImageView imgSupportTechnologyArrow, ImageView imgSupportTechnologyCoverFour,
      ImageView imgSupportTechnologyCoverOne, ImageView imgSupportTechnologyCoverThree,
      ImageView imgSupportTechnologyCoverTwo, ImageView imgSupportTechnologyInfoBg,
      ImageView imgSupportTechnologyServiceTitle, ImageView imgSupportTechnologyTitle,
      RecyclerView rvSupportTechnology, View vSupportTechnologyParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupSupportTechnology = groupSupportTechnology;
    this.imgSupportTechnologyArrow = imgSupportTechnologyArrow;
    this.imgSupportTechnologyCoverFour = imgSupportTechnologyCoverFour;
    this.imgSupportTechnologyCoverOne = imgSupportTechnologyCoverOne;
    this.imgSupportTechnologyCoverThree = imgSupportTechnologyCoverThree;
    this.imgSupportTechnologyCoverTwo = imgSupportTechnologyCoverTwo;
    this.imgSupportTechnologyInfoBg = imgSupportTechnologyInfoBg;
    this.imgSupportTechnologyServiceTitle = imgSupportTechnologyServiceTitle;
    this.imgSupportTechnologyTitle = imgSupportTechnologyTitle;
    this.rvSupportTechnology = rvSupportTechnology;
    this.vSupportTechnologyParent = vSupportTechnologyParent;
  }

  /**
   * Declared without a body, so each concrete binding decides how the bean reaches the views; null
   * is allowed.
   */
  public abstract void setData(@Nullable ShopBaleDetailBean.DataBean.FullServiceOneBean data);

  /**
   * Returns the stored reference as is, which is null before any bean has been set.
   */
  @Nullable
  public ShopBaleDetailBean.DataBean.FullServiceOneBean getData() {
    return mData;
  }

  /**
   * Fills in the default component; root supplies layout parameters and, only when attachToRoot is
   * true, also receives the inflated views.
   */
  @NonNull
  public static MergeShopBaleDetailModelOneSupportTechnologyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The nullable component reaches inflateInternal unchanged along with this layout's resource id.
   */
  @NonNull
  @Deprecated
  public static MergeShopBaleDetailModelOneSupportTechnologyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MergeShopBaleDetailModelOneSupportTechnologyBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_support_technology, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the new views carry no parent layout parameters.
   */
  @NonNull
  public static MergeShopBaleDetailModelOneSupportTechnologyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MergeShopBaleDetailModelOneSupportTechnologyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MergeShopBaleDetailModelOneSupportTechnologyBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_support_technology, null, false, component);
  }

  /**
   * Wraps already inflated views using the default component.
   */
  public static MergeShopBaleDetailModelOneSupportTechnologyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The lower-level bind result is cast to this type, so the view must come from the technology
   * support layout.
   */
  @Deprecated
  public static MergeShopBaleDetailModelOneSupportTechnologyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MergeShopBaleDetailModelOneSupportTechnologyBinding)bind(component, view, R.layout.merge_shop_bale_detail_model_one_support_technology);
  }
}
