/*
 * Binds a dynamic post detail screen through Android Data Binding: six variables (post data,
 * gather, comment count, viewer id and two flags) drive text, images, colors and visibility of
 * about thirty views. Each setter stores its value, sets its own bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the flags under the lock and recomputes only the
 * expressions whose bits are set. Bit 0x40 (full invalidation) is part of every mask, so
 * invalidateAll recomputes everything. Higher bits, set during a pass, record which branch a
 * condition took so that later expressions are evaluated only on that branch.
 */
package sym.com.cn.businesscat.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.DynamicBean;
import sym.com.cn.businesscat.bean.DynamicGatherBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.MyNestedScrollView;
import sym.com.cn.businesscat.customview.PileLayout;
import sym.com.cn.businesscat.utils.DataBindingAdapter;

/**
 * Views are cast into typed fields by the superclass constructor; this class holds only the
 * variable-to-view logic and the dirty bit bookkeeping.
 */
public class DynamicImageTextBindingImpl extends DynamicImageTextBinding {

    /**
     * No included layouts, so mapBindings resolves every view inside this one layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; slots 31 to 67 are views found by id that
     * have no binding expressions, while slots 0 to 30 are bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are resource ids, given either as R constants or as literal values; each value is
        // the array index the constructor reads back.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131300007, 31);
        sViewsWithIds.put(R.id.refreshHeader, 32);
        sViewsWithIds.put(com.lihang.R.id.scrollView, 33);
        sViewsWithIds.put(2131303830, 34);
        sViewsWithIds.put(2131303549, 35);
        sViewsWithIds.put(2131297500, 36);
        sViewsWithIds.put(2131300497, 37);
        sViewsWithIds.put(2131303644, 38);
        sViewsWithIds.put(R.id.tvIdentity, 39);
        sViewsWithIds.put(2131301789, 40);
        sViewsWithIds.put(2131303642, 41);
        sViewsWithIds.put(R.id.imgTopicLook, 42);
        sViewsWithIds.put(R.id.tvTopicLookDetail, 43);
        sViewsWithIds.put(R.id.imgTopicLookDetail, 44);
        sViewsWithIds.put(2131303586, 45);
        sViewsWithIds.put(R.id.imgReward, 46);
        sViewsWithIds.put(R.id.tvReward, 47);
        sViewsWithIds.put(2131303597, 48);
        sViewsWithIds.put(R.id.imgEgg, 49);
        sViewsWithIds.put(R.id.tvEgg, 50);
        sViewsWithIds.put(2131303546, 51);
        sViewsWithIds.put(2131303560, 52);
        sViewsWithIds.put(2131301292, 53);
        sViewsWithIds.put(2131301293, 54);
        sViewsWithIds.put(2131300476, 55);
        sViewsWithIds.put(R.id.vEmpty, 56);
        sViewsWithIds.put(R.id.imgEmpty, 57);
        sViewsWithIds.put(2131301404, 58);
        sViewsWithIds.put(2131301474, 59);
        sViewsWithIds.put(2131303621, 60);
        sViewsWithIds.put(2131303639, 61);
        sViewsWithIds.put(2131298656, 62);
        sViewsWithIds.put(2131303512, 63);
        sViewsWithIds.put(2131301246, 64);
        sViewsWithIds.put(2131303516, 65);
        sViewsWithIds.put(R.id.imgBottomComment, 66);
        sViewsWithIds.put(2131303564, 67);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Unnamed image at slot 17; it is hidden together with the praise icon whenever the post's
     * logo list is null or empty.
     */
    @NonNull
    private final android.widget.ImageView mboundView17;

    /**
     * Allocates 68 binding slots, one per index 0 to 67 used by the private constructor, and fills
     * them from the root view.
     */
    public DynamicImageTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 68, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument's cast must match the view type at that slot; a layout change that moves a
     * view to another slot would throw ClassCastException here.
     */
    private DynamicImageTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (sym.com.cn.businesscat.customview.CircleImageView) bindings[4]
            , (sym.com.cn.businesscat.customview.CircleImageView) bindings[27]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[28]
            , (sym.com.cn.businesscat.customview.CircleImageView) bindings[22]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[46]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[11]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.LinearLayout) bindings[62]
            , (sym.com.cn.businesscat.customview.PileLayout) bindings[16]
            , (com.scwang.smart.refresh.header.MaterialHeader) bindings[32]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[55]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (sym.com.cn.businesscat.customview.MyNestedScrollView) bindings[33]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[63]
            , (android.view.View) bindings[65]
            , (android.view.View) bindings[51]
            , (android.view.View) bindings[56]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[67]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[60]
            , (android.view.View) bindings[61]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[38]
            , (androidx.viewpager2.widget.ViewPager2) bindings[34]
            );
        // Bound views carry a binding tag used only while mapping; it is cleared here so the view
        // tags are free for other use.
        this.groupEmpty.setTag(null);
        this.groupGather.setTag(null);
        this.groupTopic.setTag(null);
        this.imgAvatar.setTag(null);
        this.imgBottomAvatar.setTag(null);
        this.imgBottomPraise.setTag(null);
        this.imgCommentAvatar.setTag(null);
        this.imgFinish.setTag(null);
        this.imgFinishCircle.setTag(null);
        this.imgPraise.setTag(null);
        this.imgRefer.setTag(null);
        this.imgTopicCover.setTag(null);
        // Slot 0 is the layout root, kept as a field so its tag can be cleared too.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.plAvatar.setTag(null);
        this.rvCoverIndicator.setTag(null);
        this.rvLabel.setTag(null);
        this.tvAttention.setTag(null);
        this.tvBottomCommentNum.setTag(null);
        this.tvBottomPraiseNum.setTag(null);
        this.tvCommentNum.setTag(null);
        this.tvContent.setTag(null);
        this.tvGatherTitle.setTag(null);
        this.tvLandlord.setTag(null);
        this.tvNickname.setTag(null);
        this.tvPraiseNum.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTitleInfo.setTag(null);
        this.tvTopicContent.setTag(null);
        this.tvTopicLook.setTag(null);
        this.tvTopicTitle.setTag(null);
        // Marks the root as belonging to this binding, so the binding can be looked up from the
        // view later.
        setRootTag(root);
        // Forces the first full bind, replacing the all-ones starting value of mDirtyFlags with
        // the single full-invalidation bit.
        invalidateAll();
    }

    /**
     * Sets only 0x40 rather than or-ing it in; since 0x40 is inside every mask tested in
     * executeBindings, every view is refreshed on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including a variable set since the last executeBindings.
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
     * Variable ids must match the ids used in each setter's notifyPropertyChanged; a value of the
     * wrong type throws ClassCastException from the cast, and an unknown id returns false without
     * changing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setIsLandLoad((Boolean) variable);
        }
        else if (4 == variableId) {
            setGather((DynamicGatherBean) variable);
        }
        else if (19 == variableId) {
            setIsCeiling((Boolean) variable);
        }
        else if (3 == variableId) {
            setData((DynamicBean) variable);
        }
        else if (10 == variableId) {
            setCommentNum((String) variable);
        }
        else if (6 == variableId) {
            setUserId((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the field, set its bit under the lock, notify
     * listeners, then schedule a rebind; the field is written before the bit so a pass that sees
     * the bit also sees the value.
     */
    @Override
    public void setIsLandLoad(@Nullable Boolean IsLandLoad) {
        this.mIsLandLoad = IsLandLoad;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setGather(@Nullable DynamicGatherBean Gather) {
        this.mGather = Gather;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setIsCeiling(@Nullable Boolean IsCeiling) {
        this.mIsCeiling = IsCeiling;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable DynamicBean data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setCommentNum(@Nullable String CommentNum) {
        this.mCommentNum = CommentNum;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setUserId(@Nullable String UserId) {
        this.mUserId = UserId;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * No variable is an observable object, so no field change is ever tracked and every change
     * arrives through a setter.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default :
            return false;
        }
    }

    /**
     * Recomputes only what changed: landlord style (bit 0x1), gather header (0x2), finish icons
     * (0x4), post content (0x8), comment counts (0x10) and the author-versus-viewer checks (0x8 or
     * 0x20).
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter running during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the flags are taken, so a value stored just before its bit is
        // always seen here.
        java.lang.Boolean isLandLoad = mIsLandLoad;
        sym.com.cn.businesscat.bean.DynamicGatherBean gather = mGather;
        java.lang.Boolean isCeiling = mIsCeiling;
        sym.com.cn.businesscat.bean.DynamicBean data = mData;
        java.lang.String commentNum = mCommentNum;
        java.lang.String userId = mUserId;

        // A null isLandLoad is unboxed as false, giving the hint color and the stroke background;
        // true gives white text on the solid background.
        int landlordTextColor = 0;
        Drawable landlordBackground = null;
        if ((dirtyFlags & 0x41L) != 0) {
            boolean isLandLoadUnboxed = ViewDataBinding.safeUnbox(isLandLoad);
            // The extra bits only record which branch was taken; nothing later in this method
            // tests them.
            if ((dirtyFlags & 0x41L) != 0) {
                if (isLandLoadUnboxed) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000000L;
                }
            }
            landlordTextColor = getColorFromResource(tvLandlord, isLandLoadUnboxed ? R.color.white : R.color.hint_color);
            landlordBackground = getDrawableFromResource(tvLandlord, isLandLoadUnboxed ? R.drawable.shape_solid_33_corners_10 : R.drawable.shape_stroke_33_1_corners_10);
        }

        String gatherTitle = null;
        boolean gatherGone = false;
        // Gather with null content counts as size 0; for example a content list of one entry gives
        // gatherGone true and hides the whole gather group.
        if ((dirtyFlags & 0x42L) != 0) {
            String gatherNickname = null;
            List<DynamicGatherBean.ContentBean> gatherContent = null;
            if (gather != null) {
                gatherNickname = gather.getNickname();
                gatherContent = gather.getContent();
            }
            // A null gather or nickname is concatenated as the text "null" between the fixed
            // prefix and suffix.
            String gatherFrom = "\u6765\u81ea " + gatherNickname;
            int gatherContentSize = gatherContent != null ? gatherContent.size() : 0;
            gatherTitle = gatherFrom + " \u5206\u4eab\u5408\u96c6";
            // a gather with fewer than two entries is hidden
            gatherGone = gatherContentSize < 2;
        }

        boolean isCeilingUnboxed = false;
        boolean notCeiling = false;
        // Both values come from one flag, so exactly one of the two finish icons stays visible:
        // ceiling true hides imgFinishCircle, false hides imgFinish.
        if ((dirtyFlags & 0x44L) != 0) {
            isCeilingUnboxed = ViewDataBinding.safeUnbox(isCeiling);
            notCeiling = ViewDataBinding.safeUnbox(Boolean.valueOf(!isCeilingUnboxed));
        }

        List<String> dataCateLabel = null;
        List<String> dataLogo = null;
        boolean dataTitleNull = false;
        boolean dataCateLabelNull = false;
        boolean dataLogoNull = false;
        boolean praiseCountZero = false;
        DynamicBean.UserInfoBean dataUserInfo = null;
        boolean accidEmpty = false;
        boolean infoOneEmpty = false;
        boolean isSelfOne = false;
        Drawable attentionBackground = null;
        int attentionTextColor = 0;
        String attentionText = null;
        String topicContentText = null;
        String dataContent = null;
        String topicTitle = null;
        String topicLookText = null;
        String dataPraiseCount = null;
        boolean imgsSingle = false;
        String userInfoNickname = null;
        String userInfoLogo = null;
        boolean topicTitleEmpty = false;
        String topicImg = null;
        Drawable praiseDrawable = null;
        Drawable bottomPraiseDrawable = null;
        String dataMineAvatar = null;
        String dataTitle = null;
        // 0x68 covers data, userId and full invalidation; the author-versus-viewer checks need
        // both data and userId, while most content fields below need only data (0x48).
        if ((dirtyFlags & 0x68L) != 0) {
            if ((dirtyFlags & 0x48L) != 0) {
                DynamicBean.BindingContentBean dataBindingContent = null;
                List<DynamicBean.ImgsBean> dataImgs = null;
                String dataIsPraise = null;
                if (data != null) {
                    dataContent = data.getContent();
                    dataBindingContent = data.getBinding_content();
                    dataImgs = data.getImgs();
                    dataMineAvatar = data.getMine_avatar();
                    dataTitle = data.getTitle();
                    dataPraiseCount = data.getPraise_count();
                    dataIsPraise = data.getIs_praise();
                    dataCateLabel = data.getCate_label();
                    dataLogo = data.getLogo();
                }
                String bindingContentLookNum = null;
                String bindingContentInfoOne = null;
                String bindingContentInfoTwo = null;
                String bindingContentInfoThree = null;
                if (dataBindingContent != null) {
                    bindingContentLookNum = dataBindingContent.getLook_num();
                    bindingContentInfoTwo = dataBindingContent.getInfo_two();
                    bindingContentInfoOne = dataBindingContent.getInfo_one();
                    topicTitle = dataBindingContent.getTitle();
                    bindingContentInfoThree = dataBindingContent.getInfo_three();
                    topicImg = dataBindingContent.getImg();
                }
                // Null image list counts as size 0, which later hides the cover indicator.
                int dataImgsSize = dataImgs != null ? dataImgs.size() : 0;
                dataTitleNull = dataTitle == null;
                dataCateLabelNull = dataCateLabel == null;
                dataLogoNull = dataLogo == null;
                // The non-null branch bits (0x80000000, 0x80000, 0x80) gate later checks of title
                // blankness, label size and logo size so those are only evaluated on non-null
                // values.
                if ((dirtyFlags & 0x48L) != 0) {
                    if (dataTitleNull) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x48L) != 0) {
                    if (dataCateLabelNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x48L) != 0) {
                    if (dataLogoNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // Only the exact text "0" counts as zero; null or any other text keeps the raw
                // count on the bottom bar.
                praiseCountZero = dataPraiseCount != null ? dataPraiseCount.equals("0") : false;
                if ((dirtyFlags & 0x48L) != 0) {
                    if (praiseCountZero) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                // Only is_praise equal to "0" shows the un-praised icon; null or any other value
                // shows the praised icon, on both praise image views.
                boolean notPraised = dataIsPraise != null ? dataIsPraise.equals("0") : false;
                if ((dirtyFlags & 0x48L) != 0) {
                    if (notPraised) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000000L;
                    }
                }
                // A null look count is concatenated as "null" before the fixed suffix.
                topicLookText = bindingContentLookNum + " \u4eba\u611f\u5174\u8da3";
                String infoOneText = bindingContentInfoOne + " ";
                infoOneEmpty = TextUtils.isEmpty(bindingContentInfoOne);
                topicTitleEmpty = TextUtils.isEmpty(topicTitle);
                // Covers with zero or one image hide the indicator row; two or more show it.
                imgsSingle = dataImgsSize < 2;
                bottomPraiseDrawable = getDrawableFromResource(imgBottomPraise, notPraised ? R.drawable.btn_dynamic_image_text_un_praise_33 : R.drawable.btn_dynamic_image_text_praise);
                praiseDrawable = getDrawableFromResource(imgPraise, notPraised ? R.drawable.btn_dynamic_image_text_un_praise_33 : R.drawable.btn_dynamic_image_text_praise);
                if ((dirtyFlags & 0x48L) != 0) {
                    if (infoOneEmpty) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                // The three info parts are joined with single spaces, for example "A", "B" and "C"
                // give "A B C"; a null part appears as "null".
                String infoTwoText = infoOneText + bindingContentInfoTwo;
                String infoTwoSpaced = infoTwoText + " ";
                topicContentText = infoTwoSpaced + bindingContentInfoThree;
            }

            String dataAccid = null;
            if (data != null) {
                dataAccid = data.getAccid();
                dataUserInfo = data.getUser_info();
            }
            // A null accid counts as not empty, so only an empty string marks the author as
            // missing.
            accidEmpty = dataAccid != null ? dataAccid.isEmpty() : false;
            if ((dirtyFlags & 0x68L) != 0) {
                if (accidEmpty) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            String dataUserInfoIsSelf = null;
            if (dataUserInfo != null) {
                dataUserInfoIsSelf = dataUserInfo.getIs_self();
            }
            // Only is_self equal to "1" marks the author as the viewer; null counts as not self.
            isSelfOne = dataUserInfoIsSelf != null ? dataUserInfoIsSelf.equals("1") : false;
            if ((dirtyFlags & 0x68L) != 0) {
                if (isSelfOne) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x48L) != 0) {
                String userInfoIsFollow = null;
                if (dataUserInfo != null) {
                    userInfoIsFollow = dataUserInfo.getIs_follow();
                    userInfoNickname = dataUserInfo.getNickname();
                    userInfoLogo = dataUserInfo.getLogo();
                }
                // Only is_follow equal to "0" counts as not followed, so null shows the followed
                // text, gray stroke and hint color.
                boolean notFollowed = userInfoIsFollow != null ? userInfoIsFollow.equals("0") : false;
                if ((dirtyFlags & 0x48L) != 0) {
                    if (notFollowed) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x8000000000L;
                    }
                }
                attentionText = notFollowed ? "+ \u5173\u6ce8" : "\u5df2\u5173\u6ce8";
                attentionBackground = getDrawableFromResource(tvAttention, notFollowed ? R.drawable.shape_stroke_e60012_2_corners_43 : R.drawable.shape_stroke_cc_2_corners_43);
                attentionTextColor = getColorFromResource(tvAttention, notFollowed ? R.color.app_color : R.color.hint_color);
            }
        }

        boolean commentNumEmpty = false;
        boolean commentNumZero = false;
        boolean emptyGroupGone = false;
        String commentNumText = null;
        if ((dirtyFlags & 0x50L) != 0) {
            // A null comment count becomes "(null" before the suffix; the text view is hidden in
            // that case anyway.
            String commentPrefix = "(" + commentNum;
            commentNumEmpty = TextUtils.isEmpty(commentNum);
            if ((dirtyFlags & 0x50L) != 0) {
                if (commentNumEmpty) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            // For example "0" gives a zero count, which shows the empty placeholder, hides
            // tvCommentNum and blanks the bottom count; "5" hides the placeholder and shows "(5"
            // plus the suffix.
            commentNumZero = commentNum != null ? commentNum.equals("0") : false;
            if ((dirtyFlags & 0x50L) != 0) {
                if (commentNumZero) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            commentNumText = commentPrefix + "\u6761\u8bc4\u8bba)";
            // the empty placeholder shows only when there are no comments
            emptyGroupGone = !commentNumZero;
        }
        // Evaluated only when cate_label was non-null in this pass; otherwise false, and the null
        // case is handled by dataCateLabelNull.
        boolean cateLabelEmpty = (dirtyFlags & 0x80000L) != 0 && (dataCateLabel != null ? dataCateLabel.size() : 0) == 0;
        boolean commentNumGone = false;
        String bottomCommentNumText = null;
        if ((dirtyFlags & 0x50L) != 0) {
            // The comment count text is hidden when the count is null, empty or exactly "0".
            commentNumGone = commentNumEmpty ? true : commentNumZero;
            bottomCommentNumText = commentNumZero ? "" : commentNum;
        }
        boolean accidEmptyOrSelf = false;
        if ((dirtyFlags & 0x68L) != 0) {
            // The reference icon is hidden outright when accid is empty or the author is the
            // viewer; only otherwise is the user id comparison needed.
            accidEmptyOrSelf = accidEmpty ? true : isSelfOne;
            if ((dirtyFlags & 0x68L) != 0) {
                if (accidEmptyOrSelf) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
        }
        // Same gating as the label check: an empty list is detected only when the logo list was
        // non-null.
        boolean logoEmpty = (dirtyFlags & 0x80L) != 0 && (dataLogo != null ? dataLogo.size() : 0) == 0;
        boolean infoOneEmptyChecked = false;
        String bottomPraiseNumText = null;
        if ((dirtyFlags & 0x48L) != 0) {
            // Always equals infoOneEmpty; the bits it sets are not read later.
            infoOneEmptyChecked = infoOneEmpty ? infoOneEmpty : false;
            bottomPraiseNumText = praiseCountZero ? "" : dataPraiseCount;
            if ((dirtyFlags & 0x48L) != 0) {
                if (infoOneEmptyChecked) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        boolean dataTitleBlank = false;
        // Only a non-null title reaches this check; null is covered by dataTitleNull.
        if ((dirtyFlags & 0x80000000L) != 0 && dataTitle != null) {
            dataTitleBlank = dataTitle.equals("");
        }
        String userInfoUserId = null;
        boolean isCurrentUser = false;
        // Compares the author's user id with the viewer's userId only when is_self is not "1"; a
        // null author id leaves isCurrentUser false.
        if ((dirtyFlags & 0x2000000L) != 0) {
            userInfoUserId = dataUserInfo != null ? dataUserInfo.getUser_id() : null;
            if (userInfoUserId != null) {
                isCurrentUser = userInfoUserId.equals(userId);
            }
        }
        boolean titleInfoGone = false;
        boolean logoGone = false;
        boolean labelGone = false;
        if ((dirtyFlags & 0x48L) != 0) {
            // Title info is hidden for a null or empty title; tvTitle itself still receives the
            // title.
            titleInfoGone = dataTitleNull ? true : dataTitleBlank;
            logoGone = dataLogoNull ? true : logoEmpty;
            labelGone = dataCateLabelNull ? true : cateLabelEmpty;
        }
        // The follow button becomes invisible, keeping its space, when the author is the viewer by
        // is_self or by matching user id.
        boolean attentionInvisible = (dirtyFlags & 0x68L) != 0 ? (isSelfOne ? true : isCurrentUser) : false;
        // Reduces to infoOneEmpty: the topic info line is hidden when info_one is null or empty.
        boolean topicContentGone = (dirtyFlags & 0x48L) != 0 ? (!infoOneEmptyChecked ? false : infoOneEmpty) : false;
        // Repeats the user id comparison for the accid branch, since the earlier one ran only when
        // is_self was not "1".
        if ((dirtyFlags & 0x2000000000L) != 0) {
            if (dataUserInfo != null) {
                userInfoUserId = dataUserInfo.getUser_id();
            }
            if (userInfoUserId != null) {
                isCurrentUser = userInfoUserId.equals(userId);
            }
        }
        // For example a non-empty accid, is_self "0" and an author id equal to userId give
        // referGone true.
        boolean referGone = (dirtyFlags & 0x68L) != 0 ? (accidEmptyOrSelf ? true : isCurrentUser) : false;

        // View updates are grouped by the same masks as the computations, so each view is written
        // only when one of its inputs changed.
        if ((dirtyFlags & 0x50L) != 0) {
            DataBindingAdapter.setGone(this.groupEmpty, emptyGroupGone);
            TextViewBindingAdapter.setText(this.tvBottomCommentNum, bottomCommentNumText);
            TextViewBindingAdapter.setText(this.tvCommentNum, commentNumText);
            DataBindingAdapter.setGone(this.tvCommentNum, commentNumGone);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            DataBindingAdapter.setGone(this.groupGather, gatherGone);
            TextViewBindingAdapter.setText(this.tvGatherTitle, gatherTitle);
        }
        // Post data drives images, praise state, follow button style and most texts in one group,
        // so a new DynamicBean refreshes all of them together.
        if ((dirtyFlags & 0x48L) != 0) {
            DataBindingAdapter.setGone(this.groupTopic, topicTitleEmpty);
            DataBindingAdapter.loadImage(this.imgAvatar, userInfoLogo);
            DataBindingAdapter.loadImage(this.imgBottomAvatar, dataMineAvatar);
            ImageViewBindingAdapter.setImageDrawable(this.imgBottomPraise, bottomPraiseDrawable);
            DataBindingAdapter.loadImage(this.imgCommentAvatar, dataMineAvatar);
            ImageViewBindingAdapter.setImageDrawable(this.imgPraise, praiseDrawable);
            // One logo check controls four views: the praise icon and slot 17 image become gone,
            // while the avatar pile and praise count become invisible and keep their space.
            DataBindingAdapter.setGone(this.imgPraise, logoGone);
            DataBindingAdapter.loadImage(this.imgTopicCover, topicImg);
            DataBindingAdapter.setGone(this.mboundView17, logoGone);
            DataBindingAdapter.setInVisible(this.plAvatar, logoGone);
            DataBindingAdapter.setGone(this.rvCoverIndicator, imgsSingle);
            DataBindingAdapter.setGone(this.rvLabel, labelGone);
            ViewBindingAdapter.setBackground(this.tvAttention, attentionBackground);
            TextViewBindingAdapter.setText(this.tvAttention, attentionText);
            this.tvAttention.setTextColor(attentionTextColor);
            TextViewBindingAdapter.setText(this.tvBottomPraiseNum, bottomPraiseNumText);
            TextViewBindingAdapter.setText(this.tvContent, dataContent);
            TextViewBindingAdapter.setText(this.tvNickname, userInfoNickname);
            TextViewBindingAdapter.setText(this.tvPraiseNum, dataPraiseCount);
            DataBindingAdapter.setInVisible(this.tvPraiseNum, logoGone);
            TextViewBindingAdapter.setText(this.tvTitle, dataTitle);
            TextViewBindingAdapter.setText(this.tvTitleInfo, dataTitle);
            DataBindingAdapter.setGone(this.tvTitleInfo, titleInfoGone);
            TextViewBindingAdapter.setText(this.tvTopicContent, topicContentText);
            DataBindingAdapter.setGone(this.tvTopicContent, topicContentGone);
            TextViewBindingAdapter.setText(this.tvTopicLook, topicLookText);
            TextViewBindingAdapter.setText(this.tvTopicTitle, topicTitle);
        }
        // Updated only on changes to isCeiling or on full invalidation.
        if ((dirtyFlags & 0x44L) != 0) {
            DataBindingAdapter.setGone(this.imgFinish, notCeiling);
            DataBindingAdapter.setGone(this.imgFinishCircle, isCeilingUnboxed);
        }
        // The reference icon and follow visibility depend on userId as well as data, so they use
        // the wider 0x68 mask.
        if ((dirtyFlags & 0x68L) != 0) {
            DataBindingAdapter.setGone(this.imgRefer, referGone);
            DataBindingAdapter.setInVisible(this.tvAttention, attentionInvisible);
        }
        // Background and text color are set together from the same flag so the landlord label
        // never mixes the two styles.
        if ((dirtyFlags & 0x41L) != 0) {
            ViewBindingAdapter.setBackground(this.tvLandlord, landlordBackground);
            this.tvLandlord.setTextColor(landlordTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
