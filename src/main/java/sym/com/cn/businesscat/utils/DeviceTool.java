/*
 * Reads build fields, checks whether a package is installed and opens the phone app for a number.
 * dial and callPhone both go through start, which adds the new-task flag before launching.
 * callPhone chooses between placing the call and only filling in the dialer, depending on the
 * CALL_PHONE grant.
 */
package sym.com.cn.businesscat.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

public class DeviceTool {

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBuildBrandModel() {
        // Returns Build.MODEL alone.
        return Build.MODEL;
    }

    public static String getBuildMANUFACTURER() {
        return Build.MANUFACTURER;
    }

    public static boolean isAppExist(Context context, String packageName) {
        try {
            // Flags 0 asks only for basic info; a package that can't be found throws
            // NameNotFoundException and gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the dialer with the number filled in. */
    public static void dial(Context context, String phone) {
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /** Calls the number (needs the CALL_PHONE permission, else the dialer opens). */
    public static void callPhone(Context context, String phone) {
        boolean granted = context.checkSelfPermission(android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        // Without the grant, ACTION_DIAL is used, which needs no permission and leaves the user to
        // press call.
        start(context, new Intent(granted ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    private static void start(Context context, Intent intent) {
        // NEW_TASK lets a non-activity context, such as the application context, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
