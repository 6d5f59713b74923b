/*
 * Log interceptor that, for messages at priority 4 or above, XORs the bytes of the first cmd:
 * token's value with 0x6e, Base64-encodes them, and writes that result in place of every cmd:
 * token in the message.
 */
package com.mi.milink.sdk.link;

import android.util.Base64;

import androidx.annotation.Nullable;

import com.mi.milink.log.interceptor.Interceptor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 命令掩码 {@link Interceptor}。
 * <p>
 * 用于在日志输出前对协议命令 {@code cmd:xxx} 进行简单的 XOR + Base64 混淆。
 * <p>
 * 仅在日志 priority >= 4 时才会启用掩码。
 */
public class CmdMaskInterceptor implements Interceptor {

    /**
     * @param seed 未使用，固定以 0x6e 做异或。
     */
    public CmdMaskInterceptor(byte seed) {
    }

    @Nullable
    @Override
    public String intercept(int priority, int pid, String threadName, String tag, @Nullable String message) {
        if (priority < 4) {
            return message;
        }
        if (message == null || message.length() == 0) {
            return message;
        }

        String cmdKey = "cmd:";
        // The value part is word characters and dots, and may be empty.
        Pattern pattern = Pattern.compile("cmd:[\\w.]*");
        Matcher matcher = pattern.matcher(message);
        String command = null;

        if (matcher.find()) {
            command = matcher.group();
        }

        if (command == null || command.length() == 0) {
            return message;
        }

        String cmdValue = command.substring(cmdKey.length());
        // getBytes uses the platform default charset.
        byte[] cmdBytes = cmdValue.getBytes();
        byte[] encryptedBytes = new byte[cmdBytes.length];
        for (int i = 0; i < cmdBytes.length; i++) {
            encryptedBytes[i] = (byte) (cmdBytes[i] ^ 0x6e);
        }

        // A bare "cmd:" has an empty value, so its encoding is empty.
        String encryptedCmd = encryptedBytes.length == 0 ? "" : Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
        // replaceAll gives every match the first command's encoding; for example, "cmd:a cmd:b"
        // gets the encoding of "a" twice.
        return message.replaceAll("cmd:[\\w.]*", "cmd:" + encryptedCmd);
    }
}
