/*
 * Backs up the phone's SMS messages and handles the resulting files. querySmsCursor supplies the
 * rows that exportSmsToXml writes as compact XML. compressFile masks and deflates a file,
 * decompressFile undoes it, and uploadBackupFile posts a file with stored credentials to a server.
 * Smaller helpers look up SMS threads, gather contact emails, check the weekly backup schedule,
 * delete folders and detect backup files on external storage. State lives in public static fields;
 * contactEmails must be filled by loadContactEmails before addEmailIfAbsent uses it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.util.Base64;
import android.util.Xml;

import com.braverex.backup.BackupScheduleService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlSerializer;

public final class SmsBackup {
	/**
	 * Set by exportSmsToXml to the number of rows in the SMS query, including rows it later writes
	 * as empty elements.
	 */
	public static int smsCount = 0;
	/**
	 * Single-letter element names keep the exported XML small; exportSmsToXml nests a, p, d, b and
	 * t inside each s element under the root r.
	 */
	public static String tagAddress = "a";
	public static String tagBody = "b";
	public static String tagType = "t";
	public static String tagPerson = "p";
	public static String tagDate = "d";
	public static String tagSms = "s";
	public static String tagRoot = "r";
	public static List<String> contactEmails;

	/**
	 * Values for the "typebak" field that uploadBackupFile sends, naming which kind of backup a
	 * file holds.
	 */
	public static String typeCts = "CTS";
	public static String typeClg = "CLG";
	public static String typeSms = "SMS";

	/**
	 * Return codes shared by the upload, compression and export methods.
	 */
	public static int FAILURE_CODE = -1;
	public static int SUCCESS_CODE = 1;
	public static int count = 0;

	public static boolean OLD_SELECT_BACKUP_LNG = false;
	/** The .bkm/.bmm format's key: the first 77 bytes of a file are XOR-ed with it, 32 bytes in turn. */
	private static final byte[] FILE_KEY = "Our own key for the backup files".getBytes();

	public static int tag = 1;
	public static int val = 2;
	public static boolean isNormal = false;
	public static boolean isRecrder = false;
	public static String RECORDER_TYPE = "";
	public static Stack<Thread> threadStack = new Stack<Thread>();
	public static String mainActivityInstanceName = "";
	/** A restore is running: the backup panel reopens on its restore side. */
	public static boolean pendingFlag = false;
	/** A manual backup is running: the backup panel reopens on its backup side. */
	public static boolean cancelFlag = false;
	/** A restore from the server has been asked for. */
	public static boolean idleFlag = false;
	/** SelectContentBackupActivity.actionType: restore from the SD card, or from the server. */
	public static int firstValue = 1;
	public static int secondValue = 2;
	/** Items of the running manual backup, and contacts it exported. */
	public static int backupCount = 0;
	public static int contactCount = 0;
	/** The default SMS app before this app took the role for a restore. */
	public static String emptyText = "";
	/** The folder the last SD card backup was written to ("" when none). */
	public static String pendingText = "";

	/**
	 * The projection order matters: exportSmsToXml reads columns by index, so 0 is address, 1
	 * person, 2 date, 3 body and 4 type. Rows come newest first.
	 */
	public static Cursor querySmsCursor(Context context) {
		Uri uri = Uri.parse("content://sms");

		return context.getContentResolver().query(uri,
				new String[] { "address", "person", "date", "body", "type" },
				null, null, "date DESC");
	}

	/**
	 * Tries an exact match on the raw or normalized number, then falls back to a suffix match for
	 * longer numbers. It returns the thread of the newest matching message, or -1 when nothing
	 * matches or any query throws.
	 */
	public static final long getThreadId(Context context, String phoneNumber) {
		long threadId = -1;

		try {
			final String THREAD_ID = "thread_id";
			final String mAddressStr = phoneNumber;
			final String mTitleStr = phoneNumber;
			final String[] proj = { THREAD_ID };
			// Two placeholders, so one query matches either the number as given or its normalized
			// form.
			final String selection = "address" + " = ? or " + "address" + " = ?";

			Uri mAddress = Uri.parse("content://sms");

			Cursor simpleCursor = context.getContentResolver().query(
					mAddress,
					proj,
					selection,
					new String[] { mAddressStr,
							WidgetHelper.normalizePhoneNumber(context, mTitleStr) },
					"date DESC");

			// moveToFirst is false on an empty result, which leaves -1 and moves on to the
			// fallback.
			if (simpleCursor != null) {
				try {
					threadId = simpleCursor.moveToFirst() ? simpleCursor.getLong(0)
							: -1;
				} finally {
					simpleCursor.close();
				}
			}
			if (threadId != -1) {
				return threadId;
			}

			// Find thread_id with address (like %...).
			if (phoneNumber.length() > 8) {
				// Only numbers longer than 8 characters get the LIKE fallback. A leading % matches
				// any stored address ending in the normalized number, for example one carrying a
				// country prefix.
				String selection2 = "address"
						+ " like ?";
				String mAddressStr2 = "";
				mAddressStr2 += "%" + WidgetHelper.normalizePhoneNumber(context, mTitleStr);

				simpleCursor = context.getContentResolver().query(mAddress, proj,
						selection2,
						new String[] { mAddressStr2 },
						"date DESC");
				if (simpleCursor == null) {
					return threadId;
				} else {
					try {
						threadId = simpleCursor.moveToFirst() ? simpleCursor.getInt(0)
								: -1;
					} finally {
						simpleCursor.close();
					}
				}
			}

		} catch (Exception e) {

		}

		// Exceptions from either query are swallowed, so callers get -1 for both "not found" and
		// "failed".
		return threadId;
	}

	/**
	 * Set from the HTTP status of the last upload: true on 200 even when the reply body does not
	 * report success.
	 */
	public static boolean uploadSucceeded = false;

	/**
	 * Sends the file as a multipart POST together with the stored phone number, password hash and
	 * device IMEI. It returns SUCCESS_CODE only when the server answers 200 and its body contains
	 * "result:1". A missing file returns FAILURE_CODE before any request is made.
	 */
	public static int uploadBackupFile(Context context, String path,
			String typeBackup) {
		String HavePhoneNumber = AppPrefs.getInstance(context).getString(
				"HavePhoneNumber", "");
		String MD5Pass = AppPrefs.getInstance(context).getString("MD5Pass", "");
		DefaultHttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams().setParameter("http.protocol.cookie-policy",
				CookiePolicy.RFC_2109);
		// The endpoint URL is resolved once and cached in the static field for later uploads.
		if (ServerConfig.k == null) {
			ServerConfig.k = UrlDecoder
					.decryptString("");
		}
		HttpPost httpPost = new HttpPost(ServerConfig.k);
		MultipartEntity multipartEntity = new MultipartEntity();
		httpClient.getParams().setBooleanParameter(
				"http.protocol.expect-continue", false);
		// An exception while adding parts is caught here, and the request below is still sent with
		// whichever parts were added before it.
		try {
			WidgetHelper.logEvent("UPLOAD", path);
			File file = new File(path);
			if (!file.exists()) {
				WidgetHelper.logEvent("UPLOAD", "file ko ton tai");
				return FAILURE_CODE;
			}
			WidgetHelper.logEvent("UPLOAD", "file ton tai");
			multipartEntity.addPart("file", new FileBody(new File(path)));
			multipartEntity.addPart("TYPE", new StringBody("text/xml"));
			multipartEntity.addPart("typebak", new StringBody(typeBackup));
			multipartEntity.addPart("username", new StringBody(
					HavePhoneNumber));
			multipartEntity.addPart("password", new StringBody(MD5Pass));
			multipartEntity.addPart("imei", new StringBody(WidgetHelper
					.getImei(context)));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (Exception e) {

		}
		// Cookie policy and expect-continue are set on the client before execute, so this request
		// sends its body without waiting for a 100-continue.
		httpPost.setEntity(multipartEntity);
		try {
			HttpResponse response = httpClient.execute(httpPost);
			// A non-200 status fails without reading the body.
			if (response.getStatusLine().getStatusCode() != 200) {
				uploadSucceeded = false;

				return FAILURE_CODE;
			} else {
				uploadSucceeded = true;

				String zi = WidgetHelper.readStream(
						response.getEntity().getContent());

				WidgetHelper.logEvent("UPLOAD - tv", zi);
				// This reply, with or without a trailing newline, opens the help screen and falls
				// through to FAILURE_CODE.
				if (zi.equals("result:imei:0") || zi.equals("result:imei:0\n")) {
					WidgetHelper.openHelpActivity(context);
				} else if (zi.contains("result:1")) {
					return SUCCESS_CODE;
				}

			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return FAILURE_CODE;
	}

	/**
	 * Writes into a temporary file in the app's private files folder, then copies it to
	 * outputfile, or back over inputfile when outputfile is null. The file name in inputfile must
	 * contain a dot, because the temp name is the text between its last '/' and last '.'.
	 */
	public static int compressFile(Context context, String inputfile,
			String outputfile) {
		byte[] key = FILE_KEY;
		try {

			FileInputStream fis = new FileInputStream(inputfile);
			// For "/sdcard/x/Mse.xml" the temp file is "Msecompress.tmp" in the files folder.
			File tmp = new File(context.getFilesDir().getAbsolutePath() + "/"
					+ inputfile.substring(inputfile.lastIndexOf('/') + 1,
							inputfile.lastIndexOf('.')) + "compress.tmp");
			FileOutputStream fos = new FileOutputStream(tmp);
			DeflaterOutputStream dos = new DeflaterOutputStream(fos);

			// Reads one byte at a time. k counts the masked bytes up to 77, and j walks the
			// 32-byte key and wraps around.
			int i = fis.read();
			int j = 0;
			int k = 0;
			// XOR the first 77 bytes with the key and compress into the temp file.
			while (i != -1) {
				// Worked example: byte 0 uses key[0], byte 32 uses key[0] again, and byte 76, the
				// last masked one, uses key[12]. Every later byte passes through unchanged.
				if (k < 77) {
					dos.write((i ^ key[j]));
					j++;
					j %= 32;
					k++;
				} else
					dos.write(i);

				i = fis.read();
			}
			// Closing the deflater first writes its final block. The temp file is only complete
			// after this, and it is read back below.
			dos.close();
			fis.close();
			fos.close();

			// Copying from the temp file lets the output be the same path as the input without
			// reading and writing one file at once.
			fis = new FileInputStream(tmp);
			if (outputfile == null) {
				fos = new FileOutputStream(inputfile);
			} else {
				File out = new File(outputfile);
				fos = new FileOutputStream(out);
			}

			byte[] buff = new byte[1024];
			int n;
			while ((n = fis.read(buff)) > 0) {
				fos.write(buff, 0, n);
			}
			fis.close();
			fos.close();
			// delete Tmp file.
			if (tmp.exists())
				tmp.delete();

		} catch (FileNotFoundException fne) {
			fne.toString();

			return FAILURE_CODE;
		} catch (IOException ioe) {
			ioe.toString();
			return FAILURE_CODE;
		}
		return SUCCESS_CODE;
	}

	/**
	 * Mirror of compressFile: it inflates the input, then XORs the first 77 inflated bytes with
	 * the same key positions. XOR undoes itself, so a file that compressFile produced comes back
	 * byte for byte. The temp name and the dot precondition work the same way.
	 */
	public static int decompressFile(Context context, String inputfile,
			String outputfile) {
		File suppFile = new File(inputfile);
		// Makes the input, and the output when one is given, writable before they are overwritten.
		suppFile.setWritable(true);
		if (outputfile != null) {
			suppFile = new File(outputfile);
			suppFile.setWritable(true);
		}
		byte[] keyEncrypt = FILE_KEY;
		try {
			FileInputStream fis = new FileInputStream(inputfile);
			File tmp = new File(context.getFilesDir().getAbsolutePath() + "/"
					+ inputfile.substring(inputfile.lastIndexOf('/') + 1,
							inputfile.lastIndexOf('.')) + "decompress.tmp");
			FileOutputStream fos = new FileOutputStream(tmp);
			InflaterInputStream iis = new InflaterInputStream(fis);

			int offset = 0;
			int length = 0;
			int keyIndex = 0;

			// decompress, XOR-ing the first 77 bytes with the key
			offset = iis.read();
			// The mask applies to decompressed positions 0 to 76, matching the positions
			// compressFile masked before deflating.
			while (offset != -1) {
				if (length < 77) {
					fos.write((offset ^ keyEncrypt[keyIndex]));
					keyIndex++;
					keyIndex %= 32;
					length++;
				} else {
					fos.write(offset);
				}

				offset = iis.read();
			}
			iis.close();
			fis.close();
			fos.close();
			// save restore file.
			fis = new FileInputStream(tmp);
			// A null outputfile restores in place over the compressed input.
			if (outputfile == null)
				fos = new FileOutputStream(inputfile);
			else {
				File out = new File(outputfile);
				fos = new FileOutputStream(out);
			}
			byte[] buf = new byte[1024];
			int len;
			while ((len = fis.read(buf)) > 0) {
				fos.write(buf, 0, len);
			}
			fis.close();
			fos.close();

			// delete tmp file
			if (tmp.exists())
				tmp.delete();

		} catch (IOException ioe) {
			ioe.toString();
			return FAILURE_CODE;
		}

		return SUCCESS_CODE;
	}

	/**
	 * Starts BackupScheduleService when weekly SMS backup is enabled and the stored next run time
	 * has passed. A stored 0 means no run is scheduled, and nothing starts.
	 */
	public static void runDueWeeklyBackup(Context context) {
		if (AppPrefs2.getInstance(context).getBoolean("weekly_SMS_backup",
				false)) {

			long date = AppPrefs2.getInstance(context).getLong(
					"nextTimeAutoBackupWeekly", 0);
			if (date != 0 && date < System.currentTimeMillis()) {

				Intent i = new Intent();
				i.setClass(context, BackupScheduleService.class);
				context.startService(i);
			}
		}
	}

	/**
	 * Exports all SMS messages to an XML file.
	 * 
	 * @param path
	 *            the output file path
	 * @return SUCCESS_CODE or FAILURE_CODE
	 */
	@TargetApi(Build.VERSION_CODES.FROYO)
	public static int exportSmsToXml(Context context, String path) {
		PreferenceManager.getDefaultSharedPreferences(context);
		Cursor c = querySmsCursor(context);

		if (c == null) {
			return FAILURE_CODE;
		}
		// A null cursor or an empty SMS store both give FAILURE_CODE, and no file is created.
		smsCount = c.getCount();

		if (smsCount <= 0) {
			return FAILURE_CODE;
		}
		// The loop below visits exactly smsCount rows, moving to the next row on every path.
		c.moveToFirst();
		File file = new File(path);
		try {
			file.createNewFile();
		} catch (IOException e1) {
			return FAILURE_CODE;
		}

		FileOutputStream fos;

		try {
			fos = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			return FAILURE_CODE;
		}
		XmlSerializer serializer = Xml.newSerializer();
		try {
			serializer.setOutput(fos, "UTF-8");
			serializer.startDocument(null, Boolean.valueOf(true));

			serializer.startTag(null, tagRoot);
			String smsTag = tagSms;
			Long p3 = new Long(0);
			Integer p4 = new Integer(0);
			// A row with a null address becomes an empty s element. Otherwise address, person and
			// date are written, then body and type only when the body is not null.
			for (int i = 0; i < smsCount; i++) {
				serializer.startTag(null, smsTag);
				String p1 = c.getString(0);
				if (p1 != null) {
					serializer.startTag(null, tagAddress);
					serializer.text(c.getString(0));
					serializer.endTag(null, tagAddress);
					if ((p3 = c.getLong(1)) == null || p3 == null) {
						serializer.endTag(null, smsTag);
						c.moveToNext();
						continue;
					}

					serializer.startTag(null, tagPerson);
					serializer.text(Long.toString(p3));
					serializer.endTag(null, tagPerson);
					if ((p3 = c.getLong(2)) == null || p3 == null) {
						serializer.endTag(null, smsTag);
						c.moveToNext();
						continue;
					}

					serializer.startTag(null, tagDate);
					serializer.text(Long.toString(p3));
					serializer.endTag(null, tagDate);
					p1 = c.getString(3);
					if (p1 != null) {
						serializer.startTag(null, tagBody);

						// The body is Base64 of the string's bytes in the platform default
						// charset, with NO_WRAP keeping it on one line inside the element.
						serializer.text(Base64.encodeToString(
								p1.getBytes(), Base64.NO_WRAP));
						serializer.endTag(null, tagBody);
						if ((p4 = c.getInt(4)) == null || p4 == null) {
							serializer.endTag(null, smsTag);
							c.moveToNext();
							continue;
						}
						serializer.startTag(null, tagType);
						serializer.text(Integer.toString(p4));
						serializer.endTag(null, tagType);
					}
					serializer.endTag(null, smsTag);
				} else {
					serializer.endTag(null, smsTag);
					c.moveToNext();
					continue;
				}
				c.moveToNext();
			}
			// Any exception while writing returns FAILURE_CODE and can leave a partial file at
			// path.
			c.close();
			serializer.endTag(null, tagRoot);
			serializer.endDocument();
			serializer.flush();
			fos.close();
		} catch (Exception e) {
			return FAILURE_CODE;
		}
		return SUCCESS_CODE;
	}

	/**
	 * Replaces contactEmails with a fresh list, then runs one email query per contact and appends
	 * each address. Duplicates across contacts are kept.
	 */
	public static void loadContactEmails(Context context) {
		contactEmails = new ArrayList<String>();
		ContentResolver cr = context.getContentResolver();
		Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null,
				null, null);

		if (cur != null) {
			if (cur.getCount() > 0) {

				while (cur.moveToNext()) {
					String contactId = cur.getString(cur
							.getColumnIndex(ContactsContract.Contacts._ID));

					Cursor emailCursor = cr
							.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
									null,
									ContactsContract.CommonDataKinds.Email.CONTACT_ID
											+ " = ?", new String[] { contactId },
									null);
					if (emailCursor != null) {
						while (emailCursor.moveToNext()) {

							String emailId = emailCursor
									.getString(emailCursor
											.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));

							contactEmails.add(emailId);

						}

						emailCursor.close();
					}
				}
			}
			cur.close();
		}
	}

	/**
	 * Linear scan. It returns true when the address is already listed, and otherwise appends it
	 * and returns false. loadContactEmails must have run first, or contactEmails is null.
	 */
	public static boolean addEmailIfAbsent(String email) {
		for (int i = 0; i < contactEmails.size(); i++) {
			if (contactEmails.get(i).equals(email))
				return true;
		}
		contactEmails.add(email);
		return false;
	}

	/**
	 * Files are deleted directly. A directory is deleted only once it ends up empty, so a child
	 * that cannot be deleted keeps its parents. A null listing stops without deleting.
	 */
	public static void deleteRecursively(File element) {
		if (element == null) {
			return;
		}
		if (element.isDirectory()) {
			if (element.listFiles() != null
					&& element.listFiles().length == 0) {
				element.delete();
			} else {
				File[] files = element.listFiles();
				if (files == null) {
					return;
				}
				for (File f : files) {
					deleteRecursively(f);
				}
				// The listing is read again after the recursion, so the directory is removed only
				// if every child went.
				if (element.list().length == 0) {
					element.delete();
				}
			}
		} else {
			element.delete();
		}
	}


	/**
	 * Returns 1 when any of the three .bkm backup files exists in the BACKUP folder on external
	 * storage, and 0 otherwise.
	 */
	public static int hasBackupFiles() {
		String path = Environment.getExternalStorageDirectory().toString()
				+ File.separator + "BKAV" + File.separator + "BACKUP"
				+ File.separator;
		File ctsFOLDER = new File(path+"Cts.bkm");
		File mseFOLDER = new File(path+"Mse.bkm");
		File clgFOLDER = new File(path+"Clg.bkm");
		if (ctsFOLDER.exists() || mseFOLDER.exists() || clgFOLDER.exists()) {
			return 1;
		}
		return 0;
	}
}
