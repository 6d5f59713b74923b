/*
 * Produces lowercase hex digests through one shared encoder. `md5` hashes a string encoded in the
 * named charset and returns null if the charset or the MD5 algorithm is unavailable. `hmacSha256`
 * signs data with a string key and wraps any failure in an `HttpException` with code -1.
 */
package app.net;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.error.HttpException;

public class CryptoUtils {
    public static String md5(String content, String encoding) {
        try {
            byte[] bytes = content.getBytes(encoding);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return toHex(md5.digest(bytes));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String hmacSha256(String secretKey, String data) throws  HttpException {
        String hash;
        try {
            Mac sha256Hmac = Mac.getInstance("HmacSHA256");
            // `getBytes()` with no argument uses the platform default charset, here and for the
            // data below, so results can differ from `md5` called with an explicit encoding.
            SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(), sha256Hmac.getAlgorithm());
            sha256Hmac.init(key);
            byte[] macData = sha256Hmac.doFinal(data.getBytes());
            hash = toHex(macData);
        } catch (Exception e) {
            e.printStackTrace();
            throw new HttpException(-1, "Fail to generate HMAC-SHA256 signature");
        }

        return hash;
    }

    private static String toHex(byte[] bytes) {
        // Each byte becomes exactly two characters, so the output length is twice the input
        // length.
        char[] chars = new char[bytes.length << 1];
        int i = 0;

        for(int length = bytes.length; i < length; ++i) {
            int j = bytes[i];
            // Masking stops a negative byte from giving a negative index. Example: byte -1 gives
            // (-1 & 240) >>> 4 = 15 and -1 & 15 = 15, so it is written as "ff".
            chars[i * 2] = HEX_DIGITS[(j & 240) >>> 4];
            chars[i * 2 + 1] = HEX_DIGITS[j & 15];
        }

        return new String(chars);
    }

    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
}
