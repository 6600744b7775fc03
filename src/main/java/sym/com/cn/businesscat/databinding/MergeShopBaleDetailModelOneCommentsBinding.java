/*
 * Declares the typed view fields of the comments layout and the bindable FractionBean that a
 * subclass writes into them. The static inflate and bind methods route to
 * ViewDataBinding.inflateInternal or bind with the comments layout id. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent. A caller obtains an instance
 * from these factories, passes a bean with setData, and reads it back with getData.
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
import sym.com.cn.businesscat.bean.ShopBaleDetailCommentsBean;

/**
 * Abstract, so that the layout-specific subclass supplies setData and the binding logic. This
 * class holds the views and the current data.
 */
public abstract class MergeShopBaleDetailModelOneCommentsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Group groupComments;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupCommentsLookAll;
    @NonNull
    public final android.widget.ImageView imgCommentsLineHorizontal;
    @NonNull
    public final android.widget.ImageView imgCommentsLookAll;
    @NonNull
    public final android.widget.ImageView imgCommentsPraise;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvComments;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCommentsLabel;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCommentsScore;
    @NonNull
    public final android.widget.TextView tvCommentsCount;
    @NonNull
    public final android.widget.TextView tvCommentsLookAll;
    @NonNull
    public final android.widget.TextView tvCommentsPraise;
    @NonNull
    public final android.widget.TextView tvCommentsScore;
    @NonNull
    public final android.widget.TextView tvCommentsTitle;
    @NonNull
    public final android.view.View vCommentsBg;
    @NonNull
    public final android.view.View vCommentsLineVertical;
    @NonNull
    public final android.view.View vCommentsLookAll;
    @NonNull
    public final android.view.View vCommentsParent;
    @NonNull
    public final android.view.View vCommentsPraise;
    @NonNull
    public final android.view.View vCommentsTitle;
    /**
     * The current bean, which getData returns. It is null until setData stores one.
     */
    @Bindable
    protected ShopBaleDetailCommentsBean.DataBean.FractionBean mData;
    /**
     * Stores each view handed in by the subclass. _localFieldCount goes to the superclass
     * unchanged as the number of observed local fields.
     */
    protected MergeShopBaleDetailModelOneCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Group groupComments
        , androidx.constraintlayout.widget.Group groupCommentsLookAll
        , android.widget.ImageView imgCommentsLineHorizontal
        , android.widget.ImageView imgCommentsLookAll
        , android.widget.ImageView imgCommentsPraise
        , androidx.recyclerview.widget.RecyclerView rvComments
        , androidx.recyclerview.widget.RecyclerView rvCommentsLabel
        , androidx.recyclerview.widget.RecyclerView rvCommentsScore
        , android.widget.TextView tvCommentsCount
        , android.widget.TextView tvCommentsLookAll
        , android.widget.TextView tvCommentsPraise
        , android.widget.TextView tvCommentsScore
        , android.widget.TextView tvCommentsTitle
        , android.view.View vCommentsBg
        , android.view.View vCommentsLineVertical
        , android.view.View vCommentsLookAll
        , android.view.View vCommentsParent
        , android.view.View vCommentsPraise
        , android.view.View vCommentsTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupComments = groupComments;
        this.groupCommentsLookAll = groupCommentsLookAll;
        this.imgCommentsLineHorizontal = imgCommentsLineHorizontal;
        this.imgCommentsLookAll = imgCommentsLookAll;
        this.imgCommentsPraise = imgCommentsPraise;
        this.rvComments = rvComments;
        this.rvCommentsLabel = rvCommentsLabel;
        this.rvCommentsScore = rvCommentsScore;
        this.tvCommentsCount = tvCommentsCount;
        this.tvCommentsLookAll = tvCommentsLookAll;
        this.tvCommentsPraise = tvCommentsPraise;
        this.tvCommentsScore = tvCommentsScore;
        this.tvCommentsTitle = tvCommentsTitle;
        this.vCommentsBg = vCommentsBg;
        this.vCommentsLineVertical = vCommentsLineVertical;
        this.vCommentsLookAll = vCommentsLookAll;
        this.vCommentsParent = vCommentsParent;
        this.vCommentsPraise = vCommentsPraise;
        this.vCommentsTitle = vCommentsTitle;
    }
    /**
     * Null is accepted. The implementation in this document then binds null to the count, praise
     * and score texts on the next pass.
     */
    public abstract void setData(@Nullable sym.com.cn.businesscat.bean.ShopBaleDetailCommentsBean.DataBean.FractionBean Data);
    @Nullable
    public sym.com.cn.businesscat.bean.ShopBaleDetailCommentsBean.DataBean.FractionBean getData() {
        return mData;
    }
    @NonNull
    public static MergeShopBaleDetailModelOneCommentsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MergeShopBaleDetailModelOneCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root with attachToParent false means the returned root view is not added to any
        // parent.
        return ViewDataBinding.<MergeShopBaleDetailModelOneCommentsBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_comments, null, false, bindingComponent);
    }
    @NonNull
    public static MergeShopBaleDetailModelOneCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Delegates to the four-argument overload with the default component. As with
        // LayoutInflater, attachToParent takes effect only when root is non-null.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MergeShopBaleDetailModelOneCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        return ViewDataBinding.<MergeShopBaleDetailModelOneCommentsBinding>inflateInternal(inflater, R.layout.merge_shop_bale_detail_model_one_comments, root, attachToParent, bindingComponent);
    }
    @NonNull
    public static MergeShopBaleDetailModelOneCommentsBinding bind(@NonNull View view) {
        // Binds an already inflated view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MergeShopBaleDetailModelOneCommentsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from the comments layout, because
        // ViewDataBinding.bind picks the binding class by that layout id.
        return (MergeShopBaleDetailModelOneCommentsBinding)bind(bindingComponent, view, R.layout.merge_shop_bale_detail_model_one_comments);
    }
}
