/*
 * Binds view fields of ProductDetailLookActivity from its layout and clears them again on unbind.
 * The single-argument constructor searches from the window's decor view; the two-argument
 * constructor looks up each id under the given root and assigns the result directly to the
 * activity's field. Each lookup uses Butter Knife's required-view helpers, which throw when a view
 * is missing or of the wrong type. The exception message is built from the quoted field
 * description. unbind drops the stored target first and then nulls every bound field, so a second
 * unbind fails.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class ProductDetailLookActivity_ViewBinding implements Unbinder {

    /**
     * Non-null between construction and unbind; null marks the bindings as already cleared.
     */
    private ProductDetailLookActivity target;

    public ProductDetailLookActivity_ViewBinding(ProductDetailLookActivity target) {
        // The decor view spans the whole window, so any id in the content layout can be found,
        // provided setContentView has already run.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Writes straight into the target's fields, which therefore must be accessible from this
     * package.
     */
    public ProductDetailLookActivity_ViewBinding(ProductDetailLookActivity target, View source) {
        this.target = target;
        // The quoted string only names the field in the exception raised when the id is absent or
        // the view is not a ViewPager.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPagerProductDetailLook, "field 'mViewPager'", ViewPager.class);
        target.mTvCurrPageProductDetailLook = Utils.findRequiredViewAsType(source, R.id.mTvCurrPageProductDetailLook, "field 'mTvCurrPageProductDetailLook'", TextView.class);
        target.mTvPriceSign = Utils.findRequiredViewAsType(source, R.id.mTvPriceSign, "field 'mTvPriceSign'", TextView.class);
        target.mTvPriceProductDetailLook = Utils.findRequiredViewAsType(source, R.id.mTvPriceProductDetailLook, "field 'mTvPriceProductDetailLook'", TextView.class);
        target.mTvPricePointProductDetailLook = Utils.findRequiredViewAsType(source, R.id.mTvPricePointProductDetailLook, "field 'mTvPricePointProductDetailLook'", TextView.class);
        target.mTvPromotionPriceProductDetailLook = Utils.findRequiredViewAsType(source, R.id.mTvPromotionPriceProductDetailLook, "field 'mTvPromotionPriceProductDetailLook'", TextView.class);
        target.mTvPostageFreePriceProductDetailLook = Utils.findRequiredViewAsType(source, R.id.mTvPostageFreePriceProductDetailLook, "field 'mTvPostageFreePriceProductDetailLook'", TextView.class);
        target.mRelativeRealityPrice = Utils.findRequiredViewAsType(source, R.id.mRelativeRealityPrice, "field 'mRelativeRealityPrice'", RelativeLayout.class);
        target.OriginalRealityPricePriceProductDetailLook = Utils.findRequiredViewAsType(source, R.id.OriginalRealityPricePriceProductDetailLook, "field 'OriginalRealityPricePriceProductDetailLook'", TextView.class);
        target.mTvOriginalRealityPricePriceProductDetailLook = Utils.findRequiredViewAsType(source, R.id.mTvOriginalRealityPricePriceProductDetailLook, "field 'mTvOriginalRealityPricePriceProductDetailLook'", TextView.class);
        target.tvSelfOperatedSignProductDetailLook = Utils.findRequiredViewAsType(source, R.id.tvSelfOperatedSignProductDetailLook, "field 'tvSelfOperatedSignProductDetailLook'", TextView.class);
        target.mTvProductNamePriceProductDetailLook = Utils.findRequiredViewAsType(source, R.id.mTvProductNamePriceProductDetailLook, "field 'mTvProductNamePriceProductDetailLook'", TextView.class);
        target.rlProductInfo = Utils.findRequiredViewAsType(source, R.id.rlProductInfo, "field 'rlProductInfo'", RelativeLayout.class);
        target.llProductDetailLookBottom = Utils.findRequiredViewAsType(source, R.id.llProductDetailLookBottom, "field 'llProductDetailLookBottom'", LinearLayout.class);
        target.ivProductDetailLookClose = Utils.findRequiredViewAsType(source, R.id.ivProductDetailLookClose, "field 'ivProductDetailLookClose'", ImageView.class);
        // Uses the untyped lookup because this field is a plain View, so no cast or type check is
        // needed.
        target.viewVideoTabLineLook = Utils.findRequiredView(source, R.id.viewVideoTabLineLook, "field 'viewVideoTabLineLook'");
        target.tvVideoTabBoldLook = Utils.findRequiredViewAsType(source, R.id.tvVideoTabBoldLook, "field 'tvVideoTabBoldLook'", TextView.class);
        target.tvVideoTabLook = Utils.findRequiredViewAsType(source, R.id.tvVideoTabLook, "field 'tvVideoTabLook'", TextView.class);
        target.rlVideoTabLook = Utils.findRequiredViewAsType(source, R.id.rlVideoTabLook, "field 'rlVideoTabLook'", RelativeLayout.class);
        // Same untyped lookup as the video tab line; the video and image tab views are bound in
        // matching groups.
        target.viewImageTabLineLook = Utils.findRequiredView(source, R.id.viewImageTabLineLook, "field 'viewImageTabLineLook'");
        target.tvImageTabBoldLook = Utils.findRequiredViewAsType(source, R.id.tvImageTabBoldLook, "field 'tvImageTabBoldLook'", TextView.class);
        target.tvImageTabLook = Utils.findRequiredViewAsType(source, R.id.tvImageTabLook, "field 'tvImageTabLook'", TextView.class);
        target.rlImageTabLook = Utils.findRequiredViewAsType(source, R.id.rlImageTabLook, "field 'rlImageTabLook'", RelativeLayout.class);
        target.tvLookAddShoppingCart = Utils.findRequiredViewAsType(source, R.id.tvLookAddShoppingCart, "field 'tvLookAddShoppingCart'", TextView.class);
        target.tvLookBuy = Utils.findRequiredViewAsType(source, R.id.tvLookBuy, "field 'tvLookBuy'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductDetailLookActivity target = this.target;
        // Calling unbind twice throws here instead of silently repeating the clear.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The stored target is cleared before the fields, so the local copy is the only way left
        // to reach the activity.
        this.target = null;

        // After unbind, the activity's view fields are all null, and any code that still uses them
        // will throw NullPointerException.
        target.mViewPager = null;
        target.mTvCurrPageProductDetailLook = null;
        target.mTvPriceSign = null;
        target.mTvPriceProductDetailLook = null;
        target.mTvPricePointProductDetailLook = null;
        target.mTvPromotionPriceProductDetailLook = null;
        target.mTvPostageFreePriceProductDetailLook = null;
        target.mRelativeRealityPrice = null;
        target.OriginalRealityPricePriceProductDetailLook = null;
        target.mTvOriginalRealityPricePriceProductDetailLook = null;
        target.tvSelfOperatedSignProductDetailLook = null;
        target.mTvProductNamePriceProductDetailLook = null;
        target.rlProductInfo = null;
        target.llProductDetailLookBottom = null;
        target.ivProductDetailLookClose = null;
        target.viewVideoTabLineLook = null;
        target.tvVideoTabBoldLook = null;
        target.tvVideoTabLook = null;
        target.rlVideoTabLook = null;
        target.viewImageTabLineLook = null;
        target.tvImageTabBoldLook = null;
        target.tvImageTabLook = null;
        target.rlImageTabLook = null;
        target.tvLookAddShoppingCart = null;
        target.tvLookBuy = null;
    }
}
