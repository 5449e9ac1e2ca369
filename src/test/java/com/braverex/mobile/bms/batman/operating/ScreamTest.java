package com.braverex.mobile.bms.batman.operating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.braverex.mobile.bms.batman.AntiTheftHost;
import com.braverex.mobile.bms.batman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPrefs;

/**
 * A scream command plays the alarm in a loop at full volume and shows the stop screen; its button
 * stops the alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreamTest {

    @Test
    public void screamPlaysUntilStopped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AntiTheftHost host = new AntiTheftHost(app);
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        host.receiveSms(AntiTheftHost.TRUSTED, "scream " + AntiTheftHost.PASSWORD);
        assertTrue(host.runServices(() -> !players.isEmpty() && AntiTheftHost.lastSmsText() != null));
        MediaPlayer player = players.get(0);
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(AppPrefs.getInstance(app).getBoolean("scream", false));
        assertEquals(app.getString(R.string.report_cmd_success).replace("CMDCMD", "SCREAM"), AntiTheftHost.lastSmsText());

        Intent stopScreen = shadowOf(app).getNextStartedActivity();
        assertNotNull(stopScreen);
        assertEquals(StopScreamActivity.class.getName(), stopScreen.getComponent().getClassName());
        StopScreamActivity activity = Robolectric.buildActivity(StopScreamActivity.class, stopScreen).setup().get();
        activity.findViewById(R.id.button_stop_scream).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(AppPrefs.getInstance(app).getBoolean("scream", true));
        host.runServices(() -> shadowOf(player).getState() == ShadowMediaPlayer.State.END);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
