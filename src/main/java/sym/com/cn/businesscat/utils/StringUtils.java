/*
 * Tests whether a character sequence is null or made only of whitespace.
 */
package sym.com.cn.businesscat.utils;

public class StringUtils {

    /** null, "" or only whitespace. */
    public static boolean isBlank(CharSequence cs) {
        if (cs == null) return true;
        for (int i = 0; i < cs.length(); i++) {
            if (!Character.isWhitespace(cs.charAt(i))) return false;
        }
        return true;
    }
}
