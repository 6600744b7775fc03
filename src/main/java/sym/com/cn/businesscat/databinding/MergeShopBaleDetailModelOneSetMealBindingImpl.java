/*
 * Binds a PackageDetailsTitleBean to fifteen text views: a left title and subtitle, a right_connet
 * string, and up to three rows of strings from the right list. The constructor maps 35 views from
 * the layout, clears the binding tags on the bound views and calls invalidateAll. setData stores
 * the bean, sets dirty bit 0x1 and requests a rebind. The data binding framework later runs
 * executeBindings, which reads the bean once and writes every text in a single pass.
 */
package sym.com.cn.businesscat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ShopBaleDetailBean;

public class MergeShopBaleDetailModelOneSetMealBindingImpl extends MergeShopBaleDetailModelOneSetMealBinding {

    /**
     * No layouts are included, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array for views that mapBindings must find by id
     * rather than by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 16 to 34 are assigned here; slots 0 to 15 go to views that carry binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgSetMealTitle, 16);
        sViewsWithIds.put(R.id.vSetMealInfoParent, 17);
        sViewsWithIds.put(R.id.vSetMealService, 18);
        sViewsWithIds.put(R.id.vSetMealNewShopDiscountOne, 19);
        sViewsWithIds.put(R.id.vSetMealNewShopDiscountTwo, 20);
        sViewsWithIds.put(R.id.vSetMealOldShopDiscount, 21);
        sViewsWithIds.put(2131300537, 22);
        sViewsWithIds.put(R.id.vSetMealFunction, 23);
        sViewsWithIds.put(2131303608, 24);
        sViewsWithIds.put(2131301671, 25);
        sViewsWithIds.put(R.id.imgSetMealLookAll, 26);
        sViewsWithIds.put(2131303612, 27);
        sViewsWithIds.put(R.id.tvSetMealSave, 28);
        sViewsWithIds.put(R.id.imgSetMealSave, 29);
        sViewsWithIds.put(R.id.tvSetMealLogo, 30);
        sViewsWithIds.put(2131300538, 31);
        sViewsWithIds.put(2131297335, 32);
        sViewsWithIds.put(2131297336, 33);
        sViewsWithIds.put(R.id.groupSetMeal, 34);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    public MergeShopBaleDetailModelOneSetMealBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 35 slots because the highest slot in sViewsWithIds is 34.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private MergeShopBaleDetailModelOneSetMealBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so no observable field is tracked and onFieldChange is never
        // needed. Each cast must match the view type at that slot, and the order must match the
        // base constructor's parameter order; a mismatch throws ClassCastException or wires a
        // field to the wrong view.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (Group) bindings[34]
            , (Group) bindings[32]
            , (Group) bindings[33]
            , (ImageView) bindings[26]
            , (ImageView) bindings[29]
            , (ImageView) bindings[16]
            , (RecyclerView) bindings[22]
            , (RecyclerView) bindings[31]
            , (TextView) bindings[9]
            , (TextView) bindings[30]
            , (TextView) bindings[25]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[28]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[23]
            , (View) bindings[17]
            , (View) bindings[24]
            , (View) bindings[19]
            , (View) bindings[20]
            , (View) bindings[21]
            , (View) bindings[27]
            , (View) bindings[18]
            );
        // Clears the binding tags that mapBindings used to find these sixteen views, freeing the
        // tags for other use.
        this.clSetMealParent.setTag(null);
        this.tvSetMealDeadline.setTag(null);
        this.tvSetMealNewShopDiscountOne.setTag(null);
        this.tvSetMealNewShopDiscountTextOne.setTag(null);
        this.tvSetMealNewShopDiscountTextTwo.setTag(null);
        this.tvSetMealNewShopDiscountTwo.setTag(null);
        this.tvSetMealNewShopPriceOne.setTag(null);
        this.tvSetMealNewShopPriceTwo.setTag(null);
        this.tvSetMealNewShopTextOne.setTag(null);
        this.tvSetMealNewShopTextTwo.setTag(null);
        this.tvSetMealOldShopDiscount.setTag(null);
        this.tvSetMealOldShopDiscountText.setTag(null);
        this.tvSetMealOldShopPrice.setTag(null);
        this.tvSetMealOldShopTxt.setTag(null);
        this.tvSetMealService.setTag(null);
        this.tvSetMealServiceInfo.setTag(null);
        // setRootTag attaches this binding to the root so later lookups on that view return it.
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask instead of OR-ing, because bit 0x2 alone already makes
                // executeBindings recompute everything through its 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that setData and executeBindings use to change them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only variable id 3 and returns false for any other id. A value for id 3 that is
        // not a PackageDetailsTitleBean throws ClassCastException at the cast.
        boolean variableSet = true;
        if (3 == variableId) {
            setData((sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.PackageDetailsTitleBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.PackageDetailsTitleBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(3) tells listeners on this binding that the data property changed.
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made inside the bean appear only after
        // another setData or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setData that arrives during the pass
        // sets fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dataRightConnet = null;
        String dataLeftSubTitle = null;
        String dataLeftTitle = null;
        // Reads mData once, so the whole pass works from one bean even if setData replaces it
        // meanwhile.
        ShopBaleDetailBean.DataBean.PackageDetailsTitleBean data = mData;
        List<List<String>> dataRight = null;
        ShopBaleDetailBean.DataBean.PackageDetailsTitleBean.LeftBean dataLeft = null;
        List<String> dataRightGetZero = null;
        List<String> dataRightGetOne = null;
        List<String> dataRightGetTwo = null;
        String dataRightGetZeroGetZero = null;
        String dataRightGetZeroGetOne = null;
        String dataRightGetZeroGetTwo = null;
        String dataRightGetZeroGetThree = null;
        String dataRightGetOneGetZero = null;
        String dataRightGetOneGetOne = null;
        String dataRightGetOneGetTwo = null;
        String dataRightGetOneGetThree = null;
        String dataRightGetTwoGetZero = null;
        String dataRightGetTwoGetOne = null;
        String dataRightGetTwoGetTwo = null;
        String dataRightGetTwoGetThree = null;

        // Either bit 0x1 (setData) or 0x2 (invalidateAll) forces a full recompute. With a null
        // bean every local stays null, so every text is cleared.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.right
                    dataRight = data.getRight();
                    // read data.left
                    dataLeft = data.getLeft();
                    // read data.right_connet
                    dataRightConnet = data.getRight_connet();
                }

                // getFromList returns null for an index past the end, so only rows 0 to 2 are read
                // and any further rows are ignored. With two rows, for example, all OldShop texts
                // stay null.
                if (dataRight != null) {
                    // read data.right[0]
                    dataRightGetZero = getFromList(dataRight, 0);
                    // read data.right[1]
                    dataRightGetOne = getFromList(dataRight, 1);
                    // read data.right[2]
                    dataRightGetTwo = getFromList(dataRight, 2);
                }
                // A null left bean leaves both service texts null.
                if (dataLeft != null) {
                    // read data.left.sub_title
                    dataLeftSubTitle = dataLeft.getSub_title();
                    // read data.left.title
                    dataLeftTitle = dataLeft.getTitle();
                }
                // A row with fewer than four strings leaves the missing texts null. Index 0 goes
                // to the Text view, 1 to Price, 2 to Discount and 3 to DiscountText.
                if (dataRightGetZero != null) {
                    dataRightGetZeroGetTwo = getFromList(dataRightGetZero, 2);
                    dataRightGetZeroGetThree = getFromList(dataRightGetZero, 3);
                    dataRightGetZeroGetOne = getFromList(dataRightGetZero, 1);
                    dataRightGetZeroGetZero = getFromList(dataRightGetZero, 0);
                }
                if (dataRightGetOne != null) {
                    dataRightGetOneGetZero = getFromList(dataRightGetOne, 0);
                    dataRightGetOneGetTwo = getFromList(dataRightGetOne, 2);
                    dataRightGetOneGetOne = getFromList(dataRightGetOne, 1);
                    dataRightGetOneGetThree = getFromList(dataRightGetOne, 3);
                }
                if (dataRightGetTwo != null) {
                    dataRightGetTwoGetTwo = getFromList(dataRightGetTwo, 2);
                    dataRightGetTwoGetOne = getFromList(dataRightGetTwo, 1);
                    dataRightGetTwoGetZero = getFromList(dataRightGetTwo, 0);
                    dataRightGetTwoGetThree = getFromList(dataRightGetTwo, 3);
                }
        }
        // Example: right = [["a","b","c","d"],["e","f"]] gives TextOne "a", PriceOne "b",
        // DiscountOne "c", DiscountTextOne "d", TextTwo "e" and PriceTwo "f". DiscountTwo,
        // DiscountTextTwo and all four OldShop texts get null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvSetMealDeadline, dataRightConnet);
            TextViewBindingAdapter.setText(this.tvSetMealNewShopDiscountOne, dataRightGetZeroGetTwo);
            TextViewBindingAdapter.setText(this.tvSetMealNewShopDiscountTextOne, dataRightGetZeroGetThree);
            TextViewBindingAdapter.setText(this.tvSetMealNewShopDiscountTextTwo, dataRightGetOneGetThree);
            TextViewBindingAdapter.setText(this.tvSetMealNewShopDiscountTwo, dataRightGetOneGetTwo);
            TextViewBindingAdapter.setText(this.tvSetMealNewShopPriceOne, dataRightGetZeroGetOne);
            TextViewBindingAdapter.setText(this.tvSetMealNewShopPriceTwo, dataRightGetOneGetOne);
            TextViewBindingAdapter.setText(this.tvSetMealNewShopTextOne, dataRightGetZeroGetZero);
            TextViewBindingAdapter.setText(this.tvSetMealNewShopTextTwo, dataRightGetOneGetZero);
            // Row 2 feeds the OldShop views in the same order: index 0 to Txt, 1 to Price, 2 to
            // Discount, 3 to DiscountText.
            TextViewBindingAdapter.setText(this.tvSetMealOldShopDiscount, dataRightGetTwoGetTwo);
            TextViewBindingAdapter.setText(this.tvSetMealOldShopDiscountText, dataRightGetTwoGetThree);
            TextViewBindingAdapter.setText(this.tvSetMealOldShopPrice, dataRightGetTwoGetOne);
            TextViewBindingAdapter.setText(this.tvSetMealOldShopTxt, dataRightGetTwoGetZero);
            // left.title goes to tvSetMealService and left.sub_title to tvSetMealServiceInfo.
            TextViewBindingAdapter.setText(this.tvSetMealService, dataLeftTitle);
            TextViewBindingAdapter.setText(this.tvSetMealServiceInfo, dataLeftSubTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
