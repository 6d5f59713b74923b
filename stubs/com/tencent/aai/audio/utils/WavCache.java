/* Stand-in for the Tencent AAI speech recognition SDK's audio file helper (not served here): plain local PCM/WAV file writing. */
package com.tencent.aai.audio.utils;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class WavCache {
    private static final int SAMPLE_RATE = 16000;

    private WavCache() {
    }

    /** Opens dir + fileName for writing 16-bit little-endian PCM; null when it cannot be opened. */
    public static DataOutputStream creatPmcFileByPath(String dir, String fileName) {
        try {
            File folder = new File(dir);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            return new DataOutputStream(new BufferedOutputStream(new FileOutputStream(new File(folder, fileName))));
        } catch (IOException e) {
            return null;
        }
    }

    public static void savePcmData(DataOutputStream out, short[] buffer, int size) {
        if (out == null || buffer == null) {
            return;
        }
        try {
            int n = Math.min(size, buffer.length);
            for (int i = 0; i < n; i++) {
                out.writeByte(buffer[i] & 0xff);
                out.writeByte((buffer[i] >> 8) & 0xff);
            }
        } catch (IOException ignored) {
            // a failed write loses that piece of audio only
        }
    }

    public static void closeDataOutputStream(DataOutputStream out) {
        if (out == null) {
            return;
        }
        try {
            out.close();
        } catch (IOException ignored) {
            // nothing left to do
        }
    }

    /** Writes dir + name-with-.wav next to the PCM file: a 44-byte mono 16 kHz header, then the samples. */
    public static void makePCMFileToWAVFile(String dir, String pcmFileName) {
        File pcm = new File(dir, pcmFileName);
        if (!pcm.isFile()) {
            return;
        }
        String base = pcmFileName.endsWith(".pcm") ? pcmFileName.substring(0, pcmFileName.length() - 4) : pcmFileName;
        File wav = new File(dir, base + ".wav");
        try (RandomAccessFile out = new RandomAccessFile(wav, "rw")) {
            byte[] data = readAll(pcm);
            out.setLength(0);
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + data.length));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            out.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(data.length));
            out.write(data);
        } catch (IOException ignored) {
            // the WAV file is incomplete only when writing fails
        }
    }

    private static byte[] readAll(File file) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) > 0) {
                bytes.write(chunk, 0, n);
            }
        }
        return bytes.toByteArray();
    }
}
