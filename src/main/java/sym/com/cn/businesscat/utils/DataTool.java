/*
 * Static helpers for formatting times, testing emptiness, splitting a millisecond span into
 * countdown parts, masking phone numbers and parsing numbers leniently. Dates are formatted in the
 * default locale and time zone. The parse helpers return 0 for null or malformed text instead of
 * throwing.
 */
package sym.com.cn.businesscat.utils;

import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DataTool {

    /** The request time stamp, e.g. 20240105093007. */
    public static String getYMDMS(long millis) {
        return longToDateString(millis, "yyyyMMddHHmmss");
    }

    public static String longToDateString(long millis, String pattern) {
        // A new formatter is made on each call, so no SimpleDateFormat, which is not thread-safe,
        // is shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Null, "", an empty collection, map or array. */
    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        if (obj instanceof CharSequence) return ((CharSequence) obj).length() == 0;
        if (obj instanceof Collection) return ((Collection<?>) obj).isEmpty();
        if (obj instanceof Map) return ((Map<?, ?>) obj).isEmpty();
        // Arrays of any component type, primitive ones included, are measured through reflection.
        if (obj.getClass().isArray()) return Array.getLength(obj) == 0;
        // Any other object counts as non-empty, and so does a string made only of spaces.
        return false;
    }

    /** [days, hours, minutes, seconds]; days unpadded, the rest two digits: 90061000 gives 1, 01, 01, 01. */
    public static List<String> getDayHourMinuteSecond(long millis) {
        // Negative spans clamp to zero, and leftover milliseconds are dropped. Trace 90061000: s =
        // 90061, days 1; 90061 % 86400 = 3661, /3600 = 1; 90061 % 3600 = 61, /60 = 1; 61 % 60 = 1.
        long s = Math.max(millis, 0) / 1000;
        List<String> list = new ArrayList<>();
        list.add(String.valueOf(s / 86400));
        // Locale.US keeps ASCII digits whatever the device language.
        list.add(String.format(Locale.US, "%02d", s % 86400 / 3600));
        list.add(String.format(Locale.US, "%02d", s % 3600 / 60));
        list.add(String.format(Locale.US, "%02d", s % 60));
        return list;
    }

    /** 13812345678 gives 138****5678. */
    public static String hideMobilePhone4(String mobile) {
        // null and strings shorter than 7 come back as they are. Otherwise the first 3 and last 4
        // chars are kept, so a 7-char input grows: 1234567 gives 123****4567.
        if (mobile == null || mobile.length() < 7) return mobile;
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    public static double stringToDouble(String s) {
        try {
            // trim and parse both sit inside the try, so null (NullPointerException) and malformed
            // text (NumberFormatException) both yield 0.
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long stringToLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int stringToInt(String s) {
        try {
            // Values outside int range, e.g. 3000000000, also fail to parse and give 0.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
