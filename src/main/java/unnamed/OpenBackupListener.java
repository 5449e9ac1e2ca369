/*
 * Opens the backup screen from the backup menu when the button is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.safebox.backup.BackUpActivity;
import com.braverex.safebox.backup.BackupMainActivity;

public final class OpenBackupListener implements View.OnClickListener {
    private final BackupMainActivity activity;

    public OpenBackupListener(BackupMainActivity mainActivity) {
        activity = mainActivity;
    }
    
    @Override
    public final void onClick(View v) {
        Intent mainIntent = new Intent(activity, BackUpActivity.class);
        activity.startActivity(mainIntent);
        // Zero for both animations turns off the transition, so the new screen appears at once.
        activity.overridePendingTransition(0,0);
    }
}
