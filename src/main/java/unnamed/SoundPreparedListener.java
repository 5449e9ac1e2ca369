/*
 * Starts the MediaPlayer as soon as it reports that preparation is finished, so a caller can
 * prepare it and leave starting to this listener.
 */
package unnamed;

import android.media.MediaPlayer;

import com.braverex.safebox.main.NotifySoundService;

public final class SoundPreparedListener implements MediaPlayer.OnPreparedListener {
    final NotifySoundService service;

    public SoundPreparedListener(NotifySoundService service) {
        this.service = service;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        player.start();
    }
}
