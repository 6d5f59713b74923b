/*
 * Decodes a whole Speex byte array in one call. It opens the decoder of its own SpeexCodec, feeds
 * the input through in 1024-byte slices, joins the decoded output and then releases the decoder.
 */
package com.qq.wx.voice.vad;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class SpeexDecoderHelper {
    private SpeexCodec codec = null;

    public SpeexDecoderHelper() {
        this.codec = new SpeexCodec();
    }

    /**
     * Null input gives null, and empty input is returned as is. If decoding throws, the input
     * array itself is returned and releaseDecoder is skipped. The return value of initDecoder is
     * ignored: if init fails, decode throws ERROR_NOT_INITIALIZED, so the caller gets the input
     * back.
     */
    public byte[] decodeSpeex(byte[] speexVoiceData) {

        byte[] result = null;

        if (speexVoiceData == null) {
            result = null;
        } else {
            if (speexVoiceData.length > 0 && codec != null) {
                try {
                    codec.initDecoder();
                    result = decodeChunks(speexVoiceData, 0,
                            speexVoiceData.length);
                    codec.releaseDecoder();
                } catch (SpeexException e) {
                    e.printStackTrace();
                    result = speexVoiceData;
                }
            }
            else{
                result = speexVoiceData;
            }
        }
        return result;

    }

    /**
     * Example: 2500 bytes are decoded as slices 0–1024, 1024–2048 and 2048–2500, the last one
     * shortened to 452 bytes. Slices that decode to nothing (null) are skipped.
     */
    private byte[] decodeChunks(byte[] data, int start, int end)
            throws SpeexException {

        byte[] result = null;
        int length = 1024;
        int offset = start;
        if (data != null && (end - start) > 0) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] decodedChunk = null;

            do {
                if (offset + length > end) {
                    length = end - offset;
                }
                decodedChunk = codec.decode(data, offset, length);
                if (decodedChunk != null) {
                    try {
                        baos.write(decodedChunk);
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
