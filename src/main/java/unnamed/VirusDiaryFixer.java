/*
 * Runs in the background for one diary record with priority below 10, while holding the lock on
 * the diary's entries list. It marks each detail row of that record whose package is no longer
 * installed by writing the current ScanResult2.scanLevel into it. It then rewrites the record's
 * risk column in virusdiary from its priority. All queries and updates go through the static
 * VirusDiaryDatabaseHelper.database handle that openWritableDatabase prepares.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.braverex.antivirus.ScanDiary;

public final class VirusDiaryFixer implements Runnable{
	final ScanDiary diary;
    /**
     * Stored but not read in run; every query goes through the static handle instead.
     */
    VirusDiaryDatabaseHelper database;
    DiaryRecord item;

    /**
	 * Constructor
	 */
	public VirusDiaryFixer(final ScanDiary diary, final VirusDiaryDatabaseHelper database, final DiaryRecord item) {
        this.diary = diary;
        this.database = database;
        this.item = item;
    }

    @Override
    public final void run() {
        // This lock is shared with DiaryLoadTask.onProgressUpdate, so a fixer started there waits
        // until its record has been added and the list refreshed.
        synchronized (this.diary.entries) {
            // Records with priority 10 or more are left untouched; the second check below repeats
            // the same condition on the copied value.
            if (this.item.priority < 10) {
                final int id = this.item.id;
                final int priority = this.item.priority;
                if (priority < 10) {
                    try {
                        String[] selectionArgs = {
                                String.valueOf(id)
                        };
                        String orderBy = "_id DESC";

                        // detail table
                        VirusDiaryDatabaseHelper.openWritableDatabase();
                        Cursor c = VirusDiaryDatabaseHelper.database
                                .query("detailtable",
                                        VirusDiaryDatabaseHelper.detailColumns, VirusDiaryDatabaseHelper.detailColumns[1]
                                                + " = ?", selectionArgs, null,
                                        null, orderBy);
                        // If the query returns null, neither the detail rows nor the risk column
                        // are updated.
                        if (c != null) {
                            c.moveToFirst();
                            while (!c.isAfterLast()) {
                                final InfectedAppInfo vr = VirusDiaryDatabaseHelper
                                        .cursorToVirusRecord(c);
                                try {
                                    WidgetHelper
                                            .appendBmsLog("FIX STATIC: AppName:"
                                                    + vr.name + "    PkgName:"
                                                    + vr.pkgName);

                                    // check existence of package
                                    if (!VirusDiaryDatabaseHelper
                                            .isPackageInstalled(vr)) {
                                        WidgetHelper
                                                .appendBmsLog("FIX REMOVED: AppName:"
                                                        + vr.name);
                                        // Only column detailColumns[5] changes, to the scan level
                                        // held in ScanResult2 at the time this runs.
                                        final ContentValues cv2 = new ContentValues();
                                        final int localScanLevel = ScanResult2.scanLevel;
                                        cv2.put(VirusDiaryDatabaseHelper.detailColumns[5],
                                                localScanLevel);

                                        // The row is matched on three columns at once, sid, name
                                        // and package name, passed as bound arguments in that
                                        // order.
                                        final String whereStatement = VirusDiaryDatabaseHelper.detailColumns[1]
                                                + " = ? AND "
                                                + VirusDiaryDatabaseHelper.detailColumns[2]
                                                + " = ? AND "
                                                + VirusDiaryDatabaseHelper.detailColumns[3]
                                                + " = ?";
                                        final String[] whereClause = new String[] {
                                                String.valueOf(vr.sid),
                                                String.valueOf(vr.name),
                                                String.valueOf(vr.pkgName)};
                                        VirusDiaryDatabaseHelper
                                                .openWritableDatabase();
                                        VirusDiaryDatabaseHelper.database
                                                .update("detailtable",
                                                        cv2, whereStatement,
                                                        whereClause);
                                    }
                                } catch (Exception e) {
                                    // A failure on one row is logged and printed, and the loop
                                    // moves on to the next row.
                                    WidgetHelper
                                            .appendBmsLog("BkavDatabaseHelperVirusDiary:fixStaticInfoForVrDetail:: "
                                                    + e.toString());
                                    e.printStackTrace();
                                }
                                c.moveToNext();
                            }
                            c.close();

                            // update the diary row
                            final ContentValues cv = new ContentValues();
                            // Maps priority 1, 2 and 3 to 11, 21 and 31; any other value below 10,
                            // for example 0 or 5, writes 0.
                            int risk = 0;
                            switch (priority) {
                                case 1:
                                    risk = 11;
                                    break;
                                case 2:
                                    risk = 21;
                                    break;
                                case 3:
                                    risk = 31;
                                    break;
                                default:
                                    break;
                            }

                            cv.put(VirusDiaryDatabaseHelper.virusDiaryColumns[2],
                                    risk);
                            // The id is embedded in the where clause as a quoted literal rather
                            // than passed as an argument, so no selection arguments are given to
                            // update.
                            final String whereClause = "_id = " + "'" + id + "'";
                            VirusDiaryDatabaseHelper.database.update(
                                    "virusdiary",
                                    cv, whereClause, null);
                        }
                    } catch (Exception e) {
                        // An exception from the query, close or update is only printed; the record
                        // keeps whatever values it had.
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
