/*
 * Binds four variables (a card support bean, a price bean, a title string and a time string) onto
 * the views of one card layout. Each setter stores its value, sets its own bit in mDirtyFlags and
 * requests a rebind. executeBindings later copies and clears those bits under the instance lock,
 * then updates only the views whose inputs changed. Bit 0x10 is set by invalidateAll at the end of
 * the constructor, so the first pass writes every bound view. The constructor must finish
 * assigning views before that call.
 */
package sym.com.cn.businesscat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MergeShopBaleDetailModelOneCardBindingImpl extends MergeShopBaleDetailModelOneCardBinding  {

    /**
     * Both lookup tables are null, so mapBindings gets no included-layout table and no id-only
     * view table for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView24;

    /**
     * mapBindings walks the root views and fills an array of 27 slots, indices 0 to 26. The
     * private constructor casts these slots and hands them to the superclass in field order.
     */
    public MergeShopBaleDetailModelOneCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 27, sIncludes, sViewsWithIds));
    }
    private MergeShopBaleDetailModelOneCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 0 is the number of observed local fields. This binding watches none, which matches
        // onFieldChange returning false.
        super(bindingComponent, roots[0]
            , 0
            , (androidx.constraintlayout.widget.Group) bindings[26]
            , (android.widget.ImageView) bindings[0]
            , (android.widget.ImageView) bindings[25]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[19]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[16]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[18]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[17]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[12]
            );
        // Each mapped view has its tag cleared once it is assigned, because the tags were only
        // needed by mapBindings to locate the views.
        this.groupCard.setTag(null);
        this.imgCardBg.setTag(null);
        this.imgCardCoupon.setTag(null);
        this.imgCardCouponAvatarFour.setTag(null);
        this.imgCardCouponAvatarOne.setTag(null);
        this.imgCardCouponAvatarThree.setTag(null);
        this.imgCardCouponAvatarTwo.setTag(null);
        this.imgCardDiscount.setTag(null);
        this.imgCardRefer.setTag(null);
        // Slot 24 has no public field in the superclass, so it is held privately here;
        // executeBindings never writes to it.
        this.mboundView24 = (android.widget.ImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.rvCardLabel.setTag(null);
        this.tvCardCoupon.setTag(null);
        this.tvCardCouponL.setTag(null);
        this.tvCardCouponNum.setTag(null);
        this.tvCardCouponNumL.setTag(null);
        this.tvCardCouponNumR.setTag(null);
        this.tvCardCouponR.setTag(null);
        this.tvCardCouponTxt.setTag(null);
        this.tvCardDiscountExpire.setTag(null);
        this.tvCardDiscountPrice.setTag(null);
        this.tvCardDiscountTxt.setTag(null);
        this.tvCardDiscountYuan.setTag(null);
        this.tvCardPrice.setTag(null);
        this.tvCardPriceTxt.setTag(null);
        this.tvCardTitle.setTag(null);
        this.tvCardYuan.setTag(null);
        this.vCardCoupon.setTag(null);
        // setRootTag ties this binding to the root views. invalidateAll comes last because it
        // schedules the first full pass, which needs every view field to be set.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 rather than OR-ing it replaces any pending bits. That loses
                // nothing, since 0x10 is part of every mask in executeBindings (0x11, 0x12, 0x14,
                // 0x18), so the next pass refreshes all bound views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a setter or invalidateAll ran since executeBindings last
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps a variable id to its typed setter. Each id here is the same one that setter passes
        // to notifyPropertyChanged. A wrong object type fails the cast with ClassCastException,
        // and an unknown id returns false without touching any state.
        if (18 == variableId) {
            setCard((sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.SupportBean) variable);
        }
        else if (14 == variableId) {
            setPrice((sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.PriceBean) variable);
        }
        else if (5 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (16 == variableId) {
            setTime((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCard(@Nullable sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.SupportBean Card) {
        this.mCard = Card;
        synchronized(this) {
            // Bit 0x1 marks the card as changed, which drives both card texts and all four
            // avatars.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setPrice(@Nullable sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.PriceBean Price) {
        this.mPrice = Price;
        synchronized(this) {
            // Bit 0x2 marks the price as changed, which drives tvCardDiscountPrice and
            // tvCardPrice.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x4 drives only tvCardTitle.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setTime(@Nullable java.lang.String Time) {
        this.mTime = Time;
        synchronized(this) {
            // Bit 0x8 drives only tvCardDiscountExpire.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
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
            // Flags are copied and reset inside the lock. A setter that runs while this pass is
            // writing views therefore sets a fresh bit and requests another pass, instead of
            // having its change cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so a single pass uses one consistent set of values
        // even if a setter replaces a field meanwhile.
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.SupportBean card = mCard;
        sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.PriceBean price = mPrice;
        java.lang.String title = mTitle;
        java.lang.String time = mTime;
        int mCardNum = 0;
        java.lang.String mCardLogoFour = null;
        java.lang.String mCardSupportPrice = null;
        java.lang.String mPriceSupportPrice = null;
        java.lang.String mCardLogoOne = null;
        java.lang.String mCardLogoThree = null;
        java.util.List<java.lang.String> mCardLogo = null;
        java.lang.String mPriceCostPrice = null;
        java.lang.String mCardLogoTwo = null;
        java.lang.String mCardNumInteger = null;

        // Mask 0x11 selects a card change or a full invalidate. Example: after setTitle alone the
        // flags are 0x4. Since 0x4 & 0x11 is 0, the card views are skipped, while 0x4 & 0x14 is
        // nonzero, so the title is updated.
        if ((dirtyFlags & 0x11L) != 0) {



                // With a null card, num stays 0 and the other values stay null. The count text
                // then becomes "0", and the support price text and all four avatars receive null.
                if (card != null) {
                    // read card.num
                    mCardNum = card.getNum();
                    // read card.support_price
                    mCardSupportPrice = card.getSupport_price();
                    // read card.logo
                    mCardLogo = card.getLogo();
                }


                // read (`` + card.num)
                mCardNumInteger = ("" + mCardNum);
            if((dirtyFlags & 0x11L) != 0) {
                // Logo entries 0 to 3 are read through getFromList into the four avatar values. If
                // logo is null, all four stay null.
                if(mCardLogo != null) {
                    // read card.logo.get(3)
                    mCardLogoFour = getFromList(mCardLogo, 3);
                    // read card.logo.get(0)
                    mCardLogoOne = getFromList(mCardLogo, 0);
                    // read card.logo.get(2)
                    mCardLogoThree = getFromList(mCardLogo, 2);
                    // read card.logo.get(1)
                    mCardLogoTwo = getFromList(mCardLogo, 1);
                }
            }
        }
        // Mask 0x12 selects a price change or a full invalidate. A null price leaves both price
        // strings null.
        if ((dirtyFlags & 0x12L) != 0) {



                if (price != null) {
                    // read price.support_price
                    mPriceSupportPrice = price.getSupport_price();
                    // read price.cost_price
                    mPriceCostPrice = price.getCost_price();
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Every avatar is passed to DataBindingAdapter.loadImage with its logo string, null
            // values included.
            sym.com.cn.businesscat.utils.DataBindingAdapter.loadImage(this.imgCardCouponAvatarFour, mCardLogoFour);
            sym.com.cn.businesscat.utils.DataBindingAdapter.loadImage(this.imgCardCouponAvatarOne, mCardLogoOne);
            sym.com.cn.businesscat.utils.DataBindingAdapter.loadImage(this.imgCardCouponAvatarThree, mCardLogoThree);
            sym.com.cn.businesscat.utils.DataBindingAdapter.loadImage(this.imgCardCouponAvatarTwo, mCardLogoTwo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardCoupon, mCardSupportPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardCouponNum, mCardNumInteger);
        }
        // Time and title go to setText exactly as set, with no null check or formatting.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardDiscountExpire, time);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardDiscountPrice, mPriceSupportPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardPrice, mPriceCostPrice);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardTitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): card
        flag 1 (0x2L): price
        flag 2 (0x4L): title
        flag 3 (0x8L): time
        flag 4 (0x10L): null
    flag mapping end*/
}
