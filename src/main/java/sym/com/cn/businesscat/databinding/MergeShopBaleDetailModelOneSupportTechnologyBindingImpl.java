/*
 * Binds a FullServiceOneBean to a merged layout of eleven views. The group is hidden when is_open
 * is 0, and the first four entries of img_url are loaded into four cover images in order. setData
 * stores the bean, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2
 * instead. executeBindings later takes and clears the flags under the object lock and, when either
 * bit is set, reads the bean and pushes values through DataBindingAdapter. The constructor maps
 * the views and invalidates, so a first pass runs even if setData is never called.
 */
package sym.com.cn.businesscat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MergeShopBaleDetailModelOneSupportTechnologyBindingImpl extends MergeShopBaleDetailModelOneSupportTechnologyBinding {

    /**
     * Both tables are null, so there are no included layouts and no views looked up by id alone;
     * each of the eleven views is found through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MergeShopBaleDetailModelOneSupportTechnologyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings returns an eleven-slot array, and each index must match the cast and field
        // order in the private constructor: for example, slot 4 is the RecyclerView and slot 0 is
        // the parent view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 11, sIncludes, sViewsWithIds));
    }
    private MergeShopBaleDetailModelOneSupportTechnologyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[0]
            );
        // The binding tags are only needed while mapBindings finds the views, so clearing them
        // afterwards leaves each view's tag unset.
        this.groupSupportTechnology.setTag(null);
        this.imgSupportTechnologyArrow.setTag(null);
        this.imgSupportTechnologyCoverFour.setTag(null);
        this.imgSupportTechnologyCoverOne.setTag(null);
        this.imgSupportTechnologyCoverThree.setTag(null);
        this.imgSupportTechnologyCoverTwo.setTag(null);
        this.imgSupportTechnologyInfoBg.setTag(null);
        this.imgSupportTechnologyServiceTitle.setTag(null);
        this.imgSupportTechnologyTitle.setTag(null);
        this.rvSupportTechnology.setTag(null);
        this.vSupportTechnologyParent.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped. That changes
                // nothing, because executeBindings treats 0x1 and 0x2 alike through the 0x3 mask.
                // It also replaces the all-ones starting value of the field.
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
        // Id 3 is the only variable this layout accepts; any other id returns false so callers
        // know the variable was not applied.
        if (3 == variableId) {
            setData((sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.FullServiceOneBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.FullServiceOneBean Data) {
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
        // Copying and clearing under the lock means a setData arriving mid-pass sets a fresh bit
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataImgUrl3 = null;
        java.lang.String dataImgUrl2 = null;
        java.lang.String dataImgUrl1 = null;
        java.lang.String dataImgUrl0 = null;
        boolean dataIsOpen = false;
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.FullServiceOneBean data = mData;
        java.util.List<java.lang.String> dataImgUrl = null;
        int dataIsOpen1 = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With null data, is_open stays 0 and img_url stays null, so the group is hidden
                // and all four covers receive null.
                if (data != null) {
                    // read data.is_open
                    dataIsOpen1 = data.getIs_open();
                    // read data.img_url
                    dataImgUrl = data.getImg_url();
                }


                // read data.is_open == 0
                dataIsOpen = (dataIsOpen1) == (0);


                // getFromList returns null for an index past the end of the list, so a two-URL
                // list fills covers one and two and passes null to covers three and four.
                if (dataImgUrl != null) {
                    // read data.img_url.get(2)
                    dataImgUrl2 = getFromList(dataImgUrl, 2);
                    // read data.img_url.get(3)
                    dataImgUrl3 = getFromList(dataImgUrl, 3);
                    // read data.img_url.get(1)
                    dataImgUrl1 = getFromList(dataImgUrl, 1);
                    // read data.img_url.get(0)
                    dataImgUrl0 = getFromList(dataImgUrl, 0);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.groupSupportTechnology, dataIsOpen);
            // Index 0 maps to CoverOne, 1 to CoverTwo, 2 to CoverThree and 3 to CoverFour; the
            // arrow, backgrounds, titles and list get no values here.
            sym.com.cn.businesscat.utils.DataBindingAdapter.loadImage(this.imgSupportTechnologyCoverFour, dataImgUrl3);
            sym.com.cn.businesscat.utils.DataBindingAdapter.loadImage(this.imgSupportTechnologyCoverOne, dataImgUrl0);
            sym.com.cn.businesscat.utils.DataBindingAdapter.loadImage(this.imgSupportTechnologyCoverThree, dataImgUrl2);
            sym.com.cn.businesscat.utils.DataBindingAdapter.loadImage(this.imgSupportTechnologyCoverTwo, dataImgUrl1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
