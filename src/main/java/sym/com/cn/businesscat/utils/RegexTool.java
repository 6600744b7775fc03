/*
 * Checks text against the shape of an 11-digit number that begins with 1.
 */
package sym.com.cn.businesscat.utils;

import java.util.regex.Pattern;

public class RegexTool {
    /**
     * The pattern is compiled once, and only the shape is checked, so 10000000000 passes.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /** 11 digits starting with 1. */
    public static boolean isMobile(CharSequence input) {
        return input != null && MOBILE.matcher(input).matches();
    }
}
