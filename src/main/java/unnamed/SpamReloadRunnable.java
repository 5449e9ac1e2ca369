package unnamed;

import com.braverex.antispam.SpamDiaryActivity;

/** After the spam diary changed: writes the backup copy of the diary and the config files. */
public final class SpamReloadRunnable implements Runnable {

    final SpamDiaryActivity activity;

    public SpamReloadRunnable(SpamDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BackupExporter.writeSpamDiaryFile(activity.getApplicationContext());
        ConfigFileUtil.exportConfigFiles(activity.getApplicationContext());
    }
}
