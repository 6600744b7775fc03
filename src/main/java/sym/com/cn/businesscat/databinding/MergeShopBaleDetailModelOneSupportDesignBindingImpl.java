/*
 * Binds a StoreDesignSupportBean to seven views: a title text, two ribbon images, a list, a group
 * and two plain views. setData stores the bean and sets bit 0x1 of mDirtyFlags, and invalidateAll
 * sets bit 0x2. Each later executeBindings pass takes and clears those bits under the instance
 * lock, then pushes is_open, ribbon, ribbon_type and title into the views through
 * DataBindingAdapter and TextViewBindingAdapter. The constructor calls invalidateAll last, after
 * the view fields are set, so the first pass has views to write to.
 */
package sym.com.cn.businesscat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sym.com.cn.businesscat.utils.DataBindingAdapter;

public class MergeShopBaleDetailModelOneSupportDesignBindingImpl extends MergeShopBaleDetailModelOneSupportDesignBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MergeShopBaleDetailModelOneSupportDesignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills a seven-slot array from the roots; with no includes and no id table,
        // each slot is one bound view of the layout.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private MergeShopBaleDetailModelOneSupportDesignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 0 is the local field count, which matches onFieldChange watching nothing. Slot 0
        // becomes the parent view and slot 6 the group, so these casts must change together with
        // the layout.
        super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[0]
            );
        this.groupSupportDesign.setTag(null);
        this.imgSupportDesignCircleFree.setTag(null);
        this.imgSupportDesignFree.setTag(null);
        this.rvSupportDesign.setTag(null);
        this.tvSupportDesignTitle.setTag(null);
        this.vSupportDesign.setTag(null);
        this.vSupportDesignParent.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites rather than ORs, so a pending 0x1 from setData is
                // simply covered by the full rebind that 0x2 forces.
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
        // Only id 3 is accepted; any other id returns false and changes nothing. An object of
        // another type under id 3 fails the cast with ClassCastException.
        if (3 == variableId) {
            setData((sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.StoreDesignSupportBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.StoreDesignSupportBean Data) {
        this.mData = Data;
        synchronized(this) {
            // The bit is set before requestRebind, so the scheduled pass sees the data as dirty.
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
        // Reading and clearing the flags in one locked step means a setData that races with this
        // pass leaves fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.StoreDesignSupportBean data = mData;
        int dataIsOpen = 0;
        java.lang.String stringValueOf1 = null;
        java.lang.String stringValueOf = null;
        java.lang.String dataTitle = null;
        java.lang.String dataRibbonType = null;
        boolean isOpenEqualsInt01 = false;
        java.lang.String dataRibbon = null;
        boolean dataRibbonTypeNotOne = false;
        boolean dataRibbonTypeNotTwo = false;
        boolean circleFreeGone = false;
        boolean freeGone = false;

        // With null data, title stays null and is_open stays 0, so the text becomes "·null·" and
        // the item is treated as closed.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.is_open
                    dataIsOpen = data.getIs_open();
                    // read data.ribbon
                    dataRibbon = data.getRibbon();
                }
                // read ("·") + (data.title)
                stringValueOf1 = "·" + dataTitle;


                // read data.is_open == 0
                isOpenEqualsInt01 = (dataIsOpen) == (0);
            // Bits 0x8 and 0x20 mark the closed branch and 0x4 and 0x10 the open one. Only the
            // open bits lead into the ribbon_type block below, so a closed item never reads
            // ribbon_type.
            if((dirtyFlags & 0x3L) != 0) {
                if(isOpenEqualsInt01) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read (("·") + (data.title)) + ("·")
                stringValueOf = stringValueOf1 + ("·");
        }

        // 0x14 is 0x4|0x10, and both bits are set together on the open branch, so NotOne and
        // NotTwo are both computed whenever this block runs.
        if ((dirtyFlags & 0x14L) != 0) {

                if (data != null) {
                    // read data.ribbon_type
                    dataRibbonType = data.getRibbon_type();
                }

                if ((dirtyFlags & 0x10L) != 0) {
                    // read !(data.ribbon_type.equals("1"))
                    dataRibbonTypeNotOne = !(dataRibbonType != null && dataRibbonType.equals("1"));
                }
                if ((dirtyFlags & 0x4L) != 0) {
                    // read !(data.ribbon_type.equals("2"))
                    dataRibbonTypeNotTwo = !(dataRibbonType != null && dataRibbonType.equals("2"));
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // a closed item hides both ribbons, otherwise only the ribbon matching the type stays visible
            circleFreeGone = isOpenEqualsInt01 ? true : dataRibbonTypeNotTwo;
            freeGone = isOpenEqualsInt01 ? true : dataRibbonTypeNotOne;

            DataBindingAdapter.setGone(groupSupportDesign, isOpenEqualsInt01);
            DataBindingAdapter.setGone(imgSupportDesignCircleFree, circleFreeGone);
            // Both images receive the same ribbon value; only the gone flags tell them apart.
            DataBindingAdapter.loadImage(imgSupportDesignCircleFree, dataRibbon);
            DataBindingAdapter.setGone(imgSupportDesignFree, freeGone);
            DataBindingAdapter.loadImage(imgSupportDesignFree, dataRibbon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSupportDesignTitle, stringValueOf);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x2 before any
     * pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
