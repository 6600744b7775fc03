/*
 * Tests and strips characters by UTF-16 code-unit ranges. containsEmoji looks for listed symbol
 * ranges, surrogate pairs in a given range and keycap sequences. filterEmoji keeps only the units
 * that isEmojiCharacter accepts.
 */
package sym.com.cn.businesscat.utils;

public class EmojiFilter {

    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char hs = source.charAt(i);
            if ((0xd800 <= hs) && (hs <= 0xdbff)) {
                // 高位代理，与下一个低位代理组合成完整码点后判断
                if (source.length() > 1 && i < source.length() - 1) {
                    // Combines the pair into one code point: 0xD83D, 0xDE00 gives 0x3D*0x400 +
                    // 0x200 + 0x10000 = 0x1F600, which lies inside 0x1D000–0x1F77F. A high
                    // surrogate at the last index is skipped.
                    int uc = ((hs - 0xd800) * 0x400) + (source.charAt(i + 1) - 0xdc00) + 0x10000;
                    if ((0x1d000 <= uc) && (uc <= 0x1f77f)) return true;
                }
            } else {
                if ((0x2100 <= hs) && (hs <= 0x27ff) && hs != 0x263b) return true;
                if ((0x2B05 <= hs) && (hs <= 0x2b07)) return true;
                if ((0x2934 <= hs) && (hs <= 0x2935)) return true;
                if ((0x3297 <= hs) && (hs <= 0x3299)) return true;
                if (hs == 0xa9 || hs == 0xae || hs == 0x303d || hs == 0x3030
                        || hs == 0x2b55 || hs == 0x2b1c || hs == 0x2b1b
                        || hs == 0x2b50 || hs == 0x231a) return true;
                // Any character followed by U+20E3 also counts, e.g. "1" then 0x20E3.
                if (source.length() > 1 && i < source.length() - 1 && source.charAt(i + 1) == 0x20e3) return true;
            }
        }
        return false;
    }

    /**
     * true means the unit is kept: NUL, tab, newline, carriage return and the BMP outside the
     * surrogates 0xD800–0xDFFF and outside 0xFFFE–0xFFFF.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    /**
     * 过滤emoji 或者 其他非文字类型的字符
     */
    public static String filterEmoji(String source) {
        if (StringUtils.isBlank(source)) {
            return source;
        }
        StringBuilder buf = null;
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            // Each surrogate half is dropped on its own, so a pair such as 0xD83D 0xDE00
            // disappears entirely while plain text stays.
            if (isEmojiCharacter(codePoint)) {
                if (buf == null) {
                    buf = new StringBuilder(source.length());
                }
                buf.append(codePoint);
            }
        }

        // If no unit is kept the result is an empty string. If every unit is kept, the original
        // string is returned rather than a copy.
        if (buf == null) {
            return "";
        } else {
            if (buf.length() == len) {
                return source;
            } else {
                return buf.toString();
            }
        }

    }
}
