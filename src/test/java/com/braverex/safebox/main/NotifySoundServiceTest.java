package com.braverex.safebox.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The notify sound: the service prepares the raw beep, plays it at the volume asked for, and releases its player when it ends. */
@RunWith(RobolectricTestRunner.class)
public class NotifySoundServiceTest {

    @Test
    public void beepPlaysThenItsPlayerIsReleased() {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotifySoundService.class).putExtra("volume", 80);
        Robolectric.buildService(NotifySoundService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, players.size());
        ShadowMediaPlayer shadow = shadowOf(players.get(0));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        assertEquals(0.8f, shadow.getLeftVolume(), 0.001f);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
    }
}
