package sym.com.cn.businesscat.utils;

/**
 * Tap debounce: a tap on the same id (or with no id) within the interval of the last one counts
 * as a fast double click.
 */
public class ButtonUtils {
    private static final long DIFF = 1000;
    private static long lastClickTime;
    private static int lastButtonId = -1;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, DIFF);
    }

    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, DIFF);
    }

    public static synchronized boolean isFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        boolean fast = lastButtonId == buttonId && time - lastClickTime < diff;
        if (!fast) {
            lastClickTime = time;
            lastButtonId = buttonId;
        }
        return fast;
    }
}
