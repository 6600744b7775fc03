package sym.com.cn.businesscat.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen fitting by the pt unit: resetDensity sets xdpi so that the design width in pt fills the
 * screen width (1pt = xdpi / 72 px).
 */
public class RudenessScreenHelper {

    public static void resetDensity(Context context, float designWidth) {
        if (context == null) return;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        dm.xdpi = Math.min(dm.widthPixels, dm.heightPixels) / designWidth * 72f;
    }

    public static float pt2px(Context context, float value) {
        return value * context.getResources().getDisplayMetrics().xdpi / 72f;
    }
}
