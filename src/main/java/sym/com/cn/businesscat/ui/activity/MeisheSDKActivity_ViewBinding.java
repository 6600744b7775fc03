/*
 * Connects the two tiles of MeisheSDKActivity's layout, layout_video_capture and
 * layout_video_edit, to the activity's fields and clears them on unbind. A missing id or wrong
 * view type makes the constructor throw, and a second unbind throws IllegalStateException.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class MeisheSDKActivity_ViewBinding implements Unbinder {
  private MeisheSDKActivity target;

  @UiThread
  public MeisheSDKActivity_ViewBinding(MeisheSDKActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeisheSDKActivity_ViewBinding(MeisheSDKActivity target, View source) {
    this.target = target;

    target.layoutVideoCapture = Utils.findRequiredViewAsType(source, R.id.layout_video_capture, "field 'layoutVideoCapture'", RelativeLayout.class);
    target.layoutVideoEdit = Utils.findRequiredViewAsType(source, R.id.layout_video_edit, "field 'layoutVideoEdit'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeisheSDKActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutVideoCapture = null;
    target.layoutVideoEdit = null;
  }
}
