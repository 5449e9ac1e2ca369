/*
 * Records hidden images in a SQLite table, looked up through the bkavname column, which holds
 * ImageInfo.hiddenName. The static methods share one helper and one open connection, so
 * getInstance must run before them. Database version 2 carries a phoneNo column: new databases
 * create it in onCreate, and version 1 databases gain it in onUpgrade.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ImageDatabase extends SQLiteOpenHelper {
    public static final String[] columnNames = new String[] { "_id", "oldname", "bkavname", "oldparent",
            "thumbpath", "takentime", "user_id" };

    private static ImageDatabase instance;
    private static SQLiteDatabase database;

    public static synchronized ImageDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ImageDatabase(context);
        }

        return instance;
    }

    private ImageDatabase(Context context) {
        // Version 2 makes an existing version 1 database run onUpgrade.
        super(context, "image.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // _id: id hình ảnh
            // oldname: tên gốc của hình
            // thumbpath: đường dẫn thumbnail
            // takentime: thời gian chụp ảnh

            String sql = "create table if not exists image (" + "_id integer primary key autoincrement,"
                    + columnNames[1] + " text," + columnNames[2] + " text," + columnNames[3] + " text,"
                    + columnNames[4] + " text," + columnNames[5] + " long," + columnNames[6] + " integer,"
                    + "phoneNo text);";

            db.execSQL(sql);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // In a fresh table phoneNo follows user_id, and in an upgraded one it is appended
            // after it, so both ways it sits at index 7, where fromCursor reads it.
            db.execSQL("ALTER TABLE image ADD COLUMN phoneNo string;");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        if (instance != null) {
            instance.close();
        }

        super.finalize();
    }

    private static boolean openDatabase() {
        boolean result = false;

        try {
            if (database == null || (database != null && !database.isOpen())) {
                database = instance.getWritableDatabase();
            }

            result = true;
        }
        catch (Exception ex) {
        }

        return result;
    }

    /**
     * Never sets user_id. Returns false if insertOrThrow throws.
     */
    public static boolean insert(ImageInfo imageInfo) {
        boolean result = true;

        openDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put(columnNames[1], imageInfo.oldName);
            values.put(columnNames[2], imageInfo.hiddenName);
            values.put(columnNames[3], imageInfo.oldParent);
            values.put(columnNames[4], imageInfo.thumbPath);
            values.put(columnNames[5], imageInfo.takenTime);
            values.put("phoneNo", imageInfo.phoneNo);

            database.insertOrThrow("image", null, values);
        }
        catch (Exception ex) {
            result = false;
        }

        return result;
    }

    public static int deleteByHiddenName(ImageInfo imageInfo) {
        openDatabase();

        // Deletes by exact bkavname. It is not inside a try, so errors reach the caller.
        return database.delete("image", columnNames[2] + "=?",
                new String[] { imageInfo.hiddenName });
    }

    public static boolean update(String hiddenName, ImageInfo imageInfo) {
        boolean result = true;

        openDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put(columnNames[1], imageInfo.oldName);
            values.put(columnNames[2], imageInfo.hiddenName);
            values.put(columnNames[3], imageInfo.oldParent);
            values.put(columnNames[4], imageInfo.thumbPath);
            values.put(columnNames[5], imageInfo.takenTime);
            values.put("phoneNo", imageInfo.phoneNo);

            // Finds the row by the old hiddenName and writes imageInfo.hiddenName into bkavname,
            // so one call can also rename the entry. Returns true unless an exception occurs, even
            // with no matching row.
            database.update("image", values, columnNames[2] + " = ?", new String[] { hiddenName });
        }
        catch (Exception ex) {
            result = false;
        }

        return result;
    }

    public static ImageInfo getByHiddenName(String hiddenName) {
        Cursor cursor = null;
        ImageInfo imageInfo = null;

        openDatabase();

        try {
            cursor = database.query("image", null, "bkavname = ?", new String[] {
                hiddenName
            }, null, null, null, null);

            // With no matching row, fromCursor's reads throw, and the method returns null.
            cursor.moveToNext();
            imageInfo = fromCursor(cursor);
        }
        catch (Exception e) {
            imageInfo = null;
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return imageInfo;
    }


    /**
     * Columns 1 to 5 fill the ImageInfo by position; _id and user_id are not carried over. A
     * missing or null phoneNo becomes an empty string.
     */
    private static ImageInfo fromCursor(Cursor cursor) {
        ImageInfo imageInfo = null;
        String phoneNo = null;
        try {
            phoneNo = cursor.getString(7);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        
        if (phoneNo == null)
        	phoneNo = "";

        imageInfo = new ImageInfo(cursor.getString(1), cursor.getString(2), cursor.getString(3),
                cursor.getString(4),
                cursor.getLong(5), phoneNo);

        return imageInfo;
    }
}
