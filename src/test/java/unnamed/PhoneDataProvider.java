package unnamed;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * The phone's SMS, contacts and call log for tests: content://sms, content://com.android.contacts
 * (contacts, data/phones, data/emails; raw_contacts and data, which a restore writes) and content://call_log/calls,
 * with the columns the backup reads.
 */
public class PhoneDataProvider extends ContentProvider {
    private SQLiteDatabase db;

    /** Registers the three stores. */
    public static void install() {
        Robolectric.setupContentProvider(PhoneDataProvider.class, "sms");
        Robolectric.setupContentProvider(PhoneDataProvider.class, "com.android.contacts");
        Robolectric.setupContentProvider(PhoneDataProvider.class, "call_log");
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("create table sms (_id integer primary key autoincrement, thread_id integer, address text,"
                + " person integer, date integer, read integer, type integer, body text)");
        db.execSQL("create table contacts (_id integer primary key autoincrement, display_name text)");
        db.execSQL("create table phones (_id integer primary key autoincrement, contact_id integer, data1 text, data2 integer)");
        db.execSQL("create table emails (_id integer primary key autoincrement, contact_id integer, data1 text)");
        db.execSQL("create table raw_contacts (_id integer primary key autoincrement, account_type text, account_name text)");
        db.execSQL("create table data (_id integer primary key autoincrement, raw_contact_id integer, mimetype text, data1 text, data2 integer)");
        db.execSQL("create table calls (_id integer primary key autoincrement, number text, name text, type integer,"
                + " date integer, duration integer, new integer, numbertype integer, numberlabel text)");
        return true;
    }

    private static String table(Uri uri) {
        String last = uri.getLastPathSegment();
        return last == null || "sms".equals(uri.getAuthority()) ? "sms" : last;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query(table(uri), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
