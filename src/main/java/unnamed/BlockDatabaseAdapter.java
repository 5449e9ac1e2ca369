/*
 * Opens one writable SQLite database through SafeBoxDbHelper under the name "BAIS" and provides
 * add, list, delete and match operations on time blocks, words, a whitelist and a blacklist, plus
 * clearing of new numbers. open2 must succeed before any other method is called, because every
 * operation goes through the database field it sets. Whitelist and blacklist rows store both the
 * raw phoneNo and a formattednumber from WidgetHelper.normalizePhoneNumber. Duplicate checks and
 * matching use the normalized form, while deletes match the raw phoneNo. Methods that catch only
 * Exception swallow everything, including SQLiteException, which is a RuntimeException; methods
 * that rethrow RuntimeException let database errors reach the caller.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Locale;

public final class BlockDatabaseAdapter {

    /**
     * Used to build the helper, read logging preferences and normalize phone numbers.
     */
    private final Context context;

    /**
     * Both stay null until open2 assigns them, and a failed open2 can leave helper set while
     * database is still null.
     */
    private SQLiteDatabase database;
    private SafeBoxDbHelper helper;

    private boolean opened = false;

    public BlockDatabaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns this so calls can be chained, or null when creating the helper or opening the
     * database throws, so callers must check the result before using it. The failure is written to
     * the log only when the build-log preference is on.
     */
    public final BlockDatabaseAdapter open2() {
        BlockDatabaseAdapter adapter = this;
        try {
            helper = new SafeBoxDbHelper(context, "BAIS");
            database = helper.getWritableDatabase();
        } catch (Exception e) {
            AppPrefs appPrefs = AppPrefs.getInstance(context);
            if (appPrefs.getBuildLog(false)) {
                String exception = "LOG::DatabaseAdapter::open()::Exception = "
                        + e.getLocalizedMessage();
                WidgetHelper.appendBmsLog(exception);
            }
            adapter = null;
        }
        return adapter;
    }

    /**
     * Closes the helper first and then the database if it is still open. Any exception, such as
     * one raised while the fields are still null, is ignored.
     */
    public final void close() {
        try {
            helper.close();
            if (database.isOpen()) {
                database.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Enforces unique names by checking before inserting: an existing row with the same name
     * returns -1 and nothing is written. Otherwise it returns the new row id from insert, which is
     * itself -1 when the insert fails. Any exception also yields -1.
     */
    public final long addTimeBlock(String name, int timeDay, int startTime, int endTime, int type) {
        long returnValue = -1;
        try {
            String[] args = { name };
            Cursor cursor = database.query(
                    "nhcTimesBlock", new String[] {
                            "name",
                            "timeDay",
                            "startTime",
                            "endTime",
                            "type" },
                    "name = ?", args,
                    null, null, null);
            if (cursor.getCount() > 0) {
                cursor.close();
                returnValue = -1;
            } else {
                ContentValues values = new ContentValues();
                values.clear();
                values.put("name", name);
                values.put("timeDay", timeDay);
                values.put("startTime", startTime);
                values.put("endTime", endTime);
                values.put("type", type);
                // The cursor is closed before the insert because only its row count was needed.
                cursor.close();
                returnValue = database.insert(
                        "nhcTimesBlock", null, values);
            }

        } catch (Exception e) {
        }

        return returnValue;
    }

    /**
     * Returns a cursor over every time block with the five columns in this order. The caller owns
     * the cursor and must close it; the result is null if the query threw.
     */
    public final Cursor getTimeBlocks() {
        Cursor cursor = null;
        try {
            cursor = database.query("nhcTimesBlock",
                    new String[] { "name",
                            "timeDay",
                            "startTime",
                            "endTime",
                            "type" }, null,
                    null, null, null, null);
        } catch (Exception e) {
        }
        return cursor;
    }

    /**
     * Removes every row with that name and reports true only when at least one row was deleted.
     */
    public final boolean deleteTimeBlock(String timeBlockName) {
        boolean returnValue = false;
        try {
            String[] args = { timeBlockName };
            int affectedRow = database.delete(
                    "nhcTimesBlock",
                    "name = ?", args);
            if (affectedRow > 0) {
                returnValue = true;
            }
        } catch (Exception e) {
            returnValue = false;
        }

        return returnValue;
    }

    /**
     * This method has no try block, so database errors reach the caller. An unknown name changes
     * no rows and is not reported.
     */
    public final void updateTimeBlockType(String name, int type) {
        ContentValues values = new ContentValues();
        values.clear();
        values.put("type", type);
        String[] args = { name };
        database.update("nhcTimesBlock", values,
                "name = ?", args);
    }

    /**
     * Returns 99 when the word was absent and an insert was attempted, and 0 when the word already
     * exists or the cursor is null. The insert's own result is not checked, so 99 does not prove
     * that a row was written.
     */
    public final long addWord(String word) {
        long returnValue = 0;

        ContentValues values = new ContentValues();
        try {
            String[] args = { word };
            Cursor cursor = database.query("nhcWords",
                    new String[] { "words" },
                    "words = ?", args, null, null, null);
            if (cursor == null) {
                returnValue = 0;
            } else {
                values.clear();
                values.put("words", word);
                if (cursor.getCount() == 0) {
                    returnValue = 99;
                    database.insert(
                            "nhcWords", null, values);
                }

                cursor.close();
            }
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (Exception e) {
        }
        return returnValue;
    }

    /**
     * Returns a cursor over the single words column for the caller to close, or null if the query
     * threw.
     */
    public final Cursor getWords() {
        Cursor cursor = null;
        try {
            cursor = database.query("nhcWords",
                    new String[] { "words" }, null, null,
                    null, null, null);
        } catch (Exception e) {
        }
        return cursor;
    }

    /**
     * Deletes by exact word and reports true only when a row was removed.
     */
    public final boolean deleteWord(String word) {
        boolean returnValue = false;
        try {
            String args[] = { word };
            int affectedRow = database.delete(
                    "nhcWords",
                    "words = ?", args);
            if (affectedRow > 0) {
                returnValue = true;
            }
        } catch (Exception e) {
            returnValue = false;
        }

        return returnValue;
    }

    /**
     * The duplicate check compares normalized numbers, so a number typed in a different raw form
     * that normalizes to the same value is rejected with -1. New rows always get typeBlock 0 and
     * store both the raw and normalized forms; the return value is the insert's row id.
     */
    public final long addWhitelistEntry(String phoneNo, String name) {
        ContentValues values = new ContentValues();
        long returnValue = -1;
        try {
            String[] args = { WidgetHelper.normalizePhoneNumber(context,
                    phoneNo) };
            Cursor cursor = database.query(
                    "nhcWhitelist", new String[] {
                            "phoneNo",
                            "name",
                            "typeBlock" },
                    "formattednumber = ?", args, null,
                    null, null);
            // A null cursor returns -1 at once, before any insert.
            if (cursor == null) {
                return returnValue;
            } else if (cursor != null && cursor.getCount() > 0) {
                returnValue = -1;
                cursor.close();
            } else {
                values.clear();
                values.put("phoneNo", phoneNo);
                values.put("name", name);
                values.put("typeBlock", 0);
                values.put("formattednumber",
                        WidgetHelper.normalizePhoneNumber(context,
                                phoneNo));

                returnValue = database.insert(
                        "nhcWhitelist",
                        null, values);
                cursor.close();
            }

        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (Exception e) {
        }
        return returnValue;
    }

    /**
     * Returns a cursor over the raw phoneNo, name and typeBlock columns for the caller to close,
     * or null if the query threw.
     */
    public final Cursor getWhitelist() {
        Cursor cursor = null;
        try {
            cursor = database.query("nhcWhitelist",
                    new String[] { "phoneNo",
                            "name",
                            "typeBlock" }, null, null,
                    null, null, null);
        } catch (Exception e) {
        }
        return cursor;
    }

    /**
     * Matches the raw phoneNo column, so the caller must pass the number exactly as stored, for
     * example as read from getWhitelist, not its normalized form.
     */
    public final boolean deleteWhitelistEntry(String phoneNo) {
        boolean returnValue = false;
        try {
            String[] args = { phoneNo };
            int affectedRow = database.delete(
                    "nhcWhitelist",
                    "phoneNo = ?", args);

            if (affectedRow > 0) {
                returnValue = true;
            }
        } catch (Exception e) {
            returnValue = false;
        }
        return returnValue;
    }

    /**
     * Same column layout as getWhitelist, read from the blacklist table.
     */
    public final Cursor getBlacklist() {
        Cursor cursor = null;
        try {
            cursor = database.query("nhcBlacklist",
                    new String[] { "phoneNo",
                            "name",
                            "typeBlock" }, null, null,
                    null, null, null);
        } catch (Exception e) {
        }
        return cursor;
    }

    /**
     * Loads every blacklist row and tests each one in Java against the incoming number, which is
     * normalized once beforehand. A row matches when its stored formattednumber is longer than 8
     * characters and is a suffix of the normalized input, or when the stored raw or stored
     * formatted value is shorter than 9 characters and equals the raw or normalized input exactly.
     * For example, a stored formattednumber "123456789" matches an input that normalizes to
     * "00123456789".
     */
    public final boolean isBlocked(String number, int callType) {
        String formattedNumber = WidgetHelper.normalizePhoneNumber(context,
                number);
        Cursor cursor;
        try {
            cursor = database.query("nhcBlacklist",
                    new String[] { "formattednumber",
                            "phoneNo",
                            "typeBlock" }, null, null,
                    null, null, null);
            if (cursor == null) {
                return false;
            } else {
                int count = cursor.getCount();
                if (count > 0) {
                    cursor.moveToFirst();
                    for (int i = 0; i < count; i++) {
                        String blackNumber = cursor.getString(0);
                        String black84Number = cursor.getString(1).toLowerCase(
                                Locale.getDefault());
                        blackNumber = blackNumber.toLowerCase(Locale
                                .getDefault());
                        // Comparisons are made in lower case; repeating this on each pass leaves
                        // the value unchanged after the first.
                        number = number.toLowerCase(Locale.getDefault());
                        if (
                        // long stored numbers match by suffix
                        (blackNumber != null && blackNumber.length() > 8 && formattedNumber
                                .endsWith(blackNumber))
                                ||
                                // short numbers must match exactly
                                (black84Number != null
                                        && black84Number.length() < 9 && number
                                            .equals(black84Number))

                                || (blackNumber != null
                                        && blackNumber.length() < 9 && formattedNumber
                                            .equals(blackNumber))) {
                            // typeBlock decides which call types are blocked. callType 1 needs
                            // type 1 or 3, callType 2 needs type 2 or 3, and callType 3 accepts 1,
                            // 2 or 3, so type 3 covers both. A matching row of the wrong type does
                            // not stop the scan, and a later row can still match.
                            int type = cursor.getInt(2);
                            switch (callType) {
                            case 1:
                                if (type == 1
                                        || type == 3) {
                                    cursor.close();
                                    return true;
                                }
                                break;
                            case 2:
                                if (type == 2
                                        || type == 3) {
                                    cursor.close();
                                    return true;
                                }
                                break;
                            case 3:
                                if (type == 1
                                        || type == 2
                                        || type == 3) {
                                    cursor.close();
                                    return true;
                                }
                                break;
                            }

                        }
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            }
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (Exception exception) {
        }
        // Reached when no row matches, the table is empty or a checked exception was swallowed.
        return false;
    }

    /**
     * Like the whitelist delete, this matches the raw stored phoneNo.
     */
    public final boolean deleteBlacklistEntry(String phoneNo) {
        boolean returnValue = false;
        try {
            String[] args = { phoneNo };
            int affectedRow = database.delete(
                    "nhcBlacklist",
                    "phoneNo = ?", args);
            if (affectedRow > 0) {
                returnValue = true;
            }
        } catch (Exception e) {
            returnValue = false;
        }
        return returnValue;
    }

    /**
     * Empties the table and returns true only when it held rows; an empty table or an exception
     * gives false.
     */
    public final boolean clearNewNumbers() {
        boolean returnValue = false;
        try {
            int affectedRow = database.delete(
                    "nhcNewNumbers", null, null);
            if (affectedRow > 0) {
                returnValue = true;
            }
        } catch (Exception e) {
        }
        return returnValue;
    }

    /**
     * Service code "******": drops the collected new numbers and compacts the database file.
     */
    public final void runMaintenance() {
        clearNewNumbers();
        // VACUUM rebuilds the database file to reclaim the space freed by the delete. Unlike
        // clearNewNumbers, it sits outside any try block, so its errors reach the caller.
        database.execSQL("VACUUM");
    }

    /**
     * The table name is placed straight into the SQL text because identifiers cannot be bound as ?
     * arguments, so callers must pass one of the known table names. COUNT(*) always returns
     * exactly one row, so moveToFirst lands on it.
     */
    public final int countRows(String table) {
        int countRows = 0;
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM " + table,
                null);
        if (cursor != null) {
            cursor.moveToFirst();
            countRows = cursor.getInt(0);
            cursor.close();
        }
        return countRows;
    }

    /**
     * Scans every whitelist row. The incoming number is normalized on each pass, and a null result
     * returns false immediately. Each stored formattednumber is lowercased and normalized again,
     * and rows that normalize to null are skipped. A row matches when the input starts with it, so
     * a stored "0123" whitelists "0123999". It also matches when the input has at least 9
     * characters and the stored value ends with the input's last 9. For example, the input
     * "00123456789" contributes "123456789", which matches a stored "123456789".
     */
    public final boolean isWhitelisted(String number) {
        Cursor cursor;
        try {
            cursor = database.query("nhcWhitelist",
                    new String[] { "formattednumber",
                            "name",
                            "typeBlock" }, null, null,
                    null, null, null);
            if (cursor == null) {
                return false;
            } else {
                int count = cursor.getCount();
                if (count > 0) {
                    cursor.moveToFirst();
                    for (int i = 0; i < count; i++) {
                        String blackNumber = cursor.getString(0);
                        String formattedNumber = WidgetHelper
                                .normalizePhoneNumber(context, number);
                        if (formattedNumber == null) {
                            cursor.close();
                            return false;
                        }
                        blackNumber = blackNumber.toLowerCase(Locale
                                .getDefault());
                        String whiteNumber = WidgetHelper.normalizePhoneNumber(context,
                                blackNumber);
                        formattedNumber = formattedNumber.toLowerCase(Locale
                                .getDefault());
                        if (whiteNumber == null) {
                            cursor.moveToNext();
                            continue;
                        }
                        if (formattedNumber.startsWith(whiteNumber)) {
                            cursor.close();
                            return true;
                        } else if (formattedNumber.length() > 8
                                && whiteNumber.endsWith(formattedNumber.substring(
                                        formattedNumber.length() - 9,
                                        formattedNumber.length()))) {
                            cursor.close();
                            return true;
                        }
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            }
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (Exception exception) {
        }
        return false;
    }

    /**
     * Works as an upsert keyed on the normalized number. If a row with the same formattednumber
     * exists, every row whose phoneNo equals that row's stored phoneNo is overwritten with the new
     * raw number, name, type and normalized form, and the count of updated rows is returned.
     * Otherwise the row is inserted and 99 is returned whatever insert reports. A null cursor
     * gives -1.
     */
    public final long addBlacklistEntry(String phoneNo, String name, int type) {
        long returnValue = -1;
        ContentValues values = new ContentValues();
        try {
            String[] args = { WidgetHelper.normalizePhoneNumber(context,
                    phoneNo) };
            Cursor cursor = database.query(
                    "nhcBlacklist", new String[] {
                            "phoneNo",
                            "name",
                            "typeBlock" },
                    "formattednumber = ?", args, null,
                    null, null);
            if (cursor == null) {
                returnValue = -1;
            } else {
                values.clear();
                values.put("phoneNo", phoneNo);
                values.put("name", name);
                values.put("typeBlock", type);
                values.put("formattednumber",
                        WidgetHelper.normalizePhoneNumber(context, phoneNo));
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // Column 0 of this projection is phoneNo, so the update targets the existing
                    // row by its stored raw number.
                    String[] args1 = { cursor.getString(0) };
                    returnValue = database.update(
                            "nhcBlacklist", values,
                            "phoneNo = ?",
                            args1);
                } else {
                    returnValue = 99;
                    database.insert("nhcBlacklist",
                            null, values);
                    returnValue = 99;
                }
                cursor.close();
            }
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (Exception e) {
        }
        return returnValue;
    }

}
