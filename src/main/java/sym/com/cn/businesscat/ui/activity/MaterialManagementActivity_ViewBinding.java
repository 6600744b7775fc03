/*
 * Connects the views of MaterialManagementActivity's layout to that activity's fields and clears
 * them again. The constructor looks up each of seventeen ids under a root view and writes the
 * result, cast to the field's type, straight into the target's fields. unbind then nulls every one
 * of those fields and drops the binding's reference to the target, so the same binding cannot be
 * cleared twice.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.library.AgileRecyclerView;

import sym.com.cn.businesscat.R;

public class MaterialManagementActivity_ViewBinding implements Unbinder {
  private MaterialManagementActivity target;

  @UiThread
  public MaterialManagementActivity_ViewBinding(MaterialManagementActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialManagementActivity_ViewBinding(MaterialManagementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted field name is what the error message reports.
    target.ivBackMaterialManagement = Utils.findRequiredViewAsType(source, R.id.ivBackMaterialManagement, "field 'ivBackMaterialManagement'", ImageView.class);
    target.tvCourseMaterialTitle = Utils.findRequiredViewAsType(source, R.id.tvCourseMaterialTitle, "field 'tvCourseMaterialTitle'", TextView.class);
    target.tvPropagandaMaterialTitle = Utils.findRequiredViewAsType(source, R.id.tvPropagandaMaterialTitle, "field 'tvPropagandaMaterialTitle'", TextView.class);
    target.llTitleMaterialManagement = Utils.findRequiredViewAsType(source, R.id.llTitleMaterialManagement, "field 'llTitleMaterialManagement'", LinearLayout.class);
    target.tvSelectMaterialTitle = Utils.findRequiredViewAsType(source, R.id.tvSelectMaterialTitle, "field 'tvSelectMaterialTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    // The field name differs from its id (rvManagement), and a lookup failure is reported under
    // the field name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvManagement, "field 'mRecyclerView'", AgileRecyclerView.class);
    target.ivOnlineShooting = Utils.findRequiredViewAsType(source, R.id.ivOnlineShooting, "field 'ivOnlineShooting'", ImageView.class);
    target.ivLocalSelection = Utils.findRequiredViewAsType(source, R.id.ivLocalSelection, "field 'ivLocalSelection'", ImageView.class);
    target.llBottonMaterialManagement = Utils.findRequiredViewAsType(source, R.id.llBottonMaterialManagement, "field 'llBottonMaterialManagement'", LinearLayout.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.ivSelectAll, "field 'ivSelectAll'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.llBottonManagementMaterialManagement = Utils.findRequiredViewAsType(source, R.id.llBottonManagementMaterialManagement, "field 'llBottonManagementMaterialManagement'", LinearLayout.class);
    target.llBootton = Utils.findRequiredViewAsType(source, R.id.llBootton, "field 'llBootton'", LinearLayout.class);
    target.emptyViewMaterial = Utils.findRequiredViewAsType(source, R.id.emptyViewMaterial, "field 'emptyViewMaterial'", LinearLayout.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialManagementActivity target = this.target;
    // A second call to unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding stops holding the activity before its fields are cleared.
    this.target = null;

    // After this, any activity code that still reads these fields gets null and will throw if it
    // dereferences them.
    target.ivBackMaterialManagement = null;
    target.tvCourseMaterialTitle = null;
    target.tvPropagandaMaterialTitle = null;
    target.llTitleMaterialManagement = null;
    target.tvSelectMaterialTitle = null;
    target.tvTitleRight = null;
    target.mRecyclerView = null;
    target.ivOnlineShooting = null;
    target.ivLocalSelection = null;
    target.llBottonMaterialManagement = null;
    target.ivSelectAll = null;
    target.tvDelete = null;
    target.llBottonManagementMaterialManagement = null;
    target.llBootton = null;
    target.emptyViewMaterial = null;
    target.emptyImg = null;
    target.emptyText = null;
  }
}
