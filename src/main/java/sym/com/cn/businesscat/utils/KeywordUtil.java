/*
 * Builds a SpannableString that colours every case-insensitive match of a keyword.
 */
package sym.com.cn.businesscat.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KeywordUtil {

    /** text with every occurrence of keyword (ignoring case) in color. */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (keyword == null || keyword.isEmpty()) return s;
        // Pattern.quote makes characters such as '.' or '(' match literally. Matches don't
        // overlap: "aa" in "aaa" colours only the first two.
        Matcher m = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(s);
        while (m.find()) {
            // A new span is made for each match because setting the same span object again would
            // move it. EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at
            // either edge.
            s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
