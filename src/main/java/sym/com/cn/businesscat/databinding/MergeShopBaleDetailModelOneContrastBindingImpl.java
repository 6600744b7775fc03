/*
 * Binds a CaseContrastBean to the contrast layout. Its title becomes the describe text, and its
 * is_open value decides the flag passed to DataBindingAdapter.setGone for the contrast group.
 * setData sets bit 0x1 and invalidateAll sets 0x2; executeBindings copies and clears the bits
 * under the instance lock and refreshes both bindings when either is set. The constructor assigns
 * all seven views before invalidateAll schedules the first pass.
 */
package sym.com.cn.businesscat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MergeShopBaleDetailModelOneContrastBindingImpl extends MergeShopBaleDetailModelOneContrastBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MergeShopBaleDetailModelOneContrastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills 7 slots, indices 0 to 6, one per view field.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private MergeShopBaleDetailModelOneContrastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , 0
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[0]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            );
        // Tags are cleared on every mapped view once it is assigned to its field.
        this.groupContrast.setTag(null);
        this.imgContrastTitle.setTag(null);
        this.rvContrast.setTag(null);
        this.tvContrastDescribe.setTag(null);
        this.vContrastParent.setTag(null);
        this.vContrastProgress.setTag(null);
        this.vContrastProgressParent.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and the 0x3 mask in executeBindings includes it.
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
        // Id 3 is the only accepted variable, and it matches the id setData notifies with. Any
        // other id returns false.
        if (3 == variableId) {
            setData((sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.CaseContrastBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.CaseContrastBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks new data for the next pass.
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
            // Copying and clearing under the lock means a setData during the pass sets a new bit
            // and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.CaseContrastBean data = mData;
        boolean dataIsOpen0 = false;
        int dataIsOpen = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, the title stays null and is_open stays 0.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.is_open
                    dataIsOpen = data.getIs_open();
                }


                // read (data.is_open) == (0)
                dataIsOpen0 = (dataIsOpen) == (0);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setGone receives true when is_open equals 0 or the bean is null. For is_open of 1 it
            // receives false.
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.groupContrast, dataIsOpen0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContrastDescribe, dataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
