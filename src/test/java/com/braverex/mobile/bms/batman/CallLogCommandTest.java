package com.braverex.mobile.bms.batman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A calllog SMS is answered with the latest calls of the phone, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class CallLogCommandTest {

    /** The phone's call log (authority "call_log"). */
    public static class PhoneCallLog extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("create table calls (_id integer primary key autoincrement, number text, type integer, date integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("calls", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            db.insert("calls", null, values);
            return uri;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("calls", selection, args);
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

    private static void call(Application app, String number, int type, long date) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, date);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
    }

    @Test
    public void calllogCommandAnswersWithTheLatestCalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AntiTheftHost host = new AntiTheftHost(app);
        Robolectric.setupContentProvider(PhoneCallLog.class, CallLog.AUTHORITY);
        call(app, "0911000001", CallLog.Calls.INCOMING_TYPE, 1_000_000L);
        call(app, "0911000002", CallLog.Calls.MISSED_TYPE, 2_000_000L);

        host.receiveSms(AntiTheftHost.TRUSTED, "calllog " + AntiTheftHost.PASSWORD);
        assertTrue(host.runServices(() -> AntiTheftHost.lastSmsText() != null));
        String[] lines = AntiTheftHost.lastSmsText().split("\n");
        assertEquals(2, lines.length);
        assertTrue(lines[0], lines[0].startsWith("0911000002 missed "));
        assertTrue(lines[1], lines[1].startsWith("0911000001 in "));
    }
}
