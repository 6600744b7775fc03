/*
 * Connects the header row's view fields to views inside an inflated header layout, and later
 * releases them. The constructor looks up each view by its id in the source view and stores it in
 * the matching field of the holder it was given. unbind() sets those same fields to null and drops
 * the holder. The two methods touch the same 22 fields in the same order, so unbind releases every
 * view the constructor stored.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;

/**
 * Implements ButterKnife's Unbinder, so ButterKnife.bind(holder, view) can hand back this object
 * for a later release. One instance serves exactly one holder and one header view.
 */
public class DynamicDetailsActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is set once in the constructor and set to null by
   * unbind, and that null is how a second unbind call is detected.
   */
  private DynamicDetailsActivity.HeaderViewHolder target;

  /**
   * Every lookup runs at once. Each id must exist under source with the view type given here, or
   * Utils.findRequiredViewAsType throws, and the quoted field description appears in that error.
   * Since the header is inflated before any data arrives, a layout missing one of these ids fails
   * when the holder is built, not later when data is shown.
   */
  public DynamicDetailsActivity$HeaderViewHolder_ViewBinding(DynamicDetailsActivity.HeaderViewHolder target, View source) {
    this.target = target;

    target.tvDynamicDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_details_title, "field 'tvDynamicDetailsTitle'", TextView.class);
    target.tvDynamicDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_details_content, "field 'tvDynamicDetailsContent'", TextView.class);
    // The two video cover views are bound as CustomRoundAngleImageView, so the header layout must
    // declare those ids with that class or a subclass of it.
    target.ivDynamicDetailsVideoImgVertical = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_details_video_img_vertical, "field 'ivDynamicDetailsVideoImgVertical'", CustomRoundAngleImageView.class);
    target.tvDynamicDetailsVideoImgVerticalDuration = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_details_video_img_vertical_duration, "field 'tvDynamicDetailsVideoImgVerticalDuration'", TextView.class);
    target.rlDynamicDetailsVideoImgVertical = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_details_video_img_vertical, "field 'rlDynamicDetailsVideoImgVertical'", RelativeLayout.class);
    target.ivDynamicDetailsVideoImgHorizontal = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_details_video_img_horizontal, "field 'ivDynamicDetailsVideoImgHorizontal'", CustomRoundAngleImageView.class);
    target.tvDynamicDetailsVideoImgHorizontalDuration = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_details_video_img_horizontal_duration, "field 'tvDynamicDetailsVideoImgHorizontalDuration'", TextView.class);
    target.rlDynamicDetailsVideoImgHorizontal = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_details_video_img_horizontal, "field 'rlDynamicDetailsVideoImgHorizontal'", RelativeLayout.class);
    target.ivDynamicDetailsImg1 = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_details_img_1, "field 'ivDynamicDetailsImg1'", ImageView.class);
    target.ivDynamicDetailsImg21 = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_details_img_2_1, "field 'ivDynamicDetailsImg21'", ImageView.class);
    target.ivDynamicDetailsImg22 = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_details_img_2_2, "field 'ivDynamicDetailsImg22'", ImageView.class);
    // These two ids are bound as RecyclerView, not ImageView. The activity gives them grid layout
    // managers and an image adapter when a post has three or more pictures.
    target.ivDynamicDetailsImg356 = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_details_img_356, "field 'ivDynamicDetailsImg356'", RecyclerView.class);
    target.ivDynamicDetailsImg4 = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_details_img_4, "field 'ivDynamicDetailsImg4'", RecyclerView.class);
    target.ivDynamicDetailsImg = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_details_img, "field 'ivDynamicDetailsImg'", ImageView.class);
    target.tvDynamicDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_details_name, "field 'tvDynamicDetailsName'", TextView.class);
    target.tvDynamicDetailsMoney = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_details_money, "field 'tvDynamicDetailsMoney'", TextView.class);
    target.tvDynamicDetailsSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_details_sale_price, "field 'tvDynamicDetailsSalePrice'", TextView.class);
    target.tvDynamicDetailsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_details_original_price, "field 'tvDynamicDetailsOriginalPrice'", TextView.class);
    target.rlDynamicDetailsGoodsCard = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_details_goods_card, "field 'rlDynamicDetailsGoodsCard'", RelativeLayout.class);
    target.tvDynamicDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_details_time, "field 'tvDynamicDetailsTime'", TextView.class);
    target.tvDynamicDetailsPrivate = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_details_private, "field 'tvDynamicDetailsPrivate'", TextView.class);
    target.tvDynamicDetailsDelete = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_details_delete, "field 'tvDynamicDetailsDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local first, so the views can still be cleared after the field
    // itself is nulled.
    DynamicDetailsActivity.HeaderViewHolder target = this.target;
    // A second call finds the target already null and throws IllegalStateException rather than
    // running again with nothing to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the view fields marks this binding as spent.
    this.target = null;

    // Each view field is set to null, which drops the holder's references to the header views. Any
    // code that reads these fields afterwards gets null.
    target.tvDynamicDetailsTitle = null;
    target.tvDynamicDetailsContent = null;
    target.ivDynamicDetailsVideoImgVertical = null;
    target.tvDynamicDetailsVideoImgVerticalDuration = null;
    target.rlDynamicDetailsVideoImgVertical = null;
    target.ivDynamicDetailsVideoImgHorizontal = null;
    target.tvDynamicDetailsVideoImgHorizontalDuration = null;
    target.rlDynamicDetailsVideoImgHorizontal = null;
    target.ivDynamicDetailsImg1 = null;
    target.ivDynamicDetailsImg21 = null;
    target.ivDynamicDetailsImg22 = null;
    target.ivDynamicDetailsImg356 = null;
    target.ivDynamicDetailsImg4 = null;
    target.ivDynamicDetailsImg = null;
    target.tvDynamicDetailsName = null;
    target.tvDynamicDetailsMoney = null;
    target.tvDynamicDetailsSalePrice = null;
    target.tvDynamicDetailsOriginalPrice = null;
    target.rlDynamicDetailsGoodsCard = null;
    target.tvDynamicDetailsTime = null;
    target.tvDynamicDetailsPrivate = null;
    target.tvDynamicDetailsDelete = null;
  }
}
