package sym.com.cn.businesscat.utils;

import android.content.Context;

public class ConstantTool {
    public static boolean IS_VISIBLE_TO_USER;

    /** The suffix the app adds to its WebViews' user agent. */
    public static String getCustomizeUseragent(Context context) {
        return " businesscat/" + AppTool.getAppVersionName(context);
    }
}
