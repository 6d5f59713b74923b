/*
 * Plays audio samples from a file through an AudioTrack on a new background thread. It discards
 * the first 44 bytes and writes the rest, unchanged, as 16 kHz mono 16-bit PCM. If a play call
 * arrives while a playback thread is still running, it sets the stop flag and reposts itself
 * through a main-looper Handler 500 ms later. It keeps doing this until that thread clears
 * playing. The thread reads the file in chunks the size of the track's minimum buffer and writes
 * each chunk to the track. It reports start, completion, stop and errors to the PlaybackListener.
 */
package com.mibelix.input.play;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class AudioFilePlayer {
    private static final String TAG = "O\u3007Oo\u30070O00";
    private static final int MSG_PLAY_FILE = 1;
    private static final int MSG_PLAY_WITH_CALLBACK = 2;
    /**
     * The file's bytes are not converted, so they are played back as if they were in this format.
     */
    private int sampleRate = 16000;
    private int streamType = AudioManager.STREAM_MUSIC;
    private int channelMask = AudioFormat.CHANNEL_OUT_MONO;
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private int trackMode = AudioTrack.MODE_STREAM;
    private AudioTrack track;
    /**
     * The playback thread resets this to false just after onStarted, so only stop requests made
     * after that point end the read loop.
     */
    private boolean stopRequested = false;//停止播放的标志
    private boolean playing = false; //是否正在播放
    private PlaybackListener listener;//监听回调
    private DataListener dataCallback;//数据监听回调
    /**
     * This field is shared with the handler. A delayed retry replays whatever path was stored
     * last, so a newer call replaces the file of a pending retry.
     */
    private String filePath;

    /**
     * This only raises the flag. The thread finishes writing its current chunk, then closes the
     * file and calls onStopped.
     */
    public void requestStop() {
        stopRequested = true;
    }

    public interface PlaybackListener {
        public void onError (String msg);
        public void onStarted ();
        public void onCompleted();
        public void onStopped ();
    }

    public interface DataListener {
        void onData(byte[] data);
    }

    /**
     * Runs on the main thread and re-enters the play method. If a thread is still playing, that
     * call posts the same message again.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PLAY_FILE:
                    playFile(filePath);
                    break;

                case MSG_PLAY_WITH_CALLBACK:
                    playFileWithCallback(filePath, dataCallback);
                    break;
            }
        }
    };

    /**
     * Every callback except the delayed retry runs on the playback thread, not on the caller's
     * thread.
     */
    public AudioFilePlayer(PlaybackListener listener) {
        this.listener = listener;
    }

    //播放文件
    public void playFile(String filePath) {
        this.filePath = filePath;
        // For example, calling playFile during playback sets stopRequested and posts
        // MSG_PLAY_FILE. After 500 ms, playFile runs again and starts a thread only if playing has
        // become false.
        if (playing) {//如果正在播放则请求停止，稍后重试
            stopRequested = true;
            handler.sendEmptyMessageDelayed(MSG_PLAY_FILE, 500);
            return;
        }
        // Drops any pending retry so that a direct start is not followed by a second start of the
        // same file.
        handler.removeMessages(MSG_PLAY_FILE);

        new Thread() {
            @Override
            public void run() {
                playing = true;
                DataInputStream dis;
                try {
                    dis = new DataInputStream(
                            new BufferedInputStream(new FileInputStream(AudioFilePlayer.this.filePath)));
                    dis.skip(44);//跳过WAV文件头
                } catch (Exception e) {
                    playing = false;
                    listener.onError(e.getMessage());
                    return;
                }

                //创建播放器
                final int minBufferSize = AudioTrack.getMinBufferSize(
                        sampleRate,
                        channelMask,
                        audioFormat);
                // The track's buffer and each chunk written to it both use the minimum size
                // reported for this sample rate, channel mask and encoding.
                track = new AudioTrack(
                        streamType,
                        sampleRate,
                        channelMask,
                        audioFormat,
                        minBufferSize,
                        trackMode);

                // This one array is refilled on every pass of the loop.
                byte[] data = new byte[minBufferSize];
                try {
                    // If play throws IllegalStateException, the track is released and rebuilt
                    // once. A second failure is not caught and ends the thread.
                    track.play();//开始播放
                } catch (IllegalStateException e) {
                    if (track != null) {
                        try {
                            track.stop();
                            track.release();
                        } catch (IllegalStateException ignored) {
                        }
                    }
                    //重新创建
                    track = new AudioTrack(
                            streamType,
                            sampleRate,
                            channelMask,
                            audioFormat,
                            minBufferSize,
                            trackMode);
                    track.play();
                }
                if (listener != null) listener.onStarted();

                stopRequested = false;
                // Bytes are read one at a time while available() reports data, up to one full
                // buffer. If minBufferSize were 1280 and 3000 bytes followed the header, the reads
                // would give 1280, 1280 and 440. The short third read ends the loop.
                while (true) {
                    int i = 0;
                    try {
                        while (dis.available() > 0 && i < minBufferSize) {
                            data[i] = dis.readByte();
                            i++;
                        }
                    } catch (IOException e) {
                        // The listener is read into a local first, because stop3 can set the field
                        // to null from another thread.
                        PlaybackListener l = listener;
                        if (l != null) l.onError(e.getMessage());
                    }
                    // The whole buffer is always written, whatever the count i. In stream mode the
                    // write blocks until the data is queued, which paces the loop to playback
                    // speed.
                    track.write(data, 0, minBufferSize);
                    //停止的情况
                    if (i != minBufferSize || stopRequested) {
                        break;
                    }
                }

                try {
                    dis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The flag as it stands after the loop decides which callback fires. Both fire
                // before the track is stopped and released.
                PlaybackListener l = listener;
                if (l != null) {
                    if (stopRequested) l.onStopped();//不标准的完成，提前点了停止
                    else l.onCompleted();//标准完成
                }

                track.stop();
                track.release();
                playing = false;
                playing = false;
            }
        }.start();
    }


    /**
     * 停止播放并释放播放器，同时移除监听
     */
    public void stop3() {
        // While a playback thread runs, it is asked to stop and releases the track itself; the
        // listener is cleared so it receives no further playback callbacks.
        if (playing) {
            stopRequested = true;
            listener = null;
            return;
        }
        // Reached only when no playback thread is running, so this releases the track the last run
        // left behind.
        if (track != null) {
            track.stop();
            track.release();
            // Cleared here; onError on a failed file open is still called without a null check.
            listener = null;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    //播放文件,带有数据回调
    public void playFileWithCallback(String filePath, final DataListener callback) {
        // Stored so that a delayed retry from the handler passes the same callback along with the
        // latest path.
        dataCallback = callback;
        this.filePath = filePath;
        if (playing) {//如果正在播放则请求停止，稍后重试
            stopRequested = true;
            handler.sendEmptyMessageDelayed(MSG_PLAY_WITH_CALLBACK, 500);
            return;
        }
        // Clears only pending callback-mode retries. A pending MSG_PLAY_FILE retry is left alone.
        handler.removeMessages(MSG_PLAY_WITH_CALLBACK);

        new Thread() {
            @Override
            public void run() {
                playing = true;
                DataInputStream dis;
                try {
                    dis = new DataInputStream(
                            new BufferedInputStream(new FileInputStream(AudioFilePlayer.this.filePath)));
                    dis.skip(44);//跳过WAV文件头
                } catch (Exception e) {
                    playing = false;
                    listener.onError(e.getMessage());
                    return;
                }

                //创建播放器
                final int minBufferSize = AudioTrack.getMinBufferSize(
                        sampleRate,
                        channelMask,
                        audioFormat);
                track = new AudioTrack(
                        streamType,
                        sampleRate,
                        channelMask,
                        audioFormat,
                        minBufferSize,
                        trackMode);

                byte[] data = new byte[minBufferSize];
                try {
                    track.play();//开始播放
                } catch (IllegalStateException e) {
                    if (track != null) {
                        try {
                            track.stop();
                            track.release();
                        } catch (IllegalStateException ignored) {
                        }
                    }
                    //重新创建
                    track = new AudioTrack(
                            streamType,
                            sampleRate,
                            channelMask,
                            audioFormat,
                            minBufferSize,
                            trackMode);
                    track.play();
                }
                if (listener != null) listener.onStarted();

                stopRequested = false;
                int loop = 0;
                while (true) {
                    int i = 0;
                    try {
                        while (dis.available() > 0 && i < minBufferSize) {
                            data[i] = dis.readByte();
                            i++;
                        }
                    } catch (IOException e) {
                        PlaybackListener l = listener;
                        if (l != null) l.onError(e.getMessage());
                    }

                    // loop counts chunks, so onData receives the buffer on chunks 5, 10, 15 and so
                    // on, before that chunk is written. onData is handed the array itself, which
                    // the next pass refills.
                    loop++;
                    //每5个缓冲区回调给外部一次
                    if (loop % 5 == 0) callback.onData(data);

                    // As in playFile, the full buffer is written each time, and the write blocks
                    // to keep pace with playback.
                    track.write(data, 0, minBufferSize);
                    //停止的情况
                    if (i != minBufferSize || stopRequested) {
                        break;
                    }
                }

                try {
                    dis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // onStopped is chosen if any stop request was made after playback started,
                // otherwise onCompleted.
                PlaybackListener l = listener;
                if (l != null) {
                    if (stopRequested) l.onStopped();//不标准的完成，提前点了停止
                    else l.onCompleted();//标准完成
                }

                track.stop();
                track.release();
                playing = false;
                playing = false;
            }
        }.start();
    }
}
