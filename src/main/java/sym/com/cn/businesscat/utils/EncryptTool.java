/*
 * Hashes text with MD5 and renders the 16-byte digest as 32 upper-case hex characters. The salted
 * form appends the salt to the text before hashing.
 */
package sym.com.cn.businesscat.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptTool {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** Upper-case hex MD5 of the UTF-8 bytes of data. */
    public static String encryptMD5ToString(String data) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[md5.length * 2];
            for (int i = 0; i < md5.length; i++) {
                // High nibble first: byte 0xA7 (-89 signed) >> 4 is -6, and & 0xF gives 10, so
                // 'A'. The low nibble & 0xF gives 7, so '7'.
                out[i * 2] = HEX[(md5[i] >> 4) & 0xF];
                out[i * 2 + 1] = HEX[md5[i] & 0xF];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5; the checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    /** MD5 of data followed by salt. */
    public static String encryptMD5ToString(String data, String salt) {
        // A null salt hashes data alone rather than appending the text "null".
        return encryptMD5ToString(salt == null ? data : data + salt);
    }
}
