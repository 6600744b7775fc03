/*
 * Concrete binding that finds the views of activity_join_project_gather, holds the three bindable
 * variables and writes them into those views. Each setter stores its value, sets one bit in
 * mDirtyFlags under the object's lock and requests a rebind. executeBindings later takes and
 * clears the flags, then reads and applies only the inputs whose bits are set. Data fills the
 * cover image and six text views; isCeiling and its negation go to setGone for the two finish
 * images; isLoad goes to setGone for vLoad. The constructor calls invalidateAll, so the first pass
 * writes every bound view.
 */
package sym.com.cn.businesscat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sym.com.cn.businesscat.R;

public class DynamicGatherBindingImpl extends DynamicGatherBinding {

    /**
     * sIncludes is null because no included layouts are mapped. sViewsWithIds maps view ids to
     * slots 11 to 25 of the bindings array. Slots 0 to 10 are absent here, and those are exactly
     * the views whose tags the constructor clears.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 11);
        sViewsWithIds.put(R.id.refreshHeader, 12);
        sViewsWithIds.put(R.id.scrollView, 13);
        sViewsWithIds.put(R.id.imgAddress, 14);
        sViewsWithIds.put(R.id.rvLabel, 15);
        sViewsWithIds.put(R.id.llLook, 16);
        sViewsWithIds.put(R.id.imgLook, 17);
        sViewsWithIds.put(R.id.vShare, 18);
        sViewsWithIds.put(R.id.tvSort, 19);
        sViewsWithIds.put(R.id.imgSort, 20);
        sViewsWithIds.put(R.id.vSort, 21);
        sViewsWithIds.put(R.id.rvDynamic, 22);
        sViewsWithIds.put(R.id.vStatusBar, 23);
        sViewsWithIds.put(R.id.vTitle, 24);
        sViewsWithIds.put(R.id.llFinish, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView3 and mboundView6 receive the address details and dynamic description from data;
     * they are held here because the parent class has no field for them.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x8, the
     * invalidate-all bit.
     */
    private long mDirtyFlags = -1L;

    public DynamicGatherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 26 slots, indices 0 to 25, from the root; the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private DynamicGatherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[16]
            , (com.scwang.smart.refresh.header.MaterialHeader) bindings[12]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (sym.com.cn.businesscat.customview.MyNestedScrollView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            );
        // Tags are cleared on slots 0 to 10 after mapping, and setRootTag then records this
        // binding on the root view.
        this.imgCover.setTag(null);
        this.imgFinishBlack.setTag(null);
        this.imgFinishWhite.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvBrand.setTag(null);
        this.tvLook.setTag(null);
        this.tvShareTitle.setTag(null);
        this.tvTitle.setTag(null);
        this.vLoad.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x8 alone passes every mask
                // tested in executeBindings (0x9, 0xa and 0xc), so all views are refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag, including the invalidate-all bit, counts as pending work until
            // executeBindings resets the field to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 19, 3 and 13 are the same ids the setters pass to notifyPropertyChanged. A value of
        // the wrong type fails the cast with ClassCastException, and any other id returns false to
        // tell the caller nothing was set.
        if (19 == variableId) {
            setIsCeiling((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setData((sym.com.cn.businesscat.bean.JoinProjectBean.AggregationBean) variable);
        }
        else if (13 == variableId) {
            setIsLoad((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsCeiling(@Nullable Boolean IsCeiling) {
        // Marks bit 0x1 so that the next executeBindings recomputes isCeiling and refreshes both
        // finish images, then notifies listeners of id 19.
        this.mIsCeiling = IsCeiling;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable sym.com.cn.businesscat.bean.JoinProjectBean.AggregationBean Data) {
        // Marks bit 0x2, which makes the next pass reread every string and the image URL from
        // data.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setIsLoad(@Nullable Boolean IsLoad) {
        // Marks bit 0x4, which limits the next pass's isLoad work to vLoad.
        this.mIsLoad = IsLoad;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count passed up is 0), so this always
        // reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits for a later rebind instead of having them wiped at the end.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isCeiling = mIsCeiling;
        sym.com.cn.businesscat.bean.JoinProjectBean.AggregationBean data = mData;
        java.lang.Boolean isLoad = mIsLoad;
        boolean isCeiling1 = false;
        boolean notIsCeiling = false;
        java.lang.String dataTitle = null;
        java.lang.String dataButtonText = null;
        java.lang.String dynamicTitle = null;
        java.lang.String dynamicDesc = null;
        java.lang.String addressDetails = null;
        java.lang.String imgUrl = null;
        boolean isLoad1 = false;

        // Mask 0x9 means isCeiling or invalidate-all. safeUnbox turns a null Boolean into false,
        // so a null isCeiling gives isCeiling1 false and notIsCeiling true.
        if ((dirtyFlags & 0x9L) != 0) {
                    // read isCeiling
                    isCeiling1 = androidx.databinding.ViewDataBinding.safeUnbox(isCeiling);
                    // read !isCeiling
                    notIsCeiling = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!isCeiling1));
        }
        // Mask 0xa means data or invalidate-all. With null data every string and imgUrl stays
        // null, and those nulls are still passed to the views below.
        if ((dirtyFlags & 0xaL) != 0) {
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.button_text
                    dataButtonText = data.getButton_text();
                    // read data.dynamic_title
                    dynamicTitle = data.getDynamic_title();
                    // read data.dynamic_desc
                    dynamicDesc = data.getDynamic_desc();
                    // read data.address_details
                    addressDetails = data.getAddress_details();
                    // read data.img_url
                    imgUrl = data.getImg_url();
                }
        }
        // Mask 0xc means isLoad or invalidate-all; a null isLoad unboxes to false.
        if ((dirtyFlags & 0xcL) != 0) {
                    // read isLoad
                    isLoad1 = androidx.databinding.ViewDataBinding.safeUnbox(isLoad);
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // Example: after only setData, dirtyFlags is 0x2, so 0x2 & 0xa is non-zero and this
            // block runs, while the 0x9 and 0xc blocks are skipped. dataTitle is written to both
            // tvBrand and tvTitle.
            sym.com.cn.businesscat.utils.DataBindingAdapter.loadImage(this.imgCover, imgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, addressDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dynamicDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBrand, dataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLook, dataButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShareTitle, dynamicTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataTitle);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // imgFinishBlack gets the negation and imgFinishWhite gets isCeiling itself, so on
            // every pass the two receive opposite values.
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.imgFinishBlack, notIsCeiling);
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.imgFinishWhite, isCeiling1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // vLoad changes only when isLoad or invalidate-all is dirty; a setData or setIsCeiling
            // call alone leaves it untouched.
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.vLoad, isLoad1);
        }
    }
    /* flag mapping
        flag 0 (0x1L): isCeiling
        flag 1 (0x2L): data
        flag 2 (0x4L): isLoad
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
