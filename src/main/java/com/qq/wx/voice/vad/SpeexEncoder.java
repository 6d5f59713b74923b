/*
 * Adds to SpeexCodec a call that encodes a slice of a PCM array after copying it into a new array.
 * initEncoder must already have opened the encoder.
 */
package com.qq.wx.voice.vad;

public class SpeexEncoder extends SpeexCodec {

    public byte[] encodeChunk(byte[] pcmData, int offset, int length)
            throws SpeexException {

        byte[] result = null;
        // Null data or a non-positive length returns null without calling the codec.
        if (pcmData != null && length > 0) {
            byte[] chunk = new byte[length];
            System.arraycopy(pcmData, offset, chunk, 0, length);
            try {
                // chunk already starts at the requested offset
                result = encode(chunk, 0, length);
            } catch (SpeexException e) {
                e.printStackTrace();
                throw e;
            }
        }
        return result;
    }

}
