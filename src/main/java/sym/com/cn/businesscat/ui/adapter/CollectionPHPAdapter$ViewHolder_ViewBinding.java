/*
 * Connects a CollectionPHPAdapter.ViewHolder to the views of one inflated item layout, and later
 * disconnects it. The constructor looks up each view by resource id inside the source view and
 * stores it in the holder field of the same name. unbind nulls those same fields. ButterKnife.bind
 * in the holder's constructor finds this class by its name and builds it, so the lookups here must
 * stay in step with the holder's @BindView fields and the item layout.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class CollectionPHPAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private CollectionPHPAdapter.ViewHolder target;

  public CollectionPHPAdapter$ViewHolder_ViewBinding(CollectionPHPAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted text only appears in that error message. A layout missing any of
    // these ids therefore fails when the holder is created, not later on first use.
    target.tvCollectCollectionDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_collect_collection_default_title, "field 'tvCollectCollectionDefaultTitle'", TextView.class);
    target.tvCollectDefaultLabel = Utils.findRequiredViewAsType(source, R.id.tv_collect_default_label, "field 'tvCollectDefaultLabel'", TextView.class);
    target.tvCollectPrivateLabel = Utils.findRequiredViewAsType(source, R.id.tv_collect_private_label, "field 'tvCollectPrivateLabel'", TextView.class);
    target.llCollectEgImg1 = Utils.findRequiredViewAsType(source, R.id.ll_collect_eg_img_1, "field 'llCollectEgImg1'", ImageView.class);
    target.llCollectEgVideo1 = Utils.findRequiredViewAsType(source, R.id.ll_collect_eg_video_1, "field 'llCollectEgVideo1'", ImageView.class);
    target.llCollectEg1 = Utils.findRequiredViewAsType(source, R.id.ll_collect_eg_1, "field 'llCollectEg1'", RelativeLayout.class);
    target.tvLlCollectEgTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_ll_collect_eg_title_1, "field 'tvLlCollectEgTitle1'", TextView.class);
    target.llCollectEgImg2 = Utils.findRequiredViewAsType(source, R.id.ll_collect_eg_img_2, "field 'llCollectEgImg2'", ImageView.class);
    target.llCollectEgVideo2 = Utils.findRequiredViewAsType(source, R.id.ll_collect_eg_video_2, "field 'llCollectEgVideo2'", ImageView.class);
    target.llCollectEg2 = Utils.findRequiredViewAsType(source, R.id.ll_collect_eg_2, "field 'llCollectEg2'", RelativeLayout.class);
    target.tvLlCollectEgTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_ll_collect_eg_title_2, "field 'tvLlCollectEgTitle2'", TextView.class);
    target.llCollectEgImg3 = Utils.findRequiredViewAsType(source, R.id.ll_collect_eg_img_3, "field 'llCollectEgImg3'", ImageView.class);
    target.llCollectEgVideo3 = Utils.findRequiredViewAsType(source, R.id.ll_collect_eg_video_3, "field 'llCollectEgVideo3'", ImageView.class);
    target.tvCollectEgMore = Utils.findRequiredViewAsType(source, R.id.tv_collect_eg_more, "field 'tvCollectEgMore'", TextView.class);
    target.llCollectEg3 = Utils.findRequiredViewAsType(source, R.id.ll_collect_eg_3, "field 'llCollectEg3'", RelativeLayout.class);
    target.tvLlCollectEgTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_ll_collect_eg_title_3, "field 'tvLlCollectEgTitle3'", TextView.class);
    target.rlPersnonalCenterCollectDefaultEg = Utils.findRequiredViewAsType(source, R.id.rl_persnonal_center_collect_default_eg, "field 'rlPersnonalCenterCollectDefaultEg'", RelativeLayout.class);
    target.llPersnonalCenterCollectDefault = Utils.findRequiredViewAsType(source, R.id.ll_persnonal_center_collect_default, "field 'llPersnonalCenterCollectDefault'", LinearLayout.class);
  }

  /**
   * Call at most once per binding.
   */
  @Override
  public void unbind() {
    CollectionPHPAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the item views. After this, any adapter
    // code that touches these fields gets a NullPointerException.
    target.tvCollectCollectionDefaultTitle = null;
    target.tvCollectDefaultLabel = null;
    target.tvCollectPrivateLabel = null;
    target.llCollectEgImg1 = null;
    target.llCollectEgVideo1 = null;
    target.llCollectEg1 = null;
    target.tvLlCollectEgTitle1 = null;
    target.llCollectEgImg2 = null;
    target.llCollectEgVideo2 = null;
    target.llCollectEg2 = null;
    target.tvLlCollectEgTitle2 = null;
    target.llCollectEgImg3 = null;
    target.llCollectEgVideo3 = null;
    target.tvCollectEgMore = null;
    target.llCollectEg3 = null;
    target.tvLlCollectEgTitle3 = null;
    target.rlPersnonalCenterCollectDefaultEg = null;
    target.llPersnonalCenterCollectDefault = null;
  }
}
