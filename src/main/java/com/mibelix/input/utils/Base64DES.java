/*
 * Bundles Base64 helpers and DES string encryption. encrypt, encrypt2 and decrypt build a DES key
 * from a fixed prefix, the given imei and a fixed suffix, and carry cipher bytes as Base64 text.
 * decrypt uses the same prefix as encrypt, so it reverses encrypt but not encrypt2. encodeToFile
 * and decodeToFile convert whole files with Android's URL-safe Base64, while encode and
 * decode(String) are a hand-written standard-alphabet codec whose decoder skips the spaces the
 * encoder inserts.
 */
package com.mibelix.input.utils;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Base64DES {

    /**
     * readFile joins lines without separators, so line breaks in the Base64 text are dropped
     * before decoding; a read error yields an empty string.
     */
    public static void decodeToFile(String filePath, String targetFile) {
        String base64 = readFile(filePath);
        byte[] result = Base64.decode(base64, Base64.URL_SAFE);
        try {
            FileOutputStream out = new FileOutputStream(targetFile);
            out.write(result);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * DESKeySpec uses only the first 8 bytes of the key string, so the prefix plus the start of
     * imei decide the key. Any failure, including a wrong key, returns null.
     */
    public static String decrypt(String str, String imei) {
        String key = "my" + imei + "input";
        try {
            DESKeySpec desKey = new DESKeySpec(key.getBytes());
            // Create a key factory
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            // Convert the key to a secret key
            SecretKey securekey = factory.generateSecret(desKey);
            // define cipher object
            Cipher cipher = Cipher.getInstance("DES");
            // Initialization
            cipher.init(Cipher.DECRYPT_MODE, securekey);
            // Base64.DEFAULT also accepts the unwrapped output of encrypt; plaintext bytes become
            // a String in the platform default charset, matching str.getBytes() in encrypt.
            return new String(cipher.doFinal(Base64.decode(str, Base64.DEFAULT)));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Standard Base64 alphabet: indexes 0-25 are upper case, 26-51 lower case, 52-61 digits, 62
     * '+' and 63 '/'.
     */
    private static final char[] legalChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Maps a character back to its 6-bit index by ASCII offset: '0' (48) + 4 = 52, 'a' (97) - 71 =
     * 26, 'A' (65) - 65 = 0. '=' counts as 0 so a padded group still sums, and any other character
     * throws.
     */
    private static int decode(char x) {
        switch (x) {
            case '=':
                return 0;
            case '/':
                return 63;
            case '+':
                return 62;
            default:
                if (x >= '0' && x <= '9')
                    return x + 4;
                else if (x >= 'a' && x <= 'z')
                    return x - 71;
                else if (x >= 'A' && x <= 'Z')
                    return x - 65;
                throw new RuntimeException("unexpected code: " + x);
        }
    }

    /**
     * Takes input 3 bytes at a time and splits it into four 6-bit indexes; for example 0x4D 0x61
     * 0x6E gives 19, 22, 5, 46, which is "TWFu". A 2-byte tail yields three characters plus "=", a
     * 1-byte tail two plus "==", and an empty array gives an empty string.
     */
    public static String encode(byte in[]) {
        int iLen = in.length;
        StringBuffer out = new StringBuffer(in.length * 3 / 2);
        int ip = 0;
        int lineLen = 0;
        // insert a space after every 15 groups of 4 characters
        int hasNewLIne = 15;
        while (ip <= iLen - 3) {
            int i0 = in[ip++] & 0xff;
            int i1 = in[ip++] & 0xff;
            int i2 = in[ip++] & 0xff;
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            int o2 = ((i1 & 0xf) << 2) | (i2 >>> 6);
            int o3 = i2 & 0x3F;
            out.append(legalChars[o0]);
            out.append(legalChars[o1]);
            out.append(legalChars[o2]);
            out.append(legalChars[o3]);
            lineLen++;
            // lineLen counts groups, not characters, so a space falls after every 60 output
            // characters; setting hasNewLIne to 0 turns spacing off.
            if (hasNewLIne > 0 && lineLen >= hasNewLIne) {
                out.append(" ");
                lineLen = 0;
            }
        }
        if (ip == iLen - 2) {
            int i0 = in[ip++] & 0xff;
            int i1 = in[ip++] & 0xff;
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            int o2 = ((i1 & 0x0f) << 2);
            out.append(legalChars[o0]);
            out.append(legalChars[o1]);
            out.append(legalChars[o2]);
            out.append("=");
        } else if (ip == iLen - 1) {
            int i0 = in[ip++] & 0xff;
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4);
            out.append(legalChars[o0]);
            out.append(legalChars[o1]);
            out.append("==");
        }
        return out.toString();

    }

    /**
     * Reads the whole file in one read call sized by file.length(). It writes URL-safe Base64,
     * with Android's default line wrapping, over targetFile and returns the text. On an exception
     * it returns whatever result held at that point.
     */
    public static String encodeToFile(String filePath, String targetFile) {
        String result = "";
        File file = new File(filePath);
        try {
            FileInputStream fis = new FileInputStream(file);
            byte bytes[] = new byte[(int) file.length()];
            fis.read(bytes);
            fis.close();
            result = Base64.encodeToString(bytes, Base64.URL_SAFE);
            File target = new File(targetFile);
            if (target.exists() == false) {
                target.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(targetFile, false);
            fos.write(result.getBytes());
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Uses the same key rule as decrypt; the Base64 output has no line breaks, and any failure
     * returns null.
     */
    public static String encrypt(String str, String imei) {
        String key = "my" + imei + "input";
        try {
            IvParameterSpec zeroIv = new IvParameterSpec("12345678".getBytes());
            DESKeySpec desKey = new DESKeySpec(key.getBytes());
            // Create a key factory
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            // Convert the key to a secret key
            SecretKey securekey = factory.generateSecret(desKey);
            // define cipher object
            Cipher cipher = Cipher.getInstance("DES");
            // Initialization
            cipher.init(Cipher.ENCRYPT_MODE, securekey);

            return new String(Base64.encode(cipher.doFinal(str.getBytes()), Base64.NO_WRAP));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Differs from encrypt only in the key prefix, so its output is made with a different key from
     * the one decrypt builds.
     */
    public static String encrypt2(String str, String imei) {
        String key = "sqx" + imei + "input";
        try {
            IvParameterSpec zeroIv = new IvParameterSpec("12345678".getBytes());
            DESKeySpec desKey = new DESKeySpec(key.getBytes());
            // Create a key factory
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            // Convert the key to a secret key
            SecretKey securekey = factory.generateSecret(desKey);
            // define cipher object
            Cipher cipher = Cipher.getInstance("DES");
            // Initialization
            cipher.init(Cipher.ENCRYPT_MODE, securekey);
            return new String(Base64.encode(cipher.doFinal(str.getBytes()), Base64.NO_WRAP));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Concatenates lines and drops their terminators, so the result is one unbroken string.
     */
    private static String readFile(String filePath) {
        StringBuffer result = new StringBuffer();
        try {
            FileInputStream fis = new FileInputStream(filePath);
            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
            BufferedReader in = new BufferedReader(isr);
            String line = null;
            while ((line = in.readLine()) != null) {
                result.append(line);
            }
            in.close();
            isr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * Decodes BASE64 data into octets
     *
     * @param data
     *            String containing BASE64 data
     * @return Array containing decoded data.
     */
    public static byte[] decode(String data) {
        // An IOException from the stream decoder is rethrown unchecked without a message; a bad
        // character instead surfaces as the RuntimeException from decode(char).
        ByteArrayOutputStream outstream = new ByteArrayOutputStream();
        try {
            decode(data, outstream);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        byte out[] = outstream.toByteArray();
        try {
            outstream.close();
        } catch (IOException ex) {
            System.err.println("Error while decoding BASE64: " + ex.toString());
        }
        return out;
    }

    /**
     * Skips whitespace and control characters (anything up to ' ') before each group, then needs
     * four characters, so a group cut short throws StringIndexOutOfBoundsException. Each group
     * packs 24 bits, written high byte first. '=' in the third or fourth slot ends decoding after
     * one or two bytes, so anything after padding is ignored.
     */
    private static void decode(String data, OutputStream out) throws IOException {
        int ip = 0;
        int iLen = data.length();
        while (true) {
            while (ip < iLen && data.charAt(ip) <= ' ') {
                ip++;
            }
            if (ip == iLen) {
                break;
            }
            int i0 = (decode(data.charAt(ip)) << 18) + (decode(data.charAt(ip + 1)) << 12)
                    + (decode(data.charAt(ip + 2)) << 6) + (decode(data.charAt(ip + 3)));
            ip += 4;
            out.write((i0 >> 16) & 0xFF);
            if (data.charAt(ip - 2) == '=') {
                break;
            }
            out.write((i0 >> 8) & 0xFF);
            if (data.charAt(ip - 1) == '=') {
                break;
            }
            out.write((i0) & 0xFF);
        }

    }

}
