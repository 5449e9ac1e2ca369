/*
 * Runs one backup pass on its own thread, driven by the flags and folder held on the shared
 * BackupViaRemoteOrSchedule. It exports SMS, contacts and call log into a new timestamped folder
 * under the backup folder's Temp directory. Two preference switches then decide whether those
 * exports are uploaded to the server, copied into a BACKUP folder on local storage, or both. In
 * each destination, when merging is on and a non-empty earlier copy exists, that copy is
 * decompressed, merged with the new export and recompressed. The temp folder is then deleted and a
 * notification shows the counts; an exception is logged and the temp folder removed instead.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import java.io.File;

/**
 * Thread thuc hien backup du lieu in background.
 */
final class BackupTask3 extends Thread {
    /**
     * The shared backup object. run reads its type flags, mergeBackupData, backupFolder and the
     * three counts, and writes smsCount back into it.
     */
    final BackupViaRemoteOrSchedule backup;

    /**
     * Constructor co tham so
     */
    BackupTask3(BackupViaRemoteOrSchedule backup) {
        this.backup = backup;
    }

    /**
     * The steps run in a fixed order: export, optional server upload, optional local copy, temp
     * cleanup, notification. The local-copy step reads the plain exports from the temp folder, so
     * that folder is only deleted after both destination steps.
     */
    @Override
    public final void run() {
        // Declared outside the try so the catch block can still reach the run folder and delete
        // it.
        File fFolder = null;
        try {
            /* tao thu muc Temp */
            File fTemp = new File(backup.backupFolder + "Temp");
            // The result of this mkdirs is ignored, because the mkdirs on the timestamped
            // subfolder just below is the real check.
            if (!fTemp.exists()) {
                fTemp.mkdirs();
            }

            /* Tao thu muc tam thoi trong Temp theo timeStamp */
            fFolder = new File(backup.backupFolder + "Temp" + File.separator
                    + String.valueOf(System.currentTimeMillis()));
            // mkdirs returns false when the folder could not be created or already exists, for
            // example when two runs start in the same millisecond. The thread then ends quietly,
            // with no notification and no preference change.
            if (!fFolder.mkdirs()) {
                /* Neu loi trong qua trinh tao thu muc tam, thi se loi */
                return;
            }

            // Every working file is this absolute path plus File.separator and a fixed name, for
            // example .../Temp/<millis>/Mse.bkm.
            String sPathFolder = fFolder.getAbsolutePath();
            // smsCount is copied from the static SmsBackup.smsCount, which is read right after the
            // export. When backupSms is false, the field keeps its earlier value and still appears
            // in the notification.
            if (backup.backupSms) {
                /* 1. Xuat du lieu SMS ra file Mse.bkm */
                String smsFile = sPathFolder + File.separator + "Mse.bkm";
                // The export writes straight to the temp file. Whatever the server and local-copy
                // steps later merge or compress starts from this file.
                SmsBackup.exportSmsToXml(BackupViaRemoteOrSchedule.appContext, smsFile);
                /* So tin nhat da backup dc */
                backup.smsCount = SmsBackup.smsCount;
            }

            // contactCount and callLogCount, which the notification shows, are never assigned in
            // this class.
            if (backup.backupContacts) {
                /* 2. Xuat du lieu danh ba vCard ra file Cts.bkm */
                String contactsFile = sPathFolder + File.separator + "Cts.bkm";
                backup.exportContactsToVCard(BackupViaRemoteOrSchedule.appContext, contactsFile);
            }

            if (backup.backupCallLog) {
                // 3. Xuat du lieu nhat ky ra file Clg.bkm
                String recordsFile = sPathFolder + File.separator + "Clg.bkm";
                backup.exportRecordsToXml(recordsFile);
            }

            /* Tao thu muc upload */
            (new File(sPathFolder + File.separator + "upload")).mkdirs();

            // The server step runs only when SaveFileInServer is true (default false). The files
            // to upload are written into the upload subfolder, apart from the temp exports that
            // the local-copy step reads later.
            if (AppPrefs2.getInstance(BackupViaRemoteOrSchedule.appContext).getBoolean("SaveFileInServer", false)) {
                // Kiem tra mang
                if (WidgetHelper.isNetworkConnected(BackupViaRemoteOrSchedule.appContext)) {
                    // 3. Thuc hien uploading len server

                    /* Neu co check sms backup thi moi thuc hien upload sms len server */
                    boolean bUploadSucceed = true;

                    // The same per-type pattern repeats for contacts and call log. Download the
                    // previous server copy into the sv location, choose whether to merge, produce
                    // the upload file, upload it and record any failure.
                    if (backup.backupSms) {
                        String smsFile = sPathFolder + File.separator + "Mse.bkm";
                        String smsFileUpload = sPathFolder + File.separator + "upload" + File.separator + "Mse.bkm";
                        String folder = sPathFolder + File.separator + "sv";
                        // download file sms tren server
                        BackupViaRemoteOrSchedule.downloadSMSBackup("Mse.bkm", SmsBackup.typeSms, folder);
                        // File sms tren server
                        String fileSmsFromServer = folder + "Mse.bkm";
                        // Example: when the server copy is missing or 0 bytes, or mergeBackupData
                        // is false, the fresh export is compressed straight into upload/Mse.bkm.
                        // Only an existing non-empty server copy with merging on takes the merge
                        // branch.
                        if (!new File(fileSmsFromServer).exists() || new File(fileSmsFromServer).length() <= 0
                                || !backup.mergeBackupData) {
                            SmsBackup.compressFile(BackupViaRemoteOrSchedule.appContext, smsFile, smsFileUpload);
                        } else {
                            if (AppPrefs.getInstance(BackupViaRemoteOrSchedule.appContext).getBuildBackupLog(false)) {
                                WidgetHelper.appendBmsLog("Co file sms server");
                            }
                            // Passing null as the target decompresses the server copy in place.
                            // After that, mergeXmlBackups reads it as plain XML alongside the new
                            // export.
                            SmsBackup.decompressFile(BackupViaRemoteOrSchedule.appContext, fileSmsFromServer, null);
                            // The merged result is written to the upload path, so the temp export
                            // itself is left unchanged for the local-copy step.
                            ContactBackup.mergeXmlBackups(smsFile, fileSmsFromServer, smsFileUpload);
                            // The null target compresses the merged upload file in place, so the
                            // same path is what gets uploaded.
                            SmsBackup.compressFile(BackupViaRemoteOrSchedule.appContext, smsFileUpload, null);
                        }

                        // Only a return value of 1 counts as success; every other value is treated
                        // as a failed upload.
                        boolean mseUpload = SmsBackup.uploadBackupFile(BackupViaRemoteOrSchedule.appContext,
                                smsFileUpload, SmsBackup.typeSms) == 1;
                        // The AND keeps any failure sticky across the three types. A later
                        // successful upload cannot reset it.
                        bUploadSucceed = bUploadSucceed && mseUpload;
                        if (!bUploadSucceed) {
                            if (AppPrefs.getInstance(BackupViaRemoteOrSchedule.appContext).getBuildBackupLog(false)) {
                                WidgetHelper.appendBmsLog("upload sms len server khong thanh cong");
                            }
                        }
                    }

                    // This has the same shape as the SMS block, but merges contacts with
                    // mergeVCardFiles and uses the typeCts upload type.
                    if (backup.backupContacts) {
                        String contactsFile = sPathFolder + File.separator + "Cts.bkm";
                        String contactsFileUpload = sPathFolder + File.separator + "upload"
                                + File.separator + "Cts.bkm";
                        String folder = sPathFolder + File.separator + "sv";
                        // download file contact tren server
                        BackupViaRemoteOrSchedule.downloadSMSBackup("Cts.bkm", SmsBackup.typeCts, folder);
                        // file contact tren server
                        String fileContactFromServer = folder + "Cts.bkm";
                        if (new File(fileContactFromServer).exists()) {
                            new File(fileContactFromServer).length();
                        }
                        // This is the same three-way test as for SMS. A missing or empty server
                        // file, or merging turned off, means no merge.
                        if (!new File(fileContactFromServer).exists() || new File(fileContactFromServer).length() <= 0
                                || !backup.mergeBackupData) {
                            SmsBackup.compressFile(BackupViaRemoteOrSchedule.appContext, contactsFile, contactsFileUpload);
                        } else {
                            if (AppPrefs.getInstance(BackupViaRemoteOrSchedule.appContext).getBuildBackupLog(false)) {
                                WidgetHelper.appendBmsLog("Co file contact");
                            }
                            SmsBackup.decompressFile(BackupViaRemoteOrSchedule.appContext, fileContactFromServer, null);
                            ContactBackup.mergeVCardFiles(contactsFile, fileContactFromServer, contactsFileUpload);
                            SmsBackup.compressFile(BackupViaRemoteOrSchedule.appContext, contactsFileUpload, null);
                        }
                        boolean contactUpload = SmsBackup.uploadBackupFile(BackupViaRemoteOrSchedule.appContext,
                                contactsFileUpload, SmsBackup.typeCts) == 1;
                        // contactUpload is logged on its own, while bUploadSucceed also keeps any
                        // earlier SMS failure.
                        bUploadSucceed = bUploadSucceed && contactUpload;
                        if (!contactUpload) {
                            if (AppPrefs.getInstance(BackupViaRemoteOrSchedule.appContext).getBuildBackupLog(false)) {
                                WidgetHelper.appendBmsLog("updload contact len server khong thanh cong");
                            }
                        }

                    }

                    /* Neu co check calllog backup thi moi thuc hien upload calllog len server */
                    if (backup.backupCallLog) {
                        // Call log follows the same steps with mergeRecordFiles and typeClg. Its
                        // failure is recorded by setting bUploadSucceed to false directly.
                        String recordsFile = sPathFolder + File.separator + "Clg.bkm";
                        String recordsFileUpload = sPathFolder + File.separator + "upload"
                                + File.separator + "Clg.bkm";
                        String folder = sPathFolder + File.separator + "sv";
                        // down file calllog tren sever
                        BackupViaRemoteOrSchedule.downloadSMSBackup("Clg.bkm", SmsBackup.typeClg, folder);
                        // file calllog tren server
                        String fileCallFromServer = folder + "Clg.bkm";
                        if (!new File(fileCallFromServer).exists() || new File(fileCallFromServer).length() <= 0
                                || !backup.mergeBackupData) {
                            SmsBackup.compressFile(BackupViaRemoteOrSchedule.appContext, recordsFile, recordsFileUpload);
                        } else {
                            if (AppPrefs.getInstance(BackupViaRemoteOrSchedule.appContext).getBuildBackupLog(false)) {
                                WidgetHelper.appendBmsLog("Co file calllog tr\u00ean server");
                            }
                            SmsBackup.decompressFile(BackupViaRemoteOrSchedule.appContext, fileCallFromServer, null);
                            ContactBackup.mergeRecordFiles(recordsFile, fileCallFromServer, recordsFileUpload);
                            SmsBackup.compressFile(BackupViaRemoteOrSchedule.appContext, recordsFileUpload, null);
                        }
                        if (SmsBackup.uploadBackupFile(BackupViaRemoteOrSchedule.appContext,
                                recordsFileUpload, SmsBackup.typeClg) != 1) {
                            if (AppPrefs.getInstance(BackupViaRemoteOrSchedule.appContext).getBuildBackupLog(false)) {
                                WidgetHelper.appendBmsLog("ulpad con log kh\u00f4g thanh cong");
                            }
                            bUploadSucceed = false;
                        }
                    }

                    // Only failure writes weekly_backup_is_sucesss. A fully successful upload
                    // leaves whatever value was stored before.
                    if (!bUploadSucceed) {
                        if (AppPrefs.getInstance(BackupViaRemoteOrSchedule.appContext).getBuildBackupLog(false)) {
                            WidgetHelper.appendBmsLog("upload len server khong thanh cong");
                        }
                        AppPrefs2.getInstance(BackupViaRemoteOrSchedule.appContext).putBoolean("weekly_backup_is_sucesss", false);
                    }
                } else {
                    if (AppPrefs.getInstance(BackupViaRemoteOrSchedule.appContext).getBuildBackupLog(false)) {
                        WidgetHelper.appendBmsLog("Khong co mang");
                    }
                    // With no network, nothing is uploaded and the flag is cleared. The exports
                    // stay in the temp folder for the local-copy step, and the notification is
                    // still shown.
                    AppPrefs2.getInstance(BackupViaRemoteOrSchedule.appContext).putBoolean("weekly_backup_is_sucesss", false);
                }
            }
            // save file backup in sd card
            if (AppPrefs2.getInstance(BackupViaRemoteOrSchedule.appContext).getBoolean("SaveFileInSDCARD", false)) {
                // The local copy runs whether or not the server step ran or succeeded. Its target
                // is backupFolder followed by BACKUP/, using a forward slash rather than
                // File.separator.
                String folder = backup.backupFolder + "BACKUP/";
                new File(folder).mkdirs();
                if (backup.backupContacts) {
                    String fileDestDB = folder + "Cts.bkm";
                    String tmpCtsLocal = sPathFolder + File.separator + "Cts.bkm";
                    String tmpCtsServer = sPathFolder + File.separator + "tnCts.bkm";
                    // Example: when BACKUP/Cts.bkm already exists, is non-empty and merging is on,
                    // it is decompressed into tnCts.bkm and merged into the temp Cts.bkm,
                    // overwriting it. The result is then compressed back over BACKUP/Cts.bkm.
                    if (!new File(fileDestDB).exists() || new File(fileDestDB).length() <= 0 || !backup.mergeBackupData) {
                        SmsBackup.compressFile(BackupViaRemoteOrSchedule.appContext, tmpCtsLocal, fileDestDB);
                    } else {
                        SmsBackup.decompressFile(BackupViaRemoteOrSchedule.appContext, fileDestDB,
                                tmpCtsServer);
                        ContactBackup.mergeVCardFiles(tmpCtsLocal, tmpCtsServer,
                                tmpCtsLocal);
                        SmsBackup.compressFile(BackupViaRemoteOrSchedule.appContext, tmpCtsLocal, fileDestDB);
                    }
                }
                // The SMS local copy uses the same steps, merging XML through the temporary
                // tnMse.bkm.
                if (backup.backupSms) {
                    String fileDestDB = folder + "Mse.bkm";
                    String tmpMseLocal = sPathFolder + File.separator + "Mse.bkm";
                    String tmpMseServer = sPathFolder + File.separator + "tnMse.bkm";
                    if (!new File(fileDestDB).exists() || new File(fileDestDB).length() <= 0 || !backup.mergeBackupData) {
                        SmsBackup.compressFile(BackupViaRemoteOrSchedule.appContext, tmpMseLocal, fileDestDB);
                    } else {
                        SmsBackup.decompressFile(BackupViaRemoteOrSchedule.appContext, fileDestDB,
                                tmpMseServer);
                        ContactBackup.mergeXmlBackups(tmpMseLocal, tmpMseServer,
                                tmpMseLocal);
                        SmsBackup.compressFile(BackupViaRemoteOrSchedule.appContext, tmpMseLocal, fileDestDB);
                    }
                }
                // The call-log local copy uses the same steps, merging records through the
                // temporary tnClg.bkm.
                if (backup.backupCallLog) {
                    String fileDestDB = folder + "Clg.bkm";
                    String tmpClgLocal = sPathFolder + File.separator + "Clg.bkm";
                    String tmpClgServer = sPathFolder + File.separator + "tnClg.bkm";
                    if (!new File(fileDestDB).exists()
                            || new File(fileDestDB).length() <= 0
                            || !backup.mergeBackupData) {
                        SmsBackup.compressFile(BackupViaRemoteOrSchedule.appContext, tmpClgLocal, fileDestDB);
                    } else {
                        SmsBackup.decompressFile(BackupViaRemoteOrSchedule.appContext, fileDestDB,
                                tmpClgServer);
                        ContactBackup.mergeRecordFiles(tmpClgLocal,
                                tmpClgServer, tmpClgLocal);
                        SmsBackup.compressFile(BackupViaRemoteOrSchedule.appContext, tmpClgLocal, fileDestDB);
                    }
                }

            }
            /* Xoa cac thu muc tam thoi */
            if (fFolder.exists()) {
                // This is reached only when no exception was thrown. After an exception the catch
                // block removes the run folder.
                SmsBackup.deleteRecursively(fFolder);
            }
            /* Cap nhat thong tin thong qua notification 
             * textCount: so tin nhan + danh ba + nhatKy
             */
            String textCount = BackupViaRemoteOrSchedule.appContext.getString(StringResourceIds.monthly_backup)
                    + ": "
                    + backup.smsCount
                    + " "
                    + BackupViaRemoteOrSchedule.appContext.getString(StringResourceIds.tin_nhan)
                    + ", "
                    + backup.contactCount
                    + " "
                    + BackupViaRemoteOrSchedule.appContext.getString(StringResourceIds.danh_ba)
                    + ", "
                    + backup.callLogCount
                    + " "
                    + BackupViaRemoteOrSchedule.appContext.getString(StringResourceIds.nhat_ky);
            // textCount joins the four strings and three counts. Example: counts 12, 30 and 5 give
            // "<monthly_backup>: 12 <tin_nhan>, 30 <danh_ba>, 5 <nhat_ky>".
            String contentTitle = BackupViaRemoteOrSchedule.appContext.getString(StringResourceIds.title);

            // The intent names its activity by a class-name string. FLAG_ACTIVITY_SINGLE_TOP
            // reuses that activity if it is already on top instead of stacking a new one.
            Intent resultIntent = new Intent();
            resultIntent.setClassName(BackupViaRemoteOrSchedule.appContext, "com.braverex.ui.activity.BMSActivity");
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Request code 0 and flags 0 mean a later call with an equal intent gets back the same
            // PendingIntent.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(BackupViaRemoteOrSchedule.appContext,
                    0, resultIntent, 0);

            // setAutoCancel removes the notification when it is tapped. The builder's default
            // layout is replaced below, so only its title, text, icon and intent matter here.
            Notification notificationBk = new NotificationCompat.Builder(BackupViaRemoteOrSchedule.appContext)
                    .setContentTitle(contentTitle).setContentText(textCount)
                    .setAutoCancel(true).setSmallIcon(ResourceIds2.favicon)
                    .setContentIntent(resultPendingIntent).build();
            RemoteViews contentView;
            // The layout is chosen in order: the Bphone build preference first, then notify for
            // SDK levels above 13, and otherwise notify_old_version.
            if (AppPrefs.getInstance(BackupViaRemoteOrSchedule.appContext).getBuildBphone(false)) {
                contentView = new RemoteViews(BackupViaRemoteOrSchedule.appContext.getPackageName(),
                        LayoutIds5.notify_bphone);
            } else if (Build.VERSION.SDK_INT > 13) {
                contentView = new RemoteViews(BackupViaRemoteOrSchedule.appContext.getPackageName(),
                        LayoutIds5.notify);
            } else {
                contentView = new RemoteViews(BackupViaRemoteOrSchedule.appContext.getPackageName(),
                        LayoutIds5.notify_old_version);
            }
            contentView.setImageViewResource(ResourceIds5.imagenotify,
                    ResourceIds2.bkavb);
            contentView.setTextViewText(ResourceIds5.texttitnotify, contentTitle);
            contentView.setTextViewText(ResourceIds5.textnotify, textCount);
            // contentView and contentIntent are assigned directly on the built Notification, so
            // these values are the ones shown.
            notificationBk.contentView = contentView;
            notificationBk.contentIntent = resultPendingIntent;
            NotificationManager nM = (NotificationManager)
                    BackupViaRemoteOrSchedule.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // A fixed id makes each later run replace the previous backup notification instead of
            // adding a new one.
            nM.notify(1419, notificationBk);
        } catch (Exception e) {
            // Any exception skips the remaining steps, including the notification and the
            // preference update. It is only printed and appended to the BMS log.
            e.printStackTrace();
            WidgetHelper.appendBmsLog("BackupViaRemoteOrSchedule::BackupSchedule:: Error while backup: \n"
                    + e.toString());
            // Cleanup has its own try, so a failure while deleting the folder cannot escape run
            // and end the thread with an uncaught exception.
            try {
                if (fFolder != null && fFolder.exists()) {
                    SmsBackup.deleteRecursively(fFolder);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
