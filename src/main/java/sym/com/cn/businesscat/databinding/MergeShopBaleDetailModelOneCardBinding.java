/*
 * Declares the views and four bindable values of the card section of a shop bale detail layout: a
 * title, a time, a PriceBean and a SupportBean. Each value sits in a protected field read by a
 * public getter. Its setter is abstract, so a concrete subclass decides how a change reaches the
 * views. Static factories either inflate merge_shop_bale_detail_model_one_card or wrap a view
 * already inflated from it, and the constructor keeps every view reference in a final field.
 */
package sym.com.cn.businesscat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ShopBaleDetailBean;

public abstract class MergeShopBaleDetailModelOneCardBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Group, so one visibility change applies to all the card views it
     * references.
     */
    @NonNull
    public final Group groupCard;
    @NonNull
    public final ImageView imgCardBg;
    @NonNull
    public final ImageView imgCardCoupon;
    /**
     * The four avatar fields use CircleImageView from the CircleImageView library, which draws its
     * image cropped to a circle.
     */
    @NonNull
    public final CircleImageView imgCardCouponAvatarFour;
    @NonNull
    public final CircleImageView imgCardCouponAvatarOne;
    @NonNull
    public final CircleImageView imgCardCouponAvatarThree;
    @NonNull
    public final CircleImageView imgCardCouponAvatarTwo;
    @NonNull
    public final ImageView imgCardDiscount;
    @NonNull
    public final ImageView imgCardRefer;
    @NonNull
    public final RecyclerView rvCardLabel;
    @NonNull
    public final TextView tvCardCoupon;
    @NonNull
    public final TextView tvCardCouponL;
    @NonNull
    public final TextView tvCardCouponNum;
    @NonNull
    public final TextView tvCardCouponNumL;
    @NonNull
    public final TextView tvCardCouponNumR;
    @NonNull
    public final TextView tvCardCouponR;
    @NonNull
    public final TextView tvCardCouponTxt;
    @NonNull
    public final TextView tvCardDiscountExpire;
    @NonNull
    public final TextView tvCardDiscountPrice;
    @NonNull
    public final TextView tvCardDiscountTxt;
    @NonNull
    public final TextView tvCardDiscountYuan;
    @NonNull
    public final TextView tvCardPrice;
    @NonNull
    public final TextView tvCardPriceTxt;
    @NonNull
    public final TextView tvCardTitle;
    @NonNull
    public final TextView tvCardYuan;
    @NonNull
    public final View vCardCoupon;
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mTime;
    /**
     * Price and card come from nested types of ShopBaleDetailBean.DataBean, and both stay null
     * until a subclass assigns them.
     */
    @Bindable
    protected ShopBaleDetailBean.DataBean.PriceBean mPrice;
    @Bindable
    protected ShopBaleDetailBean.DataBean.SupportBean mCard;
    /**
     * Each view argument is stored unchanged, so the parameter order fixes which view lands in
     * which field and callers must keep to it; _localFieldCount goes straight to ViewDataBinding.
     */
    protected MergeShopBaleDetailModelOneCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Group groupCard
        , ImageView imgCardBg
        , ImageView imgCardCoupon
        , CircleImageView imgCardCouponAvatarFour
        , CircleImageView imgCardCouponAvatarOne
        , CircleImageView imgCardCouponAvatarThree
        , CircleImageView imgCardCouponAvatarTwo
        , ImageView imgCardDiscount
        , ImageView imgCardRefer
        , RecyclerView rvCardLabel
        , TextView tvCardCoupon
        , TextView tvCardCouponL
        , TextView tvCardCouponNum
        , TextView tvCardCouponNumL
        , TextView tvCardCouponNumR
        , TextView tvCardCouponR
        , TextView tvCardCouponTxt
        , TextView tvCardDiscountExpire
        , TextView tvCardDiscountPrice
        , TextView tvCardDiscountTxt
        , TextView tvCardDiscountYuan
        , TextView tvCardPrice
        , TextView tvCardPriceTxt
        , TextView tvCardTitle
        , TextView tvCardYuan
        , View vCardCoupon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupCard = groupCard;
        this.imgCardBg = imgCardBg;
        this.imgCardCoupon = imgCardCoupon;
        this.imgCardCouponAvatarFour = imgCardCouponAvatarFour;
        this.imgCardCouponAvatarOne = imgCardCouponAvatarOne;
        this.imgCardCouponAvatarThree = imgCardCouponAvatarThree;
        this.imgCardCouponAvatarTwo = imgCardCouponAvatarTwo;
        this.imgCardDiscount = imgCardDiscount;
        this.imgCardRefer = imgCardRefer;
        this.rvCardLabel = rvCardLabel;
        this.tvCardCoupon = tvCardCoupon;
        this.tvCardCouponL = tvCardCouponL;
        this.tvCardCouponNum = tvCardCouponNum;
        this.tvCardCouponNumL = tvCardCouponNumL;
        this.tvCardCouponNumR = tvCardCouponNumR;
        this.tvCardCouponR = tvCardCouponR;
        this.tvCardCouponTxt = tvCardCouponTxt;
        this.tvCardDiscountExpire = tvCardDiscountExpire;
        this.tvCardDiscountPrice = tvCardDiscountPrice;
        this.tvCardDiscountTxt = tvCardDiscountTxt;
        this.tvCardDiscountYuan = tvCardDiscountYuan;
        this.tvCardPrice = tvCardPrice;
        this.tvCardPriceTxt = tvCardPriceTxt;
        this.tvCardTitle = tvCardTitle;
        this.tvCardYuan = tvCardYuan;
        this.vCardCoupon = vCardCoupon;
    }
    /**
     * Title, time, price and card each pair an abstract setter with a getter that returns the
     * protected field as it stands, which may be null.
     */
    public abstract void setTitle(@Nullable String Title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    public abstract void setTime(@Nullable String Time);
    @Nullable
    public String getTime() {
        return mTime;
    }
    public abstract void setPrice(@Nullable ShopBaleDetailBean.DataBean.PriceBean Price);
    @Nullable
    public ShopBaleDetailBean.DataBean.PriceBean getPrice() {
        return mPrice;
    }
    public abstract void setCard(@Nullable ShopBaleDetailBean.DataBean.SupportBean Card);
    @Nullable
    public ShopBaleDetailBean.DataBean.SupportBean getCard() {
        return mCard;
    }
    @NonNull
    public static MergeShopBaleDetailModelOneCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The deprecated overloads take the component as a plain Object and pass it through unchanged.
     */
    @NonNull
    @Deprecated
    public static MergeShopBaleDetailModelOneCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is valid because inflateInternal receives this class's own layout resource.
        return (MergeShopBaleDetailModelOneCardBinding)inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_card, root, attachToRoot, component);
    }
    @NonNull
    public static MergeShopBaleDetailModelOneCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MergeShopBaleDetailModelOneCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MergeShopBaleDetailModelOneCardBinding)inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_card, null, false, component);
    }
    /**
     * Wraps a view already inflated from merge_shop_bale_detail_model_one_card, using the default
     * component.
     */
    public static MergeShopBaleDetailModelOneCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MergeShopBaleDetailModelOneCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the same layout id as the inflate methods, which keeps the cast consistent.
        return (MergeShopBaleDetailModelOneCardBinding)bind(component, view, R.layout.merge_shop_bale_detail_model_one_card);
    }
}
