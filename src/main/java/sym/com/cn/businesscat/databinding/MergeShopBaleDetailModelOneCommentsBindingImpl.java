/*
 * Writes three strings from a FractionBean (sum count, level and average) into the comments
 * layout's count, praise and score text views. setData stores the bean and sets bit 0x1, and
 * invalidateAll, run at the end of the constructor, sets bit 0x2. executeBindings copies and
 * clears these bits under the instance lock, then refreshes the three texts when either bit is
 * set. No local field is observed, so onFieldChange returns false.
 */
package sym.com.cn.businesscat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MergeShopBaleDetailModelOneCommentsBindingImpl extends MergeShopBaleDetailModelOneCommentsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView17;

    public MergeShopBaleDetailModelOneCommentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills 20 slots, indices 0 to 19, from the root views.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 20, sIncludes, sViewsWithIds));
    }
    private MergeShopBaleDetailModelOneCommentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 0 is the number of observed local fields.
        super(bindingComponent, roots[0]
            , 0
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[0]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[2]
            );
        this.groupComments.setTag(null);
        this.groupCommentsLookAll.setTag(null);
        this.imgCommentsLineHorizontal.setTag(null);
        this.imgCommentsLookAll.setTag(null);
        this.imgCommentsPraise.setTag(null);
        // Slot 17 has no public field. It is held here with its tag cleared, and executeBindings
        // never writes to it.
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.rvComments.setTag(null);
        this.rvCommentsLabel.setTag(null);
        this.rvCommentsScore.setTag(null);
        this.tvCommentsCount.setTag(null);
        this.tvCommentsLookAll.setTag(null);
        this.tvCommentsPraise.setTag(null);
        this.tvCommentsScore.setTag(null);
        this.tvCommentsTitle.setTag(null);
        this.vCommentsBg.setTag(null);
        this.vCommentsLineVertical.setTag(null);
        this.vCommentsLookAll.setTag(null);
        this.vCommentsParent.setTag(null);
        this.vCommentsPraise.setTag(null);
        this.vCommentsTitle.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting exactly 0x2 drops a pending data bit, but the 0x3 mask covers both bits,
                // so the next pass still updates all three texts.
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
        // Only variable id 3 is accepted, the same id setData passes to notifyPropertyChanged. Any
        // other id returns false.
        if (3 == variableId) {
            setData((sym.com.cn.businesscat.bean.ShopBaleDetailCommentsBean.DataBean.FractionBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable sym.com.cn.businesscat.bean.ShopBaleDetailCommentsBean.DataBean.FractionBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks new data for the next executeBindings.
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
            // Copy-and-clear under the lock lets a setData that lands mid-pass set a fresh bit and
            // request another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sym.com.cn.businesscat.bean.ShopBaleDetailCommentsBean.DataBean.FractionBean data = mData;
        java.lang.String dataSumCount = null;
        java.lang.String dataAvg = null;
        java.lang.String dataLevel = null;

        // Mask 0x3 matches new data (0x1) or a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves all three strings null, so each text view is given null.
                if (data != null) {
                    // read data.sum_count
                    dataSumCount = data.getSum_count();
                    // read data.avg
                    dataAvg = data.getAvg();
                    // read data.level
                    dataLevel = data.getLevel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // sum_count goes to the count view, level to the praise view and avg to the score
            // view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentsCount, dataSumCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentsPraise, dataLevel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentsScore, dataAvg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
