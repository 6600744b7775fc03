/*
 * Renders a DataBean's header section by reading three levels: the bean, its fit_crowd and its
 * project_advantages. Each level is null-checked before it is read, so a missing nested object
 * leaves its is_open at 0 and its image null. setData and invalidateAll set dirty bits 0x1 and 0x2
 * and schedule a rebind. executeBindings clears the bits under the lock and, when either is set,
 * sets the visibility flags and loads the three images through DataBindingAdapter.
 */
package sym.com.cn.businesscat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sym.com.cn.businesscat.utils.DataBindingAdapter;

public class MergeShopBaleDetailModelOneHeadBindingImpl extends MergeShopBaleDetailModelOneHeadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MergeShopBaleDetailModelOneHeadBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills three slots: 0 is the header background (the root), 1 the fit image
        // and 2 the advantage image.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private MergeShopBaleDetailModelOneHeadBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[0]
            );
        this.imgAdvantage.setTag(null);
        this.imgFit.setTag(null);
        this.imgHeadBg.setTag(null);
        setRootTag(roots);
        // The first pass runs with a null bean, so all three images get null URLs and both gone
        // flags are true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts only id 3; other ids return false, and a value that is not a DataBean fails the
        // cast.
        if (3 == variableId) {
            setData((sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Set under the same lock that executeBindings uses when it takes and clears the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nested objects are not observed, so changing fit_crowd or project_advantages in place
        // needs another setData call.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean data = mData;
        boolean dataProjectAdvantagesIsOpen0Int0 = false;
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.FitCrowdBean dataFitCrowd = null;
        boolean dataFitCrowdIsOpen2Int0 = false;
        java.lang.String dataHeadImg = null;
        java.util.List<java.lang.String> dataProjectAdvantagesImgUrl3 = null;
        int dataFitCrowdIsOpen24 = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxData3DataGetImgUrl5 = null;
        java.lang.String dataFitCrowdImgUrl = null;
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.ProjectAdvantagesBean dataProjectAdvantages = null;
        int dataProjectAdvantagesIsOpen21 = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            // data was copied into a local at the start of the pass, so a setData made during this
            // pass takes effect on the next one.
            if (data != null) {
                // read data.head_img
                dataHeadImg = data.getHead_img();
                // read data.fit_crowd
                dataFitCrowd = data.getFit_crowd();
                // read data.project_advantages
                dataProjectAdvantages = data.getProject_advantages();
            }
            // A null fit_crowd keeps is_open at 0 and img_url null.
            if (dataFitCrowd != null) {
                // read data.fit_crowd.img_url
                dataFitCrowdImgUrl = dataFitCrowd.getImg_url();
                // read data.fit_crowd.is_open
                dataFitCrowdIsOpen24 = dataFitCrowd.getIs_open();
            }
            // project_advantages supplies a list of URLs, and only its first entry is used; an
            // empty or null list yields a null URL through getFromList.
            if (dataProjectAdvantages != null) {
                // read data.project_advantages.img_url
                dataProjectAdvantagesImgUrl3 = dataProjectAdvantages.getImg_url();
                // read data.project_advantages.is_open
                dataProjectAdvantagesIsOpen21 = dataProjectAdvantages.getIs_open();
            }


            // read data.fit_crowd.is_open == 0
            dataFitCrowdIsOpen2Int0 = (dataFitCrowdIsOpen24) == (0);
            // read data.project_advantages.is_open == 0
            dataProjectAdvantagesIsOpen0Int0 = (dataProjectAdvantagesIsOpen21) == (0);


                // read Data.img_url
                androidxDatabindingViewDataBindingSafeUnboxData3DataGetImgUrl5 = getFromList(dataProjectAdvantagesImgUrl3, 0);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // imgAdvantage receives both a gone flag and an image; for example, is_open 0 passes
            // true while the first URL is still loaded.
            DataBindingAdapter.setGone(this.imgAdvantage, dataProjectAdvantagesIsOpen0Int0);
            DataBindingAdapter.loadImageNoPlace(this.imgAdvantage, androidxDatabindingViewDataBindingSafeUnboxData3DataGetImgUrl5);
            DataBindingAdapter.setGone(this.imgFit, dataFitCrowdIsOpen2Int0);
            DataBindingAdapter.loadImageNoPlace(this.imgFit, dataFitCrowdImgUrl);
            // The header background has no is_open check and is loaded even when head_img is null.
            DataBindingAdapter.loadImageNoPlace(this.imgHeadBg, dataHeadImg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
