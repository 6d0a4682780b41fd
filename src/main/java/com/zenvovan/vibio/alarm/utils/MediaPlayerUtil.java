/*
 * Keeps one static MediaPlayer for the process, which playAlarmSound creates on first use.
 * playAlarmSound loads the ringtone URI on the alarm stream with looping, prepares asynchronously
 * and starts the sound once it is prepared. stopAlarmSound stops the player and resets it to the
 * idle state, so the next play can set a new data source. isPlaying links the two methods.
 */
package com.zenvovan.vibio.alarm.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.zenvovan.vibio.alarm.viewmodels.AlarmSoundItemViewModel;

/**
 * Plays and stops the alarm sound on a shared {@link MediaPlayer}.
 */
public class MediaPlayerUtil {

    private static MediaPlayer mediaPlayer;

    private static final String TAG = MediaPlayerUtil.class.getSimpleName();
    private static boolean isPlaying;

    public static MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Replaces the shared player without changing isPlaying.
     */
    public static void setMediaPlayer(MediaPlayer mediaPlayer) {
        MediaPlayerUtil.mediaPlayer = mediaPlayer;
    }

    public static void playAlarmSound(Context context, AlarmSoundItemViewModel alarmRingtone) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        if (null != alarmRingtone) {
            try {
                // An empty URI plays nothing and leaves isPlaying as it was; so does a failed
                // call, whose exception is logged below.
                if (!alarmRingtone.getAlarmSoundUri().equals("")) {
                    // setDataSource is valid only on an idle player; a second play without
                    // stopAlarmSound in between throws IllegalStateException, which the catch
                    // below logs.
                    mediaPlayer.setDataSource(context, Uri.parse(alarmRingtone.getAlarmSoundUri()));
                    mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_ALARM).build());
                    // Looping keeps the sound going until stopAlarmSound is called.
                    mediaPlayer.setLooping(true);
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer player) {
                            player.start();
                        }
                    });
                    mediaPlayer.prepareAsync();
                    isPlaying = true;
                }
            } catch (Exception e) {
                Log.e(TAG, "failed to play audio", e);
                e.printStackTrace();
            }
        }
    }

    public static void stopAlarmSound() {
        if (isPlaying) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            isPlaying = false;
        }

    }
}
