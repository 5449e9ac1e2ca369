/*
 * Classifies each incoming SMS or WAP push by the type the caller passes in, and keeps the results
 * in static fields shared with the task classes. onReceive2 first joins message parts from the
 * same sender and drops a repeat of the last message. Blocked types then go to finishSmsHandling,
 * which logs the message to the spam or private diary, broadcasts it onward, and starts worker
 * threads. showBlockNotify2 posts the block notification and starts NotifyRepeatTask and
 * BackupTask2. reportAtRuleEnd stores the rule window in silence and elapsed, which
 * PrivateCountTask reads afterwards.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.backup.BackupManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Telephony;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsMessage;
import android.util.Base64;
import android.widget.RemoteViews;

import com.braverex.antispam.NotifyPrivateAlarmReceiver;
import com.braverex.antispam.SpamDiaryActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import sms.AccessibilityReceiver;

public final class SmsReceiver2
{
	public static boolean privateSmsFlag = false;
	public static String lastAddress = null;
	/**
	 * Set to true whenever a message is handled as blocked or private. ResetBusyTask clears it
	 * again.
	 */
	public static boolean busy = false;
	public static int counter = 0;
	static BackupManager backupManager = null;

	/**
	 * Holds the SystemClock.elapsedRealtime value of the last accepted SMS, which the two-second
	 * repeat check uses.
	 */
	public static long lastSmsTime = 0;
	public static int mode = -1;


	/**
	 * Assigned by showBlockNotify2 before NotifyRepeatTask starts; that task cancels notification
	 * 1991 through this field.
	 */
	static NotificationManager notificationManager;

	static boolean running = false;

	/**
	 * Both are counts of minutes: silence runs from now to the rule's end, and elapsed runs from
	 * the rule's start to now. reportAtRuleEnd writes them.
	 */
	static long silence = 0;
	static long elapsed = 0;
	static int newType = 0;
	static int oldType = 0;

	public static boolean canReceive = true;

	/**
	 * Read by finishSmsHandling for private messages and passed to reportAtRuleEnd, so it must be
	 * set before a type 9 message arrives.
	 */
	public static FilterRule privateRule = null;

	public static void showBlockNotify2(final Context context, String tit, String content)
	{
		AppPrefs settings = AppPrefs.getInstance(context);
		if (settings.getBuildLog(false) && settings.getBuildSmsLog(false))
			WidgetHelper.appendBmsLog("LOG::SmsReceiver::showBlockNotify()");

		// The notification body puts the localized blocked label above the sender and text that
		// the caller supplies.
		String text = context.getString(StringIds.aSmsBlocked) + "\n" + content;
		Intent notificationIntent = new Intent(context, SpamDiaryActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Construct the notification that will be posted.
		Notification notification = new NotificationCompat.Builder(context).setContentTitle(tit).setAutoCancel(true).setSmallIcon(DrawableIds2.sms_blocked).setContentIntent(contentIntent).build();

		RemoteViews rv;
		if (settings.getBuildBphone(false))
			rv = new RemoteViews(context.getPackageName(), LayoutIds5.notify_bphone);
		else
		{
			// As in NotifyRepeatTask, API 14 and later get the newer layout.
			if (Build.VERSION.SDK_INT > 13)
				rv = new RemoteViews(context.getPackageName(), LayoutIds5.notify);
			else
				rv = new RemoteViews(context.getPackageName(), LayoutIds5.notify_old_version);
		}
		rv.setImageViewResource(ViewIds.imagenotify, DrawableIds2.sms_blocked_big);
		rv.setTextViewText(ViewIds.texttitnotify, context.getString(StringIds.title));
		rv.setTextViewText(ViewIds.textnotify, text);
		notification.contentView = rv;

		// Posting under the fixed id 1991 replaces any earlier block notification, so only the
		// newest blocked message shows.
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Send the notification.
		notificationManager.notify(1991, notification);

		// This thread replaces notification 1991 with the summary five minutes later.
		Runnable MyTask = new NotifyRepeatTask(context, content);

		Thread t = new Thread(MyTask);
		t.start();

		// The widget text is rebuilt from the current SMS and call block counters each time a
		// notification is posted.
		WidgetHelper.statusText = context.getString(StringIds.thereAre) + CallLogDedup.blockedSmsCount + context.getString(StringIds.message) + ", " + CallLogDedup.blockedCallCount + context.getString(StringIds.aCallBlocking);
		WidgetHelper.updateWidget(context, SpamDiaryActivity.class);

		Runnable backup = new BackupTask2(context, settings);

		Thread tt = new Thread(backup);
		tt.start();

	}

	public static void resetAfterDelay(Context context)
	{
		// The delayed reset is posted only when enableDoNotDisturb returns true. new Handler()
		// binds to the calling thread's Looper, so the caller needs one.
		if (WidgetHelper.enableDoNotDisturb(context))
		{
			Handler handler = new Handler();
			handler.postDelayed(new ResetBusyTask(context), 1500);
		}
		// busy is set after the post; the posted ResetBusyTask clears it 1.5 seconds later on that
		// thread.
		busy = true;
	}

	public static void onReceive2(Context context, Intent intent, int type)
	{
		AppPrefs settings = AppPrefs.getInstance(context);
		AccessibilityPreferences mPrefs = AccessibilityPreferences.getInstance(context);
		boolean buildLog = settings.getBuildLog(false);

		if (buildLog)
		{
			WidgetHelper.appendBmsLog("LOG::SmsReceiver::onReceive()");
			new StringBuilder("onReceive: ").append(intent.getAction());
		}

		try
		{
			Bundle extras = intent.getExtras();
			String ActionString = intent.getAction();

			String typeMMS = intent.getType();

			if (buildLog && settings.getBuildSmsLog(false))
				WidgetHelper.appendBmsLog("LOG::SmsReceiver::onReceive()::ActionString:" + ActionString);

			// This branch handles every action except a WAP push, plus a WAP push that has no MIME
			// type or has the MMS type. The else branch gets WAP pushes with any other type, such
			// as SL or SI.
			if (!ActionString.equals("android.provider.Telephony.WAP_PUSH_RECEIVED") || typeMMS == null || typeMMS.equals("application/vnd.wap.mms-message"))
			{
				// MMS notifications are only logged and are not filtered here.
				if (typeMMS != null && typeMMS.equals("application/vnd.wap.mms-message"))
				{
					if (buildLog)
						WidgetHelper.appendBmsLog("LOG::SmsReceiver::onReceive()::MMS_DATA_TYPE");
				}

				else
				{
					if (extras != null && (ActionString.equals("android.provider.Telephony.SMS_RECEIVED") || ActionString.equals("bkav.btalk.SMS_RECEIVED_ACTION")))
					{

						// Each PDU holds one raw message part, and a long SMS comes in as several
						// PDUs.
						Object[] pdus = (Object[]) extras.get("pdus");

						SmsMessage[] messages = new SmsMessage[pdus.length];
						for (int i = 0; i < pdus.length; i++)
						{
							messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
						}

						for (int i = 0; i < pdus.length; i++)
						{
							String mPhoneNumber = messages[i].getOriginatingAddress();

							String mEmail = "";

							// Join the consecutive parts sent from the same address
							for (; i < pdus.length; i++)
							{
								String otherFor;

								otherFor = messages[i].getOriginatingAddress();

								if (!mPhoneNumber.equals(otherFor))
								{
									i--;
									break;
								}

								mEmail += messages[i].getMessageBody().toString();

							}

							if (mPhoneNumber != null && mPhoneNumber.length() != 0)
							{
								// Skip the same message delivered again within 2 seconds
								if (mPhoneNumber.equals(WidgetHelper.currentEmail) && mEmail.equals(WidgetHelper.currentMacAddress) && (SystemClock.elapsedRealtime() - lastSmsTime) < 2000)
								{
									return;
								}
							}
							AlertState.smsReceived = true;
							long millis = SystemClock.elapsedRealtime();
							WidgetHelper.currentEmail = mPhoneNumber;
							WidgetHelper.currentMacAddress = mEmail;
							lastSmsTime = millis;

							// Types 0, 1, 2, 3, 4 and 8 are handled as blocked, 9 as private, and
							// every other type only clears busy.
							if (type != 4 && type != 2 && type != 8 && type != 1 && type != 3 && type != 2 && type != 0)
							{
								if (type == 9)
								{
									busy = true;
									lastAddress = mPhoneNumber;
									finishSmsHandling(type, context, intent, mEmail, mPhoneNumber);
									// The flag is set only after finishSmsHandling returns, which
									// includes that method's two-second wait for private messages.
									privateSmsFlag = true;
								}
								else
								{
									busy = false;
								}

							}
							else
							{

								busy = true;
								lastAddress = mPhoneNumber;
								finishSmsHandling(type, context, intent, mEmail, mPhoneNumber);

								// The sender's number goes to the block list only on the blocked
								// path, never for private messages.
								CallLogDedup.updateBlockList(context, mPhoneNumber);

								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
								{
									// The new-message flag is set only when the default SMS app is
									// not the fixed package named here.
									if (!"bkav.android.btalk".equals(WidgetHelper.getDefaultSmsApp(context))) {
										AccessibilityPreferences.getInstance(context).putBoolean("KEY_IS_HAVE_NEW_SMS", true);
										AccessibilityReceiver.deleteRequested = false;
									}

									// When the home launcher is in the foreground, a local
									// broadcast asks for the number's SMS to be deleted, and
									// deleteRequested records that the request was sent.
									if (AccessibilityPreferences.getInstance(context).getForegroundPackage().equals(WidgetHelper.getHomeLauncherPackage(context))) {
										Intent SB = new Intent();
										SB.setAction("com.braverex.action.DELETE_NUMBER_SMS");
										LocalBroadcastManager.getInstance(context).sendBroadcast(SB);
										AccessibilityReceiver.deleteRequested = true;
									}

								}
							}
						}

					}
				}
			}

			else
			{
				// The wap_push preference defaults to true, so filtering runs unless the user
				// turned it off.
				if (mPrefs.getBoolean("wap_push", true) && extras != null)
				{
					AppPrefs accountPrefs = AppPrefs.getInstance(context);
					WapPushParser parser = new WapPushParser(intent);
					// parse returns 0 for WAP types it does not decode, and that case also
					// continues here, with an empty body.
					if (parser.parse() != -1)
					{
						String from = parser.from;
						if (from == null || from != null && from.length() == 0)
						{
							from = "noname";
						}
						String subject = parser.subject == null ? "" : parser.subject;
						String body = parser.body;
						if (body == null)
						{
							body = "";
						}
						String text = subject.toLowerCase(Locale.getDefault()) + body.toLowerCase(Locale.getDefault());
						// Location setting 3 combined with any listed keyword, or text containing
						// 4844 or 4244 followed by three digits, is not logged. Instead the
						// original intent is rebroadcast under the app's own SMS action on builds
						// where getBuildBphone is false.
						if (accountPrefs.getInt("Account's Location", 0) == 3 && (text.contains("samclick")
								|| text.contains("getclick.mobi") || text.contains("index")
								|| text.contains("magikmobile.mobi") || text.matches(".*4[82]44\\d{3}.*")))
						{
							if (!accountPrefs.getBuildBphone(false) && intent != null && context != null)
							{
								intent.setAction("bkav.bms.SMS_RECEIVED_ACTION");
								context.sendBroadcast(intent);
							}
						}
						else
						{
							// Type -1 makes stopSmsReceiver2 send the spam action rather than the
							// private one.
							stopSmsReceiver2(context, intent, -1);
							String message = subject + "\n" + body;
							DatabaseAdapter db = new DatabaseAdapter(context);
							db.open3();
							try
							{
								long threadId = SpamFilter.getThreadId(context, from);
								long date = Calendar.getInstance().getTimeInMillis();
								// The diary stores the body as Base64 with a fixed prefix, in the
								// same format finishSmsHandling writes.
								String tmpStr = "b@s3" + Base64.encodeToString(message.getBytes(), Base64.NO_WRAP);
								SpamDiaryManager spamDiary = SpamDiaryManager.getInstance(context);
								spamDiary.open();
								DiaryEntryBuilder builder = new DiaryEntryBuilder(1, from, date);
								builder.threadId = threadId;
								builder.body = tmpStr;
								// Block type 6 marks diary entries and reports that came from a
								// WAP push.
								builder.blockType = 6;
								DiaryEntry warning = builder.build();
								if (spamDiary.insert(warning) > -1)
								{
									// The counter goes up before the test, so after any successful
									// insert the condition is true and the notification is always
									// posted.
									if (++CallLogDedup.blockedSmsCount > 0 || CallLogDedup.blockedCallCount > 0)
									{
										showBlockNotify2(context, context.getString(StringIds.aSmsBlocked), WidgetHelper.normalizeVietnamPrefix(from) + ": " + message);
									}
									db.addReport(1, 6, warning.threadId, from);
								}
							}
							finally
							{
								db.close();
							}
						}
					}
				}
			}
		}
		catch (Exception ex)
		{
			// Any failure, including a missing action or malformed PDU, is caught here and only
			// logged when SMS logging is on.
			if (buildLog && settings.getBuildSmsLog(false))
				WidgetHelper.appendBmsLog("LOG::SmsReceiver::onReceive()::Exception = " + ex.getLocalizedMessage());
		}
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.FROYO)
	private static void stopSmsReceiver2(Context context, Intent intent, int type)
	{
		AppPrefs s = AppPrefs.getInstance(context);
		boolean buildLog = s.getBuildLog(false);
		boolean buildSmsLog = s.getBuildSmsLog(false);
		if (buildLog && buildSmsLog)
		{
			WidgetHelper.appendBmsLog("LOG::SmsReceiver::stopSmsReceiver()");
			if (Build.VERSION.SDK_INT > 18)
			{
				WidgetHelper.appendBmsLog("Default SMS App: " + Telephony.Sms.getDefaultSmsPackage(context.getApplicationContext()));
			}
		}
		// Only builds where getBuildBphone is false rebroadcast the message. The new intent
		// carries a copy of the original extras, and its action marks the message as private (type
		// 9) or spam (any other type).
		if (s.getBuildBphone(false) == false && intent != null && context != null)
		{
			Intent intentSMS = new Intent();
			intentSMS.putExtras(intent.getExtras());
			if (type == 9)
				intentSMS.setAction("bkav.bms.PRIVATE_SMS_RECEIVED_ACTION");
			else
				intentSMS.setAction("bkav.bms.SPAM_SMS_RECEIVED_ACTION");

			context.sendBroadcast(intentSMS);
			if (buildLog && buildSmsLog)
				WidgetHelper.appendBmsLog("LOG::SmsReceiver::stopSmsReceiver()::smsContext.sendBroadcast(intent);");
		}

		int sdkVersion = Build.VERSION.SDK_INT;
		try
		{
			// The two version checks make the same call, so every SDK level from 3 up restarts the
			// system messaging package.
			if (sdkVersion >= 8)
				((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).restartPackage("com.android.mms");
			if (sdkVersion >= 3 && sdkVersion < 8)
				((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).restartPackage("com.android.mms");
		}
		catch (Exception ex)
		{
			if (buildLog && buildSmsLog)
				WidgetHelper.appendBmsLog("LOG::SmsReceiver::stopSmsReceiver()::Exception = " + ex.getLocalizedMessage());
		}
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	private static void finishSmsHandling(int type, Context context, Intent intent, String content, String mPhoneNumber)
	{
		AppPrefs settings = AppPrefs.getInstance(context);
		boolean buildLog = settings.getBuildLog(false);
		boolean buildSmsLog = settings.getBuildSmsLog(false);
		if (buildLog && buildSmsLog)
			WidgetHelper.appendBmsLog("LOG::SmsReceiver::endSmsFunc()::type = " + type + "; mPhoneNumber = " + mPhoneNumber);

		// Open database
		DatabaseAdapter db = new DatabaseAdapter(context);
		db.open3();
		try
		{
			// The app-op mode is set and checked only on API 19. Failures there are printed and
			// the handling goes on.
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT)
			{
				try {
					SmsObserver2.setAppOpMode(context.getApplicationContext(), SmsObserver2.getAppUid(context.getApplicationContext(), context.getPackageName()), context.getPackageName());
					SmsObserver2.checkAppOp(context.getApplicationContext(), SmsObserver2.getAppUid(context.getApplicationContext(), context.getPackageName()), context.getPackageName());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Numbers of 8 characters or fewer are left out of the SMS collector log.
			if (settings.getBuildSmsCollecter(false) && mPhoneNumber.length() > 8)
				WidgetHelper.appendSmsLog("||" + mPhoneNumber + "||" + content);

			// The thread id is looked up before logging so the diary entry and a restored inbox
			// row point to the same conversation.
			long threadId = SpamFilter.getThreadId(context, mPhoneNumber);

			long date = Calendar.getInstance().getTimeInMillis();

			String tmpStr = "b@s3" + Base64.encodeToString(content.getBytes(), Base64.NO_WRAP);

			if (type == 9) // is Private
			{
				// Private entries are labelled with the contact name when one is found, and with
				// the number otherwise.
				String name = WidgetHelper.findContactName(context, mPhoneNumber);
				if (name == null || name.length() == 0)
					name = mPhoneNumber;
				// The application context is set before getInstance, and PrivateCountTask relies
				// on it later.
				PrivateDiaryHelper.appContext = context;
				PrivateDiaryHelper db2 = PrivateDiaryHelper.getInstance();
				db2.openDatabase();
				DiaryEntryBuilder builder = new DiaryEntryBuilder(1, name, date);
				builder.threadId = threadId;
				builder.body = tmpStr;
				builder.blockType = type;
				DiaryEntry warning = builder.build();

				Runnable MyTask = new CacheRefreshTask(context);
				Thread t = new Thread(MyTask);
				t.start();

				// The message is forwarded before the two-second wait below.
				stopSmsReceiver2(context, intent, type);

				try
				{
					// The wait runs before the inbox check, so isInInbox sees whatever has already
					// been stored by then.
					SystemClock.sleep(2000);

					// Put the message back into the inbox unless it is already there
					if (db2.insert(warning) > -1 && !SpamFilter.isInInbox(context, mPhoneNumber, content, date))
					{
						ContentValues values = new ContentValues();
						values.put("address", mPhoneNumber); // number
						values.put("body", content); // message
						values.put("date", Long.valueOf(date)); // timestamp
						// A negative thread id is left out, so the provider assigns the
						// conversation.
						if (threadId >= 0)
						{
							values.put("thread_id", Long.valueOf(threadId)); // thread id
						}
						Uri uri = null;
						uri = context.getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
						if (buildLog && buildSmsLog)
							WidgetHelper.appendBmsLog("LOG::SmsReceiver::endSmsFunc()::uri = " + uri);

					}

					// reportAtRuleEnd reads fields of this rule, so a null privateRule raises an
					// exception. That exception is logged as Exception2, and the count task is
					// then skipped.
					FilterRule tmp = SmsReceiver2.privateRule;

					new PhoneNumberFilter();
					reportAtRuleEnd(context, tmp);

					// This starts after reportAtRuleEnd because the count window comes from the
					// silence and elapsed values that call just set.
					Runnable countPrivate = new PrivateCountTask(context);

					Thread t2 = new Thread(countPrivate);
					t2.start();
				}
				catch (Exception ex)
				{
					if (buildLog && buildSmsLog)
						WidgetHelper.appendBmsLog("LOG::SmsReceiver::endSmsFunc()::Exception2 = " + ex.getLocalizedMessage());
				}

			}
			else
			{

				// from Spam Diary
				SpamDiaryManager spamDiary = SpamDiaryManager.getInstance(context);

				spamDiary.open();

				DiaryEntryBuilder builder = new DiaryEntryBuilder(1, mPhoneNumber, date);
				builder.threadId = threadId;
				builder.body = tmpStr;
				builder.blockType = type;
				DiaryEntry warning = builder.build();

				// insert returns -1 when it fails. In that case there is no notification and no
				// report, but the delayed check and the broadcast below still run.
				long result = spamDiary.insert(warning);
				if (result > -1)
				{ // successful insert

					// Update number of blocked sms call in NotificationManager display properties
					if (++CallLogDedup.blockedSmsCount > 0 || CallLogDedup.blockedCallCount > 0)
					{
						showBlockNotify2(context, context.getString(StringIds.aSmsBlocked), WidgetHelper.normalizeVietnamPrefix(mPhoneNumber) + ": " + content);
					}

					db.addReport(1, type, warning.threadId, mPhoneNumber);
					db.close();
				}

				// The delayed check removes the message from the store four seconds later, after
				// it has been logged here.
				Runnable checkNotification = new DelayedSmsCheckTask(context, mPhoneNumber, content, threadId);
				Thread t2 = new Thread(checkNotification);
				t2.start();
				stopSmsReceiver2(context, intent, type);
			}
		}

		catch (Exception ex2)
		{
			if (buildLog && buildSmsLog)
				WidgetHelper.appendBmsLog("LOG::SmsReceiver::endSmsFunc()::Exception3 = " + ex2.getLocalizedMessage());
		}
		finally
		{
			// The adapter is closed here on every path, including the early close on a successful
			// insert.
			db.close();

		}
	}

	/**
	 * Keeps the rule's window around now (silence, elapsed) for the count of what it ended, and sets
	 * the alarm that reports it at the rule's end. The private SMS and call paths both use it.
	 */
	static void reportAtRuleEnd(Context context, FilterRule tmp)
	{
		// Minutes since midnight are compared with the rule's startMinute and endMinute. Types 1
		// and 3 treat the window as falling within one day. Types 2 and 4 let it run past
		// midnight. Any other type leaves silence and elapsed at their earlier values.
		AlarmManager sender = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		int oldType = tmp.ruleType;
		int oldStart = tmp.startMinute;
		int oldEnd = tmp.endMinute;
		int now = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60) + Calendar.getInstance().get(Calendar.MINUTE);
		// Same-day example: start 480, end 1020, now 600 gives silence 420 and elapsed 120.
		if (oldType == 1 || oldType == 3)
		{
			SmsReceiver2.silence = oldEnd - now;
			SmsReceiver2.elapsed = now - oldStart;
		}
		else if (oldType == 2 || oldType == 4)
		{
			// Overnight example: start 1320 and end 360. At now 1380 (after the end value),
			// silence is 1440 − 1380 + 360 = 420 and elapsed is 60. At now 120, silence is 240 and
			// elapsed is 1440 − 1320 + 120 = 240.
			if (now > oldEnd)
			{
				SmsReceiver2.silence = 1440 - now + oldEnd;
				SmsReceiver2.elapsed = now - oldStart;
			}
			else
			{
				SmsReceiver2.silence = oldEnd - now;
				SmsReceiver2.elapsed = (1440 - oldStart) + now;
			}
		}
		// The alarm is set for one minute past the computed end, so it fires just after the rule
		// window closes.
		Long t1 = new GregorianCalendar().getTimeInMillis() + (SmsReceiver2.silence + 1) * 60 * 1000;
		Intent notifyIntent = new Intent(context, NotifyPrivateAlarmReceiver.class);
		notifyIntent.putExtra("Rule's mName", tmp.name); // name of the filter rule
		// Fixed request code 1 with FLAG_UPDATE_CURRENT means every call targets the same
		// PendingIntent, and the rule name in it is refreshed each time.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// Cancelling first keeps only one pending report: a new private message moves the alarm
		// instead of adding another.
		sender.cancel(pendingIntent);
		sender.set(AlarmManager.RTC_WAKEUP, t1, pendingIntent);
	}
}
