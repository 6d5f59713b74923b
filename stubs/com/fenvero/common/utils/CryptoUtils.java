/*
 * Stand-in for the fenvero common library's body cipher (the library cannot be had here). It really
 * encrypts, with standard javax.crypto: AES-128/GCM, a fresh random 12-byte IV per message, the
 * output being Base64 (no line breaks) of IV followed by ciphertext and tag. The key is derived
 * from the command id ("c=" / cmd of the request) and the kind of payload, so each command has its
 * own key and what was encrypted for one command does not decrypt for another.
 *
 * Pairs (the app's DataEncryptInterceptor and the business-server stand-in use the same pairs):
 * - encrypt / decrypt: whole request and response bodies of the business server;
 * - encryptData / decryptData: request bodies of the content servers and the "data" field of
 *   their JSON responses.
 * Strings are UTF-8. Encrypting null gives null. Decrypting anything that is not a message of the
 * matching pair and command (plain text, another key, tampered text, null) gives null.
 */
package com.fenvero.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;
    private static final String KEY_SEED = "fenvero-common-stand-in";
    private static final String BODY = "body";
    private static final String DATA = "data";

    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtils() {
    }

    /** Encrypts a whole business-server body for the command cmd. */
    public static String encrypt(String plain, String cmd) {
        return seal(plain, BODY, cmd);
    }

    /** Decrypts a whole business-server body for the command cmd; null when it is not one. */
    public static String decrypt(String cipherText, String cmd) {
        return open(cipherText, BODY, cmd);
    }

    /** Encrypts a content-server payload for the command cmd. */
    public static String encryptData(String plain, String cmd) {
        return seal(plain, DATA, cmd);
    }

    /** Decrypts a content-server payload for the command cmd; null when it is not one. */
    public static String decryptData(String cipherText, String cmd) {
        return open(cipherText, DATA, cmd);
    }

    private static String seal(String plain, String kind, String cmd) {
        if (plain == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(kind, cmd), new GCMParameterSpec(TAG_BITS, iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES/GCM is not available", e);
        }
    }

    private static String open(String cipherText, String kind, String cmd) {
        if (cipherText == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(cipherText.trim(), Base64.NO_WRAP);
            if (in.length < IV_LENGTH + TAG_BITS / 8) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(kind, cmd),
                    new GCMParameterSpec(TAG_BITS, Arrays.copyOfRange(in, 0, IV_LENGTH)));
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return null;
        }
    }

    private static SecretKeySpec key(String kind, String cmd) throws GeneralSecurityException {
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        byte[] digest = sha256.digest((KEY_SEED + '|' + kind + '|' + (cmd == null ? "" : cmd))
                .getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
}
