package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.braverex.safebox.note.BkavPrivateNoteActivity;

import java.util.ArrayList;

/**
 * Helper for "note.db" (table note: _id, title, body, user_id). Title and body are stored as the
 * screens give them, turned by Cipher2 with the APP_ID key; loadNotes turns them back.
 */
public final class NoteStore extends SQLiteOpenHelper {
    public static final String[] noteColumns = {"_id", "title", "body", "user_id"};
    private static NoteStore instance;
    private static SQLiteDatabase database;
    private final Context context;

    private NoteStore(Context context) {
        super(context, "note.db", null, 1);
        this.context = context;
    }

    public static synchronized NoteStore getInstance(Context context) {
        if (instance == null) {
            instance = new NoteStore(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized void init(Context context) {
        getInstance(context);
        if (database == null || !database.isOpen()) {
            database = instance.getWritableDatabase();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists note (_id integer primary key autoincrement,"
                + " title text, body text, user_id integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists note");
        onCreate(db);
    }

    /**
     * The notes, newest first, with plain title and body.
     */
    public static ArrayList<PrivateNote> loadNotes(BkavPrivateNoteActivity activity) {
        init(activity.getApplicationContext());
        ArrayList<PrivateNote> notes = new ArrayList<PrivateNote>();
        byte[] key = AppIdReader.readAppId(activity.getApplicationContext());
        Cursor cursor = null;
        try {
            cursor = database.query("note", noteColumns, "user_id = ?", new String[] { "1" }, null,
                    null, "_id desc");
            while (cursor.moveToNext()) {
                PrivateNote note = new PrivateNote();
                note.id = cursor.getInt(0);
                // the screens stored the text through Cipher2.decrypt; encrypt undoes it
                note.title = Cipher2.encrypt(key, cursor.getString(1));
                note.body = Cipher2.encrypt(key, cursor.getString(2));
                notes.add(note);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return notes;
    }

    public static long add(PrivateNote note) {
        ContentValues values = new ContentValues();
        values.put(noteColumns[1], note.title);
        values.put(noteColumns[2], note.body);
        values.put(noteColumns[3], 1);
        long id = database.insert("note", null, values);
        note.id = (int) id;
        return id;
    }

    public static int update(PrivateNote note) {
        init(instance.context);
        ContentValues values = new ContentValues();
        values.put(noteColumns[1], note.title);
        values.put(noteColumns[2], note.body);
        return database.update("note", values, "_id = ?", new String[] { String.valueOf(note.id) });
    }

    public static int delete(PrivateNote note) {
        init(instance.context);
        return database.delete("note", "_id = ?", new String[] { String.valueOf(note.id) });
    }
}
