package com.braverex.mobile.bms.batman.operating;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.braverex.mobile.bms.batman.R;
import com.braverex.mobile.bms.batman.common.logging.Logger;
import com.braverex.mobile.bms.batman.common.logging.LoggerFactory;

import java.util.Timer;

import unnamed.SoundErrorListener;
import unnamed.VolumeResetTask;

/**
 * Plays the scream alarm (raw/coihu) in a loop at full volume until the service is stopped
 * (StopScreamActivity, or the stop-scream operation). The volume is set back to full every second,
 * so it cannot be turned down meanwhile.
 */
public class SoundService extends Service {
    public static final String TAG = "SoundService";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    private MediaPlayer player;
    private Timer volumeTimer;

    public static Logger getLogger() {
        return LOGGER;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (player == null) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
            volumeTimer = new Timer(TAG);
            volumeTimer.schedule(new VolumeResetTask(this, audioManager), 1000L, 1000L);

            player = MediaPlayer.create(this, R.raw.coihu);
            if (player == null) {
                LOGGER.error("Cannot play the scream sound.");
            } else {
                player.setOnErrorListener(new SoundErrorListener(this));
                player.setLooping(true);
                player.start();
                LOGGER.info("Screaming.");
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        LOGGER.info("Stop screaming.");
        if (volumeTimer != null) {
            volumeTimer.cancel();
            volumeTimer = null;
        }
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
