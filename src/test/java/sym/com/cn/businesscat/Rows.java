package sym.com.cn.businesscat;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.reflect.Field;
import java.time.Duration;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/** A list's rows as a user sees them, and the fragment a screen hosts. */
public final class Rows {
    private Rows() {
    }

    /** Gives the view of one of a list's rows, or null while that row is not bound. A list on a window is scrolled as a
     *  finger scrolls it, until the row shows; one on no window is laid out on a phone-sized area. */
    public static View find(RecyclerView list, int position, int id) {
        if (list == null || list.getAdapter() == null) return null;
        list.scrollToPosition(position);
        if (list.isAttachedToWindow()) {
            layOut(list);
        } else {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 2400);
        }
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        if (row == null) return null;
        if (list.isAttachedToWindow()) {
            row.itemView.requestRectangleOnScreen(new Rect(0, 0, row.itemView.getWidth(), row.itemView.getHeight()), true);
            layOut(list);
        }
        return row.itemView.findViewById(id);
    }

    /** Whether the view, after its screen's pending layout pass, is shown with some height and lies whole inside its window. */
    public static boolean onScreen(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= view.getRootView().getHeight();
    }

    /** A finger's tap, with the double-tap guards reset (they keep static state): a touch down and up at the centre of the
     *  view's part that lies on its window, sent through that window. Fails when no part of the view is on the window, or
     *  when the touch is taken by a view other than this one or a view that holds it (a child, or one lying over or under
     *  it). A touch that no view takes passes: the finger reached a view with no listener, as on a device. The finger
     *  lands once the lists around the view are still, as a user waits for them. */
    public static void tap(View view) {
        tap(view, null);
    }

    /** The same tap on a row at the middle of its part's width and of the height of a line in it (a list of labels, say):
     *  on the blank part of that line when the line's content is short. */
    public static void tap(View view, View line) {
        try {
            AppTestBase.resetTapGuards();
            for (int frame = 0; frame < 120 && moving(view); frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                Thread.sleep(2);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        layOut(view);
        View window = view.getRootView();
        Rect part = new Rect();
        if (!view.isShown() || !window.isAttachedToWindow() || !view.getGlobalVisibleRect(part)
                || !part.intersect(0, 0, window.getWidth(), window.getHeight())) {
            throw new AssertionError("no part of " + name(view) + " is on its window (shown " + view.isShown() + ", "
                    + view.getWidth() + "x" + view.getHeight() + " px, window " + window.getWidth() + "x" + window.getHeight()
                    + (window.isAttachedToWindow() ? "" : ", not attached") + ")");
        }
        Rect on = new Rect(part);
        if (line != null && (!line.getGlobalVisibleRect(on) || !part.contains(part.centerX(), on.centerY()))) {
            throw new AssertionError(name(line) + " is not on " + name(view) + " on its window");
        }
        float x = part.exactCenterX(), y = on.exactCenterY();
        long at = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0);
        window.dispatchTouchEvent(down);
        View taker = taker(window);
        for (View v = view; taker != null && v != taker; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == null) {
                window.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_CANCEL, x, y, 0));
                throw new AssertionError("a finger on " + name(view) + " at " + (int) x + "," + (int) y + " reaches "
                        + name(taker) + " " + taker);
            }
        }
        window.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A second of the window's frames, as a device draws them while a pager slides to the tapped tab's page. */
    public static void slide(View view) {
        View root = view.getRootView();
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            root.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** A pull-to-refresh layout around the view opens or closes its header, or a list around it still slides. */
    private static boolean moving(View view) {
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof SmartRefreshLayout) {
                RefreshState state = ((SmartRefreshLayout) p).getState();
                if (state != RefreshState.None && state != RefreshState.Refreshing && state != RefreshState.Loading) return true;
            }
            if (p instanceof RecyclerView && ((RecyclerView) p).getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) return true;
        }
        return false;
    }

    /** Runs what the main thread has to do, then the window's pending layout pass, as the screen shows it before a finger
     *  lands (Robolectric draws a frame only when time passes). */
    private static void layOut(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        if (root.isAttachedToWindow() && root.isLayoutRequested()) {
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        }
    }

    /** The view that took the last touch down: each group hands it to the child in its touch target chain, until one kept it. */
    private static View taker(View window) {
        try {
            Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            View v = window;
            while (v instanceof ViewGroup) {
                Object target = first.get(v);
                if (target == null) break;
                Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                v = (View) child.get(target);
            }
            return v == window && first.get(window) == null && !window.isClickable() ? null : v;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    }

    public static <T extends Fragment> T fragment(FragmentActivity act, Class<T> type) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    public static RecyclerView list(Fragment f, int id) {
        return f.getView().findViewById(id);
    }
}
