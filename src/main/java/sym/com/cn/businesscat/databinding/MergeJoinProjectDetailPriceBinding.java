/*
 * Declares the view references and the bean slot for the price section layout
 * merge_join_project_detail_price, leaving setData abstract for a subclass that applies the bean
 * to the views. The static inflate overloads create the view tree and its binding from that
 * layout, and bind attaches a binding to a view already inflated from it. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() on to the deprecated ones.
 */
package sym.com.cn.businesscat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.JoinProjectBean;

public abstract class MergeJoinProjectDetailPriceBinding extends ViewDataBinding {
  @NonNull
  public final Group groupPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceEarnest;

  @NonNull
  public final TextView tvPriceEarnestB;

  @NonNull
  public final TextView tvPriceEarnestR;

  @NonNull
  public final TextView tvPriceExplain;

  @NonNull
  public final View tvPriceExplainLine;

  @NonNull
  public final TextView tvPriceJoin;

  @NonNull
  public final TextView tvPriceJoinB;

  @NonNull
  public final TextView tvPriceJoinR;

  @NonNull
  public final TextView tvPriceL;

  @NonNull
  public final TextView tvPriceOther;

  @NonNull
  public final TextView tvPriceOtherB;

  @NonNull
  public final TextView tvPriceOtherR;

  @NonNull
  public final TextView tvPriceR;

  @NonNull
  public final TextView tvPriceRefer;

  @NonNull
  public final TextView tvPriceText;

  @NonNull
  public final TextView tvPriceTool;

  @NonNull
  public final TextView tvPriceToolB;

  @NonNull
  public final TextView tvPriceToolR;

  @NonNull
  public final View vPrice;

  /**
   * This field is held for the subclass's bindings. getData returns whatever setData last stored
   * here, or null before the first call.
   */
  @Bindable
  protected JoinProjectBean mData;

  /**
   * Each view is stored exactly as passed. The subclass decides which inflated view fills each
   * parameter, so its cast list must follow this parameter order.
   */
  protected MergeJoinProjectDetailPriceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupPrice, TextView tvPrice, TextView tvPriceEarnest,
      TextView tvPriceEarnestB, TextView tvPriceEarnestR, TextView tvPriceExplain,
      View tvPriceExplainLine, TextView tvPriceJoin, TextView tvPriceJoinB, TextView tvPriceJoinR,
      TextView tvPriceL, TextView tvPriceOther, TextView tvPriceOtherB, TextView tvPriceOtherR,
      TextView tvPriceR, TextView tvPriceRefer, TextView tvPriceText, TextView tvPriceTool,
      TextView tvPriceToolB, TextView tvPriceToolR, View vPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupPrice = groupPrice;
    this.tvPrice = tvPrice;
    this.tvPriceEarnest = tvPriceEarnest;
    this.tvPriceEarnestB = tvPriceEarnestB;
    this.tvPriceEarnestR = tvPriceEarnestR;
    this.tvPriceExplain = tvPriceExplain;
    this.tvPriceExplainLine = tvPriceExplainLine;
    this.tvPriceJoin = tvPriceJoin;
    this.tvPriceJoinB = tvPriceJoinB;
    this.tvPriceJoinR = tvPriceJoinR;
    this.tvPriceL = tvPriceL;
    this.tvPriceOther = tvPriceOther;
    this.tvPriceOtherB = tvPriceOtherB;
    this.tvPriceOtherR = tvPriceOtherR;
    this.tvPriceR = tvPriceR;
    this.tvPriceRefer = tvPriceRefer;
    this.tvPriceText = tvPriceText;
    this.tvPriceTool = tvPriceTool;
    this.tvPriceToolB = tvPriceToolB;
    this.tvPriceToolR = tvPriceToolR;
    this.vPrice = vPrice;
  }

  /**
   * MergeJoinProjectDetailPriceBindingImpl stores the bean in mData and schedules a rebind rather
   * than updating the views at once.
   */
  public abstract void setData(@Nullable JoinProjectBean Data);

  @Nullable
  public JoinProjectBean getData() {
    return mData;
  }

  @NonNull
  public static MergeJoinProjectDetailPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root and attachToRoot values go straight to layout inflation. With a null root, the
   * layout's root layout parameters are not resolved against a parent.
   */
  @NonNull
  @Deprecated
  public static MergeJoinProjectDetailPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MergeJoinProjectDetailPriceBinding>inflateInternal(inflater, R.layout.merge_join_project_detail_price, root, attachToRoot, component);
  }

  @NonNull
  public static MergeJoinProjectDetailPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static MergeJoinProjectDetailPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MergeJoinProjectDetailPriceBinding>inflateInternal(inflater, R.layout.merge_join_project_detail_price, null, false, component);
  }

  public static MergeJoinProjectDetailPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from merge_join_project_detail_price; a view from
   * another layout does not yield this type.
   */
  @Deprecated
  public static MergeJoinProjectDetailPriceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MergeJoinProjectDetailPriceBinding)bind(component, view, R.layout.merge_join_project_detail_price);
  }
}
