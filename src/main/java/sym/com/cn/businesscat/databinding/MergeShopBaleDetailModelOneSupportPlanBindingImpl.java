/*
 * Keeps the support plan section in step with its StoreProgrammeSupportBean. setData stores the
 * bean, sets a dirty bit and asks for a rebind; executeBindings later reads the bean and pushes
 * visibility, ribbon images and the title into the views. Both share mDirtyFlags, which is read
 * and cleared under the object's lock, so a change made while bindings run is kept for the next
 * pass. is_open drives everything: at 0 the group and both ribbon images get a gone flag of true
 * and ribbon_type is never read; otherwise ribbon_type "2" reveals the circle image and "1" the
 * plain one.
 */
package sym.com.cn.businesscat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import sym.com.cn.businesscat.bean.ShopBaleDetailBean;
import sym.com.cn.businesscat.utils.DataBindingAdapter;

public class MergeShopBaleDetailModelOneSupportPlanBindingImpl extends MergeShopBaleDetailModelOneSupportPlanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MergeShopBaleDetailModelOneSupportPlanBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View[] root) {
        // mapBindings walks the root views and collects the seven views of this layout into an
        // array; with no included layouts and no id-only views, both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MergeShopBaleDetailModelOneSupportPlanBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Index 0 is the parent view at the root; a local field count of 0 means no observable
        // fields are watched, which is why onFieldChange always returns false.
        super(bindingComponent, root[0], 0
            , (Group) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[1]
            , (View) bindings[3]
            , (View) bindings[0]
            );
        // Clears the tags that mapBindings read to find each view.
        this.groupSupportPlan.setTag(null);
        this.imgSupportPlanCircleFree.setTag(null);
        this.imgSupportPlanFree.setTag(null);
        this.rvSupportPlan.setTag(null);
        this.tvSupportPlanTitle.setTag(null);
        this.vSupportPlan.setTag(null);
        this.vSupportPlanParent.setTag(null);
        // Records this binding on the root views; invalidateAll then schedules a first pass, so
        // the views get their hidden-state and title even before setData is ever called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the next pass sees only the refresh-all bit, which
                // still passes every 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3, the same id setData reports through notifyPropertyChanged, is accepted; the
        // value is cast, so an object of another type throws ClassCastException, and any other id
        // returns false without touching the binding.
        if (3 == variableId) {
            setData((ShopBaleDetailBean.DataBean.StoreProgrammeSupportBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable ShopBaleDetailBean.DataBean.StoreProgrammeSupportBean Data) {
        // The field is written before the dirty bit is raised, so a pass started by this rebind
        // request reads the new bean.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on property 3 hear of the change first; the views themselves only change later
        // in executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the dirty bits in one locked step, so a setData call that arrives
        // during this pass raises a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        java.lang.String dataTitleText = null;
        int dataIsOpen = 0;
        java.lang.String dataRibbon = null;
        java.lang.String dataRibbonType = null;
        boolean dataIsOpenInt0 = false;
        boolean notRibbonType1 = false;
        boolean notRibbonType2 = false;
        boolean circleFreeGone = false;
        boolean freeGone = false;
        ShopBaleDetailBean.DataBean.StoreProgrammeSupportBean data = mData;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null bean the defaults stay: is_open counts as 0, so everything is
                // hidden, and the title becomes "·null·" through Java string concatenation.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.is_open
                    dataIsOpen = data.getIs_open();
                    // read data.ribbon
                    dataRibbon = data.getRibbon();
                }

                // read "·" + data.title + "·"
                dataTitleText = "·" + dataTitle + "·";

                // read data.is_open == 0
                dataIsOpenInt0 = (dataIsOpen) == (0);
            // Adds local bits for the branch is_open selects: 0x8 and 0x20 when closed, 0x4 and
            // 0x10 when open, so the block below can skip ribbon_type whenever the result is
            // already fixed at true.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsOpenInt0) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // ribbon_type is only needed while the plan is open
        if ((dirtyFlags & 0x14L) != 0) {
                // A null bean leaves dataRibbonType null, which both tests below treat as not
                // equal.
                if (data != null) {
                    // read data.ribbon_type
                    dataRibbonType = data.getRibbon_type();
                }
            // With ribbon_type null or anything but "1", notRibbonType1 is true and the plain
            // image stays hidden.
            if ((dirtyFlags & 0x10L) != 0) {
                        // read !data.ribbon_type.equals("1")
                        notRibbonType1 = !(dataRibbonType != null ? dataRibbonType.equals("1") : false);
            }
            if ((dirtyFlags & 0x4L) != 0) {
                        // read !data.ribbon_type.equals("2")
                        notRibbonType2 = !(dataRibbonType != null ? dataRibbonType.equals("2") : false);
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // Example: is_open 1 with ribbon_type "2" gives notRibbonType1 true and
                // notRibbonType2 false, so circleFreeGone is false and freeGone true, and only the
                // circle image shows. With is_open 0 both are true whatever ribbon_type holds.
                circleFreeGone = dataIsOpenInt0 ? true : notRibbonType2;
                freeGone = dataIsOpenInt0 ? true : notRibbonType1;
        }
        // batch finished

        if ((dirtyFlags & 0x3L) != 0) {
                // Every pass that saw 0x3 applies all six calls; both images receive the same
                // ribbon value, and only their gone flags tell them apart.
                DataBindingAdapter.setGone(this.groupSupportPlan, dataIsOpenInt0);
                DataBindingAdapter.setGone(this.imgSupportPlanCircleFree, circleFreeGone);
                DataBindingAdapter.loadImage(this.imgSupportPlanCircleFree, dataRibbon);
                DataBindingAdapter.setGone(this.imgSupportPlanFree, freeGone);
                DataBindingAdapter.loadImage(this.imgSupportPlanFree, dataRibbon);
                TextViewBindingAdapter.setText(this.tvSupportPlanTitle, dataTitleText);
        }
    }

    /**
     * No observable fields are registered, so no field change ever calls for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): variable _all
        flag 2 (0x4L): data.is_open == 0 ? true : !data.ribbon_type.equals("2") == false
        flag 3 (0x8L): data.is_open == 0 ? true : !data.ribbon_type.equals("2") == true
        flag 4 (0x10L): data.is_open == 0 ? true : !data.ribbon_type.equals("1") == false
        flag 5 (0x20L): data.is_open == 0 ? true : !data.ribbon_type.equals("1") == true
    flag mapping end*/
}
