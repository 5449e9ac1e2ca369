/*
 * Runnable that writes the private list through BackupConfig, passing the application context
 * instead of the activity itself.
 */
package unnamed;

import com.braverex.antispam.PrivateDiaryActivity;

public final class DiaryInitRunnable implements Runnable {
    final PrivateDiaryActivity activity;

    public DiaryInitRunnable(final PrivateDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BackupConfig.writePrivateList(activity.getApplicationContext());
    }
}
