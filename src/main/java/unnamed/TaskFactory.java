package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.util.Base64;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

/**
 * Restore of the .bkm backup set: Mse.bkm (SMS, the XML SmsBackup.exportSmsToXml writes) into
 * content://sms, Cts.bkm (vCards) into the contacts, Clg.bkm (8-line call records) into the call
 * log. Progress goes to the handler as bundles: type_restore (0 preparing, 6/7/8 preparing SMS,
 * contacts, call log, then 2 SMS, 1 contacts, 3 call log) with number_restored, and at the end
 * restore_complete with number_sms_restored, number_con_restored and number_call_restored.
 */
public final class TaskFactory {
	public static final int FLAG_SMS = 1;
	public static final int FLAG_CALL_LOG = 2;
	public static final int FLAG_CONTACTS = 4;

	private TaskFactory() {
	}

	/**
	 * mode 1 restores the copies downloaded from the server (<root>/BACKUP/SERVER/), mode 2 the SD
	 * card copies (<root>/BACKUP/). With fromServerScan the downloaded copies are deleted after
	 * the restore.
	 */
	public static Runnable createTask(final Context context, final int flags, final Handler handler, final int mode, final boolean fromServerScan) {
		return new Runnable() {
			@Override
			public void run() {
				String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "BKAV" + File.separator
						+ "BACKUP" + File.separator + (mode == 1 ? "SERVER" + File.separator : "");
				int[] counts = new int[3];
				send(handler, 0, 0);
				if ((flags & FLAG_SMS) != 0) {
					counts[0] = restoreFile(context, folder + "Mse.bkm", FLAG_SMS, handler);
				}
				if ((flags & FLAG_CONTACTS) != 0) {
					counts[1] = restoreFile(context, folder + "Cts.bkm", FLAG_CONTACTS, handler);
				}
				if ((flags & FLAG_CALL_LOG) != 0) {
					counts[2] = restoreFile(context, folder + "Clg.bkm", FLAG_CALL_LOG, handler);
				}
				if (fromServerScan) {
					new File(folder + "Mse.bkm").delete();
					new File(folder + "Cts.bkm").delete();
					new File(folder + "Clg.bkm").delete();
				}
				sendComplete(handler, counts);
			}
		};
	}

	/**
	 * Decompresses one backup file and restores it as the given kind. Returns how many items were
	 * added; 0 when the file is missing or cannot be read.
	 */
	static int restoreFile(Context context, String path, int kind, Handler handler) {
		File file = new File(path);
		if (!file.exists()) {
			return 0;
		}
		send(handler, kind == FLAG_SMS ? 6 : kind == FLAG_CONTACTS ? 7 : 8, 0);
		String plain = context.getFilesDir().getAbsolutePath() + File.separator + "restore_" + file.getName() + ".tmp";
		try {
			if (SmsBackup.decompressFile(context, path, plain) != SmsBackup.SUCCESS_CODE) {
				return 0;
			}
			if (kind == FLAG_SMS) {
				return restoreSms(context, plain, handler);
			} else if (kind == FLAG_CONTACTS) {
				return restoreContacts(context, plain, handler);
			}
			return restoreCallLog(context, plain, handler);
		} catch (Exception e) {
			// A file that cannot be read or restored adds nothing.
			e.printStackTrace();
			WidgetHelper.appendBmsLog("TaskFactory: error while restore " + path + ": " + e.toString());
			return 0;
		} finally {
			new File(plain).delete();
		}
	}

	/** SMS records are added unless one with the same address, date and body is there. */
	static int restoreSms(Context context, String path, Handler handler) throws Exception {
		XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		BackupXmlHandler xmlHandler = new BackupXmlHandler();
		reader.setContentHandler(xmlHandler);
		FileInputStream in = new FileInputStream(path);
		try {
			reader.parse(new InputSource(in));
		} finally {
			in.close();
		}
		ContentResolver resolver = context.getContentResolver();
		Uri smsUri = Uri.parse("content://sms");
		int restored = 0;
		for (BackupEntry entry : xmlHandler.entries) {
			if (entry.name == null || entry.size == null) {
				continue;
			}
			String body = entry.body == null ? "" : new String(Base64.decode(entry.body, Base64.NO_WRAP));
			Cursor existing = resolver.query(smsUri, new String[] { "_id" }, "address = ? AND date = ? AND body = ?",
					new String[] { entry.name, String.valueOf(entry.size), body }, null);
			boolean found = existing != null && existing.getCount() > 0;
			if (existing != null) {
				existing.close();
			}
			if (found) {
				continue;
			}
			ContentValues values = new ContentValues();
			values.put("address", entry.name);
			values.put("date", entry.size);
			values.put("body", body);
			values.put("type", entry.kind == null ? 1 : entry.kind);
			values.put("read", 1);
			if (resolver.insert(smsUri, values) != null) {
				restored++;
				send(handler, 2, restored);
			}
		}
		return restored;
	}

	/** Each vCard becomes a contact with its name, phone numbers and e-mail addresses. */
	static int restoreContacts(Context context, String path, Handler handler) throws Exception {
		ContentResolver resolver = context.getContentResolver();
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
		int restored = 0;
		try {
			String name = null;
			ArrayList<String[]> phones = new ArrayList<String[]>();
			ArrayList<String> emails = new ArrayList<String>();
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.equals("BEGIN:VCARD")) {
					name = null;
					phones.clear();
					emails.clear();
				} else if (line.startsWith("FN:")) {
					name = unescape(line.substring(3));
				} else if (line.startsWith("TEL") && line.indexOf(':') > 0) {
					String type = line.toUpperCase().contains("CELL") ? "2" : line.toUpperCase().contains("WORK") ? "3"
							: line.toUpperCase().contains("HOME") ? "1" : "7";
					phones.add(new String[] { unescape(line.substring(line.indexOf(':') + 1)), type });
				} else if (line.startsWith("EMAIL") && line.indexOf(':') > 0) {
					emails.add(unescape(line.substring(line.indexOf(':') + 1)));
				} else if (line.equals("END:VCARD")) {
					ContentValues raw = new ContentValues();
					raw.putNull(ContactsContract.RawContacts.ACCOUNT_TYPE);
					raw.putNull(ContactsContract.RawContacts.ACCOUNT_NAME);
					Uri rawUri = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, raw);
					if (rawUri == null) {
						continue;
					}
					long rawId = Long.parseLong(rawUri.getLastPathSegment());
					if (name != null) {
						ContentValues values = new ContentValues();
						values.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
						values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
						values.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name);
						resolver.insert(ContactsContract.Data.CONTENT_URI, values);
					}
					for (String[] phone : phones) {
						ContentValues values = new ContentValues();
						values.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
						values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
						values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone[0]);
						values.put(ContactsContract.CommonDataKinds.Phone.TYPE, Integer.parseInt(phone[1]));
						resolver.insert(ContactsContract.Data.CONTENT_URI, values);
					}
					for (String email : emails) {
						ContentValues values = new ContentValues();
						values.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
						values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
						values.put(ContactsContract.CommonDataKinds.Email.DATA, email);
						resolver.insert(ContactsContract.Data.CONTENT_URI, values);
					}
					restored++;
					send(handler, 1, restored);
				}
			}
		} finally {
			reader.close();
		}
		return restored;
	}

	/**
	 * Records of 8 lines (number, name, type, date, duration, new, number type, number label) are
	 * added unless a call with the same number and date is there.
	 */
	static int restoreCallLog(Context context, String path, Handler handler) throws Exception {
		ContentResolver resolver = context.getContentResolver();
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
		int restored = 0;
		try {
			String[] record = new String[8];
			int index = 0;
			String line;
			while ((line = reader.readLine()) != null) {
				record[index++] = line;
				if (index < 8) {
					continue;
				}
				index = 0;
				Cursor existing = resolver.query(CallLog.Calls.CONTENT_URI, new String[] { CallLog.Calls._ID },
						CallLog.Calls.NUMBER + " = ? AND " + CallLog.Calls.DATE + " = ?", new String[] { record[0], record[3] }, null);
				boolean found = existing != null && existing.getCount() > 0;
				if (existing != null) {
					existing.close();
				}
				if (found) {
					continue;
				}
				ContentValues values = new ContentValues();
				values.put(CallLog.Calls.NUMBER, record[0]);
				values.put(CallLog.Calls.CACHED_NAME, record[1]);
				values.put(CallLog.Calls.TYPE, parseInt(record[2], CallLog.Calls.INCOMING_TYPE));
				values.put(CallLog.Calls.DATE, parseLong(record[3]));
				values.put(CallLog.Calls.DURATION, parseLong(record[4]));
				values.put(CallLog.Calls.NEW, parseInt(record[5], 0));
				values.put(CallLog.Calls.CACHED_NUMBER_TYPE, parseInt(record[6], 0));
				values.put(CallLog.Calls.CACHED_NUMBER_LABEL, record[7]);
				if (resolver.insert(CallLog.Calls.CONTENT_URI, values) != null) {
					restored++;
					send(handler, 3, restored);
				}
			}
		} finally {
			reader.close();
		}
		return restored;
	}

	static void send(Handler handler, int type, int count) {
		Message message = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt("type_restore", type);
		bundle.putInt("number_restored", count);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	static void sendComplete(Handler handler, int[] counts) {
		Message message = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putBoolean("restore_complete", true);
		bundle.putInt("number_sms_restored", counts[0]);
		bundle.putInt("number_con_restored", counts[1]);
		bundle.putInt("number_call_restored", counts[2]);
		bundle.putInt("number_restored", counts[0] + counts[1] + counts[2]);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	private static String unescape(String value) {
		return value.replace("\\n", "\n").replace("\\;", ";").replace("\\,", ",").replace("\\\\", "\\");
	}

	private static int parseInt(String value, int fallback) {
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return fallback;
		}
	}

	private static long parseLong(String value) {
		try {
			return Long.parseLong(value.trim());
		} catch (Exception e) {
			return 0L;
		}
	}

	/*
	 * For ScanUtils.syncWithAccount: the entry a store-page request becomes in a task list of the
	 * store sign-in stand-in (stubs/unnamed/ClientLoginSession.java).
	 */
	public static TaskFactory instance() {
		return new TaskFactory();
	}

	public TaskEntry.Builder create(TaskRequest request) {
		return TaskEntry.builder(request);
	}
}
