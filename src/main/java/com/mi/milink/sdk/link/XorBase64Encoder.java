/*
 * KV-store encoder that turns text into Base64 of its UTF-8 bytes XORed with 0x77, and reverses
 * the steps on decode. Null passes through both ways, and since XOR with one byte undoes itself,
 * decode(encode(s)) returns s.
 */
package com.mi.milink.sdk.link;

import android.util.Base64;

import androidx.annotation.Nullable;

import com.mi.milink.kv.MiLinkKVStore;

import java.nio.charset.StandardCharsets;

/**
 * KV 存储编解码器（Encoder），采用 XOR + Base64。
 */
public class XorBase64Encoder implements MiLinkKVStore.Encoder {

    /**
     * @param seed 未使用，固定以 0x77 做异或。
     */
    public XorBase64Encoder(byte seed) {
    }

    @Nullable
    @Override
    public String decode(@Nullable String raw) {
        if (raw == null) {
            return null;
        }
        // Input that is not valid Base64 makes Base64.decode throw IllegalArgumentException.
        byte[] bytes = Base64.decode(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // xor
        for (int i = 0; i < bytes.length; ++i) {
            bytes[i] ^= 0x77;
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Nullable
    @Override
    public String encode(@Nullable String plain) {
        if (plain == null) {
            return null;
        }
        byte[] bytes = plain.getBytes(StandardCharsets.UTF_8);
        // xor
        for (int i = 0; i < bytes.length; ++i) {
            bytes[i] ^= 0x77;
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
