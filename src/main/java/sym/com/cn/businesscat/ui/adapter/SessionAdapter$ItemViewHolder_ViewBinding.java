/*
 * Connects SessionAdapter.ItemViewHolder to its row layout. The constructor looks up nine views by
 * id in the row and stores them in the holder's fields, and unbind clears those fields again.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class SessionAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SessionAdapter.ItemViewHolder target;

  /**
   * Each lookup fails with an exception when the id is missing from source or the view has another
   * type, and the message names the field.
   */
  public SessionAdapter$ItemViewHolder_ViewBinding(SessionAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.ivSessionImg = Utils.findRequiredViewAsType(source, R.id.iv_session_img, "field 'ivSessionImg'", ImageView.class);
    target.tvSessioDuration = Utils.findRequiredViewAsType(source, R.id.tv_sessio_duration, "field 'tvSessioDuration'", TextView.class);
    target.ivSessionLabel = Utils.findRequiredViewAsType(source, R.id.iv_session_label, "field 'ivSessionLabel'", ImageView.class);
    target.tvSessionTitle = Utils.findRequiredViewAsType(source, R.id.tv_session_title, "field 'tvSessionTitle'", TextView.class);
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag_session, "field 'rvTag'", RecyclerView.class);
    target.rvFlowLabel = Utils.findRequiredViewAsType(source, R.id.rv_flow_label_session, "field 'rvFlowLabel'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_session, "field 'tvPrice'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name_session, "field 'tvStoreName'", TextView.class);
    target.storeEntrance = Utils.findRequiredViewAsType(source, R.id.ll_enter_store_session, "field 'storeEntrance'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SessionAdapter.ItemViewHolder target = this.target;
    // unbind works only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's hold on the row's views.
    target.ivSessionImg = null;
    target.tvSessioDuration = null;
    target.ivSessionLabel = null;
    target.tvSessionTitle = null;
    target.rvTag = null;
    target.rvFlowLabel = null;
    target.tvPrice = null;
    target.tvStoreName = null;
    target.storeEntrance = null;
  }
}
