/*
 * Opens or closes the anti-theft panel when the info text is clicked. An open panel is closed
 * through AntiTheftPanelController.hideAntiTheft. A closed panel is shown only after permissions
 * are requested and a phone number is stored.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.braverex.ui.activity.BMSActivity;

final class AntiTheftToggleListener implements View.OnClickListener {
    final AntiTheftPanelController panel;

    AntiTheftToggleListener(AntiTheftPanelController panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        if (this.panel.antiTheftFragment.isOpened()) {
            AntiTheftPanelController.hideAntiTheft(this.panel);
        } else {
            PermissionUtils.ensurePermissions(this.panel.activity, 1);
            // When HavePhoneNumber is empty or unset, the license dialog is shown and the panel
            // stays closed.
            if (this.panel.activity.preferences.getString("HavePhoneNumber", "").isEmpty()) {
                BMSActivity.showLicenseDialog(this.panel.activity);
            } else {
                // Other panels are hidden first so only this one is visible. The opened flag is
                // set before showing, so the next click takes the hide branch.
                panel.currentActivity.hideAllPanels();
                this.panel.antiTheftFragment.setOpened(true);
                FragmentTransaction transaction = this.panel.activity.getSupportFragmentManager().beginTransaction();
                transaction.show(this.panel.antiTheftFragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
                transaction.commit();
            }
        }
    }
}
