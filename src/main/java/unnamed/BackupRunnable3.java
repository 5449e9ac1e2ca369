package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import java.io.File;

/**
 * The manual backup of the backup screen. It exports the chosen kinds (AppPrefs2 backup_sms,
 * backup_contact, backup_callog) into a run folder under <root>/Temp/, then, as chosen, merges
 * them into the SD card copy <root>/BACKUP/{Mse,Cts,Clg}.bkm and uploads them (merged with the
 * server copy when backup_mergedata is set). Progress goes to the handler as bundles:
 * number_backuped, type_backup (1 contacts, 2 SMS, 3 call log, 4 uploading, 5 compressing),
 * and at the end backup_complete and upload_success.
 */
public final class BackupRunnable3 implements Runnable {
	public static int smsCount = 0;
	public static int callLogCount = 0;
	public static int contactCount = 0;

	final Context context;
	final BackupProgressHandler handler;

	public BackupRunnable3(Context context, BackupProgressHandler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void run() {
		AppPrefs2 prefs = AppPrefs2.getInstance(context);
		BackupViaRemoteOrSchedule backup = new BackupViaRemoteOrSchedule(context);
		backup.backupSms = prefs.getBoolean("backup_sms", false);
		backup.backupContacts = prefs.getBoolean("backup_contact", false);
		backup.backupCallLog = prefs.getBoolean("backup_callog", false);
		backup.mergeBackupData = prefs.getBoolean("backup_mergedata", true);
		boolean toSdCard = prefs.getBoolean("SaveFileInSDCARD", false);
		boolean toServer = prefs.getBoolean("SaveFileInServer", false);
		boolean uploadOk = toServer;
		smsCount = 0;
		callLogCount = 0;
		contactCount = 0;
		SmsBackup.contactCount = 0;
		SmsBackup.pendingText = "";

		File runFolder = new File(backup.backupFolder + "Temp" + File.separator + System.currentTimeMillis());
		runFolder.mkdirs();
		String run = runFolder.getAbsolutePath() + File.separator;
		try {
			if (backup.backupContacts) {
				sendProgress(0, 1);
				backup.exportContactsToVCard(context, run + "Cts.bkm");
				contactCount = backup.contactCount;
				SmsBackup.backupCount += contactCount;
				sendProgress(contactCount, 1);
			}
			if (backup.backupSms) {
				sendProgress(0, 2);
				if (SmsBackup.exportSmsToXml(context, run + "Mse.bkm") == SmsBackup.SUCCESS_CODE) {
					smsCount = SmsBackup.smsCount;
				}
				SmsBackup.backupCount += smsCount;
				sendProgress(smsCount, 2);
			}
			if (backup.backupCallLog) {
				sendProgress(0, 3);
				backup.exportRecordsToXml(run + "Clg.bkm");
				callLogCount = backup.callLogCount;
				SmsBackup.backupCount += callLogCount;
				sendProgress(callLogCount, 3);
			}

			String[][] kinds = { { "Mse.bkm", SmsBackup.typeSms, String.valueOf(backup.backupSms) },
					{ "Cts.bkm", SmsBackup.typeCts, String.valueOf(backup.backupContacts) },
					{ "Clg.bkm", SmsBackup.typeClg, String.valueOf(backup.backupCallLog) } };
			if (toServer) {
				new File(run + "upload").mkdirs();
				for (String[] kind : kinds) {
					if (!Boolean.parseBoolean(kind[2]) || !new File(run + kind[0]).exists()) {
						continue;
					}
					sendProgress(0, 5);
					String upload = run + "upload" + File.separator + kind[0];
					String serverCopy = run + "sv" + kind[0];
					if (backup.mergeBackupData) {
						BackupViaRemoteOrSchedule.downloadSMSBackup(kind[0], kind[1], run + "sv");
					}
					mergeAndCompress(backup, kind[0], run + kind[0], serverCopy, upload);
					sendProgress(0, 4);
					if (SmsBackup.uploadBackupFile(context, upload, kind[1]) != SmsBackup.SUCCESS_CODE) {
						uploadOk = false;
					}
				}
			}
			if (toSdCard) {
				String folder = backup.backupFolder + "BACKUP" + File.separator;
				new File(folder).mkdirs();
				for (String[] kind : kinds) {
					if (!Boolean.parseBoolean(kind[2]) || !new File(run + kind[0]).exists()) {
						continue;
					}
					sendProgress(0, 5);
					String sdCopy = folder + kind[0];
					String oldCopy = run + "tn" + kind[0];
					if (new File(sdCopy).exists() && new File(sdCopy).length() > 0 && backup.mergeBackupData) {
						SmsBackup.decompressFile(context, sdCopy, oldCopy);
					}
					mergeAndCompress(backup, kind[0], run + kind[0], oldCopy, sdCopy);
				}
				SmsBackup.pendingText = folder;
			}
		} catch (Exception e) {
			// A failure in a step ends the run: the completion screen still opens with the counts
			// exported so far.
			e.printStackTrace();
			WidgetHelper.appendBmsLog("BackupRunnable3: error while backup: " + e.toString());
			uploadOk = false;
		} finally {
			SmsBackup.deleteRecursively(runFolder);
		}

		Message message = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putBoolean("backup_complete", true);
		bundle.putBoolean("upload_success", uploadOk);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	/**
	 * Merges the new export with an older plain copy (when there is one and merging is on) and
	 * compresses the result to target.
	 */
	private void mergeAndCompress(BackupViaRemoteOrSchedule backup, String name, String export, String oldCopy, String target) {
		File old = new File(oldCopy);
		if (backup.mergeBackupData && old.exists() && old.length() > 0) {
			String merged = export + ".merged";
			if (name.startsWith("Mse")) {
				ContactBackup.mergeXmlBackups(export, oldCopy, merged);
			} else if (name.startsWith("Cts")) {
				ContactBackup.mergeVCardFiles(export, oldCopy, merged);
			} else {
				ContactBackup.mergeRecordFiles(export, oldCopy, merged);
			}
			SmsBackup.compressFile(context, merged, target);
		} else {
			SmsBackup.compressFile(context, export, target);
		}
	}

	private void sendProgress(int count, int type) {
		Message message = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt("number_backuped", count);
		bundle.putInt("type_backup", type);
		message.setData(bundle);
		handler.sendMessage(message);
	}
}
