/*
 * Implements the empty-comment binding: setData stores the Boolean, marks bit 0x1 and requests a
 * rebind. executeBindings unboxes that Boolean with safeUnbox and passes the result to
 * DataBindingAdapter.setGone for llEmpty. invalidateAll marks bit 0x2, and both bits fall in mask
 * 0x3, so a full pass and a data change run the same step.
 */
package sym.com.cn.businesscat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sym.com.cn.businesscat.utils.DataBindingAdapter;

public class EmptyDynamicCommentBindingImpl extends EmptyDynamicCommentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because the only mapped view is the root, which lands in slot 0.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  public EmptyDynamicCommentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A single-slot array is enough, since llEmpty is the root and the layout's only bound view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private EmptyDynamicCommentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
    );
    this.llEmpty.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 replaces any pending 0x1; the pass still reads the current mData, so
        // nothing is lost.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 3 belongs to this layout; any other id returns false.
    if (3 == variableId) {
      setData((Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setData(@Nullable Boolean Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and cleared under the lock, so a setData call during the pass marks a new bit
    // for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean data = mData;
    boolean dataSafeUnbox = false;

    // safeUnbox turns a null Boolean into false, so setData(null) passes false to setGone just
    // like Boolean.FALSE; only Boolean.TRUE passes true.
    if ((dirtyFlags & 0x3L) != 0) {



                // read safeUnbox(data)
                dataSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(data);
    }
    // batch finished

    if ((dirtyFlags & 0x3L) != 0) {




      DataBindingAdapter.setGone(this.llEmpty, dataSafeUnbox);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
