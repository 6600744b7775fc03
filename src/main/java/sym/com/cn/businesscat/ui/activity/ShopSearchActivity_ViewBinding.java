/*
 * Connects a ShopSearchActivity to twenty-one views of its layout: the toolbar with back arrow,
 * search box, keyword strip and search-or-cancel text; the filter row for all, sales volume and
 * price; the empty-state panel; and the result list. The constructor finds each view by resource
 * id under a root view and stores it in the matching activity field, and unbind() sets every one
 * of those fields to null again. The one-argument constructor takes the root from the activity's
 * window, so setContentView must come first. Any missing id, or a view that is not of the field's
 * class, makes the constructor throw.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class ShopSearchActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by the first unbind(), which is how a repeated call is caught.
     */
    private ShopSearchActivity target;

    public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
        // Searching from the decor view covers every id in the content layout.
        this(target, target.getWindow().getDecorView());
    }

    public ShopSearchActivity_ViewBinding(ShopSearchActivity target, View source) {
        this.target = target;

        target.ivLeftArrowShopSearch = Utils.findRequiredViewAsType(source, R.id.ivLeftArrowShopSearch, "field 'ivLeftArrowShopSearch'", ImageView.class);
        // Looked up without a cast, so any view class is accepted for the search box background.
        target.searchBoxBg = Utils.findRequiredView(source, R.id.search_box_bg, "field 'searchBoxBg'");
        target.ivSearchLogo = Utils.findRequiredViewAsType(source, R.id.iv_search_logo, "field 'ivSearchLogo'", ImageView.class);
        target.ivShoppingCarShopSearch = Utils.findRequiredViewAsType(source, R.id.iv_shopping_car_shop_search, "field 'ivShoppingCarShopSearch'", ImageView.class);
        target.etShopManagementSearch = Utils.findRequiredViewAsType(source, R.id.etShopManagementSearch, "field 'etShopManagementSearch'", EditText.class);
        target.tvKeyword = Utils.findRequiredViewAsType(source, R.id.tvKeyword, "field 'tvKeyword'", TextView.class);
        // The keyword text sits inside this horizontal scroll view, so both are bound.
        target.horizontalSvKeyword = Utils.findRequiredViewAsType(source, R.id.horizontalSvKeyword, "field 'horizontalSvKeyword'", HorizontalScrollView.class);
        target.tvSearchOrCancel = Utils.findRequiredViewAsType(source, R.id.tvSearchOrCancel, "field 'tvSearchOrCancel'", TextView.class);
        target.rlSearchBarShopSearch = Utils.findRequiredViewAsType(source, R.id.rl_search_bar_shop_search, "field 'rlSearchBarShopSearch'", RelativeLayout.class);
        target.tvShopAll = Utils.findRequiredViewAsType(source, R.id.tvShopAll, "field 'tvShopAll'", TextView.class);
        target.tvShopSalesVolume = Utils.findRequiredViewAsType(source, R.id.tvShopSalesVolume, "field 'tvShopSalesVolume'", TextView.class);
        target.tvPriceFilter = Utils.findRequiredViewAsType(source, R.id.tvPriceFilter, "field 'tvPriceFilter'", TextView.class);
        // The price filter has both a text and an icon, grouped by llShopPrice below.
        target.ivPriceFilter = Utils.findRequiredViewAsType(source, R.id.ivPriceFilter, "field 'ivPriceFilter'", ImageView.class);
        target.llShopPrice = Utils.findRequiredViewAsType(source, R.id.llShopPrice, "field 'llShopPrice'", LinearLayout.class);
        target.llContainerFilter = Utils.findRequiredViewAsType(source, R.id.ll_container_filter, "field 'llContainerFilter'", LinearLayout.class);
        // Also bound as a plain View, so its class in the layout may change freely.
        target.dividerUnderFilter = Utils.findRequiredView(source, R.id.divider_under_filter, "field 'dividerUnderFilter'");
        // These three ids are the same empty-state ids used by the shop plan screens, so the
        // layout must contain that panel too.
        target.ivCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.iv_collect_empty_state, "field 'ivCollectEmptyState'", ImageView.class);
        target.tvCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.tv_collect_empty_state, "field 'tvCollectEmptyState'", TextView.class);
        target.llCollectEmptyState = Utils.findRequiredViewAsType(source, R.id.ll_collect_empty_state, "field 'llCollectEmptyState'", LinearLayout.class);
        // The result list; any layout manager or adapter for it is set up outside this binding.
        target.rvSearchList = Utils.findRequiredViewAsType(source, R.id.rvSearchList, "field 'rvSearchList'", RecyclerView.class);
        target.rlShopSearch = Utils.findRequiredViewAsType(source, R.id.rlShopSearch, "field 'rlShopSearch'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ShopSearchActivity target = this.target;
        // A second unbind() call throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, in the same order; a newly bound
        // field needs a matching line in both places.
        target.ivLeftArrowShopSearch = null;
        target.searchBoxBg = null;
        target.ivSearchLogo = null;
        target.ivShoppingCarShopSearch = null;
        target.etShopManagementSearch = null;
        target.tvKeyword = null;
        target.horizontalSvKeyword = null;
        target.tvSearchOrCancel = null;
        target.rlSearchBarShopSearch = null;
        target.tvShopAll = null;
        target.tvShopSalesVolume = null;
        target.tvPriceFilter = null;
        target.ivPriceFilter = null;
        target.llShopPrice = null;
        target.llContainerFilter = null;
        target.dividerUnderFilter = null;
        target.ivCollectEmptyState = null;
        target.tvCollectEmptyState = null;
        target.llCollectEmptyState = null;
        target.rvSearchList = null;
        target.rlShopSearch = null;
    }
}
