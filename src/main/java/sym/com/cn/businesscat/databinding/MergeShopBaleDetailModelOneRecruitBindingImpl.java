/*
 * Finds every view of the recruit layout once and copies three values from the RecruitBean into
 * three TextViews. Setup runs in this order: mapBindings fills a slot array, using the id table
 * for most views and tags for the rest; the constructor hands those slots to the parent;
 * invalidateAll then schedules the first pass. State is shared through mDirtyFlags, which is
 * guarded by synchronized(this). setData and invalidateAll set bits in it and request a rebind,
 * and executeBindings later takes the bits and clears them. Bit 0x1 means the bean changed, and
 * bit 0x2 forces a full refresh.
 */
package sym.com.cn.businesscat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sym.com.cn.businesscat.R;

public class MergeShopBaleDetailModelOneRecruitBindingImpl extends MergeShopBaleDetailModelOneRecruitBinding  {

    /**
     * Null because the layout has no included binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 3 are missing from this
        // table: they are the root and the three text views that receive values, and they are
        // found by tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vRecruitParent, 4);
        sViewsWithIds.put(R.id.imgRecruitBg, 5);
        sViewsWithIds.put(R.id.tvRecruitTitle, 6);
        sViewsWithIds.put(R.id.tvRecruitTitleRed, 7);
        sViewsWithIds.put(R.id.tvRecruitDescribe, 8);
        sViewsWithIds.put(R.id.tvRecruitDescribeGray, 9);
        sViewsWithIds.put(R.id.tvRecruitDescribeRed, 10);
        sViewsWithIds.put(R.id.imgRecruitIcon, 11);
        sViewsWithIds.put(R.id.etRecruitName, 12);
        sViewsWithIds.put(R.id.tvRecruitCity, 13);
        sViewsWithIds.put(R.id.etRecruitPhone, 14);
        sViewsWithIds.put(R.id.tvRecruitPhone, 15);
        sViewsWithIds.put(R.id.tvRecruitGrabbed, 16);
        sViewsWithIds.put(R.id.tvRecruitRights, 17);
        sViewsWithIds.put(R.id.rvRecruitRights, 18);
        sViewsWithIds.put(R.id.imgRecruitSaveMoney, 19);
        sViewsWithIds.put(R.id.rvRecruitClaim, 20);
        sViewsWithIds.put(R.id.tvRecruitPriceTxt, 21);
        sViewsWithIds.put(R.id.tvRecruitPrice, 22);
        sViewsWithIds.put(R.id.tvRecruitYuan, 23);
        sViewsWithIds.put(R.id.tvRecruitApply, 24);
        sViewsWithIds.put(R.id.vRecruitApplyProgress, 25);
        sViewsWithIds.put(R.id.vRecruitApplyProgressBg, 26);
        sViewsWithIds.put(R.id.vRecruitNotice, 27);
        sViewsWithIds.put(R.id.imgRecruitNotice, 28);
        sViewsWithIds.put(R.id.rvRecruitNotice, 29);
        sViewsWithIds.put(R.id.groupRecruit, 30);
    }

    public MergeShopBaleDetailModelOneRecruitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 31 is the slot count, one more than the highest slot, 30, which holds groupRecruit.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 31, sIncludes, sViewsWithIds));
    }
    private MergeShopBaleDetailModelOneRecruitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Passes 0 local fields because no observable object is watched, which matches
        // onFieldChange always returning false. Each index must agree with the slot table; for
        // example, slot 12 is etRecruitName and slot 14 is etRecruitPhone.
        super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[30]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (sym.com.cn.businesscat.customview.AutoPollRecyclerView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[4]
            );
        // Clears the tags used to find slots 0 to 3, so these views carry no leftover tag.
        this.clRecruitParent.setTag(null);
        this.tvRecruitApplyProgress.setTag(null);
        this.tvRecruitClaim.setTag(null);
        this.tvRecruitHint.setTag(null);
        // Stores this binding on the root, so the root's views can later be mapped back to this
        // binding.
        setRootTag(roots);
        // Forces the first pass, so the three texts are written even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-refresh bit instead of OR-ing it in, because a full refresh
                // covers any pending bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether 0x1 or 0x2, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id for data, the same id that setData passes to notifyPropertyChanged.
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (3 == variableId) {
            setData((sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.RecruitBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.RecruitBean Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending full-refresh bit from being lost.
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
            // Takes the bits and clears them under one lock. A setData that lands during the pass
            // then sets its bit again and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.RecruitBean data = mData;
        java.util.List<sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.RecruitBean.ContentBean> dataContent = null;
        java.lang.String dataSpeed = null;
        java.lang.String dataHowContent = null;
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.RecruitBean.HowBean dataHow = null;
        int dataHowPercentage = 0;
        java.lang.String dataHowPercentageDataHowContent = null;
        java.lang.String dataContentData1Title = null;
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.RecruitBean.ContentBean data1 = null;

        // Mask 0x3 matches either a bean change or a full refresh; every read below stays null or
        // 0 when its parent object is null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.speed
                    dataSpeed = data.getSpeed();
                    // read data.content
                    dataContent = data.getContent();
                    // read data.how
                    dataHow = data.getHow();
                }


                // Index 1 is the second item. getFromList returns null when the list has fewer
                // than two items, so the title stays null.
                if (dataContent != null) {
                    // read getFromList(data.content, 1)
                    data1 = getFromList(dataContent, 1);
                }
                if (dataHow != null) {
                    // read data.how.percentage
                    dataHowPercentage = dataHow.getPercentage();
                    // read data.how.content
                    dataHowContent = dataHow.getContent();
                }


                if (data1 != null) {
                    // read data.content.get(1).title
                    dataContentData1Title = data1.getTitle();
                }


                // read (data.how.percentage) + (data.how.content)
                dataHowPercentageDataHowContent = dataHowPercentage + dataHowContent;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter skips the set when the new text matches the current one, so a repeated
            // pass leaves the views alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecruitApplyProgress, dataHowPercentageDataHowContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecruitClaim, dataContentData1Title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecruitHint, dataSpeed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
