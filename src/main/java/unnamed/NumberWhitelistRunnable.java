package unnamed;

import com.braverex.antispam.SpamDiaryActivity;

/** After a sender was white-listed: reloads the white list the filter uses and exports it. */
public final class NumberWhitelistRunnable implements Runnable {

    final SpamDiaryActivity activity;

    public NumberWhitelistRunnable(SpamDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PhoneNumberFilter.loadWhiteList2(activity.getApplicationContext());
        BackupConfig.writeWl(activity.getApplicationContext());
        ConfigFileUtil.exportConfigFiles(activity.getApplicationContext());
    }
}
