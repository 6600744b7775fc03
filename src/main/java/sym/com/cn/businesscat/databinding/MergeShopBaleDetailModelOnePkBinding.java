/*
 * Holds typed references to the twenty-six views of the merge_shop_bale_detail_model_one_pk
 * layout: one group, seven images, three lists, nine text views and six plain views. It also holds
 * one nullable PkTextBean variable, mData, read through getData and written only through the
 * subclass's setData. The static inflate overloads create the views from the layout resource, and
 * bind wraps an existing view tree. The overloads without a component use the default binding
 * component and delegate to the deprecated overloads that take one.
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

public abstract class MergeShopBaleDetailModelOnePkBinding extends ViewDataBinding {
  /**
   * Besides the six title and price text views the subclass fills, this group is the only view the
   * subclass changes, and its visibility follows data.is_open.
   */
  @NonNull
  public final Group groupPK;

  @NonNull
  public final ImageView imgPKArrow;

  @NonNull
  public final ImageView imgPKOpenShopBale;

  @NonNull
  public final ImageView imgPKOpenShopBaleArrow;

  @NonNull
  public final ImageView imgPKOpenShopJoinHeart;

  @NonNull
  public final ImageView imgPKOpenShopJoinMoney;

  @NonNull
  public final ImageView imgPKOpenShopOwn;

  @NonNull
  public final ImageView imgPKTitle;

  /**
   * The binding holds the three lists but never sets their adapters or layout managers, so the
   * caller must set them up after inflating.
   */
  @NonNull
  public final RecyclerView rvPKOpenShopBale;

  @NonNull
  public final RecyclerView rvPKOpenShopJoin;

  @NonNull
  public final RecyclerView rvPKOpenShopOwn;

  @NonNull
  public final TextView tvPKOpenShopBale;

  @NonNull
  public final TextView tvPKOpenShopBalePrice;

  @NonNull
  public final TextView tvPKOpenShopJoin;

  @NonNull
  public final TextView tvPKOpenShopJoinPrice;

  @NonNull
  public final TextView tvPKOpenShopOwn;

  @NonNull
  public final TextView tvPKOpenShopOwnPrice;

  /**
   * These three text views and every image view keep whatever the layout gives them, because the
   * subclass never writes to them.
   */
  @NonNull
  public final TextView tvPKSaveMoney;

  @NonNull
  public final TextView tvPKSavePower;

  @NonNull
  public final TextView tvPKSaveTime;

  @NonNull
  public final View vPKInfo;

  @NonNull
  public final View vPKInfoLeft;

  @NonNull
  public final View vPKInfoParent;

  @NonNull
  public final View vPKOpenShopBaleBg;

  @NonNull
  public final View vPKParent;

  @NonNull
  public final View vPkBgRed;

  /**
   * The bean the subclass reads is_open and the text_fall list from; it is null until setData is
   * called, and a null bean is handled as is_open 0 with no entries.
   */
  @Bindable
  protected ShopBaleDetailBean.DataBean.PkTextBean mData;

  /**
   * The parameters must come in this order, because the subclass passes mapped views by position
   * and a swapped pair would put a view into the wrong field.
   */
  protected MergeShopBaleDetailModelOnePkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupPK, ImageView imgPKArrow, ImageView imgPKOpenShopBale,
      ImageView imgPKOpenShopBaleArrow, ImageView imgPKOpenShopJoinHeart,
      ImageView imgPKOpenShopJoinMoney, ImageView imgPKOpenShopOwn, ImageView imgPKTitle,
      RecyclerView rvPKOpenShopBale, RecyclerView rvPKOpenShopJoin, RecyclerView rvPKOpenShopOwn,
      TextView tvPKOpenShopBale, TextView tvPKOpenShopBalePrice, TextView tvPKOpenShopJoin,
      TextView tvPKOpenShopJoinPrice, TextView tvPKOpenShopOwn, TextView tvPKOpenShopOwnPrice,
      TextView tvPKSaveMoney, TextView tvPKSavePower, TextView tvPKSaveTime, View vPKInfo,
      View vPKInfoLeft, View vPKInfoParent, View vPKOpenShopBaleBg, View vPKParent,
      View vPkBgRed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupPK = groupPK;
    this.imgPKArrow = imgPKArrow;
    this.imgPKOpenShopBale = imgPKOpenShopBale;
    this.imgPKOpenShopBaleArrow = imgPKOpenShopBaleArrow;
    this.imgPKOpenShopJoinHeart = imgPKOpenShopJoinHeart;
    this.imgPKOpenShopJoinMoney = imgPKOpenShopJoinMoney;
    this.imgPKOpenShopOwn = imgPKOpenShopOwn;
    this.imgPKTitle = imgPKTitle;
    this.rvPKOpenShopBale = rvPKOpenShopBale;
    this.rvPKOpenShopJoin = rvPKOpenShopJoin;
    this.rvPKOpenShopOwn = rvPKOpenShopOwn;
    this.tvPKOpenShopBale = tvPKOpenShopBale;
    this.tvPKOpenShopBalePrice = tvPKOpenShopBalePrice;
    this.tvPKOpenShopJoin = tvPKOpenShopJoin;
    this.tvPKOpenShopJoinPrice = tvPKOpenShopJoinPrice;
    this.tvPKOpenShopOwn = tvPKOpenShopOwn;
    this.tvPKOpenShopOwnPrice = tvPKOpenShopOwnPrice;
    this.tvPKSaveMoney = tvPKSaveMoney;
    this.tvPKSavePower = tvPKSavePower;
    this.tvPKSaveTime = tvPKSaveTime;
    this.vPKInfo = vPKInfo;
    this.vPKInfoLeft = vPKInfoLeft;
    this.vPKInfoParent = vPKInfoParent;
    this.vPKOpenShopBaleBg = vPKOpenShopBaleBg;
    this.vPKParent = vPKParent;
    this.vPkBgRed = vPkBgRed;
  }

  /**
   * Implementations store the bean and schedule a rebind, so the texts and group visibility update
   * on the next binding pass.
   */
  public abstract void setData(@Nullable ShopBaleDetailBean.DataBean.PkTextBean data);

  @Nullable
  public ShopBaleDetailBean.DataBean.PkTextBean getData() {
    return mData;
  }

  /**
   * With a non-null root, attachToRoot decides whether the inflated views are added to it; root
   * also supplies the layout params.
   */
  @NonNull
  public static MergeShopBaleDetailModelOnePkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MergeShopBaleDetailModelOnePkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MergeShopBaleDetailModelOnePkBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_pk, root, attachToRoot, component);
  }

  @NonNull
  public static MergeShopBaleDetailModelOnePkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MergeShopBaleDetailModelOnePkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the new views detached, so the caller must add
    // them to a parent itself.
    return ViewDataBinding.<MergeShopBaleDetailModelOnePkBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_pk, null, false, component);
  }

  public static MergeShopBaleDetailModelOnePkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MergeShopBaleDetailModelOnePkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the binding lookup create the subclass for this layout before the result
    // is cast.
    return (MergeShopBaleDetailModelOnePkBinding)bind(component, view, R.layout.merge_shop_bale_detail_model_one_pk);
  }
}
