/*
 * Binds ten views of the course leaderboard activity to its fields: the header image, tab layout,
 * list, title bar and app bar. unbind() sets them to null. Construction resolves each id under the
 * given root and fails on a missing or wrongly typed view. unbind() clears the target and throws
 * on a second call.
 */
package sym.com.cn.businesscat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import sym.com.cn.businesscat.R;

public class CourseLeaderboardActivity_ViewBinding implements Unbinder {
  private CourseLeaderboardActivity target;

  public CourseLeaderboardActivity_ViewBinding(CourseLeaderboardActivity target) {
    // Passes the decor view as the root, so the window content must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view must contain every id below. The first missing or mistyped view stops binding
   * with an exception that names its field.
   */
  public CourseLeaderboardActivity_ViewBinding(CourseLeaderboardActivity target, View source) {
    this.target = target;

    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.ivTopBg, "field 'ivTopBg'", ImageView.class);
    target.tabLayoutLeaderboard = Utils.findRequiredViewAsType(source, R.id.tabLayoutLeaderboard, "field 'tabLayoutLeaderboard'", TabLayout.class);
    target.rvLeaderboard = Utils.findRequiredViewAsType(source, R.id.rvLeaderboard, "field 'rvLeaderboard'", RecyclerView.class);
    target.ivTitleBarBack = Utils.findRequiredViewAsType(source, R.id.ivTitleBarBack, "field 'ivTitleBarBack'", ImageView.class);
    target.ivTitleBarShare = Utils.findRequiredViewAsType(source, R.id.ivTitleBarShare, "field 'ivTitleBarShare'", ImageView.class);
    target.llTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.llTitleBarContainer, "field 'llTitleBarContainer'", LinearLayout.class);
    target.appBarLayoutLeaderboard = Utils.findRequiredViewAsType(source, R.id.appBarLayoutLeaderboard, "field 'appBarLayoutLeaderboard'", AppBarLayout.class);
    target.ivPaihangbang = Utils.findRequiredViewAsType(source, R.id.ivPaihangbang, "field 'ivPaihangbang'", ImageView.class);
    target.tvPaihangbang = Utils.findRequiredViewAsType(source, R.id.tvPaihangbang, "field 'tvPaihangbang'", TextView.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tvBarTitle, "field 'tvBarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseLeaderboardActivity target = this.target;
    // A null target means unbind() already ran, so the call fails with an IllegalStateException
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any access to these activity fields gets null until a new binding is made.
    target.ivTopBg = null;
    target.tabLayoutLeaderboard = null;
    target.rvLeaderboard = null;
    target.ivTitleBarBack = null;
    target.ivTitleBarShare = null;
    target.llTitleBarContainer = null;
    target.appBarLayoutLeaderboard = null;
    target.ivPaihangbang = null;
    target.tvPaihangbang = null;
    target.tvBarTitle = null;
  }
}
