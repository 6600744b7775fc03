/*
 * Declares the binding for the empty_dynamic_comment layout, exposing its LinearLayout root as
 * llEmpty and a nullable Boolean data variable. Its static inflate and bind helpers hand that
 * layout id to ViewDataBinding, which creates the concrete subclass; overloads that take no
 * component use DataBindingUtil.getDefaultComponent.
 */
package sym.com.cn.businesscat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sym.com.cn.businesscat.R;

public abstract class EmptyDynamicCommentBinding extends ViewDataBinding {
  @Bindable
  protected Boolean mData;

  public final LinearLayout llEmpty;

  protected EmptyDynamicCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
  }

  /**
   * The subclass stores the value and schedules a rebind that applies it to llEmpty.
   */
  public abstract void setData(@Nullable Boolean data);

  @Nullable
  public Boolean getData() {
    return mData;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the view
   * itself.
   */
  @NonNull
  public static EmptyDynamicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyDynamicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (EmptyDynamicCommentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.empty_dynamic_comment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so layout parameters come only from the layout
   * file.
   */
  @NonNull
  public static EmptyDynamicCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyDynamicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (EmptyDynamicCommentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.empty_dynamic_comment, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from empty_dynamic_comment.
   */
  public static EmptyDynamicCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyDynamicCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (EmptyDynamicCommentBinding)bind(component, view, R.layout.empty_dynamic_comment);
  }
}
