/*
 * Receives check-state changes and does nothing with them; RestoreClickListener reads the
 * RestoreActivity checkboxes directly when restore is clicked.
 */
package unnamed;

import android.widget.CompoundButton;

import com.braverex.safebox.backup.RestoreActivity;

public final class RestoreCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RestoreActivity activity;

    public RestoreCheckListener(RestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	
    }
}
