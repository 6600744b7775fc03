// Stand-in for JPush: push is not available here; init and the tag calls do nothing, filterValidTags keeps the tags JPush would accept.
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class JPushInterface {
    private static final Pattern TAG = Pattern.compile("[\\w@!#$&*+=.|\\u4e00-\\u9fa5]{1,40}");

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
    }

    public static void cleanTags(Context context, int sequence) {
    }

    public static Set<String> filterValidTags(Set<String> tags) {
        Set<String> valid = new LinkedHashSet<>();
        if (tags != null) {
            for (String tag : tags) {
                if (tag != null && TAG.matcher(tag).matches()) valid.add(tag);
            }
        }
        return valid;
    }
}
