/*
 * Wraps one shared MediaPlayer in static state, so every caller plays, pauses, seeks and releases
 * the same track. play creates the player on first use or resets the existing one, then prepares
 * the file asynchronously. play never calls start itself. pausedByUser lets resume restart only a
 * player that pause stopped. release drops the player, so the next play builds a new one.
 */
package com.mibelix.input.manager;

import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 音乐播放
 */
public class MusicPlayer {
    private static MediaPlayer player;
    /**
     * pause sets this and resume clears it. play and release leave it unchanged.
     */
    private static boolean pausedByUser = false;
    /**
     * This holds the last path passed to play, and getCurrentDuration reads it.
     */
    static String currentPath ;
    public static void seekAndPlay(int starMills) {
        if (player != null) {
            player.seekTo(starMills);
            player.start();
        }
    }
    /**
     * This reads the duration metadata in milliseconds. Any failure to open or parse the file
     * leaves 0. A null or empty path returns 0 without opening anything.
     */
    public static Long getDuration(String filePath) {
        if (filePath != null && !filePath.isEmpty()) {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            long duration = 0;
            try {
                mmr.setDataSource(filePath);
                duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            }catch (Exception e){
            }finally {
                try {
                    // On Android versions where release declares IOException, that exception is
                    // rethrown unchecked.
                    mmr.release();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            return duration;
        } else {
            return 0L;
        }
    }
    static MediaPlayer getPlayer() {
        return player;
    }
    public static boolean isReleased(){
        return player == null;
    }

    public static boolean isPausedByUser() {
        return pausedByUser;
    }
    public static void start(){
        player.start();
    }
    public static int getCurrentDuration(){
        // This returns the full length of the file at currentPath, not the playback position.
        return (int) getDuration(currentPath).longValue();
    }
    public static void release(){
        if (player!=null){
            player.release();
            player = null;
        }
    }
    public static void pause() {
        if (player != null&&player.isPlaying()) {
            player.pause();
            pausedByUser = true;
        }
    }

    public static int getCurrentPosition() {
       if (player == null){
           return  0;
       }
        return player.getCurrentPosition();
    }

    public static boolean isPlaying(){
        if (player!=null){
            return player.isPlaying();
        }
        return false;
    }
    /**
     * This requires play to have created the player, unlike resume. A position of 0 or less starts
     * from wherever the player currently stands.
     */
    public static void resumeAt(int mills) {
        if (mills > 0) {
            player.seekTo(mills);
        }
        player.start();
    }
    public static void resume() {
        if (player != null && pausedByUser) {
            player.start();
            pausedByUser = false;
        }
    }

    public static void play(String filePath, MediaPlayer.OnPreparedListener onPreparedListener,MediaPlayer.OnCompletionListener completionListener) {
        currentPath  = filePath;
        // The first call creates the player and adds an error listener. Later calls reset the
        // player, because a MediaPlayer accepts setDataSource only in the idle state.
        if (player == null) {
            player = new MediaPlayer();
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                        MusicPlayer.getPlayer().reset();
                    // Returning false makes MediaPlayer also call the completion listener after
                    // the reset.
                    return false;
                }
            });
        }else {
            player.reset();
        }
        try{
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(completionListener);
            player.setDataSource(filePath);
            player.prepareAsync();
            player.setVolume(1f,1f);
            player.setOnPreparedListener(onPreparedListener);
        }catch (Exception e){
        }

    }
}
