/*
 * Handles a choice from a menu of actions on one locked app, whose list index is taken from the
 * activity's position field; the clicked index i picks the action. Index 0 unlocks the app through
 * AppLockManager by its timestamp. If that call returns a positive value, it removes the entry,
 * rebuilds the adapter, updates the bars when the list becomes empty, closes the activity's dialog
 * and shows a toast. Every other index does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.braverex.safebox.applock.AppLockerActivity;

final class AppLockerItemClickListener implements AdapterView.OnItemClickListener {
    final AppItemLongClickListener outer;

    AppLockerItemClickListener(AppItemLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // The entry is read before the switch, so activity.position must be a valid index even for
        // choices that do nothing.
        TaggedValue pair = AppLockerActivity.getLockedApps(outer.activity).get(outer.activity.position);
        AppItem2 appitem = (AppItem2) pair.value;
        switch (i) {
            case 0:
                AppLockerActivity.getLockDatabase(outer.activity);
                if (AppLockManager.unlockApp(appitem.timestamp) > 0) {
                    AppLockerActivity.getLockedApps(outer.activity).remove(pair);
                    AppLockerActivity.setAdapter(outer.activity, new AppLockAdapter(outer.activity, AppLockerActivity.getContext(outer.activity), LayoutIds5.lock_app_item, AppLockerActivity.getLockedApps(outer.activity)));
                    AppLockerActivity.getListView(outer.activity).setAdapter(AppLockerActivity.getAdapter(outer.activity));
                    // When the last app is removed, the list view, the bottom bar and the add/edit
                    // bar are all hidden, mode 1 returns to 0 and key_protect_has_app becomes
                    // false; with apps left, the bars keep their state.
                    if (AppLockerActivity.getAdapter(outer.activity).isEmpty()) {
                        AppLockerActivity.getListView(outer.activity).setVisibility(View.GONE);
                        if (AppLockerActivity.getMode(outer.activity) == 1) {
                            AppLockerActivity.setMode(outer.activity, 0);
                            AppLockerActivity.getBottomBar(outer.activity).setVisibility(View.GONE);
                        }
                        AppLockerActivity.getAddEditBar(outer.activity).setVisibility(View.GONE);
                        outer.activity.prefStore.putBoolean("key_protect_has_app", false);
                    }
                    outer.activity.dialog.dismiss();
                    // The app label fills the localized message; a Toast duration of 0 is
                    // LENGTH_SHORT.
                    String s = String.format(AppLockerActivity.getContext(outer.activity).getResources().getString(StringIds.lock_unlocked), new Object[]{
                            appitem.label
                    });
                    Toast.makeText(AppLockerActivity.getContext(outer.activity), s, 0).show();
                }
                break;

            default:
                break;
        }
    }
}
