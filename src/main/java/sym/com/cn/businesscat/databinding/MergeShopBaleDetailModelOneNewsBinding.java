/*
 * Holds typed references to the seven views of the merge_shop_bale_detail_model_one_news layout,
 * plus one nullable Boolean variable, mGone, read through getGone and written only through the
 * subclass's setGone. The static inflate overloads build the views from the layout resource, and
 * bind wraps views that already exist. The overloads without a component argument supply the
 * default binding component and delegate to the deprecated ones that take it.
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
import androidx.recyclerview.widget.RecyclerView;

import sym.com.cn.businesscat.R;

public abstract class MergeShopBaleDetailModelOneNewsBinding extends ViewDataBinding {
  @NonNull
  public final Group groupNews;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final TextView tvNewsTitle;

  @NonNull
  public final View vNewsParent;

  @NonNull
  public final View vNewsProgress;

  @NonNull
  public final View vNewsProgressParent;

  @NonNull
  public final View vNewsTitle;

  @Bindable
  protected Boolean mGone;

  /**
   * Subclasses pass the views in exactly this order, and _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected MergeShopBaleDetailModelOneNewsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupNews, RecyclerView rvNews, TextView tvNewsTitle,
      View vNewsParent, View vNewsProgress, View vNewsProgressParent, View vNewsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupNews = groupNews;
    this.rvNews = rvNews;
    this.tvNewsTitle = tvNewsTitle;
    this.vNewsParent = vNewsParent;
    this.vNewsProgress = vNewsProgress;
    this.vNewsProgressParent = vNewsProgressParent;
    this.vNewsTitle = vNewsTitle;
  }

  /**
   * Implementations store the value and schedule a rebind, so the views change on the next binding
   * pass rather than immediately.
   */
  public abstract void setGone(@Nullable Boolean gone);

  @Nullable
  public Boolean getGone() {
    return mGone;
  }

  /**
   * With a non-null root, attachToRoot decides whether the inflated views are added to it; root
   * also supplies the layout params.
   */
  @NonNull
  public static MergeShopBaleDetailModelOneNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MergeShopBaleDetailModelOneNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MergeShopBaleDetailModelOneNewsBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_news, root, attachToRoot, component);
  }

  @NonNull
  public static MergeShopBaleDetailModelOneNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MergeShopBaleDetailModelOneNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the new views detached, so the caller must add
    // them to a parent itself.
    return ViewDataBinding.<MergeShopBaleDetailModelOneNewsBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_news, null, false, component);
  }

  public static MergeShopBaleDetailModelOneNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MergeShopBaleDetailModelOneNewsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the binding lookup pick the subclass that matches this layout before the
    // result is cast.
    return (MergeShopBaleDetailModelOneNewsBinding)bind(component, view, R.layout.merge_shop_bale_detail_model_one_news);
  }
}
