/*
 * Holds a typed reference to each view of the merge_shop_bale_detail_model_one_set_meal layout,
 * plus one bindable PackageDetailsTitleBean variable. An instance comes either from inflate, which
 * builds fresh views from that layout resource, or from bind, which wraps an existing tree
 * inflated from it. Both routes go through ViewDataBinding, keyed by the layout id. A concrete
 * subclass supplies every view to the constructor and implements setData to push bean values into
 * them. getData only returns the stored value. Each view field is final and is set once, so a
 * caller can keep the references for the binding's life.
 */
package sym.com.cn.businesscat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class MergeShopBaleDetailModelOneSetMealBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clSetMealParent;
    @NonNull
    public final Group groupSetMeal;
    @NonNull
    public final Group groupSetMealLogo;
    @NonNull
    public final Group groupSetMealLookAll;
    @NonNull
    public final ImageView imgSetMealLookAll;
    @NonNull
    public final ImageView imgSetMealSave;
    @NonNull
    public final ImageView imgSetMealTitle;
    @NonNull
    public final RecyclerView rvSetMeal;
    @NonNull
    public final RecyclerView rvSetMealLogo;
    @NonNull
    public final TextView tvSetMealDeadline;
    @NonNull
    public final TextView tvSetMealLogo;
    @NonNull
    public final TextView tvSetMealLookAll;
    @NonNull
    public final TextView tvSetMealNewShopDiscountOne;
    @NonNull
    public final TextView tvSetMealNewShopDiscountTextOne;
    @NonNull
    public final TextView tvSetMealNewShopDiscountTextTwo;
    @NonNull
    public final TextView tvSetMealNewShopDiscountTwo;
    @NonNull
    public final TextView tvSetMealNewShopPriceOne;
    @NonNull
    public final TextView tvSetMealNewShopPriceTwo;
    @NonNull
    public final TextView tvSetMealNewShopTextOne;
    @NonNull
    public final TextView tvSetMealNewShopTextTwo;
    @NonNull
    public final TextView tvSetMealOldShopDiscount;
    @NonNull
    public final TextView tvSetMealOldShopDiscountText;
    @NonNull
    public final TextView tvSetMealOldShopPrice;
    @NonNull
    public final TextView tvSetMealOldShopTxt;
    @NonNull
    public final TextView tvSetMealSave;
    @NonNull
    public final TextView tvSetMealService;
    @NonNull
    public final TextView tvSetMealServiceInfo;
    @NonNull
    public final View vSetMealFunction;
    @NonNull
    public final View vSetMealInfoParent;
    @NonNull
    public final View vSetMealLookAll;
    @NonNull
    public final View vSetMealNewShopDiscountOne;
    @NonNull
    public final View vSetMealNewShopDiscountTwo;
    @NonNull
    public final View vSetMealOldShopDiscount;
    @NonNull
    public final View vSetMealSave;
    @NonNull
    public final View vSetMealService;
    @Bindable
    protected ShopBaleDetailBean.DataBean.PackageDetailsTitleBean mData;

    /**
     * A subclass passes each view in this exact order. Many parameters share a type, so a
     * misordered call still compiles but wires fields to the wrong views. _localFieldCount goes
     * straight to ViewDataBinding for its own field tracking.
     */
    protected MergeShopBaleDetailModelOneSetMealBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout clSetMealParent, Group groupSetMeal, Group groupSetMealLogo
        , Group groupSetMealLookAll, ImageView imgSetMealLookAll, ImageView imgSetMealSave, ImageView imgSetMealTitle
        , RecyclerView rvSetMeal, RecyclerView rvSetMealLogo, TextView tvSetMealDeadline, TextView tvSetMealLogo
        , TextView tvSetMealLookAll, TextView tvSetMealNewShopDiscountOne, TextView tvSetMealNewShopDiscountTextOne
        , TextView tvSetMealNewShopDiscountTextTwo, TextView tvSetMealNewShopDiscountTwo
        , TextView tvSetMealNewShopPriceOne, TextView tvSetMealNewShopPriceTwo, TextView tvSetMealNewShopTextOne
        , TextView tvSetMealNewShopTextTwo, TextView tvSetMealOldShopDiscount, TextView tvSetMealOldShopDiscountText
        , TextView tvSetMealOldShopPrice, TextView tvSetMealOldShopTxt, TextView tvSetMealSave, TextView tvSetMealService
        , TextView tvSetMealServiceInfo, View vSetMealFunction, View vSetMealInfoParent, View vSetMealLookAll
        , View vSetMealNewShopDiscountOne, View vSetMealNewShopDiscountTwo, View vSetMealOldShopDiscount, View vSetMealSave
        , View vSetMealService) {
        // The parent has to be set up before the fields are assigned, and the view references do
        // not depend on it.
        super(_bindingComponent, _root, _localFieldCount);
        this.clSetMealParent = clSetMealParent;
        this.groupSetMeal = groupSetMeal;
        this.groupSetMealLogo = groupSetMealLogo;
        this.groupSetMealLookAll = groupSetMealLookAll;
        this.imgSetMealLookAll = imgSetMealLookAll;
        this.imgSetMealSave = imgSetMealSave;
        this.imgSetMealTitle = imgSetMealTitle;
        this.rvSetMeal = rvSetMeal;
        this.rvSetMealLogo = rvSetMealLogo;
        this.tvSetMealDeadline = tvSetMealDeadline;
        this.tvSetMealLogo = tvSetMealLogo;
        this.tvSetMealLookAll = tvSetMealLookAll;
        this.tvSetMealNewShopDiscountOne = tvSetMealNewShopDiscountOne;
        this.tvSetMealNewShopDiscountTextOne = tvSetMealNewShopDiscountTextOne;
        this.tvSetMealNewShopDiscountTextTwo = tvSetMealNewShopDiscountTextTwo;
        this.tvSetMealNewShopDiscountTwo = tvSetMealNewShopDiscountTwo;
        this.tvSetMealNewShopPriceOne = tvSetMealNewShopPriceOne;
        this.tvSetMealNewShopPriceTwo = tvSetMealNewShopPriceTwo;
        this.tvSetMealNewShopTextOne = tvSetMealNewShopTextOne;
        this.tvSetMealNewShopTextTwo = tvSetMealNewShopTextTwo;
        this.tvSetMealOldShopDiscount = tvSetMealOldShopDiscount;
        this.tvSetMealOldShopDiscountText = tvSetMealOldShopDiscountText;
        this.tvSetMealOldShopPrice = tvSetMealOldShopPrice;
        this.tvSetMealOldShopTxt = tvSetMealOldShopTxt;
        this.tvSetMealSave = tvSetMealSave;
        this.tvSetMealService = tvSetMealService;
        this.tvSetMealServiceInfo = tvSetMealServiceInfo;
        this.vSetMealFunction = vSetMealFunction;
        this.vSetMealInfoParent = vSetMealInfoParent;
        this.vSetMealLookAll = vSetMealLookAll;
        this.vSetMealNewShopDiscountOne = vSetMealNewShopDiscountOne;
        this.vSetMealNewShopDiscountTwo = vSetMealNewShopDiscountTwo;
        this.vSetMealOldShopDiscount = vSetMealOldShopDiscount;
        this.vSetMealSave = vSetMealSave;
        this.vSetMealService = vSetMealService;
    }

    /**
     * Inflates into a parent with the default component. Here root must not be null. With
     * attachToRoot false, root only supplies layout params, and the caller adds the view later.
     */
    @NonNull
    public static MergeShopBaleDetailModelOneSetMealBinding inflate(@NonNull LayoutInflater inflater
        , @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit component. The layout id passed on picks the binding class, and root may
     * be null, in which case no parent params apply.
     */
    @NonNull
    @Deprecated
    public static MergeShopBaleDetailModelOneSetMealBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MergeShopBaleDetailModelOneSetMealBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_set_meal, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the result is detached and gets no layout params from a
     * container until the caller adds it.
     */
    @NonNull
    public static MergeShopBaleDetailModelOneSetMealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the call above but with a caller-chosen component; the root is null and attachToRoot
     * is false.
     */
    @NonNull
    @Deprecated
    public static MergeShopBaleDetailModelOneSetMealBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<MergeShopBaleDetailModelOneSetMealBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_set_meal, null, false, component);
    }

    /**
     * Reuses views already inflated from this layout instead of creating new ones, with the
     * default component.
     */
    public static MergeShopBaleDetailModelOneSetMealBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MergeShopBaleDetailModelOneSetMealBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast depends on the layout id resolving to this binding type, so the view passed in
        // has to come from this same layout.
        return (MergeShopBaleDetailModelOneSetMealBinding)bind(component, view, R.layout.merge_shop_bale_detail_model_one_set_meal);
    }

    /**
     * The subclass decides which views the bean's values reach and when they are written. It also
     * keeps mData up to date, because getData reads only that field.
     */
    public abstract void setData(@Nullable ShopBaleDetailBean.DataBean.PackageDetailsTitleBean data);

    /**
     * Returns whatever setData last stored, null included, with no copy.
     */
    @Nullable
    public ShopBaleDetailBean.DataBean.PackageDetailsTitleBean getData() {
        return mData;
    }
}
