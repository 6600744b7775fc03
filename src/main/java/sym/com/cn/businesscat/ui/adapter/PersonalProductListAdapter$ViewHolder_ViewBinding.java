/*
 * Fills the seven view fields of a PersonalProductListAdapter.ViewHolder from its row view, and
 * clears them again on unbind. The constructor does every lookup at once, and unbind may run only
 * once; after it the holder's fields are null.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class PersonalProductListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonalProductListAdapter.ViewHolder target;

  public PersonalProductListAdapter$ViewHolder_ViewBinding(PersonalProductListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each call finds the id under source and casts the view to the given class. ButterKnife's
    // Utils throws if the view is missing or has another type, and puts the quoted field
    // description in the message.
    target.ivPublishGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_publish_goods_img, "field 'ivPublishGoodsImg'", ImageView.class);
    target.tvPublishGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_publish_goods_name, "field 'tvPublishGoodsName'", TextView.class);
    target.tvPublishGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_publish_goods_money, "field 'tvPublishGoodsMoney'", TextView.class);
    target.tvPulishGoodsSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_pulish_goods_sale_price, "field 'tvPulishGoodsSalePrice'", TextView.class);
    target.tvPublishGoodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_publish_goods_original_price, "field 'tvPublishGoodsOriginalPrice'", TextView.class);
    target.tvPublishGoodsBinding = Utils.findRequiredViewAsType(source, R.id.tv_publish_goods_binding, "field 'tvPublishGoodsBinding'", TextView.class);
    target.rlGoodsCard = Utils.findRequiredViewAsType(source, R.id.rl_goods_card, "field 'rlGoodsCard'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonalProductListAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind fail here rather than null the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the holder's references to the row's views.
    target.ivPublishGoodsImg = null;
    target.tvPublishGoodsName = null;
    target.tvPublishGoodsMoney = null;
    target.tvPulishGoodsSalePrice = null;
    target.tvPublishGoodsOriginalPrice = null;
    target.tvPublishGoodsBinding = null;
    target.rlGoodsCard = null;
  }
}
