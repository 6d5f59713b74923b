/*
 * Deflates and inflates byte arrays in the zlib format with java.util.zip, draining output through
 * a 1 KB buffer into a growing stream. Either method logs any failure, including running out of
 * memory, under the given id and returns null instead of throwing.
 */
package com.mi.milink.sdk.cache.compress;

import com.mi.milink.log.MiLinkLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class Compressor {

    public static final String TAG = "com.mi.milink.sdk.q.e.c";

    public byte[] compress(int id, byte[] sourceData) {
        // Default compression level; a null sourceData throws from setInput, which is outside the
        // try.
        Deflater deflater = new Deflater();
        deflater.reset();
        deflater.setInput(sourceData);
        // finish() marks all input as given, which is what lets finished() become true and end the
        // loop.
        deflater.finish();
        // Sized to the input length as a first guess; the stream grows if the output is larger.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(sourceData.length);
        byte[] result = null;
        try {
            byte[] buf = new byte[1024];
            while (!deflater.finished()) {
                int i = deflater.deflate(buf);
                bos.write(buf, 0, i);
            }
            result = bos.toByteArray();
        } catch (Exception e) {
            MiLinkLog.get(id).e(TAG, "compress fail:%s", e.toString());
        } catch (OutOfMemoryError e) {
            MiLinkLog.get(id).e(TAG, "compress out of memory:%s", e.toString());
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                MiLinkLog.get(id).e(TAG, "close fail:%s", e.toString());
            }
        }
        // Releases the native zlib memory; it runs after the catches, so it is also reached after
        // a logged failure.
        deflater.end();
        return result;
    }

    /**
     * Null input returns null. Input that is not complete zlib data is logged and gives null,
     * never a partial result.
     */
    public byte[] decompress(int id, byte[] compressData) {
        if (compressData == null) {
            return null;
        }
        Inflater inflater = new Inflater();
        inflater.reset();
        inflater.setInput(compressData);
        ByteArrayOutputStream bos = new ByteArrayOutputStream(compressData.length);
        byte[] result = null;
        try {
            byte[] buf = new byte[1024];
            while (!inflater.finished()) {
                int i = inflater.inflate(buf);
                // Truncated or empty input would otherwise never finish.
                if (i == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException("incomplete compressed data");
                }
                bos.write(buf, 0, i);
            }
            result = bos.toByteArray();
        } catch (Exception e) {
            MiLinkLog.get(id).e(TAG, "decompress fail:%s", e.toString());
        } catch (OutOfMemoryError e) {
            MiLinkLog.get(id).e(TAG, "decompress out of memory:%s", e.toString());
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                MiLinkLog.get(id).e(TAG, "close fail:%s", e.toString());
            }
        }
        inflater.end();
        return result;
    }

}
