package unnamed;

import android.media.SoundPool;

/**
 * Plays a sound once it has loaded, at the given volume on both channels.
 */
public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener
{
    final float volume;

    public SoundLoadListener( final float volume )
    { this.volume = volume; }

    @Override
    public final void onLoadComplete( final SoundPool soundPool, final int sampleId, final int status )
    {
        if( status == 0 )
            soundPool.play( sampleId, this.volume, this.volume, 1, 0, 1f );
    }
}
