package com.braverex.safebox.main;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import unnamed.RawResources;
import unnamed.SoundCompletionListener;
import unnamed.SoundPreparedListener;

/**
 * Plays the notify sound (raw/bkavbeep) once, for a found threat or a safebox notice. The extra
 * "volume" (0..100) sets the loudness; without it the sound plays at full volume. The player is
 * started when prepared (SoundPreparedListener) and released when done (SoundCompletionListener).
 */
public class NotifySoundService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int volume = intent == null ? 100 : intent.getIntExtra("volume", 100);
        float level = Math.max(0, Math.min(100, volume)) / 100f;
        MediaPlayer player = new MediaPlayer();
        try {
            AssetFileDescriptor sound = getResources().openRawResourceFd(RawResources.bkavbeep);
            player.setDataSource(sound.getFileDescriptor(), sound.getStartOffset(), sound.getLength());
            sound.close();
            player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            player.setVolume(level, level);
            player.setOnPreparedListener(new SoundPreparedListener(this));
            player.setOnCompletionListener(new SoundCompletionListener(this));
            player.prepareAsync();
        } catch (Exception e) {
            player.release();
        }
        return START_NOT_STICKY;
    }
}
