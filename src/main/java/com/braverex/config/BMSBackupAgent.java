package com.braverex.config;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.FileBackupHelper;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import unnamed.ConfigImporter;
import unnamed.WidgetHelper;

public class BMSBackupAgent extends BackupAgentHelper {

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
        // Holding ConfigImporter.lock keeps the backup from overlapping other code that holds the
        // same lock.
        synchronized (ConfigImporter.lock) {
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
        synchronized (ConfigImporter.lock) {
            super.onRestore(data, appVersionCode, newState);
        }
    }
}
