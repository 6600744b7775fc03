/*
 * Data binding for a detail page built from nineteen included section layouts, two under the root
 * and seventeen inside an inner container. It holds two variables, a detail bean and a comments
 * bean. On each rebind it hands pieces of the detail bean to the sections and the comments bean to
 * the comments section, then runs every section's pending bindings. Dirty-flag bits record which
 * variable changed, so a pass pushes only what is new. invalidateAll sets a third bit that forces
 * both parts. Sections also follow this binding for lifecycle owner and pending-binding checks.
 */
package sym.com.cn.businesscat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sym.com.cn.businesscat.R;

/**
 * mData, mComments and the three id views are not declared here; they come from
 * ShopBaleDetailBinding, whose setters this class overrides.
 */
public class ShopBaleDetailBindingImpl extends ShopBaleDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has 24 binding slots: 0 and 1 are the two ConstraintLayouts, 2 to 20 the
        // included section bindings, and 21 to 23 the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // The title and bottom bars sit on the root (slot 0), the sections inside the scrolled container (slot 1).
        sIncludes.setIncludes(0, 
            new String[] {"merge_shop_bale_detail_model_one_title", "merge_shop_bale_detail_model_one_bottom"},
            new int[] {19, 20},
            new int[] {R.layout.merge_shop_bale_detail_model_one_title,
                R.layout.merge_shop_bale_detail_model_one_bottom});
        // Slot 1 holds includes 2 to 18 in page order. A new section needs its name, slot and
        // layout at the same index in all three arrays, plus a larger slot count.
        sIncludes.setIncludes(1, 
            new String[] {"merge_shop_bale_detail_model_one_head", "merge_shop_bale_detail_model_one_card", "merge_shop_bale_detail_model_one_contrast", "merge_shop_bale_detail_model_one_support_technology", "merge_shop_bale_detail_model_one_design_system", "merge_shop_bale_detail_model_one_support_design", "merge_shop_bale_detail_model_one_support_tool", "merge_shop_bale_detail_model_one_support_clothes", "merge_shop_bale_detail_model_one_support_materiel", "merge_shop_bale_detail_model_one_support_take_out", "merge_shop_bale_detail_model_one_support_plan", "merge_shop_bale_detail_model_one_support_eight", "merge_shop_bale_detail_model_one_set_meal", "merge_shop_bale_detail_model_one_pk", "merge_shop_bale_detail_model_one_recruit", "merge_shop_bale_detail_model_one_comments", "merge_shop_bale_detail_model_one_news"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18},
            new int[] {R.layout.merge_shop_bale_detail_model_one_head,
                R.layout.merge_shop_bale_detail_model_one_card,
                R.layout.merge_shop_bale_detail_model_one_contrast,
                R.layout.merge_shop_bale_detail_model_one_support_technology,
                R.layout.merge_shop_bale_detail_model_one_design_system,
                R.layout.merge_shop_bale_detail_model_one_support_design,
                R.layout.merge_shop_bale_detail_model_one_support_tool,
                R.layout.merge_shop_bale_detail_model_one_support_clothes,
                R.layout.merge_shop_bale_detail_model_one_support_materiel,
                R.layout.merge_shop_bale_detail_model_one_support_take_out,
                R.layout.merge_shop_bale_detail_model_one_support_plan,
                R.layout.merge_shop_bale_detail_model_one_support_eight,
                R.layout.merge_shop_bale_detail_model_one_set_meal,
                R.layout.merge_shop_bale_detail_model_one_pk,
                R.layout.merge_shop_bale_detail_model_one_recruit,
                R.layout.merge_shop_bale_detail_model_one_comments,
                R.layout.merge_shop_bale_detail_model_one_news});
        // Maps view ids to slots 21 to 23. The constructor passes these to the superclass as the
        // SmartRefreshLayout, the MyNestedScrollView and a plain View.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 21);
        sViewsWithIds.put(R.id.scrollView, 22);
        sViewsWithIds.put(R.id.vLoad, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The container in slot 1 holds the seventeen page sections; neither ConstraintLayout takes
     * variables, and each only has its tag cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Field suffixes follow the child order of container 1, not the slot numbers: mboundView11
     * holds slot 2 and mboundView117 holds slot 18.
     */
    @NonNull
    private final sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneHeadBinding mboundView11;
    @NonNull
    private final sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneCardBinding mboundView12;
    @NonNull
    private final sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneContrastBinding mboundView13;
    @NonNull
    private final sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSupportTechnologyBinding mboundView14;
    @NonNull
    private final sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneDesignSystemBinding mboundView15;
    @NonNull
    private final sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSupportDesignBinding mboundView16;
    @NonNull
    private final sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSupportToolBinding mboundView17;
    @NonNull
    private final sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSupportClothesBinding mboundView18;
    @NonNull
    private final sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSupportMaterielBinding mboundView19;
    @NonNull
    private final sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSupportTakeOutBinding mboundView110;
    @NonNull
    private final sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSupportPlanBinding mboundView111;
    @NonNull
    private final sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSupportEightBinding mboundView112;
    @NonNull
    private final sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSetMealBinding mboundView113;
    @NonNull
    private final sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOnePkBinding mboundView114;
    @NonNull
    private final sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneRecruitBinding mboundView115;
    @NonNull
    private final sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneCommentsBinding mboundView116;
    @NonNull
    private final sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneNewsBinding mboundView117;
    /**
     * The two 0-prefixed fields are the includes on the root, slots 19 and 20.
     */
    @NonNull
    private final sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneTitleBinding mboundView01;
    @NonNull
    private final sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneBottomBinding mboundView02;

    public ShopBaleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and fills a 24-entry array by slot; the
        // private constructor then casts each entry into its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ShopBaleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which is none here, so onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[21]
            , (sym.com.cn.businesscat.customview.MyNestedScrollView) bindings[22]
            , (android.view.View) bindings[23]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag drops the layout's binding tag once mapBindings has used it to find
        // this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneHeadBinding) bindings[2];
        // setContainedBinding links each section to this binding, so a section's rebind requests
        // go through this one.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneCardBinding) bindings[3];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneContrastBinding) bindings[4];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSupportTechnologyBinding) bindings[5];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneDesignSystemBinding) bindings[6];
        setContainedBinding(this.mboundView15);
        this.mboundView16 = (sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSupportDesignBinding) bindings[7];
        setContainedBinding(this.mboundView16);
        this.mboundView17 = (sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSupportToolBinding) bindings[8];
        setContainedBinding(this.mboundView17);
        this.mboundView18 = (sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSupportClothesBinding) bindings[9];
        setContainedBinding(this.mboundView18);
        this.mboundView19 = (sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSupportMaterielBinding) bindings[10];
        setContainedBinding(this.mboundView19);
        this.mboundView110 = (sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSupportTakeOutBinding) bindings[11];
        setContainedBinding(this.mboundView110);
        this.mboundView111 = (sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSupportPlanBinding) bindings[12];
        setContainedBinding(this.mboundView111);
        this.mboundView112 = (sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSupportEightBinding) bindings[13];
        setContainedBinding(this.mboundView112);
        this.mboundView113 = (sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneSetMealBinding) bindings[14];
        setContainedBinding(this.mboundView113);
        this.mboundView114 = (sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOnePkBinding) bindings[15];
        setContainedBinding(this.mboundView114);
        this.mboundView115 = (sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneRecruitBinding) bindings[16];
        setContainedBinding(this.mboundView115);
        this.mboundView116 = (sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneCommentsBinding) bindings[17];
        setContainedBinding(this.mboundView116);
        this.mboundView117 = (sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneNewsBinding) bindings[18];
        setContainedBinding(this.mboundView117);
        this.mboundView01 = (sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneTitleBinding) bindings[19];
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (sym.com.cn.businesscat.databinding.MergeShopBaleDetailModelOneBottomBinding) bindings[20];
        setContainedBinding(this.mboundView02);
        setRootTag(root);
        // Forces the first full pass; the all-ones initial value of mDirtyFlags is overwritten
        // here with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both masks in executeBindings (0x4 & 0x5 and 0x4 & 0x6 are both
                // nonzero), so every section is set again.
                mDirtyFlags = 0x4L;
        }
        // Each section is invalidated too, because its own flags decide whether it rewrites its
        // views.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        mboundView16.invalidateAll();
        mboundView17.invalidateAll();
        mboundView18.invalidateAll();
        mboundView19.invalidateAll();
        mboundView110.invalidateAll();
        mboundView111.invalidateAll();
        mboundView112.invalidateAll();
        mboundView113.invalidateAll();
        mboundView114.invalidateAll();
        mboundView115.invalidateAll();
        mboundView116.invalidateAll();
        mboundView117.invalidateAll();
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        // The rebind is requested only after every section is invalidated, so the one scheduled
        // pass sees all flags already set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, then asks each section in turn; the
        // first section with pending work returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        if (mboundView16.hasPendingBindings()) {
            return true;
        }
        if (mboundView17.hasPendingBindings()) {
            return true;
        }
        if (mboundView18.hasPendingBindings()) {
            return true;
        }
        if (mboundView19.hasPendingBindings()) {
            return true;
        }
        if (mboundView110.hasPendingBindings()) {
            return true;
        }
        if (mboundView111.hasPendingBindings()) {
            return true;
        }
        if (mboundView112.hasPendingBindings()) {
            return true;
        }
        if (mboundView113.hasPendingBindings()) {
            return true;
        }
        if (mboundView114.hasPendingBindings()) {
            return true;
        }
        if (mboundView115.hasPendingBindings()) {
            return true;
        }
        if (mboundView116.hasPendingBindings()) {
            return true;
        }
        if (mboundView117.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        // Reached only when this binding and all nineteen sections have nothing pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 2 are the same ids that setData and setComments pass to notifyPropertyChanged;
        // any other id returns false and changes nothing.
        if (3 == variableId) {
            setData((sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean) variable);
        }
        else if (2 == variableId) {
            setComments((sym.com.cn.businesscat.bean.ShopBaleDetailCommentsBean.DataBean.FractionBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks the detail bean. It matches mask 0x5 but not 0x6, so a new detail bean
            // leaves the comments section untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // requestRebind schedules executeBindings instead of running it, so several setters called
        // in a row share one pass.
        super.requestRebind();
    }
    @Override
    public void setComments(@Nullable sym.com.cn.businesscat.bean.ShopBaleDetailCommentsBean.DataBean.FractionBean Comments) {
        this.mComments = Comments;
        synchronized(this) {
            // Bit 0x2 matches only mask 0x6, so new comments rebind only the comments section.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Every section gets the same owner, so any lifecycle-aware values inside them follow this
        // page's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
        mboundView15.setLifecycleOwner(lifecycleOwner);
        mboundView16.setLifecycleOwner(lifecycleOwner);
        mboundView17.setLifecycleOwner(lifecycleOwner);
        mboundView18.setLifecycleOwner(lifecycleOwner);
        mboundView19.setLifecycleOwner(lifecycleOwner);
        mboundView110.setLifecycleOwner(lifecycleOwner);
        mboundView111.setLifecycleOwner(lifecycleOwner);
        mboundView112.setLifecycleOwner(lifecycleOwner);
        mboundView113.setLifecycleOwner(lifecycleOwner);
        mboundView114.setLifecycleOwner(lifecycleOwner);
        mboundView115.setLifecycleOwner(lifecycleOwner);
        mboundView116.setLifecycleOwner(lifecycleOwner);
        mboundView117.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is observed here, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter firing during this pass
            // sets fresh bits and schedules another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass works from one consistent
        // pair.
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean data = mData;
        sym.com.cn.businesscat.bean.ShopBaleDetailCommentsBean.DataBean.FractionBean comments = mComments;
        java.lang.String dataName = null;
        java.lang.String dataEventDeadline = null;
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.PriceBean dataPrice = null;
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.SupportBean dataSupport = null;
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.CaseContrastBean dataCaseContrast = null;
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.FullServiceOneBean dataFullServiceOne = null;
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.FullServiceViBean dataFullServiceVi = null;
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.StoreDesignSupportBean dataStoreDesignSupport = null;
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.StoreDeviceSupportBean dataStoreDeviceSupport = null;
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.StoreClothingSupportBean dataStoreClothingSupport = null;
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.StoreMaterialSupportBean dataStoreMaterialSupport = null;
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.StoreTakeawaySupportBean dataStoreTakeawaySupport = null;
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.StoreProgrammeSupportBean dataStoreProgrammeSupport = null;
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.CoreTechnicalSupportBean dataCoreTechnicalSupport = null;
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.PackageDetailsTitleBean dataPackageDetailsTitle = null;
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.PkTextBean dataPkText = null;
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.RecruitBean dataRecruit = null;
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.PayBean dataPay = null;
        boolean dataNewsOpen0 = false;

        // Runs when the detail bean changed or after invalidateAll.
        if ((dirtyFlags & 0x5L) != 0) {
                // Each section gets its own sub-bean; a null data hands null to every section.
                int dataNewsOpen = 0;
                if (data != null) {
                    dataName = data.getName();
                    dataEventDeadline = data.getEvent_deadline();
                    dataPrice = data.getPrice();
                    dataSupport = data.getSupport();
                    dataCaseContrast = data.getCase_contrast();
                    dataFullServiceOne = data.getFull_service_one();
                    dataFullServiceVi = data.getFull_service_vi();
                    dataStoreDesignSupport = data.getStore_design_support();
                    dataStoreDeviceSupport = data.getStore_device_support();
                    dataStoreClothingSupport = data.getStore_clothing_support();
                    dataStoreMaterialSupport = data.getStore_material_support();
                    dataStoreTakeawaySupport = data.getStore_takeaway_support();
                    dataStoreProgrammeSupport = data.getStore_programme_support();
                    dataCoreTechnicalSupport = data.getCore_technical_support();
                    dataPackageDetailsTitle = data.getPackage_details_title();
                    dataPkText = data.getPk_text();
                    dataRecruit = data.getRecruit();
                    dataPay = data.getPay();
                    // With data null, dataNewsOpen stays 0 and the news section is marked gone.
                    // Any nonzero news_open gives setGone(false), while 0 or null data gives true.
                    dataNewsOpen = data.getNews_open();
                }
                // read data.news_open == 0
                dataNewsOpen0 = dataNewsOpen == 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The head and title sections take the whole bean; the card section gets four separate
            // values, and every other section one sub-bean.
            this.mboundView11.setData(data);
            this.mboundView12.setTitle(dataName);
            this.mboundView12.setTime(dataEventDeadline);
            this.mboundView12.setPrice(dataPrice);
            this.mboundView12.setCard(dataSupport);
            this.mboundView13.setData(dataCaseContrast);
            this.mboundView14.setData(dataFullServiceOne);
            this.mboundView15.setData(dataFullServiceVi);
            this.mboundView16.setData(dataStoreDesignSupport);
            this.mboundView17.setData(dataStoreDeviceSupport);
            this.mboundView18.setData(dataStoreClothingSupport);
            this.mboundView19.setData(dataStoreMaterialSupport);
            this.mboundView110.setData(dataStoreTakeawaySupport);
            this.mboundView111.setData(dataStoreProgrammeSupport);
            this.mboundView112.setData(dataCoreTechnicalSupport);
            this.mboundView113.setData(dataPackageDetailsTitle);
            this.mboundView114.setData(dataPkText);
            this.mboundView115.setData(dataRecruit);
            this.mboundView117.setGone(dataNewsOpen0);
            this.mboundView01.setData(data);
            // The bottom bar gets only the pay sub-bean.
            this.mboundView02.setData(dataPay);
        }
        // Runs when the comments changed or after invalidateAll; the comments go only to the
        // comments section.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView116.setData(comments);
        }
        // Each section runs its bindings in this pass, right after its variables were set, so the
        // whole page updates together; each rewrites only what its own flags mark.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
        executeBindingsOn(mboundView16);
        executeBindingsOn(mboundView17);
        executeBindingsOn(mboundView18);
        executeBindingsOn(mboundView19);
        executeBindingsOn(mboundView110);
        executeBindingsOn(mboundView111);
        executeBindingsOn(mboundView112);
        executeBindingsOn(mboundView113);
        executeBindingsOn(mboundView114);
        executeBindingsOn(mboundView115);
        executeBindingsOn(mboundView116);
        executeBindingsOn(mboundView117);
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): comments
        flag 2 (0x4L): null
    flag mapping end*/
}
