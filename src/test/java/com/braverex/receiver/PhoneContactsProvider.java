package com.braverex.receiver;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The phone's contacts for tests (authority "com.android.contacts"): a number-to-name map answered as
 * phone_lookup/<number>, data/phones (id, name, number) and contacts (the names).
 */
public class PhoneContactsProvider extends ContentProvider {
    public static final Map<String, String> CONTACTS = new LinkedHashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String kind = uri.getPathSegments().get(0);
        if ("phone_lookup".equals(kind)) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "display_name"});
            if (CONTACTS.containsKey(uri.getLastPathSegment())) {
                cursor.addRow(new Object[] {1, CONTACTS.get(uri.getLastPathSegment())});
            }
            return cursor;
        }
        if ("contacts".equals(kind) && uri.getPathSegments().size() > 1) {
            return new MatrixCursor(new String[] {"data15"});
        }
        boolean phones = "data".equals(kind);
        MatrixCursor cursor = new MatrixCursor(phones ? new String[] {"contact_id", "display_name", "data1"}
                : new String[] {"display_name", "has_phone_number"});
        int id = 0;
        for (Map.Entry<String, String> contact : CONTACTS.entrySet()) {
            cursor.addRow(phones ? new Object[] {++id, contact.getValue(), contact.getKey()} : new Object[] {contact.getValue(), "1"});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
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
