/*
 * Binds one FitCrowdBean to the fit views. setData records the bean and sets dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings, run after requestRebind, consumes the bits under the
 * lock and writes the group's gone flag and the image URL. img_url is a single string here rather
 * than a list.
 */
package sym.com.cn.businesscat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sym.com.cn.businesscat.utils.DataBindingAdapter;

public class MergeShopBaleDetailModelOneFitBindingImpl extends MergeShopBaleDetailModelOneFitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MergeShopBaleDetailModelOneFitBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Three slots: 0 is the root image, 1 the fit image and 2 the group.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private MergeShopBaleDetailModelOneFitBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[0]
            );
        // Clears the tags that mapBindings read; setRootTag then records this binding on the
        // roots.
        this.groupSupportDesign.setTag(null);
        this.imgFit.setTag(null);
        this.tvFitTitle.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, so the first pass after construction runs with a
                // null bean.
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
        // Only id 3 is handled; a value that is not a FitCrowdBean throws ClassCastException on
        // the cast.
        if (3 == variableId) {
            setData((sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.FitCrowdBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.FitCrowdBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made inside the bean never trigger a
        // rebind; call setData again to refresh the views.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and resetting the flags under the lock keeps a concurrent setData from being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.FitCrowdBean data = mData;
        int dataGetIsOpen1 = 0;
        java.lang.String dataGetImgUrl = null;
        boolean dataIsOpen0Int0 = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves is_open at 0 and img_url null, so the group gets true and the
                // image gets a null URL.
                if (data != null) {
                    // read data.is_open
                    dataGetIsOpen1 = data.getIs_open();
                    // read data.img_url
                    dataGetImgUrl = data.getImg_url();
                }


                // read data.is_open == 0
                dataIsOpen0Int0 = (dataGetIsOpen1) == (0);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The gone flag goes to the group, not to the image; for example, is_open 1 passes
            // false.
            DataBindingAdapter.setGone(this.groupSupportDesign, dataIsOpen0Int0);
            DataBindingAdapter.loadImage(this.imgFit, dataGetImgUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
