package com.braverex.safebox.image;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The phone's media store for tests (authority "media"): images and videos of the external volume, one
 * row by its id;
 * the internal volume and the thumbnail tables are empty.
 */
public class PhoneMediaProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : new String[] {"external_images", "internal_images"}) {
            db.execSQL("create table " + table + " (_id integer primary key autoincrement, bucket_id text,"
                    + " _data text, bucket_display_name text, orientation integer, _display_name text,"
                    + " mini_thumb_magic integer, date_added integer)");
        }
        for (String table : new String[] {"external_video", "internal_video"}) {
            db.execSQL("create table " + table + " (_id integer primary key autoincrement, bucket_id text,"
                    + " _data text, bucket_display_name text, _display_name text, mini_thumb_magic integer,"
                    + " duration integer, _size integer, date_added integer)");
        }
        db.execSQL("create table thumbnails (_id integer primary key autoincrement, image_id integer,"
                + " video_id integer, kind integer, _data text)");
        return true;
    }

    private static String table(Uri uri) {
        if (uri.getPath().contains("thumbnails")) {
            return "thumbnails";
        }
        return uri.getPathSegments().get(0) + "_" + uri.getPathSegments().get(1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (uri.getPathSegments().size() > 3) { // one row: content://media/external/images/media/<id>
            selection = DatabaseUtils.concatenateWhere(selection, "_id = " + ContentUris.parseId(uri));
        }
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
