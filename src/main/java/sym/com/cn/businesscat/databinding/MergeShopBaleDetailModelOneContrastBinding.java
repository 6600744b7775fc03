/*
 * Holds the seven views of the contrast layout and the bindable CaseContrastBean shown in it; the
 * subclass supplies setData and the binding logic. The static inflate and bind methods pass the
 * contrast layout id to ViewDataBinding. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent.
 */
package sym.com.cn.businesscat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ShopBaleDetailBean;

public abstract class MergeShopBaleDetailModelOneContrastBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Group groupContrast;
    @NonNull
    public final android.widget.ImageView imgContrastTitle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvContrast;
    @NonNull
    public final android.widget.TextView tvContrastDescribe;
    @NonNull
    public final android.view.View vContrastParent;
    @NonNull
    public final android.view.View vContrastProgress;
    @NonNull
    public final android.view.View vContrastProgressParent;
    /**
     * The current bean, which getData returns. It is null until setData stores one.
     */
    @Bindable
    protected ShopBaleDetailBean.DataBean.CaseContrastBean mData;
    /**
     * Stores each view the subclass passes in. _localFieldCount goes to the superclass unchanged.
     */
    protected MergeShopBaleDetailModelOneContrastBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Group groupContrast
        , android.widget.ImageView imgContrastTitle
        , androidx.recyclerview.widget.RecyclerView rvContrast
        , android.widget.TextView tvContrastDescribe
        , android.view.View vContrastParent
        , android.view.View vContrastProgress
        , android.view.View vContrastProgressParent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupContrast = groupContrast;
        this.imgContrastTitle = imgContrastTitle;
        this.rvContrast = rvContrast;
        this.tvContrastDescribe = tvContrastDescribe;
        this.vContrastParent = vContrastParent;
        this.vContrastProgress = vContrastProgress;
        this.vContrastProgressParent = vContrastProgressParent;
    }
    /**
     * Null is accepted. The implementation in this document then passes true to setGone and a null
     * title to the describe text.
     */
    public abstract void setData(@Nullable sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.CaseContrastBean Data);
    @Nullable
    public sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.CaseContrastBean getData() {
        return mData;
    }
    @NonNull
    public static MergeShopBaleDetailModelOneContrastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MergeShopBaleDetailModelOneContrastBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root with attachToParent false returns a view hierarchy that is not attached to
        // any parent.
        return ViewDataBinding.<MergeShopBaleDetailModelOneContrastBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_contrast, null, false, bindingComponent);
    }
    @NonNull
    public static MergeShopBaleDetailModelOneContrastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // attachToParent takes effect only when root is non-null.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MergeShopBaleDetailModelOneContrastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        return ViewDataBinding.<MergeShopBaleDetailModelOneContrastBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_contrast, root, attachToParent, bindingComponent);
    }
    @NonNull
    public static MergeShopBaleDetailModelOneContrastBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MergeShopBaleDetailModelOneContrastBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for a view inflated from the contrast layout, since
        // ViewDataBinding.bind picks the binding class by layout id.
        return (MergeShopBaleDetailModelOneContrastBinding)bind(bindingComponent, view, R.layout.merge_shop_bale_detail_model_one_contrast);
    }
}
