/*
 * Encodes a whole PCM byte array in one call. It opens the encoder of its own SpeexCodec, encodes
 * the input in 1024-byte slices, joins the output and releases the encoder.
 */
package com.qq.wx.voice.vad;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class SpeexEncoderHelper {
    /**
     * Static, so encodePcm calls from every instance in the process run one at a time, even though
     * each instance has its own codec.
     */
    final static Object LOCK = new Object();

    private SpeexCodec codec = null;

    public SpeexEncoderHelper() {
        this.codec = new SpeexCodec();
    }

    /**
     * Null input gives null. An encoding error is caught and turned into null, so releaseEncoder
     * runs on both success and failure. The return value of initEncoder is ignored; if init fails,
     * encode throws ERROR_NOT_INITIALIZED and the result is null.
     */
    public byte[] encodePcm(byte[] pcmVoiceData) {
        byte[] result = null;
        synchronized (LOCK) {
            if (pcmVoiceData == null) {
                result = null;
            } else {
                codec.initEncoder();
                try {
                    result = encodeChunks(pcmVoiceData, 0,
                            pcmVoiceData.length);
                } catch (SpeexException e) {
                    e.printStackTrace();
                    result = null;
                }
                codec.releaseEncoder();
            }
        }
        return result;
    }
    /**
     * Returns null for an empty range, so encodePcm turns empty input into null. Otherwise slices
     * are cut the same way as in the decoder helper, e.g. 1500 bytes as 1024 then 476.
     */
    private byte[] encodeChunks(byte[] data, int start, int end)
            throws SpeexException {
        byte[] result = null;
        int offset = start;
        int length = 1024;
        if (data != null && (end - start) > 0) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] encodedChunk = null;
            do {
                if (offset + length > end) {
                    length = end - offset;
                }
                encodedChunk = codec.encode(data, offset, length);
                if (encodedChunk != null) {
                    try {
                        baos.write(encodedChunk);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                offset = offset + length;
            } while (offset < end);
            try {
                baos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            result = baos.toByteArray();
        }
        return result;
    }
}
