/*
 * Collects each locked-app entry whose AppItem2 is selected, removes those entries from the
 * activity's list, and passes them to an AppUnlockTask that is started with execute.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.applock.AppLockerActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class UnlockSelectedClickListener implements View.OnClickListener {

    final AppLockerActivity activity;

    public UnlockSelectedClickListener(AppLockerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        ArrayList<TaggedValue> selectedApps = new ArrayList<TaggedValue>();
        Iterator<?> iterator = AppLockerActivity.getLockedApps(activity).iterator();
        AppItem2 custom = null;
        while (iterator.hasNext()) {
            TaggedValue section = (TaggedValue) iterator.next();
            custom = (AppItem2) section.value;
            if (custom.selected) selectedApps.add(section);
        }
        // Removal happens before the task starts, so the list drops the entries at once. With
        // nothing selected, an empty list is removed and passed on.
        AppLockerActivity.getLockedApps(activity).removeAll(selectedApps);
        new AppUnlockTask(activity, AppLockerActivity.getContext(activity), selectedApps).execute(new Void[] { null, null, null });
    }
}
