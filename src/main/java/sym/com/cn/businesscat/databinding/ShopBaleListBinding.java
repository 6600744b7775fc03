package sym.com.cn.businesscat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.banner.Banner;
import sym.com.cn.businesscat.bean.ShopBaleListHeadBean;
import sym.com.cn.businesscat.customview.AutoPollRecyclerView;

/**
 * Binding for R.layout.activity_shop_bale. It holds one final reference per view with an id, plus
 * the bound head data. Subclasses fill the fields once in the constructor and supply setData.
 */
public abstract class ShopBaleListBinding extends ViewDataBinding {
    @NonNull
    public final Banner banner;
    @NonNull
    public final Group groupAsk;
    @NonNull
    public final Group groupDynamic;
    @NonNull
    public final ImageView imgAskText;
    @NonNull
    public final ImageView imgAskUpload;
    @NonNull
    public final ImageView imgDynamic;
    @NonNull
    public final ImageView imgFinish;
    @NonNull
    public final LinearLayout llFinish;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialHeader refreshHeader;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final AutoPollRecyclerView rvDynamic;
    @NonNull
    public final RecyclerView rvLabel;
    @NonNull
    public final RecyclerView rvMenu;
    @NonNull
    public final TextView tvAsk;
    @NonNull
    public final TextView tvLoadEnd;
    @NonNull
    public final TextView tvOnLooker;
    @NonNull
    public final TextView tvOnLookerL;
    @NonNull
    public final TextView tvOnLookerR;
    @NonNull
    public final TextView tvSupportNum;
    @NonNull
    public final TextView tvSupportNumL;
    @NonNull
    public final TextView tvSupportNumR;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vAsk;
    @NonNull
    public final View vDynamic;
    @NonNull
    public final View vDynamicLine;
    @NonNull
    public final View vLoad;
    @NonNull
    public final View vStatusBar;
    /**
     * vSupportLine is typed TextView, not View, so the layout element with this id must stay a
     * TextView or the subclass cast fails.
     */
    @NonNull
    public final TextView vSupportLine;
    @NonNull
    public final View vTitleBg;
    @NonNull
    public final View vTitleBottom;
    /**
     * Written only through setData in the subclass, and read back by getData and by the binding
     * pass.
     */
    @Bindable
    protected ShopBaleListHeadBean.DataBean mData;

    /**
     * Parameter order must match the casts in the subclass constructor. Two views of the same type
     * can be swapped without a compile error and would then be bound to the wrong fields.
     * _localFieldCount is the number of observable fields this binding watches.
     */
    protected ShopBaleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  Banner banner, Group groupAsk, Group groupDynamic,
                                  ImageView imgAskText, ImageView imgAskUpload, ImageView imgDynamic, ImageView
                                          imgFinish, LinearLayout llFinish, RecyclerView recyclerView, MaterialHeader
                                          refreshHeader, SmartRefreshLayout refreshLayout, AutoPollRecyclerView rvDynamic
            , RecyclerView rvLabel, RecyclerView rvMenu, TextView tvAsk, TextView tvLoadEnd, TextView tvOnLooker,
                                  TextView tvOnLookerL, TextView tvOnLookerR, TextView tvSupportNum, TextView
                                          tvSupportNumL, TextView tvSupportNumR, TextView tvTitle, View vAsk, View vDynamic,
                                  View vDynamicLine, View vLoad, View vStatusBar, TextView vSupportLine, View vTitleBg,
                                  View vTitleBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.groupAsk = groupAsk;
        this.groupDynamic = groupDynamic;
        this.imgAskText = imgAskText;
        this.imgAskUpload = imgAskUpload;
        this.imgDynamic = imgDynamic;
        this.imgFinish = imgFinish;
        this.llFinish = llFinish;
        this.recyclerView = recyclerView;
        this.refreshHeader = refreshHeader;
        this.refreshLayout = refreshLayout;
        this.rvDynamic = rvDynamic;
        this.rvLabel = rvLabel;
        this.rvMenu = rvMenu;
        this.tvAsk = tvAsk;
        this.tvLoadEnd = tvLoadEnd;
        this.tvOnLooker = tvOnLooker;
        this.tvOnLookerL = tvOnLookerL;
        this.tvOnLookerR = tvOnLookerR;
        this.tvSupportNum = tvSupportNum;
        this.tvSupportNumL = tvSupportNumL;
        this.tvSupportNumR = tvSupportNumR;
        this.tvTitle = tvTitle;
        this.vAsk = vAsk;
        this.vDynamic = vDynamic;
        this.vDynamicLine = vDynamicLine;
        this.vLoad = vLoad;
        this.vStatusBar = vStatusBar;
        this.vSupportLine = vSupportLine;
        this.vTitleBg = vTitleBg;
        this.vTitleBottom = vTitleBottom;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind. Null is accepted, and
     * the views are then rebound from defaults.
     */
    public abstract void setData(@Nullable ShopBaleListHeadBean.DataBean data);

    /**
     * Returns the bound head data.
     *
     * @return The bound head data, or null if none is set.
     */
    @Nullable
    public ShopBaleListHeadBean.DataBean getData() {
        return mData;
    }

    /**
     * Inflates the layout and binds it using the default DataBindingComponent.
     *
     * @param inflater       The LayoutInflater used to inflate the view.
     * @param parent         The parent ViewGroup this layout will be added to.
     * @param attachToParent Whether to add the inflated view to the parent ViewGroup.
     * @return The binding for the inflated layout.
     */
    public static ShopBaleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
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
    public static ShopBaleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean
            attachToParent,
                                              @Nullable Object bindingComponent) {
        // The result is the binding for activity_shop_bale, cast to this type.
        return ViewDataBinding.<ShopBaleListBinding>inflateInternal(inflater, R.layout.activity_shop_bale, parent,
                attachToParent, bindingComponent);
    }

    /**
     * Inflates the layout without a parent ViewGroup and binds it using the default DataBindingComponent.
     *
     * @param inflater The LayoutInflater to use for inflating the View.
     * @return The binding for the inflated layout.
     */
    public static ShopBaleListBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ShopBaleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToParent false leaves the root detached; its own layout params
        // are not applied until it is added to a parent.
        return ViewDataBinding.<ShopBaleListBinding>inflateInternal(inflater, R.layout.activity_shop_bale, null, false,
                bindingComponent);
    }

    /**
     * Binds an existing View using the default DataBindingComponent.
     *
     * @param view The View to which data binding should be bound.
     * @return The binding for the given View.
     */
    public static ShopBaleListBinding bind(@NonNull View view) {
        // The view must be the root of an inflated activity_shop_bale layout.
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
    public static ShopBaleListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the binding found for this layout id is a ShopBaleListBinding.
        return (ShopBaleListBinding)bind(bindingComponent, view, R.layout.activity_shop_bale);
    }
}
