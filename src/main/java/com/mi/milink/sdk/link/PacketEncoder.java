/*
 * Serializes a packet request into a wire frame. The frame has a fixed header (magic, total
 * length, protocol version, encode type, flag bits, app id, numeric user id, token, user identity,
 * sequence id), then, from protocol version 4, a tag-length byte and optional GCM tag, then the
 * payload. The encode type decides which token goes in the header and how the protobuf message
 * built by CacheDirUtils is encrypted. Fixed-key requests send the fixed key text instead of a
 * message. Encryption and buffer errors are logged and produce a null result.
 */
package com.mi.milink.sdk.link;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.protobuf.AbstractMessageLite;
import com.mi.milink.core.LinkCall;
import com.mi.milink.core.connection.IRequestData;
import com.mi.milink.core.connection.IRequestDataConverter;
import com.mi.milink.core.connection.RealLinkCall;
import com.mi.milink.log.MiLinkLog;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.cache.CryptoUtils;
import com.mi.milink.sdk.config.DefaultPorts;
import com.mi.milink.sdk.data.MiLinkOptions;
import com.mi.milink.sdk.auth.AuthSecret;
import com.mi.milink.sdk.utils.MiLinkApp;
import com.mi.milink.sdk.utils.MiLinkConvertUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;

public class PacketEncoder implements IRequestDataConverter {
    @Override
    public byte[] convert(@NonNull LinkCall call) {
        RealLinkCall realLinkCall = (RealLinkCall) call;
        IRequestData requestData = call.request().getRequestData();
        // Only PacketRequestData can be encoded; any other request data yields null.
        if (!(requestData instanceof PacketRequestData)) {
            return null;
        }

        PacketRequestData packetRequestData = (PacketRequestData) requestData;

        LinkClientApi client = (LinkClientApi) realLinkCall.client();
        AuthSecret loginSecret = call instanceof SecretLinkCall ? ((SecretLinkCall) call).secret : client.getSecret();
        if (packetRequestData == null || client == null) {
            return null;
        }

        PacketData packetData = packetRequestData.packet;
        if (packetData == null) {
            return null;
        }
        int id = client.getOptions().getId();
        byte mMiLinkVersion = MiLinkApp.getMiLinkProtocolVersion();
        byte encodeType = packetRequestData.encodeType;
        // Flag bits are OR-ed onto this base: bit 8 for a fixed key, bit 4 when no response is
        // expected and bit 12 for global push. A fixed-key, no-response request therefore adds
        // 0x110.
        int flag = MiLinkConvertUtils.bytes2Int(new byte[]{0, 0, 0, 0});
        //has fixed key
        if (packetRequestData.useFixedKey) {
            flag = flag | (1 << 8);
        }

        if (!packetData.isNeedResponse()) {
            flag = flag | (1 << 4);
        }

        MiLinkOptions options = client.getOptions();
        if (options.isGlobalPushEnable()) {
            flag = flag | (1 << 12);
        }

        ByteBuffer byteBuffer = null;
        String userIdStr = loginSecret.getUserId();
        long userId = 0;
        int userIdentity = 0;
        // An empty user id leaves 0 in the header; a non-numeric one is logged and also leaves 0.
        try {
            if (!TextUtils.isEmpty(userIdStr)) {
                userId = Long.parseLong(userIdStr);
            }

        } catch (Exception e) {
            MiLinkLog.get(id).e("MiLinkParser", "cast user id error:%s", e.toString());
        }

        try {
            //for packetData authorize info.
            String token = null;
            boolean isNeedClientInfo = packetData.isNeedClientInfo();
            // Types 2, 8 and 10 carry the B2 token only when client info is needed, type 5 carries
            // a constant token, and types 3, 7 and 9 carry the service token. Any other type
            // carries no token.
            switch (encodeType) {
                case 2:
                case 8:
                case 10:
                    if (isNeedClientInfo) {
                        token = loginSecret.getB2Token();
                    }
                    break;
                case 5:
                    token = "YOUR_FIXED_TOKEN";
                    break;
                case 3:
                case 7:
                case 9:
                    token = loginSecret.getServiceToken();
                    break;
            }

            byte[] tokenBytes = null;
            // An empty token is treated like no token, so the header records a token length of 0.
            if (token != null && token.length() > 0) {
                tokenBytes = token.getBytes(StandardCharsets.UTF_8);
            }
            // The token itself is not logged; only its presence shows, as asterisks.
            MiLinkLog.get(id).d("MiLinkParser", "current cmd:%s,secretType:%s,encodeType:%d,isNeedClientInfo:%b, token:%s",
                    packetData.getCommand(), loginSecret.getType(), encodeType, packetData.isNeedClientInfo(),
                    token == null ? null : "***");

            byte[] encrypt = null;
            byte[] tagStr = null;
            byte tagLength = 16;
            // With a fixed key, the key text itself becomes the payload and gets no encryption and
            // no tag.
            if (packetRequestData.useFixedKey) {
                String keyBytes = CacheDirUtils.getFixedKey();
                encrypt = keyBytes.getBytes(StandardCharsets.UTF_8);
            } else {
                AbstractMessageLite message = CacheDirUtils.buildMessage(client, packetData, encodeType, loginSecret, userIdStr);
                // 0: plain, 1: AES/CBC, 2: AES/GCM, 3: CryptoUtils.encryptRsa
                int keyEncryptType;
                // Example: encode type 8 uses AES/GCM at protocol version 4 and AES/CBC at version
                // 3. Type 9 uses RSA, while type 7 and unlisted types stay unencrypted.
                switch (encodeType) {
                    case 2:
                    case 5:
                    case 8:
                    case 10:
                        keyEncryptType = mMiLinkVersion >= 4 ? 2 : 1;
                        break;
                    case 3:
                        keyEncryptType = 1;
                        break;
                    case 9:
                        keyEncryptType = 3;
                        break;
                    default:
                        keyEncryptType = 0;
                        break;
                }

                String key = CacheDirUtils.getKeyText(client, encodeType, loginSecret);

                encrypt = message.toByteArray();
                // When CacheDirUtils returns no key, the serialized message is sent unencrypted
                // whatever keyEncryptType says.
                if (key != null) {
                    if (keyEncryptType == 2) {
                        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
                        byte[] gcmByte = null;
                        // An empty payload or key, or a failing cipher, leaves gcmByte null; that
                        // nulls the payload and the encode returns null.
                        if (encrypt != null && encrypt.length != 0 && keyBytes != null && keyBytes.length != 0) {
                            try {
                                Cipher cipher = CryptoUtils.createCipher(id, keyBytes, "AES/GCM/NoPadding", true);
                                if (cipher != null) {
                                    gcmByte = cipher.doFinal(encrypt);
                                }

                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        // the last 16 bytes of the GCM output are the tag
                        if (gcmByte != null && gcmByte.length - 16 > 0) {
                            tagStr = Arrays.copyOfRange(gcmByte, gcmByte.length - 16, gcmByte.length);
                            encrypt = Arrays.copyOfRange(gcmByte, 0, gcmByte.length - 16);
                        } else {
                            encrypt = null;
                        }
                    } else if (keyEncryptType == 1) {
                        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
                        byte[] aesByte = null;
                        if (encrypt != null && encrypt.length != 0 && keyBytes != null && keyBytes.length != 0) {
                            try {
                                Cipher cipher = CryptoUtils.createCipher(id, keyBytes, "AES/CBC/PKCS5Padding", true);
                                if (cipher != null) {
                                    aesByte = cipher.doFinal(encrypt);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        // A CBC failure likewise leaves the payload null, so the encode returns
                        // null.
                        encrypt = aesByte;
                    } else if (keyEncryptType == 3) {
                        encrypt = CryptoUtils.encryptRsa(id, encrypt, key);
                    }
                }

            }

            if (encrypt == null) {
                MiLinkLog.get(id).e("MiLinkParser", "toByte encrypt error: encrypt packet is null.");
                return null;
            }

            short secretLength = (short) (tokenBytes == null ? 0 : tokenBytes.length);
            // 36 bytes cover the fixed header, plus the token and payload, plus from version 4 a
            // tag-length byte and the 16-byte tag. Below version 4 that extra byte is subtracted,
            // so a 10-byte token and a 100-byte payload make 146 bytes.
            int length = 36 + encrypt.length + secretLength + 1 + (tagStr == null ? 0 : tagLength);
            if (mMiLinkVersion < 4) {
                length = length - 1 - (tagStr == null ? 0 : tagLength);
            }

            byteBuffer = ByteBuffer.allocate(length);
            byteBuffer.put(DefaultPorts.MAGIC);
            // The length written is the same value used to allocate the buffer.
            byteBuffer.putInt(length);
            byteBuffer.put(mMiLinkVersion);
            byteBuffer.put(encodeType);
            byteBuffer.putInt(flag);
            byteBuffer.putInt(options.getAppId());
            byteBuffer.putLong(userId);
            byteBuffer.putShort(secretLength);
            if (secretLength > 0) {
                byteBuffer.put(tokenBytes);
            }
            byteBuffer.putInt(userIdentity);
            byteBuffer.putInt(packetData.getSeqId());

            if (mMiLinkVersion >= 4) {
                // Writes 0 when there is no tag; otherwise writes 16 followed by the tag bytes.
                byteBuffer.put(tagStr == null ? 0 : tagLength);
                if (tagStr != null) {
                    byteBuffer.put(tagStr);
                }
            }
            byteBuffer.put(encrypt);
            ((Buffer) byteBuffer).flip();
            // array() returns the whole backing array, which is exactly length bytes because the
            // buffer was allocated at that size.
            byte[] arr = byteBuffer.array();
            return arr;
        } catch (Exception e) {
            MiLinkLog.get(id).e("MiLinkParser", "toByte error:%s", e.toString());

        } finally {
            // clear() only resets position and limit; the returned array keeps its contents.
            if (byteBuffer != null) {
                try {
                    ((Buffer) byteBuffer).clear();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        }
        return null;
    }
}
