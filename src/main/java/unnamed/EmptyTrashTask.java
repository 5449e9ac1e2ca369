/*
 * Runs on the UI thread when a clean finishes. It shows 0 percent and the clean-trash image, then
 * plays the empty-trash sound at a volume chosen from the ringer mode. Last it starts
 * EmptyTrashDelayTask on its own thread, which later resets the icon and cancels the spin.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import com.braverex.mobile.bms.batman.R;

final class EmptyTrashTask implements Runnable
{
    final CleanerFragment fragment;

    //CONSTRUCTOR

    EmptyTrashTask(final CleanerFragment fragment)
    { this.fragment = fragment; }

    //PUBLIC METHODS

    public final void run()
    {
        this.fragment.percentText.setText("0" + this.fragment.getStringSafe(R.string.percent_trash));
        this.fragment.trashIcon.setImageResource(R.drawable.trash_empty_clean);
        // Without an activity the sound is skipped, but the delay thread still starts, so the spin
        // is still cancelled.
        if(this.fragment.getActivity() != null)
        {
            final Context context = this.fragment.getActivity();
            final AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            int soundStatus;
            // Ringer mode maps to a status and the status to a volume: silent gives 0.1, vibrate
            // 0.2, and normal or an unknown mode 1.0. The sound is quieter in silent mode but
            // still plays.
            switch (am.getRingerMode())
            {
                case AudioManager.RINGER_MODE_SILENT:
                    soundStatus = 0;
                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    soundStatus = 1;
                    break;
                case AudioManager.RINGER_MODE_NORMAL:
                    soundStatus = 2;
                    break;
                default:
                    soundStatus = 2;
            }
            float volume;
            switch (soundStatus)
            {
                case 0:
                    volume = 0.1f;
                    break;
                case 1:
                    volume = 0.2f;
                    break;
                default:
                    volume = 1f;
            }
            // Lollipop and later build the pool from AudioAttributes. Older releases use the
            // constructor with up to 10 streams on the music stream.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();
                final SoundPool soundPool = new SoundPool.Builder().setAudioAttributes(audioAttributes).build();
                soundPool.load(context, R.raw.empty_trash, 1);
                soundPool.setOnLoadCompleteListener(new SoundLoadListener(volume));
            } else
            {
                final SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
                soundPool.load(context, R.raw.empty_trash, 1);
                soundPool.setOnLoadCompleteListener(new LegacySoundLoadListener(volume));
            }
        }
        // Started on a new thread because the delay task sleeps for 1.5 s, which would block the
        // UI thread this task runs on.
        new Thread(new EmptyTrashDelayTask(this)).start();
    }
}
