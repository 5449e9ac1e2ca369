/*
 * Releases the MediaPlayer as soon as playback completes, so that player cannot be used again once
 * it has finished.
 */
package unnamed;

import android.media.MediaPlayer;

import com.braverex.safebox.main.NotifySoundService;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final NotifySoundService service;

    public SoundCompletionListener(NotifySoundService service) {
        this.service = service;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        player.release();
    }
}
