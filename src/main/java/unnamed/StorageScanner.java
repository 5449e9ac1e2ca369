package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import java.util.ArrayList;
import java.util.List;

/**
 * Memory side of the cleaner: scan sums the memory (KiB) that the other apps' background
 * processes hold, clean asks the system to end those processes.
 */
public final class StorageScanner
{
    final Context context;
    public MemorySizeListener memorySizeListener;
    public ScanCompleteListener scanCompleteListener;
    final ArrayList<String> packages = new ArrayList<String>();

    public StorageScanner( final Context context )
    {
        this.context = context;
    }

    public void scan()
    {
        double size = 0.0;
        final ArrayList<String> found = new ArrayList<String>();

        try
        {
            final ActivityManager activityManager = (ActivityManager) this.context.getSystemService( Context.ACTIVITY_SERVICE );
            final List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();

            if( processes != null )
            {
                for( final ActivityManager.RunningAppProcessInfo process : processes )
                {
                    if( process.importance < ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE || process.pkgList == null )
                        continue;
                    boolean own = false;
                    for( final String pkg : process.pkgList )
                        if( pkg.equals( this.context.getPackageName() ) )
                            own = true;
                    if( own )
                        continue;
                    final Debug.MemoryInfo[] memoryInfo = activityManager.getProcessMemoryInfo( new int[] { process.pid } );
                    if( memoryInfo != null && memoryInfo.length > 0 && memoryInfo[0] != null )
                        size += memoryInfo[0].getTotalPss();
                    for( final String pkg : process.pkgList )
                        if( !found.contains( pkg ) )
                            found.add( pkg );
                }
            }
        }
        catch( final Exception e )
        {
            e.printStackTrace();
        }
        synchronized( this.packages )
        {
            this.packages.clear();
            this.packages.addAll( found );
        }
        if( this.memorySizeListener != null )
            this.memorySizeListener.onMemoryScanned( size );
        if( this.scanCompleteListener != null )
            this.scanCompleteListener.onScanComplete();
    }

    public void clean()
    {
        final ActivityManager activityManager = (ActivityManager) this.context.getSystemService( Context.ACTIVITY_SERVICE );

        synchronized( this.packages )
        {
            for( final String pkg : this.packages )
            {
                try
                {
                    activityManager.killBackgroundProcesses( pkg );
                }
                catch( final Exception e )
                {
                    e.printStackTrace();
                }
            }
            this.packages.clear();
        }
    }
}
