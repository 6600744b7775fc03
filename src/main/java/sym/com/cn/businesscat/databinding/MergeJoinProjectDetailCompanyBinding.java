/*
 * Binds the views of the merge_join_project_detail_company layout to a single bindable
 * JoinProjectBean. Those views are mostly text views, plus groups, guidelines and divider views.
 * Instances come only from the static inflate and bind factories, which pass this layout id to
 * ViewDataBinding. A subclass implements setData, and getData returns the stored bean.
 */
package sym.com.cn.businesscat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.JoinProjectBean;

/**
 * This class takes the same bean type as JoinProjectDetailBinding, so one JoinProjectBean can be
 * passed to both bindings.
 */
public abstract class MergeJoinProjectDetailCompanyBinding extends ViewDataBinding {
  /**
   * Each Group sets one visibility on all the views it references, so a whole block of rows can be
   * hidden with a single call.
   */
  @NonNull
  public final Group groupCat;

  @NonNull
  public final Group groupCompany;

  @NonNull
  public final Group groupLineTop;

  /**
   * These lineL and lineR fields belong to this class's layout and are distinct from the fields of
   * the same names in JoinProjectDetailBinding.
   */
  @NonNull
  public final Guideline lineL;

  @NonNull
  public final Guideline lineR;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCompanyAddress;

  @NonNull
  public final TextView tvCompanyAddressB;

  @NonNull
  public final TextView tvCompanyChain;

  @NonNull
  public final TextView tvCompanyChainB;

  @NonNull
  public final TextView tvCompanyContact;

  @NonNull
  public final TextView tvCompanyContactB;

  @NonNull
  public final TextView tvCompanyDirect;

  @NonNull
  public final TextView tvCompanyDirectB;

  @NonNull
  public final TextView tvCompanyPhone;

  @NonNull
  public final TextView tvCompanyPhoneB;

  @NonNull
  public final TextView tvCompanyProject;

  @NonNull
  public final TextView tvCompanyR;

  @NonNull
  public final TextView tvCompanyTime;

  @NonNull
  public final TextView tvCompanyTimeB;

  @NonNull
  public final View vCompanyLine;

  @NonNull
  public final View vCompanyLineBottomVL;

  @NonNull
  public final View vCompanyLineBottomVR;

  @NonNull
  public final View vCompanyLineH;

  @NonNull
  public final View vCompanyLineT;

  @NonNull
  public final View vCompanyLineTopVL;

  @NonNull
  public final View vCompanyLineTopVR;

  /**
   * This field stays null until setData stores a bean, since the constructor never assigns it.
   */
  @Bindable
  protected JoinProjectBean mData;

  /**
   * The constructor is protected and the class abstract, so callers reach it only through the
   * factories.
   */
  protected MergeJoinProjectDetailCompanyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupCat, Group groupCompany, Group groupLineTop, Guideline lineL,
      Guideline lineR, TextView tvCompany, TextView tvCompanyAddress, TextView tvCompanyAddressB,
      TextView tvCompanyChain, TextView tvCompanyChainB, TextView tvCompanyContact,
      TextView tvCompanyContactB, TextView tvCompanyDirect, TextView tvCompanyDirectB,
      TextView tvCompanyPhone, TextView tvCompanyPhoneB, TextView tvCompanyProject,
      TextView tvCompanyR, TextView tvCompanyTime, TextView tvCompanyTimeB, View vCompanyLine,
      View vCompanyLineBottomVL, View vCompanyLineBottomVR, View vCompanyLineH, View vCompanyLineT,
      View vCompanyLineTopVL, View vCompanyLineTopVR) {
    // Java requires this call to come first; the base class records the component, the root and
    // the number of observable values it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // Each reference is stored once in a final field, and the @NonNull marks do not check the
    // arguments at run time.
    this.groupCat = groupCat;
    this.groupCompany = groupCompany;
    this.groupLineTop = groupLineTop;
    this.lineL = lineL;
    this.lineR = lineR;
    this.tvCompany = tvCompany;
    this.tvCompanyAddress = tvCompanyAddress;
    this.tvCompanyAddressB = tvCompanyAddressB;
    this.tvCompanyChain = tvCompanyChain;
    this.tvCompanyChainB = tvCompanyChainB;
    this.tvCompanyContact = tvCompanyContact;
    this.tvCompanyContactB = tvCompanyContactB;
    this.tvCompanyDirect = tvCompanyDirect;
    this.tvCompanyDirectB = tvCompanyDirectB;
    this.tvCompanyPhone = tvCompanyPhone;
    this.tvCompanyPhoneB = tvCompanyPhoneB;
    this.tvCompanyProject = tvCompanyProject;
    this.tvCompanyR = tvCompanyR;
    this.tvCompanyTime = tvCompanyTime;
    this.tvCompanyTimeB = tvCompanyTimeB;
    this.vCompanyLine = vCompanyLine;
    this.vCompanyLineBottomVL = vCompanyLineBottomVL;
    this.vCompanyLineBottomVR = vCompanyLineBottomVR;
    this.vCompanyLineH = vCompanyLineH;
    this.vCompanyLineT = vCompanyLineT;
    this.vCompanyLineTopVL = vCompanyLineTopVL;
    this.vCompanyLineTopVR = vCompanyLineTopVR;
  }

  /**
   * Null is accepted here, so any expression that reads the bean must handle a missing value.
   */
  public abstract void setData(@Nullable JoinProjectBean data);

  /**
   * The getter returns the field with no default, which is null before setData runs.
   */
  @Nullable
  public JoinProjectBean getData() {
    return mData;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static MergeJoinProjectDetailCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MergeJoinProjectDetailCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is fixed to merge_join_project_detail_company, and a caller-supplied component
    // replaces the default one.
    return ViewDataBinding.<MergeJoinProjectDetailCompanyBinding>inflateInternal(inflater, R.layout.merge_join_project_detail_company, root, attachToRoot, component);
  }

  @NonNull
  public static MergeJoinProjectDetailCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MergeJoinProjectDetailCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree comes back detached, and layout attributes on its root element take
    // effect only once the caller adds it to a parent.
    return ViewDataBinding.<MergeJoinProjectDetailCompanyBinding>inflateInternal(inflater, R.layout.merge_join_project_detail_company, null, false, component);
  }

  /**
   * This wraps an already inflated view tree of this layout using the default component, without
   * inflating again.
   */
  public static MergeJoinProjectDetailCompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MergeJoinProjectDetailCompanyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library picks the binding from the layout id, and the cast narrows the base type it
    // returns.
    return (MergeJoinProjectDetailCompanyBinding)bind(component, view, R.layout.merge_join_project_detail_company);
  }
}
