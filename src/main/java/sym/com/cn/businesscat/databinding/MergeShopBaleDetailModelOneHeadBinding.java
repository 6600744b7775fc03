/*
 * Typed handle for the header layout, holding three image views and the whole DataBean rather than
 * one section of it. Instances come from inflate, which resolves the layout id through
 * ViewDataBinding.inflateInternal, or from bind on an existing view. The subclass derives the
 * header, fit-crowd and advantage images from that one bean in setData.
 */
package sym.com.cn.businesscat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ShopBaleDetailBean;

public abstract class MergeShopBaleDetailModelOneHeadBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected ShopBaleDetailBean.DataBean mData;

  public final ImageView imgAdvantage;

  public final ImageView imgFit;

  public final ImageView imgHeadBg;

  /**
   * Receives the advantage, fit and header-background images in that order; the subclass passes a
   * local field count of 0.
   */
  protected MergeShopBaleDetailModelOneHeadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgAdvantage, ImageView imgFit, ImageView imgHeadBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAdvantage = imgAdvantage;
    this.imgFit = imgFit;
    this.imgHeadBg = imgHeadBg;
  }

  public abstract void setData(@Nullable ShopBaleDetailBean.DataBean data);

  @Nullable
  public ShopBaleDetailBean.DataBean getData() {
    return mData;
  }

  @NonNull
  public static MergeShopBaleDetailModelOneHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MergeShopBaleDetailModelOneHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MergeShopBaleDetailModelOneHeadBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_head, root, attachToRoot, component);
  }

  @NonNull
  public static MergeShopBaleDetailModelOneHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MergeShopBaleDetailModelOneHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is returned unattached.
    return ViewDataBinding.<MergeShopBaleDetailModelOneHeadBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_head, null, false, component);
  }

  public static MergeShopBaleDetailModelOneHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MergeShopBaleDetailModelOneHeadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a view inflated from merge_shop_bale_detail_model_one_head.
    return (MergeShopBaleDetailModelOneHeadBinding)bind(component, view, R.layout.merge_shop_bale_detail_model_one_head);
  }
}
