/*
 * Copies one FullServiceViBean into the design-system views. setData stores the bean, sets dirty
 * bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x2 instead. executeBindings later
 * takes and clears the bits under the lock and, when either bit is set, reads is_open, img_url and
 * title_fall and pushes them to the views through DataBindingAdapter and TextViewBindingAdapter.
 * The constructor ends with invalidateAll, so the views are filled once even before any bean is
 * set.
 */
package sym.com.cn.businesscat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sym.com.cn.businesscat.utils.DataBindingAdapter;

public class MergeShopBaleDetailModelOneDesignSystemBindingImpl extends MergeShopBaleDetailModelOneDesignSystemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views looked up only by id, so every bound view is
        // found through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MergeShopBaleDetailModelOneDesignSystemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks the root views and fills a 12-slot array indexed by each view's
        // binding tag number.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 12, sIncludes, sViewsWithIds));
    }
    private MergeShopBaleDetailModelOneDesignSystemBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 is the parent view and slots 1 to 11 are the child views, matched here to the
        // constructor's parameter order; a wrong index would cast to the wrong view type or swap
        // two views.
        super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[0]
            );
        // Clears the tags that mapBindings used to locate the views.
        this.groupDesignSystem.setTag(null);
        this.imgDesignSystemArrowB.setTag(null);
        this.imgDesignSystemArrowL.setTag(null);
        this.imgDesignSystemArrowR.setTag(null);
        this.imgDesignSystemCoverOne.setTag(null);
        this.imgDesignSystemCoverTwo.setTag(null);
        this.imgDesignSystemTitle.setTag(null);
        this.tvDesignSystemTextOne.setTag(null);
        this.tvDesignSystemTextThree.setTag(null);
        this.tvDesignSystemTextTwo.setTag(null);
        this.vDesignSystemLine.setTag(null);
        this.vDesignSystemParent.setTag(null);
        // Stores this binding on the root views, so a later bind call on the same view returns
        // this instance.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing them, which drops a pending 0x1 bit; that
                // loses nothing, because executeBindings tests the combined 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setData or invalidateAll call has not yet been consumed by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the only one accepted; any other id returns false and leaves the
        // binding unchanged, and a value that is not a FullServiceViBean throws ClassCastException
        // on the cast.
        if (3 == variableId) {
            setData((sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.FullServiceViBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.FullServiceViBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks the bean as changed; the lock pairs with executeBindings, which reads
            // and clears the flags under the same monitor.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks for id 3 and then schedules the rebind; the views update
        // later, not during this call.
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
        // Takes and clears the flags in one locked step, so a setData that arrives during this
        // pass sets fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.FullServiceViBean data = mData;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxData3DataGetImgUrl2 = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxData3DataGetTitleFall3 = null;
        int dataGetIsOpen1 = 0;
        java.util.List<java.lang.String> dataGetImgUrl = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxData3DataGetImgUrl1 = null;
        java.util.List<java.lang.String> dataGetTitleFall = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxData3DataGetTitleFall1 = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxData3DataGetTitleFall2 = null;
        boolean dataIsOpen0Int0 = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the locals keep their defaults: is_open stays 0 and both lists
                // stay null.
                if (data != null) {
                    // read data.is_open
                    dataGetIsOpen1 = data.getIs_open();
                    // read data.img_url
                    dataGetImgUrl = data.getImg_url();
                    // read data.title_fall
                    dataGetTitleFall = data.getTitle_fall();
                }


                // read data.is_open == 0
                dataIsOpen0Int0 = (dataGetIsOpen1) == (0);



                // read Data.img_url
                androidxDatabindingViewDataBindingSafeUnboxData3DataGetImgUrl2 = getFromList(dataGetImgUrl, 1);
                // read Data.img_url
                androidxDatabindingViewDataBindingSafeUnboxData3DataGetImgUrl1 = getFromList(dataGetImgUrl, 0);

                // read Data.title_fall
                androidxDatabindingViewDataBindingSafeUnboxData3DataGetTitleFall3 = getFromList(dataGetTitleFall, 0);
                // read Data.title_fall
                androidxDatabindingViewDataBindingSafeUnboxData3DataGetTitleFall1 = getFromList(dataGetTitleFall, 2);
                // read Data.title_fall
                androidxDatabindingViewDataBindingSafeUnboxData3DataGetTitleFall2 = getFromList(dataGetTitleFall, 1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All six views are rewritten on every dirty pass, including passes triggered only by
            // invalidateAll.
            DataBindingAdapter.setGone(this.groupDesignSystem, dataIsOpen0Int0);
            DataBindingAdapter.loadImage(this.imgDesignSystemCoverOne, androidxDatabindingViewDataBindingSafeUnboxData3DataGetImgUrl1);
            DataBindingAdapter.loadImage(this.imgDesignSystemCoverTwo, androidxDatabindingViewDataBindingSafeUnboxData3DataGetImgUrl2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesignSystemTextOne, androidxDatabindingViewDataBindingSafeUnboxData3DataGetTitleFall3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesignSystemTextThree, androidxDatabindingViewDataBindingSafeUnboxData3DataGetTitleFall1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesignSystemTextTwo, androidxDatabindingViewDataBindingSafeUnboxData3DataGetTitleFall2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
