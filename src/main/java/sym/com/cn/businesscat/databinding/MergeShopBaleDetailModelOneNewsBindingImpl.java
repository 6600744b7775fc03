/*
 * Concrete binding for the news layout that maps seven views out of the root array and keeps
 * pending work in the bit mask mDirtyFlags. setGone stores the value, sets bit 0x1 and requests a
 * rebind, and invalidateAll resets the mask to 0x2. On the later pass, executeBindings takes and
 * clears the mask under the lock. If either bit is set, it unboxes the flag and hands it to the
 * project's setGone adapter for the group view, which is the only view it changes.
 */
package sym.com.cn.businesscat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MergeShopBaleDetailModelOneNewsBindingImpl extends MergeShopBaleDetailModelOneNewsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // Number of pending bindings
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MergeShopBaleDetailModelOneNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
      // mapBindings walks the roots and fills a seven-slot array, one slot per tagged view, and
      // the next constructor casts slots 0 to 6 into the fields.
      this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
  }
  private MergeShopBaleDetailModelOneNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
      super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[0]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[1]
            );
        // Clearing each tag after mapping removes the markers mapBindings used to find the views,
        // leaving the tags free for other use.
        this.groupNews.setTag(null);
        this.rvNews.setTag(null);
        this.tvNewsTitle.setTag(null);
        this.vNewsParent.setTag(null);
        this.vNewsProgress.setTag(null);
        this.vNewsProgressParent.setTag(null);
        this.vNewsTitle.setTag(null);
        // Records this binding on the root views so a later bind call on them can return it.
        setRootTag(roots);
        // Forces a first full pass, so the group gets a visibility even if setGone is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting mask becomes just 0x2 once the
                // constructor runs.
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
        // 8 is the generated id of the "gone" variable
        if (8 == variableId) {
            // The cast throws ClassCastException if a non-Boolean arrives under id 8.
            setGone((java.lang.Boolean) variable);
        }
        else {
            // Unknown ids return false, which tells the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setGone(@Nullable java.lang.Boolean Gone) {
        this.mGone = Gone;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row cost one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never needs
        // a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing inside the lock means a setter that runs during this pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean gone = mGone;
        boolean androidxDatabindingViewDataBindingSafeUnboxGone = false;

        // Mask 0x3 covers both setGone (0x1) and invalidateAll (0x2), and safeUnbox maps a null
        // gone to false, as happens on the first pass before any setGone call.
        if ((dirtyFlags & 0x3L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(gone)
                androidxDatabindingViewDataBindingSafeUnboxGone = androidx.databinding.ViewDataBinding.safeUnbox(gone);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.groupNews, androidxDatabindingViewDataBindingSafeUnboxGone);
        }
    }
}
