/*
 * Holds one shared MediaPlayer that plays a sound given as a URI string, preparing it
 * asynchronously and starting it from the prepared listener. init must run before play, stopPlay
 * or destroy do anything, since each returns early while the player is null. A new play call stops
 * and resets whatever was playing before loading the new source.
 */
package com.zenvovan.vibio.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.zenvovan.vibio.base.BaseApplication;

public class PlayUtils {

    private  MediaPlayer mediaPlayer;

    /**
     * Created eagerly when the class loads; every caller gets this one instance and its single
     * player.
     */
    private static final PlayUtils instance = new PlayUtils();
    public static PlayUtils getInstance() {
        return instance;
    }

    public void init(){
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Playback begins only once prepareAsync has finished, so play returns before any sound
        // starts.
        mediaPlayer.setOnPreparedListener(mp -> {
            mediaPlayer.start();
        });
    }

    public void play(String url){
        // A null or empty url is ignored and leaves current playback running.
        if(TextUtils.isEmpty(url)){
            return;
        }
        try {
            if(mediaPlayer == null){
                return;
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // setDataSource is only allowed in the idle state, which reset restores after an
            // earlier source or stop.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(BaseApplication.getInstance(), Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A bad url or a failing setDataSource is printed and swallowed, so the caller just
            // hears nothing.
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        if(mediaPlayer == null){
            return;
        }
        try {
            // reset also cancels a prepare still under way, so its listener cannot start playback.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy(){
        if(mediaPlayer == null){
            return;
        }
        try {

            mediaPlayer.reset();
            // After release the player can no longer be used.
            mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
