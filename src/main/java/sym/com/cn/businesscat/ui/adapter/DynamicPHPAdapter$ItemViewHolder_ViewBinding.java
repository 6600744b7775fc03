/*
 * Binds every view field of a DynamicPHPAdapter.ItemViewHolder to the view with the matching id
 * under one item root, and later clears those fields. The constructor resolves each field once,
 * with the class the field declares, and keeps the holder. unbind nulls the same fields and drops
 * the holder, so it succeeds only once per instance. ButterKnife.bind in the holder's constructor
 * finds this class by the holder's class name, which is why the name carries the nested-class
 * form.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.CircleImageView;

public class DynamicPHPAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, and that null is how a second unbind is
   * detected.
   */
  private DynamicPHPAdapter.ItemViewHolder target;

  /**
   * source is the inflated item root. Every lookup is required: if an id is absent, or its view is
   * not of the requested class, ButterKnife's Utils throws IllegalStateException quoting the field
   * description. The layout ids and this list must therefore change together.
   */
  public DynamicPHPAdapter$ItemViewHolder_ViewBinding(DynamicPHPAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The two divider fields here and at viewDynamicPhpLine are declared as plain View, so the
    // untyped lookup is enough and no cast is checked.
    target.viewDynamicTopLine = Utils.findRequiredView(source, R.id.viewDynamicTopLine, "field 'viewDynamicTopLine'");
    target.ivDynamicPhpAvatar = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_php_avatar, "field 'ivDynamicPhpAvatar'", CircleImageView.class);
    target.ivDynamicPhpName = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_php_name, "field 'ivDynamicPhpName'", TextView.class);
    target.ivDynamicPhpLevel = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_php_level, "field 'ivDynamicPhpLevel'", TextView.class);
    target.ivDynamicPhpTime = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_php_time, "field 'ivDynamicPhpTime'", TextView.class);
    target.ivDynamicPhpVideoImgVertical = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_php_video_img_vertical, "field 'ivDynamicPhpVideoImgVertical'", ImageView.class);
    target.tvDynamicPhpVideoImgVerticalDuration = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_php_video_img_vertical_duration, "field 'tvDynamicPhpVideoImgVerticalDuration'", TextView.class);
    target.rlDynamicPhpVideoImgVertical = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_php_video_img_vertical, "field 'rlDynamicPhpVideoImgVertical'", RelativeLayout.class);
    target.ivDynamicPhpVideoImgHorizontal = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_php_video_img_horizontal, "field 'ivDynamicPhpVideoImgHorizontal'", ImageView.class);
    target.tvDynamicPhpVideoImgHorizontalDuration = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_php_video_img_horizontal_duration, "field 'tvDynamicPhpVideoImgHorizontalDuration'", TextView.class);
    target.rlDynamicPhpVideoImgHorizontal = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_php_video_img_horizontal, "field 'rlDynamicPhpVideoImgHorizontal'", RelativeLayout.class);
    target.ivDynamicPhpImg1 = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_php_img_1, "field 'ivDynamicPhpImg1'", ImageView.class);
    target.ivDynamicPhpImg21 = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_php_img_2_1, "field 'ivDynamicPhpImg21'", ImageView.class);
    target.ivDynamicPhpImg22 = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_php_img_2_2, "field 'ivDynamicPhpImg22'", ImageView.class);
    // These two ids resolve to RecyclerView, not ImageView, despite the iv prefix; the adapter
    // installs grid layout managers and image adapters on them.
    target.ivDynamicPhpImg356 = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_php_img_356, "field 'ivDynamicPhpImg356'", RecyclerView.class);
    target.ivDynamicPhpImg4 = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_php_img_4, "field 'ivDynamicPhpImg4'", RecyclerView.class);
    target.tvDynamicPhpTitle = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_php_title, "field 'tvDynamicPhpTitle'", TextView.class);
    target.tvDynamicPhpContent = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_php_content, "field 'tvDynamicPhpContent'", TextView.class);
    target.viewDynamicPhpLine = Utils.findRequiredView(source, R.id.view_dynamic_php_line, "field 'viewDynamicPhpLine'");
    target.ivDynamicPhpImg = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_php_img, "field 'ivDynamicPhpImg'", ImageView.class);
    target.tvDynamicPhpName = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_php_name, "field 'tvDynamicPhpName'", TextView.class);
    target.tvDynamicPhpMoney = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_php_money, "field 'tvDynamicPhpMoney'", TextView.class);
    target.tvDynamicPhpSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_php_sale_price, "field 'tvDynamicPhpSalePrice'", TextView.class);
    target.tvDynamicPhpOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_php_original_price, "field 'tvDynamicPhpOriginalPrice'", TextView.class);
    target.rlDynamicPhpGoodsCard = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_php_goods_card, "field 'rlDynamicPhpGoodsCard'", RelativeLayout.class);
    target.tvDynamicPrivate = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_private, "field 'tvDynamicPrivate'", TextView.class);
    target.ivDynamicPhpComment = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_php_comment, "field 'ivDynamicPhpComment'", ImageView.class);
    target.tvDynamicPhpCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_php_comment_num, "field 'tvDynamicPhpCommentNum'", TextView.class);
    target.llDynamicPhpComment = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_php_comment, "field 'llDynamicPhpComment'", LinearLayout.class);
    target.ivDynamicPhpCollection = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_php_collection, "field 'ivDynamicPhpCollection'", ImageView.class);
    target.tvDynamicPhpCollectionNum = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_php_collection_num, "field 'tvDynamicPhpCollectionNum'", TextView.class);
    target.llDynamicPhpCollection = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_php_collection, "field 'llDynamicPhpCollection'", LinearLayout.class);
    target.ivDynamicPhpLike = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_php_like, "field 'ivDynamicPhpLike'", ImageView.class);
    target.tvDynamicPhpLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_php_like_num, "field 'tvDynamicPhpLikeNum'", TextView.class);
    target.tvDynamicPhpLikeAdd1 = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_php_like_add_1, "field 'tvDynamicPhpLikeAdd1'", TextView.class);
    // Requested as RelativeLayout to match the holder's field type despite the ll prefix. Changing
    // the layout to a LinearLayout would make this lookup throw unless the field and this class
    // change with it.
    target.llDynamicPhpLike = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_php_like, "field 'llDynamicPhpLike'", RelativeLayout.class);
    target.rlDynamicPhpItem = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_php_item, "field 'rlDynamicPhpItem'", RelativeLayout.class);
  }

  /**
   * Ends the binding. The holder is taken into a local and this.target is cleared before the
   * fields are, so a repeated call fails fast instead of nulling fields twice.
   */
  @Override
  public void unbind() {
    DynamicPHPAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, in the same order, so the holder no
    // longer references the views. A field added to the constructor must also be added to this
    // list.
    target.viewDynamicTopLine = null;
    target.ivDynamicPhpAvatar = null;
    target.ivDynamicPhpName = null;
    target.ivDynamicPhpLevel = null;
    target.ivDynamicPhpTime = null;
    target.ivDynamicPhpVideoImgVertical = null;
    target.tvDynamicPhpVideoImgVerticalDuration = null;
    target.rlDynamicPhpVideoImgVertical = null;
    target.ivDynamicPhpVideoImgHorizontal = null;
    target.tvDynamicPhpVideoImgHorizontalDuration = null;
    target.rlDynamicPhpVideoImgHorizontal = null;
    target.ivDynamicPhpImg1 = null;
    target.ivDynamicPhpImg21 = null;
    target.ivDynamicPhpImg22 = null;
    target.ivDynamicPhpImg356 = null;
    target.ivDynamicPhpImg4 = null;
    target.tvDynamicPhpTitle = null;
    target.tvDynamicPhpContent = null;
    target.viewDynamicPhpLine = null;
    target.ivDynamicPhpImg = null;
    target.tvDynamicPhpName = null;
    target.tvDynamicPhpMoney = null;
    target.tvDynamicPhpSalePrice = null;
    target.tvDynamicPhpOriginalPrice = null;
    target.rlDynamicPhpGoodsCard = null;
    target.tvDynamicPrivate = null;
    target.ivDynamicPhpComment = null;
    target.tvDynamicPhpCommentNum = null;
    target.llDynamicPhpComment = null;
    target.ivDynamicPhpCollection = null;
    target.tvDynamicPhpCollectionNum = null;
    target.llDynamicPhpCollection = null;
    target.ivDynamicPhpLike = null;
    target.tvDynamicPhpLikeNum = null;
    target.tvDynamicPhpLikeAdd1 = null;
    target.llDynamicPhpLike = null;
    target.rlDynamicPhpItem = null;
  }
}
