/*
 * Binds a JoinProjectBean's fee data and appointment tag to the price section views. The
 * constructor maps 21 views from the inflated roots, passes them to the superclass in its
 * parameter order and schedules a first bind. setData and setVariable raise dirty bit 0x1,
 * invalidateAll sets bit 0x2, and both request a rebind. executeBindings clears the bits under the
 * lock and reads project_fee and isAppointTag. It then runs five fee strings through
 * AppTool.removeZero, works out whether the price group should be gone, and writes one visibility
 * flag and five texts.
 */
package sym.com.cn.businesscat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sym.com.cn.businesscat.utils.AppTool;
import sym.com.cn.businesscat.utils.DataBindingAdapter;

public class MergeJoinProjectDetailPriceBindingImpl extends MergeJoinProjectDetailPriceBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds all 21 views by
     * their binding tags alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MergeJoinProjectDetailPriceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 21 is the length of the bindings array, and indices 0 through 20 are each cast exactly
        // once in the constructor below.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 21, sIncludes, sViewsWithIds));
    }
    private MergeJoinProjectDetailPriceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The local field count is 0, so no observable fields are tracked, which matches
        // onFieldChange returning false. vPrice takes index 0 and groupPrice index 20.
        super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[0]
            );
        // Clearing each tag removes the binding markers after mapping, so the views' tags start
        // empty for later use.
        this.groupPrice.setTag(null);
        this.tvPrice.setTag(null);
        this.tvPriceEarnest.setTag(null);
        this.tvPriceEarnestB.setTag(null);
        this.tvPriceEarnestR.setTag(null);
        this.tvPriceExplain.setTag(null);
        this.tvPriceExplainLine.setTag(null);
        this.tvPriceJoin.setTag(null);
        this.tvPriceJoinB.setTag(null);
        this.tvPriceJoinR.setTag(null);
        this.tvPriceL.setTag(null);
        this.tvPriceOther.setTag(null);
        this.tvPriceOtherB.setTag(null);
        this.tvPriceOtherR.setTag(null);
        this.tvPriceR.setTag(null);
        this.tvPriceRefer.setTag(null);
        this.tvPriceText.setTag(null);
        this.tvPriceTool.setTag(null);
        this.tvPriceToolB.setTag(null);
        this.tvPriceToolR.setTag(null);
        this.vPrice.setTag(null);
        setRootTag(roots);
        // If no bean has been set by the time this first pass runs, data is null, so the fee is
        // null and priceGone comes out true.
        invalidateAll();
    }

    /**
     * The dirty bits are overwritten with 0x2, and the 0x3 test in executeBindings then rebinds
     * every view.
     */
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

    /**
     * Id 3 is the bean's variable id, the same one setData notifies. Other ids return false, and a
     * value that is not a JoinProjectBean throws on the cast.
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
     * mData is written before the lock is taken. The views update only when executeBindings runs
     * after requestRebind, not within this call.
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
     * Taking and zeroing the flags under one lock means a setData that races with this pass leaves
     * a bit set and gets its own later pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataProjectFeeSumMoney = null;
        java.lang.String dataProjectFeeFranchiseFee = null;
        java.lang.String dataProjectFeeOtherMoney = null;
        java.lang.String dataProjectFeeEquipmentFee = null;
        java.lang.String dataProjectFeeDeposit = null;
        java.lang.String dataProjectFeeSumMoney_removeZero = null;
        java.lang.String dataProjectFeeFranchiseFee_removeZero = null;
        java.lang.String dataProjectFeeOtherMoney_removeZero = null;
        java.lang.String dataProjectFeeEquipmentFee_removeZero = null;
        java.lang.String dataProjectFeeDeposit_removeZero = null;
        sym.com.cn.businesscat.bean.JoinProjectBean data = mData;
        boolean dataIsAppointTagEqual1Boolean = false;
        // isAppointTag stays 0 when the bean is null, and 0 does not count as appointed in the
        // test below.
        int dataIsAppointTag = 0;
        sym.com.cn.businesscat.bean.JoinProjectBean.ProjectFeeBean dataProjectFee = null;
        boolean priceGone = false;


        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.project_fee
                    dataProjectFee = data.getProject_fee();
                    // read data.isAppointTag
                    dataIsAppointTag = data.getIsAppointTag();
                }


                // With project_fee null, all five fee strings stay null and priceGone ends up
                // true.
                if (dataProjectFee != null) {
                    // read data.project_fee.franchise_fee
                    dataProjectFeeFranchiseFee = dataProjectFee.getFranchise_fee();
                    // read data.project_fee.other_money
                    dataProjectFeeOtherMoney = dataProjectFee.getOther_money();
                    // read data.project_fee.equipment_fee
                    dataProjectFeeEquipmentFee = dataProjectFee.getEquipment_fee();
                    // read data.project_fee.sumMoney
                    dataProjectFeeSumMoney = dataProjectFee.getSumMoney();
                    // read data.project_fee.deposit
                    dataProjectFeeDeposit = dataProjectFee.getDeposit();
                }


            // read data.isAppointTag == 1
            dataIsAppointTagEqual1Boolean = (dataIsAppointTag) == (1);

            // removeZero is applied to each fee even when the fee is null. Its results, not the
            // raw strings, are what the TextViews show.
            dataProjectFeeFranchiseFee_removeZero = AppTool.removeZero(dataProjectFeeFranchiseFee);
            dataProjectFeeOtherMoney_removeZero = AppTool.removeZero(dataProjectFeeOtherMoney);
            dataProjectFeeEquipmentFee_removeZero = AppTool.removeZero(dataProjectFeeEquipmentFee);
            dataProjectFeeSumMoney_removeZero = AppTool.removeZero(dataProjectFeeSumMoney);
            dataProjectFeeDeposit_removeZero = AppTool.removeZero(dataProjectFeeDeposit);

            // price block is hidden when appointed, or when fee data or its total is missing
            priceGone = dataIsAppointTagEqual1Boolean || dataProjectFee == null || dataProjectFeeSumMoney == null;
        }
        // Worked example for priceGone: an isAppointTag of 1 gives true whatever the fees are. A
        // tag of 0 with project_fee present and a sumMoney of "1000" gives false. A tag of 0 with
        // a null sumMoney gives true even if the other fees are set.
        if ((dirtyFlags & 0x3L) != 0) {

            DataBindingAdapter.setGone(this.groupPrice, priceGone);
            // Only five views get bound text: tvPrice gets sumMoney, tvPriceEarnest gets deposit,
            // tvPriceJoin gets franchise_fee, tvPriceOther gets other_money and tvPriceTool gets
            // equipment_fee, each after removeZero.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, dataProjectFeeSumMoney_removeZero);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPriceEarnest, dataProjectFeeDeposit_removeZero);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPriceJoin, dataProjectFeeFranchiseFee_removeZero);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPriceOther, dataProjectFeeOtherMoney_removeZero);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPriceTool, dataProjectFeeEquipmentFee_removeZero);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
