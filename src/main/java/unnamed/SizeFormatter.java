package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sizes for the cleaner, all in KiB, and their text form "<number> <2-letter unit>", e.g.
 * "12.5 MB".
 */
public final class SizeFormatter
{
    private static final String[] UNITS = { "KB", "MB", "GB", "TB" };

    private SizeFormatter()
    {
    }

    /**
     * A size in KiB as one decimal and a two-letter unit: 0 gives "0.0 KB", 2048 gives "2.0 MB".
     */
    public static String formatSize( final double sizeKb )
    {
        double size = sizeKb < 0 ? 0 : sizeKb;
        int unit = 0;

        while( size >= 1024 && unit < UNITS.length - 1 )
        {
            size /= 1024;
            unit++;
        }

        return String.format( Locale.US, "%.1f %s", size, UNITS[unit] );
    }

    public static String format( final double sizeKb )
    {
        return formatSize( sizeKb );
    }

    /**
     * Total RAM in KiB, from /proc/meminfo's MemTotal line; 0 when it cannot be read.
     */
    public static double getTotalMemory()
    {
        BufferedReader reader = null;

        try
        {
            reader = new BufferedReader( new FileReader( "/proc/meminfo" ) );
            String line;

            while( ( line = reader.readLine() ) != null )
            {
                if( line.startsWith( "MemTotal:" ) )
                    return Double.parseDouble( line.replaceAll( "[^0-9]", "" ) );
            }
        }
        catch( final Exception e )
        {
        }
        finally
        {
            try
            {
                if( reader != null )
                    reader.close();
            }
            catch( final Exception e )
            {
            }
        }

        return 0.0;
    }

    /**
     * Available RAM in KiB.
     */
    public static double getAvailableMemory( final Context context )
    {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService( Context.ACTIVITY_SERVICE );
        final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

        activityManager.getMemoryInfo( memoryInfo );

        return memoryInfo.availMem / 1024.0;
    }

    /**
     * Size in KiB of the file system that holds path; 0 when it cannot be read.
     */
    public static double getTotalSpace( final String path )
    {
        try
        {
            final StatFs statFs = new StatFs( path );

            return statFs.getBlockCountLong() * statFs.getBlockSizeLong() / 1024.0;
        }
        catch( final Exception e )
        {
            return 0.0;
        }
    }

    /**
     * Free space in KiB of the file system that holds path; 0 when it cannot be read.
     */
    public static double getAvailableSpace( final String path )
    {
        try
        {
            final StatFs statFs = new StatFs( path );

            return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong() / 1024.0;
        }
        catch( final Exception e )
        {
            return 0.0;
        }
    }

    /**
     * Today's date as yyyy-MM-dd, the key of the daily cleaned counter.
     */
    public static String getTodayDate()
    {
        return new SimpleDateFormat( "yyyy-MM-dd", Locale.US ).format( new Date() );
    }
}
