package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Housekeeping of the scan diary and the scanner's leftovers, run at start-up and when the scan
 * service starts.
 */
public final class ScanCleanup {

    /** Scan-diary records older than this are dropped (90 days). */
    static final long MAX_AGE_MILLIS = 90L * 24 * 60 * 60 * 1000;

    private ScanCleanup() {
    }

    public static void cleanup(Context context) {
        clearStaleRecords(context);
        removeOrphanedEntries(context);
        cleanupTempFiles(context);
    }

    /** Drops scan-diary records older than MAX_AGE_MILLIS. */
    public static void clearStaleRecords(Context context) {
        if (VirusDiaryDatabaseHelper.getInstance(context) == null || !VirusDiaryDatabaseHelper.openWritableDatabase()) {
            return;
        }
        long limit = System.currentTimeMillis() - MAX_AGE_MILLIS;
        VirusDiaryDatabaseHelper.database.delete("virusdiary", VirusDiaryDatabaseHelper.virusDiaryColumns[1] + " < ?",
                new String[] { String.valueOf(limit) });
    }

    /** Drops detail rows whose diary record no longer exists. */
    public static void removeOrphanedEntries(Context context) {
        if (VirusDiaryDatabaseHelper.getInstance(context) == null || !VirusDiaryDatabaseHelper.openWritableDatabase()) {
            return;
        }
        VirusDiaryDatabaseHelper.database.delete("detailtable",
                VirusDiaryDatabaseHelper.detailColumns[1] + " NOT IN (SELECT _id FROM virusdiary)", null);
    }

    /** Removes files left in the cache folder. */
    public static void cleanupTempFiles(Context context) {
        File[] cached = context.getCacheDir().listFiles();
        if (cached != null) {
            for (File f : cached) {
                if (f.isFile()) {
                    f.delete();
                }
            }
        }
    }
}
