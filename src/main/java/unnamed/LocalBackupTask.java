package unnamed;

import java.io.File;

/**
 * Thread thuc hien backup du lieu in background.
 * 
 */
final class LocalBackupTask extends Thread {
	final BackupViaRemoteOrSchedule backup;
	/**
	 * Passed unchanged to every sendNotification call.
	 */
	final boolean notifyUser;
	
	/**
	 * Constructor có tham so
	 */
	LocalBackupTask(BackupViaRemoteOrSchedule backup, boolean notifyUser) {
	    this.backup = backup;
	    this.notifyUser = notifyUser;
	}

	/**
	 * Always backs up SMS, contacts and call log, and merges with any non-empty server copy
	 * without checking mergeBackupData. There is no SD card step.
	 */
	@Override
	public final void run() {
		// tao thu muc Temp
		File fTemp = new File(this.backup.backupFolder + "Temp");
		if (!fTemp.exists()) {
			fTemp.mkdirs();
		}

		// Tao thu muc tam thoi trong Temp theo timeStamp
		File fFolder = new File(this.backup.backupFolder + "Temp" + File.separator
				+ String.valueOf(System.currentTimeMillis()));
		// If mkdirs fails, e.g. the folder for this millisecond already exists, the run returns
		// without any notification.
		if (!fFolder.mkdirs()) {
			// Neu loi trong qua trinh tao thu muc tam, thi return
			return;
		}

		String sPathFolder = fFolder.getAbsolutePath();
		// Kiem tra mang
		boolean isConnected = WidgetHelper.isNetworkConnected(BackupViaRemoteOrSchedule.appContext);
		// Without network nothing is exported, and the user only gets the failure notification.
		if (isConnected) {
			// 1. Xuat du lieu SMS ra file Mse.bkm
			String smsFile = sPathFolder + File.separator + "Mse.bkm";
			SmsBackup.exportSmsToXml(BackupViaRemoteOrSchedule.appContext, smsFile);
			// So tin nhat da backup dc
			this.backup.smsCount = SmsBackup.smsCount;

			// 2. Xuat du lieu danh ba vCard ra file Cts.bkm
			String contactsFile = sPathFolder + File.separator + "Cts.bkm";
			this.backup.exportContactsToVCard(BackupViaRemoteOrSchedule.appContext, contactsFile);

			// 3. Xuat du lieu nhat ky ra file Clg.bkm
			String recordsFile = sPathFolder + File.separator + "Clg.bkm";
			this.backup.exportRecordsToXml(recordsFile);

			/* Xoa file tmp */
			if (fFolder.exists()) {
				// File.delete does not remove a non-empty directory, so the three exports just
				// written stay in place for the upload steps below.
				fFolder.delete();
			}

			// 3. Thuc hien uploading len server
			{
				String smsFility = sPathFolder + File.separator + "Mse.bkm";
				String folder = sPathFolder + File.separator + "sv";
				// download file sms tren server
				BackupViaRemoteOrSchedule.downloadSMSBackup("Mse.bkm", SmsBackup.typeSms, folder);
				// File sms tren server
				String fileSmsFromServer = folder + "Mse.bkm";
				if (!new File(fileSmsFromServer).exists()
						|| new File(fileSmsFromServer).length() <= 0) {
					// No separate upload file is used. The compressed result keeps the export's
					// own path, and that path is what gets uploaded.
					SmsBackup.compressFile(BackupViaRemoteOrSchedule.appContext, smsFility, null);
				} else {
					SmsBackup.decompressFile(BackupViaRemoteOrSchedule.appContext, fileSmsFromServer, null);
					ContactBackup.mergeXmlBackups(smsFility, fileSmsFromServer, smsFility);
					SmsBackup.compressFile(BackupViaRemoteOrSchedule.appContext, smsFility, null);
				}

				// Only a negative result counts as failure here, so 0 is treated as success. The
				// scheduled task instead requires exactly 1.
				if (SmsBackup.uploadBackupFile(BackupViaRemoteOrSchedule.appContext, smsFility, SmsBackup.typeSms) < 0) {
					this.backup.updateFailLog();
				}
			}

			{
				String contactsFility = sPathFolder + File.separator + "Cts.bkm";
				String folder = sPathFolder + File.separator + "sv";
				// download file contact tren server
				BackupViaRemoteOrSchedule.downloadSMSBackup("Cts.bkm", SmsBackup.typeCts, folder);
				// file contact tren server
				String fileContactFromServer = folder + "Cts.bkm";

				if (new File(fileContactFromServer).exists()) {
					new File(fileContactFromServer).length();
				}
				if (new File(fileContactFromServer).exists() && new File(fileContactFromServer).length() > 0) {
					SmsBackup.decompressFile(BackupViaRemoteOrSchedule.appContext, fileContactFromServer, null);
					ContactBackup.mergeVCardFiles(contactsFility,
							fileContactFromServer, contactsFility);
					SmsBackup.compressFile(BackupViaRemoteOrSchedule.appContext, contactsFility, null);
				} else {
					SmsBackup.compressFile(BackupViaRemoteOrSchedule.appContext, contactsFility, null);
				}
				if (SmsBackup.uploadBackupFile(BackupViaRemoteOrSchedule.appContext, contactsFility,
						SmsBackup.typeCts) < 0) {
					this.backup.updateFailLog();
				}
			}

			{
				String recordsFility = sPathFolder + File.separator + "Clg.bkm";
				String folder = sPathFolder + File.separator + "sv";
				// down file calllog tren sever
				BackupViaRemoteOrSchedule.downloadSMSBackup("Clg.bkm", SmsBackup.typeClg, folder);
				// file calllog tren server
				String fileCallFromServer = folder + "Clg.bkm";
				if (!new File(fileCallFromServer).exists()
						|| new File(fileCallFromServer).length() <= 0) {
					SmsBackup.compressFile(BackupViaRemoteOrSchedule.appContext, recordsFility, null);
				} else {
					SmsBackup.decompressFile(BackupViaRemoteOrSchedule.appContext, fileCallFromServer, null);
					ContactBackup.mergeRecordFiles(recordsFility, fileCallFromServer,
							recordsFility);
					SmsBackup.compressFile(BackupViaRemoteOrSchedule.appContext, recordsFility, null);
				}
				if (SmsBackup.uploadBackupFile(BackupViaRemoteOrSchedule.appContext, recordsFility, SmsBackup.typeClg) < 0) {
					this.backup.updateFailLog();
				}

			}

			// The outcome shown comes from backup.state, not directly from the three upload
			// results above.
			if (this.backup.state > 0) {
				this.backup.sendNotification(true, notifyUser);
			} else {
			    this.backup.sendNotification(false, notifyUser);
			}
		} else {
			this.backup.sendNotification(false, notifyUser);
		}
		// Xoa thu muc tam sau khi upload xong
		SmsBackup.deleteRecursively(fFolder);
	}

}
