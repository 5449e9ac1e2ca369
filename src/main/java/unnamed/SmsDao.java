/*
 * Stores protected SMS messages in the "sms" table and their threads in the "conversation" table
 * of one SQLite database. Message bodies and thread snippets are encrypted with Cipher2, using a
 * key read by AppIdReader, before being written, and are decrypted when read back. A conversation
 * row's _id is the thread_id that sms rows carry, so thread lookups, counts and deletes join the
 * two tables through that value. Every static method first calls openDatabase, which needs
 * getInstance to have created the helper. Reading a row whose encrypt flag is 0 also rewrites its
 * body encrypted in place.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;

public final class SmsDao extends SQLiteOpenHelper {
    /**
     * Column names in table order. The encrypt column is set to 1 whenever a snippet is encrypted.
     */
    public static final String[] conversationColumns = {"_id", "msg_count", "snippet", "user_id", "encrypt"};
    /**
     * Column order matters: readMessage and readMessageWithContact read the cursor by these
     * positions, from 0 for _id to 10 for status.
     */
    public static final String[] smsColumns = {"_id", "thread_id", "address", "date", "read", "type", "body", "user_id", "encrypt", "data_type", "status"};
    private static SmsDao instance = null;
    /**
     * One handle shared by every static method. It is reopened only when it is null or has been
     * closed.
     */
    private static SQLiteDatabase database = null;

    private SmsDao(Context context) {
        super(context, "safebox_message.db", null, 1);
    }

    /**
     * Synchronized, so concurrent first calls still build a single helper.
     */
    public static synchronized SmsDao getInstance(Context context) {
        if (instance == null) {
            instance = new SmsDao(context);
        }
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        try {
            StringBuilder sms_table = new StringBuilder("create table if not exists conversation (");
            sms_table.append(conversationColumns[0]).append(" integer primary key autoincrement," + conversationColumns[1]).append(" integer," + conversationColumns[2]).append(" text," + conversationColumns[3]).append(" integer," + conversationColumns[4]).append(" long);");
            db.execSQL(sms_table.toString());
            StringBuilder sms = new StringBuilder("create table if not exists sms (");
            sms.append(smsColumns[0]).append(" integer primary key autoincrement," + smsColumns[1]).append(" integer," + smsColumns[2]).append(" text," + smsColumns[3]).append(" long," + smsColumns[4]).append(" integer," + smsColumns[5]).append(" integer," + smsColumns[6]).append(" text," + smsColumns[7]).append(" integer," + smsColumns[8]).append(" long," + smsColumns[9]).append(" integer," + smsColumns[10]).append(" integer,");
            // This unique constraint makes insertOrThrow fail when a row already has the same
            // address, date and user_id. For example, a second message from one address at the
            // same millisecond with a different body is rejected, and insertSms then returns -1.
            sms.append("unique (").append(smsColumns[2]).append(", ").append(smsColumns[3]).append(", ").append(smsColumns[7]).append("));");
            db.execSQL(sms.toString());
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Any version change drops both tables and recreates them empty, so stored messages
            // are not carried over.
            db.execSQL("drop table conversation");
            db.execSQL("drop table sms");
            onCreate(db);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected final void finalize() throws Throwable {
        if (instance != null) {
            instance.close();
        }
        super.finalize();
    }

    /**
     * Returns false when opening fails, for example before getInstance has run. Callers ignore the
     * result.
     */
    private static boolean openDatabase() {
        try {
            if (database == null || (database != null && !database.isOpen())) {
                database = instance.getWritableDatabase();
            }
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    // Stores the body encrypted; returns 0 when an identical message is already stored.
    public static long insertSms(Context context, int thread_id, String address, long date, int read, int type, String body, int user_id, int data_type, int status) {
        long id;
        openDatabase();

        // Stays -1 when context is null or any step throws, including a rejected insert.
        id = -1;
        if (context != null) {
            try {
                ContentValues values = new ContentValues();
                values.put(smsColumns[1], thread_id);
                values.put(smsColumns[2], address);
                values.put(smsColumns[3], date);
                values.put(smsColumns[4], read);
                values.put(smsColumns[5], type);
                values.put(smsColumns[9], data_type);
                values.put(smsColumns[10], status);
                byte[] key = AppIdReader.readAppId(context);
                new StringBuilder("byteKey: ").append(key.length);
                String enc = Cipher2.encrypt(key, body);
                values.put(smsColumns[8], 1);
                values.put(smsColumns[6], enc);
                values.put(smsColumns[7], user_id);
                // The duplicate check compares against the encrypted body. An existing row is
                // therefore found only when Cipher2.encrypt gives the same text for the same key
                // and body.
                if (smsExists(address, date, enc, user_id)) {
                    id = 0;
                } else id = database.insertOrThrow("sms", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return id;
    }

    /**
     * user_id and date are concatenated into the SQL as numbers, while address and the encrypted
     * body are bound as arguments. Returns false on any exception.
     */
    private static boolean smsExists(String address, long date, String enc, int user_id) {
        int count = 0;
        openDatabase();
        try {
            StringBuilder check = new StringBuilder("select count(*) from sms where ");
            check.append(smsColumns[7]).append(" = " + user_id + " and ").append(smsColumns[2]).append(" = ? and ").append(smsColumns[3]).append(" = " + date + " and ").append(smsColumns[6]).append(" = ?");
            Cursor cursor = database.rawQuery(check.toString(), new String[]{String.valueOf(address), String.valueOf(enc)});
            if (cursor != null) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count > 0;
    }

    /**
     * Returns the number of rows updated: 0 when no row has that id, and -1 on an exception.
     */
    public static int updateSmsStatus(long id, int status) {
        int count = -1;
        openDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(smsColumns[10], status);
            count = database.update("sms", values, "_id=?", new String[]{String.valueOf(id)});
        } catch (Exception ignored) {
        }
        return count;
    }

    /**
     * Re-encrypts body with the current key and sets the encrypt flag to 1, so later reads decrypt
     * it. Returns the updated row count, or -1 on an exception.
     */
    public static int updateSmsBody(Context context, long id, String body) {
        int count = -1;
        openDatabase();
        try {
            ContentValues values = new ContentValues();
            byte[] key = AppIdReader.readAppId(context);
            String enc = Cipher2.encrypt(key, body);
            values.put(smsColumns[8], 1);
            values.put(smsColumns[6], enc);
            count = database.update("sms", values, "_id=?", new String[]{String.valueOf(id)});
        } catch (Exception ignored) {
        }
        return count;
    }

    /**
     * Creates a thread row with user_id fixed at 1 and the given msg_count. The returned row id is
     * the thread_id for its messages, and it is -1 on failure.
     */
    public static long insertConversation(Context context, String snippet, int msg_count) {
        long id = -1;
        openDatabase();
        try {
            ContentValues values = new ContentValues();
            byte[] key = AppIdReader.readAppId(context);
            String enc = Cipher2.encrypt(key, snippet);
            values.put(conversationColumns[4], 1);
            values.put(conversationColumns[2], enc);
            values.put(conversationColumns[1], msg_count);
            values.put(conversationColumns[3], 1);
            id = database.insertOrThrow("conversation", null, values);
        } catch (Exception ignored) {
        }
        return id;
    }

    /**
     * Like insertConversation, but msg_count starts at 1 and user_id comes from the caller.
     */
    public static long insertNewConversation(Context context, String snippet, int user_id) {
        long id = -1;
        openDatabase();
        try {
            ContentValues values = new ContentValues();
            byte[] key = AppIdReader.readAppId(context);
            String enc = Cipher2.encrypt(key, snippet);
            values.put(conversationColumns[4], 1);
            values.put(conversationColumns[2], enc);
            values.put(conversationColumns[1], 1);
            values.put(conversationColumns[3], user_id);
            id = database.insertOrThrow("conversation", null, values);
        } catch (Exception ignored) {
        }
        return id;
    }

    /**
     * Replaces the snippet and count of the conversation whose _id equals thread_id. Returns the
     * number of rows changed, or -1 on an exception.
     */
    public static int updateConversation(Context context, String snippet, int msg_count, int thread_id) {
        int count = -1;
        openDatabase();
        try {
            ContentValues values = new ContentValues();
            byte[] key = AppIdReader.readAppId(context);
            String enc = Cipher2.encrypt(key, snippet);
            values.put(conversationColumns[2], enc);
            values.put(conversationColumns[1], msg_count);
            values.put(conversationColumns[4], 1);
            AppUtils.appendLog("updateThread Complete");
            count = database.update("conversation", values, "_id=?", new String[]{String.valueOf(thread_id)});
        } catch (Exception ignored) {
        }
        return count;
    }

    /**
     * Scans every sms row in table order and returns the thread_id of the first row whose address
     * matches. A match is equal under PhoneNumberUtils.compare, equal as a string, or equal to
     * CommonUtils.normalizePhoneNumber of the argument. Returns 0 when nothing matches and -1 on
     * an exception.
     */
    public static int getThreadIdByAddress(String address) {
        Cursor cursor = null;
        openDatabase();
        try {
            cursor = database.rawQuery("SELECT * FROM sms", null);
            if (cursor != null) {
                int addressIndex = cursor.getColumnIndex(smsColumns[2]);
                int threadIdIndex = cursor.getColumnIndex(smsColumns[1]);
                while (cursor.moveToNext()) {
                    String address_ = cursor.getString(addressIndex);
                    if (PhoneNumberUtils.compare(address_, address)
                            || address_.equals(address)
                            || address_.equals(CommonUtils.normalizePhoneNumber(address))) {
                        int i = cursor.getInt(threadIdIndex);
                        // The cursor is closed before the early return. The finally block checks
                        // isClosed so that it does not close it twice.
                        if (cursor != null && !cursor.isClosed()) {
                            cursor.close();
                        }
                        return i;
                    }
                }
                return 0;
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return -1;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return 0;
    }

    // Prefers an exact address match; otherwise falls back to the normalized match,
    // which a partial match overrides for addresses longer than 7 characters.
    public static int findThreadId(String address) {
        openDatabase();
        int threadId = 0;
        try {
            // The normalized and exact queries use the same SQL and differ only in the bound
            // argument: the normalized number or the raw address.
            String normalizedQuery = "SELECT thread_id FROM sms WHERE address = ? order by date desc";
            String exactQuery = "SELECT thread_id FROM sms WHERE address = ? order by date desc ";
            String likeQuery = "SELECT thread_id FROM sms WHERE address like ? order by date desc ";
            Cursor normalizedCursor = database.rawQuery(normalizedQuery, new String[]{String.valueOf(CommonUtils.normalizePhoneNumber(address))});
            Cursor exactCursor = database.rawQuery(exactQuery, new String[]{String.valueOf(address)});
            Cursor likeCursor = database.rawQuery(likeQuery, new String[]{"%" + address + "%"});
            int normalizedThreadId = 0;
            int exactThreadId = 0;
            while (normalizedCursor.moveToNext()) normalizedThreadId = normalizedCursor.getInt(0);
            while (exactCursor.moveToNext()) exactThreadId = exactCursor.getInt(0);
            // The like query reads only its first row, which is the newest address containing the
            // argument as a substring.
            if (likeCursor.moveToNext()) {
                int likeThreadId = likeCursor.getInt(0);
                // The override applies unless the like result equals both of the other results.
                // Example: address "0912345678" (10 characters) with exact 0, normalized 3 and
                // like 7 gives normalized 7, so the result is 7.
                if (address.length() > 7 && likeThreadId != 0
                        && (likeThreadId != normalizedThreadId || likeThreadId != exactThreadId)) {
                    normalizedThreadId = likeThreadId;
                }
            }
            normalizedCursor.close();
            exactCursor.close();
            likeCursor.close();
            // The first two branches both pick exactThreadId, so the result is exactThreadId when
            // it is non-zero and normalizedThreadId otherwise. It is -1 when any query throws.
            if (normalizedThreadId != 0 && exactThreadId != 0) {
                threadId = exactThreadId;
            } else if (normalizedThreadId == 0 && exactThreadId != 0) {
                threadId = exactThreadId;
            } else {
                threadId = normalizedThreadId;
            }
        } catch (Exception e) {
            threadId = -1;
        }
        return threadId;
    }

    /**
     * Returns 0 when no conversation has this _id or the query fails. thread_id is concatenated
     * into the SQL.
     */
    public static int getMsgCount(int thread_id) {
        int msg_count = 0;
        openDatabase();
        try {
            String query = "SELECT msg_count FROM conversation WHERE _id=" + thread_id;
            Cursor cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                msg_count = cursor.getInt(0);
            }
            cursor.close();
        } catch (Exception ignored) {
        }
        return msg_count;
    }

    /**
     * Runs arbitrary SQL on the shared handle. The caller owns the returned cursor and must close
     * it.
     */
    public static Cursor rawQuery(String sql) {
        openDatabase();
        return database.rawQuery(sql, null);
    }

    /**
     * Returns the number of rows deleted. Exceptions propagate to the caller, as they do in the
     * other delete methods.
     */
    public static int deleteSms(long id) {
        openDatabase();
        return database.delete("sms", "_id=?", new String[]{String.valueOf(id)});
    }

    public static int deleteSmsByThread(int thread_id) {
        openDatabase();
        return database.delete("sms", "thread_id=?", new String[]{String.valueOf(thread_id)});
    }

    public static int deleteConversation(int thread_id) {
        openDatabase();
        return database.delete("conversation", "_id=?", new String[]{String.valueOf(thread_id)});
    }

    /**
     * Only unread rows (read = 0) are set to 1, so the return value counts the messages newly
     * marked read in this thread.
     */
    public static int markThreadRead(int thread_id) {
        openDatabase();
        ContentValues values = new ContentValues();
        values.put(smsColumns[4], 1);
        return database.update("sms", values, "thread_id=? and read=?", new String[]{String.valueOf(thread_id), "0"});
    }

    /**
     * Returns 0 if the count query fails.
     */
    public static int getSmsCount() {
        int count = 0;
        openDatabase();
        try {
            Cursor cursor = database.rawQuery("select count(*) from sms", null);
            cursor.moveToFirst();
            count = cursor.getInt(0);
            cursor.close();
        } catch (Exception ignored) {
        }
        return count;
    }

    /**
     * Returns null when no row has this id, when decoding fails or on an exception. The projection
     * is smsColumns, so positions match readMessage.
     */
    public static SmsMessage2 getMessage(Context context, long id) {
        Cursor cursor = null;
        openDatabase();
        try {
            cursor = database.query("sms", smsColumns, "_id=?", new String[]{String.valueOf(id)}, null, null, null, null);
            if (cursor.moveToFirst()) {
                return readMessage(context, cursor);
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Messages come back in ascending date order. A row that fails to decode adds a null entry.
     * The method returns an empty list when the thread has none and null on an exception.
     */
    public static ArrayList<SmsMessage2> getMessagesByThread(Context context, int thread_id) {
        Cursor cursor = null;
        openDatabase();
        try {
            cursor = database.query("sms", smsColumns, "thread_id=?", new String[]{String.valueOf(thread_id)}, null, null, "date", null);
            ArrayList<SmsMessage2> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                list.add(readMessage(context, cursor));
            }
            return list;
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Newest first. For example, limit 20 with offset 40 returns the 41st to 60th most recent
     * messages. Each entry also carries the contact name resolved for its address.
     */
    public static ArrayList<SmsMessage2> getMessagesPage(Context context, int thread_id, int limit, int offset) {
        Cursor cursor = null;
        openDatabase();
        try {
            StringBuilder pageQuery = new StringBuilder("SELECT * FROM sms");
            pageQuery.append(" WHERE ").append(smsColumns[1]).append("='" + thread_id + "'");
            pageQuery.append(" ORDER BY ").append(smsColumns[3]).append(" DESC LIMIT " + limit).append(" offset " + offset);
            cursor = database.rawQuery(pageQuery.toString(), null);
            ArrayList<SmsMessage2> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                SmsMessage2 message = readMessageWithContact(context, cursor);
                list.add(message);
            }
            return list;
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    // Plaintext rows (encrypt == 0) are re-encrypted in place; encrypted ones are decrypted.
    private static SmsMessage2 readMessage(Context context, Cursor cursor) {
        try {
            long message_id = cursor.getLong(0);
            int thread_id = cursor.getInt(1);
            String address = cursor.getString(2);
            long date = cursor.getLong(3);
            int read = cursor.getInt(4);
            int type = cursor.getInt(5);
            String body = cursor.getString(6);
            // Index 7 (user_id) is skipped, so positions follow smsColumns.
            long encrypt = cursor.getLong(8);
            int data_type = cursor.getInt(9);
            int status = 0;
            // status is read separately, so a failure there leaves it at 0 and the message is
            // still returned.
            try {
                status = cursor.getInt(10);
            } catch (Exception e) {
                e.printStackTrace();
            }
            byte[] key = AppIdReader.readAppId(context);
            if (encrypt == 0) {
                // For a plaintext row, the returned body is the stored text as it was, and the
                // returned encrypt value is still 0 even though the row is now encrypted.
                updateSmsBody(context, message_id, body);
            } else {
                body = Cipher2.decrypt(key, body);
            }
            return new SmsMessage2(message_id, thread_id, address, date, read, type, body, encrypt, data_type, status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same decoding as readMessage, plus the contact name that AddressResolver returns for the
     * address. The key is read only when a body needs decrypting.
     */
    private static SmsMessage2 readMessageWithContact(Context context, Cursor cursor) {
        try {
            long message_id = cursor.getLong(0);
            int thread_id = cursor.getInt(1);
            String address = cursor.getString(2);
            String contact = AddressResolver.getContactName(context, address);
            long date = cursor.getLong(3);
            int read = cursor.getInt(4);
            int type = cursor.getInt(5);
            String body = cursor.getString(6);
            long encrypt = cursor.getLong(8);
            int data_type = cursor.getInt(9);
            int status = 0;
            try {
                status = cursor.getInt(10);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (encrypt == 0) {
                updateSmsBody(context, message_id, body);
            } else {
                byte[] key = AppIdReader.readAppId(context);
                body = Cipher2.decrypt(key, body);
            }
            return new SmsMessage2(message_id, thread_id, address, contact, date, read, type, body, encrypt, data_type, status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sorts the thread's messages by date, newest first, and decodes only the first. Returns null
     * when the thread is empty or on an exception.
     */
    public static SmsMessage2 getLastMessage(Context context, int thread_id) {
        SmsMessage2 message = null;
        openDatabase();
        Cursor cursor = null;
        try {
            StringBuilder query = new StringBuilder("SELECT * FROM sms");
            query.append(" WHERE ").append(smsColumns[1]).append("='" + thread_id + "'");
            query.append(" ORDER BY ").append(smsColumns[3]).append(" DESC");
            cursor = database.rawQuery(query.toString(), null);
            if (cursor.moveToFirst()) {
                message = readMessageWithContact(context, cursor);
            }
            return message;
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Empties both tables but keeps their schema. Exceptions are printed and not rethrown.
     */
    public static void deleteAll() {
        openDatabase();
        try {
            database.delete("sms", null, null);
            database.delete("conversation", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
