/*
 * Declares the views and the single bindable PayBean of the bottom bar of a shop bale detail
 * layout, plus static factories that inflate merge_shop_bale_detail_model_one_bottom or wrap a
 * view already inflated from it. The constructor keeps each view in a final field. setData is
 * abstract, so a concrete subclass such as MergeShopBaleDetailModelOneBottomBindingImpl stores the
 * bean and copies it into the views.
 */
package sym.com.cn.businesscat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ShopBaleDetailBean;

public abstract class MergeShopBaleDetailModelOneBottomBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgBottomPhone;
    @NonNull
    public final ImageView imgBottomRefer;
    @NonNull
    public final TextView tvBottomDiscount;
    @NonNull
    public final TextView tvBottomDiscountText;
    @NonNull
    public final TextView tvBottomPhoneText;
    @NonNull
    public final TextView tvBottomRefer;
    @NonNull
    public final TextView tvBottomReferText;
    @NonNull
    public final View vBottom;
    @NonNull
    public final View vBottomDisCount;
    @NonNull
    public final View vBottomPhone;
    @NonNull
    public final View vBottomRefer;
    /**
     * Protected, so only this class and its subclasses assign it; getData returns it as it stands,
     * which is null until a subclass stores a value.
     */
    @Bindable
    protected ShopBaleDetailBean.DataBean.PayBean mData;
    /**
     * _localFieldCount goes straight to ViewDataBinding, and each view argument is kept unchanged,
     * so callers must pass the views in the declared order.
     */
    protected MergeShopBaleDetailModelOneBottomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgBottomPhone
        , ImageView imgBottomRefer
        , TextView tvBottomDiscount
        , TextView tvBottomDiscountText
        , TextView tvBottomPhoneText
        , TextView tvBottomRefer
        , TextView tvBottomReferText
        , View vBottom
        , View vBottomDisCount
        , View vBottomPhone
        , View vBottomRefer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBottomPhone = imgBottomPhone;
        this.imgBottomRefer = imgBottomRefer;
        this.tvBottomDiscount = tvBottomDiscount;
        this.tvBottomDiscountText = tvBottomDiscountText;
        this.tvBottomPhoneText = tvBottomPhoneText;
        this.tvBottomRefer = tvBottomRefer;
        this.tvBottomReferText = tvBottomReferText;
        this.vBottom = vBottom;
        this.vBottomDisCount = vBottomDisCount;
        this.vBottomPhone = vBottomPhone;
        this.vBottomRefer = vBottomRefer;
    }
    /**
     * A concrete subclass decides how a new PayBean is stored and when the views refresh.
     */
    public abstract void setData(@Nullable ShopBaleDetailBean.DataBean.PayBean Data);
    @Nullable
    public ShopBaleDetailBean.DataBean.PayBean getData() {
        return mData;
    }
    @NonNull
    public static MergeShopBaleDetailModelOneBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MergeShopBaleDetailModelOneBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal is given this class's own layout resource.
        return (MergeShopBaleDetailModelOneBottomBinding)inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_bottom, root, attachToRoot, component);
    }
    @NonNull
    public static MergeShopBaleDetailModelOneBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MergeShopBaleDetailModelOneBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MergeShopBaleDetailModelOneBottomBinding)inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_bottom, null, false, component);
    }
    /**
     * Wraps a view already inflated from merge_shop_bale_detail_model_one_bottom, using the
     * default component.
     */
    public static MergeShopBaleDetailModelOneBottomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MergeShopBaleDetailModelOneBottomBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the same layout id as the inflate methods, which keeps the cast consistent.
        return (MergeShopBaleDetailModelOneBottomBinding)bind(component, view, R.layout.merge_shop_bale_detail_model_one_bottom);
    }
}
