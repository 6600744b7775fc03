/*
 * Binds the seven views of a course catalog row holder by id and nulls them again on unbind. Each
 * lookup throws with the field name if its id is absent, and the typed lookups cast to TextView,
 * LinearLayout or ImageView. Calling unbind twice throws, because the first call drops the target.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class ProductInfoCourseCatalogAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ProductInfoCourseCatalogAdapter.ItemViewHolder target;

  public ProductInfoCourseCatalogAdapter$ItemViewHolder_ViewBinding(ProductInfoCourseCatalogAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvChapterIndex = Utils.findRequiredViewAsType(source, R.id.tvChapterIndex, "field 'tvChapterIndex'", TextView.class);
    target.tvChapterTitle = Utils.findRequiredViewAsType(source, R.id.tvChapterTitle, "field 'tvChapterTitle'", TextView.class);
    // The field is named tvCatalogTime but is found by the tvChapterDuration id. The error text
    // uses the field name.
    target.tvCatalogTime = Utils.findRequiredViewAsType(source, R.id.tvChapterDuration, "field 'tvCatalogTime'", TextView.class);
    target.llTrySeeCourse = Utils.findRequiredViewAsType(source, R.id.llTrySeeCourse, "field 'llTrySeeCourse'", LinearLayout.class);
    target.ivTrySeeCourse = Utils.findRequiredViewAsType(source, R.id.ivTrySeeCourse, "field 'ivTrySeeCourse'", ImageView.class);
    target.tvTrySeeCourse = Utils.findRequiredViewAsType(source, R.id.tvTrySeeCourse, "field 'tvTrySeeCourse'", TextView.class);
    target.viewCourseLine = Utils.findRequiredView(source, R.id.viewCourseLine, "field 'viewCourseLine'");
  }

  @Override
  public void unbind() {
    ProductInfoCourseCatalogAdapter.ItemViewHolder target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChapterIndex = null;
    target.tvChapterTitle = null;
    target.tvCatalogTime = null;
    target.llTrySeeCourse = null;
    target.ivTrySeeCourse = null;
    target.tvTrySeeCourse = null;
    target.viewCourseLine = null;
  }
}
