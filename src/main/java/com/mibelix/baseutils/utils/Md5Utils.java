/*
 * Computes MD5 digests as 32-character lowercase hex strings, either from a file read in 1 KB
 * chunks or from a string's bytes. md5File and md5Hex return null if anything throws. md5Hex32
 * turns a missing MD5 algorithm into a RuntimeException and builds its text through BigInteger
 * instead of a nibble table.
 */
package com.mibelix.baseutils.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {


        private static final char[] HEX_DIGITS = {
                '0', '1', '2', '3',
                '4', '5', '6', '7',
                '8', '9', 'a', 'b',
                'c', 'd', 'e', 'f' };
    public static final String md5File(String path) {
        try {
            InputStream fis = new FileInputStream(path);
            byte buffer[] = new byte[1024];
            MessageDigest md5 = MessageDigest.getInstance("MD5");

            int numRead = 0;
            // read returns -1 at end of stream, which ends the loop. Chunking keeps memory use
            // fixed whatever the file size.
            while ((numRead = fis.read(buffer)) > 0) {
                md5.update(buffer, 0, numRead);
            }
            fis.close();

            return toHex(md5.digest());

        } catch (Exception ex) {

        }

        return null;
    }

    public static final String md5Hex(String seed) {
        final char hex[] = new char[] { '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        String result = null;
        try {
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that encoding.
            byte[] src = seed.getBytes();

            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(src);

            byte[] byteDigest = digest.digest();

            int texLength = byteDigest.length * 2;
            char[] text = new char[texLength];

            int k = 0;
            for (int i = 0; i < byteDigest.length; i++) {
                byte value = byteDigest[i];
                // Shifting with >>> and then masking with 0x0f yields the high nibble even for
                // negative bytes. For example, byte 0xAB gives 'a' here and 'b' on the next line.
                text[k++] = hex[(value >>> 4) & 0x0f];
                text[k++] = hex[value & 0x0f];
            }

            result = new String(text);
        } catch (Exception e) {
        }
        return result;
    }

    private static final String toHex(byte[] buffer) {
        StringBuilder sb = new StringBuilder(buffer.length * 2);
        for (int i = 0; i < buffer.length; i++) {
            sb.append(HEX_DIGITS[(buffer[i] >>> 4) & 0x0f]);
            sb.append(HEX_DIGITS[buffer[i] & 0x0f]);
        }

        return sb.toString();
    }
    
    //用于获取一个String的md5值
    public static String md5Hex32(String str) {
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance( "md5");
            digest = md.digest( str.getBytes());
        }
        catch(NoSuchAlgorithmException e) {
            throw new RuntimeException("没有md5这个算法！");
        }
        // Signum 1 reads the digest as unsigned. toString(16) drops leading zeros, which the loop
        // below restores: a digest starting 0x0a yields 31 digits, padded back to '0a...'.
        BigInteger bi = new BigInteger(1, digest);
        String hashtext = bi.toString(16);
                
                //补足32位
                while(hashtext.length() < 32) {
                    hashtext = "0" + hashtext;
                }
        return hashtext;
    }
    

    public static void main(String[] args) {

        System.out.println("原文：" + "123456");

        System.out.println("加密成密文：" + md5Hex("123456"));
    }
}
