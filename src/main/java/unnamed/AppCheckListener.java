/*
 * Reacts to a user toggling the checkbox on an AppListAdapter2 group row. It looks the app up
 * through ConnectionInfo by uid. Unless the app is a system app or has uid 0, it flips the entry's
 * selected flag and shows a toast. Otherwise it shows a refusal toast and unchecks the box.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.Toast;

final class AppCheckListener implements CompoundButton.OnCheckedChangeListener {

    final AppListAdapter2 adapter;

    private final AppEntry group;

    AppCheckListener(AppListAdapter2 adapter, int groupPosition) {
        this.adapter = adapter;

        group = adapter.getGroupItem(groupPosition);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ConnectionInfo p = new ConnectionInfo(adapter.context, group.uid);
        if (!p.isSystemApp() && group.uid != 0) {
            // The flag is flipped rather than copied from isChecked. This stays in step only
            // because the adapter sets the checkbox from selected before it attaches the listener.
            if (group.selected) {
                group.selected = false;
                Toast.makeText(
                        adapter.context,
                        adapter.context.getString(StringIds3.net_moniter_unchecked) + " "
                                + group.appName, Toast.LENGTH_SHORT).show();
            } else {
                group.selected = true;
                Toast.makeText(
                        adapter.context,
                        group.appName
                                + " "
                                + adapter.context
                                .getString(StringIds3.is_checked_to_uninstall),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(
                    adapter.context,
                    group.appName
                            + " "
                            + adapter.context
                            .getString(StringIds3.is_system_app_not_uninstall),
                    Toast.LENGTH_SHORT).show();
            // Unchecking fires this listener again with false. It takes the same branch, and the
            // second setChecked(false) changes nothing, so it stops there.
            buttonView.setChecked(false); // user can't select this app for
            // uninstalling
        }
    }
}
