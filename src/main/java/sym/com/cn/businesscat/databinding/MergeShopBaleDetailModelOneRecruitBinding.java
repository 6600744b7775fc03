/*
 * Holds a typed reference to each view of the merge_shop_bale_detail_model_one_recruit layout,
 * plus one bindable RecruitBean variable. Callers get an instance in one of two ways: inflate
 * builds new views from that layout resource, and bind wraps a view tree that already exists. Both
 * paths go through ViewDataBinding, which returns the binding for the layout id. The concrete
 * subclass implements setData and copies bean values into a few of these views, while getData only
 * reads back the stored value. Each view field is final and is assigned once in the constructor,
 * so the references never change for the life of the binding.
 */
package sym.com.cn.businesscat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ShopBaleDetailBean;
import sym.com.cn.businesscat.customview.AutoPollRecyclerView;

public abstract class MergeShopBaleDetailModelOneRecruitBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clRecruitParent;
    @NonNull
    public final EditText etRecruitName;
    @NonNull
    public final EditText etRecruitPhone;
    @NonNull
    public final Group groupRecruit;
    @NonNull
    public final ImageView imgRecruitBg;
    @NonNull
    public final ImageView imgRecruitIcon;
    @NonNull
    public final ImageView imgRecruitNotice;
    @NonNull
    public final ImageView imgRecruitSaveMoney;
    @NonNull
    public final RecyclerView rvRecruitClaim;
    @NonNull
    public final AutoPollRecyclerView rvRecruitNotice;
    @NonNull
    public final RecyclerView rvRecruitRights;
    @NonNull
    public final TextView tvRecruitApply;
    @NonNull
    public final TextView tvRecruitApplyProgress;
    @NonNull
    public final TextView tvRecruitCity;
    @NonNull
    public final TextView tvRecruitClaim;
    @NonNull
    public final TextView tvRecruitDescribe;
    @NonNull
    public final TextView tvRecruitDescribeGray;
    @NonNull
    public final TextView tvRecruitDescribeRed;
    @NonNull
    public final TextView tvRecruitGrabbed;
    @NonNull
    public final TextView tvRecruitHint;
    @NonNull
    public final TextView tvRecruitPhone;
    @NonNull
    public final TextView tvRecruitPrice;
    @NonNull
    public final TextView tvRecruitPriceTxt;
    @NonNull
    public final TextView tvRecruitRights;
    @NonNull
    public final TextView tvRecruitTitle;
    @NonNull
    public final TextView tvRecruitTitleRed;
    @NonNull
    public final TextView tvRecruitYuan;
    @NonNull
    public final View vRecruitApplyProgress;
    @NonNull
    public final View vRecruitApplyProgressBg;
    @NonNull
    public final View vRecruitNotice;
    @NonNull
    public final View vRecruitParent;
    @Bindable
    protected ShopBaleDetailBean.DataBean.RecruitBean mData;

    /**
     * Subclasses look up every view and pass it in here in this exact parameter order. Swapping
     * two arguments of the same type still compiles, but the fields would then point at the wrong
     * views. _localFieldCount goes straight to ViewDataBinding; the subclass passes 0.
     */
    protected MergeShopBaleDetailModelOneRecruitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clRecruitParent, EditText etRecruitName, EditText etRecruitPhone, Group groupRecruit
        , ImageView imgRecruitBg, ImageView imgRecruitIcon, ImageView imgRecruitNotice, ImageView imgRecruitSaveMoney
        , RecyclerView rvRecruitClaim, AutoPollRecyclerView rvRecruitNotice, RecyclerView rvRecruitRights
        , TextView tvRecruitApply, TextView tvRecruitApplyProgress, TextView tvRecruitCity, TextView tvRecruitClaim
        , TextView tvRecruitDescribe, TextView tvRecruitDescribeGray, TextView tvRecruitDescribeRed
        , TextView tvRecruitGrabbed, TextView tvRecruitHint, TextView tvRecruitPhone, TextView tvRecruitPrice
        , TextView tvRecruitPriceTxt, TextView tvRecruitRights, TextView tvRecruitTitle, TextView tvRecruitTitleRed
        , TextView tvRecruitYuan, View vRecruitApplyProgress, View vRecruitApplyProgressBg, View vRecruitNotice
        , View vRecruitParent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRecruitParent = clRecruitParent;
        this.etRecruitName = etRecruitName;
        this.etRecruitPhone = etRecruitPhone;
        this.groupRecruit = groupRecruit;
        this.imgRecruitBg = imgRecruitBg;
        this.imgRecruitIcon = imgRecruitIcon;
        this.imgRecruitNotice = imgRecruitNotice;
        this.imgRecruitSaveMoney = imgRecruitSaveMoney;
        this.rvRecruitClaim = rvRecruitClaim;
        this.rvRecruitNotice = rvRecruitNotice;
        this.rvRecruitRights = rvRecruitRights;
        this.tvRecruitApply = tvRecruitApply;
        this.tvRecruitApplyProgress = tvRecruitApplyProgress;
        this.tvRecruitCity = tvRecruitCity;
        this.tvRecruitClaim = tvRecruitClaim;
        this.tvRecruitDescribe = tvRecruitDescribe;
        this.tvRecruitDescribeGray = tvRecruitDescribeGray;
        this.tvRecruitDescribeRed = tvRecruitDescribeRed;
        this.tvRecruitGrabbed = tvRecruitGrabbed;
        this.tvRecruitHint = tvRecruitHint;
        this.tvRecruitPhone = tvRecruitPhone;
        this.tvRecruitPrice = tvRecruitPrice;
        this.tvRecruitPriceTxt = tvRecruitPriceTxt;
        this.tvRecruitRights = tvRecruitRights;
        this.tvRecruitTitle = tvRecruitTitle;
        this.tvRecruitTitleRed = tvRecruitTitleRed;
        this.tvRecruitYuan = tvRecruitYuan;
        this.vRecruitApplyProgress = vRecruitApplyProgress;
        this.vRecruitApplyProgressBg = vRecruitApplyProgressBg;
        this.vRecruitNotice = vRecruitNotice;
        this.vRecruitParent = vRecruitParent;
    }

    @NonNull
    public static MergeShopBaleDetailModelOneRecruitBinding inflate(@NonNull LayoutInflater inflater
        , @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets the caller choose the component; the layout id fixes which binding class comes back.
     * root may be null here, and then no parent layout params are applied.
     */
    @NonNull
    @Deprecated
    public static MergeShopBaleDetailModelOneRecruitBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MergeShopBaleDetailModelOneRecruitBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_recruit, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the views are never attached and get no layout params from a
     * container. The caller has to add getRoot() somewhere itself.
     */
    @NonNull
    public static MergeShopBaleDetailModelOneRecruitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MergeShopBaleDetailModelOneRecruitBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object component) {
        return ViewDataBinding.<MergeShopBaleDetailModelOneRecruitBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_recruit, null, false, component);
    }

    /**
     * Wraps views already inflated from this layout instead of creating new ones, using the
     * default component.
     */
    public static MergeShopBaleDetailModelOneRecruitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MergeShopBaleDetailModelOneRecruitBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast depends on the layout id resolving to this binding type.
        return (MergeShopBaleDetailModelOneRecruitBinding)bind(component, view, R.layout.merge_shop_bale_detail_model_one_recruit);
    }

    /**
     * In the subclass shown, this stores the bean, marks it dirty and schedules a rebind, so the
     * views update later rather than during the call.
     */
    public abstract void setData(@Nullable ShopBaleDetailBean.DataBean.RecruitBean data);

    /**
     * Returns exactly what setData last stored, including null.
     */
    @Nullable
    public ShopBaleDetailBean.DataBean.RecruitBean getData() {
        return mData;
    }
}
