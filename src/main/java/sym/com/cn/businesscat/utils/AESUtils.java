/*
 * Encrypts and decrypts strings with AES in ECB mode. The key string's UTF-8 bytes become the key
 * directly, and cipher text travels as single-line Base64. encrypt throws on failure, while
 * decrypt catches the failure and returns null, so callers handle each in its own way.
 */
package sym.com.cn.businesscat.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES/ECB/PKCS5Padding with the key's UTF-8 bytes; cipher text as Base64. */
public class AESUtils {
    private static final String MODE = "AES/ECB/PKCS5Padding";

    public static String encrypt(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(MODE);
        // The key's UTF-8 byte length must be 16, 24 or 32, otherwise init throws.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        // NO_WRAP keeps the Base64 output on one line, with no newlines inside.
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** null when data is not cipher text made with this key. */
    public static String decrypt(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance(MODE);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, a bad key length and a padding mismatch all end up here.
            e.printStackTrace();
            return null;
        }
    }
}
