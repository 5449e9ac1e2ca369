/*
 * Creates the schema of a user database with two tables. The "user" table holds a hashed pass and
 * a hashed key, and its hashed pass must be unique. The "login_log" table records a time, a pass
 * and an image path for each entry. Only the singleton helper and its create and upgrade hooks are
 * defined here, so readers and writers obtain the database through getInstance.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class UserDatabase extends SQLiteOpenHelper {
    public static final String[] userColumns = {"_id", "user_hashpass", "user_hashkey"};
    public static final String[] loginLogColumns = {"_id", "time", "pass", "image_path"};
    private static UserDatabase instance = null;

    private UserDatabase(Context context) {
        super(context, "safebox_user.db", null, 1);
    }

    /**
     * Synchronized, so concurrent first calls share one helper for "safebox_user.db".
     */
    public static synchronized UserDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new UserDatabase(context);
        }
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        try {
            StringBuilder user = new StringBuilder("create table if not exists user (");
            // The UNIQUE constraint on user_hashpass rejects a second row with the same hashed
            // pass.
            user.append(userColumns[0]).append(" integer primary key autoincrement," + userColumns[1]).append(" text UNIQUE," + userColumns[2]).append(" text);");
            db.execSQL(user.toString());
            StringBuilder loginLog = new StringBuilder("create table if not exists login_log (");
            loginLog.append(loginLogColumns[0]).append(" integer primary key autoincrement," + loginLogColumns[1]).append(" text," + loginLogColumns[2]).append(" text," + loginLogColumns[3]).append(" text);");
            db.execSQL(loginLog.toString());
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // A version change drops both tables and recreates them empty. Exceptions are ignored.
            db.execSQL("drop table user");
            db.execSQL("drop table login_log");
            onCreate(db);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected final void finalize() throws Throwable {
        if (instance != null) {
            instance.close();
        }
        super.finalize();
    }
}
