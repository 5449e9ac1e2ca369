package com.braverex.mobile.bms.batman.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;

/**
 * Opens the anti-theft database, which holds the table AntiTheftOperations.
 */
public class AntiTheftDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "antitheft.db";
    private static final int DATABASE_VERSION = 1;

    private static AntiTheftDbHelper instance;

    private SQLiteDatabase openedDatabase;

    private AntiTheftDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized AntiTheftDbHelper getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new AntiTheftDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE AntiTheftOperations ("
                + "op_id INTEGER PRIMARY KEY, "
                + "op_type INTEGER, "
                + "op_channel INTEGER, "
                + "op_countdown INTEGER, "
                + "op_status INTEGER, "
                + "op_result TEXT, "
                + "op_arrival_date INTEGER, "
                + "op_performed_date INTEGER, "
                + "op_reported_date INTEGER, "
                + "op_source TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS AntiTheftOperations");
        onCreate(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        openedDatabase = db;
    }

    public synchronized boolean isOpen() {
        return openedDatabase != null && openedDatabase.isOpen();
    }

    /**
     * The one database of the process stays open: the anti-theft service, the receivers and the
     * push service use it from their own threads, and closing it under one of them fails its query.
     */
    @Override
    public synchronized void close() {
    }
}
