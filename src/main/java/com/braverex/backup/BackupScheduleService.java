/*
 * Handles the weekly alarm. If the "weekly_SMS_backup" preference is on, it moves the stored next
 * run time forward one week, re-registers a repeating wake-up alarm that targets this same
 * service, and starts a weekly backup when external storage is mounted.
 */
package com.braverex.backup;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Environment;

import unnamed.AppPrefs;
import unnamed.AppPrefs2;
import unnamed.BackupManager3;
import unnamed.WidgetHelper;

public class BackupScheduleService extends IntentService {

	public BackupScheduleService() {
		super("BackupScheduleService");
	}

	@Override
	protected void onHandleIntent(Intent receivedIntent) {
		if (AppPrefs.getInstance(getApplicationContext()).getBuildBackupLog(false)) {
			WidgetHelper
					.appendBmsLog("LOG::BackupScheduleService::onHandleIntent()");
		}
		
		if (AppPrefs2.getInstance(getApplicationContext())
				.getBoolean("weekly_SMS_backup", false)) {

			long nextTimeAutoBackupWeekly = AppPrefs2.getInstance(
					getApplicationContext()).getLong(
					"nextTimeAutoBackupWeekly", 0);

			// A stored 0 means no time was scheduled. The alarm is then left as it is, but the
			// backup below still runs.
			if (nextTimeAutoBackupWeekly != 0) {
				// one week in milliseconds
				nextTimeAutoBackupWeekly += 604800000L;
				AppPrefs2.getInstance(getApplicationContext()).putLong(
						"nextTimeAutoBackupWeekly", nextTimeAutoBackupWeekly);
				Intent intent = new Intent(getApplicationContext(),
						BackupScheduleService.class);

				// The same intent and request code 0 give a matching PendingIntent, so
				// setRepeating replaces the earlier alarm instead of adding another one.
				PendingIntent pendingIntent = PendingIntent.getService(
						getApplicationContext(), 0, intent, 0);

				AlarmManager alarmManager = (AlarmManager) getApplicationContext()
						.getSystemService(ALARM_SERVICE);

				alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
						nextTimeAutoBackupWeekly, 604800000L,
						pendingIntent);
			}

			// backup
			if (android.os.Environment.MEDIA_MOUNTED
					.equals(android.os.Environment.getExternalStorageState())) {				
				BackupManager3 backupManager = new BackupManager3(
						getApplicationContext());
				backupManager.startWeeklyBackup();
			}
		}

	}

}
