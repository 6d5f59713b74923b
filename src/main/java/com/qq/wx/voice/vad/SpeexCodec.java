/*
 * Wraps the native Speex engine in TRSpeexNative, with one encoder handle and one decoder handle
 * per instance, each with its own output buffer. A handle of 0 means not initialized. initEncoder
 * and initDecoder open a handle and allocate its buffer. encode and decode run native code into
 * that buffer and copy out the bytes it produced. releaseEncoder and releaseDecoder free the
 * handle and reset it to 0. encode and decode throw SpeexException with ERROR_NOT_INITIALIZED if
 * called before the matching init.
 */
package com.qq.wx.voice.vad;

public class SpeexCodec {

    public static final int ERROR_ENGINE_FAILURE = -100;
    public static final int ERROR_INVALID_PARAM = -104;
    public static final int ERROR_NOT_INITIALIZED = -102;
    public static final int ERROR_OUT_OF_MEMORY = -101;
    final static String MSG_OUT_OF_MEMORY = "out of memory";
    final static String MSG_ENGINE_ERROR = "speex engine error";
    final static String MSG_INVALID_PARAM = "null param or 0 length";
    final static String MSG_NOT_INITIALIZED = "should init at first";
    final static String MSG_ALREADY_INITIALIZED = "already init";
    public static final int ERROR_ALREADY_INITIALIZED = -103;
    /**
     * Public and mutable, but read only when a buffer is allocated at init. The default 2000 gives
     * a 20000-byte encoder buffer and a 30000-byte decoder buffer.
     */
    public static int frameSize = 2000;
    public static final int RESULT_OK = 0;
    private byte[] mEncoderBuffer = null;
    private byte[] decodeBuffer = null;
    private long encoderHandle = 0;
    private long decoderHandle = 0;
    TRSpeexNative nativeSpeex = null;

    public SpeexCodec() {
        nativeSpeex = new TRSpeexNative();
    }

    /**
     * Checks only that the array is non-null and non-empty; offset and length go to native code as
     * given. A negative native result is thrown as a SpeexException carrying that code, and a
     * result of 0 returns null.
     */
    public byte[] encode(byte[] data, int offset, int length) throws SpeexException {
        if (0 == encoderHandle) {
            throw new SpeexException(ERROR_NOT_INITIALIZED);
        }

        if (data == null || data.length == 0) {
            throw new SpeexException(ERROR_INVALID_PARAM);
        }
        int encodedLength = 0;
        encodedLength = nativeSpeex.nativeTRSpeexEncode(encoderHandle, data, offset,
                length, mEncoderBuffer);
        if (encodedLength < 0) {
            throw new SpeexException(encodedLength);
        } else if (encodedLength == 0) {
            return null;
        } else {
            byte[] encodedChunk = new byte[encodedLength];
            // Only the produced prefix is copied out, because mEncoderBuffer is reused and the
            // next call overwrites it.
            System.arraycopy(mEncoderBuffer, 0, encodedChunk, 0, encodedLength);

            return encodedChunk;
        }
    }

    /**
     * Mirrors encode, using the decoder handle and decodeBuffer: negative results throw, 0 returns
     * null, positive results return a copied prefix.
     */
    public byte[] decode(byte[] data, int offset, int length)
            throws SpeexException {

        if (0 == decoderHandle) {
            throw new SpeexException(ERROR_NOT_INITIALIZED);
        }

        if (data == null || data.length == 0) {
            throw new SpeexException(ERROR_INVALID_PARAM);
        }

        int decodedLength = 0;
        decodedLength = nativeSpeex.nativeTRSpeexDecode(decoderHandle,
                data, offset, length, decodeBuffer);

        if (decodedLength < 0) {
            throw new SpeexException(decodedLength);
        } else if (decodedLength == 0) {
            return null;
        } else {
            byte[] decodedChunke = new byte[decodedLength];
            System.arraycopy(decodeBuffer, 0, decodedChunke, 0, decodedLength);
            return decodedChunke;
        }

    }

    /**
     * Returns 0 on success. It returns ERROR_ALREADY_INITIALIZED without reallocating if a handle
     * is already open, and -1 when the native init returns -1.
     */
    public int initEncoder() {
        if (encoderHandle != 0) {
            return ERROR_ALREADY_INITIALIZED;
        }
        int result = 0;
        long reHandle = nativeSpeex.nativeTRSpeexInit();
        if (reHandle == -1) {
            result = (int) reHandle;
        } else {
            encoderHandle = reHandle;
            mEncoderBuffer = new byte[frameSize * 10];
        }
        return result;
    }

    /**
     * Returns the native release result, or ERROR_NOT_INITIALIZED if no encoder is open. The
     * buffer is dropped before the handle is freed.
     */
    public int releaseEncoder() {
        if (encoderHandle == 0) {
            return ERROR_NOT_INITIALIZED;
        }
        mEncoderBuffer = null;
        int result = nativeSpeex.nativeTRSpeexRelease(encoderHandle);
        encoderHandle = 0;
        return result;
    }

    public int releaseDecoder() {
        if (decoderHandle == 0) {
            return ERROR_NOT_INITIALIZED;
        }
        decodeBuffer = null;
        int result = nativeSpeex.nativeTRSpeexDecodeRelease(decoderHandle);
        decoderHandle = 0;
        return result;
    }

    public int initDecoder() {

        if (decoderHandle != 0) {
            return ERROR_ALREADY_INITIALIZED;
        }

        long reHandle = nativeSpeex.nativeTRSpeexDecodeInit();
        // Treats -1, -100, -101 and -102 from native init as failure and returns that value cast
        // to int. Any other value becomes the decoder handle.
        if (reHandle != -1 && reHandle != -100 && reHandle != -101
                && reHandle != -102) {
            decoderHandle = reHandle;
            decodeBuffer = new byte[frameSize * 15];
            return RESULT_OK;
        }
        return (int) reHandle;
    }
}
