/*
 * Binds a JoinProjectBean to a fixed set of company-detail views. The constructor picks 27 views
 * out of the inflated roots by index, hands them to the superclass and schedules a first bind.
 * setData and setVariable store the bean and raise bit 0x1 in mDirtyFlags, while invalidateAll
 * sets bit 0x2, and each of them asks for a rebind. executeBindings later reads and clears those
 * bits under the object lock, reads brand_name, is_cat and basic_info from the bean, and pushes
 * seven text values and one visibility flag onto the views. Every read or write of mDirtyFlags
 * happens inside a synchronized(this) block.
 */
package sym.com.cn.businesscat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sym.com.cn.businesscat.utils.DataBindingAdapter;

public class MergeJoinProjectDetailCompanyBindingImpl extends MergeJoinProjectDetailCompanyBinding {

    /**
     * Both static tables stay null because there are no included layouts and no views picked up by
     * id alone, so mapBindings locates all 27 views through their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MergeJoinProjectDetailCompanyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 27 is the size of the bindings array that mapBindings fills. Each index is cast below in
        // the superclass's parameter order, so adding a view to the layout means changing this
        // count and the cast list together.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 27, sIncludes, sViewsWithIds));
    }
    private MergeJoinProjectDetailCompanyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The third argument, 0, is the local field count, so no observable fields are watched and
        // onFieldChange can return false. The guidelines take indices 0 and 1, and the three
        // groups take 24 to 26.
        super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.Group) bindings[26]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            );
        // Each view's tag is set to null once mapping is done, so the binding markers used to find
        // the views are not left on them.
        this.groupCat.setTag(null);
        this.groupCompany.setTag(null);
        this.groupLineTop.setTag(null);
        this.lineL.setTag(null);
        this.lineR.setTag(null);
        this.tvCompany.setTag(null);
        this.tvCompanyAddress.setTag(null);
        this.tvCompanyAddressB.setTag(null);
        this.tvCompanyChain.setTag(null);
        this.tvCompanyChainB.setTag(null);
        this.tvCompanyContact.setTag(null);
        this.tvCompanyContactB.setTag(null);
        this.tvCompanyDirect.setTag(null);
        this.tvCompanyDirectB.setTag(null);
        this.tvCompanyPhone.setTag(null);
        this.tvCompanyPhoneB.setTag(null);
        this.tvCompanyProject.setTag(null);
        this.tvCompanyR.setTag(null);
        this.tvCompanyTime.setTag(null);
        this.tvCompanyTimeB.setTag(null);
        this.vCompanyLine.setTag(null);
        this.vCompanyLineBottomVL.setTag(null);
        this.vCompanyLineBottomVR.setTag(null);
        this.vCompanyLineH.setTag(null);
        this.vCompanyLineT.setTag(null);
        this.vCompanyLineTopVL.setTag(null);
        this.vCompanyLineTopVR.setTag(null);
        // setRootTag links the roots back to this binding. invalidateAll then schedules the first
        // executeBindings pass, which shows the bean's values, or empty text while no bean is set.
        setRootTag(roots);
        invalidateAll();
    }

    /**
     * The dirty bits are replaced with 0x2 rather than ORed into. The 0x3 mask in executeBindings
     * still catches this bit, so every view is rebound.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Pending work is reported whenever any dirty bit is set, and the read takes the same lock the
     * writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 3 is the same id setData passes to notifyPropertyChanged. Any other id returns false,
     * telling the caller this layout has no such variable, and a value of the wrong type fails the
     * cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setData((sym.com.cn.businesscat.bean.JoinProjectBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the lock is taken, bit 0x1 is raised inside the lock, then
     * listeners are notified and a rebind is requested. The views change later, in
     * executeBindings, not during this call.
     */
    public void setData(@Nullable sym.com.cn.businesscat.bean.JoinProjectBean Data) {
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

    /**
     * The flags are copied and zeroed in one locked step. A setData that arrives during this pass
     * therefore raises a fresh bit and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataBrandName = null;
        boolean dataIsCatEqual0Boolean = false;
        java.lang.String dataIsCat = null;
        sym.com.cn.businesscat.bean.JoinProjectBean data = mData;
        java.lang.String dataBasicInfoCombiner = null;
        java.lang.String dataBasicInfoTotalDirectStore = null;
        java.lang.String dataBasicInfoCompanyBuildtime = null;
        java.lang.String dataBasicInfoJoinStore = null;
        boolean dataIsCatEqual0 = false;
        sym.com.cn.businesscat.bean.JoinProjectBean.BasicInfoBean dataBasicInfo = null;
        java.lang.String dataBasicInfoMobelNum = null;
        java.lang.String dataBasicInfoCompanyName = null;
        java.lang.String dataBasicInfoHeadOffice = null;

        // Bit 0x1 (from setData) and bit 0x2 (from invalidateAll) both pass this mask; with
        // neither set, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean or a null basic_info leaves the matching locals null, which clears
                // the texts they feed instead of throwing.
                if (data != null) {
                    // read data.brand_name
                    dataBrandName = data.getBrand_name();
                    // read data.basic_info
                    dataBasicInfo = data.getBasic_info();
                    // read data.is_cat
                    dataIsCat = data.getIs_cat();
                }


                // Every basic_info field is read only when basic_info itself is present, so one
                // null object empties all seven company texts at once.
                if (dataBasicInfo != null) {
                    // read data.basic_info.combiner
                    dataBasicInfoCombiner = dataBasicInfo.getCombiner();
                    // read data.basic_info.total_direct_store
                    dataBasicInfoTotalDirectStore = dataBasicInfo.getTotal_direct_store();
                    // read data.basic_info.company_buildtime
                    dataBasicInfoCompanyBuildtime = dataBasicInfo.getCompany_buildtime();
                    // read data.basic_info.join_store
                    dataBasicInfoJoinStore = dataBasicInfo.getJoin_store();
                    // read data.basic_info.mobel_num
                    dataBasicInfoMobelNum = dataBasicInfo.getMobel_num();
                    // read data.basic_info.company_name
                    dataBasicInfoCompanyName = dataBasicInfo.getCompany_name();
                    // read data.basic_info.head_office
                    dataBasicInfoHeadOffice = dataBasicInfo.getHead_office();
                }


            // read data.is_cat.equals("0")
            dataIsCatEqual0 = dataIsCat != null ? dataIsCat.equals("0") : dataIsCat != null;
            // read !data.is_cat.equals("0")
            dataIsCatEqual0Boolean = !dataIsCatEqual0;
        }
        // Worked example: an is_cat of "0" makes dataIsCatEqual0 true, so the flag passed on is
        // false. A value of "1", any other text, or a null bean gives true. That single flag goes
        // to DataBindingAdapter.setGone for groupCat and to setInVisible for groupLineTop.
        if ((dirtyFlags & 0x3L) != 0) {

            DataBindingAdapter.setGone(this.groupCat, dataIsCatEqual0Boolean);
            DataBindingAdapter.setInVisible(this.groupLineTop, dataIsCatEqual0Boolean);
            // TextViewBindingAdapter.setText skips the update when the new text matches what is
            // already shown, so rebinding unchanged values leaves the TextViews untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompany, dataBasicInfoCompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyAddress, dataBasicInfoHeadOffice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyChain, dataBasicInfoJoinStore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyContact, dataBasicInfoCombiner);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyDirect, dataBasicInfoTotalDirectStore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyPhone, dataBasicInfoMobelNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyProject, dataBrandName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyTime, dataBasicInfoCompanyBuildtime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
