/*
 * Looks up each annotated view field of ApplicationReimburseActivity in a view tree, assigns it,
 * and clears the fields again on unbind. The single-argument constructor searches the activity's
 * window decor view, so it needs the content view to be set already. findRequiredViewAsType fails
 * when an id is absent or its view has another type, and names the quoted field in the error.
 * unbind can succeed only once per binding.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class ApplicationReimburseActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; a null value marks the bindings as already cleared.
   */
  private ApplicationReimburseActivity target;

  public ApplicationReimburseActivity_ViewBinding(ApplicationReimburseActivity target) {
    // Searches the whole window, so any view in the activity's content layout can be bound.
    this(target, target.getWindow().getDecorView());
  }

  public ApplicationReimburseActivity_ViewBinding(ApplicationReimburseActivity target,
      View source) {
    this.target = target;

    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.tvApplicationReimburseSubmit = Utils.findRequiredViewAsType(source, R.id.tv_application_reimburse_submit, "field 'tvApplicationReimburseSubmit'", TextView.class);
    target.tvApplicationReimburseStoreName = Utils.findRequiredViewAsType(source, R.id.tv_application_reimburse_store_name, "field 'tvApplicationReimburseStoreName'", TextView.class);
    target.llApplicationReimburseStoreEntrance = Utils.findRequiredViewAsType(source, R.id.ll_application_reimburse_store_entrance, "field 'llApplicationReimburseStoreEntrance'", LinearLayout.class);
    target.rvApplicationReimburseCommodity = Utils.findRequiredViewAsType(source, R.id.rv_application_reimburse_commodity, "field 'rvApplicationReimburseCommodity'", RecyclerView.class);
    target.tvApplicationReimburseReason = Utils.findRequiredViewAsType(source, R.id.tv_application_reimburse_reason, "field 'tvApplicationReimburseReason'", TextView.class);
    target.tvApplicationReimburseReturnAmount = Utils.findRequiredViewAsType(source, R.id.tv_application_reimburse_return_amount, "field 'tvApplicationReimburseReturnAmount'", TextView.class);
    target.llApplicationReimburseReason = Utils.findRequiredViewAsType(source, R.id.ll_application_reimburse_reason, "field 'llApplicationReimburseReason'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ApplicationReimburseActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, which exposes repeated teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding keeps nothing of the
    // activity after unbind.
    this.target = null;

    // Each view field is nulled so the activity stops pointing at views from the torn-down layout;
    // code that touches them afterwards will see null.
    target.ivToolbarLeft = null;
    target.tvToolbar = null;
    target.tvApplicationReimburseSubmit = null;
    target.tvApplicationReimburseStoreName = null;
    target.llApplicationReimburseStoreEntrance = null;
    target.rvApplicationReimburseCommodity = null;
    target.tvApplicationReimburseReason = null;
    target.tvApplicationReimburseReturnAmount = null;
    target.llApplicationReimburseReason = null;
  }
}
