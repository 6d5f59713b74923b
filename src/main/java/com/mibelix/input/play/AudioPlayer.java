/*
 * Streams one URL through a single Android MediaPlayer, fading the volume up over two seconds once
 * playback starts and optionally fading it down before stopping. play sets the source and calls
 * prepareAsync; the onPrepared and onCompletion callbacks, registered in initPlayer, then start
 * playback or release the player. Every release sets the player field to null, and play builds a
 * new player when the field is null, so each method checks for null first. An optional
 * PlayerListener hears load, ready, complete and stop events.
 */
package com.mibelix.input.play;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.Log;

import java.io.IOException;

public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener{
    private String dataSource;
    private MediaPlayer mediaPlayer;
    /**
     * Target level that both fades scale toward or from, and that setVolume2 applies directly.
     */
    private float volume = 1;
    /**
     * Set only when the first setDataSource in play succeeds; cleared by onPrepared and stop2.
     */
    private boolean loading = false;
    private PlayerListener listener;

    private static final String TAG = "Oo0\u30078";

    public AudioPlayer(){
        initPlayer();
    }

    /**
     * Each new player goes through here so its prepared and completion callbacks stay attached to
     * this object.
     */
    private void initPlayer(){
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    public boolean isPlaying(){
        try {

            // isPlaying throws IllegalStateException in some player states, so that case is caught
            // and reported as not playing.
            return mediaPlayer != null && mediaPlayer.isPlaying();

        } catch (IllegalStateException e){
            Log.e(TAG, "Media player exception: "+e.getMessage());
        }

        return false;
    }


    public void stopWithFade(){
        if(mediaPlayer != null){

            if(isPlaying()){

                // fade the volume out over two seconds, then stop and release
                new CountDownTimer(2000, 100) {
                    public void onTick(long millisUntilFinished) {
                        // Example: with volume 0.8 and 1000 ms left, the level is 0.4, falling
                        // linearly; onFinish stops the player even if the last tick stays above
                        // zero.
                        float newVol = ((float)millisUntilFinished * volume)/2000.0f;
                        if(mediaPlayer != null){
                            mediaPlayer.setVolume(newVol, newVol);
                        }
                    }

                    public void onFinish() {
                        if(listener != null){
                            listener.onStop();
                        }
                        if(mediaPlayer != null){
                            mediaPlayer.stop();
                            mediaPlayer.release();
                        }
                        mediaPlayer = null;
                    }
                }.start();

            } else {
                if(listener != null){
                    listener.onStop();
                }
                // Not playing, so it stops and releases at once without a timer.
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }


    public void play(String url){

        if(mediaPlayer == null){
            initPlayer();
        }

        if(listener != null){
            listener.onLoad();
        }

        try {
            mediaPlayer.setDataSource(url);
            loading = true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException ill) {

            // An IllegalStateException means the current player cannot take a new source, so a
            // fresh player replaces it before the source is set again.
            mediaPlayer.release();
            mediaPlayer = null;
            initPlayer();

            try {
                mediaPlayer.setDataSource(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            // Returns at once; onPrepared runs later and starts playback.
            mediaPlayer.prepareAsync();
        } catch (Exception e){
            // Thrown when setDataSource failed above: the caller hears onStop instead of waiting
            // for onReady.
            stop2();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // If a stop path already released the player, the field is null and no completion is
        // reported.
        if(mediaPlayer != null){
            if(listener != null){
                listener.onComplete();
            }
            try{
                // A failing release is ignored so the field is still cleared.
                mediaPlayer.release();
            } catch (Exception e){
            }
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        loading = false;

        if(mediaPlayer != null){
            mediaPlayer.start();

            // fade the volume in over two seconds
            new CountDownTimer(2000, 100) {
                public void onTick(long millisUntilFinished) {
                    // Example: with volume 1.0 and 1500 ms left, the level is 0.25, rising toward
                    // 1; onFinish sets the exact target because the last tick can fall short.
                    float newVol = volume - ((float)millisUntilFinished * volume)/2000.0f;
                    if(mediaPlayer != null){
                        try{
                            mediaPlayer.setVolume(newVol, newVol);
                        } catch (Exception e){
                        }
                    }
                }

                public void onFinish() {
                    if(mediaPlayer != null){
                        try{
                            mediaPlayer.setVolume(volume, volume);
                        } catch (Exception e){
                        }
                    }
                }
            }.start();

            if(listener != null){
                listener.onReady();
            }
        }
    }

    /**
     * A fade reads this field on every tick, so a change made during a fade rescales the rest of
     * that fade.
     */
    public void setVolume2(float v){
        volume = v;
        if(mediaPlayer != null){
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public boolean isLoading(){
        return loading;
    }

    public synchronized void stop2(){
        if(mediaPlayer != null){
            if(listener != null){
                listener.onStop();
            }
            loading = false;
            if(mediaPlayer != null){
                try{
                    // stop can fail if the player never started, such as while still preparing;
                    // the release still runs.
                    mediaPlayer.stop();
                } catch (IllegalStateException ill) {
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }


    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }


    /**
     * onLoad comes before the source is set, onReady right after start, onComplete at the natural
     * end, and onStop from either stop path.
     */
    public interface PlayerListener {

        public void onLoad();

        public void onReady();

        public void onComplete();

        public void onStop();
    }
}
