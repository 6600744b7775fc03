/*
 * Connects each view field of CourseManagementActivity to the widget with the matching id in a
 * view tree, and later clears those fields. The one-argument constructor searches the activity
 * window's decor view, so it needs setContentView to have run first. The two-argument form accepts
 * any root view. Each lookup throws an IllegalStateException naming the field when the id is
 * absent or the widget is not of the expected class, so a layout change fails when binding rather
 * than later. unbind clears every field once.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class CourseManagementActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written. It is null after unbind, which is how a repeated unbind is
   * detected.
   */
  private CourseManagementActivity target;

  public CourseManagementActivity_ViewBinding(CourseManagementActivity target) {
    // The decor view is the root of the whole window, so every id looked up below must exist
    // somewhere in the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public CourseManagementActivity_ViewBinding(CourseManagementActivity target, View source) {
    this.target = target;

    // The quoted text only feeds the error message. The class argument makes the lookup cast the
    // widget and fail rather than hand back the wrong type.
    target.ivBackCourseManagement = Utils.findRequiredViewAsType(source, R.id.ivBackCourseManagement, "field 'ivBackCourseManagement'", ImageView.class);
    target.etSearchCourse = Utils.findRequiredViewAsType(source, R.id.etSearchCourse, "field 'etSearchCourse'", EditText.class);
    target.ivSearchCourse = Utils.findRequiredViewAsType(source, R.id.ivSearchCourse, "field 'ivSearchCourse'", ImageView.class);
    // Bound without a class check, so any View satisfies this field. viewDraftBox,
    // viewUnderReview, viewSell and viewOffShelf are bound the same way.
    target.viewSearchPlaceholder = Utils.findRequiredView(source, R.id.viewSearchPlaceholder, "field 'viewSearchPlaceholder'");
    target.ivSearchCancel = Utils.findRequiredViewAsType(source, R.id.ivSearchCancel, "field 'ivSearchCancel'", ImageView.class);
    // Draft box, under review, sell and off shelf each repeat one group of four: a TextView, a
    // second TextView ending in Max, a plain View and a RelativeLayout.
    target.tvDraftBox = Utils.findRequiredViewAsType(source, R.id.tvDraftBox, "field 'tvDraftBox'", TextView.class);
    target.tvDraftBoxMax = Utils.findRequiredViewAsType(source, R.id.tvDraftBoxMax, "field 'tvDraftBoxMax'", TextView.class);
    target.viewDraftBox = Utils.findRequiredView(source, R.id.viewDraftBox, "field 'viewDraftBox'");
    target.rlDraftBox = Utils.findRequiredViewAsType(source, R.id.rlDraftBox, "field 'rlDraftBox'", RelativeLayout.class);
    target.tvUnderReview = Utils.findRequiredViewAsType(source, R.id.tvUnderReview, "field 'tvUnderReview'", TextView.class);
    target.tvUnderReviewMax = Utils.findRequiredViewAsType(source, R.id.tvUnderReviewMax, "field 'tvUnderReviewMax'", TextView.class);
    target.viewUnderReview = Utils.findRequiredView(source, R.id.viewUnderReview, "field 'viewUnderReview'");
    target.rlUnderReview = Utils.findRequiredViewAsType(source, R.id.rlUnderReview, "field 'rlUnderReview'", RelativeLayout.class);
    target.tvSell = Utils.findRequiredViewAsType(source, R.id.tvSell, "field 'tvSell'", TextView.class);
    target.tvSellMax = Utils.findRequiredViewAsType(source, R.id.tvSellMax, "field 'tvSellMax'", TextView.class);
    target.viewSell = Utils.findRequiredView(source, R.id.viewSell, "field 'viewSell'");
    target.rlSell = Utils.findRequiredViewAsType(source, R.id.rlSell, "field 'rlSell'", RelativeLayout.class);
    target.tvOffShelf = Utils.findRequiredViewAsType(source, R.id.tvOffShelf, "field 'tvOffShelf'", TextView.class);
    target.tvOffShelfMax = Utils.findRequiredViewAsType(source, R.id.tvOffShelfMax, "field 'tvOffShelfMax'", TextView.class);
    target.viewOffShelf = Utils.findRequiredView(source, R.id.viewOffShelf, "field 'viewOffShelf'");
    target.rlOffShelf = Utils.findRequiredViewAsType(source, R.id.rlOffShelf, "field 'rlOffShelf'", RelativeLayout.class);
    target.llStateBar = Utils.findRequiredViewAsType(source, R.id.llStateBar, "field 'llStateBar'", LinearLayout.class);
    target.rvCourseManagement = Utils.findRequiredViewAsType(source, R.id.rvCourseManagement, "field 'rvCourseManagement'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    // The layout ids here are empty_img and empty_text while the fields are emptyImg and
    // emptyText, so renaming one side does not rename the other.
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields below be nulled after this.target already reads null.
    CourseManagementActivity target = this.target;
    // A second unbind stops here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no widget references, and any later use of these fields in the
    // activity would throw a NullPointerException.
    target.ivBackCourseManagement = null;
    target.etSearchCourse = null;
    target.ivSearchCourse = null;
    target.viewSearchPlaceholder = null;
    target.ivSearchCancel = null;
    target.tvDraftBox = null;
    target.tvDraftBoxMax = null;
    target.viewDraftBox = null;
    target.rlDraftBox = null;
    target.tvUnderReview = null;
    target.tvUnderReviewMax = null;
    target.viewUnderReview = null;
    target.rlUnderReview = null;
    target.tvSell = null;
    target.tvSellMax = null;
    target.viewSell = null;
    target.rlSell = null;
    target.tvOffShelf = null;
    target.tvOffShelfMax = null;
    target.viewOffShelf = null;
    target.rlOffShelf = null;
    target.llStateBar = null;
    target.rvCourseManagement = null;
    target.emptyView = null;
    target.emptyImg = null;
    target.emptyText = null;
  }
}
