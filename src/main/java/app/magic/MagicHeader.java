/*
 * Helpers for reading a binary header: a fixed eight-byte magic check and little-endian short
 * decoding.
 */
package app.magic;

import java.io.DataInput;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MagicHeader {
    public static final byte[] MAGIC = new byte[]{'l', 't', 'l', 'o', 'v', 'e', 'z', 'h'};

    public static short readLittleEndianShort(DataInput dataInput) throws IOException {
        byte[] bytes = new byte[2];
        dataInput.readFully(bytes);
        // Low byte first: bytes 0x34, 0x12 give 0x1234.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    public static boolean matchesMagic(byte[] header) {
        // A shorter or longer array never matches, which also keeps the loop in bounds.
        if (header.length != MAGIC.length) {
            return false;
        }

        for (int i = 0; i < MAGIC.length; i++) {
            if (header[i] != MAGIC[i]) {
                return false;
            }
        }

        return true;
    }
}
