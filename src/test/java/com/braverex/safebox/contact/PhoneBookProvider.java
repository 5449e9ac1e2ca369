package com.braverex.safebox.contact;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The phone book for tests (authority "com.android.contacts"): raw_contacts and data as the app writes them
 * (each raw contact is its own contact), read back as contacts, data/phones (either also one row by its id)
 * and phone_lookup/<number>.
 */
public class PhoneBookProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("create table raw_contacts (_id integer primary key autoincrement, contact_id integer, account_type text, account_name text)");
        db.execSQL("create trigger own_contact after insert on raw_contacts begin update raw_contacts set contact_id = new._id where _id = new._id; end");
        db.execSQL("create table data (_id integer primary key autoincrement, raw_contact_id integer, mimetype text, data1 text, data2 integer)");
        db.execSQL("create view contacts as select contact_id as _id, (select data1 from data where raw_contact_id = r._id"
                + " and mimetype = 'vnd.android.cursor.item/name') as display_name from raw_contacts r");
        db.execSQL("create view phones as select d._id, c._id as contact_id, c.display_name, d.data1, d.data2 from data d"
                + " join contacts c on c._id = d.raw_contact_id where d.mimetype = 'vnd.android.cursor.item/phone_v2'");
        db.execSQL("create view lookup as select contact_id as _id, data1 as number, display_name, null as photo_id from phones");
        return true;
    }

    /** Adds a contact with one mobile number, as the phone's contacts app would. */
    public void add(String name, String number) {
        long raw = db.insert("raw_contacts", "account_type", new ContentValues());
        db.execSQL("insert into data (raw_contact_id, mimetype, data1) values (?, 'vnd.android.cursor.item/name', ?), (?, 'vnd.android.cursor.item/phone_v2', ?)",
                new Object[] {raw, name, raw, number});
    }

    /** The picker's answer to pick: the row named name of the list that pick asks for. */
    public static Intent picked(Context context, Intent pick, String name) {
        Cursor rows = context.getContentResolver().query(pick.getData(), new String[] {"_id"}, "display_name = ?", new String[] {name}, null);
        rows.moveToFirst();
        Intent picked = new Intent().setData(ContentUris.withAppendedId(pick.getData(), rows.getLong(0)));
        rows.close();
        return picked;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String kind = uri.getPathSegments().get(0);
        if ("phone_lookup".equals(kind)) {
            return db.query("lookup", projection, "number = ?", new String[] {uri.getLastPathSegment()}, null, null, null);
        }
        if ("contacts".equals(kind) && uri.getPathSegments().size() > 2) {
            return new MatrixCursor(new String[] {"data15"});
        }
        if (TextUtils.isDigitsOnly(uri.getLastPathSegment())) {
            return db.query("contacts".equals(kind) ? kind : "phones", projection, "_id = ?", new String[] {uri.getLastPathSegment()}, null, null, null);
        }
        return db.query(uri.getPathSegments().size() > 1 ? "phones" : kind, projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(uri.getLastPathSegment(), "_id", values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(uri.getLastPathSegment(), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
