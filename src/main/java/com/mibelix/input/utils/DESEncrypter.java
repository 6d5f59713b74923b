/*
 * Wraps the JCE Cipher for single DES in ECB mode with PKCS7 padding, turning a byte array and a
 * raw key into ciphertext or plaintext. Both methods fetch a new Cipher into the shared static
 * field, initialize it for their direction and run doFinal in one pass. Each returns null when it
 * catches an exception.
 */
package com.mibelix.input.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DESEncrypter {
    private static byte[][] Des3KEY = new byte[10][24];
    static final String Algorithm = "DES/ECB/PKCS7Padding"; //定义 加密算法
    static Cipher cipher;

    public static byte[] desDecrypt(byte[] bySrc, byte[] rgbKey) {
        try {
            // SecretKeySpec takes the key bytes as given; DES expects an 8-byte key, and a wrong
            // length fails at init, which the outer catch turns into a null result.
            SecretKeySpec deskey = new SecretKeySpec(rgbKey, Algorithm);    //生成密钥
            try {
                cipher = Cipher.getInstance(Algorithm);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            }
            // 初始化,设置为解密模式
            cipher.init(Cipher.DECRYPT_MODE, deskey);
            // 执行操作
            return cipher.doFinal(bySrc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] desEncrypt(byte[] bySrc, byte[] rgbKey) {
        //生成密钥
        SecretKeySpec deskey = new SecretKeySpec(rgbKey, Algorithm);

        try {
            cipher = Cipher.getInstance(Algorithm);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        //初始化，设置为加密模式
        try {
            cipher.init(Cipher.ENCRYPT_MODE, deskey);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        // A single doFinal pads and encrypts the whole input, so the output is the input length
        // rounded up to the next multiple of 8 bytes; for example, 13 bytes give 16.
        try {
            //执行操作
            return cipher.doFinal(bySrc);
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
