package com.braverex.config;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.FileBackupHelper;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import unnamed.BackupExporter;
import unnamed.ConfigImporter;
import unnamed.WidgetHelper;

public class BMSBackupAgent extends BackupAgentHelper {

    /** Set while the config files are being restored, so the writers do not write them back. */
    public static volatile boolean skipBackup = false;

    @Override
    public void onCreate() {
        // Backs up these named files from the app's files directory as whole files.
        FileBackupHelper helper = new FileBackupHelper(
                this,
                "bl.bmm",
                "wl.bmm",
                "wol.bmm",
                "sel.bmm",
                "tl.bmm",
                "ReportSpam.bmm",
                "SpamDiary_1.bmm",
                "options.bmm");
        // This key identifies the helper's data in the backup set. Changing it stops older backups
        // from being restored by this helper.
        addHelper("com.braverex.bphone.bms_backup_files", helper);
    }

    @Override
    public void onBackup(
            ParcelFileDescriptor oldState,
            BackupDataOutput data,
            ParcelFileDescriptor newState
    ) throws IOException {
        // Holding BackupExporter.lock (the config files' one lock) keeps the backup from overlapping other code that holds the
        // same lock.
        synchronized (BackupExporter.lock) {
            super.onBackup(oldState, data, newState);
        }
    }

    @Override
    public void onRestore(
            BackupDataInput data,
            int appVersionCode,
            ParcelFileDescriptor newState
    ) throws IOException {
        WidgetHelper.debugEnabled = true;

        // Restore writes these files under the same lock as the backup.
        synchronized (BackupExporter.lock) {
            super.onRestore(data, appVersionCode, newState);
        }
        // The restored files are read back into the rules and settings.
        skipBackup = true;
        try {
            ConfigImporter.readBlackList2(this);
            ConfigImporter.readWhiteList2(this);
            ConfigImporter.readWordsList2(this);
            ConfigImporter.readServerBlackList2(this);
            ConfigImporter.readTimeList2(this);
            ConfigImporter.readReportSpam2(this);
            ConfigImporter.readOptions2(this);
        } finally {
            skipBackup = false;
        }
    }
}
