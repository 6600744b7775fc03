package sym.com.cn.businesscat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

/** A list's rows as a user sees them, and the fragment a screen hosts. */
public final class Rows {
    private Rows() {
    }

    /** Lays the list out on a phone-sized area and gives the view of one of its rows, or null while that row is not bound. */
    public static View find(RecyclerView list, int position, int id) {
        if (list == null || list.getAdapter() == null) return null;
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView.findViewById(id);
    }

    /** Whether the view, after its screen's pending layout pass, is shown with some height and lies whole inside its window. */
    public static boolean onScreen(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= view.getRootView().getHeight();
    }

    /** A user's tap, with the double-tap guard reset (it keeps static state). */
    public static void tap(View view) throws Exception {
        AppTestBase.resetTapGuards();
        view.performClick();
    }

    public static <T extends Fragment> T fragment(FragmentActivity act, Class<T> type) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    public static RecyclerView list(Fragment f, int id) {
        return f.getView().findViewById(id);
    }
}
