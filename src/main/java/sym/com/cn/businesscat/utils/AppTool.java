package sym.com.cn.businesscat.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.meituan.android.walle.WalleChannelReader;

public class AppTool {

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The channel the app reports to Umeng. */
    public static String umengChannel(Context context) {
        return WalleChannelReader.getChannel(context, "default-sym");
    }

    /** 1 when version1 is newer than version2, -1 when older, 0 when equal; "1.10" is newer than "1.9". */
    public static int compareVersion(String version1, String version2) {
        String[] a = version1.split("\\.");
        String[] b = version2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? DataTool.stringToInt(a[i]) : 0;
            int y = i < b.length ? DataTool.stringToInt(b[i]) : 0;
            if (x != y) return x > y ? 1 : -1;
        }
        return 0;
    }

    /** Drops trailing zeros of a decimal: "100.00" gives "100", "12.50" gives "12.5". */
    public static String removeZero(String number) {
        if (number == null || !number.contains(".")) return number;
        return number.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    /** A picture of the view as it is drawn now. */
    public static Bitmap getMagicDrawingCache(Context context, View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
