/*
 * Closes the restore screen by finishing its RestoreActivity when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.backup.RestoreActivity;

public final class RestoreCloseListener implements View.OnClickListener {
    final RestoreActivity activity;

    public RestoreCloseListener(RestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
