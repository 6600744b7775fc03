/*
 * Binds a CoreTechnicalSupportBean to five views, of which only the group depends on data.
 * executeBindings reads is_open and passes whether it equals 0 to DataBindingAdapter.setGone.
 * setData sets bit 0x1 and invalidateAll sets bit 0x2, and each pass consumes both under the
 * instance lock, so several setData calls before one pass collapse into a single bind.
 */
package sym.com.cn.businesscat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sym.com.cn.businesscat.utils.DataBindingAdapter;

public class MergeShopBaleDetailModelOneSupportEightBindingImpl extends MergeShopBaleDetailModelOneSupportEightBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MergeShopBaleDetailModelOneSupportEightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The five slots are 0 parent, 1 title image, 2 arrow, 3 list and 4 group, matching the
        // casts in the private constructor.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private MergeShopBaleDetailModelOneSupportEightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[0]
            );
        this.groupSupportEight.setTag(null);
        this.imgSupportEightArrow.setTag(null);
        this.imgSupportEightTitle.setTag(null);
        this.rvSupportEight.setTag(null);
        this.vSupportEightParent.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting with 0x2 forces the full pass even if setData had already marked
                // 0x1.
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
        // Variable id 3 is the only one this binding knows; other ids return false.
        if (3 == variableId) {
            setData((sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.CoreTechnicalSupportBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.CoreTechnicalSupportBean Data) {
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
        synchronized(this) {
            // The snapshot and clear happen in one locked step, so a concurrent setData leaves its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.CoreTechnicalSupportBean data = mData;
        boolean isOpenEqualsInt0 = false;
        int dataIsOpen = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data, is_open stays 0, so a missing bean counts as closed and the
                // group gets a true gone flag.
                if (data != null) {
                    // read data.is_open
                    dataIsOpen = data.getIs_open();
                }


                // read data.is_open == 0
                isOpenEqualsInt0 = (dataIsOpen) == (0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the group is written; the arrow, title image, list and parent are not touched
            // by this pass.
            DataBindingAdapter.setGone(groupSupportEight, isOpenEqualsInt0);
        }
    }
    /**
     * All ones at first, then set to 0x2 by the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
