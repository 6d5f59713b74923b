/*
 * Builds AES ciphers that all share the fixed IV below, and RSA-encrypts data of any length with a
 * Base64 X.509 public key by splitting it into PKCS#1 blocks. Both methods log failures through
 * MiLinkLog under the given id and return null instead of throwing.
 */
package com.mi.milink.sdk.cache;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.log.MiLinkLog;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    /**
     * Sixteen bytes, the AES block size; every cipher from createCipher uses it, so a decrypting
     * cipher only reads data from an encrypting one with the same key and transform.
     */
    public static final byte[] IV = new byte[]{0x64, 0x17, 0x54, 0x72, 0x48, 0x00, 0x04, 0x61,
            0x49, 0x61, 0x02, 0x34, 0x54, 0x66, 0x12, 0x20};

    @Nullable
    public static Cipher createCipher(int id, @NonNull byte[] key, @NonNull String transform, boolean encrypt) {
        // Built outside the try, so a null or empty key throws IllegalArgumentException to the
        // caller instead of returning null; a key of a wrong AES length fails in init and returns
        // null.
        final SecretKeySpec skey = new SecretKeySpec(key, "AES");
        try {
            Cipher cipher = Cipher.getInstance(transform);
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, skey, new IvParameterSpec(IV));
            return cipher;
        } catch (Throwable t) {
            MiLinkLog.get(id).e("EncryptUtils", "encrypt aes error:%s", t.toString());
            return null;
        }
    }

    // Encrypts the content in blocks of at most 117 bytes and joins the results.
    @Nullable
    public static byte[] encryptRsa(int id, byte[] content, String key) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            byte[] decoded = Base64.decode(key, Base64.NO_WRAP);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decoded);
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(keySpec));
            final int totalSize = content.length;
            // 117 is the PKCS#1 v1.5 limit for a 1024-bit key, 128 bytes minus 11 of padding. For
            // example, 300 bytes go in as chunks of 117, 117 and 66, each producing one block of
            // the key's modulus size.
            final int maxSize = 117;
            byte[] result = new byte[2048];
            int curSize = 0;
            int resultSize = 0;
            while (true) {
                // Empty content still runs once with size 0 and yields a single encrypted block.
                int size = curSize + maxSize > totalSize ? totalSize - curSize : maxSize;
                byte[] encrypted = cipher.doFinal(content, curSize, size);
                // The buffer starts at 2048 bytes and doubles when the next block would not fit;
                // only resultSize bytes are kept at the end.
                if (resultSize + encrypted.length > result.length) {
                    byte[] source = result;
                    result = new byte[source.length * 2];
                    System.arraycopy(source, 0, result, 0, resultSize);
                }
                System.arraycopy(encrypted, 0, result, resultSize, encrypted.length);
                resultSize += encrypted.length;
                curSize += size;
                if (curSize >= totalSize) {
                    final byte[] res = new byte[resultSize];
                    System.arraycopy(result, 0, res, 0, resultSize);
                    return res;
                }
            }
        } catch (Throwable t) {
            MiLinkLog.get(id).e("EncryptUtils", "encrypt rsa error:%s", t.toString());
            return null;
        }
    }
}
