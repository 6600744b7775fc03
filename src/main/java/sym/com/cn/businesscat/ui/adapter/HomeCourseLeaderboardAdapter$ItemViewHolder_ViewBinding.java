/*
 * Looks up the leaderboard card's nested list, background image and clickable area by id in the
 * card view and stores them on the item holder. unbind() nulls them and throws if the holder
 * reference was already cleared by an earlier call.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sym.com.cn.businesscat.R;

public class HomeCourseLeaderboardAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private HomeCourseLeaderboardAdapter.ItemViewHolder target;

    public HomeCourseLeaderboardAdapter$ItemViewHolder_ViewBinding(HomeCourseLeaderboardAdapter.ItemViewHolder target, View source) {
        this.target = target;
        target.rvHomeCourseLeaderboard = Utils.findRequiredViewAsType(source, R.id.rvHomeCourseLeaderboard, "field 'rvHomeCourseLeaderboard'", RecyclerView.class);
        target.ivHomeCourseBg = Utils.findRequiredViewAsType(source, R.id.ivHomeCourseBg, "field 'ivHomeCourseBg'", ImageView.class);
        // Unlike the other two lookups this one does no cast, because the field is declared as a
        // plain View.
        target.viewHomeCourseLeaderboard = Utils.findRequiredView(source, R.id.viewHomeCourseLeaderboard, "field 'viewHomeCourseLeaderboard'");
    }

    @Override
    public void unbind() {
        HomeCourseLeaderboardAdapter.ItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields are nulled, so any later unbind() call hits
        // the exception above.
        this.target = null;
        target.rvHomeCourseLeaderboard = null;
        target.ivHomeCourseBg = null;
        target.viewHomeCourseLeaderboard = null;
    }
}
