package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Backup of SMS, contacts and call log that runs without the backup screen: the weekly schedule
 * (startWeeklyBackup, worker BackupTask3) and the backup that anti-theft or an update asks for
 * (startRemoteBackup, worker LocalBackupTask). Holds the settings and counts its workers share,
 * the contacts and call-log exporters, the server download and the closing notification.
 */
public class BackupViaRemoteOrSchedule {
	public static Context appContext;
	/** The app's folder on the SD card, ending with a separator; holds Temp/ and BACKUP/. */
	public String backupFolder;
	public boolean backupSms, backupContacts, backupCallLog, mergeBackupData;
	public int smsCount, contactCount, callLogCount;
	/** 1 while every step has gone well; updateFailLog sets it to -1. */
	public int state = 1;

	public BackupViaRemoteOrSchedule(Context context) {
		appContext = context.getApplicationContext();
		backupFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "BKAV" + File.separator;
	}

	/**
	 * Runs the scheduled backup with the choices of the backup screen (backup_sms, backup_contact,
	 * backup_callog, backup_mergedata). BackupTask3 clears weekly_backup_is_sucesss on a failure.
	 */
	public void startWeeklyBackup() {
		AppPrefs2 prefs = AppPrefs2.getInstance(appContext);
		backupSms = prefs.getBoolean("backup_sms", false);
		backupContacts = prefs.getBoolean("backup_contact", false);
		backupCallLog = prefs.getBoolean("backup_callog", false);
		mergeBackupData = prefs.getBoolean("backup_mergedata", true);
		prefs.putBoolean("weekly_backup_is_sucesss", true);
		new BackupTask3(this).start();
	}

	/**
	 * Backs up all three kinds to the server, merged with the copy there. The result goes to
	 * sendNotification.
	 */
	public void startRemoteBackup(boolean notifyUser) {
		backupSms = true;
		backupContacts = true;
		backupCallLog = true;
		mergeBackupData = true;
		state = 1;
		new LocalBackupTask(this, notifyUser).start();
	}

	/** An upload failed: the run counts as failed. */
	public void updateFailLog() {
		state = -1;
		if (AppPrefs.getInstance(appContext).getBuildBackupLog(false)) {
			WidgetHelper.appendBmsLog("BackupViaRemoteOrSchedule: upload failed");
		}
	}

	/**
	 * Tells the app's receivers the result (com.braverex.backup.action.BACKUP_COMPLETE, extra
	 * "result"), and the user too when notifyUser is set (notification 1419).
	 */
	public void sendNotification(boolean ok, boolean notifyUser) {
		Intent result = new Intent("com.braverex.backup.action.BACKUP_COMPLETE");
		result.putExtra("result", ok);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(result);
		if (!notifyUser) {
			return;
		}
		String text = appContext.getString(ok ? StringResourceIds.backup_server_complete : StringResourceIds.upload_backup_file_fail);
		Intent intent = new Intent();
		intent.setClassName(appContext, "com.braverex.ui.activity.BMSActivity");
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, intent, 0);
		Notification notification = new NotificationCompat.Builder(appContext)
				.setContentTitle(appContext.getString(StringResourceIds.title)).setContentText(text)
				.setAutoCancel(true).setSmallIcon(ResourceIds2.favicon)
				.setContentIntent(pendingIntent).build();
		NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(1419, notification);
	}

	/**
	 * Downloads the server copy of one backup file (fileName is Mse.bkm, Cts.bkm or Clg.bkm) to
	 * pathPrefix + fileName. The answer holds lines "key:<Base64 of the file>". Nothing is
	 * written when the server has no copy or cannot be reached.
	 */
	public static void downloadSMSBackup(String fileName, String typeBak, String pathPrefix) {
		try {
			List<NameValuePair> dataList = new ArrayList<NameValuePair>();
			dataList.add(new BasicNameValuePair("username", AppPrefs.getInstance(appContext).getString("HavePhoneNumber", "")));
			dataList.add(new BasicNameValuePair("password", AppPrefs.getInstance(appContext).getString("MD5Pass", "")));
			dataList.add(new BasicNameValuePair("filename", fileName));
			dataList.add(new BasicNameValuePair("typebak", typeBak));
			if (ServerConfig.downloadUrl == null)
				ServerConfig.downloadUrl = UrlDecoder.decryptString("");
			HttpPost httpPost = new HttpPost(ServerConfig.downloadUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(dataList, "UTF-8"));
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			HttpResponse response = new DefaultHttpClient().execute(httpPost);
			if (response.getStatusLine().getStatusCode() != 200) {
				return;
			}
			String readData = WidgetHelper.readStream(response.getEntity().getContent());
			StringTokenizer tokenizer = new StringTokenizer(readData, "\n");
			while (tokenizer.hasMoreTokens()) {
				String line = tokenizer.nextToken();
				int colon = line.indexOf(':');
				if (colon < 0 || line.startsWith("result:")) {
					continue;
				}
				byte[] data = Base64.decode(line.substring(colon + 1), Base64.DEFAULT);
				new File(pathPrefix + fileName).getParentFile().mkdirs();
				FileOutputStream fos = new FileOutputStream(pathPrefix + fileName);
				fos.write(data);
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes every contact as a vCard 3.0 (FN, N, TEL, EMAIL), each ending with the line
	 * END:VCARD, and counts them in contactCount.
	 */
	public void exportContactsToVCard(Context context, String path) {
		contactCount = 0;
		ContentResolver resolver = context.getContentResolver();
		Cursor contacts = null;
		try {
			Writer writer = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");
			contacts = resolver.query(ContactsContract.Contacts.CONTENT_URI,
					new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME }, null, null, null);
			while (contacts != null && contacts.moveToNext()) {
				String id = contacts.getString(0);
				String name = contacts.getString(1);
				StringBuilder card = new StringBuilder("BEGIN:VCARD\nVERSION:3.0\n");
				if (name != null) {
					card.append("FN:").append(vCardText(name)).append('\n');
					card.append("N:").append(vCardText(name)).append(";;;;\n");
				}
				Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE },
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { id }, null);
				while (phones != null && phones.moveToNext()) {
					card.append("TEL;TYPE=").append(phoneType(phones.getInt(1))).append(':').append(vCardText(phones.getString(0))).append('\n');
				}
				if (phones != null) {
					phones.close();
				}
				Cursor emails = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
						new String[] { ContactsContract.CommonDataKinds.Email.DATA },
						ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[] { id }, null);
				while (emails != null && emails.moveToNext()) {
					card.append("EMAIL:").append(vCardText(emails.getString(0))).append('\n');
				}
				if (emails != null) {
					emails.close();
				}
				card.append("END:VCARD\n");
				writer.write(card.toString());
				contactCount++;
			}
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (contacts != null) {
				contacts.close();
			}
		}
		SmsBackup.contactCount = contactCount;
	}

	/**
	 * Writes the call log as records of 8 lines each: number, cached name, type, date (ms),
	 * duration (s), new flag, cached number type and cached number label. Counts them in
	 * callLogCount.
	 */
	public void exportRecordsToXml(String path) {
		callLogCount = 0;
		Cursor calls = null;
		try {
			Writer writer = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");
			calls = appContext.getContentResolver().query(CallLog.Calls.CONTENT_URI,
					new String[] { CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE, CallLog.Calls.DATE,
							CallLog.Calls.DURATION, CallLog.Calls.NEW, CallLog.Calls.CACHED_NUMBER_TYPE, CallLog.Calls.CACHED_NUMBER_LABEL },
					null, null, CallLog.Calls.DATE + " ASC");
			while (calls != null && calls.moveToNext()) {
				for (int i = 0; i < 8; i++) {
					String value = calls.getString(i);
					writer.write(value == null ? "" : value.replace('\n', ' ').replace('\r', ' '));
					writer.write('\n');
				}
				callLogCount++;
			}
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (calls != null) {
				calls.close();
			}
		}
	}

	private static String vCardText(String value) {
		return value == null ? "" : value.replace("\\", "\\\\").replace("\n", "\\n").replace(";", "\\;").replace(",", "\\,");
	}

	private static String phoneType(int type) {
		switch (type) {
		case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
			return "HOME";
		case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
			return "WORK";
		case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
			return "CELL";
		default:
			return "VOICE";
		}
	}
}
