/*
 * Binds a join-project detail screen's views to seven variables: a JoinProjectBean plus share,
 * like, expand and ceiling toggles. The constructor lets mapBindings fill a 98-slot array from the
 * root view, passes the slots to the superclass as typed views, and wires three included bindings
 * that receive the same bean. Each setter stores its value, sets one dirty bit and schedules a
 * rebind. executeBindings later takes the bits under the lock, derives texts and visibility flags
 * only for the changed inputs, applies them through DataBindingAdapter and TextViewBindingAdapter,
 * then runs the included bindings. mDirtyFlags is the shared state, guarded by synchronized(this).
 */
package sym.com.cn.businesscat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sym.com.cn.businesscat.R;

public class JoinProjectDetailBindingImpl extends JoinProjectDetailBinding {

    /**
     * Tells mapBindings that slot 1 (the layout held in mboundView1) hosts three included layouts
     * whose bindings go into slots 35, 36 and 37.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expressions to slots 38 to 97, so mapBindings can still
     * place those views in the slot array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 98 must equal the slot count passed to mapBindings in the public constructor,
        // because both describe the same array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(98);
        sIncludes.setIncludes(1, 
            new String[] {"merge_join_project_detail_price", "merge_join_project_detail_service", "merge_join_project_detail_company"},
            new int[] {35, 36, 37},
            new int[] {R.layout.merge_join_project_detail_price,
                R.layout.merge_join_project_detail_service, R.layout.merge_join_project_detail_company});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131300007, 38);
        // This id comes from a library's R class rather than the app's own, and slot 39 is later
        // cast to MyNestedScrollView. The view in the layout must really be of that type.
        sViewsWithIds.put(com.lihang.R.id.scrollView, 39);
        sViewsWithIds.put(2131303830, 40);
        sViewsWithIds.put(2131301383, 41);
        sViewsWithIds.put(R.id.lineL, 42);
        sViewsWithIds.put(R.id.lineR, 43);
        sViewsWithIds.put(2131303599, 44);
        sViewsWithIds.put(2131299714, 45);
        sViewsWithIds.put(R.id.tvApplyNumL, 46);
        sViewsWithIds.put(R.id.tvApplyNumR, 47);
        sViewsWithIds.put(R.id.vLevel, 48);
        sViewsWithIds.put(2131297505, 49);
        sViewsWithIds.put(R.id.imgAddress, 50);
        sViewsWithIds.put(R.id.vServiceLine, 51);
        sViewsWithIds.put(R.id.vRank, 52);
        sViewsWithIds.put(R.id.imgRankHot, 53);
        sViewsWithIds.put(R.id.vRankLine, 54);
        sViewsWithIds.put(R.id.vRefer, 55);
        sViewsWithIds.put(R.id.tvReferNumR, 56);
        sViewsWithIds.put(2131303595, 57);
        sViewsWithIds.put(R.id.tvReferAsk, 58);
        sViewsWithIds.put(R.id.vfRefer, 59);
        sViewsWithIds.put(R.id.imgReferArrow, 60);
        sViewsWithIds.put(R.id.vReferLine, 61);
        sViewsWithIds.put(R.id.groupRefer, 62);
        sViewsWithIds.put(R.id.vBrandLineT, 63);
        sViewsWithIds.put(R.id.tvBrand, 64);
        sViewsWithIds.put(R.id.webView, 65);
        sViewsWithIds.put(R.id.BrBrand, 66);
        sViewsWithIds.put(R.id.vBrandLine, 67);
        sViewsWithIds.put(R.id.vMemberLineT, 68);
        sViewsWithIds.put(R.id.tvMember, 69);
        sViewsWithIds.put(R.id.rvMember, 70);
        sViewsWithIds.put(R.id.tvMemberExpand, 71);
        sViewsWithIds.put(R.id.imgMemberExpand, 72);
        sViewsWithIds.put(R.id.vMemberLine, 73);
        sViewsWithIds.put(R.id.groupMember, 74);
        sViewsWithIds.put(R.id.vShareLineT, 75);
        sViewsWithIds.put(R.id.tvShareMore, 76);
        sViewsWithIds.put(R.id.imgShareMore, 77);
        sViewsWithIds.put(2131303617, 78);
        sViewsWithIds.put(R.id.rvShare, 79);
        sViewsWithIds.put(R.id.vShareLine, 80);
        sViewsWithIds.put(R.id.vLikeTitleBg, 81);
        sViewsWithIds.put(R.id.vLikeLineT, 82);
        sViewsWithIds.put(R.id.tvLike, 83);
        sViewsWithIds.put(R.id.vLikeContentBg, 84);
        sViewsWithIds.put(R.id.rvLike, 85);
        sViewsWithIds.put(2131303621, 86);
        sViewsWithIds.put(2131303639, 87);
        sViewsWithIds.put(R.id.llFinish, 88);
        sViewsWithIds.put(R.id.llShare, 89);
        sViewsWithIds.put(R.id.llCollect, 90);
        sViewsWithIds.put(2131303512, 91);
        sViewsWithIds.put(R.id.vBottomComment, 92);
        sViewsWithIds.put(R.id.imgBottomComment, 93);
        sViewsWithIds.put(2131303517, 94);
        sViewsWithIds.put(R.id.imgBottomRefer, 95);
        sViewsWithIds.put(2131301252, 96);
        sViewsWithIds.put(2131303564, 97);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final sym.com.cn.businesscat.databinding.MergeJoinProjectDetailPriceBinding mboundView11;
    @NonNull
    private final sym.com.cn.businesscat.databinding.MergeJoinProjectDetailServiceBinding mboundView12;
    @NonNull
    private final sym.com.cn.businesscat.databinding.MergeJoinProjectDetailCompanyBinding mboundView13;

    /**
     * mapBindings walks the view tree under root and fills a 98-entry array using the binding
     * tags, sIncludes and sViewsWithIds. The private constructor then hands out the entries.
     */
    public JoinProjectDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 98, sIncludes, sViewsWithIds));
    }
    private JoinProjectDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange always
        // returning false. The order of the casts must follow the superclass constructor's
        // parameter order, and each slot's real view type must match its cast, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[66]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[26]
            , (androidx.constraintlayout.widget.Group) bindings[74]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[62]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[93]
            , (android.widget.ImageView) bindings[95]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[60]
            , (sym.com.cn.businesscat.customview.CircleImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[77]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (android.widget.LinearLayout) bindings[90]
            , (android.widget.LinearLayout) bindings[88]
            , (android.widget.LinearLayout) bindings[89]
            , (sym.com.cn.businesscat.customview.PileLayout) bindings[45]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[85]
            , (androidx.recyclerview.widget.RecyclerView) bindings[70]
            , (androidx.recyclerview.widget.RecyclerView) bindings[79]
            , (sym.com.cn.businesscat.customview.MyNestedScrollView) bindings[39]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[91]
            , (android.view.View) bindings[92]
            , (android.view.View) bindings[94]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[67]
            , (android.view.View) bindings[63]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[84]
            , (android.view.View) bindings[82]
            , (android.view.View) bindings[81]
            , (android.view.View) bindings[97]
            , (android.view.View) bindings[73]
            , (android.view.View) bindings[68]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[54]
            , (android.view.View) bindings[55]
            , (android.view.View) bindings[57]
            , (android.view.View) bindings[61]
            , (com.willy.ratingbar.BaseRatingBar) bindings[44]
            , (android.view.View) bindings[51]
            , (android.view.View) bindings[80]
            , (android.view.View) bindings[75]
            , (android.view.View) bindings[78]
            , (android.view.View) bindings[86]
            , (android.view.View) bindings[87]
            , (android.widget.ViewFlipper) bindings[59]
            , (androidx.viewpager2.widget.ViewPager2) bindings[40]
            , (sym.com.cn.businesscat.customview.RudeNoScrollWebView) bindings[65]
            );
        // Clears the tag that mapBindings used to find this bound view, so the tag does not linger
        // on the view after binding starts.
        this.groupBrand.setTag(null);
        this.groupLevel.setTag(null);
        this.groupLike.setTag(null);
        this.groupRank.setTag(null);
        this.groupShare.setTag(null);
        this.imgBrandExpand.setTag(null);
        this.imgBrandKnow.setTag(null);
        this.imgCollect.setTag(null);
        this.imgCollectCircle.setTag(null);
        this.imgFinish.setTag(null);
        this.imgFinishCircle.setTag(null);
        this.imgReferAvatar.setTag(null);
        this.imgServiceLineL.setTag(null);
        this.imgServiceLineR.setTag(null);
        this.imgShare.setTag(null);
        this.imgShareCircle.setTag(null);
        // The root layout is not a superclass field, so it is read from slot 0 here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (sym.com.cn.businesscat.databinding.MergeJoinProjectDetailPriceBinding) bindings[35];
        // Registers the include as a child of this binding, so it is tied to this binding's
        // rebinding and lifecycle.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (sym.com.cn.businesscat.databinding.MergeJoinProjectDetailServiceBinding) bindings[36];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (sym.com.cn.businesscat.databinding.MergeJoinProjectDetailCompanyBinding) bindings[37];
        setContainedBinding(this.mboundView13);
        this.rvLabel.setTag(null);
        this.tvAddress.setTag(null);
        this.tvApplyNum.setTag(null);
        this.tvBottomComment.setTag(null);
        this.tvBrandExpand.setTag(null);
        this.tvBrandKnowOne.setTag(null);
        this.tvBrandKnowTwo.setTag(null);
        this.tvLevel.setTag(null);
        this.tvName.setTag(null);
        this.tvRankTitle.setTag(null);
        this.tvReferNum.setTag(null);
        this.tvShare.setTag(null);
        this.tvShareNum.setTag(null);
        this.tvShopNum.setTag(null);
        this.tvTitle.setTag(null);
        this.vBrandExpand.setTag(null);
        this.vBrandKnow.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Runs last, after every field is assigned, because it touches the three included bindings
        // and schedules the first full bind.
        invalidateAll();
    }

    /**
     * Setting 0x80 makes every mask tested in executeBindings match, since each mask includes
     * 0x80. The next pass therefore recomputes and reapplies every view, even for variables that
     * are still null.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The included bindings keep their own dirty flags, so each one is invalidated separately
        // before the rebind is requested.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setShareTitle((java.lang.String) variable);
        }
        else if (11 == variableId) {
            setIsExpand((java.lang.Boolean) variable);
        }
        else if (9 == variableId) {
            setShareGone((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setLikeGone((java.lang.Boolean) variable);
        }
        else if (19 == variableId) {
            setIsCeiling((java.lang.Boolean) variable);
        }
        else if (7 == variableId) {
            setShareNum((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setData((sym.com.cn.businesscat.bean.JoinProjectBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShareTitle(@Nullable java.lang.String ShareTitle) {
        this.mShareTitle = ShareTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setIsExpand(@Nullable java.lang.Boolean IsExpand) {
        this.mIsExpand = IsExpand;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setShareGone(@Nullable java.lang.Boolean ShareGone) {
        this.mShareGone = ShareGone;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setLikeGone(@Nullable java.lang.Boolean LikeGone) {
        this.mLikeGone = LikeGone;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setIsCeiling(@Nullable java.lang.Boolean IsCeiling) {
        this.mIsCeiling = IsCeiling;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setShareNum(@Nullable java.lang.String ShareNum) {
        this.mShareNum = ShareNum;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable sym.com.cn.businesscat.bean.JoinProjectBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A setter that runs during the pass
        // sets bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals once, so the whole pass works from one snapshot of the
        // variables.
        java.lang.String shareTitle = mShareTitle;
        java.lang.Boolean isExpand = mIsExpand;
        java.lang.Boolean shareGone = mShareGone;
        java.lang.Boolean likeGone = mLikeGone;
        java.lang.Boolean isCeiling = mIsCeiling;
        java.lang.String shareNum = mShareNum;
        sym.com.cn.businesscat.bean.JoinProjectBean data = mData;
        java.util.List<sym.com.cn.businesscat.bean.JoinProjectBean.LabelArrBean> dataLabelArr = null;
        java.lang.String dataLevel = null;
        boolean dataLabelArrIsNull = false;
        boolean dataProjectIntroduceEmpty = false;
        boolean dataLevelIsNull = false;
        boolean dataIsAppointTagIs1 = false;
        java.lang.String dataQuestionsLogo0 = null;
        java.lang.String dataQuestionsMessageNum = null;
        java.lang.String dataRankingTitle = null;
        java.lang.String dataControlCopy2 = null;
        java.lang.String shopNumText = null;
        boolean dataRankingTitleEmpty = false;
        java.lang.String levelText = null;
        java.lang.String addressText = null;
        java.lang.String dataContentText = null;
        java.lang.String dataMessageNum = null;
        java.lang.String dataControlCopy1 = null;
        java.lang.String dataBrandName = null;
        boolean brandExpandGone = false;
        boolean brandKnowGone = false;

        if ((dirtyFlags & 0xc2L) != 0) {
                // read isExpand
                boolean isExpandValue = androidx.databinding.ViewDataBinding.safeUnbox(isExpand);
                // read data.project_introduce
                java.lang.String dataProjectIntroduce = data != null ? data.getProject_introduce() : null;
                // brandKnowGone is the inverse of isExpand. safeUnbox turns a null isExpand into
                // false, so null gives brandKnowGone true and the brand-know views are hidden.
                if ((dirtyFlags & 0x82L) != 0) {
                    brandKnowGone = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!isExpandValue));
                }
                // For example, isExpand false with an introduction of "abc" gives brandExpandGone
                // false, so the expand views are shown. An empty or null introduction hides them
                // either way.
                dataProjectIntroduceEmpty = android.text.TextUtils.isEmpty(dataProjectIntroduce);
                // expand controls are hidden when already expanded or there is no introduction
                brandExpandGone = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(isExpandValue | dataProjectIntroduceEmpty));
            // Reads every bean field needed by the views. With a null bean all of them stay null
            // or 0.
            if ((dirtyFlags & 0xc0L) != 0) {
                sym.com.cn.businesscat.bean.JoinProjectBean.QuestionsBean dataQuestions = null;
                sym.com.cn.businesscat.bean.JoinProjectBean.RankingBean dataRanking = null;
                java.lang.String dataStoreNum = null;
                java.lang.String dataHeadOfficeProvince = null;
                int dataIsAppointTag = 0;

                if (data != null) {
                    dataLabelArr = data.getLabel_arr();
                    dataStoreNum = data.getStore_num();
                    dataHeadOfficeProvince = data.getHead_office_province();
                    dataLevel = data.getLevel();
                    dataContentText = data.getContent_text();
                    dataQuestions = data.getQuestions();
                    dataControlCopy2 = data.getControl_copy2();
                    dataRanking = data.getRanking();
                    dataIsAppointTag = data.getIsAppointTag();
                    dataMessageNum = data.getMessage_num();
                    dataBrandName = data.getBrand_name();
                    dataControlCopy1 = data.getControl_copy1();
                }

                // read data.label_arr == null
                dataLabelArrIsNull = dataLabelArr == null;
                // read ("门店:") + (data.store_num)
                java.lang.String storeText = "门店:" + dataStoreNum;
                // read "总部:" + data.head_office_province
                addressText = "总部:" + dataHeadOfficeProvince;
                // read (data.level) + ("认证")
                levelText = dataLevel + "认证";
                // read data.level == null
                dataLevelIsNull = dataLevel == null;
                // read data.isAppointTag == 1
                dataIsAppointTagIs1 = dataIsAppointTag == 1;
                // 0x200 marks a null label_arr, which hides rvLabel directly. 0x100 sends the list
                // to the size check further down.
                if((dirtyFlags & 0xc0L) != 0) {
                    if(dataLabelArrIsNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // 0x80000 marks a null level, which hides groupLevel. 0x40000 sends the level on
                // to the empty-string check.
                if((dirtyFlags & 0xc0L) != 0) {
                    if(dataLevelIsNull) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // 0x20000 marks isAppointTag equal to 1, which alone hides the service lines.
                // 0x10000 starts the support_review, project_fee and sumMoney chain below.
                if((dirtyFlags & 0xc0L) != 0) {
                    if(dataIsAppointTagIs1) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                java.util.List<java.lang.String> dataQuestionsLogo = null;
                if (dataQuestions != null) {
                    // read data.questions.logo
                    dataQuestionsLogo = dataQuestions.getLogo();
                    // read data.questions.message_num
                    dataQuestionsMessageNum = dataQuestions.getMessage_num();
                }
                if (dataRanking != null) {
                    // read data.ranking.title
                    dataRankingTitle = dataRanking.getTitle();
                }
                // read (("门店:") + (data.store_num)) + ("家")
                shopNumText = storeText + "家";
                dataRankingTitleEmpty = android.text.TextUtils.isEmpty(dataRankingTitle);
                if (dataQuestionsLogo != null) {
                    // read data.questions.logo[0]
                    dataQuestionsLogo0 = getFromList(dataQuestionsLogo, 0);
                }
            }
        }
        boolean shareGoneValue = false;
        // A null shareGone unboxes to false, which leaves groupShare visible.
        if ((dirtyFlags & 0x84L) != 0) {
            shareGoneValue = androidx.databinding.ViewDataBinding.safeUnbox(shareGone);
        }
        boolean likeGoneValue = (dirtyFlags & 0x88L) != 0 ? androidx.databinding.ViewDataBinding.safeUnbox(likeGone) : false;
        boolean notCeiling = false;
        boolean isCeilingValue = false;
        // notCeiling and isCeilingValue are always opposite. For example, true hides the three
        // circle icons and shows the plain ones.
        if ((dirtyFlags & 0x90L) != 0) {
            isCeilingValue = androidx.databinding.ViewDataBinding.safeUnbox(isCeiling);
            notCeiling = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!isCeilingValue));
        }
        java.lang.String shareNumText = null;
        boolean shareNumEmpty = false;
        if ((dirtyFlags & 0xa0L) != 0) {
                // Only an exact empty string hides tvShareNum. For example, "5" gives the text
                // "(5" followed by the fixed suffix, and the view stays visible.
                shareNumEmpty = shareNum != null ? shareNum.equals("") : false;
                java.lang.String shareNumPrefix = "(" + shareNum;
                shareNumText = shareNumPrefix + "条)";
        }
        // 0x100: label_arr is non-null, check whether it is empty
        boolean labelGone = false;
        if ((dirtyFlags & 0x100L) != 0 && (dataLabelArr != null ? dataLabelArr.size() : 0) == 0) {
            labelGone = true;
        }
        // Reached only under 0x10000, when isAppointTag is not 1. A null support_review list
        // starts the chain toward hiding the service lines.
        java.util.List<sym.com.cn.businesscat.bean.JoinProjectBean.SupportReviewBean> dataSupportReview = null;
        boolean noSupportReview = false;
        if ((dirtyFlags & 0x10000L) != 0) {
            if (data != null) {
                dataSupportReview = data.getSupport_review();
            }
            noSupportReview = dataSupportReview == null;
        }
        boolean levelGone = false;
        // Under 0x40000 the level is non-null, so only an empty string hides groupLevel here.
        if ((dirtyFlags & 0x40000L) != 0 && dataLevel != null) {
            levelGone = dataLevel.equals("");
        }
        // Merges the shortcut outcomes into the flags. A null list, a null level or isAppointTag
        // of 1 forces hiding, whatever the branch checks above found.
        if ((dirtyFlags & 0xc0L) != 0) {
            if (dataLabelArrIsNull) {
                labelGone = true;
            }
            if (dataIsAppointTagIs1) {
                noSupportReview = true;
            }
            if (dataLevelIsNull) {
                levelGone = true;
            }
            // 0x4000 means support_review still needs its size check. 0x8000 means it is already
            // known to be missing.
            if((dirtyFlags & 0xc0L) != 0) {
                    if(noSupportReview) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
            }
        } else {
            // Without the data or invalidate-all bit these flags are not applied anyway, since the
            // views that use them are only updated under mask 0xc0.
            labelGone = false;
            levelGone = false;
            noSupportReview = false;
        }
        boolean supportReviewEmpty = false;
        // Re-reads support_review because the earlier read only happened on the 0x10000 branch. An
        // empty list counts the same as a missing one.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (data != null) {
                dataSupportReview = data.getSupport_review();
            }
            supportReviewEmpty = (dataSupportReview != null ? dataSupportReview.size() : 0) == 0;
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            if (noSupportReview) {
                supportReviewEmpty = true;
            }
            if((dirtyFlags & 0xc0L) != 0) {
                    // 0x400 lets the project_fee lookup run. 0x800 skips it, because the service
                    // lines are already known to be hidden.
                    dirtyFlags |= supportReviewEmpty ? 0x800L : 0x400L;
            }
        } else {
            supportReviewEmpty = false;
        }
        sym.com.cn.businesscat.bean.JoinProjectBean.ProjectFeeBean dataProjectFee = null;
        boolean noProjectFee = false;
        // Reached only when support_review is non-empty. A null project_fee hides the service
        // lines.
        if ((dirtyFlags & 0x400L) != 0) {
            if (data != null) {
                dataProjectFee = data.getProject_fee();
            }
            noProjectFee = dataProjectFee == null;
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            if (supportReviewEmpty) {
                noProjectFee = true;
            }
            if((dirtyFlags & 0xc0L) != 0) {
                    // 0x1000 lets the sumMoney check run. 0x2000 means the service lines are
                    // hidden without reading further.
                    dirtyFlags |= noProjectFee ? 0x2000L : 0x1000L;
            }
        } else {
            noProjectFee = false;
        }
        boolean serviceLineGone = false;
        // This is the last link of the chain. For example, isAppointTag 0, a support_review of 2
        // items and a project_fee whose sumMoney is null set bits 0x10000, 0x4000, 0x400 and
        // 0x1000, which gives serviceLineGone true.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (data != null) {
                dataProjectFee = data.getProject_fee();
            }
            serviceLineGone = (dataProjectFee != null ? dataProjectFee.getSumMoney() : null) == null;
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            if (noProjectFee) {
                serviceLineGone = true;
            }
        } else {
            serviceLineGone = false;
        }
        // Applies every bean-derived value together. With a null bean the text views get null or
        // the concatenated fallbacks, and the groups driven by null checks are hidden.
        if ((dirtyFlags & 0xc0L) != 0) {
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.groupBrand, dataProjectIntroduceEmpty);
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.groupLevel, levelGone);
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.groupRank, dataRankingTitleEmpty);
            // dataQuestionsLogo0 stays null when questions or their logo list are missing.
            // Whatever loadImage does with null is left to DataBindingAdapter.
            sym.com.cn.businesscat.utils.DataBindingAdapter.loadImage(this.imgReferAvatar, dataQuestionsLogo0);
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.imgServiceLineL, serviceLineGone);
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.imgServiceLineR, serviceLineGone);
            // All three includes receive the same bean, including null. Their own rebinds run at
            // the end of this pass.
            this.mboundView11.setData(data);
            this.mboundView12.setData(data);
            this.mboundView13.setData(data);
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.rvLabel, labelGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, addressText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvApplyNum, dataMessageNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomComment, dataContentText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBrandKnowOne, dataControlCopy1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBrandKnowTwo, dataControlCopy2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLevel, levelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataBrandName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRankTitle, dataRankingTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReferNum, dataQuestionsMessageNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShopNum, shopNumText);
            // tvTitle and tvName both show brand_name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataBrandName);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // groupLike is only touched when likeGone or invalidate-all changed, so a bean change
            // alone leaves it as it is.
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.groupLike, likeGoneValue);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.groupShare, shareGoneValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Refreshed on either an expand change or a bean change, because brandExpandGone
            // depends on both isExpand and the introduction.
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.imgBrandExpand, brandExpandGone);
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.tvBrandExpand, brandExpandGone);
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.vBrandExpand, brandExpandGone);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // Depends only on isExpand, so the bean bit alone does not reach this block.
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.imgBrandKnow, brandKnowGone);
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.tvBrandKnowOne, brandKnowGone);
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.tvBrandKnowTwo, brandKnowGone);
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.vBrandKnow, brandKnowGone);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // For each of the three pairs, exactly one of the plain icon and its circle variant is
            // visible.
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.imgCollect, notCeiling);
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.imgCollectCircle, isCeilingValue);
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.imgFinish, notCeiling);
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.imgFinishCircle, isCeilingValue);
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.imgShare, notCeiling);
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.imgShareCircle, isCeilingValue);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShare, shareTitle);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShareNum, shareNumText);
            // The text is set before the visibility, so a later non-empty count shows the new text
            // as soon as the view is made visible again.
            sym.com.cn.businesscat.utils.DataBindingAdapter.setGone(this.tvShareNum, shareNumEmpty);
        }
        // Runs the included bindings after their setData calls above, so the bean handed to them
        // is bound in this same pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: shareTitle
        0x2L: isExpand
        0x4L: shareGone
        0x8L: likeGone
        0x10L: isCeiling
        0x20L: shareNum
        0x40L: data
        0x80L: invalidate all
    */
}
