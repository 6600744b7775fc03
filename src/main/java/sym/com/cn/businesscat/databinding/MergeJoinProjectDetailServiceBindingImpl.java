/*
 * Fills the service part of a join-project detail view from one JoinProjectBean: setData stores
 * the bean and marks it dirty, and executeBindings later writes service_num into tvServiceNum and
 * decides whether groupService is gone. The two share mDirtyFlags under the object's lock. Bit 0x1
 * means new data and 0x2 a full refresh. Higher bits are set only inside executeBindings, to
 * record which branch of the visibility test was taken.
 */
package sym.com.cn.businesscat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MergeJoinProjectDetailServiceBindingImpl extends MergeJoinProjectDetailServiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Every bit set means nothing counts as bound yet; invalidateAll in the constructor narrows it
     * to 0x2.
     */
    private long mDirtyFlags = -1L;

    public MergeJoinProjectDetailServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills an 8-slot array from the roots, and the casts below take views from it
        // by slot, with slot 0 being lineL.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }
    private MergeJoinProjectDetailServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[6]
            );
        // Tags are reset once each view is held in a field, then setRootTag links the roots to
        // this binding before invalidateAll queues the first pass.
        this.groupService.setTag(null);
        this.lineL.setTag(null);
        this.lineR.setTag(null);
        this.rvService.setTag(null);
        this.tvServiceNum.setTag(null);
        this.tvServiceNumText.setTag(null);
        this.vService.setTag(null);
        this.vServicePlaceholder.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than or-ed, yet 0x2 still passes every 0x3 test in
                // executeBindings, so everything is recomputed.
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
        // Id 3 is the only accepted variable; its value must be a JoinProjectBean or null or the
        // cast throws ClassCastException, and any other id returns false without changing state.
        if (3 == variableId) {
            setData((sym.com.cn.businesscat.bean.JoinProjectBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable sym.com.cn.businesscat.bean.JoinProjectBean Data) {
        // The bean is stored before the flag is raised so the rebind requested below reads it.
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
        // Taking and clearing the flags in one locked step lets a setData that arrives mid-pass
        // schedule its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sym.com.cn.businesscat.bean.JoinProjectBean data = mData;
        java.util.List<sym.com.cn.businesscat.bean.JoinProjectBean.SupportReviewBean> dataSupportReview = null;
        boolean dataIsAppointTagInt1 = false;
        boolean dataSupportReviewJavaLangObjectNull = false;
        boolean dataIsAppointTagInt1OrSupportReviewNull = false;
        boolean dataSupportReviewSizeInt0 = false;
        boolean groupServiceGone = false;
        java.lang.String dataServiceNum = null;
        int dataIsAppointTag1 = 0;
        // For a null bean, isAppointTag stays 0 and service_num stays null, so the text is cleared
        // and the not-1 branch is taken.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.isAppointTag
                    dataIsAppointTag1 = data.getIsAppointTag();
                    // read data.service_num
                    dataServiceNum = data.getService_num();
                }


                // read data.isAppointTag == 1
                dataIsAppointTagInt1 = (dataIsAppointTag1) == (1);
            // 0x8 marks tag 1 and 0x4 any other tag; only 0x4 leads to reading support_review.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsAppointTagInt1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // the support review list is only read when the appoint tag is not 1
        if ((dirtyFlags & 0x4L) != 0) {

                if (data != null) {
                    // read data.support_review
                    dataSupportReview = data.getSupport_review();
                }


                // read data.support_review == null
                dataSupportReviewJavaLangObjectNull = (dataSupportReview) == (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // read data.isAppointTag == 1 ? true : data.support_review == null
                dataIsAppointTagInt1OrSupportReviewNull = ((dataIsAppointTagInt1) ? (true) : (dataSupportReviewJavaLangObjectNull));
            // 0x20 settles the group as gone with no further reads; 0x10 moves on to the size
            // check.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsAppointTagInt1OrSupportReviewNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // the list size is only checked when the list is not null
        if ((dirtyFlags & 0x10L) != 0) {

                if (data != null) {
                    // read data.support_review
                    dataSupportReview = data.getSupport_review();
                }


                // read data.support_review.size()
                int dataSupportReviewJavaLangObjectNullInt0 = 0;
                if (dataSupportReview != null) {
                    dataSupportReviewJavaLangObjectNullInt0 = dataSupportReview.size();
                }


                // read data.support_review.size() == 0
                dataSupportReviewSizeInt0 = (dataSupportReviewJavaLangObjectNullInt0) == (0);
        }
        // Tag 1 gives 0x8 then 0x20, so gone is true; tag 0 with a null list gives 0x4 then 0x20,
        // so gone is true; tag 0 with an empty list gives 0x10 and size 0, so gone is true; tag 0
        // with two reviews gives 0x10 and gone is false.
        if ((dirtyFlags & 0x3L) != 0) {

                // hide the service group when the tag is 1 or there are no reviews
                groupServiceGone = ((dataIsAppointTagInt1OrSupportReviewNull) ? (true) : (dataSupportReviewSizeInt0));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.groupService, groupServiceGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceNum, dataServiceNum);
        }
    }
}
