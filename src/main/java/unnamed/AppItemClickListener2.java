/*
 * Handles taps on the locked-app list. In mode 1 it flips the tapped entry's selected flag and its
 * row checkbox, then recounts every selected entry to enable and label the unlock button. In any
 * other mode a tap changes nothing. The list, mode and button are all read through
 * AppLockerActivity's static accessors.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.braverex.safebox.applock.AppLockerActivity;

public final class AppItemClickListener2 implements AdapterView.OnItemClickListener {

    final AppLockerActivity activity;

    public AppItemClickListener2(AppLockerActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppItem2 app;
        // position indexes the activity's list directly, so the list order must match the
        // adapter's row order. A null entry ends the handler with no change.
        TaggedValue section = AppLockerActivity.getLockedApps(activity).get(position);
        if (section != null) {
            app = (AppItem2) section.value;
            if (AppLockerActivity.getMode(activity) == 1) {
                CheckedTextView checkbox = (CheckedTextView) view.findViewById(ResourceIds5.lock_app_item_checkbox);
                // The flag and the checkbox change together, so the row shows the model state
                // without a rebind.
                if (app.selected) {
                    app.selected = false;
                    checkbox.setChecked(false);
                } else {
                    app.selected = true;
                    checkbox.setChecked(true);
                }
                // The count is rebuilt over the whole list rather than adjusted by one, so it
                // reflects each entry's current flag and not just this tap.
                int selectedCount = 0;
                int apps = AppLockerActivity.getLockedApps(activity).size();
                if (apps > 0)
                    for (int i = 0; i < apps; i++) {
                        section = AppLockerActivity.getLockedApps(activity).get(i);
                        app = (AppItem2) section.value;
                        if (app.selected) selectedCount++;
                    }
                // With 2 entries selected, the button is enabled and reads the lock_unlock string
                // followed by " (2)". At 0 it is disabled and shows the bare string.
                if (selectedCount > 0) {
                    AppLockerActivity.getUnlockButton(activity).setEnabled(true);
                    AppLockerActivity.getUnlockButton(activity).setText(activity.getResources().getString(StringIds.lock_unlock) + " (" + selectedCount + ")");
                } else {
                    AppLockerActivity.getUnlockButton(activity).setEnabled(false);
                    AppLockerActivity.getUnlockButton(activity).setText(activity.getResources().getString(StringIds.lock_unlock));
                }
            }
        }
    }
}
