/*
 * Starts a LockAppsTask over the current app list when the lock button is pressed, passing this
 * activity as both the owning activity and the weakly held one.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.applock.SelectAppActivity;

public final class SelectAppLockClickListener implements View.OnClickListener {
    final SelectAppActivity activity;

    public SelectAppLockClickListener(SelectAppActivity selectAppActivity) {
        activity = selectAppActivity;
    }

    public final void onClick(View view) {
        LockAppsTask task = new LockAppsTask(activity, activity, SelectAppActivity.getAppList(activity));
        task.execute(null, null, null);

    }
}
