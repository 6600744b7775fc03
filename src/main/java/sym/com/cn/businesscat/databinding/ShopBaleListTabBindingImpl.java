/*
 * Finds every view of the tab list layout and hands them to the parent class's public fields; no
 * view in this layout is tied to data. The constructor maps 30 slots, clears the root's tag,
 * stores the binding on the root and marks itself dirty. executeBindings then only copies and
 * clears the dirty bits, so each rebind pass does no view work.
 */
package sym.com.cn.businesscat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.banner.Banner;

public class ShopBaleListTabBindingImpl extends ShopBaleListTabBinding  {

    /**
     * Null, because the layout has no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        sIncludes = null;
        // Slots 1 to 29 come from view ids; slot 0 is the root, which is found without an id
        // entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vStatusBar, 1);
        sViewsWithIds.put(R.id.vTitleBg, 2);
        sViewsWithIds.put(R.id.llFinish, 3);
        sViewsWithIds.put(R.id.imgFinish, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.vSearch, 6);
        sViewsWithIds.put(R.id.imgSearch, 7);
        sViewsWithIds.put(R.id.etSearch, 8);
        sViewsWithIds.put(R.id.rvLabel, 9);
        sViewsWithIds.put(R.id.vTabBar, 10);
        sViewsWithIds.put(R.id.refreshLayout, 11);
        sViewsWithIds.put(R.id.appBarLayout, 12);
        sViewsWithIds.put(R.id.tvSupportNum, 13);
        sViewsWithIds.put(R.id.banner, 14);
        sViewsWithIds.put(R.id.vDynamic, 15);
        sViewsWithIds.put(R.id.imgDynamic, 16);
        sViewsWithIds.put(R.id.vDynamicLine, 17);
        sViewsWithIds.put(R.id.rvDynamic, 18);
        sViewsWithIds.put(R.id.vTab, 19);
        sViewsWithIds.put(R.id.tvSort, 20);
        sViewsWithIds.put(R.id.imgArrowSort, 21);
        sViewsWithIds.put(R.id.vLineSort, 22);
        sViewsWithIds.put(R.id.tvLocation, 23);
        sViewsWithIds.put(R.id.imgArrowLocation, 24);
        sViewsWithIds.put(R.id.vLineLocation, 25);
        sViewsWithIds.put(R.id.tvNum, 26);
        sViewsWithIds.put(R.id.imgArrowNum, 27);
        sViewsWithIds.put(R.id.vLineNum, 28);
        sViewsWithIds.put(R.id.recyclerView, 29);
    }
    /**
     * The root ConstraintLayout, taken from slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ShopBaleListTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots cover indices 0 through 29, with recyclerView at 29 as the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ShopBaleListTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast has to match the view type at that slot, or inflation fails with a
        // ClassCastException; a local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (Banner) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout) bindings[11]
            , (sym.com.cn.businesscat.customview.AutoPollRecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view returns it.
        setRootTag(root);
        // Sets the single dirty bit, so the first pass runs and clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding defines.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock makes hasPendingBindings return false afterwards; no
        // view is written in this pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
