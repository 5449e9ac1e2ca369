/*
 * Stores AntiTheftOperation records in the AntiTheftOperations SQLite table through the singleton
 * helper from AntiTheftDbHelper. open must be called before any other method, since each of them
 * dereferences mDbHelper. Every read goes through getAllOperations, which loads the whole table
 * ordered by op_id and maps rows with cursorToOperation; the status and existence queries then
 * filter that list in memory. insertOperation acts as an upsert, sending known ids to
 * updateOperation and new ones to a plain insert.
 */
package com.braverex.mobile.bms.batman.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.braverex.mobile.bms.batman.database.model.AntiTheftOperation;

import java.util.ArrayList;
import java.util.List;

public class AntiTheftSQLiteImpl implements AntiTheftDb {

    private AntiTheftDbHelper mDbHelper;
    /**
     * Column order here is the contract with cursorToOperation, which reads by index 0 to 9;
     * adding or reordering a column means changing both.
     */
    private final String[] ALL_COLS = {
            "op_id",
            "op_type",
            "op_channel",
            "op_countdown",
            "op_status",
            "op_result",
            "op_arrival_date",
            "op_performed_date",
            "op_reported_date",
            "op_source"
    };

    @Override
    public void open(@NonNull Context context) {
        mDbHelper = AntiTheftDbHelper.getInstance(context);
    }

    @Override
    public void close() {
        // Throws NullPointerException if open was never called.
        if (mDbHelper.isOpen()) {
            mDbHelper.close();
        }
    }

    @Override
    public List<AntiTheftOperation> getAllOperations() {
        List<AntiTheftOperation> resultList = new ArrayList<>();

        SQLiteDatabase database = mDbHelper.getReadableDatabase();
        String ordering = "op_id ASC";
        Cursor cursor = database.query("AntiTheftOperations", ALL_COLS,
                null, null, null, null, ordering);
        // Places the cursor before the first row so the loop's first moveToNext lands on row 0; an
        // empty table yields an empty list.
        cursor.moveToPosition(-1);

        while (cursor.moveToNext()) {
            resultList.add(cursorToOperation(cursor));
        }

        cursor.close();
        return resultList;
    }

    @Override
    public List<AntiTheftOperation> getUndoneOperations() {
        List<AntiTheftOperation> resultList = new ArrayList<>();

        List<AntiTheftOperation> operationList = getAllOperations();
        for (AntiTheftOperation temp : operationList) {
            // Keeps statuses 0 and 1, plus any negative value; status 4, which
            // AntiTheftOperation.countdown sets on expiry, is excluded.
            if (temp.getStatus() <= 1) {
                resultList.add(temp);
            }
        }

        return resultList;
    }

    @Override
    public List<AntiTheftOperation> getUnreportedOperations() {
        List<AntiTheftOperation> resultList = new ArrayList<>();

        List<AntiTheftOperation> operationList = getAllOperations();
        for (AntiTheftOperation temp : operationList) {
            // Exactly status 2; 0, 1 and 4 are all left out.
            if (temp.getStatus() == 2) {
                resultList.add(temp);
            }
        }

        return resultList;
    }

    @Override
    public boolean hasOperation(@NonNull AntiTheftOperation operation) {
        List<AntiTheftOperation> operationList = getAllOperations();
        for (AntiTheftOperation temp : operationList) {
            if (temp.getId() == operation.getId()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Indices follow ALL_COLS; the op_result column feeds the report field.
     */
    private AntiTheftOperation cursorToOperation(Cursor cursor) {
        AntiTheftOperation result = new AntiTheftOperation();

        result.setId(cursor.getLong(0));
        result.setType(cursor.getInt(1));
        result.setChannel(cursor.getInt(2));
        result.setCountdown(cursor.getInt(3));
        result.setStatus(cursor.getInt(4));
        result.setReport(cursor.getString(5));
        result.setArrivalDate(cursor.getLong(6));
        result.setPerformedDate(cursor.getLong(7));
        result.setReportedDate(cursor.getLong(8));
        result.setSource(cursor.getString(9));

        return result;
    }

    @Override
    public AntiTheftOperation insertOperation(@NonNull AntiTheftOperation operation) {
        /* If this operation already exists in the database, just update it */
        AntiTheftOperation arg = new AntiTheftOperation();
        // Only the id is copied because hasOperation compares nothing else.
        arg.setId(operation.getId());
        if (hasOperation(arg)) {
            // updateOperation returns the number of rows changed; anything other than exactly 1
            // makes this method return null instead of the operation.
            if (updateOperation(operation) != 1) {
                operation = null;
            }

            return operation;
        }

        /* If this operation is the first time it's put into database, insert to table */
        SQLiteDatabase db = mDbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("op_id", operation.getId());
        values.put("op_type", operation.getType());
        values.put("op_channel", operation.getChannel());
        values.put("op_countdown", operation.getCountdown());
        values.put("op_status", operation.getStatus());
        values.put("op_result", operation.getReport());
        values.put("op_arrival_date", operation.getArrivalDate());
        values.put("op_performed_date", operation.getPerformedDate());
        values.put("op_reported_date", operation.getReportedDate());
        values.put("op_source", operation.getSource());

        long result = db.insert("AntiTheftOperations", null, values);

        // insert returns -1 on failure; android.database.SQLException is unchecked, so callers get
        // no compile-time prompt to handle it.
        if (result == -1) {
            throw new SQLException("Cannot insert new record of operation { "
                    + operation + "}");
        }

        // Returns the same object that was passed in; the row id returned by insert is not copied
        // back.
        return operation;
    }

    @Override
    public int updateOperation(@NonNull AntiTheftOperation operation) {
        ContentValues values = new ContentValues();
        values.put("op_id", operation.getId());
        values.put("op_type", operation.getType());
        values.put("op_channel", operation.getChannel());
        values.put("op_countdown", operation.getCountdown());
        values.put("op_status", operation.getStatus());
        values.put("op_result", operation.getReport());
        values.put("op_arrival_date", operation.getArrivalDate());
        values.put("op_performed_date", operation.getPerformedDate());
        values.put("op_reported_date", operation.getReportedDate());
        values.put("op_source", operation.getSource());

        SQLiteDatabase database = mDbHelper.getReadableDatabase();
        // The id's decimal text holds no % or _ wildcard, so LIKE matches only rows whose op_id
        // text equals it, e.g. 42 matches 42 but not 142.
        String condition = "op_id LIKE ?";
        String[] param = {String.valueOf(operation.getId())};
        // Returns the count of rows changed, 0 when no row has the id.
        return database.update("AntiTheftOperations", values, condition, param);
    }

    @Override
    public int removeOperation(@NonNull AntiTheftOperation operation) {
        SQLiteDatabase database = mDbHelper.getWritableDatabase();
        String condition = "op_id LIKE ?";
        String[] params = {String.valueOf(operation.getId())};
        // Returns the count of rows deleted, 0 when no row has the id.
        return database.delete("AntiTheftOperations", condition, params);
    }
}
