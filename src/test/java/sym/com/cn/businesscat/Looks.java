package sym.com.cn.businesscat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/** What a user sees of a view, read from its window as native graphics draw it (tests with GraphicsMode NATIVE). */
public final class Looks {
    private Looks() {
    }

    /** Whether any pixel of the view reaches the screen: the window drawn with the view and without it differs inside its bounds
     *  (a view that another one covers changes nothing). */
    public static boolean seen(View view) {
        Rows.onScreen(view);
        int[] with = pixels(view);
        int shown = view.getVisibility();
        view.setVisibility(View.INVISIBLE);
        int[] without = pixels(view);
        view.setVisibility(shown);
        return !java.util.Arrays.equals(with, without);
    }

    /** The contrast ratio (1 to 21, as WCAG counts it) between the lightest and the darkest pixel inside the view: 1 where
     *  its words are drawn in the colour of what lies behind them. */
    public static double contrast(View view) {
        Rows.onScreen(view);
        double dark = 1, light = 0;
        for (int pixel : pixels(view)) {
            double l = Color.luminance(pixel);
            dark = Math.min(dark, l);
            light = Math.max(light, l);
        }
        return (light + 0.05) / (dark + 0.05);
    }

    /** Whether every pixel of the view's window is opaque: nothing behind the window (a popup's, say) shows through it. */
    public static boolean opaque(View view) {
        for (int pixel : pixels(view.getRootView())) {
            if (Color.alpha(pixel) != 255) return false;
        }
        return true;
    }

    private static int[] pixels(View view) {
        View root = view.getRootView();
        Bitmap window = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(window));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int left = Math.max(0, at[0]), top = Math.max(0, at[1]);
        int width = Math.min(root.getWidth(), at[0] + view.getWidth()) - left, height = Math.min(root.getHeight(), at[1] + view.getHeight()) - top;
        int[] out = new int[Math.max(0, width) * Math.max(0, height)];
        if (out.length > 0) window.getPixels(out, 0, width, left, top, width, height);
        return out;
    }
}
