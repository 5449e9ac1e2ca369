package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;

/**
 * The account verification in progress: while awaitingVerification is set, an SMS starting with
 * "BKAV:" whose last six characters are one of the codes in verificationCode completes it
 * (SmsReceiver, SmsObserver2), and a call from a number ending in one of them is the verification
 * call (CallReceiver). The receivers keep the verification SMS out of the filter and make sure it
 * is in the inbox once.
 */
public final class AppState {
	public static boolean awaitingVerification = false;
	public static String verificationCode = "";

	/** A ringing number whose last six digits are a pending verification code. */
	public static boolean isVerificationCall(Context context, String number) {
		if (!awaitingVerification || number == null) {
			return false;
		}
		String digits = number.replaceAll("[^0-9]", "");
		return digits.length() >= 6 && verificationCode.contains(digits.substring(digits.length() - 6));
	}

	/** How many messages from this sender with this text the SMS store holds. */
	public static int countMessages(Context context, String body, String sender) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(Uri.parse("content://sms"), new String[] { "_id" },
					"address = ? AND body = ?", new String[] { sender, body }, null);
			return cursor == null ? 0 : cursor.getCount();
		} catch (Exception e) {
			return 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/** The conversation of this sender, created when there is none; -1 when it cannot be had. */
	public static long getThreadId(Context context, String sender) {
		try {
			return Telephony.Threads.getOrCreateThreadId(context, sender);
		} catch (Exception e) {
			return -1;
		}
	}

	/** Puts the text into the inbox, in the given conversation, as an unread message from the sender. */
	public static Uri insertMessage(Context context, long threadId, String sender, String body) {
		ContentValues values = new ContentValues();
		if (threadId >= 0) {
			values.put("thread_id", threadId);
		}
		values.put("address", sender);
		values.put("body", body);
		values.put("date", System.currentTimeMillis());
		values.put("read", 0);
		values.put("type", 1);
		try {
			return context.getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
		} catch (Exception e) {
			return null;
		}
	}
}
