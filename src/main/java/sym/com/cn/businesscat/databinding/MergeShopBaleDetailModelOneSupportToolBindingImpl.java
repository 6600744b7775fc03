/*
 * Binds a StoreDeviceSupportBean to the support-tool views. The group hides when is_open is 0, the
 * title reads "·" + title + "·", and at most one of two ribbon images is shown, chosen by
 * ribbon_type, with the same ribbon URL loaded into both. setData marks bit 0x1 and invalidateAll
 * marks bit 0x2, and executeBindings snapshots and clears these under the lock. Within a pass,
 * bits 0x4, 0x8, 0x10 and 0x20 are set only on the local copy to record which is_open branch
 * applies, so ribbon_type is read and compared only when a ribbon can show.
 */
package sym.com.cn.businesscat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MergeShopBaleDetailModelOneSupportToolBindingImpl extends MergeShopBaleDetailModelOneSupportToolBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MergeShopBaleDetailModelOneSupportToolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Seven slots, indices 0 to 6, matching the casts in the private constructor.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private MergeShopBaleDetailModelOneSupportToolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[0]
            );
        this.groupSupportTool.setTag(null);
        this.imgSupportToolCircleFree.setTag(null);
        this.imgSupportToolFree.setTag(null);
        this.rvSupportTool.setTag(null);
        this.tvSupportToolTitle.setTag(null);
        this.vSupportTool.setTag(null);
        this.vSupportToolParent.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x2; since the 0x3 mask in executeBindings covers both
                // 0x1 and 0x2, a dropped 0x1 changes nothing.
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
        if (3 == variableId) {
            setData((sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.StoreDeviceSupportBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.StoreDeviceSupportBean Data) {
        // The field write sits outside the lock; only the flag update is synchronized.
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
        // Snapshot then clear, so changes made during the pass set new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        java.lang.String dataRibbonType = null;
        boolean dataIsOpen = false;
        boolean dataIsIsOpenInt1InvisibleGone = false;
        int dataIsOpen1 = 0;
        java.lang.String dataRibbon = null;
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.StoreDeviceSupportBean data = mData;
        boolean dataRibbonTypeNotEquals1 = false;
        java.lang.String dataIsOpenIsClosedDownTv = null;
        boolean dataRibbonTypeNotEquals2 = false;
        boolean imgSupportToolCircleFreeGone = false;
        boolean imgSupportToolFreeGone = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // Null data leaves title and ribbon null and is_open 0, so the group and both
                // ribbons are hidden. The title then becomes "·null·", because Java string
                // concatenation renders a null operand as "null".
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.is_open
                    dataIsOpen1 = data.getIs_open();
                    // read data.ribbon
                    dataRibbon = data.getRibbon();
                }


                // read "·" + data.title
                dataIsOpenIsClosedDownTv = ("·") + (dataTitle);
                // read (data.is_open) == (0)
                dataIsOpen = (dataIsOpen1) == (0);
            // For example, is_open 1 sets 0x4 here and 0x10 below, while is_open 0 sets 0x8 and
            // 0x20. These bits live only in the local dirtyFlags and are never stored back.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsOpen) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read !((data.is_open) == (0))
            dataIsIsOpenInt1InvisibleGone = !(dataIsOpen);
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsIsOpenInt1InvisibleGone) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read ("·" + data.title) + "·"
                dataIsOpenIsClosedDownTv = (dataIsOpenIsClosedDownTv) + ("·");
        }

        // 0x14 matches only when is_open is nonzero. For is_open 0 (bits 0x8 and 0x20),
        // ribbon_type is never read and both comparisons stay false.
        if ((dirtyFlags & 0x14L) != 0) {

                if (data != null) {
                    // read data.ribbon_type
                    dataRibbonType = data.getRibbon_type();
                }


                // read !data.ribbon_type.equals("1")
                if ((dirtyFlags & 0x10L) != 0) {
                    // A null ribbon_type counts as not equal, so with is_open 1 and no type, both
                    // ribbons are hidden.
                    dataRibbonTypeNotEquals1 = !(dataRibbonType != null && dataRibbonType.equals("1"));
                }
                // read !data.ribbon_type.equals("2")
                if ((dirtyFlags & 0x4L) != 0) {
                    dataRibbonTypeNotEquals2 = !(dataRibbonType != null && dataRibbonType.equals("2"));
                }
        }

        // Example with is_open 1: ribbon_type "1" shows imgSupportToolFree and hides the circle
        // image, "2" does the reverse, and any other value hides both.
        if ((dirtyFlags & 0x3L) != 0) {
                // ribbons are hidden when is_open == 0, otherwise unless the ribbon type matches
                imgSupportToolCircleFreeGone = dataIsOpen ? true : dataRibbonTypeNotEquals2;
                imgSupportToolFreeGone = dataIsOpen ? true : dataRibbonTypeNotEquals1;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.groupSupportTool, dataIsOpen);
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.imgSupportToolCircleFree, imgSupportToolCircleFreeGone);
            // Both images get the same ribbon URL; only the visibility set just before each load
            // decides which one is seen.
            sym.com.cn.businesscat.utils.DataBindingAdapter.loadImage(this.imgSupportToolCircleFree, dataRibbon);
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.imgSupportToolFree, imgSupportToolFreeGone);
            sym.com.cn.businesscat.utils.DataBindingAdapter.loadImage(this.imgSupportToolFree, dataRibbon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSupportToolTitle, dataIsOpenIsClosedDownTv);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
