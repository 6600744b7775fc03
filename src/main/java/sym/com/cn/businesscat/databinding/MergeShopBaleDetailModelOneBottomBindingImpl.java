/*
 * Binds a PayBean to the bottom bar of a shop bale detail layout. setData stores the bean and
 * flags it, and executeBindings later builds the discount text from the third entry of its
 * set_meal list and writes it to tvBottomDiscount. mDirtyFlags is shared between setters and the
 * binding pass under the object's lock, with 0x1 for new data and 0x2 for a full refresh. Of the
 * eleven mapped views, tvBottomDiscount is the only one executeBindings writes.
 */
package sym.com.cn.businesscat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MergeShopBaleDetailModelOneBottomBindingImpl extends MergeShopBaleDetailModelOneBottomBinding {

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

    public MergeShopBaleDetailModelOneBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills an 11-slot array from the roots; the private constructor's casts pick
        // views out by slot, so slot 0 is vBottom and slot 10 is tvBottomDiscount.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 11, sIncludes, sViewsWithIds));
    }
    private MergeShopBaleDetailModelOneBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[0]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[3]
            );
        // Tags are reset once every view is held in a field; setRootTag then links the roots to
        // this binding, and invalidateAll queues the first pass.
        this.imgBottomPhone.setTag(null);
        this.imgBottomRefer.setTag(null);
        this.tvBottomDiscount.setTag(null);
        this.tvBottomDiscountText.setTag(null);
        this.tvBottomPhoneText.setTag(null);
        this.tvBottomRefer.setTag(null);
        this.tvBottomReferText.setTag(null);
        this.vBottom.setTag(null);
        this.vBottomDisCount.setTag(null);
        this.vBottomPhone.setTag(null);
        this.vBottomRefer.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits with 0x2, which still passes the 0x3 test, so the
                // next pass rebuilds the text.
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
        // Id 3 is the only accepted variable; its value must be a PayBean or null or the cast
        // throws ClassCastException, and other ids return false.
        if (3 == variableId) {
            setData((sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.PayBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.PayBean Data) {
        // The bean is stored before the flag is raised, so the rebind requested below sees it.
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
        synchronized(this) {
            // Taking and clearing the flags in one locked step lets a later setData schedule its
            // own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.PayBean data = mData;
        java.lang.String dataSetMealJavaLangObjectNullInt2I = null;
        // This runs for new data or a full refresh; a null bean or a null set_meal leaves
        // dataSetMealInt2 null.
        if ((dirtyFlags & 0x3L) != 0) {

                java.util.List<sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.PayBean.SetMealBean> dataSetMeal = null;
                if (data != null) {
                    // read data.setMeal
                    dataSetMeal = data.getSet_meal();
                }


                // read data.setMeal.get(2)
                sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.PayBean.SetMealBean dataSetMealInt2 = null;
                // getFromList gives null for a list with fewer than three entries.
                if (dataSetMeal != null) {
                    dataSetMealInt2 = getFromList(dataSetMeal, 2);
                }


                // read data.setMeal.get(2).price
                java.lang.String dataSetMealInt2Price = null;
                // For example, a third entry whose price is 99 yields ￥99起 on tvBottomDiscount;
                // the first two entries are never read.
                if (dataSetMealInt2 != null) {
                    dataSetMealInt2Price = dataSetMealInt2.getPrice();
                }


                // read ("￥") + (data.setMeal.get(2).price)
                java.lang.String StringUtilsFormatSPriceText = ("￥") + (dataSetMealInt2Price);


                // read ("￥") + (data.setMeal.get(2).price) + ("起")
                dataSetMealJavaLangObjectNullInt2I = StringUtilsFormatSPriceText + ("起");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The text is rewritten on every pass that has 0x1 or 0x2 set, even when the price has
            // not changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomDiscount, dataSetMealJavaLangObjectNullInt2I);
        }
    }
}
