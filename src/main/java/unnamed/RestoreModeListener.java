/*
 * Switches the restore screen to server mode: it unchecks the SD radio if set, checks the server
 * radio and shows chooseLayout. Clicking again leaves the same state.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.backup.RestoreActivity;

public final class RestoreModeListener implements View.OnClickListener {
    final RestoreActivity activity;

    public RestoreModeListener(RestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.sdRadio.isChecked()) {
            this.activity.sdRadio.setChecked(false);
        }
        this.activity.serverRadio.setChecked(true);
        this.activity.chooseLayout.setVisibility(View.VISIBLE);
    }
}
