/*
 * Connects each view field of ShopPHPFragment.HeaderViewHolder to its view in a header layout, and
 * later clears those fields. The constructor looks up every field by resource id inside the given
 * source view and casts it to the field's declared type. unbind then sets the same fields to null,
 * so the holder no longer points at any view. The calls must come in that order: the constructor
 * binds once, and unbind may run at most once, because a second call finds target already null and
 * throws.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.CircleImageView;

/**
 * Implements Unbinder, so whoever keeps this object can release the holder's views by calling
 * unbind.
 */
public class ShopPHPFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. The constructor sets it and unbind clears it, so null here means the
   * bindings were already cleared.
   */
  private ShopPHPFragment.HeaderViewHolder target;

  public ShopPHPFragment$HeaderViewHolder_ViewBinding(ShopPHPFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. If the id is missing from source, or the view is not of the given
    // class, Utils throws with the quoted field name in its message, so the layout and these
    // fields must change together.
    target.ivHeadShopPhpAvatar = Utils.findRequiredViewAsType(source, R.id.iv_head_shop_php_avatar, "field 'ivHeadShopPhpAvatar'", CircleImageView.class);
    target.ivHeadShopPhpName = Utils.findRequiredViewAsType(source, R.id.iv_head_shop_php_name, "field 'ivHeadShopPhpName'", TextView.class);
    target.tvHeadShopPhpStoreDetails = Utils.findRequiredViewAsType(source, R.id.tv_head_shop_php_store_details, "field 'tvHeadShopPhpStoreDetails'", TextView.class);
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
    target.mRelaShopGrade = Utils.findRequiredViewAsType(source, R.id.mRelaShopGrade, "field 'mRelaShopGrade'", RelativeLayout.class);
    target.ivHeadShopPhpImg = Utils.findRequiredViewAsType(source, R.id.iv_head_shop_php_img, "field 'ivHeadShopPhpImg'", ImageView.class);
    target.tvHeadShopPhpZy = Utils.findRequiredViewAsType(source, R.id.tv_head_shop_php_zy, "field 'tvHeadShopPhpZy'", TextView.class);
    target.tvHeadShopPhpDPZY = Utils.findRequiredViewAsType(source, R.id.tv_head_shop_php_dpzy, "field 'tvHeadShopPhpDPZY'", TextView.class);
    target.tvGoMerchantBackstage = Utils.findRequiredViewAsType(source, R.id.tv_go_merchant_backstage, "field 'tvGoMerchantBackstage'", TextView.class);
    target.llGoodsNull = Utils.findRequiredViewAsType(source, R.id.ll_goods_null, "field 'llGoodsNull'", LinearLayout.class);
    target.ll_collect_empty_state = Utils.findRequiredViewAsType(source, R.id.ll_collect_empty_state, "field 'll_collect_empty_state'", LinearLayout.class);
    target.rlShopPhpInfo = Utils.findRequiredViewAsType(source, R.id.rlShopPhpInfo, "field 'rlShopPhpInfo'", RelativeLayout.class);
    // The field name rlCouponArea does not match the id rl_head_shop_php_coupon. The pairing comes
    // from the holder's @BindView annotation, not from the name, and both must stay in step.
    target.rlCouponArea = Utils.findRequiredViewAsType(source, R.id.rl_head_shop_php_coupon, "field 'rlCouponArea'", RelativeLayout.class);
    // viewLine is declared as a plain View, so this lookup applies no type check and no cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view_head_shop_php_line, "field 'viewLine'");
    target.tv_collect_empty_state = Utils.findRequiredViewAsType(source, R.id.tv_collect_empty_state, "field 'tv_collect_empty_state'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local first, so the field can be nulled before the holder's fields are
    // cleared.
    ShopPHPFragment.HeaderViewHolder target = this.target;
    // Guards against a second unbind on the same binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the holder's references into the view tree, so a holder
    // that outlives its layout does not keep that layout alive. Any later use of these fields sees
    // null.
    target.ivHeadShopPhpAvatar = null;
    target.ivHeadShopPhpName = null;
    target.tvHeadShopPhpStoreDetails = null;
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
    target.mRelaShopGrade = null;
    target.ivHeadShopPhpImg = null;
    target.tvHeadShopPhpZy = null;
    target.tvHeadShopPhpDPZY = null;
    target.tvGoMerchantBackstage = null;
    target.llGoodsNull = null;
    target.ll_collect_empty_state = null;
    target.rlShopPhpInfo = null;
    target.rlCouponArea = null;
    target.viewLine = null;
    target.tv_collect_empty_state = null;
  }
}
