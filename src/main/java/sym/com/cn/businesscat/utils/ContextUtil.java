package sym.com.cn.businesscat.utils;

import android.app.Activity;
import android.content.Context;

public class ContextUtil {

    /** false for null and for an activity that is finishing or destroyed. */
    public static boolean isContextExisted(Context context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity a = (Activity) context;
            return !a.isFinishing() && !a.isDestroyed();
        }
        return true;
    }
}
