/*
 * Binds the view fields of ShopDetailsActivity: the constructor looks up each view by its id under
 * a root view, checks its type and assigns it to the matching field on the target, and unbind sets
 * all of those fields back to null. The one-argument constructor uses the window's decor view as
 * the root, so it must run after the activity's content view is set. The target field is the only
 * state: it is set at construction and cleared by the first unbind, which also makes a second
 * unbind fail.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.CircleImageView;

/**
 * Implementing Unbinder lets the activity keep one handle and release every binding with a single
 * unbind call.
 */
public class ShopDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; after that it serves as the already-unbound marker.
     */
    private ShopDetailsActivity target;

    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
        // The decor view is the root of the activity's whole window, so any id in the content
        // layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception when the id is missing or the view has a different
        // type; the quoted text only names the field in that message.
        target.ivShopDetailsClean = Utils.findRequiredViewAsType(source, R.id.ivShopDetailsClean, "field 'ivShopDetailsClean'", ImageView.class);
        target.tvShopDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tvShopDetailsTitle, "field 'tvShopDetailsTitle'", TextView.class);
        target.rlShopDetailsToolbar = Utils.findRequiredViewAsType(source, R.id.rlShopDetailsToolbar, "field 'rlShopDetailsToolbar'", RelativeLayout.class);
        // The view with this id must be a CircleImageView, or the type check fails here.
        target.ivHeadShopDetailsAvatar = Utils.findRequiredViewAsType(source, R.id.ivHeadShopDetailsAvatar, "field 'ivHeadShopDetailsAvatar'", CircleImageView.class);
        target.ivHeadShopDetailsName = Utils.findRequiredViewAsType(source, R.id.ivHeadShopDetailsName, "field 'ivHeadShopDetailsName'", TextView.class);
        target.tvHeadShopDetailsStoreManagement = Utils.findRequiredViewAsType(source, R.id.tvHeadShopDetailsStoreManagement, "field 'tvHeadShopDetailsStoreManagement'", TextView.class);
        target.mTvStoreGrade = Utils.findRequiredViewAsType(source, R.id.mTvStoreGrade, "field 'mTvStoreGrade'", TextView.class);
        target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.mTvDescribe, "field 'mTvDescribe'", TextView.class);
        target.mTvDescribeGrade = Utils.findRequiredViewAsType(source, R.id.mTvDescribeGrade, "field 'mTvDescribeGrade'", TextView.class);
        target.mImgDescribeGrade = Utils.findRequiredViewAsType(source, R.id.mImgDescribeGrade, "field 'mImgDescribeGrade'", ImageView.class);
        target.mRelaDescribeGrade = Utils.findRequiredViewAsType(source, R.id.mRelaDescribeGrade, "field 'mRelaDescribeGrade'", RelativeLayout.class);
        target.mTvService = Utils.findRequiredViewAsType(source, R.id.mTvService, "field 'mTvService'", TextView.class);
        target.mTvServiceGrade = Utils.findRequiredViewAsType(source, R.id.mTvServiceGrade, "field 'mTvServiceGrade'", TextView.class);
        target.mImgServiceGrade = Utils.findRequiredViewAsType(source, R.id.mImgServiceGrade, "field 'mImgServiceGrade'", ImageView.class);
        target.mRelaService = Utils.findRequiredViewAsType(source, R.id.mRelaService, "field 'mRelaService'", RelativeLayout.class);
        target.mTvConsignment = Utils.findRequiredViewAsType(source, R.id.mTvConsignment, "field 'mTvConsignment'", TextView.class);
        target.mTvConsignmentGrade = Utils.findRequiredViewAsType(source, R.id.mTvConsignmentGrade, "field 'mTvConsignmentGrade'", TextView.class);
        target.mImgConsignmentGrade = Utils.findRequiredViewAsType(source, R.id.mImgConsignmentGrade, "field 'mImgConsignmentGrade'", ImageView.class);
        target.mRelaConsignment = Utils.findRequiredViewAsType(source, R.id.mRelaConsignment, "field 'mRelaConsignment'", RelativeLayout.class);
        target.mRelaShopDetailsGrade = Utils.findRequiredViewAsType(source, R.id.mRelaShopDetailsGrade, "field 'mRelaShopDetailsGrade'", RelativeLayout.class);
        target.tvHeadShopDetailsSearch = Utils.findRequiredViewAsType(source, R.id.tvHeadShopDetailsSearch, "field 'tvHeadShopDetailsSearch'", TextView.class);
        target.ivHeadShopDetailsBannerImg = Utils.findRequiredViewAsType(source, R.id.ivHeadShopDetailsBannerImg, "field 'ivHeadShopDetailsBannerImg'", ImageView.class);
        target.tablayoutShopDetails = Utils.findRequiredViewAsType(source, R.id.tablayoutShopDetails, "field 'tablayoutShopDetails'", TabLayout.class);
        // The pager and tab layout are assigned as separate fields; any link between them is made
        // in the activity, not in this binding.
        target.viewpagerShopDetails = Utils.findRequiredViewAsType(source, R.id.viewpagerShopDetails, "field 'viewpagerShopDetails'", ViewPager.class);
        target.llHeadShopDetailsCouponMore = Utils.findRequiredViewAsType(source, R.id.llHeadShopDetailsCouponMore, "field 'llHeadShopDetailsCouponMore'", LinearLayout.class);
        // This id is written with underscores while the field uses camel case; the lookup goes by
        // id, so the field name only matters for the message.
        target.rlActivityShopDetails = Utils.findRequiredViewAsType(source, R.id.rl_activity_shop_details, "field 'rlActivityShopDetails'", RelativeLayout.class);
        target.rvHeadShopDetailsCoupon = Utils.findRequiredViewAsType(source, R.id.rvHeadShopDetailsCoupon, "field 'rvHeadShopDetailsCoupon'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShopDetailsActivity target = this.target;
        // A second unbind fails here, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so this binding no longer holds
        // the activity once unbind has run.
        this.target = null;

        // Setting each field to null drops the activity's references to its views, so the view
        // tree is no longer held through these fields.
        target.ivShopDetailsClean = null;
        target.tvShopDetailsTitle = null;
        target.rlShopDetailsToolbar = null;
        target.ivHeadShopDetailsAvatar = null;
        target.ivHeadShopDetailsName = null;
        target.tvHeadShopDetailsStoreManagement = null;
        target.mTvStoreGrade = null;
        target.mTvDescribe = null;
        target.mTvDescribeGrade = null;
        target.mImgDescribeGrade = null;
        target.mRelaDescribeGrade = null;
        target.mTvService = null;
        target.mTvServiceGrade = null;
        target.mImgServiceGrade = null;
        target.mRelaService = null;
        target.mTvConsignment = null;
        target.mTvConsignmentGrade = null;
        target.mImgConsignmentGrade = null;
        target.mRelaConsignment = null;
        target.mRelaShopDetailsGrade = null;
        target.tvHeadShopDetailsSearch = null;
        target.ivHeadShopDetailsBannerImg = null;
        target.tablayoutShopDetails = null;
        target.viewpagerShopDetails = null;
        target.llHeadShopDetailsCouponMore = null;
        target.rlActivityShopDetails = null;
        // Every field assigned in the constructor is set back to null here; a field added to one
        // list must be added to the other as well.
        target.rvHeadShopDetailsCoupon = null;
    }
}
