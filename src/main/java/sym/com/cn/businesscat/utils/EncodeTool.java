package sym.com.cn.businesscat.utils;

import java.net.URLDecoder;
import java.net.URLEncoder;

/** UTF-8 URL coding; null gives "", text that can't be decoded comes back unchanged. */
public class EncodeTool {

    public static String urlEncode(String input) {
        if (input == null || input.isEmpty()) return "";
        try {
            return URLEncoder.encode(input, "UTF-8");
        } catch (Exception e) {
            return input;
        }
    }

    public static String urlDecode(String input) {
        if (input == null || input.isEmpty()) return "";
        try {
            return URLDecoder.decode(input, "UTF-8");
        } catch (Exception e) {
            return input;
        }
    }
}
