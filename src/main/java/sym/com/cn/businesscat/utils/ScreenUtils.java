/*
 * Screen and window measurements: status bar height, notch presence and size, display sizes with
 * and without the system bars, navigation bar detection and a view's on-screen rectangle. Notch
 * checks go through cutout, which yields null below API 28, for non-activity contexts or before
 * the window has insets.
 */
package sym.com.cn.businesscat.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

public class ScreenUtils {

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's status_bar_height dimension by name; 0 if no such resource is
        // found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static DisplayCutout cutout(Context context) {
        // DisplayCutout exists from API 28 (P), and only an Activity has a window to read insets
        // from.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !(context instanceof Activity)) return null;
        WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
        // Root insets are null until the decor view is attached, so a check made in onCreate
        // reports no notch.
        return insets == null ? null : insets.getDisplayCutout();
    }

    /** Whether the activity's window has a display cutout (notch). */
    public static boolean hasNotchInScreen(Context context) {
        DisplayCutout c = cutout(context);
        return c != null && !c.getBoundingRects().isEmpty();
    }

    /** [width, height] of the notch, [0, 0] without one. */
    public static int[] getNotchSize(Context context) {
        DisplayCutout c = cutout(context);
        if (c == null || c.getBoundingRects().isEmpty()) return new int[]{0, 0};
        // Only the first bounding rect is used. The height is the larger of it and the top safe
        // inset, e.g. a 200x80 rect with a 96 inset gives [200, 96].
        Rect r = c.getBoundingRects().get(0);
        return new int[]{r.width(), Math.max(r.height(), c.getSafeInsetTop())};
    }

    public static int getScreenWidth(Context context) {
        // Size from the resources' display metrics, which can leave out the system bars.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Height including the system bars. */
    public static int getRealScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point p = new Point();
        // getRealSize includes the status and navigation bars.
        wm.getDefaultDisplay().getRealSize(p);
        return p.y;
    }

    /** Whether a navigation bar takes space below the window's content. */
    public static boolean checkNavigationBarShow(Context context, Window window) {
        View content = window.findViewById(android.R.id.content);
        if (content == null) return false;
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int[] loc = new int[2];
        content.getLocationOnScreen(loc);
        // Content ending above the real screen bottom means a bar fills the gap: real height 2340,
        // top 80 + height 2130 = 2210 gives true. A height of 0, before layout, gives false.
        return loc[1] + content.getHeight() < dm.heightPixels && content.getHeight() > 0;
    }

    public static RectF calcViewScreenLocation(View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        // Screen coordinates, so the rect includes the status bar offset; width and height are the
        // view's laid-out sizes.
        return new RectF(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
    }
}
