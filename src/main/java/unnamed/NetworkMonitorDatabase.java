/*
 * Stores connections in an iptable table of network_moniter.db, one row per distinct uid and
 * remote IP pair, and reads them back per uid as IP strings. The static methods share one static
 * SQLiteDatabase that ensureOpen opens from the singleton helper, so getInstance must run before
 * insertConnection or isEmpty. The instance methods fetch a database from the helper on each call.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.Formatter;

import java.util.ArrayList;
import java.util.List;

public final class NetworkMonitorDatabase extends SQLiteOpenHelper {

    /**
     * Shared by the static methods and reopened by ensureOpen whenever it is null or has been
     * closed.
     */
    private static SQLiteDatabase database;
    private static NetworkMonitorDatabase instance;

    private NetworkMonitorDatabase(@android.support.annotation.NonNull Context context) {
        super(context, "network_moniter.db", null, 1);
    }

    public static synchronized NetworkMonitorDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkMonitorDatabase(context);
        }
        return instance;
    }


    /**
     * Returns false if opening throws, including when getInstance has not run yet.
     */
    private static boolean ensureOpen() {
        try {
            if ((database == null) || (!database.isOpen())) {
                database = instance.getWritableDatabase();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }



    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // creates a table
            db.execSQL("CREATE TABLE \"iptable\" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," +
                    "\"remoteIP\" interger," +
                    "\"remotePort\" interger,"+
                    "\"uid\" interger)");
        } catch (Exception e) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // drops table
            db.execSQL("drop table iptable");
            // Upgrading drops the table and all stored connections before recreating it.
            onCreate(db);
        } catch (Exception e) {
        }
    }


    @Override
    protected void finalize() throws Throwable {
        if (instance != null) {
            instance.close();
        }
        super.finalize();
    }


    public static boolean insertConnection(ConnectionInfo conn) {
        long res = -1;
        Cursor cursor;

        ensureOpen();
        try {
            // Rows with remote IP 0 are never stored.
            if (conn.remoteIp != 0) {
                // Duplicates are judged by uid and remote IP only. Example: the same uid reaching
                // the same IP on port 443 and then on port 80 stores only the first row, with port
                // 443.
                cursor = database.rawQuery("select count(*) from iptable where "+"uid='"+conn.uid +"' and remoteIP='"+conn.remoteIp+"'", null);
                cursor.moveToFirst();
                int count = cursor.getInt(0);
                cursor.close();
                if( count <= 0 ) {
                    ContentValues cv = new ContentValues();
                    cv.put("remoteIP", conn.remoteIp);
                    cv.put("remotePort", conn.remotePort);
                    cv.put("uid", conn.uid);
                    res = database.insertOrThrow("iptable", null, cv);
                }


            }
        } catch (Exception e) {
        }
        // True only when a row was actually inserted. Skipped, duplicate and failed inserts all
        // give false.
        if (res == -1) {
            return false;
        }
        return true;
    }



    public static boolean isEmpty() {
        Cursor cursor;
        ensureOpen();
        cursor = database.rawQuery("select count(*) from iptable ", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        return (count <= 0);
    }

    public static int getRemoteIp(final Cursor cursor) {
        // Column 1 is remoteIP in the getRemoteIpsForUid query, where column 0 is the rowid alias.
        return cursor.getInt(1);
    }

    /**
     * Gets remote IPs associated with an application.
     * @param uid UID of an application.
     * @return List of the remote IP addresses as text.
     */
    public final List<String> getRemoteIpsForUid(final int uid) {
        final List<String> remoteIps = new ArrayList<String>();
        final Cursor cursor = NetworkMonitorDatabase.this.getReadableDatabase().rawQuery("SELECT rowid as _id, remoteIP FROM '" + "iptable" + "' where uid='" + uid + "'", null);
        while (cursor.moveToNext()) {
            // Formatter.formatIpAddress prints the int's lowest byte first.
            remoteIps.add(Formatter.formatIpAddress(getRemoteIp(cursor)));
        }
        return remoteIps;
    }

    /**
     * Deletes every row of the named table and returns how many went, or 0 if the delete throws.
     * The database is closed afterwards. If that is the same handle the static methods share,
     * ensureOpen reopens it on their next call.
     */
    public final int deleteTable(final String tableName) {
        final SQLiteDatabase sqLiteDatabase = NetworkMonitorDatabase.this.getWritableDatabase();
        int rowsAffected = 0;
        // Deletes all rows of the table.
        try {
            rowsAffected = sqLiteDatabase.delete(tableName, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }
        return rowsAffected;
    }

}
