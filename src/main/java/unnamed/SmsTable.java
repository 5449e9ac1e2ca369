package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Open helper for the temporary copy of safebox_message.db that a restore unpacks from a backup
 * (BackupManager2.smsTempDbName). Same tables as SmsDao: conversation and sms. The restore tasks
 * read it and copy its rows into the live database.
 */
public final class SmsTable extends SQLiteOpenHelper {
    private static SmsTable instance;
    private static SQLiteDatabase database;

    /**
     * Every call builds a new helper for the given file and replaces the stored instance, like
     * TmpCallDatabase.
     */
    public static synchronized SmsTable open(Context context, String name) {
        instance = new SmsTable(context, name);
        return instance;
    }

    private SmsTable(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            String conversation = "create table if not exists conversation ("
                    + SmsDao.conversationColumns[0] + " integer primary key autoincrement,"
                    + SmsDao.conversationColumns[1] + " integer,"
                    + SmsDao.conversationColumns[2] + " text,"
                    + SmsDao.conversationColumns[3] + " integer,"
                    + SmsDao.conversationColumns[4] + " long);";
            db.execSQL(conversation);
            String sms = "create table if not exists sms ("
                    + SmsDao.smsColumns[0] + " integer primary key autoincrement,"
                    + SmsDao.smsColumns[1] + " integer,"
                    + SmsDao.smsColumns[2] + " text,"
                    + SmsDao.smsColumns[3] + " long,"
                    + SmsDao.smsColumns[4] + " integer,"
                    + SmsDao.smsColumns[5] + " integer,"
                    + SmsDao.smsColumns[6] + " text,"
                    + SmsDao.smsColumns[7] + " integer,"
                    + SmsDao.smsColumns[8] + " long,"
                    + SmsDao.smsColumns[9] + " integer,"
                    + SmsDao.smsColumns[10] + " integer,"
                    + "unique (" + SmsDao.smsColumns[2] + ", " + SmsDao.smsColumns[3] + ", "
                    + SmsDao.smsColumns[7] + "));";
            db.execSQL(sms);
        }
        catch (Exception ex) { }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL("drop table sms");
            db.execSQL("drop table conversation");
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
     * Every conversation row, columns in creation order (_id, msg_count, snippet, user_id,
     * encrypt). Null if the file cannot be read. The caller closes the cursor.
     */
    public static Cursor queryAll() {
        if (!openDatabase()) {
            return null;
        }
        try {
            return database.rawQuery("SELECT * FROM conversation", null);
        }
        catch (Exception ex) {
            return null;
        }
    }

    /**
     * Every message, oldest first, with its body in plain text. The row's user_id goes into
     * errorCode, which the restore tasks pass on as the user_id of the copy.
     */
    public static ArrayList<SmsMessage2> getMessages(Context context) {
        ArrayList<SmsMessage2> messages = new ArrayList<SmsMessage2>();

        if (!openDatabase()) {
            return messages;
        }

        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM sms ORDER BY date ASC", null);
            byte[] key = AppIdReader.readAppId(context);
            while (cursor.moveToNext()) {
                String body = cursor.getString(6);
                long encrypt = cursor.getLong(8);
                if (encrypt != 0) {
                    body = Cipher2.decrypt(key, body);
                }
                SmsMessage2 message = new SmsMessage2(cursor.getLong(0), cursor.getInt(1),
                        cursor.getString(2), cursor.getLong(3), cursor.getInt(4), cursor.getInt(5),
                        body, encrypt, cursor.getInt(9), cursor.getInt(10));
                message.errorCode = cursor.getInt(7);
                messages.add(message);
            }
        }
        catch (Exception ex) {
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return messages;
    }
}
