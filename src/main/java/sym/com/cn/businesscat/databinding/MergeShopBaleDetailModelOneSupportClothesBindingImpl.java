/*
 * Shows or hides the clothing-support views from a StoreClothingSupportBean. is_open decides the
 * flag sent to setGone for the group and both ribbon images, ribbon_type picks which image stays,
 * and the title is framed with middle dots. setData stores the bean and sets bit 0x1.
 * executeBindings adds bits 0x4 and 0x10 to its local mask only when is_open is non-zero, so
 * ribbon_type is read only then, and pushes all results through DataBindingAdapter and
 * TextViewBindingAdapter. The constructor takes several root views and binds them together.
 */
package sym.com.cn.businesscat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import sym.com.cn.businesscat.bean.ShopBaleDetailBean;
import sym.com.cn.businesscat.utils.DataBindingAdapter;

public class MergeShopBaleDetailModelOneSupportClothesBindingImpl extends MergeShopBaleDetailModelOneSupportClothesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With neither includes nor an id map, mapBindings finds all seven views by binding tag,
        // in slots 0 to 6.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    public MergeShopBaleDetailModelOneSupportClothesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Maps views across all root views; roots[0] becomes the binding's root view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private MergeShopBaleDetailModelOneSupportClothesBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (Group) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[1]
            , (View) bindings[3]
            , (View) bindings[0]
            );
        // Clears the binding tags on all seven views once they are mapped.
        this.groupSupportClothes.setTag(null);
        this.imgSupportClothesCircleFree.setTag(null);
        this.imgSupportClothesFree.setTag(null);
        this.rvSupportClothes.setTag(null);
        this.tvSupportClothesTitle.setTag(null);
        this.vSupportClothes.setTag(null);
        this.vSupportClothesParent.setTag(null);
        // Tags every root, so a lookup from any of them returns this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts only variable id 3. A value of another type for that id throws
        // ClassCastException at the cast.
        if (3 == variableId) {
            setData((sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.StoreClothingSupportBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.StoreClothingSupportBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so edits inside the bean show only after setData or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock; the extra bits added below live only in this
        // local copy.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dataTitle = null;
        // Defaults to 0, so a null bean counts as closed and hides everything.
        int dataIs_open = 0;
        ShopBaleDetailBean.DataBean.StoreClothingSupportBean data = mData;
        String dataRibbon = null;
        String stringDataTitle = null;
        String dataRibbon_type = null;
        boolean dataIs_openInt0 = false;
        boolean notDataRibbon_typeEquals1 = false;
        boolean notDataRibbon_typeEquals2 = false;
        boolean goneImgSupportClothesCircleFree = false;
        boolean goneImgSupportClothesFree = false;

        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.is_open
                    dataIs_open = data.getIs_open();
                    // read data.ribbon
                    dataRibbon = data.getRibbon();
                }

                // read "·" + data.title + "·"
                stringDataTitle = "·" + dataTitle + "·";
                // read data.is_open == 0
                dataIs_openInt0 = dataIs_open == 0;
            // closed: no ribbon check needed (0x8, 0x20); open: check ribbon_type (0x4, 0x10)
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIs_openInt0) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // 0x14 is 0x4 | 0x10, and only the open branch sets those bits, so ribbon_type is read
        // only for an open section.
        if ((dirtyFlags & 0x14L) != 0) {

                if (data != null) {
                    // read data.ribbon_type
                    dataRibbon_type = data.getRibbon_type();
                }

            // Bit 0x10 computes the test against "1", which feeds the imgSupportClothesFree flag.
            // Bit 0x4 computes the test against "2", which feeds imgSupportClothesCircleFree.
            if((dirtyFlags & 0x10L) != 0) {
                 // read !(data.ribbon_type != null ? data.ribbon_type.equals("1") : false)
                 notDataRibbon_typeEquals1 = !((dataRibbon_type != null) ? (dataRibbon_type.equals("1")) : (false));
            }
            if((dirtyFlags & 0x4L) != 0) {
                 // read !(data.ribbon_type != null ? data.ribbon_type.equals("2") : false)
                 notDataRibbon_typeEquals2 = !((dataRibbon_type != null) ? (dataRibbon_type.equals("2")) : (false));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Example: is_open 1 and ribbon_type "2" give a CircleFree flag of false and a
                // Free flag of true. is_open 0 makes both flags true. An open section with
                // ribbon_type null also makes both flags true, since both negations are true.
                goneImgSupportClothesCircleFree = (dataIs_openInt0) ? (true) : (notDataRibbon_typeEquals2);
                goneImgSupportClothesFree = (dataIs_openInt0) ? (true) : (notDataRibbon_typeEquals1);

            // The group's flag depends only on is_open.
            DataBindingAdapter.setGone(this.groupSupportClothes, dataIs_openInt0);
            DataBindingAdapter.setGone(this.imgSupportClothesCircleFree, goneImgSupportClothesCircleFree);
            // Both images are handed the same ribbon value whatever their flags, so only the
            // setGone flags separate them.
            DataBindingAdapter.loadImage(this.imgSupportClothesCircleFree, dataRibbon);
            DataBindingAdapter.setGone(this.imgSupportClothesFree, goneImgSupportClothesFree);
            DataBindingAdapter.loadImage(this.imgSupportClothesFree, dataRibbon);
            TextViewBindingAdapter.setText(this.tvSupportClothesTitle, stringDataTitle);
        }
    }
}
