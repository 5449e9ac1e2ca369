package unnamed;

import android.content.Context;

/**
 * The daily automatic clean or trash check of CleanService. start(true) scans the storage junk,
 * deletes it and tells sizeCallback the size removed; start(false) only scans and tells
 * thresholdCallback the size found. A clean stamps pre_lib_time_auto_clean.
 */
public final class AutoCleanTask
{
    final Context context;
    public final AppPrefs3 prefs;
    public CleanResultListener sizeCallback;
    public CleanThresholdListener thresholdCallback;
    public boolean recentlyRun = false;
    public boolean recentlyChecked = false;

    public AutoCleanTask( final Context context )
    {
        this.context = context;
        this.prefs = AppPrefs3.getInstance( context );
    }

    public void start( final boolean clean )
    {
        new Thread( new Runnable()
        {
            @Override
            public void run()
            {
                final MemoryScanner scanner = new MemoryScanner( AutoCleanTask.this.context );
                final double[] cleaned = { 0.0 };

                scanner.scan( StorageLocator.getVolume( AutoCleanTask.this.context, "external_SDCard" ), StorageLocator.getVolume( AutoCleanTask.this.context, "internal_SDCard" ) );
                if( clean )
                {
                    scanner.cleanListener = new CleanListener()
                    {
                        public void onCleanedSize( final double cleanedSize ) { cleaned[0] = cleanedSize; }
                        public void onCleanFinished() {}
                        public void onFilesCleaned( final int filesCount, final double filesSize ) {}
                        public void onFilesCleanFinished() {}
                        public void onTrashCleaned( final int itemsCount, final double itemsSize ) {}
                        public void onTrashCleanFinished() {}
                    };
                    scanner.clean();
                    AutoCleanTask.this.prefs.putLong( "pre_lib_time_auto_clean", System.currentTimeMillis() );
                    AutoCleanTask.this.recentlyRun = true;
                    if( AutoCleanTask.this.sizeCallback != null )
                        AutoCleanTask.this.sizeCallback.onCleanResult( cleaned[0] );
                }
                else
                {
                    AutoCleanTask.this.recentlyChecked = true;
                    if( AutoCleanTask.this.thresholdCallback != null )
                        AutoCleanTask.this.thresholdCallback.onThresholdReached( scanner.getTotalSize() );
                }
            }
        } ).start();
    }
}
