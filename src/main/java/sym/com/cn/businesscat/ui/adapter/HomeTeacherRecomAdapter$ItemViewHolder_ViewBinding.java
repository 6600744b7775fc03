/*
 * Binds the five view fields of a HomeTeacherRecomAdapter row holder to views in a source view,
 * checked by id and type, and clears them on unbind. Binding happens in the constructor. unbind
 * works once; after that the target is null and a second call throws IllegalStateException.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

@UiThread
public class HomeTeacherRecomAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held only until the first unbind.
   */
  private HomeTeacherRecomAdapter.ItemViewHolder target;

  @UiThread
  public HomeTeacherRecomAdapter$ItemViewHolder_ViewBinding(
      HomeTeacherRecomAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of a different class, makes findRequiredViewAsType throw with the
    // quoted field name in its message.
    target.ivTopBgTeacherRecom = Utils.findRequiredViewAsType(source, R.id.iv_top_bg_teacher_recom, "field 'ivTopBgTeacherRecom'", ImageView.class);
    target.ivPortraitTeacherRecom = Utils.findRequiredViewAsType(source, R.id.iv_portrait_teacher_recom, "field 'ivPortraitTeacherRecom'", ImageView.class);
    target.tvTeacherNameTeacherRecom = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name_teacher_recom, "field 'tvTeacherNameTeacherRecom'", TextView.class);
    target.tvTeacherTitileTeacherRecom = Utils.findRequiredViewAsType(source, R.id.tv_teacher_titile_teacher_recom, "field 'tvTeacherTitileTeacherRecom'", TextView.class);
    target.llBottomBgTeacherRecom = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bg_teacher_recom, "field 'llBottomBgTeacherRecom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTeacherRecomAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so the check above rejects any repeated unbind.
    this.target = null;

    target.ivTopBgTeacherRecom = null;
    target.ivPortraitTeacherRecom = null;
    target.tvTeacherNameTeacherRecom = null;
    target.tvTeacherTitileTeacherRecom = null;
    target.llBottomBgTeacherRecom = null;
  }
}
