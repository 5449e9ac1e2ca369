package unnamed;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.telephony.SmsManager;

import java.util.ArrayList;

/**
 * Moves messages between the phone's SMS store (content://sms) and the private message database,
 * and sends SMS.
 */
public final class SmsHelper {
	private static final Uri SMS_URI = Uri.parse("content://sms");
	private static final Uri CONVERSATIONS_URI = Uri.parse("content://sms/conversations");
	// messages loaded per page on the import screen
	private static final int PAGE_SIZE = 20;

	private SmsHelper() {
	}

	/**
	 * Whether the phone's SMS store holds a message from or to this number.
	 */
	public static boolean hasAddress(Context context, String address) {
		return getThreadIdForAddress(context, address) > 0;
	}

	/**
	 * The phone's thread id of this number, or 0 when it has none.
	 */
	public static int getThreadIdForAddress(Context context, String address) {
		int threadId = 0;
		if (address == null) {
			return threadId;
		}
		String number = AppUtils.normalizePhone(address);
		String normalized = CommonUtils.normalizePhoneNumber(number);
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(SMS_URI, new String[] { "thread_id" },
					"address = ? or address = ? or address = ?",
					new String[] { address, number, normalized }, "date desc");
			if (cursor != null && cursor.moveToFirst()) {
				threadId = cursor.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return threadId;
	}

	/**
	 * Copies every message of the phone's thread into the private thread, bodies encrypted by
	 * SmsDao. Returns how many were stored.
	 */
	public static int copyThreadMessages(Context context, int systemThreadId, int privateThreadId) {
		int count = 0;
		if (systemThreadId <= 0) {
			return count;
		}
		SmsDao.getInstance(context);
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(SMS_URI,
					new String[] { "address", "date", "read", "type", "body" }, "thread_id = ?",
					new String[] { String.valueOf(systemThreadId) }, "date asc");
			while (cursor != null && cursor.moveToNext()) {
				String address = AppUtils.normalizePhone(cursor.getString(0));
				String body = cursor.getString(4);
				if (body == null) {
					body = "";
				}
				int type = cursor.getInt(3);
				long rowId = SmsDao.insertSms(context, privateThreadId, address, cursor.getLong(1),
						cursor.getInt(2), type, body, 1, 0, statusOfType(type));
				if (rowId > 0) {
					count++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		if (count > 0) {
			SmsDao.updateConversation(context, lastSnippet(context, privateThreadId),
					countInThread(context, privateThreadId), privateThreadId);
		}
		return count;
	}

	/**
	 * Deletes a whole thread from the phone's SMS store.
	 */
	public static void deleteThread(Context context, int systemThreadId) {
		try {
			context.getContentResolver().delete(SMS_URI, "thread_id = ?",
					new String[] { String.valueOf(systemThreadId) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The phone's conversation row of a thread, with its snippet and msg_count columns.
	 */
	public static Cursor getConversationCursor(Context context, int systemThreadId) {
		try {
			return context.getContentResolver().query(CONVERSATIONS_URI, null, "thread_id = ?",
					new String[] { String.valueOf(systemThreadId) }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * How many SMS (not call events) the private thread holds.
	 */
	public static int countSms(Context context, int privateThreadId) {
		return count(context, "SELECT count(*) FROM sms WHERE thread_id = ? AND data_type = 0",
				String.valueOf(privateThreadId));
	}

	/**
	 * How many rows (messages and call events) the private thread holds.
	 */
	public static int countInThread(Context context, int privateThreadId) {
		return count(context, "SELECT count(*) FROM sms WHERE thread_id = ?",
				String.valueOf(privateThreadId));
	}

	/**
	 * The private thread of this number, or 0 when it has none.
	 */
	public static int countByAddress(Context context, String address) {
		SmsDao.getInstance(context);
		return SmsDao.getThreadIdByAddress(address);
	}

	public static void sendSms(String address, String text, PendingIntent sentIntent,
			PendingIntent deliveredIntent) {
		SmsManager manager = SmsManager.getDefault();
		ArrayList<String> parts = manager.divideMessage(text);
		if (parts.size() > 1) {
			ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>();
			ArrayList<PendingIntent> deliveryIntents = new ArrayList<PendingIntent>();
			// The intents go with the last part, so the message counts as sent once all parts are.
			for (int i = 0; i < parts.size(); i++) {
				sentIntents.add(i == parts.size() - 1 ? sentIntent : null);
				deliveryIntents.add(i == parts.size() - 1 ? deliveredIntent : null);
			}
			manager.sendMultipartTextMessage(address, null, parts, sentIntents, deliveryIntents);
		} else {
			manager.sendTextMessage(address, null, text, sentIntent, deliveredIntent);
		}
	}

	/**
	 * One page of the phone's thread, newest first, starting after offset messages.
	 */
	public static ArrayList<SmsMessage2> loadMessages(Context context, long systemThreadId, int offset) {
		ArrayList<SmsMessage2> messages = new ArrayList<SmsMessage2>();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(SMS_URI,
					new String[] { "_id", "thread_id", "address", "date", "read", "type", "body" },
					"thread_id = ?", new String[] { String.valueOf(systemThreadId) },
					"date desc limit " + PAGE_SIZE + " offset " + Math.max(offset, 0));
			while (cursor != null && cursor.moveToNext()) {
				int type = cursor.getInt(5);
				messages.add(new SmsMessage2(cursor.getLong(0), cursor.getInt(1), cursor.getString(2),
						cursor.getLong(3), cursor.getInt(4), type, cursor.getString(6), 0, 0,
						statusOfType(type)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return messages;
	}

	/**
	 * Deletes one message from the phone's SMS store.
	 */
	public static void deleteMessage(Context context, long systemId) {
		try {
			context.getContentResolver().delete(Uri.withAppendedPath(SMS_URI, String.valueOf(systemId)),
					null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Puts one private message back into the phone's SMS store and removes it from the box.
	 */
	public static void restoreMessage(Context context, long privateId) {
		SmsDao.getInstance(context);
		SmsMessage2 message = SmsDao.getMessage(context, privateId);
		if (message == null) {
			return;
		}
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		int threadId = getThreadIdForAddress(context, message.address);
		if (threadId > 0) {
			values.put("thread_id", threadId);
		}
		values.put("address", message.address);
		values.put("date", message.date);
		values.put("read", 1);
		values.put("type", message.type);
		values.put("body", message.body);
		try {
			if (resolver.insert(SMS_URI, values) != null) {
				isMessageStored(context, privateId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes one private message; true when it was stored. A thread left empty is deleted too.
	 */
	public static boolean isMessageStored(Context context, long privateId) {
		SmsDao.getInstance(context);
		SmsMessage2 message = SmsDao.getMessage(context, privateId);
		boolean stored = SmsDao.deleteSms(privateId) > 0;
		if (stored && message != null && countInThread(context, message.threadId) == 0) {
			SmsDao.deleteConversation(message.threadId);
		}
		return stored;
	}

	/**
	 * Deletes the phone's copy of a message that was taken into the box.
	 */
	public static void deleteByAddressAndBody(Context context, String address, String body) {
		try {
			String number = AppUtils.normalizePhone(address);
			context.getContentResolver().delete(SMS_URI,
					"(address = ? or address = ? or address = ?) and body = ?",
					new String[] { address, number, CommonUtils.normalizePhoneNumber(number), body });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// the sending state kept in the box for a message type of the phone's store
	private static int statusOfType(int type) {
		switch (type) {
		case 1:
			return 4;
		case 5:
			return 2;
		case 4:
		case 6:
			return 1;
		default:
			return 3;
		}
	}

	private static String lastSnippet(Context context, int privateThreadId) {
		SmsMessage2 last = SmsDao.getLastMessage(context, privateThreadId);
		if (last == null || last.body == null) {
			return "";
		}
		return last.body.length() > 45 ? last.body.substring(0, 42) + "..." : last.body;
	}

	private static int count(Context context, String sql, String arg) {
		int count = 0;
		Cursor cursor = null;
		try {
			SQLiteDatabase database = SmsDao.getInstance(context).getReadableDatabase();
			cursor = database.rawQuery(sql, new String[] { arg });
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count;
	}
}
