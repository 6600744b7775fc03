package sym.com.cn.businesscat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.banner.Banner;
import sym.com.cn.businesscat.customview.AutoPollRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;

/**
 * Binding for R.layout.activity_shop_bale_list_tab, holding one final reference per view with an
 * id. The layout declares no variables, so there is no setData or getData.
 */
public abstract class ShopBaleListTabBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final Banner banner;
    /**
     * etSearch is typed TextView, so the layout element must remain a TextView or a subclass of it
     * for the subclass cast.
     */
    @NonNull
    public final android.widget.TextView etSearch;
    @NonNull
    public final android.widget.ImageView imgArrowLocation;
    @NonNull
    public final android.widget.ImageView imgArrowNum;
    @NonNull
    public final android.widget.ImageView imgArrowSort;
    @NonNull
    public final android.widget.ImageView imgDynamic;
    @NonNull
    public final android.widget.ImageView imgFinish;
    @NonNull
    public final android.widget.ImageView imgSearch;
    @NonNull
    public final android.widget.LinearLayout llFinish;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Here refreshLayout is a VerticalSwipeRefreshLayout, while ShopBaleListBinding uses a
     * SmartRefreshLayout. Code shared by both screens cannot rely on one type for it.
     */
    @NonNull
    public final sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout refreshLayout;
    @NonNull
    public final sym.com.cn.businesscat.customview.AutoPollRecyclerView rvDynamic;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvLabel;
    @NonNull
    public final android.widget.TextView tvLocation;
    @NonNull
    public final android.widget.TextView tvNum;
    @NonNull
    public final android.widget.TextView tvSort;
    @NonNull
    public final android.widget.TextView tvSupportNum;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.view.View vDynamic;
    @NonNull
    public final android.view.View vDynamicLine;
    @NonNull
    public final android.view.View vLineLocation;
    @NonNull
    public final android.view.View vLineNum;
    @NonNull
    public final android.view.View vLineSort;
    @NonNull
    public final android.view.View vSearch;
    @NonNull
    public final android.view.View vStatusBar;
    @NonNull
    public final android.view.View vTab;
    @NonNull
    public final android.view.View vTabBar;
    @NonNull
    public final android.view.View vTitleBg;

    /**
     * Parameter order must match the casts in ShopBaleListTabBindingImpl. Views of the same type
     * can be swapped without a compile error.
     */
    protected ShopBaleListTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     AppBarLayout appBarLayout, Banner banner, TextView etSearch, ImageView
                                             imgArrowLocation, ImageView imgArrowNum, ImageView imgArrowSort, ImageView
                                             imgDynamic, ImageView imgFinish, ImageView imgSearch, LinearLayout llFinish,
                                     RecyclerView recyclerView, VerticalSwipeRefreshLayout refreshLayout,
                                     AutoPollRecyclerView rvDynamic, RecyclerView rvLabel, TextView tvLocation, TextView
                                             tvNum, TextView tvSort, TextView tvSupportNum, TextView tvTitle, View vDynamic,
                                     View vDynamicLine, View vLineLocation, View vLineNum, View vLineSort, View vSearch,
                                     View vStatusBar, View vTab, View vTabBar, View vTitleBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.banner = banner;
        this.etSearch = etSearch;
        this.imgArrowLocation = imgArrowLocation;
        this.imgArrowNum = imgArrowNum;
        this.imgArrowSort = imgArrowSort;
        this.imgDynamic = imgDynamic;
        this.imgFinish = imgFinish;
        this.imgSearch = imgSearch;
        this.llFinish = llFinish;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rvDynamic = rvDynamic;
        this.rvLabel = rvLabel;
        this.tvLocation = tvLocation;
        this.tvNum = tvNum;
        this.tvSort = tvSort;
        this.tvSupportNum = tvSupportNum;
        this.tvTitle = tvTitle;
        this.vDynamic = vDynamic;
        this.vDynamicLine = vDynamicLine;
        this.vLineLocation = vLineLocation;
        this.vLineNum = vLineNum;
        this.vLineSort = vLineSort;
        this.vSearch = vSearch;
        this.vStatusBar = vStatusBar;
        this.vTab = vTab;
        this.vTabBar = vTabBar;
        this.vTitleBg = vTitleBg;
    }

    /**
     * Inflates the layout and binds it using the default DataBindingComponent.
     *
     * @param inflater       The LayoutInflater used to inflate the view.
     * @param parent         The parent ViewGroup this layout will be added to.
     * @param attachToParent Whether to add the inflated view to the parent ViewGroup.
     * @return The binding for the inflated layout.
     */
    public static ShopBaleListTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Uses the default component, so the result matches the deprecated overload called with
        // that component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout and binds it using the passed in DataBindingComponent.
     *
     * @param inflater          The LayoutInflater used to inflate the view.
     * @param parent            The parent ViewGroup this layout will be added to.
     * @param attachToParent    Whether to add the inflated view to the parent ViewGroup.
     * @param bindingComponent  The DataBindingComponent to use.
     * @return The binding for the inflated layout.
     * @see #inflate(LayoutInflater, ViewGroup, boolean)
     */
    @Deprecated
    public static ShopBaleListTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean
            attachToParent,
                                                 @Nullable Object bindingComponent) {
        // The result is the binding for activity_shop_bale_list_tab, cast to this type.
        return ViewDataBinding.<ShopBaleListTabBinding>inflateInternal(inflater, R.layout.activity_shop_bale_list_tab, parent,
                attachToParent, bindingComponent);
    }

    /**
     * Inflates the layout without a parent ViewGroup and binds it using the default DataBindingComponent.
     *
     * @param inflater The LayoutInflater to use for inflating the View.
     * @return The binding for the inflated layout.
     */
    public static ShopBaleListTabBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout without a parent ViewGroup and binds it using the passed in
     * bindingComponent.
     *
     * @param inflater          The LayoutInflater to use for inflating the View.
     * @param bindingComponent  The DataBindingComponent to use.
     * @return The binding for the inflated layout.
     * @see #inflate(LayoutInflater)
     */
    @Deprecated
    public static ShopBaleListTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToParent false leaves the root detached until it is added to a
        // parent.
        return ViewDataBinding.<ShopBaleListTabBinding>inflateInternal(inflater, R.layout.activity_shop_bale_list_tab, null,
                false, bindingComponent);
    }

    /**
     * Binds an existing View using the default DataBindingComponent.
     *
     * @param view The View to which data binding should be bound.
     * @return The binding for the given View.
     */
    public static ShopBaleListTabBinding bind(@NonNull View view) {
        // The view must be the root of an inflated activity_shop_bale_list_tab layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing View using the passed in DataBindingComponent.
     *
     * @param view             The View to which data binding should be bound.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The binding for the given View.
     * @see #bind(View)
     */
    @Deprecated
    public static ShopBaleListTabBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the binding found for this layout id is a ShopBaleListTabBinding.
        return (ShopBaleListTabBinding)bind(bindingComponent, view, R.layout.activity_shop_bale_list_tab);
    }
}
