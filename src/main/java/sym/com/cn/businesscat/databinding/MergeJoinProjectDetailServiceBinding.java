/*
 * Declares the view references and the bean slot for the service section layout
 * merge_join_project_detail_service, with setData left abstract. The static inflate overloads
 * build the view tree and its binding from that layout, and bind wraps a view already inflated
 * from it. The overloads without a component argument fall back to
 * DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.JoinProjectBean;

public abstract class MergeJoinProjectDetailServiceBinding extends ViewDataBinding {
  @NonNull
  public final Group groupService;

  @NonNull
  public final Guideline lineL;

  @NonNull
  public final Guideline lineR;

  @NonNull
  public final RecyclerView rvService;

  @NonNull
  public final TextView tvServiceNum;

  @NonNull
  public final TextView tvServiceNumText;

  @NonNull
  public final View vService;

  @NonNull
  public final View vServicePlaceholder;

  /**
   * getData returns the value last stored here, or null before any bean has been set.
   */
  @Bindable
  protected JoinProjectBean mData;

  /**
   * Views are kept exactly as passed, so the subclass's cast list must follow this parameter
   * order.
   */
  protected MergeJoinProjectDetailServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupService, Guideline lineL, Guideline lineR,
      RecyclerView rvService, TextView tvServiceNum, TextView tvServiceNumText, View vService,
      View vServicePlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupService = groupService;
    this.lineL = lineL;
    this.lineR = lineR;
    this.rvService = rvService;
    this.tvServiceNum = tvServiceNum;
    this.tvServiceNumText = tvServiceNumText;
    this.vService = vService;
    this.vServicePlaceholder = vServicePlaceholder;
  }

  /**
   * Whatever effect the bean has on rvService and the text views comes from the subclass's setData
   * and bindings; this class only keeps the references and the slot.
   */
  public abstract void setData(@Nullable JoinProjectBean Data);

  @Nullable
  public JoinProjectBean getData() {
    return mData;
  }

  @NonNull
  public static MergeJoinProjectDetailServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root and attachToRoot values pass straight into layout inflation with this layout's id, so
   * attaching depends entirely on the caller's arguments.
   */
  @NonNull
  @Deprecated
  public static MergeJoinProjectDetailServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MergeJoinProjectDetailServiceBinding>inflateInternal(inflater, R.layout.merge_join_project_detail_service, root, attachToRoot, component);
  }

  @NonNull
  public static MergeJoinProjectDetailServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attach, so the caller must add the root view to a
   * hierarchy.
   */
  @NonNull
  @Deprecated
  public static MergeJoinProjectDetailServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MergeJoinProjectDetailServiceBinding>inflateInternal(inflater, R.layout.merge_join_project_detail_service, null, false, component);
  }

  public static MergeJoinProjectDetailServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view's binding came from merge_join_project_detail_service.
   */
  @Deprecated
  public static MergeJoinProjectDetailServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MergeJoinProjectDetailServiceBinding)bind(component, view, R.layout.merge_join_project_detail_service);
  }
}
