package com.braverex.safebox.message;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The phone's SMS store for tests (authority "sms"): content://sms/ holds the messages,
 * content://sms/<id> one message, content://sms/conversations one row per thread (thread_id, msg_count, snippet, date);
 * it tells observers of each new message.
 */
public class PhoneSmsProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("create table sms (_id integer primary key autoincrement, thread_id integer,"
                + " address text, person integer, date integer, read integer, seen integer, type integer, body text, status integer default -1, protocol integer default 0)");
        db.execSQL("create view conversations as select thread_id, count(*) as msg_count,"
                + " max(date) as date, body as snippet from sms group by thread_id");
        return true;
    }

    private static String table(Uri uri) {
        return "conversations".equals(uri.getLastPathSegment()) ? "conversations" : "sms";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // newest first unless told otherwise, as the phone's store lists them
        return db.query(table(uri), projection, selection, args, null, null, sortOrder == null ? "date desc" : sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri row = ContentUris.withAppendedId(Uri.parse("content://sms/"), db.insert("sms", null, values));
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        if (uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+")) {
            return db.delete("sms", "_id = ?", new String[] {uri.getLastPathSegment()});
        }
        return db.delete("sms", selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("sms", values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
