package unnamed;

import android.media.SoundPool;

/**
 * Before API 21: plays a sound once it has loaded, at the given volume on both channels.
 */
public final class LegacySoundLoadListener implements SoundPool.OnLoadCompleteListener
{
    final float volume;

    public LegacySoundLoadListener( final float volume )
    { this.volume = volume; }

    @Override
    public final void onLoadComplete( final SoundPool soundPool, final int sampleId, final int status )
    {
        if( status == 0 )
            soundPool.play( sampleId, this.volume, this.volume, 1, 0, 1f );
    }
}
