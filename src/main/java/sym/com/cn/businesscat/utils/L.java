/*
 * Static logging shortcuts over android.util.Log at error, info, warn and assert priority. Each
 * untagged overload delegates to its tagged twin with the shared tag.
 */
package sym.com.cn.businesscat.utils;

import android.util.Log;

/**
 * Log shortcuts. A message without a tag is logged under TAG.
 */
public class L {
    private static final String TAG = "businesscat";

    /** Logs the place it is called from. */
    public static void e() {
        // Index 0 is this method itself and index 1 its caller, so the logged location is the call
        // site, e.g. pkg.Cls.method(Cls.java:42).
        StackTraceElement s = new Throwable().getStackTrace()[1];
        e(s.getClassName() + "." + s.getMethodName() + "(" + s.getFileName() + ":" + s.getLineNumber() + ")");
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        // String.valueOf turns a null message into "null" instead of throwing.
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(Object msg) {
        i(TAG, msg);
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(Object msg) {
        w(TAG, msg);
    }

    public static void w(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void a(Object msg) {
        a(TAG, msg);
    }

    public static void a(String tag, Object msg) {
        // Log has no assert-level shortcut, so println is called with the ASSERT priority, the
        // highest one.
        Log.println(Log.ASSERT, tag, String.valueOf(msg));
    }
}
