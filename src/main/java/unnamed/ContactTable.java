package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Open helper for the temporary copy of safebox_contact.db that a restore unpacks from a backup
 * (BackupManager2.contactTempDbName). Same contact table as ContactDatabase. The restore tasks
 * read it and copy its rows into the live database.
 */
public final class ContactTable extends SQLiteOpenHelper {
    private static ContactTable instance;
    private static SQLiteDatabase database;

    /**
     * Every call builds a new helper and replaces the stored instance, like TmpCallDatabase.
     */
    public static synchronized ContactTable open(Context context) {
        instance = new ContactTable(context);
        return instance;
    }

    private ContactTable(Context context) {
        super(context, BackupManager2.contactTempDbName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            String sql = "create table if not exists contact ("
                    + "_id integer primary key autoincrement,"
                    + ContactDatabase.columnNames[1] + " text,"
                    + ContactDatabase.columnNames[2] + " text UNIQUE,"
                    + ContactDatabase.columnNames[3] + " long,"
                    + ContactDatabase.columnNames[4] + " long,"
                    + ContactDatabase.columnNames[5] + " integer);";

            db.execSQL(sql);
        }
        catch (Exception ex) { }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL("drop table contact");
            onCreate(db);
        }
        catch (Exception ex) { }
    }

    private static boolean openDatabase() {
        boolean result = false;

        try {
            database = instance.getWritableDatabase();
            result = true;
        }
        catch (Exception ex) {
        }

        return result;
    }

    /**
     * Every contact with its name in plain text and its user_id as contactType, which the restore
     * tasks pass to ContactDatabase.insertWithType. A name that does not decrypt is kept as
     * stored, as ContactDatabase does.
     */
    public static ArrayList<ContactInfo> getContacts(Context context) {
        ArrayList<ContactInfo> contacts = new ArrayList<ContactInfo>();

        if (!openDatabase()) {
            return contacts;
        }

        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM contact", null);
            byte[] key = AppIdReader.readAppId(context);
            while (cursor.moveToNext()) {
                String name = cursor.getString(1);
                try {
                    name = Cipher2.decrypt(key, name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                contacts.add(new ContactInfo(cursor.getLong(0), name, cursor.getString(2),
                        cursor.getLong(3), cursor.getLong(4), cursor.getInt(5)));
            }
        }
        catch (Exception ex) {
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return contacts;
    }
}
