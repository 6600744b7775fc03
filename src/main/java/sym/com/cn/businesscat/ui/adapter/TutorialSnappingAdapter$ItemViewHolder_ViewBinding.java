/*
 * Connects the views of one goods row layout to an ItemViewHolder and later releases them. The
 * constructor finds each field's view by resource id inside the given source view and writes it
 * directly into the holder's fields. unbind clears those same fields and the stored holder
 * reference, and it works only once per instance.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.HorizontalProgressBar;

/**
 * ButterKnife.bind in ItemViewHolder's constructor finds this class from the holder's class name,
 * so the two names have to stay paired.
 */
public class TutorialSnappingAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * This stays non-null from construction until unbind. unbind uses it as its single-use guard.
   */
  private TutorialSnappingAdapter.ItemViewHolder target;

  /**
   * Every lookup here is required. If source lacks one of these ids, or the view has a different
   * type, the lookup throws with the quoted field name in its message. The item layout therefore
   * has to contain all thirteen views.
   */
  public TutorialSnappingAdapter$ItemViewHolder_ViewBinding(TutorialSnappingAdapter.ItemViewHolder target,
                                                      View source) {
    this.target = target;

    target.ivTutorialSnappingImg = Utils.findRequiredViewAsType(source, R.id.iv_tutorial_snapping_img, "field 'ivTutorialSnappingImg'", ImageView.class);
    target.ivTutorialSnappingImgEnd = Utils.findRequiredViewAsType(source, R.id.iv_tutorial_snapping_img_end, "field 'ivTutorialSnappingImgEnd'", ImageView.class);
    target.tvTutorialSnappingTitle = Utils.findRequiredViewAsType(source, R.id.tv_tutorial_snapping_title, "field 'tvTutorialSnappingTitle'", TextView.class);
    target.horizontalPgTutorialSnapping = Utils.findRequiredViewAsType(source, R.id.horizontal_pg_tutorial_snapping, "field 'horizontalPgTutorialSnapping'", HorizontalProgressBar.class);
    // The field is a plain View, so no type check or cast is needed for this lookup.
    target.endTutorialSnapping = Utils.findRequiredView(source, R.id.view_tutorial_snapping_end, "field 'endTutorialSnapping'");
    target.tvHorizontalPgText1 = Utils.findRequiredViewAsType(source, R.id.tv_horizontal_pg_text1, "field 'tvHorizontalPgText1'", TextView.class);
    target.tvHorizontalPgText2 = Utils.findRequiredViewAsType(source, R.id.tv_horizontal_pg_text2, "field 'tvHorizontalPgText2'", TextView.class);
    target.tvPriceMax = Utils.findRequiredViewAsType(source, R.id.tv_tutorial_snapping_max, "field 'tvPriceMax'", TextView.class);
    target.tvPriceMin = Utils.findRequiredViewAsType(source, R.id.tv_tutorial_snapping_min, "field 'tvPriceMin'", TextView.class);
    target.tvTutorialSnappingOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_tutorial_snapping_original_price, "field 'tvTutorialSnappingOriginalPrice'", TextView.class);
    target.tvTutorialSnappingButton = Utils.findRequiredViewAsType(source, R.id.tv_tutorial_snapping_button, "field 'tvTutorialSnappingButton'", TextView.class);
    target.tvTutorialSnappingPriceSymbol = Utils.findRequiredViewAsType(source, R.id.tv_tutorial_snapping_price_symbol, "field 'tvTutorialSnappingPriceSymbol'", TextView.class);
    target.llTutorialSnappingPrice = Utils.findRequiredViewAsType(source, R.id.ll_tutorial_snapping_price, "field 'llTutorialSnappingPrice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TutorialSnappingAdapter.ItemViewHolder target = this.target;
    // Copying target to a local and then nulling this.target makes a second call throw here
    // instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the inflated views be garbage-collected while the holder
    // object itself lives on.
    target.ivTutorialSnappingImg = null;
    target.ivTutorialSnappingImgEnd = null;
    target.tvTutorialSnappingTitle = null;
    target.horizontalPgTutorialSnapping = null;
    target.endTutorialSnapping = null;
    target.tvHorizontalPgText1 = null;
    target.tvHorizontalPgText2 = null;
    target.tvPriceMax = null;
    target.tvPriceMin = null;
    target.tvTutorialSnappingOriginalPrice = null;
    target.tvTutorialSnappingButton = null;
    target.tvTutorialSnappingPriceSymbol = null;
    target.llTutorialSnappingPrice = null;
  }
}
