/*
 * Stores contacts in a SQLite table through static methods that share one helper and one open
 * connection, so getInstance must run before any of them. Names are capitalized and passed through
 * Cipher2.encrypt with the bytes from AppIdReader.readAppId before writing. fromCursor passes them
 * through Cipher2.decrypt when reading. getContactByNumber scans the whole table and compares
 * numbers with PhoneNumberUtils, while findContact matches exact stored values.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.telephony.PhoneNumberUtils;

public final class ContactDatabase extends SQLiteOpenHelper {

    /**
     * The order matches the table in onCreate, and fromCursor reads columns 0 to 5 by these
     * positions.
     */
    public static final String[] columnNames = new String[] {
        "_id", "display_name", "phone_number", "type1", "type2", "user_id"
    };

    private static ContactDatabase instance;
    private static SQLiteDatabase database;

    public static synchronized ContactDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ContactDatabase(context);
        }

        return instance;
    }

    private ContactDatabase(Context context) {
        super(context, "safebox_contact.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // phone_number is UNIQUE, so a contact whose stored number already exists makes
            // insertOrThrow throw, and the insert methods return -1.
            String sql = "create table if not exists contact ("
                    + "_id integer primary key autoincrement,"
                    + columnNames[1] + " text,"
                    + columnNames[2] + " text UNIQUE,"
                    + columnNames[3] + " long,"
                    + columnNames[4] + " long,"
                    + columnNames[5] + " integer);";

            db.execSQL(sql);
        }
        catch (Exception ex) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Any version change drops all contacts and rebuilds an empty table.
            db.execSQL("drop table contact");
            onCreate(db);
        }
        catch (Exception ex) {
        }
    }

    @Override
    protected void finalize() throws Throwable {
        if (instance != null) {
            instance.close();
        }

        super.finalize();
    }

    private static boolean openDatabase() {
        boolean result = false;

        try {
            // Reopens only when no connection exists yet or it was closed; a failure is printed
            // and gives false.
            if (database == null || (database != null && !database.isOpen())) {
                database = instance.getWritableDatabase();
            }

            result = true;
        }
        catch (Exception ex) {
        	ex.printStackTrace();
        }

        return result;
    }

    public static long insert(Context context, ContactInfo ci) {
        long result = -1;

        openDatabase();

        try {
            ContentValues values = new ContentValues();
            // An empty or null name throws here. The outer catch then returns -1 without writing
            // anything.
            String name = Character.toUpperCase(ci.name.charAt(0)) + ci.name.substring(1);
            byte[] key = AppIdReader.readAppId(context);
            try {
				name = Cipher2.encrypt(key, name);
			} catch (Exception e) {
				// If the encrypt call throws, the capitalized name is stored as it is.
				e.printStackTrace();
			}
            values.put(columnNames[1], name);
            // Only this method strips spaces from the number; insertWithType and update store it
            // as given.
            values.put(columnNames[2], ci.number.replaceAll(" ", ""));
            values.put(columnNames[3], ci.type1);
            values.put(columnNames[4], ci.type2);
            values.put(columnNames[5], 1);

            result = database.insertOrThrow("contact", null, values);
        }
        catch (Exception ex) {
        }

        return result;
    }
    
    /**
     * Like insert, but user_id comes from the caller. Rows with a value other than 1 are left out
     * of findContact and getDisplayNames.
     */
    public static long insertWithType(Context context, ContactInfo ci, int userId) {
        long result = -1;

        openDatabase();

        try {
            ContentValues values = new ContentValues();
            String name = Character.toUpperCase(ci.name.charAt(0)) + ci.name.substring(1);
            byte[] key = AppIdReader.readAppId(context);
            try {
				name = Cipher2.encrypt(key, name);
			} catch (Exception e) {
				e.printStackTrace();
			}
            values.put(columnNames[1], name);
            values.put(columnNames[2], ci.number);
            values.put(columnNames[3], ci.type1);
            values.put(columnNames[4], ci.type2);
            values.put(columnNames[5], userId);

            result = database.insertOrThrow("contact", null, values);
        }
        catch (Exception ex) {
        }

        return result;
    }

    public static int deleteByPhone(Context context, String phone) {
        openDatabase();
        
        AppIdReader.readAppId(context);

        // Deletes by the exact phone_number string. It is not inside a try, so database errors
        // reach the caller.
        int result = database.delete("contact", " phone_number = ?", new String[] { phone });
        
        if (result <= 0) {
            result = database.delete("contact", "phone_number = ?", new String[] { phone });
        }

        return result;
    }

    public static int getCount() {
        int count = 0;

        openDatabase();

        try {
            // Counts all rows regardless of user_id; returns 0 if the query fails.
            Cursor cursor = database.rawQuery("select count(*) from contact", null);
            try {
                cursor.moveToFirst();

                count = cursor.getInt(0);
            }
            finally {
                cursor.close();
            }
        }
        catch (Exception ex) {
        }

        return count;
    }

    public static boolean update(Context context, ContactInfo ci) {
        boolean result = true;

        openDatabase();

        try {
            ContentValues values = new ContentValues();
            String name = Character.toUpperCase(ci.name.charAt(0)) + ci.name.substring(1);
            byte[] key = AppIdReader.readAppId(context);
            try {
				name = Cipher2.encrypt(key, name);
			} catch (Exception e) {
				e.printStackTrace();
			}
            values.put(columnNames[1], name);
            values.put(columnNames[2], ci.number);
            values.put(columnNames[3], ci.type1);
            values.put(columnNames[4], ci.type2);
            values.put(columnNames[5], 1);

            // Rewrites every column of the row whose _id equals ci.id, and resets user_id to 1.
            // The method returns true unless an exception occurs, even when no row has that id.
            database.update("contact", values, "_id = ?", new String[] { "" + ci.id });
        }
        catch (Exception ex) {
            result = false;
        }

        return result;
    }

    public static ContactInfo getContactByNumber(Context context, String number) {
    	String n2 = AppUtils.normalizePhone(number);
        Cursor cursor = null;
        ContactInfo ci = null;
        
        openDatabase();
        
        try {
            // Scans every row, ignoring user_id, and compares each stored number with the
            // normalized input. With several matches, the last one scanned wins. Null means no
            // match or a failure.
            cursor = database.query("contact", null, null, null, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                	String phoneNumber = cursor.getString(cursor.getColumnIndex("phone_number"));
            		if (PhoneNumberUtils.compare(context, phoneNumber, n2)) {
            			 ci = fromCursor(context, cursor);
            		}
                }
            }
            else {
                ci = null;
            }
        }
        catch (Exception ex) {
        	ex.printStackTrace();
        }
        finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return ci;
    }

    public static ContactInfo findContact(Context context, String name, String number) {
        Cursor cursor = null;
        ContactInfo ci = null;
        
        byte[] key = AppIdReader.readAppId(context);
        try {
			// display_name values are stored after Cipher2.encrypt, so the given name goes through
			// the same call before the exact comparison.
			name = Cipher2.encrypt(key, name);
		} catch (Exception e) {
			e.printStackTrace();
		}

        openDatabase();

        try {
            cursor = database.query("contact", columnNames,
                    "display_name = ? and phone_number = ? and user_id = ?", new String[] { name,
                            number, "1" }, null, null, null, null);

            // The result is not checked. With no match, fromCursor's first read throws, and the
            // catch returns null.
            cursor.moveToNext();

            // Khởi tạo đối tượng contact info và trả về.
            ci = fromCursor(context, cursor);
        }
        catch (Exception ex) {
            ci = null;
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return ci;
    }

    /**
     * Lấy ra danh sách tên quen thuộc
     */
    public static Cursor getDisplayNames() {
        openDatabase();
        String sql = "SELECT display_name, phone_number FROM contact WHERE user_id = 1";
        // Returns an open cursor over user_id 1 rows, which the caller must close. display_name
        // comes back in its stored form, because fromCursor's decrypt step is not applied.
        Cursor cursor = database.rawQuery(sql, null);

        return cursor;
    }
    /**
     * Expects columns in table order, which both the null projection in getContactByNumber and
     * columnNames in findContact provide. If decrypt throws, the stored text is used as the name.
     */
    private static ContactInfo fromCursor(Context context, Cursor cursor) {
        ContactInfo ci = null;
        byte[] key = AppIdReader.readAppId(context);
        
        String name = cursor.getString(1);
        try {
			name = Cipher2.decrypt(key, name);
		} catch (Exception e) {
			e.printStackTrace();
		}
        ci = new ContactInfo(cursor.getLong(0), name, cursor.getString(2), cursor.getLong(3),
                cursor.getLong(4), cursor.getInt(5));

        return ci;
    }

    public static void deleteAll() {
        openDatabase();

        try {
            // Removes every contact row; errors are swallowed.
            database.delete("contact", null, null);
        }
        catch (Exception ex) {
        }
    }
}
